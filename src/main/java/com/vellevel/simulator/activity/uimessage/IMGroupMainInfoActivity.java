/*
 * Shows a group's home page with its picture, its name with member count, a type label and a join
 * button. initData takes groupNum from the launching intent and sends
 * IMGroupRequest.getIMGroupInfo. The reply comes back as an IMGroupInfoEvent, and its handler
 * fills the views and stores groupInfoVo. groupInfoVo is the shared state that the button styling,
 * the click handler and the refresh message all read.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.event.message.IMGroupInfoEvent;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IMGroupMainInfoActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private String groupNum;
    private int groupId;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_img;
    TextView tv_group_name;
    TextView tv_group_flag;
    TextView tv_add_group;
    /**
     * Stays null until a successful IMGroupInfoEvent arrives, so a join tap before then does
     * nothing.
     */
    private IMGroupInfoVo groupInfoVo;
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgroup_main_info;
    }

    @Override
    public void initData() {
        // Uses tv_title, so it relies on initView having already assigned the views.
        tv_title.setText(UIUtils.getString(R.string.group_home_page));
       groupId=getIntent().getIntExtra("groupId",0);
        groupNum=getIntent().getStringExtra("groupNum");
        IMGroupRequest.getIMGroupInfo(groupNum);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_img=(ImageView) findViewById(R.id.iv_img);
        tv_group_name=(TextView) findViewById(R.id.tv_group_name);
        tv_group_flag=(TextView) findViewById(R.id.tv_group_flag);
        tv_add_group=(TextView) findViewById(R.id.tv_add_group);
        ll_back.setOnClickListener(this);
        tv_add_group.setOnClickListener(this);
    }
    @Subscribe
    public void notifyIMGroupInfoEvent(IMGroupInfoEvent event) {
        if (event.getCode() == 200) {
            // Serialises the event result back to JSON and parses it again, which turns the
            // generic result object into an IMGroupInfoVo.
            groupInfoVo = gson.fromJson(
                    gson.toJson(event.getResult()), IMGroupInfoVo.class);
            if (groupInfoVo != null){
                GlideLoadUtils.getInstance().glideLoad(mContext, groupInfoVo.getGroupImg(), iv_img);
                // For example, a group named Chess with 12 users shows as "Chess(12)".
                tv_group_name.setText(groupInfoVo.getGroupName()
                        +"(" +groupInfoVo.getUserCount()+")");
                tv_group_flag.setText(groupInfoVo.getTypeName());
                setHasaddType();
            }

        } else {
            // Any code other than 200 is treated as a failure and only shows the server's message,
            // leaving the views as they were.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false, the tap is rejected with a toast before any button is
        // handled.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.toast_click_tilte),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_group:
                // Only a hasAdd value of 0 opens the apply screen. If hasAdd is 2, setHasaddType
                // still shows the green apply styling, but a tap does nothing.
                if (groupInfoVo != null &&groupInfoVo.getHasAdd() == 0) {
                    Intent intent = new Intent(mContext, IMApplyAddGroupActivity.class);
                    // The apply screen receives the join mode, group number and group id from the
                    // loaded info rather than from this activity's own intent fields.
                    intent.putExtra("addGroupType",groupInfoVo.getAddType());
                    intent.putExtra("groupNum",groupInfoVo.getGroupNum());
                    intent.putExtra("groupId",groupInfoVo.getGroupId());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        if (msg.what == 100576) {//更新申请按钮
            // Marks the group as joined locally without refetching, so the button turns grey
            // straight away.
            groupInfoVo.setHasAdd(1);
            setHasaddType();
        }
    }
    /**
     * A hasAdd of 1 gives the grey "joined" look. Every other value gives the green "apply" look.
     */
    private void setHasaddType(){
        if (groupInfoVo.getHasAdd() == 1){
            tv_add_group.setText(UIUtils.getString(R.string.join_end));
            tv_add_group.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_add_group.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.button_round_d1d1d1_line_bg));
        }else {
            tv_add_group.setText(UIUtils.getString(R.string.im_apply_join_group));
            tv_add_group.setTextColor(mContext.getResources().getColor(R.color.white));

            tv_add_group.setBackground(mContext.getResources().getDrawable(R.drawable
                    .button_round_green_nonet_bg));
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared join-reason text whenever this screen stops.
        AppConfig.IMGroupAddReason = "";
    }
    /**
     * Looks up a single group through the IM SDK and fills the same picture, name and label views.
     * It uses the SDK's face URL, member count and introduction in place of the server's fields.
     */
    private void getGroupInfo(String groupNum){
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupNum);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults != null){
                    // Only the first result is used, and an empty list leaves the views untouched.
                    if(v2TIMGroupInfoResults.size()>0){
                        V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();
                        if (info != null){
                            GlideLoadUtils.getInstance().glideLoad(mContext,
                                    info.getFaceUrl(), iv_img);
                            tv_group_name.setText(info.getGroupName()+"(" +info.getMemberCount()+")");
                            tv_group_flag.setText(info.getIntroduction());
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String errorInfo) {

            }
        });
    }
}
