/*
 * Shows a list of image URL strings from the intent in a swipeable banner, with the title giving
 * the selected position out of the total. A long press downloads that image on a worker thread and
 * saves it locally, reporting the outcome through toasts posted to the UI thread. When pageType is
 * 1 or more, the right-hand button removes the selected image from the shared list and posts the
 * updated list on EventBus.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.DynamicPublishImgAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.Create2DCode;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.banner.BannerLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DynamicPublishImgDetailsActivity extends BaseActivity implements View.OnClickListener {

    private BannerLayout recycler_img;
    private Context mContext;
    private Dialog loadingDialog;
    private TextView tv_title, tv_right_view;
    private LinearLayout ll_back;
    /**
     * Taken from the intent extra and shared by reference with the adapter, so removals appear
     * after notifyDataSetChanged.
     */
    private List<String> listImageData;
    private DynamicPublishImgAdapter bannerAdapter;
    /**
     * index is the selected banner position, kept current by the select listener; the delete
     * button removes the entry at this index.
     */
    private int index = 0, pageType;

    /**
     * Worker-thread code calls this, and toasts must be shown from the UI thread, so the message
     * is posted there.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToastSafe(msg);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_publish_img_details;
    }

    @Override
    public void initData() {
        recycler_img.setAutoPlayDuration(100);//设置轮播时间
        recycler_img.setSelectTime(200);

        bannerAdapter = new DynamicPublishImgAdapter(R.layout.adapter_publish_img_details_item, listImageData, DynamicPublishImgDetailsActivity.this);
        recycler_img.setAdapter(bannerAdapter);
        recycler_img.setSelectListener(new BannerLayout.OnSelectItemListener() {//设置选中监听
            @Override
            public void onSelectItem(int position) {
                index = position;
                // Example: position 0 of three images shows "1/3".
                tv_title.setText((index + 1) + "/" + listImageData.size());
            }
        });
        bannerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.Q)
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                showToast("正在保存图片");

                // The download runs off the main thread, since Android refuses network access on
                // it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputStream inputStream = new URL(listImageData.get(position)).openStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
//                            保存图片到本地
                            String pathname = Create2DCode.getSaveBitmap(bitmap, "", 2);
                            if (!TextUtils.isEmpty(pathname)) {
                                showToast("保存成功");
                            } else {
                                showToast("保存失败");
                            }
                            // Frees the bitmap's pixel memory once it has been saved.
                            bitmap.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("保存失败");
                            LogUtils.e("保存失败" + e.getMessage());
                        }

                    }
                }).start();

                return true;
            }
        });

        bannerAdapter.notifyDataSetChanged();


    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        recycler_img = findViewById(R.id.recycler_img);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        listImageData = getIntent().getStringArrayListExtra("listImageData");
        tv_title.setText((index + 1) + "/" + listImageData.size());

//        pageType >= 1 时显示右上角的删除按钮
        pageType = getIntent().getIntExtra("pageType", 0);
        // pageType defaults to 0 when the extra is absent, which leaves the delete button as the
        // layout defines it.
        if (pageType >= 1) {
            tv_right_view.setVisibility(View.VISIBLE);
            tv_right_view.setText(R.string.shart_item7);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // With an empty list or an index past the end, the title resets to "0/0" and
                // nothing is removed or posted.
                if (index >= listImageData.size() || listImageData.size() <= 0) {
                    tv_title.setText("0/0");
                    return;
                }
                listImageData.remove(index);
                bannerAdapter.notifyDataSetChanged();
//                通知发布页面图片的位置改变eventType：100522
                Message message = new Message();
                message.what = 100522;
                Bundle bundle = new Bundle();
                // The cast holds because the list came from getStringArrayListExtra, which returns
                // an ArrayList.
                bundle.putStringArrayList("listImageData", (ArrayList<String>) listImageData);
                message.setData(bundle);
                EventBus.getDefault().post(message);

                // Example: with three images and index 2, removing it leaves two, so index moves
                // back to 1 and the title shows "2/2". Removing a middle image keeps index, which
                // now points to the following image.
                if (index >= listImageData.size() && listImageData.size() > 0) {
                    index = listImageData.size() - 1;
                    tv_title.setText((index + 1) + "/" + listImageData.size());
                } else if (listImageData.size() <= 0) {
                    tv_title.setText("0/0");
                } else {
                    tv_title.setText((index + 1) + "/" + listImageData.size());
                }


                break;
        }
    }
}
