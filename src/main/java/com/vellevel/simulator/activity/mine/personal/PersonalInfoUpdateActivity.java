/*
 * Lets the user edit a single text field of a user profile, chosen by an "updateType" intent
 * extra, and submits the change. initView binds the views and listeners, and initData must run
 * after it because it uses mContext and those views. initData reads the starting value, length
 * limit and profile object from the intent, then keeps a remaining-characters counter in sync
 * while the user types. Tapping the right-hand title button validates the trimmed text, writes it
 * into the profile object and starts a request with a loading indicator. The indicator is
 * dismissed when a UserInfoUpdateEvent arrives, and the screen closes only if that event carries
 * code 200.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.UIUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoUpdateActivity extends BaseWhiteActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private EditText edt_update_value;
    private TextView tv_title, tv_right_view, tv_max_value;
    private ImageView iv_delete;
    private Context mContext;
    /**
     * Defaults to 101 when the extra is absent, which the save path treats as a nickname edit.
     */
    private int updateType;
    private String updateTitle;
    private String updateValue;
    private int maxValue;
    private UserInfoVo personalBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_update;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        updateType = intent.getIntExtra("updateType", 101);
        updateTitle = intent.getStringExtra("updateTitle");
        updateValue = intent.getStringExtra("updateValue");
        // Maximum length in Java chars; defaults to 20 when the extra is absent.
        maxValue = intent.getIntExtra("maxValue", 20);
        personalBean = (UserInfoVo) intent.getSerializableExtra("personalBean");
        tv_title.setText(updateTitle);
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(mContext.getResources().getString(R.string.record_finish));
        // The text is set before the watcher is attached, so the counter below is filled in by
        // hand instead of by afterTextChanged.
        edt_update_value.setText(updateValue);
        if (!TextUtils.isEmpty(updateValue)) {
            // Clamps the counter so it never goes negative: with a limit of 20 and a 25-char
            // starting value it shows "0", and with a 5-char value it shows "15".
            if (maxValue > updateValue.length()) {
                tv_max_value.setText(maxValue - updateValue.length() + "");
            } else {
                tv_max_value.setText("0");
            }
        } else {
            tv_max_value.setText(maxValue + "");
        }
        edt_update_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content.length() > maxValue) {
                    tv_max_value.setText("0");
                    // Truncating calls setText, which re-enters afterTextChanged with exactly
                    // maxValue chars; that pass takes the final else branch and shows "0".
                    content = content.substring(0,maxValue);
                    edt_update_value.setText(content);
                    // Resetting the text moves the cursor, so it is placed again through the base
                    // class helper.
                    setSelection(edt_update_value);
                } else if(maxValue > content.length()){
                    tv_max_value.setText((maxValue - content.length()) + "");
                } else {
                    tv_max_value.setText("0");
                }
            }
        });
    }
    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        edt_update_value = findViewById(R.id.edt_update_value);
        iv_delete = findViewById(R.id.iv_delete);
        tv_max_value = findViewById(R.id.tv_max_value);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Subscribe
    public void notifyUserInfoUpdateEvent(UserInfoUpdateEvent userInfoUpdateEvent) {
        dismissLoading();
        // On any code other than 200 the loading indicator is still dismissed, but the screen
        // stays open so the user can retry.
        if (userInfoUpdateEvent.getCode() == 200) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // Trimming means a value made only of spaces counts as empty and is rejected with
                // the field's hint as the toast message.
                updateValue = edt_update_value.getText().toString().trim();
                if (TextUtils.isEmpty(updateValue)) {
                    UIUtils.getToastCenter(edt_update_value.getHint().toString());
                    return;
                }
                if (updateValue.length() > maxValue) {
                    UIUtils.getToastCenter(mContext.getResources().getString(R.string.text_max_length, maxValue));
                    return;
                }
                // Only 101, 104 and 105 change a field here; any other type leaves the profile
                // object unchanged but still sends the request with the value and type.
                if (updateType == 101) {
                    personalBean.setNickname(updateValue);
                } else if (updateType == 104) {
                    personalBean.setCity(updateValue);
                } else if (updateType == 105) {
                    personalBean.setSignature(updateValue);
                }
                // The loading indicator stays up until notifyUserInfoUpdateEvent dismisses it.
                showLoading();
                PersonalInfoRequest.getUserInfoUpdate(personalBean, updateValue,updateType);
                break;
            case R.id.iv_delete:
                edt_update_value.setText("");
                break;
            default:
                break;
        }
    }

    private int getChineseCount(String string) {
        int count = 0;
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(string);
        // The pattern has no groups, so groupCount() is 0 and the inner loop adds one per match.
        // This makes the result the number of characters in that Unicode range, so "ab中文" gives 2.
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }
    public void setChineseLimit(final EditText editText, final int number) {
        InputFilter[] filterArr = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                //中文字符按两个长度计算，超出限制时拒绝输入
                int destCount = dest.toString().length() + getChineseCount(dest.toString());
                // Each character in the range counts twice. For example, if dest is "中a" (3) and
                // source is "文" (2), the total is 5, so with a limit of 4 the input is dropped by
                // returning an empty string.
                int sourceCount = source.toString().length() + getChineseCount(source.toString());
                if (destCount + sourceCount > number) {
                    return "";
                }
                return source;
            }
        }};
        editText.setFilters(filterArr);
    }
}
