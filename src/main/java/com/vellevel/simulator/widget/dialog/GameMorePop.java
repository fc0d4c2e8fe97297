/*
 * Popup that lists ClassList entries through a GameMoreAdapter and reports the tapped row's
 * position to an onClickPopItem listener. All three constructors build the same view and differ in
 * how the list is sized and styled. The first uses full screen width and a height of 300 scaled
 * units. The second uses full width and a caller height. The third takes a caller width and height
 * and adds a dark background, another row layout and an accent colour. After a row tap the
 * listener runs and the popup closes itself.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
 * Describe:游戏更多的pop
 */
public class GameMorePop extends PopupWindow {

    private Activity activity;
    private LinearLayout ll_data_view;
    private List<ClassList> listTitle;
    public GameMoreAdapter moreAdapter;
    private RecyclerView rlv_player_more;
    /**
     * Set through setPopItem; the row click handlers call it directly, so it must be set before
     * the first tap.
     */
    private onClickPopItem popItem;


    public void setPopItem(onClickPopItem publicItem) {
        this.popItem = publicItem;
    }


    public GameMorePop(Activity activity, List<ClassList> listData) {
        super(activity);
        this.activity = activity;
        this.listTitle = listData;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_game_more_view, null);
        setContentView(view);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        this.setOutsideTouchable(true);


        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        // Width is the full screen width and height is 300 passed through
        // ScreenUtils.getViewWidth, so the list scrolls once its rows exceed that height.
        rlv_player_more.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.getViewWidth(300)));
        rlv_player_more.setLayoutManager(new LinearLayoutManager(activity));

        moreAdapter = new GameMoreAdapter(R.layout.popup_game_more_item_view, listData);
        rlv_player_more.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is reported, so the caller looks it up in the same list it
                // passed in.
                popItem.onPopImte(position);
                dismiss();
            }
        });

    }


    public GameMorePop(Activity activity, List<ClassList> listData, int rlvHeight) {
        super(activity);
        this.activity = activity;
        this.listTitle = listData;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_game_more_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        this.setOutsideTouchable(true);


        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        // Same as the first constructor except that the height comes from rlvHeight, scaled the
        // same way as the fixed 300.
        rlv_player_more.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.getViewWidth(rlvHeight)));
        rlv_player_more.setLayoutManager(new LinearLayoutManager(activity));

        moreAdapter = new GameMoreAdapter(R.layout.popup_game_more_item_view, listData);
        rlv_player_more.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popItem.onPopImte(position);
                dismiss();
            }
        });

    }

    public GameMorePop(Activity activity, List<ClassList> listData, int rlvHeight, int rlvWidth) {
        super(activity);
        this.activity = activity;
        this.listTitle = listData;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_game_more_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        this.setOutsideTouchable(true);


        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        // This variant paints both the container and the list dark grey over the white popup
        // background.
        ll_data_view.setBackgroundColor(Color.parseColor("#3E3E3E"));
        rlv_player_more.setBackgroundColor(Color.parseColor("#3E3E3E"));

        // Both width and height are caller values scaled through ScreenUtils.getViewWidth, so this
        // popup need not span the screen.
        rlv_player_more.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getViewWidth(rlvWidth), ScreenUtils.getViewWidth(rlvHeight)));
        rlv_player_more.setLayoutManager(new LinearLayoutManager(activity));

        // Uses another row layout and gives the adapter an accent colour read from resources.
        moreAdapter = new GameMoreAdapter(R.layout.popup_game_more_item_views, listData, activity.getResources().getColor(R.color.text_color_93c31b));
        rlv_player_more.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popItem.onPopImte(position);
                dismiss();
            }
        });

    }


    /**
     * Changes the alpha of the given activity's whole window, not of the popup; the value stays
     * until another call sets it back, for example to 1f.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Redraws every row from the adapter's data after the entries change; it neither rebuilds the
     * adapter nor resizes the list.
     */
    public void notifyChanged() {
        moreAdapter.notifyDataSetChanged();
    }


    public interface onClickPopItem {
        void onPopImte(int itemIndex);
    }


}
