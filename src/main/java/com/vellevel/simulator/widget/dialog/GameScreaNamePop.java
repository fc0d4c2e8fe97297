/*
 * Popup listing ClassList categories for a search that reports the chosen category's id and name
 * rather than its position. Setup follows GameMorePop's first constructor except for its own
 * layout and a list height tied to screen width. A row tap calls the listener set with setPopItem
 * and then closes the popup.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.GameMoreAdapter;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Describe:要搜索的游戏分类名称
 */
public class GameScreaNamePop extends PopupWindow {

    private Activity activity;
    private LinearLayout ll_data_view;
    private List<ClassList> listTitle;
    public GameMoreAdapter moreAdapter;
    private RecyclerView rlv_player_more;
    private onClickPopItem popItem;


    public void setPopItem(onClickPopItem publicItem) {
        this.popItem = publicItem;
    }

    public GameScreaNamePop(Activity activity, List<ClassList> listData) {
        super(activity);
        this.activity = activity;
        this.listTitle = listData;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_search_game_param_name, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        this.setOutsideTouchable(true);


        ll_data_view = view.findViewById(R.id.ll_data_view);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        // Width wraps the rows and height is screenWidth*220/375 in integer arithmetic; on a
        // screen 1080 pixels wide that is 237600/375 = 633.
        rlv_player_more.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.screenWidth*220/375));
        rlv_player_more.setLayoutManager(new LinearLayoutManager(activity));

        moreAdapter = new GameMoreAdapter(R.layout.popup_game_more_item_view, listData);
        rlv_player_more.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listData is the constructor argument, so the lookup reads the same list the
                // adapter shows; setPopItem must have been called before this tap.
                popItem.onPopImte(listData.get(position).getClassId(), listData.get(position).getName());
                dismiss();
            }
        });

    }


    /**
     * Sets the alpha of the activity's entire window, not of the popup; a later call with another
     * value is what restores it.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    public interface onClickPopItem {
        void onPopImte(int classId, String titleName);
    }


}
