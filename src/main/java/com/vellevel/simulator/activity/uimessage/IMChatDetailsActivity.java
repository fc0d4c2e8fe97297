/*
 * Runs one chat screen, either one-to-one or group, chosen by the V2TIMType intent extra, on top
 * of the V2TIM messaging SDK. initView reads the intent, binds views and creates listMessage
 * together with the adapter that renders it. initData then loads the first history page and
 * registers a listener that appends incoming messages for this conversation only. Outgoing text,
 * image, video and sound messages are appended to listMessage at once and replaced by the SDK's
 * returned copy on success. EventBus events update the follow and blacklist state that the report
 * dialog and the send controls read.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.adapter.uimessage.MessageDetailsAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.CustomBlackUserEvent;
import com.vellevel.simulator.event.message.QueryUserRelationEvent;
import com.vellevel.simulator.inputface.TIMMentionEditText;
import com.vellevel.simulator.model.messagevo.MessageSettingVo;
import com.vellevel.simulator.model.messagevo.TIMMessageVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.FileUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.MessageReportDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.vellevel.simulator.widget.uiview.WaveView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class IMChatDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the system video recorder; onActivityResult uses it to send the file whose
     * path createMediaFile stored in videoPathSave.
     */
    private static final int REQUEST_CODE_CAMERA = 0x43;

    /**
     * View fields without a modifier are all bound in initViewId, which must run before anything
     * touches them.
     */
    LinearLayout ll_back;

    TextView tv_title;
    ImageView iv_right_view;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_view;
    ImageView iv_voice;
    TIMMentionEditText mTextInput;
    ImageView iv_more;

    TextView tv_send_message;

    /**
     * Used after every append to jump to the last row; history loads and the keyboard listener
     * also scroll with it.
     */
    private LinearLayoutManager rlvManager;

    private String nickname;
    /**
     * Holds a reference to listMessage itself, so each add, set, remove or clear on the list must
     * be followed by a notify call on this adapter.
     */
    private MessageDetailsAdapter detailsAdapter;
    //消息列表
    private List<TIMMessageVo> listMessage;

    //图片选择数量
    private int addImgCount = 9;
    /**
     * Set to 1 when the photo entry of the plus panel is tapped and to 0 for the video entry.
     */
    private int ytpe = 0;

    /**
     * Bottom popup for images: option 0 opens the camera and option 1 opens the album.
     */
    private LowPopupWindow mLowPopupWindow;
    /**
     * Bottom popup for video: option 0 records with the system camera and option 1 picks from the
     * gallery.
     */
    private LowPopupWindow mLowPWVideo;

    private Context mContext;
    LinearLayout ll_photo;
    LinearLayout ll_video;

    /**
     * Path of the video being sent; cleared again when a picked video is rejected for length.
     */
    private String videoPath;
    /**
     * Written by createMediaFile before the recorder starts and read back when the recorder
     * returns.
     */
    private String videoPathSave;
    /**
     * Size column from MediaStore, kept as text and parsed with Long.valueOf when checked against
     * the 100 MiB limit.
     */
    private String videoSize;

    /**
     * Shown while a follow or unfollow request is pending and dismissed by the EventBus handlers.
     */
    private Dialog loadingDialog;

    TextView tv_record;
    WaveView waveview;
    //录音文件保存路径
    private String voiceFilePath;
    /**
     * Voice playback state cleared by animationStop; it stops only when this field and messageVo
     * are both non-null.
     */
    private AnimationDrawable animationDrawable;
    private ImageView iv_voice_img;

    RelativeLayout rl_mode_view;
    FrameLayout faceMframe;
    ImageView iv_emjoi;

    /**
     * Only one of C2CUserID and groupID is set by initView, depending on V2TIMType; the other
     * stays null.
     */
    private String C2CUserID;
    private String groupID;

    /**
     * Request code for the gallery video picker started by selectVoide.
     */
    private static final int selectVideoFlag = 0x42;
    /**
     * Request code passed to the storage permission check before recording, picking video or
     * entering voice mode.
     */
    private static final int WRITE_CODE = 0x67;

    //消息拉取
    private int pageSize = 20;

    /**
     * Paging cursor: null asks the SDK for the newest page, and each later load starts after the
     * last message of the previous page.
     */
    private V2TIMMessage lastMsg = null;

    /**
     * Registered in initMsgListener and removed in onDestroy, so the SDK stops calling into a
     * destroyed screen.
     */
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Default only; initView overwrites it from the intent before initData reads it.
     */
    private int V2TIMType = V2TIMConversation.V2TIM_C2C;


    private long startTime, endTime;
    private int duration;
    private MessageReportDialog reportDialog;
    private String attention;
    private V2TIMMessage messageVo;
    /**
     * Set to true when the relation query reports hasBlack == 1; it then blocks sending, the plus
     * panel and voice mode, and nothing in this class sets it back to false.
     */
    private boolean hasBlackFlag = false;
    /**
     * Null until the relation query succeeds; the avatar tap, the report dialog and the follow
     * toggle all depend on it.
     */
    private MessageSettingVo settingVo;
    /**
     * Seven days in milliseconds: 7 * 24 * 3600 * 1000 = 604,800,000. This is below
     * Integer.MAX_VALUE, so the int product does not overflow before it is widened to long.
     */
    private long msgValidity = 7 * 24 * 3600 * 1000;

    private int moveY = 120;

    //软件盘管理
    private int mWindowHeight = 0;

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_imchat_details;
    }

    @Override
    public void initData() {

        if (V2TIMType == V2TIMConversation.V2TIM_C2C) {
            MessageRequest.getQueryUserRelation(C2CUserID, 0);

            getC2CMessage();
        } else {
            getGroupMessage();
        }
        //接收消息监听
        initMsgListener();

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();

        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));

        V2TIMType = getIntent().getIntExtra("V2TIMType", V2TIMConversation.V2TIM_C2C);
        if (V2TIMType == V2TIMConversation.V2TIM_C2C) {
            C2CUserID = getIntent().getStringExtra("C2CUserID");
        } else {
            groupID = getIntent().getStringExtra("groupID");
        }
        nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            tv_title.setText(nickname);
        }

        // Switches the trailing control: non-empty input shows the send button and empty input
        // shows the plus button.
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    iv_more.setVisibility(View.GONE);
                    tv_send_message.setVisibility(View.VISIBLE);
                } else {
                    tv_send_message.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                }
            }
        });
        //加号
        initHeadPopView();

        //视频
        initSelectVideo();

        initRefreshFind();

        initMessageAdapter();

        //软键盘
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        // Created last; the plus button's delayed panel show goes through this handler.
        initHandler();
    }


    /**
     * Carries delayed panel-show messages so a panel appears only after the keyboard has finished
     * hiding.
     */
    private BaseActivity.MyHandler mHandler;

    private void initHandler() {
        // The 200 ms delay used by iv_more lets the window height return to its first measured
        // value. While the keyboard is open, each layout pass sees a different height and hides
        // both panels, so a panel shown too early would be hidden again at once.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What 10001 shows the emoji frame and what 10002 shows the plus panel.
                switch (msg.what) {
                    //表情
                    case 10001:
                        faceMframe.setVisibility(View.VISIBLE);
                        break;
                    //加号
                    case 10002:
                        rl_mode_view.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };


    }


    /**
     * 选择图片
     */
    private void initHeadPopView() {
        // Both options allow up to addImgCount (9) photos. Each returned path becomes its own
        // image message, sent in the order the picker returns them.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int index) {
                if (index == 0) {
                    // The FileProvider authority tells the library where the camera writes its
                    // temporary photo; it must match a provider declared in the manifest.
                    EasyPhotos.createCamera(IMChatDetailsActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            //拍照时权限的写入路径提供方
                            .setCount(addImgCount)
                            //允许选择的PhotoItem数量
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginalPhoto) {
                                    // Three selected photos produce three separate sends and three
                                    // new rows, not one message with three images.
                                    for (int i = 0; i < resultPhotos.size(); i++) {
                                        String imagePath = resultPhotos.get(i).path;
                                        LogUtils.e("imagePath   " + imagePath);
                                        createImageMessage(imagePath);
                                    }
                                }
                            });
                } else if (index == 1) {
                    //跳转到相册
                    EasyPhotos.createAlbum(IMChatDetailsActivity.this, false, true, GlideEngine.getInstance())
                            // 选择的最大数量
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginalPhoto) {
                                    //创建图片消息

                                    for (int i = 0; i < resultPhotos.size(); i++) {
                                        String imagePath = resultPhotos.get(i).path;
                                        LogUtils.e("imagePath   " + imagePath);
                                        createImageMessage(imagePath);
                                    }

                                }
                            });
                }
            }
        });
    }

    /**
     * 选择视频
     */
    private void initSelectVideo() {
        // The second argument relabels the first option of the popup with the shoot string.
        mLowPWVideo = new LowPopupWindow(this, UIUtils.getString(R.string.shoot));
        mLowPWVideo.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int index) {
                // The camera permission is checked for both options, including picking from the
                // gallery; if it is not yet granted, the tap does nothing and the user must choose
                // again.
                if (!PermissionUts.getPremissionCamera(IMChatDetailsActivity.this, 0x03e9)) {
                    return;
                }
                if (index == 0) {
                    takeVideo();
                } else if (index == 1) {
                    selectVoide();
                }
            }
        });
    }

    /**
     * 软件盘管理
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int newHeight = r.height();
            if (mWindowHeight == 0) {
                // 第一次打开时
                mWindowHeight = newHeight;
            } else if (mWindowHeight != newHeight) {
                //窗口高度发生变化时
                if (listMessage != null && listMessage.size() > 0) {
                    rl_mode_view.setVisibility(View.GONE);
                    faceMframe.setVisibility(View.GONE);
                    rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                }

            }
        }
    };


    /**
     * 接入消息提示
     */
    private void initMsgListener() {
        // Receives every new message of the logged-in account, not just this conversation, so it
        // filters before touching the list.
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);

                // One-to-one mode accepts only messages with no group ID whose sender is
                // C2CUserID; group mode accepts only messages whose group ID equals groupID. A
                // group message from the chat partner is therefore ignored in one-to-one mode.
                if (V2TIMType == V2TIMConversation.V2TIM_C2C
                        ? (!TextUtils.isEmpty(msg.getGroupID()) || !TextUtils.equals(msg.getUserID(), C2CUserID))
                        : !TextUtils.equals(msg.getGroupID(), groupID)) {
                    return;
                }
                recvNewMessage(msg);

            }
        };
        // The listener stays registered until onDestroy removes it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /**
     * 接收消息
     */
    public void recvNewMessage(V2TIMMessage msg) {
        // Branches on the element type of the incoming message. Text, custom, image, sound and
        // video messages become new rows at the bottom; the other branches only read values from
        // the message and add no row.
        int type = msg.getElemType();
        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//文本消息

            addNewMessage(msg);

        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息

            addNewMessage(msg);

        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//图片消息

            // Each image variant in the list is cached under its own UUID in the image folder;
            // onItemImgView later reads the large variant from that same path.
            for (V2TIMImageElem.V2TIMImage timImage : msg.getImageElem().getImageList()) {
                String imagePath = FileUtil.getFilePath("image") + timImage.getUUID();
                // A cached file skips the download, so a message received twice does not fetch its
                // images again.
                if (!FileUtil.fileIsExists(imagePath)) {
                    timImage.downloadImage(imagePath, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.e("图片下载完成");

                        }
                    });


                }
            }

            // The row is added right away without waiting for the downloads started above.
            listMessage.add(getIMMessageInfo(msg));

            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();

        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {//语音消息

            V2TIMSoundElem soundElem = message_sound(msg);

            String voiceUuid = soundElem.getUUID();
            //语音文件本地保存地址
            String voicePath = FileUtil.getFilePath("sound") + voiceUuid;

            //判断该文件是否存在
            if (!FileUtil.fileIsExists(voicePath)) {
                //语音文件不存在，开始下载
                soundElem.downloadSound(voicePath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

            listMessage.add(getIMMessageInfo(msg));

            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);

            detailsAdapter.notifyDataSetChanged();


        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {//视频消息


            // Video content is not fetched here; the download starts only when the user taps the
            // row, through downloadIMVideo.
            listMessage.add(getIMMessageInfo(msg));

            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();


        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {//文件消息
            V2TIMFileElem fileElem = msg.getFileElem();
            String uuid = fileElem.getUUID();
            // Keeps only the final path segment so a sender's folder names never become local
            // subfolders.
            String fileName = lastPathSegment(fileElem.getFileName());
            int fileSize = fileElem.getFileSize();
            // The name is the file name followed directly by the UUID: "report.pdf" with UUID "u1"
            // becomes "report.pdfu1" inside the file folder.
            String path = FileUtil.getFilePath("file") + fileName + uuid;
            File file = new File(path);
            if (!file.exists()) {
                fileElem.downloadFile(path, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {//地理位置消息
            V2TIMLocationElem locationElem = msg.getLocationElem();
            String desc = locationElem.getDesc();
            double longitude = locationElem.getLongitude();
            double latitude = locationElem.getLatitude();
        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {//表情消息
            V2TIMFaceElem faceElem = msg.getFaceElem();
            int index = faceElem.getIndex();
            byte[] data = faceElem.getData();
        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {//群组tips消息
            V2TIMGroupTipsElem tipsElem = msg.getGroupTipsElem();
            String groupID = tipsElem.getGroupID();
            int tipsType = tipsElem.getType();//群成员变更类型
            V2TIMGroupMemberInfo opMember = tipsElem.getOpMember();
            List<V2TIMGroupMemberInfo> memberList = tipsElem.getMemberList();
            List<V2TIMGroupChangeInfo> groupChangeInfoList = tipsElem.getGroupChangeInfoList();
            List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = tipsElem.getMemberChangeInfoList();
            long memberCount = tipsElem.getMemberCount();
        }

    }

    /**
     * Returns the sound element so the sound branch can read its UUID and start its download.
     */
    private static V2TIMSoundElem message_sound(V2TIMMessage msg) {
        return msg.getSoundElem();
    }

    /**
     * Strips directories from a file name: "a/b/c.txt" gives "c.txt", and null is returned
     * unchanged.
     */
    private static String lastPathSegment(String name) {
        return name == null ? null : new File(name).getName();
    }


    /**
     * Requests up to pageSize messages older than lastMsg, or the newest page when lastMsg is
     * null, and prepends them. The pull-to-refresh header calls this again for each older page.
     */
    private void getC2CMessage() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(C2CUserID, pageSize, lastMsg == null ? null : lastMsg, new V2TIMSendCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                LogUtils.e("拉取的起始消息成功");
                if (v2TIMMessages.size() > 0) {

                    detailsAdapter.setOldTime(0L);
                    // The last message of the page becomes the cursor for the next pull.
                    lastMsg = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    // If the page's first message has the same ID as the row at the top of the
                    // list, that row is removed before the page is inserted, so a message the SDK
                    // returns again does not appear twice.
                    if (listMessage.size() > 0 && listMessage.get(0).getV2TIMMessage().getMsgID().equals(v2TIMMessages.get(0).getMsgID())) {
                        listMessage.remove(0);
                    }


                    // Inserting each message at index 0 reverses the page: a page [c, b, a]
                    // becomes rows [a, b, c] above whatever was already listed.
                    for (int i = 0; i < v2TIMMessages.size(); i++) {

                        listMessage.add(0, getIMMessageInfo(v2TIMMessages.get(i)));

                    }
                    detailsAdapter.notifyDataSetChanged();
                    // Only the first load, at most 20 rows, jumps to the bottom; later pages keep
                    // the user's position while older rows are added above.
                    if (listMessage.size() <= 20) {
                        rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                    }
                } else {
                    // An empty page shows "no more data" only when rows already exist, so an empty
                    // conversation opens with no toast.
                    if (listMessage != null && listMessage.size() > 0) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("拉取的起始消息失败");

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Same paging as getC2CMessage for a group, except that it has no duplicate check and it shows
     * the empty-page toast even when the list is empty.
     */
    private void getGroupMessage() {
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupID, pageSize, lastMsg == null ? null : lastMsg,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        if (v2TIMMessages.size() > 0) {
                            detailsAdapter.setOldTime(0L);
                            // Cursor for the next group page, taken from the last message of this
                            // page as in the one-to-one loader.
                            lastMsg = v2TIMMessages.get(v2TIMMessages.size() - 1);
                            LogUtils.e("拉取的起始消息成功");
                            for (int i = 0; i < v2TIMMessages.size(); i++) {

                                listMessage.add(0, getIMMessageInfo(v2TIMMessages.get(i)));

                            }
                            detailsAdapter.notifyDataSetChanged();
                            // With 20 per page, only the first load can leave the list at 20 rows
                            // or fewer, so only that load scrolls to the bottom.
                            if (listMessage.size() <= 20) {
                                rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                            }
                        } else {
                            UIUtils.showToastCenter(mContext, "暂无更多数据");
                        }


                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.e("拉取的起始消息失败");
                    }
                });

    }

    /**
     * Builds a new wrapper on each call, so any download status or progress stored on an earlier
     * wrapper is gone once a row is replaced with the result.
     */
    private TIMMessageVo getIMMessageInfo(V2TIMMessage msg) {
        TIMMessageVo timMessageVo = new TIMMessageVo();
        timMessageVo.setV2TIMMessage(msg);
        timMessageVo.setStatus(timMessageVo.getStatus());
        return timMessageVo;
    }


    /**
     * 消息列表
     */
    private void initMessageAdapter() {
        // Creates the list that the adapter and every loader, sender and listener share by
        // reference.
        rlvManager = new LinearLayoutManager(mContext);
        rlv_view.setLayoutManager(rlvManager);
        listMessage = new ArrayList<>();

        detailsAdapter = new MessageDetailsAdapter(R.layout.adapter_message_details_item, listMessage, mContext);
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child tap first stops voice playback that is in progress.
                animationStop();
                switch (view.getId()) {
                    case R.id.iv_left_icon:
                        // Works only after the relation query has filled settingVo; before that,
                        // tapping the avatar does nothing.
                        if (settingVo != null) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("userId", settingVo.getUserId());
                            mContext.startActivity(intent);
                        }
                        break;
                    case R.id.rl_left_img_view:
                    case R.id.rl_right_img_view:
                        onItemImgView(position);
                        break;
                    // Resends the message object already held in the row with hasMsgVo true, so no
                    // second row is added. Sound, image, video and text are resent; other element
                    // types only get the status change below.
                    case R.id.tv_right_msg_state:
                        //重发消息
                        TIMMessageVo timMessageVo = listMessage.get(position);
                        if (timMessageVo.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                            //语音
                            sendVoiceMessage(timMessageVo.getV2TIMMessage(), true);

                        } else if (timMessageVo.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            //图片
                            sendImageMessage(timMessageVo.getV2TIMMessage(), true);
                        } else if (timMessageVo.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            //视频
                            sendVideoMessage(timMessageVo.getV2TIMMessage(), true);
                        } else if (timMessageVo.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            //文本
                            sendTextMessage(timMessageVo.getV2TIMMessage(), true);
                        }

                        // Status 1001 is written on the existing wrapper and the row is redrawn
                        // with payload 0, which the adapter receives as a partial update.
                        timMessageVo.setStatus(1001);
                        listMessage.set(position, timMessageVo);

                        detailsAdapter.notifyItemChanged(position, 0);
                        break;
                }
            }
        });
        rlv_view.setAdapter(detailsAdapter);
    }

    /**
     * 点击图片
     */
    private void onItemImgView(int position) {

        // Shows an image or plays a video for the tapped row; rows of other element types do
        // nothing.
        V2TIMMessage v2TIMMessage = listMessage.get(position).getV2TIMMessage();

        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {

            ArrayList<String> listImage = new ArrayList();

            // Your own image is opened from the local file it was sent from, if that file still
            // exists.
            if (v2TIMMessage.isSelf() && FileUtil.fileIsExists(v2TIMMessage.getImageElem().getPath())) {
                listImage.add(v2TIMMessage
                        .getImageElem().getPath());
            } else {

                // Otherwise it takes the first large variant only, preferring the cached file at
                // the image folder plus UUID and falling back to the remote URL when the UUID is
                // empty or the file is missing.
                for (int i = 0; i < v2TIMMessage.getImageElem().getImageList().size(); i++) {
                    V2TIMImageElem.V2TIMImage v2TIMImage = v2TIMMessage.getImageElem().getImageList().get(i);
                    if (v2TIMImage.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE) {
                        String uuid = v2TIMMessage.getImageElem().getImageList().get(i).getUUID();


                        if (TextUtils.isEmpty(uuid) || !FileUtil.fileIsExists(FileUtil.getFilePath("image") + uuid)) {
                            String url = v2TIMMessage.getImageElem().getImageList().get(i).getUrl();
                            listImage.add(url);
                        } else {
                            listImage.add(FileUtil.getFilePath("image") + uuid);
                        }
                        break;
                    }


                }
            }
            // The list stays empty only when no large variant exists, and then the user sees the
            // expired or missing toast.
            if (listImage.size() > 0) {
                Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                intent.putExtra("pageType", 0);
                intent.putStringArrayListExtra("listImageData", listImage);
                mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, "消息已过期或图片已不存在");
            }

        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            // Your own video is played from its original local path if that file still exists; any
            // other case goes to the cache or the download.
            if (v2TIMMessage.isSelf() && FileUtil.fileIsExists(v2TIMMessage.getVideoElem().getVideoPath())) {
                //本地的为自己的路径
                startVideoPalyActivity(v2TIMMessage.getVideoElem().getVideoPath(),
                        v2TIMMessage.getVideoElem().getSnapshotWidth(),
                        v2TIMMessage.getVideoElem().getSnapshotHeight());
            } else {
                downloadIMVideo(v2TIMMessage, position);

            }
        }
    }

    /**
     * 下载视频
     */
    private void downloadIMVideo(V2TIMMessage v2TIMMessage, int position) {

        // Plays a cached video right away. Otherwise it downloads into the video folder under the
        // video UUID, but only if the message is younger than msgValidity.
        V2TIMVideoElem MsgVideoElem = v2TIMMessage.getVideoElem();
        //视频文件本地保存地址
        String videoPath = FileUtil.getFilePath("video") + MsgVideoElem.getVideoUUID();
        if (FileUtil.fileIsExists(videoPath)) {
            //视频文件已存在，就不下载了，直接播放
            startVideoPalyActivity(videoPath, MsgVideoElem.getSnapshotWidth(), MsgVideoElem.getSnapshotHeight());

        } else {
            // 消息过期时间 7天 超过一定的时间就不走下载
            if (System.currentTimeMillis() - listMessage.get(position).getV2TIMMessage().getTimestamp() * 1000 < msgValidity) {
                //视频文件不存在，开始下载
                final TIMMessageVo videoVo = listMessage.get(position);
                // Marks the row as downloading; both the error and the success callback set it
                // back to 0.
                videoVo.setDownloadStatus(1);
                detailsAdapter.notifyItemChanged(position, 0);

                MsgVideoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                        // The product is computed in long before the division: 512,000 of
                        // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25 percent.
                        int progress = (int) (v2ProgressInfo.getCurrentSize() * 100 / v2ProgressInfo.getTotalSize());
                        videoVo.setProgressSize(progress);
                        // The row is found again by lookup because older pages may have been
                        // inserted above it since the download started.
                        notifyMessageItem(videoVo);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.video_download_failure));
                        videoVo.setDownloadStatus(0);
                        notifyMessageItem(videoVo);
                    }

                    @Override
                    public void onSuccess() {
                        videoVo.setDownloadStatus(0);
                        notifyMessageItem(videoVo);
                        //跳转到视频播放
                        startVideoPalyActivity(videoPath, MsgVideoElem.getSnapshotWidth(), MsgVideoElem.getSnapshotHeight());
                    }
                });

            } else {
                UIUtils.showToastCenter(mContext, "视频资源不存在或以删除");
            }
        }


    }

    /**
     * Redraws the row that currently holds vo; if the row has been replaced or the list cleared,
     * indexOf returns -1 and nothing is redrawn.
     */
    private void notifyMessageItem(TIMMessageVo vo) {
        int index = listMessage.indexOf(vo);
        if (index >= 0) {
            detailsAdapter.notifyItemChanged(index, 0);
        }
    }

    /**
     * 播放视频页面
     */
    private void startVideoPalyActivity(String videoPath, int width, int height) {
        // Opens the player with the file path and the snapshot size as the video size; pathType 3
        // is the mode this screen passes to the player.
        Intent intent = new Intent(mContext, VideoPalyActivity.class);
        intent.putExtra("pathType", 3);
        intent.putExtra("videoPalyPath", videoPath);
        intent.putExtra("videoWidth", width);
        intent.putExtra("videoHeight", height);
        startActivity(intent);
    }


    /**
     * Pull-down loads the next older page through the loader for the current mode; load-more at
     * the bottom is turned off.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (V2TIMType == V2TIMConversation.V2TIM_C2C) {
                    getC2CMessage();
                } else {
                    getGroupMessage();
                }
                // The header closes after 1000 ms whether or not the history request has finished.
                refreshFind.finishRefresh(1000);
            }
        });

    }


    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    private void createImageMessage(final String imagePath) {

        // Builds an image message from a local path and sends it as a new row.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);

        sendImageMessage(v2TIMMessage, false);
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(V2TIMMessage v2TIMMessage, boolean hasMsgVo) {
        // The receiver is set only in one-to-one mode and the group ID only in group mode. The
        // false argument and the null push info send it with no online-only flag and no offline
        // push data.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, V2TIMType == V2TIMConversation.V2TIM_C2C ? C2CUserID : null, V2TIMType == V2TIMConversation.V2TIM_GROUP ? groupID : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.e("图片消息发送成功    " + v2TIMMessage.getMsgID());

                // On success the row with the same message ID gets a new wrapper around the
                // returned message, so the adapter shows its final state.
                for (int i = 0; i < listMessage.size(); i++) {

                    TIMMessageVo tmp = listMessage.get(i);
                    if (tmp.getV2TIMMessage().getMsgID().equals(v2TIMMessage.getMsgID())) {
                        listMessage.set(i, getIMMessageInfo(v2TIMMessage));
                        rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                        detailsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("图片消息发送失败");
                // On failure the whole list is redrawn so the row can show the message's failed
                // state from the SDK.
                detailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(int i) {

            }
        });
        // The row is added right after sendMessage returns, before the async callback, so the
        // success lookup by message ID can find it. A resend passes true because its row already
        // exists.
        if (!hasMsgVo) {

            listMessage.add(getIMMessageInfo(v2TIMMessage));
            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 拍摄视频
     */
    private void takeVideo() {

        // Without storage permission the request is made and the method returns; recording starts
        // only on a later tap.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }

        //调用系统相机录像
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            File mediaFile = createMediaFile();
            if (mediaFile != null) {
                // Lets the camera app write straight into the file that createMediaFile prepared,
                // through this app's FileProvider authority, which is the package name plus
                // ".provider".
                Uri fileUri = FileProvider.getUriForFile(IMChatDetailsActivity.this, mContext.getApplicationContext().getPackageName() + ".provider",
                        mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                LogUtils.i("打开录像机fileUri " + fileUri.toString());
            }

        } catch (IOException e) {
            e.getStackTrace();
        }
        //视频质量 0 低质量  1 高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //视频时间录制限制为60s
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        //视频时间大小限制为100M
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 100L);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }

    /**
     * 创建一个视频文件
     */
    private File createMediaFile() throws IOException {

        String state = Environment.getExternalStorageState();

        if (state == Environment.MEDIA_REMOVED) {
            return null;
        }

        //判断存储状态，如果是挂载的就能获取挂载路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String sdCard = Environment.getExternalStorageDirectory().getPath();
            String path = sdCard + "/DCIM/Video/";
            File file1 = new File(path);
            if (!file1.exists()) {
                //若不存在，创建目录
                if (!file1.mkdirs()) {
                    LogUtils.i("文件夹创建失败");
                    return null;
                }

            }

            // The timestamp is to the second, so two recordings started within the same second get
            // the same file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String fileName = "VID_" + timeStamp;
            LogUtils.i("path " + file1 + File.separator + fileName + ".mp4");
            videoPathSave = file1 + File.separator + fileName + ".mp4";
            return new File(file1 + File.separator + fileName + ".mp4");

        }


        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the user confirmed and the result intent is non-null.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case selectVideoFlag:

                    if (data.getData() != null) {
                        //视频模式选择
                        Uri uri = data.getData();

                        //获取视频文件路径
                        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        //获取视频大小
                        videoSize = cursor.getString(1);
                        // Rejects files over 104,857,600 bytes before reading the path or the
                        // duration.
                        if (Long.valueOf(videoSize) > (1024 * 1024 * 100)) {
                            cursor.close();
                            //提示用户视频大小不能超过100M
                            UIUtils.showToastCenter(mContext, "视频大小不能超过100M");
                        } else {
                            //视频路径
                            videoPath = cursor.getString(0);

                            cursor.close();
                            //获取视频时长
                            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                            metadataRetriever.setDataSource(videoPath);
                            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            //单位转换成秒
                            int videoDuration = Integer.valueOf(duration) / 1000;

                            if (videoDuration <= 60) {
                                LogUtils.d("相册地址", "videoPath:    " + videoPath + "   videoSize: " + videoSize + " duration  " + videoDuration);

                                V2TIMMessage v2TIMMessage = createVideoMessage(videoPath);
                                sendVideoMessage(v2TIMMessage, false);
                            } else {
                                //提示用户视频时长不能超过60S
                                videoPath = null;
                                UIUtils.showToastCenter(mContext, "视频时长不能超过60S");

                            }

                        }


                    }


                    break;

                case REQUEST_CODE_CAMERA:
                    LogUtils.i("调用相机录像并保存");

                    // Relies on the path recorded by createMediaFile just before the recorder was
                    // launched.
                    if (videoPathSave != null) {
                        LogUtils.i("视频保存路径 " + videoPathSave);
                        videoPath = videoPathSave;

                        LogUtils.i("上传视频路径 " + videoPath);
                        V2TIMMessage v2TIMMessage = createVideoMessage(videoPath);
                        sendVideoMessage(v2TIMMessage, false);
                    }
                    break;

            }
        }
    }

    /**
     * 创建视频消息
     */
    private V2TIMMessage createVideoMessage(String videoPath) {
        //取视频第一帧作为缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(videoPath);
        String duratio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        if (bitmap == null) {
            // 取出来的bitmap有误
            LogUtils.e("buildVideoMessage() bitmap is null");
            return null;
        }
        // The thumbnail is written to disk because the SDK takes the snapshot as a file path.
        String shotPhotoPath = FileUtil.saveBitmap(bitmap);
        int photoW = bitmap.getWidth();
        int phopoH = bitmap.getHeight();
        // Math.round on the float seconds rounds half up: 1,499 ms gives 1 and 1,500 ms gives 2.
        int duration = Math.round(Long.valueOf(duratio) * 1.0f / 1000);

        //视频类型取文件扩展名
        String vodeoType = videoPath.substring(videoPath.lastIndexOf(".") + 1, videoPath.length());
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(videoPath, vodeoType, duration, shotPhotoPath);

        LogUtils.e("视频缩略图路径   " + shotPhotoPath + "  vodeoType   " + vodeoType + "    " + phopoH + "    " + v2TIMMessage.getStatus());
        return v2TIMMessage;
    }


    /**
     * 发送视频消息
     */
    private void sendVideoMessage(V2TIMMessage v2TIMMessage, boolean hasMsgVo) {

        // Returns at once when createVideoMessage could not build a message, so no empty row is
        // added.
        if (v2TIMMessage == null) {
            return;
        }
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        //离线推送的自定义扩展字段
        v2TIMOfflinePushInfo.setExt("VELLEVEL".getBytes());
        // Unlike the other senders, this passes C2CUserID and groupID directly; since initView
        // sets only one of them, the other is null.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, C2CUserID, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        LogUtils.e("视频消息发送成功   " + v2TIMMessage.getMsgID());
                        // On success the matching row is replaced as in the other senders, but the
                        // list is not scrolled.
                        for (int i = 0; i < listMessage.size(); i++) {

                            TIMMessageVo tmp = listMessage.get(i);
                            if (tmp.getV2TIMMessage().getMsgID().equals(v2TIMMessage.getMsgID())) {
                                listMessage.set(i, getIMMessageInfo(v2TIMMessage));
                                detailsAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //发送失败回调
                        LogUtils.e("视频消息发送失败  " + code + "  desc  " + desc);

                        detailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onProgress(int progress) {
                        //发送进度progress回调
                    }
                });

        // Adds the optimistic row after the send is queued; a resend (hasMsgVo true) reuses its
        // row.
        if (!hasMsgVo) {

            listMessage.add(getIMMessageInfo(v2TIMMessage));
            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送声音消息
     */
    private void createVoiceMessage(String voicePath, int duration) {
        // Wraps a recorded sound file and its duration in a message and sends it as a new row.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(voicePath, duration);
        sendVoiceMessage(v2TIMMessage, false);
    }

    /**
     * 发送声音消息
     */
    private void sendVoiceMessage(V2TIMMessage v2TIMMessage, boolean hasMsgVo) {


        // Same send and row-update flow as sendImageMessage, with the receiver or group chosen by
        // the conversation type.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, V2TIMType == V2TIMConversation.V2TIM_C2C ? C2CUserID : null, V2TIMType == V2TIMConversation.V2TIM_GROUP ? groupID : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                LogUtils.e("语音消息发送成功  " + v2TIMMessage.getMsgID());
                for (int i = 0; i < listMessage.size(); i++) {

                    TIMMessageVo tmp = listMessage.get(i);
                    if (tmp.getV2TIMMessage().getMsgID().equals(v2TIMMessage.getMsgID())) {
                        listMessage.set(i, getIMMessageInfo(v2TIMMessage));
                        rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                        detailsAdapter.notifyItemChanged(i);
                        break;
                    }
                }

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("语音消息发送失败");
                detailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(int i) {

            }
        });
        if (!hasMsgVo) {

            listMessage.add(getIMMessageInfo(v2TIMMessage));
            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();
        }

    }

    private void selectVoide() {
        // Stops here until storage permission is granted.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }

        //打开系统相册选择视频
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, selectVideoFlag);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(V2TIMMessage msg, boolean hasMsgVo) {

        // The send button disabled by onClick is enabled again in both callbacks. Both callbacks
        // also clear the input, including on a resend, which drops any text typed since.
        V2TIMManager.getMessageManager().sendMessage(msg, V2TIMType == V2TIMConversation.V2TIM_C2C ? C2CUserID : null, V2TIMType == V2TIMConversation.V2TIM_GROUP ? groupID : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.e("消息发送成功");
                tv_send_message.setEnabled(true);
                mTextInput.setText("");

                for (int i = 0; i < listMessage.size(); i++) {

                    TIMMessageVo tmp = listMessage.get(i);
                    if (tmp.getV2TIMMessage().getMsgID().equals(v2TIMMessage.getMsgID())) {
                        listMessage.set(i, getIMMessageInfo(v2TIMMessage));
                        rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
                        detailsAdapter.notifyItemChanged(i);
                        break;
                    }
                }

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("文本消息发送失败");
                tv_send_message.setEnabled(true);
                mTextInput.setText("");
                detailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(int progress) {
            }
        });


        // For a new message the row is added at once; its message ID lets onSuccess find and
        // replace it.
        if (!hasMsgVo) {

            listMessage.add(getIMMessageInfo(msg));
            rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
            detailsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 发送已读回执
     */

    private void isReadReceipt(V2TIMMessage v2TIMMessage) {
        // A receipt is sent only for a message from someone else that asks for one; your own
        // messages and messages that need no receipt are skipped.
        if (!v2TIMMessage.isSelf() && v2TIMMessage.isNeedReadReceipt()) {
            //已读回执  确保是需要已读回执消息
            List<V2TIMMessage> mMessagel = new ArrayList<>();
            mMessagel.add(v2TIMMessage);
            V2TIMManager.getMessageManager().sendMessageReadReceipts(mMessagel, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    private void setReadReceipts(V2TIMMessage m) {
    }

    /**
     * Adds one row at the bottom, scrolls to it and redraws the list; used for incoming text and
     * custom messages.
     */
    private void addNewMessage(V2TIMMessage msg) {
        listMessage.add(getIMMessageInfo(msg));
        rlvManager.scrollToPositionWithOffset(listMessage.size() - 1, 0);
        detailsAdapter.notifyDataSetChanged();
    }

    private void initViewId() {
        // Binds the fields used by initView and onClick; this activity handles the clicks of the
        // eight views registered below.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_view = (RecyclerView) findViewById(R.id.rlv_view);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        mTextInput = (TIMMentionEditText) findViewById(R.id.edt_message);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        tv_record = (TextView) findViewById(R.id.tv_record);
        rl_mode_view = (RelativeLayout) findViewById(R.id.rl_mode_view);
        faceMframe = (FrameLayout) findViewById(R.id.face_mframe);
        waveview = (WaveView) findViewById(R.id.waveview);
        iv_emjoi = (ImageView) findViewById(R.id.iv_emjoi);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);


        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tv_send_message.setOnClickListener(this);
        iv_emjoi.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        ll_video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the click is dropped with a toast and no action
        // runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:
                // Without relation data the report menu cannot pick its follow label, so the tap
                // re-requests the relation instead; the next tap after the event arrives opens the
                // dialog.
                if (settingVo != null) {
                    showReportDialog();
                } else {
                    MessageRequest.getQueryUserRelation(C2CUserID, 0);
                }
                break;
            case R.id.iv_more:

                // A blocked relation stops the plus panel, voice mode and text sending with the
                // same toast.
                if (hasBlackFlag) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.joined_blacklist));
                    return;
                }
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                } else {
                    // The emoji frame and the plus panel are never shown together; the keyboard is
                    // hidden and the panel is shown 200 ms later through mHandler.
                    if (faceMframe.getVisibility() == View.VISIBLE) {
                        faceMframe.setVisibility(View.GONE);
                    }
                    hideKeyboard();
                    mHandler.sendEmptyMessageDelayed(10002, 200L);
                }

                break;
            case R.id.iv_voice:

                if (hasBlackFlag) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.joined_blacklist));
                    return;
                }
                // Voice mode needs both the storage and the record-audio permission; a missing one
                // stops the switch.
                if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
                    return;
                }
                if (!PermissionUts.checkRecordAudioPermission(this)) {
                    return;
                }


                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                }
                if (faceMframe.getVisibility() == View.VISIBLE) {
                    faceMframe.setVisibility(View.GONE);
                }
                // Switches between the text field and the record button; entering record mode also
                // hides the keyboard.
                if (tv_record.getVisibility() == View.VISIBLE) {
                    mTextInput.setVisibility(View.VISIBLE);
                    tv_record.setVisibility(View.GONE);
                } else {
                    tv_record.setVisibility(View.VISIBLE);
                    mTextInput.setVisibility(View.GONE);

                    hideKeyboard();
                }


                break;
            case R.id.ll_photo:
                rl_mode_view.setVisibility(View.GONE);
                // The camera permission is required before the image popup opens, even if the user
                // then picks from the album.
                ytpe = 1;

                if (!PermissionUts.getPremissionCamera(this, 0x03e9)) {
                    return;
                }

                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.ll_video:
                rl_mode_view.setVisibility(View.GONE);
                ytpe = 0;
                mLowPWVideo.showAtScreenBottom(v);
                break;
            case R.id.tv_send_message:

                if (hasBlackFlag) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.joined_blacklist));
                    return;
                }

                //发送消息
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                }
                if (faceMframe.getVisibility() == View.VISIBLE) {
                    faceMframe.setVisibility(View.GONE);
                }
                // Trimmed first, so input with only spaces is rejected as empty.
                String message = mTextInput.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    UIUtils.showToastCenter(mContext, "消息不能为空");
                    return;
                }
                // Disabled until sendTextMessage gets a callback, so repeated taps cannot send the
                // same text twice.
                tv_send_message.setEnabled(false);

                V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(message);
                sendTextMessage(v2TIMMessage, false);

                break;
            default:

        }
    }

    /**
     * Builds the report menu with a follow or unfollow label taken from settingVo, which must be
     * non-null; onClick only calls this after checking that.
     */
    private void showReportDialog() {
        if (rl_mode_view.getVisibility() == View.VISIBLE) {
            rl_mode_view.setVisibility(View.GONE);
        }
        if (faceMframe.getVisibility() == View.VISIBLE) {
            faceMframe.setVisibility(View.GONE);
        }
        hideKeyboard();

        // A friend or an existing follow counts as followed, so the label becomes "cancel
        // attention".
        if (settingVo.getHasFriend() == 1 || settingVo.getHasAttention() == 1) {
            attention = UIUtils.getString(R.string.cancel_attention);
        } else {
            attention = UIUtils.getString(R.string.attention);
        }
        if (reportDialog != null) {
            reportDialog = null;
        }

        reportDialog = new MessageReportDialog(mContext, attention);
        reportDialog.setClickShareItem(new MessageReportDialog.onClickShareItem() {
            @Override
            public void onShareItem(int type) {
                switch (type) {
                    // Option 0 passes 1 to unfollow or 0 to follow, using the same
                    // friend-or-follow test as the label; the result arrives as a
                    // UserAttentionEvent, which also dismisses the loading dialog.
                    case 0: //关注 / 取消关注
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        if (settingVo.getHasFriend() == 1 || settingVo.getHasAttention() == 1) {
                            DynamicPublishRequest.getUserAttention(settingVo.getUserId(), 1);
                        } else {
                            DynamicPublishRequest.getUserAttention(settingVo.getUserId(), 0);
                        }
                        break;
                    case 1:
                        break;
                    case 2: //投诉

                        VellevelReportDialog reportDialog = new VellevelReportDialog(IMChatDetailsActivity.this.mContext);
                        reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int type) {
                            }
                        });
                        break;
                    case 3: //清空
                        // Option 3 clears the whole conversation history.
                        deleteAllMessage();
                        break;


                    default:

                }
            }
        });


    }

    /**
     * 清空聊天记录
     */
    private void deleteAllMessage() {
        if (V2TIMType == V2TIMConversation.V2TIM_C2C) {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(C2CUserID, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    listMessage.clear();
                    detailsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String desc) {
                    UIUtils.showToastCenter(mContext, "清空聊天记录失败");
                }
            });
        } else {

            V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupID, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    listMessage.clear();
                    detailsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String desc) {
                    UIUtils.showToastCenter(mContext, "清空聊天记录失败");
                }
            });
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            settingVo.setHasAttention(event.getHasAttention() == 0 ? 1 : 0);
            if (event.getHasAttention() == 0) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyCustomBlackUserEvent(CustomBlackUserEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_succeed));
            finish();

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    @Subscribe
    public void notifyQueryUserRelationEvent(QueryUserRelationEvent event) {
        if (event.getCode() == 200) {
            settingVo = gson.fromJson(gson.toJson(event.getResult()), MessageSettingVo.class);
            if (settingVo != null && settingVo.getHasBlack() == 1) {
                hasBlackFlag = true;
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        //清除会话未读数
        clearUnreadMessage();
    }

    @Override
    protected void onDestroy() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    /**
     * 清除会话未读数
     */
    private void clearUnreadMessage() {
        //标记某个类型会话已读
        if (V2TIMType == V2TIMConversation.V2TIM_C2C) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(C2CUserID, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(groupID, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }


    /**
     * 语音动画停止
     */
    private void animationStop() {
        // Stops the running voice animation, shows the static voice icon again and flips it 180
        // degrees for your own messages, then clears the state so a second call does nothing.
        if (animationDrawable != null && messageVo != null) {

            animationDrawable.stop();
            iv_voice_img.setImageResource(R.mipmap.voice_msg_playing_3);

            if (messageVo.isSelf()) {
                iv_voice_img.setRotation(180f);
            }
            animationDrawable = null;
            messageVo = null;

        }

    }


}
