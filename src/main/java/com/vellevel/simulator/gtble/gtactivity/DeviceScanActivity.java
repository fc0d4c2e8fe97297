/*
 * Scans for Bluetooth LE devices and lists only those advertising one of three fixed names.
 * Tapping an entry stops the scan, opens SelectModeActivity with that device and closes this page.
 * The scan starts from initRegister, which the base class calls after initView, so the adapter
 * already exists when startScan refreshes it. The scan button toggles between stopping and a fresh
 * scan, and setScanning keeps the isScanning flag and the button label in step.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.ScanDeviceAdapter;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索加速器（WIND BOOSTER / Throttle-Master），点选一个进入模式选择页
 */
public class DeviceScanActivity extends GTBaseActivity {

    TextView mTitle;
    TextView mScan;
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter; it is cleared and filled in place, so the adapter must
     * be notified after each change.
     */
    private final List<BluetoothLeDevice> mDeviceList = new ArrayList<>();
    private ScanDeviceAdapter mAdapter;
    private boolean isScanning;

    private final ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            String name = device.getName();
            // The name match is exact and case-sensitive, and a null name never matches. Repeats
            // are filtered by List.contains, so BluetoothLeDevice equality decides what counts as
            // the same device.
            if (("WINDBOOSTER".equals(name) || "WIND BOOSTER".equals(name) || "Throttle-Master".equals(name))
                    && !mDeviceList.contains(device)) {
                mDeviceList.add(device);
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            // A normal end and a timeout both only reset the scanning state; the found devices
            // stay listed for the user to pick.
            setScanning(false);
        }

        @Override
        public void onScanTimeout() {
            setScanning(false);
        }
    });

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DeviceScanActivity.class);
        AnimUtils.startActivity(activity, intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_device_scan;
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.ble_device_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScanDeviceAdapter(R.layout.item_device_scan, mDeviceList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The scan is stopped before the mode page connects to the chosen device.
                ViseBle.getInstance().stopScan(scanCallback);
                SelectModeActivity.startActivity(DeviceScanActivity.this, mDeviceList.get(position));
                finish();
            }
        });
    }

    @Override
    public void initRegister() {
        super.initRegister();
        // Scanning starts right after bus registration, so the page searches as soon as it opens.
        startScan();
    }

    //点击搜索：搜索中则停止，否则清空列表重新搜索
    public void onViewClicked() {
        if (isScanning) {
            ViseBle.getInstance().stopScan(scanCallback);
            // Stopping resets the flag and label here instead of waiting for a scan callback.
            setScanning(false);
        } else {
            startScan();
        }
    }

    private void startScan() {
        // Earlier results are cleared before the scan is marked as running and ViseBle is asked to
        // start.
        mDeviceList.clear();
        mAdapter.notifyDataSetChanged();
        setScanning(true);
        ViseBle.getInstance().startScan(scanCallback);
    }

    private void setScanning(boolean scanning) {
        isScanning = scanning;
        if (UserConfig.getLanguage() == 0) {
            mScan.setText(scanning ? "停止" : "搜索");
        } else {
            mScan.setText(scanning ? "Stop" : "Scan");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scan with the same callback instance that started it, before the base class
        // unregisters and unbinds.
        ViseBle.getInstance().stopScan(scanCallback);
        super.onDestroy();
    }
}
