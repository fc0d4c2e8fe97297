/*
 * Android screen that loads one group's details, shows them, and lets the user edit the name, face
 * image, introduction, label, classification and join type, transfer ownership or dissolve the
 * group. Requests go out through IMGroupRequest, and their results come back asynchronously as
 * EventBus events handled by the @Subscribe methods. Each edit first changes the shared
 * groupInfoVo, then sends the whole object with an event-type code, and the update handler
 * branches on that same code. groupInfoVo stays null until the info event succeeds, so every
 * editing click is ignored before then. A face change runs from the picker to a COS upload, then
 * to an update request of type 2, and finally to the update event.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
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

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.message.IMChangeGroupOwnerEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.IMGroupInfoEvent;
import com.vellevel.simulator.event.message.IMGroupInfoUpdateEvent;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.GeneralEdit2Dialog;
import com.vellevel.simulator.widget.dialog.IMGroupLabelEditDialog;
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
import com.tencent.qcloud.tuikit.tuigroup.TUIGroupService;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupMemberActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IMGroupInfoDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Group number taken from the launching intent's "groupNum" extra and used only for the first
     * info request; later requests read the number from groupInfoVo.
     */
    private String groupNum;
    /**
     * Latest group state. Edits write into it before sending it, so it can hold unsaved or
     * rejected values if an update fails.
     */
    private IMGroupInfoVo groupInfoVo;
    /**
     * Shared by the name, introduction and join-type dialogs; each click replaces it, so onCancel
     * dismisses whichever dialog was created last.
     */
    private GeneralEdit2Dialog edit2Dialog;
    private Context mContext;
    private Dialog loadingDialog;

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;

    TextView tv_group_name;
    ImageView im_group_face;
    TextView tv_group_introduction;
    TextView tv_group_id;
    TextView tv_group_label;
    TextView tv_group_classify;

    RelativeLayout rl_item_name;
    RelativeLayout rl_item_face;
    RelativeLayout rl_item_introduction;
    TextView tv_copy;
    RelativeLayout rl_item_label;
    RelativeLayout rl_item_classify;
    RelativeLayout rl_transfer_group;
    RelativeLayout rl_dissolve_group;


    /**
     * Holds the most recent upload task; a new face upload replaces it.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * 选择的图片路径
     */
    private String handImgPath;

    /*图片点击框 群头像*/
    private LowPopupWindow mLowPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgroup_info_details;
    }


    @Override
    public void initData() {
        // initData relies on the views and loadingDialog assigned in initView, so it must run
        // after initView.
        groupNum = getIntent().getStringExtra("groupNum");
        tv_title.setText(UIUtils.getString(R.string.update_information));
        tv_right_view.setText(UIUtils.getString(R.string.group_setting));
        tv_right_view.setVisibility(View.VISIBLE);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The response arrives later in notifyIMGroupInfoEvent, which dismisses the loading dialog
        // shown just above.
        IMGroupRequest.getIMGroupInfo(groupNum);

        // The popup is built here so it exists before any face click, which is also gated on
        // groupInfoVo having loaded.
        initHeadPopView();
    }

    @Override
    public void initView() {
        mContext = IMGroupInfoDetailsActivity.this;
        // Every request below shows this dialog only when it is not already showing, and the
        // result handlers dismiss it only when it is showing.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        tv_group_name = findViewById(R.id.tv_group_name);
        im_group_face = findViewById(R.id.im_group_face);
        tv_group_introduction = findViewById(R.id.tv_group_introduction);
        tv_group_id = findViewById(R.id.tv_group_id);
        tv_group_label = findViewById(R.id.tv_group_label);
        tv_group_classify = findViewById(R.id.tv_group_classify);
        rl_item_name = findViewById(R.id.rl_item_name);
        rl_item_face = findViewById(R.id.rl_item_face);
        rl_item_introduction = findViewById(R.id.rl_item_introduction);
        tv_copy = findViewById(R.id.tv_copy);
        rl_item_label = findViewById(R.id.rl_item_label);
        rl_item_classify = findViewById(R.id.rl_item_classify);
        rl_transfer_group = findViewById(R.id.rl_transfer_group);
        rl_dissolve_group = findViewById(R.id.rl_dissolve_group);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        rl_item_name.setOnClickListener(this);
        rl_item_face.setOnClickListener(this);
        rl_item_introduction.setOnClickListener(this);
        rl_item_label.setOnClickListener(this);
        rl_item_classify.setOnClickListener(this);
        rl_transfer_group.setOnClickListener(this);
        rl_dissolve_group.setOnClickListener(this);
    }

    @Subscribe
    public void notifyIMChangeGroupOwnerEvent(IMChangeGroupOwnerEvent event) {
        // On success the screen closes after telling the TUI update listener with the success text
        // and code 5; on failure it stays open and shows the server message.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.transfer_group_succeed));
            TUIGroupService.getInstance().getUpdateGroupListener().updateGrpupInfo(UIUtils.getString(R.string.transfer_group_succeed), 5);
            finish();
        } else {
            ToastUtil.showToast(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent event) {
        // Only handles the destroy request sent with code 900904 from the dissolve click; destroy
        // events with other codes are ignored here.
        if (event.getEventType() == 900904) {
            if (event.getCode() == 200) {
                // The listener is null-checked before telling it that the user has left the
                // deleted group.
                if (TUIGroupService.getInstance().getUpdateGroupListener() != null) {
                    TUIGroupService.getInstance().getUpdateGroupListener().groupDeleteUser();
                }
                finish();
            } else {
                ToastUtil.showToast(mContext, event.getMessage());
            }
        }

    }

    @Subscribe
    public void notifyIMGroupInfoEvent(IMGroupInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Converts the result, whatever its runtime type, into IMGroupInfoVo by serialising it
            // to JSON and parsing it again.
            groupInfoVo = gson.fromJson(gson.toJson(event.getResult()), IMGroupInfoVo.class);
            if (groupInfoVo != null) {
                tv_group_name.setText(groupInfoVo.getGroupName());
                // The image is loaded only when a URL is present, so a missing one leaves whatever
                // the layout already shows.
                if (groupInfoVo.getGroupImg() != null) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext,
                            groupInfoVo.getGroupImg(), im_group_face);
                }
                // Empty introduction, label or type name leave the current text unchanged instead
                // of blanking it.
                if (!TextUtils.isEmpty(groupInfoVo.getGroupIntro())) {
                    tv_group_introduction.setText(groupInfoVo.getGroupIntro());
                }
                tv_group_id.setText(groupInfoVo.getGroupNum());
                if (!TextUtils.isEmpty(groupInfoVo.getGroupLabel())) {
                    tv_group_label.setText(groupInfoVo.getGroupLabel());
                }
                if (!TextUtils.isEmpty(groupInfoVo.getTypeName())) {
                    tv_group_classify.setText(groupInfoVo.getTypeName());
                }
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifyIMGroupInfoUpdateEvent(IMGroupInfoUpdateEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The event type is the code given to getIMGroupInfoUpdate: 1 name, 2 face, 3
            // introduction, 4 label. Codes 5 (classification) and 6 (join type) have no branch and
            // only reach the success toast.
            if (event.getEventType() == 1) {
                //昵称修改
                TUIGroupService.getInstance().getUpdateGroupListener().updateGrpupInfo(groupInfoVo.getGroupName(), 1);
            } else if (event.getEventType() == 2) {
                //头像
                GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, im_group_face);
                if (TUIGroupService.getInstance().getInfoListener() != null) {
                    TUIGroupService.getInstance().getInfoListener().updateGroupFace(groupInfoVo.getGroupImg());
                }
            } else if (event.getEventType() == 3) {
                //介绍
                TUIGroupService.getInstance().getUpdateGroupListener().updateGrpupInfo(groupInfoVo.getGroupIntro(), 3);
            } else if (event.getEventType() == 4) {
                //标签
                if(!TextUtils.isEmpty(groupInfoVo.getGroupLabel())){
                    // Unlike the name and introduction, the label text is set only here, after the
                    // server confirms.
                    tv_group_label.setText(groupInfoVo.getGroupLabel());
                }
            }
            ToastUtil.showToast(mContext, UIUtils.getString(R.string.config_update_succeed));
        } else {
            ToastUtil.showToast(mContext, event.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used to start the member picker for ownership transfer; a
        // result without data is ignored.
        if (requestCode == 1001 && data != null) {
            final List<String> selectedUserIdList = data.getStringArrayListExtra("list");
            if (selectedUserIdList == null || selectedUserIdList.isEmpty()) {
                return;
            }
            // The picker is started with limit 1, and only the first selected id is used as the
            // new owner.
            String newOwner = selectedUserIdList.get(0);
            LogUtils.e("转让群组----新群组ID:" + newOwner);
            IMGroupRequest.getIMChangeGroupOwner(groupInfoVo.getGroupNum(), newOwner);
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick returns false the click is dropped with a toast, which
        // debounces every button on this screen.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().
                    getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_copy:
                    if (groupInfoVo != null) {
                    // Copies the group id as currently displayed, trimmed, not the value read from
                    // groupInfoVo.
                    String startStr = tv_group_id.getText().toString().trim();
                    StringUtils.getClipboardManager(mContext, startStr);
                    UIUtils.showToastSafe(getString(R.string.copy_succeed));
                }
                break;
            case R.id.rl_item_name:
                if (groupInfoVo != null) {
                    edit2Dialog = new GeneralEdit2Dialog(mContext, UIUtils.
                            getString(R.string.im_nickname), 2, UIUtils.getString(R.string.input_text));
                    edit2Dialog.setGeneral(new GeneralEdit2Dialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            edit2Dialog.dismiss();
                        }

                        @Override
                        public void onSure(String content, boolean isChecked) {
                            // Names over 10 characters are rejected; for example, an 11-character
                            // entry shows the length toast and returns without changing the view
                            // or sending anything.
                            if (content.length() > 10) {
                                ToastUtil.showToast(mContext, UIUtils.getString(R.string.nickname_length_10));
                                return;
                            }
                            // The view and groupInfoVo are updated before the server answers, and
                            // the update event (type 1) only confirms or reports an error.
                            tv_group_name.setText(content);
                            groupInfoVo.setGroupName(content);
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 1);
                        }
                    });
                }

                break;
            case R.id.rl_item_face:
                if (groupInfoVo != null) {
                    // Opens the bottom camera/album popup built in initHeadPopView; the selection
                    // continues in onLowClick.
                    mLowPopupWindow.showAtScreenBottom(view);
                }
                break;
            case R.id.rl_item_introduction:
                if (groupInfoVo != null) {
                    edit2Dialog = new GeneralEdit2Dialog(mContext, UIUtils.
                            getString(R.string.introduction), 2, UIUtils.getString(R.string.input_text));
                    edit2Dialog.setGeneral(new GeneralEdit2Dialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            edit2Dialog.dismiss();
                        }

                        @Override
                        public void onSure(String content, boolean isChecked) {
                            // Introductions are limited to 80 characters: 80 passes, 81 shows the
                            // length toast and returns.
                            if (content.length() > 80) {
                                ToastUtil.showToast(mContext, UIUtils.getString(R.string.introduction_length_80));
                                return;
                            }
                            tv_group_introduction.setText(content);
                            groupInfoVo.setGroupIntro(content);
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // Type 3 makes the update handler pass the new introduction to the TUI
                            // update listener.
                            IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 3);
                        }
                    });
                }

                break;
            case R.id.rl_item_label:
                if (groupInfoVo != null) {
                    IMGroupLabelEditDialog labelEditDialog = new IMGroupLabelEditDialog(mContext, groupInfoVo.getGroupLabel());
                    labelEditDialog.setGeneral(new IMGroupLabelEditDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSure(String label) {
                            // No loading dialog is shown for a label change; the label view is
                            // refreshed only when the type 4 update event succeeds.
                            groupInfoVo.setGroupLabel(label);
                            IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 4);
                        }
                    });
                }
                break;
            case R.id.rl_item_classify:
                if (groupInfoVo != null) {
                    Intent intentClassify = new Intent(mContext, IMGroupClassifyActivity.class);
                    // Starts the classification picker; a chosen classification is applied in
                    // onEventRefresh when a message with what 100572 arrives.
                    intentClassify.putExtra("eventType", 1002);
                    startActivity(intentClassify);
                }
                break;
            case R.id.rl_transfer_group:
                if (groupInfoVo != null) {
                    Intent intent = new Intent(mContext, GroupMemberActivity.class);
                    // Opens the member list in select mode, limited to one pick; its result
                    // returns to onActivityResult under request code 1001.
                    intent.putExtra("isSelectMode", true);
                    intent.putExtra("groupNum", groupInfoVo.getGroupNum());
                    intent.putExtra("groupInfoType",1);
                    intent.putExtra("limit",1);
                    intent.putExtra("title", getResources().getString(R.string.change_owner));
                    startActivityForResult(intent,1001);
                }
                break;
            case R.id.rl_dissolve_group:
                if (groupInfoVo != null) {
                    // Sends the destroy request at once, with no confirmation step; 900904 is the
                    // code notifyIMGroupDestroyEvent checks for.
                    IMGroupRequest.getIMGroupDestroy(groupInfoVo.getGroupNum(),900904);
                }
                break;
            case R.id.tv_right_view:
                if (groupInfoVo != null) {
                    boolean isChecked = false;
                    // addType 1 maps to a checked box and any other value to unchecked.
                    if (groupInfoVo.getAddType() == 1) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    edit2Dialog = new GeneralEdit2Dialog(mContext, UIUtils.
                            getString(R.string.add_group_type), 3, isChecked, UIUtils.getString(R.string.please_input_question));
                    edit2Dialog.setGeneral(new GeneralEdit2Dialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            edit2Dialog.dismiss();
                        }

                        @Override
                        public void onSure(String content, boolean isChecked) {
                            // The box maps back to addType 1 when checked and 2 when unchecked, so
                            // a stored 3 would come back as 2 if the user confirms without
                            // checking. The entered text is only logged.
                            int type = 1;
                            if (isChecked) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                            LogUtils.e(content + "       " + type);
                            groupInfoVo.setAddType(type);
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // Type 6 has no special branch in the update handler, so success only
                            // shows the generic toast.
                            IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 6);
                        }
                    });
                }

                break;
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Only message 100572 is handled; its obj must be an IMGroupClassifyVo, which is cast
        // without a check.
        if (message.what == 100572) {
            IMGroupClassifyVo imGroupClassifyVo = (IMGroupClassifyVo) message.obj;
            // Type name and id are both copied so the display and the request match before sending
            // update type 5.
            groupInfoVo.setTypeName(imGroupClassifyVo.getTypeName());
            groupInfoVo.setTypeId(imGroupClassifyVo.getTypeId());
            tv_group_classify.setText(groupInfoVo.getTypeName());
            IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 5);
        }
    }

    /**
     * 底部弹窗
     */
    private void initHeadPopView() {
        // Position 0 of the popup opens the camera and position 1 the album; other positions do
        // nothing.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {

            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    //打开照相
                    EasyPhotos.createCamera(IMGroupInfoDetailsActivity.this, true).setFileProviderAuthority("com.vellevel.simulator.provider")
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Only the first returned photo is used, and its path is kept
                                    // for showing the face once the update succeeds.
                                    handImgPath = photos.get(0).path;
                                    LogUtils.i("图片路径： " + handImgPath);
                                    // Both the camera and the album paths pass 4 as the upload
                                    // type to TXY_UploadingFileRequest.
                                    uploadingFile(handImgPath,4);
                                }
                            });

                } else if (position == 1) {
                //打开相册
                    EasyPhotos.createAlbum(IMGroupInfoDetailsActivity.this, false, true, GlideEngine.getInstance()).start(new SelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            handImgPath = photos.get(0).path;
                            LogUtils.i("图片路径： " + handImgPath);
                            uploadingFile(handImgPath,4);
                        }
                    });
                }
            }
        });
    }

    /**
     * 腾讯文件上传
     *
     * @param path
     */
    private void uploadingFile(String path,int type) {
        // An empty path stops with a toast before the loading dialog is shown or any upload
        // starts.
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The listener is attached right after the task is obtained, and all result handling
        // depends on it.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(path, type);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest cosXmlRequest, @Nullable CosXmlClientException e, @Nullable CosXmlServiceException e1) {
                LogUtils.e("   上传失败  onFail   ");
                // A failed upload only dismisses the dialog and logs; groupInfoVo and the face
                // view stay unchanged.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                LogUtils.e("上传成功   " + cosXmlResult.accessUrl);
                // The uploaded file's access URL becomes the group image, and update type 2 is
                // sent. The loading dialog stays up until notifyIMGroupInfoUpdateEvent dismisses
                // it.
                groupInfoVo.setGroupImg(cosXmlResult.accessUrl);
                IMGroupRequest.getIMGroupInfoUpdate(groupInfoVo, 2);
            }
        });
    }


}
