/*
 * Shows a full-screen prompt with a title, one text field and cancel controls, returning the
 * trimmed text through onSure together with a boolean taken from a two-option radio group. The
 * type argument selects the mode: 1 switches the field to phone input, and 3 (second constructor
 * only) reveals the radio group and seeds it from isSelectFlag; other values leave the default
 * text field. hintTitle is both the field hint and the toast shown when confirm is pressed with
 * empty input. Both constructors call show() themselves, and confirm or cancel dismiss the dialog
 * after notifying the listener.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class GeneralEdit2Dialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    EditText et_text;
    TextView tv_title;
    ImageView iv_cancel;
    TextView tv_cancel;
    TextView tv_sure;
    RadioGroup check_rg;
    RadioButton check_rb_1;
    RadioButton check_rb_2;
    /**
     * Stays true unless the type 3 constructor sets it or the radio group changes it, so other
     * modes always report true to onSure.
     */
    private boolean isSelectFlag = true;

    private onClickGeneral general;
    private String hintTitle;

    public interface onClickGeneral {
        void onSure(String msg, boolean isSelectFlag);

        void onCancel();
    }

    public GeneralEdit2Dialog(@NonNull Context context, String title, int type, String hintTitle) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.hintTitle = hintTitle;
        setContentView(R.layout.dialog_general_edit2);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
        et_text.setHint(hintTitle);
        if (type == 1) {
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        tv_title.setText(title);
        show();
    }

    public GeneralEdit2Dialog(@NonNull Context context, String title, int type, boolean isSelectFlag, String hintTitle) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.hintTitle = hintTitle;
        setContentView(R.layout.dialog_general_edit2);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
        et_text.setHint(hintTitle);
        if (type == 1) {
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type == 3) {
            check_rg.setVisibility(View.VISIBLE);
            if (isSelectFlag) {
                // Here isSelectFlag is true, so this checks check_rb_1 exactly as setChecked(true)
                // would.
                check_rb_1.setChecked(isSelectFlag);
            } else {
                check_rb_2.setChecked(true);
            }
            // The listener is attached after the initial check, so seeding the group does not fire
            // it; the field is assigned directly instead.
            this.isSelectFlag = isSelectFlag;
            check_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any other checked id leaves the flag unchanged.
                    if (checkedId == R.id.check_rb_1) {
                        GeneralEdit2Dialog.this.isSelectFlag = true;
                    } else if (checkedId == R.id.check_rb_2) {
                        GeneralEdit2Dialog.this.isSelectFlag = false;
                    }
                }
            });
        }
        tv_title.setText(title);
        show();
    }

    private void initViewId() {
        et_text = (EditText) this.findViewById(R.id.et_text);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        check_rg = (RadioGroup)this.findViewById(R.id.check_rg);
        check_rb_1 = (RadioButton)this.findViewById(R.id.check_rb_1);
        check_rb_2 = (RadioButton)this.findViewById(R.id.check_rb_2);
        iv_cancel = (ImageView) this.findViewById(R.id.iv_cancel);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * Click target of the earlier form of this dialog, used only by GeneralEdit2Dialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                // The close icon and cancel share this path; general has no null check, so
                // setGeneral must be called before a tap.
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                // Trimming means input of only spaces counts as empty: "  " becomes "", the hint
                // is toasted and the dialog stays open.
                String msg = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    UIUtils.showToastCenter(mContext, hintTitle);
                    return;
                }
                general.onSure(msg, isSelectFlag);
                dismiss();
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
