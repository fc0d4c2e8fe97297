/*
 * Shows a sheet with a share action and a second action that is either delete or report, chosen by
 * whether the passed user id equals the logged-in user's id. The constructor sets the second
 * button's text and dialogType together, so the code later sent for tv_item1 always matches its
 * label. Every button closes the sheet. The two action buttons first pass 0, 1 or 2 to the
 * clickShareItem listener, which must be set before a tap.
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
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;

public class ShareOrReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext; //上下文
    private onClickShareItem clickShareItem; //点击事件监听
    /**
     * Fixed in the constructor to 1 or 2; the share code 0 is sent directly and never stored here.
     */
    private int dialogType = 2; // 1 删除, 2 举报, 0 分享

    TextView tv_cancel; //取消
    TextView tv_item0; //分享
    TextView textView; // 删除或者举报

    public ShareOrReportDialog(@NonNull Context context, int userId) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_share_or_report); //加载布局文件
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM); // 从底部弹出布局
        setCanceledOnTouchOutside(true);// 点击其他区域关闭dialog

        textView = (TextView) this.findViewById(R.id.tv_item1);
        tv_item0 = (TextView) this.findViewById(R.id.tv_item0);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_item0.setOnClickListener(this);
        textView.setOnClickListener(this);

        // 1 删除帖子按钮, 2 举报按钮, 0 分享
        if (userId == Long.valueOf(UserConfig.getUserId())) {
            // Reached when userId numerically equals the stored user id, so the owner sees the
            // delete label and tv_item1 later reports 1.
            textView.setText(UIUtils.getString(R.string.shart_item7));
            dialogType = 1;
        } else {
            // Any other id gets the report label, and tv_item1 later reports 2.
            dialogType = 2;
            textView.setText(UIUtils.getString(R.string.shart_item6));
        }

        show();
    }


    /**
     * Click target of the earlier form of this dialog, used only by ShareOrReportDialog_ViewBinding.
     */
    public void onClickView(View view) {
        // Forwards the view unchanged, so a click routed here gives the same codes and dismissal
        // as a direct click.
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                //取消
                dismiss();
            }
            break;
            case R.id.tv_item0: {
                //分享
                clickShareItem.onShareItem(0);
                dismiss();
            }
            break;
            case R.id.tv_item1: {
                // 1 删除帖子按钮, 2 举报按钮
                clickShareItem.onShareItem(dialogType);
                dismiss();
            }
            break;

        }
    }

    /**
     * Replaces any earlier listener; it is read only when a button is tapped.
     */
    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }

    /**
     * 定义接口，建立事件的桥梁
     */
    public interface onClickShareItem {
        void onShareItem(int shareType);
    }
}
