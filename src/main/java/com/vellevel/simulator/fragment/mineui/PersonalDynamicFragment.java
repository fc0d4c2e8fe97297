/*
 * Shows one user's published dynamics as a paged list and reacts to EventBus results for loading,
 * liking, following, pinning and deleting. initData binds the views, picks the item menu
 * (pin/delete for the user's own page, follow/share/report otherwise) and requests the first page.
 * Each reply arrives in a @Subscribe handler, most of them filtered by eventType or topType, which
 * updates listDynamic and notifies the adapter. The adapter renders that same list object, so
 * every handler changes it in place. Refresh and load-more arrive as Message events whose what
 * must equal flags derived from viewPageIndex.
 */
package com.vellevel.simulator.fragment.mineui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.WebViewActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.adapter.uimine.DynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.event.mine.SetupTopEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PersonalDynamicFragment extends BaseFragment {

    NestedScrollView scroll_view;
    RecyclerView rlv_dynamic_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    private Dialog loadingDialog;
    private View view;
    private DynamicInfoAdapter dynamicInfoAdapter;
    private List<DynamicDetailsVo> listDynamic;
    /**
     * currPage and totalPage are overwritten from each successful page reply. Load-more asks for
     * currPage + 1 only while currPage is below totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    private int userId;
    /**
     * These are the Message.what values this instance answers to in onEventRefresh. They differ
     * per viewPageIndex, so instances with different indexes react to different messages.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int viewPageIndex;
    /**
     * Set just before this fragment sends a follow or delete request. The attention and delete
     * handlers show their toast only while it is true and then clear it, so a result caused
     * elsewhere updates rows without a toast.
     */
    private boolean isAttentionFlag;
    private int publishType = 1;
    /**
     * Index 0 is rewritten before each popup to match the clicked item (follow/unfollow or
     * pin/unpin), so this one list is shared by all popups.
     */
    private List<String> listPopTitle; //弹窗菜单
    /**
     * Resolved when the instance is constructed. popTitle feeds the menu for another user's page,
     * and popTitles feeds the menu for the user's own page.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share),
            UIUtils.getString(R.string.shart_item6), UIUtils.getString(R.string.cancel)};

    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete),
            UIUtils.getString(R.string.cancel)};
    private boolean isOneself;
    /**
     * Tag sent with list and like requests. MyPublishEvent and DynamicDislikeEvent replies
     * carrying a different event type are ignored.
     */
    private int eventType = 32001;
    /**
     * Sent with pin requests; notifySetupTopEvent only acts on events carrying this same type.
     */
    private int topType = 1;
    /**
     * The dismiss listener sets this back to null, so after a popup is dismissed it no longer
     * refers to that popup.
     */
    private MoreTitlePop morePop;
    private String shareLinkAddr;
    /**
     * Appended after the dynamic id when checkShareItem builds shareLinkAddr.
     */
    private String shareType = "/8";

    /**
     * Leaves viewPageIndex, userId, isOneself and the flags at their defaults; onCreate fills them
     * from the saved state when the bundle holds them.
     */
    public PersonalDynamicFragment() {
    }

    public PersonalDynamicFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // The flag is the decimal string "3888" followed by the index, parsed back to an int:
        // index 2 gives 38882, and the load-more flag gives 38892. A negative index yields a
        // string like "3888-1", which Integer.valueOf rejects with NumberFormatException.
        this.refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        this.loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the bundle has the keys written by onSaveInstanceState. The flags are
        // not saved, so they are re-derived here the same way as in the constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            refreshFlag = Integer.valueOf("3888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    @Override
    public View initView() {
        // The inflated view is kept in the field, so repeated initView calls return the same
        // hierarchy instead of inflating it again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_dynamic, null);
        }
        return view;
    }

    @Override
    public void initData() {
        scroll_view = view.findViewById(R.id.scroll_view);
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        // Created before the first request so that the reply handlers can dismiss it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listPopTitle = new ArrayList<>();
        // Copies the chosen title array into the list, so index 0 can later be overwritten without
        // touching the array.
        if (isOneself) {
            for (int i = 0; i < popTitles.length; i++) {
                listPopTitle.add(popTitles[i]);
            }
        } else {
            for (int i = 0; i < popTitle.length; i++) {
                listPopTitle.add(popTitle[i]);
            }
        }

        initDynamicAdapter();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // currPage is still 1 here on first load. The reply arrives later in notifyMyPublishEvent,
        // tagged with eventType.
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        // Nested scrolling is switched off, so scrolling is left to the enclosing
        // NestedScrollView.
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        // The adapter holds listDynamic itself, so the handlers below change this list in place
        // and then call a notify method.
        dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.adapter_dynamic_ifno_item, listDynamic, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                if (view.getId() == R.id.iv_dynamic_img) {

                    //图片详情
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    // Passes the item's media list to the image viewer. The cast succeeds only if
                    // getMedias returns an ArrayList.
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listDynamic.get(position).getMedias());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_like_state) {

                    //点赞动作
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(), position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {

                    //选择事件（更多）
                    ImageView iv_share_state = view.findViewById(R.id.iv_share_menu);
                    // The own page gets the pin/delete menu and other pages get the
                    // follow/share/report menu, matching how listPopTitle was filled in initData.
                    if (isOneself) {
                        initPopViews(iv_share_state, position);
                    } else {
                        initPopView(iv_share_state, position);
                    }

                } else if (view.getId() == R.id.rl_video_view) {

                    Intent videoPalyIntent = new Intent(mContext, VideoPalyActivity.class);
                    videoPalyIntent.putExtra("pathType", 1);
                    // Plays the first media entry of the item, so a video row needs at least one
                    // media path.
                    videoPalyIntent.putExtra("videoPalyPath", listDynamic.get(position).getMedias().get(0));
                    mContext.startActivity(videoPalyIntent);
                } else if (view.getId() == R.id.iv_user_icon) {

                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.rl_link_view) {

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("linkAddr", listDynamic.get(position).getLinkAddr());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_buy_ticket) {

                    AppConfig.skipApplet();
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    private void initPopView(ImageView iv_share_state, int position) {
        // A hasAttention of 0 shows the follow title; any other value shows the unfollow title.
        if (listDynamic.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }

        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by 55/375 of the screen width. On a 1080-pixel-wide screen
            // that is 1080 * 55 / 375 = 158 px after integer division.
            morePop.showAsDropDown(iv_share_state, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int type) {
                    switch (type) {
                        case 0://关注/取消关注
                            // The stored user id is parsed as an int and compared with the author,
                            // which stops users following themselves. A non-numeric stored id
                            // would make Integer.valueOf throw.
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (null != loadingDialog && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                // The current hasAttention value is sent with the request. The
                                // local flag is only flipped when the UserAttentionEvent reply
                                // arrives.
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1://分享动态

                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int shareItem) {
                                    checkShareItem(shareItem, listDynamic.get(position));
                                }
                            });
                            break;
                        case 2://举报动态
                            new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int shareItem) {

                                    // Sends the report reason index chosen in the dialog, together
                                    // with the dynamic's id and author. No reply is handled in
                                    // this class.
                                    PlayerArticleRequest.getArticleReport(shareItem, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), 3);
                                }
                            });
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void initPopViews(ImageView iv_share_state, int position) {
        // A hasTop above 0 means the item is pinned, so the first title offers unpinning.
        if (listDynamic.get(position).getHasTop() > 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_top));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.top));
        }

        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(iv_share_state, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int type) {
                    // Only types 0 and 1 act here; the cancel entry at index 2 matches no case.
                    switch (type) {
                        case 0://置顶

                            if (null != loadingDialog && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DynamicDetailsVo dynamicDetailsVo = listDynamic.get(position);
                            // Sends 0 to unpin a pinned item and 1 to pin an unpinned one. On
                            // success, notifySetupTopEvent reloads page 1 so the server's order is
                            // shown.
                            MineRequest.getSetupTop(dynamicDetailsVo.getHasTop() > 0 ? 0 : 1, dynamicDetailsVo.getId(), topType, dynamicDetailsVo.getUserId());
                            break;
                        case 1://删除动态
                            // The flag is reused here so that notifyDeletePublishInfoEvent shows
                            // its success or error toast for this request.
                            isAttentionFlag = true;
                            MineRequest.getDeletePublishInfo(1, listDynamic.get(position).getId());
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void checkShareItem(int shareItem, DynamicDetailsVo dynamicDetailsVo) {

        // Builds the link from a fixed prefix, the dynamic's id and shareType, and stores it in
        // the field for the branches below.
        shareLinkAddr = "https://www.dynamic-share.example/detailHtml/#/dynamic/" + dynamicDetailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + shareItem);
        if (shareItem == 0) {  //app分享
            // If the location permission helper returns false, the method stops and the publish
            // screen is not opened.
            if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                return;
            }
            Intent intent = new Intent(mContext, DynamicPublishActivity.class);
            intent.putExtra("shareLinkAddr", shareLinkAddr);
            intent.putExtra("shareType", 1);
            startActivity(intent);
        } else if (shareItem == 1) {
            // Posts a Message on the default EventBus for another subscriber to handle. Its bundle
            // carries the dynamic id, share text and page type.
            Message msg = Message.obtain();
            msg.what = 100556;
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 3);
            bundle.putString("shareMsgId", "" + dynamicDetailsVo.getId());
            bundle.putString("shareText", getString(R.string.share_dynamic));
            bundle.putString("shareType", "8");
            msg.setData(bundle);
            EventBus.getDefault().post(msg);
        } else if (shareItem == 2) {
            // Branches 2 and 3 differ only in the last argument passed to shareUrlToWx.
            WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 1);
        } else if (shareItem == 3) {
            WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 2);
        } else if (shareItem == 4) { //复制链接
            StringUtils.getClipboardManager(mContext, shareLinkAddr);
            UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
        }
    }


    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent event) {
        // Replies tagged for other screens are skipped before the loading dialog is touched.
        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                int positionStart = 0;
                // The raw result is serialized with gson and parsed again to get a typed
                // DynamicListInfoVo.
                DynamicListInfoVo dynamicListInfo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);

                // Page counters come from the server reply, so a later load-more continues from
                // the page that was actually returned.
                currPage = dynamicListInfo.getCurrPage();
                totalPage = dynamicListInfo.getTotalPage();
                if (null != dynamicListInfo.getList() && dynamicListInfo.getList().size() > 0) {

                    if (currPage == 1) {
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);
                    } else {
                        // Set to the old size before the new page is appended, which is where the
                        // new rows start. The check below treats zero as "first page or nothing
                        // appended".
                        positionStart = listDynamic.size();
                    }
                    // Example: with 20 rows shown and page 2 bringing 15, positionStart is 20 and
                    // the range insert covers rows 20 to 34.
                    listDynamic.addAll(VideoUtils.getInstance().getFileSuffix(dynamicListInfo.getList()));
                } else {
                    // An empty first page switches to the empty view only when no rows are already
                    // shown.
                    if (currPage == 1 && listDynamic.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                if (positionStart == 0) {
                    dynamicInfoAdapter.notifyDataSetChanged();
                } else {
                    // Tells the adapter about the rows appended from this page.
                    dynamicInfoAdapter.notifyItemRangeInserted(positionStart, listDynamic.size() - positionStart);
                }
            } else {
                // A failure on the first load with no rows shows the error view. Code 404 and
                // other codes use the same image and differ only in the text. Later failures keep
                // the list and show the server message.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    if (event.getCode() == 404) {
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
            }
        }
    }

    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The like state is flipped from the local value, not from the reply. hasLiked 0
                // with likeCount 5 becomes 1 and 6, and hasLiked 1 with likeCount 5 becomes 0 and
                // 4.
                int fabulous = listDynamic.get(event.getItemIndex()).getLikeCount();
                if (listDynamic.get(event.getItemIndex()).getHasLiked() == 0) {
                    listDynamic.get(event.getItemIndex()).setHasLiked(1);
                    listDynamic.get(event.getItemIndex()).setLikeCount(fabulous + 1);
                } else {
                    listDynamic.get(event.getItemIndex()).setHasLiked(0);
                    listDynamic.get(event.getItemIndex()).setLikeCount(fabulous - 1);
                }
                dynamicInfoAdapter.notifyItemChanged(event.getItemIndex());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // Unlike the list and like handlers, this one checks no event type, so it also reacts to
        // follow results started elsewhere. It dismisses the loading dialog in every case.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (null != listDynamic && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Every row by the followed user is flipped, because one author can have
                    // several dynamics. The toast is shown at most once, since the flag is cleared
                    // at the first match.
                    if (event.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listDynamic.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void notifySetupTopEvent(SetupTopEvent event) {
        // Only pin results carrying this fragment's topType are handled.
        if (event.getType() == topType) {
            if (event.getCode() == 200) {
                // Reloads from page 1; notifyMyPublishEvent clears the list when currPage comes
                // back as 1 with rows.
                MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getCode() == 200) {
            if (null != listDynamic && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Compares ids with equals and removes only the first match before stopping.
                    // The whole list is redrawn afterwards.
                    if (event.getDeleteId().equals(listDynamic.get(i).getId())) {
                        listDynamic.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // A refresh always requests page 1, and the reply replaces the list.
        if (msg.what == refreshFlag) {
            MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
        } else if (msg.what == loadMoreFlag) {
            // Example: currPage 2 and totalPage 3 request page 3. When currPage has reached
            // totalPage, no request is sent and a no-more toast is shown instead.
            if (currPage < totalPage) {
                MineRequest.getMyPublish(currPage + 1, pageSize, userId, publishType, eventType);
            } else {
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }
}
