/*
 * Bottom-anchored comment input that opens with the keyboard up and the text field focused.
 * Publish trims the text, refuses blank input with a toast, then passes the content and the stored
 * id to onPublish and closes the dialog. The @ button only calls onAtfh; the caller can then feed
 * a name back through setEdtCommentIfno while the dialog stays open. Tapping the background view
 * or outside the window closes the dialog without publishing.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 评论输入框. Shown from the constructor; id is the post or comment being answered and comes back
 * unchanged in onPublish, replyName (if any) becomes the input hint.
 */
public class PublishCommentDialog extends Dialog {
    @BindView(R.id.rl_bg_view)
    RelativeLayout rl_bg_view;
    @BindView(R.id.et_comment_ifno)
    EditText et_comment_ifno;
    @BindView(R.id.tv_atfh)
    TextView tv_atfh;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

    private Context mContext;
    private String id;
    private onClickPublishComment publishComment;

    public interface onClickPublishComment {
        void onPublish(String content, String id);

        void onAtfh();
    }

    public PublishCommentDialog(@NonNull Context context, String id, String replyName) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.id = id;
        setContentView(R.layout.dialog_publish_comment);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        // The keyboard opens with the dialog and pushes the input bar up.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in that content. The hint and focus code below needs the bound field.
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(replyName)) {
            et_comment_ifno.setHint("回复 " + replyName);
        }
        // Requesting focus here, together with the always-visible soft input mode, brings the
        // keyboard up when the dialog appears.
        et_comment_ifno.requestFocus();
        show();
    }

    @OnClick({R.id.rl_bg_view, R.id.tv_atfh, R.id.tv_publish})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_bg_view:
                // A tap on the background view closes the dialog without sending anything.
                dismiss();
                break;
            case R.id.tv_atfh:
                if (publishComment != null) {
                    publishComment.onAtfh();
                }
                break;
            case R.id.tv_publish:
                String content = et_comment_ifno.getText().toString().trim();
                // Trimming first means input of only spaces or newlines counts as empty: "  "
                // becomes "", the toast shows, and the dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToastSafe("请输入评论内容");
                    return;
                }
                if (publishComment != null) {
                    publishComment.onPublish(content, id);
                }
                dismiss();
                break;
        }
    }

    /**
     * Inserts text (such as "@name ") at the cursor, keeping what was already typed.
     */
    public void setEdtCommentIfno(String text) {
        Editable editable = et_comment_ifno.getText();
        // getSelectionStart returns -1 when the field has no selection, so it is clamped to 0 and
        // the text goes at the start. For example, with "hi" typed and the cursor at 2, inserting
        // "@name " gives "hi@name ".
        int index = Math.max(et_comment_ifno.getSelectionStart(), 0);
        editable.insert(index, text);
        et_comment_ifno.requestFocus();
    }

    public void setPublishComment(onClickPublishComment publishComment) {
        this.publishComment = publishComment;
    }
}
