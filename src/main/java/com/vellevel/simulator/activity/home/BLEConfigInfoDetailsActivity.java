/*
 * Shows the details of one saved device configuration passed in through Intent extras: the device
 * name and image, the game name, the configuration name, the rotation angle, the list of custom
 * settings and the force-feedback direction. initView binds the views and click listeners and sets
 * mContext, and initData then reads the extras into those views, so initView has to run first. The
 * back row closes the screen, and the right-hand icon opens BLEHelpActivity.
 */
package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEDialogConfigInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;

public class BLEConfigInfoDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;

    private LinearLayout ll_back;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_right_view;

    private RecyclerView rlv_details;
    /**
     * Built in initData from the configuration's custom-data list, one RecyclerView row per entry.
     */
    private BLEDialogConfigInfoAdapter infoAdapter;

    private TextView tv_ble_name;
    private TextView tv_ble_connected_state;
    private TextView tv_game_name;

    private TextView tv_text;
    private TextView force_feedback;
    private ImageView iv_ble_img;
    /**
     * Both are read from the extras of the same name. linkType only matters when no image URL was
     * passed.
     */
    private String linkType, gameName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_b_l_e_config_info_details;
    }

    @Override
    public void initData() {
        // mContext is assigned in initView, so this line and every later mContext use depend on
        // initView having run.
        iv_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_back_white));
        tv_title.setText(mContext.getResources().getString(R.string.config_info_tilte));
        tv_title.setTextColor(mContext.getResources().getColor(R.color.white));

        String deviceName = getIntent().getStringExtra("deviceName");
        linkType = getIntent().getStringExtra("linkType");
        gameName = getIntent().getStringExtra("gameName");
        // Every later use of basiceCustomTemp expects a CustomSettDataBean stored under this key:
        // the name, rotation, list and torque lines all read from it.
        CustomSettDataBean basiceCustomTemp = (CustomSettDataBean) getIntent().getSerializableExtra("basiceCustomTemp");
        // The game name is only set when it is non-empty; otherwise the view keeps its layout
        // text.
        if (gameName != null && !TextUtils.isEmpty(gameName)) {
            tv_game_name.setText(gameName);
        }
        String equipImg = getIntent().getStringExtra("equipImg");
        if (!TextUtils.isEmpty(equipImg)) { //  如果 本地没有 从从网络获取图片
            GlideLoadUtils.getInstance().glideLoad(mContext, equipImg, iv_ble_img);
        } else {
            // Fallback image by link type: "3", "4" and "5" each pick their own mipmap, and any
            // other value gets the gt1 icon.
            if (linkType.equals("3")) {
                iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c5));
            } else if (linkType.equals("4")) {
                iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_lp8));
            } else if (linkType.equals("5")) {
                iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c12));
            }else {
                iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
            }
        }
        tv_ble_name.setText(deviceName);
        tv_ble_connected_state.setText(basiceCustomTemp.getConfName());
        // The rotation number gets a degree sign appended, so a value of 900 shows as "900°".
        tv_text.setText(basiceCustomTemp.getRotateNumber()+"°");

        rlv_details.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the row layout, the configuration's list and the context, and renders
        // one item per list entry.
        infoAdapter = new BLEDialogConfigInfoAdapter(R.layout.dailog_ble_config_details_item, basiceCustomTemp.getListCustomdata(), mContext);
        rlv_details.setAdapter(infoAdapter);

        // A true torque flag shows the invert_lose string and a false one shows invert_just.
        force_feedback.setText(UIUtils.getString(basiceCustomTemp.isTorqueFlag()?R.string.invert_lose:R.string.invert_just));
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);

        tv_ble_name = (TextView) findViewById(R.id.tv_ble_name);
        tv_ble_connected_state = (TextView) findViewById(R.id.tv_ble_connected_state);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);

        tv_text = (TextView) findViewById(R.id.tv_text);
        rlv_details = (RecyclerView) findViewById(R.id.rlv_details);
        force_feedback = (TextView) findViewById(R.id.force_feedback);
        iv_ble_img = (ImageView) findViewById(R.id.iv_ble_img);

        ll_back.setOnClickListener(this);
        // Both listeners route to onClick below, which switches on the view id.
        iv_right_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:
                // Starts the help screen from this context and leaves this screen on the back
                // stack.
                mContext.startActivity(new Intent(mContext, BLEHelpActivity.class));
                break;
        }
    }
}
