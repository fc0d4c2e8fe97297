/*
 * Shows a read-only agent profile taken entirely from an AgentUserVO passed in the launching
 * intent under the key agentUserVO; no network request is made. initView finds the views, initData
 * reads the extra and fills them in, and the only interaction is the back button.
 */
package com.vellevel.simulator.activity.mine.sales;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.minevo.salesvo.AgentUserVO;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class AgentInfoActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title;
    private Dialog loadingDialog;



    private ImageView iv_usericon;
    private TextView tv_user_name, tv_contact_way, tv_sales_attribution,tv_reseller_level, tv_countries_regions;
    private TextView tv_sold_count, tv_inventory_count, tv_cargo_count;
    private AgentUserVO agentUserVO;



    /**
     * When the object is null, nothing is filled in. Text fields for the image, name, phone, sales
     * attribution and region are set only when the value is non-empty, so an empty value leaves
     * the layout's default text. Level, sold and total counts are always written.
     */
    private void initAgentInfo(AgentUserVO agentUserVO){
        if (agentUserVO != null){
            if(!TextUtils.isEmpty(agentUserVO.getHandImg())){
                GlideLoadUtils.getInstance().glideLoadFace(mContext,agentUserVO.getHandImg(),iv_usericon);
            }
            if(!TextUtils.isEmpty(agentUserVO.getAgentName())){
                tv_user_name.setText(agentUserVO.getAgentName());
            }
            if(!TextUtils.isEmpty(agentUserVO.getLinkPhone())){
                tv_contact_way.setText(agentUserVO.getLinkPhone());
            }
            if (!TextUtils.isEmpty(agentUserVO.getSellName())){
                tv_sales_attribution.setText(agentUserVO.getSellName());
            }
            if(!TextUtils.isEmpty(agentUserVO.getRegion())){
                tv_countries_regions.setText(agentUserVO.getRegion());
            }
            tv_reseller_level.setText(agentUserVO.getAgentLevel() + "");

            tv_sold_count.setText(agentUserVO.getSoldNum() + "");

            tv_cargo_count.setText(agentUserVO.getSumNum() + "");

            // Inventory is the total minus the sold count, floored at zero. For example, 10 total
            // and 4 sold shows 6, while 3 total and 5 sold shows 0.
            int num = agentUserVO.getSumNum() - agentUserVO.getSoldNum();
            if (num > 0){
                tv_inventory_count.setText(num+"");
            }else {
                tv_inventory_count.setText("0");
            }


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_info;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.agent_info));

        // If the extra is missing, the cast gives null and initAgentInfo leaves the views
        // untouched.
        agentUserVO = (AgentUserVO) getIntent().getSerializableExtra("agentUserVO");
        initAgentInfo(agentUserVO);

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_usericon = (ImageView) findViewById(R.id.iv_usericon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_contact_way = (TextView) findViewById(R.id.tv_contact_way);
        tv_sales_attribution = (TextView) findViewById(R.id.tv_sales_attribution);
        tv_reseller_level = (TextView) findViewById(R.id.tv_reseller_level);
        tv_countries_regions = (TextView) findViewById(R.id.tv_countries_regions);

        tv_sold_count = (TextView) findViewById(R.id.tv_sold_count);
        tv_inventory_count = (TextView) findViewById(R.id.tv_inventory_count);
        tv_cargo_count = (TextView) findViewById(R.id.tv_cargo_count);

        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回上一页
                finish();
                break;
            default:
                break;
        }
    }
}
