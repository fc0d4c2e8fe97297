/*
 * Displays the signed-in user's profile and routes to editing screens. initData fills the header
 * from the LoginUserVo passed as the loginUserVO extra. That same object is kept in loginUserVO
 * and forwarded to each screen opened from here. Two subscriber methods keep it current. A
 * UserInfoEvent with code 200 replaces it with the server copy and refreshes name, avatar and
 * signature. A Message with what 100513 writes a new mobile number into it.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.setting.ModifyPhoneActivity;
import com.vellevel.simulator.activity.mine.setting.ModifyPwdActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;

import org.greenrobot.eventbus.Subscribe;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    LinearLayout mPersonalBack;
    ImageView mPersonalImg;
    TextView mPersonalNickName;
    TextView mPersonalId;
    TextView mPersonalTips;
    TextView mPersonalEd;
    RelativeLayout mPersonalRl2;
    RelativeLayout mPersonalRl3;
    RelativeLayout mPersonalRl4;
    RelativeLayout mPersonalRl5;
    TextView mTv2;
    TextView mTv3;
    /**
     * Shared profile state: set from the intent, replaced by UserInfoEvent, updated by
     * onEventRefresh, and passed as an extra to PersonalInfoActivity, ModifyPwdActivity and
     * ModifyPhoneActivity.
     */
    private LoginUserVo loginUserVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            loginUserVO = (LoginUserVo) intent.getSerializableExtra("loginUserVO");
        }
        // The extra must be present: getUserNum is called on loginUserVO without a null check, so
        // a missing extra throws here.
        mPersonalId.setText(UIUtils.getString(R.string.login_user_id) + loginUserVO.getUserNum());
        // Nickname, avatar and signature are applied only when non-empty, so the layout's defaults
        // stay for blank fields.
        if (!TextUtils.isEmpty(loginUserVO.getNickname())) {
            mPersonalNickName.setText(loginUserVO.getNickname());
        }
        if (!TextUtils.isEmpty(loginUserVO.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, loginUserVO.getHandImg(), mPersonalImg);
        }
        if (!TextUtils.isEmpty(loginUserVO.getSignature())) {
            mPersonalTips.setText(loginUserVO.getSignature());
        }
        // The phone number is shown through UIUtils.getSubPhone rather than raw.
        mTv2.setText(UIUtils.getSubPhone(loginUserVO.getMobile()));
    }

    @Override
    public void initView() {
        mContext = this;

        mPersonalBack = (LinearLayout) findViewById(R.id.personal_back);
        mPersonalImg = (ImageView) findViewById(R.id.personal_img);
        mPersonalNickName = (TextView) findViewById(R.id.personal_nickname);
        mPersonalId = (TextView) findViewById(R.id.personal_id);
        mPersonalTips = (TextView) findViewById(R.id.persomal_tips);
        mPersonalEd = (TextView) findViewById(R.id.person_ed);
        mPersonalRl2 = (RelativeLayout) findViewById(R.id.personal_rl_2);
        mPersonalRl3 = (RelativeLayout) findViewById(R.id.personal_rl_3);
        mPersonalRl4 = (RelativeLayout) findViewById(R.id.personal_rl_4);
        mPersonalRl5 = (RelativeLayout) findViewById(R.id.personal_rl_5);
        mTv2 = (TextView) findViewById(R.id.personal_tv_2);
        mTv3 = (TextView) findViewById(R.id.personal_tv_3);

        mPersonalBack.setOnClickListener(this);
        mPersonalEd.setOnClickListener(this);
        mPersonalRl2.setOnClickListener(this);
        mPersonalRl3.setOnClickListener(this);
        mPersonalRl4.setOnClickListener(this);
        // personal_rl_5 gets this listener but has no case in onClick, so a tap on it only passes
        // through the fast-click check.
        mPersonalRl5.setOnClickListener(this);
    }

    /**
     * 用户信息事件
     */
    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        if (event.getCode() == 200) {
            // loginUserVO is replaced before the null check, so later clicks forward the parsed
            // object. The phone line is not refreshed here.
            loginUserVO = gson.fromJson(gson.toJson(event.getResult()), LoginUserVo.class);
            if (loginUserVO != null) {
                if (!TextUtils.isEmpty(loginUserVO.getNickname())) {
                    mPersonalNickName.setText(loginUserVO.getNickname());
                }
                if (!TextUtils.isEmpty(loginUserVO.getHandImg())) {
                    GlideLoadUtils.getInstance().glideLoad(mContext, loginUserVO.getHandImg(), mPersonalImg);
                }
                if (!TextUtils.isEmpty(loginUserVO.getSignature())) {
                    mPersonalTips.setText(loginUserVO.getSignature());
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false the tap is dropped with a toast before any
        // navigation.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.personal_back:
                finish();
                break;
            // personal_rl_2 and person_ed both open PersonalInfoActivity with the same extra.
            case R.id.personal_rl_2:
                Intent intent2 = new Intent(mContext, PersonalInfoActivity.class);
                //传递参数
                intent2.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent2);
                break;
            case R.id.personal_rl_3:
                //修改密码
                Intent intent3 = new Intent(mContext, ModifyPwdActivity.class);
                //传递参数
                intent3.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent3);
                break;
            case R.id.personal_rl_4:
                //修改手机号
                Intent intent4 = new Intent(mContext, ModifyPhoneActivity.class);
                //传递参数
                intent4.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent4);
                break;
            case R.id.person_ed:
                Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                //传递参数
                intent.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * 修改手机号通知
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        String newPhone = "";
        // Only what == 100513 is acted on; other messages leave state unchanged. The new number is
        // written into loginUserVO as well as the label, so screens opened later receive it.
        if (msg.what == 100513) {
            newPhone = msg.getData().getString("newPhone");
            loginUserVO.setMobile(newPhone);
            mTv2.setText(UIUtils.getSubPhone(newPhone));
        }

    }
}
