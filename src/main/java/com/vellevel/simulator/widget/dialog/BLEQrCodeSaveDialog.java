/*
 * Shows a full-screen dialog with a QR code built from the device MAC, and saves that image when
 * the confirm button is tapped. The constructor derives a short name from the MAC for the title
 * and the saved image. It renders the bitmap once into qrCodeBitmap and shows the dialog. onClick
 * later reuses that same bitmap and name for saving, and cancel only dismisses.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.Create2DCode;

public class BLEQrCodeSaveDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickQrCodeSave qrCodeSave;
    ImageView iv_ble_rqcode;
    TextView tv_title;
    ImageView iv_cancel;
    TextView tv_sure;

    private String imageName;
    private Bitmap qrCodeBitmap;

    public BLEQrCodeSaveDialog(@NonNull Context context, String mac) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_qrcode_save);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        iv_ble_rqcode = (ImageView) findViewById(R.id.iv_ble_rqcode);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        iv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // The last four characters of the MAC; for example "A1B2C3D4E5F6" gives "E5F6". A MAC
        // shorter than four characters makes substring throw.
        imageName = mac.substring(mac.length() - 4, mac.length());
        tv_title.setText("NO："+imageName);

        try {
            String qrCodeContent = "CS061"+mac;
            // 240 dp converted to pixels and used for both width and height, so the code is
            // square.
            int qrCodeSizeInPixels = UIUtils.dip2px(240);

            //创建二维码
            qrCodeBitmap = Create2DCode.createQRCode(qrCodeContent, qrCodeSizeInPixels, qrCodeSizeInPixels, null);
            iv_ble_rqcode.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The dialog closes only when saving reports success. If saving returns false, the
                // dialog stays open so the user can try again.
                if (Create2DCode.saveBitmap(qrCodeBitmap,imageName)){
                    dismiss();
                }

                break;
        }
    }

    public interface onClickQrCodeSave {
        void onQrCodeSave();
    }

    public void setQrCodeSave(onClickQrCodeSave qrCodeSave) {
        this.qrCodeSave = qrCodeSave;
    }
}
