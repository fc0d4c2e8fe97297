/*
 * Shows a confirm dialog built from the dialog_black_general layout, full screen width and as tall
 * as its content, with title, content, cancel, confirm and close views plus an extra right-side
 * text view. The constructor only builds and wires the views and does not call show(), so callers
 * set up the views through the getters, register a listener with setGeneral, and then show it.
 * Close and cancel taps share one path, and once a listener is set nothing here dismisses the
 * dialog, so dismissal is left to that listener.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class GeneralBlackDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;
    private RelativeLayout rl_close;
    private TextView tv_right_text;
    private onClickGeneral general;

    public interface onClickGeneral {
        void onSure();

        void onCancel();
    }

    public GeneralBlackDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_black_general);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A touch outside cancels the dialog directly, so it never reaches onClick and no
        // onClickGeneral callback runs.
        setCanceledOnTouchOutside(true);
        initViewId();
    }

    private void initViewId() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        rl_close = (RelativeLayout) this.findViewById(R.id.rl_close);
        // tv_right_text gets no click listener; it is only reachable through getTv_right_text.
        tv_right_text = this.findViewById(R.id.tv_right_text);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    public RelativeLayout getRl_close() {
        return rl_close;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public TextView getTv_right_text() {
        return tv_right_text;
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
            case R.id.tv_cancel:
                // Without a listener, close and cancel just dismiss; with one, only onCancel runs
                // and the dialog stays open until the listener closes it.
                if (general != null) {
                    general.onCancel();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_sure:
                if (general != null) {
                    general.onSure();
                }
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
