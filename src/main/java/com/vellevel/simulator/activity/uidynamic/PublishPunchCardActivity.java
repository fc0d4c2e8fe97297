/*
 * Runs a form for publishing a punch-card post: a time, an equipment name, a game, a track, a car
 * type, a score, some text and up to nine images. The post can be published or saved as a draft.
 * initData requests any stored draft of type 4, and its result event fills the form. Images come
 * from the camera, the album or EventBus messages, and feed two lists: one backs the grid and one
 * is for upload. Publishing or saving first uploads each local image in turn, replacing its path
 * with the returned URL, then sends a field map through DynamicPublishRequest; a successful result
 * event shows a toast and closes the screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.DynamicAddPublishImgAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.PunchCardVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描    述：发布打卡action
 */
public class PublishPunchCardActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    LinearLayout ll_back;
    TextView tv_title, tv_bg_right_view;

    TextView tv_time;
    RelativeLayout rl_select_game;
    TextView tv_select_game;
    EditText edit_device_name, edit_racing_track, edit_vehicle_model, edit_grade, edit_publish_info;

    RecyclerView rlv_add_img;

    /**
     * Created once in initView and reused for every request. It is shown before uploads start and
     * dismissed by the draft event, the publish event or an upload failure.
     */
    private Dialog loadingDialog;
    private LowPopupWindow mLowPopupWindow;
    private GridLayoutManager topicLayout;
    private DynamicAddPublishImgAdapter addImgAdapter;
    /**
     * Backing list of the image grid, holding local paths or URLs followed by the addImg marker
     * while fewer than maxImgCount images are present. The adapter is given this same list, so the
     * code edits it in place and then calls notifyDataSetChanged.
     */
    private List<String> listImageData;
    /**
     * Marker entry for the add tile; item clicks and the picker callbacks recognise it by string
     * equality.
     */
    private String addImg = "addImg";
    /**
     * Number of free slots, passed to the picker as its selection count and recomputed as
     * maxImgCount minus the image count, e.g. 4 images leave 5.
     */
    private int addImgCount = 9;
    private int maxImgCount = 9;
    /**
     * Sent as the pageType extra when opening the image detail page.
     */
    private int pageType = 1;
    /**
     * The same images without the marker. Local paths are overwritten in place by uploaded URLs,
     * and this list is what gets sent as media.
     */
    private List<String> listImageFilePath;//添加上传数据

    private int gameId;
    private String publishId;
    private String shopCity;
    private String gameName;
    private double longitude, latitude;
    private String locationDetails, locationAddress;
    /**
     * Used both to request the stored draft and as the "type" entry of the publish map.
     */
    private int publishType = 4;//发布类型
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * Position in listImageFilePath of the image currently uploading; the success callback writes
     * the URL at this index, so it must not change while an upload is running.
     */
    private int uploadImgIndex = 0;//当前上传图片的索引
    /**
     * JSON of a PunchCardVo built by the publish click or by saveDraft, read when the final
     * request is sent after all uploads finish.
     */
    private String textContent;

    private DynamicDetailsVo dynamicDetails;
    /**
     * Built once in initTimePicker and shown when tv_time is clicked.
     */
    private com.bigkoo.pickerview.TimePickerView birthdayTime;
    private int seeType = 1;//可见类型
    private int eventType = 100532;
    /**
     * Set to 3 in the save-draft dialog and never set back to 1 in this class, so later requests
     * from this screen also carry 3; notifyDynamicPublishEvent reads it to choose its toast.
     */
    private int draftState = 1; //草稿状态   发布：1，保存草稿：3
    private GeneralDialog saveDialog;
    /**
     * Passed unchanged to every upload request, including chained ones.
     */
    private int uploadType = 1;//上传类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_punch_card;
    }

    @Override
    public void initView() {
        mContext = this;
        // Created before any request can start, so the show and dismiss calls elsewhere only need
        // the isShowing guards.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bg_right_view = (TextView) findViewById(R.id.tv_bg_right_view);//发布

        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_select_game = (RelativeLayout) findViewById(R.id.rl_select_game);
        tv_select_game = (TextView) findViewById(R.id.tv_select_game);
        edit_device_name = (EditText) findViewById(R.id.edit_device_name);
        edit_racing_track = (EditText) findViewById(R.id.edit_racing_track);
        edit_vehicle_model = (EditText) findViewById(R.id.edit_vehicle_model);
        edit_grade = (EditText) findViewById(R.id.edit_grade);//评分
        edit_publish_info = (EditText) findViewById(R.id.edit_publish_info);//说点什么

        rlv_add_img = (RecyclerView) findViewById(R.id.rlv_add_img);


        // All four clickable views share onClick, which switches on the view id.
        ll_back.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
        rl_select_game.setOnClickListener(this);

    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.publish_punch_card));
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(R.string.publish);

        // The popup and the image lists must exist before the draft request goes out, because the
        // draft event fills listImageData and notifies addImgAdapter, and grid taps open
        // mLowPopupWindow.
        initHeadPopView();
        addImageAdapter();
        initTimePicker();

        //获取权限
        PermissionUts.getAccessFineLocation(this, 10019);
        //获取草稿数据
        DynamicPublishRequest.getDynamicDraftInfo(publishType);
    }

    @Subscribe
    public void notifyDynamicDraftInfoEvent(DynamicDraftInfoEvent event) {
        // The loading dialog is not shown by initData, so this dismiss only matters if another
        // request shown it first; the isShowing guard makes it harmless otherwise.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Serialising the untyped result back to JSON and parsing it again turns it into a
            // DynamicDetailsVo.
            dynamicDetails = gson.fromJson(gson.toJson(event.getResult()), DynamicDetailsVo.class);
            // A result without an id counts as no draft: the form stays empty and publishId stays
            // null, so the later request omits publishId.
            if (dynamicDetails != null && !TextUtils.isEmpty(dynamicDetails.getId())) {
                initDynamicDraftInfo();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Copies each non-empty draft field into its view and keeps the draft id in publishId, so a
     * later publish or save refers to that draft.
     */
    private void initDynamicDraftInfo() {
        publishId = dynamicDetails.getId();

        if (dynamicDetails.getPunchCardVo() != null) {
            PunchCardVo punchCardVo = dynamicDetails.getPunchCardVo();
            if (punchCardVo != null) {
                if (!TextUtils.isEmpty(punchCardVo.getGameTime().trim()))
                    tv_time.setText(punchCardVo.getGameTime());

                if (!TextUtils.isEmpty(punchCardVo.getEquipmentName().trim())) {
                    edit_device_name.setText(punchCardVo.getEquipmentName().trim());
                    // Moves the cursor to the end of the restored text.
                    this.setSelection(edit_device_name);
                }

                if (!TextUtils.isEmpty(punchCardVo.getGameName().trim())) {
                    tv_select_game.setText(punchCardVo.getGameName());
                    // The game id is narrowed to int and the name kept in gameName, because
                    // publishing reads these fields rather than the view text.
                    gameId = (int) punchCardVo.getGameId();
                    gameName = punchCardVo.getGameName();
                }

                if (!TextUtils.isEmpty(punchCardVo.getTrack())) {
                    edit_racing_track.setText(punchCardVo.getTrack());
                    this.setSelection(edit_racing_track);
                }
                if (!TextUtils.isEmpty(punchCardVo.getCarType())) {
                    edit_vehicle_model.setText(punchCardVo.getCarType());
                    this.setSelection(edit_vehicle_model);
                }
                if (!TextUtils.isEmpty(punchCardVo.getScore())) {
                    edit_grade.setText(punchCardVo.getScore());
                    this.setSelection(edit_grade);
                }
                if (!TextUtils.isEmpty(punchCardVo.getPunchCardContent())) {
                    edit_publish_info.setText(punchCardVo.getPunchCardContent());
                    this.setSelection(edit_publish_info);
                }
            }
        }

        // clear removes the marker. Each draft media entry goes into both lists, then the marker
        // is re-added; e.g. 3 media give addImgCount 6.
        if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
            listImageData.clear();
            for (int i = 0; i < dynamicDetails.getMedias().size(); i++) {
                listImageFilePath.add(dynamicDetails.getMedias().get(i));
                listImageData.add(dynamicDetails.getMedias().get(i));
            }
            addImgCount = maxImgCount - listImageData.size();
            listImageData.add(addImg);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    //获取图片
    private void addImageAdapter() {
        // Three-column grid; disabling nested scrolling lets the grid scroll with the enclosing
        // layout.
        topicLayout = new GridLayoutManager(mContext, 3);
        rlv_add_img.setLayoutManager(topicLayout);
        rlv_add_img.setNestedScrollingEnabled(false);
        listImageFilePath = new ArrayList<>();

        listImageData = new ArrayList<>();
        // A fresh grid holds only the marker, so it shows just the add tile.
        listImageData.add(addImg);
        addImgAdapter = new DynamicAddPublishImgAdapter(R.layout.adapter_add_dynamic_img_item, listImageData, mContext);
        addImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //隐藏输入法
                hideKeyboard();

                // The marker tile opens the camera/album popup; any other tile opens the detail
                // page with every image.
                String media = listImageData.get(position);
                if (media.equals(addImg)) {
                    mLowPopupWindow.showAtScreenBottom(view);
                } else {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", pageType);
                    // Copies the images without the marker, e.g. [a, b, addImg] becomes [a, b].
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < listImageData.size(); i++) {
                        if (!listImageData.get(i).equals(addImg)) {
                            list.add(listImageData.get(i));
                        }
                    }
                    intent.putStringArrayListExtra("listImageData", list);
                    mContext.startActivity(intent);
                }
            }
        });
        rlv_add_img.setAdapter(addImgAdapter);
    }

    //相册或相机
    private void initHeadPopView() {
        // Popup position 0 opens the camera and position 1 the album; other positions do nothing.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    // Camera capture through the given file provider authority, limited to the
                    // current free slot count.
                    EasyPhotos.createCamera(PublishPunchCardActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                // Cancelling leaves both lists unchanged.
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> imgSelectLs, boolean isOrigin) {
                                    // Drops the last entry, which is the marker while the grid has
                                    // room, then appends each picked path to both lists.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < imgSelectLs.size(); i++) {
                                        String selectImgPath = imgSelectLs.get(i).path;
                                        listImageData.add(selectImgPath);
                                        listImageFilePath.add(selectImgPath);
                                    }
                                    // The marker returns only below the maximum, e.g. 2 images
                                    // plus 3 picked give 5 images, addImgCount 4 and an add tile;
                                    // reaching 9 hides the add tile.
                                    if (listImageData.size() < maxImgCount) {
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }
                                    addImgAdapter.notifyDataSetChanged();
                                }
                            });
                } else if (position == 1) {
                    // Album selection, handled by the same list steps as the camera branch.
                    EasyPhotos.createAlbum(PublishPunchCardActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> imgSelectLs, boolean isOrigin) {
                                    // Same as the camera result: remove the marker, append the
                                    // picked paths to both lists, and restore the marker while
                                    // below maxImgCount.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < imgSelectLs.size(); i++) {
                                        String selectImgPath = imgSelectLs.get(i).path;
                                        listImageData.add(selectImgPath);
                                        listImageFilePath.add(selectImgPath);
                                    }
                                    if (listImageData.size() < maxImgCount) {
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }
                                    addImgAdapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds the picker once with a range from its fixed start up to the current day, so later
     * times cannot be chosen.
     */
    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy ");
        // Each pattern ends with a space; Double.parseDouble ignores surrounding whitespace, so a
        // formatted "03 " parses to 3.
        int year = (int) Double.parseDouble(simpleDateFormat.format(date));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(simpleDateFormat1.format(date));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(simpleDateFormat2.format(date));
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker's range starts on 1 January 1910.
        startDate.set(1910, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a parsed month of 3 becomes index 2.
        endDate.set(year, month - 1, day);
        // The type array shows year, month, day, hour and minute and hides seconds. A chosen time
        // becomes text like yyyy-MM-dd HH:mm in tv_time, which publishing validates and sends as
        // gameTime.
        birthdayTime = new com.bigkoo.pickerview.TimePickerView.Builder(mContext, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv_time.setText(timeFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.text_color1))
                .setTextColorCenter(mContext.getResources().getColor(R.color.black))
                .setTextColorOut(mContext.getResources().getColor(R.color.text_color1))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false, the click is dropped with a toast.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                // saveDraft returns false when there is nothing to keep, and the screen then
                // closes; true leaves closing to the dialog.
                if (!saveDraft()) {
                    this.finish();
                }
                break;
            case R.id.tv_bg_right_view://发布
                hideKeyboard();
                // Fields are checked in form order. The first empty one shows a toast and stops
                // the publish, so nothing is sent; images are optional.
                if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.select_time));
                    return;
                }
                final String deviceName = edit_device_name.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.fragment_tab_device));
                    return;
                }
                // Only the displayed game text is checked; the values sent are the gameName and
                // gameId fields, set by the draft or by message 100528.
                if (TextUtils.isEmpty(tv_select_game.getText().toString().trim())) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.select_game));
                    return;
                }
                final String track = edit_racing_track.getText().toString().trim();
                if (TextUtils.isEmpty(track)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.racing_track));
                    return;
                }
                final String carType = edit_vehicle_model.getText().toString().trim();
                if (TextUtils.isEmpty(carType)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.vehicle_model));
                    return;
                }
                final String score = edit_grade.getText().toString().trim();
                if (TextUtils.isEmpty(score)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.grade));
                    return;
                }
                final String punchCardContent = edit_publish_info.getText().toString().trim();
                if (TextUtils.isEmpty(punchCardContent)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.speak_anything));
                    return;
                }

                // The form is serialised into textContent, while the images travel separately as
                // the media list.
                PunchCardVo punchCardVo = new PunchCardVo();
                punchCardVo.setGameTime(tv_time.getText().toString().trim());
                punchCardVo.setEquipmentName(deviceName);
                punchCardVo.setGameName(gameName);
                punchCardVo.setGameId(gameId);
                punchCardVo.setTrack(track);
                punchCardVo.setCarType(carType);
                punchCardVo.setScore(score);
                punchCardVo.setPunchCardContent(punchCardContent);

                textContent = GsonUtil.toJson(punchCardVo);

                // Shown before uploading, so it covers the whole chain until the result event or
                // an upload failure.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                //先上传图片 再发布数据
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    for (int j = 0; j < listImageFilePath.size(); j++) {
                        uploadImgIndex = j;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            break;
                        }
                    }
                    // Re-checks the chosen entry, because the loop leaves the index on a URL when
                    // nothing is local, and in that case the post is sent directly.
                    if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                        uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
                    } else {
                        dynamicSavePublish("", latitude, longitude, locationAddress, listImageFilePath, seeType,
                                textContent, "", publishType, publishId, draftState);
                    }
                } else {
                    // With no images, the post is sent with an empty media list.
                    dynamicSavePublish("", latitude, longitude, locationAddress, listImageFilePath, seeType,
                            textContent, "", publishType, publishId, draftState);
                }
                break;
            case R.id.tv_time:
                birthdayTime.show();
                break;
            case R.id.rl_select_game:
                // The chosen game comes back as message 100528 in onEventRefresh.
                Intent selectCarBrandIntent = new Intent(mContext, SelectGameActivity.class);
                startActivity(selectCarBrandIntent);
                break;
        }
    }

    /**
     * Uploads one file. On success it either starts the next local file or sends the post; on
     * failure the chain stops.
     */
    private void uploadingFile(String imgFilePath, int type) {
        // An empty path shows a toast and starts no upload.
        if (TextUtils.isEmpty(imgFilePath)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        // The task comes from the shared upload request for this path and type, and the listener
        // is attached to it.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(imgFilePath, type);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("上传成功   " + cOSXMLUploadTaskResult.accessUrl);

                // Replaces the local path with its URL, so the next scan skips it and the media
                // list sent later carries the URL.
                listImageFilePath.set(uploadImgIndex, cOSXMLUploadTaskResult.accessUrl);
                uploadImgIndex++;
                // Rescans from the start, so uploads run one after another, e.g. [URL, /b, /c]
                // uploads /b, then /c at index 2, then publishes.
                for (int j = 0; j < listImageFilePath.size(); j++) {
                    uploadImgIndex = j;
                    if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                        break;
                    }
                }
                if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                    uploadingFile(listImageFilePath.get(uploadImgIndex), type);
                } else {
                    dynamicSavePublish("", latitude, longitude, locationAddress, listImageFilePath, seeType,
                            textContent, "", publishType, publishId, draftState);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                // On failure, URLs already written into listImageFilePath stay there, so a later
                // publish or save skips those images and uploads only the remaining local ones.
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Prints the client exception when present, otherwise the service exception.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void notifyDynamicPublishEvent(DynamicPublishEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Code 200 shows the clock-in toast for state 1 or the draft-saved toast otherwise,
            // then closes the screen; any other code shows the server message and keeps the form.
            if (draftState == 1) {
                UIUtils.showToastSafe(getString(R.string.clock_in_success));
            } else {
                UIUtils.showToastSafe(getString(R.string.dynamic_saving_succeeded));
            }

            this.finish();

        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 保存或发布动态
     *
     * @param circle      圈子
     * @param latitude    纬度
     * @param longitude   经度
     * @param location    定位地址
     * @param media       动态图片
     * @param seeType     可见类型
     * @param textContent 动态内容
     * @param topic       话题
     * @param type        动态类型
     * @param publishId   动态id
     * @param state       状态
     */
    private void dynamicSavePublish(String circle, double latitude, double longitude, String location, List<String> media,
                                    int seeType, String textContent, String topic, int type, String publishId, int state) {
        // Builds the request body; a null or empty location or textContent is sent as "".
        Map<String, Object> map = new HashMap<>();
        map.put("circle", circle);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("location", TextUtils.isEmpty(location) ? "" : location);
        map.put("seeType", seeType);
        map.put("textContent", TextUtils.isEmpty(textContent) ? "" : textContent);
        map.put("topic", topic);
        map.put("type", type);
        // publishId is added only when present, so a new post omits it and a loaded draft sends
        // its own id.
        if (!TextUtils.isEmpty(publishId)) {
            map.put("publishId", publishId);
        }
        map.put("state", state);
        // The media list is passed next to the map rather than inside it.
        DynamicPublishRequest.getDynamicSavePublish(map, media);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //EventBus 事件
    @Override
    @Subscribe
    public void onEventRefresh(Message event) {
        // Message 100522 replaces the image lists; 100528 sets the selected game.
        switch (event.what) {
            case 100522:
                // This local list shadows the field; this.listImageData below is the grid's list.
                ArrayList<String> listImageData = event.getData().getStringArrayList("listImageData");
                // Both lists are cleared and refilled with the same entries, e.g. [a, b] gives
                // grid [a, b, addImg] and addImgCount 7.
                this.listImageData.clear();
                listImageFilePath.clear();
                if (listImageData != null && listImageData.size() > 0) {
                    this.listImageData.addAll(listImageData);
                    listImageFilePath.addAll(listImageData);
                }
                addImgCount = maxImgCount - this.listImageData.size();
                this.listImageData.add(addImg);
                addImgAdapter.notifyDataSetChanged();
                break;

            case 100528:
                // Stores the game in the fields used for publishing and drafts; the view text only
                // serves the emptiness checks.
                gameId = event.getData().getInt("gameId");
                gameName = event.getData().getString("gameName");
                tv_select_game.setText(gameName);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event goes through saveDraft; repeated events fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!saveDraft()) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Returning true consumes the key, so the activity stays open while the dialog
                // decides.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出时保存草稿
    private boolean saveDraft() {
        // Becomes 1 as soon as any field is non-empty; only non-empty fields are copied into
        // punchCardVo.
        int dataType = 0;//是否填写了内容(0未填写，1已填写)
        PunchCardVo punchCardVo = new PunchCardVo();

        String gameTime = tv_time.getText().toString().trim();
        if (!TextUtils.isEmpty(gameTime)) {
            dataType = 1;
            punchCardVo.setGameTime(gameTime);
        }

        String deviceName = edit_device_name.getText().toString().trim();
        if (!TextUtils.isEmpty(deviceName)) {
            dataType = 1;
            punchCardVo.setEquipmentName(deviceName);
        }

        String selectGame = tv_select_game.getText().toString().trim();
        if (!TextUtils.isEmpty(selectGame)) {
            dataType = 1;
            // The game is saved from the gameName and gameId fields, not from the displayed text.
            punchCardVo.setGameName(gameName);
            punchCardVo.setGameId(gameId);
        }

        final String track = edit_racing_track.getText().toString().trim();
        if (!TextUtils.isEmpty(track)) {
            dataType = 1;
            punchCardVo.setTrack(track);
        }

        final String carType = edit_vehicle_model.getText().toString().trim();
        if (!TextUtils.isEmpty(carType)) {
            dataType = 1;
            punchCardVo.setCarType(carType);
        }

        final String score = edit_grade.getText().toString().trim();
        if (!TextUtils.isEmpty(score)) {
            dataType = 1;
            punchCardVo.setScore(score);
        }

        final String punchCardContent = edit_publish_info.getText().toString().trim();
        if (!TextUtils.isEmpty(punchCardContent)) {
            dataType = 1;
            punchCardVo.setPunchCardContent(punchCardContent);
        }

        // When no field is filled, textContent keeps its earlier value, null on a fresh screen;
        // dynamicSavePublish then sends "" for null.
        if (dataType != 0) {
            textContent = GsonUtil.toJson(punchCardVo);
        }

        // Returns false only when no field is filled and there are no images, letting the caller
        // exit directly.
        if (dataType == 0) {
            if (listImageFilePath == null || listImageFilePath.size() <= 0) {
                return false;
            }
        }
        // Dialog with a not-save choice, which closes the screen, and a save choice, which uploads
        // then sends state 3.
        saveDialog = new GeneralDialog(mContext, getString(R.string.whether_save_draft),
                getString(R.string.do_not_save), getString(R.string.dynamic_save));
        saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                saveDialog.dismiss();
                //不保存--直接退
                finish();
            }

            @Override
            public void onSure() {
                saveDialog.dismiss();
                // Set before the request so the map's state is 3 and the result handler shows the
                // draft toast.
                draftState = 3;

                //先上传图片 再保存数据
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Same scan as publishing: find the first local path, upload it, or send
                    // directly when every entry is already a URL.
                    for (int j = 0; j < listImageFilePath.size(); j++) {
                        uploadImgIndex = j;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            break;
                        }
                    }
                    if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                        uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
                    } else {
                        dynamicSavePublish("", latitude, longitude, locationAddress, listImageFilePath, seeType,
                                textContent, "", publishType, publishId, draftState);
                    }
                } else {
                    dynamicSavePublish("", latitude, longitude, locationAddress, listImageFilePath, seeType,
                            textContent, "", publishType, publishId, draftState);
                }
            }
        });
        // Returning true tells both callers that the dialog decides whether the screen closes.
        return true;
    }

    @Override
    public void setSelection(EditText editText) {
        // Puts the cursor after the last character, e.g. at position 3 for "abc".
        Selection.setSelection(editText.getText(), editText.getText().toString().length());
    }
}
