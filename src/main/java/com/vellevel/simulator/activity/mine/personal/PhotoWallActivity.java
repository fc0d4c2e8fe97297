/*
 * Shows a user's photo wall as a three-column grid, loaded page by page through PhotoWallRequest,
 * with results arriving later as EventBus events that refill listImageData, the list backing the
 * adapter. When the wall belongs to the signed-in user, an edit mode lets them select photos and
 * delete them by ID, and an upload button opens a camera or album picker. Picked files are
 * uploaded one after another to Tencent COS, first as the full file and then as a thumbnail
 * stream, and the resulting URLs are collected in listUploadImg. After the last file, or on any
 * upload failure, the collected URLs are saved to the server, and a failed save is retried with a
 * rising flag. initData relies on mContext and loadingDialog, which initView sets.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.XBannerActivity;
import com.vellevel.simulator.adapter.uimine.PhotoWallAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.PhotoDeletewallEvent;
import com.vellevel.simulator.event.common.PhotoLookWallEvent;
import com.vellevel.simulator.event.common.PhotoUploadSaveEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.commonvo.CustomPhotoWallDTO;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.network.userinfo.PhotoWallRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.BitmapUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The edit and upload controls are shown only when the userId extra equals the signed-in user's
 * ID; other users get a read-only grid.
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener {


    SmartRefreshLayout refreshFind;
    LinearLayout ll_back, ll_delete_view, ll_data_view;
    TextView tv_right_view;
    TextView tv_title, tv_upload_pictures;
    /**
     * Holds the most recent COS task only; each file or stream step replaces it.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    ImageView iv_delete_flag;

    private Context mContext;
    RecyclerView rlv_photo;
    /**
     * Position in listImageFilePath of the file being uploaded; reset to 0 for each pick and
     * advanced only after that file's thumbnail upload succeeds.
     */
    private int uploadImgIndex = 0;
    /**
     * Passed to the picker's setCount as the most photos one pick may return.
     */
    private int addImgCount = 9;
    /**
     * Never changed here, so XBannerActivity always receives 0.
     */
    private int pageType = 0;
    /**
     * Comes from the "userId" intent extra, defaulting to 0; used both to request the wall and as
     * customId on uploaded photos.
     */
    private int userId;

    /**
     * currPage and totalPage are overwritten from each list response. Load-more requests a page
     * only while currPage < totalPage: with totalPage 3 and currPage 3, it shows the no-more-data
     * toast instead.
     */
    private int currPage = 1;
    private int pageSize = 20;
    private int totalPage = 1;

    private LowPopupWindow mLowPopupWindow;
    private Dialog loadingDialog;
    /**
     * Local paths from the current pick; cleared before the picker opens and again after the last
     * upload.
     */
    private List<String> listImageFilePath;
    /**
     * The same list instance is handed to PhotoWallAdapter, so every add, remove or clear here
     * must be followed by notifyDataSetChanged to redraw the grid.
     */
    private List<CustomPhotoWallDTO> listImageData;
    private PhotoWallAdapter wallAdapter;
    /**
     * Photos uploaded to COS but not yet saved on the server; cleared at each new pick and after a
     * save succeeds or finally fails.
     */
    private List<CustomPhotoWallDTO> listUploadImg;


    /**
     * Creates all three lists, so it must run before any click or event handler touches them;
     * initData calls it before the first request.
     */
    private void imageAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rlv_photo.setLayoutManager(layoutManager);
        rlv_photo.setHasFixedSize(true);
        rlv_photo.setNestedScrollingEnabled(false);
        listImageFilePath = new ArrayList<>();
        listUploadImg = new ArrayList<>();
        listImageData = new ArrayList<>();
        wallAdapter = new PhotoWallAdapter(R.layout.adapter_photo_wall_item, listImageData, mContext);
        wallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends every photo URL plus the tapped position, so the viewer opens on the
                // tapped photo while the others stay reachable.
                Intent xBannerIntent = new Intent(mContext, XBannerActivity.class);
                xBannerIntent.putExtra("pageType", pageType);
                xBannerIntent.putExtra("position", position);
                ArrayList<String> arrayString = new ArrayList<>();
                for (int i = 0; i < listImageData.size(); i++) {
                    arrayString.add(listImageData.get(i).getPhotoUrl());
                }
                xBannerIntent.putStringArrayListExtra("listImageData", arrayString);
                mContext.startActivity(xBannerIntent);
            }
        });
        wallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select_flag:
                        // Flips the tapped photo's selection, then scans the whole list so the
                        // delete icon is lit while at least one photo is selected and dimmed when
                        // none is.
                        boolean selectFlag = listImageData.get(position).isSelectFlag();
                        listImageData.get(position).setSelectFlag(!selectFlag);
                        wallAdapter.notifyDataSetChanged();
                        boolean showFlag = false;
                        for (int i = 0; i < listImageData.size(); i++) {
                            if (listImageData.get(i).isSelectFlag()) {
                                showFlag = true;
                                break;
                            }
                        }
                        if (showFlag) {
                            iv_delete_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_delete_up));
                        } else {
                            iv_delete_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_delete_off));
                        }
                        break;
                }
            }
        });
        rlv_photo.setAdapter(wallAdapter);
    }

    //图片选择
    private void initHeadPopView() {
        //选择图片来源的弹框
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                // Position 0 opens the camera and 1 the album; any other position does nothing.
                if (position == 0) {
                    //相机
                    EasyPhotos.createCamera(PhotoWallActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // onClick clears listImageFilePath before showing the popup,
                                    // so after this loop the list holds only this pick.
                                    for (int i = 0; i < photos.size(); i++) {
                                        String path = photos.get(i).path;
                                        listImageFilePath.add(path);
                                    }
                                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                                        loadingDialog.show();
                                    }
                                    //上传图片
                                    uploadImgIndex = 0;
                                    listUploadImg.clear();
                                    // Only the first file is started here; each later file is
                                    // started from the previous file's thumbnail success, so
                                    // uploads run strictly in sequence.
                                    uploadingFile(listImageFilePath.get(uploadImgIndex), 1);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else if (position == 1) {
                    //相册
                    EasyPhotos.createAlbum(PhotoWallActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(addImgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Same chain as the camera branch: collect the paths, show the
                                    // loader, reset the index and pending list, then start with
                                    // the first file.
                                    for (int i = 0; i < photos.size(); i++) {
                                        String path = photos.get(i).path;
                                        listImageFilePath.add(path);
                                    }
                                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                                        loadingDialog.show();
                                    }
                                    //上传图片
                                    uploadImgIndex = 0;
                                    listUploadImg.clear();
                                    uploadingFile(listImageFilePath.get(uploadImgIndex), 1);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
    }


    private void initRefreshFind() {
        // A pull-down always restarts at page 1; notifyPhotoLookWallEvent clears the grid when the
        // response reports page 1.
        initRefreshHeader(refreshFind);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                PhotoWallRequest.getPhotoLookWall(currPage, pageSize, userId);
                // The header is closed after a fixed delay, whether or not the response has
                // arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currPage is advanced before the request, and the response later overwrites it
                // with the page number the server reports.
                if (currPage < totalPage) {
                    currPage += 1;
                    PhotoWallRequest.getPhotoLookWall(currPage, pageSize, userId);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    public void initData() {
        // The picker popup and refresh listeners are set up first, then the adapter and lists,
        // then the loader is shown and page 1 is requested.
        initHeadPopView();
        initRefreshFind();
        imageAdapter();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        PhotoWallRequest.getPhotoLookWall(currPage, pageSize, userId);
    }

    @Override
    public void initView() {
        mContext = PhotoWallActivity.this;
        // Shown before list loads and uploads, and dismissed at the start of each event handler.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_photo = findViewById(R.id.rlv_photo);
        tv_upload_pictures = findViewById(R.id.tv_upload_pictures);
        ll_delete_view = findViewById(R.id.ll_delete_view);
        iv_delete_flag = findViewById(R.id.iv_delete_flag);
        ll_data_view = findViewById(R.id.ll_data_view);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_upload_pictures.setOnClickListener(this);
        iv_delete_flag.setOnClickListener(this);

        tv_title.setText(UIUtils.getString(R.string.photo_wall));
        userId = getIntent().getIntExtra("userId", 0);
        // The stored user ID is parsed as an integer and compared with the extra to choose owner
        // mode.
        if (userId == Integer.valueOf(UserConfig.getUserId())) {
            tv_right_view.setVisibility(View.VISIBLE);
            tv_right_view.setText(UIUtils.getString(R.string.editing));
            tv_upload_pictures.setVisibility(View.VISIBLE);
        } else {
            // For other users the data area is stretched to fill the parent, since no upload button
            // is shown.
            RelativeLayout.LayoutParams paramsData = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ll_data_view.setLayoutParams(paramsData);
            tv_upload_pictures.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void notifyPhotoDeletewallEvent(PhotoDeletewallEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            Iterator<CustomPhotoWallDTO> it = listImageData.iterator();
            while (it.hasNext()) {
                if (it.next().isSelectFlag()) {
                    it.remove();
                }
            }
            wallAdapter.notifyDataSetChanged();
            iv_delete_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_delete_off));
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifyPhotoLookWallEvent(PhotoLookWallEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The untyped result is serialised to JSON and parsed back to turn it into a
            // BaseListResponse.
            BaseListResponse responseList = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (responseList != null) {
                currPage = responseList.getCurrPage();
                totalPage = responseList.getTotalPage();
                // The anonymous TypeToken subclass keeps the generic type
                // List<CustomPhotoWallDTO>, which Gson needs to build typed elements.
                List<CustomPhotoWallDTO> testList = gson.fromJson(gson.toJson(responseList.getList()),
                        new TypeToken<List<CustomPhotoWallDTO>>() {
                        }.getType());
                // Page 1 replaces the grid and later pages are appended. After a pull-down, for
                // example, a response with currPage 1 clears the old photos and then adds the new
                // ones.
                if (currPage == 1) {
                    if (listImageData.size() > 0) {
                        listImageData.clear();
                    }
                }
                if (testList != null && testList.size() > 0) {
                    listImageData.addAll(testList);
                }
                wallAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifyPhotoUploadSaveEvent(PhotoUploadSaveEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            List<CustomPhotoWallDTO> testList = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<CustomPhotoWallDTO>>() {
                    }.getType());
            // The server's returned list is preferred; if it is empty or missing, the locally
            // built DTOs are shown instead.
            if (testList != null && testList.size() > 0) {
                listImageData.addAll(testList);
            } else {
                listImageData.addAll(listUploadImg);
            }
            listUploadImg.clear();
            wallAdapter.notifyDataSetChanged();
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_succeed));
        } else {
            // A failed save is re-sent with the same pending list and the next flag. The first
            // save uses flag 0, so attempts run with flags 0, 1 and 2, and after the third failure
            // the pending list is dropped and the error is shown. The loader is already dismissed
            // during retries.
            if (event.getUploadFlag() < 2) {
                int nextUploadFlag = event.getUploadFlag() + 1;
                PhotoWallRequest.getPhotoUploadSave(listUploadImg, nextUploadFlag);
            } else {
                listUploadImg.clear();
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns false, the click is dropped with a toast and no action runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_delete_flag:
                // Builds a comma-separated list of selected IDs, skipping photos without a
                // positive phId. For selected IDs 5 and 9 it builds "5,9,", and the trailing comma
                // is cut to give "5,9". With nothing eligible, no request is sent.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < listImageData.size(); i++) {
                    if (listImageData.get(i).isSelectFlag() && listImageData.get(i).getPhId() > 0) {
                        stringBuilder.append(listImageData.get(i).getPhId());
                        stringBuilder.append(",");
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    String phId = stringBuilder.toString();
                    phId = phId.substring(0, phId.length() - 1);
                    LogUtils.e("phId:  " + phId);
                    PhotoWallRequest.getPhotoDeletewall(phId);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // The mode is read from the label text itself: "editing" means edit mode is off
                // and this tap turns it on.
                if (tv_right_view.getText().toString().trim().equals(UIUtils.getString(R.string.editing))) {
                    tv_right_view.setText(UIUtils.getString(R.string.cancel));
                    tv_upload_pictures.setVisibility(View.GONE);
                    ll_delete_view.setVisibility(View.VISIBLE);
                    wallAdapter.setDeleteFlag(true);
                } else {
                    tv_right_view.setText(UIUtils.getString(R.string.editing));
                    tv_upload_pictures.setVisibility(View.VISIBLE);
                    ll_delete_view.setVisibility(View.GONE);
                    iv_delete_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_delete_off));
                    // Leaving edit mode clears every selection, so a later delete starts from
                    // nothing.
                    for (int i = 0; i < listImageData.size(); i++) {
                        listImageData.get(i).setSelectFlag(false);
                    }
                    wallAdapter.setDeleteFlag(false);
                }
                break;
            case R.id.tv_upload_pictures:
                // Stale paths from an earlier pick are cleared here, because the picker callbacks
                // append.
                listImageFilePath.clear();
                mLowPopupWindow.showAtScreenBottom(view);
                break;
        }
    }

    /**
     * 保存图片URL
     */
    private void uploadImgUrl(int uploadFlag) {
        // With nothing uploaded, no save request is sent and so no event will dismiss the loader,
        // so it is dismissed here.
        if (listUploadImg != null && listUploadImg.size() > 0) {
            PhotoWallRequest.getPhotoUploadSave(listUploadImg, uploadFlag);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 腾讯云  上传图片
     */
    private void uploadingFile(final String uri, int uploadFlag) {
        // An empty path stops the chain without starting any upload.
        if (TextUtils.isEmpty(uri)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        // uploadFlag is passed through to the COS helper and on to the stream step.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(uri, uploadFlag);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload task's result type to read accessUrl.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("文件方式--上传成功   " + uploadResult.accessUrl);
                // The full-size URL goes into the new DTO, and the same local file is then
                // uploaded again as a thumbnail.
                uploadingFileStream(uri, uploadFlag, new CustomPhotoWallDTO(uploadResult.accessUrl, false));
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                // Prints whichever of the two exceptions is present.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                //上传失败,直接保存已上传的图片
                uploadImgUrl(0);
            }
        });

    }

    /**
     * 腾讯云  上传图片
     */
    private void uploadingFileStream(final String uri, int uploadFlag, CustomPhotoWallDTO customPhotoWallDTO) {
        // The thumbnail stream is made from the same local path as the full upload.
        InputStream thumbnailImage = BitmapUtils.getThumbnailImage(mContext, uri);
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFileStream(thumbnailImage, uri, uploadFlag);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("流方式--上传成功   " + uploadResult.accessUrl);
                // The DTO receives the thumbnail URL and the wall owner's ID.
                customPhotoWallDTO.setMiUrl(uploadResult.accessUrl);
                customPhotoWallDTO.setCustomId(userId);
                // A photo joins the pending list only after both its uploads succeed, so a file
                // that fails midway is not saved.
                listUploadImg.add(customPhotoWallDTO);
                //上传下一张
                uploadImgIndex++;
                // With three paths, indexes 0, 1 and 2 upload in turn; after the third the index
                // becomes 3, which is not below 3, so the paths are cleared and the save starts
                // with flag 0.
                if (uploadImgIndex < listImageFilePath.size()) {
                    uploadingFile(listImageFilePath.get(uploadImgIndex), uploadFlag);
                } else {
                    listImageFilePath.clear();
                    uploadImgUrl(0);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                // A thumbnail failure also stops the chain; photos already finished are saved, and
                // the remaining paths stay until the next pick clears them.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                //上传失败,直接保存已上传的图片
                uploadImgUrl(0);
            }
        });

    }
}
