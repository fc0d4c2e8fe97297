/*
 * Lets the user pick one of three visibility options and reports the pick over EventBus. The
 * starting option comes from the "visibleState" intent extra. Each row click stores 1, 2 or 3 in
 * visibleState and redraws the check marks through initSelectState. The right-hand text button
 * posts a Message carrying the current value and then closes the screen, while back closes without
 * posting. initData uses views that are looked up in initView, so it relies on initView having run
 * first.
 */
package com.vellevel.simulator.activity.uidynamic;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class DynamicVisualRangeActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    RelativeLayout rl_state_item1;
    ImageView iv_select_state1;
    RelativeLayout rl_state_item2;
    ImageView iv_select_state2;
    RelativeLayout rl_state_item3;
    ImageView iv_select_state3;

    private Dialog loadingDialog;
    private Context mContext;
    /**
     * Holds the selected option, 1 to 3. Both the check marks and the posted result are taken from
     * this one field.
     */
    private int visibleState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_visual_range;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.visual_range);
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.set_pwd_finish));
        // An intent without the extra starts on option 1.
        visibleState = getIntent().getIntExtra("visibleState", 1);
        initSelectState();
    }


    /**
     * Hides all three marks first, then shows only the one that matches visibleState. A value
     * outside 1 to 3, e.g. 0 from a caller, leaves every mark hidden, yet that value is still
     * posted unchanged.
     */
    public void initSelectState() {
        iv_select_state1.setVisibility(View.GONE);
        iv_select_state2.setVisibility(View.GONE);
        iv_select_state3.setVisibility(View.GONE);
        if (visibleState == 1) {
            iv_select_state1.setVisibility(View.VISIBLE);
        } else if (visibleState == 2) {
            iv_select_state2.setVisibility(View.VISIBLE);
        } else if (visibleState == 3) {
            iv_select_state3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        mContext = this;
        /*-------------初始化等待条---------------*/
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        rl_state_item1 = findViewById(R.id.rl_state_item1);
        iv_select_state1 = findViewById(R.id.iv_select_state1);
        rl_state_item2 = findViewById(R.id.rl_state_item2);
        iv_select_state2 = findViewById(R.id.iv_select_state2);
        rl_state_item3 = findViewById(R.id.rl_state_item3);
        iv_select_state3 = findViewById(R.id.iv_select_state3);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        rl_state_item1.setOnClickListener(this);
        rl_state_item2.setOnClickListener(this);
        rl_state_item3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click passes through UIUtils.isFastClick first. When it returns false, a toast is
        // shown and the click is dropped, so no case below runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // The selection travels in the Message's data bundle under "visibleState", with
                // what set to 100523. The post happens before finish.
                Message message = new Message();
                message.what = 100523;
                Bundle bundle = new Bundle();
                bundle.putInt("visibleState", visibleState);
                message.setData(bundle);
                EventBus.getDefault().post(message);
                finish();
                break;
            case R.id.rl_state_item1:
                // Row clicks only change the local choice and redraw the marks. Nothing is posted
                // until the finish button is pressed.
                visibleState = 1;
                initSelectState();
                break;

            case R.id.rl_state_item2:
                visibleState = 2;
                initSelectState();
                break;

            case R.id.rl_state_item3:
                visibleState = 3;
                initSelectState();
                break;

            default:
                break;
        }
    }
}
