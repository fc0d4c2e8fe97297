/*
 * Centred, full-screen dialog where the user types or pastes a link address. Complete trims the
 * field, rejects empty input with a toast, and otherwise passes the text to onPublish before
 * closing. Cancel and outside taps close the dialog without calling the listener, and paste fills
 * the field from the clipboard.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 添加链接. Shown from the constructor; the entered address goes to onPublish.
 */
public class PublishLinkDialog extends Dialog {
    @BindView(R.id.et_link_ifno)
    EditText et_link_ifno;

    private Context mContext;
    private onClickPublishComment publishComment;

    public interface onClickPublishComment {
        void onPublish(String linkAddress);
    }

    public PublishLinkDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_publish_link);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // This must run after setContentView, so ButterKnife can find et_link_ifno and the click
        // targets in the inflated layout.
        ButterKnife.bind(this);
        show();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete, R.id.tv_paste})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_paste:
                // Pastes the first clipboard item as text, replacing the field.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Each check guards the next call: with no clipboard service, no primary clip or
                // an empty clip, the field is left as it is.
                if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    // coerceToText also turns a URI or intent item into text, so pasting works
                    // even when the clip is not plain text.
                    CharSequence text = item.coerceToText(mContext);
                    et_link_ifno.setText(text);
                    // Putting the cursor after the pasted text means further typing appends to it.
                    et_link_ifno.setSelection(et_link_ifno.getText().length());
                }
                break;
            case R.id.tv_complete:
                String linkAddress = et_link_ifno.getText().toString().trim();
                // After trimming, whitespace-only input counts as empty and the dialog stays open
                // for another try.
                if (TextUtils.isEmpty(linkAddress)) {
                    UIUtils.showToastSafe("请输入链接地址");
                    return;
                }
                if (publishComment != null) {
                    publishComment.onPublish(linkAddress);
                }
                dismiss();
                break;
        }
    }

    public void setPublishComment(onClickPublishComment publishComment) {
        this.publishComment = publishComment;
    }
}
