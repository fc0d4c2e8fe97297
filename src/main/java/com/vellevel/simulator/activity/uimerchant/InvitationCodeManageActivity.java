/*
 * Manages a merchant's coupons and invitation codes on one screen, with two tabs sharing one
 * pull-to-refresh layout and one set of paging counters. initView binds the views, reads the
 * merchant id from the intent and styles the tabs. initData, which relies on those views, wires
 * refresh and both adapters and then asks for the first coupon page. Each request goes through
 * MerchantCouponRequest, and the matching @Subscribe handler below takes the result, updates
 * currPage and totalPage, and refills or extends the list behind that tab. itemType decides which
 * list a refresh, a load-more or the add button acts on.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.DiscountCouponAdapter;
import com.vellevel.simulator.adapter.uivenue.InvitationCodeInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.coupon.InvitationAddEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationDeleteEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationListEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponDeleteEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.couponvo.CouponInfoBean;
import com.vellevel.simulator.model.merchantvo.couponvo.MerchantCouponListVo;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.vellevel.simulator.network.merchant.MerchantCouponRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.InvitationCodeAddDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/***
 *邀请码管理
 *
 */

public class InvitationCodeManageActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set to this activity in initView. Every listener, adapter and dialog here uses it, so it has
   * to be assigned before initData builds them.
   */
  private Context mContext;
  /** 加载对话框 */
  private Dialog loadingDialog;

  LinearLayout ll_back;

  TextView tv_title;

  TextView tv_right_view;

  TextView tv_item0;

  View line_view0;

  TextView tv_item1;

  View line_view1;

  /**
   * A single refresh layout serves both tabs. Its listeners read itemType when they fire, so the
   * same gesture reloads whichever list is visible.
   */
  SmartRefreshLayout refreshFind;

  /**
   * Shares its place with rlv_invitation_code. initItemClick keeps exactly one of the two visible.
   */
  SlideRecyclerView rlv_discount_coupon;

  SlideRecyclerView rlv_invitation_code;

  LinearLayout ll_item0;

  LinearLayout ll_item1;

  // 每页条数
  private int pageSize = 20;
  // 当前页,默认第一页
  private int currPage = 1;
  // 总共多少页
  private int totalPage = 1;
  // 显示的分类 0 优惠券 1 邀请码
  private int itemType = 0;

  /**
   * Read from the "merchantId" intent extra, defaulting to 0. It is passed to both list requests
   * and to the coupon detail and add screens.
   */
  private int merchantId;

  /**
   * Kept in a field so the add-success handler can dismiss the dialog that sent the request.
   */
  private InvitationCodeAddDialog codeAddDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_invitation_code_manage;
  }

  /**
   * The adapters must exist before any response arrives, because the handlers call
   * notifyDataSetChanged on them. The first request loads page 1 of coupons because itemType
   * starts at 0.
   */
  @Override
  public void initData() {
    // 初始化刷新
    initRefreshFind();
    // 优惠券适配器
    discountCouponAdapter();
    // 邀请码适配器
    invitationCodeAdapter();
    // 查询列表数据
    MerchantCouponRequest.getMerchantCouponList(merchantId, currPage, pageSize);
  }

  /** 初始化刷新 */
  private void initRefreshFind() {
    refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
    // 设置Footer
    refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
    refreshFind.setEnableRefresh(true);
    // Resetting currPage to 1 makes the list handler clear the old rows when the response reports
    // page 1, so a refresh replaces the list instead of appending to it.
    refreshFind.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            currPage = 1;
            if (itemType == 0) {
              // 查询列表数据
              MerchantCouponRequest.getMerchantCouponList(merchantId, currPage, pageSize);
            } else {
              // 查询邀请码列表
              MerchantCouponRequest.getInvitationList(merchantId, currPage, pageSize);
            }
            // Closes the header after a fixed 1000 ms delay, whether or not the response has
            // arrived.
            refreshFind.finishRefresh(1000);
          }
        });
    refreshFind.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {

            // totalPage starts at 1, so before any response only the toast branch runs. Example:
            // with totalPage 3 and currPage 2, currPage becomes 3 and page 3 is requested; the
            // next pull finds 3 < 3 false and shows the toast. The handler later overwrites
            // currPage with the page number the server reports.
            if (currPage < totalPage) {
              currPage++;
              if (itemType == 0) {
                // 查询列表数据
                MerchantCouponRequest.getMerchantCouponList(merchantId, currPage, pageSize);
              } else {
                // 查询邀请码列表
                MerchantCouponRequest.getInvitationList(merchantId, currPage, pageSize);
              }

            } else {
              UIUtils.showToastCenter(
                  mContext, UIUtils.getString(R.string.no_more_data_available));
            }
            // Runs on both branches so the footer always closes, after 500 ms.
            refreshLayout.finishLoadMore(500);
          }
        });
  }

  // 优惠券适配器
  private List<CouponInfoBean> listCouponData;
  private DiscountCouponAdapter couponAdapter;

  private void discountCouponAdapter() {
    // The adapter is given this same list object, and the handlers change it in place. Assigning a
    // new list to the field would leave the adapter showing the old one.
    listCouponData = new ArrayList<CouponInfoBean>();
    rlv_discount_coupon.setLayoutManager(new LinearLayoutManager(this));
    couponAdapter =
        new DiscountCouponAdapter(R.layout.adapter_discount_coupon_item, listCouponData, mContext);
    couponAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
            // Only the swipe-menu delete button triggers a delete. The menu is closed first, and
            // the index check skips positions that no longer exist. The row is removed later by
            // couId in notifyMerchantCouponDeleteEvent.
            if (view.getId() == R.id.tv_delete) {
              rlv_discount_coupon.closeMenu();
              if (i < listCouponData.size()) {
                // 删除优惠券
                MerchantCouponRequest.getMerchantCouponDelete(listCouponData.get(i).getCouId());
              }
            }
          }
        });
    couponAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            rlv_discount_coupon.closeMenu();
            // 优惠券详情
            Intent intent = new Intent(mContext, DiscountCouponDetailsActivity.class);
            // Opening an existing coupon sends pageType 1. The add button opens the same activity
            // with pageType 0.
            intent.putExtra("pageType", 1);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("couId", listCouponData.get(i).getCouId());
            mContext.startActivity(intent);
          }
        });
    rlv_discount_coupon.setAdapter(couponAdapter);
  }

  // 邀请码适配器
  private List<MerchantInvitationVO> listCodeData;
  private InvitationCodeInfoAdapter codeInfoAdapter;

  private void invitationCodeAdapter() {
    listCodeData = new ArrayList<MerchantInvitationVO>();
    rlv_invitation_code.setLayoutManager(new LinearLayoutManager(this));
    codeInfoAdapter =
        new InvitationCodeInfoAdapter(
            R.layout.adapter_invitation_code_info, listCodeData, mContext);
    codeInfoAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
            if (view.getId() == R.id.tv_delete) {
              rlv_invitation_code.closeMenu();
              // 删除邀请码
              if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
              }
              MerchantCouponRequest.getInvitationDelete(listCodeData.get(i).getInvId());
            }
          }
        });
    codeInfoAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            rlv_invitation_code.closeMenu();
            // 邀请码详情
            Intent intent = new Intent(mContext, InvitationCodeDetailsActivity.class);
            // The ids, including merchantId, are taken from the tapped item rather than from this
            // activity's field.
            intent.putExtra("invId", listCodeData.get(i).getInvId());
            intent.putExtra("merchantId", listCodeData.get(i).getMerchantId());
            intent.putExtra("couId", listCodeData.get(i).getCouId());
            startActivity(intent);
          }
        });
    rlv_invitation_code.setAdapter(codeInfoAdapter);
  }

  // 切换分类的选中样式和列表显示
  private void initItemClick() {
    // First both tabs are reset to the unselected colour with hidden underlines, then only the
    // active one is highlighted. This makes the result depend only on itemType, not on the
    // previous state.
    tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color11));
    line_view0.setVisibility(View.INVISIBLE);
    tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color11));
    line_view1.setVisibility(View.INVISIBLE);

    if (itemType == 0) {
      tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
      line_view0.setVisibility(View.VISIBLE);
      // GONE, unlike INVISIBLE, lets the hidden list take no space, so the visible list fills the
      // refresh layout.
      rlv_discount_coupon.setVisibility(View.VISIBLE);
      rlv_invitation_code.setVisibility(View.GONE);
    } else {
      tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
      line_view1.setVisibility(View.VISIBLE);
      rlv_invitation_code.setVisibility(View.VISIBLE);
      rlv_discount_coupon.setVisibility(View.GONE);
    }
  }

  @Override
  public void initView() {
    mContext = this;
    loadingDialog = DialogUtils.createLoadDialog(this, true);
    ll_back = findViewById(R.id.ll_back);
    tv_title = findViewById(R.id.tv_title);
    tv_right_view = findViewById(R.id.tv_right_view);
    tv_item0 = findViewById(R.id.tv_item0);
    line_view0 = findViewById(R.id.line_view0);
    tv_item1 = findViewById(R.id.tv_item1);
    line_view1 = findViewById(R.id.line_view1);

    refreshFind = findViewById(R.id.refresh_find);
    rlv_discount_coupon = findViewById(R.id.rlv_discount_coupon);
    rlv_invitation_code = findViewById(R.id.rlv_invitation_code);

    ll_item0 = findViewById(R.id.ll_item0);
    ll_item1 = findViewById(R.id.ll_item1);

    ll_back.setOnClickListener(this);
    tv_right_view.setOnClickListener(this);
    ll_item0.setOnClickListener(this);
    ll_item1.setOnClickListener(this);

    tv_title.setText(UIUtils.getString(R.string.seller_center_item3));
    tv_right_view.setVisibility(View.VISIBLE);
    tv_right_view.setText(UIUtils.getString(R.string.pricing_add));
    tv_right_view.setTextColor(mContext.getResources().getColor(R.color.text_color20));
    // A missing extra leaves merchantId at 0, and that value is still used in every request.
    merchantId = getIntent().getIntExtra("merchantId", 0);

    // 切换分类的选中样式和列表显示
    initItemClick();
  }

  @Override
  public void onClick(View v) {
    // When isFastClick returns false, a toast is shown and the click is dropped. This check covers
    // every button here, including back.
    if (!UIUtils.isFastClick()) {
      Toast.makeText(
              mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT)
          .show();
      return;
    }
    switch (v.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_right_view:
        // The same title-bar button adds a coupon on tab 0 and an invitation code on tab 1.
        if (itemType == 0) {
          // 添加优惠券
          Intent intent = new Intent(mContext, DiscountCouponDetailsActivity.class);
          intent.putExtra("pageType", 0);
          intent.putExtra("merchantId", merchantId);
          mContext.startActivity(intent);
        } else {
          // 添加邀请码
          codeAddDialog = new InvitationCodeAddDialog(mContext, listCouponData);
          codeAddDialog.setGeneral(
              new InvitationCodeAddDialog.onClickGeneral() {

                @Override
                public void onCancel() {}

                @Override
                public void onSure(int couId, String startTime, String endTime) {
                  // The add result arrives in notifyInvitationAddEvent, which closes this dialog
                  // when the code is 200.
                  if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                  }
                  MerchantCouponRequest.getInvitationAdd(couId, startTime, endTime);
                }
              });
        }
        break;

      case R.id.ll_item0:
        // itemType must be set before initItemClick, which reads it. currPage is reset so the
        // page-1 response clears the rows from the previous load. totalPage is left as is until
        // that response replaces it.
        itemType = 0;
        initItemClick();
        currPage = 1;
        // 获取列表数据
        MerchantCouponRequest.getMerchantCouponList(merchantId, currPage, pageSize);
        break;
      case R.id.ll_item1:
        itemType = 1;
        initItemClick();
        currPage = 1;
        // 获取邀请码列表
        MerchantCouponRequest.getInvitationList(merchantId, currPage, pageSize);

        break;
    }
  }

  @Subscribe
  public void notifyMerchantCouponListEvent(MerchantCouponListEvent event) {
    // Dismissed on every response, success or failure, so the spinner never stays up after a
    // reply.
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (event.getCode() == 200) {
      // The result is serialised and parsed back so the generic result becomes a typed
      // MerchantCouponListVo.
      MerchantCouponListVo couponListVo =
          gson.fromJson(gson.toJson(event.getResult()), MerchantCouponListVo.class);
      if (couponListVo != null) {
        if (couponListVo != null) {
          // The server's page numbers replace the local ones. Page 1 clears the list, and later
          // pages append. Example: page 1 with 20 items gives 20 rows, then page 2 with 5 items
          // gives 25.
          currPage = couponListVo.getCurrPage();
          totalPage = couponListVo.getTotalPage();
          if (currPage == 1) listCouponData.clear();
          if (couponListVo.getList() != null && couponListVo.getList().size() > 0) {
            listCouponData.addAll(couponListVo.getList());
          }
          couponAdapter.notifyDataSetChanged();
        }
      }
    } else {
      UIUtils.showToastCenter(mContext, event.getMessage());
    }
  }

  @Subscribe
  public void notifyInvitationListEvent(InvitationListEvent event) {
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (event.getCode() == 200) {
      // BaseListResponse carries only an untyped list, so that list is converted again below with
      // a TypeToken to get MerchantInvitationVO elements.
      BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
      if (listResponse != null) {
        currPage = listResponse.getCurrPage();
        totalPage = listResponse.getTotalPage();
        List<MerchantInvitationVO> list =
            gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<MerchantInvitationVO>>() {}.getType());
        // Applies the same rule as the coupon handler: page 1 replaces the rows and later pages
        // append.
        if (currPage == 1) listCodeData.clear();
        if (list != null && list.size() > 0) {
          listCodeData.addAll(list);
        }

        codeInfoAdapter.notifyDataSetChanged();
      }
    } else {
      UIUtils.showToastCenter(mContext, event.getMessage());
    }
  }

  @Subscribe
  public void notifyInvitationAddEvent(InvitationAddEvent event) {
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (event.getCode() == 200) {
      // On success the add dialog closes and autoRefresh runs the refresh listener. That reloads
      // page 1 of the current tab, which is the invitation tab because adding a code is only
      // offered there.
      if (codeAddDialog != null && codeAddDialog.isShowing()) {
        codeAddDialog.dismiss();
      }
      UIUtils.showToastCenter(
          mContext, UIUtils.getString(R.string.add_Invitation_code_succeed));
      refreshFind.autoRefresh();
    } else {
      UIUtils.showToastCenter(mContext, event.getMessage());
    }
  }

  @Subscribe
  public void notifyInvitationDeleteEvent(InvitationDeleteEvent event) {
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (event.getCode() == 200) {
      // Removes only the first row whose invId matches, and shows the success toast only when a
      // row was found. The adapter is notified even when nothing matched.
      if (listCodeData != null && listCodeData.size() > 0) {
        for (int i = 0; i < listCodeData.size(); i++) {
          if (listCodeData.get(i).getInvId() == event.getInvId()) {
            listCodeData.remove(i);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.game_save_9));
            break;
          }
        }
        codeInfoAdapter.notifyDataSetChanged();
      }
    } else {
      UIUtils.showToastCenter(mContext, event.getMessage());
    }
  }

  @Subscribe
  public void notifyMerchantCouponDeleteEvent(MerchantCouponDeleteEvent event) {
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (event.getCode() == 200) {
      // Mirrors the invitation delete: the first coupon with a matching couId is removed, and the
      // list is redrawn.
      if (listCouponData != null && listCouponData.size() > 0) {
        for (int i = 0; i < listCouponData.size(); i++) {
          if (listCouponData.get(i).getCouId() == event.getCouId()) {
            listCouponData.remove(i);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.game_save_9));
            break;
          }
        }
        couponAdapter.notifyDataSetChanged();
      }
    } else {
      UIUtils.showToastCenter(mContext, event.getMessage());
    }
  }

  @Override
  @Subscribe
  public void onEventRefresh(Message message) {
    // Only this message code starts a refresh of the current tab. Any other message is ignored.
    if (message.what == 100555) {
      refreshFind.autoRefresh();
    }
  }
}
