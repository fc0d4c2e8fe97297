/*
 * Lets the user publish a saved equipment configuration as a community post, or keep it as a
 * draft, with up to nine images, a track, a vehicle type, style tags and a note. On start it asks
 * the server for an existing draft. Its EventBus reply refills the form, then requests the track
 * and vehicle-type lists, whose replies preselect the entries matching the restored text.
 * Publishing and draft saving both copy the form into one shared ConfigVo and upload the local
 * image paths one at a time, swapping each for its returned URL. They then send a ConfPublishDTO,
 * and the push reply closes the screen, reporting a publish or a saved draft by draftState.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.DynamicAddPublishImgAdapter;
import com.vellevel.simulator.adapter.uidynamic.SelectConfigTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.dynamic.ConfPublishPushEvent;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.ranking.GradeTrackListEvent;
import com.vellevel.simulator.event.ranking.VehicleTypeListEvent;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfPublishDTO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.ranking.TrackVO;
import com.vellevel.simulator.model.ranking.VehicleTypeVO;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.network.ranking.GradeRankingRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.SelectTitlePop;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishConfigureActivity extends BaseWhiteActivity implements View.OnClickListener {


    /**
     * Id of a loaded draft, null until initDynamicDraftInfo sets it; when non-empty it is put into
     * the DTO so the push carries the draft's id.
     */
    private String publishId;

    LinearLayout ll_back;
    TextView tv_title;
    private TextView tv_publish;
    EditText edit_explain;//编辑器
    RecyclerView rlv_add_img;
    TextView tv_select_config;
    private ImageView iv_car_arrows;
    private ImageView iv_track_arrows;
    RelativeLayout rl_item2;
    private TextView tv_track;
    private TextView tv_vehicle_model;
    RecyclerView rlv_select_type;
    // Bound by the ViewBinding only; the screen works through the views found in initView.
    TextView tv_bg_right_view;
    RelativeLayout rl_item1;
    TextView tv_select_game;
    EditText edit_vehicle_model;

    private GridLayoutManager topicLayout;
    private DynamicAddPublishImgAdapter addImgAdapter;//添加图片
    /**
     * Display list behind the image grid: paths or URLs, plus the addImg sentinel at the end while
     * fewer than nine images are shown.
     */
    private List<String> listImageData;//图片数据
    /**
     * Parallel list of what gets sent, without the sentinel; during publishing each local path is
     * replaced in place by its uploaded URL, so entries starting with "http" are skipped by later
     * upload passes.
     */
    private List<String> listImageFilePath;//存放最终的图片路径
    private LowPopupWindow mLowPopupWindow;
    /**
     * Sentinel value marking the add tile in listImageData; every scan that builds an image list
     * from listImageData has to skip it.
     */
    private String addImg = "addImg";
    /**
     * Handed to the camera and album pickers as their pick limit; kept at nine minus the images
     * currently shown.
     */
    private int addImgCount = 9;//剩余可选图片数量
    private Context mContext;

    private final int maxImgCount = 9;//最大可选图片数量
    private SelectConfigTypeAdapter configTypeAdapter;
    private List<TextTagVo> listData;
    private List<Integer> style;
    /**
     * Shared ConfigVo filled by saveDraft and publishConfigInfo and sent inside the DTO; created
     * in initConfigTypeAdapter and replaced only by a draft's non-null ConfigVo.
     */
    private ConfigVo configBean;
    /**
     * Chosen configuration; null means none is chosen and publishing is refused. It is set from
     * the intent, from a 100525 Message, or from a draft's confJson.
     */
    private CustomEquipConfVO equipConfVO;
    /**
     * Cursor into listImageFilePath shared by the start of the upload chain and the upload
     * callback; uploads run strictly one after another, so one field is enough.
     */
    private int uploadImgIndex;

    /**
     * Passed as "pageType" to DynamicPublishImgDetailsActivity.
     */
    private int pageType = 1;

    private final int publishType = 3;


    private long productId;
    /**
     * Read from the intent's "productId" only when a configuration came with the intent, and
     * handed on to ConfiguerListViewActivity.
     */
    private long linkProductId;
    private String productName = "";

    private GeneralDialog saveDialog; //保存草稿弹窗
    private int draftState = 1; //状态：1发布 3草稿

    private List<GameListVo> listTrackData;
    private List<GameListVo> listCarsData;
    private SelectTitlePop selectTrackPop;
    private SelectTitlePop selectCarsPop;
    /**
     * -1 means no track chosen; otherwise the id whose item keeps its check flag when the popup
     * closes.
     */
    private int selectTrackId = -1;
    private int selectCarsId = -1;
    /**
     * Passed as the fileType of every image upload.
     */
    private final int uploadType = 1;
    /**
     * Above zero when the caller passed a configuration under "equipConfVOTemp".
     */
    private int pushType = 0;

    /**
     * Tag sent with the track and vehicle-type requests; replies carrying another event type
     * belong to other screens and are ignored.
     */
    private final int eventType = 100567;

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // what 100525 carries a chosen CustomEquipConfVO; what 100522 carries a complete image
        // list that replaces both listImageData and listImageFilePath before the add tile is
        // appended again.
        switch (msg.what) {
            case 100525:
                equipConfVO = (CustomEquipConfVO) msg.getData().getSerializable("CustomEquipConfVO");
                tv_select_config.setText(equipConfVO.getConfName());
                break;
            case 100522:
                // This local list shadows the field, which is why the field is reached through
                // this below.
                ArrayList<String> listImageData = msg.getData().getStringArrayList("listImageData");
                this.listImageData.clear();
                listImageFilePath.clear();
                if (listImageData != null && listImageData.size() > 0){
                    this.listImageData.addAll(listImageData);
                    listImageFilePath.addAll(listImageData);
                }
                // For example, 4 returned images leave 5 more slots.
                addImgCount = maxImgCount - this.listImageData.size();
                // The tile is appended here even with nine images, whereas the picker callbacks
                // append it only below nine.
                this.listImageData.add(addImg);
                addImgAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_configure;
    }

    @Override
    public void initData() {
        // Uses rlv_add_img and mContext inside addImageAdapter, so initView must already have run
        // when this is called.
        style = new ArrayList<>();
        listTrackData = new ArrayList<>();
        listCarsData = new ArrayList<>();

        addImageAdapter();

        pushType = getIntent().getIntExtra("pushType", 0);

        if (pushType > 0){
            // On API 33 and later the typed getSerializableExtra is used; older versions use the
            // untyped form with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                equipConfVO = getIntent().getSerializableExtra("equipConfVOTemp", CustomEquipConfVO.class);
            } else {
                equipConfVO = (CustomEquipConfVO) getIntent().getSerializableExtra("equipConfVOTemp");
            }
            if (equipConfVO != null){
                tv_select_config.setText(equipConfVO.getConfName());
                // The configuration's own product id is kept in productId, while the caller's
                // product id goes to linkProductId for the config list screen.
                productId = equipConfVO.getProductId();  //被关联的productId
                linkProductId = getIntent().getIntExtra("productId", 0);
            }
        }

        // The draft request comes first; its reply loads the form and only then requests the track
        // and vehicle lists.
        ParamCommunityRequest.getConfPublishDraft();

    }

    @Override
    public void initView() {
        // Must be set before the adapters and popups below, which all use mContext.
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        rl_item2 = (RelativeLayout) findViewById(R.id.rl_item2);
        tv_select_config = (TextView) findViewById(R.id.tv_select_config);
        tv_track = (TextView) findViewById(R.id.tv_track);
        tv_vehicle_model = (TextView) findViewById(R.id.tv_vehicle_model);
        iv_track_arrows = (ImageView) findViewById(R.id.iv_track_arrows);
        iv_car_arrows = (ImageView) findViewById(R.id.iv_car_arrows);
        rlv_select_type = (RecyclerView) findViewById(R.id.rlv_select_type);
        edit_explain = (EditText) findViewById(R.id.edit_explain);
        rlv_add_img = (RecyclerView) findViewById(R.id.rlv_add_img);


        tv_track.setOnClickListener(this);
        tv_vehicle_model.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        rl_item2.setOnClickListener(this);

        // The listeners above route every click through onClick, which applies the fast-click
        // guard.
        tv_title.setText(UIUtils.getString(R.string.publish_configure));

        initConfigTypeAdapter();
        initHeadPopView();
    }

    /**传送配置  发布动态
     * @param event
     */
    @Subscribe
    public void notifyConfPublishPushEvent(ConfPublishPushEvent event) {
        // Hides the loading shown by publishConfigInfo or by the draft dialog's save button.
        dismissLoading();
        if (event.getCode() == 200) {
            // draftState 1 means a real publish, so only then is a Message with what 100545
            // posted; a saved draft gets its own toast. Both cases close the screen.
            if (draftState == 1){
                UIUtils.getRequestToasMsg(getString(R.string.dynamic_publishing_success));
                Message message = new Message();
                message.what = 100545;
                EventBus.getDefault().post(message);
            }else {
                UIUtils.getRequestToasMsg(getString(R.string.dynamic_saving_succeeded));
            }
            finish();
        } else {
            // On failure the screen stays open with its form, so the user can try again.
            UIUtils.getRequestToasMsg(event.getMessage());
        }
    }


    /**获取动态草稿详情回调
     * @param event
     */
    @Subscribe
    public void notifyDynamicDraftInfoEvent(DynamicDraftInfoEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // Round-trips the untyped result through Gson to turn it into a DynamicDetailsVo.
            DynamicDetailsVo dynamicDetailsVo = gson.fromJson(gson.toJson(event.getResult()), DynamicDetailsVo.class);
            // An empty id means no draft exists, and the form stays as initData left it.
            if (dynamicDetailsVo != null && !TextUtils.isEmpty(dynamicDetailsVo.getId())){
                initDynamicDraftInfo(dynamicDetailsVo);
            }
            // Requested only after the draft has filled tv_track and tv_vehicle_model, so the list
            // replies can preselect the matching names.
            GradeRankingRequest.getGradeTrackList(eventType, 0);
            GradeRankingRequest.getGradeVehicleTypeList(eventType);
        } else {
            UIUtils.getRequestToasMsg(event.getMessage());
        }
    }

    /**初始化赛道
     * @param response
     */
    @Subscribe
    public void notifyGradeTrackListEvent(GradeTrackListEvent response) {
        // Only replies tagged with eventType are handled, and only they dismiss the loading.
        if (response.getEventType() == eventType) {
            dismissLoading();
            if (response.getCode() == 200) {
                List<TrackVO> list = gson.fromJson(gson.toJson(response.getResult()), new TypeToken<List<TrackVO>>() {
                }.getType());
                // An empty or missing list returns early and keeps whatever listTrackData held
                // before.
                if (list == null || list.size() <= 0) return;
                if (listTrackData.size() > 0) {
                    listTrackData.clear();
                }

                String trackStr = tv_track.getText().toString();

                for (int i = 0; i < list.size(); i++) {
                    // Preselects by exact name against the shown text, for example a track name
                    // restored from a draft, and takes that item's id as selectTrackId.
                    if (!TextUtils.isEmpty(trackStr) && list.get(i).getTrack().equals(trackStr)) {
                        selectTrackId = list.get(i).getTrackId();
                        listTrackData.add(new GameListVo(list.get(i).getTrack(), list.get(i).getTrackId(), true));
                    } else {
                        listTrackData.add(new GameListVo(list.get(i).getTrack(), list.get(i).getTrackId(), false));
                    }
                }

            } else {
                UIUtils.getToastCenter(mContext, response.getMessage());
            }

        }
    }

    /**初始化车辆
     * @param response
     */
    @Subscribe
    public void notifyVehicleTypeListEvent(VehicleTypeListEvent response) {
        if (response.getEventType() == eventType) {
            dismissLoading();
            if (response.getCode() == 200) {
                List<VehicleTypeVO> list = gson.fromJson(gson.toJson(response.getResult()), new TypeToken<List<VehicleTypeVO>>() {
                }.getType());
                // As with tracks, an empty reply keeps the previous vehicle list.
                if (list == null || list.size() <= 0) return;
                if (listCarsData.size() > 0) {
                    listCarsData.clear();
                }

                String modelStr = tv_vehicle_model.getText().toString();

                for (int i = 0; i < list.size(); i++) {
                    // Preselects the vehicle whose type name equals the shown text and takes its
                    // id as selectCarsId.
                    if (!TextUtils.isEmpty(modelStr) && list.get(i).getVehicleType().equals(modelStr)) {
                        selectCarsId = list.get(i).getVehicleTypeId();
                        listCarsData.add(new GameListVo(list.get(i).getVehicleType(), list.get(i).getVehicleTypeId(), true));
                    } else {
                        listCarsData.add(new GameListVo(list.get(i).getVehicleType(), list.get(i).getVehicleTypeId(), false));
                    }
                }

            } else {
                UIUtils.getToastCenter(mContext, response.getMessage());
            }

        }
    }

    /**初始化添加图片Adapter
     */
    private void addImageAdapter() {
        // Three-column grid with nested scrolling off.
        topicLayout = new GridLayoutManager(mContext, 3);
        rlv_add_img.setLayoutManager(topicLayout);
        rlv_add_img.setNestedScrollingEnabled(false);
        listImageFilePath = new ArrayList<>();
        listImageData = new ArrayList<>();
        // The grid starts with only the add tile.
        listImageData.add(addImg);

        addImgAdapter = new DynamicAddPublishImgAdapter(R.layout.adapter_add_dynamic_img_item, listImageData, mContext);
        addImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                // Tapping the add tile opens the camera and album popup; any other tile opens the
                // detail screen with every image except the sentinel.
                if (listImageData.get(position).equals(addImg)) {
                    mLowPopupWindow.showAtScreenBottom(view);
                } else {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", pageType);
                    ArrayList<String> listData = new ArrayList<>();
                    for (int i = 0; i < listImageData.size(); i++) {
                        if (!listImageData.get(i).equals(addImg)) {
                            listData.add(listImageData.get(i));
                        }
                    }
                    intent.putStringArrayListExtra("listImageData", listData);
                    mContext.startActivity(intent);
                }
            }
        });

        addImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter btadapter, View view, int position) {
                if (!listImageData.get(position).equals(addImg)) {
                    // The upload entry is dropped only when it sits at the same index with the
                    // same string; because the sentinel stays at the end, both lists normally
                    // share indexes.
                    if (position < listImageFilePath.size() && listImageData.get(position).equals(listImageFilePath.get(position))){
                        listImageFilePath.remove(position);
                    }
                    // After a removal the placeholder is restored if missing and addImgCount is
                    // recomputed.
                    listImageData.remove(position);
                    if (!listImageData.contains(addImg)) {
                        listImageData.add(addImg);
                    }
                    // For example, nine images and no tile, one deleted: eight images plus the
                    // restored tile give size 9, so addImgCount is 9 - 8 = 1.
                    addImgCount = maxImgCount - (listImageData.size() - 1);
                    addImgAdapter.notifyDataSetChanged();
                }
            }
        });
        rlv_add_img.setAdapter(addImgAdapter);
    }

    /**
     * 添加图片弹窗设置
     */
    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    // Each check returns early when its permission is not granted yet (request
                    // code 1001), so the user has to tap the option again afterwards.
                    if (!PermissionUts.getPremissionCamera(PublishConfigureActivity.this, 1001)) return;
                    if (!PermissionUts.getReadExternalStoreage(PublishConfigureActivity.this, 1001))
                        return;

                    // setCount(addImgCount) caps the pick so the grid cannot pass nine images.
                    EasyPhotos.createCamera(PublishConfigureActivity.this, true)
                            .setFileProviderAuthority(getPackageName() + ".provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    // Removes the last entry, which is the add tile, because this
                                    // popup is only opened by tapping that tile.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < resultPhotos.size(); i++) {
                                        String imagePath = resultPhotos.get(i).path;
                                        LogUtils.e("imagePath: " + imagePath);
                                        listImageData.add(imagePath);
                                        listImageFilePath.add(imagePath);
                                    }

                                    // For example, two images plus the tile and three photos
                                    // taken: the tile is removed, size becomes 5, below nine, so
                                    // addImgCount becomes 4 and the tile returns. At exactly nine,
                                    // no tile is added and addImgCount is left as it was.
                                    if (listImageData.size() < maxImgCount){
                                        addImgCount = maxImgCount - listImageData.size();
                                        listImageData.add(addImg);
                                    }

                                    addImgAdapter.notifyDataSetChanged();

                                }
                            });
                } else if (position == 1) {
                    if (!PermissionUts.getReadExternalStoreage(PublishConfigureActivity.this, 1001))
                        return;
                    // The album path needs only the storage permission; apart from that its result
                    // handling matches the camera branch.
                    EasyPhotos.createAlbum(PublishConfigureActivity.this, false, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                            .setFileProviderAuthority(getPackageName() + ".provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    // Again drops the trailing add tile before appending the
                                    // picked paths.
                                    listImageData.remove(listImageData.size() - 1);
                                    for (int i = 0; i < resultPhotos.size(); i++) {
                                        String imagePath = resultPhotos.get(i).path;
                                        LogUtils.e("imagePath1: " + imagePath);
                                        listImageData.add(imagePath);
                                        listImageFilePath.add(imagePath);
                                    }

                                    // Restores the tile and the remaining count only while under
                                    // nine images.
                                    if (listImageData.size() < maxImgCount){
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

    /**保存草稿，有可保存的内容时弹出保存弹窗
     * @return 是否弹出了保存弹窗
     */
    private boolean saveDraft() {
        // Copies every filled field into configBean, even when nothing ends up saved. isSave is
        // set by a configuration, track, vehicle type, note or any image; selected style tags
        // alone do not set it. Returns true after the save dialog is built; false tells the caller
        // to close the screen itself.
        boolean isSave = false;

        if (equipConfVO != null){
            isSave = true;
            productId = equipConfVO.getProductId();
            productName = equipConfVO.getProductName();
            // configBean must be non-null here. initDynamicDraftInfo replaces it only with a
            // non-null draft ConfigVo.
            configBean.setProductId(productId);
            configBean.setProductName(productName);
            configBean.setConfId(equipConfVO.getConfId());
            configBean.setConfName(equipConfVO.getConfName());
            configBean.setGameName(equipConfVO.getGameName());
            configBean.setGameId(equipConfVO.getGameId());
            String confJson = GsonUtil.toJson(equipConfVO);
            configBean.setConfJson(confJson);
        }

        String trackStr = tv_track.getText().toString().trim();
        if (!TextUtils.isEmpty(trackStr)) {
            isSave = true;
            configBean.setTrack(trackStr);
        }

        String carType = tv_vehicle_model.getText().toString().trim();
        if (!TextUtils.isEmpty(carType)) {
            isSave = true;
            configBean.setCarType(carType);
        }

        //添加类型标签
        style.clear();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelectFlag()) {
                style.add(listData.get(i).getTextId());
            }
        }
        // The style list is written every time, even when it is empty.
        configBean.setStyle(style);

        String explains = edit_explain.getText().toString().trim();
        if (!TextUtils.isEmpty(explains)) {
            isSave = true;
            configBean.setExplain(explains);
        }

        if (listImageFilePath.size() > 0) {
            isSave = true;
        }

        if (isSave) {
            saveDialog = new GeneralDialog(mContext, getString(R.string.dynamic_draft_save), getString(R.string.dont_save), getString(R.string.reserve));
            saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    // Choosing not to save closes the screen without sending anything.
                    saveDialog.dismiss();
                    finish();
                }

                @Override
                public void onSure() {
                    saveDialog.dismiss();
                    // Set before the upload chain starts, so the final push and
                    // notifyConfPublishPushEvent both treat the result as a draft.
                    draftState = 3;
                    showLoading();

                    if (listImageFilePath != null && listImageFilePath.size() > 0 ) {
                        // Finds the first local path; for example [URL, local, local] stops at
                        // index 1. If every entry is a URL, the loop ends on the last entry, which
                        // fails the check below, so the DTO is sent at once.
                        for (int i = 0; i < listImageFilePath.size(); i++) {
                            uploadImgIndex = i;
                            if (!listImageFilePath.get(uploadImgIndex).startsWith("http")){
                                break;
                            }
                        }

                        if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                            uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
                        }else {
                            dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
                        }
                    }else {
                        dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
                    }
                }
            });
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event of a held back key is handled; when a save dialog was built the
        // event is consumed, otherwise the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (saveDraft()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**初始化配置类型
     */
    private void initConfigTypeAdapter() {
        // Vertical scrolling is turned off for this three-column tag grid.
        rlv_select_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Creates the ConfigVo that saveDraft and publishConfigInfo write into; both rely on it
        // being non-null.
        configBean = new ConfigVo();
        listData = new ArrayList<>();
        // Tag ids 1 to 5 are what style stores and what a draft's style list is matched against.
        listData.add(new TextTagVo(getString(R.string.config_type1), 1, false));
        listData.add(new TextTagVo(getString(R.string.config_type2), 2, false));
        listData.add(new TextTagVo(getString(R.string.config_type3), 3, false));
        listData.add(new TextTagVo(getString(R.string.config_type4), 4, false));
        listData.add(new TextTagVo(getString(R.string.config_type5), 5, false));

        configTypeAdapter = new SelectConfigTypeAdapter(R.layout.adapter_select_config_type_item, listData, mContext);
        configTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap toggles one tag, so any number of tags can be selected.
                listData.get(position).setSelectFlag(!listData.get(position).isSelectFlag());
                configTypeAdapter.notifyDataSetChanged();
            }
        });
        rlv_select_type.setAdapter(configTypeAdapter);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // When UIUtils.isFastClick returns false, the click is dropped with a toast.
        if (!UIUtils.isFastClick()) {
            UIUtils.getToastCenter(UIUtils.getString(R.string.toast_click_tilte));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://退出发布配置
                // A false result means there was nothing to save, so the screen closes straight
                // away.
                if (!saveDraft()) {
                    finish();
                }
                break;
            case R.id.tv_publish: //发布按钮点击事件
                hideKeyboard();
                // Publishing needs a chosen configuration; the checks in getVerifyProductIdLow run
                // only after this.
                if (equipConfVO == null) {
                    UIUtils.getToastCenter(UIUtils.getString(R.string.select_config));
                    return;
                }
                getVerifyProductIdLow();
                break;
            case R.id.rl_item2: //选择配置
                intent = new Intent(mContext, ConfiguerListViewActivity.class);
                // Passes the caller's product id, not the chosen configuration's.
                intent.putExtra("productId", linkProductId);
                startActivity(intent);
                break;
            case R.id.tv_track:
                selectTrack();
                break;
            case R.id.tv_vehicle_model:
                selectCars();
                break;
        }
    }

    /**获取车辆
     */
    private void selectCars() {
        // The popup is built lazily and only after the vehicle list reply has filled listCarsData;
        // with an empty list a tap does nothing.
        if (selectCarsPop == null) {
            if (listCarsData.size() > 0) {
                selectCarsPop = new SelectTitlePop(this, listCarsData);
                selectCarsPop.setHintText(getString(R.string.please_select_track));

                selectCarsPop.getRlvLayout(235, 300);
                selectCarsPop.setOnClickSelectItem(new SelectTitlePop.onClickSelectItem() {
                    @Override
                    public void onSelectItem(int position) {
                        // A selection updates the text and id at once; the check flags are
                        // rewritten on dismiss.
                        tv_vehicle_model.setText(listCarsData.get(position).getGameName());
                        selectCarsId = listCarsData.get(position).getGameId();
                    }
                });
                selectCarsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the arrow is reset, only the item matching selectCarsId stays
                        // checked, and the popup is dropped so the next tap rebuilds it with these
                        // flags.
                        iv_car_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_right_arrows1));
                        for (int i = 0; i < listCarsData.size(); i++) {
                            if (listCarsData.get(i).getGameId() == selectCarsId) {
                                listCarsData.get(i).setCheckFlag(true);
                                tv_vehicle_model.setText(listCarsData.get(i).getGameName());
                                selectCarsId = listCarsData.get(i).getGameId();

                            } else {
                                listCarsData.get(i).setCheckFlag(false);
                            }
                        }
                        selectCarsPop = null;
                    }
                });
            }
        }

        // Shown only when it is not already showing; the arrow then points down.
        if (selectCarsPop != null && !selectCarsPop.isShowing()) {
            selectCarsPop.showAsDropDown(tv_vehicle_model, 0, 0);
            iv_car_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_arrows1));
        }

    }

    /**获取赛道
     */
    private void selectTrack() {
        // Same lazy build and dismiss handling as selectCars, applied to the track list and
        // selectTrackId.
        if (selectTrackPop == null) {
            if (listTrackData.size() > 0) {
                selectTrackPop = new SelectTitlePop(this, listTrackData);
                selectTrackPop.setHintText(getString(R.string.please_select_track));

                selectTrackPop.getRlvLayout(235, 300);
                selectTrackPop.setOnClickSelectItem(new SelectTitlePop.onClickSelectItem() {
                    @Override
                    public void onSelectItem(int position) {
                        tv_track.setText(listTrackData.get(position).getGameName());
                        selectTrackId = listTrackData.get(position).getGameId();
                    }
                });
                selectTrackPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resyncs the check flags with selectTrackId and drops the popup so the
                        // next tap rebuilds it.
                        iv_track_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_right_arrows1));
                        for (int i = 0; i < listTrackData.size(); i++) {
                            if (listTrackData.get(i).getGameId() == selectTrackId) {
                                listTrackData.get(i).setCheckFlag(true);
                                tv_track.setText(listTrackData.get(i).getGameName());
                                selectTrackId = listTrackData.get(i).getGameId();

                            } else {
                                listTrackData.get(i).setCheckFlag(false);
                            }
                        }
                        selectTrackPop = null;
                    }
                });
            }
        }

        if (selectTrackPop != null && !selectTrackPop.isShowing()) {
            selectTrackPop.showAsDropDown(tv_track, 0, 0);
            iv_track_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_arrows1));
        }

    }


    /**用草稿数据初始化页面
     * @param dynamicDetailsVo
     */
    private void initDynamicDraftInfo(DynamicDetailsVo dynamicDetailsVo) {
        // The draft's ConfigVo replaces the default one only when the draft has one.
        if (dynamicDetailsVo.getConfigVo() != null) {
            configBean = dynamicDetailsVo.getConfigVo();
        }
        // Kept so that a later save or publish sends this draft's id.
        publishId = dynamicDetailsVo.getId();
        if (configBean != null){
            // The configuration is restored from its saved JSON only when none came with the
            // intent, so a configuration passed in the intent wins over the draft's.
            if (equipConfVO == null && !TextUtils.isEmpty(configBean.getConfJson())){
                equipConfVO = GsonUtil.parseJsonToBean(configBean.getConfJson(), CustomEquipConfVO.class);
                if (equipConfVO != null){
                    tv_select_config.setText(equipConfVO.getConfName());
                }

                // When the draft has a game name, the label shows configBean's conf name,
                // replacing the one from the parsed JSON.
                if (!TextUtils.isEmpty(configBean.getGameName())){
                    tv_select_config.setText(configBean.getConfName());
                }
            }

            // Reselects every tag whose id appears in the draft's style list; for example style
            // [2, 5] marks the second and fifth tags.
            if (configBean.getStyle() != null && configBean.getStyle().size() > 0){
                for (int i = 0; i < listData.size(); i++) {
                    for (int j = 0; j < configBean.getStyle().size(); j++) {
                        if (listData.get(i).getTextId() == configBean.getStyle().get(j)) {
                            listData.get(i).setSelectFlag(true);
                        }
                    }
                }
                configTypeAdapter.notifyDataSetChanged();
            }


            if (!TextUtils.isEmpty(configBean.getTrack())){
                tv_track.setText(configBean.getTrack());
            }

            if (!TextUtils.isEmpty(configBean.getCarType())){
                tv_vehicle_model.setText(configBean.getCarType());
            }

            if (!TextUtils.isEmpty(configBean.getExplain())){
                edit_explain.setText(configBean.getExplain());
            }
        }

        // listImageData is cleared, which also drops the add tile, and then rebuilt, while each
        // media entry is appended to listImageFilePath. For example, three media entries give
        // addImgCount 9 - 3 = 6, and then the tile is appended.
        if (dynamicDetailsVo.getMedias() != null && dynamicDetailsVo.getMedias().size() > 0) {
            listImageData.clear();
            for (int i = 0; i < dynamicDetailsVo.getMedias().size(); i++) {
                listImageFilePath.add(dynamicDetailsVo.getMedias().get(i));
                listImageData.add(dynamicDetailsVo.getMedias().get(i));
            }

            addImgCount = maxImgCount - listImageData.size();
            listImageData.add(addImg);

            addImgAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Product id zero or below only shows an info dialog; version 5 or higher publishes at once; a
     * lower version asks first. For example, product id 12 with version 4 opens the confirm
     * dialog.
     */
    private void getVerifyProductIdLow(){
        LogUtils.e("发布配置产品ID：" + equipConfVO.getProductId() + "   " + equipConfVO.getVersion());
        if (equipConfVO.getProductId() <= 0){
            getVerifyVersionLow();
        }else {
            if (equipConfVO.getVersion() >= 5){
                publishConfigInfo();
            }else {
                final GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
                dialog.getTvTitle().setText(getString(R.string.hint));
                dialog.getTv_content().setText(getString(R.string.equipconf_update));
                dialog.getTv_cancel().setVisibility(View.VISIBLE);
                dialog.getRl_close().setVisibility(View.GONE);
                // The cancel button is labelled to publish anyway, and its onCancel does publish;
                // the sure button is labelled cancel and only closes the dialog.
                dialog.getTv_cancel().setText(getString(R.string.still_publish));
                dialog.getTv_sure().setText(getString(R.string.game_cancel));
                dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        publishConfigInfo();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Information only: both buttons close the dialog and nothing is published.
     */
    private void getVerifyVersionLow(){
        final GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
        dialog.getTvTitle().setText(getString(R.string.hint));
        dialog.getTv_content().setText(getString(R.string.device_info_nodata_hint));
        dialog.getRl_close().setVisibility(View.GONE);
        dialog.getTv_sure().setText(R.string.oky);
        dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**发布配置信息
     */
    private void publishConfigInfo() {
        // Only non-empty track, vehicle and note values overwrite configBean, so a field cleared
        // on screen keeps any earlier value, such as one loaded from a draft.
        String trackStr = tv_track.getText().toString().trim();
        if (!TextUtils.isEmpty(trackStr)) {
            configBean.setTrack(trackStr);
        }

        String carType = tv_vehicle_model.getText().toString().trim();
        if (!TextUtils.isEmpty(carType)) {
            configBean.setCarType(carType);
        }

        String explains = edit_explain.getText().toString().trim();
        if (!TextUtils.isEmpty(explains)) {
            configBean.setExplain(explains);
        }

        // Configuration, game and product fields always come from equipConfVO, which onClick has
        // already checked for null.
        productId = equipConfVO.getProductId();
        productName = equipConfVO.getProductName();
        configBean.setConfId(equipConfVO.getConfId());
        configBean.setConfName(equipConfVO.getConfName());
        String confJson = GsonUtil.toJson(equipConfVO);
        configBean.setConfJson(confJson);

        //添加类型标签
        style.clear();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelectFlag()) {
                style.add(listData.get(i).getTextId());
            }
        }

        configBean.setStyle(style);

        configBean.setGameId(equipConfVO.getGameId());
        configBean.setGameName(equipConfVO.getGameName());
        configBean.setProductId(productId);
        configBean.setProductName(productName);

        // The loading stays up until the push reply arrives or an upload fails.
        showLoading();

        if (listImageFilePath != null && listImageFilePath.size() > 0) {
            // Same start of the upload chain as the draft save: first local path, or send the DTO
            // directly when every path is already a URL.
            for (int i = 0; i < listImageFilePath.size(); i++) {
                uploadImgIndex = i;
                if (!listImageFilePath.get(uploadImgIndex).startsWith("http")){
                    break;
                }
            }

            if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                uploadingFile(listImageFilePath.get(uploadImgIndex), uploadType);
            }else {
                dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
            }
        }else {
            dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
        }
    }


    /**上传文件
     * @param path
     * @param fileType  文件类型
     */
    private void uploadingFile(String path, int fileType) {
        // An empty path stops the chain after a toast.
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }

        TXY_UploadingFileRequest.getInstance().getUploadingFiles(path, fileType).setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("上传成功   " + uploadResult.accessUrl);

                // Writes the URL over the local path at the cursor, so a later retry skips this
                // image.
                listImageFilePath.set(uploadImgIndex, uploadResult.accessUrl);
                uploadImgIndex += 1;

                // For example [local a, URL b, local c]: after a the cursor is 1, the loop passes
                // b and stops at 2, c is uploaded, and afterwards the cursor is 3, equal to the
                // size, so the DTO is sent.
                if (uploadImgIndex < listImageFilePath.size()) {

                    for (int i = uploadImgIndex; i < listImageFilePath.size(); i++) {
                        uploadImgIndex = i;
                        if (!listImageFilePath.get(uploadImgIndex).startsWith("http")){
                            break;
                        }
                    }

                    if (uploadImgIndex < listImageFilePath.size() && !listImageFilePath.get(uploadImgIndex).startsWith("http")) {
                        uploadingFile(listImageFilePath.get(uploadImgIndex), fileType);
                    }else {
                        dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
                    }

                } else {
                    dynamicSavePublish(listImageFilePath, configBean, publishType, publishId, draftState);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                // A failure ends the chain and hides the loading; images already uploaded keep
                // their URLs in listImageFilePath.
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                dismissLoading();
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }



    /**
     * 发布动态
     */
    private void dynamicSavePublish(List<String> fileList, ConfigVo configVo, int publishType, String id, int state) {
        // Wraps the ConfigVo and the media list; the id is set only when non-empty, and state is 1
        // for publish or 3 for draft. The reply arrives in notifyConfPublishPushEvent.
        ConfPublishDTO dynamicPushDTO = new ConfPublishDTO();
        dynamicPushDTO.setConfigVo(configVo);
        if (fileList != null) {
            dynamicPushDTO.setMedias(fileList);
        }

        if (!TextUtils.isEmpty(id)) {
            dynamicPushDTO.setId(id);
        }
        dynamicPushDTO.setState(state);
        ParamCommunityRequest.getConfPublishPush(dynamicPushDTO);
    }



}
