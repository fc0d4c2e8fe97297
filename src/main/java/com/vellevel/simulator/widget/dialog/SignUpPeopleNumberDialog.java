/*
 * Asks in a centred dialog whether the number of participants is unlimited or capped, and when it
 * is capped takes the cap from a text field. The two radio buttons drive numberFlag. Confirm
 * checks the text only when numberFlag is true, then hands the flag and the trimmed text to the
 * onClickGeneral listener and closes. Cancel calls onCancel before closing, and the general
 * listener must be set before either button is tapped.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class SignUpPeopleNumberDialog extends Dialog implements View.OnClickListener {
    private Context mContext; //上下文
    private onClickGeneral general;
    /**
     * Starts false to match check_rb_1, which the constructor checks before showing.
     */
    private boolean numberFlag = false; // false人数不限，true表示填写人数

    TextView tvTitle;
    RadioButton check_rb_1;//不限
    RadioButton check_rb_2;//限制
    EditText edt_number;
    TextView tv_cancel;
    TextView tv_sure;

    public SignUpPeopleNumberDialog(@NonNull Context context, String title) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_sign_up_people_number); //加载布局文件
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Outside taps do nothing, so the dialog closes through its buttons; the back key still
        // cancels a Dialog by default, and it does so without calling onCancel.
        setCanceledOnTouchOutside(false);

        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        check_rb_1 = (RadioButton) this.findViewById(R.id.check_rb_1);
        check_rb_2 = (RadioButton) this.findViewById(R.id.check_rb_2);
        edt_number = (EditText) this.findViewById(R.id.edt_number);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        check_rb_1.setOnClickListener(this);
        check_rb_2.setOnClickListener(this);

        tvTitle.setText(title);
        // Checked in code so the initial radio state agrees with numberFlag being false.
        check_rb_1.setChecked(true);
        show();
    }


    /**
     * Click target of the earlier form of this dialog, used only by SignUpPeopleNumberDialog_ViewBinding.
     */
    public void onClickView(View view) {
        // Forwards the view unchanged, so a click routed here passes the same checks as a direct
        // click.
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        String peopleNumber = "";
        switch (view.getId()) {
            case R.id.check_rb_1: {
                //不限
                numberFlag = false;
                // Both buttons are set explicitly so the checked pair always mirrors numberFlag.
                check_rb_1.setChecked(true);
                check_rb_2.setChecked(false);
            }
            break;
            case R.id.check_rb_2: {
                //限制
                numberFlag = true;
                check_rb_1.setChecked(false);
                check_rb_2.setChecked(true);
            }
            break;
            case R.id.tv_cancel: {
                //取消
                general.onCancel();
                dismiss();
            }
            break;
            case R.id.tv_sure: {
                //确定
                peopleNumber = edt_number.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty when a
                // cap is required.
                if (numberFlag && TextUtils.isEmpty(peopleNumber)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.number_participants));
                    return;
                }
                // The text must parse as an int. Zero or negative values, e.g. "0" or "-3", and
                // text that is no int are refused with a toast and the dialog stays open.
                try {
                    // Because of short-circuit evaluation, the text is never parsed when
                    // numberFlag is false, so an unlimited choice accepts any field content and
                    // passes it on as it is. A value too large for an int, such as "99999999999",
                    // throws NumberFormatException and takes the toast path below.
                    if (numberFlag && Integer.valueOf(peopleNumber) <= 0) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.number_less_than_zero));
                        return;
                    }
                } catch (NumberFormatException e) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.number_participants));
                    return;
                }
                // Example: a cap chosen with " 12 " typed gives onSure(true, "12"); unlimited with
                // "5" typed gives onSure(false, "5").
                general.onSure(numberFlag, peopleNumber);
                dismiss();
            }
            break;
        }
    }

    /**
     * Replaces any earlier listener; both onSure and onCancel go to the one set last.
     */
    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    /**
     * 定义接口，建立事件的桥梁
     */
    public interface onClickGeneral {
        /**
         * 确定 numberFlag false人数不限，true表示填写人数
         */
        void onSure(boolean numberFlag, String peopleNumber);

        /**
         * 取消
         */
        void onCancel();
    }
}
