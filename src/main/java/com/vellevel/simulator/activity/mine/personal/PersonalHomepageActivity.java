/*
 * Shows one user's profile page and adapts it to whether that user is the logged-in one, which
 * decides between edit and visitor controls and a follow and chat bar. The screen gets its data
 * from two network requests fired in initData. The replies come back as EventBus events: the
 * profile reply fills the header and builds the tab strip and the ViewPager of fragments, and the
 * count reply builds the horizontal strip of photos, activities and grade. personalInfo,
 * isOneself, userId and viewPageIndex are shared by the handlers, click code and listeners.
 * viewPageIndex keeps the tab strip, the pager and the refresh messages pointing at the same page.
 */
package com.vellevel.simulator.activity.mine.personal;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.MyParticiActivitesActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialActivity;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.adapter.uimine.presonal.PresonalMoreInfoAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoCountEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.fragment.mineui.PersonalActivitiesFragment;
import com.vellevel.simulator.fragment.mineui.PersonalAnswersFragment;
import com.vellevel.simulator.fragment.mineui.PersonalArticleFragment;
import com.vellevel.simulator.fragment.mineui.PersonalConfigureFragment;
import com.vellevel.simulator.fragment.mineui.PersonalDynamicFragment;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.userinfo.PersonalInfoCounTypeVo;
import com.vellevel.simulator.model.userinfo.PersonalInfoCounVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * One onClick handles every view registered in initViewId and dispatches on the view id, so a new
 * clickable view needs both a setOnClickListener call there and a case here.
 */
