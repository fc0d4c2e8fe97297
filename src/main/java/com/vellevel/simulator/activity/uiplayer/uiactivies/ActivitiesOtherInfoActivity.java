/*
 * Lets the user build an ordered list of text and photo entries for an activity, starting from a
 * list passed in the launching Intent, and hands the edited list back through EventBus on save.
 * initView binds the views and click listeners; initData reads the Intent extras, works out the
 * insertion index and the remaining photo quota, then sets up the adapter and two bottom popups.
 * One popup appends new photos from the camera or album. The other replaces the content of the
 * entry held in reuploadIndex with a single photo. The add and delete paths keep the counters
 * dataIndex and imgCount in step with the shared list.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ActivitiesOtherInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 他可以输文本可以上传图片
 * */

public class ActivitiesOtherInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views looked up by id in initView: the back row, the title, the save button, the entry list
     * and the two add buttons.
     */
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_bg_right_view;
    RecyclerView rlv_add_view;
    TextView tv_add_img;
    TextView tv_add_text;

    /**
     * Set to this activity in initView and used as the context for the layout manager, the adapter
     * and toasts.
     */
    private Context mContext;
    /**
     * Popup for appending new photos; click index 0 opens the camera and index 1 the album.
     */
    private LowPopupWindow mLowPopupWindow;
    /**
     * Popup for replacing the content of one existing entry, whose position is kept in
     * reuploadIndex.
     */
    private LowPopupWindow mLowPopupWindowReupload;
    private Dialog loadingDialog;
    /**
     * Position where new entries are inserted. It starts at the size of the incoming list and
     * moves with each add and remove, so new items land at the end.
     */
    private int dataIndex = 0;
    /**
     * Row chosen for reupload, or -1 when none. Cancel callbacks and a finished reupload reset it
     * to -1.
     */
    private int reuploadIndex = -1;
    /**
     * Remaining photo quota, passed to the pickers as their maximum count. It starts at 10 minus
     * the number of type-1 entries received, so a list holding 3 photos leaves 7.
     */
    private int imgCount = 10;
    /**
     * Upper bound compared against Photo.size: 10 * 1024 * 1024 = 10485760.
     */
    private int imgSize = 10 * 1024 * 1024;
    /**
     * Lower bounds compared against the width and height of picked photos.
     */
    private int imgWidth = 600;
    private int imgHeight = 400;
    private int acId = 0;
    private ActivitiesOtherInfoAdapter otherInfoAdapter;
    private List<ActivitesOtherInfoVO> activityOtherInfoVOList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_other_info;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.other_information));
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(UIUtils.getString(R.string.dynamic_save));
        // This list becomes the adapter's backing list and the object posted on save, so edits
        // made anywhere in this class act on the same instance.
        activityOtherInfoVOList = (List<ActivitesOtherInfoVO>) getIntent().getSerializableExtra("activityOtherInfoVOList");
        // Defaults to 0 when the extra is absent; the value is stamped into each new entry.
        acId = getIntent().getIntExtra("acId", 0);
        // Example: 5 incoming entries, two of them type 1, give dataIndex 5 and imgCount 8.
        if (activityOtherInfoVOList.size() > 0) {
            dataIndex = activityOtherInfoVOList.size();
            for (int i = 0; i < activityOtherInfoVOList.size(); i++) {
                if (activityOtherInfoVOList.get(i).getType() == 1) {
                    imgCount--;
                }
            }
        }
        initAdapter();
        initHeadPopView();
        initReuploadHeadPopView();
    }

    private void initAdapter() {
        // The adapter is bound directly to activityOtherInfoVOList, so any change to that list
        // shows up after notifyDataSetChanged.
        rlv_add_view.setLayoutManager(new LinearLayoutManager(mContext));
        otherInfoAdapter = new ActivitiesOtherInfoAdapter(R.layout.adapter_activities_other_info, activityOtherInfoVOList, mContext);
        otherInfoAdapter.setOnOtherInfoEdit(new ActivitiesOtherInfoAdapter.OnOtherInfoEdit() {
            @Override
            public void otherInfoEdit(int position, String edttext) {
                // Typed text is written back into the same list object, so the list is already
                // current when save posts it.
                activityOtherInfoVOList.get(position).setCentext(edttext);
            }
        });
        otherInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting a photo row shrinks dataIndex and also gives one slot back to the photo
                // quota.
                if (view.getId() == R.id.iv_delete_img) {
                    activityOtherInfoVOList.remove(position);
                    dataIndex--;
                    imgCount++;
                    otherInfoAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.tv_reupload) {
                    // When getPremissionCamera returns false, the popup is not shown.
                    if (!PermissionUts.getPremissionCamera(ActivitiesOtherInfoActivity.this, 1001)) {
                        return;
                    }
                    hideKeyboard();
                    // Remembers which row to replace; the reupload callbacks write into this
                    // position.
                    reuploadIndex = position;
                    mLowPopupWindowReupload.showAtScreenBottom(view);
                } else if (view.getId() == R.id.tv_delete_edt) {
                    activityOtherInfoVOList.remove(position);
                    dataIndex--;
                    otherInfoAdapter.notifyDataSetChanged();
                }
            }
        });
        rlv_add_view.setAdapter(otherInfoAdapter);
    }

    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int clickIndex) {
                if (clickIndex == 0) {
                    // Camera capture uses the FileProvider authority for its output file and is
                    // capped at the remaining quota.
                    EasyPhotos.createCamera(ActivitiesOtherInfoActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(imgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                    reuploadIndex = -1;
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (photos != null && photos.size() > 0) {
                                        LogUtils.e("photos.get(0).siz   " + photos.get(0).size + "   " + photos.get(0).width + "   " + photos.get(0).height);
                                        // The check reads photos.get(0) with strict comparisons,
                                        // so a photo exactly 600 wide or exactly 10485760 in size
                                        // is rejected.
                                        if (photos.get(0).size < imgSize && photos.get(0).width > imgWidth && photos.get(0).height > imgHeight) {
                                            for (int i = 0; i < photos.size(); i++) {
                                                // Each photo is inserted at dataIndex, which then
                                                // advances. For example, two photos with dataIndex 4
                                                // go to positions 4 and 5, leaving dataIndex at 6,
                                                // and imgCount drops by one per photo. The last
                                                // constructor argument 1 marks an image entry, the
                                                // one counted in initData.
                                                activityOtherInfoVOList.add(dataIndex, new ActivitesOtherInfoVO(acId, photos.get(i).path, 0, dataIndex, 1));
                                                dataIndex++;
                                                imgCount--;
                                            }
                                            otherInfoAdapter.notifyDataSetChanged();
                                        } else {
                                            // On rejection nothing is added and the quota is
                                            // unchanged.
                                            UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_hint4));
                                        }
                                    }
                                }
                            });
                } else if (clickIndex == 1) {
                    // The album picker result goes through allPhotosFit, so a selection is added
                    // whole or not at all.
                    EasyPhotos.createAlbum(ActivitiesOtherInfoActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(imgCount)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                    reuploadIndex = -1;
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (photos != null && photos.size() > 0) {
                                        LogUtils.e("photos.get(0).siz   " + photos.get(0).size + "   " + photos.get(0).width + "   " + photos.get(0).height);
                                        // If any selected photo breaks a limit, the whole
                                        // selection is refused with one toast.
                                        if (allPhotosFit(photos)) {
                                            for (int i = 0; i < photos.size(); i++) {
                                                activityOtherInfoVOList.add(dataIndex, new ActivitesOtherInfoVO(acId, photos.get(i).path, 0, dataIndex, 1));
                                                dataIndex++;
                                                imgCount--;
                                            }
                                            otherInfoAdapter.notifyDataSetChanged();
                                        } else {
                                            UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_hint4));
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns false at the first photo over imgSize or under the width or height bound. The bounds
     * are inclusive, so a photo exactly 600 wide passes. An empty list returns true.
     */
    private boolean allPhotosFit(List<Photo> photos) {
        for (Photo p : photos) {
            if (p.size > imgSize || p.width < imgWidth || p.height < imgHeight) {
                return false;
            }
        }
        return true;
    }

    private void initReuploadHeadPopView() {
        mLowPopupWindowReupload = new LowPopupWindow(this);
        mLowPopupWindowReupload.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int clickIndex) {
                // Reupload through the camera takes one photo and checks it with the same strict
                // bounds as the add path.
                if (clickIndex == 0) {
                    EasyPhotos.createCamera(ActivitiesOtherInfoActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(1)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                    reuploadIndex = -1;
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (photos != null && photos.size() > 0) {
                                        LogUtils.e("photos.get(0).siz   " + photos.get(0).size + "   " + photos.get(0).width + "   " + photos.get(0).height);
                                        if (photos.get(0).size < imgSize && photos.get(0).width > imgWidth && photos.get(0).height > imgHeight) {
                                            // If reuploadIndex has already been reset to -1, the
                                            // result is dropped. Otherwise only the entry's
                                            // content is replaced with the photo path, so the row
                                            // keeps its position and type.
                                            if (reuploadIndex >= 0) {
                                                activityOtherInfoVOList.get(reuploadIndex).setCentext(photos.get(0).path);
                                                otherInfoAdapter.notifyDataSetChanged();
                                                reuploadIndex = -1;
                                            }
                                        } else {
                                            UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_hint4));
                                        }
                                    }
                                }
                            });
                } else if (clickIndex == 1) {
                    // Reupload from the album is limited to one photo.
                    EasyPhotos.createAlbum(ActivitiesOtherInfoActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(1)
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                    reuploadIndex = -1;
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (photos != null && photos.size() > 0) {
                                        LogUtils.e("photos.get(0).siz   " + photos.get(0).size + "   " + photos.get(0).width + "   " + photos.get(0).height);
                                        // Uses inclusive bounds, matching allPhotosFit rather than
                                        // the camera checks.
                                        if (photos.get(0).size <= imgSize && photos.get(0).width >= imgWidth && photos.get(0).height >= imgHeight) {
                                            if (reuploadIndex >= 0) {
                                                activityOtherInfoVOList.get(reuploadIndex).setCentext(photos.get(0).path);
                                                otherInfoAdapter.notifyDataSetChanged();
                                                reuploadIndex = -1;
                                            }
                                        } else {
                                            UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_hint4));
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void initView() {
        // mContext must be assigned here, since initAdapter and onClick read it.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_bg_right_view = findViewById(R.id.tv_bg_right_view);
        rlv_add_view = findViewById(R.id.rlv_add_view);
        tv_add_img = findViewById(R.id.tv_add_img);
        tv_add_text = findViewById(R.id.tv_add_text);
        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
        tv_add_img.setOnClickListener(this);
        tv_add_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the click is dropped and a toast is shown
        // instead.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bg_right_view:
                // Save posts only a non-empty list; with an empty list the screen just closes
                // without posting. Receivers match on message.what 100563, and obj is the same
                // list instance the adapter showed.
                if (activityOtherInfoVOList.size() > 0) {
                    Message message = new Message();
                    message.obj = activityOtherInfoVOList;
                    message.what = 100563;
                    EventBus.getDefault().post(message);
                    UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_save_succeed));
                }
                finish();
                break;
            case R.id.tv_add_img:
                if (!PermissionUts.getPremissionCamera(ActivitiesOtherInfoActivity.this, 1001)) {
                    return;
                }
                hideKeyboard();
                // Clears any stale reupload choice before the add popup opens.
                reuploadIndex = -1;
                // Once the quota reaches zero, for example when 10 photos are present, the popup
                // is not opened.
                if (imgCount <= 0) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.other_info_hint5));
                    return;
                }
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.tv_add_text:
                // Inserts an empty text entry, marked with type 2, at dataIndex. The photo quota
                // is not affected.
                activityOtherInfoVOList.add(dataIndex, new ActivitesOtherInfoVO(acId, "", 0, dataIndex, 2));
                otherInfoAdapter.notifyDataSetChanged();
                dataIndex++;
                break;
        }
    }

}
