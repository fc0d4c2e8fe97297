/*
 * A popup window that lists title strings vertically and reports which row was tapped. The
 * constructor inflates the layout, sets the background and binds the list to an adapter. A tap
 * forwards the row position to the listener registered with setPopItem, then closes the popup.
 * setBackgroundAlpha changes the transparency of the whole activity window, and the popup never
 * resets it, so a caller that dims the screen must restore the value itself.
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

public class MoreTitlePop extends PopupWindow {

    private Activity activity;
    private onClickPopItem popItem;

    private List<String> listTitle;
    private RecyclerView rlv_player_more;
    private PlayerMoreAdapter moreAdapter;
    private LinearLayout ll_data_view;

    public MoreTitlePop(Activity activity, List<String> listTitle) {
        super(activity);
        this.activity = activity;
        this.listTitle = listTitle;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_player_more_view, null);

        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity,R.mipmap.bg_more_2));
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置点击窗口外面窗体消失
        setOutsideTouchable(true);

        ll_data_view = view.findViewById(R.id.ll_data_view);

        rlv_player_more = view.findViewById(R.id.rlv_player_more);
        rlv_player_more.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built around the caller's listTitle, so row positions index that same
        // list.
        moreAdapter = new PlayerMoreAdapter(R.layout.popup_player_more_item_view, listTitle);
        rlv_player_more.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener must be set through setPopItem before the first tap. The position
                // is zero-based, so tapping the third row passes 2, and the popup closes only
                // after the callback returns.
                popItem.onPopImte(position);
                dismiss();
            }
        });
    }


    /**
     * Writes the alpha straight into the given activity's window attributes, from 0 (fully
     * transparent) to 1 (opaque). Nothing here restores the earlier value when the popup is
     * dismissed.
     */
    public void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the zero-based index of the tapped title within listTitle.
     */
    public interface onClickPopItem {
        void onPopImte(int position);
    }

    public void setPopItem(onClickPopItem popItem) {
        this.popItem = popItem;
    }


}
