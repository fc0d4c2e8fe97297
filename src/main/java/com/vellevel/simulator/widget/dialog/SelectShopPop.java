/*
 * Popup list of strings shown through PlayerMoreAdapter, which holds the same list object the
 * caller passed in. Edits to that list appear on screen only after refreshAdapter notifies the
 * adapter. A row tap passes its position to onPopImte, if a listener is set, and then dismisses
 * the popup.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.PlayerMoreAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Drop-down list of names (shops or coupons). The list passed in stays shared: change it, then call
 * refreshAdapter. Tapping a row reports its position and closes the popup.
 */
public class SelectShopPop extends PopupWindow {

    private Activity activity;
    private RecyclerView rlv_player_more;
    private List<String> listTitle;
    private PlayerMoreAdapter moreAdapter;
    private onClickPopItem popItem;

    public SelectShopPop(Activity context, List<String> data) {
        super(context);
        activity = context;
        listTitle = data;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_player_more_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.more_pop_bg));
        // Focus and outside touches let the back key or a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        rlv_player_more = (RecyclerView) view.findViewById(R.id.rlv_player_more);
        rlv_player_more.setLayoutManager(new LinearLayoutManager(context));
        moreAdapter = new PlayerMoreAdapter(R.layout.popup_player_more_item_view, listTitle);
        rlv_player_more.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listTitle, so the caller can look up the chosen name in the
                // same list it passed in.
                if (popItem != null) {
                    popItem.onPopImte(position);
                }
                dismiss();
            }
        });
    }

    public void refreshAdapter() {
        // This redraws every row from listTitle and is needed after the caller adds, removes or
        // changes entries in that list.
        moreAdapter.notifyDataSetChanged();
    }

    public void setPopItem(onClickPopItem popItem) {
        this.popItem = popItem;
    }

    public interface onClickPopItem {
        void onPopImte(int position);
    }
}
