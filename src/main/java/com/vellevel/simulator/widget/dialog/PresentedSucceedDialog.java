/*
 * A centered, full-screen notice dialog that shows itself as soon as it is constructed. It closes
 * from its confirm button or by being cancelled with an outside touch, and it reports nothing back
 * to the caller.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class PresentedSucceedDialog extends Dialog {

    private Context mContext;

    public PresentedSucceedDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_presented_succeed);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        TextView tv_sure = findViewById(R.id.tv_sure);
        // Only closes the dialog. With no callback, the caller cannot tell this button apart from
        // any other way of dismissing.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.show();
    }
}
