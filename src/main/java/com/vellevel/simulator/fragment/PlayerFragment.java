/*
 * Builds the player home tab: a self-playing banner of three local images, a five-entry horizontal
 * menu, a horizontal strip of category titles, and a ViewPager with one page per title, all inside
 * a pull-to-refresh layout. initView inflates the layout once, and initData binds the views and
 * runs each setup step. The titles and pages stay empty until the classification result arrives
 * over EventBus, after refresPlayerData or a refresh asks for it. viewPageIndex is the shared
 * selection: tab clicks, page swipes, refresh and load-more read or write it, and post EventBus
 * Messages whose what code embeds it. The message badge shows a server count plus an IM unread
 * count, and each is updated by its own event.
 */
package com.vellevel.simulator.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uigame.GameRankingListActivity;
import com.vellevel.simulator.activity.uimessage.IMChatGroupActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialActivity;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerMenuAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerTabTitleAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.event.mine.MsgInformCountEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyInfoEvent;
import com.vellevel.simulator.fragment.playerui.AttentionFragment;
import com.vellevel.simulator.fragment.playerui.VellevelFragment;
import com.vellevel.simulator.fragment.playerui.CommonProblemFragment;
import com.vellevel.simulator.fragment.playerui.OneStopGuideFragment;
import com.vellevel.simulator.fragment.playerui.RecommendFragment;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.playervo.BannerInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.playervo.PlayerMenuVo;
import com.vellevel.simulator.network.dynamic.PlayerRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PlayerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once by initView and then kept, so a later initView returns the same view, and
     * initData looks up its children inside it.
     */
    private View view;

    ImageView playerSearch;
    ImageView playerMessage;
    RelativeLayout rl_message;
    TextView tv_msg_count;

    RelativeLayout id_player_topview;
    XBanner xbanner_view;

    RecyclerView rlv_menu_view;
    RelativeLayout id_title_player;
    RecyclerView rlvTabTitleView;
    ViewPager viewPager;
    //下拉刷新上拉加载
    SmartRefreshLayout refreshFind;

    //一级目录标题
    private List<ClassList> tabTitleList;

    //一级目录标题
    private PlayerTabTitleAdapter tabTitleAdapter;

    //菜单
    private PlayerMenuAdapter menuAdapter;
    /**
     * menuStr and iconUrl are paired by index in initTopMenu. Their order must match the positions
     * in the menu click switch, and iconUrl must be at least as long as menuStr.
     */
    private String[] menuStr;
    private int[] iconUrl;
    private List<PlayerMenuVo> listMenu;

    //一级目录 viewpage fragment
    private List<Fragment> fragmentList;
    //一级目录 viewpage
    private BasePagerAdapter pagerAdapter;
    //默认显示下标为1的页面
    private int viewPageIndex = 1;
    //加载框
    private Dialog loadingDialog;
    //一级目录高度

    private int viewPageHeight;

    //单例模式
    private static PlayerFragment playerFragment;

    /**
     * 获取单例
     */
    public static PlayerFragment getInstance() {
        //当且仅当instance为空的时候进入同步代码块,否则跳过同步代码块
        if (playerFragment == null) {//避免不必要的同步
            // getInstance returns the one shared instance, which is created lazily on the first
            // call.
            synchronized (PlayerFragment.class) {//保证线程ba安全
                if (playerFragment == null) {//保证在这个线程正常过程中对象不会被重复创建
                    playerFragment = new PlayerFragment();
                }
            }
        }
        return playerFragment;
    }

    //处理新消息
    private int playerMsgCont = 0;
    //IM消息数量
    private long ImMsgCount = 0;


    /**
     * A repeated call skips inflation while view is non-null, so the existing view tree is handed
     * back.
     */
    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_player, null);
        }
        return view;
    }

    //初始化数据
    @Override
    public void initData() {

        // All lookups come first because every init step below reads these fields.
        playerSearch = view.findViewById(R.id.iv_player_search);
        rl_message = view.findViewById(R.id.rl_message);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        id_player_topview = view.findViewById(R.id.id_player_topview);
        xbanner_view = view.findViewById(R.id.xbanner_view);
        rlv_menu_view = view.findViewById(R.id.rlv_menu_view);
        id_title_player = view.findViewById(R.id.id_title_player);
        rlvTabTitleView = view.findViewById(R.id.rlv_tabtitle_view);
        viewPager = view.findViewById(R.id.view_pager_player);
        refreshFind = view.findViewById(R.id.refresh_layout);

        playerSearch.setOnClickListener(this);
        rl_message.setOnClickListener(this);

        // Created here but shown only by refresPlayerData, and dismissed when the classification
        // result arrives.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        //隐藏搜索按钮
        playerSearch.setVisibility(View.GONE);

        //初始化头部轮播图
        initBannerView();
        //初始化菜单
        initTopMenu();
        //初始化一级目录
        initTabTitle();
        //初始化对应的目录
        initViewPage();
        //初始化上拉刷新下拉加载
        initRefreshFind();
    }

    /**
     * Fills the banner with three bundled drawables, each paired with an empty string. A click on
     * any slide opens the product page through skipTaobaoShopDetails.
     */
    private void initBannerView() {
        xbanner_view.setBannerPlaceholderImg(R.mipmap.banner_img0, ImageView.ScaleType.CENTER_CROP);
        List<BannerInfoVo> bannerList = new ArrayList<>();
        int[] iconIds = {R.mipmap.banner_img0, R.mipmap.banner_img1, R.mipmap.banner_img2};
        // The bound of 3 matches the three entries in iconIds.
        for (int i = 0; i < 3; i++) {
            bannerList.add(new BannerInfoVo(mContext.getResources().getDrawable(iconIds[i]), ""));
        }
        xbanner_view.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerInfoVo bannerInfo = (BannerInfoVo) model;
                ((ImageView) view).setImageDrawable(bannerInfo.getBannerUrl());
            }
        });
        xbanner_view.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //点击事件
                skipTaobaoShopDetails();
            }
        });
        //设置自动轮播
        xbanner_view.setAutoPlayAble(true);
        // Data is set last, after the image loader and click listener are in place.
        xbanner_view.setBannerData(bannerList);
    }

    /**
     * Enables both gestures for the first page. The refresh and load-more listeners do no loading
     * themselves: each posts a Message coded with the current page index and closes its own
     * animation on a timer.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));

        setRefreshFlag(true);
        setLoadMoreFlag(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The categories are requested again only when the list is empty, for example
                // after a failed first load. A populated list is never fetched twice.
                if (tabTitleList != null && tabTitleList.size() <= 0) {
                    PlayerRequest.getPlayerTitleClassifyInfo();
                }
                Message message = new Message();
                // The code is the text "1888" followed by the index, so page 1 gives 18881 and
                // page 12 gives 188812.
                message.what = Integer.valueOf("1888" + viewPageIndex);
                EventBus.getDefault().post(message);
                // Ends the header animation after 1000 ms, whether or not the page has finished
                // handling the message.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Message message = new Message();
                // Same scheme with prefix "1889", so load-more on page 3 posts what = 18893. The
                // footer closes after 500 ms.
                message.what = Integer.valueOf("1889" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    private void initViewPage() {
        // The pager height is the screen height minus a width-scaled band, with a smaller ratio on
        // taller screens. A 1080x1920 screen gives 1920 - 1080*242/375 = 1920 - 696 = 1224. A
        // 1440x2560 screen gives 2560 - 1440*200/375 = 1792.
        if (ScreenUtils.getScreenHeight() <= 1920) {
            viewPageHeight = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 242 / 375);
        } else {
            viewPageHeight = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 200 / 375);
        }
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPageHeight));
        fragmentList = new ArrayList<>();
        // fragmentList starts empty. notifyPlayerTitleClassifyEvent fills it and then calls
        // notifyDataSetChanged on this adapter.
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The size check keeps viewPageIndex inside fragmentList. On a valid selection the
                // title strip is updated, and 100546 is posted with no data.
                if (fragmentList.size() > i) {
                    viewPageIndex = i;
                    selectViewPageTitle();
                    Message message = new Message();
                    message.what = 100546;
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Tab clicks drive the pager and post what = "1887" + index. obj is true for a switch and
     * false for a repeat tap, which instead starts the refresh.
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTabTitleView.setLayoutManager(linearLayoutManager);

        tabTitleAdapter = new PlayerTabTitleAdapter(R.layout.player_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on titles without a matching page are ignored. For example, tapping tab 3
                // while tab 1 is selected switches to page 3 and posts 18873 with obj true.
                // Tapping tab 3 again starts the refresh and posts 18873 with obj false.
                if (fragmentList.size() > position) {
                    Message message = new Message();
                    if (viewPageIndex == position) {
                        refreshFind.autoRefresh();
                        message.obj = false;
                    } else {
                        viewPageIndex = position;
                        viewPager.setCurrentItem(viewPageIndex);
                        message.obj = true;
                    }
                    // viewPageIndex is already updated here, so the code always names the tapped
                    // tab.
                    message.what = Integer.valueOf("1887" + viewPageIndex);
                    EventBus.getDefault().post(message);
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * Builds the five menu entries from the paired arrays. Every click first needs a network
     * connection, then dispatches on the position.
     */
    private void initTopMenu() {
        //导航栏
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rlv_menu_view.setLayoutManager(linearLayoutManager1);
        listMenu = new ArrayList<>();
        menuStr = new String[]{getString(R.string.player_menu_title0), getString(R.string.player_menu_title1), getString(R.string.ranking_list), getString(R.string.vellevel_group), getString(R.string.player_menu_title4)};
        iconUrl = new int[]{R.mipmap.icon_venue, R.mipmap.icon_activity, R.mipmap.icon_ranking_list, R.mipmap.icon_player_group, R.mipmap.icon_player_shop};
        // The loop is bounded by menuStr, so each label takes the icon at the same index.
        for (int i = 0; i < menuStr.length; i++) {
            listMenu.add(new PlayerMenuVo(menuStr[i], iconUrl[i]));
        }
        menuAdapter = new PlayerMenuAdapter(R.layout.adapter_player_title_item, listMenu, mContext);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network, only a toast is shown and no entry opens.
                if (!WifiUtil.getInstance().isNetworkAvailable()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
                    return;
                }
                // Positions follow the menuStr order: mini program, special activity, ranking
                // list, group chat, shop home.
                switch (position) {
                    case 0:
                        skipApplet();
                        break;
                    case 1:
                        Intent intent0 = new Intent(mContext, PlayerSpecialActivity.class);
                        mContext.startActivity(intent0);
                        break;
                    case 2:
                        //排行榜
                        Intent intent1 = new Intent(mContext, GameRankingListActivity.class);
                        mContext.startActivity(intent1);
                        break;
                    // The group chat opens only when the IM SDK reports logged in. Status 3 posts
                    // 100573 instead, and any other status does nothing.
                    case 3:
                        //Vellevel&Player
                        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                            startActivity(new Intent(mContext, IMChatGroupActivity.class));
                        } else if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                            //未登录时通知重新登录IM
                            Message message = Message.obtain();
                            message.what = 100573;
                            EventBus.getDefault().post(message);
                        }
                        break;
                    case 4:
                        //淘宝店
                        skipTaobaoShopMain();
                        break;
                }
            }
        });
        rlv_menu_view.setAdapter(menuAdapter);
    }

    //跳转小程序
    private void skipApplet() {
        // Builds a launch request for the page path with miniprogramType 0 and sends it through
        // the shared API object in AppConfig.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "pages/home/index";            ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        AppConfig.wx_api.sendReq(req);
    }

    //跳转淘宝店详情
    private void skipTaobaoShopDetails() {
        // The network check lives here because the banner listener calls this directly, with no
        // check of its own.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        // ACTION_VIEW with the product URL leaves the choice of handler to the system.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://h5.m.taobao.com/awp/core/detail.htm?id=100000000000");
        intent.setData(content_url);
        startActivity(intent);
    }

    //跳转淘宝店首页
    private void skipTaobaoShopMain() {
        // No network check here, because the menu listener checks before calling this.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://shop.m.taobao.com/shop/shopIndex.htm?shop_id=100000000");
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Handles the server's unread count and recomputes the badge from it plus the stored IM count.
     */
    @Subscribe
    public void notifyMsgInformCountEvent(MsgInformCountEvent event) {
        // Only event type 1001, which refresPlayerData requests, is handled, and only with success
        // code 200.
        if (event.getEventType() == 1001) {
            if (event.getCode() == 200) {
                // Stops lower-priority subscribers from receiving this event. EventBus allows this
                // only in a POSTING-mode subscriber, which plain @Subscribe is.
                EventBus.getDefault().cancelEventDelivery(event);
                // The result must be a Double: the double cast unboxes it, and the int cast
                // truncates, so 7.0 becomes 7.
                playerMsgCont = (int) (double) event.getResult();
                // For example, 3 server messages plus 2 IM messages shows "5". A total of 0 hides
                // the badge.
                int total = (int) (ImMsgCount + playerMsgCont);
                if (total > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(total + "");
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe
    public void notifyPlayerTitleClassifyEvent(PlayerTitleClassifyEvent event) {
        // The dialog is dismissed before the code is checked, so it closes on failure too.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Round-trips the untyped result through JSON with the inherited gson to get a typed
            // List of ClassList.
            List<ClassList> newList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ClassList>>() {
            }.getType());
            // Three fixed tabs go before the server list and one after it. Two server entries give
            // six titles: positions 0 to 2 fixed, 3 and 4 from the server, 5 the last fixed tab.
            if (newList != null && newList.size() > 0) {
                //添加固定目录
                tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.player_attention), false));
                tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.recommend), false));
                tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.strategy), false));
                tabTitleList.addAll(newList);
                tabTitleList.add(new ClassList(99, UIUtils.getString(R.string.common_problem), false));
                // Marks the default page, index 1, as checked before the strip is redrawn.
                if (tabTitleList.size() > viewPageIndex) {
                    tabTitleList.get(viewPageIndex).setCheckFlag(true);
                }
                tabTitleAdapter.notifyDataSetChanged();
                // Pages are made per title index: 0, 1 and 2 get their own fragment types, the
                // last index gets CommonProblemFragment, and all others get VellevelFragment. Each
                // receives its index and its ClassList.
                for (int i = 0; i < tabTitleList.size(); i++) {
                    if (i == tabTitleList.size() - 1) {
                        fragmentList.add(new CommonProblemFragment(i, tabTitleList.get(i)));
                    } else {
                        if (i == 0) {
                            fragmentList.add(new AttentionFragment(i, tabTitleList.get(i)));
                        } else if (i == 1) {
                            fragmentList.add(new RecommendFragment(i, tabTitleList.get(i)));
                        } else if (i == 2) {
                            fragmentList.add(new OneStopGuideFragment(i, tabTitleList.get(i)));
                        } else {
                            fragmentList.add(new VellevelFragment(i, tabTitleList.get(i)));
                        }
                    }
                }
                pagerAdapter.notifyDataSetChanged();
                if (fragmentList.size() >= viewPageIndex) {
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        } else if (event.getCode() == Constants.errorFlag) {
            // Constants.errorFlag shows its message through showToastCenter, and any other failure
            // code goes through getToastCenter.
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Only reports messages: errorFlag through showToastCenter, anything else through
     * getToastCenter.
     */
    @Subscribe
    public void notifyPlayerTitleClassifyInfoEvent(PlayerTitleClassifyInfoEvent event) {
        if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Clicks go on only when UIUtils.isFastClick returns true and a network is available.
     */
    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            return;
        }
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        // Only the message view is handled. It posts 100556 with a Bundle holding pageType 1.
        switch (v.getId()) {
            case R.id.rl_message:
                Message message0 = new Message();
                message0.what = 100556;
                Bundle bundle0 = new Bundle();
                bundle0.putInt("pageType", 1);
                message0.setData(bundle0);
                EventBus.getDefault().post(message0);
                break;
        }
    }

    /**
     * Handles two Message codes, and both recompute the badge from playerMsgCont plus ImMsgCount.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        Integer msg_count;
        int totalCount;
        switch (msg.what) {
            // obj must be a Long. The long cast unboxes it, so an Integer throws
            // ClassCastException and null throws NullPointerException.
            case 100574:
                //IM未读消息数量更新
                ImMsgCount = (long) msg.obj;
                totalCount = (int) (playerMsgCont + ImMsgCount);
                if (totalCount > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(totalCount + "");
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
            // obj must be a non-null Integer. The result is clamped at zero, so a count of 4 minus
            // 6 read gives 0, not -2.
            case 100579:
                //扣减已读消息数量
                msg_count = (Integer) msg.obj;
                // The read count is taken off the stored server count, so later updates keep it.
                playerMsgCont = Math.max(0, playerMsgCont - msg_count);
                totalCount = (int) (playerMsgCont + ImMsgCount);
                if (totalCount > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(totalCount + "");
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
        }
    }

    //刷新数据
    public void refresPlayerData() {
        // Titles are loaded, with the dialog shown, only while none exist.
        if (tabTitleList != null && tabTitleList.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            PlayerRequest.getPlayerTitleClassifyInfo();
        }
        // Always requests the unread count, with type 1001, which notifyMsgInformCountEvent
        // matches.
        MineRequest.getMsgInformCount(2, 1001);
    }

    /**
     * The null check makes this a no-op until initData has bound refreshFind.
     */
    public void setRefreshFlag(boolean flag) {
        if (refreshFind != null) {
            refreshFind.setEnableRefresh(flag);
        }
    }

    public void setLoadMoreFlag(boolean flag) {
        if (refreshFind != null) {
            refreshFind.setEnableLoadMore(flag);
        }
    }

    //更新选择目录
    private void selectViewPageTitle() {
        // Only an index that has a title is applied. All titles are unchecked and then the
        // selected one is checked, so exactly one stays marked.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            // The last page allows refresh but not load-more. Every other page allows both.
            if (viewPageIndex == tabTitleList.size() - 1) {
                setRefreshFlag(true);
                setLoadMoreFlag(false);
            } else {
                setRefreshFlag(true);
                setLoadMoreFlag(true);
            }
            // Scrolls the strip so the selected title is visible, then redraws it with the new
            // checks.
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

}
