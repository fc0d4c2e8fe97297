/*
 * Shows the country calling codes from the asset file "countryCode.json" and returns the tapped
 * code to the screen that opened it. initView binds the views, sets mContext and reads pageType
 * from the launching Intent. initData then parses the asset with Gson and fills the list. A tap
 * finishes the screen with result code 10012 and a string extra named "countryCode".
 */
package com.vellevel.simulator.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.CountryCodeAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.commonvo.CountryCode;
import com.vellevel.simulator.model.commonvo.CountryData;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.ReadAssetsFileUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CountryCodeActivity extends BaseActivity {
    LinearLayout ll_back;
    TextView tv_title;
    RecyclerView rl_item_view;

    private List<CountryCode> country;
    private CountryCodeAdapter codeAdapter;
    private Context mContext;
    /**
     * Read from the "pageType" extra and 0 when that extra is absent; it only picks which class is
     * named on the result Intent.
     */
    private int pageType = 0;

    @Override
    public int getLayoutId() {

        return R.layout.activity_country_code;
    }

    @Override
    public void initData() {
        // This uses mContext, so it depends on initView having run first.
        String countryJson = ReadAssetsFileUtil.getJson(mContext, "countryCode.json");
        CountryData countryData = GsonUtil.parseJsonToBean(countryJson, CountryData.class);
        country = countryData.getCountry();
        rl_item_view.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new CountryCodeAdapter(R.layout.item_country_data_vew, country,mContext);
        rl_item_view.setAdapter(codeAdapter);
        codeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                if(pageType==1){
                    // The class named on a result Intent starts nothing; only its extras reach the
                    // caller through onActivityResult.
                    intent = new Intent(mContext, LoginPhoneActivity.class);
                }else if(pageType==2){
                    intent = new Intent(mContext, ForgetPasswordActivity.class);
                }else{
                    intent = new Intent(mContext, LoginSelectActivity.class);
                }
                // The code is turned into a string by concatenation, so 86 becomes "86", the form
                // AuthorizeLoginActivity compares against.
                intent.putExtra("countryCode", "" + country.get(position).getCode());
                // 10012 is the result code AuthorizeLoginActivity checks before reading the
                // "countryCode" extra.
                setResult(10012, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_item_view = (RecyclerView) findViewById(R.id.rl_item_view);
        ll_back.setOnClickListener(v -> finish());

        mContext = this;
        tv_title.setText(UIUtils.getString(R.string.country_code));
        pageType = getIntent().getIntExtra("pageType", 0);
    }
}
