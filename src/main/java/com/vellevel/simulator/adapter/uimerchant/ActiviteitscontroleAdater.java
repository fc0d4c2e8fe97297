/*
 * Binds each submitted activity application to a row that folds and unfolds. convert reads the
 * item's status to choose between the two action buttons and a single result label. It reads the
 * switch flag to choose between a collapsed summary and an expanded view. Only the expanded view
 * calls addInfoJson, which parses the item's stored JSON and rebuilds the answer rows inside the
 * row's container. Clicks on the toggle icon and the two action buttons go to the base adapter, so
 * the hosting screen changes the flag or status and refreshes the row.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyOption;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyUserInfoVo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoApplyJson;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoJson;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uicustom.ActiviteitscontroleInfoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Info: 活动审核适配器
 */
public class ActiviteitscontroleAdater extends BaseQuickAdapter<ActivitesApplyUserInfoVo, BaseViewHolder> {

    /**
     * Context used to create the answer row views and to load the toggle icons.
     */
    private Context mContext;

    public ActiviteitscontroleAdater(int layoutResId, @Nullable List<ActivitesApplyUserInfoVo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    /**
     * Rebuilds the rows from infoJson each bind, because recycled holders keep views from the
     * previous item. An empty or null string leaves no rows.
     */
    private void addInfoJson(String infoJson, LinearLayout llUserInfo) {
        llUserInfo.removeAllViews();
        if (!TextUtils.isEmpty(infoJson)) {
            llUserInfo.invalidate();
            ActivitesInfoJson activitesInfoJson = GsonUtil.parseJsonToBean(infoJson, ActivitesInfoJson.class);
            // Each known entry is appended as one row, in list order. Unknown item types add
            // nothing.
            for (int i = 0; i < activitesInfoJson.getInfo().size(); i++) {
                ActivitesInfoApplyJson infoItem = activitesInfoJson.getInfo().get(i);
                ActiviteitscontroleInfoView activiteitscontroleInfoView = new ActiviteitscontroleInfoView(mContext);

                // An item whose fill type is "1" gets a leading asterisk, so a name "Phone"
                // becomes the title "*Phone：".
                String fillType = "";
                if (infoItem.getFillType().equals("1")) {
                    fillType = "*";
                }
                activiteitscontroleInfoView.getTv_title_info().setText(fillType + infoItem.getItemName() + "：");

                if (infoItem.getItemType().equals("1")) {
                    activiteitscontroleInfoView.getTv_value_info().setText("" + infoItem.getItemValue());
                    llUserInfo.addView(activiteitscontroleInfoView);
                } else if (infoItem.getItemType().equals("2")) {
                    // For type "2" the value text is set once for each option flagged "1", so when
                    // several are flagged the last one in the list is shown. When none is flagged
                    // the value stays empty.
                    List<ActivitesApplyOption> applyOptionList = infoItem.getApplyOptionList();
                    for (int i1 = 0; i1 < applyOptionList.size(); i1++) {
                        ActivitesApplyOption activitesApplyOption = applyOptionList.get(i1);
                        if (activitesApplyOption.getHasOption().equals("1")) {
                            activiteitscontroleInfoView.getTv_value_info().setText("" + activitesApplyOption.getOptionName());
                        }
                    }
                    llUserInfo.addView(activiteitscontroleInfoView);

                } else if (infoItem.getItemType().equals("3")) {
                    List<ActivitesApplyOption> applyOptionList = infoItem.getApplyOptionList();
                    // Type "3" joins every flagged option name with a full-width comma. For
                    // example, flagged "A" and "C" out of A, B, C give "A，C". The first name is
                    // appended without a separator because the buffer is still empty.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i1 = 0; i1 < applyOptionList.size(); i1++) {
                        ActivitesApplyOption activitesApplyOption = applyOptionList.get(i1);
                        if (activitesApplyOption.getHasOption().equals("1")) {
                            if (TextUtils.isEmpty(stringBuffer.toString())) {
                                stringBuffer.append(activitesApplyOption.getOptionName());
                            } else {
                                stringBuffer.append("，" + activitesApplyOption.getOptionName());
                            }
                        }
                    }

                    activiteitscontroleInfoView.getTv_value_info().setText(stringBuffer.toString());
                    llUserInfo.addView(activiteitscontroleInfoView);
                }
            }
            llUserInfo.invalidate();

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesApplyUserInfoVo item) {
        // These clicks reach the adapter's child-click listener, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.iv_check_flag);
        helper.addOnClickListener(R.id.tv_get_by);
        helper.addOnClickListener(R.id.tv_reject);

        TextView tvInfoDetails = helper.getView(R.id.tv_info_details);
        ImageView ivCheckFlag = helper.getView(R.id.iv_check_flag);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTime1 = helper.getView(R.id.tv_time1);
        LinearLayout llUserInfo = helper.getView(R.id.ll_user_info);
        RelativeLayout rlButView = helper.getView(R.id.rl_but_view);
        TextView tvGetBy = helper.getView(R.id.tv_get_by);
        TextView tvReject = helper.getView(R.id.tv_reject);
        TextView tvPassed = helper.getView(R.id.tv_passed);

        // Status "1" shows the pass and reject buttons. Statuses "2" and "3" hide both buttons and
        // show one label with the passed or refused text.
        if (item.getStatus().equals("1")) {
            tvGetBy.setVisibility(View.VISIBLE);
            tvReject.setVisibility(View.VISIBLE);
            tvPassed.setVisibility(View.GONE);
        } else if (item.getStatus().equals("2")) {
            tvGetBy.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvPassed.setVisibility(View.VISIBLE);
            tvPassed.setText(UIUtils.getString(R.string.already_passed));
        } else if (item.getStatus().equals("3")) {
            tvGetBy.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvPassed.setVisibility(View.VISIBLE);
            tvPassed.setText(UIUtils.getString(R.string.refused));
        }

        // When the switch flag is set, the row is expanded. The details hint gives way to the
        // answer rows and the button bar, the collapse icon is shown, and the first time view
        // replaces the second. Answer rows are rebuilt only on this path.
        if (item.isSwitchFlag()) {
            tvInfoDetails.setVisibility(View.GONE);
            ivCheckFlag.setImageDrawable(mContext.getDrawable(R.mipmap.button_putaway));

            tvTime1.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            rlButView.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.VISIBLE);
            addInfoJson(item.getInfoJson(), llUserInfo);
        } else {
            // When collapsed, the row shows the open icon and hides the button bar and the answer
            // container.
            tvInfoDetails.setVisibility(View.VISIBLE);
            ivCheckFlag.setImageDrawable(mContext.getDrawable(R.mipmap.button_open));

            tvTime1.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            rlButView.setVisibility(View.GONE);
            llUserInfo.setVisibility(View.GONE);
        }


        // The serial number is the layout position plus one, so position 0 reads as number 1. Both
        // time views get the same submission text, and only one of them is visible at a time.
        helper.setText(R.id.tv_title, UIUtils.getString(R.string.serial_number) + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_time, UIUtils.getString(R.string.submission_time) + item.getCreateTime());
        helper.setText(R.id.tv_time1, UIUtils.getString(R.string.submission_time) + item.getCreateTime());
    }


}
