package com.vellevel.simulator.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.fragment.CommunityFragment;
import com.vellevel.simulator.fragment.MineFragment;
import com.vellevel.simulator.fragment.MineFragmentOld;
import com.vellevel.simulator.fragment.PlayerFragment;
import com.vellevel.simulator.fragment.RankingListFragment;
import com.vellevel.simulator.fragment.VenueFragment;
import com.vellevel.simulator.fragment.homeui.DeviceFragment;
import com.vellevel.simulator.network.UpdateApkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen that holds the main tabs. Its fragments reach it through getInstance, e.g. to
 * scan a QR code. It also keeps the app's IM session for every screen: MineFragmentOld, added
 * without a view, signs in to IM and routes the IM and share messages of the bus, and the IM
 * unread count goes out on the bus as what=100574 with a Long. It also checks for a newer release on
 * start (UpdateApkUtils' update dialog) and downloads it when the version screen posts what=100361.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.tv_tab_device, R.id.tv_tab_ranking, R.id.tv_tab_community,
            R.id.tv_tab_player, R.id.tv_tab_me, R.id.tv_tab_venue};
    private static final int[] TAB_TEXTS = {R.string.fragment_tab_device, R.string.launch_ranking,
            R.string.fragment_tab_community, R.string.fragment_tab_player, R.string.fragment_tab_me, R.string.fragment_tab_venue};
    private static final int[] TAB_ON = {R.mipmap.tab_equipment_on, R.mipmap.tab_ranking_on,
            R.mipmap.tab_community_on, R.mipmap.tab_player_on, R.mipmap.tab_me_on, R.mipmap.tab_shop_on};
    private static final int[] TAB_OFF = {R.mipmap.tab_equipment_off, R.mipmap.tab_ranking_off,
            R.mipmap.tab_community_off, R.mipmap.tab_player_off, R.mipmap.tab_me_off, R.mipmap.tab_shop_off};
    private static final String IM_TAG = "im";

    private static MainActivity instance;
    private int qrCodeRequestCode = -1;
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    /** Shows the download progress that UpdateApkUtils posts as what=10012. */
    private final Handler updateHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10012) {
                UpdateApkUtils.getInstance().getUpdateProgress(msg.getData().getLong("current"), msg.getData().getLong("fileSize"));
            }
        }
    };

    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            AppConfig.ImMsgCount = totalUnreadCount;
            Message message = Message.obtain();
            message.what = 100574;
            message.obj = totalUnreadCount;
            EventBus.getDefault().post(message);
        }
    };

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        instance = this;
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(IM_TAG) == null) {
            manager.beginTransaction().add(new MineFragmentOld(), IM_TAG).commitNow();
        }
        // after a recreation the system brings the tabs back: they are reused, not stacked under new ones
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = manager.findFragmentByTag("tab" + i);
        }
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
    }

    @Override
    public void initData() {
        selectTab(0);
        UpdateApkUtils.getInstance().getUpdateVersionInfo(this, gson, updateHandler, 1);
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // the version screen asks for the download; only the main screen in use starts it
        if (msg.what == 100361 && instance == this) {
            UpdateApkUtils.getInstance().getUpdateVersionInfo(this, gson, updateHandler, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateApkUtils.getInstance().getPermsRequestCode(requestCode, grantResults);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (view.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.fl_main_content, tabs[index], "tab" + index);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                if (i == index) {
                    transaction.show(tabs[i]);
                } else {
                    transaction.hide(tabs[i]);
                }
            }
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setText(TAB_TEXTS[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? TAB_ON[i] : TAB_OFF[i], 0, 0);
            tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_91cb00 : R.color.color_77797e));
        }
        if (tabs[4] != null) {
            // The Mine page reloads its profile on resume only while it is the selected tab.
            ((MineFragment) tabs[4]).setCurrentIndex(index);
        }
        transaction.commitNow();
        currentTab = index;
        // The player page loads its tabs and its message count each time it is shown.
        if (tabs[index] instanceof PlayerFragment) {
            ((PlayerFragment) tabs[index]).refresPlayerData();
        }
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new DeviceFragment();
            case 1:
                return new RankingListFragment();
            case 2:
                return new CommunityFragment();
            case 3:
                return new PlayerFragment();
            case 4:
                return new MineFragment();
            default:
                return new VenueFragment();
        }
    }

    /**
     * Opens the scanner; its text comes back on the EventBus as Message what=100510 with the
     * text in obj.
     */
    public void startMainQrCodeActivity(int requestCode) {
        qrCodeRequestCode = requestCode;
        startActivityForResult(new Intent(this, QrCodeActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == qrCodeRequestCode && resultCode == RESULT_OK && data != null) {
            Message message = Message.obtain();
            message.what = 100510;
            message.obj = data.getStringExtra("SCAN_RESULT");
            EventBus.getDefault().post(message);
        }
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
