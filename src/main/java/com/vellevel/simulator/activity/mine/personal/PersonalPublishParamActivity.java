/*
 * Shows a paged list of parameter-configuration posts published by the user given in the "userId"
 * extra, with newest/hot sort tabs, a right-hand filter drawer (product type, configuration type,
 * game) and per-post like, comment, share and download actions. Requests go out through static
 * request helpers tagged with eventType, and results come back later as EventBus events handled by
 * the @Subscribe methods, which update the shared lists and notify the adapters. Sort and filter
 * choices live in fields that every list request reads, so changing them and then calling
 * autoRefresh reloads from page 1. initView must run before initData, because tv_title and
 * mContext are only assigned in initViewId.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.SearchDynamicParamActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uible.BLECommunityParamAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.GameTypeAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.ConfParamDownloadEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
import com.vellevel.simulator.event.mine.MyConfPublishEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.CommentRequest;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PersonalPublishParamActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * Sort order sent with each list request: the newest tab sets 1 and the hot tab sets 2.
     */
    private int sortType = 1;
    /**
     * Filter values sent with each list request; each starts at 0, the index or id that the
     * drawer's first "all" entry carries, and is overwritten when a drawer item is tapped or the
     * drawer is reset.
     */
    private int productTypeId = 0;
    private int confType = 0;
    private int gameId = 0;
    /**
     * Tag attached to every request this screen sends; handlers compare it so they skip events of
     * the same class raised by other screens.
     */
    private int eventType = 100590;
    private String searchValue = "";
    /**
     * Paging state: currPage is advanced before a load-more request and then overwritten from the
     * server reply, and totalPage bounds how far load-more may go.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    private boolean isSelf;
    private long userId;
    private Context mContext;
    /**
     * Suffix appended after the post id when a share link is built in getDynamicShare.
     */
    private String shareType = "/9";
    private String shareLinkAddr;
    private ClipboardManager cmCopy;

    private LinearLayout ll_back;
    private TextView tv_title;
    private SmartRefreshLayout refreshFind;
    private RelativeLayout rl_search_view;
    private TextView tv_new_sort;
    private TextView tv_hot_sort;
    private TextView tv_other_sort;

    private RelativeLayout rl_data_view;
    private LinearLayout ll_no_data_view;
    private RecyclerView rlv_param_view;
    private TextView tv_no_more_data;
    private BLECommunityParamAdapter paramAdapter;
    /**
     * Backing list handed to paramAdapter; it is only mutated in place, so the adapter and every
     * event handler see the same instance.
     */
    private List<DynamicDetailsVo> listParamConfin;

    private DrawerLayout mDrawerLayout;
    private ImageView iv_cancel;
    private RecyclerView rlv_game_info;
    private RecyclerView rlv_product_type;
    private GameInfoAdapter gameInfoAdapter;
    private ProductTypeAdapter productAdapter;
    private List<SortTitleVo> productTypeList;
    private List<GameListVo> gameInfo;
    private TextView tv_reset;
    private TextView tv_ensure;
    private RecyclerView rlv_game_type;
    private GameTypeAdapter typeAdapter;
    private List<SortTitleVo> confTypeList;

    /**
     * Users picked for @-mentions while writing a comment; filled in by getAtfhSearchInfo and
     * pruned and then cleared by sendCommentMessage.
     */
    private List<AtfhInfoVo> listAtfh; // 需要@的用户列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_publish_param;
    }

    @Override
    public void initData() {
        userId = getIntent().getLongExtra("userId", 0);
        // Compares the extra with the logged-in user's id; a missing extra yields 0, which takes
        // the other-user branch unless the logged-in id is also 0.
        if (userId == UserConfig.getLongUserId()) {
            isSelf = true;
            tv_title.setText(getString(R.string.he_publish_param));
        }else{
            isSelf = false;
            String nickname = getIntent().getStringExtra("nickname");
            if (TextUtils.isEmpty(nickname)) {
                tv_title.setText(getString(R.string.target_param));
            }else{
                // The nickname is prefixed to the title string, for example a nickname "Li" gives
                // "Li" followed by the target_param text.
                tv_title.setText(nickname + getString(R.string.target_param));
            }
        }

        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // The drawer's game and product lists are fetched up front so the filter drawer can be
        // filled before it is opened; onClick asks again only if they are still empty.
        DeviceInfoRequestV2.getGameList(eventType, 0);

        ParamCommunityRequest.getBleProductList(eventType);

        PersonalInfoRequest.getmyConfPublish(currPage, pageSize, confType, gameId, productTypeId,
                sortType, searchValue, userId, eventType);
    }

    /**
     * The order matters: the refresh layout, the drawer adapters and the list adapter all use
     * views and mContext that initViewId assigns first.
     */
    @Override
    public void initView() {
        initViewId();

        initRefreshFind();

        drawerViewInit();

        initCommunityParamConf();
    }

    private void initViewId() {
        // mContext is assigned here and not in a constructor, so it is only usable after initView
        // has run.
        mContext = this;

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        rl_search_view = findViewById(R.id.rl_search_view);
        tv_new_sort = findViewById(R.id.tv_new_sort);
        tv_hot_sort = findViewById(R.id.tv_hot_sort);
        tv_other_sort = findViewById(R.id.tv_other_sort);
        rlv_param_view = findViewById(R.id.rlv_param_view);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        iv_cancel = findViewById(R.id.iv_cancel);
        rlv_product_type = findViewById(R.id.rlv_product_type);
        rlv_game_type = findViewById(R.id.rlv_game_type);
        rlv_game_info = findViewById(R.id.rlv_game_info);
        tv_ensure = findViewById(R.id.tv_ensure);
        tv_reset = findViewById(R.id.tv_reset);
        tv_no_more_data = findViewById(R.id.tv_no_more_data);
        ll_no_data_view = findViewById(R.id.ll_no_data_view);
        rl_data_view = findViewById(R.id.rl_data_view);

        ll_back.setOnClickListener(this);
        rl_search_view.setOnClickListener(this);
        tv_new_sort.setOnClickListener(this);
        tv_hot_sort.setOnClickListener(this);
        tv_other_sort.setOnClickListener(this);

        tv_ensure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * 刷新页面
     */
    private void initRefreshFind() {
        initRefreshHeader(refreshFind);

        // A pull-to-refresh resets to page 1 and sends a new request; the list itself is cleared
        // later, in notifyMyConfPublishEvent, when the page-1 reply arrives.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                PersonalInfoRequest.getmyConfPublish(currPage, pageSize, confType, gameId, productTypeId,
                        sortType, searchValue, userId, eventType);
                // The spinner is closed after a fixed delay, without waiting for the reply event.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page only while pages remain; for example with totalPage 3 and
                // currPage 1 this requests page 2, and a failed reply steps currPage back in
                // notifyMyConfPublishEvent.
                if (currPage < totalPage) {
                    currPage++;
                    PersonalInfoRequest.getmyConfPublish(currPage, pageSize, confType, gameId, productTypeId,
                            sortType, searchValue, userId, eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // At the last page load-more is switched off, and the "no more data" footer is
                    // shown only if the list has entries; a page-1 reply turns load-more back on.
                    refreshFind.setEnableLoadMore(false);
                    if (listParamConfin.size() > 0) {
                        tv_no_more_data.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    private void drawerViewInit() {
        // The three drawer grids and lists turn off their own vertical scrolling, so their layouts
        // do not scroll inside the drawer on their own.
        rlv_product_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        productTypeList = new ArrayList<>();
        productAdapter = new ProductTypeAdapter(R.layout.adapter_game_type_item, productTypeList);
        // Single-choice selection: every flag is cleared, the tapped item is flagged and its index
        // becomes productTypeId; the list is not reloaded until tv_ensure is tapped.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < productTypeList.size(); i++) {
                    productTypeList.get(i).setSelectFlag(false);
                }
                productTypeList.get(position).setSelectFlag(true);
                productTypeId = productTypeList.get(position).getIndex();

                productAdapter.notifyDataSetChanged();
            }
        });
        rlv_product_type.setAdapter(productAdapter);

        rlv_game_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        confTypeList = new ArrayList<>();
        // Fixed configuration-type choices; the value sent as confType is the second argument, so
        // the displayed order 0, 3, 2, 1 differs from the order of the values, and the first entry
        // starts selected.
        confTypeList.add(new SortTitleVo(getString(R.string.game_type0), 0, true));
        confTypeList.add(new SortTitleVo(getString(R.string.game_type1), 3, false));
        confTypeList.add(new SortTitleVo(getString(R.string.game_type2), 2, false));
        confTypeList.add(new SortTitleVo(getString(R.string.game_type3), 1, false));

        typeAdapter = new GameTypeAdapter(R.layout.adapter_game_type_item, confTypeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < confTypeList.size(); i++) {
                    confTypeList.get(i).setSelectFlag(false);
                }
                confTypeList.get(position).setSelectFlag(true);
                confType = confTypeList.get(position).getIndex();

                typeAdapter.notifyDataSetChanged();
            }
        });
        rlv_game_type.setAdapter(typeAdapter);

        rlv_game_info.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        gameInfo = new ArrayList<>();
        gameInfoAdapter = new GameInfoAdapter(R.layout.adapter_select_game_item, gameInfo);
        // Same single-choice pattern as above, storing the tapped game's id in gameId.
        gameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < gameInfo.size(); i++) {
                    gameInfo.get(i).setCheckFlag(false);
                }
                gameInfo.get(position).setCheckFlag(true);
                gameId = gameInfo.get(position).getGameId();

                gameInfoAdapter.notifyDataSetChanged();
            }
        });
        rlv_game_info.setAdapter(gameInfoAdapter);
    }

    private void initCommunityParamConf() {
        listParamConfin = new ArrayList<>();
        // The post list likewise turns off its own vertical scrolling, so its layout does not
        // scroll by itself.
        rlv_param_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        paramAdapter = new BLECommunityParamAdapter(R.layout.ble_community_param_adapter, listParamConfin);
        // Routes taps on a post's child views: like sends a like request, comment builds a comment
        // dialog, share builds the share dialog, and download requests the configuration; each
        // result comes back as an event handled below.
        paramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicDetailsVo vo = listParamConfin.get(position);
                switch (view.getId()) {
                    case R.id.ll_like_view:
                        ParamCommunityRequest.getUserLike(vo.getId(), eventType);
                        break;
                    case R.id.ll_msg_view:
                        PublishCommentDialog dialog = new PublishCommentDialog(mContext, vo.getId(), "");
                        dialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                            @Override
                            public void onPublish(String commentMessage, String dynamicId) {
                                // The post author's id from vo is passed on as
                                // sendCommentMessage's userId parameter, which hides the field of
                                // the same name there.
                                sendCommentMessage(vo.getId(), commentMessage, vo.getUserId(), dynamicId, 1);
                            }

                            @Override
                            public void onAtfh() {
                                // The dialog is passed along so the selected @-names can be
                                // written back into its input field.
                                getAtfhSearchInfo(dialog);
                            }
                        });
                        break;
                    case R.id.ll_share_view:
                        getDynamicShare(vo);
                        break;
                    case R.id.tv_download:
                        ParamCommunityRequest.getBleConfParamDownload(vo.getId());
                        break;
                }
            }
        });
        // Tapping the row itself opens the detail screen, keyed by the post id.
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                intent.putExtra("dynamicId", listParamConfin.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        rlv_param_view.setAdapter(paramAdapter);
    }

    /**
     * 跳转到艾特好友页面
     */
    private void getAtfhSearchInfo(PublishCommentDialog dialog) {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);

        // The callback is registered on a shared holder reached through
        // InterfacesManage.getInterface(), from which the search screen's selection is delivered;
        // each call replaces the callback registered before it.
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> lstContactsUserVo) {
                // Each chosen contact is added to listAtfh and appended as "@name" with no
                // separator, and one trailing space is added; for example Ann and Bo give "@Ann@Bo
                // " in the dialog.
                StringBuilder strAtfh = new StringBuilder();
                for (int i = 0; i < lstContactsUserVo.size(); i++) {
                    ContactsUserVo userVo = lstContactsUserVo.get(i);
                    listAtfh.add(new AtfhInfoVo(userVo.getNickName(), userVo.getCustomId(), userVo.getUserNum()));
                    strAtfh.append("@").append(lstContactsUserVo.get(i).getNickName());
                }
                strAtfh.append(" ");
                dialog.setEdtCommentIfno(strAtfh.toString());
            }
        });
    }

    /**
     * 发送评论消息
     */
    private void sendCommentMessage(String dynamicId, String content, long userId, String type, int messageType) {
        hideSoftInput();
        String atfhStr = "";
        // Example: with Ann and Bo selected but content "@Ann hi", Bo is removed and only Ann is
        // serialized; with no "@" at all atfhStr stays empty.
        if (content.contains("@")) {
            if (listAtfh.size() > 0) {
                Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
                while (iterator.hasNext()) {
                    AtfhInfoVo vo = iterator.next();
                    if (!content.contains("@" + vo.getNickname())) {
                        iterator.remove();
                    }
                }
                if (listAtfh.size() > 0) {
                    atfhStr = GsonUtil.objToStr(listAtfh);
                }
            }
        }
        // Cleared in every case, so mentions never carry over to the next comment, whether the
        // request then succeeds or fails.
        listAtfh.clear();

        CommentRequest.getDynamicAddComment(dynamicId, userId, type, content, messageType, atfhStr, eventType);
    }

    /**
     * Selects the first entry of each drawer list and takes its value as the filter, falling back
     * to 0 when a list is empty; the list is not reloaded here, only when tv_ensure is tapped.
     */
    private void resetDrawerViewData() {
        if (productTypeList.size() > 0) {
            for (int i = 0; i < productTypeList.size(); i++) {
                productTypeList.get(i).setSelectFlag(false);
            }
            productTypeList.get(0).setSelectFlag(true);
            productTypeId = productTypeList.get(0).getIndex();
            productAdapter.notifyDataSetChanged();
        }else{
            productTypeId = 0;
        }

        if (confTypeList.size() > 0) {
            for (int i = 0; i < confTypeList.size(); i++) {
                confTypeList.get(i).setSelectFlag(false);
            }
            confTypeList.get(0).setSelectFlag(true);
            confType = confTypeList.get(0).getIndex();
            typeAdapter.notifyDataSetChanged();
        }else{
            confType = 0;
        }

        if (gameInfo.size() > 0) {
            for (int i = 0; i < gameInfo.size(); i++) {
                gameInfo.get(i).setCheckFlag(false);
            }
            gameInfo.get(0).setCheckFlag(true);
            gameId = gameInfo.get(0).getGameId();
            gameInfoAdapter.notifyDataSetChanged();
        }else{
            gameId = 0;
        }
    }

    private void getDynamicShare(DynamicDetailsVo vo) {
        VellevelShareDialog vellevelShareDialog = new VellevelShareDialog(mContext);
        vellevelShareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
            @Override
            public void onShareItem(int item) {
                // The link is rebuilt on every choice from the post id plus shareType, and
                // checkShareItem reads it through the shareLinkAddr field.
                shareLinkAddr = "https://share.example/detailHtml/#/parameter/" + vo.getId() + shareType;
                checkShareItem(vo, item);
            }
        });
    }

    /**
     * position is the index of the chosen share option; the copy and the two shareUrlToWx options
     * each send an add-share-count request for the post.
     */
    private void checkShareItem(DynamicDetailsVo vo, int position) {
        switch (position) {
            case 0: // 复制链接
                ClipData clipData = ClipData.newPlainText(null, shareLinkAddr);
                cmCopy.setPrimaryClip(clipData);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                if (vo != null) {
                    ParamCommunityRequest.getAddShareCount(vo.getId());
                }
                break;
            case 1: // 微信分享
                if (vo != null) {
                    String shareEx = "";
                    // Share text uses the configuration's explanation if it is not empty, else its
                    // configuration name, and falls back to the post's text content when the post
                    // has no configuration object.
                    if (vo.getConfigVo() != null) {
                        if (!TextUtils.isEmpty(vo.getConfigVo().getExplain())) {
                            shareEx = getString(R.string.explain) + "：" + vo.getConfigVo().getExplain();
                        } else {
                            shareEx = getString(R.string.config_name_t) + "：" + vo.getConfigVo().getConfName();
                        }
                    }else{
                        shareEx = vo.getTextContent();
                    }
                    // The last argument, 1 here and 2 in the next case, is the only difference
                    // between the two share options.
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                            UIUtils.getString(R.string.dynamic_parameters),
                            shareEx, vo.getHandImg(), 1);
                    ParamCommunityRequest.getAddShareCount(vo.getId());
                }
                break;
            case 2: // 微信分享
                if (vo != null) {
                    String shareEx = "";
                    if (vo.getConfigVo() != null) {
                        if (!TextUtils.isEmpty(vo.getConfigVo().getExplain())) {
                            shareEx = getString(R.string.explain) + "：" + vo.getConfigVo().getExplain();
                        } else {
                            shareEx = getString(R.string.config_name_t) + "：" + vo.getConfigVo().getConfName();
                        }
                    }else{
                        shareEx = vo.getTextContent();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                            UIUtils.getString(R.string.dynamic_parameters),
                            shareEx, vo.getHandImg(), 2);
                    ParamCommunityRequest.getAddShareCount(vo.getId());
                }
                break;
            case 3: // 举报该贴
                if (vo != null) {
                    VellevelReportDialog reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int position) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Click handling for the header, the sort tabs and the drawer controls; the sort tabs recolor
     * both tabs, set sortType and trigger a page-1 refresh through autoRefresh.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_search_view:
                startActivity(new Intent(mContext, SearchDynamicParamActivity.class));
                break;
            case R.id.tv_new_sort:
                tv_new_sort.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                tv_hot_sort.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                sortType = 1;
                refreshFind.autoRefresh();
                break;
            case R.id.tv_hot_sort:
                tv_hot_sort.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                tv_new_sort.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                sortType = 2;
                refreshFind.autoRefresh();
                break;
            case R.id.tv_other_sort:
                // Opening the drawer re-requests only those lists that are still empty, for
                // example after an earlier reply failed or returned nothing.
                if (gameInfo.size() <= 0) {
                    DeviceInfoRequestV2.getGameList(eventType, 0);
                }
                if (productTypeList.size() <= 0) {
                    ParamCommunityRequest.getBleProductList(eventType);
                }

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_cancel:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                break;
            case R.id.tv_ensure:
                // Confirming the drawer closes it and reloads with the filter fields chosen while
                // it was open.
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                refreshFind.autoRefresh();
                break;
            case R.id.tv_reset:
                resetDrawerViewData();
                break;
        }
    }

    /**
     * Rebuilds the product filter list on success: an "all" entry with id 0 selected first, then
     * one entry per product keyed by productId, except aliases equal to "C3" or "C8".
     */
    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The result is round-tripped through JSON with the base class's gson to turn the
                // untyped payload into a typed list.
                List<ProductVO> productList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                if (productList != null && productList.size() > 0) {
                    // Clearing before re-adding keeps repeated replies from duplicating entries;
                    // the selection is reset to the "all" entry.
                    if (productTypeList.size() > 0) {
                        productTypeList.clear();
                    }
                    productTypeList.add(new SortTitleVo(getString(R.string.all), 0, true));
                    for (int i = 0; i < productList.size(); i++) {
                        if (!productList.get(i).getAlias().equals("C3") && !productList.get(i).getAlias().equals("C8")) {
                            productTypeList.add(new SortTitleVo(productList.get(i).getAlias(), productList.get(i).getProductId(), false));
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Marks the downloaded post by id and refreshes only that row; there is no eventType check, so
     * a matching post is updated whichever screen started the download.
     */
    @Subscribe
    public void notifyConfParamDownloadEvent(ConfParamDownloadEvent event) {
        if (event.getCode() == 200) {
            if (listParamConfin.size() > 0) {
                for (int i = 0; i < listParamConfin.size(); i++) {
                    if (listParamConfin.get(i).getId().equals(event.getDownloadId())) {
                        listParamConfin.get(i).setHasDownload(1);
                        paramAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * On success the comment count of the matching post is raised by one, for example 4 becomes 5,
     * and the row is refreshed; the toast appears only when the event carries this screen's
     * eventType.
     */
    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        dismissLoading();

        if (event.getCode() == 200) {
            for (int i = 0; i < listParamConfin.size(); i++) {
                if (listParamConfin.get(i).getId().equals(event.getDynamicId())) {
                    int commentCount = listParamConfin.get(i).getCommentCount();
                    commentCount++;
                    listParamConfin.get(i).setCommentCount(commentCount);

                    if (event.getEventType() == eventType) {
                        UIUtils.getToastCenter(getString(R.string.review_success));
                    }
                    paramAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }else{
            if (event.getEventType() == eventType) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Adds an "all" entry with id 0 checked, then the server's games; unlike the product list the
     * existing entries are not cleared first, and onClick re-requests only when the list is empty.
     */
    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<GameListVo> gameList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (gameList != null && gameList.size() > 0) {
                    gameInfo.add(new GameListVo(getString(R.string.all), 0, true));
                    gameInfo.addAll(gameList);
                    gameInfoAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Handles a page of posts: page 1 replaces the list and re-enables load-more, later pages
     * append, and the server's currPage and totalPage overwrite the local paging state.
     */
    @Subscribe
    public void notifyMyConfPublishEvent(MyConfPublishEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                DynamicListInfoVo info = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);

                currPage = info.getCurrPage();
                totalPage = info.getTotalPage();
                if (currPage == 1) {
                    refreshFind.setEnableLoadMore(true);
                    tv_no_more_data.setVisibility(View.GONE);
                    if (listParamConfin.size() > 0) {
                        listParamConfin.clear();
                    }
                }
                if (info.getList() != null && info.getList().size() > 0) {
                    listParamConfin.addAll(info.getList());
                }

                // The footer shows once the last page is loaded, for example currPage 3 of
                // totalPage 3 with entries present.
                if (listParamConfin.size() > 0 && currPage == totalPage) {
                    tv_no_more_data.setVisibility(View.VISIBLE);
                }
                paramAdapter.notifyDataSetChanged();

                if (listParamConfin.size() > 0) {
                    // The data and empty views are swapped only when the wanted one is currently
                    // hidden.
                    if (rl_data_view.getVisibility() == View.GONE) {
                        rl_data_view.setVisibility(View.VISIBLE);
                        ll_no_data_view.setVisibility(View.GONE);
                    }
                }else {
                    if (ll_no_data_view.getVisibility() == View.GONE) {
                        rl_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // An empty first page gets a network or refresh-failure toast chosen by code 404;
                // other failures show the server's message.
                if (currPage == 1 && listParamConfin.size() <= 0) {
                    if (event.getCode() == 404) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.network_anomaly));
                    }else{
                        UIUtils.getToastCenter(UIUtils.getString(R.string.refresh_failure));
                    }
                }else{
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
                // Undoes the increment made in onLoadMore so the same page is asked for again; for
                // example a failed page 3 returns currPage to 2.
                if (currPage > 1) {
                    currPage--;
                }
            }
        }
    }

    /**
     * Toggles the like state of the matching post locally, without filtering by eventType; the
     * toast on failure appears only for this screen's eventType.
     */
    @Subscribe
    public void notifyUserLikeEvent(UserLikeEvent event) {
        dismissLoading();

        if (event.getCode() == 200) {
            for (int i = 0; i < listParamConfin.size(); i++) {
                if (listParamConfin.get(i).getId().equals(event.getDynamicId())) {
                    int zanNum = listParamConfin.get(i).getLikeCount();
                    // Example: a liked post with 5 likes becomes unliked with 4, while a count
                    // already at 0 is not lowered below zero; an unliked post with 5 becomes liked
                    // with 6.
                    if (listParamConfin.get(i).getHasLiked() == 1) {
                        listParamConfin.get(i).setHasLiked(0);
                        if (zanNum > 0) {
                            zanNum--;
                        }
                    }else{
                        listParamConfin.get(i).setHasLiked(1);
                        zanNum++;
                    }
                    listParamConfin.get(i).setLikeCount(zanNum);
                    paramAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }else{
            if (event.getEventType() == eventType) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }
}
