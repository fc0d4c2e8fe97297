package com.vellevel.simulator.activity.home;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEConfigTitleAdapterV2;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackEditDialog;
import com.jaygoo.widget.RangeSeekBar;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private ImageView iv_force_back;
    private TextView tv_wheel_num, tv_current_temp, tv_speed_assist_num, tv_damp_assist_num, tv_wheel_270, tv_wheel_540,
            tv_wheel_720, tv_wheel_1080, tv_device_name, tv_recommend_game_name;
    private RangeSeekBar item_wheel_sb, wheel_current_temp, wheel_speed_assist;
    private BluetoothLeDevice bleDevice;
    private boolean BLEBindChanneFlag;
    private CustomEquipmentVo equipmentVo;
    private Vibrator mVibrator;
    private CustomSettDataBean basiceCustom;
    private String[] basiceModeTitle;
    private String[] gameModeTitle;
    // 如果equipmentVo为空，则没有productId
    private int productId;
    private String productName = "";
    private boolean productFlag = false;
    private int whellMax = 2520;
    private int whellMin = 0;
    private int speedAssistNum = 0, dampAssistNum = 0, hotTempCurrent = 0;
    private int hotTempMin = 75, baseHotTempMax = 85;
    private Context mContext;
    private List<BLEConfigTitleVo> configTitle;
    private BLEConfigTitleAdapterV2 titleAdapterV2;
    private List<GameListVo> gameInfo;
    private List<AtfhInfoVo> listAtfh;
    private int currPageRC = 1, totalPageRC = 1;
    private String configNameUpdate;
    private String shareType = "/9";
    private ClipboardManager cmCopy;
    /**
     * Holds -1 until a position is assigned.
     */
    private int deletePosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simulator_param_sett;
    }

    @Override
    public void initData() {
        bleDevice = getIntent().getParcelableExtra("BLEDevice");
        BLEBindChanneFlag = getIntent().getBooleanExtra("BLEBindChanneFlag", false);
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        // The bind call runs only when the caller did not pass BLEBindChanneFlag as true. The flag
        // defaults to false when absent.
        if (!BLEBindChanneFlag) {
            BLEBindChanne();
        }

        if (equipmentVo != null) {
            productId = equipmentVo.getProductId();
            productName = equipmentVo.getProductName();
            ParamCommunityRequest.getBleProductResetConf(productId);
        } else {
            productName = bleDevice.h();
            // The GT1 advertised name is shown under the DDWB 2021 name instead.
            if (productName.equals("VELLEVEL SIM GT1")) {
                productName = "VELLEVEL DDWB 2021";
            }
        }
        // productFlag is true only if some listed product index equals productId. With no
        // equipmentVo, productId keeps its default of 0, so a match then depends on a product with
        // index 0.
        for (int i = 0; i < AppConfig.getListProductInfo().size(); i++) {
            if (((SortTitleVo) AppConfig.getListProductInfo().get(i)).getIndex() == productId) {
                productFlag = true;
                break;
            }
        }

        tv_device_name.setText(getString(R.string.current_device) + "：" + productName);
        tv_recommend_game_name.setText(getString(R.string.game) + "：" + getString(R.string.please_select_game));

        //获得系统震动服务
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        gameInfo = new ArrayList<>();

        // 初始化数据
        initHandler();
        initbasiceModeData();
        initGameModeData();
        initAssistParamData();
        initNounExplain();
        initAdapter();
        initBLEData();
        initRequestData();
        initRefreshFind();

        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    //更新速度阻尼流畅SB
    private void updateAssistSpeedSB() {
        // The plain number goes to the text view, and the bar's label gets the "Km/h" suffix.
        tv_speed_assist_num.setText(basiceCustom.getSpeedDampingMaxSpeed() + "");
        wheel_speed_assist.setProgress(basiceCustom.getSpeedDampingMaxSpeed());
        wheel_speed_assist.getLeftSeekBar().L(basiceCustom.getSpeedDampingMaxSpeed() + "Km/h");
    }

    //更新温度SB
    private void updateAssistTempSB() {
        wheel_current_temp.r(hotTempMin, baseHotTempMax);
        // Writes the clamped value back into basiceCustom, not just the display, so a stored
        // temperature above baseHotTempMax (85) is lowered for good. Values below hotTempMin are
        // not raised here.
        if (basiceCustom.getBaseHotTempNum() > baseHotTempMax) {
            basiceCustom.setBaseHotTempNum(baseHotTempMax);
        }
        // The label shows hotTempCurrent, while the bar shows the stored base temperature, so the
        // two can differ.
        tv_current_temp.setText(mContext.getResources().getString(R.string.current_temp, hotTempCurrent + ""));
        wheel_current_temp.setProgress(basiceCustom.getBaseHotTempNum());
        wheel_current_temp.getLeftSeekBar().L(basiceCustom.getBaseHotTempNum() + "");
    }

    // 出个dialog，让用户输入新名称，更新配置
    private void updateMyParamConf(final int position) {
        GeneralBlackEditDialog dialog = new GeneralBlackEditDialog(mContext);
        dialog.getTvTitle().setText(getString(R.string.update_param_name));
        dialog.getEdt_content().setHint(getString(R.string.input_param_name));
        dialog.getTv_cancel().setVisibility(View.VISIBLE);
        dialog.getRl_close().setVisibility(View.VISIBLE);
        // Names are limited to 30 characters at input time.
        dialog.setEditMaxLength(30);
        dialog.setGeneral(new GeneralBlackEditDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                // The input is trimmed before the empty check, so a name of only spaces is
                // rejected and the dialog stays open.
                setConfigNameUpdate(SimulatorParamSettActivity.this, dialog.getEdt_content().getText().toString().trim());
                if (TextUtils.isEmpty(configNameUpdate)) {
                    UIUtils.getToastCenter(getString(R.string.input_param_name));
                    return;
                }
                dialog.dismiss();
                showLoading();
                // position indexes the current my-config list when Sure is pressed, so that list
                // must still hold that entry. 1002 is passed on as the request code for this
                // rename.
                DeviceInfoRequestV2.getUserEquipConfNameUpdate(configNameUpdate,
                        (CustomEquipConfVO) getListMyParamConf(SimulatorParamSettActivity.this).get(position), 1002);
            }
        });
        dialog.show();
    }


    private void updateTorque(boolean flag) {
        if (flag) {
            iv_force_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            iv_force_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    /**
     * The four preset buttons are first all reset to the unselected look, so at most one stays
     * highlighted. The labels do not match the angles they answer to: 360 lights tv_wheel_270, 450
     * lights tv_wheel_540, 540 lights tv_wheel_720 and 900 lights tv_wheel_1080. Any other angle
     * leaves every button unselected. When isUpdata is false only the number text changes and the
     * seek bar is left as it is.
     */
    private void updateWheelUI(int angle, boolean isUpdata) {
        tv_wheel_num.setText(basiceCustom.getRotateNumber() + "");
        if (isUpdata) {
            item_wheel_sb.r(whellMin, basiceCustom.getRotateBase());
            item_wheel_sb.setProgress(basiceCustom.getRotateNumber());
            item_wheel_sb.getLeftSeekBar().L(basiceCustom.getRotateNumber() + "");
        }

        tv_wheel_270.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_540.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_720.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_1080.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_270.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_540.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_720.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_1080.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

        switch (angle) {
            case 360:
                tv_wheel_270.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_270.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 450:
                tv_wheel_540.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_540.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 540:
                tv_wheel_720.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_720.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 900:
                tv_wheel_1080.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_1080.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
        }
    }

    /**
     * These static accessors give code outside this class read access to private state, without
     * exposing the fields themselves.
     */
    static String getConfigNameUpdate(SimulatorParamSettActivity activity) {
        return activity.configNameUpdate;
    }

    static String getShareType(SimulatorParamSettActivity activity) {
        return activity.shareType;
    }

    /**
     * Lets outside code reuse the config-to-bean conversion, which depends on this activity's
     * title arrays and whellMax.
     */
    static CustomSettDataBean accessWriteEquipConfVO(SimulatorParamSettActivity activity, CustomEquipConfVO vo) {
        return activity.writeEquipConfVO(vo);
    }

    static List getConfigTitle(SimulatorParamSettActivity activity) {
        return activity.configTitle;
    }

    static int getSpeedAssistNum(SimulatorParamSettActivity activity) {
        return activity.speedAssistNum;
    }

    /**
     * Builds a local settings bean from a saved config. The rotate base is always whellMax (2520
     * unless changed elsewhere), and the bean always starts unselected. Each slider's maximum is
     * fixed at 100.
     */
    private CustomSettDataBean writeEquipConfVO(CustomEquipConfVO equipConfVO) {
        CustomSettDataBean settDataBean = new CustomSettDataBean();
        settDataBean.setConfId(equipConfVO.getConfId());
        settDataBean.setConfName(equipConfVO.getConfName());
        settDataBean.setRotateNumber(equipConfVO.getAngle());
        settDataBean.setRotateBase(whellMax);
        settDataBean.setTorqueFlag(equipConfVO.isInvert());
        settDataBean.setSelectState(false);

        settDataBean.setHandoffProtection(equipConfVO.getHandoffProtection());
        settDataBean.setHighTorque(equipConfVO.getHighTorque());
        settDataBean.setEndstopStrength(equipConfVO.getEndstopStrength());
        settDataBean.setSpeedDampingMaxSpeed(equipConfVO.getSpeedDampingMaxSpeed());
        settDataBean.setSpeedDampingMaxDamping(equipConfVO.getSpeedDampingMaxDamping());
        settDataBean.setBaseHotTempNum(equipConfVO.getBaseHotTempNum());

        //赋值基础参数
        List<CustomBasiceSettDataBean> settBasicedata = new ArrayList<>();
        // Entries follow the order of basiceModeTitle, and index i picks the config field. Only
        // indexes 0 to 4 map to fields, so extra titles are skipped and a shorter array gives
        // fewer entries.
        for (int i = 0; i < basiceModeTitle.length; i++) {
            switch (i) {
                case 0://扭力
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getTorque(), 100));
                    break;
                case 1://阻尼
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getDamp(), 100));
                    break;
                case 2://摩擦
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getFriction(), 100));
                    break;
                case 3://惯性
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getInertia(), 100));
                    break;
                case 4://速度
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getSpeed(), 100));
                    break;
            }
        }


        List<CustomBasiceSettDataBean> settGamedata = new ArrayList<>();
        // Same rule as the basic list: the gameModeTitle order picks the field, and only the first
        // five titles produce entries.
        for (int i = 0; i < gameModeTitle.length; i++) {
            switch (i) {
                case 0://FEEDBACK
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFeedback(), 100));
                    break;
                case 1://滤波频率
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFilter(), 100));
                    break;
                case 2://滤波强度
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFilterStrength(), 100));
                    break;
                case 3://游戏摩擦
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getGameFriction(), 100));
                    break;
                case 4://游戏弹簧
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getGameSpring(), 100));
                    break;
            }
        }
        settDataBean.setListCustomdata(settBasicedata);
        settDataBean.setListGamedata(settGamedata);
        return settDataBean;
    }

    static int getCurrPageRC(SimulatorParamSettActivity activity) {
        return activity.currPageRC;
    }

    static BLEConfigTitleAdapterV2 getTitleAdapterV2(SimulatorParamSettActivity activity) {
        return activity.titleAdapterV2;
    }

    static int getDampAssistNum(SimulatorParamSettActivity activity) {
        return activity.dampAssistNum;
    }

    static int getTotalPageRC(SimulatorParamSettActivity activity) {
        return activity.totalPageRC;
    }

    static int getDeletePosition(SimulatorParamSettActivity activity) {
        return activity.deletePosition;
    }

    static TextView getTvDampAssistNum(SimulatorParamSettActivity activity) {
        return activity.tv_damp_assist_num;
    }
}
