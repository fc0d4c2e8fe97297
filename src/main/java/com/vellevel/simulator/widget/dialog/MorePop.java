/*
 * Popup that lists the given strings in a RecyclerView. Tapping row n calls onPopImte(n) and
 * closes the popup. The bg flag chooses between two background drawables. setBackgroundAlpha is
 * separate and dims or restores a whole activity window.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.PlayerMoreAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MorePop extends PopupWindow {

    private Activity activity;
    private LinearLayout ll_data_view;
    private RecyclerView rlv_player_more;
    private List<String> listTitle;
    private PlayerMoreAdapter moreAdapter;
    private onClickPopItem popItem;

    public MorePop(final Activity context, List<String> data, boolean bg) {
        super(context);
        activity = context;
        listTitle = data;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_player_more_view, null);
        setContentView(view);

        if (bg) {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.more_pop_bg));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.bg_more_2));
        }
        // Focusable and outside-touchable, with the background set above, so a tap outside or the
        // back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        rlv_player_more.setLayoutManager(new LinearLayoutManager(context));
        moreAdapter = new PlayerMoreAdapter(R.layout.popup_player_more_item_view, listTitle);
        rlv_player_more.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // popItem is used without a null check, so setPopItem must be called before rows
                // can be tapped.
                popItem.onPopImte(position);
                dismiss();
            }
        });
    }

    /**
     * 设置窗口的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        // The alpha covers the whole activity window, from 0 (transparent) to 1 (opaque). It stays
        // until set again, for example back to 1f once the popup is gone.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setPopItem(onClickPopItem popItem) {
        this.popItem = popItem;
    }

    public interface onClickPopItem {
        void onPopImte(int position);
    }
}
