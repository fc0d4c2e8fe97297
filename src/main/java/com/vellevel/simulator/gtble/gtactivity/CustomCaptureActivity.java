/*
 * Barcode scanning screen built on the zxing CaptureActivity. The overrides tell the base class
 * which layout, surface view and viewfinder view to use. onCreate only binds views and localises
 * the two titles and the cancel button.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 扫描设备上的条码：结果以 "SCAN_RESULT" 返回给 MacAddressActivity
 */
public class CustomCaptureActivity extends CaptureActivity {

    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    Button mBtnCancel;
    TextView mTitleBottom;
    TextView mTitleTop;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // Language 0 selects the Chinese strings; every other value selects the English ones.
        boolean zh = UserConfig.getLanguage() == 0;
        mTitleTop.setText(zh ? R.string.device_id_title : R.string.mac_address_title_en);
        mTitleBottom.setText(zh ? R.string.mac_address_scan_barcode : R.string.mac_address_scan_barcode_en);
        mBtnCancel.setText(zh ? R.string.cancel : R.string.cancel_en);
        // Cancel only finishes, so the caller gets no scan data from this path.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_capture;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base class tears itself down.
        unbinder.unbind();
        super.onDestroy();
    }
}
