/*
 * Shows a dialog from the dialog_black_general_edit layout holding one text field, sized to its
 * content and centered, with the same cancel, confirm and close wiring as GeneralBlackDialog.
 * setEditMaxLength installs an input filter that caps the field by a weight in which each CJK
 * character counts twice and every other character once, so the cap is not a plain character
 * count. The constructor does not show the dialog and confirm never dismisses it; setSelection
 * moves the cursor of a given field to the end of its text.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeneralBlackEditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private TextView tv_cancel;
    private TextView tv_sure;
    private EditText edt_content;
    private RelativeLayout rl_close;
    private onClickGeneral general;

    public interface onClickGeneral {
        void onSure();

        void onCancel();
    }

    public GeneralBlackEditDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_black_general_edit);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
    }

    private void initViewId() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        edt_content = (EditText) this.findViewById(R.id.edt_content);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        rl_close = (RelativeLayout) this.findViewById(R.id.rl_close);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    public EditText getEdt_content() {
        return edt_content;
    }

    public RelativeLayout getRl_close() {
        return rl_close;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
            case R.id.tv_cancel:
                // Close and cancel go to onCancel when a listener is set and leave dismissal to
                // it; otherwise they dismiss directly. Confirm does nothing without a listener.
                if (general != null) {
                    general.onCancel();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_sure:
                if (general != null) {
                    general.onSure();
                }
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public void setEditMaxLength(int maxLength) {
        // setFilters replaces the whole filter array of edt_content, so any length filter set in
        // the layout no longer applies.
        setChineseLimit(edt_content, maxLength);
    }

    private int getChineseCount(String str) {
        int count = 0;
        // The pattern has no groups, so groupCount() is 0 and the inner loop adds exactly one per
        // match; "a中b文" yields 2.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    public void setChineseLimit(EditText editText,
                                final int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart,
                                       int dend) {
                // Weight of the text that stays: its length plus one extra per CJK character, e.g.
                // "ab中" gives 3 + 1 = 4. The replaced range [dstart, dend) of dest is left out.
                String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
                int destCount = kept.length()
                        + getChineseCount(kept);
                // Uses the whole source, not just source[start, end).
                int sourceCount = source.toString().length()
                        + getChineseCount(source.toString());
                // Rejection is all-or-nothing: an overflowing paste inserts nothing rather than a
                // truncated part. With maxLength 6 and kept "ab中" (weight 4), typing "中" (2) gives
                // 6 and is accepted, while "中a" (3) gives 7 and is refused.
                if (destCount + sourceCount > maxLength) {
                    // A deletion has an empty source, so returning "" still lets it through even
                    // when the remaining text is over the cap.
                    return "";
                } else {
                    return source;
                }
            }
        }

        });
    }

    public void setSelection(EditText et) {
        CharSequence charSequence = et.getText();
        // The end position is the full text length, so the cursor lands after the last character;
        // an empty field puts it at 0.
        Selection.setSelection(et.getText(), charSequence.toString().length());
    }
}
