/*
 * Shows a full-screen dialog with a title and a PIN entry view, and passes the entered code and
 * the device MAC to a registered callback once four characters are in. The constructor lays out,
 * binds and shows the dialog itself, so the callback must be set through setGeneral before the
 * user completes a code. A timestamp check keeps repeated complete entries in quick succession
 * from firing the callback again.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.widget.uiview.PinView;

public class BLEJoinCodeDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vc_pinview)
    PinView mVcPinView;
    private Context mContext;

    public BLEJoinCodeDialog(@NonNull Context context, String title, String mac) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        deviceMac = mac;

        setContentView(R.layout.dialog_ble_join_code);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // 设置可取消
        setCanceledOnTouchOutside(true);

        // Binding has to follow setContentView, because the lookup searches the window's views;
        // until then tvTitle and mVcPinView stay null.
        ButterKnife.bind(this);


        tvTitle.setText(title);

        mVcPinView.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                // Only a value of exactly four characters triggers a send; partial input is
                // ignored.
                if (pinview.getValue().length() == 4) {
                    joinCode = pinview.getValue();

                    Long thisTime = GetTimeUtils.getTimestamp();
                    // Debounce: with mClickTime at 1000, an entry at 1200 differs by 200 and is
                    // dropped, while one at 1400 passes; the first entry passes because mClickTime
                    // starts at 0.
                    if (thisTime - mClickTime > 300) {
                        LogUtils.d("发送校验");
                        mClickTime = thisTime;
                        // Uses the constructor's mac argument, which holds the same value stored
                        // in deviceMac.
                        general.onJoinCode(joinCode, mac);
                    }
                }

            }
        });

        show();
    }

    private Long mClickTime = 0L;
    private onClickJoinCode general;
    private String deviceMac;
    private String joinCode;

    public void setGeneral(onClickJoinCode general) {
        this.general = general;
    }

    public interface onClickJoinCode {

        void onJoinCode(String joinCode, String mac);
    }

}
