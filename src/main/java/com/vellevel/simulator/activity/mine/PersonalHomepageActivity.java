/*
 * Shows a user's personal homepage. initView compares the intent's userId with the logged-in
 * user's id to pick the owner or visitor layout, and wires the collapsing app bar and the refresh
 * layout; initData then requests the profile. The reply arrives as an EventBus PersonalInfoEvent,
 * which sets the merchant flag and then calls initTabTitle, initViewPage and initUserInfo in that
 * order, because each one relies on state set by the step before it. Pull-to-refresh and load-more
 * gestures are posted on EventBus as Message objects whose what code includes the current tab
 * index. The follow button sends a request, and the DynamicAttentionEvent reply flips the follow
 * state and the fan count locally.
 */
package com.vellevel.simulator.activity.mine;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicAttentionEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.fragment.mineui.PersonalActivitiesFragment;
import com.vellevel.simulator.fragment.mineui.PersonalAnswersFragment;
import com.vellevel.simulator.fragment.mineui.PersonalArticleFragment;
import com.vellevel.simulator.fragment.mineui.PersonalConfigureFragment;
import com.vellevel.simulator.fragment.mineui.PersonalDynamicFragment;
import com.vellevel.simulator.fragment.mineui.PersonalVideoFragment;
import com.vellevel.simulator.gtble.gtutil.ScreenUtils;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.DynamicPublishRequest;
import com.vellevel.simulator.network.UserInfoRequest;
import com.vellevel.simulator.utils.GlideLoadUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PersonalHomepageActivity extends BaseActivity {

    // 分享 编辑 关注
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_share0)
    ImageView iv_share0;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.person_ed)
    TextView person_ed;

    /* 顶层背景 */
    @BindView(R.id.personal_img)
    ImageView personal_img;

    /* 顶层个人 */
    @BindView(R.id.tv_sex_flag)
    TextView tv_sex_flag;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rlv_tabtitle_view)
    RecyclerView rlvTabTitleView;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout rl_top_title_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.rl_look_view)
    RelativeLayout rl_look_view;

    /* 个人图标 */
    @BindView(R.id.personal_imgs)
    ImageView personal_imgs;
    @BindView(R.id.tv_user_name1)
    TextView tv_user_name1;

    // 底部编辑布局
    @BindView(R.id.ll_edit_view)
    LinearLayout ll_edit_view;
    @BindView(R.id.rl_no_edit_view)
    RelativeLayout rl_no_edit_view;
    @BindView(R.id.tv_check_flag)
    TextView tv_check_flag;
    @BindView(R.id.ll_info_details)
    LinearLayout ll_info_details;
    @BindView(R.id.ll_item_practice)
    LinearLayout ll_item_practice;
    @BindView(R.id.ll_item_shop)
    LinearLayout ll_item_shop;
    @BindView(R.id.view_pager_dynamic)
    ViewPager viewPager;

    /* 关注人数 */
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;

    /* 四个选项 */
    @BindView(R.id.tv_in_wall)
    TextView tv_in_wall;
    @BindView(R.id.tv_practice_log)
    TextView tv_practice_log;
    @BindView(R.id.tv_my_circles)
    TextView tv_my_circles;
    @BindView(R.id.tv_round_count)
    TextView tv_round_count;
    @BindView(R.id.tv_add_circles_count)
    TextView tv_add_circles_count;
    @BindView(R.id.tv_has_perfect)
    TextView tv_has_perfect;

    /* 底部进入资料 */
    @BindView(R.id.riv_img0)
    ImageView riv_img0;
    @BindView(R.id.iv_img_tag0)
    ImageView iv_img_tag0;
    @BindView(R.id.riv_img1)
    ImageView riv_img1;
    @BindView(R.id.iv_img_tag1)
    ImageView iv_img_tag1;
    @BindView(R.id.riv_img2)
    ImageView riv_img2;
    @BindView(R.id.iv_img_tag2)
    ImageView iv_img_tag2;

    @BindView(R.id.tv_info_0)
    TextView tv_info_0;
    @BindView(R.id.tv_info_1)
    TextView tv_info_1;
    @BindView(R.id.tv_info_2)
    TextView tv_info_2;
    @BindView(R.id.tv_info_3)
    TextView tv_info_3;
    @BindView(R.id.tv_info_4)
    TextView tv_info_4;
    @BindView(R.id.tv_info_5)
    TextView tv_info_5;
    @BindView(R.id.tv_info_6)
    TextView tv_info_6;
    @BindView(R.id.tv_info_7)
    TextView tv_info_7;
    @BindView(R.id.tv_info_8)
    TextView tv_info_8;
    @BindView(R.id.tv_info_9)
    TextView tv_info_9;
    @BindView(R.id.tv_info_10)
    TextView tv_info_10;
    @BindView(R.id.tv_info_11)
    TextView tv_info_11;
    @BindView(R.id.tv_info_12)
    TextView tv_info_12;

    /**
     * Read from the "userId" intent extra, or 0 when the extra is absent; sent with the profile
     * request and given to every tab fragment.
     */
    private int userId;
    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Stays null until a PersonalInfoEvent with code 200 arrives, which is why the click handlers
     * check it first; a UserInfoEvent with code 200 replaces it again.
     */
    private LoginUserVo personalInfo;

    private PersoalHomePageTitleAdapter tabTitleAdapter;
    private List<ClassList> tabTitleList;
    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Pixel height given to the ViewPager; computed in initViewPage from the screen size.
     */
    private int viewPageHeight;
    /**
     * Current tab position, shared by tab clicks, the page-selection listener and the refresh and
     * load-more message codes; it stays within 0..4 because every update is checked against the
     * list sizes.
     */
    private int viewPageIndex = 0;
    private boolean isOneself = false;
    /**
     * App-bar offset threshold in pixels: the compact top title bar shows once the offset is at or
     * below this negative value. initViewPage sets it from the screen height, and the details
     * toggle in onClick changes it again.
     */
    private int verticalHeight = -1000;
    private ClipboardManager cmCopy;

    /**
     * 获取完善度数
     *
     * @return
     */
    private int getHasPerfect() {
        // Counts 14 profile fields, 7 basic and 7 hobby fields, adding one for each non-empty
        // field; personalInfo must be non-null, which holds because initUserInfo is the only
        // caller.
        int hasPerfect = 0;
        if (!TextUtils.isEmpty(personalInfo.getHandImg())) {
            hasPerfect = hasPerfect + 1;
        }
        if (!TextUtils.isEmpty(personalInfo.getNickname())) {
            hasPerfect = hasPerfect + 1;
        }
        if (!TextUtils.isEmpty(personalInfo.getSex())) {
            hasPerfect = hasPerfect + 1;
        }

        if (!TextUtils.isEmpty(personalInfo.getBirthday())) {
            hasPerfect = hasPerfect + 1;
        }
        if (!TextUtils.isEmpty(personalInfo.getCity())) {
            hasPerfect = hasPerfect + 1;
        }
        if (!TextUtils.isEmpty(personalInfo.getProfessional())) {
            hasPerfect = hasPerfect + 1;
        }
        if (!TextUtils.isEmpty(personalInfo.getSignature())) {
            hasPerfect = hasPerfect + 1;
        }
        // With no hobby object only the 7 basic fields can count, so the score is at most 7 × 7 =
        // 49.
        if (personalInfo.getCustomHobbyVO() != null) {
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getEquipment())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getGame())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getGrade())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getRealRacing())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getRacecar())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getSteamId())) {
                hasPerfect = hasPerfect + 1;
            }
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getTimeQuantum())) {
                hasPerfect = hasPerfect + 1;
            }
        }// 14

        // All 14 fields map to 100, and anything less maps to count × 7. For example, 13 fields
        // give 91 and 0 fields give 0, so scores jump from 91 straight to 100.
        if (hasPerfect == 14) {
            hasPerfect = 100;
        } else {
            hasPerfect = (int) (hasPerfect * 7.00);
        }
        return hasPerfect;
    }

    /**
     * Called once from initView; installs the header and footer, enables both gestures and
     * attaches the two listeners.
     */
    private void initRefreshFind() {
        refreshFind.Q(new ClassicsHeader(mContext));
        refreshFind.O(new RefreshsFooter(mContext));
        setRefreshFlag(true);
        setLoadMoreFlag(true);
        refreshFind.N(new com.scwang.smartrefresh.layout.d.c_2() {
            @Override
            public void g(j refreshlayout) {
                Message message = new Message();
                // The code is the string "3888" followed by the tab index, parsed as an int. For
                // example, tab 2 gives "38882", which is 38882, so each tab gets its own refresh
                // code.
                message.what = Integer.valueOf("3888" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshFind.u(2000);
            }
        });
        refreshFind.M(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void d(j refreshlayout) {
                Message message = new Message();
                // Load-more uses the prefix "3889" instead, so tab 2 gives 38892, which keeps it
                // apart from that tab's refresh code.
                message.what = Integer.valueOf("3889" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshlayout.d(2000);
            }
        });
    }

    /**
     * Builds the five tab titles with ids 0..4. It reads isMerchantFlag, so the flag must be set
     * first, as notifyPersonalInfoEvent does.
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        ClassList vo0 = new ClassList(0, "动态", false);
        tabTitleList.add(vo0);
        ClassList vo1 = new ClassList(1, "视频", false);
        tabTitleList.add(vo1);
        ClassList vo2 = new ClassList(2, "问答", false);
        tabTitleList.add(vo2);
        ClassList vo3 = new ClassList(3, "配置", false);
        tabTitleList.add(vo3);
        // 商家没有文章,但是有活动
        if (isOneself && isMerchantFlag) {
            ClassList vo4 = new ClassList(4, "活动", false);
            tabTitleList.add(vo4);
        } else {
            ClassList vo4 = new ClassList(4, "文章", false);
            tabTitleList.add(vo4);
        }
        // Five grid columns match the five titles, so they all sit in one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        rlvTabTitleView.setLayoutManager(manager);
        rlvTabTitleView.setHasFixedSize(true);
        rlvTabTitleView.setNestedScrollingEnabled(false);
        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.j() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // fragmentList is created in initViewPage, which runs right after this method.
                // Changing the page here fires onPageSelected, and that listener updates the
                // highlighted title.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * 显示用户信息
     */
    private void initUserInfo() {
        // When there is no avatar URL, the two image views keep whatever they already showed.
        if (!TextUtils.isEmpty(personalInfo.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, personalInfo.getHandImg(), personal_img);
            GlideLoadUtils.getInstance().glideLoad(mContext, personalInfo.getHandImg(), personal_imgs);
        }

        // 关注人数
        tv_attention_count.setText(personalInfo.getFolloweeNum() + "");
        tv_fans_count.setText(personalInfo.getFansNum() + "");

        // tv_info_0 is hidden, so the text set on it below is never seen.
        tv_info_0.setVisibility(View.GONE);

        // The labelled hobby lines are filled only when the hobby object exists; otherwise the
        // info views keep their layout text.
        if (personalInfo.getCustomHobbyVO() != null) {
            tv_info_0.setText("游戏偏好（匹配度80%）");
            tv_info_1.setText(UIUtils.getString(R.string.steam_accounts) + personalInfo.getCustomHobbyVO().getSteamId());
            tv_info_2.setText(UIUtils.getString(R.string.game_colon) + personalInfo.getCustomHobbyVO().getGame());
            tv_info_3.setText(UIUtils.getString(R.string.motorcycle_type_colon) + personalInfo.getCustomHobbyVO().getRacecar());
            tv_info_4.setText(UIUtils.getString(R.string.time_quantum_colon) + personalInfo.getCustomHobbyVO().getTimeQuantum());
            tv_info_5.setText(UIUtils.getString(R.string.equipment_colon) + personalInfo.getCustomHobbyVO().getEquipment());
            tv_info_6.setText(UIUtils.getString(R.string.optimum_colon) + personalInfo.getCustomHobbyVO().getGrade());
        }

        // 用户名称
        tv_user_name.setText(personalInfo.getNickname());
        tv_user_name1.setText(personalInfo.getNickname());
        // 个签
        if (!TextUtils.isEmpty(personalInfo.getSignature())) {
            tv_signature.setText(personalInfo.getSignature());
        }
        // 个人性别
        if (!TextUtils.isEmpty(personalInfo.getSex())) {
            if (personalInfo.getSex().equals("0")) { //男
                tv_sex_flag.setText(R.string.man);
            } else if (personalInfo.getSex().equals("1")) { //女
                tv_sex_flag.setText(R.string.girl);
            } else {
                tv_sex_flag.setText(R.string.unknown); //未知
            }
        }
        // 城市
        if (!TextUtils.isEmpty(personalInfo.getCity())) {
            tv_city.setText(personalInfo.getCity());
        }

        // 进圈记录  练习记录  我的圈子 来一圈
        tv_in_wall.setText(mContext.getResources().getString(R.string.record_in_wall, 0));
        tv_practice_log.setText(mContext.getResources().getString(R.string.practice_log, 0));
        tv_my_circles.setText(mContext.getResources().getString(R.string.my_circles, 0));
        tv_round_count.setText(mContext.getResources().getString(R.string.come_round, 0));
        //  增加圈子 统计圈子
        tv_add_circles_count.setText(mContext.getResources().getString(R.string.add_circles_count, 0));
        tv_has_perfect.setText(mContext.getResources().getString(R.string.has_perfect) + getHasPerfect() + "%");
        // 关注
        if (personalInfo.getHasAttention() == 1) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attentions));
        } else {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attention));
        }
    }

    /**
     * viewPage 设置
     */
    private void initViewPage() {
        LogUtils.e(ScreenUtils.getScreenHeight() + "       " + ScreenUtils.getScreenWidth());
        // A height of exactly 1920 px takes the -1020 threshold here but the 120/375 branch below,
        // because one test uses >= and the other uses <=.
        if (ScreenUtils.getScreenHeight() >= 1920) {
            verticalHeight = -1020;
        } else {
            verticalHeight = -660;
        }
        if (ScreenUtils.getScreenHeight() <= 1920) {
            // Subtracts a width-scaled margin from the screen height. For a 1080×1920 screen: 1080
            // × 120 / 375 = 345 with integer division, so the pager is 1575 px tall. For
            // 1440×2560: 2560 − 230 = 2330.
            viewPageHeight = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 120 / 375);
        } else {
            viewPageHeight = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 60 / 375);
        }
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPageHeight));
        fragmentList = new ArrayList<>();

        // Marks the starting tab as checked before the adapter redraws, so a title is highlighted
        // before any page event fires.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();

        // 动态 视频 问答 配置 文章
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) { // 动态
                fragmentList.add(new PersonalDynamicFragment(i, userId, isOneself));
            } else if (i == 1) { // 视频
                fragmentList.add(new PersonalVideoFragment(i, userId, isOneself));
            } else if (i == 2) { // 问答
                fragmentList.add(new PersonalAnswersFragment(i, userId, isOneself));
            } else if (i == 3) { // 配置
                fragmentList.add(new PersonalConfigureFragment(i, userId, isOneself));
            } else if (i == 4) { // 文章 商家是活动
                // 商家没有文章,但是有活动
                if (isOneself && isMerchantFlag) {
                    fragmentList.add(new PersonalActivitiesFragment(i, userId, isOneself)); // 活动
                } else {
                    fragmentList.add(new PersonalArticleFragment(i, userId, isOneself)); // 文章
                }
            }
        }
        // 设置View到ViewPager为适配器
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.i() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 页面滚动事件
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep viewPageIndex in step, so later refresh codes target the visible
                // tab.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     * 选择标题  显示对应的 viewPage 下标
     */
    private void selectViewPageTitle() {
        // Clears every checked flag and then sets only the current one, so exactly one title is
        // highlighted. It also re-enables both gestures and scrolls the title list to the tab.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            setRefreshFlag(true);
            setLoadMoreFlag(true);

            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    public void initView() {
        mContext = this;
        // The loading dialog is shown by the network actions and dismissed in the event handlers.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        userId = getIntent().getIntExtra("userId", 0);
        // Compares the logged-in id, parsed to an int, with the viewed userId. A match shows the
        // edit controls; otherwise the follow bar and the "more" toggle appear.
        if (Integer.valueOf(UserConfig.getUserId()) == userId) { // 是本人
            isOneself = true;
            person_ed.setVisibility(View.VISIBLE);
            ll_edit_view.setVisibility(View.VISIBLE);
            rl_no_edit_view.setVisibility(View.GONE);
            tv_check_flag.setVisibility(View.GONE);

            // Both branches start with the practice item. notifyPersonalInfoEvent swaps it for the
            // shop item when the profile is a merchant's.
            ll_item_practice.setVisibility(View.VISIBLE);
            ll_item_shop.setVisibility(View.GONE);
        } else { // 不是本人
            isOneself = false;
            rl_no_edit_view.setVisibility(View.VISIBLE);
            ll_edit_view.setVisibility(View.GONE);
            tv_check_flag.setVisibility(View.VISIBLE);

            ll_item_practice.setVisibility(View.VISIBLE);
            ll_item_shop.setVisibility(View.GONE);
        }
        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
        // With verticalHeight at -1020, an offset of -1100 shows the top title bar and -900 hides
        // it.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset <= verticalHeight) {
                    rl_top_title_view.setVisibility(View.VISIBLE);
                } else {
                    rl_top_title_view.setVisibility(View.GONE);
                }
            }
        });
        initRefreshFind();
    }

    @Override
    public void initData() {
        // Without a network connection no request is sent, so no PersonalInfoEvent arrives and the
        // tabs are never built.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
            UserInfoRequest.getPersonalInfo(UserConfig.getToken(), userId); // token userId
        }
    }

    /**
     * The ids listed in the annotation are bound to this handler; the switch matches them by their
     * R.id names, and any other id reaches the empty default case.
     */
    @OnClick({2131297222, 2131296970, 2131296895, 2131297221, 2131297714, 2131296746, 2131296985, 2131296987,
            2131296982, 2131296981, 2131297743})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_homepage_back:
            case R.id.personal_back: // 返回
                finish();
                break;
            case R.id.person_ed: // 编辑
                // Editing opens only for the page owner, and only once the profile has loaded; the
                // whole profile object is passed in the intent.
                if (isOneself && personalInfo != null) {
                    Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                    intent.putExtra("loginUserVO", personalInfo);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_check_flag: // 查看
                // Expanding the details makes the header taller, so the title-bar threshold moves
                // deeper: -1440 or -945. Collapsing sets it to -1000 or -650, which are not the
                // -1020 and -660 that initViewPage uses.
                if (ll_info_details.getVisibility() == View.GONE) {
                    ll_info_details.setVisibility(View.VISIBLE);
                    tv_check_flag.setText(UIUtils.getString(R.string.pack_up));
                    if (ScreenUtils.getScreenHeight() >= 1920) {
                        verticalHeight = -1440;
                    } else {
                        verticalHeight = -945;
                    }
                } else {
                    ll_info_details.setVisibility(View.GONE);
                    tv_check_flag.setText(UIUtils.getString(R.string.more));
                    if (ScreenUtils.getScreenHeight() >= 1920) {
                        verticalHeight = -1000;
                    } else {
                        verticalHeight = -650;
                    }
                }
                break;
            case R.id.iv_attention: // 关注
                if (personalInfo != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
                    // Sends the current follow state with the target's customId. The icon and fan
                    // count change only when DynamicAttentionEvent reports success.
                    DynamicPublishRequest.getDynamicAttention(personalInfo.getCustomId(), personalInfo.getHasAttention());
                }
                break;
            case R.id.tv_copy_account:
                if (personalInfo != null && personalInfo.getCustomHobbyVO() != null) {
                    // Copies the Steam id as text, joined with an empty string, and then shows a
                    // toast.
                    cmCopy.setText(personalInfo.getCustomHobbyVO().getSteamId() + "");
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否开启加载更多
     *
     * @param flag
     */
    public void setLoadMoreFlag(boolean flag) {
        // Does nothing while refreshFind is null; otherwise passes the flag to the refresh layout.
        if (refreshFind != null) {
            refreshFind.I(flag);
        }
    }

    /**
     * 设置是否开启刷新
     *
     * @param flag
     */
    public void setRefreshFlag(boolean flag) {
        // Same null guard as setLoadMoreFlag; selectViewPageTitle and initRefreshFind call both
        // methods together.
        if (refreshFind != null) {
            refreshFind.K(flag);
        }
    }

    /**
     * 获取用户信息返回
     *
     * @param getPersonalInfo
     */
    @Subscribe
    public void notifyPersonalInfoEvent(PersonalInfoEvent getPersonalInfo) {
        // Only code 200 builds the page. The result is serialized and parsed again with Gson to
        // get a typed LoginUserVo.
        if (getPersonalInfo.getCode() == 200) {
            personalInfo = gson.fromJson(gson.toJson(getPersonalInfo.getResult()), LoginUserVo.class);
            if (personalInfo != null) {
                // A userType of "2" marks a merchant. This flag must be set before initTabTitle
                // and initViewPage run, because both choose the fifth tab from it.
                if (personalInfo.getUserType().equals("2")) { // 商家
                    isMerchantFlag = true;
                } else { // 用户
                    isMerchantFlag = false;
                }
                if (isMerchantFlag) { // 商家
                    ll_item_practice.setVisibility(View.GONE);
                    ll_item_shop.setVisibility(View.VISIBLE);
                    // Merchants show the shop item and the first image tag; for other users the
                    // tag is made INVISIBLE, so it still takes up its space in the layout.
                    iv_img_tag0.setVisibility(View.VISIBLE);
                } else { // 用户
                    ll_item_practice.setVisibility(View.VISIBLE);
                    ll_item_shop.setVisibility(View.GONE);
                    iv_img_tag0.setVisibility(View.INVISIBLE);
                }
                iv_img_tag1.setVisibility(View.VISIBLE);
                iv_img_tag2.setVisibility(View.VISIBLE);

                // Order matters: initViewPage reads tabTitleList and tabTitleAdapter, which
                // initTabTitle creates.
                initTabTitle(); // 用户的标题
                initViewPage();
                initUserInfo();
            }
        } else if (getPersonalInfo.getCode() == 500) {
            // A code of 500 shows the server's message and 404 shows the network-error text; any
            // other non-200 code shows nothing.
            UIUtils.showToastCenter(mContext, getPersonalInfo.getMessage());
        } else if (getPersonalInfo.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }
        // Runs for every code, so the dialog shown by initData is always closed.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Starts false and is set only by notifyPersonalInfoEvent.
     */
    private boolean isMerchantFlag = false;

    /**
     * 获取用户信息返回
     *
     * @param userInfo
     */
    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent userInfo) {
        // Refreshes only the header views through initUserInfo; the tabs and pages stay as they
        // were. Any non-200 code is ignored.
        if (userInfo.getCode() == 200) {
            personalInfo = gson.fromJson(gson.toJson(userInfo.getResult()), LoginUserVo.class);
            initUserInfo();
        }
    }

    /**
     * 关注返回
     *
     * @param attentionEvent
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(DynamicAttentionEvent attentionEvent) {
        // The dialog is closed first, whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        if (attentionEvent.getCode() == 200) { // 关注成功
            if (personalInfo != null) {
                int fansNum = personalInfo.getFansNum();
                // Toggles the local state to match the request that was sent. For example, a
                // followed user with 10 fans becomes unfollowed with 9, and the icon and toast
                // change to match.
                if (personalInfo.getHasAttention() == 1) { // 当前关注
                    fansNum = fansNum - 1;
                    personalInfo.setHasAttention(0);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                    iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attention));
                } else {
                    fansNum = fansNum + 1;
                    personalInfo.setHasAttention(1);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                    iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attentions));
                }
                personalInfo.setFansNum(fansNum);
                tv_fans_count.setText(personalInfo.getFansNum() + "");
                // Returning here means the server message at the end is shown only for a non-200
                // code or a missing profile.
                return;
            }
        }
        UIUtils.showToastCenter(mContext, attentionEvent.getMessage());
    }


}
