/*
 * Popup menu listing the given strings in a vertical RecyclerView. Tapping a row passes its
 * position to the onClickPopItem listener and then closes the popup. setPopItem must be called
 * before the first tap, because the click handler calls the listener without a null check.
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
import com.vellevel.simulator.adapter.uiplayer.PlayerMoreAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PlayerMorePop extends PopupWindow {

    private Activity activity;
    private List<String> listTitle;
    private LinearLayout ll_data_view;
    private RecyclerView rlv_player_more;
    private PlayerMoreAdapter moreAdapter;
    private onClickPopItem popItem;

    public PlayerMorePop(Activity context, List<String> list) {
        super(context);
        activity = context;
        listTitle = list;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_player_more_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.bg_more_2));
        // Being both focusable and outside-touchable lets a touch outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        rlv_player_more = view.findViewById(R.id.rlv_player_more);
        rlv_player_more.setLayoutManager(new LinearLayoutManager(context));
        moreAdapter = new PlayerMoreAdapter(R.layout.popup_player_more_item_view, list);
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
     * Dims or restores the whole activity window, not the popup: 0.5f halves its opacity and 1f
     * undoes it. The popup never resets this, so a caller that dims the window must restore it,
     * for example on dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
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
