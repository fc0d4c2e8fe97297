/*
 * Shows a full-screen confirm dialog from the dialog_gray_general layout with a title and cancel
 * and confirm buttons; the two-argument form keeps the layout's confirm label, while the
 * three-argument form replaces it with leftTitle. Both constructors call show() before returning,
 * so setGeneral runs after the dialog is visible. Clicks only forward to onSure or onCancel and
 * never dismiss, so closing the dialog is up to the listener or a touch outside, which cancels
 * without any callback.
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

public class GeneralGrayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    TextView tvTitle;
    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;
    public interface onClickGeneral {
        void onSure();
        void onCancel();
    }
    public GeneralGrayDialog(@NonNull Context context, String title,String leftTitle) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_gray_general);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tvTitle=(TextView)this.findViewById(R.id.tv_title);
        tv_cancel=(TextView)this.findViewById(R.id.tv_cancel);
        tv_sure=(TextView)this.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tvTitle.setText(title);
        // leftTitle labels tv_sure; tv_cancel keeps its layout text.
        tv_sure.setText(leftTitle);
        show();
    }

    public GeneralGrayDialog(@NonNull Context context, String title) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_gray_general);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tvTitle=(TextView)this.findViewById(R.id.tv_title);
        tv_cancel=(TextView)this.findViewById(R.id.tv_cancel);
        tv_sure=(TextView)this.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tvTitle.setText(title);
        show();
    }

    @Override
    public void onClick(View view) {
        // general is used unchecked, so setGeneral must be called before either button is tapped.
        switch (view.getId()){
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
