/*
 * Shows a centred full-screen dialog that offers an app update, with views for a version label, a
 * list and a progress area, all found and kept in package-visible fields. Only two views get click
 * handling here. rl_close dismisses the dialog, and tv_update_apk calls the onClickUpdateApk
 * listener and then dismisses it. The constructor shows the dialog at once, so the listener has to
 * be set right after construction.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;

public class UpdateApkDialog extends Dialog implements View.OnClickListener {
    private Context mContext; //上下文
    private onClickUpdateApk updateApk; //事件监听方法

    TextView tv_version_code;
    RecyclerView rlv_data_view;
    TextView tv_update_apk;
    RelativeLayout rl_close;
    RelativeLayout rl_pb;
    ProgressBar pb_update_bar;
    TextView tv_start_progress;
    TextView tv_end_progress;

    public UpdateApkDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_update_apk); //加载布局文件
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER); // 居中显示
        setCanceledOnTouchOutside(true);// 点击其他区域关闭dialog

        tv_version_code = (TextView) this.findViewById(R.id.tv_version_code);
        rlv_data_view = (RecyclerView) this.findViewById(R.id.rlv_data_view);
        tv_update_apk = (TextView) this.findViewById(R.id.tv_update_apk);
        rl_close = (RelativeLayout) this.findViewById(R.id.rl_close);
        rl_pb = (RelativeLayout) this.findViewById(R.id.rl_pb);
        pb_update_bar = (ProgressBar) this.findViewById(R.id.pb_update_bar);
        tv_start_progress = (TextView) this.findViewById(R.id.tv_start_progress);
        tv_end_progress = (TextView) this.findViewById(R.id.tv_end_progress);
        rl_close.setOnClickListener(this);
        tv_update_apk.setOnClickListener(this);
        show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by UpdateApkDialog_ViewBinding.
     */
    public void onClickView(View view) {
        // Forwards the view unchanged, so a click routed here behaves exactly like a direct click.
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close: {
                // 关闭
                dismiss();
            }
            break;
            // The listener must be set before this tap; it runs first and the dialog closes only
            // after it returns.
            case R.id.tv_update_apk: {
                // 更新
                updateApk.onUpdateAPK();
                dismiss();
            }
            break;
            // Other ids are ignored, so clicks forwarded from views without a case change nothing.
            default:
                break;
        }
    }


    /**
     * Replaces any earlier listener; it is read only when tv_update_apk is tapped.
     */
    public void setUpdateApk(onClickUpdateApk updateApk) {
        this.updateApk = updateApk;
    }

    public interface onClickUpdateApk {
        /**
         * 升级APK
         */
        void onUpdateAPK();
    }
}
