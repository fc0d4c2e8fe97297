/*
 * Shows a full-screen confirm dialog with a title and cancel and confirm buttons, built from one
 * shared layout by three constructors: title only, title plus a content line made visible, or
 * title with custom button labels. Every constructor fills the views and then calls show() itself,
 * so the dialog is already on screen when the caller gets it and setGeneral is called afterwards.
 * Clicks only forward to the listener; nothing here dismisses the dialog except a touch outside,
 * which cancels it without any callback.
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

public class GeneralDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    TextView tvTitle;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;

    public interface onClickGeneral {
        void onSure();

        void onCancel();
    }

    public GeneralDialog(@NonNull Context context, String title) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_login_out);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
        // initViewId must run first, since the view fields are null until it looks them up.
        tvTitle.setText(title);
        show();
    }

    public GeneralDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_login_out);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
        tvTitle.setText(title);
        tv_content.setText(content);
        // tv_content is made visible only by this constructor; the other two leave it in whatever
        // visibility the layout gives it.
        tv_content.setVisibility(View.VISIBLE);
        show();
    }

    public GeneralDialog(@NonNull Context context, String title, String cannel, String sure) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_login_out);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initViewId();
        tvTitle.setText(title);
        tv_cancel.setText(cannel);
        tv_sure.setText(sure);
        show();
    }

    private void initViewId() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Click target of the earlier form of this dialog, used only by GeneralDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        // general is used without a null check, so setGeneral must run before either button is
        // tapped; neither branch dismisses, so the listener must close the dialog.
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
