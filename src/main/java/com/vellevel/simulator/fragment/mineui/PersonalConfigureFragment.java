/*
 * Shows a paged list of one user's published parameter posts and keeps it in step with EventBus
 * results for loading, liking, following, pinning, deleting and config download. initData binds
 * the views and builds the popup menu titles from isOneself (whether the list is the viewer's
 * own). It then creates the adapter and requests page one. Responses come back through the
 * @Subscribe methods, filtered by eventType, topType or Message.what. The adapter, click handlers
 * and event handlers all share listDynamic, which is changed in place and followed by an adapter
 * notify. currPage and totalPage from the last response drive load-more.
 */
package com.vellevel.simulator.fragment.mineui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicParamAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.UserEquipConfSaveDownload;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.event.mine.SetupTopEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.bledevice.BleEquipConfRequest;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.BLEDownloadConfigDialog;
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

public class PersonalConfigureFragment extends BaseFragment {

    /**
     * Root layout, inflated once by initView and reused by initData and later calls.
     */
    private View view;
    RecyclerView rlv_dynamic_view;
    /**
     * Toggled as a pair with ll_no_data_view: a non-empty first page shows this one, and an empty
     * or failed first page shows the other.
     */
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;

    private Dialog loadingDialog;
    /**
     * Overwritten by each successful response's currPage, so it tracks the last page loaded rather
     * than the last page requested.
     */
    private int currPage = 1;
    /**
     * From the last response. Load-more only asks for another page while currPage is below this.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    private int viewPageIndex;
    private int userId;
    /**
     * Passed unchanged to every getMyPublish call in this class.
     */
    private int publishType = 4;
    /**
     * Message.what values that onEventRefresh answers to. They are built from viewPageIndex, so
     * each page index gets its own pair of values.
     */
    private int refreshFlag;
    private int loadMoreFlag;

    /**
     * Handed to DynamicParamAdapter at construction. Handlers clear, add and remove in place
     * instead of reassigning, so the adapter keeps working on this same instance.
     */
    private List<DynamicDetailsVo> listDynamic;
    private DynamicParamAdapter paramAdapter;

    /**
     * Titles for the popup menu. Entry 0 is rewritten before each popup to match the tapped post's
     * follow or pin state.
     */
    private List<String> listPopTitle;
    private MoreTitlePop morePop;
    /**
     * Menu for someone else's posts. Indices 0 to 2 match the cases in initPopView's switch, and
     * index 3 has no case.
     */
    private String[] popTitle = new String[]{UIUtils.getString(R.string.player_attention)
            , UIUtils.getString(R.string.share), UIUtils.getString(R.string.shart_item6)
            , UIUtils.getString(R.string.cancel)};
    /**
     * Menu for the viewer's own posts. Indices 0 and 1 match the cases in initPopViews' switch,
     * and index 2 has no case.
     */
    private String[] popTitles = new String[]{UIUtils.getString(R.string.top),
            UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};

    /**
     * Set just before a follow or delete request made from this fragment. The matching handler
     * shows a toast only while it is true, then clears it.
     */
    private boolean isAttentionFlag;
    /**
     * Tag sent with this fragment's requests and compared in the handlers, so results tagged with
     * another value are ignored.
     */
    private int eventType = 32004;
    private boolean isOneself;
    /**
     * Sent with getSetupTop and matched in notifySetupTopEvent.
     */
    private int topType = 4;
    private String shareLinkAddr;
    /**
     * Appended after the post id when the share link is built.
     */
    private String shareType = "/9";

    public PersonalConfigureFragment() {
    }

