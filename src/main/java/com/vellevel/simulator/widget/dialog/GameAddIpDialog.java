/*
 * Centred dialog that asks for an IP address and passes the trimmed text to an onClickGeneral
 * listener; a scan icon forwards to the listener as well. The constructor builds and shows the
 * dialog, and the caller then sets the listener with setGeneral and may prefill the field with
 * setGameId. Only the cancel and confirm buttons close it.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

/**
 * Describe:添加ip的dialog
 */
public class GameAddIpDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    TextView tvTitle;
    EditText edt_ip;
    TextView tv_cancel, tv_sure;
    ImageView iv_scan;
    private onClickGeneral general;

    public GameAddIpDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_game_add_ip);
        Window window = getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Taps outside leave the dialog open, so text already typed is kept.
        setCanceledOnTouchOutside(false);

        tvTitle = findViewById(R.id.tv_title);
        edt_ip = findViewById(R.id.edt_ip);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        iv_scan = findViewById(R.id.iv_scan);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_scan.setOnClickListener(this);

        show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by GameAddIpDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_scan:
                // Scanning leaves the dialog open, so the caller can put a value into the field
                // with setGameId; setGeneral must have been called before any of these taps.
                general.onScan();
                break;
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                // Surrounding spaces are trimmed before the check, so input made only of spaces
                // counts as empty; the toast is shown and the early return keeps the dialog open
                // for another try.
                String addIpStr = edt_ip.getText().toString().trim();
                if (TextUtils.isEmpty(addIpStr)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_pc_ip_address));
                    return;
                }
                general.onSure(addIpStr);
                dismiss();
                break;
        }
    }

    public void setGameId(String gameId) {
        edt_ip.setText(gameId);
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();

        void onSure(String addIpStr);

        void onScan();

    }


}
