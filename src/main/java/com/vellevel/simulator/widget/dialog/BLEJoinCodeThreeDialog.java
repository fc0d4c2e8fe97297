/*
 * Shows a full-screen dialog with a PIN entry view and forwards a completed three-character join
 * code, plus the MAC given at construction, to an onClickJoinCode callback. It uses its own
 * layout, with the title id tv_title. The constructor registers the PIN listener and shows the
 * dialog at once. setGeneral must therefore be called before the third character is entered, since
 * the listener uses the callback without a null check. Sending a code leaves the dialog open.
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

public class BLEJoinCodeThreeDialog extends Dialog {

    private Context mContext;
    private onClickJoinCode general;
    /**
     * Timestamp of the last code sent. The initial 0 lets the first complete code through the 300
     * check.
     */
    private Long mClickTime = 0l;
    private String joinCode, deviceMac;

    TextView tvTitle;
    PinView mVcPinView;

    public BLEJoinCodeThreeDialog(@NonNull Context context, String title, String mac) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.deviceMac = mac;
        setContentView(R.layout.dialog_ble_join_code_three);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        mVcPinView = (PinView) findViewById(R.id.vc_pinview);
        tvTitle.setText(title);

        mVcPinView.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                // Partial entries also reach this listener. Only a value of exactly three
                // characters is sent.
                if (pinview.getValue().length() == 3) {
                    joinCode = pinview.getValue();

                    // Ignore repeated entries within 300 ms
                    Long timestamp = GetTimeUtils.getTimestamp();
                    // Example: a code sent at 5000 suppresses a repeat at 5250 (difference 250)
                    // and allows one at 5301 (difference 301).
                    if (timestamp - mClickTime > 300) {
                        LogUtils.d("发送校验：" + joinCode);
                        mClickTime = timestamp;
                        // The MAC passed here is the mac parameter captured by the listener.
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
