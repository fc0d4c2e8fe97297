/*
 * Shows the merchant invitation screen with two actions: checking for partner invitations and
 * sharing an invite link. Tapping tv_invitation shows the loading dialog and sends
 * MineRequest.getInvitionByUser with code 105. The reply arrives in notifyInvitionByUserEvent,
 * which dismisses the dialog and then opens InvitationPartnershipActivity or shows a toast. The
 * share icon and iv_img4 build an InvitationRegisterDialog whose item callback either shares
 * shareLinkAddr or copies it to the clipboard.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.InvitionByUserEvent;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.InvitationRegisterDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商家中心邀请有奖
 */
public class MeInvitationActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Dialog loadingDialog;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    ImageView iv_img4;
    RelativeLayout rlv_data_view;
    TextView tv_invitation;//邀请合作伙伴

    /**
     * Kept so a second tap does nothing while a dialog is already showing.
     */
    private InvitationRegisterDialog registerDialog;

    //分享第三方连接地址
    private String shareLinkAddr;


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_invitation;
    }

    @Override
    public void initData() {
        // Uses mContext and views set in initView, so initView must run first.
        tv_title.setText(UIUtils.getString(R.string.me_type_4));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.share_icon));

        shareLinkAddr = "https://www.invite-share.example/detailHtml/#/invite/";

    }

    @Override
    public void initView() {
        mContext = MeInvitationActivity.this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);

        iv_img4 = findViewById(R.id.iv_img4);
        rlv_data_view = findViewById(R.id.rlv_data_view);
        tv_invitation = findViewById(R.id.tv_invitation);
        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        iv_img4.setOnClickListener(this);
        tv_invitation.setOnClickListener(this);
    }

    /**
     * 是否有邀请合作伙伴
     *
     * @param item
     */
    @Subscribe
    public void notifyInvitionByUserEvent(InvitionByUserEvent item) {
        // The loading dialog shown in onClick is dismissed first, whatever the result.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only code 200 counts as success; for any other code the event's own message is shown as
        // a toast.
        if (item.getCode() == 200) {
            // Handles only event code 105, the code this screen passes to getInvitionByUser; any
            // other event code is ignored here.
            if (item.getEventCode() == 105) {
                // The untyped result is turned back into JSON with gson and parsed as a list of
                // MerchantInvitationVO.
                List<MerchantInvitationVO> merchantInvitationList = gson.fromJson(gson.toJson(item.getResult()), new TypeToken<List<MerchantInvitationVO>>() {}.getType());
                // A non-empty list opens the partnership screen; a null or empty list shows the
                // no-partnership toast.
                if (merchantInvitationList != null && merchantInvitationList.size() > 0) {
                    Intent itent = new Intent(mContext, InvitationPartnershipActivity.class);
                    startActivity(itent);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_partnership_invitation));
                }

            }
        } else {
            UIUtils.showToastCenter(mContext, item.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_invitation:
                // Shown before the request; notifyInvitionByUserEvent hides it when the reply
                // arrives.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                MineRequest.getInvitionByUser(105, 0, 0);
                break;
            case R.id.iv_right_view:
            case R.id.iv_img4:
                // Returns early when an earlier dialog is still showing, so no second one is
                // created.
                if (registerDialog != null && registerDialog.isShowing()) {
                    return;
                }
                registerDialog = new InvitationRegisterDialog(mContext);
                registerDialog.setClickShareItem(new InvitationRegisterDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int Position) {
                        // Position 0 shares the link with a fixed title and description through
                        // WRKShareUtil; position 1 copies it to the clipboard and confirms with a
                        // toast; any other position does nothing.
                        switch (Position) {
                            case 0:
                                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "RACEHUB好友邀请", "RACEHUB免费体验券", "", 1);
                                break;
                            case 1:
                                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                                break;
                        }

                    }
                });
                break;
        }
    }

    /**
     * QQ 分享
     */
    private void QQShareInfo() {
    }
}
