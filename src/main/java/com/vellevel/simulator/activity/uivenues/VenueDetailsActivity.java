/*
 * Shows one venue's pricing choices. initView reads the merchantId and shopName extras and today's
 * date, and initData then sends the charge-detail request and builds the banner and the two
 * horizontal lists. The subscribed callback turns the reply into MerchantPricingVO entries, and
 * each entry adds one image to the banner, so a banner position doubles as an index into
 * listPricingVO. Selecting a banner page sets pricingIndex, and initViewData copies that entry's
 * durations and equipment into the lists behind the two adapters. Tapping a duration marks only
 * that one as selected and shows its holiday or workday prices, chosen by the current entry's
 * holiday flag.
 */
package com.vellevel.simulator.activity.uivenues;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.DevicePricingDurationAdapter;
import com.vellevel.simulator.adapter.uivenue.PricingDeviceInfoAdapter;
import com.vellevel.simulator.adapter.uivenue.WebBannerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.venues.VenusChargeDetailEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.merchantvo.MerchantPricingVO;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.vellevel.simulator.network.VenuesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.banner.BannerLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VenueDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title, tv_device_title; //标题
    LinearLayout ll_back;               //返回
    RelativeLayout rl_venue_info;       //门店信息

    TextView tv_venue_title;            //场馆标题
    BannerLayout recyclerBanner;        //照片滚动

    TextView tv_device_name;            //设备名称
    ImageView iv_select_day;            //选择日期
    TextView tv_time_day;               //滚动时间
    RecyclerView rlv_time_duration;     //时长

    RecyclerView rlv_device;            //设备参数信息
    /**
     * The views ending in 1 are a second set of price fields; only the plain pair gets price text
     * in this class, while both original-price views are struck through.
     */
    TextView tv_original_price, tv_original_price1;             //原价
    TextView tv_present_price, tv_present_price1;               //现价

    TextView tv_add;                    //添加到购物车

    private Context mContext;
    private Dialog loadingDialog;

    private WebBannerAdapter webBannerAdapter, webBannerAdapte;
    /**
     * Holds one equipment image per pricing entry in reply order, so index i here matches index i
     * in listPricingVO.
     */
    private List<String> listBanner;//图片列表

    private DevicePricingDurationAdapter durationAdapter;
    /**
     * Shared with durationAdapter; initViewData refills this same list object, so the adapter
     * never needs a new list.
     */
    private List<PricingInfoEditBean> listDruation;

    private PricingDeviceInfoAdapter deviceInfoAdapter;
    private List<CustomEquipmentVo> listDeviceInfo;

    /**
     * Read from the launching intent, 0 when the extra is missing, and sent as is in the
     * charge-detail request.
     */
    private int merchantId;
    private String shopName, dayTime;

    /**
     * Index into listPricingVO, moved by the banner's select listener; it starts at 0, so the
     * first reply shows the first entry.
     */
    private int pricingIndex = 0; //当前选中的计费信息
    /**
     * Assigned only in initViewData; duration taps read its holiday flag to pick which prices to
     * show.
     */
    private MerchantPricingVO pricingVO;
    private List<MerchantPricingVO> listPricingVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_venue_details;
    }

    @Override
    public void initData() {
        // Relies on initView having set merchantId and dayTime already; the reply arrives in
        // notifyVenusChargeDetailEvent, which writes into listBanner and the list adapters created
        // just below.
        VenuesRequest.getChargeDetail(merchantId, dayTime);

        // Both original-price views are crossed out so they read as the old price beside the
        // present one.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        tv_original_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线

        initBannerView();

        initAdapter();
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        rl_venue_info = findViewById(R.id.rl_venue_info);

        tv_venue_title = findViewById(R.id.tv_venue_title);
        recyclerBanner = (BannerLayout) findViewById(R.id.recycler_banner);

        tv_device_title = findViewById(R.id.tv_device_title);
        tv_device_name = findViewById(R.id.tv_device_name);
        iv_select_day = findViewById(R.id.iv_select_day);
        tv_time_day = findViewById(R.id.tv_time_day);
        rlv_time_duration = findViewById(R.id.rlv_time_duration);

        rlv_device = findViewById(R.id.rlv_device);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_present_price = findViewById(R.id.tv_present_price);
        //底部
        tv_add = findViewById(R.id.tv_add);

        tv_original_price1 = findViewById(R.id.tv_original_price1);
        tv_present_price1 = findViewById(R.id.tv_present_price1);
        //点击事件
        ll_back.setOnClickListener(this);
        rl_venue_info.setOnClickListener(this);
        iv_select_day.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        //==================================================
        tv_title.setText(UIUtils.getString(R.string.app_name));

        listPricingVO = new ArrayList<>();
        merchantId = getIntent().getIntExtra("merchantId", 0);
        shopName = getIntent().getStringExtra("shopName");
        tv_venue_title.setText(shopName);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        Date date = new Date();
        // The request date is the current day, formatted by GetTimeUtils.
        dayTime = GetTimeUtils.stampToDate(date);
    }

    //回调
    @Subscribe
    public void notifyVenusChargeDetailEvent(VenusChargeDetailEvent event) {
        // Closed before the code is checked, so both the success and the error path leave it
        // hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is turned back into JSON and parsed with a TypeToken so Gson rebuilds it
            // as a typed List<MerchantPricingVO>.
            List<MerchantPricingVO> result = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<MerchantPricingVO>>() {
                    }.getType());
            // A null or empty list leaves the screen as it is; entries are appended to
            // listPricingVO, not replacing earlier ones.
            if (result != null && result.size() > 0) {
                listPricingVO.addAll(result);
                // With three entries the banner gets three images at positions 0 to 2, matching
                // pricing indexes 0 to 2.
                for (int i = 0; i < listPricingVO.size(); i++) {
                    listBanner.add(listPricingVO.get(i).getEquImg());
                }
                webBannerAdapter.notifyDataSetChanged();

                // Shows the entry at pricingIndex, which is 0 until the user moves the banner.
                initViewData();
            }
        } else {
            // Any code other than 200 only shows the server's message.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            // VenueShopDetailsActivity reads the same merchantId extra to load the shop's details.
            case R.id.rl_venue_info:
                Intent intent = new Intent(mContext, VenueShopDetailsActivity.class);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_time_duration.setLayoutManager(manager);

        listDruation = new ArrayList<>();
        durationAdapter = new DevicePricingDurationAdapter(R.layout.adapter_pricing_duration_item, listDruation, mContext);
        durationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one leaves exactly one duration selected.
                for (int i = 0; i < listDruation.size(); i++) {
                    listDruation.get(i).setSelectFlag(false);
                }
                listDruation.get(position).setSelectFlag(true);
                durationAdapter.notifyDataSetChanged();

                // pricingVO is set here, because listDruation is filled only in initViewData after
                // pricingVO is assigned, so no item exists to tap before that.
                if (pricingVO.isIsHodliday()) {
                    // String concatenation turns the price value into text without formatting.
                    tv_original_price.setText("" + listDruation.get(position).getRestOriginalPrice());
                    tv_present_price.setText("" + listDruation.get(position).getRestCurrentPrice());

                } else {
                    tv_original_price.setText("" + listDruation.get(position).getWorkOriginalPrice());
                    tv_present_price.setText("" + listDruation.get(position).getWorkCurrentPrice());
                }
            }
        });
        rlv_time_duration.setAdapter(durationAdapter);


        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_device.setLayoutManager(manager1);

        listDeviceInfo = new ArrayList<>();
        deviceInfoAdapter = new PricingDeviceInfoAdapter(R.layout.adapter_pricing_device_info_item, listDeviceInfo, mContext);
        deviceInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rlv_device.setAdapter(deviceInfoAdapter);

    }


    private void initBannerView() {
        listBanner = new ArrayList<>();
        webBannerAdapter = new WebBannerAdapter(mContext, listBanner);
        recyclerBanner.setSelectListener(new BannerLayout.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position) {
                // Because each entry added exactly one banner image, the page position can be used
                // directly as the pricing index.
                pricingIndex = position;
                initViewData();
            }
        });
        recyclerBanner.setAdapter(webBannerAdapter);

    }

    //显示当前选中的计费规则
    private void initViewData() {

        // Both callers keep the index in range: the reply calls this only after adding entries,
        // and banner pages map one to one to entries.
        pricingVO = listPricingVO.get(pricingIndex);

        // Clearing and refilling in place keeps the list object the adapter holds, so
        // notifyDataSetChanged shows the new entry's durations.
        listDruation.clear();
        listDruation.addAll(listPricingVO.get(pricingIndex).getMerchantPricingTimeVOList());
        durationAdapter.notifyDataSetChanged();

        listDeviceInfo.clear();
        listDeviceInfo.addAll(listPricingVO.get(pricingIndex).getCustomEquipmentVOList());
        deviceInfoAdapter.notifyDataSetChanged();
    }


}
