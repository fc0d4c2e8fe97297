/*
 * Activity that composes a post of text, topic tags, up to nine images or one short video, a link,
 * a location, a visibility setting and a circle name, then submits it for publishing or as a
 * draft. On start it loads any saved draft and the topic list. Both come back as EventBus events
 * that fill the same fields the user edits by hand. Submitting walks listImageFilePath with the
 * shared cursor uploadImgIndex: each local path is uploaded in turn and replaced by its returned
 * URL, and the save request goes out once every entry starts with "http". A DynamicPublishEvent
 * then closes the screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicAddPublishImgAdapter;
import com.vellevel.simulator.adapter.uidynamic.DynamicPublishTopicAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishEvent;
import com.vellevel.simulator.event.dynamic.TopicListEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.DocumentUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.PublishLinkDialog;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：发布动态页面
 */
public class DynamicPublishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header views: the back button and the title bar's right-hand text, which doubles as the
     * publish button.
     */
    LinearLayout ll_back;
    TextView tv_title, tv_bg_right_view;

    /**
     * Sentinel value stored in listImageData to mark the grid's "add" cell. Clicks compare against
     * it by equals, so a real path must never equal this string.
     */
    private String addImg = "addImg";
    /**
     * Number of images that may still be added; it is passed to the picker's setCount. It is
     * recomputed as maxImgCount minus the images already shown each time the grid is rebuilt.
     */
    private int addImgCount = 9;
    /**
     * Upper bound on grid entries. Once the image count reaches it, no add cell is appended after
     * a pick.
     */
    private int maxImgCount = 9;
    /**
     * Passed unchanged to DynamicPublishImgDetailsActivity as the "pageType" extra.
     */
    private int pageType = 1;

    RelativeLayout rl_topic_view;
    private LinearLayoutManager titleMnager;
    private DynamicPublishTopicAdapter topicFlagAdapter;
    RecyclerView rlv_add_type;
    private List<DynamicTopicVo> listData;
    EditText edit_publish_info;
    RecyclerView rlv_add_img;
    private GridLayoutManager topicLayout;
    private DynamicAddPublishImgAdapter addImgAdapter;
    /**
     * Backing list of the image grid: the chosen image paths, followed by the addImg sentinel
     * while there is room for more.
     */
    private List<String> listImageData;
    /**
     * Media to send with the post, without the sentinel. Entries start as local paths and are
     * replaced in place by uploaded URLs, so an entry starting with "http" counts as already
     * uploaded. For a video it holds exactly one path.
     */
    private List<String> listImageFilePath;
    RelativeLayout rl_add_circle;
    TextView tv_circle_title, tv_circle_title1;
    RelativeLayout rl_location;
    TextView tv_city_name;
    RelativeLayout rl_visual_range;
    TextView tv_visible_state;
    ImageView iv_nearby_shop;
    ImageView iv_upload_img, iv_upload_voide;
    RelativeLayout rl_add_voide, rl_voide_data;
    ImageView iv_video_data;
    TextView tv_add_video;

    RelativeLayout rl_other_view, rl_link_view, rl_link_img;
    ImageView iv_link_img, iv_link_default, iv_aita, iv_camera, iv_voice, iv_link, iv_delete;
    TextView tv_complete, tv_link_title, tv_hint_text;

    /**
     * Index into listImageFilePath of the file currently being uploaded. It is shared by the click
     * handler, the draft dialog and the upload success callback, which together step it forward.
     */
    private int uploadImgIndex = 0;
    /**
     * Upload task for the file at uploadImgIndex; a new task replaces it for each file in the
     * chain.
     */
    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * Post body without the topic prefix. It is captured when publish or save is pressed and read
     * again once the last upload finishes.
     */
    private String textContent;
    //操作数据
    private String videoSize;
    private int topicId;
    private String topicName;
    /**
     * Topic prefix shown in colour at the start of the edit text, such as "#A#" or "#A#、#B#". Its
     * length is used to cut the prefix off the typed text, so it must always match the start of
     * the field exactly.
     */
    private String topicNameStr;
    /**
     * Topic ids in the same order as the topics in topicNameStr. The last id is dropped together
     * with the last "、#…#" segment.
     */
    private List<Integer> topicIdSet;
    //是否编辑
    private boolean isEditFlag = false;
    /**
     * Visibility code shown by getvisibleState: 1 public, 2 friends, 3 private. The on-screen
     * toggle only switches between 1 and 3; 2 can arrive only through a message or a draft.
     */
    private int visibleState = 1;
    /**
     * Full visible window height recorded on the first global layout. Later heights are compared
     * with it to detect the soft keyboard; 0 means not yet recorded.
     */
    private int mWindowHeight = 0;
    /**
     * Circle name shown under the circle row and sent with every save. Message 100536 replaces it.
     */
    private String circle = "ACME竞技圈";
    private double longitude;
    private double latitude;
    private String locationAddress,locationDetails;
    private String shopCity;
    private Dialog loadingDialog;
    /**
     * Media kind sent with the post: 1 when images are chosen, 0 for video. uploadingFile maps 0
     * to upload type 2.
     */
    private int dynamicType = 1;
    /**
     * Switch state sent with the post; 1 shows the "on" drawable on iv_nearby_shop, 0 the "off"
     * one.
     */
    private int shopSwitch = 0;
    /**
     * Id of the loaded draft, sent back so the save targets that record; it stays null for a fresh
     * post.
     */
    private String publishId;
    /**
     * 1 means publish; the save-draft dialog sets it to 3. notifyDynamicPublishEvent picks its
     * toast and follow-up by this value.
     */
    private int draftState = 1;
    /**
     * Set once the draft lookup has been retried with type 0, so an empty answer does not trigger
     * endless retries.
     */
    private boolean isDraftFlag = false;
    private Context mContext;
    private LowPopupWindow mLowPopupWindow;
    private GeneralDialog saveDialog;
    /**
     * Tag sent with the topic-list request and checked on the TopicListEvent, so only the answer
     * to this screen's request is handled.
     */
    private int eventType = 100542;
    /**
     * Read from the "shareType" extra: 0 normal post, 1 a shared link with optional article text,
     * 2 an external image link. A draft is only loaded when it is 0.
     */
    private int shareType = 0;
    private PublishLinkDialog linkDialog;
    /**
     * Link attached to the post; an empty string or null means no link.
     */
    private String linkAddr;
    private String voiceUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    /**
     * Starts the data loads. It uses mContext and loadingDialog, both assigned in initView, and
     * shareType, also read there, so initView has to have run first.
     */
    @Override
    public void initData() {
        // Both bottom popups are created before any click can open them.
        initHeadPopView();
        initSelectVideo();
        // Asks for fine location if it is not yet granted. The result is not handled here; the
        // location row only checks whether shopCity is set.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
        }
        // A draft is only restored for a plain post, so shared content is never overwritten by an
        // old draft. The first lookup asks for image drafts (dynamicType starts at 1).
        if (shareType == 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            DynamicPublishRequest.getDynamicDraftInfo(dynamicType);
        }
        // The topic list is requested in every case; its answer arrives in notifyTopicListEvent.
        DynamicRequest.getTopicList(eventType);
    }

    /**
     * Last draft received from the server, read by initDynamicDraftInfo.
     */
    private DynamicDetailsVo dynamicDetails;

    /**
     * Builds the screen. The order matters: views are bound first, the image lists are created by
     * addImageAdapter before the share branch edits them, and both result launchers are registered
     * here, because AndroidX only allows registerForActivityResult before the activity is started.
     */
    @Override
    public void initView() {
        mContext = this;
        // The loading dialog is shared by the draft load, the topic load and the upload chain;
        // each of them dismisses it when its answer arrives.
        loadingDialog = DialogUtils.createLoadDialog(this,true);

        initViewId();
        tv_title.setText(UIUtils.getString(R.string.publish_dynamic));
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(R.string.publish);

        tv_circle_title.setVisibility(View.VISIBLE);
        tv_circle_title.setText(circle);

        // Keeps topicNameStr and topicIdSet in step with the text when the user deletes into the
        // coloured topic prefix.
        edit_publish_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field was emptied completely, so every topic is dropped.
                if (s.length() == 0 && !TextUtils.isEmpty(topicNameStr)) {
                    // The whole field was cleared, so no topic remains.
                    topicNameStr = "";
                    topicIdSet.clear();
                }
                // Text shorter than the prefix means a backspace cut into the topic tags. For
                // example, with "#A#、#B#" (7 chars) deleted to 6 chars, the last id is removed,
                // the prefix becomes "#A#" and the field is reset to that coloured text. Any body
                // text is not kept.
                if (s.length() > 0 && !TextUtils.isEmpty(topicNameStr) && s.length() < topicNameStr.length()) {
                    // With several topics only the last one is removed. With a single topic the
                    // whole prefix and its id go.
                    if (topicNameStr.contains("、")) {
                        topicIdSet.remove(topicIdSet.size() - 1);
                        topicNameStr = topicNameStr.substring(0, topicNameStr.lastIndexOf("、"));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        SpannableString text = new SpannableString(topicNameStr);
                        text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                                0, topicNameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(text);
                        // setText calls this watcher again. The new length equals topicNameStr's
                        // length, so the "shorter than prefix" test fails and the call does not
                        // repeat.
                        edit_publish_info.setText(builder);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start.
                        Selection.setSelection(edit_publish_info.getText(), edit_publish_info.getText().toString().length());

                    } else {
                        // Only one topic was present, so the field and the id list are cleared
                        // together.
                        topicNameStr = "";
                        edit_publish_info.setText(topicNameStr);
                        topicIdSet.clear();
                    }
                }
            }

        });
        // The topic list starts empty and is shared with the adapter; notifyTopicListEvent fills
        // it in place.
        listData = new ArrayList<>();
        // Creates listImageData with the sentinel and listImageFilePath, which the share branch
        // below relies on.
        addImageAdapter();
        topicIdSet = new ArrayList<>();
        initTopicAdapter();

        // Checks the clipboard on each open and only shows a toast when a URL is found.
        isLinkAddress();

        // Read after the adapters exist but before initData runs, which uses it to decide whether
        // to load a draft.
        shareType = getIntent().getIntExtra("shareType", 0);
        if (shareType == 1) {//分享到圈子
            String linkAddr = getIntent().getStringExtra("shareLinkAddr");
            shareLinkAddr(linkAddr);
            String shareArticle = getIntent().getStringExtra("shareArticle");
            if (!TextUtils.isEmpty(shareArticle)) {
                edit_publish_info.setText(shareArticle);
            }
        } else if (shareType == 2) {//分享外链图片到圈子
            // An external image link is treated as an already uploaded image. It starts with
            // "http", so the upload chain skips it and it is sent as is.
            String linkAddr = getIntent().getStringExtra("shareLinkAddr");
            iv_upload_voide.setVisibility(View.GONE);
            iv_upload_img.setVisibility(View.GONE);
            rl_add_voide.setVisibility(View.GONE);
            rlv_add_img.setVisibility(View.VISIBLE);
            // Removes the sentinel so the link is placed before it. The sentinel is added back
            // only while there is room.
            listImageData.remove(listImageData.size() - 1);//删除最后一个加号
            listImageData.add(linkAddr);
            listImageFilePath.add(linkAddr);
            // With one image, addImgCount becomes 9 − 1 = 8 and the add cell is re-appended.
            if (listImageData.size() < maxImgCount) {
                addImgCount = maxImgCount - listImageData.size();
                listImageData.add(addImg);
            }
            addImgAdapter.notifyDataSetChanged();
        }

        // Registers the picker launcher and the camera launcher; selectVoide and takeVideo need
        // them.
        selectVideoLauncher();
        takeVideoLauncher();

    }

    //分享链接
    private void shareLinkAddr(String linkAddr) {
        // Stores the link for publishing and shows the link card; the card's title and image are
        // filled by DocumentUtil.showUrlWindow.
        this.linkAddr = linkAddr;
        rl_link_view.setVisibility(View.VISIBLE);
        // For text that contains Chinese and starts with "http", the URL is cut from "http" up to
        // the length StringVerify.getlinkAddrLength reports, so trailing text is not part of the
        // link.
        if (StringVerify.isContainChinese(this.linkAddr) && this.linkAddr.startsWith("http")) {
            DocumentUtil.showUrlWindow(mContext, this.linkAddr.substring(linkAddr.indexOf("http"),
                            StringVerify.getlinkAddrLength(this.linkAddr)),
                    tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
        } else {
            DocumentUtil.showUrlWindow(mContext, linkAddr.contains("http") ? linkAddr.substring(linkAddr.indexOf("http")) : "http://" + linkAddr,
                    tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
        }
    }

    //检查剪贴板中是否有链接
    private void isLinkAddress() {
        // Reads only the first item of the primary clip. Items without text, such as a URI, return
        // early.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence clipText = clipData.getItemAt(0).getText();
            if (clipText == null) {
                return;
            }
            String text = clipText.toString().trim();
            // Only shows a notice; the clipboard text is not attached to the post.
            if (text.contains("http://") || text.contains("https://")) {
                UIUtils.showToastCenter(mContext, "发现新连接");
            }
        }
    }

    /**
     * Handles the topic list answer. Other screens' answers are ignored through eventType.
     */
    @Subscribe
    public void notifyTopicListEvent(TopicListEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (event.getCode() == 200) {
                // The result is serialised back to JSON and parsed with a TypeToken, turning the
                // untyped result into a List<DynamicTopicVo>.
                String result1 = gson.toJson(event.getResult());
                List<DynamicTopicVo> dynamicTopicVoList = gson.fromJson(result1, new TypeToken<List<DynamicTopicVo>>() {
                }.getType());
                if (dynamicTopicVoList != null && dynamicTopicVoList.size() > 0) {
                    listData.addAll(dynamicTopicVoList);
                    topicFlagAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Binds the views and routes every clickable one to onClick, which tells them apart by id.
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bg_right_view = (TextView) findViewById(R.id.tv_bg_right_view);

        rl_topic_view = (RelativeLayout) findViewById(R.id.rl_topic_view);
        rlv_add_type = (RecyclerView) findViewById(R.id.rlv_add_type);
        edit_publish_info = (EditText) findViewById(R.id.edit_publish_info);
        rlv_add_img = (RecyclerView) findViewById(R.id.rlv_add_img);
        rl_add_circle = (RelativeLayout) findViewById(R.id.rl_add_circle);
        tv_circle_title = (TextView) findViewById(R.id.tv_circle_title);
        tv_circle_title1 = (TextView) findViewById(R.id.tv_circle_title1);
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        rl_visual_range = (RelativeLayout) findViewById(R.id.rl_visual_range);
        tv_visible_state = (TextView) findViewById(R.id.tv_visible_state);
        iv_nearby_shop = (ImageView) findViewById(R.id.iv_nearby_shop);

        iv_upload_img = (ImageView) findViewById(R.id.iv_upload_img);
        iv_upload_voide = (ImageView) findViewById(R.id.iv_upload_voide);

        rl_add_voide = (RelativeLayout) findViewById(R.id.rl_add_voide);
        rl_voide_data = (RelativeLayout) findViewById(R.id.rl_voide_data);
        iv_video_data = (ImageView) findViewById(R.id.iv_video_data);
        tv_add_video = (TextView) findViewById(R.id.tv_add_video);

        rl_other_view = (RelativeLayout) findViewById(R.id.rl_other_view);
        rl_link_view = findViewById(R.id.rl_link_view);
        rl_link_img = findViewById(R.id.rl_link_img);
        iv_link_img = findViewById(R.id.iv_link_img);
        iv_link_default = findViewById(R.id.iv_link_default);
        tv_link_title = findViewById(R.id.tv_link_title);
        tv_hint_text = findViewById(R.id.tv_hint_text);

        iv_aita = (ImageView) findViewById(R.id.iv_aita);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        iv_link = (ImageView) findViewById(R.id.iv_link);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
        rl_topic_view.setOnClickListener(this);
        rl_add_circle.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_visual_range.setOnClickListener(this);
        iv_nearby_shop.setOnClickListener(this);

        iv_upload_img.setOnClickListener(this);
        iv_upload_voide.setOnClickListener(this);
        tv_add_video.setOnClickListener(this);
        iv_video_data.setOnClickListener(this);

        iv_aita.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_link.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        rl_link_view.setOnClickListener(this);
    }

    //话题列表
    private void initTopicAdapter() {
        // Horizontal strip of topic chips.
        titleMnager = new LinearLayoutManager(mContext);
        titleMnager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_add_type.setLayoutManager(titleMnager);

        topicFlagAdapter = new DynamicPublishTopicAdapter(R.layout.dynamic_flag_type_view, listData, mContext);
        // A tap on a chip adds that topic to the prefix through setPublishTopic; a topic already
        // present is ignored there.
        topicFlagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                topicName = listData.get(position).getTopicName();
                topicId = listData.get(position).getTopicId();
                setPublishTopic();
            }
        });

        // The adapter shares listData, so items added later only need notifyDataSetChanged.
        rlv_add_type.setAdapter(topicFlagAdapter);
    }

    //设置发布的动态话题
    private void setPublishTopic() {
        // Duplicate topics are ignored, so each id occurs at most once in topicIdSet.
        if (topicIdSet.contains(topicId)) {
            return;
        }
        topicIdSet.add(topicId);
        // First topic: the prefix is "#name#", followed by the current text trimmed. With "hello"
        // typed and topic A this gives "#A#hello".
        if (TextUtils.isEmpty(topicNameStr)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            topicNameStr = "#" + topicName + "#";
            SpannableString text = new SpannableString(topicNameStr);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                    0, topicNameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(text);
            // The text is trimmed, so leading and trailing spaces of the body are lost.
            builder.append(edit_publish_info.getText().toString().trim());
            edit_publish_info.setText(builder);
        } else {
            // Later topics: the old prefix is removed by its length, then the longer prefix is
            // written back. "#A#hello" plus topic B becomes "#A#、#B#hello".
            String textContentStr = edit_publish_info.getText().toString().trim();
            textContentStr = textContentStr.substring(topicNameStr.length(), textContentStr.length());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only the prefix gets the colour span, so the body keeps the default text colour.
            topicNameStr = topicNameStr + "、#" + topicName + "#";
            SpannableString text = new SpannableString(topicNameStr);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                    0, topicNameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(text);
            builder.append(textContentStr);
            edit_publish_info.setText(builder);
        }
        // Puts the cursor after the rebuilt text so typing goes on at the end.
        Selection.setSelection(edit_publish_info.getText(), edit_publish_info.getText().toString().length());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener added in addImageAdapter, so the decor view stops calling
        // into this activity after it is destroyed.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too fast, as judged by UIUtils.isFastClick, only show a toast, so a
        // double tap cannot start two uploads or two saves.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_back:
                // saveDraft returns true when it has opened the save dialog; the activity then
                // stays open until the dialog closes it.
                if (!saveDraft()) {
                    finish();
                }
                break;
            case R.id.tv_bg_right_view:
                hideKeyboard();
                // The body is the trimmed text minus the topic prefix. With "#A#hello" and prefix
                // "#A#" the body is "hello".
                textContent = edit_publish_info.getText().toString().trim();
                if (!TextUtils.isEmpty(topicNameStr)) {
                    textContent = textContent.substring(topicNameStr.length(), textContent.length());
                }
                // When there is media, the first entry that is not yet a URL is uploaded, and the
                // save request waits for the upload chain in uploadingFile.
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Leaves uploadImgIndex at the first local path. If every entry is a URL it
                    // stops at the last index, and the check below then finds nothing to upload.
                    for (int i = 0; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            break;
                        }
                    }

                    // If the entry found is still local, the upload starts; its success callback
                    // carries on with the remaining entries and finally sends the save request.
                    if (uploadImgIndex < listImageFilePath.size()) {
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            uploadingFile(listImageFilePath.get(uploadImgIndex), dynamicType);
                            return;
                        }
                    }

                    // Every media entry is already a URL, for example after a draft was loaded, so
                    // the post is sent straight away.
                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);

                } else {
                    // Without media, a post needs at least body text or a link. A post holding
                    // only the topic prefix is refused, because its body is empty.
                    if (TextUtils.isEmpty(textContent) && TextUtils.isEmpty(linkAddr)) {
                        UIUtils.showToastSafe(getString(R.string.dynamic_info_not_data));
                        return;
                    }
                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);
                }
                break;
            case R.id.iv_link://添加连接
                // The dialog returns the typed address through onPublish, and shareLinkAddr
                // renders it the same way as a shared link.
                linkDialog = new PublishLinkDialog(mContext);
                linkDialog.setPublishComment(new PublishLinkDialog.onClickPublishComment() {
                    @Override
                    public void onPublish(String linkAddress) {
                        shareLinkAddr(linkAddress);
                    }
                });
                break;
            case R.id.rl_location://地区详情
                // shopCity is only set when a draft with a location was loaded. Without it the
                // user is sent to the location settings instead.
                if (!TextUtils.isEmpty(shopCity)) {
                    Intent intent = new Intent(mContext, LocationActivity.class);
                    intent.putExtra("shopCity", shopCity);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                } else {
                    UIUtils.showToastSafe(getString(R.string.locate_failure));
                    PermissionUts.startSettLocation(mContext);
                }
                break;
            case R.id.iv_delete://删除连接
                // Clearing linkAddr drops the link from the next save and from the empty check in
                // saveDraft.
                rl_link_view.setVisibility(View.GONE);
                tv_link_title.setText("");
                linkAddr = "";

                break;
            case R.id.rl_link_view://打开连接
                if (!TextUtils.isEmpty(linkAddr)) {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra("linkAddr", linkAddr);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_camera://拍摄
            case R.id.iv_upload_img://打开相册
                // Camera and album share one popup; addImgCount of 0 means the nine-image limit is
                // reached.
                if (addImgCount > 0) {
                    dynamicType = 1;
                    // Without camera permission the popup is not shown. The permission helper is
                    // assumed to ask for it, using request code 1001.
                    if (!PermissionUts.getPremissionCamera(this, 1001)) {
                        return;
                    }
                    hideKeyboard();
                    mLowPopupWindow.showAtScreenBottom(v);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_maximum_images));
                }
                break;
            case R.id.tv_add_video://添加视频
            case R.id.iv_upload_voide://打开视频
                hideKeyboard();
                // Choosing the video path switches the post type to video before the popup opens.
                dynamicType = 0;
                mLowPWVideo.showAtScreenBottom(v);
                break;
            case R.id.iv_video_data://播放视频
                // Plays the last chosen or recorded video; videoPath is null until one exists.
                Intent intent = new Intent(mContext, VideoPalyActivity.class);
                intent.putExtra("pathType", 1);
                intent.putExtra("videoPalyPath", videoPath);
                startActivity(intent);
                break;
            case R.id.rl_topic_view://话题搜索
                Intent searchIntent = new Intent(mContext, SearchTopicActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.iv_aita://@功能
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                break;
            case R.id.iv_voice://语音输入
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                break;
            case R.id.rl_visual_range://可见范围
                // Toggles between public (1) and private (3). A friends-only value of 2 is left
                // unchanged here.
                if (visibleState == 1) {
                    visibleState = 3;
                } else if (visibleState == 3) {
                    visibleState = 1;
                }
                getvisibleState();
                break;
            case R.id.iv_nearby_shop://同步到附近商家
                // Flips the switch flag and its drawable together, so the picture always matches
                // what will be sent.
                if (shopSwitch == 1) {
                    shopSwitch = 0;
                    iv_nearby_shop.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
                } else {
                    shopSwitch = 1;
                    iv_nearby_shop.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
                }
                break;
            case R.id.tv_complete://完成，收起键盘
                hideKeyboard();
                break;
        }
    }

    //获取可见状态
    private void getvisibleState() {
        // Maps the visibility code to its label; any value other than 1, 2 or 3 leaves the label
        // unchanged.
        if (visibleState == 1) {
            tv_visible_state.setText(UIUtils.getString(R.string.state_public));
        } else if (visibleState == 2) {
            tv_visible_state.setText(UIUtils.getString(R.string.friend_visible));
        } else if (visibleState == 3) {
            tv_visible_state.setText(UIUtils.getString(R.string.state_privacy));
        }
    }

    //键盘显示隐藏
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Reads the part of the window not covered by the keyboard on every layout pass.
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int newHeight = rect.height();
            // The first pass stores the full height and hides the toolbar that sits above the
            // keyboard.
            if (mWindowHeight == 0) {
                mWindowHeight = newHeight;
                rl_other_view.setVisibility(View.GONE);
            } else {
                if (mWindowHeight != newHeight) {
                    // The shrink in height is taken as the keyboard height. For example, 2000 px
                    // full and 1200 px visible give 800 px, and the toolbar is shown with an 800
                    // px bottom margin so it sits on the keyboard.
                    final int keyboardHeight = mWindowHeight - newHeight;
                    rl_other_view.setVisibility(View.VISIBLE);
                    //此处根据实际屏幕适配(基本上keyboardHeight就是键盘的高度)
                    LinearLayout.LayoutParams mLayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.getViewWidthDp(50));
                    // Works only if rl_other_view's parent is a LinearLayout, because
                    // LinearLayout.LayoutParams are set.
                    mLayoutparams.setMargins(0, 0, 0, keyboardHeight);
                    rl_other_view.setLayoutParams(mLayoutparams);
                } else {
                    // Height is back to full, so the keyboard is closed and the toolbar is hidden.
                    rl_other_view.setVisibility(View.GONE);
                }
            }
        }
    };

    //保存草稿
    private boolean saveDraft() {
        // Decides whether there is anything to save. Returns false when body, media, topics and
        // link are all empty, and the caller then just closes. Otherwise it shows the save dialog
        // and returns true.
        textContent = edit_publish_info.getText().toString().trim();
        if (TextUtils.isEmpty(textContent) && listImageFilePath.size() <= 0 && TextUtils.isEmpty(topicNameStr)
                && TextUtils.isEmpty(linkAddr)) {
            return false;
        }

        // Each call builds a new dialog, replacing the one held in saveDialog.
        saveDialog = new GeneralDialog(mContext,
                getString(R.string.whether_save_draft),
                getString(R.string.do_not_save),
                getString(R.string.dynamic_save));
        saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                saveDialog.dismiss();
                // "Do not save" closes the screen without a request.
                finish();
            }

            @Override
            public void onSure() {
                saveDialog.dismiss();
                // Draft state 3 makes the server store a draft, and makes
                // notifyDynamicPublishEvent show the "saved" toast instead of the "published" one.
                draftState = 3;
                textContent = edit_publish_info.getText().toString().trim();
                if (!TextUtils.isEmpty(topicNameStr)) {
                    textContent = textContent.substring(topicNameStr.length(), textContent.length());
                }
                // Uses the same upload-then-save sequence as the publish button; only draftState
                // differs.
                if (listImageFilePath != null && listImageFilePath.size() > 0) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    for (int i = 0; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            break;
                        }
                    }

                    if (uploadImgIndex < listImageFilePath.size()) {
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            uploadingFile(listImageFilePath.get(uploadImgIndex), dynamicType);
                            return;
                        }
                    }

                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);

                } else {
                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);
                }

            }
        });
        // The dialog stays open and its buttons decide what happens, so the caller must not finish
        // now.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下,按下的时长为0,有变化,才会执行方法体
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A first, non-repeated back press is consumed while the save dialog is shown. With
            // nothing to save it falls through to the default back handling.
            if (saveDraft()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the EventBus messages this screen reacts to, told apart by message.what; codes not
     * listed are ignored.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        switch (message.what) {
            // Visibility chosen elsewhere arrives in the bundle under "visibleState".
            case 100523:
                visibleState = message.getData().getInt("visibleState");
                getvisibleState();
                break;
            case 100522:
                Bundle bundle = message.getData();
                // Replaces both image lists with the bundle's "listImageData" list. An empty or
                // missing list hides the grid and brings back the two upload buttons.
                ArrayList<String> listData = bundle.getStringArrayList("listImageData");
                this.listImageData.clear();
                this.listImageFilePath.clear();
                // The same paths go into both lists, so display and upload stay one to one.
                if (listData != null && listData.size() > 0) {
                    this.listImageData.addAll(listData);
                    this.listImageFilePath.addAll(listData);
                } else {
                    rlv_add_img.setVisibility(View.GONE);
                    rl_add_voide.setVisibility(View.GONE);
                    iv_upload_voide.setVisibility(View.VISIBLE);
                    iv_upload_img.setVisibility(View.VISIBLE);
                }
                // The sentinel is always appended here, and addImgCount drops to 0 once nine
                // images are present.
                addImgCount = maxImgCount - this.listImageData.size();
                this.listImageData.add(addImg);
                addImgAdapter.notifyDataSetChanged();
                break;
            case 100536:
                // The new circle name arrives as message.obj and must be a String.
                circle = (String) message.obj;
                tv_circle_title.setVisibility(View.VISIBLE);
                tv_circle_title.setText(circle);
                break;
            case 100535:
                // A topic picked on the search screen goes through the same path as a tapped chip,
                // including the duplicate check.
                topicName = message.getData().getString("topicName");
                topicId = message.getData().getInt("topicId");
                setPublishTopic();
                break;
            case 100526:
                // Only the display address is shown; locationDetails is stored but not sent.
                locationAddress = message.getData().getString("locationAddress");
                locationDetails = message.getData().getString("locationDetails");
                tv_city_name.setText(locationAddress);
                break;
        }
    }

    /**
     * Result of a publish or draft save. On success the screen closes; on failure the server
     * message is shown and the screen stays.
     */
    @Subscribe
    public void notifyDynamicPublishEvent(DynamicPublishEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Code 200 counts as success, matching the other handlers here.
        if (event.getCode() == 200) {
            if (draftState == 1) {
                UIUtils.showToastSafe(getString(R.string.dynamic_publishing_success));
                // After a real publish a message with what 100527 is posted on EventBus; nothing
                // is posted for a draft.
                Message message = new Message();
                message.what = 100527;
                EventBus.getDefault().post(message);
            } else {
                UIUtils.showToastSafe(getString(R.string.dynamic_saving_succeeded));
            }
            // The activity closes after both a publish and a draft save.
            finish();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    //接收草稿箱信息
    @Subscribe
    public void notifyDynamicDraftInfoEvent(DynamicDraftInfoEvent event) {
        // The draft lookup always ends the loading dialog, whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // Parses the result through a JSON round trip, as for the topic list.
            String result = gson.toJson(event.getResult());
            dynamicDetails = gson.fromJson(result, DynamicDetailsVo.class);
            // No draft, or one without an id, counts as none. The lookup is retried once with type
            // 0 (video), so an image draft is tried first and then a video draft.
            if (dynamicDetails == null || TextUtils.isEmpty(dynamicDetails.getId())) {
                // The flag limits the retry to one, so a second empty answer ends the lookup.
                if (!isDraftFlag) {
                    isDraftFlag = true;
                    DynamicPublishRequest.getDynamicDraftInfo(0);
                }
            } else {
                initDynamicDraftInfo();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    //草稿信息
    private void initDynamicDraftInfo() {
        // Takes the draft's type and id, so a later save updates this draft with the same media
        // kind.
        dynamicType = dynamicDetails.getType();
        publishId = dynamicDetails.getId();
        // Media are only restored when the draft has some; otherwise the grid keeps its lone add
        // cell.
        if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
            listImageData.clear();
            dynamicType = dynamicDetails.getType();
            // A video draft keeps one URL: it is shown as a thumbnail via Glide, and it becomes
            // videoPath for playback and the sole upload entry.
            if (dynamicType == 0) {//视频
                GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getMedias().get(0),
                        iv_video_data);
                listImageFilePath.add(dynamicDetails.getMedias().get(0));
                videoPath = dynamicDetails.getMedias().get(0);
                // The sentinel is re-added because listImageData was just cleared, even though the
                // grid is hidden in video mode.
                listImageData.add(addImg);
                rl_voide_data.setVisibility(View.VISIBLE);
                tv_add_video.setVisibility(View.VISIBLE);
                rl_add_voide.setVisibility(View.VISIBLE);
                rlv_add_img.setVisibility(View.GONE);
                iv_upload_voide.setVisibility(View.GONE);
                iv_upload_img.setVisibility(View.GONE);
            } else {//图片
                iv_upload_voide.setVisibility(View.GONE);
                iv_upload_img.setVisibility(View.GONE);
                rl_add_voide.setVisibility(View.GONE);
                rlv_add_img.setVisibility(View.VISIBLE);
                // Image URLs go into both lists. They start with "http", so the upload chain skips
                // them and a save sends them as they are.
                for (int i = 0; i < dynamicDetails.getMedias().size(); i++) {
                    listImageFilePath.add(dynamicDetails.getMedias().get(i));
                    listImageData.add(dynamicDetails.getMedias().get(i));
                }
                // For example, four restored images leave addImgCount at 9 − 4 = 5, and the
                // sentinel follows them.
                addImgCount = maxImgCount - listImageData.size();
                listImageData.add(addImg);
                addImgAdapter.notifyDataSetChanged();
            }
        }

        if (!TextUtils.isEmpty(dynamicDetails.getTextContent())) {
            edit_publish_info.setText(dynamicDetails.getTextContent());
        }

        // The prefix is rebuilt from the topic names in order, each wrapped in "#" and joined by
        // "、", and placed before the restored body.
        if (dynamicDetails.getTopicId() != null && dynamicDetails.getTopicId().size() > 0) {
            topicIdSet.addAll(dynamicDetails.getTopicId());
            // Assumes getTopic() is a list aligned with getTopicId(), one name per id.
            for (int j = 0; j < dynamicDetails.getTopic().size(); j++) {
                if (TextUtils.isEmpty(topicNameStr)) {
                    topicNameStr = "#" + dynamicDetails.getTopic().get(j) + "#";
                } else {
                    topicNameStr = topicNameStr + "、#" + dynamicDetails.getTopic().get(j) + "#";
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString text = new SpannableString(topicNameStr);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                    0, topicNameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(text);
            // The body was set just above, so the prefix is placed before the restored text.
            builder.append(edit_publish_info.getText().toString().trim());
            edit_publish_info.setText(builder);
            Selection.setSelection(edit_publish_info.getText(), edit_publish_info.getText().toString().length());
        }
        // Coordinates are only read when a location name is present. They are parsed from strings
        // with Double.valueOf, which throws on text that is not a number.
        if (!TextUtils.isEmpty(dynamicDetails.getLocation())) {
            latitude = Double.valueOf(dynamicDetails.getLatitude());
            longitude = Double.valueOf(dynamicDetails.getLongitude());
            shopCity = dynamicDetails.getLocation();
            locationAddress = dynamicDetails.getLocation();
            locationDetails = dynamicDetails.getLocation();
            tv_city_name.setText(locationAddress);
        }

        // Absent values keep the defaults (switch off, public).
        if (dynamicDetails.getShopSwitch() != null) {
            shopSwitch = dynamicDetails.getShopSwitch();
            if (shopSwitch == 0) {
                iv_nearby_shop.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
            } else {
                iv_nearby_shop.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
            }
        }

        if (dynamicDetails.getSeeType() != null) {
            visibleState = dynamicDetails.getSeeType();
            getvisibleState();
        }

        // A saved link is rendered with the same rules as shareLinkAddr.
        if (!TextUtils.isEmpty(dynamicDetails.getLinkAddr())) {
            linkAddr = dynamicDetails.getLinkAddr();
            rl_link_view.setVisibility(View.VISIBLE);
            if (StringVerify.isContainChinese(linkAddr) && linkAddr.startsWith("http")) {
                DocumentUtil.showUrlWindow(mContext, linkAddr.substring(linkAddr.indexOf("http"),
                                StringVerify.getlinkAddrLength(linkAddr)),
                        tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
            } else {
                DocumentUtil.showUrlWindow(mContext, linkAddr.contains("http") ? linkAddr.substring(linkAddr.indexOf("http")) : "http://" + linkAddr,
                        tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
            }
        }
    }

    /**
     * Sets up the image popup: option 0 opens the camera and option 1 the album, both limited to
     * addImgCount.
     */
    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int id) {
                // Camera capture goes through the file provider authority given here, which must
                // match the app's manifest.
                if (id == 0) {
                    // Both branches show the same result: upload buttons hide, the grid shows,
                    // picked paths go into both lists.
                    EasyPhotos.createCamera(DynamicPublishActivity.this,true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Image mode hides the video area and the two large upload
                                    // buttons.
                                    iv_upload_voide.setVisibility(View.GONE);
                                    iv_upload_img.setVisibility(View.GONE);
                                    rl_add_voide.setVisibility(View.GONE);
                                    rlv_add_img.setVisibility(View.VISIBLE);
                                    // Removes the trailing sentinel so new paths come before it.
                                    listImageData.remove(listImageData.size() - 1);//删除最后一个加号
                                    for (int i = 0; i < photos.size(); i++) {
                                        String path = photos.get(i).path;
                                        listImageData.add(path);
                                        listImageFilePath.add(path);
                                    }
                                    // The sentinel is put back only below the limit. With 3 images
                                    // and 2 new picks there are 5, addImgCount becomes 4 and the
                                    // add cell returns. At 9 there is no add cell.
                                    if (listImageData.size() < maxImgCount) {
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }
                                    addImgAdapter.notifyDataSetChanged();
                                }
                            });
                } else if (id == 1) {
                    // The album uses the Glide engine to load thumbnails.
                    EasyPhotos.createAlbum(DynamicPublishActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(addImgCount)//最大容量
                            .start(new SelectCallback() {//结果回调
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    iv_upload_voide.setVisibility(View.GONE);
                                    iv_upload_img.setVisibility(View.GONE);
                                    rl_add_voide.setVisibility(View.GONE);
                                    rlv_add_img.setVisibility(View.VISIBLE);
                                    listImageData.remove(listImageData.size() - 1);//删除最后一个加号
                                    for (int i = 0; i < photos.size(); i++) {
                                        String path = photos.get(i).path;
                                        listImageData.add(path);
                                        listImageFilePath.add(path);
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
     * Popup for video: option 0 records and option 1 picks from the gallery.
     */
    private LowPopupWindow mLowPWVideo;

    //录像和选择视频
    private void initSelectVideo() {
        // Created with a custom label for the first option; the base popup shows two options.
        mLowPWVideo = new LowPopupWindow(this, UIUtils.getString(R.string.shoot));
        mLowPWVideo.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int id) {
                // Camera permission is checked for both choices before anything opens.
                if (!PermissionUts.getPremissionCamera(DynamicPublishActivity.this, 1001)) {
                    return;
                }
                if (id == 0) {
                    takeVideo();
                } else if (id == 1) {
                    selectVoide();
                }
            }
        });
    }

    //图片数据
    private void addImageAdapter() {
        // Three-column grid for the images and the add cell.
        topicLayout = new GridLayoutManager(mContext, 3);
        rlv_add_img.setLayoutManager(topicLayout);
        rlv_add_img.setNestedScrollingEnabled(false);
        listImageData = new ArrayList<>();
        listImageFilePath = new ArrayList<>();
        listImageData.add(addImg);
        // The adapter shares listImageData, so every change to the list needs
        // notifyDataSetChanged.
        addImgAdapter = new DynamicAddPublishImgAdapter(R.layout.adapter_add_dynamic_img_item, listImageData, mContext);
        addImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                // A tap on the add cell opens the picker popup; a tap on an image opens the
                // details screen.
                if (listImageData.get(position).equals(addImg)) {
                    if (!PermissionUts.getPremissionCamera(DynamicPublishActivity.this, 1001)) {
                        return;
                    }
                    mLowPopupWindow.showAtScreenBottom(view);
                } else {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", pageType);
                    // The details screen gets the image paths without the sentinel.
                    ArrayList<String> imgData = new ArrayList<>();
                    for (int i = 0; i < listImageData.size(); i++) {
                        if (!listImageData.get(i).equals(addImg)) {
                            imgData.add(listImageData.get(i));
                        }
                    }
                    intent.putStringArrayListExtra("listImageData", imgData);
                    mContext.startActivity(intent);
                }
            }
        });
        rlv_add_img.setAdapter(addImgAdapter);

        // The keyboard listener is added here and removed in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

    }

    /**
     * Uploads one file and, on success, continues the chain over listImageFilePath, ending with
     * the save request. type 0 means video and any other value an image.
     */
    private void uploadingFile(String alumbPath, int type) {
        //检查上传的路径
        if (TextUtils.isEmpty(alumbPath)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }

        int videoWidth = 0;
        int videoHeight = 0;
        // For video the size is read by VideoUtils and the upload type becomes 2. If no size is
        // returned, the width and height stay 0.
        if (type == 0) {
            Map<String, Integer> videoData = VideoUtils.getInstance().getVideoInfo(alumbPath);
            if (videoData != null && videoData.size() > 0) {
                videoWidth = videoData.get("videoWidth");
                videoHeight = videoData.get("videoHeight");
            }
            type = 2;
        } else {
            // inJustDecodeBounds reads only the image header, so the size is known without loading
            // the pixels. An unreadable file leaves both at -1.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(alumbPath, options);
            videoWidth = options.outWidth;
            videoHeight = options.outHeight;
        }

        // The size is sent only when both sides are positive; otherwise the overload without size
        // is used.
        if (videoWidth > 0 && videoHeight > 0) {
            cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(alumbPath, type, videoWidth, videoHeight);
        } else {
            cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(alumbPath, type);
        }
        //设置上传监听
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            //上传失败的情况
            @Override
            public void onFail(CosXmlRequest cosXmlRequest, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                // On failure the chain stops and the loading dialog closes. Entries already
                // replaced by URLs stay, so the next attempt uploads only the rest.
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

            //上传成功的情况
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                //上传成功
                LogUtils.e("上传成功   " + result.accessUrl);
                // The local path is replaced by its URL at the same index, which is how later
                // scans know the entry is done.
                listImageFilePath.set(uploadImgIndex, result.accessUrl);
                uploadImgIndex++;

                // Looks for the next local path after this one. If one is found it is uploaded
                // next. If all are URLs, or this was the last entry, the save request is sent.
                if (uploadImgIndex < listImageFilePath.size()) {
                    for (int i = uploadImgIndex; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            break;
                        }
                    }
                    if (uploadImgIndex < listImageFilePath.size()) {
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            uploadingFile(listImageFilePath.get(uploadImgIndex), dynamicType);
                            return;
                        }
                    }

                    // All remaining entries were already URLs, so the post goes out now.
                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);

                } else {
                    DynamicPublishRequest.getDynamicSavePublish(circle, latitude,
                            longitude, locationAddress,
                            listImageFilePath, visibleState, textContent, topicNameStr, topicIdSet, dynamicType,
                            shopSwitch, publishId, draftState, linkAddr, voiceUrl);
                }
            }
        });
    }

    /**
     * Path of the file the camera was told to write to. createMediaFile sets it and the capture
     * callback reads it.
     */
    private String videoPathSave;//录像保存视频文件路径
    /**
     * Request code passed to the storage permission helper by both video paths.
     */
    private static final int WRITE_CODE = 103;

    //调用相机录像并保存
    private void takeVideo() {
        // Without storage permission nothing is launched.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            // A null file means external storage is unavailable or the folder could not be made,
            // and recording is cancelled.
            File mediaFile = createMediaFile();
            if (mediaFile == null) {
                return;
            }
            // The file is shared through a FileProvider with the authority "<package>.provider",
            // so the camera app can write to it.
            Uri fileUri = FileProvider.getUriForFile(mContext,
                    getApplicationContext().getPackageName() + ".provider",
                    mediaFile);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            LogUtils.i("打开录像机fileUri " + fileUri.toString());
        } catch (IOException e) {
            e.getStackTrace();
        }
        // 拍摄视频质量
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 拍摄视频时长
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        //录制的视频大小
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) 800 * 1024 * 1024);

        // Launched even if creating the file failed with an IOException; in that case no output
        // URI is set.
        takeLauncher.launch(takeVideoIntent);
    }

    //创建录像保存地址路径
    private File createMediaFile() throws IOException {
        // Builds a new file path under DCIM/Video on external storage, or returns null when
        // storage is not mounted.
        String state = Environment.getExternalStorageState();
        File output = null;
        // The second condition requires the mounted state.
        if (state != Environment.MEDIA_REMOVED
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 文件的存储位置
            File mediaStorageDir = new File(
                    Environment.getExternalStorageDirectory().getPath() + "/DCIM/Video/");
            // 创建存储的位置
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    LogUtils.i("文件夹创建失败");
                    return null;
                }
            }
            // Names are VID_ followed by the time formatted as yyyyMMdd_HHmmss and ".mp4", so two
            // recordings in the same second get the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis()));
            LogUtils.i("path " + mediaStorageDir + "/" + "VID_" + timeStamp + ".mp4");
            // Stored for the capture callback, which cannot get the path back from the result
            // intent.
            videoPathSave = mediaStorageDir + "/" + "VID_" + timeStamp + ".mp4";
            output = new File(mediaStorageDir + File.separator + "VID_" + timeStamp + ".mp4");
        }
        return output;
    }

    /**
     * Path of the chosen or recorded video, used for playback and as the single upload entry;
     * launcher below handles gallery picks.
     */
    private String videoPath;

    //视频启动
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> takeLauncher;

    /**
     * Handles the camera result. Only RESULT_OK with a known target path switches the screen to
     * video mode.
     */
    private void takeVideoLauncher() {
        takeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.i("调用相机录像并保存");
                if (result.getResultCode() == Activity.RESULT_OK && videoPathSave != null) {
                    // The thumbnail side is screen width / 375 × 100 using integer division, so
                    // 1080 px gives 2 × 100 = 200 px.
                    LogUtils.i("视频保存路径 " + videoPathSave);
                    //为视频生成缩略图
                    Bitmap bitmap = ScreenUtils.getVideoThumbnail(videoPathSave,
                            (ScreenUtils.getScreenWidth(mContext)) / 375 * 100,
                            (ScreenUtils.getScreenWidth(mContext)) / 375 * 100,
                            MediaStore.Images.Thumbnails.MINI_KIND);
                    iv_video_data.setImageBitmap(bitmap);
                    rl_voide_data.setVisibility(View.VISIBLE);
                    tv_add_video.setVisibility(View.VISIBLE);
                    rl_add_voide.setVisibility(View.VISIBLE);
                    rlv_add_img.setVisibility(View.GONE);
                    iv_upload_voide.setVisibility(View.GONE);
                    iv_upload_img.setVisibility(View.GONE);
                    // The recording replaces any earlier media, so listImageFilePath holds only
                    // this video.
                    videoPath = videoPathSave;
                    // Clearing first keeps a video post to exactly one entry.
                    if (listImageFilePath.size() > 0) {
                        listImageFilePath.clear();
                    }
                    listImageFilePath.add(videoPath);
                    LogUtils.i("上传视频路径 " + videoPath);
                }
            }
        });
    }

    //选择视频
    private void selectVoide() {
        // Gallery picking also needs storage permission.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }
        // Opens the system picker for videos; the answer comes to launcher.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        launcher.launch(intent);

    }


    /**
     * Handles the gallery pick: reads the path and size from the media store, then accepts only
     * videos of at most 800 MB and 15 seconds.
     */
    private void selectVideoLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Cancelled picks or results without a URI are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {//选择视频
                        if (data.getData() != null) {
                            Uri uri = data.getData();
                            //多媒体数据库查询
                            String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};//获取视频的路径
                            // The DATA column gives a file path and SIZE the size in bytes; only
                            // the first row is read.
                            Cursor c = getContentResolver().query(uri, filePathColumn, null, null, null);
                            c.moveToFirst();
                            int videoPathIndex = c.getColumnIndex(filePathColumn[0]);//获取视频文件的路径
                            int videoSizeIndex = c.getColumnIndex(filePathColumn[1]);//获取视频文件的大小
                            videoSize = c.getString(videoSizeIndex);
                            // 838860800 bytes is 800 × 1024 × 1024, the same limit given to the
                            // camera intent.
                            if (Long.valueOf(videoSize) <= 838860800L) {//视频大小在800M以内时
                                videoPath = c.getString(videoPathIndex);

                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                // The retriever reads the duration from the file path taken from
                                // DATA.
                                retr.setDataSource(videoPath);// videoPath 本地视频的路径
                                String d = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // The duration comes in milliseconds and is cut down to whole
                                // seconds, so 15999 ms counts as 15 s and passes, while 16000 ms
                                // counts as 16 s and fails.
                                int duration = Integer.valueOf(d) / 1000;

                                // An accepted video replaces all previous media and switches the
                                // screen to video mode, as a recording does.
                                if (duration <= 15) {
                                    LogUtils.d("相册地址", "videoPath:    " + videoPath + "   videoSize: " + videoSize
                                            + " duration  " + duration);
                                    //为视频生成缩略图
                                    Bitmap bitmap = ScreenUtils.getVideoThumbnail(videoPath,
                                            (ScreenUtils.getScreenWidth(mContext)) / 375 * 100,
                                            (ScreenUtils.getScreenWidth(mContext)) / 375 * 100,
                                            MediaStore.Images.Thumbnails.MINI_KIND);
                                    iv_video_data.setImageBitmap(bitmap);
                                    // Clearing keeps at most one video entry in the upload list.
                                    if (listImageFilePath.size() > 0) {
                                        listImageFilePath.clear();
                                    }
                                    listImageFilePath.add(videoPath);
                                    rl_voide_data.setVisibility(View.VISIBLE);
                                    tv_add_video.setVisibility(View.VISIBLE);
                                    rl_add_voide.setVisibility(View.VISIBLE);
                                    rlv_add_img.setVisibility(View.GONE);
                                    iv_upload_voide.setVisibility(View.GONE);
                                    iv_upload_img.setVisibility(View.GONE);

                                    c.close();
                                } else {
                                    // A too-long pick resets videoPath, so playback does not show
                                    // the rejected file.
                                    videoPath = null;
                                    UIUtils.showToastCenter(mContext, "视频时长不能超过15S");
                                }
                            } else {
                                UIUtils.showToastCenter(mContext, "视频大小不能超过800M");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds nothing beyond the base class's onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}
