/*
 * Lets the user pick contacts across four tabs, each backed by its own fragment, and passes the
 * picked ContactsUserVo list to the callback from InterfacesManage before finishing. The tab strip
 * and the fragments share one index, itemIndex: a tab click shows the fragment at that position,
 * posts an EventBus Message and resets multiple choice. Each fragment reports picks and unpicks
 * through its AtfhSelectInfo callback into initInterface, which keeps listUserInfo and the count
 * on the right-hand button in step. initView must run before initData, because initData uses
 * mContext and the views that initView looks up.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.atfhui.AtfhAllUserFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhAttentionFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhFansFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhFriendFragment;
import com.vellevel.simulator.interfaces.AtfhSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtfhSearchActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title, tv_right_view;

    RecyclerView rlvTabTitleView;
    private List<ClassList> tabTitleList;
    private PersoalHomePageTitleAdapter tabTitleAdapter;
    /**
     * Selected tab position, 0 to 3. It picks both the fragment that is shown and the one whose
     * multiple choice settChoiceState may switch on.
     */
    private int itemIndex = 0;

    private AtfhFriendFragment friendFragment;
    private AtfhAttentionFragment attentionFragment;
    private AtfhFansFragment fansFragment;
    private AtfhAllUserFragment allUserFragment;

    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Obtained when the activity object is built and used for every fragment transaction below.
     */
    private FragmentManager supportFragmentManager = getSupportFragmentManager();
    FrameLayout mFragment;

    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Users picked in the current multiple-choice session. Created in initView and emptied on each
     * tab switch or mode change.
     */
    private List<ContactsUserVo> listUserInfo;
    /**
     * True while the shown fragment is in multiple-choice mode. Together with a non-empty
     * listUserInfo, it makes both the right-hand button and back deliver the selection.
     */
    private boolean isChoice = false;//判断能否进行完成操作

    private void AddFragment() {
        // All four fragments go into the same container in one transaction. replese later controls
        // which one is visible through hide and show, so tab switches here never remove or
        // recreate them.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.mframe, mFragmentList.get(i));
        }
        transaction.commit();
    }

    private void initFramgnet() {
        // Each constructor argument matches the fragment's tab position in tabTitleList. The order
        // of the adds below keeps mFragmentList indices equal to those positions, which replese
        // relies on.
        friendFragment = new AtfhFriendFragment(0);
        attentionFragment = new AtfhAttentionFragment(1);
        fansFragment = new AtfhFansFragment(2);
        allUserFragment = new AtfhAllUserFragment(3);

        mFragmentList.add(friendFragment);
        // Every fragment routes its pick and unpick events into initInterface, so listUserInfo
        // collects picks from whichever tab is shown.
        friendFragment.setSelectInfo(new AtfhSelectInfo() {
            @Override
            public void getListAtfhInfo(ContactsUserVo listInfo) {
                initInterface(listInfo);
            }
        });
        mFragmentList.add(attentionFragment);
        attentionFragment.setSelectInfo(new AtfhSelectInfo() {
            @Override
            public void getListAtfhInfo(ContactsUserVo listInfo) {
                initInterface(listInfo);
            }
        });
        mFragmentList.add(fansFragment);
        fansFragment.setSelectInfo(new AtfhSelectInfo() {
            @Override
            public void getListAtfhInfo(ContactsUserVo listInfo) {
                initInterface(listInfo);
            }
        });
        mFragmentList.add(allUserFragment);
        allUserFragment.setSelectInfo(new AtfhSelectInfo() {
            @Override
            public void getListAtfhInfo(ContactsUserVo listInfo) {
                initInterface(listInfo);
            }
        });
        AddFragment();
    }

    /**
     * 获取选择的用户信息
     */
    private void initInterface(ContactsUserVo vo) {
        // An unpicked user is removed by matching userNum, and only the first match goes. A user
        // not in the list leaves it unchanged, while a picked user is appended as given.
        if (!vo.isChoiceFlag()) {
            for (int i = 0; i < listUserInfo.size(); i++) {
                if (vo.getUserNum().equals(listUserInfo.get(i).getUserNum())) {
                    listUserInfo.remove(i);
                    break;
                }
            }
        } else {
            listUserInfo.add(vo);
        }
        // The label comes from the complete_num format resource with the current count. After two
        // picks and one unpick, for example, it is formatted with 1.
        tv_right_view.setText(mContext.getResources().getString(R.string.complete_num,listUserInfo.size()));
    }

    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.vellevel_friend), true));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.attention), false));
        tabTitleList.add(new ClassList(2, UIUtils.getString(R.string.fans), false));
        tabTitleList.add(new ClassList(3, UIUtils.getString(R.string.vellevel_user), false));

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rlvTabTitleView.setLayoutManager(manager);
        rlvTabTitleView.setNestedScrollingEnabled(false);

        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemIndex = position;

                // Exactly one tab title is flagged as checked, then the whole strip is redrawn.
                for (int i = 0; i < tabTitleList.size(); i++) {
                    tabTitleList.get(i).setCheckFlag(false);
                }
                tabTitleList.get(itemIndex).setCheckFlag(true);
                tabTitleAdapter.notifyDataSetChanged();

                replese(itemIndex);

                //通知子Fragment改变状态
                Message message = new Message();
                // The code is offset from the position, so tab 2 posts a Message with what 10213,
                // letting subscribers tell which tab became current.
                message.what = position + 10211;
                EventBus.getDefault().post(message);
                // Passing true leaves multiple choice off and drops any picks made on the previous
                // tab.
                settChoiceState(true);
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * Every fragment is hidden first, then only the one at index i is shown, and the transaction
     * is committed. The index must be within 0..3.
     */
    private void replese(int i) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int j = 0; j < mFragmentList.size(); j++) {
            transaction.hide(mFragmentList.get(j));
        }
        transaction.show(mFragmentList.get(i)).commit();
    }

    /**
     * The parameter means "off" when true. True clears isChoice and shows the multiple-choice
     * label. False sets isChoice and shows the count label, which reads zero because the list has
     * just been cleared.
     */
    private void settChoiceState(boolean unChoice) {
        friendFragment.settSelectState(false);
        attentionFragment.settSelectState(false);
        fansFragment.settSelectState(false);
        allUserFragment.settSelectState(false);
        listUserInfo.clear();
        if (unChoice) {
            isChoice = false;
            tv_right_view.setText(UIUtils.getString(R.string.multiple_choice));
        } else {
            isChoice = true;
            tv_right_view.setText(mContext.getResources().getString(R.string.complete_num,listUserInfo.size()));
        }
        //每次切换都将所有Fragment的多选关闭，并且动态的让其中一个显示多选
        if (itemIndex == 0) {
            friendFragment.settSelectState(isChoice);
        } else if (itemIndex == 1) {
            attentionFragment.settSelectState(isChoice);
        } else if (itemIndex == 2) {
            fansFragment.settSelectState(isChoice);
        } else if (itemIndex == 3) {
            allUserFragment.settSelectState(isChoice);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_atfh_search;
    }

    @Override
    public void initData() {
        initTabTitle();//初始化Tab主题以及事件监听
        initFramgnet();
        // itemIndex is still 0 here, so the first fragment is shown, matching the tab that
        // initTabTitle flagged as checked.
        replese(itemIndex);//默认主页显示
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        rlvTabTitleView = (RecyclerView) findViewById(R.id.rlv_tabtitle_view);
        mFragment = (FrameLayout) findViewById(R.id.mframe);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);

        tv_title.setText("@");
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.multiple_choice));//默认不选择
        listUserInfo = new ArrayList<>();//接收选中的用户列表
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back still delivers the picks when multiple choice is on and at least one user
                // is picked; otherwise it only closes.
                if (listUserInfo.size() > 0 && isChoice) {
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(listUserInfo);
                }
                finish();
                break;
            case R.id.tv_right_view:
                // With nothing to deliver, passing isChoice itself acts as a toggle. In choice
                // mode it passes true and turns choice off; outside it, it passes false and turns
                // choice on.
                if (listUserInfo.size() > 0 && isChoice) {
                    //有数据直接将数据返回回去
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(listUserInfo);
                    finish();
                } else {
                    //没有数值就切换多选状态
                    settChoiceState(isChoice);
                }
                break;
        }
    }
}
