/*
 * Meter tab: an auto-playing banner of local images, a game picker that sets the receive port and
 * game type, and a list of IP entries whose first slot is the device's own address. Tapping any
 * entry opens GameMeterDataActivity with the group IP from the text field and the current game
 * selection. The add dialog validates a typed IP before appending it, or starts a QR scan whose
 * result comes back through onActivityResult. refreshMainData lets the parent re-read the local
 * address into slot 0.
 */
package com.vellevel.simulator.fragment.homeui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.uigame.GameMeterDataActivity;
import com.vellevel.simulator.adapter.uigame.GameIpAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.config.game.GameParamDeal;
import com.vellevel.simulator.model.playervo.BannerInfoHomeVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.GameAddIpDialog;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MeterFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView iv_add_device;
    TextView tv_game_name;
    private ImageView iv_select_game;
    EditText edt_group_ip;
    RecyclerView rlv_select_ip;

    private List<String> listGameIp;
    private GameIpAdapter gameIpAdapter;

    private GameMorePop moreGamePop;
    private List<ClassList> listTopTitle;
    /**
     * gameName, gameType and gamePort are parallel arrays read with the same index; listTopTitle
     * holds one entry per gameName with id i.
     */
    private String[] gameName;
    private int[] gameType;
    private int[] gamePort;
    /**
     * Port and game type of the selected game; initGameList sets both from index 0 and the picker
     * updates them together.
     */
    private int receivePort;
    private int subscribeGameType;

    private Dialog loadingDialog;
    private GameAddIpDialog addIpDialog;
    /**
     * Links startActivityForResult in onScan to the check in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN_IP = 2;
    private int eventType=2201;

    XBanner xbanner_view;
    private List<BannerInfoHomeVo> listBanImg;


    private void initAdapter() {
        rlv_select_ip.setLayoutManager(new LinearLayoutManager(mContext));
        listGameIp = new ArrayList<>();
        // Slot 0 always holds the local address; refreshMainData overwrites index 0, so this entry
        // must stay first.
        listGameIp.add(WifiUtil.getInstance().getLocalIPAddress());

        gameIpAdapter = new GameIpAdapter(R.layout.adapter_game_ip_item, listGameIp, mContext);
        //item点击事件
        gameIpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries the group IP field and the current selection, not the tapped
                // entry; an empty field shows a toast and stops.
                String getGroupIp = edt_group_ip.getText().toString();
                if (TextUtils.isEmpty(getGroupIp)) {
                    UIUtils.showToastSafe( "请设置组播IP");
                    return;
                }
                Intent intent = new Intent(mContext, GameMeterDataActivity.class);
                intent.putExtra("groupIp", getGroupIp);
                intent.putExtra("receivePort", receivePort);
                intent.putExtra("subscribeGameType", subscribeGameType);
                startActivity(intent);
            }
        });
        rlv_select_ip.setAdapter(gameIpAdapter);
    }

    private void initBannerView() {
        xbanner_view.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                BannerInfoHomeVo bannerInfoHomeVo = (BannerInfoHomeVo) model;
                // Type 1 shows the item's drawable and type 2 loads its URL; loadLocalData creates
                // only type 1 items.
                if (bannerInfoHomeVo.getInfoType() == 1) {
                    if (bannerInfoHomeVo.getXDrawable() != null) {
                        ((ImageView) view).setImageDrawable(bannerInfoHomeVo.getXDrawable());
                    }
                } else if (bannerInfoHomeVo.getInfoType() == 2) {
                    if (!TextUtils.isEmpty(bannerInfoHomeVo.getBannerUrl())) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, bannerInfoHomeVo.getBannerUrl(), (ImageView) view);
                    }
                }

            }
        });
        //页面点击事件
        xbanner_view.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        loadLocalData();
    }

    // 查询轮播数据（广告栏，上方banner）
    private void loadLocalData() {
        // The list is appended to, not cleared, so each call adds another set of items.
        if (listBanImg == null) {
            listBanImg = new ArrayList<>();
        }
        // Any language flag other than "zh" gets three images; "zh" gets four. Each loop bound
        // matches its array length.
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            int[] imgRes = new int[]{R.mipmap.banner_img0_en, R.mipmap.banner_img1_en, R.mipmap.banner_img2_en};
            String[] imgUrl = new String[]{"https://shop.example/product-category/c5/",
                    "https://shop.example/product/wheelbase-gt1-ddwb-15nm/",
                    "https://shop.example/product/per-order-lc100-pedals/"};
            for (int i = 0; i < 3; i++) {
                listBanImg.add(new BannerInfoHomeVo("", mContext.getResources().getDrawable(imgRes[i]), "", imgUrl[i], 1));
            }
        } else {
            int[] imgRes = new int[]{R.mipmap.banner_img3, R.mipmap.banner_img0, R.mipmap.banner_img1, R.mipmap.banner_img2};
            String[] imgUrl = new String[]{"https://detail.tmall.com/item.htm?id=773435389168",
                    "https://detail.tmall.com/item.htm?id=710179251897",
                    "https://detail.tmall.com/item.htm?id=684493698503",
                    "https://detail.tmall.com/item.htm?id=648923420126"};
            for (int i = 0; i < 4; i++) {
                listBanImg.add(new BannerInfoHomeVo("", mContext.getResources().getDrawable(imgRes[i]), "", imgUrl[i], 1));
            }
        }
        xbanner_view.setPageTransformer(Transformer.Alpha);
        xbanner_view.setBannerData(listBanImg);
        xbanner_view.setAutoPlayAble(true);
    }

    private void initGameList() {
        gameName = GameParamDeal.getGameName();
        gameType =GameParamDeal.getGameType();
        gamePort = GameParamDeal.getGamePort();
        // Assumes the three arrays are non-empty and of equal length, since index 0 is read
        // directly and position i is shared.
        for (int i = 0; i < gameName.length; i++) {
            listTopTitle.add(new ClassList(i, gameName[i], "", false));
        }
        tv_game_name.setText(gameName[0]);
        receivePort = gamePort[0];
        subscribeGameType =gameType[0];
    }

    private void initGamePopView(TextView textView) {
        // A new popup is built on every call; the dismiss listener clears the field again.
        moreGamePop = new GameMorePop(getActivity(), listTopTitle);
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }
        });
        if (moreGamePop != null && !moreGamePop.isShowing()) {
            // 显示在游戏名称下方
            moreGamePop.showAsDropDown(textView, 0, 50);

            moreGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    // Name, port and type all come from the same position; e.g. choosing 2 sets
                    // receivePort to gamePort[2]. Every check flag is then cleared, and only the
                    // chosen entry is marked.
                    tv_game_name.setText(listTopTitle.get(position).getName());
                    receivePort = gamePort[position];
                    subscribeGameType =gameType[position];

                    for (int i = 0; i < listTopTitle.size(); i++) {
                        listTopTitle.get(i).setCheckFlag(false);
                    }
                    listTopTitle.get(position).setCheckFlag(true);

                }
            });

        } else {
            moreGamePop.dismiss();
        }


    }


    @Override
    public void initData() {
        xbanner_view = (XBanner) view.findViewById(R.id.xbanner_view);
        tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
        rlv_select_ip = (RecyclerView) view.findViewById(R.id.rlv_select_ip);
        edt_group_ip = (EditText) view.findViewById(R.id.edt_group_ip);
        iv_select_game = (ImageView) view.findViewById(R.id.iv_select_game);
        iv_add_device = (ImageView) view.findViewById(R.id.iv_add_device);
        tv_game_name.setOnClickListener(this);
        iv_select_game.setOnClickListener(this);
        iv_add_device.setOnClickListener(this);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // Must be created before initGameList fills it and before the picker reads it.
        listTopTitle = new ArrayList<>();
        initBannerView();
        // initAdapter must run before refreshMainData is called, because that method uses
        // listGameIp and gameIpAdapter.
        initAdapter();
        initGameList();
        edt_group_ip.setText("224.0.0.251");
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_meter, null);

        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful scan for REQUEST_CODE_SCAN_IP with a non-empty result, and
        // only while the add dialog is still showing.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN_IP) {
                String code = data.getStringExtra("SCAN_RESULT");
                LogUtils.i("Meter---扫码添加IP：   " + code);
                if (!TextUtils.isEmpty(code)) {

                    if (addIpDialog != null && addIpDialog.isShowing()) {
                        addIpDialog.setGameId(code);
                    }
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_game_name || id == R.id.iv_select_game) {
            initGamePopView(tv_game_name);
        } else if (id == R.id.iv_add_device) {
            // A fresh dialog is built per click, and addIpDialog always refers to the latest one
            // for onActivityResult.
            addIpDialog = new GameAddIpDialog(mContext);
            addIpDialog.setGeneral(new GameAddIpDialog.onClickGeneral() {
                @Override
                public void onSure(String ip) {
                    LogUtils.e("游戏IP:  " + ip);
                    // Input that getValidIPAddress reports as "Neither" is rejected with a toast;
                    // any other input is appended to the list.
                    if (WifiUtil.getValidIPAddress(ip).equals("Neither")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_correct_ip_address));
                        return;
                    }
                    listGameIp.add(ip);
                    gameIpAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onScan() {
                    // Stops without scanning when the camera permission check with request code
                    // 1001 returns false.
                    if (!PermissionUts.getPremissionCamera(getActivity(), 1001)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, QrCodeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN_IP);


                }
            });

        }
    }

    /**
     * 首页页面数据刷新
     */
    public void refreshMainData() {
        //刷新IP地址
        if (WifiUtil.isNetworkAvailable()) {
            // Runs only when a network is available and replaces slot 0 with the current local
            // address.
            listGameIp.set(0, WifiUtil.getInstance().getLocalIPAddress());
            gameIpAdapter.notifyDataSetChanged();
        }

    }


}
