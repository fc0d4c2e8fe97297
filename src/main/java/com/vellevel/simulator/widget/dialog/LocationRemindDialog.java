/*
 * Builds a centred, full-screen location notice from dialog_location_remind and routes its two
 * text buttons through onClick. With no listener set, either button just dismisses the dialog;
 * otherwise onCancel or onSure runs, and the dialog stays open until that code closes it.
 * setGeneral may be called after the constructor has shown the dialog, because the listener is
 * only read at click time.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * Tells why location access is needed before the permission is asked. Shown from the constructor;
 * the listener decides what each button does and closes the dialog.
 */
public class LocationRemindDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;

    public interface onClickGeneral {
        void onCancel();

        void onSure();
    }

    public LocationRemindDialog(@NonNull Activity activity) {
        super(activity, R.style.loading_dialog);
        this.mActivity = activity;
        setContentView(R.layout.dialog_location_remind);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Outside taps do nothing, so the user must answer with one of the two buttons.
        setCanceledOnTouchOutside(false);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        // This fallback covers the case where setGeneral was never called, so neither button can
        // leave the dialog stuck open.
        if (general == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                general.onCancel();
                break;
            case R.id.tv_sure:
                general.onSure();
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
