/*
 * Shows a full-screen chooser with three options, each tap closing the dialog. tv_gaode_map
 * reports through onCancel and tv_baidu_map through onSure, each followed by dismiss, while
 * tv_cancel only dismisses with no callback; the constructor calls show() itself.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class GeneralOpenMapDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_gaode_map;
    private TextView tv_baidu_map;
    private TextView tv_cancel;
    private onClickGeneral general;
    public interface onClickGeneral {
        void onSure();
        void onCancel();
    }

    public GeneralOpenMapDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_open_map);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tv_gaode_map = (TextView)this.findViewById(R.id.tv_gaode_map);
        tv_baidu_map = (TextView)this.findViewById(R.id.tv_baidu_map);
        tv_cancel=(TextView)this.findViewById(R.id.tv_cancel);
        tv_gaode_map.setOnClickListener(this);
        tv_baidu_map.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_gaode_map:
                // The callback runs before dismiss, so the listener sees the dialog still showing;
                // general must be set, as it is used without a null check.
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_baidu_map:
                general.onSure();
                dismiss();
                break;
            case R.id.tv_cancel:
                // No listener call here, so this path works even if setGeneral was never called.
                dismiss();
                break;
        }
    }
    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
