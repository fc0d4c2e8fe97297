/*
 * Collects a user's merchant application details, or shows where an existing application stands,
 * depending on the merchant check type held in the logged-in user's data. initView binds the views
 * and sets mContext, and initData then reads the user object from the launching intent and calls
 * initViewData, so initView must run first. initViewData picks between an editable form and a
 * status panel from checkType. Taps in onClick either check the form and pass it to the licence
 * upload screen, or send a cancel request whose reply comes back through the EventBus subscriber.
 * A UserInfoEvent replaces the stored user and redraws the screen.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.CancelCheckMerchantEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.merchant.MerchantRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import com.lljjcoder.citypickerview.widget.CityPicker;

/**
 * One activity serves both first-time entry and later edits, with isUpdateFlag telling the two
 * apart when the form is submitted or cancelled.
 */
public class CommerciaTenantEditInfoActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title, tv_next, tv_update, tv_cancel, tv_cancel1, tv_complete_information, tv_check_type, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6, tv_text7, tv_text8;
    private Context mContext;
    private Dialog loadingDialog;
    RelativeLayout rl_city_item;
    EditText et_abbreviation, et_service_tel, et_name, et_identity_card, et_phone, et_email, et_bank_name, et_bank_account;
    /**
     * Hold the trimmed form values, each filled in only as the submit check reaches that field.
     */
    private String merchantName, phone, linkman, identityNumber, linkPhone, linkEmail, bankBreach, bankNumber;
    LinearLayout ll_edit_view, ll_check_type, ll_edit_info, ll_cancel_view;
    ImageView iv_check_type_img;
    private UserInfoVo loginUserVO;
    /**
     * Stays "-1", which shows the empty edit form, until a merchant record with a non-empty check
     * type overwrites it in initViewData.
     */
    private String checkType = "-1";
    private boolean isUpdateFlag = false;//默认false，表示新建操作   true表示更新操作

    @Override
    public int getLayoutId() {
        return R.layout.activity_commercia_tenant_edit_info;
    }

    @Override
    public void initData() {
        tv_title.setText(mContext.getResources().getString(R.string.setting_commercia_tenant));
        loginUserVO = (UserInfoVo) getIntent().getSerializableExtra("loginUserVO");
        // The same dialog instance is shown before each cancel request and dismissed in
        // notifyCancelCheckMerchantEvent.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initViewData();
    }

    @Override
    public void initView() {
        // mContext is assigned here rather than in initData, which depends on it having been set
        // already.
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        rl_city_item = findViewById(R.id.rl_city_item);
        et_abbreviation = findViewById(R.id.et_abbreviation);
        et_service_tel = findViewById(R.id.et_service_tel);
        et_name = findViewById(R.id.et_name);
        et_identity_card = findViewById(R.id.et_identity_card);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        et_bank_name = findViewById(R.id.et_bank_name);
        et_bank_account = findViewById(R.id.et_bank_account);
        tv_next = findViewById(R.id.tv_next);

        ll_edit_view = findViewById(R.id.ll_edit_view);
        ll_check_type = findViewById(R.id.ll_check_type);
        iv_check_type_img = findViewById(R.id.iv_check_type_img);
        tv_check_type = findViewById(R.id.tv_check_type);
        tv_complete_information = findViewById(R.id.tv_complete_information);

        ll_edit_info = findViewById(R.id.ll_edit_info);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text3 = findViewById(R.id.tv_text3);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_text5 = findViewById(R.id.tv_text5);
        tv_text6 = findViewById(R.id.tv_text6);
        tv_text7 = findViewById(R.id.tv_text7);
        tv_text8 = findViewById(R.id.tv_text8);
        ll_cancel_view = findViewById(R.id.ll_cancel_view);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel1 = findViewById(R.id.tv_cancel1);

        tv_update = findViewById(R.id.tv_update);
        // Every clickable view routes to the one onClick switch below, so a new button also needs
        // a case there.
        ll_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        rl_city_item.setOnClickListener(this);

        tv_cancel.setOnClickListener(this);
        tv_cancel1.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_complete_information.setOnClickListener(this);
    }

    @Subscribe
    public void notifyCancelCheckMerchantEvent(CancelCheckMerchantEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only code 200 counts as success, and it closes the screen; any other code shows the
        // server message and leaves the screen open so the user can retry.
        if (event.getCode() == 200) {
            // On success, the Message is posted on EventBus before finish().
            Message msg = new Message();
            msg.what = 100516;
            EventBus.getDefault().post(msg);
            UIUtils.showToastCenter(mContext, "取消商家审核成功");
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        if (event.getCode() == 200) {
            // The result is serialised to JSON and parsed back so that Gson builds a typed
            // UserInfoVo from whatever object the event carries.
            loginUserVO = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            if (loginUserVO.getMerchantVO() != null) {
                initViewData();
            }
        }
    }

    /**
     * 加载数据
     */
    private void initViewData() {
        // checkType is updated only when the merchant record has a non-empty value. A missing
        // record or an empty value keeps the previous one, for example "-1" on first load.
        if (loginUserVO.getMerchantVO() != null && !TextUtils.isEmpty(loginUserVO.getMerchantVO().getCheckType())) {
            checkType = loginUserVO.getMerchantVO().getCheckType();
        }
        // Any value other than "-1" can only have come from a merchant record, which is why the
        // branches below read getMerchantVO() without a null check.
        if (checkType.equals("-1")) {
            ll_edit_view.setVisibility(View.VISIBLE);
            ll_check_type.setVisibility(View.GONE);
        } else {
            ll_check_type.setVisibility(View.VISIBLE);
            ll_edit_view.setVisibility(View.GONE);
            // "1" shows the submitted details read-only with the cancel controls. "2" and "3" show
            // a status image and text, and only "2" offers the completion button. Any other value
            // shows the status panel without changing its contents.
            if (checkType.equals("1")) {
                ll_edit_info.setVisibility(View.VISIBLE);
                ll_cancel_view.setVisibility(View.VISIBLE);
                tv_text1.setText(loginUserVO.getMerchantVO().getMerchantName());
                tv_text2.setText(loginUserVO.getMerchantVO().getPhone());
                tv_text3.setText(loginUserVO.getMerchantVO().getLinkman());
                tv_text4.setText(loginUserVO.getMerchantVO().getIdentityNumber());
                tv_text5.setText(loginUserVO.getMerchantVO().getLinkPhone());
                tv_text6.setText(loginUserVO.getMerchantVO().getLinkEmail());
                tv_text7.setText(loginUserVO.getMerchantVO().getBankBreach());
                tv_text8.setText(loginUserVO.getMerchantVO().getBankNumber());
            } else if (checkType.equals("2")) {
                iv_check_type_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_examine_on));
                tv_check_type.setText(UIUtils.getString(R.string.check_type2));
                ll_cancel_view.setVisibility(View.GONE);
                tv_complete_information.setVisibility(View.VISIBLE);
            } else if (checkType.equals("3")) {
                iv_check_type_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_examine_off));
                tv_check_type.setText(UIUtils.getString(R.string.check_type3));
                ll_cancel_view.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Checks the eight fields in screen order and stops at the first empty one. Trimming
            // means a field holding only spaces also fails, and the toast joins the "input" prompt
            // with that field's label.
            case R.id.tv_next:
                merchantName = et_abbreviation.getText().toString().trim();
                if (TextUtils.isEmpty(merchantName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_abbreviation));
                    return;
                }
                phone = et_service_tel.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_service_tel));
                    return;
                }
                linkman = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(linkman)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_name));
                    return;
                }
                identityNumber = et_identity_card.getText().toString().trim();
                if (TextUtils.isEmpty(identityNumber)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_identity_card));
                    return;
                }
                linkPhone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(linkPhone)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_phone));
                    return;
                }
                linkEmail = et_email.getText().toString().trim();
                if (TextUtils.isEmpty(linkEmail)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_email));
                    return;
                }
                bankBreach = et_bank_name.getText().toString().trim();
                if (TextUtils.isEmpty(bankBreach)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_bank_name));
                    return;
                }
                bankNumber = et_bank_account.getText().toString().trim();
                if (TextUtils.isEmpty(bankNumber)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.commercia_tenant_bank_account));
                    return;
                }

                // Hands the values to the licence upload screen without closing this one, so going
                // back there returns to the filled form.
                Intent intent = new Intent(mContext, CommerciaTenantUploadLicenseActivity.class);
                intent.putExtra("merchantName", merchantName);
                intent.putExtra("phone", phone);
                intent.putExtra("linkman", linkman);
                intent.putExtra("identityNumber", identityNumber);
                intent.putExtra("linkPhone", linkPhone);
                intent.putExtra("linkEmail", linkEmail);
                intent.putExtra("bankBreach", bankBreach);
                intent.putExtra("bankNumber", bankNumber);
                intent.putExtra("isUpdateFlag", isUpdateFlag);
                // In update mode the existing licence and identity images and the merchant id from
                // the stored record are forwarded too, so the next screen receives the saved
                // record's identifiers along with the edited text.
                if (isUpdateFlag) {
                    intent.putExtra("businessLicense", loginUserVO.getMerchantVO().getBusinessLicense());
                    intent.putExtra("identityOn", loginUserVO.getMerchantVO().getIdentityOn());
                    intent.putExtra("identityUp", loginUserVO.getMerchantVO().getIdentityUp());
                    intent.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                }
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                // In update mode, cancel asks the server to withdraw the merchant application and
                // waits for notifyCancelCheckMerchantEvent to close the screen. In create mode
                // nothing has been sent yet, so the screen simply closes.
                if (isUpdateFlag) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    MerchantRequest.getCancelCheckMerchant(loginUserVO.getMerchantVO().getMerchantId());
                } else {
                    finish();
                }
                break;
            // The cancel control on the status panel always sends the withdrawal request, whatever
            // the mode.
            case R.id.tv_cancel1:
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                MerchantRequest.getCancelCheckMerchant(loginUserVO.getMerchantVO().getMerchantId());
                break;
            case R.id.tv_update:
                // Setting the flag here is what makes the next submit and cancel act on the
                // existing record. The flag is never reset to false within this activity.
                isUpdateFlag = true;
                ll_edit_view.setVisibility(View.VISIBLE);
                ll_check_type.setVisibility(View.GONE);
                // Prefills the form from the stored record so that an edit starts from the
                // submitted values.
                et_abbreviation.setText(loginUserVO.getMerchantVO().getMerchantName());
                et_service_tel.setText(loginUserVO.getMerchantVO().getPhone());
                et_name.setText(loginUserVO.getMerchantVO().getLinkman());
                et_identity_card.setText(loginUserVO.getMerchantVO().getIdentityNumber());
                et_phone.setText(loginUserVO.getMerchantVO().getLinkPhone());
                et_email.setText(loginUserVO.getMerchantVO().getLinkEmail());
                et_bank_name.setText(loginUserVO.getMerchantVO().getBankBreach());
                et_bank_account.setText(loginUserVO.getMerchantVO().getBankNumber());
                break;
            case R.id.tv_complete_information:
                // When the shop check type is "2", a toast is shown and nothing else happens.
                if (loginUserVO.getMerchantVO().getShopCheckType().equals("2")) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.seller_center_item1) + UIUtils.getString(R.string.check_type1));
                    return;
                }
                //第一步判断是否有定位权限
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 asks for fine location only. On this tap the branch screen
                    // opens only when permission was already granted, so a later tap after
                    // granting is what opens it.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                } else {
                    startActivity(new Intent(mContext, BranchInformationActivity.class));
                    // This screen finishes after launching the branch screen, so going back from
                    // there skips it.
                    finish();
                }
                break;
            case R.id.rl_city_item:
                // The keyboard is hidden first so that it does not cover the wheel picker opened
                // next.
                hideSoftInput();
                selectCity();
                break;

        }
    }

    /**
     * 选择商家所在地区
     */
    private void selectCity() {
        // Builds a three-level province, city and district wheel picker with cyclic wheels, five
        // visible rows and a preset starting region.
        CityPicker mAddressPicker = new CityPicker.Builder(this).textSize(14)
                .title("选择地区").titleBackgroundColor("#FFFFFF").confirmTextColor("#1890FF").cancelTextColor("#1890FF")
                .province("广东省").city("深圳市").district("南山区").textColor(Color.parseColor("#000000"))
                .provinceCyclic(true).cityCyclic(true).districtCyclic(true).visibleItemsCount(5).itemPadding(25).onlyShowProvinceAndCity(false).build();
        mAddressPicker.show();
        // The listener is registered after show(). The selection arrives as a varargs array, and
        // four entries are read from it into local variables.
        mAddressPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String mProvince = citySelected[0];
                String mCity = citySelected[1];
                String mCounty = citySelected[2];
                String mTown = citySelected[3];
            }
        });

    }


}
