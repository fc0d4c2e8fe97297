/*
 * Shows a full-screen dialog that asks for a configuration name, prefilled with an optional
 * default, and passes the trimmed text to an onClickSaveConfig callback. The constructor inflates
 * the layout, wires both buttons to onClick and shows the dialog, so callers construct it and then
 * call setSaveConfig before any tap. Neither button path dismisses the dialog. Closing it is left
 * to the callback, to the back key or to a tap outside.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class BLEDownloadConfigDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickSaveConfig saveConfig;

    TextView tvTitle;
    EditText save_ed;
    TextView tv_cancel, tv_sure;

    public BLEDownloadConfigDialog(@NonNull Context context, String title, String defaultInput) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_download_config);
        Window window = getWindow();
        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.CENTER);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvTitle = (TextView) findViewById(R.id.save_tv_1);
        save_ed = (EditText) findViewById(R.id.save_ed);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tvTitle.setText(title);

        // A null or empty default leaves the field as the layout defines it. Otherwise the cursor
        // moves to the end of the prefilled text, so typing appends to it.
        if (!TextUtils.isEmpty(defaultInput)) {
            save_ed.setText(defaultInput);
            Selection.setSelection(save_ed.getText(), save_ed.getText().toString().length());
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The callback is read without a null check, so setSaveConfig must have been
                // called before either button is tapped.
                saveConfig.onCancel();
                break;

            case R.id.tv_sure:
                // Trimming means input such as "  abc " is passed on as "abc", and input made only
                // of spaces counts as empty.
                String str = save_ed.getText().toString().trim();

                // Empty input shows a centered toast and returns with the dialog still open, so
                // onSure never receives an empty string.
                if (TextUtils.isEmpty(str)) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.input_configuration_name));
                    return;
                }
                saveConfig.onSure(str);
                break;

        }

    }

    public interface onClickSaveConfig {
        void onSure(String str);
        void onCancel();
    }

    public void setSaveConfig(onClickSaveConfig saveConfig) {
        this.saveConfig = saveConfig;
    }
}
