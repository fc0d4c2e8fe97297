/*
 * Shows the signed-in user's profile summary and opens the edit-info, change-password and
 * change-phone screens from it. initView takes a LoginUserVo from the launching intent's
 * "loginUserVO" extra, and initData copies its id, nickname, avatar, signature and phone into the
 * bound views. The two @Subscribe handlers later refresh that same object and some of the views
 * from events. Each outgoing screen is handed the current loginUserVO under that same extra key,
 * so changes that arrived through events are passed on.
 */
package com.vellevel.simulator.activity.mine;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.utils.GlideLoadUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.personal_back)
    LinearLayout mPersonalBack;
    @BindView(R.id.personal_img)
    ImageView mPersonalImg;
    @BindView(R.id.personal_nickname)
    TextView mPersonalNickName;
    @BindView(R.id.personal_id)
    TextView mPersonalId;
    @BindView(R.id.persomal_tips)
    TextView mPersonalTips;
    @BindView(R.id.person_ed)
    TextView mPersonalEd;

    @BindView(R.id.personal_rl_2)
    RelativeLayout mPersonalRl2;
    @BindView(R.id.personal_rl_3)
    RelativeLayout mPersonalRl3;
    @BindView(R.id.personal_rl_4)
    RelativeLayout mPersonalRl4;
    @BindView(R.id.personal_rl_5)
    RelativeLayout mPersonalRl5;

    @BindView(R.id.personal_tv_2)
    TextView mTv2;
    @BindView(R.id.personal_tv_3)
    TextView mTv3;

    /**
     * Current profile. notifyUserInfoEvent replaces it whole and onEventRefresh changes its mobile
     * in place, so the copy handed to later screens reflects both.
     */
    private LoginUserVo loginUserVO;
    private Context mContext;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        // Needs loginUserVO to be non-null, so initView must already have read it from the intent.
        // The custom id is appended directly to the localized label string.
        mPersonalId.setText(UIUtils.getString(R.string.login_user_id) + loginUserVO.getCustomId());
        // Empty or null text fields are skipped, which leaves the layout's default content in
        // place instead of blanking it.
        if (!TextUtils.isEmpty(loginUserVO.getNickname())) {
            mPersonalNickName.setText(loginUserVO.getNickname());
        }
        if (!TextUtils.isEmpty(loginUserVO.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, loginUserVO.getHandImg(), mPersonalImg);
        }
        if (!TextUtils.isEmpty(loginUserVO.getSignature())) {
            mPersonalTips.setText(loginUserVO.getSignature());
        }
        // The mobile number passes through UIUtils.getSubPhone before display, both here and in
        // onEventRefresh.
        mTv2.setText(UIUtils.getSubPhone(loginUserVO.getMobile()));
    }

    @Override
    public void initView() {
        this.mContext = this;
        Intent intent = getIntent();
        if (null != intent) {
            // The cast expects a LoginUserVo stored under exactly this key. When the intent has no
            // such extra, the field stays null.
            loginUserVO = (LoginUserVo) intent.getSerializableExtra("loginUserVO");
        }
    }

    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        // Only events whose code is 200 change anything; all other events are ignored.
        if (event.getCode() == 200) {
            // Writing the result to JSON and parsing it back turns whatever object the event holds
            // into a LoginUserVo. The field is replaced rather than merged, and the id and phone
            // views are not refreshed here.
            loginUserVO = gson.fromJson(gson.toJson(event.getResult()), LoginUserVo.class);
            // Gson parses a null result back to null, and this check catches that case.
            if (null != loginUserVO) {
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

    /**
     * Overrides a handler declared by BaseActivity and also subscribes it to the event bus. Only
     * message code 100513 is acted on; the new number is stored on loginUserVO so that later
     * intents carry it.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // phone number changed
        if (message.what == 100513) {
            String newPhone = message.getData().getString("newPhone");
            loginUserVO.setMobile(newPhone);
            mTv2.setText(UIUtils.getSubPhone(newPhone));
        }
    }

    @OnClick({R.id.personal_back, R.id.person_ed, R.id.personal_rl_2, R.id.personal_rl_3, R.id.personal_rl_4, R.id.personal_rl_5})
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the tap is turned away with a toast and
        // nothing else runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.personal_back://返回
                finish();
                break;

            // The edit label and the second row both open the same info screen.
            case R.id.person_ed:
            case R.id.personal_rl_2:
                intent = new Intent(mContext, PersonalInfoActivity.class);
                intent.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent);
                break;
            case R.id.personal_rl_3:
                intent = new Intent(mContext, ModifyPwdActivity.class);
                intent.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent);
                break;
            case R.id.personal_rl_4:
                intent = new Intent(mContext, ModifyPhoneActivity.class);
                intent.putExtra("loginUserVO", loginUserVO);
                mContext.startActivity(intent);
                break;
            // personal_rl_5 and any id not listed above end up here and do nothing.
            default:
                break;

        }
    }
}
