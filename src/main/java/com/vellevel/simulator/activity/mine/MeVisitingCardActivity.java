/*
 * Shows the user's business card: the avatar, the nickname and a QR code that encodes the
 * account's mobile value. initView runs first. It stores the context, sets the title and the
 * visible share label, and reads the LoginUserVo passed in the "loginUserVO" intent extra.
 * initData then fills the bound views from that object, so it depends on initView having already
 * run. The back view closes the screen.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.utils.GlideLoadUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.Create2DCode;
import com.vellevel.simulator.widget.uiview.DialogUtils;

/**
 * function: 我的名片
 */
public class MeVisitingCardActivity extends BaseActivity {
    /**
     * These views are assigned by MeVisitingCardActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_view)
    TextView tv_right_view;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.iv_usericon)
    ImageView iv_usericon;
    @BindView(R.id.iv_qr_codes)
    ImageView iv_qr_codes;
    /**
     * Set in initView; initData passes it to Glide, so initView must run first.
     */
    private Context mContext;
    private Dialog loadingDialog;
    private Bitmap qrCodeBitmap;
    /**
     * The user whose card is shown, taken from the intent. When it is null, initData leaves every
     * view as the layout defines it.
     */
    private LoginUserVo personalBean;

    @Override
    public void initData() {
        if (personalBean != null) {
            // The avatar is requested only for a non-empty image URL; otherwise the layout's
            // default image stays.
            if (!TextUtils.isEmpty(personalBean.getHandImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), iv_usericon);
            }
            tv_user_name.setText(personalBean.getNickname());
            try {
                // The QR code is a 230dp square converted to pixels. Any exception while encoding
                // is caught, so the image stays empty and the screen stays open.
                qrCodeBitmap = Create2DCode.createQRCode(personalBean.getMobile(), UIUtils.dip2px(230), UIUtils.dip2px(230), null);
                iv_qr_codes.setImageBitmap(qrCodeBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        tv_title.setText(UIUtils.getString(R.string.my_business_card));
        tv_right_view.setText(UIUtils.getString(R.string.share));
        tv_right_view.setVisibility(View.VISIBLE);
        // The cast yields null if the extra is absent, and initData then skips filling the card.
        personalBean = (LoginUserVo) getIntent().getSerializableExtra("loginUserVO");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_visiting_card;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                MeVisitingCardActivity.this.finish();
                break;
            case R.id.tv_right_view:
                break;
        }

    }
}
