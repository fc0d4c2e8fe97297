/*
 * Shows a contacts screen with two tabs, attention and fans, drawn as a two-column grid of titles
 * above a frame that hosts one fragment per tab. initView reads the starting tab from the
 * "itemIndex" intent extra. initData then builds the titles, adds both fragments to the frame,
 * marks and shows the starting tab, and asks that fragment to load. Switching between fragments is
 * done by hiding and showing them rather than replacing them. A tab click marks the new title,
 * shows its fragment and posts an EventBus Message so the fragment for that tab can react.
 */
package com.vellevel.simulator.activity.uimessage;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.fragment.messageui.ContactsAttentionFragment;
import com.vellevel.simulator.fragment.messageui.ContactsBlacklistFragment;
import com.vellevel.simulator.fragment.messageui.ContactsFansFragment;
import com.vellevel.simulator.fragment.messageui.ContactsFriendFragment;
import com.vellevel.simulator.fragment.messageui.ContactsGroupChatFragment;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人
 */

public class MyContactsActivity extends BaseWhiteActivity implements View.OnClickListener {

    private Context mContext;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;

    /**
     * Selected tab position, used as the index into both tabTitleList and mFragmentList, which
     * share the order attention = 0, fans = 1; a value outside 0..1 makes those lookups throw.
     */
    private int itemIndex = 0;
    private ContactsAttentionFragment attentionFragment;
    private ContactsFansFragment fansFragment;
    private ContactsBlacklistFragment blacklistFragment;
    private ContactsGroupChatFragment groupChatFragment;
    private ContactsFriendFragment friendFragment;
    /**
     * Hosted fragments in tab order; replese() indexes this list by tab position, so each tab
     * title needs its fragment at the same index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager supportFragmentManager = getSupportFragmentManager();

    //选项卡适配器
    private PersoalHomePageTitleAdapter tabTitleAdapter;
    RecyclerView rlvTabTitleView;
    private List<ClassList> tabTitleList;
    FrameLayout mFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contacts;
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        rlvTabTitleView = (RecyclerView) findViewById(R.id.rlv_tabtitle_view);
        mFragment = (FrameLayout) findViewById(R.id.mframe);
        ll_back.setOnClickListener(this);
        // The caller chooses the starting tab with this extra; without it the attention tab (0)
        // opens.
        itemIndex = getIntent().getIntExtra("itemIndex", 0);
    }


    @Override
    public void initData() {
        //选项卡
        initTabTitle();
        //Fragment
        initFramgnet();
        // Runs only after initTabTitle and initFramgnet, because it reads tabTitleList and
        // replese() reads mFragmentList.
        tabTitleList.get(itemIndex).setCheckFlag(true);
        tabTitleAdapter.notifyDataSetChanged();
        replese(itemIndex);

        // Only the starting tab's fragment is asked to load here. Tabs opened later are told
        // through the EventBus message posted on tab click.
        if (0 == itemIndex) {
            attentionFragment.getRefreshData();
        } else if (1 == itemIndex) {
            fansFragment.getRefreshData();
        }
    }

    //初始化标题
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.attention), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.fans), false));
        // Two columns so both tab titles sit side by side in a single row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        rlvTabTitleView.setLayoutManager(mGridLayoutManager);
        rlvTabTitleView.setNestedScrollingEnabled(false);

        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemIndex = position;
                // Every flag is cleared before the chosen one is set, so exactly one title shows
                // as checked.
                for (int i = 0; i < tabTitleList.size(); i++) {
                    tabTitleList.get(i).setCheckFlag(false);
                }
                tabTitleList.get(itemIndex).setCheckFlag(true);
                tabTitleAdapter.notifyDataSetChanged();
                replese(itemIndex);
                //通知对应页面，消息号为 10201 + 选项卡位置
                Message message = new Message();
                // For example, tapping the fans tab at position 1 posts what = 10202.
                message.what = 10201 + position;
                EventBus.getDefault().post(message);
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }


    private void initFramgnet() {
        attentionFragment = new ContactsAttentionFragment(0);
        fansFragment = new ContactsFansFragment(1);
        mFragmentList.add(attentionFragment);
        mFragmentList.add(fansFragment);
        AddFragment();

    }

    /**
     * 一次性添加好Fragment
     */
    private void AddFragment() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Fragments the manager restored into this frame after the activity was recreated are
        // removed first, so they do not stack under the new instances added below.
        for (Fragment restored : supportFragmentManager.getFragments()) {
            if (restored.getId() == R.id.mframe) {
                transaction.remove(restored);
            }
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.mframe, mFragmentList.get(i));
        }
        transaction.commit();
    }

    /**
     * 使用show/hide来显示隐藏
     */
    private void replese(int index) {
        // One transaction hides every fragment and shows only the chosen one, so the fragments
        // keep their views and state between switches instead of being rebuilt.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.hide(mFragmentList.get(i));
        }
        transaction.show(mFragmentList.get(index)).commit();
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
