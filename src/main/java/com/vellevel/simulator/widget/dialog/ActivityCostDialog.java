/*
 * Asks the user to pick one of three activity cost types and, for the two paid types, to enter an
 * amount, then hands the result to a callback. The constructor inflates the layout, shows the
 * given title, preselects the first option and calls show() itself, so setGeneral must be called
 * right after construction, before the user can tap cancel or confirm. onClick keeps the three
 * radio buttons mutually exclusive and records the choice in activityCostFlag. Confirm validates
 * the input and reports through onClickGeneral.onSure, cancel reports through onCancel, and both
 * then dismiss the dialog.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 活动费用类型
 */
public class ActivityCostDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    TextView tvTitle;

    RadioButton check_rb_1;
    RadioButton check_rb_2;
    RadioButton check_rb_3;

    EditText edt_quantity;
    EditText edt_online_fee;
    EditText edt_cost_explain;

    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;
    /**
     * Starts at 1 to match check_rb_1 being checked in the constructor; only the values 1 to 3 are
     * ever assigned.
     */
    private int activityCostFlag = 1;   //1:默认  2：订单数量费用  3:线上活动费用


    public ActivityCostDialog(@NonNull Context context,String content) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.setContentView(R.layout.dialog_activity_cost);
        Window window = this.getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        initViewId();
        tvTitle.setText(content);
        check_rb_1.setChecked(true);
        this.show();
    }

    private void initViewId() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        check_rb_1 = (RadioButton) findViewById(R.id.check_rb_1);
        check_rb_2 = (RadioButton) findViewById(R.id.check_rb_2);
        check_rb_3 = (RadioButton) findViewById(R.id.check_rb_3);

        edt_quantity = (EditText) findViewById(R.id.edt_quantity);
        edt_online_fee = (EditText) findViewById(R.id.edt_online_fee);
        edt_cost_explain = (EditText) findViewById(R.id.edt_cost_explain);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        check_rb_1.setOnClickListener(this);
        check_rb_2.setOnClickListener(this);
        check_rb_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each radio case sets all three buttons explicitly, so exactly one stays checked
            // whatever grouping the layout gives them.
            case R.id.check_rb_1:
                activityCostFlag = 1;
                check_rb_1.setChecked(true);
                check_rb_2.setChecked(false);
                check_rb_3.setChecked(false);
                break;
            case R.id.check_rb_2:
                activityCostFlag = 2;
                check_rb_1.setChecked(false);
                check_rb_2.setChecked(true);
                check_rb_3.setChecked(false);
                break;
            case R.id.check_rb_3:
                activityCostFlag = 3;
                check_rb_1.setChecked(false);
                check_rb_2.setChecked(false);
                check_rb_3.setChecked(true);
                break;
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                // Type 1 sends these defaults, an amount of "0" and an empty explanation, without
                // reading any field.
                String amount = "0",explain="";
                // Only the amount field for the chosen type is read. For example, type 3 with "
                // 12.5 " in the online fee box sends onSure(3, "12.5", explanation), whatever the
                // quantity box holds.
                if(activityCostFlag==2){
                    amount  = edt_quantity.getText().toString().trim();
                    explain = edt_cost_explain.getText().toString().trim();
                    // An amount that is blank after trimming shows a toast and returns without
                    // dismissing, so the user can correct it; the text is not checked to be
                    // numeric.
                    if(TextUtils.isEmpty(amount)){
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_quantity));
                        return;
                    }
                }else if(activityCostFlag==3){
                    amount  = edt_online_fee.getText().toString().trim();
                    explain = edt_cost_explain.getText().toString().trim();
                    if(TextUtils.isEmpty(amount)){
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_online_fee));
                        return;
                    }
                }
                general.onSure(activityCostFlag,amount,explain);
                dismiss();
                break;

        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();

        void onSure(int type, String amount, String explain);
    }

}
