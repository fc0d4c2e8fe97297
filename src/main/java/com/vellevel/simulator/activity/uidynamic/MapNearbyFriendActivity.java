package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;

/**
 * Map of the friends nearby, opened from the all-friends row of the same-city page. The views
 * come from the ViewBinding; the back row closes the screen. Nothing in the app serves nearby
 * friends yet, so the right icon only says so.
 */
public class MapNearbyFriendActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_nearby_friend;
    }

    @Override
    public void initView() {
        // The toast in onClick needs mContext. BaseActivity runs initView before the screen can
        // take clicks.
        mContext = this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.iv_right_view:
                // This only shows a centred notice. The right icon opens no other screen.
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                break;
        }
    }
}
