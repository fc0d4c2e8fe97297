/*
 * Runs a chat-detail screen that swaps a text box for a hold-to-record button and opens a panel
 * from which image and video pickers are launched. Picked image paths from the camera or album are
 * appended to listImageData. Videos come back through onActivityResult: a camera capture uses the
 * path that createMediaFile stored in videoPathSave, and a gallery pick is checked against an 800
 * MB size limit and a 15-second length limit before videoPath keeps it. initData registers
 * recording callbacks on the RecordManager singleton, and these store the finished file in
 * voiceFilePath. onClick shows the two pop-up windows that initView builds, so initView must run
 * before any click is handled.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.AudioPlayManager;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MessageReportDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageDetailsActivity extends BaseActivity {


    private static final int selectVideoFlag = 0x42;  //选择视频的请求码
    private static final int REQUEST_CODE_CAMERA = 0x43;  //调用相机
    /**
     * Request code passed to both storage-permission checks. The two codes above it are the ones
     * onActivityResult switches on to tell a gallery pick from a camera capture.
     */
    private static final int WRITE_CODE = 0x67;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_view)
    ImageView iv_right_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.edt_message)
    EditText edt_message;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.rl_mode_view)
    RelativeLayout rl_mode_view;
    private Context mContext;
    private MessageReportDialog reportDialog;
    private String attention;
    private LowPopupWindow mLowPopupWindow;
    /**
     * Created in initHeadPopView. Every camera or album result appends to it, and nothing in this
     * class clears it, so paths from earlier picks remain.
     */
    private List<String> listImageData;
    /**
     * True while tv_record is shown in place of edt_message. Each iv_voice click flips it.
     */
    private boolean isRecordFlag = false;
    /**
     * Passed as the maximum selection count to both the camera builder and the album builder.
     */
    private int addImgCount = 9;
    /**
     * Raw SIZE column text of the last gallery pick, in bytes. It is parsed with Long.valueOf
     * before the limit check.
     */
    private String videoSize;
    /**
     * Written by createMediaFile before the camera starts, and read back when the
     * REQUEST_CODE_CAMERA result arrives.
     */
    private String videoPathSave;
    private LowPopupWindow mLowPWVideo;
    private Dialog loadingDialog;
    /**
     * Accepted video path. It is set from a gallery pick that passes both limits, or from
     * videoPathSave after a capture. It is reset to null when a pick is too long.
     */
    private String videoPath;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN on tv_record. endTime holds the matching
     * ACTION_UP.
     */
    private long startTime;
    private long endTime;
    /**
     * Set to 1 when the photo entry is tapped and to 0 when the video entry is tapped.
     */
    private int ytpe = 0;
    /**
     * Absolute path of the most recent file delivered by the recorder's result listener.
     */
    private String voiceFilePath;
    private int moveY = 120;//上滑移动距离

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    /**
     * Wires up the recorder callbacks and the touch handling of the record button.
     */
    @Override
    public void initData() {
        sendVoiceMessage();
    }
    @Override
    public void initView() {

        // Assigned first because the dialog, header, layout manager and resource calls below all
        // use it.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));
        tv_title.setText("消息聊天详情页面");
        edt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the send button in place of iv_more. For example,
                // typing "a" shows send, and deleting it back to empty restores iv_more.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    iv_more.setVisibility(View.GONE);
                    tv_send_message.setVisibility(View.VISIBLE);
                } else {
                    tv_send_message.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                }
            }

        });

        // The two pop-up windows and their listeners must exist before onClick calls
        // showAtScreenBottom on them.
        initHeadPopView();//图片popuwindows
        initSelectVideo();//视频的选择和录制方式
        initRefreshFind();
        initMessageAdapter();
    }

    private void initMessageAdapter(){
        // Gives the list a vertical linear layout.
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is loaded. The header is simply told to finish its refresh after a 2000
                // ms delay.
                refreshFind.finishRefresh(2000);
            }

        });
    }

    /**
     * 添加图片的分类显示
     */
    private void initHeadPopView() {
        listImageData = new ArrayList<>();
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                // Position 0 opens the camera and position 1 opens the album. Both store results
                // the same way.
                if (position == 0) {//照相
                    AlbumBuilder albumBuilder = EasyPhotos.createCamera(MessageDetailsActivity.this, true);
                    // The camera needs a FileProvider authority so it can be given a content URI
                    // to write the photo to.
                    albumBuilder.setFileProviderAuthority("com.vellevel.simulator.provider");//7.0调用系统相机需要
                    albumBuilder.setCount(addImgCount);//最大选择图片数量
                    albumBuilder.start(new SelectCallback() {
                        @Override
                        public void onCancel() {//取消
                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            // Appends the path of every returned photo, in the order the picker
                            // returned them.
                            for (int i = 0; i < resultPhotos.size(); i++) {
                                String imagePath = resultPhotos.get(i).path;
                                LogUtils.e("imagePath   " + imagePath);
                                listImageData.add(imagePath);
                            }
                         }

                    });
                } else if (position == 1) {       //相册
                    AlbumBuilder albumBuilder = EasyPhotos.createAlbum(MessageDetailsActivity.this, false, true, GlideEngine.getInstance());
                    albumBuilder.setCount(addImgCount);//最大选择图片数量
                    albumBuilder.start(new SelectCallback() {

                        @Override
                        public void onCancel() {//取消

                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            for (int i = 0; i < resultPhotos.size(); i++) {
                                String imagePath = resultPhotos.get(i).path;
                                LogUtils.e("imagePath   " + imagePath);
                                listImageData.add(imagePath);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 选择视频的分类显示
     */
    private void initSelectVideo() {
        // Second pop-up with its own label. Its clicks lead to recording a new video or picking an
        // existing one.
        mLowPWVideo = new LowPopupWindow(this,UIUtils.getString(R.string.shoot));
        mLowPWVideo.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                // The camera permission is checked before either option. If the helper reports it
                // missing, the tap does nothing further.
                if (!PermissionUts.getPremissionCamera(MessageDetailsActivity.this, 1001)) {//相机权限
                    return;
                }
                if (position == 0) {//拍摄 录像
                    takeVideo();
                } else if (position == 1) {//选择 本地相册
                    selectVoide();
                }
            }
        });
    }

    /**
     * 录制功能
     */
    private void sendVoiceMessage() {
        initRecordEvent();
        // Returns true for every event so the view keeps receiving MOVE and UP after DOWN. Android
        // stops sending a gesture to a view that declines its DOWN.
        tv_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        LogUtils.e("开始时间"+ startTime);
                        break;
                    // Y is relative to tv_record's top edge, so a negative value means the finger
                    // is above the button. A drag to Y = -150 passes the check because 150 > moveY
                    // (120), and is then only logged.
                    case MotionEvent.ACTION_MOVE:
                        // 手指移到View上方
                        if (event.getY() < 0) {
                           //取消操作
                            if (Math.abs(event.getY()) > moveY) {
                               LogUtils.e("上滑取消   " + event.getY());
                            }
                       }
                        break;
                    // The logged duration uses integer division of milliseconds. For example, a
                    // 2500 ms press logs 2.
                    case MotionEvent.ACTION_UP:
                        //结束录音
                        endTime = System.currentTimeMillis();
                        LogUtils.e("结束时间" + (endTime - startTime)/1000 );

                        break;
                }
                return true;
            }
        });
    }
    //------------------------------录制区域 start -----------------------------------//

    private void initRecordEvent() {
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Each recorder state is only logged here. No state changes the UI.
                LogUtils.i("onStateChange %s", state.name());
                switch (state) {
                    case PAUSE:
                        LogUtils.i("暂停中");
                        break;
                    case IDLE:
                        LogUtils.i("空闲中");
                        break;
                    case RECORDING:
                        LogUtils.i("录音中");
                        break;
                    case STOP:
                        LogUtils.i("停止");
                        break;
                    case FINISH:
                        LogUtils.i("录音结束");

                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onError(String error) {
                LogUtils.i("onError %s", error);
            }
        });
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                LogUtils.i(String.format(Locale.getDefault(), "声音大小：%s db", db));
            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                // Keeps the absolute path of the file the recorder reports as its result.
                voiceFilePath=file.getAbsolutePath();
                LogUtils.e("录音文件： "+ voiceFilePath);
            }
        });
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
            }
        });
    }

    /**
     * Stops and releases any playback in progress before starting the new path. Any exception from
     * the player is printed and swallowed.
     */
    private void playRecord(String path){
        try {
                if (AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().stop();
                    AudioPlayManager.getInstance().release();
                }
                AudioPlayManager.getInstance().play(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * ----------------------------视频录制 start -----------------------------------
     */
    private void takeVideo() {
        // Both storage permissions must be reported as granted, each checked with WRITE_CODE,
        // before the camera intent is built.
        if (!PermissionUts.getWriteExternalStoreage(this, WRITE_CODE)) { //写入存储卡的权限
            return;
        }
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) { //读取存储卡的权限
            return;
        }
        // 拍摄视频获取uri
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // If createMediaFile returns null or throws, no EXTRA_OUTPUT is added and the camera app
        // chooses where to save.
        Uri fileUri = null;
        try {
            File mediaFile = createMediaFile();
            if (mediaFile != null) {
                fileUri = FileProvider.getUriForFile(mContext,
                        getApplicationContext().getPackageName() + ".provider", mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                LogUtils.i("打开录像机fileUri " + fileUri.toString());
            }

        } catch (IOException e) {
            e.getStackTrace();
        }

        // Quality 1 requests high quality and the duration limit is in seconds. The size limit is
        // a long of 838,860,800 bytes (800 × 1024 × 1024), matching the long type that
        // EXTRA_SIZE_LIMIT is read as.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//限制时长
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 800L * 1024 * 1024);// 限制大小
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 选择视频
     */
    private void selectVoide() {
        if (!PermissionUts.getWriteExternalStoreage(this, WRITE_CODE)) { //写入存储卡的权限
            return;
        }
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) { //读取存储卡的权限
            return;
        }
        // Opens the system picker over external video entries. The chosen item's URI comes back
        // under selectVideoFlag.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, selectVideoFlag);
    }

    /**
     * 调用系统相机创建文件
     */
    private File createMediaFile() throws IOException {
        // Only a mounted external storage state gets past this check. Every other state returns
        // null.
        // 指定外部一级目录存储类型拍摄的视频
        if (Environment.getExternalStorageState() != Environment.MEDIA_REMOVED &&
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 1.创建视频文件存储的文件夹
            String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Video/";
            // Target folder is DCIM/Video under the external storage root.
            File file = new File(path);
            //不存在的话 就去创建
            if (!file.exists()) {
                // If the folder is missing and cannot be created, the method gives up and returns
                // null.
                if (file.mkdirs()) {
                } else {
                    LogUtils.i("文件夹创建失败");
                    return null;
                }
            }
            // 2.生成拍摄视频文件名称
            String nowTime = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // Names have one-second resolution, so two captures started within the same second get
            // the same file name.
            LogUtils.i("path " + file + File.separator + "VID_" + nowTime + ".mp4");
            // The path is stored before returning because the camera result arrives later in
            // onActivityResult, which only has this field to locate the file.
            videoPathSave = file + File.separator + "VID_" + nowTime + ".mp4";
            return new File(file + File.separator + "VID_" + nowTime + ".mp4");
        }
        return null;
    }

    /**
     * These ids are attached to this method by MessageDetailsActivity_ViewBinding, each through a
     * debouncing listener.
     */
    @OnClick({R.id.ll_back, R.id.iv_right_view, R.id.iv_voice,R.id.tv_send_message, R.id.iv_more, R.id.iv_emjoi, R.id.ll_photo, R.id.ll_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_emjoi:
                // Only hides the extras panel when it is open.
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                } else {

                }
                break;
            // Write storage, read storage and record-audio permissions are checked in that order,
            // and the first missing one ends the click. Only then is the panel closed and the
            // input mode flipped.
            case R.id.iv_voice://录音  录制来回设置
                if (!PermissionUts.getWriteExternalStoreage(this, WRITE_CODE)) { //写入存储卡的权限
                    return;
                }
                if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) { //读取存储卡的权限
                    return;
                }
                if (!PermissionUts.checkRecordAudioPermission(this)) {//录音权限
                    return;
                }
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                } else {
                   //不做处理
                }
                // Switches between the two input modes, text and hold-to-record.
                if (isRecordFlag) {
                    isRecordFlag = false;
                    edt_message.setVisibility(View.VISIBLE);
                    tv_record.setVisibility(View.GONE);
                } else {
                    isRecordFlag = true;
                    tv_record.setVisibility(View.VISIBLE);
                    edt_message.setVisibility(View.GONE);
                    hideKeyboard();
                }
                break;
            // Toggles the extras panel that holds the photo and video entries.
            case R.id.iv_more://更多添加模块  放置图片、视频
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                } else {
                    rl_mode_view.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ll_photo:  //添加图片
                rl_mode_view.setVisibility(View.GONE);
                ytpe = 1;
                // Photos check the camera permission before showing their pop-up. Videos check it
                // inside the pop-up's click handler.
                if (!PermissionUts.getPremissionCamera(this, 1001)) {//相机权限
                    return;
                }
                mLowPopupWindow.showAtScreenBottom(view);
                break;
            case R.id.ll_video://添加视频
                rl_mode_view.setVisibility(View.GONE);
                ytpe = 0;
                mLowPWVideo.showAtScreenBottom(view);
                break;

            case R.id.tv_send_message://发送
                if (rl_mode_view.getVisibility() == View.VISIBLE) {
                    rl_mode_view.setVisibility(View.GONE);
                } else {

                }
                break;
            case R.id.iv_right_view://右侧点击
                attention = UIUtils.getString(R.string.cancel_attention);
                attention = UIUtils.getString(R.string.attention);

                if (reportDialog != null) {
                    reportDialog = null;
                }
                // A new dialog is built on every tap and replaces the reference to any earlier
                // one.
                reportDialog = new MessageReportDialog(mContext, attention);
                reportDialog.setClickShareItem(new MessageReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int position) {
                    }
                });
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry an Intent are handled. Anything else falls through
        // silently.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri1;
            switch (requestCode) {
                case selectVideoFlag: //本地视频文件------------------------------------------
                    if (data.getData() != null) {
                        uri1 = data.getData();
                        // The DATA and SIZE constants are the shared MediaColumns names, so they
                        // also apply to video rows. Index 0 is the path and index 1 is the size,
                        // following this projection order.
                        String[] str = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                        ContentResolver contentResolver = getContentResolver();
                        Cursor cursor = contentResolver.query(uri1, str, null, null, null);
                        cursor.moveToFirst();
                        //获取文件大小也是在(1)（SIZE） 视频文件大小
                        videoSize = cursor.getString(1);
                        // The limit is the same 838,860,800 bytes given to the camera intent. For
                        // example, a 900 MB file takes the toast branch.
                        if (Long.valueOf(videoSize) <= 800L * 1024 * 1024) { //限制大小
                            //获取视频路径（0）（DATA）
                            videoPath = cursor.getString(0);
                            //获取视频的时长
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoPath);
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // Milliseconds are truncated to whole seconds, so 15,900 ms becomes 15
                            // and passes, while 16,000 ms becomes 16 and is rejected.
                            int time = Integer.valueOf(duration) / 1000;
                            if (time <= 15) {
                                LogUtils.d("相册地址", "videoPath:    " + videoPath + "   videoSize: " + videoSize + " duration  " + time);
                                // Thumbnail side is computed as width / 375 * 100, with the
                                // integer division done first. For example, a width of 1080 gives
                                // 1080 / 375 = 2, so the side is 200.
                                ScreenUtils.getVideoThumbnail(videoPath, ScreenUtils.getScreenWidth(mContext) / 375 * 100, ScreenUtils.getScreenWidth(mContext) / 375 * 100, MediaStore.Images.Thumbnails.MINI_KIND);
                                cursor.close();
                            } else {
                                videoPath = null;
                                UIUtils.showToastCenter(mContext, "视频时长不能超过15S");
                            }
                        } else {
                            UIUtils.showToastCenter(mContext, "视频大小不能超过800M");
                        }
                    }
                    break;
                case REQUEST_CODE_CAMERA://相机视频拍摄-----------------------------------------------
                    LogUtils.i("调用相机录像并保存");
                    // Uses the path reserved by createMediaFile and then treats it as the accepted
                    // video path.
                    if (videoPathSave != null) {
                        LogUtils.i("视频保存路径 " + videoPathSave);
                        ScreenUtils.getVideoThumbnail(videoPathSave, ScreenUtils.getScreenWidth(mContext) / 375 * 100, ScreenUtils.getScreenWidth(mContext) / 375 * 100, MediaStore.Images.Thumbnails.MINI_KIND);
                        videoPath = videoPathSave;
                        LogUtils.i("上传视频路径 " + videoPath);

                    }
                    break;
            }
        }

    }
}
