/*
 * Shows a full-screen dialog where the user picks how many uses to spend from one member card. The
 * count starts at 1 and moves with plus and minus buttons. The constructor builds the views, reads
 * the card's remaining uses and shows the dialog at once, so callers create it and then attach the
 * callback with setClickUseVipCard before the user can press cancel or confirm. Confirm passes the
 * chosen count and the same card object to the callback only when the count is above 0. Neither
 * button dismisses the dialog; that is left to the callback.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.utils.UIUtils;

public class VipCardConsumeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    TextView tvTitle;
    TextView tv_use_count;
    TextView tv_cancel;
    TextView tv_sure;
    ImageView iv_add;
    ImageView iv_subtract;
    /**
     * Upper limit for useCount, copied once from the card in the constructor, so later changes to
     * the card do not move it.
     */
    private int usableUseNum;
    private int useCount = 1;//使用次数
    private MerchantMemberCardVO memberCardVO;

    public VipCardConsumeDialog(@NonNull Context context, MerchantMemberCardVO mcVO) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_vipcard_consume);
        Window window = VipCardConsumeDialog.this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_use_count = (TextView) findViewById(R.id.tv_use_count);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_subtract = (ImageView) findViewById(R.id.iv_subtract);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);

        memberCardVO = mcVO;
        usableUseNum = mcVO.getUsableUseNum();
        // The title fills the residue_degree format string with the remaining uses; for example, a
        // card with 3 uses left gets 3 substituted.
        tvTitle.setText(mContext.getResources().getString(R.string.residue_degree, usableUseNum));
        tv_use_count.setText(useCount + "");

        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Plus stops at usableUseNum: with 3 uses left, taps go 1, 2, 3 and further taps
                // change nothing.
                if (useCount < usableUseNum) {
                    useCount++;
                    tv_use_count.setText(useCount + "");
                }
                break;
            case R.id.iv_subtract:
                // Minus lets the count reach 0 but not go below it. A count of 0 is caught on
                // confirm, which then shows a toast instead of calling the callback.
                if (useCount > 0) {
                    useCount--;
                    tv_use_count.setText(useCount + "");
                }
                break;
            case R.id.tv_cancel:
                clickUseVipCard.onCancel();
                break;
            case R.id.tv_sure:
                if (useCount > 0) {
                    clickUseVipCard.onSure(useCount,memberCardVO);
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.use_degree_less_than_zero));
                }
                break;
        }
    }

    public interface onClickUseVipCard {
         void onCancel();
         void onSure(int count,MerchantMemberCardVO mcVO);
    }

    private onClickUseVipCard clickUseVipCard;

    public void setClickUseVipCard(onClickUseVipCard clickUseVipCard) {
        this.clickUseVipCard = clickUseVipCard;
    }

}