    /**
     * The flags come from string concatenation, not addition. For example, viewPageIndex 2 gives
     * "38882", which parses to 38882, and loadMoreFlag becomes 38892. A negative index, or one
     * long enough to push the digits past the int range, makes Integer.valueOf throw
     * NumberFormatException.
     */
    public PersonalConfigureFragment(int viewPageIndex, int userId, boolean flag) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = flag;
        refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Android recreates the fragment it uses the no-argument constructor, so the values
        // the three-argument constructor set are lost. They are read back from the bundle here,
        // and both flags are rebuilt the same way the constructor builds them.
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
        // Saves the same three keys that onCreate reads back. The flags are not saved because they
        // are derived from viewPageIndex.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent event) {
        // Only answers list responses tagged with this fragment's eventType.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The result is serialized back to JSON and parsed again to turn the generic
                // result object into a DynamicListInfoVo.
                DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                currPage = dynamicListInfoVo.getCurrPage();
                totalPage = dynamicListInfoVo.getTotalPage();
                if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {
                    // Page 1 replaces the list instead of adding to it, so a pull-to-refresh or
                    // the reload after pinning doesn't duplicate posts. Later pages are appended:
                    // page 2 adds its 20 items after page 1's 20.
                    if (currPage == 1) {
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);
                    }
                    listDynamic.addAll(dynamicListInfoVo.getList());
                } else {
                    // An empty page shows the empty panel only when it is page 1 and nothing is
                    // listed. An empty later page leaves the current posts on screen.
                    if (currPage == 1 && listDynamic.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                paramAdapter.notifyDataSetChanged();
            } else {
                // On failure with nothing shown, the error panel replaces the list. Code 404 gets
                // the network-anomaly text and any other code gets the refresh-failure text, both
                // with the same image. If posts are already shown, only a toast appears.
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
        // The item index is the adapter position sent with the like request in initDynamicAdapter.
        // The like state and count flip locally without a reload: hasLiked 0 with likeCount 5
        // becomes hasLiked 1 with likeCount 6, and the reverse subtracts one.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                int likeC = listDynamic.get(event.getItemIndex()).getLikeCount();
                if (listDynamic.get(event.getItemIndex()).getHasLiked() == 0) {
                    listDynamic.get(event.getItemIndex()).setHasLiked(1);
                    listDynamic.get(event.getItemIndex()).setLikeCount(likeC + 1);
                } else {
                    listDynamic.get(event.getItemIndex()).setHasLiked(0);
                    listDynamic.get(event.getItemIndex()).setLikeCount(likeC - 1);
                }
                paramAdapter.notifyItemChanged(event.getItemIndex());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 关注刷新事件
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent attention) {
        // Not filtered by eventType, so any UserAttentionEvent updates this list. Every post whose
        // author matches the event's user id has its hasAttention flipped, because one author can
        // have several posts here. isAttentionFlag is cleared at the first match, so one request
        // gives at most one toast.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (attention.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (attention.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listDynamic.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            // A failed follow request produces a toast only if it was started from this fragment's
            // menu.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, attention.getMessage());
            }
        }
    }

    @Subscribe
    public void notifySetupTopEvent(SetupTopEvent event) {
        // A successful pin or unpin reloads page 1 so the new order comes from the server. The
        // page-1 response then clears and refills the list.
        if (event.getType() == topType) {
            if (event.getCode() == 200) {
                MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        // Not filtered by eventType. The first post whose id equals the deleted id is removed, and
        // the loop stops there, so removing an element never shifts later indices mid-loop.
        // getDeleteId must not be null, or equals throws.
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
                paramAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 下载参数配置
     */
    private void downloadConfig(String confJson) {
        // The post text is parsed in two levels: it holds a ConfigVo, whose confJson holds a
        // CustomEquipConfVO. If either parse gives null or confJson is empty, nothing happens.
        ConfigVo configVo = GsonUtil.parseJsonToBean(confJson, ConfigVo.class);
        if (configVo != null) {
            if (!TextUtils.isEmpty(configVo.getConfJson())) {
                CustomEquipConfVO confVO = GsonUtil.parseJsonToBean(configVo.getConfJson(), CustomEquipConfVO.class);
                if (confVO != null) {
                    // The dialog is prefilled with the config's current name. Confirming uploads
                    // it under the name the user typed, and the result arrives in
                    // notifyUserEquipConfSaveDownload.
                    BLEDownloadConfigDialog dialog = new BLEDownloadConfigDialog(mContext, mContext.getResources().getString(R.string.configure_save_as), confVO.getConfName());
                    dialog.setSaveConfig(new BLEDownloadConfigDialog.onClickSaveConfig() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure(String name) {
                            dialog.dismiss();
                            // The loading dialog stays up until notifyUserEquipConfSaveDownload
                            // dismisses it.
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            confVO.setConfName(name);
                            BleEquipConfRequest.getUserEquipConfDownload(confVO, eventType);
                        }
                    });
                }
            }
        }
    }


    @Subscribe
    public void notifyUserEquipConfSaveDownload(UserEquipConfSaveDownload event) {
        // Only download results tagged with this fragment's eventType are handled. The loading
        // dialog shown in onSure is dismissed here, and the result is reported with a toast.
        if (eventType == event.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.download_succeeded));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public View initView() {
        // Inflates only on the first call, so the same view tree and bindings survive later calls.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_dynamic, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Reads from view, so initView must have run first.
        rlv_dynamic_view = (RecyclerView) view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listPopTitle = new ArrayList<>();
        // The chosen array is copied into listPopTitle, so the later set(0, ...) calls change the
        // copy and never the arrays.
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
        // Shows the loading dialog before the first request. notifyMyPublishEvent dismisses it
        // when the tagged response arrives.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        paramAdapter = new DynamicParamAdapter(R.layout.adapter_dynamic_param_item, listDynamic, mContext);
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped post, keyed by its id.
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        paramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_like_view) {
                    // Sends the post's current hasLiked along with its position and eventType. The
                    // position comes back as the event's item index, which
                    // notifyDynamicDislikeEvent uses to update the right row.
                    DynamicPublishRequest.getDynamicDislike(1, 2,
                            listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(),
                            position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share_menu);
                    // Own posts get the pin and delete menu, and other users' posts get the
                    // follow, share and report menu.
                    if (isOneself) {
                        initPopViews(ivShare, position);
                    } else {
                        initPopView(ivShare, position);
                    }
                } else if (view.getId() == R.id.tv_download) {//下载
                    // The download button treats the post's text content as the config JSON.
                    downloadConfig(listDynamic.get(position).getTextContent());
                } else if (view.getId() == R.id.iv_user_icon) {
                    // Tapping the avatar opens the author's homepage, keyed by their user id.
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                }
            }
        });
        rlv_dynamic_view.setAdapter(paramAdapter);
    }

    private void initPopView(ImageView view, final int position) {
        // Sets entry 0 to follow or unfollow from the tapped post's current hasAttention before
        // the popup is built.
        if (listDynamic.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        // Clearing morePop on dismiss drops the reference once the popup closes.
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by a width-scaled offset. On a 1080-pixel-wide screen, 1080 *
            // 55 = 59400, and 59400 / 375 gives 158 after integer division. Multiplying before
            // dividing keeps the integer result close to the exact value.
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int popPosition) {
                    switch (popPosition) {
                        case 0:
                            // Following yourself is refused with a toast. The stored user id is
                            // parsed with Integer.valueOf, so a non-numeric id string throws.
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                // Set just before the request, so notifyDynamicAttentionEvent
                                // knows to show the result toast. The post's current hasAttention
                                // is passed along with the author id.
                                isAttentionFlag = true;
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:
                            // The index of the share choice is passed to checkShareItem together
                            // with the post itself.
                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int shareIndex) {
                                    checkShareItem(shareIndex, listDynamic.get(position));
                                }
                            });
                            break;
                        case 2:
                            new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int reportCode) {
                                    // Sends the chosen report code with the post id, the author id
                                    // and the constant 3.
                                    PlayerArticleRequest.getArticleReport(reportCode,
                                            listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), 3);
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

    private void checkShareItem(int position, DynamicDetailsVo vo) {
        // The link is a fixed detail-page prefix, then the post id, then shareType.
        shareLinkAddr = "https://www.detail-pages.example/detailHtml/#/parameter/" + vo.getId() + shareType;
        LogUtils.e("分享事件下标：" + position);
        switch (position) {
            case 0:
                // Reposting inside the app needs the location-permission check to pass. If
                // PermissionUts returns false, the case ends without opening the publish screen.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    break;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                // This share path builds a Message with a fixed what value and a bundle of page
                // type, post id, text and type. It then posts the Message on the default EventBus
                // for another subscriber to handle.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", vo.getId() + "");
                bundle.putString("shareText", getString(R.string.share_parameter));
                bundle.putString("shareType", "9");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:
                // Cases 2 and 3 make the same shareUrlToWx call and differ only in the last
                // argument, 1 or 2.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", vo.getTextContent(), vo.getHandImg(), 1);
                break;
            case 3:
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", vo.getTextContent(), vo.getHandImg(), 2);
                break;
            case 4:
                // Copies the link to the clipboard and confirms with a toast.
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    private void initPopViews(ImageView view, final int position) {
        // Sets entry 0 to pin or unpin: any hasTop above zero counts as pinned.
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
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int popPosition) {
                    switch (popPosition) {
                        case 0:
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DynamicDetailsVo vo = listDynamic.get(position);
                            // Asks for 0 (unpin) when the post is pinned and 1 otherwise. The
                            // result arrives in notifySetupTopEvent, matched by topType.
                            MineRequest.getSetupTop(vo.getHasTop() > 0 ? 0 : 1, vo.getId(), topType, vo.getUserId());
                            break;
                        case 1:
                            // Set before the delete request so notifyDeletePublishInfoEvent shows
                            // its toast. Unlike pinning, no loading dialog is shown here.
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

    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        // Refresh always requests page 1, which clears the list when the response arrives.
        // Load-more requests currPage + 1 only while more pages exist: with currPage 2 and
        // totalPage 3 it asks for page 3, and at page 3 it only refreshes the adapter and shows a
        // no-more-data toast.
        if (msg.what == refreshFlag) {
            MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
        } else if (msg.what == loadMoreFlag) {
            if (currPage < totalPage) {
                MineRequest.getMyPublish(currPage + 1, pageSize, userId, publishType, eventType);
            } else {
                paramAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }
}
