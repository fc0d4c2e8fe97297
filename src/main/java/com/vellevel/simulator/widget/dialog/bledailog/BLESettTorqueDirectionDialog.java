/*
 * Shows a full-window confirm dialog as soon as it is constructed, with the cancel and confirm
 * views both routed to onClick. Cancel dismisses here, but confirm hands control to the listener
 * set with setTorqueDirection and leaves the dialog open, so that listener is responsible for
 * dismissing it. With no listener set, confirm just closes the dialog the same way cancel does.
 */
package com.vellevel.simulator.widget.dialog.bledailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * Confirms switching the wheel's torque direction. Shown from the constructor; cancel closes it,
 * confirm goes to the listener, which closes it once the command is sent.
 */
public class BLESettTorqueDirectionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_cancel;
    private TextView tv_sure;
    private onClickSettTorqueDirection torqueDirection;

    /**
     * Implemented by the caller to act on the confirm tap; no arguments are passed, so the caller
     * must keep its own reference to the dialog in order to dismiss it.
     */
    public interface onClickSettTorqueDirection {
        void settTorqueDirection();
    }

    public BLESettTorqueDirectionDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_ble_sett_torque_direction);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The dialog stays on screen after this call; if the listener never dismisses it,
                // it stays until cancel or an outside touch.
                if (torqueDirection != null) {
                    torqueDirection.settTorqueDirection();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public void setTorqueDirection(onClickSettTorqueDirection torqueDirection) {
        this.torqueDirection = torqueDirection;
    }
}
