/*
 * Shows a user's business card (avatar, nickname and a QR code of the user number) and shares it
 * several ways. initView binds the views and sets mContext. initData then fills the views from the
 * UserInfoVo passed as the "loginUserVO" extra, so it relies on what initView set. Tapping the
 * right-hand title view builds a VellevelShareDialog whose item callback goes to checkShareItem.
 * That method renders rl_data_view into a bitmap through getVisitingCard and then saves, posts,
 * sends or copies it. personalBean, cmCopy and shareLinkAddr are set together in initData, and the
 * dialog is only built once personalBean is non-null.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.uiview.Create2DCode;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的名片
 */

public class MeVisitingCardActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title, tv_right_view, tv_user_name;
    TextView tv_attention_count, tv_fans_count;
    ImageView iv_usericon, iv_qr_codes, iv_android_code, iv_ios_code;
    RelativeLayout rl_data_view;
    private UserInfoVo personalBean;
    private VellevelShareDialog shareDialog;
    private Context mContext;
    private Dialog loadingDialog;
    private ClipboardManager cmCopy;
    private String shareLinkAddr;
    /**
     * Suffix appended after the user number in shareLinkAddr; for user number 42 the link path
     * ends in 42/7.
     */
    private String shareLinkType = "/7";

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_visiting_card;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.my_business_card));
        tv_right_view.setText(UIUtils.getString(R.string.share));
        tv_right_view.setVisibility(View.VISIBLE);

        // Null when the extra is missing; then nothing below runs, cmCopy and shareLinkAddr stay
        // null, and onClick refuses to open the share dialog.
        personalBean = (UserInfoVo) getIntent().getSerializableExtra("loginUserVO");
        if (personalBean != null) {
            if (!TextUtils.isEmpty(personalBean.getHandImg())) {
                // An empty avatar path skips loading, leaving whatever iv_usericon shows from the
                // layout.
                GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), iv_usericon);
            }
            tv_user_name.setText(personalBean.getNickname());

            try {
                //二维码
                Bitmap logoBitmap = Create2DCode.createQRCode(personalBean.getUserNum() + "", UIUtils.dip2px(230), UIUtils.dip2px(230), null);
                iv_qr_codes.setImageBitmap(logoBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // cmCopy and shareLinkAddr are only read by the copy-link item, which can only be
            // reached once personalBean is non-null.
            cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            shareLinkAddr = "https://www.share-host.example/detailHtml/#/card/" + personalBean.getUserNum() + shareLinkType;

        }
    }

    @Override
    public void initView() {
        // Set here rather than in initData because initData reads mContext for the avatar load and
        // the clipboard lookup.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_attention_count = findViewById(R.id.tv_attention_count);
        tv_fans_count = findViewById(R.id.tv_fans_count);
        iv_usericon = findViewById(R.id.iv_usericon);
        iv_qr_codes = findViewById(R.id.iv_qr_codes);
        rl_data_view = findViewById(R.id.rl_data_view);
        iv_android_code = findViewById(R.id.iv_android_code);
        iv_ios_code = findViewById(R.id.iv_ios_code);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
    }

    /**
     * The position is the index of the item tapped in VellevelShareDialog. 0 saves the card, 1
     * publishes it as a post, 2 dispatches it as a message, 3 and 4 send it to WeChat with scene 1
     * or 2, and 5 copies the link.
     */
    private void checkShareItem(int position) {
        LogUtils.e("分享事件下标：" + position);
        switch (position) {
            case 0://保存到本地
                saveVisitingCard();
                break;
            case 1://发布动态
                // When getAccessFineLocationDialog returns false (request code 1001), the tap ends
                // here without rendering or publishing anything.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;//定位权限申请
                }
                // The card is rendered and written to a file first; an empty path means the
                // snapshot failed, so nothing is opened.
                String visitingCardUrl = getVisitingCardUrl();
                if (TextUtils.isEmpty(visitingCardUrl)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", visitingCardUrl);
                intent.putExtra("shareType", 2);
                startActivity(intent);
                break;
            case 2:
                String visitingCardUrl2 = getVisitingCardUrl();
                if (TextUtils.isEmpty(visitingCardUrl2)) {
                    return;
                }
                // The message goes out through EventBus with what = 100556, and the
                // bundle keys must match whatever handles that code. Here "shareMsgId" holds the
                // saved image path, not an id.
                Message messagePage = Message.obtain();
                messagePage.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", visitingCardUrl2);
                bundle.putString("shareText", getString(R.string.share_user_card));
                bundle.putString("shareType", "7");
                messagePage.setData(bundle);
                EventBus.getDefault().post(messagePage);
                break;
            case 3://分享到微信
                // Cases 3 and 4 differ only in the last argument to shareImageToWx; both pass a
                // fresh snapshot from getVisitingCard without saving or recycling it here.
                WRKShareUtil.getInstance().shareImageToWx(getVisitingCard(), personalBean.getNickname(), "个人名片", 1);
                break;
            case 4://分享到微信
                WRKShareUtil.getInstance().shareImageToWx(getVisitingCard(), personalBean.getNickname(), "个人名片", 2);
                break;
            case 5://复制链接
                // The clip label is null and the text is the link built in initData from the user
                // number and shareLinkType.
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    private String getVisitingCardUrl() {
        // Each call renders rl_data_view afresh, so the saved image matches the card as it is
        // currently laid out.
        Bitmap bitmap = getVisitingCard();
        String url = "";
        if (bitmap != null) {
            // The path returned by getSaveBitmap is the result, and the bitmap is recycled after
            // writing because only the file is passed on; a null snapshot returns the empty
            // string, which both callers treat as failure.
            url = Create2DCode.getSaveBitmap(bitmap, personalBean.getNickname() + "名片", 1);
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return url;
    }

    private Bitmap getVisitingCard() {
        // Draws the whole rl_data_view container, with avatar, name and QR code, into one bitmap;
        // callers check for null.
        return Create2DCode.getViewBitmap(rl_data_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // Every share item dereferences personalBean or fields set alongside it, so no
                // dialog is built without it.
                if (null == personalBean) {
                    return;
                }
                shareDialog = new VellevelShareDialog(mContext, 1);
                // A new dialog and listener are created on each tap, replacing the previous
                // shareDialog reference.
                shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int position) {
                        checkShareItem(position);
                    }
                });
                break;
        }
    }

    private void saveVisitingCard() {
        Bitmap bitmap = getVisitingCard();
        if (null != bitmap) {
            // Saved under the nickname followed by 名片; unlike getVisitingCardUrl, no path comes
            // back to check.
            Create2DCode.saveBitmap(bitmap, personalBean.getNickname() + "名片");
        }

        if (null != bitmap) {
            // Recycled once saveBitmap returns, since nothing else in this class holds this
            // snapshot.
            bitmap.recycle();
        }
    }
}
