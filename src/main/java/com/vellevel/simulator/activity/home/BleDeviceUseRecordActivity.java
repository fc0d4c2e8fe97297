/*
 * Shows the user's device usage records in a list. initView binds the views and sets mContext,
 * which initData then needs to set up the RecyclerView with an adapter over listRecord and to send
 * the list request with the user's token. A TokenStaleDatedEvent with code 200 replaces the list
 * contents and refreshes the adapter; other codes show a toast.
 */
package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BleDeviceUseRecordAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.devicevo.EquipUseVO;
import com.vellevel.simulator.network.ChargingDeviceInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BleDeviceUseRecordActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    RecyclerView rlv_use_record;
    private Context mContext;
    /**
     * Shared with recordAdapter, so it is updated in place with clear and addAll rather than
     * replaced.
     */
    private List<EquipUseVO> listRecord;
    private BleDeviceUseRecordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_use_record;
    }

    @Override
    public void initData() {
        rlv_use_record.setLayoutManager(new LinearLayoutManager(this));
        listRecord = new ArrayList<>();

        tv_title.setText(mContext.getResources().getString(R.string.ble_device_use_record));
        rlv_use_record.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built after listRecord exists, since it is handed that list.
        recordAdapter = new BleDeviceUseRecordAdapter(R.layout.item_use_device_record, listRecord, mContext);
        rlv_use_record.setAdapter(recordAdapter);

        // The list starts empty; only notifyTokenStaleDatedEvent fills it.
        ChargingDeviceInfoRequest.getEquipPricingList(UserConfig.getToken());

    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        rlv_use_record = (RecyclerView) findViewById(R.id.rlv_use_record);
        ll_back.setOnClickListener(this);

    }

    @Subscribe
    public void notifyTokenStaleDatedEvent(TokenStaleDatedEvent tokenStaleDatedEvent) {
        if (tokenStaleDatedEvent.getCode() == 200) {
            // The generic result is round-tripped through JSON with a TypeToken to get a
            // List<EquipUseVO>.
            List<EquipUseVO> list = gson.fromJson(gson.toJson(tokenStaleDatedEvent.getResult()), new TypeToken<List<EquipUseVO>>() {
            }.getType());
            // A null or empty list leaves the rows already shown in place.
            if (list != null && list.size() > 0) {
                listRecord.clear();
                listRecord.addAll(list);
                recordAdapter.notifyDataSetChanged();
            }
        }else if (tokenStaleDatedEvent.getCode() == Constants.errorFlag) {
            //其余错误,直接提示内容
            UIUtils.showToastCenter(mContext,tokenStaleDatedEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext,mContext.getResources().getString(R.string.unknown_error));
        }
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;

        }

    }
}
