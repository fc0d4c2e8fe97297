/*
 * Builds and sends a question post made of a text, a category and up to nine images. Once the
 * screen opens it fetches the category list over EventBus and, after that list arrives, any saved
 * draft, which pre-fills the text, category and images. Publishing, and saving a draft when
 * leaving, share one path: the text and category become a JSON string in textContent, then each
 * local image path is uploaded one at a time and replaced in listImageFilePath by its returned
 * URL. When no local paths remain, dynamicSavePublish sends the request. The reply event closes
 * the screen. draftState tells the reply handler whether this was a publish (1) or a draft save
 * (3).
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.DynamicAddPublishImgAdapter;
import com.vellevel.simulator.adapter.uidynamic.QuestionClassifyAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.AskclassListEvent;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishEvent;
import com.vellevel.simulator.model.dynamicvo.AskVo;
import com.vellevel.simulator.model.dynamicvo.AskclassVo;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PublishQuestionActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_bg_right_view;

    /**
     * Grid of question categories, three per row, backed by listData.
     */
    RecyclerView rlv_classify_view;
    /**
     * Draws listData and marks the item whose select flag is set; the click listener keeps exactly
     * one flag set.
     */
    private QuestionClassifyAdapter configTypeAdapter;
    /**
     * Index into listData of the selected category. The publish and draft code reads
     * listData.get(typeIndex) only while listData is non-empty.
     */
    private int typeIndex = 0;
    /**
     * Categories from the server, filled once the category event arrives; empty until then, so the
     * code reads typeIndex only when this list has items.
     */
    private List<AskclassVo> listData;
    EditText edit_publish_info;
    /**
     * Display list for the image grid: the chosen paths or URLs, followed by the addImg sentinel
     * while there is room for more.
     */
    private List<String> listImageData;
    /**
     * Sentinel entry that the grid shows as the add button; clicks compare against it with equals.
     */
    private String addImg = "addImg";
    /**
     * Remaining picker slots, always recomputed as maxImgCount minus the real images. With 3
     * images, 9 - 3 = 6.
     */
    private int addImgCount = 9;
    private int maxImgCount = 9;
    private DynamicAddPublishImgAdapter addImgAdapter;
    private LowPopupWindow mLowPopupWindow;
    RecyclerView rlv_add_img;
    private Context mContext;
    /**
     * Current upload task; it is replaced on each call to uploadingFile, so only one upload is
     * tracked at a time.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * Paths that are sent as medias. It holds local files until upload, when each entry is
     * overwritten in place with its http URL, so a later pass skips it.
     */
    private List<String> listImageFilePath;
    private Dialog loadingDialog;
    private ConfigVo configBean;
    /**
     * publishId stays null until a draft is loaded and is then sent so the draft is updated.
     * textContent holds the last JSON built from the text box and category.
     */
    private String publishId, textContent;
    /**
     * pageType is passed to the image details screen. publishType 5 is sent as "type" and used for
     * the draft lookup. uploadImgIndex points at the entry in listImageFilePath being uploaded.
     */
    private int pageType = 1, publishType = 5, uploadImgIndex = 0, seeType = 1;
    private DynamicDetailsVo dynamicDetails;
    /**
     * Tag sent with the category request and checked on the reply, so category events meant for
     * other screens are ignored.
     */
    private int eventType = 100530;
    /**
     * draftState is sent as "state": 1 publishes, and 3 is set just before a draft save.
     * uploadType is passed through to every upload.
     */
    private int draftState = 1, uploadType = 1;
    /**
     * Asks whether to keep a draft when leaving; built anew on each saveDraft call that finds
     * something to save.
     */
    private GeneralDialog saveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_question;
    }

    /**
     * Reads the views that initView looks up, so initView has to run first. It sets up both grids
     * and the picker popup before requesting categories, because the reply handlers write into
     * listData and the adapters.
     */
    @Override
    public void initData() {
        tv_title.setText(R.string.post_questions);
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(R.string.publish);

        // listData is created here, so notifyAskclassListEvent and initDynamicDraftInfo depend on
        // this having run.
        initConfigTypeAdapter();
        initHeadPopView();
        addImageAdapter();
        //问答分类列表
        DynamicRequest.getAskclassList(eventType);
    }

    /**
     * Looks up the views and wires the back button and the publish text, both to onClick.
     */
    @Override
    public void initView() {
        this.mContext = this;
        // One loading dialog is shared by the category load, the uploads and the publish; every
        // reply handler dismisses it if it is showing.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bg_right_view = (TextView) findViewById(R.id.tv_bg_right_view);
        edit_publish_info = (EditText) findViewById(R.id.edit_publish_info);
        rlv_add_img = (RecyclerView) findViewById(R.id.rlv_add_img);
        rlv_classify_view = (RecyclerView) findViewById(R.id.rlv_classify_view);

        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
    }


    /**
     * 问答分类列表
     */
    @Subscribe
    public void notifyAskclassListEvent(AskclassListEvent event) {
        // Replies carrying another event type belong to other requesters and are dropped before
        // touching the dialog.
        if (event.getEventType() != eventType)
            return;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // The result is re-serialised and parsed again so that the untyped result object
            // becomes a typed list of AskclassVo.
            List<AskclassVo> list = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<AskclassVo>>() {
                    }.getType());
            if (null != list && list.size() > 0) {
                listData.addAll(list);
                // Selecting item 0 matches the default typeIndex of 0, so the highlighted category
                // and the one sent agree until the user picks another.
                listData.get(0).setSelectFlag(true);
                configTypeAdapter.notifyDataSetChanged();
                //获取草稿信息: its class is picked from this list
                DynamicPublishRequest.getDynamicDraftInfo(publishType);
            }

        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 获取草稿信息
     */
    @Subscribe
    public void notifyDynamicDraftInfoEvent(DynamicDraftInfoEvent event) {
        // The draft is applied only when it has a non-empty id. A 200 reply with no id leaves the
        // empty form as it is.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            dynamicDetails = gson.fromJson(gson.toJson(event.getResult()),
                    DynamicDetailsVo.class);
            // initDynamicDraftInfo stores this id as publishId, so the next publish or draft save
            // updates this draft.
            if (null != dynamicDetails && !TextUtils.isEmpty(dynamicDetails.getId())) {
                initDynamicDraftInfo();
            }

        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 问答发布
     */
    @Subscribe
    public void notifyDynamicPublishEvent(DynamicPublishEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // Only a real publish posts message 100531 on EventBus. A draft save (state 3) only
            // shows a toast.
            if (draftState == 1) {
                //发布成功
                Message message = new Message();
                // Sent on the default EventBus before the screen finishes; subscribers filter on
                // this what value.
                message.what = 100531;
                EventBus.getDefault().post(message);
                UIUtils.showToastSafe(getString(R.string.dynamic_publishing_success));
            } else {
                UIUtils.showToastSafe(getString(R.string.dynamic_saving_succeeded));
            }
            // The screen closes after any successful reply, whether publish or draft; an error
            // keeps it open and shows the server message.
            finish();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the tap is dropped with a toast before any
        // action runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                // saveDraft returns false when there is nothing to keep, so the screen closes at
                // once; otherwise leaving is handled by the draft dialog's buttons.
                if (!saveDraft()) {
                    finish();
                }
                break;

            case R.id.tv_bg_right_view:
                hideKeyboard();
                // Empty or whitespace-only text stops the publish; images alone are not enough
                // here.
                String askContent = edit_publish_info.getText().toString().trim();
                if (TextUtils.isEmpty(askContent)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.adding_problem_description));
                    return;
                } else {
                    Map map = new HashMap<>();
                    // Before the category list has loaded, the JSON carries only askContent, with
                    // no classId or classifyName.
                    if (!listData.isEmpty()) {
                        map.put("classId", listData.get(typeIndex).getClaId());
                        map.put("classifyName", listData.get(typeIndex).getClassifyName());
                    }
                    map.put("askContent", askContent);
                    textContent = GsonUtil.parseMapToJson(map);
                }

                // The loading dialog is shown only on the upload path. The no-image branch sends
                // directly without showing it.
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    for (int i = 0; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(i).startsWith("http"))
                            break;
                    }

                    // Only one upload starts here; its success callback moves on to the next local
                    // path and finally calls dynamicSavePublish, so this return skips the direct
                    // send.
                    if (uploadImgIndex < listImageFilePath.size()) {
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            //上传图片
                            uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
                            return;
                        }
                    }

                    // Every entry is already a URL, as with images from a loaded draft, so the
                    // post is sent without uploading.
                    dynamicSavePublish("", 0, 0, "", listImageFilePath,
                            seeType, textContent, "", publishType, publishId, draftState);

                } else {
                    dynamicSavePublish("", 0, 0, "", listImageFilePath, seeType,
                            textContent, "", publishType, publishId, draftState);
                }

                break;

            default:
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Only messages with what 100522 are handled; their bundle list replaces both image lists
        // completely.
        if (message.what == 100522) {
            Bundle data = message.getData();
            ArrayList<String> stringArrayList = data.getStringArrayList("listImageData");
            listImageData.clear();
            listImageFilePath.clear();
            if (null != stringArrayList && stringArrayList.size() > 0) {
                listImageData.addAll(stringArrayList);
                listImageFilePath.addAll(stringArrayList);
            }
            // Unlike the picker callbacks, this path always appends the sentinel. With 9 images,
            // addImgCount becomes 0.
            addImgCount = maxImgCount - listImageData.size();
            listImageData.add(addImg);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    private void initConfigTypeAdapter() {
        // Three categories per row. Nested scrolling is off so the grid scrolls with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlv_classify_view.setNestedScrollingEnabled(false);
        rlv_classify_view.setLayoutManager(gridLayoutManager);
        listData = new ArrayList<>();
        configTypeAdapter = new QuestionClassifyAdapter(R.layout.adapter_question_classify_item, listData, mContext);
        configTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before one is set, so exactly one category is highlighted,
                // and typeIndex follows the click position.
                for (int i = 0; i < listData.size(); i++) {
                    AskclassVo bean = listData.get(i);
                    bean.setSelectFlag(false);
                }
                typeIndex = position;
                AskclassVo askclassVo = listData.get(position);
                askclassVo.setSelectFlag(true);
                configTypeAdapter.notifyDataSetChanged();
            }
        });
        rlv_classify_view.setAdapter(configTypeAdapter);
    }

    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    // Position 0 opens the camera and position 1 opens the album; both are limited
                    // to addImgCount so the total cannot pass maxImgCount.
                    EasyPhotos.createCamera(PublishQuestionActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // The last entry is always the sentinel here, since the add
                                    // button is the only way to reach the picker. It is removed
                                    // before the new paths are appended.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < photos.size(); i++) {
                                        Photo photo = photos.get(i);
                                        String path = photo.path;
                                        listImageData.add(path);
                                        listImageFilePath.add(path);
                                    }

                                    // The sentinel is added back only below the cap. Example: 3
                                    // images plus 2 picked gives 5, so addImgCount = 4; at 9
                                    // images the add button disappears.
                                    if (listImageData.size() < maxImgCount) {
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }
                                    addImgAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else if (position == 1) {
                    // Same flow as the camera branch, but choosing from the album, with images
                    // loaded through GlideEngine.
                    EasyPhotos.createAlbum(PublishQuestionActivity.this, false, true,
                            GlideEngine.getInstance())
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Drops the sentinel first so new paths land after the
                                    // existing images, as in the camera branch.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < photos.size(); i++) {
                                        Photo photo = photos.get(i);
                                        String path = photo.path;
                                        listImageData.add(path);
                                        listImageFilePath.add(path);
                                    }

                                    if (listImageData.size() < maxImgCount) {
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }
                                    addImgAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
    }

    private void addImageAdapter() {
        // The image grid starts with only the sentinel, so the first tile is the add button.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);

        rlv_add_img.setLayoutManager(gridLayoutManager);
        rlv_add_img.setNestedScrollingEnabled(false);
        listImageFilePath = new ArrayList<>();
        listImageData = new ArrayList<>();
        // The sentinel must stay last; the picker callbacks remove the final entry, assuming it is
        // the sentinel.
        listImageData.add(addImg);
        addImgAdapter = new DynamicAddPublishImgAdapter(R.layout.adapter_add_dynamic_img_item, listImageData, mContext);
        addImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                // A tap on the sentinel opens the camera/album popup; a tap on any image opens the
                // details screen instead.
                if (listImageData.get(position).equals(addImg)) {
                    mLowPopupWindow.showAtScreenBottom(view);
                } else {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", pageType);
                    // The sentinel is filtered out so the details screen receives only real image
                    // paths.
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

    /**
     * 发布、保存草稿
     */
    private void dynamicSavePublish(String circle, double latitude, double longitude, String location, List<String> medias,
                                    int seeType, String textContent, String topic, int type, String publishId, int state) {
        // Builds the request body for publish and draft alike; the state argument is what tells
        // them apart.
        Map<String, Object> map = new HashMap<>();
        // A null or empty location or text is sent as an empty string rather than left out.
        location = TextUtils.isEmpty(location) ? "" : location;
        textContent = TextUtils.isEmpty(textContent) ? "" : textContent;
        map.put("circle", circle);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("location", location);
        map.put("seeType", seeType);
        map.put("textContent", textContent);
        map.put("topic", topic);
        map.put("type", type);
        // With no loaded draft, publishId is null and the key is left out of the map.
        if (!TextUtils.isEmpty(publishId))
            map.put("publishId", publishId);
        map.put("state", state);
        DynamicPublishRequest.getDynamicSavePublish(map, medias);
    }

    /**
     * Fills the form from a loaded draft. It runs only after listData is filled, because the
     * category request triggers the draft request.
     */
    private void initDynamicDraftInfo() {
        publishId = dynamicDetails.getId();

        AskVo askVo = dynamicDetails.getAskVo();
        if (null != askVo) {
            AskVo detailsAskVo = dynamicDetails.getAskVo();
            edit_publish_info.setText(detailsAskVo.getAskContent());
            Selection.setSelection(edit_publish_info.getText(), edit_publish_info.getText().toString().length());
            // Clears every flag and sets typeIndex to the last category whose claId equals the
            // draft's classId. With no match, typeIndex keeps its previous value.
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setSelectFlag(false);
                if (listData.get(i).getClaId() == detailsAskVo.getClassId())
                    typeIndex = i;

            }
            // Reads listData.get(typeIndex), which needs listData to be non-empty; the call order
            // from the category handler ensures this.
            listData.get(typeIndex).setSelectFlag(true);
            configTypeAdapter.notifyDataSetChanged();
        }

        // A draft with no media leaves the image grid as it was.
        if (null != dynamicDetails.getMedias() && dynamicDetails.getMedias().size() > 0) {
            // Clearing removes the sentinel, which is appended again after the draft paths.
            listImageData.clear();
            for (int i = 0; i < dynamicDetails.getMedias().size(); i++) {
                // The draft paths are appended to listImageFilePath without clearing it first.
                // They are usually http URLs, so the upload scan skips them.
                listImageFilePath.add(dynamicDetails.getMedias().get(i));
                listImageData.add(dynamicDetails.getMedias().get(i));
            }
            // Example: a draft with 4 images leaves addImgCount = 5 and the sentinel added as the
            // fifth entry.
            addImgCount = maxImgCount - listImageData.size();
            listImageData.add(addImg);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param filePath 文件地址
     */
    private void uploadingFile(String filePath, int type) {
        // An empty path shows a toast and returns without uploading or dismissing the loading
        // dialog.
        if (TextUtils.isEmpty(filePath)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }

        // 只解析图片的宽高，不加载像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        // When the bounds cannot be read the sizes are not positive, so the overload without width
        // and height is used.
        if (imageWidth > 0 && imageHeight > 0) {
            // 上传文件请求实例
            cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filePath, type, imageWidth, imageHeight);
        } else {
            // 上传文件请求实例
            cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filePath, type);
        }

        // 上传结果请求
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // The result is cast to the upload-task result to read accessUrl, the URL that
                // replaces the local path.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                LogUtils.e("上传成功   " + cOSXMLUploadTaskResult.accessUrl);
                // Overwriting in place keeps the order of images and marks this entry as done for
                // the scan below.
                listImageFilePath.set(uploadImgIndex, cOSXMLUploadTaskResult.accessUrl);

                uploadImgIndex++;
                // The scan sets uploadImgIndex afresh to the first non-http entry. The chain
                // continues one file per callback until none are left.
                for (int i = 0; i < listImageFilePath.size(); i++) {
                    uploadImgIndex = i;
                    if (!listImageFilePath.get(uploadImgIndex).startsWith("http"))
                        break;
                }

                // Another local path is left, so the next upload starts and this callback returns;
                // only the final callback sends the post.
                if (uploadImgIndex < listImageFilePath.size()) {
                    if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                        //上传图片
                        uploadingFile(listImageFilePath.get(uploadImgIndex), type);
                        return;
                    }
                }

                // All entries are now URLs; this sends with the draftState set at the start, so a
                // draft save stays a draft.
                dynamicSavePublish("", 0, 0, "", listImageFilePath, seeType,
                        textContent, "", publishType, publishId, draftState);
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                // A failed upload ends the chain: nothing is sent, but URLs already written into
                // listImageFilePath remain, so a later attempt uploads only the paths still local.
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));

                // The dialog is dismissed so the user can try again.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        }
        );
    }

    /**
     * 保存草稿
     */
    private boolean saveDraft() {
        // Rebuilds textContent from the text box when it has text. Because textContent is a field,
        // JSON left by an earlier publish tap still counts below even if the box is now empty.
        String askContent = edit_publish_info.getText().toString().trim();
        if (!TextUtils.isEmpty(askContent)) {
            Map map = new HashMap<>();
            if (!listData.isEmpty()) {
                map.put("classId", listData.get(typeIndex).getClaId());
                map.put("classifyName", listData.get(typeIndex).getClassifyName());
            }
            map.put("askContent", askContent);
            textContent = GsonUtil.parseMapToJson(map);
        }

        // Returns false when there is neither text JSON nor an image path, and the caller then
        // lets the screen close normally.
        if (TextUtils.isEmpty(textContent) && listImageFilePath.size() <= 0) {
            return false;
        }

        // Buttons: do not save, which finishes the screen, and save, which sends the post as a
        // draft.
        saveDialog = new GeneralDialog(mContext, getString(R.string.whether_save_draft),
                getString(R.string.do_not_save), getString(R.string.dynamic_save));

        // Returning true tells onClick and onKeyDown not to close the screen themselves; the
        // dialog's buttons decide.
        saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                saveDialog.dismiss();
                finish();

            }

            @Override
            public void onSure() {
                saveDialog.dismiss();
                // draftState must be set before any upload starts, because the last upload
                // callback and the reply handler both read it.
                draftState = 3;

                // Same upload-then-send sequence as the publish button, but here it sends with
                // state 3.
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    // Finds the first local path, as in onClick; if none remains, the draft is
                    // sent straight away.
                    for (int i = 0; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(i).startsWith("http"))
                            break;
                    }

                    if (uploadImgIndex < listImageFilePath.size()) {
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            //上传图片
                            uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
                            return;
                        }
                    }

                    dynamicSavePublish("", 0, 0, "", listImageFilePath,
                            seeType, textContent, "", publishType, publishId, draftState);

                } else {
                    dynamicSavePublish("", 0, 0, "", listImageFilePath, seeType,
                            textContent, "", publishType, publishId, draftState);
                }
            }
        });

        return true;
    }

    /**
     * Takes over the back key so leaving with unsaved content goes through saveDraft.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event of a press is handled; repeats from a held key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Consuming the event keeps the activity open while the draft choice is pending.
            if (saveDraft()) {
                return true;
            }
        }
        // With nothing to save, or for any other key, the default handling runs, which closes the
        // screen on back.
        return super.onKeyDown(keyCode, event);
    }
}
