/*
 * Shows the game circles the user has joined in a vertical RecyclerView backed by
 * JoinCirclesAdapter, with a back button that closes the screen. initView binds the views and sets
 * mContext, and initData then uses them to build the list, so initView must run first.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.JoinCirclesAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class JointlyCircleActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    LinearLayout ll_back;
    TextView tv_title;
    RecyclerView rlv_jointly_view;
    private JoinCirclesAdapter jointlyAdapter;//加入的游戏圈适配器
    private List<String> listJointlyData;
    private Dialog          loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jointly_circle;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.jointly_circle);
        rlv_jointly_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts empty and nothing on this screen adds to it, so the RecyclerView shows
        // no rows until items are supplied.
        listJointlyData = new ArrayList<>();

        //加入的游戏圈adapter
        jointlyAdapter = new JoinCirclesAdapter(R.layout.adapter_joint_circles_item, listJointlyData, mContext, false);
        rlv_jointly_view.setAdapter(jointlyAdapter);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlv_jointly_view = (RecyclerView) findViewById(R.id.rlv_jointly_view);
        ll_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
