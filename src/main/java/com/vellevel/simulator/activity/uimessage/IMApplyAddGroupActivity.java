/*
 * Lets the user submit a request to join one group, using the group number, group id and join mode
 * taken from the launching Intent. It asks for the user's joined-group count on start and allows
 * submit only once that count has arrived and is under 10, and only with a non-empty reason. In
 * mode 1 the request goes through IMGroupRequest, and the result comes back as an
 * IMGroupApplyUserEvent on the EventBus. Any other mode joins directly through the Tencent IM
 * SDK's V2TIMManager. Both success paths post a Message with what 100576 and close the screen.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMGroupApplyUserEvent;
import com.vellevel.simulator.event.message.IMGroupJoinCountEvent;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

public class IMApplyAddGroupActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;
    LinearLayout ll_back;
    TextView tv_title;
    EditText edt_add_reason;
    private TextView tv_applyadd;
    TextView tv_group_count;
    private String groupNum;
    private String addReason;

    private int groupId;
    /**
     * -1 marks the joined count as not yet known; onClick rejects submit with the limit toast
     * until notifyIMGroupJoinCountEvent stores a real value.
     */
    private int groupCount = -1;
    /**
     * 1 sends submit through the server request; any other value joins through the IM SDK.
     * Overwritten from the Intent extra in initView.
     */
    private int addGroupType = 1;
    private int status = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imapply_add_group;
    }

    @Override
    public void initData() {
        // groupCount stays -1, which blocks submit, until an IMGroupJoinCountEvent with code 200
        // and a result arrives.
        IMGroupRequest.getIMGroupJoinCount();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        edt_add_reason = findViewById(R.id.edt_add_reason);
        tv_group_count = findViewById(R.id.tv_group_count);
        tv_applyadd = findViewById(R.id.tv_applyadd);

        ll_back.setOnClickListener(this);
        tv_applyadd.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.submit_applications));
        groupNum = getIntent().getStringExtra("groupNum");
        groupId = getIntent().getIntExtra("groupId", 0);
        addGroupType = getIntent().getIntExtra("addGroupType", 1);
        // Shows 0 only as a placeholder; groupCount itself is still -1, so a submit at this point
        // is still rejected.
        tv_group_count.setText(mContext.getResources().getString(R.string.add_group_count, 0));
    }

    @Subscribe
    public void notifyIMGroupApplyUserEvent(IMGroupApplyUserEvent event) {
        // The dialog is dismissed only if it is showing, so this works whether or not submit had
        // shown it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            Message message = Message.obtain();
            message.obj = groupNum;
            // The group number rides in obj; the SDK-join success path posts the same what value
            // with no obj.
            message.what = 100576;
            EventBus.getDefault().post(message);

            finish();
        } else {
            UIUtils.showToastSafe(UIUtils.getString(R.string.add_group_fail));
        }
    }

    @Subscribe
    public void notifyIMGroupJoinCountEvent(IMGroupJoinCountEvent event) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (null != event.getResult()) {
                // The result is unboxed as a double and truncated to int, so 3.0 becomes 3. A null
                // result leaves the count at -1.
                groupCount = (int) ((double) event.getResult());
                tv_group_count.setText(mContext.getResources().getString(R.string.add_group_count, groupCount));
            }

        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false the tap is dropped with a toast, so a quick double tap
        // cannot send two requests.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_applyadd:
                // Only counts 0 to 9 pass. Both -1 (count not loaded yet) and 10 or more get the
                // limit toast; for example 9 proceeds and 10 is rejected.
                if (groupCount < 10 && groupCount >= 0) {
                    addReason = edt_add_reason.getText().toString().trim();

                    // The text is trimmed first, so a reason of only spaces counts as empty.
                    if (TextUtils.isEmpty(addReason)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.add_reason));
                        return;
                    }
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    if (addGroupType == 1) {
                        // The reason is also kept in a static AppConfig field, and the request
                        // reads it from there.
                        AppConfig.IMGroupAddReason = addReason;
                        IMGroupRequest.getIMGroupApplyUser(groupNum, AppConfig.IMGroupAddReason, UserConfig.getImUserNum());
                    } else {
                        addJoinGroup(groupId, groupNum, addReason);
                    }
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.add_group_number_max_10));
                }
                break;
        }
    }

    private void addJoinGroup(int groupId, String groupNum, String addReason) {
        // Both callbacks dismiss the loading dialog that onClick showed before this call.
        V2TIMManager.getInstance().joinGroup(groupNum, addReason, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.showToastSafe(UIUtils.getString(R.string.add_group_succeed));

                // After the SDK join succeeds, the server is also sent the same group number,
                // reason and the user's IM number.
                IMGroupRequest.groupApplyUserPushMsg( groupNum, addReason, UserConfig.getImUserNum());

                Message message = Message.obtain();
                message.what = 100576;
                EventBus.getDefault().post(message);
                finish();
            }

            @Override
            public void onError(final int code, final String desc) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.e(code + "   加入群组失败  " + desc);
                // Code 10013 or the description "already group member" counts as already joined,
                // so the screen closes instead of staying open on a failure toast.
                if (code == 10013 || desc.equals("already group member")) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.joined_group));

                    finish();
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.fail_joining_group));
                }


            }
        });
    }

    /**
     * Leaves the given group through the SDK; success and failure are only logged.
     */
    private void getQuitGroup(final String groupID) {
        V2TIMManager.getInstance().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("   退出群组成功  ");
            }

            @Override
            public void onError(final int code, final String desc) {
                LogUtils.e(code + "   退出群组失败  " + desc);

            }
        });

    }

    private void sendGroupMsg(String msg) {
        // Sends msg as a normal-priority group text message to a group id built from a fixed text
        // prefix plus the user's IM number; both outcomes are only logged.
        V2TIMManager.getInstance().sendGroupTextMessage("新人报道" + UserConfig.getImUserNum(), msg, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {

            @Override
            public void onSuccess(V2TIMMessage msg) {
                LogUtils.e("Community发送群聊文本消息成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("Community发送群聊文本消息失败");
            }
        });

    }
}
