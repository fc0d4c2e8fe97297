/*
 * Lets the user fill in a new group's avatar, name, category, introduction and location, then
 * sends them to the app backend through IMGroupRequest. initView binds the views and click
 * listeners, and initData then uses them to set the title, build the photo popup, create the
 * IMGroupInfoVo, default groupType to "Public", attach the text watchers and read the location.
 * The category comes back as an EventBus Message from IMGroupClassifyActivity. The creation result
 * arrives as an IMNewGroupAddEvent. On confirm, a local avatar is first uploaded to Tencent COS
 * and its access URL is used in place of the path. Only then does createNewGroup submit the form.
 * The remaining private helpers wrap Tencent IM SDK calls: creating a group, requiring approval to
 * join, sending a text message and dismissing a group.
 */
package com.vellevel.simulator.activity.uimessage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMNewGroupAddEvent;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;


public class IMNewGroupActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_head;
    EditText edt_group_name;
    TextView tv_group_classify;
    EditText tv_group_info;
    TextView tv_sure;
    TextView tv_location_address;
    RelativeLayout select_classify;
    RelativeLayout rl_location;

    /**
     * Bottom popup for choosing the avatar source; built once in initHeadPopView and only shown
     * from showSelectImgPop.
     */
    private LowPopupWindow mLowPopupWindow;

    /**
     * Holds the local file path of the picked photo until an upload succeeds, then the uploaded
     * access URL. The confirm handler tells the two apart by the "http" prefix.
     */
    private String posterImg;
    private Dialog loadingDialog;
    private Context mContext;
    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * groupName and introduction are kept in fields because the asynchronous upload callback reads
     * them later. groupLabel stays null until a category event arrives, and submit is refused
     * while it is empty.
     */
    private String groupName, groupLabel, groupType, introduction;
    private IMGroupInfoVo groupInfoVo;
    /**
     * locationDetails is shown and sent as the group address, while locationAddress (the city) is
     * only used to decide whether a location was found. latitude and longitude stay 0.0 until
     * initLocation gets a fix.
     */
    private String locationDetails;
    private String locationAddress;
    private double latitude;
    private double longitude;
    /**
     * Category id copied from the IMGroupClassifyVo in onEventRefresh and sent as the type id.
     */
    private int groupTypeId;
    /**
     * Sent unchanged as the vo's add type on every submission.
     */
    private int addType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imnew_group;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.new_create_group));
        initHeadPopView();
        // One vo is reused for every submit attempt; createNewGroup overwrites its fields each
        // time.
        groupInfoVo = new IMGroupInfoVo();
        groupType = "Public";
        initEditViewListener();
        initLocation();
    }

    /**
     * 定位：the last fix gives the group's place; without one a new fix is asked for, and a tap on the place
     * row tries again.
     */
    private void initLocation() {
        // Without the permission, the code only requests it (request code 10019) and leaves every
        // location field unset, so submit stays blocked.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
        } else {
            Location location = LocationUtils.getInstance(mContext).showLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The city and the detailed address are both looked up from the same coordinates.
                // Only the detailed one is displayed.
                locationAddress = LocationUtils.getInstance(mContext).getAddressCity(latitude, longitude, mContext);
                locationDetails = LocationUtils.getInstance(mContext).getAddressCityDetails(latitude, longitude, mContext);
                tv_location_address.setText(locationDetails);
            } else {
                // Asks for a new fix, but the fields stay empty for now. A later call to
                // initLocation (a tap on the location row) must find the fix before submit can
                // pass.
                LocationUtils.getInstance(mContext).refreshLocation();
            }
        }
    }

    private void initEditViewListener() {
        // The confirm button starts disabled and is enabled only while both the name and the
        // introduction contain text.
        tv_sure.setEnabled(false);
        edt_group_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks its own text plus the other field, so typing order doesn't
                // matter. For example, name "A" with an empty introduction leaves the button
                // disabled, and filling in the introduction then enables it with the button_sabled
                // background.
                if ((editable != null && editable.length() > 0) && !TextUtils.isEmpty(tv_group_info.getText().toString())) {
                    tv_sure.setEnabled(true);
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
        tv_group_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((editable != null && editable.length() > 0) && !TextUtils.isEmpty(edt_group_name.getText().toString())) {
                    tv_sure.setEnabled(true);
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
    }

    @Override
    public void initView() {
        // mContext must be set here because initData and initLocation pass it to LocationUtils and
        // the permission check.
        mContext = this;
        // The loading dialog is created before any click can show it.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        edt_group_name = (EditText) findViewById(R.id.edt_group_name);
        tv_group_classify = (TextView) findViewById(R.id.tv_group_classify);
        tv_group_info = (EditText) findViewById(R.id.tv_group_info);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_location_address = (TextView) findViewById(R.id.tv_location_address);
        select_classify = (RelativeLayout) findViewById(R.id.select_classify);
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        ll_back.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        select_classify.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns false, the click is dropped with a toast and none of the cases
        // below run.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_head:
                showSelectImgPop(view);
                break;

            case R.id.rl_location:
                initLocation();
                break;

            case R.id.select_classify://选择分类
                // Started with a plain startActivity, not for a result. The chosen category is
                // applied only when onEventRefresh receives a Message with what 100571.
                Intent classifyIntent = new Intent(mContext, IMGroupClassifyActivity.class);
                classifyIntent.putExtra("eventType", 1001);
                startActivity(classifyIntent);
                break;

            case R.id.tv_sure:
                // The checks run in this order: avatar, name, category, introduction, location.
                // The first one that fails shows its toast and stops the submit. The name is
                // checked again after trim, so "   " enables the button through the watcher but is
                // rejected here.
                if (TextUtils.isEmpty(posterImg)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.select_head_portrait));
                    return;
                }
                groupName = edt_group_name.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.group_name));
                    return;
                }
                if (TextUtils.isEmpty(groupLabel)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.chat_group_type));
                    return;
                }
                introduction = tv_group_info.getText().toString().trim();
                if (TextUtils.isEmpty(introduction)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.chat_group_introduction));
                    return;
                }
                if (TextUtils.isEmpty(locationAddress)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.refresh_location));
                    return;
                }
                // The dialog is shown before the asynchronous work and is dismissed by the upload
                // failure callback or by notifyIMNewGroupAddEvent.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                // A local path such as a camera file is uploaded with upload type 4 first. A value
                // already starting with "http" is submitted directly, so a retry after a backend
                // error skips the second upload.
                if (!posterImg.startsWith("http")) {
                    uploadingFile(posterImg, 4);
                } else {
                    createNewGroup(groupName, introduction, posterImg);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 创建新的群
     */
    private void createNewGroup(String groupName, String introduction, String posterImg) {
        // Coordinates are turned into strings by concatenation, e.g. 31.5 becomes "31.5". They are
        // non-zero here because locationAddress is only set in the same branch as the coordinates.
        groupInfoVo.setGroupImg(posterImg);
        groupInfoVo.setLatitude(latitude + "");
        groupInfoVo.setLongitude(longitude + "");
        groupInfoVo.setGroupAddr(locationDetails);
        groupInfoVo.setGroupName(groupName);
        groupInfoVo.setTypeId(groupTypeId);
        groupInfoVo.setGroupLabel(groupLabel);
        groupInfoVo.setGroupIntro(introduction);
        groupInfoVo.setUserNum(UserConfig.getImUserNum());
        groupInfoVo.setUserId(UserConfig.getUserId());
        groupInfoVo.setAddType(addType);
        // The result is not returned here; it arrives later as an IMNewGroupAddEvent.
        IMGroupRequest.getIMNewGroupAdd(groupInfoVo);
    }

    /**
     * 图片 上传
     */
    private void uploadingFile(String filePath, int uploadType) {

        if (TextUtils.isEmpty(filePath)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        // The upload task comes from the singleton request helper and is kept in a field. Its
        // listener is attached right after it is built.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filePath, uploadType);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                LogUtils.e("上传成功   " + result.accessUrl);
                // The access URL replaces the local path before submitting, using the name and
                // introduction captured when confirm was pressed.
                posterImg = result.accessUrl;
                createNewGroup(groupName, introduction, posterImg);
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                // On failure the user gets a toast and the dialog is dismissed, so the form can be
                // submitted again. Then the client exception is printed if present, otherwise the
                // service exception.
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }


    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Only what 100571 is handled, and its obj is cast to IMGroupClassifyVo. Other Message
        // codes are ignored.
        if (msg.what == 100571) {
            IMGroupClassifyVo classifyVo = (IMGroupClassifyVo) msg.obj;
            groupTypeId = classifyVo.getTypeId();
            groupLabel = classifyVo.getTypeName();
            tv_group_classify.setText(groupLabel);
        }

    }

    /**
     * 设置加群需要审核
     */
    private void setGroupCheck(String groupId) {
        // Only the group ID and the add option are set on this info object; the add option makes
        // joining the group require approval.
        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupID(groupId);
        v2TIMGroupInfo.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("需要审核修改加群选项成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("需要审核修改加群选项失败: " + desc);
            }
        });
    }


    private void initHeadPopView() {
        // Index 0 opens the camera and index 1 opens the album; any other index does nothing.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int index) {
                if (index == 0) {
                    // Camera capture is limited to one photo and uses the app's file provider
                    // authority for shared file access.
                    EasyPhotos.createCamera(IMNewGroupActivity.this, true).setFileProviderAuthority("com.vellevel.simulator.provider").setCount(1).start(new SelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            // An empty or null result keeps the previous avatar; otherwise the
                            // first photo's path becomes posterImg and is shown in iv_head.
                            if (resultPhotos != null && resultPhotos.size() > 0) {
                                posterImg = resultPhotos.get(0).path;
                                GlideLoadUtils.getInstance().glideLoad(mContext, posterImg, iv_head);
                            }
                        }
                    });
                } else if (index == 1) {
                    // Album picking also returns at most one photo; its local path replaces
                    // posterImg until upload.
                    EasyPhotos.createAlbum(IMNewGroupActivity.this, false, true, GlideEngine.getInstance()).setCount(1).start(new SelectCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            if (resultPhotos != null && resultPhotos.size() > 0) {
                                posterImg = resultPhotos.get(0).path;
                                GlideLoadUtils.getInstance().glideLoad(mContext, posterImg, iv_head);
                            }
                        }
                    });
                }
            }
        });
    }

    private void showSelectImgPop(View view) {
        // 去请求权限
        if (!PermissionUts.getPremissionCamera(this, 1001)) {
            return;
        }
        // The keyboard is hidden first so the popup isn't covered by it.
        hideKeyboard();
        mLowPopupWindow.showAtScreenBottom(view);
    }

    /**
     * 建群请求结果通知
     */
    @Subscribe
    public void notifyIMNewGroupAddEvent(IMNewGroupAddEvent event) {
        // The dialog is dismissed whether the result is a success or an error.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 200 shows the success toast and closes the screen. Any other code shows the server
        // message and keeps the form filled in so the user can submit again.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.create_group_succeed));
            finish();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    /**
     * 发送群聊文本消息
     */
    private void sendGroupMsg(String groupID) {
        // Sends a fixed prefix followed by the current IM user number to the group at normal
        // priority; the outcome is only logged.
        V2TIMManager.getInstance().sendGroupTextMessage("新人报道" + UserConfig.getImUserNum(), groupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.e("发送群聊文本消息成功");
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("发送群聊文本消息失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        // No state of its own is released here.
        super.onDestroy();

    }

    /**
     * 在 腾讯云 创建新群
     *
     * @param groupName:     群名称
     * @param introduction： 群简介
     * @param posterImg:     群头像
     */
    private void IMCreateGroup(String groupName,
                               String introduction,
                               String posterImg) {
        // The group type decides the options: "Community" turns on topic support.
        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupName(groupName);
        v2TIMGroupInfo.setGroupType(groupType);
        if (groupType.equals("Community")) {
            v2TIMGroupInfo.setSupportTopic(true);
        }
        v2TIMGroupInfo.setIntroduction(introduction);
        v2TIMGroupInfo.setFaceUrl(posterImg);
        // 初始成员
        ArrayList<V2TIMCreateGroupMemberInfo> memberList = null;
        // AVChatRoom类型群组，创建时不支持初始化群成员
        if (!groupType.equals("AVChatRoom")) {
            memberList = new ArrayList<>();
        }
        V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, memberList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                LogUtils.e(" 创建成功  " + groupId);
                // For "Public" groups, joining is set to need approval. The returned group ID is
                // then stored as the group number before the same backend add request is sent.
                if (groupType.equals("Public")) {
                    setGroupCheck(groupId);
                }
                groupInfoVo.setGroupNum(groupId);
                IMGroupRequest.getIMNewGroupAdd(groupInfoVo);

            }

            @Override
            public void onError(int code, String desc) {
                // On an SDK error the dialog is dismissed and a failure toast is shown; the
                // backend is not called.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.e("创建失败");
                UIUtils.showToastSafe(getString(R.string.create_group_fail));
            }


        });
    }

    /**
     * 在 腾讯云  解散群聊
     */
    private void getDismissGroup(String groupID) {
        // Dismisses the group with the given ID through the SDK; success and failure are only
        // logged.
        V2TIMManager.getInstance().dismissGroup(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("解散群组成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("解散群组失败");
            }
        });
    }


}
