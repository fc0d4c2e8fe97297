/*
 * Builds a bottom sheet that spans the screen width, binds its two buttons through ButterKnife and
 * shows itself before the constructor returns. The caller therefore attaches the listener with
 * setGeneral on a dialog that is already visible. Each tap goes to that listener first and then
 * dismisses the dialog, whether or not a listener was set.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellevel.simulator.R;

/**
 * Asks whether to save the video at url (the caller downloads it in onSure); shown from the
 * constructor. Both buttons close it after telling the listener.
 */
public class VideoSaveDialog extends Dialog {
    private Context mContext;
    private onClickGeneral general;

    public interface onClickGeneral {
        void onSure();

        void onCancel();
    }

    public VideoSaveDialog(@NonNull Context context, String url) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_video_save);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Binding has to follow setContentView, because the @OnClick ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        show();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (general != null) {
                    general.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (general != null) {
                    general.onSure();
                }
                dismiss();
                break;
        }
    }

    /**
     * Safe to call after the constructor has shown the dialog, since the field is only read when a
     * button is tapped.
     */
    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}
