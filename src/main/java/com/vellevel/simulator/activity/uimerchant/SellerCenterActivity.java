/*
 * Menu screen that routes the logged-in merchant to its management screens. initData reads the
 * UserInfoVo from the "loginUserVO" intent extra and keeps its MerchantVo. Each handled menu row
 * first calls isAuditStatus, which checks that MerchantVo's checkType and shows a toast instead of
 * navigating when it is not "2". Most rows forward the merchant id as "merchantId", the pricing
 * row forwards the whole user object, and the branch row also needs the fine-location permission.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsOrderCenterActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVIPUserManageActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVipCardListActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.devicevo.MerchantVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.utils.UIUtils;

/**
 * description：商家中心
 */
public class SellerCenterActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    RelativeLayout rl_item0;
    RelativeLayout rl_item1;
    RelativeLayout rl_item2;
    RelativeLayout rl_item3;
    RelativeLayout rl_item4;
    RelativeLayout rl_item5;
    RelativeLayout rl_item6;
    RelativeLayout rl_item7;

    private Context mContext;
    /**
     * Required extra: initData dereferences it at once, and onClick reads getMerchantVO from it
     * again to get the merchant id.
     */
    private UserInfoVo loginUserVO;
    // 店铺信息
    private MerchantVo merchantVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_center;
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_item0 = (RelativeLayout) findViewById(R.id.rl_item0);
        rl_item1 = (RelativeLayout) findViewById(R.id.rl_item1);
        rl_item2 = (RelativeLayout) findViewById(R.id.rl_item2);
        rl_item3 = (RelativeLayout) findViewById(R.id.rl_item3);
        rl_item4 = (RelativeLayout) findViewById(R.id.rl_item4);
        rl_item5 = (RelativeLayout) findViewById(R.id.rl_item5);
        rl_item6 = (RelativeLayout) findViewById(R.id.rl_item6);
        rl_item7 = (RelativeLayout) findViewById(R.id.rl_item7);
        ll_back.setOnClickListener(this);
        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        rl_item3.setOnClickListener(this);
        rl_item4.setOnClickListener(this);
        rl_item5.setOnClickListener(this);
        rl_item6.setOnClickListener(this);
        rl_item7.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.me_type_0));
        loginUserVO = (UserInfoVo) getIntent().getSerializableExtra("loginUserVO");
        // 店铺信息
        merchantVO = loginUserVO.getMerchantVO();
        // rl_item7 is hidden regardless of which user was loaded.
        rl_item7.setVisibility(View.GONE);
    }

    /**
     * 审核
     */
    private boolean isAuditStatus() {
        // Only checkType "2" returns true, with no message. "1" shows branch_information_text18
        // followed by check_type1, and any other value, such as "0", shows it followed by
        // check_type3; both of these return false, so the caller does not navigate.
        if (merchantVO.getCheckType().equals("2")) {
            return true;
        } else if (merchantVO.getCheckType().equals("1")) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text18) + UIUtils.getString(R.string.check_type1));
            return false;
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text18) + UIUtils.getString(R.string.check_type3));
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // rl_item7 has no case below, so a click on it passes through the switch without effect.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_item0:
                if (isAuditStatus()) {
                    // Branch information needs fine location. When it is not yet granted, this
                    // click only requests it with request code 1001 and does not open
                    // BranchInformationActivity.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                    } else {
                        startActivity(new Intent(mContext, BranchInformationActivity.class));
                    }
                }
                break;
            case R.id.rl_item1:
                if (isAuditStatus()) {
                    Intent intent = new Intent(mContext, PricingManagementActivity.class);
                    // PricingManagementActivity reads this extra back under the key "loginUserVO",
                    // so the two keys must match.
                    intent.putExtra("loginUserVO", loginUserVO);
                    startActivity(intent);
                }
                break;
            case R.id.rl_item2:
                if (isAuditStatus()) {
                    Intent intent2 = new Intent(mContext, InvitationCodeManageActivity.class);
                    // Each remaining row sends the same merchant id under "merchantId";
                    // MerchantAdministratorActivity, for one, falls back to 0 when that key is
                    // missing.
                    intent2.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                    startActivity(intent2);
                }
                break;
            case R.id.rl_item3:
                if (isAuditStatus()) {
                    Intent intent3 = new Intent(mContext, MerchantAdministratorActivity.class);
                    intent3.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                    startActivity(intent3);
                }
                break;
            case R.id.rl_item4:
                if (isAuditStatus()) {
                    Intent intent4 = new Intent(mContext, ShopsVIPUserManageActivity.class);
                    intent4.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                    startActivity(intent4);
                }
                break;
            case R.id.rl_item5:
                if (isAuditStatus()) {
                    Intent intent5 = new Intent(mContext, ShopsVipCardListActivity.class);
                    intent5.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                    startActivity(intent5);
                }
                break;
            case R.id.rl_item6:
                if (isAuditStatus()) {
                    Intent intent6 = new Intent(mContext, ShopsOrderCenterActivity.class);
                    intent6.putExtra("merchantId", loginUserVO.getMerchantVO().getMerchantId());
                    startActivity(intent6);
                }
                break;
        }
    }
}
