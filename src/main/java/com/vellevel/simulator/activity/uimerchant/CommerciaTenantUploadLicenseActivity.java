/*
 * Collects a merchant's business licence photo and both sides of an identity card, uploads them,
 * then submits the merchant record together with text fields passed in through the launching
 * Intent. initView binds the views and initData reads the Intent extras; in edit mode
 * (isUpdateFlag) initData also shows the existing image links in the previews. Tapping a preview
 * stores its slot in imageType and opens a bottom popup, whose camera or album callback writes the
 * chosen local path to the matching field. tv_next sends the local files to CommonRequest, and the
 * FileUploadEvent handler maps the returned URLs back onto the three link fields before calling
 * MerchantRequest. The CheckMerchantEvent handler closes the loading dialog and finishes the
 * screen on success.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.common.FileUploadEvent;
import com.vellevel.simulator.event.merchant.CheckMerchantEvent;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.network.merchant.MerchantRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;

/** 商家上传证件 */
public class CommerciaTenantUploadLicenseActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;

    /**
     * Each of the three slots pairs a tappable preview image with an add icon and a label; only
     * the add icon is hidden once the slot shows a picture.
     */
    ImageView iv_license;
    ImageView iv_addimg1;
    TextView tv_addimg1;
    ImageView iv_identity;
    ImageView iv_addimg2;
    TextView tv_addimg2;
    ImageView iv_side_identity;
    ImageView iv_addimg3;
    TextView tv_addimg3;
    TextView tv_next;

    /**
     * Set to this in initView and null before then; initData, the popup callbacks and every toast
     * use it.
     */
    private Context mContext;
    /**
     * Shown before an upload or submit request and dismissed on every branch of both event
     * handlers.
     */
    private Dialog loadingDialog;
    private LowPopupWindow mLowPopupWindow; //头像选择弹窗

    /**
     * Request code passed to requestPermissions for the camera permission and also compared in
     * onActivityResult.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Written by onClick just before the popup opens and read later by the photo callbacks, so
     * only one slot can be pending at a time; the initial 0 matches no slot and a photo chosen
     * then is dropped.
     */
    private int imageType; //1=营业执照，2=身份证正面照，3=身份证反面照

    /**
     * Text fields read from the Intent in initData and forwarded unchanged to both MerchantRequest
     * calls; a missing extra stays null.
     */
    private String merchantName; //商家名称
    private String phone; //手机号码
    private String linkman; //联系人
    private String identityNumber; //身份证号
    private String linkPhone; //联系人电话号码
    private String linkEmail; //邮箱
    private String bankBreach; // 银行开户支行
    private String bankNumber; // 银行账号

    /**
     * Local file paths picked on this screen; an empty or null path means the slot was not changed
     * here, so no file is uploaded for it.
     */
    private String businessLicensePath; //营业执照
    private String identityOnPath; //身份证正面照
    private String identityUpPath; //身份证反面照

    /**
     * Read from the Intent with a default of false, so a missing extra means a new submission that
     * must supply all three images.
     */
    private boolean isUpdateFlag; // 是否是修改商户资料；
    /**
     * Only read from the Intent in edit mode and only sent by getUpdateCheckMerchant; otherwise it
     * stays 0.
     */
    private int merchantId; //商户ID
    /**
     * Remote links: seeded from the Intent in edit mode, overwritten by URLs from the upload
     * response, and sent to MerchantRequest.
     */
    private String businessLicense; //营业执照链接
    private String identityOn; //身份证正面照链接
    private String identityUp; //身份证反面照链接

    @Override
    public int getLayoutId() {
        return R.layout.activity_commercia_tenant_upload_license;
    }

    /**
     * Reads the merchant's text fields from the Intent and, in edit mode, the merchant ID and the
     * existing image links, loading each link into its preview and hiding its add icon. It uses
     * mContext and the view fields, so it relies on initView having run first, and it ends by
     * building the photo source popup.
     */
    @Override
    public void initData() {

        merchantName = getIntent().getStringExtra("merchantName");
        phone = getIntent().getStringExtra("phone");
        linkman = getIntent().getStringExtra("linkman");
        identityNumber = getIntent().getStringExtra("identityNumber");
        linkPhone = getIntent().getStringExtra("linkPhone");
        linkEmail = getIntent().getStringExtra("linkEmail");
        bankBreach = getIntent().getStringExtra("bankBreach");
        bankNumber = getIntent().getStringExtra("bankNumber");

        isUpdateFlag = getIntent().getBooleanExtra("isUpdateFlag", false);
        if (isUpdateFlag) {
            // The 0 default is kept when the extra is missing.
            merchantId = getIntent().getIntExtra("merchantId", 0);
            businessLicense = getIntent().getStringExtra("businessLicense");
            GlideLoadUtils.getInstance().glideLoad(mContext, businessLicense, iv_license);
            iv_addimg1.setVisibility(View.GONE);
            identityOn = getIntent().getStringExtra("identityOn");
            GlideLoadUtils.getInstance().glideLoad(mContext, identityOn, iv_identity);
            iv_addimg2.setVisibility(View.GONE);
            identityUp = getIntent().getStringExtra("identityUp");
            GlideLoadUtils.getInstance().glideLoad(mContext, identityUp, iv_side_identity);
            iv_addimg3.setVisibility(View.GONE);
        }

        tv_title.setText(mContext.getResources().getString(R.string.setting_commercia_tenant));
        // The popup must exist before any preview tap, because onClick calls showAtScreenBottom on
        // it without a null check.
        initHeadPopView();
    }

    /**
     * Binds the views, sets mContext and creates the loading dialog; only the back row, the three
     * previews and tv_next are routed to onClick.
     */
    @Override
    public void initView() {
        // Assigned first because the loading dialog, initData and the popup callbacks all depend
        // on it.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        iv_addimg1 = (ImageView) findViewById(R.id.iv_addimg1);
        tv_addimg1 = (TextView) findViewById(R.id.tv_addimg1);
        iv_identity = (ImageView) findViewById(R.id.iv_identity);
        iv_addimg2 = (ImageView) findViewById(R.id.iv_addimg2);
        tv_addimg2 = (TextView) findViewById(R.id.tv_addimg2);
        iv_side_identity = (ImageView) findViewById(R.id.iv_side_identity);
        iv_addimg3 = (ImageView) findViewById(R.id.iv_addimg3);
        tv_addimg3 = (TextView) findViewById(R.id.tv_addimg3);
        tv_next = (TextView) findViewById(R.id.tv_next);

        ll_back.setOnClickListener(this);
        iv_license.setOnClickListener(this);
        iv_identity.setOnClickListener(this);
        iv_side_identity.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    // 设置头像弹窗PopupWindow
    private void initHeadPopView() {
        // Builds the bottom popup once per screen; position 0 opens the camera, position 1 opens
        // the album, and any other position does nothing.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(
                new LowPopupWindow.OnLowPopupWindowClick() {
                    @Override
                    public void onLowClick(int position) {
                        // Without the camera permission the tap only requests it and returns
                        // without opening the camera, so the user has to choose the option again
                        // after granting.
                        if (position == 0) {
                            // 从相机获取
                            if (ContextCompat.checkSelfPermission(
                                    mContext,
                                            Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        CommerciaTenantUploadLicenseActivity.this,
                                        new String[] {Manifest.permission.CAMERA},
                                        REQUEST_EXTERNAL_STORAGE);
                            } else {
                                // 启动相机拍摄图片的接口
                                EasyPhotos.createCamera(
                                                CommerciaTenantUploadLicenseActivity.this, true)
                                        .setFileProviderAuthority(
                                                "com.vellevel.simulator.provider")
                                        .start(
                                                new SelectCallback() {
                                                    @Override
                                                    public void onCancel() {
                                                        // 取消
                                                    }

                                                    // Reads only photos.get(0), so it relies on the
                                                    // result holding at least one photo; the path goes
                                                    // into the field selected by imageType, the preview
                                                    // loads from that local path and the slot's add icon
                                                    // is hidden.
                                                    @Override
                                                    public void onResult(
                                                            ArrayList<Photo> photos,
                                                            boolean isOriginal) {
                                                        LogUtils.i(
                                                                "图片路径： "
                                                                        + photos.get(0)
                                                                                .path);

                                                        // imageType 1, 2 and 3 select the licence, front and
                                                        // back slots; any other value ignores the photo.
                                                        if (imageType == 1) {
                                                            businessLicensePath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            businessLicensePath,
                                                                            iv_license);
                                                            iv_addimg1.setVisibility(View.GONE);
                                                        } else if (imageType == 2) {
                                                            identityOnPath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            identityOnPath,
                                                                            iv_identity);
                                                            iv_addimg2.setVisibility(View.GONE);
                                                        } else if (imageType == 3) {
                                                            identityUpPath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            identityUpPath,
                                                                            iv_side_identity);
                                                            iv_addimg3.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                            }
                        } else if (position == 1) {
                            // 从相册获取
                            if (ContextCompat.checkSelfPermission(
                                    mContext,
                                            Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The album option checks the same camera permission as the camera
                                // option before the picker can open.
                                ActivityCompat.requestPermissions(
                                        CommerciaTenantUploadLicenseActivity.this,
                                        new String[] {Manifest.permission.CAMERA},
                                        REQUEST_EXTERNAL_STORAGE);
                            } else {
                                // 启动相册选择图片的接口
                                EasyPhotos.createAlbum(
                                                CommerciaTenantUploadLicenseActivity.this,
                                                false,
                                                true,
                                                GlideEngine.getInstance())
                                        .start(
                                                new SelectCallback() {
                                                    @Override
                                                    public void onCancel() {
                                                        // 取消
                                                    }

                                                    // Uses the same first-photo rule and slot mapping as
                                                    // the camera callback, so a gallery pick replaces a
                                                    // camera shot in the same slot.
                                                    @Override
                                                    public void onResult(
                                                            ArrayList<Photo> photos,
                                                            boolean isOriginal) {
                                                        LogUtils.i(
                                                                "图片路径： "
                                                                        + photos.get(0)
                                                                                .path);

                                                        if (imageType == 1) {
                                                            businessLicensePath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            businessLicensePath,
                                                                            iv_license);
                                                            iv_addimg1.setVisibility(View.GONE);
                                                        } else if (imageType == 2) {
                                                            identityOnPath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            identityOnPath,
                                                                            iv_identity);
                                                            iv_addimg2.setVisibility(View.GONE);
                                                        } else if (imageType == 3) {
                                                            identityUpPath =
                                                                    photos.get(0).path;
                                                            GlideLoadUtils.getInstance()
                                                                    .glideLoad(
                                                                            mContext,
                                                                            identityUpPath,
                                                                            iv_side_identity);
                                                            iv_addimg3.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                            }
                        }
                    }
                });
    }

    /**
     * Warms the EasyPhotos album data; only onActivityResult calls it.
     */
    private void preLoadAlbums() {
        // 预加载相册
        EasyPhotos.preLoad(CommerciaTenantUploadLicenseActivity.this);
    }

    /**
     * Receives the result of the merchant submit sent either from the upload handler or directly
     * from tv_next. The dialog is closed first on every path; code 200 posts two Message events
     * with codes 100515 and 100512 for other subscribers, shows an edit or create success toast
     * and finishes, while any other code shows the event message and keeps the screen open for a
     * retry.
     */
    @Subscribe
    public void notifyCheckMerchantEvent(CheckMerchantEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // A separate Message object is built for each post, each carrying only its what code.
            Message messageRefresh = new Message();
            messageRefresh.what = 100515;
            EventBus.getDefault().post(messageRefresh);

            Message messageBack = new Message();
            messageBack.what = 100512;
            EventBus.getDefault().post(messageBack);

            if (isUpdateFlag) {
                UIUtils.showToastCenter(
                        mContext, UIUtils.getString(R.string.update_merchant_material_succeed));
            } else {
                UIUtils.showToastCenter(
                        mContext, UIUtils.getString(R.string.upload_merchant_material_succeed));
            }
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Handles the upload response by re-serializing its untyped result through Gson into
     * FileUpdateVo, assigning each returned URL to a link field by its index, and then sending the
     * merchant request with the combined links.
     */
    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent event) {
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            FileUpdateVo fileUpdateVo = gson.fromJson(json, FileUpdateVo.class);
            // A null response object, null list or empty URL list is treated as a failed upload,
            // so no merchant request is sent and the dialog is closed.
            if (fileUpdateVo != null
                    && fileUpdateVo.getUrl() != null
                    && fileUpdateVo.getUrl().size() > 0) {
                for (int i = 0; i < fileUpdateVo.getUrl().size(); i++) {
                    // In edit mode only changed slots were uploaded, in the fixed order licence,
                    // front, back, so index i maps to the i-th non-empty path. Example: with only
                    // front and back picked, URL 0 goes to identityOn at i == 0 and URL 1 to
                    // identityUp at i == 1.
                    if (isUpdateFlag) {
                        if (i == 0) {
                            if (!TextUtils.isEmpty(businessLicensePath)) {
                                businessLicense = fileUpdateVo.getUrl().get(i);
                            } else if (!TextUtils.isEmpty(identityOnPath)) {
                                identityOn = fileUpdateVo.getUrl().get(i);
                            } else if (!TextUtils.isEmpty(identityUpPath)) {
                                identityUp = fileUpdateVo.getUrl().get(i);
                            }
                        } else if (i == 1) {
                            // Index 1 is the front side only when both the licence and the front
                            // were uploaded; otherwise it must be the back side. Example: licence
                            // and back picked, so identityOnPath is empty and URL 1 falls through
                            // to identityUp.
                            if (!TextUtils.isEmpty(businessLicensePath)
                                    && !TextUtils.isEmpty(identityOnPath)) {
                                identityOn = fileUpdateVo.getUrl().get(i);
                            } else if (!TextUtils.isEmpty(identityUpPath)) {
                                identityUp = fileUpdateVo.getUrl().get(i);
                            }
                        } else if (i == 2) {
                            // A third URL only appears when all three slots were uploaded, so it
                            // is always the back side.
                            identityUp = fileUpdateVo.getUrl().get(i);
                        }
                    } else {
                        // A new submission always uploads all three files in order, so the indexes
                        // map directly to licence, front and back.
                        if (i == 0) {
                            businessLicense = fileUpdateVo.getUrl().get(i);
                        } else if (i == 1) {
                            identityOn = fileUpdateVo.getUrl().get(i);
                        } else if (i == 2) {
                            identityUp = fileUpdateVo.getUrl().get(i);
                        }
                    }
                }

                // Link fields not overwritten above keep their Intent values, so images left
                // unchanged in edit mode are resubmitted with their old links.
                if (isUpdateFlag) {
                    MerchantRequest.getUpdateCheckMerchant(
                            bankBreach,
                            bankNumber,
                            businessLicense,
                            identityNumber,
                            identityOn,
                            identityUp,
                            linkEmail,
                            linkPhone,
                            linkman,
                            merchantName,
                            phone,
                            merchantId);
                } else {
                    MerchantRequest.getCheckMerchant(
                            bankBreach,
                            bankNumber,
                            businessLicense,
                            identityNumber,
                            identityOn,
                            identityUp,
                            linkEmail,
                            linkPhone,
                            linkman,
                            merchantName,
                            phone);
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Dismissing the dialog before the toast leaves the screen usable for another
                // attempt.
                UIUtils.showToastCenter(
                        mContext,
                        UIUtils.getString(R.string.identity_card)
                                + UIUtils.getString(R.string.upload_fail));
            }

        } else if (event.getCode() == Constants.errorFlag) {
            // Constants.errorFlag and every other non-200 code are handled identically: close the
            // dialog and show the event's message.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Preloads the albums only when a result for REQUEST_EXTERNAL_STORAGE comes back with
     * RESULT_OK; other request codes and cancelled results are only passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EXTERNAL_STORAGE) {
                preLoadAlbums();
            }
        }
    }

    /**
     * Routes every registered tap; when UIUtils.isFastClick returns false the tap is rejected with
     * a toast before any branch runs, so no popup, upload or submit starts from it.
     */
    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(
                            mContext,
                            mContext.getResources().getString(R.string.toast_click_tilte),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_license:
                // imageType must be set before the popup opens, because the photo callbacks read
                // it only later when a photo returns.
                imageType = 1;
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.iv_identity:
                imageType = 2;
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.iv_side_identity:
                imageType = 3;
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.tv_next:
                // Edit mode uploads only slots that have a new local path, in the licence, front,
                // back order that notifyFileUploadEvent depends on; with nothing changed it skips
                // the upload and resubmits the existing links directly.
                if (isUpdateFlag) {
                    List<File> uploadImgs = new ArrayList<>();

                    if (!TextUtils.isEmpty(businessLicensePath)) {
                        uploadImgs.add(new File(businessLicensePath));
                    }
                    if (!TextUtils.isEmpty(identityOnPath)) {
                        uploadImgs.add(new File(identityOnPath));
                    }
                    if (!TextUtils.isEmpty(identityUpPath)) {
                        uploadImgs.add(new File(identityUpPath));
                    }

                    // The dialog is shown before either request in edit mode; the matching event
                    // handler dismisses it.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    if (uploadImgs.size() > 0) {
                        CommonRequest.getFileUpload(5, uploadImgs);
                    } else {
                        MerchantRequest.getUpdateCheckMerchant(
                                bankBreach,
                                bankNumber,
                                businessLicense,
                                identityNumber,
                                identityOn,
                                identityUp,
                                linkEmail,
                                linkPhone,
                                linkman,
                                merchantName,
                                phone,
                                merchantId);
                    }
                } else {
                    // A new merchant must pick all three images; the checks run in slot order and
                    // stop at the first missing one, naming it in the toast.
                    if (TextUtils.isEmpty(businessLicensePath)) {
                        UIUtils.showToastCenter(
                                mContext,
                                UIUtils.getString(R.string.please_select)
                                        + UIUtils.getString(R.string.business_license));
                        return;
                    }
                    if (TextUtils.isEmpty(identityOnPath)) {
                        UIUtils.showToastCenter(
                                mContext,
                                UIUtils.getString(R.string.please_select)
                                        + UIUtils.getString(
                                                R.string.complete_front_identity_card));
                        return;
                    }
                    if (TextUtils.isEmpty(identityUpPath)) {
                        UIUtils.showToastCenter(
                                mContext,
                                UIUtils.getString(R.string.please_select)
                                        + UIUtils.getString(R.string.complete_side_identity_card));
                        return;
                    }

                    // 显示等待框
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    // The list order here is the order the upload handler uses to map URL indexes
                    // 0, 1 and 2.
                    List<File> uploadImgs = new ArrayList<>();
                    uploadImgs.add(new File(businessLicensePath));
                    uploadImgs.add(new File(identityOnPath));
                    uploadImgs.add(new File(identityUpPath));
                    CommonRequest.getFileUpload(5, uploadImgs);
                }

                break;
            default:
                break;
        }
    }
}
