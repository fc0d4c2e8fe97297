/*
 * Popup with a list of names, plus cancel and confirm, backed by the caller's GameListVo list.
 * selectIndex starts at the flagged item in that list and is updated on each tap, together with
 * the flags. Confirm passes selectIndex to onSelectItem and closes; while it is still -1, confirm
 * shows the hint instead. The hint falls back to a string resource when none was set, and
 * getRlvLayout resizes the box holding the list.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.BleSimulatorGameAdapter;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Describe:选择标题(赛道、车辆)的pop. Names only, no images. A tap marks the row; sure reports it,
 * or shows the hint as a toast when nothing is marked.
 */
public class SelectTitlePop extends PopupWindow {

    private Activity activity;
    private LinearLayout ll_data_view;
    private RecyclerView rlv_game_data;
    private TextView tv_cancel, tv_sure;
    private List<GameListVo> listData;
    private BleSimulatorGameAdapter titleAdapter;
    /**
     * Stays -1 until an item is flagged or tapped; confirm reads it to decide between reporting a
     * choice and showing the hint.
     */
    private int selectIndex = -1;// 默认不选中
    private String hintText;
    private onClickSelectItem onClickSelectItem;

    public SelectTitlePop(Activity activity, List<GameListVo> listData) {
        super(activity);
        this.activity = activity;
        this.listData = listData;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_game_select_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        setOutsideTouchable(true);

        ll_data_view = view.findViewById(R.id.ll_data_view);
        rlv_game_data = view.findViewById(R.id.rlv_game_view);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing was flagged or tapped yet, so there is no position to report and the
                // popup stays open.
                if (selectIndex < 0) {
                    UIUtils.getToastCenter(getHintText());
                    return;
                }
                if (onClickSelectItem != null) {
                    onClickSelectItem.onSelectItem(selectIndex);
                }
                dismiss();
            }
        });

        // The last flagged item is the current choice.
        for (int index = 0; index < listData.size(); index++) {
            // When several items are flagged, later ones overwrite selectIndex: flags at 1 and 3
            // give 3. With no flags, it stays -1.
            if (listData.get(index).isCheckFlag()) {
                selectIndex = index;
            }
        }
        rlv_game_data.setLayoutManager(new LinearLayoutManager(activity));
        titleAdapter = new BleSimulatorGameAdapter(R.layout.adapter_simulator_game_item, listData, activity);
        // Rows are drawn without the adapter's images.
        titleAdapter.setShowImg(false);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only marks the row; the listener is called later, from confirm, not here.
                selectIndex = position;
                for (int index = 0; index < listData.size(); index++) {
                    listData.get(index).setCheckFlag(index == position);
                }
                titleAdapter.notifyDataSetChanged();
            }
        });
        rlv_game_data.setAdapter(titleAdapter);
    }

    public String getHintText() {
        if (TextUtils.isEmpty(hintText)) {
            // The resource string is loaded once and cached in hintText, so a later setHintText
            // with empty text falls back to the resource again.
            hintText = activity.getResources().getString(R.string.select_game);
        }
        return hintText;
    }

    /**
     * Both sizes are in design units, scaled by the screen width.
     */
    public void getRlvLayout(int layoutWith, int layoutHeight) {
        // This replaces ll_data_view's layout params as a whole, so any margins or rules set on it
        // before are lost.
        ll_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(layoutWith), ScreenUtils.getViewWidth(layoutHeight)));
    }

    /**
     * Redraws the rows from the shared list. selectIndex is not recalculated here, so it still
     * names the last tapped or initially flagged row.
     */
    public void notifyChanged() {
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setOnClickSelectItem(onClickSelectItem listener) {
        this.onClickSelectItem = listener;
    }

    /**
     * Scrolls the list so the row at position shows; a negative position is ignored.
     */
    public void SToPosition(int position) {
        // Positions past the end are skipped as well, for example 5 in a list of 5.
        if (position >= 0 && position < listData.size()) {
            rlv_game_data.scrollToPosition(position);
        }
    }

    public interface onClickSelectItem {
        void onSelectItem(int position);
    }
}
