/*
 * Scans QR codes from the live camera through CaptureHelper, and can also decode a QR code from an
 * image picked in the gallery. initUI finds the views, builds and configures the helper over the
 * surface and viewfinder, and registers the image picker. The lifecycle and touch overrides
 * forward each event to the helper. A picked image is loaded by Glide into a bitmap, shown in
 * iv_code_img and decoded by scanImgCode with ZXing's QRCodeReader, which reports the text or the
 * failure in a toast. Camera results only reach onResultCallback, which logs them.
 */
package com.vellevel.simulator.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.FileUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.img.BitmapUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;

import java.util.Hashtable;

/**
 * 功能：二维码扫描
 */
public class QrCodeActivity extends BaseActivity implements OnCaptureCallback {
    /**
     * Assigned in initUI; the lifecycle and touch overrides use it without a null check, so they
     * rely on initUI having run.
     */
    private CaptureHelper mCaptureHelper;
    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    ImageView mImageBack;
    private RelativeLayout rl_back;
    private TextView tv_photo;
    private ImageView iv_code_img;
    private Context mContext;

    //是否连续扫码
    private boolean isContinuousScan = false;
    /**
     * Assigned in initScanCodeLauncher after the click listener that uses it is attached; that is
     * fine because the listener reads it only when the button is clicked.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initView() {
        initUI();
    }

    @Override
    public void initData() {

    }

    /**
     * Wires the photo button to a system picker that accepts any openable image, and handles the
     * image it returns.
     */
    private void initScanCodeLauncher() {
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                launcher.launch(intent);
            }
        });
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled pick returns a code other than RESULT_OK and is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The returned content Uri is turned into a file path, and Glide decodes that
                    // path into a Bitmap delivered to a CustomTarget rather than straight into a
                    // view.
                    String pathFromUri = FileUtil.getPathFromUri(result.getData().getData());
                    Glide.with(mContext).asBitmap().load(pathFromUri).into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null && !bitmap.equals("")) {
                                iv_code_img.setImageBitmap(bitmap);
                                iv_code_img.invalidate();
                                //解析二维码
                                scanImgCode(bitmap);

                            }
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("ResourceType")
    private void initUI() {
        mContext = this;
        surfaceView = findViewById(R.id.surfaceView);
        viewfinderView = findViewById(R.id.viewfinderView);
        //返回
        rl_back = findViewById(R.id.rl_back);
        tv_photo = findViewById(R.id.tv_photo);
        iv_code_img = findViewById(R.id.iv_code_img);
        // The preview image and the photo button start hidden.
        iv_code_img.setVisibility(View.GONE);
        tv_photo.setVisibility(View.GONE);
        rl_back.setOnClickListener(view -> finish());

        // The helper runs the camera preview and decoding on surfaceView and draws the scan frame
        // on viewfinderView.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        // 设置回调
        mCaptureHelper.setOnCaptureCallback(this);
        // 初始化
        mCaptureHelper.onCreate();
        // Vibrates on a hit, scans only inside the viewfinder frame rather than the full screen,
        // accepts vertical codes, and sets continuous scanning from isContinuousScan.
        mCaptureHelper.vibrate(true)
                .fullScreenScan(false)
                .supportVerticalCode(true)
                .continuousScan(isContinuousScan);
        //二维码扫码监听
        initScanCodeLauncher();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch goes to the helper first; the helper's result is ignored and normal handling
        // still runs.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 扫码结果回调
     */
    @Override
    public boolean onResultCallback(String result) {
        LogUtils.i("二维码数据：            " + result);
        return false;
    }

    /**
     * 解析二维码
     */
    public void scanImgCode(Bitmap bitmap) {
        // This hint tells ZXing to read the payload bytes as UTF-8.
        Hashtable hashtable = new Hashtable();
        hashtable.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Width and height are read from the compressBitmap result, so the pixel array always
        // matches the bitmap it is filled from; for example, a 500 by 500 result gives 250,000
        // ints.
        bitmap = BitmapUtils.compressBitmap(bitmap, 500d, 500d);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] data = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride of width. RGBLuminanceSource turns them
        // into grey levels, which HybridBinarizer then thresholds to black and white.
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, data);
        HybridBinarizer binarizer = new HybridBinarizer(rgbLuminanceSource);
        BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
        QRCodeReader reader = new QRCodeReader();
        // decode throws when it finds no readable code; the catch shows the same failure toast as
        // a null result.
        try {
            Result result = reader.decode(binaryBitmap, hashtable);
            if (result != null) {
                result.getText();
                ToastUtils.showShort("二维码识别成功 " + result.getText());
            } else {
                ToastUtils.showShort("二维码识别失败 ");
            }
        } catch (Exception e) {
            ToastUtils.showShort("二维码识别失败 ");
        }
    }

}
