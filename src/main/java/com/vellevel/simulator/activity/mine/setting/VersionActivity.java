/*
 * About screen that shows the installed version, links to license and privacy pages, and has rows
 * to rate the app, view release notes and update. initView binds the title, version text and link
 * views; initData then fills them and calls versionView, which binds the other rows and requests
 * release notes through CommonRequest. The notes come back as a VersionDetailEvent to
 * notifyVersionDetailEvent, which stores detailVO and splits the text into listVersion line by
 * line. The rows pass detailVO, versionName, the lower-case device brand and isupdateFlag to the
 * VersionPageUtils singleton.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.adapter.uimine.VersionDetailsAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.VersionDetailEvent;
import com.vellevel.simulator.model.commonvo.VersionDetailVO;
import com.vellevel.simulator.network.VersionPageUtils;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VersionActivity extends BaseWhiteActivity implements View.OnClickListener {
    LinearLayout ll_back;
    private Context mContext;
    TextView tv_title, tv_version_code, login_statement_tv, login_privacy;
    /**
     * Release-note lines, cleared and refilled on each successful VersionDetailEvent that carries
     * content.
     */
    private List<String> listVersion;
    private String versionName;
    private VersionDetailsAdapter detailsAdapter;
    /**
     * Last parsed release details; it is null until an event with code 200 arrives and is passed
     * as is to verionInfo.
     */
    private VersionDetailVO detailVO;
    /**
     * Passed to updateApkVersion; nothing in this class changes it from false.
     */
    private boolean isupdateFlag = false;
    private RelativeLayout rl_go_rate, rl_version_info, rl_update_version;
    private ImageView iv_update_flag;
    // Views of the earlier form of this screen, set only by VersionActivity_ViewBinding.
    TextView tv_version_time;
    RecyclerView version_rcv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }


    @Override
    public void initData() {
        tv_title.setText(getString(R.string.about_vellevel));
        versionName = UIUtils.getVersionName(mContext);
        listVersion = new ArrayList<>();
        // Built from a plain text prefix rather than a string resource, so it stays the same in
        // every language.
        tv_version_code.setText("Version " + versionName);
        versionView();
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_version_code = findViewById(R.id.tv_version_code);
        login_statement_tv = findViewById(R.id.login_statement_tv);
        login_privacy = findViewById(R.id.login_privacy);
        login_statement_tv.setOnClickListener(this);
        login_privacy.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }


    /**
     * Builds the adapter over listVersion with the version_details_item layout.
     */
    private void initAdapter() {
        detailsAdapter = new VersionDetailsAdapter(R.layout.version_details_item, listVersion, mContext);
        detailsAdapter.notifyDataSetChanged();
    }


    /**
     * Empty until versionView ends; the rate row reads it only when tapped, by which time it holds
     * the lower-case brand.
     */
    private String deviceBrand = "";

    private void versionView() {
        rl_go_rate = findViewById(R.id.rl_go_rate);
        rl_version_info = findViewById(R.id.rl_version_info);
        rl_update_version = findViewById(R.id.rl_update_version);
        iv_update_flag = findViewById(R.id.iv_update_flag);
        if (AppConfig.updateApKFlag == 1) {
            iv_update_flag.setVisibility(View.VISIBLE);
        } else {
            iv_update_flag.setVisibility(View.INVISIBLE);
        }
        rl_go_rate.setOnClickListener(view -> {
            VersionPageUtils.getInstance().goRate(deviceBrand);
        });

        rl_version_info.setOnClickListener(view -> {
            VersionPageUtils.getInstance().verionInfo(detailVO, versionName);

        });
        rl_update_version.setOnClickListener(view -> {
            VersionPageUtils.getInstance().updateApkVersion(isupdateFlag);
        });

        // The singleton gets the context before any request is made, so its row actions can use
        // it.
        VersionPageUtils.getInstance().setmContext(mContext);
        // When an update is flagged and a latest version is known, notes for that version are
        // requested; otherwise notes for the installed one. Example: a flag of 1 with
        // lastedVersion "2.0" requests "2.0", and a flag of 0 requests versionName.
        if (AppConfig.updateApKFlag == 1 && !TextUtils.isEmpty(AppConfig.lastedVersion)) {
            CommonRequest.getVersionByNumDetails(AppConfig.lastedVersion);
        } else {
            CommonRequest.getVersionByNumDetails(versionName);
        }
        // The brand is lower-cased before goRate receives it.
        deviceBrand = getDeviceBrand().toLowerCase();
    }

    public static String getDeviceBrand() {
        // Returns the brand string from the platform build info.
        return android.os.Build.BRAND;
    }


    @Subscribe
    public void notifyVersionDetailEvent(VersionDetailEvent versionDetailEvent) {
        if (versionDetailEvent.getCode() == 200) {

            // The result is written back to JSON and parsed again, which turns the generic payload
            // into a VersionDetailVO.
            detailVO = gson.fromJson(gson.toJson(versionDetailEvent.getResult()), VersionDetailVO.class);

            // The list is replaced only when the Chinese content is non-empty; the language flag
            // then picks which content to split.
            if (detailVO != null && !TextUtils.isEmpty(detailVO.getVersionContent())) {
                listVersion.clear();
                String[] strVersionDetial;
                if (!UserConfig.getLanguageFlag().equals("zh")) {
                    strVersionDetial = detailVO.getVersionContentEnglish().split("\n");
                } else {
                    strVersionDetial = detailVO.getVersionContent().split("\n");
                }
                // Example: the content "Fix A\nAdd B" gives two entries, "Fix A" and "Add B".
                for (int i = 0; i < strVersionDetial.length; i++) {
                    listVersion.add(strVersionDetial[i]);
                }

            }
        } else {
            UIUtils.showToastCenter(mContext, versionDetailEvent.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Both link rows open LoginStatementActivity with a title and a file name, and the
        // language flag picks the file name.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.login_statement_tv:
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent);
                break;
            case R.id.login_privacy:
                // Reuses the intent variable declared in the case above, since all cases of a
                // switch share one scope.
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent);
                break;
        }

    }

}
