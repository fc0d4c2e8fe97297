/*
 * Shows a paged list of question-and-answer posts published by one user inside a pager page, and
 * handles the actions on each item. initData binds the views, builds the adapter and sends the
 * first page request. Results arrive later as EventBus events, which the @Subscribe methods match
 * by eventType or a type code before they change listDynamic and refresh the adapter. Refresh and
 * load-more arrive as Message events whose what values come from the pager index, so several
 * instances can listen at once. The item menu depends on isOneself: the owner gets top and delete,
 * and other viewers get follow, share and report. currPage and totalPage carry the paging state
 * from each response to the next load-more request.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicAnswersAdapter;
import com.vellevel.simulator.base.BaseFragment;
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

/**
 * One pager page of a user's Q&A posts; it keeps its list and paging state in fields and is
 * updated only through the EventBus subscribers below.
 */
public class PersonalAnswersFragment extends BaseFragment {

    /**
     * Inflated once and cached, so initView returns the same view when it is called again.
     */
    private View view;
    RecyclerView rlv_dynamic_view;
    private DynamicAnswersAdapter answersAdapter;
    /**
     * Backing list shared with answersAdapter; every subscriber changes this list in place and
     * then notifies the adapter.
     */
    private List<DynamicDetailsVo> listDynamic;
    /**
     * currPage and totalPage are overwritten from each successful page response; pageSize is sent
     * with every page request.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20;
    private int publishType = 3; // 问答
    /**
     * Shown before the first load and before top and follow requests; the matching result
     * subscribers dismiss it.
     */
    private Dialog loadingDialog;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    /**
     * Live menu labels; index 0 is rewritten per item before the popup opens, so it shows top or
     * untop, or follow or unfollow.
     */
    private List<String> listPopTitle;
    /**
     * Labels for other users' posts; menu positions 0 to 3 map to the follow, share, report and
     * cancel branches in initPopView. The strings are resolved when the fragment object is built.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share), UIUtils.getString(R.string.shart_item6),
            UIUtils.getString(R.string.cancel)};
    private MoreTitlePop morePop;
    /**
     * Set just before a follow or delete request from this page, so only that request's result
     * shows a toast; each result handler clears it.
     */
    private boolean isAttentionFlag;
    private int viewPageIndex;
    /**
     * Labels for the owner's own posts; position 0 is top or untop, 1 is delete, and 2 (cancel)
     * has no switch case, so it does nothing.
     */
    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    /**
     * eventType tags this page's list and like requests so result events from other screens are
     * ignored; topType is sent with top requests and checked again in notifySetupTopEvent.
     */
    private int userId, eventType = 32003, topType = 3;
    /**
     * Appended after the post id when the share link is built.
     */
    private String shareType = "/10";
    private boolean isOneself;
    /**
     * Message.what codes for refresh and load-more, made unique per pager index.
     */
    private int refreshFlag, loadMoreFlag;

    // 分享地址
    private String shareLinkAddr;

    /**
     * Needed when the system recreates the fragment; the arguments then come back from the saved
     * state in onCreate.
     */
    public PersonalAnswersFragment() {
    }

