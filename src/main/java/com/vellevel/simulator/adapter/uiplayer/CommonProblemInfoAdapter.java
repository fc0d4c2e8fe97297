/*
 * Binds one question entry: a 'Q' index, the title, and an expand/collapse state taken from the
 * item's checkFlag. Only expanded entries show their content, rendered from HTML with images
 * fetched by URLArticleImageParser into the same TextView.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.CommonProblemClassifyDetailsVo;
import com.vellevel.simulator.utils.htmlutils.URLArticleImageParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常见问题
 **/

public class CommonProblemInfoAdapter extends BaseQuickAdapter<CommonProblemClassifyDetailsVo, BaseViewHolder> {
    private Context mContext;
    /**
     * A new parser replaces this on every expanded bind, each tied to that bind's TextView.
     */
    private URLArticleImageParser imageGetter;

    public CommonProblemInfoAdapter(int layoutResId, @Nullable List<CommonProblemClassifyDetailsVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonProblemClassifyDetailsVo classifyVo) {
        TextView tvInfo = holder.getView(R.id.tv_problem_info);
        ImageView ivState = holder.getView(R.id.iv_state);
        // Numbering is 1-based within each nested list, so position 0 shows Q1. Each group in
        // CommonProblemAdapter gets its own adapter, so numbering restarts in every group.
        holder.setText(R.id.tv_index, "Q" + (1 + holder.getAdapterPosition()));
        holder.setText(R.id.tv_title, classifyVo.getTitle());

        // The collapsed state is applied first so a recycled row never shows another entry's
        // content or icon; the expanded branch then overrides it.
        tvInfo.setVisibility(View.GONE);
        tvInfo.setText("");
        ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_open));
        if (classifyVo.isCheckFlag()) {
            tvInfo.setVisibility(View.VISIBLE);
            ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_putaway));
            // An expanded entry with empty content shows the TextView visible but blank.
            if (!TextUtils.isEmpty(classifyVo.getContent())) {
                imageGetter = new URLArticleImageParser(tvInfo, mContext);
                tvInfo.setText(Html.fromHtml(classifyVo.getContent(), imageGetter, null));
            }
        }

    }
}
