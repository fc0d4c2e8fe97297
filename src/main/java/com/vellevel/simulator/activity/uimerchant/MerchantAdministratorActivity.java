/*
 * Lists, adds and deletes the administrators of one merchant. initData reads merchantId from the
 * launching intent and requests the list. The add button opens an edit dialog whose text goes to
 * the add request, and each row's delete control asks for confirmation before sending the delete
 * request. Results arrive as EventBus events: a successful add or delete triggers a fresh list
 * request, and the list event replaces the contents of listData, which backs infoAdapter. The
 * shared loadingDialog is shown before the list and add requests and is dismissed by whichever
 * result event arrives.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.AdministratorInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.MerchantAdminAddEvent;
import com.vellevel.simulator.event.merchant.MerchantAdminDeleteEvent;
import com.vellevel.simulator.event.merchant.MerchantAdminListEvent;
import com.vellevel.simulator.model.merchantvo.MerchantAdminVo;
import com.vellevel.simulator.network.merchant.MerchantRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.GeneralEditDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MerchantAdministratorActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    RecyclerView rlv_add_administrator;

    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Taken from the "merchantId" intent extra in initData, or 0 when the extra is absent, and
     * reused for every list and add request so each reload stays on the same merchant.
     */
    private int merchantId;
    private AdministratorInfoAdapter infoAdapter;
    /**
     * Backing list handed to infoAdapter; the handlers change it in place with clear and addAll
     * and then call notifyDataSetChanged, so the same list object stays bound to the adapter.
     */
    private List<MerchantAdminVo> listData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_administrator;
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        rlv_add_administrator = (RecyclerView) findViewById(R.id.rlv_add_administrator);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.seller_center_item4));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.pricing_add));
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.text_color20));
        listData = new ArrayList<>();
        rlv_add_administrator.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new AdministratorInfoAdapter(R.layout.adapter_administrator_info, listData, mContext);
        infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detele:
                        // The position is the adapter row index, which lines up with listData
                        // because the adapter was built from it; tapping delete on the second row
                        // reads listData.get(1).
                        final MerchantAdminVo adminVo = listData.get(position);
                        final GeneralDialog generalDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.delete_administrator));
                        generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                            @Override
                            public void onCancel() {
                                generalDialog.dismiss();
                            }

                            @Override
                            public void onSure() {
                                // The administrator is taken when the delete is tapped, so a list
                                // reload while the dialog is open does not change which one is deleted.
                                MerchantRequest.getMerchantAdminDelete(adminVo.getAid());
                                generalDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        rlv_add_administrator.setAdapter(infoAdapter);
    }

    @Override
    public void initData() {
        merchantId = getIntent().getIntExtra("merchantId", 0);
        // Shown only if it is not already showing; notifyMerchantAdminListEvent dismisses it when
        // the result comes back.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MerchantRequest.getMerchantAdminList(merchantId);
    }

    @Subscribe
    public void notifyMerchantAdminAddEvent(MerchantAdminAddEvent merchantAdminAddEvent) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 200 counts as success: the whole list is requested again so the new administrator
        // appears, rather than a row being inserted locally. Any other code, Constants.errorFlag
        // included, shows the event's own message.
        if (merchantAdminAddEvent.getCode() == 200) {
            MerchantRequest.getMerchantAdminList(merchantId);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_administrator_succeed));
        } else if (merchantAdminAddEvent.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, merchantAdminAddEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, merchantAdminAddEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyMerchantAdminDeteleEvent(MerchantAdminDeleteEvent merchantAdminDeleteEvent) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success the list is reloaded from the server instead of the row being removed
        // locally, so listData mirrors the server's answer.
        if (merchantAdminDeleteEvent.getCode() == 200) {
            MerchantRequest.getMerchantAdminList(merchantId);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.delete_administrator_succeed));
        } else if (merchantAdminDeleteEvent.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, merchantAdminDeleteEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, merchantAdminDeleteEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyMerchantAdminListEvent(MerchantAdminListEvent merchantAdminListEvent) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (merchantAdminListEvent.getCode() == 200) {
            // The untyped result is serialized with gson and parsed back with a TypeToken, which
            // turns it into a List<MerchantAdminVo>.
            String json = gson.toJson(merchantAdminListEvent.getResult());
            Type type = new TypeToken<List<MerchantAdminVo>>() {
            }.getType();
            List<MerchantAdminVo> listVOs = gson.fromJson(json, type);
            // Cleared before the null and size check, so a null or empty result empties the
            // screen; a result of 3 administrators leaves exactly those 3 rows.
            listData.clear();
            if (null != listVOs && listVOs.size() > 0) {
                listData.addAll(listVOs);
            }
            infoAdapter.notifyDataSetChanged();
        } else if (merchantAdminListEvent.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, merchantAdminListEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, merchantAdminListEvent.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // The string the dialog hands to onSure is sent as-is, with merchantId, to the add
                // request, and notifyMerchantAdminAddEvent later dismisses the loading dialog
                // shown here.
                GeneralEditDialog generalEditDialog = new GeneralEditDialog(mContext, 1, UIUtils.getString(R.string.input_administrator_phone));
                generalEditDialog.setGeneral(new GeneralEditDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSure(final String name) {
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        MerchantRequest.getMerchantAdminAdd(merchantId, name);
                    }
                });
                break;
        }
    }
}
