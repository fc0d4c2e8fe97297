/*
 * Shows one tab of a paged, filterable list of question-and-answer posts, plus the per-row actions
 * on them: like, comment, mention users, follow, share, block, hide and delete. Requests go out
 * through static request helpers, and their replies come back as EventBus events to the @Subscribe
 * methods. Those methods update listAnswersData, the list the adapter draws from, and then notify
 * the adapter. The shared paging and filter fields (currPage, totalPage, classId, sortType,
 * seachName) are set by the UI handlers and by the replies. Each request for the list is rebuilt
 * from them. Refresh, load-more and scroll-to-top arrive as Message events whose what values are
 * derived from viewPageIndex, so each tab instance reacts only to its own.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicAnswersAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.AskclassListEvent;
import com.vellevel.simulator.event.dynamic.DynamicAnswersEvent;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.dynamicvo.AskclassVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DynamicAnswersFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    LinearLayout ll_search_view;
    TextView tv_item0;
    RelativeLayout rl_search;
    ImageView iv_search;
    EditText et_search_text;
    LinearLayout ll_delete_view;
    ImageView iv_delete;
    TextView tv_search;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    RecyclerView rlv_dynamic_answers;
    /**
     * The same list instance is handed to the adapter in initAnswersAdapter, so every add, remove
     * or clear here must be followed by a notify call on answersAdapter.
     */
    private List<DynamicDetailsVo> listAnswersData;
    private DynamicAnswersAdapter answersAdapter;
    ImageView iv_line_data_end;

    RelativeLayout rl_all_categories;
    RelativeLayout rl_filtrate_sort;

    TextView tv_all;
    TextView tv_filtrate_sort;

    /**
     * Kept parallel with listPopAskclass: entry i of the popup labels is the name of entry i here,
     * and initAllPopView reads classId from here by the popup position.
     */
    private List<AskclassVo> listData;
    private List<String> listPopAskclass;
    private List<String> listPopsort;
    private MoreTitlePop moreAskPop;

    /**
     * These three are built by text concatenation in the constructor or onCreate, and
     * onEventRefresh compares them to Message.what.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;
    private int viewPageIndex;
    /**
     * Set to 1 for every fresh load and overwritten by the page number the server returns, so it
     * tracks the last page actually received.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent unchanged with every list request; eventType also tags the outgoing requests, and most
     * reply handlers ignore events that carry another eventType.
     */
    private int seachType = 5;
    private int eventType = 1205;
    //分类ID
    private int classId = 0;
    private String seachName = "";
    /**
     * Sort code sent with list requests; the sort popup sets it to the chosen position plus one.
     */
    private int sortType = 2;
    private Dialog loadingDialog;
    private ClassList classList;

    private List<String> listPopTitle;
    /**
     * Entry 0 is a placeholder that initItemPopView overwrites with follow or unfollow before each
     * show; entries 1 to 3 map to share, block user and not interested.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share), UIUtils.getString(R.string.player_shield_user), UIUtils.getString(R.string.player_lose_interest_in)};
    private MoreTitlePop moreItemPop;
    /**
     * Marks that a follow or delete was started from this fragment's own menus, so only the
     * matching reply shows a toast; each reply handler clears it once.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    private List<String> listDeletePop;
    private String[] popTitles = {UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    NestedScrollView scroll_view;
    /**
     * Users picked through the mention picker, kept until the next comment is sent;
     * sendCommentMessage prunes and then clears it.
     */
    private List<AtfhInfoVo> listAtfh;
    private PublishCommentDialog commentDialog;
    private String shareLinkAddr;
    /**
     * Appended to the post id when the share link is built in checkShareItem.
     */
    private String shareType = "/10";

    public DynamicAnswersFragment() {
    }

    /**
     * The flags are built by joining digits to the index, so index 3 gives 28883, 28893 and 28873.
     * A negative index would make text such as "2888-1", which Integer.valueOf rejects with a
     * NumberFormatException.
     */
    public DynamicAnswersFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        refreshFlag = Integer.valueOf("2888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment through the no-argument constructor, the flags
        // are 0 until this restores the index and rebuilds them the same way as the constructor.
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
        // Saved so onCreate can rebuild the tab index, its flags and the class data after
        // recreation.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    @Override
    public View initView() {
        // The inflated view is kept in a field and reused, so a second call returns the same tree
        // with its earlier state.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_dynamic_answers, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Relies on initView having set view first, since every lookup below goes through it.
        scroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        tv_all = view.findViewById(R.id.tv_all);
        tv_filtrate_sort = view.findViewById(R.id.tv_filtrate_sort);
        ll_search_view = view.findViewById(R.id.ll_search_view);
        tv_item0 = view.findViewById(R.id.tv_item0);
        rl_search = view.findViewById(R.id.rl_search);
        iv_search = view.findViewById(R.id.iv_search);
        et_search_text = view.findViewById(R.id.et_search_text);
        ll_delete_view = view.findViewById(R.id.ll_delete_view);
        iv_delete = view.findViewById(R.id.iv_delete);
        tv_search = view.findViewById(R.id.tv_search);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        rlv_dynamic_answers = view.findViewById(R.id.rlv_dynamic_answers);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);
        rl_all_categories = view.findViewById(R.id.rl_all_categories);
        rl_filtrate_sort = view.findViewById(R.id.rl_filtrate_sort);

        rl_all_categories.setOnClickListener(this);
        rl_filtrate_sort.setOnClickListener(this);
        tv_item0.setOnClickListener(this);

        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // One loading dialog is reused; handlers show it only when it is not showing and dismiss
        // it only when it is.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listAtfh = new ArrayList<>();
        listPopTitle = new ArrayList<>();
        // Copied into mutable lists because initItemPopView rewrites entry 0 of listPopTitle on
        // each use.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly while the search box has any text.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                }

            }
        });

        initAnswersAdapter();
        listPopsort = new ArrayList<>();
        listPopsort.add(UIUtils.getString(R.string.hottest));
        listPopsort.add(UIUtils.getString(R.string.newest));

        listData = new ArrayList<>();
        // The locally built "all categories" entry is always index 0; notifyAskclassListEvent
        // appends the server classes only while this is the sole entry.
        listData.add(new AskclassVo(-1, UIUtils.getString(R.string.all_categories), 0, true));
        listPopAskclass = new ArrayList<>();
        listPopAskclass.add(UIUtils.getString(R.string.all_categories));

        // The class list and the first page are fetched in parallel, and their replies arrive
        // independently through the subscribers below.
        DynamicRequest.getAskclassList(eventType);
        DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
    }

    private void initAnswersAdapter() {
        rlv_dynamic_answers.setLayoutManager(new LinearLayoutManager(mContext));
        listAnswersData = new ArrayList<>();
        answersAdapter = new DynamicAnswersAdapter(R.layout.adapter_dynamic_answers_item, listAnswersData, mContext);
        // Opening a row passes only the post id, so the detail screen loads its own data.
        answersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                intent.putExtra("dynamicId", listAnswersData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        answersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //点击了头像
                    case R.id.iv_user_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listAnswersData.get(position).getUserId());
                        mContext.startActivity(intent);
                        break;
                    //点击了点赞
                    case R.id.rl_also_ask:
                        // The item's current liked state is sent along with its position.
                        // notifyDynamicDislikeEvent finds the item kept here by the returned index.
                        likeItems.put(position, listAnswersData.get(position));
                        DynamicPublishRequest.getDynamicDislike(1, 2, listAnswersData.get(position).getId(),
                                listAnswersData.get(position).getUserId(), listAnswersData.get(position).getHasLiked(),
                                position, eventType);
                        break;
                    //点击了评论
                    case R.id.tv_answer:
                        publishComment(listAnswersData.get(position));
                        break;
                    case R.id.iv_share_menu:
                        ImageView iv_share_menu = view.findViewById(R.id.iv_share_menu);
                        // Posts by the current user get the delete menu; everyone else's posts get
                        // the follow, share, block and hide menu.
                        if (listAnswersData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            initItemPopView(iv_share_menu, position);
                        } else {
                            initDeletePopView(iv_share_menu, position);
                        }
                        break;
                    case R.id.iv_dynamic_img:
                        intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                        intent.putExtra("pageType", 0);
                        // The cast to ArrayList assumes getMedias returns an ArrayList at runtime;
                        // any other List type would throw ClassCastException here.
                        intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listAnswersData.get(position).getMedias());
                        mContext.startActivity(intent);
                        break;
                    case R.id.iv_atfh:
                        intent = new Intent(mContext, AtfhSearchActivity.class);
                        mContext.startActivity(intent);
                        // The listener is registered right after the picker starts, and the picker
                        // reports the chosen users back through it.
                        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
                            @Override
                            public void getAllSelectLstInfo(List<ContactsUserVo> lstSelect) {

                                // For picked nicknames x and y the text becomes "@x@y " and both
                                // users are added to listAtfh so sendCommentMessage can match
                                // them.
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < lstSelect.size(); i++) {
                                    ContactsUserVo contactsUserVo = lstSelect.get(i);
                                    listAtfh.add(new AtfhInfoVo(contactsUserVo.getNickName(), contactsUserVo.getCustomId(), contactsUserVo.getUserNum()));
                                    builder.append("@");
                                    builder.append(lstSelect.get(i).getNickName());

                                }
                                builder.append(" ");
                                // This path sends the mention text straight away as a comment on
                                // the row, without opening the comment dialog.
                                sendCommentMessage(listAnswersData.get(position), builder.toString(), listAnswersData.get(position).getId(), 1);

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        rlv_dynamic_answers.setAdapter(answersAdapter);
    }

    private void initPopsortPopView(TextView textview) {
        // A new popup is built on every click, and its dismiss listener clears the field again.
        moreAskPop = new MoreTitlePop(getActivity(), listPopsort);
        moreAskPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreAskPop = null;
            }
        });
        if (moreAskPop != null && !moreAskPop.isShowing()) {
            moreAskPop.showAsDropDown(textview, -105, 0);
            moreAskPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    tv_filtrate_sort.setText(listPopsort.get(position));
                    currPage = 1;
                    // Hottest at position 0 maps to sortType 1, newest at position 1 to 2, which
                    // is also the initial value.
                    sortType = position + 1;
                    DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
                }
            });
        } else {
            moreAskPop.dismiss();
        }
    }

    /**
     * listPopTitle is shared between calls, so entry 0 is rewritten from the row's hasAttention
     * each time before the popup is built.
     */
    private void initItemPopView(ImageView textview, int position) {
        //listPopTitle 集合索引为零时动态显示 关注类型
        if (listAnswersData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        moreItemPop = new MoreTitlePop(getActivity(), listPopTitle);
        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });
        if (moreItemPop != null && !moreItemPop.isShowing()) {
            // The offset scales with screen width: on a 1080-pixel screen, 1080 * 55 / 375 is 158
            // in integer division, so the popup shifts 158 pixels left.
            moreItemPop.showAsDropDown(textview, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int posItem) {
                    switch (posItem) {
                        //关注或取消关注
                        case 0:
                            if (listAnswersData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                // The current hasAttention value is sent, and
                                // notifyDynamicAttentionEvent flips the local flag once the server
                                // confirms.
                                DynamicPublishRequest.getUserAttention(listAnswersData.get(position).getUserId(), listAnswersData.get(position).getHasAttention());
                            } else {
                                //不能关注自己
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:
                            // Whatever entry is picked in the share dialog is handed, together
                            // with this row's data, to checkShareItem.
                            VellevelShareDialog shareDialog = new VellevelShareDialog(mContext);
                            shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int posItem) {
                                    checkShareItem(posItem, listAnswersData.get(position));
                                }
                            });
                            break;
                        case 2:
                            // Blocks the row's author; the reply removes all of that author's rows
                            // in notifyDynamicShieldEvent.
                            DynamicPublishRequest.getDynamicShield(listAnswersData.get(position).getUserId(), eventType);
                            break;
                        //对该动态不感兴趣
                        case 3:
                            DynamicPublishRequest.getDynamicNotInterest(listAnswersData.get(position).getId(), eventType, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            moreItemPop.dismiss();
        }

    }

    private void initDeletePopView(ImageView textview, int position) {
        // Only position 0, delete, acts; choosing cancel just closes the popup.
        moreItemPop = new MoreTitlePop(getActivity(), listDeletePop);
        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });
        if (moreItemPop != null && !moreItemPop.isShowing()) {
            moreItemPop.showAsDropDown(textview, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int posItem) {
                    switch (posItem) {
                        case 0:
                            // The same flag as for follow is reused, so
                            // notifyDeletePublishInfoEvent shows its toast only for a delete
                            // started here.
                            isAttentionFlag = true;
                            MineRequest.getDeletePublishInfo(1, listAnswersData.get(position).getId());
                            break;
                    }
                }
            });
        } else {
            moreItemPop.dismiss();
        }

    }

    private void checkShareItem(int posItem, DynamicDetailsVo dataBean) {
        // The link is rebuilt from the post id and shareType on every pick and stored in the field
        // that the cases below read.
        shareLinkAddr = "https://www.share.example/detailHtml/#/qa/" + dataBean.getId() + shareType;
        LogUtils.e("分享事件下标：" + posItem);
        switch (posItem) {
            case 0:
                // Stops when PermissionUts.getAccessFineLocationDialog returns false, in which
                // case no share screen is opened.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                // Instead of sharing directly, this posts a Message on the EventBus carrying the
                // post id and share text for another subscriber to handle.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", dataBean.getId() + "");
                bundle.putString("shareText", getString(R.string.share_answers));
                bundle.putString("shareType", "10");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:
                // Cases 2 and 3 make the same call, except for the final argument: 1 for case 2
                // and 2 for case 3.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                        "问答详情",
                        dataBean.getTextContent(),
                        dataBean.getHandImg(),
                        1);
                break;
            case 3:
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                        "问答详情",
                        dataBean.getTextContent(),
                        dataBean.getHandImg(),
                        2);
                break;
            case 4:
                // Copies the link to the clipboard, then confirms with a toast.
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            default:
                break;
        }
    }


    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicAnswersEvent(DynamicAnswersEvent event) {
        // Runs for every DynamicAnswersEvent, with no eventType check, so a reply requested by
        // another instance is also applied to this list.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ll_search_view.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        // The search box is closed and the search term cleared on every reply, so a later refresh
        // or load-more sends an empty name.
        seachName = "";
        et_search_text.setText("");
        int size = 0;
        if (event.getCode() == 200) {
            // The untyped result is turned back into JSON and parsed as DynamicListInfoVo with the
            // inherited gson.
            DynamicListInfoVo dynamicList = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            // Paging state follows the server, so onEventRefresh compares against the page and
            // total from the last reply.
            currPage = dynamicList.getCurrPage();
            totalPage = dynamicList.getTotalPage();
            if (dynamicList.getList() != null && dynamicList.getList().size() > 0) {
                // Page 1 replaces the list: the rows are cleared, the end marker is hidden, and
                // the data view is swapped back in.
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    listAnswersData.clear();
                    answersAdapter.notifyDataSetChanged();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                    size = 0;
                } else {
                    // For a later page, size becomes the old count, and the new rows are announced
                    // as inserted after it. If no row was loaded this is 0, which falls back to a
                    // full notifyDataSetChanged below.
                    size = listAnswersData.size();
                }
                // The rows added are the ones returned by the VideoUtils pass over the page, not
                // the raw server list.
                listAnswersData.addAll(VideoUtils.getInstance().getFileSuffix(dynamicList.getList()));

            } else {
                // An empty page 1 clears the list and shows the empty view. An empty later page
                // leaves the rows alone, and size stays 0.
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    listAnswersData.clear();
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                }
            }
            // With 20 rows loaded and a page 2 of 15 rows, size is 20 and rows 20 to 34 are
            // announced as inserted.
            if (size == 0) {
                answersAdapter.notifyDataSetChanged();
            } else {
                answersAdapter.notifyItemRangeInserted(size, listAnswersData.size() - size);
            }
        } else {
            // The full-page error view appears only when nothing is loaded on page 1; otherwise
            // the rows stay and the message is shown as a toast.
            if (currPage == 1 && listAnswersData.size() <= 0) {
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
        }

    }

    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyAskclassListEvent(AskclassListEvent event) {
        // Only replies tagged with this fragment's eventType are handled, and the loading dialog
        // is dismissed only for those.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                List<AskclassVo> listClass = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<AskclassVo>>() {
                }.getType());
                // Returns early when the reply is empty or the classes were already added, which
                // keeps the two lists from growing twice.
                if (listClass == null || listClass.size() <= 0 || listData.size() != 1) {
                    return;
                }
                // Locks on the class object, so all instances of this fragment share one lock
                // while the size check is repeated and both lists are filled.
                synchronized (DynamicAnswersFragment.class) {
                    //解决当遍历数据的时候 另一个地方也进行了遍历造成数据的重复add
                    if (listData.size() == 1) {
                        for (int i = 0; i < listClass.size(); i++) {
                            listPopAskclass.add(listClass.get(i).getClassifyName());
                        }
                        listData.addAll(listClass);
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getCode() == 200) {
            // The first row whose id equals the deleted id is removed; the event carries no
            // eventType, so every instance applies it.
            if (listAnswersData == null || listAnswersData.size() <= 0) {
                return;
            }
            for (int i = 0; i < listAnswersData.size(); i++) {
                if (event.getDeleteId().equals(listAnswersData.get(i).getId())) {
                    listAnswersData.remove(i);
                    // The success toast appears only if this fragment started the delete, and the
                    // flag is reset so it shows once.
                    if (isAttentionFlag) {
                        isAttentionFlag = false;
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                    }
                    break;
                }
            }
            answersAdapter.notifyDataSetChanged();
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicItemAddCommentEvent(DynamicItemAddCommentEvent event) {
        // On success the keyboard is hidden and the post's detail screen opens with isScrollFlag
        // set.
        if (eventType == event.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                hideSoftInput();
                Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                intent.putExtra("dynamicId", event.getDynamicId());
                intent.putExtra("isScrollFlag", true);
                mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // There is no eventType check, so a follow change made on any screen updates the rows here
        // as well.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listAnswersData == null || listAnswersData.size() <= 0) {
                return;
            }
            for (int i = 0; i < listAnswersData.size(); i++) {
                // Every row by that user is flipped, so an author with three answers on screen
                // gets all three updated, but only the first flip shows a toast because the flag
                // is cleared there.
                if (event.getUserId() == listAnswersData.get(i).getUserId()) {
                    if (listAnswersData.get(i).getHasAttention() == 1) {
                        listAnswersData.get(i).setHasAttention(0);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                        }
                    } else {
                        listAnswersData.get(i).setHasAttention(1);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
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
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listAnswersData.indexOf(likeItems.remove(event.getItemIndex()));
            if (event.getCode() == 200 && itemIndex >= 0) {
                // Liking adds one to the count; unliking subtracts one but never goes below zero,
                // so a count of 0 stays 0.
                int likeCount = listAnswersData.get(itemIndex).getLikeCount();
                if (listAnswersData.get(itemIndex).getHasLiked() == 0) {
                    listAnswersData.get(itemIndex).setHasLiked(1);
                    listAnswersData.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    listAnswersData.get(itemIndex).setHasLiked(0);
                    if (likeCount <= 0) {
                        listAnswersData.get(itemIndex).setLikeCount(likeCount);
                    } else {
                        listAnswersData.get(itemIndex).setLikeCount(likeCount - 1);
                    }
                }
                // Only the changed row is redrawn; a successful reply whose item is no longer
                // listed changes nothing and shows no toast.
                answersAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }

    }


    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent event) {
        // Rebuilds the list keeping only rows whose author differs from the blocked user, which
        // drops every post by that user at once.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                List<DynamicDetailsVo> listShield = new ArrayList<>();
                for (int i = 0; i < listAnswersData.size(); i++) {
                    if (listAnswersData.get(i).getUserId() != event.getToUserId()) {
                        listShield.add(listAnswersData.get(i));
                    }
                }
                listAnswersData.clear();
                listAnswersData.addAll(listShield);
                answersAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * 推送事件
     *
     * @param event
     */
    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Removes the first row whose id matches the hidden post, then redraws the whole
                // list.
                for (int i = 0; i < listAnswersData.size(); i++) {
                    if (listAnswersData.get(i).getId().equals(event.getDynamicId())) {
                        listAnswersData.remove(i);
                        break;
                    }
                }
                answersAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * Fills the open comment dialog with the picked mentions, so it depends on publishComment
     * having set commentDialog first.
     */
    private void getAtfhSearchInfo() {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> lstSelect) {

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < lstSelect.size(); i++) {
                    ContactsUserVo contactsUserVo = lstSelect.get(i);
                    listAtfh.add(new AtfhInfoVo(contactsUserVo.getNickName(), contactsUserVo.getCustomId(), contactsUserVo.getUserNum()));
                    builder.append("@");
                    builder.append(lstSelect.get(i).getNickName());

                }
                builder.append(" ");
                commentDialog.setEdtCommentIfno(builder.toString());

            }
        });
    }

    /**
     * A new dialog is created for each comment. Its mention button goes through getAtfhSearchInfo,
     * and its publish button goes through sendCommentMessage.
     */
    private void publishComment(DynamicDetailsVo dataBean) {
        commentDialog = new PublishCommentDialog(mContext, dataBean.getId() + "", "");
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }

            @Override
            public void onPublish(String content, String picPath) {
                LogUtils.e("评论信息：" + content);

                sendCommentMessage(dataBean, content, picPath, 1);
            }
        });
    }

    /**
     * Turns the mention list into the JSON string sent with the comment, keeping only users still
     * named in the text.
     */
    private void sendCommentMessage(DynamicDetailsVo dataBean, String content, String picPath, int postType) {
        hideSoftInput();
        String dynamic = "";
        // With x and y in listAtfh and the content "@x hello", y is dropped and dynamic becomes
        // the JSON of [x]; content without "@" sends an empty string.
        if (content.contains("@") && listAtfh.size() > 0) {
            // 去掉评论内容中已不再 @ 的用户
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo vo = iterator.next();
                if (!content.contains("@" + vo.getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                dynamic = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared on every send, so mentions never carry over into the next comment, whether it
        // succeeds or fails.
        listAtfh.clear();
        DynamicPublishRequest.getDynamicItemAddComment(dataBean.getUserId(), picPath, content, postType, 1, eventType, dataBean.getId(), dynamic);//评论了
    }

    @Override
    public void onClick(View v) {
        // Every click is checked for a network connection, then throttled by isFastClick, before
        // any handling.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_all_categories:
                initAllPopView(tv_all);
                break;
            case R.id.rl_filtrate_sort:
                initPopsortPopView(tv_filtrate_sort);
                break;
            case R.id.iv_delete:
                // Clears the term locally only; no request is sent, so the list keeps its current
                // rows.
                et_search_text.setText("");
                seachName = "";
                break;
            case R.id.tv_item0:
                // Swaps the category and sort bar for the search bar and focuses the empty input
                // box.
                ll_search_view.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                et_search_text.setText("");
                et_search_text.requestFocus();
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // The term is trimmed, and a blank one shows a toast instead of being searched.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.search));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // A search restarts from page 1, so its results replace the current list.
                currPage = 1;
                DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
                break;
            default:
                break;

        }
    }

    /**
     * Picking a category sets classId from listData at the same position as the chosen label and
     * reloads from page 1, keeping the current sort and search term.
     */
    private void initAllPopView(TextView textview) {
        moreAskPop = new MoreTitlePop(getActivity(), listPopAskclass);
        moreAskPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreAskPop = null;
            }
        });
        if (moreAskPop != null && !moreAskPop.isShowing()) {
            moreAskPop.showAsDropDown(textview, -30, 0);
            moreAskPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {

                    classId = listData.get(position).getClaId();
                    tv_all.setText(listPopAskclass.get(position));
                    currPage = 1;
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
                }
            });
        } else {
            moreAskPop.dismiss();
        }
    }

    /**
     * Refresh reloads page 1, and also fetches the class list again if only the built-in "all
     * categories" entry is present.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        if (msg.what == refreshFlag) {
            if (listData.size() <= 1) {
                DynamicRequest.getAskclassList(eventType);
            }
            currPage = 1;
            DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
        } else if (msg.what == loadMoreFlag) {
            // From page 2 of 3, this asks for page 3. Once currPage reaches totalPage, the end
            // marker and a toast are shown instead.
            if (currPage < totalPage) {
                currPage += 1;
                DynamicPublishRequest.getDynamicAnswers(currPage, pageSize, classId, seachType, seachName, sortType);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (msg.what == itemClickFlag) {
            // Scrolls this tab's outer scroll view back to the top.
            scroll_view.scrollTo(0, 0);
        }

    }

}
