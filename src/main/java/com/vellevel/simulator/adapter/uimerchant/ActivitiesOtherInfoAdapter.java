/*
 * Edits an activity's extra content, where each item is either an uploaded image or a text block.
 * convert hides both containers and shows the one that matches the item's type. It registers the
 * image's delete and re-upload buttons and the text's delete button as child clicks. Text changes
 * are forwarded through the OnOtherInfoEdit callback, so the hosting screen updates the list and
 * handles the clicks, and it sets the callback before the user types.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Info: 活动其他信息 编辑适配器
 */
public class ActivitiesOtherInfoAdapter extends BaseQuickAdapter<ActivitesOtherInfoVO, BaseViewHolder> {

    private Context mContext;
    /**
     * Receives text changes by row position. It is set through setOnOtherInfoEdit.
     */
    private OnOtherInfoEdit onOtherInfoEdit;

    public ActivitiesOtherInfoAdapter(int layoutResId, @Nullable List<ActivitesOtherInfoVO> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    public void setOnOtherInfoEdit(OnOtherInfoEdit onOtherInfoEdit) {
        this.onOtherInfoEdit = onOtherInfoEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesOtherInfoVO item) {
        RelativeLayout rlImgView = helper.getView(R.id.rl_img_view);
        RelativeLayout rlEditView = helper.getView(R.id.rl_edit_view);
        rlImgView.setVisibility(View.GONE);
        rlEditView.setVisibility(View.GONE);

        ImageView ivImg = helper.getView(R.id.iv_img);
        helper.addOnClickListener(R.id.iv_delete_img);
        helper.addOnClickListener(R.id.tv_reupload);
        helper.addOnClickListener(R.id.tv_delete_edt);
        EditText edtInfo = helper.getView(R.id.edt_info);
        if (item.getType() == 1) {
            rlImgView.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getCentext(), ivImg);
        } else if (item.getType() == 2) {
            rlEditView.setVisibility(View.VISIBLE);
            // Empty content is bound as "" so the field does not keep text from a recycled row.
            if (TextUtils.isEmpty(item.getCentext())) {
                edtInfo.setText("");
            } else {
                edtInfo.setText(item.getCentext());
            }
            edtInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only changes made while the field has focus are reported, so the setText
                    // calls made during binding send nothing. The text is trimmed, so "  hello "
                    // is reported as "hello" and whitespace-only text as "".
                    if (edtInfo.hasFocus()) {
                        if (!s.toString().trim().equals("")) {
                            onOtherInfoEdit.otherInfoEdit(helper.getLayoutPosition(), s.toString().trim());
                        } else {
                            onOtherInfoEdit.otherInfoEdit(helper.getLayoutPosition(), "");
                        }
                    }
                }
            });


        }

    }

    /**
     * 文本输入监听
     */
    public interface OnOtherInfoEdit {
        /**
         * Called with the row's layout position and the trimmed text, or "" when nothing remains.
         */
        void otherInfoEdit(int position, String s);
    }


}
