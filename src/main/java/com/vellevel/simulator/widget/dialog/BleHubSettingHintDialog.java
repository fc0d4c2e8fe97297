/*
 * Shows a full-screen hint dialog whose cancel and confirm buttons both only dismiss it; the
 * constructor shows it right away and no result goes back to the caller.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class BleHubSettingHintDialog extends Dialog {

    private Context mContext;

    public BleHubSettingHintDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_hub_setting_hint);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.CENTER);

        // Besides the two buttons, a tap outside the content or the back key also closes the
        // dialog.
        setCanceledOnTouchOutside(true);

        // The buttons are locals because nothing reads them after their listeners are set.
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        show();
    }

}
