/*
 * Shows one tutorial group per row: the group name and a nested, non-scrolling list of its entries
 * drawn by a fresh CommonProblemInfoAdapter. A tap on an entry is forwarded to OnItemClick with
 * the group's current adapter position and the entry's position within that group.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.CommonProblemClassifyVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 教程适配器
 **/

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemClassifyVo, BaseViewHolder> {
    private Context mContext;
    /**
     * Must be set through setOnItemClick before an entry can be tapped, because the nested click
     * calls it without a null check.
     */
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void itemClick(int parentPosition, int childPosition);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CommonProblemAdapter(int layoutResId, @Nullable List<CommonProblemClassifyVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonProblemClassifyVo classifyVo) {
        holder.setText(R.id.tv_title, classifyVo.getName());
        RecyclerView rlIntoView = holder.getView(R.id.rlv_data_view);
        // Vertical scrolling is disabled, so the nested list does not scroll on its own and the
        // outer list handles scrolling.
        rlIntoView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        CommonProblemInfoAdapter infoAdapter = new CommonProblemInfoAdapter(R.layout.adapter_common_problem_info, classifyVo.getList(), mContext);

        infoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                // The group position is read at tap time rather than captured at bind time, so it
                // stays current if the row has moved since it was bound.
                onItemClick.itemClick(holder.getAdapterPosition(), p);
            }
        });

        rlIntoView.setAdapter(infoAdapter);

    }
}
