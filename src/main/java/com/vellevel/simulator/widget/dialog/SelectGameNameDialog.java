/*
 * Bottom sheet listing games through BleSimulatorGameAdapter over the caller's list. A tap
 * rewrites the check flags so only the tapped item is flagged, reports its position and closes the
 * dialog; the cancel text and outside taps close it without reporting. Because the flags are
 * written to the objects that were passed in, the caller sees the new choice in its own list.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.BleSimulatorGameAdapter;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 选择游戏. Lists the games; tapping one marks it, reports its position and closes the dialog.
 * Shown from the constructor.
 */
public class SelectGameNameDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private List<GameListVo> listGameNameData;
    private RecyclerView rlv_game_view;
    private TextView tv_cancel;
    private BleSimulatorGameAdapter gameAdapter;
    private onClickSelectItem onClickSelectItem;

    public interface onClickSelectItem {
        void onSelectItem(int position);
    }

    public SelectGameNameDialog(@NonNull Context context, List<GameListVo> listData) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.listGameNameData = listData;
        setContentView(R.layout.dialog_select_game_name);
        Window window = getWindow();
        // The sheet is full width but only as tall as its content, and it sits at the bottom of
        // the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        rlv_game_view = (RecyclerView) findViewById(R.id.rlv_game_view);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        rlv_game_view.setLayoutManager(new LinearLayoutManager(context));
        gameAdapter = new BleSimulatorGameAdapter(R.layout.adapter_simulator_game_item, listGameNameData, context);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped game stays marked.
                for (int i = 0; i < listGameNameData.size(); i++) {
                    // This writes into the caller's objects. For example, after tapping position 2
                    // of 4, the caller's list holds the flags false, false, true, false.
                    listGameNameData.get(i).setCheckFlag(i == position);
                }
                gameAdapter.notifyDataSetChanged();
                if (onClickSelectItem != null) {
                    // The listener is read at tap time, so setOnClickSelectItem still works even
                    // though the constructor has already called show().
                    onClickSelectItem.onSelectItem(position);
                }
                dismiss();
            }
        });
        rlv_game_view.setAdapter(gameAdapter);
        show();
    }

    @Override
    public void onClick(View v) {
        // Only tv_cancel is registered with this listener, so other ids never reach here.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOnClickSelectItem(onClickSelectItem onClickSelectItem) {
        this.onClickSelectItem = onClickSelectItem;
    }
}
