/*
 * Shows a full-screen prompt with two overlapping text fields, of which only one is visible, and
 * returns the trimmed text of the active one through onSure. The type passed to the constructor
 * picks the field: 3 hides et_text and shows et_text1, 1 keeps et_text with phone input, and any
 * other value keeps et_text as laid out. textType is remembered so onClick reads the same field
 * the constructor made visible.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class GeneralEditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    EditText et_text;
    EditText et_text1;
    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;
    private String hintTitle;
    private int textType;

    public interface onClickGeneral {
        void onSure(String msg);

        void onCancel();
    }

    public GeneralEditDialog(@NonNull Context context, int type, String hintTitle) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.hintTitle = hintTitle;
        this.textType = type;
        setContentView(R.layout.dialog_general_edit);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        et_text = (EditText) this.findViewById(R.id.et_text);
        et_text1 = (EditText) this.findViewById(R.id.et_text1);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        et_text.setHint(hintTitle);
        // Both fields get the hint because which one is shown is only settled below.
        et_text1.setHint(hintTitle);
        if (type == 1) {
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type == 3) {
            et_text1.setVisibility(View.VISIBLE);
            et_text.setVisibility(View.GONE);
        }
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                String msg;
                // Must match the visibility switch in the constructor: with type 3 the user types
                // into et_text1, so et_text is not read.
                if (textType == 3) {
                    msg = et_text1.getText().toString().trim();
                } else {
                    msg = et_text.getText().toString().trim();
                }
                // Blank or space-only input toasts hintTitle and keeps the dialog open; cancel and
                // a valid confirm both dismiss after the callback.
                if (TextUtils.isEmpty(msg)) {
                    UIUtils.showToastCenter(mContext, hintTitle);
                    return;
                }
                general.onSure(msg);
                dismiss();
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
