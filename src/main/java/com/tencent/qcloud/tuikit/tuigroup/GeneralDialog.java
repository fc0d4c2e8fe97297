/*
 * Bottom sheet with cancel, photo and camera rows from dialog_camera_select_item, shown as soon as
 * it is constructed. Each row passes its tap to the matching onClickGeneral method and does
 * nothing else. The dialog never dismisses itself on these taps, so the callback has to close it.
 * setGeneral must run before any tap, because the listeners call general without a null check.
 */
package com.tencent.qcloud.tuikit.tuigroup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class GeneralDialog extends Dialog {

    private Context mContext;
    private onClickGeneral general;

    public GeneralDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_camera_select_item);
        Window dialogWindow = getWindow();
        // Full width but only as tall as its content, anchored to the bottom edge; tapping outside
        // cancels it.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvPhoto = findViewById(R.id.tv_photo);
        TextView tvCamera = findViewById(R.id.tv_camera);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                general.onCancel();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                general.onPhoto();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                general.onCamera();
            }
        });
        show();
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();
        void onPhoto();
        void onCamera();
    }
}
