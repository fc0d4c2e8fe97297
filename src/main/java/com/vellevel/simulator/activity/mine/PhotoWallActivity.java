/*
 * Shows a three-column grid of photos and lets the user add pictures through a bottom popup or
 * remove selected ones in an edit mode. Picked local paths gather in listImageFilePath;
 * startUpload sends them one at a time through TXY_UploadingFileRequest, and each success swaps
 * the path for its returned URL and appends that URL as a TextTagVo to listImageData, the list
 * behind the adapter. initView has to run before initData, since initData builds the grid and the
 * popup with mContext.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.adapter.uimine.PhotoWallAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.GlideEngine;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.a_2;
import com.huantansheng.easyphotos.b.b_2;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoWallActivity extends BaseActivity {

  @BindView(R.id.ll_back)
  LinearLayout ll_back;

  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.tv_right_view)
  TextView tv_right_view;

  @BindView(R.id.rlv_photo)
  RecyclerView rlv_photo;

  @BindView(R.id.tv_upload_pictures)
  TextView tv_upload_pictures;

  @BindView(R.id.ll_delete_view)
  LinearLayout ll_delete_view;

  @BindView(R.id.iv_delete_flag)
  ImageView iv_delete_flag;

  private Context mContext;

  private LowPopupWindow mLowPopupWindow;
  /**
   * Paths waiting to upload; each entry becomes a URL once uploaded, and the list is emptied after
   * the last success or on the next tap on the upload button.
   */
  private List<String> listImageFilePath;
  /**
   * One TextTagVo per uploaded picture, holding its URL as the text tag and its selection flag for
   * deletion.
   */
  private List<TextTagVo> listImageData;
  private PhotoWallAdapter wallAdapter;
  private COSXMLUploadTask cosxmlUploadTask;
  /**
   * Position in listImageFilePath of the file now uploading; startUpload resets it to 0.
   */
  private int uploadImgIndex = 0;
  private Dialog loadingDialog;
  /**
   * Handed to the album builder unchanged; nothing in this class alters it.
   */
  private int addImgCount = 9;
  private int userId;
  /**
   * Stays 0 in this class; passed both to the upload request and to the detail screen.
   */
  private int pageType = 0;

  @Override
  public void initData() {
    initHeadPopView();
    imageAdapter();
  }

  private void imageAdapter() {
    // Three columns: ten photos fill four rows, the last holding one.
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
    rlv_photo.setLayoutManager(layoutManager);
    rlv_photo.setHasFixedSize(true);
    rlv_photo.setNestedScrollingEnabled(false);
    listImageFilePath = new ArrayList<>();
    listImageData = new ArrayList<>();
    wallAdapter = new PhotoWallAdapter(R.layout.adapter_photo_wall_item, listImageData, mContext);
    // Any item opens the detail screen with the URLs of all photos in grid order, plus pageType.
    wallAdapter.setOnItemClickListener(new BaseQuickAdapter.j() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
        intent.putExtra("pageType", pageType);
        ArrayList<String> listImage = new ArrayList<>();
        for (int i = 0; i < listImageData.size(); i++) {
          listImage.add(listImageData.get(i).getTextTag());
        }
        intent.putStringArrayListExtra("listImageData", listImage);
        mContext.startActivity(intent);
      }
    });
    // Only the select icon inside an item is handled; other child ids fall through the switch.
    wallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.h() {
      @Override
      public void a(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_select_flag:
            boolean selectFlag = listImageData.get(position).isSelectFlag();
            listImageData.get(position).setSelectFlag(!selectFlag);
            wallAdapter.notifyDataSetChanged();
            // Scans after the toggle so the delete icon looks active while at least one photo is
            // selected; selecting items 0 and 2 and then deselecting 0 keeps it active, because 2
            // is still selected.
            boolean hasSelectFlag = false;
            for (int i = 0; i < listImageData.size(); i++) {
              if (listImageData.get(i).isSelectFlag()) {
                hasSelectFlag = true;
                break;
              }
            }
            if (hasSelectFlag) {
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

  /**
   * 菜单选择框
   */
  private void initHeadPopView() {
    mLowPopupWindow = new LowPopupWindow(this);
    mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
      @Override
      public void onLowClick(int popPosition) {
        // Both options append the picked photos' paths to listImageFilePath and start the upload;
        // option 1 also refreshes the grid first.
        if (popPosition == 0) {
          AlbumBuilder builder = a_2.b(PhotoWallActivity.this, true);
          builder.g("com.vellevel.simulator.provider");
          builder.f(addImgCount);
          builder.k(new b_2() {
            @Override
            public void b(ArrayList<Photo> resultPhotos, boolean isOriginal) {
              // The list was emptied when the upload button opened the popup, so after this loop
              // it holds only this pick.
              for (int i = 0; i < resultPhotos.size(); i++) {
                String filePath = resultPhotos.get(i).path;
                listImageFilePath.add(filePath);
              }
              startUpload();
            }

            @Override
            public void a() {//取消选择
            }
          });
        } else if (popPosition == 1) {
          AlbumBuilder builder = a_2.a(PhotoWallActivity.this, false, true, GlideEngine.getInstance());
          builder.f(addImgCount);
          builder.k(new b_2() {
            @Override
            public void b(ArrayList<Photo> resultPhotos, boolean isOriginal) {
              for (int i = 0; i < resultPhotos.size(); i++) {
                String filePath = resultPhotos.get(i).path;
                listImageFilePath.add(filePath);

              }
              wallAdapter.notifyDataSetChanged();
              startUpload();
            }

            @Override
            public void a() {//取消选择
            }
          });
        }
      }
    });
  }

  @Override
  public void initView() {
    mContext = this;
    // Created once and reused by every upload run.
    loadingDialog = DialogUtils.createLoadDialog(this, true);
    tv_title.setText(UIUtils.getString(R.string.photo_wall));
    tv_right_view.setVisibility(View.VISIBLE);
    tv_right_view.setText(UIUtils.getString(R.string.editing));
    Intent intent = getIntent();
    // userId is 0 when the caller sends none.
    userId = intent.getIntExtra("userId", 0);
  }

  /**
   * Does nothing for an empty pick; otherwise starts at index 0 and shows the dialog, which stays
   * up until the last upload succeeds or one fails.
   */
  private void startUpload() {
    if (listImageFilePath.isEmpty()) {
      return;
    }
    uploadImgIndex = 0;
    loadingDialog.show();
    uploadingFile(listImageFilePath.get(0), pageType);
  }

  /**
   * Uploads one file; the success callback starts the next call, so files go one after another in
   * pick order, never in parallel.
   */
  private void uploadingFile(String filePath, int pageType) {
    // An empty path shows a toast and ends the chain here.
    if (TextUtils.isEmpty(filePath)) {
      UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
      return;
    }
    cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filePath, pageType);
    cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
      @Override
      public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        // Cast to the upload task result to read accessUrl, the address of the stored file.
        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        LogUtils.e("上传成功   " + uploadResult.accessUrl);
        // Replaces the local path at the current index with the returned URL.
        listImageFilePath.set(uploadImgIndex, uploadResult.accessUrl);
        // New photos go to the end of the grid and start unselected.
        listImageData.add(new TextTagVo(uploadResult.accessUrl, false));
        wallAdapter.notifyDataSetChanged();
        // With three picked files the index runs 0, 1, 2 and then 3, which equals the size, so the
        // list is cleared and the dialog closed.
        uploadImgIndex++;
        // The size counts only the picked files, since each URL replaces its own path.
        if (uploadImgIndex < listImageFilePath.size()) {
          uploadingFile(listImageFilePath.get(uploadImgIndex), pageType);
        } else {
          listImageFilePath.clear();
          if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
        }
      }

      @Override
      public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientExcepion, @Nullable CosXmlServiceException serviceException) {
        LogUtils.e("   上传失败  onFail   ");
        UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
        if (null != loadingDialog && loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
        // Prints whichever exception was passed; the client one wins when both are set.
        if (clientExcepion != null) {
          clientExcepion.printStackTrace();
        } else {
          serviceException.printStackTrace();
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_photo_wall;
  }

  @OnClick({R.id.ll_back, R.id.tv_upload_pictures, R.id.tv_right_view, R.id.iv_delete_flag})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_upload_pictures:
        // Clearing here keeps paths left from a failed run out of the next batch.
        listImageFilePath.clear();
        mLowPopupWindow.showAtScreenBottom(view);
        break;
      case R.id.tv_right_view:
        // The mode is read from the button's own text: while it shows the editing string the
        // screen is not in edit mode, so a tap enters it, hides the upload button and shows the
        // delete bar.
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
          for (int i = 0; i < listImageData.size(); i++) {
            listImageData.get(i).setSelectFlag(false);
          }
          wallAdapter.setDeleteFlag(false);
        }
        break;
      case R.id.iv_delete_flag:
        // Gathers the URLs of the selected photos before they are removed.
        List<String> listImgDeleteId = new ArrayList<>();
        for (int i = 0; i < listImageData.size(); i++) {
          if (listImageData.get(i).isSelectFlag()) {
            listImgDeleteId.add(listImageData.get(i).getTextTag());
          }
        }
        // Removes through the iterator, since removing by index in a forward loop would skip the
        // item after each removal and removing inside a for-each loop throws
        // ConcurrentModificationException.
        for (Iterator<TextTagVo> iterator = listImageData.iterator(); iterator.hasNext(); ) {
          if (iterator.next().isSelectFlag()) {
            iterator.remove();
          }
        }
        wallAdapter.notifyDataSetChanged();
        // No selection is left, so the icon returns to its inactive state; edit mode itself stays
        // on.
        iv_delete_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_delete_off));
        break;
    }
  }
}
