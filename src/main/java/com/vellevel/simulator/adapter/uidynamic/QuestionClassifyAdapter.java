/*
 * Binds question categories to chips that show the classify name, choosing one of two rounded
 * backgrounds from each item's selectFlag. The adapter only reads the flag, so a selection change
 * appears once the flags are updated and the rows are rebound.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.AskclassVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionClassifyAdapter extends BaseQuickAdapter<AskclassVo, BaseViewHolder> {


    private Context mContext;

    public QuestionClassifyAdapter(int layoutResId, @Nullable List<AskclassVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskclassVo item) {
        TextView tv_config_type = helper.getView(R.id.tv_config_type);
        tv_config_type.setText(item.getClassifyName());
        // Both branches set a background, so a recycled chip never keeps the selected outline of a
        // previous item.
        if (item.isSelectFlag()){
            tv_config_type.setBackground(mContext.getResources().getDrawable(R.drawable.round_93c31b_30_line_shape));
        }else{
            tv_config_type.setBackground(mContext.getResources().getDrawable(R.drawable.round_f1f1f1_30_shape));
        }
    }
}