    public PersonalAnswersFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // The index is appended to fixed digits and parsed, e.g. index 2 gives 38882 and 38892.
        // Parsing throws if the text is not a valid int, e.g. for a negative index or one long
        // enough to pass Integer.MAX_VALUE.
        refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor arguments are lost when the system recreates the fragment, so they and
        // the derived flags are rebuilt from the keys written in onSaveInstanceState.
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
        // Inflates only on the first call and reuses the cached view afterwards.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_dynamic, null);
        }
        return view;
    }

    /**
     * 数据处理
     */
    @Override
    public void initData() {
        // Must run after initView, because the views are looked up in the cached view.
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);

        // 加载弹框
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listPopTitle = new ArrayList<>();
        // Copies the owner or visitor label set; the copy lets index 0 change without touching the
        // template arrays.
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

        // The dialog is dismissed in notifyMyPublishEvent once a result with this eventType
        // arrives.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Requests page 1, since currPage starts at 1; the data comes back through
        // notifyMyPublishEvent.
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    /**
     * 刷新/加载更多事件
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        //刷新头布局
        if (message.what == refreshFlag) {
            // Refresh always asks for page 1; the response resets currPage and replaces the list
            // when it has items.
            MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
        } else if (message.what == loadMoreFlag) {//加载更多--Fragment
            // Asks for the next page only while pages remain, e.g. currPage 2 of 3 requests page
            // 3; on the last page it only notifies the adapter and shows a no-more toast.
            if (currPage < totalPage) {
                MineRequest.getMyPublish(currPage + 1, pageSize, userId, publishType, eventType);
            } else {
                answersAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }

    /**
     * 初始化列表数据
     */
    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        // Nested scrolling is turned off for the list.
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        answersAdapter = new DynamicAnswersAdapter(R.layout.adapter_dynamic_answers_item, listDynamic, mContext);
        answersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转详情问答
                Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                // The detail screen receives only the post id.
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        answersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_dynamic_img) { // 查看大图
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    // The cast works only if getMedias returns an ArrayList.
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listDynamic.get(position).getMedias());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.rl_also_ask) { // 点赞
                    // Sends the current hasLiked state, the row position and eventType, so
                    // notifyDynamicDislikeEvent can find and flip the same row.
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(),
                            listDynamic.get(position).getHasLiked(), position, eventType);
                }
                // 问答更多菜单
                else if (view.getId() == R.id.iv_share_menu) {
                    // The clicked child already has this id, so this lookup returns that same view
                    // to anchor the popup.
                    ImageView shareView = (ImageView) view.findViewById(R.id.iv_share_menu);
                    if (isOneself) {
                        initPopViews(shareView, position);
                    } else {
                        initPopView(shareView, position);
                    }
                }
                // 跳转详情问答
                else if (view.getId() == R.id.tv_answer) {
                    Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                    intent.putExtra("dynamicId", listDynamic.get(position).getId());
                    mContext.startActivity(intent);
                }
                // 跳转个人主页
                else if (view.getId() == R.id.iv_user_icon) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                }
            }
        });
        rlv_dynamic_view.setAdapter(answersAdapter);
    }

    /**
     * 自己发布的问答：置顶/删除
     */
    private void initPopViews(ImageView iv_share_menu, int position) {
        // Picks the top or untop label from the item's current state before the popup is built.
        if (listDynamic.get(position).getHasTop() > 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_top));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.top));
        }
        // A new popup is built for each click, and the dismiss listener below drops the reference
        // when it closes.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // The x offset scales 55 units of a 375-wide design to the screen width, e.g. a width
            // of 1080 gives 1080*55/375 = 158 (truncated), moving the popup 158 px to the left.
            morePop.showAsDropDown(iv_share_menu, -screenWidth * 55 / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int type) {
                    switch (type) {
                        case 0:
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DynamicDetailsVo detailsVo = listDynamic.get(position);
                            // Sends 0 to clear an existing top and 1 to set one; on success
                            // notifySetupTopEvent reloads page 1, because the order of the list
                            // may change.
                            MineRequest.getSetupTop(detailsVo.getHasTop() > 0 ? 0 : 1, detailsVo.getId(), topType, detailsVo.getUserId());
                            break;
                        case 1:
                            // Marks this delete so notifyDeletePublishInfoEvent shows its toast.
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

    /**
     * 他人发布的问答：关注/分享/举报
     */
    private void initPopView(ImageView iv_share_menu, int position) {
        // The label offers follow when hasAttention is 0 and unfollow for any other value.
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
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            morePop.showAsDropDown(iv_share_menu, -screenWidth * 55 / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int type) {
                    switch (type) {
                        case 0:
                            // 不能关注自己
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                // Passes the current attention state; notifyDynamicAttentionEvent
                                // flips it for every row by that author.
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(),
                                        listDynamic.get(position).getHasAttention());
                            }
                            break;
                        case 1:
                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int type) {
                                    // 处理分享结果
                                    checkShareItem(type, listDynamic.get(position));
                                }
                            });
                            break;
                        case 2:
                            new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int type) {
                                    // 举报
                                    PlayerArticleRequest.getArticleReport(type, listDynamic.get(position).getId(),
                                            listDynamic.get(position).getUserId(), 3);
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

    /**
     * 处理分享结果
     */
    private void checkShareItem(int shareIndex, DynamicDetailsVo detailsVo) {
        // The link is rebuilt on every share from the post id plus shareType.
        shareLinkAddr = "https://www.share.example/detailHtml/#/qa/" + detailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + shareIndex);
        switch (shareIndex) {
            case 0: // 动态
                // Stops here without opening the publish screen when the location permission check
                // returns false.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intent_dynamic = new Intent(mContext, DynamicPublishActivity.class);
                intent_dynamic.putExtra("shareLinkAddr", shareLinkAddr);
                intent_dynamic.putExtra("shareType", 1);
                startActivity(intent_dynamic);
                break;
            case 1: // 游戏用友
                // Posts a Message with a fixed what code and the post id as a string, for
                // whichever subscriber handles in-app sharing.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", detailsVo.getId() + "");
                bundle.putString("shareText", getString(R.string.share_answers));
                bundle.putString("shareType", "10");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:  // 微信好友
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(),
                        detailsVo.getHandImg(), 1);
                break;
            case 3: // 微信朋友圈
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(),
                        detailsVo.getHandImg(), 2);
                break;
            case 4:  // 复制链接
                // Puts the link on the clipboard, then confirms with a toast.
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            default:
                break;
        }
    }

    /**
     * 关注结果更改列表数据
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent dynamicAttentionEvent) {
        // Dismissed whatever the outcome, because the follow request showed it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // This handler does not filter by eventType, so follow results from other screens also
        // update matching rows here; only a request made from this page (isAttentionFlag) shows a
        // toast.
        if (dynamicAttentionEvent.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Every post by the same author is flipped, because attention belongs to a
                    // user and not to a post; the flag is cleared on the first match, so only one
                    // toast appears.
                    if (dynamicAttentionEvent.getUserId() == listDynamic.get(i).getUserId()) {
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
                UIUtils.showToastCenter(mContext, dynamicAttentionEvent.getMessage());
            }
        }
    }

    /**
     * 点赞更改点赞列表数据
     */
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent dynamicDislikeEvent) {
        if (dynamicDislikeEvent.getEventType() == eventType) {
            if (dynamicDislikeEvent.getCode() == 200) {
                // Adjusts locally instead of reloading, e.g. a row with 5 likes and hasLiked 0
                // becomes hasLiked 1 with 6.
                int likeCount = listDynamic.get(dynamicDislikeEvent.getItemIndex()).getLikeCount();
                if (listDynamic.get(dynamicDislikeEvent.getItemIndex()).getHasLiked() == 0) {
                    listDynamic.get(dynamicDislikeEvent.getItemIndex()).setHasLiked(1);
                    listDynamic.get(dynamicDislikeEvent.getItemIndex()).setLikeCount(likeCount + 1);
                } else {
                    listDynamic.get(dynamicDislikeEvent.getItemIndex()).setHasLiked(0);
                    listDynamic.get(dynamicDislikeEvent.getItemIndex()).setLikeCount(likeCount - 1);
                }
                // Only the changed row is redrawn.
                answersAdapter.notifyItemChanged(dynamicDislikeEvent.getItemIndex());
            } else {
                UIUtils.getToastCenter(mContext, dynamicDislikeEvent.getMessage());
            }
        }
    }

    /**
     * 置顶结果，成功后重新加载第一页
     */
    @Subscribe
    public void notifySetupTopEvent(SetupTopEvent setupTopEvent) {
        // Only results for topType 3 are handled here.
        if (setupTopEvent.getType() == 3) {
            if (setupTopEvent.getCode() == 200) {
                // The loading dialog stays up until the reloaded page arrives in
                // notifyMyPublishEvent.
                MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.getToastCenter(mContext, setupTopEvent.getMessage());
            }
        }
    }

    /**
     * 删除单个动态信息
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent deletePublishInfoEvent) {
        // This handler also has no eventType filter; a result from elsewhere still removes a row
        // whose id matches.
        if (deletePublishInfoEvent.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Ids are compared with equals, and the loop stops at the first match, so at
                    // most one row is removed.
                    if (deletePublishInfoEvent.getDeleteId().equals(listDynamic.get(i).getId())) {
                        listDynamic.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                // A full notify is used because the removed position is not kept after the loop.
                answersAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, deletePublishInfoEvent.getMessage());
            }
        }
    }

    /**
     * 更改页面列表数据
     */
    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent myPublishEvent) {
        // Results for other pages or screens carry a different eventType and are ignored.
        if (myPublishEvent.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (myPublishEvent.getCode() == 200) {
                int listIndex = 0;
                // The raw result is converted to JSON and back to turn it into a
                // DynamicListInfoVo.
                DynamicListInfoVo listInfoVo = gson.fromJson(gson.toJson(myPublishEvent.getResult()), DynamicListInfoVo.class);
                currPage = listInfoVo.getCurrPage();
                totalPage = listInfoVo.getTotalPage();
                if (listInfoVo.getList() != null && listInfoVo.getList().size() > 0) {
                    // Page 1 with items replaces the whole list and shows the data view.
                    if (currPage == 1) {
                        listIndex = 0;
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);
                    } else {
                        // On a later page this marks the position before the append. Any non-zero
                        // value sends the update through notifyItemRangeInserted below. A page-2
                        // append onto one existing item gives 0 and falls back to
                        // notifyDataSetChanged.
                        listIndex = listDynamic.size() - 1;
                    }
                    // The items pass through VideoUtils before they are added.
                    List<DynamicDetailsVo> listVo = VideoUtils.getInstance().getFileSuffix(listInfoVo.getList());
                    listDynamic.addAll(listVo);

                } else {
                    // An empty page shows the empty view only on page 1 with nothing already
                    // listed; otherwise the current rows stay.
                    if (currPage == 1 && listDynamic.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                // listIndex stays 0 for page 1, for empty pages and for the one-item case
                // described above, and those cases redraw everything.
                if (listIndex == 0) {
                    answersAdapter.notifyDataSetChanged();
                } else {
                    // The rows just appended after position listIndex are announced as inserted.
                    answersAdapter.notifyItemRangeInserted(listIndex + 1, listDynamic.size() - listIndex - 1);
                }
            } else {
                // A failed load replaces the screen only on page 1 with nothing listed; otherwise
                // the rows stay and only a toast appears.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    // Code 404 shows the network-anomaly text and any other failure shows the
                    // refresh-failure text, both with the same image.
                    if (myPublishEvent.getCode() == 404) { // 404 显示网络异常
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, myPublishEvent.getMessage());
                }
            }
        }
    }
}
