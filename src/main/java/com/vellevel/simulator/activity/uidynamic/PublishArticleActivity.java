/*
 * Shows an article link the user can copy to the clipboard, plus a text box for an application
 * note. initView looks up the views and wires up the back, copy and apply clicks. initData then
 * sets the title and gets the clipboard service through mContext, so it relies on initView having
 * run first. Clicks go through the same UIUtils.isFastClick check as the other screens.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class PublishArticleActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_edit_link;
    TextView tv_copy_link;
    EditText edit_apply_for;
    TextView tv_apply_for;

    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Obtained once in initData and reused for every copy click.
     */
    private ClipboardManager cmCopy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.publish_article));
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initView() {
        mContext = this;
        /*-------------初始化等待条---------------*/
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_edit_link = findViewById(R.id.tv_edit_link);
        tv_copy_link = findViewById(R.id.tv_copy_link);
        edit_apply_for = findViewById(R.id.edit_apply_for);
        tv_apply_for = findViewById(R.id.tv_apply_for);

        ll_back.setOnClickListener(this);
        tv_copy_link.setOnClickListener(this);
        tv_apply_for.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false, a toast is shown and the click is dropped before any
        // case runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_copy_link:
                // Copies the trimmed text shown in tv_edit_link onto the clipboard, replacing
                // whatever was there, then shows a success toast.
                String editUrl = tv_edit_link.getText().toString().trim();
                ClipData mClipData = ClipData.newPlainText(null, editUrl);
                cmCopy.setPrimaryClip(mClipData);
                UIUtils.showToastSafe(getString(R.string.copy_succeed));
                break;

            case R.id.tv_apply_for:
                // Input that is only whitespace trims to empty and is rejected with a toast.
                String explainStr = edit_apply_for.getText().toString().trim();
                if (TextUtils.isEmpty(explainStr)) {
                    UIUtils.showToastSafe(getString(R.string.apply_for_explain_no_empty));
                    return;
                }
                break;
            default:
                break;
        }
    }
}