public class PersonalHomepageActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout personal_back;
    LinearLayout ll_edit_view, ll_look_view;
    RelativeLayout rl_no_edit_view;

    ImageView iv_share0, iv_share, iv_attention, iv_message;
    TextView tv_lock_count, tv_come_num,tv_copy_account;
    ImageView iv_lock_flag, iv_come_uicon, iv_come_uicon1, iv_come_uicon2, iv_come_uicon3, iv_come_uicon4;

    ImageView personal_img, personal_imgs;
    TextView tv_user_name, tv_user_name1, tv_identity;
    ImageView iv_img_tag0, iv_img_tag1, iv_img_tag2;
    TextView tv_attention_count, tv_fans_count, tv_check_flag, tv_signature, tv_sex_flag, tv_city, tv_has_perfect, tv_birthday;
    TextView person_ed, tv_info_0, tv_info_1, tv_info_2, tv_info_3, tv_info_4, tv_info_5, tv_info_6;
    LinearLayout ll_info_details, ll_more_view, ll_player_attention, ll_fans_view;
    TextView tv_info_7, tv_info_8, tv_info_9, tv_info_10, tv_info_11, tv_info_12;
    RelativeLayout rl_top_title_view;
    RecyclerView rlv_more_info, rlvTabTitleView;
    View line_more_info;
    AppBarLayout app_bar;
    ViewPager viewPager;
    SmartRefreshLayout refreshFind;
    ImageView iv_visiting_card;
    LinearLayout ll_homepage_back;

    private Context mContext;

    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private List<ClassList> tabTitleList;
    private PersoalHomePageTitleAdapter tabTitleAdapter;
    private List<PersonalInfoCounTypeVo> listMoreInfo;
    private PresonalMoreInfoAdapter moreInfoAdapter;
    private List<ImageView> listIvComeView;                //来访的图标
    /**
     * Pixel height forced onto the ViewPager, computed from the screen height in initViewPage.
     */
    private int viewPageHeight;
    /**
     * Index of the selected tab and page, shared by tab clicks, swipes and the refresh and
     * load-more messages; starts at 0, the first tab.
     */
    private int viewPageIndex = 0;
    /**
     * Id of the profile being shown, read from the launching Intent and passed to the requests,
     * the fragments and the screens opened from here.
     */
    private int userId;
    private boolean isOneself = false;//是否是自己
    /**
     * Stays null until the first successful profile reply, so every click path that reads it
     * checks for null first.
     */
    private UserInfoVo personalInfo;
    /**
     * Cached scroll distance at which the collapsed title bar appears; 0 means recompute it on the
     * next offset callback.
     */
    private int verticalHeight = 0;
    private Dialog loadingDialog;
    private ClipboardManager cmCopy;
    /**
     * True only when the profile's userType is "2"; it controls the two badge icons beside the
     * nickname.
     */
    private boolean isMerchantFlag = false;
    /**
     * Tag sent with getPersonalInfo and compared in notifyPersonalInfoEvent, so only the reply to
     * this screen's own request is handled there.
     */
    private int eventType = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    /**
     * Sends both requests only when a network is available; otherwise nothing is requested and the
     * placeholders set in initView stay. The dialog is null-checked because it is created in
     * initView. The two replies are handled independently by separate subscribers.
     */
    @Override
    public void initData() {
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            UserInfoRequest.getPersonalInfo(userId, eventType);//获取个人信息
            UserInfoRequest.getUserInfoCount(userId);//获取用户数量
        }
    }

    /**
     * mContext must be assigned before initRefreshFind and initMoreInfo, which build headers and
     * adapters from it. initViewId must run before any view field is used.
     */
    @Override
    public void initView() {
        mContext = PersonalHomepageActivity.this;
        loadingDialog = DialogUtils.createLoadDialog(PersonalHomepageActivity.this, true);
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        initViewId();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. That value is then compared against the
        // logged-in user's id like any other id.
        // The screens that open this page pass the id as an int or as a long.
        userId = (int) intent.getLongExtra("userId", intent.getIntExtra("userId", 0));
        // On the user's own page the edit, visitor and more-content views are shown and the follow
        // and chat bar is hidden. On anyone else's page the reverse applies, plus the details
        // toggle. The else branch leaves person_ed and ll_more_view as the layout has them;
        // setMoreInfoView later shows ll_more_view for every viewer.
        if (Integer.valueOf(UserConfig.getUserId()) == userId) {//判断是否是自己
            isOneself = true;
            person_ed.setVisibility(View.VISIBLE);
            ll_edit_view.setVisibility(View.VISIBLE);//来访和编辑按钮
            ll_look_view.setVisibility(View.VISIBLE);
            rl_no_edit_view.setVisibility(View.GONE);//关注，聊天
            tv_check_flag.setVisibility(View.GONE);//更多按钮
            ll_more_view.setVisibility(View.VISIBLE);//最下面的照片和活动等
        } else {
            isOneself = false;
            rl_no_edit_view.setVisibility(View.VISIBLE);
            ll_edit_view.setVisibility(View.GONE);
            ll_look_view.setVisibility(View.GONE);
            tv_check_flag.setVisibility(View.VISIBLE);
        }

        // Both share icons are hidden for every viewer.
        iv_share0.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);

        // 折叠到顶部时显示顶部标题栏
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Computed lazily because the app bar has a height only after layout. For example,
                // with a 900 px app bar and ScreenUtils.getViewWidth(75) giving 150, the threshold
                // is 750. An offset of -760 then shows the title, and scrolling back to -700 hides
                // it.
                if (verticalHeight <= 0) {
                    verticalHeight = appBarLayout.getHeight() - ScreenUtils.getViewWidth(75);
                }

                if (Math.abs(verticalOffset) >= verticalHeight) {
                    if (rl_top_title_view.getVisibility() == View.GONE) {
                        rl_top_title_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rl_top_title_view.getVisibility() == View.VISIBLE) {
                        rl_top_title_view.setVisibility(View.GONE);
                    }
                }
            }
        });
        initRefreshFind();
        initMoreInfo();

        // Position i in this list shows the i-th visitor avatar in initUserInfo, so only the first
        // five visitor images are ever displayed.
        listIvComeView = new ArrayList<>();
        listIvComeView.add(iv_come_uicon);
        listIvComeView.add(iv_come_uicon1);
        listIvComeView.add(iv_come_uicon2);
        listIvComeView.add(iv_come_uicon3);
        listIvComeView.add(iv_come_uicon4);

        // Zero counts stay visible until the profile reply overwrites them in initUserInfo.
        tv_come_num.setText(mContext.getResources().getString(R.string.come_round, 0));
        tv_lock_count.setText(mContext.getResources().getString(R.string.visitor_num, 0));
        iv_lock_flag.setVisibility(View.GONE);
    }

    /**
     * Binds every view field and routes all clickable views to this activity's onClick.
     */
    private void initViewId() {
        iv_share0 = (ImageView) findViewById(R.id.iv_share0);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_lock_count = (TextView) findViewById(R.id.tv_lock_count);
        iv_lock_flag = (ImageView) findViewById(R.id.iv_lock_flag);
        tv_come_num = (TextView) findViewById(R.id.tv_come_num);

        iv_come_uicon = (ImageView) findViewById(R.id.iv_come_uicon);
        iv_come_uicon1 = (ImageView) findViewById(R.id.iv_come_uicon1);
        iv_come_uicon2 = (ImageView) findViewById(R.id.iv_come_uicon2);
        iv_come_uicon3 = (ImageView) findViewById(R.id.iv_come_uicon3);
        iv_come_uicon4 = (ImageView) findViewById(R.id.iv_come_uicon4);

        personal_img = (ImageView) findViewById(R.id.personal_img);
        personal_imgs = (ImageView) findViewById(R.id.personal_imgs);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_name1 = (TextView) findViewById(R.id.tv_user_name1);

        iv_img_tag0 = (ImageView) findViewById(R.id.iv_img_tag0);
        iv_img_tag1 = (ImageView) findViewById(R.id.iv_img_tag1);
        iv_img_tag2 = (ImageView) findViewById(R.id.iv_img_tag2);

        tv_attention_count = (TextView) findViewById(R.id.tv_attention_count);
        tv_fans_count = (TextView) findViewById(R.id.tv_fans_count);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_sex_flag = (TextView) findViewById(R.id.tv_sex_flag);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_has_perfect = (TextView) findViewById(R.id.tv_has_perfect);
        person_ed = (TextView) findViewById(R.id.person_ed);

        tv_info_0 = (TextView) findViewById(R.id.tv_info_0);
        tv_info_1 = (TextView) findViewById(R.id.tv_info_1);
        tv_info_2 = (TextView) findViewById(R.id.tv_info_2);
        tv_info_3 = (TextView) findViewById(R.id.tv_info_3);
        tv_info_4 = (TextView) findViewById(R.id.tv_info_4);
        tv_info_5 = (TextView) findViewById(R.id.tv_info_5);
        tv_info_6 = (TextView) findViewById(R.id.tv_info_6);

        tv_info_7 = (TextView) findViewById(R.id.tv_info_7);
        tv_info_8 = (TextView) findViewById(R.id.tv_info_8);
        tv_info_9 = (TextView) findViewById(R.id.tv_info_9);
        tv_info_10 = (TextView) findViewById(R.id.tv_info_10);
        tv_info_11 = (TextView) findViewById(R.id.tv_info_11);
        tv_info_12 = (TextView) findViewById(R.id.tv_info_12);

        ll_edit_view = (LinearLayout) findViewById(R.id.ll_edit_view);
        rl_no_edit_view = (RelativeLayout) findViewById(R.id.rl_no_edit_view);

        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_message = (ImageView) findViewById(R.id.iv_message);
        ll_look_view = (LinearLayout) findViewById(R.id.ll_look_view);
        tv_check_flag = (TextView) findViewById(R.id.tv_check_flag);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_identity = (TextView) findViewById(R.id.tv_identity);

        ll_info_details = (LinearLayout) findViewById(R.id.ll_info_details);
        app_bar = (AppBarLayout) findViewById(R.id.app_bar);
        rl_top_title_view = (RelativeLayout) findViewById(R.id.rl_top_title_view);
        ll_more_view = (LinearLayout) findViewById(R.id.ll_more_view);
        rlv_more_info = (RecyclerView) findViewById(R.id.rlv_more_info);
        line_more_info = findViewById(R.id.line_more_info);
        rlvTabTitleView = (RecyclerView) findViewById(R.id.rlv_tabtitle_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager_dynamic);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        personal_back = (LinearLayout) findViewById(R.id.personal_back);
        ll_homepage_back = (LinearLayout) findViewById(R.id.ll_homepage_back);

        ll_player_attention = (LinearLayout) findViewById(R.id.ll_player_attention);
        ll_fans_view = (LinearLayout) findViewById(R.id.ll_fans_view);
        iv_visiting_card = (ImageView) findViewById(R.id.iv_visiting_card);
        tv_copy_account = (TextView) findViewById(R.id.tv_copy_account);

        personal_back.setOnClickListener(this);
        ll_look_view.setOnClickListener(this);
        ll_homepage_back.setOnClickListener(this);
        iv_visiting_card.setOnClickListener(this);
        tv_check_flag.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        tv_copy_account.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        ll_player_attention.setOnClickListener(this);
        ll_fans_view.setOnClickListener(this);
        person_ed.setOnClickListener(this);
    }

    /**
     * Both gestures are enabled at start and re-enabled whenever a tab is selected. Neither
     * gesture loads anything here; each only broadcasts a Message on EventBus naming the current
     * page.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        setRefreshFlag(true);
        setLoadMoreFlag(true);
        //下拉刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Message message = new Message();
                // The code is built by string concatenation, not addition. Page 2 gives "38882",
                // which parses to 38882, so the pages here map to 38880 through 38884 and the last
                // digit identifies the page.
                message.what = Integer.valueOf("3888" + viewPageIndex);
                EventBus.getDefault().post(message);

                // The spinner is closed after a fixed 1000 ms whether or not anything was
                // reloaded.
                refreshFind.finishRefresh(1000);
            }
        });
        //上拉加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Message message = new Message();
                // Same scheme with prefix 3889, giving 38890 through 38894; the footer closes
                // after a fixed 500 ms.
                message.what = Integer.valueOf("3889" + viewPageIndex);
                EventBus.getDefault().post(message);

                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Builds four tabs for every profile and a fifth only when the profile has a merchant record
     * with a positive merchantId. The ClassList ids 0 to 4 match the fragment positions created in
     * initViewPage. Must run before initViewPage, which reads tabTitleList and tabTitleAdapter.
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        //所有动态、最新回答、配置、文章
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.personal_classify_title0), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.personal_classify_title2), false));
        tabTitleList.add(new ClassList(2, UIUtils.getString(R.string.personal_classify_title3), false));
        tabTitleList.add(new ClassList(3, UIUtils.getString(R.string.personal_classify_title4), false));

        if(personalInfo.getMerchantVO()!=null && personalInfo.getMerchantVO().getMerchantId()>0) {
            tabTitleList.add(new ClassList(4, UIUtils.getString(R.string.personal_classify_title5), false));
        }

        // Five columns, so up to five tabs sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);

        rlvTabTitleView.setLayoutManager(gridLayoutManager);
        rlvTabTitleView.setNestedScrollingEnabled(false);
        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View adapterView, int position) {
                // fragmentList is built in initViewPage right after this method, so the size check
                // keeps clicks within existing pages. Setting the pager's item fires
                // onPageSelected, which updates the checked tab.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });

        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * Sizes the pager and creates one fragment per tab. Each successful profile reply runs this
     * again, creating a new fragment list and adapter.
     */
    private void initViewPage() {
        // Screens up to 1920 px tall subtract getViewWidth(120), taller ones getViewWidth(60). For
        // example, a 2400 px screen gets 2400 minus getViewWidth(60).
        if (ScreenUtils.screenHeight <= 1920) {
            viewPageHeight = ScreenUtils.screenHeight - ScreenUtils.getViewWidth(120);
        } else {
            viewPageHeight = ScreenUtils.screenHeight - ScreenUtils.getViewWidth(60);
        }

        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPageHeight));
        fragmentList = new ArrayList<>();//页面切换
        // Marks the current tab as checked before any swipe happens, so the strip shows a
        // selection from the start.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();
        // The fragment index equals the tab position, which tab clicks and onPageSelected rely on.
        // Position 4 exists only when initTabTitle added the merchant tab. Each fragment receives
        // its position, the viewed userId and isOneself.
        for (int position = 0; position < tabTitleList.size(); position++) {
            if (position == 0) {
                fragmentList.add(new PersonalDynamicFragment(position,userId, isOneself));
            } else if (position == 1) {
                fragmentList.add(new PersonalAnswersFragment(position,userId, isOneself));
            } else if (position == 2) {
                fragmentList.add(new PersonalConfigureFragment(position,userId, isOneself));
            } else if (position == 3) {
                fragmentList.add(new PersonalArticleFragment(position,userId, isOneself));
            } else if(position == 4){
                fragmentList.add(new PersonalActivitiesFragment(position,userId, isOneself));
            }
        }
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new index so the refresh messages and the tab highlight follow the
                // swiped page.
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
     * Clears every check flag and then sets the current one, so exactly one tab is highlighted. It
     * also scrolls the strip to that tab and re-enables both refresh gestures. It does nothing
     * when the index is out of range.
     */
    private void selectViewPageTitle() {
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            setRefreshFlag(true);//允许刷新
            setLoadMoreFlag(true);//允许加载更多
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts filled-in profile fields and turns the count into a percentage. There are seven base
     * fields plus seven hobby fields, and each filled field is worth 7. Fourteen fields would give
     * 98, so that case is forced to 100. For example, 10 filled fields give 70, and a profile with
     * no hobby record can reach at most 49.
     */
    private int getHasPerfect() {
        int getNum = 0;
        if (!TextUtils.isEmpty(personalInfo.getHandImg()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getNickname()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getSex()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getBirthday()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getCity()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getProfessional()))
            getNum++;
        if (!TextUtils.isEmpty(personalInfo.getSignature()))
            getNum++;
        if (personalInfo.getCustomHobbyVO() != null) {
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getEquipment()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getGame()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getGrade()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getRealRacing()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getRacecar()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getSteamId()))
                getNum++;
            if (!TextUtils.isEmpty(personalInfo.getCustomHobbyVO().getTimeQuantum()))
                getNum++;
        }
        if (getNum == 14) {
            return 100;
        } else {
            return (int) (getNum * 7.0);
        }
    }

    /**
     * Renders the header from personalInfo. It runs after every profile or user-info reply. An
     * empty avatar, signature, sex or city leaves the current view content unchanged, as does a
     * missing hobby record for the hobby lines.
     */
    private void initUserInfo() {
        if (!TextUtils.isEmpty(personalInfo.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, personalInfo.getHandImg(), personal_img);
            GlideLoadUtils.getInstance().glideLoad(mContext, personalInfo.getHandImg(), personal_imgs);
        }

        tv_attention_count.setText("" + personalInfo.getFolloweeNum());
        tv_fans_count.setText("" + personalInfo.getFansNum());
        if (personalInfo.getCustomHobbyVO() != null) {
            tv_info_0.setText(mContext.getString(R.string.game_preference, ""));//游戏偏好
            tv_info_1.setText(UIUtils.getString(R.string.steam_accounts) + personalInfo.getCustomHobbyVO().getSteamId());
            tv_info_2.setText(UIUtils.getString(R.string.game_colon) + personalInfo.getCustomHobbyVO().getGame());
            tv_info_3.setText(UIUtils.getString(R.string.motorcycle_type_colon) + personalInfo.getCustomHobbyVO().getRacecar());
            tv_info_4.setText(UIUtils.getString(R.string.time_quantum_colon) + personalInfo.getCustomHobbyVO().getTimeQuantum());
            tv_info_5.setText(UIUtils.getString(R.string.equipment_colon) + personalInfo.getCustomHobbyVO().getEquipment());
            tv_info_6.setText(UIUtils.getString(R.string.optimum_colon) + personalInfo.getCustomHobbyVO().getGrade());
        }

        tv_user_name.setText(personalInfo.getNickname());//用户名
        tv_user_name1.setText(personalInfo.getNickname());//用户名
        if (!TextUtils.isEmpty(personalInfo.getSignature())) {
            tv_signature.setText(personalInfo.getSignature());//签名
        }

        // "0" and "1" map to the two sex strings; any other non-empty value shows the unknown
        // string.
        if (!TextUtils.isEmpty(personalInfo.getSex())) {
            if (personalInfo.getSex().equals("0")) {
                tv_sex_flag.setText(R.string.man);
            } else if (personalInfo.getSex().equals("1")) {
                tv_sex_flag.setText(R.string.girl);
            } else {
                tv_sex_flag.setText(R.string.unknown);
            }
        }

        if (!TextUtils.isEmpty(personalInfo.getCity())) {
            tv_city.setText(personalInfo.getCity());//城市
        }

        tv_has_perfect.setText(mContext.getResources().getString(R.string.has_perfect) + getHasPerfect() + "%");

        // A value of 1 means the viewer already follows this user and selects the filled icon; any
        // other value selects the outline icon. The follow handler flips the same field later.
        if (personalInfo.getHasAttention() == 1) {//是否关注
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attentions));
        } else {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_me_attention));
        }

        // Visitor counts and avatars are shown only on the user's own page and only when the reply
        // includes a visitor image list. Icons beyond the list's length keep their layout
        // visibility.
        if (isOneself) {
            if (personalInfo.getVisitImgList() != null) {//自己
                tv_come_num.setText(mContext.getResources().getString(R.string.come_round, personalInfo.getVisitorNum()));
                tv_lock_count.setText(mContext.getResources().getString(R.string.visitor_num, personalInfo.getVisitorNum()));

                // The small flag appears only when there is at least one visitor.
                if (personalInfo.getVisitorNum() > 0) {
                    iv_lock_flag.setVisibility(View.VISIBLE);
                } else {
                    iv_lock_flag.setVisibility(View.GONE);
                }

                // Images beyond the fifth have no icon and are skipped by the index check.
                for (int i = 0; i < personalInfo.getVisitImgList().size(); i++) {
                    String url = personalInfo.getVisitImgList().get(i);
                    if (i < listIvComeView.size()) {
                        listIvComeView.get(i).setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, url, listIvComeView.get(i));
                    }
                }
            }
        }
    }

    /**
     * Appends entries for photos (type 0), activities (type 1) and grade (type 3) to listMoreInfo,
     * which is not cleared here. The get(0) and get(1) calls address the two entries just added
     * only while the list starts empty. A null image list from the reply leaves the empty list the
     * entry was created with.
     */
    private void setMoreInfoView(PersonalInfoCounVo counVo) {
        listMoreInfo.add(new PersonalInfoCounTypeVo(0, UIUtils.getString(R.string.vellevel_photo), 0, new ArrayList()));
        listMoreInfo.add(new PersonalInfoCounTypeVo(1, UIUtils.getString(isOneself ? R.string.my_activities : R.string.other_activities), 0, new ArrayList()));

        listMoreInfo.get(0).setCountNum(counVo.getPhotoNum());
        if (counVo.getPhotoList() != null) {
            listMoreInfo.get(0).setImgList(counVo.getPhotoList());
        }

        listMoreInfo.get(1).setCountNum(counVo.getActivityNum());
        if (counVo.getActivityImgList() != null) {
            listMoreInfo.get(1).setImgList(counVo.getActivityImgList());
        }

        // Visitors see photos and activities only when their count is positive. The loop runs
        // backwards so removals do not shift unvisited indices. For example, photos 0 and
        // activities 3 leave only the activities entry. The owner keeps both entries even at zero.
        if (!isOneself) {
            for (int i = listMoreInfo.size() - 1; i >= 0; i--) {
                if (listMoreInfo.get(i).getCountNum() <= 0) {
                    listMoreInfo.remove(i);
                }
            }
        }

        // The grade entry is added after the filtering, so it appears for every viewer regardless
        // of counts.
        listMoreInfo.add(new PersonalInfoCounTypeVo(3, UIUtils.getString(isOneself?R.string.my_grade:R.string.his_grade), 0, new ArrayList()));

        ll_more_view.setVisibility(View.VISIBLE);
        moreInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the horizontal strip once, with an empty list that setMoreInfoView fills later.
     */
    private void initMoreInfo() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_more_info.setLayoutManager(linearLayoutManager);
        listMoreInfo = new ArrayList<>();

        moreInfoAdapter = new PresonalMoreInfoAdapter(R.layout.adapter_presonal_more_info, listMoreInfo, mContext);
        moreInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View adapterView, int position) {
                    // Dispatches on infoType, not on position, because the visitor filtering in
                    // setMoreInfoView shifts positions. Photos open the photo wall, and activities
                    // with a positive count open the participation list. Grade opens the score
                    // screen with userId and isOneself.
                    if (listMoreInfo.get(position).getInfoType() == 0) {
                        Intent intent = new Intent(mContext, PhotoWallActivity.class);
                        intent.putExtra("userId",userId);
                        startActivity(intent);
                    } else if (listMoreInfo.get(position).getInfoType() == 1) {
                        if (listMoreInfo.get(position).getCountNum() > 0) {
                            Intent intent = new Intent(mContext, MyParticiActivitesActivity.class);
                            intent.putExtra("userId",userId);
                            startActivity(intent);
                        } else {
                            // A zero activity count reaches here only on the owner's page, since
                            // visitors never see that entry. It opens the activity listing without
                            // a userId.
                            if (isOneself) {
                                Intent intent = new Intent(mContext, PlayerSpecialActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    } else if (listMoreInfo.get(position).getInfoType() == 3) {
                        Intent intent = new Intent(mContext, MyScoreActivity.class);
                        intent.putExtra("userId",userId);
                        intent.putExtra("isOneself",isOneself);
                        mContext.startActivity(intent);
                    }

            }
        });
        rlv_more_info.setAdapter(moreInfoAdapter);
    }

    @Subscribe
    public void notifyPersonalInfoEvent(PersonalInfoEvent event) {
        // Replies meant for other requesters are ignored. A matched reply is passed to
        // EventBus cancelEventDelivery before it is handled.
        if (event.getEventType() == eventType) {//判断该请求是否是属于自己的
            // EventBus lets cancelEventDelivery stop the matched reply from reaching
            // lower-priority subscribers. It must be called from within a handler running on the
            // posting thread.
            EventBus.getDefault().cancelEventDelivery(event);
            if (event.getCode() == 200) {
                // The generic result is serialized back to JSON and parsed as UserInfoVo to turn
                // it into a typed object.
                personalInfo = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
                if (personalInfo != null) {
                    if (!TextUtils.isEmpty(personalInfo.getUserType()) && personalInfo.getUserType().equals("2")) {
                        isMerchantFlag = true;
                    } else {
                        isMerchantFlag = false;
                    }

                    if (isMerchantFlag) {
                        iv_img_tag0.setVisibility(View.VISIBLE);//昵称边的商标图标
                        iv_img_tag1.setVisibility(View.VISIBLE);//昵称下面的商标图标
                    } else {
                        iv_img_tag0.setVisibility(View.GONE);//昵称边的商标图标
                        iv_img_tag1.setVisibility(View.GONE);//昵称下面的商标图标
                    }

                    if (personalInfo.getHasEquipment() == 1) {//有设备
                        iv_img_tag2.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_tag2.setVisibility(View.GONE);
                    }

                    // Order matters: initViewPage reads the tab list and adapter that initTabTitle
                    // creates. All three need personalInfo assigned above, and the tab count
                    // depends on its merchant record.
                    initTabTitle();
                    initViewPage();
                    initUserInfo();
                }
            } else if (event.getCode() == Constants.errorFlag) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            } else if (event.getCode() == 404) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Subscribe
    public void notifyPersonalInfoCountEvent(PersonalInfoCountEvent event) {
        if (event.getCode() == 200) {
            PersonalInfoCounVo counVo = gson.fromJson(gson.toJson(event.getResult()), PersonalInfoCounVo.class);
            if (counVo != null) {
                setMoreInfoView(counVo);
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 关注、取消关注
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (personalInfo != null) {
                int fansNum = personalInfo.getFansNum();

                if (personalInfo.getHasAttention() == 1) {//关注状态，取消关注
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
                tv_fans_count.setText("" + personalInfo.getFansNum());
                return;
            }
        }
        UIUtils.showToastCenter(mContext, event.getMessage());
    }

    /**
     * 用户信息
     */
    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        if (event.getCode() == 200) {
            personalInfo = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            initUserInfo();
        }
    }

    /**
     * Null-guarded so it is harmless if called before refreshFind has been bound.
     */
    public void setLoadMoreFlag(boolean loadMoreFlag) {
        if (refreshFind != null) refreshFind.setEnableLoadMore(loadMoreFlag);
    }

    public void setRefreshFlag(boolean refreshFlag) {
        if (refreshFind != null) refreshFind.setEnableRefresh(refreshFlag);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastClick() == false) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.personal_back:
            case R.id.ll_homepage_back:
                finish();
                break;

            case R.id.iv_visiting_card://名片
                // The business card opens only on the user's own page once the profile has loaded,
                // and the whole profile object is passed as an extra.
                if (isOneself && personalInfo != null) {
                    Intent intent = new Intent(mContext, MeVisitingCardActivity.class);
                    intent.putExtra("loginUserVO", personalInfo);
                    mContext.startActivity(intent);
                }
                break;

            case R.id.ll_look_view://来访
                // Opens the visitor record without passing any user id.
                Intent intent = new Intent(mContext, RecordVisitActivity.class);
                mContext.startActivity(intent);
                break;

            // Shows or hides the extra details and swaps the button label between collapse and
            // more. Changing the details changes the app bar's height, so verticalHeight is reset
            // to 0 to recompute the title-bar threshold on the next scroll.
            case R.id.tv_check_flag:
                if (ll_info_details.getVisibility() == View.GONE) {
                    ll_info_details.setVisibility(View.VISIBLE);//展开更多信息
                    tv_check_flag.setText(UIUtils.getString(R.string.pack_up));//按钮文字--收起
                } else {
                    ll_info_details.setVisibility(View.GONE);
                    tv_check_flag.setText(UIUtils.getString(R.string.more));//按钮文字--更多
                }
                verticalHeight = 0;
                break;

            case R.id.iv_attention://关注，取消关注
                if (personalInfo != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing())
                        loadingDialog.show();
                    // Sends the current follow state with the request. notifyDynamicAttentionEvent
                    // flips the state locally once the reply arrives, while the dialog stays up
                    // until then.
                    DynamicPublishRequest.getUserAttention(userId, personalInfo.getHasAttention());
                }
                break;

            case R.id.iv_message://聊天
                if (personalInfo != null) {
                    // The chat is addressed by the profile's userNum, not by userId, as a
                    // one-to-one conversation under the fixed label "Community".
                    ContactUtils.startChatActivity( personalInfo.getUserNum(), V2TIMConversation.V2TIM_C2C, personalInfo.getNickname(),
                            "Community");
                }
                break;

            case R.id.ll_player_attention://我关注的
                if (isOneself) {
                    Intent intents = new Intent(mContext, MyContactsActivity.class);
                    // The itemIndex tells MyContactsActivity which list to open: 0 for followees,
                    // 1 for fans.
                    intents.putExtra("itemIndex", 0);
                    startActivity(intents);
                }
                break;

            case R.id.ll_fans_view://我的粉丝
                // The fans list opens only on the owner's page; the itemIndex meaning is given
                // above.
                if (isOneself) {
                    Intent intents = new Intent(mContext, MyContactsActivity.class);
                    intents.putExtra("itemIndex", 1);
                    startActivity(intents);
                }
                break;

            case R.id.person_ed://编辑个人信息
                if (isOneself && personalInfo != null) {
                    Intent intents = new Intent(mContext, PersonalInfoActivity.class);
                    // The edit screen receives the profile's customId under the "userId" key, not
                    // the userId field.
                    intents.putExtra("userId", personalInfo.getCustomId());
                    mContext.startActivity(intents);
                }
                break;

            case R.id.tv_copy_account://steamid
                if (personalInfo != null && personalInfo.getCustomHobbyVO() != null) {
                    // Copies the Steam id from the hobby record as plain text with no clip label,
                    // then shows a confirmation toast.
                    cmCopy.setPrimaryClip(ClipData.newPlainText(null, "" + personalInfo.getCustomHobbyVO().getSteamId()));
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
        }
    }
}
