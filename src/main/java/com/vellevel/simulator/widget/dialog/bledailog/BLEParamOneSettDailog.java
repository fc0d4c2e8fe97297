/*
 * Shows a small cancellable dialog where the user picks one mode from a single-choice list. The
 * list is built from the mode names passed in, skipping the first five. A tap marks exactly one
 * row as selected and remembers its position. Unlike the other dialogs, this one does not show
 * itself, so the caller must call show(). Confirm passes the remembered position to the callback
 * and leaves dismissal to the callback.
 */
package com.vellevel.simulator.widget.dialog.bledailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEParamOneSettAdapter;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BLEParamOneSettDailog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvTitle;
    private RecyclerView rlv_content;
    private TextView tv_cancel, tv_sure;
    private RelativeLayout rl_close;
    private BLEParamOneSettAdapter oneSettAdapter;
    private List<TextTagVo> listTitle;
    private List<String> modeTitle;
    /**
     * Position of the chosen row within listTitle, or -1 until a row is tapped. Confirm passes -1
     * as it is if nothing was chosen.
     */
    private int oneIndex = -1;

    public BLEParamOneSettDailog(@NonNull Context context, List<String> mode) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.modeTitle = mode;
        setContentView(R.layout.dialog_bel_param_one_sett);
        Window window = BLEParamOneSettDailog.this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViewId();
        initAdapter();
    }

    private void initAdapter() {
        listTitle = new ArrayList<>();
        // Entries before index 5 are skipped, so row positions are offset: row 0 is modeTitle
        // index 5, and a list of 7 names gives 2 rows. A list of 5 or fewer names gives an empty
        // list.
        for (int i = 5; i < modeTitle.size(); i++) {
            listTitle.add(new TextTagVo(modeTitle.get(i), false));
        }
        rlv_content.setLayoutManager(new LinearLayoutManager(mContext));
        oneSettAdapter = new BLEParamOneSettAdapter(R.layout.adapter_one_sett_index, listTitle);
        oneSettAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps at most one row selected.
                for (int i = 0; i < listTitle.size(); i++) {
                    listTitle.get(i).setSelectFlag(false);
                }
                listTitle.get(position).setSelectFlag(true);
                oneIndex = position;
                oneSettAdapter.notifyDataSetChanged();
            }
        });
        rlv_content.setAdapter(oneSettAdapter);
    }

    private void initViewId() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlv_content = (RecyclerView) findViewById(R.id.rlv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rl_close.setOnClickListener(this);

    }

    /**
     * Exposes the close area so code outside the dialog can reach that view.
     */
    public RelativeLayout getRl_close() {
        return rl_close;
    }

    public interface onClickGeneral {
        void onSure(int pos);

        void onCancel();
    }

    private onClickGeneral general;

    public void setGeneral(onClickGeneral genera) {
        this.general = genera;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.rl_close:
                // Cancel and the close area dismiss the dialog themselves only when no callback is
                // set. When a callback is set, closing is left to onCancel.
                if (general == null) {
                    dismiss();
                } else {
                    general.onCancel();
                }
                break;
            case R.id.tv_sure:
                // Confirm does nothing without a callback, and even with one it does not dismiss
                // the dialog itself.
                if (general != null) {
                    general.onSure(oneIndex);
                }
                break;
        }
    }
}
