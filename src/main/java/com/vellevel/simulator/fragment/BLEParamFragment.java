/*
 * Shows a paged, filterable list of published configuration entries, with a right-hand drawer for
 * choosing product line, configuration type and game filters. Requests go out through static
 * request helpers, and their results come back later as events handled by the @Subscribe methods.
 * Each handler checks eventType where it applies, rebuilds its result with gson, updates the
 * backing list and notifies the adapter. The sort and filter fields plus currPage and totalPage
 * form shared state that every list request reads. A sort change or drawer confirmation calls
 * autoRefresh, which goes through the pull-to-refresh listener and starts again from page 1.
 */
package com.vellevel.simulator.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.PublishConfigureActivity;
import com.vellevel.simulator.activity.uidynamic.SearchDynamicParamActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uible.BLECommunityParamAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.GameTypeAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.ConfParamDownloadEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishListEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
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
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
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

/**
 * A single onClick serves the eight header and drawer controls registered in initViewId, so each
 * new control needs a case there.
 */
public class BLEParamFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private SmartRefreshLayout refreshFind;
    private LinearLayout ll_data_view;
    private RelativeLayout rl_search_view;
    private TextView tv_new_sort, tv_hot_sort;
    private ImageView iv_other_sort;
    private NestedScrollView scroll_view;
    private RecyclerView rlv_param_view;
    private ClipboardManager cmCopy;
    private DrawerLayout mDrawerLayout;
    private ImageView iv_cancel;
    private RecyclerView rlv_product_type;
    private List<SortTitleVo> productTypeList;
    private ProductTypeAdapter productAdapter;
    private RecyclerView rlv_game_type;
    private List<SortTitleVo> confTypeList;
    private GameTypeAdapter typeAdapter;
    private RecyclerView rlv_game_info;
    private List<GameListVo> gameInfo;
    private GameInfoAdapter gameInfoAdapter;
    private TextView tv_ensure, tv_reset, tv_no_more_data;

    private ImageView iv_right_view; //发布图标
    private int sortType = 1; //排序方式 默认最新上传
    private int productTypeId = 0;  //产品线ID 0为全部产品线
    private int confType = 0; //配置类型 默认 0
    private int gameId = 0;  //关联，所属 默认 全部
    /**
     * Tag sent with most requests and compared on returned events, so responses that belong to
     * other screens using the same event classes are ignored.
     */
    private int eventType = 100590;
    private String searchValue = ""; //查询的内容
    /**
     * currPage is overwritten by the page number in each list response; totalPage starts at 1, so
     * a load-more before the first response disables further loading.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20;
    /**
     * Rebuilt each time a share option is picked and read by checkShareItem right after.
     */
    private String shareLinkAddr;
    /**
     * Backs paramAdapter; it is cleared and refilled but never reassigned, so the adapter keeps
     * pointing at the same list.
     */
    private List<DynamicDetailsVo> listParamConfin;
    private BLECommunityParamAdapter paramAdapter;
    /**
     * Contacts picked for mentions: filled by the getAtfhSearchInfo callback, then pruned and
     * emptied in sendCommentMessage.
     */
    private List<AtfhInfoVo> listAtfh;
    /**
     * Appended after the entry id when the share link is built.
     */
    private String shareType = "/9";

    /**
     * Call order matters: initViewId reads the inflated view, and drawerViewInit and
     * initCommunityParamConf create the lists that initRequestData dereferences, so
     * initRequestData before this method would throw NullPointerException.
     */
    @Override
    public void initData() {
        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        initViewId();
        initRefreshFind();
        drawerViewInit();
        initCommunityParamConf();
    }

    /**
     * Asks for each of the three data sets only while its list is empty, so repeated calls after
     * data has arrived send no duplicate requests; nothing is sent while offline.
     */
    public void initRequestData() {
        WifiUtil.getInstance();
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        if (gameInfo.size() <= 0) {
            DeviceInfoRequestV2.getGameList(eventType, 0);
        }
        if (productTypeList.size() <= 0) {
            ParamCommunityRequest.getBleProductList(eventType);
        }
        if (listParamConfin.size() <= 0) {
            // Uses whatever page and filters are current, which is page 1 with default filters on
            // first use.
            ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType,
                    gameId, productTypeId, searchValue, sortType, eventType);
        }
    }

    @Override
    public View initView() {
        // The inflated view is cached, so a recreated fragment view reuses it and the bindings
        // made in initViewId stay valid.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_ble_param, null);
        }
        return view;
    }

    private void initViewId() {
        iv_right_view = view.findViewById(R.id.iv_right_view);
        refreshFind = view.findViewById(R.id.refresh_layout);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        rl_search_view = view.findViewById(R.id.rl_search_view);
        tv_new_sort = view.findViewById(R.id.tv_new_sort);
        tv_hot_sort = view.findViewById(R.id.tv_hot_sort);
        iv_other_sort = view.findViewById(R.id.iv_other_sort);
        scroll_view = view.findViewById(R.id.scroll_view);
        rlv_param_view = view.findViewById(R.id.rlv_param_view);
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        rlv_product_type = view.findViewById(R.id.rlv_product_type);
        rlv_game_type = view.findViewById(R.id.rlv_game_type);
        rlv_game_info = view.findViewById(R.id.rlv_game_info);
        tv_ensure = view.findViewById(R.id.tv_ensure);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_no_more_data = view.findViewById(R.id.tv_no_more_data);

        iv_right_view.setOnClickListener(this);
        rl_search_view.setOnClickListener(this);
        tv_new_sort.setOnClickListener(this);
        tv_hot_sort.setOnClickListener(this);
        iv_other_sort.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1; notifyConfPublishListEvent clears the list
                // when the response reports page 1.
                currPage = 1;
                ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType,
                        gameId, productTypeId, searchValue, sortType, eventType);
                // The indicator closes after a fixed delay whether or not the response has
                // arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currPage 2, page 3 is requested; once currPage is
                // 3 the else branch stops paging.
                if (currPage < totalPage) {
                    // Incremented before the response arrives; a failed response decrements it
                    // again in notifyConfPublishListEvent.
                    currPage++;
                    ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType,
                            gameId, productTypeId, searchValue, sortType, eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // Load-more stays disabled until a page-1 response re-enables it; the footer
                    // is shown when there is data, a toast when the list is empty.
                    refreshFind.setEnableLoadMore(false);
                    if (listParamConfin.size() > 0) {
                        tv_no_more_data.setVisibility(View.VISIBLE);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    }
                    refreshFind.finishLoadMore();
                }
            }
        });
    }

    /**
     * Rebuilds the product-line grid: an "all" entry with index 0, selected, then every returned
     * product except those with alias C3 or C8. A null or empty result leaves the previous entries
     * in place.
     */
    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The event result has no concrete type here, so it is written back to JSON and
                // parsed again as a list of ProductVO.
                List<ProductVO> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    if (productTypeList.size() > 0) {
                        productTypeList.clear();
                    }
                    productTypeList.add(new SortTitleVo(getString(R.string.all), 0, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getAlias().equals("C3") && !list.get(i).getAlias().equals("C8")) {
                            productTypeList.add(new SortTitleVo(list.get(i).getAlias(), list.get(i).getProductId(), false));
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
     * Toggles the like state of the first entry whose id matches. Success is not filtered by
     * eventType, so a like made on another screen for a shown entry also updates it here. Example:
     * count 5 and liked becomes count 4 and not liked; count 5 and not liked becomes 6 and liked.
     */
    @Subscribe
    public void notifyUserLikeEvent(UserLikeEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            for (int i = 0; i < listParamConfin.size(); i++) {
                if (listParamConfin.get(i).getId().equals(event.getDynamicId())) {
                    int zanCount;
                    zanCount = listParamConfin.get(i).getLikeCount();
                    if (listParamConfin.get(i).getHasLiked() == 1) {
                        listParamConfin.get(i).setHasLiked(0);
                        // Keeps the count from going below zero when the cached count is already
                        // 0.
                        if (zanCount > 0) {
                            zanCount--;
                        }
                    } else {
                        listParamConfin.get(i).setHasLiked(1);
                        zanCount++;
                    }
                    listParamConfin.get(i).setLikeCount(zanCount);
                    paramAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            if (event.getEventType() == eventType) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Marks the first entry with a matching id as downloaded. The download request at the
     * tv_download click carries no eventType, so matching is by id only.
     */
    @Subscribe
    public void notifyConfParamDownloadEvent(ConfParamDownloadEvent event) {
        if (event.getCode() == 200) {
            if (listParamConfin.size() > 0) {
                for (int i = 0; i < listParamConfin.size(); i++) {
                    if (listParamConfin.get(i).getId().equals(event.getDownloadId())) {
                        listParamConfin.get(i).setHasDownload(1);
                        paramAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Adds one to the local comment count of the first matching entry instead of reloading the
     * list; the success toast only shows for comments sent from this screen.
     */
    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            for (int i = 0; i < listParamConfin.size(); i++) {
                if (listParamConfin.get(i).getId().equals(event.getDynamicId())) {
                    int commentCount = listParamConfin.get(i).getCommentCount() + 1;
                    listParamConfin.get(i).setCommentCount(commentCount);
                    if (event.getEventType() == eventType) {
                        UIUtils.getToastCenter(getString(R.string.review_success));
                    }
                    paramAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            if (event.getEventType() == eventType) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Central paging handler. A page-1 response replaces the list and re-enables load-more, and
     * later pages are appended. The footer appears on the last page, and on page 1 the scroll view
     * moves back to the sort bar.
     */
    @Subscribe
    public void notifyConfPublishListEvent(ConfPublishListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // Same JSON round trip as the other handlers, here into a DynamicListInfoVo that
                // carries the page numbers and the items.
                DynamicListInfoVo info = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                currPage = info.getCurrPage();
                totalPage = info.getTotalPage();
                if (currPage == 1) {
                    //加载下拉列表的数据时。首先清空原始数据然后添加本接口请求过来的数据
                    refreshFind.setEnableLoadMore(true);
                    tv_no_more_data.setVisibility(View.GONE);
                    if (listParamConfin.size() > 0) {
                        listParamConfin.clear();
                    }
                }
                if (info.getList() != null && info.getList().size() > 0) {
                    listParamConfin.addAll(info.getList());
                }
                // Example: the third of three pages holding 45 items in total shows the footer,
                // because currPage equals totalPage and the list is not empty.
                if (currPage == totalPage && listParamConfin.size() > 0) {
                    tv_no_more_data.setVisibility(View.VISIBLE);
                }
                paramAdapter.notifyDataSetChanged();
                if (currPage == 1 && listParamConfin.size() > 0) {
                    // The inner lists cannot scroll themselves, so the NestedScrollView scrolls
                    // all content; this brings the sort bar to the top after a new first page.
                    scroll_view.scrollTo(0, tv_new_sort.getTop());
                }
            } else {
                // A first load that found nothing shows a generic message (404 gets its own),
                // while any other failure shows the server message.
                if (currPage == 1 && listParamConfin.size() <= 0) {
                    if (event.getCode() == 404) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Example: a failed request for page 3 sets currPage back to 2.
                if (currPage > 1) {
                    currPage--;
                }
            }
            // Runs after both success and failure so the load-more indicator never stays open.
            refreshFind.finishLoadMore();
        }
    }

    /**
     * Same pattern as the product handler: an "all" entry with gameId 0 is prepended and checked,
     * followed by every returned game.
     */
    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<GameListVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    if (gameInfo.size() > 0) {
                        gameInfo.clear();
                    }
                    gameInfo.add(new GameListVo(getString(R.string.all), 0, true));
                    gameInfo.addAll(list);
                    gameInfoAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    private void drawerViewInit() {
        // Vertical scrolling is turned off on these grids so the drawer content scrolls as one
        // block.
        rlv_product_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productTypeList = new ArrayList<>();
        productAdapter = new ProductTypeAdapter(R.layout.adapter_game_type_item, productTypeList);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select pattern shared by all three drawer lists: clear every flag, set
                // the tapped one and copy its index into the filter field. No request is made
                // until tv_ensure triggers a refresh.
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
        // Display order and sent value differ: positions 0 to 3 map to confType 0, 3, 2 and 1, so
        // tapping position 1 sets confType to 3.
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

    @Override
    public void onClick(View view) {
        // Clicks are dropped when isFastClick returns false.
        if (!UIUtils.isFastClick()) {
            return;
        }
        WifiUtil.getInstance();
        // Applies to every control, so cancel and reset also do nothing while offline.
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right_view:
                Intent intent = new Intent(mContext, PublishConfigureActivity.class);
                // Opens the publish screen with productId 0 and pushType 0.
                intent.putExtra("productId", 0);
                intent.putExtra("pushType", 0);
                startActivity(intent);
                break;
            case R.id.rl_search_view:
                startActivity(new Intent(mContext, SearchDynamicParamActivity.class));
                break;
            case R.id.tv_hot_sort:
                // Swaps the highlight colours, stores the sort and calls autoRefresh, which runs
                // the onRefresh listener and reloads from page 1.
                tv_hot_sort.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                tv_new_sort.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                sortType = 2;
                refreshFind.autoRefresh();
                break;
            case R.id.tv_new_sort:
                tv_new_sort.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                tv_hot_sort.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                sortType = 1;
                refreshFind.autoRefresh();
                break;
            case R.id.iv_other_sort:
                // Fetches drawer data that is still missing, then opens the drawer at once; the
                // grids fill when the events arrive.
                if (gameInfo.size() <= 0) {
                    DeviceInfoRequestV2.getGameList(eventType, 0);
                }
                if (productTypeList.size() <= 0) {
                    ParamCommunityRequest.getBleProductList(eventType);
                }
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_ensure:
                // Applies the current drawer selections by reloading from page 1.
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                refreshFind.autoRefresh();
                break;
            case R.id.iv_cancel:
                // Closing without confirming keeps the changed filter fields, so the next
                // pull-to-refresh still uses them.
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                break;
            case R.id.tv_reset:
                // Only resets the selections; the list is not reloaded until tv_ensure.
                resetDrawerViewData();
                break;
            default:
                break;
        }
    }

    //重置抽屉页面数据
    private void resetDrawerViewData() {
        if (productTypeList.size() > 0) {
            for (int i = 0; i < productTypeList.size(); i++) {
                productTypeList.get(i).setSelectFlag(false);
            }
            productTypeList.get(0).setSelectFlag(true);
            productTypeId = productTypeList.get(0).getIndex();
            productAdapter.notifyDataSetChanged();
        } else {
            productTypeId = 0;
        }
        if (confTypeList.size() > 0) {
            for (int i = 0; i < confTypeList.size(); i++) {
                confTypeList.get(i).setSelectFlag(false);
            }
            confTypeList.get(0).setSelectFlag(true);
            confType = confTypeList.get(0).getIndex();
            typeAdapter.notifyDataSetChanged();
        } else {
            confType = 0;
        }
        if (gameInfo.size() > 0) {
            for (int i = 0; i < gameInfo.size(); i++) {
                gameInfo.get(i).setCheckFlag(false);
            }
            gameInfo.get(0).setCheckFlag(true);
            gameId = gameInfo.get(0).getGameId();
            gameInfoAdapter.notifyDataSetChanged();
        } else {
            gameId = 0;
        }
    }

    //初始化社区参数配置数据信息
    private void initCommunityParamConf() {
        // Created here, after the adapter lists, so initRequestData and the event handlers can
        // rely on it being non-null.
        listParamConfin = new ArrayList<>();
        rlv_param_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        paramAdapter = new BLECommunityParamAdapter(R.layout.ble_community_param_adapter, listParamConfin);
        paramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured by the dialog callbacks below, so a comment or mention always refers to
                // the tapped entry.
                DynamicDetailsVo detailsVo = listParamConfin.get(position);
                switch (view.getId()) {
                    case R.id.ll_like_view: //点赞
                        ParamCommunityRequest.getUserLike(detailsVo.getId(), eventType);
                        break;
                    case R.id.iv_user_icon: //个人中心
                        Intent intent1 = new Intent(mContext, PersonalHomeActivity.class);
                        intent1.putExtra("userId", detailsVo.getUserId());
                        mContext.startActivity(intent1);
                        break;
                    case R.id.ll_msg_view: //评论
                        // The dialog gets the entry id and an empty reply name. Dismissing it
                        // hides the soft keyboard, publishing sends a comment of type 1, and the
                        // mention button opens the contact search.
                        PublishCommentDialog commentDialog = new PublishCommentDialog(mContext, detailsVo.getId(), "");
                        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                hideSoftInput();
                            }
                        });
                        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                            @Override
                            public void onPublish(String contentValue, String replyName) {
                                sendCommentMessage(detailsVo.getId(), contentValue, detailsVo.getUserId(), replyName, 1);
                            }

                            @Override
                            public void onAtfh() {
                                getAtfhSearchInfo(commentDialog);
                            }
                        });
                        break;
                    case R.id.ll_share_view:
                        getDynamicShare(detailsVo);
                        break;
                    case R.id.tv_download:  //社区，配置下载
                        // No eventType is passed, which is why notifyConfParamDownloadEvent
                        // matches by id only.
                        ParamCommunityRequest.getBleConfParamDownload(detailsVo.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap outside the child views opens the detail screen for that entry id.
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                intent.putExtra("dynamicId", listParamConfin.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        rlv_param_view.setAdapter(paramAdapter);
    }

    //发送评论信息
    private void sendCommentMessage(String dynamicId, String replyComment, long userId, String replyName, int commentType) {
        String atfhValue = "";
        //添加评论信息处理
        //判断当前的内容里面是否包含@
        if (replyComment.contains("@") && listAtfh.size() > 0) { //进入提醒谁看功能,成功后回调的数据只要输入框里面有就提交，没有就不提交
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo atfhVo = iterator.next();
                if (!replyComment.contains("@" + atfhVo.getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfhValue = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared on every send so mentions never carry over to the next comment.
        listAtfh.clear();
        CommentRequest.getDynamicAddComment(dynamicId, userId, replyName, replyComment, commentType, atfhValue, eventType);
    }

    //分享 动态
    private void getDynamicShare(DynamicDetailsVo dynamicVO) {
        // The link is rebuilt from the entry id and shareType on each pick, then handled by
        // checkShareItem.
        VellevelShareDialog shareDialog = new VellevelShareDialog(mContext);
        shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
            @Override
            public void onShareItem(int clickItem) {
                shareLinkAddr = "https://www.share-site.example/detailHtml/#/parameter/" + dynamicVO.getId() + shareType;
                checkShareItem(dynamicVO, clickItem);
            }
        });
    }

    /**
     * Option 0 copies the link, options 1 and 2 hand it to the share utility with mode 1 or 2, and
     * option 3 builds a report dialog. Options 0 to 2 also ask the server to increase the share
     * count.
     */
    private void checkShareItem(DynamicDetailsVo dynamicVO, int clickItem) {
        switch (clickItem) {
            case 0: //复制链接
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                ParamCommunityRequest.getAddShareCount(dynamicVO.getId());
                break;
            case 1: //分享到微信
                if (dynamicVO != null) {
                    String msg = "";
                    // The share text is the explanation when one is set, otherwise the
                    // configuration name.
                    if (!TextUtils.isEmpty(dynamicVO.getConfigVo().getExplain())) {
                        msg = getString(R.string.explain) + "：" + dynamicVO.getConfigVo().getExplain();
                    } else {
                        msg = getString(R.string.config_name_t) + "：" + dynamicVO.getConfigVo().getConfName();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, UIUtils.getString(R.string.dynamic_parameters),
                            msg, dynamicVO.getHandImg(), 1);
                    ParamCommunityRequest.getAddShareCount(dynamicVO.getId());
                }
                break;
            case 2: //分享到微信
                if (dynamicVO != null) {
                    String msg = "";
                    if (!TextUtils.isEmpty(dynamicVO.getConfigVo().getExplain())) {
                        msg = getString(R.string.explain) + "：" + dynamicVO.getConfigVo().getExplain();
                    } else {
                        msg = getString(R.string.config_name_t) + "：" + dynamicVO.getConfigVo().getConfName();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, UIUtils.getString(R.string.dynamic_parameters),
                            msg, dynamicVO.getHandImg(), 2);
                    ParamCommunityRequest.getAddShareCount(dynamicVO.getId());
                }
                break;
            case 3: //举报
                if (dynamicVO != null) {
                    VellevelReportDialog reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int clickItem) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    //获取 提醒谁看信息
    private void getAtfhSearchInfo(PublishCommentDialog commentDialog) {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> contactsUserVoList) {
                StringBuilder stringBuffer = new StringBuilder();
                for (int i = 0; i < contactsUserVoList.size(); i++) {
                    ContactsUserVo contactsUserVo = contactsUserVoList.get(i);
                    listAtfh.add(new AtfhInfoVo(contactsUserVo.getNickName(), contactsUserVo.getCustomId(), contactsUserVo.getUserNum()));
                    stringBuffer.append("@").append(contactsUserVoList.get(i).getNickName());
                }
                stringBuffer.append(" ");
                commentDialog.setEdtCommentIfno(stringBuffer.toString());
            }
        });
    }
}
