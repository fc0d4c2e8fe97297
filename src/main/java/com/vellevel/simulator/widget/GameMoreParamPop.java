/*
 * Shows a popup list of TextTagVo entries and reports which row was tapped. The constructor
 * inflates the popup layout and sets a dark background. It makes the popup focusable and closable
 * by outside touches, stretches the data container to ScreenUtils.screenWidth, and binds the list
 * to a GameMoreParamAdapter in a vertical RecyclerView. Row taps are passed on by position to the
 * listener set through setPopItem. setBackgroundAlpha separately changes the alpha of a given
 * activity's window.
 */
package com.vellevel.simulator.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.GameMoreParamAdapter;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 多功能参数
 */
public class GameMoreParamPop extends PopupWindow {
    private Activity activity;
    private List<TextTagVo> listData;
    private LinearLayout ll_data_view;
    private RecyclerView rlv_more;
    private GameMoreParamAdapter paramAdapter;
    /**
     * Receiver of row taps; it may stay null, and then taps are ignored.
     */
    private onClickPopItem popItem;

    public GameMoreParamPop(Activity mContext, List<TextTagVo> list) {
        super(mContext);
        this.activity = mContext;
        this.listData = list;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        //选择视图
        View layout = mInflater.inflate(R.layout.pop_game_more_param_view, null);
        this.setContentView(layout);
        Drawable colorDrawable = ContextCompat.getDrawable(activity, R.color.color_232323);
        // A background drawable, together with focus and outside touch, lets a tap outside the
        // window close the popup.
        setBackgroundDrawable(colorDrawable);
        //将其设置为可获得焦点
        setFocusable(true);
        //允许外部触摸
        this.setOutsideTouchable(true);

        ll_data_view = (LinearLayout) layout.findViewById(R.id.ll_data_view);
        rlv_more = (RecyclerView) layout.findViewById(R.id.rlv_more);


        // The width is fixed to ScreenUtils.screenWidth rather than taken from the popup, while
        // the height follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_data_view.setLayoutParams(layoutParams);

        rlv_more.setLayoutManager(new LinearLayoutManager(activity));
        paramAdapter = new GameMoreParamAdapter(R.layout.pop_game_more_param_item_view, listData, activity);
        rlv_more.setAdapter(paramAdapter);
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row index as BaseQuickAdapter reports it; when no listener is
                // set, the tap does nothing.
                if (popItem != null) {
                    popItem.onPopImte(position);
                }
            }
        });

    }


    // 更改窗口透明度
    public void setBackgroundAlpha(float bgAlpha, Activity mContext) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // alpha runs from 0.0 (fully transparent) to 1.0 (opaque) and applies to the whole
        // activity window, so a caller that dims it, e.g. to 0.5 while the popup shows, must set
        // 1.0 again itself.
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }


    public void setPopItem(onClickPopItem popItem) {
        this.popItem = popItem;
    }

    public interface onClickPopItem {
        void onPopImte(int position);
    }

}
