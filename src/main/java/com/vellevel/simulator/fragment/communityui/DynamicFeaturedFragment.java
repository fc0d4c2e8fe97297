/*
 * Shows one page of a paged feed of dynamics and lets the user like, comment on, share, follow,
 * shield, hide or delete them. Requests go out through DynamicPublishRequest and MineRequest, and
 * each reply comes back as an EventBus event to a @Subscribe handler. The handler edits
 * listDynamic, the list the adapter was built on, and then notifies the adapter. Paging is driven
 * by Message codes that onEventRefresh matches against flags derived from the pager index, and
 * notifyDynamicFeaturedEvent then replaces or appends rows and keeps currPage and totalPage in
 * step with the server. The like, comment, shield and not-interested handlers compare the reply's
 * event type with eventType, so replies tagged for another screen are ignored. A single VideoView
 * can also be moved between rows to play a row's first media entry.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicFeaturedEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class DynamicFeaturedFragment extends BaseFragment {
    private View view;
    /**
     * Pager position, saved with classList in onSaveInstanceState. It is the only input to the
     * three Message codes below, so changing it without rebuilding them leaves the instance
     * listening on the old codes.
     */
    private int viewPageIndex;
    private ClassList classList;
    RecyclerView rlv_dynamic_view;
    NestedScrollView scroll_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type, iv_line_data_end;
    TextView tv_nodata_title;
    /**
     * The page last confirmed by the server, or the page just requested. A failed load of a later
     * page steps it back by one, so the next load-more asks for the same page again.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent unchanged as the third argument of every getDynamicFeatured call.
     */
    private int seachType = 3;
    /**
     * Users picked on the @ search screen. It grows across picks until sendCommentMessage prunes
     * it and clears it.
     */
    private List<AtfhInfoVo> listAtfh;
    /**
     * Shown by getRefreshData and by the follow action, and closed by the reply handlers.
     */
    private Dialog loadingDialog;
    private NewestDynamicInfoAdapter dynamicInfoAdapter;
    /**
     * This same instance is handed to the adapter in initDynamicAdapter and is not reassigned
     * afterwards. Handlers therefore change its contents in place and then notify the adapter; a
     * newly assigned list would not be seen by the adapter.
     */
    private List<DynamicDetailsVo> listDynamic;
    private MoreTitlePop morePop;
    /**
     * Menu for other users' posts. The order fixes the indices handled in initPopView (0 follow, 1
     * share, 2 shield, 3 not interested), and entry 0 is rewritten in listPopTitle each time the
     * menu opens.
     */
    private String[] popTitle = {
            UIUtils.getString(R.string.player_attention),
            UIUtils.getString(R.string.share),
            UIUtils.getString(R.string.player_shield_user),
            UIUtils.getString(R.string.player_lose_interest_in)
    };
    private List<String> listPopTitle;
    /**
     * Menu for the user's own posts. In initDeletePopView only index 0, delete, starts a request;
     * index 1 has no action.
     */
    private String[] popTitles = {
            UIUtils.getString(R.string.delete),
            UIUtils.getString(R.string.cancel)
    };
    private List<String> listDeletePop;
    /**
     * Tag sent with like, comment, shield and not-interested requests and echoed back in their
     * replies. The handlers for those replies act only when it matches.
     */
    private int eventType = 1203;
    /**
     * Set just before a follow or a delete chosen from a menu here. The attention and delete
     * handlers show their success toast only while it is set and then clear it, so replies to
     * requests made elsewhere update rows without a toast.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    /**
     * Scroll positions at which initScrollView stops playback. upCount applies while scrollY grows
     * and dwCount while it shrinks; 0 means no mark is set yet.
     */
    private int upCount = 0;
    private int dwCount = 0;
    /**
     * Appended after the dynamic id in the share link.
     */
    private String shareType = "/8";
    private String shareLinkAddr;
    private ClipboardManager cmCopy;
    private PublishCommentDialog commentDialog;
    /**
     * Message codes for this page. They are built in the constructor and built again in onCreate
     * after a restore.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;

    /**
     * When the framework recreates the fragment through this constructor, viewPageIndex and the
     * three codes are 0 and classList is null until onCreate restores them from the saved state.
     */
    public DynamicFeaturedFragment() {
    }

    public DynamicFeaturedFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        // The index digits are appended to a fixed prefix and parsed, so index 2 gives 28882,
        // 28892 and 28872, and index 12 gives 288812. The three prefixes differ, so no two codes
        // of any pages coincide. A negative index gives a string such as "2888-1", which
        // Integer.valueOf rejects with NumberFormatException.
        refreshFlag = Integer.valueOf("2888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used only when it holds the index. The codes themselves are not saved, so
        // they are rebuilt from the restored index exactly as the constructor does.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf("2888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        // Stored with putSerializable, so ClassList must be Serializable for the cast in onCreate
        // to get it back.
        outState.putSerializable("classList", classList);
    }

    @Override
    public View initView() {
        // Inflated once and kept, so later calls return the same tree with its earlier state.
        // initData reads its views from this field, so initView must have run first.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_dynamic_featured, null);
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
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listAtfh = new ArrayList<>();
        listPopTitle = new ArrayList<>();
        // Copied into mutable lists that are handed to MoreTitlePop; initPopView rewrites element
        // 0 of listPopTitle before each show.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }
        // Must follow the view lookups, because it configures rlv_dynamic_view found above.
        initDynamicAdapter();
    }

    /**
     * Handles a page of the featured feed. The untyped result becomes a DynamicListInfoVo by
     * writing it to JSON with the shared gson and reading it back. currPage and totalPage are
     * taken from the reply, so they follow the server even when it returns a different page than
     * the one requested.
     */
    @Subscribe
    public void notifyDynamicFeaturedEvent(DynamicFeaturedEvent event) {
        if (event.getCode() == 200) {
            DynamicListInfoVo listVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            currPage = listVo.getCurrPage();
            totalPage = listVo.getTotalPage();
            // Example for a later page: 20 rows are shown and page 2 brings 20 more, so
            // notifyStartIndex is 19 and the list grows to 40. Row 19 is redrawn and 20 rows are
            // reported as inserted from index 20. If only one row was shown, the index is 0 and
            // the full redraw path runs instead.
            int notifyStartIndex = 0;
            if (listVo.getList() != null && listVo.getList().size() > 0) {
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    // Page 1 replaces everything, and the adapter is told about the clear before
                    // the new rows are added.
                    listDynamic.clear();
                    dynamicInfoAdapter.notifyDataSetChanged();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                    notifyStartIndex = 0;
                } else {
                    notifyStartIndex = listDynamic.size() - 1;
                }
                // New rows pass through VideoUtils.getFileSuffix before they are appended; on page
                // 1 they land in the list just cleared.
                listDynamic.addAll(VideoUtils.getInstance().getFileSuffix(listVo.getList()));
            } else if (currPage == 1 && listDynamic.size() <= 0) {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            // Page 1 and empty replies redraw the whole list. Later pages redraw the old last row
            // and report the newly appended rows as inserted.
            if (notifyStartIndex == 0) {
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                dynamicInfoAdapter.notifyItemChanged(notifyStartIndex);
                dynamicInfoAdapter.notifyItemRangeInserted(notifyStartIndex + 1, listDynamic.size() - notifyStartIndex - 1);
            }
        } else {
            // An error fills the empty view only when there is nothing to show; otherwise the rows
            // stay and the message appears as a toast. Both error kinds use the same picture, and
            // only a 404 gets the network-anomaly text.
            if (currPage == 1 && listDynamic.size() <= 0) {
                iv_line_data_end.setVisibility(View.GONE);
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
            // The requested page failed, so the counter steps back. A failed load of page 3 leaves
            // currPage at 2, and the next load-more asks for page 3 again. A failed refresh keeps
            // it at 1.
            if (currPage > 1) {
                currPage = currPage - 1;
            }
        }
        // Runs on success and on failure, closing the dialog opened by getRefreshData or a menu
        // action.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Not filtered by eventType, so any follow reply updates this page. Every row by that user
     * flips between 1 and 0, whatever the request asked for, and the toast fires at most once
     * because the flag is cleared on the first match. initPopView later reads the stored value to
     * label menu entry 0.
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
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
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Reverses the like state of the item the request was sent for. A decrease never goes below 0;
     * for example a count of 0 stays 0.
     */
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamic.indexOf(likeItems.remove(event.getItemIndex()));
            // A failed request leaves the row untouched and shows the message, and a successful
            // reply for a row no longer listed does nothing. Example: hasLiked 0 with likeCount 4
            // becomes 1 and 5, and hasLiked 1 with likeCount 5 becomes 0 and 4.
            if (event.getCode() == 200 && itemIndex >= 0) {
                int likeCount = listDynamic.get(itemIndex).getLikeCount();
                if (listDynamic.get(itemIndex).getHasLiked() == 0) {
                    listDynamic.get(itemIndex).setHasLiked(1);
                    listDynamic.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    listDynamic.get(itemIndex).setHasLiked(0);
                    if (likeCount > 0) {
                        likeCount = likeCount - 1;
                    }
                    listDynamic.get(itemIndex).setLikeCount(likeCount);
                }
                dynamicInfoAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Not filtered by eventType. The first row whose id equals the deleted id is removed, so
     * getDeleteId must not be null. The success or failure toast appears only while
     * isAttentionFlag is set. The whole list is redrawn whether or not a row matched.
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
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

    /**
     * On success the keyboard is hidden and the details screen opens with isScrollFlag set, for
     * the dynamic id carried by the reply.
     */
    @Subscribe
    public void notifyDynamicItemAddCommentEvent(DynamicItemAddCommentEvent event) {
        if (eventType == event.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                hideSoftInput();
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", event.getDynamicId());
                intent.putExtra("isScrollFlag", true);
                mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Rows by other users are copied out and written back with clear and addAll, which
                // keeps the list instance the adapter holds. Every row by the shielded user goes,
                // not only the row whose menu was used.
                List<DynamicDetailsVo> shiledLstInfoVos = new ArrayList<>();
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (listDynamic.get(i).getUserId() != event.getToUserId()) {
                        shiledLstInfoVos.add(listDynamic.get(i));
                    }
                }
                listDynamic.clear();
                listDynamic.addAll(shiledLstInfoVos);
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Only the first row whose id equals the reply's id is removed. Each row reached
                // must have a non-null id, since equals is called on it.
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (listDynamic.get(i).getId().equals(event.getDynamicId())) {
                        listDynamic.remove(i);
                        break;
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    //item时间监听
    private void initDynamicAdapter() {
        // Clipboard used by share option 4. The RecyclerView has nested scrolling turned off, so
        // scroll_view does the scrolling. For that reason, scroll-to-top and the playback scroll
        // watcher both act on scroll_view.
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        rlv_dynamic_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        dynamicInfoAdapter = new NewestDynamicInfoAdapter(R.layout.adapter_newest_dynamic_ifno_item, listDynamic, mContext);
        // A tap on the row body opens the details screen by id. Taps on child views the adapter
        // registers go to the child listener below.
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listDynamic directly. This matches the rows on screen because
                // the adapter reads this same list.
                if (view.getId() == R.id.iv_dynamic_img) {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    // The cast requires getMedias to return an ArrayList at runtime.
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listDynamic.get(position).getMedias());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_like_state) {
                    // The current like flag goes with the request, and the position and event type
                    // come back in DynamicDislikeEvent, where the position finds the item kept here.
                    likeItems.put(position, listDynamic.get(position));
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(),
                            listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(),
                            position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    ImageView shareView = view.findViewById(R.id.iv_share_menu);
                    // UserConfig.getUserId is parsed on every tap, so a non-numeric id makes
                    // Integer.valueOf throw. The user's own posts get the delete menu and others
                    // get the four-entry menu.
                    if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                        initPopView(shareView, position);
                    } else {
                        initDeletePopView(shareView, position);
                    }
                } else if (view.getId() == R.id.ll_comment_view) {
                    publishComment(listDynamic.get(position));
                } else if (view.getId() == R.id.rl_video_view) {
                    Intent intent = new Intent(mContext, VideoPalyActivity.class);
                    intent.putExtra("pathType", 1);
                    // Only the first media entry is played.
                    intent.putExtra("videoPalyPath", listDynamic.get(position).getMedias().get(0));
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_user_icon) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.rl_link_view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("linkAddr", listDynamic.get(position).getLinkAddr());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_buy_ticket) {
                    skipApplet();
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    /**
     * Builds a new popup on every call, and its dismiss listener clears morePop. Entry 0 reads
     * follow when hasAttention is 0 and cancel-follow otherwise.
     */
    private void initPopView(ImageView shareView, int position) {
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
            // The x offset shifts the popup left by 55/375 of the screen width. A 1080-pixel
            // screen gives -(1080 * 55) / 375 = -59400 / 375, which is truncated to -158.
            morePop.showAsDropDown(shareView, -(ScreenUtils.getScreenWidth(mContext) * 55) / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int i) {
                    // position was captured when the menu opened. Follow passes the row's current
                    // hasAttention, and notifyDynamicAttentionEvent then flips the stored value.
                    // The own-post check repeats the one made before the menu opened.
                    if (i == 0) {
                        if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            isAttentionFlag = true;
                            DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                        } else {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                        }
                    } else if (i == 1) {
                        // The chosen share target arrives through the dialog callback and goes to
                        // checkShareItem with the row.
                        new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int i) {
                                checkShareItem(i, listDynamic.get(position));
                            }
                        });
                    } else if (i == 2) {
                        // Shield removes the author's rows once notifyDynamicShieldEvent gets a
                        // 200. Not-interested removes only this row in
                        // notifyDynamicNotInterestEvent.
                        DynamicPublishRequest.getDynamicShield(listDynamic.get(position).getUserId(), eventType);
                    } else if (i == 3) {
                        DynamicPublishRequest.getDynamicNotInterest(listDynamic.get(position).getId(), eventType, 2);
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void initDeletePopView(ImageView shareView, int position) {
        // Same popup handling as initPopView, but with the two-entry list. Delete sets
        // isAttentionFlag so that notifyDeletePublishInfoEvent shows its toast.
        morePop = new MoreTitlePop(getActivity(), listDeletePop);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(shareView, -(ScreenUtils.getScreenWidth(mContext) * 55) / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int i) {
                    if (i == 0) {
                        isAttentionFlag = true;
                        MineRequest.getDeletePublishInfo(1, listDynamic.get(position).getId());
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * Share targets by index: 0 reposts as a new dynamic, 1 sends the id to a chat through
     * EventBus, 2 and 3 share to WeChat with two scene values, and 4 copies the link.
     */
    private void checkShareItem(int i, DynamicDetailsVo detailsVo) {
        // The link ends in the id followed by shareType, so id 42 gives a path ending in /42/8. It
        // is kept in shareLinkAddr for whichever target is chosen below.
        shareLinkAddr = "https://www.dynamic-share.example/detailHtml/#/dynamic/" + detailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + i);
        switch (i) {
            case 0:
                // Returns early without opening the publish screen whenever
                // PermissionUts.getAccessFineLocationDialog returns false.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                // Goes to every Message subscriber on the default bus. This fragment's own
                // onEventRefresh receives it too but ignores it, because its codes start with
                // 2887, 2888 or 2889 and its only other code is 100546.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", "" + detailsVo.getId());
                bundle.putString("shareText", getString(R.string.share_dynamic));
                bundle.putString("shareType", "8");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:
                // The two WeChat cases differ only in the last argument passed to shareUrlToWx.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(), detailsVo.getHandImg(), 1);
                break;
            case 3:
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(), detailsVo.getHandImg(), 2);
                break;
            case 4:
                // Plain-text clip with no label.
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    /**
     * 评论
     *
     * @param detailsVo
     */
    private void publishComment(DynamicDetailsVo detailsVo) {
        // Kept in a field so the @ pick callback in getAtfhSearchInfo can write into the latest
        // dialog. The published text and its extra reach sendCommentMessage as content and html,
        // with comment type 1.
        commentDialog = new PublishCommentDialog(mContext, detailsVo.getId() + "", "");
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }

            @Override
            public void onPublish(String content, String extra) {
                LogUtils.e("评论信息：" + content);
                sendCommentMessage(detailsVo, content, extra, 1);
            }
        });
    }

    /**
     * 艾特获取
     */
    private void getAtfhSearchInfo() {
        // The callback is set on the shared InterfacesManage instance after the search screen
        // starts. Each picked user is added to listAtfh and to a mention string, so picking x and
        // y writes "@x@y " into the comment field, and an empty pick writes a single space.
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> listData) {
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 0; i < listData.size(); i++) {
                    ContactsUserVo userInfo = listData.get(i);
                    listAtfh.add(new AtfhInfoVo(userInfo.getNickname(), userInfo.getUserId(), userInfo.getUserNum()));
                    sBuilder.append("@");
                    sBuilder.append(listData.get(i).getNickname());
                }
                sBuilder.append(" ");
                commentDialog.setEdtCommentIfno(sBuilder.toString());
            }
        });
    }

    private void sendCommentMessage(DynamicDetailsVo detailsVo, String content, String html, int commentType) {
        hideSoftInput();
        // Mentions are trimmed to those whose "@nickname" still appears in the text. If x and y
        // were picked and "@y" was deleted, only x is serialized. With no "@" or no picks,
        // atfhInfo stays empty. listAtfh is cleared in every case, so picks never carry over to
        // the next comment.
        String atfhInfo = "";
        //艾特人数
        if (content.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                if (!content.contains("@" + iterator.next().getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfhInfo = GsonUtil.objToStr(listAtfh);
            }
        }
        listAtfh.clear();
        // The reply returns as a DynamicItemAddCommentEvent tagged with eventType.
        DynamicPublishRequest.getDynamicItemAddComment(detailsVo.getUserId(), html, content, commentType, 1, eventType,
                detailsVo.getId(), atfhInfo);
    }

    private void skipApplet() {
        // Opens the release build of a WeChat mini program at its home page, through the shared
        // API object in AppConfig.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_USER_NAME";
        req.path = "pages/home/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
        AppConfig.wx_api.sendReq(req);
    }

    public void getRefreshData() {
        // Requests only when the list exists and is empty, so revisiting a page that already has
        // rows sends nothing. It uses currPage as it stands, which is 1 before any reply.
        if (listDynamic != null && listDynamic.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            DynamicPublishRequest.getDynamicFeatured(currPage, pageSize, seachType);
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Compared with this page's own codes, so other pages' codes and unrelated messages fall
        // through.
        int itemCode = message.what;
        if (itemCode == refreshFlag) {  //刷新
            currPage = 1;
            DynamicPublishRequest.getDynamicFeatured(currPage, pageSize, seachType);
        } else if (itemCode == loadMoreFlag) {  //加载更多数据
            // Example: currPage 2 of totalPage 3 requests page 3. currPage 3 of 3 shows the end
            // line and a toast and sends nothing.
            if (currPage < totalPage) {
                currPage = currPage + 1;
                DynamicPublishRequest.getDynamicFeatured(currPage, pageSize, seachType);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        } else if (itemCode == itemClickFlag) {
            // Scrolls the outer scroll_view, because the list itself does not scroll.
            scroll_view.scrollTo(0, 0);
        } else if (itemCode == 100546) {
            // This code does not depend on the pager index, so every page that has a player
            // releases it on the same message.
            releaseVideoView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected StandardVideoController mController;
    protected TitleView mTitleView;
    protected VideoView mVideoView;
    /**
     * -1 means no row is playing. mLastPos also starts at -1 and later holds the row that was
     * playing when the player last went idle.
     */
    protected int mCurPos = -1;
    protected int mLastPos = mCurPos;

    /**
     * Builds the one VideoView shared by all rows, and it must run before startPlay. Reaching
     * STATE_IDLE detaches the player from its row, stores mCurPos in mLastPos and resets mCurPos,
     * so a later startPlay on the same row is not skipped.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    DkplayerUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        PrepareView prepareView = new PrepareView(getActivity());
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        ErrorView errorView = new ErrorView(getActivity());
        mController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        mController.addControlComponent(completeView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        GestureView gestureControlView = new GestureView(getActivity());
        mController.addControlComponent(gestureControlView);
        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setProgressManager(new ProgressManagerImpl());
        IjkPlayerFactory ijkPlayerFactory = IjkPlayerFactory.create();
        mVideoView.setPlayerFactory(ijkPlayerFactory);
    }

    protected void pause() {
        // Stops playback by releasing the player, which resets mCurPos to -1. The next startPlay
        // on the same row is therefore not skipped.
        releaseVideoView();
    }

    /**
     * 播放
     *
     * @param position
     * @param blackView
     */
    protected void startPlay(int position, View blackView) {
        // Tapping the row that is already playing does nothing, while a different row first
        // releases the current player. blackView must be the row view that contains video_player
        // and rl_video_view.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        DynamicDetailsVo detailsVo = listDynamic.get(position);
        mVideoView.setUrl(detailsVo.getMedias().get(0));
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true
        PrepareView prepareView = blackView.findViewById(R.id.video_player);
        mController.addControlComponent(prepareView, true);
        // The player is detached from its previous row before being added here, since a view can
        // have only one parent. Index 0 places it beneath the row's other children.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout frameLayout = blackView.findViewById(R.id.rl_video_view);
        frameLayout.addView(mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它
        getVideoViewManager().add(mVideoView, "list");
        //开始播放
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * 释放资源
     */
    private void releaseVideoView() {
        // Does nothing before initVideoView has created the player. After the release it leaves
        // full screen and forces portrait, so getActivity must be non-null when this runs.
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        }
    }

    /**
     * Stops playback after 500 pixels of travel in one direction, and does nothing while no player
     * is playing. Scrolling toward larger scrollY from 1000 sets upCount to 1500, and a later
     * event at 1600 releases the player. Scrolling back from 2000 sets dwCount to 1500, and going
     * below that releases it. The first event in a direction only sets the mark, a change of
     * direction clears the other mark, and an upward start at 500 or less sets no mark, so no
     * release follows.
     */
    private void initScrollView() {
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mVideoView == null || !mVideoView.isPlaying()) return;
                if (scrollY > oldScrollY) {//向下
                    dwCount = 0;
                    if (upCount == 0) {
                        upCount = scrollY + 500;
                    } else if (scrollY > upCount) {
                        upCount = 0;
                        releaseVideoView();
                    }
                } else if (scrollY < oldScrollY) {//向上
                    upCount = 0;
                    if (dwCount == 0 && scrollY > 500) {
                        dwCount = scrollY - 500;
                    } else if (scrollY < dwCount) {
                        if (dwCount > 0) {
                            dwCount = 0;
                            releaseVideoView();
                        }
                    }
                }
            }
        });
    }
}
