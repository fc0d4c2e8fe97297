/*
 * Popup for picking one GameListVo from a list and confirming it with a button. The checkFlag
 * values of the entries hold the selection. The constructor takes the last flagged entry as the
 * starting choice, a row tap moves the single flag to that row, and confirm reports the chosen
 * index to the listener and closes the popup. Cancel closes without reporting. Callers set the
 * listener with setOnClickSelectItem and may change the hint, the image display and the container
 * size.
 */
package com.vellevel.simulator.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
 * Describe:选择游戏的pop
 */
public class GameSelectPop extends PopupWindow {

    private Activity activity;
    private LinearLayout ll_data_view;
    private TextView tv_cancel, tv_sure;
    private List<GameListVo> listGameNameData;
    private RecyclerView rlv_game_data;
    private BleSimulatorGameAdapter gameAdapter;
    private int selectIndex = -1;// 默认不选中
    private boolean isShowImg = true;
    private String hintText;
    /**
     * Its type is the interface declared in SelectGameNameDialog; only the confirm button calls
     * it, so it must be set before that.
     */
    private SelectGameNameDialog.onClickSelectItem onClickSelectItem;

    @SuppressLint("MissingInflatedId")
    public GameSelectPop(Activity activity, List<GameListVo> listData) {
        super(activity);
        this.activity = activity;
        this.listGameNameData = listData;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_game_select_view, null);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white));
        setFocusable(true);
        this.setOutsideTouchable(true);

        ll_data_view =  view.findViewById(R.id.ll_data_view);
        rlv_game_data =  view.findViewById(R.id.rlv_game_view);
        tv_cancel =  view.findViewById(R.id.tv_cancel);
        tv_sure =  view.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative index means no row has been chosen, either from the start or because
                // no entry was flagged; confirm then shows the hint toast and keeps the popup
                // open.
                if (selectIndex < 0) {
                    UIUtils.getToastCenter(getHintText());
                    return;
                }
                onClickSelectItem.onSelectItem(selectIndex);
                dismiss();
            }
        });
        initAdapter();
    }

    /**
     * Runs from the constructor; setShowImg called after construction also updates this
     * adapter.
     */
    private void initAdapter() {
        // The loop does not stop at the first match, so the last flagged entry wins: with flags on
        // entries 1 and 3, selectIndex starts at 3, and with none flagged it stays -1.
        for (int index = 0; index < listGameNameData.size(); index++) {
            if (listGameNameData.get(index).isCheckFlag()) {
                selectIndex = index;
            }
        }
        rlv_game_data.setLayoutManager(new LinearLayoutManager(activity));
        gameAdapter = new BleSimulatorGameAdapter(R.layout.adapter_simulator_game_item, listGameNameData, activity);
        gameAdapter.setShowImg(isShowImg);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flags change on the caller's own GameListVo objects; clearing all of them
                // before setting the tapped one leaves exactly one flagged, and
                // notifyDataSetChanged redraws every row to match.
                selectIndex = position;
                for (int index = 0; index < listGameNameData.size(); index++) {
                    listGameNameData.get(index).setCheckFlag(false);
                }
                listGameNameData.get(selectIndex).setCheckFlag(true);
                gameAdapter.notifyDataSetChanged();
            }
        });
        rlv_game_data.setAdapter(gameAdapter);
    }

    /**
     * Falls back to the select_game string when the hint is null or empty and stores it in
     * hintText, so later calls return it directly.
     */
    public String getHintText() {
        if (TextUtils.isEmpty(hintText)) {
            hintText = activity.getResources().getString(R.string.select_game);
        }
        return hintText;
    }

    public interface onClickSelectItem {
        void onSelectItem(int index);
    }


    /**
     * Sizes the outer container as RelativeLayout params, with both values passed through
     * ScreenUtils.getViewWidth.
     */
    public void getRlvLayout(int layoutWith, int layoutHeight) {
        ll_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(layoutWith), ScreenUtils.getViewWidth(layoutHeight)));
    }

    public boolean isShowImg() {
        return isShowImg;
    }


    public void notifyChanged() {
        // The null check covers calls made before the adapter exists; once the constructor
        // finishes, gameAdapter is set.
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }


    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setOnClickSelectItem(SelectGameNameDialog.onClickSelectItem listener) {
        this.onClickSelectItem = listener;
    }

    /**
     * Unlike notifyChanged, this uses gameAdapter without a check and relies on the constructor
     * having created it.
     */
    public void setShowImg(boolean isShow) {
        this.isShowImg = isShow;
        gameAdapter.setShowImg(isShow);
        notifyChanged();
    }

    /**
     * Like the two-argument form, but the container's height wraps its content.
     */
    public void getRlvLayout(int layoutWith) {
        ll_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(layoutWith), LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
