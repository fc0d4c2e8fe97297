/*
 * Shows one group's details and offers joining, leaving or dissolving, sharing, copying and
 * reporting. The details come from IMGroupRequest.getIMGroupInfo and arrive asynchronously as
 * IMGroupInfoEvent. The group number comes from a deep-link Uri's tool_id parameter when the
 * intent has data, otherwise from the groupNum extra, and it also forms shareLinkAddr. groupInfoVo
 * stays null until the info event succeeds, and several actions check it first. Later events for
 * leaving, dissolving or a join confirmation change its hasAdd flag and restyle the join button
 * through setHasaddType.
 */
package com.vellevel.simulator.activity.uimessage;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMGroupDeleteUserEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.IMGroupInfoEvent;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * describe:组群详情
 */
public class IMGroupInfoActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    ImageView iv_img;
    TextView tv_group_name;
    TextView tv_group_flag;
    TextView tv_update_time;
    TextView tv_title_value1;
    TextView tv_title_value2;
    TextView tv_title_value3;
    TextView tv_title_value4;
    TextView tv_title_value5;
    TextView tv_introduction;
    TextView tv_apply_add;
    TextView tv_copy3;
    TextView tv_copy4;
    TextView tv_share;

    private Context mContext;
    private String groupNum;
    private IMGroupInfoVo groupInfoVo;
    private Dialog loadingDialog;
    private VellevelShareDialog shareDialog;
    /**
     * shareType is appended to the share link path, and it is sent as "6", with the slash
     * stripped, in the share-to-friend bundle.
     */
    private String shareLinkAddr,shareType="/6";

   @Override
    public int getLayoutId() {
        return R.layout.activity_imgroup_info;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.vellevel_group));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getDrawable(R.mipmap.icon_share_collect));
        // Intent data is present when the screen is opened from a link; its tool_id query
        // parameter then supplies the group number instead of the extra.
        Uri data = getIntent().getData();
        if (data!=null){
            groupNum=data.getQueryParameter("tool_id");
            LogUtils.e("群组ID跳转解析数据："+data.toString());
        }else {
            groupNum = getIntent().getStringExtra("groupNum");
        }
        // The link is built before the details load and depends only on groupNum; a null groupNum
        // would be concatenated as the text "null".
        shareLinkAddr= "https://www.share.example/detailHtml/#/group/"+groupNum+shareType;
        IMGroupRequest.getIMGroupInfo(groupNum);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_group_flag = (TextView) findViewById(R.id.tv_group_flag);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        tv_title_value1 = (TextView) findViewById(R.id.tv_title_value1);
        tv_title_value2 = (TextView) findViewById(R.id.tv_title_value2);
        tv_title_value3 = (TextView) findViewById(R.id.tv_title_value3);
        tv_title_value4 = (TextView) findViewById(R.id.tv_title_value4);
        tv_title_value5 = (TextView) findViewById(R.id.tv_title_value5);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        tv_apply_add = (TextView) findViewById(R.id.tv_apply_add);
        tv_copy3 = (TextView) findViewById(R.id.tv_copy3);
        tv_copy4 = (TextView) findViewById(R.id.tv_copy4);
        tv_share = (TextView) findViewById(R.id.tv_share);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_copy3.setOnClickListener(this);
        tv_copy4.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_apply_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is ignored after a toast.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.iv_right_view:
                showShareDialog(true);
                break;
            case R.id.tv_share://转发
                showShareDialog(false);
                break;
            case R.id.tv_copy4:
            case R.id.tv_copy3:
                // Both copy buttons fall through to copy the text shown in tv_title_value3, which
                // holds the group's userNum; empty text copies nothing.
                String userNum3=tv_title_value3.getText().toString().trim();
                if (!TextUtils.isEmpty(userNum3)){
                    StringUtils.getClipboardManager(mContext, userNum3);
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
            case R.id.tv_apply_add://申请加入群组
                // The button does nothing until the details have loaded. With hasAdd 1 it asks to
                // leave or dissolve; otherwise it opens the apply screen with addType, groupNum
                // and groupId.
                if (groupInfoVo!=null){
                    if (groupInfoVo.getHasAdd()==1){//0未加群 1已加群
                        showGeneralDialog(groupInfoVo.getGroupId(),groupInfoVo.getGroupNum(),groupInfoVo.getUserNum());
                    }else {
                        Intent intent = new Intent(mContext, IMApplyAddGroupActivity.class);
                        intent.putExtra("addGroupType", groupInfoVo.getAddType());
                        intent.putExtra("groupNum",groupInfoVo.getGroupNum());
                        intent.putExtra("groupId",groupInfoVo.getGroupId());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    //退出提示框
    private void showGeneralDialog(int groupId,String groupNum,String userNum) {
        // The group counts as the user's own when its userNum equals the current IM user number;
        // the prompt then offers dissolving instead of leaving. userNum must be non-null here, or
        // equals throws.
        boolean isDestroy=userNum.equals(UserConfig.getImUserNum());
        GeneralDialog generalDialog;
        if (isDestroy){
         generalDialog = new GeneralDialog(mContext,"是否解散群组");
        }else {
         generalDialog = new GeneralDialog(mContext,"是否取消加入");
        }
        generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                generalDialog.dismiss();
            }
            @Override
            public void onSure() {
                // Shows the loading dialog unless it is already visible, then sends either the
                // destroy request or a delete-user request for the current user; the delete-user
                // handler dismisses the dialog on success.
                generalDialog.dismiss();
                if (loadingDialog!=null){
                    if (!loadingDialog.isShowing()){
                        loadingDialog.show();
                    }
                }
                if (isDestroy){
                    IMGroupRequest.getIMGroupDestroy(groupNum,900924);
                }else {
                    IMGroupRequest.getIMGroupDeleteUser(groupNum,UserConfig.getImUserNum(),0);
                }
            }
        });
    }

    private void showShareDialog(boolean isMore) {
        // A new dialog is built on each tap: isMore is true from the title-bar icon and false from
        // the share button, and the tapped item's index is routed to checkShareItem.
        shareDialog = new VellevelShareDialog(mContext, isMore);
        shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
            @Override
            public void onShareItem(int type) {
                checkShareItem(type);
            }
        });
    }

    private void checkShareItem(int type) {
        switch (type) {
            case 0://朋友圈
                // Publishing to the feed first requires the location permission check (request
                // code 1001); if it fails, nothing happens. Otherwise DynamicPublishActivity opens
                // with the link and shareType 1.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;
                } else {
                    Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                    intent.putExtra("shareLinkAddr", shareLinkAddr);
                    intent.putExtra("shareType", 1);
                    startActivity(intent);
                }
                break;
            case 1://发给盒友
                if (groupInfoVo != null) {
                    // Sends the group to a friend by posting Message what=100556 with pageType 3,
                    // the group number as shareMsgId and shareType "6" in its Bundle.
                    Message message = Message.obtain();
                    message.what = 100556;
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 3);
                    bundle.putString("shareMsgId", "" + groupNum);
                    bundle.putString("shareText", getString(R.string.share_group));
                    bundle.putString("shareType", "" + shareType.replace("/",""));
                    message.setData(bundle);
                    EventBus.getDefault().post(message);
                }
                break;
            case 2://微信
                if (groupInfoVo != null) {
                    // The two WeChat cases differ only in the last argument, 1 or 2; both pass the
                    // link, the title text, the group name and the image.
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,tv_title.getText().toString(), groupInfoVo.getGroupName() ,groupInfoVo.getGroupImg(),1);
                }
                break;
            case 3://朋友圈
                if (groupInfoVo != null) {
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,tv_title.getText().toString(), groupInfoVo.getGroupName() ,groupInfoVo.getGroupImg(),2);
                }
                break;
            case 4://复制链接
                // Copying the link needs no loaded details, since shareLinkAddr is set in
                // initData.
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 5://举报
                if (groupInfoVo != null) {
                    new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int type) {
                            // The owner id goes through Double.valueOf and is truncated to int, so
                            // a value such as 42.0 becomes 42; the dialog's chosen reason type is
                            // passed first, with category 5 last.
                            double groupUserId=Double.valueOf(groupInfoVo.getUserId());
                            PlayerArticleRequest.getArticleReport(type, groupInfoVo.getGroupNum(),(int)groupUserId, 5);
                        }
                    });
                }
                break;
        }
    }

    @Subscribe
    public void notifyIMGroupInfoEvent(IMGroupInfoEvent event) {
        if (event.getCode() == 200) {
            // The untyped result is round-tripped through Gson to obtain an IMGroupInfoVo.
            groupInfoVo = gson.fromJson(gson.toJson(event.getResult()), IMGroupInfoVo.class);
            if (groupInfoVo != null) {
                GlideLoadUtils.getInstance().glideLoad(mContext, groupInfoVo.getGroupImg(), iv_img);
                tv_group_name.setText(groupInfoVo.getGroupName());
                if (!TextUtils.isEmpty(groupInfoVo.getGroupLabel())){
                    tv_group_flag.setVisibility(View.VISIBLE);
                    tv_group_flag.setText(groupInfoVo.getGroupLabel());
                }else {
                    tv_group_flag.setVisibility(View.GONE);
                }
                tv_update_time.setText(groupInfoVo.getCreateTime() + UIUtils.getString(R.string.config_update));
                tv_title_value1.setText(groupInfoVo.getGroupName());
                tv_title_value2.setText(groupInfoVo.getTypeName());
                tv_title_value3.setText(""+groupInfoVo.getUserNum());
                // addType 1 is shown as automatic joining; any other value is shown as admin
                // approval.
                if (groupInfoVo.getAddType()==1){
                    tv_title_value4.setText("自动加群");
                }else {
                    tv_title_value4.setText("管理员审核");
                }
                tv_title_value5.setText(groupInfoVo.getGroupLabel());
                tv_introduction.setText(groupInfoVo.getGroupIntro());
                setHasaddType();//0未加群 1已加群
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }

    }

    /**
     * Requires groupInfoVo to be non-null. hasAdd 1 gives the grey "joined" style; any other value
     * gives the green "apply to join" style.
     */
    private void setHasaddType(){
        if (groupInfoVo.getHasAdd()==1){//0未加群 1已加群
            tv_apply_add.setText(UIUtils.getString(R.string.join_end));
            tv_apply_add.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_apply_add.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_d1d1d1_line_bg));
        }else {
            tv_apply_add.setText(UIUtils.getString(R.string.im_apply_join_group));
            tv_apply_add.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_apply_add.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_green_nonet_bg));
        }
    }

    @Subscribe
    public void notifyIMGroupDeleteUserEvent(IMGroupDeleteUserEvent event) {
        if (event.getCode() == 200) {
            // A successful leave closes the loading dialog, sets hasAdd to 0 and restyles the
            // button, so the user can apply again.
            if (loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            groupInfoVo.setHasAdd(0);//0未加群 1已加群
            setHasaddType();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }

    }

    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent event) {
        // A successful dissolve closes the screen; a failure shows a centered toast.
        if (event.getCode() == 200) {
            finish();
        } else {
            UIUtils.showToastCenter(mContext,event.getMessage());
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Message 100576 marks the user as joined and restyles the button; all other messages are
        // ignored.
        if (message.what== 100576){
            groupInfoVo.setHasAdd(1);//0未加群 1已加群
            setHasaddType();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared static AppConfig.IMGroupAddReason each time the activity stops.
        AppConfig.IMGroupAddReason="";
    }
}
