/*
 * Shows a full-screen dialog with a PIN entry view and reports a completed four-character join
 * code to an onClickJoinCode callback, together with the device MAC passed to the constructor. The
 * constructor sets the PIN listener and shows the dialog. setGeneral must be called before the
 * user finishes typing, because the listener calls the callback without a null check. The dialog
 * does not dismiss itself after sending a code.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.widget.uiview.PinView;

public class BLEJoinCodeFourDialog extends Dialog {

    private Context mContext;
    private onClickJoinCode general;
    /**
     * Time of the last code sent. Starting at 0 lets the first complete entry pass the 300 check.
     */
    private Long mClickTime = 0l;
    private String joinCode, deviceMac;

    TextView tvTitle;
    PinView mVcPinView;

    public BLEJoinCodeFourDialog(@NonNull Context context, String title, String mac) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.deviceMac = mac;
        setContentView(R.layout.dialog_ble_join_code);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mVcPinView = (PinView) findViewById(R.id.vc_pinview);
        tvTitle.setText(title);

        mVcPinView.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                // The listener also fires for partial entries. Only a value of exactly four
                // characters is sent; shorter values are ignored.
                if (pinview.getValue().length() == 4) {
                    joinCode = pinview.getValue();

                    // Ignore repeated entries within 300 ms
                    Long timestamp = GetTimeUtils.getTimestamp();
                    // Example: a code sent at 1000 blocks another at 1200 (difference 200) but
                    // lets one at 1400 through (difference 400).
                    if (timestamp - mClickTime > 300) {
                        LogUtils.d("发送校验：" + joinCode);
                        mClickTime = timestamp;
                        // Sends the constructor's mac argument, which the anonymous listener
                        // captures.
                        general.onJoinCode(joinCode, mac);
                    }
                }
            }
        });
        show();
    }

    public interface onClickJoinCode {
        void onJoinCode(String joinCode, String deviceMac);
    }

    public void setGeneral(onClickJoinCode general) {
        this.general = general;
    }
}
