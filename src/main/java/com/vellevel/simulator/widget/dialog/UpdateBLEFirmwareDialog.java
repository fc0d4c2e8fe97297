/*
 * Shows a centred full-screen dialog that announces a firmware version taken from a FirmwareVO,
 * together with the link to its upgrade file. The version label and link are set once in the
 * constructor, which then shows the dialog. Copying puts the displayed link on the system
 * clipboard as plain text, confirms with a toast and closes the dialog, while the close button
 * only closes it.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.commonvo.FirmwareVO;
import com.vellevel.simulator.utils.UIUtils;

public class UpdateBLEFirmwareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onClickUpdateBleFirmware updateFirmware; //事件监听方法

    TextView tv_version_number;
    TextView tv_link;
    RelativeLayout rl_close;
    TextView tv_copy_link;
    TextView tv_check_course;

    /**
     * Fetched once in the constructor from the dialog's context and reused for each copy.
     */
    private ClipboardManager cmCopy; // 粘贴的控制器

    public UpdateBLEFirmwareDialog(@NonNull Context context, FirmwareVO vo) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_update_ble_firmware); //加载布局文件
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER); // 居中显示
        setCanceledOnTouchOutside(true);// 点击其他区域关闭dialog

        tv_version_number = (TextView) this.findViewById(R.id.tv_version_number);
        tv_link = (TextView) this.findViewById(R.id.tv_link);
        rl_close = (RelativeLayout) this.findViewById(R.id.rl_close);
        tv_copy_link = (TextView) this.findViewById(R.id.tv_copy_link);
        tv_check_course = (TextView) this.findViewById(R.id.tv_check_course);
        rl_close.setOnClickListener(this);
        tv_copy_link.setOnClickListener(this);
        tv_check_course.setOnClickListener(this);
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // A fixed prefix, then "v" and the edition; e.g. an edition of 2.1 gives the prefix
        // followed by "v2.1". vo must not be null here.
        tv_version_number.setText("\u3010\u57fa\u5ea7\u5347\u7ea7\u3011v" + vo.getEdition());
        // The copy action reads the link back from this view, so the clipboard gets exactly what
        // is displayed, apart from trimming.
        tv_link.setText(vo.getUpgradefile());
        show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by UpdateBLEFirmwareDialog_ViewBinding.
     */
    public void onClickView(View view) {
        // Forwards the view unchanged, so a click routed here behaves exactly like a direct click.
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close: {
                dismiss();
            }
            break;
            case R.id.tv_copy_link: {
                //复制
                String link = tv_link.getText().toString().trim();
                // The label is left null, which ClipData accepts; spaces at either end of the
                // upgrade file value were dropped by trim before this point.
                ClipData clipData = ClipData.newPlainText(null, link);
                cmCopy.setPrimaryClip(clipData);
                // The toast is raised before dismiss, so confirmation does not depend on the
                // dialog staying visible.
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                dismiss();
            }
            break;
            case R.id.tv_check_course: {
                // 查看升级教程
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener with the one passed in.
     */
    public void setUpdateFirmware(onClickUpdateBleFirmware updateFirmware) {
        this.updateFirmware = updateFirmware;
    }

    public interface onClickUpdateBleFirmware {
        /**
         * 升级固件
         */
        void onUpdateFirmware();
    }
}
