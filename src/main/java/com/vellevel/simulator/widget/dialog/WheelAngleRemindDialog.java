/*
 * Fills a centred, full-window dialog with the given title and content strings, makes this dialog
 * the confirm view's click listener and shows it at the end of the constructor. Nothing is
 * reported back to the caller; the dialog closes on the confirm tap or on a touch outside.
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

/**
 * Explains one setting: a title, its explanation and a confirm button that closes it. Shown from
 * the constructor.
 */
public class WheelAngleRemindDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    TextView tvTitle;
    TextView tv_content;
    TextView tv_sure;

    public WheelAngleRemindDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_wheel_angle_remind);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // These lookups must come after setContentView, which is what puts the views into the
        // dialog's window.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tvTitle.setText(title);
        tv_content.setText(content);
        show();
    }

    @Override
    public void onClick(View view) {
        // The id check ties the dismiss to the confirm view even if this listener is attached to
        // other views.
        if (view.getId() == R.id.tv_sure) {
            dismiss();
        }
    }
}
