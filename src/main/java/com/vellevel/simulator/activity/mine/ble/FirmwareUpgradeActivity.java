/*
 * Shows the newest firmware release and lets the user copy its download link. initData asks the
 * server for every firmware entry. The Retrofit callback turns any outcome, success or failure,
 * into a FirmwareQueryAllEvent posted on EventBus. The subscriber then fills the version and link
 * views from the first entry of that event's result, and the copy button puts whatever link text
 * is showing on the clipboard.
 */
package com.vellevel.simulator.activity.mine.ble;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.FirmwareQueryAllEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.commonvo.FirmwareVO;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:固件升级界面
 */
public class FirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    TextView tv_title;
    LinearLayout ll_back;
    TextView tv_update_info, tv_update_version, tv_link_text, tv_copy_link, tv_check_course;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    public void initData() {
        // initData reads tv_title, so it depends on initView having assigned the views before it
        // runs.
        tv_title.setText(UIUtils.getString(R.string.firmware_upgrade));
        // The firmware releases, for the event below.
        RetrofitUtils.getInstance().firmwareQueryAll(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // Retrofit leaves body() null for unsuccessful HTTP responses, and that case is
                // reported with errorFlag, errorHint and an empty result, like a network failure,
                // so the subscriber has one error path for both.
                EventBus.getDefault().post(body != null ? new FirmwareQueryAllEvent(body.getCode(), body.getMessage(), body.getResult())
                        : new FirmwareQueryAllEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network or conversion failures post the same errorFlag event as a null body, so
                // the screen shows errorHint as a toast.
                EventBus.getDefault().post(new FirmwareQueryAllEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_update_version = (TextView) findViewById(R.id.tv_update_version);
        tv_update_info = (TextView) findViewById(R.id.tv_update_info);
        tv_link_text = (TextView) findViewById(R.id.tv_link_text);
        tv_copy_link = (TextView) findViewById(R.id.tv_copy_link);
        tv_check_course = (TextView) findViewById(R.id.tv_check_course);

        ll_back.setOnClickListener(this);
        tv_copy_link.setOnClickListener(this);
        tv_check_course.setOnClickListener(this);
    }

    /**
     * 固件查询结果
     */
    @Subscribe
    public void notifyFirmwareQueryAllEvent(final FirmwareQueryAllEvent firmwareQueryAllEvent) {
        if (firmwareQueryAllEvent.getCode() == 200) {
            // The result arrives as an untyped object, so it is serialized again with the
            // inherited gson and parsed back to get a typed List<FirmwareVO>.
            List<FirmwareVO> firmwareVOList = gson.fromJson(gson.toJson(firmwareQueryAllEvent.getResult()), new TypeToken<List<FirmwareVO>>() {
            }.getType());
            // Only the first entry is shown; a null or empty list leaves both views at their
            // layout text and shows no message.
            if (firmwareVOList != null && firmwareVOList.size() > 0) {
                FirmwareVO firmwareVO = firmwareVOList.get(0);
                tv_update_version.setText(UIUtils.getString(R.string.pedestal_upgrade) + firmwareVO.getEdition());
                tv_link_text.setText(firmwareVO.getUpgradefile());
            }

        } else if (firmwareQueryAllEvent.getCode() == Constants.errorFlag) {
            // An errorFlag code carries its own message (errorHint from the callback); any other
            // non-200 code falls through to the generic unknown-error toast below.
            UIUtils.showToastCenter(mContext, firmwareQueryAllEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_copy_link: // 复制下载地址
                // Copies the trimmed text currently in tv_link_text, which stays at the layout's
                // default until a successful query has replaced it with the upgrade file link.
                String linkText = tv_link_text.getText().toString().trim();
                StringUtils.getClipboardManager(mContext, linkText);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }
}
