/*
 * Shows two lists of game circles, each in its own RecyclerView with a JoinCirclesAdapter, under
 * headings whose counts are formatted as 0. initView binds the views and sets mContext before
 * initData builds the headings and lists from them. Taps pass through a UIUtils.isFastClick gate.
 * The back row closes the screen and rl_all_item opens JointlyCircleActivity.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.JoinCirclesAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MeJoinCirclesActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_joint_circles;
    RecyclerView rlv_joint_view;
    TextView tv_add_circles;
    RecyclerView rlv_add_view;
    RelativeLayout rl_all_item;
    private JoinCirclesAdapter circlesAdapter;//加入的游戏圈适配器
    private List<String> listJointData;
    private List<String> listAddData;
    private JoinCirclesAdapter addCirclesAdapter;//加入的游戏圈适配器
    private Dialog          loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_join_circles;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.select_circle));
        // The count 0 is substituted into the format placeholders of the joint_circles and
        // join_circles strings. The lists below also start empty, so headings and rows agree.
        tv_joint_circles.setText(mContext.getResources().getString(R.string.joint_circles, 0));
        tv_add_circles.setText(mContext.getResources().getString(R.string.join_circles, 0));
        //给我加入的游戏圈
        rlv_joint_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listJointData = new ArrayList<>();
        //加入的游戏圈adapter
        circlesAdapter = new JoinCirclesAdapter(R.layout.adapter_joint_circles_item, listJointData, mContext, false);

        rlv_joint_view.setAdapter(circlesAdapter);

        //我加入的游戏圈
        rlv_add_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listAddData = new ArrayList<>();
        //加入的游戏圈adapter
        addCirclesAdapter = new JoinCirclesAdapter(R.layout.adapter_joint_circles_item, listAddData, mContext, true);
        rlv_add_view.setAdapter(addCirclesAdapter);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_joint_circles = (TextView) findViewById(R.id.tv_joint_circles);
        rlv_joint_view = (RecyclerView) findViewById(R.id.rlv_joint_view);
        tv_add_circles = (TextView) findViewById(R.id.tv_add_circles);
        rlv_add_view = (RecyclerView) findViewById(R.id.rlv_add_view);
        rl_all_item = (RelativeLayout) findViewById(R.id.rl_all_item);

        ll_back.setOnClickListener(this);
        rl_all_item.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false the tap is dropped with a toast. This check runs
        // before the switch, so the back row is gated as well.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_all_item:
                // Opens JointlyCircleActivity with no extras, so that screen builds its list on
                // its own.
                Intent intent = new Intent(mContext, JointlyCircleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
