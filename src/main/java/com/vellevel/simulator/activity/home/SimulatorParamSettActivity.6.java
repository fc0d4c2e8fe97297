package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEBasiceModeAdapter;
import com.vellevel.simulator.adapter.uible.BLEBasiceSettDataAdapter;
import com.vellevel.simulator.adapter.uible.BLEConfigTitleAdapterV2;
import com.vellevel.simulator.adapter.uible.BLEGameSettDataAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.database.DBCipherManager;
import com.vellevel.simulator.database.DeviceParamConfig;
import com.vellevel.simulator.model.devicevo.AssistParamConfBean;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESettTorqueDirectionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaygoo.widget.RangeSeekBar;
import com.vise.baseble.model.BluetoothLeDevice;

import codec.HexUtils;

import java.util.ArrayList;
import java.util.List;

public class SimulatorParamSettActivity
    extends BaseWhiteActivity
    implements View.OnClickListener {

  private List<CustomBasiceSettDataBean> listBasiceSettData;
  private List<CustomBasiceSettDataBean> listGameSettData;
  private List<CustomSettDataBean> listBasiceMode;
  private List<String> listBasiceModeTitle;
  private List<Integer[]> basiceParamNum, gameParamNum;
  private List<AssistParamConfBean> assistParamNum;
  private BLEBasiceModeAdapter bleBasiceModeAdapter;
  private BLEBasiceSettDataAdapter basiceSettDataAdapter;
  private BLEGameSettDataAdapter gameSettDataAdapter;
  private TextView tv_drifting_mode, tv_hand_mode;

  private RelativeLayout rl_data_view1, rl_data_view2, rl_data_view3;
  private RecyclerView rlv_title_view;
  private List<BLEConfigTitleVo> configTitle;
  private BLEConfigTitleAdapterV2 titleAdapterV2;
  private BluetoothLeDevice bleDevice;
  private BLESettTorqueDirectionDialog directionDialog;
  private TextView tv_strength1, tv_strength2, tv_strength3;

  private RangeSeekBar wheel_damp_assist;
  private TextView tv_damp_assist_num, tv_assist_fault_code, tv_substrate_fault_code, tv_fault_code;

  private BaseWhiteActivity.MyHandler mHandler;
  private int versionCode = 0;
  private Boolean isConnected = true;
  private boolean isPoweredFalg = false;
  private Context mContext;
  private int sendTime = 500;
  private String[] basiceModeTitle, gameModeTitle;
  private CustomSettDataBean basiceCustom;

  private int[] basiceWheelNum = {900, 400, 360, 180, 900};
  private int connectModeIndex = 0;
  private boolean switchModeFlag = false;
  private int changeType = 1;
  private int baseHotTempNum = 80;
  private int faultCode = 0;

  private void setHandCodeState(int handCodeState) {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    basiceCustom.setHandoffProtection(handCodeState);
    setHandMode(basiceCustom.getHandoffProtection());
    BleVellevelControl.setPcGameConfig(bleDevice, "21", basiceCustom.getHandoffProtection());
    if (handCodeState == 1) {
      UIUtils.getToastCenter(getString(R.string.hands_off));
    } else {
      UIUtils.getToastCenter(getString(R.string.hands_on));
    }
  }

  /**
   * 更新脱手模式按钮的选中样式
   */
  private void setHandMode(int handMode) {
    // Only 1 means hands-off is on; any other value shows the drifting button as selected.
    if (handMode == 1) {
      tv_hand_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_hand_mode.setTextColor(mContext.getResources().getColor(R.color.color_232323));
      tv_drifting_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
      tv_drifting_mode.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
    } else {
      tv_hand_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
      tv_hand_mode.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
      tv_drifting_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_drifting_mode.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    }
  }

  private void setHighTorque(int highTorque) {}

  private void setOrientationZero(BluetoothLeDevice bleDevice) {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    // Any pending 10021 is removed before a new one is queued, so repeated zeroing leaves one
    // message due 1.5 s after the last tap.
    mHandler.removeMessages(10021);
    mHandler.sendEmptyMessageDelayed(10021, 1500L);
    BleVellevelControl.sendSettingOrientationZero(bleDevice);
  }

  private void setPoweredData(String hexResult) {
    // Device replies are only applied while this flag is set; otherwise the frame is dropped and
    // the cached mode data and lists stay as they are.
    if (!isPoweredFalg) {
      return;
    }
    byte[] bytes = HexUtils.hexToBytes(hexResult);

    CustomEquipConfVO equipConfVO = new CustomEquipConfVO();
    // Bytes 0 to 3 and anything past 15 match no case and are skipped. A frame shorter than 5
    // bytes leaves equipConfVO at its defaults, which are still passed to initCacheData.
    for (int jj = 0; jj < bytes.length; jj++) {
      switch (jj) {
        case 4://力度
          equipConfVO.setTorque(HexUtils.byteToInt(bytes[jj]));
          break;
        case 5://反馈
          equipConfVO.setFeedback(HexUtils.byteToInt(bytes[jj]));
          break;
        case 6://阻尼
          equipConfVO.setDamp(HexUtils.byteToInt(bytes[jj]));
          break;
        case 7://摩擦
          equipConfVO.setFriction(HexUtils.byteToInt(bytes[jj]));
          break;
        case 8://惯量
          equipConfVO.setInertia(HexUtils.byteToInt(bytes[jj]));
          break;
        case 9://速度
          equipConfVO.setSpeed(HexUtils.byteToInt(bytes[jj]));
          break;
        case 10://游戏摩擦
          equipConfVO.setGameFriction(HexUtils.byteToInt(bytes[jj]));
          break;
        case 11://滤波
          equipConfVO.setFilter(HexUtils.byteToInt(bytes[jj]));
          break;
        case 12://滤波强度
          equipConfVO.setFilterStrength(HexUtils.byteToInt(bytes[jj]));
          break;
        case 13://游戏弹簧
          equipConfVO.setGameSpring(HexUtils.byteToInt(bytes[jj]));
          break;
        case 14://反向
          equipConfVO.setInvert(HexUtils.byteToInt(bytes[jj]) == 0 ? false : true);
          break;
        case 15:// 角度
          // Bytes 15 and 16 form the angle big-endian, high byte first: 0x03, 0x84 gives 3 * 256 +
          // 132 = 900. If the reply ends at byte 15, reading bytes[jj + 1] throws
          // ArrayIndexOutOfBoundsException, so any frame that reaches byte 15 must also carry byte
          // 16.
          equipConfVO.setAngle(HexUtils.byteToInt(bytes[jj]) * 256 + HexUtils.byteToInt(bytes[jj + 1]));
          break;
      }
    }
    // A non-positive temperature threshold is reset to 80, the same value the field starts with,
    // before the cache is rebuilt.
    if (baseHotTempNum <= 0) {
      baseHotTempNum = 80;
    }
    initCacheData(equipConfVO, basiceCustom, 2);

    updateTorque(basiceCustom.isTorqueFlag());
    updateWheelUI(basiceCustom.getRotateNumber(), true);

    // The adapters hold these same list instances, so the lists are cleared and refilled in place
    // rather than replaced. Replacing them would leave notifyDataSetChanged drawing the old data.
    listBasiceSettData.clear();
    listBasiceSettData.addAll(basiceCustom.getListCustomdata());
    basiceSettDataAdapter.notifyDataSetChanged();

    listGameSettData.clear();
    listGameSettData.addAll(basiceCustom.getListGamedata());
    gameSettDataAdapter.notifyDataSetChanged();
  }


  private void setStrength(int strength) {
    tv_strength1.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength1.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    tv_strength2.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength2.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    tv_strength3.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength3.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    // 128 and 255 select the second and third buttons. Any other value, including 0, highlights
    // the first.
    if (strength == 128) {
      tv_strength2.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength2.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    } else if (strength == 255) {
      tv_strength3.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength3.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    } else {
      tv_strength1.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength1.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    }

  }

  private void setTorqueParam() {
    getVibrate();
    // Unlike the other setters, the vibrate call runs before the connection check, so a
    // disconnected tap still gives feedback.
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    // When torque is already flagged as inverted, direction 0 is sent without asking. Otherwise
    // the dialog asks first, and its callback re-reads the flag when the user confirms.
    if (basiceCustom.isTorqueFlag()) {
      BleVellevelControl.setPowerDirection(bleDevice, 0);
    } else {
      directionDialog = new BLESettTorqueDirectionDialog(mContext);
      directionDialog.setTorqueDirection(new BLESettTorqueDirectionDialog.onClickSettTorqueDirection() {
        @Override
        public void settTorqueDirection() {
          if (getChangeType(SimulatorParamSettActivity.this) == 1) {
            setChangeType(SimulatorParamSettActivity.this, 2);
          }
          restartPoweredInfo(SimulatorParamSettActivity.this);
          showLoading();
          if (getBasiceCustom(SimulatorParamSettActivity.this).isTorqueFlag()) {
            BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 0);
          } else {
            BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 1);
          }
          getDirectionDialog(SimulatorParamSettActivity.this).dismiss();
        }
      });
    }
  }

  private void settForceCode() {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
    dialog.getTvTitle().setText("");
    dialog.getTv_content().setText(R.string.rfactor_hint);
    dialog.getTv_cancel().setVisibility(View.VISIBLE);
    dialog.getTv_sure().setText(getString(R.string.ensure));
    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onSure() {
        vibrateDevice(SimulatorParamSettActivity.this);
        restartPoweredInfo(SimulatorParamSettActivity.this);
        // High torque is toggled between 0 and 1. Any nonzero stored value counts as on and
        // becomes 0.
        int hightTorque = getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque() == 0 ? 1 : 0;
        getBasiceCustom(SimulatorParamSettActivity.this).setHighTorque(hightTorque);
        runSetHighTorque(SimulatorParamSettActivity.this, getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque());
        BleVellevelControl.setPcGameConfig(getBleDevice(SimulatorParamSettActivity.this), "20",
            getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque());
        dialog.dismiss();
      }
    });
    dialog.show();
  }


  private int rotateSB;

  private void setwheelData(int wheelAngle, boolean isInit) {
    getVibrate();
    getPoweredInfo();

    // The angle is stored in basiceCustom before the connection check, so a tap while disconnected
    // still changes the cached value even though nothing is sent.
    basiceCustom.setRotateNumber(wheelAngle);
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    // Only the first edit after a mode switch moves changeType from 1 to 2; after that it stays 2.
    if (changeType == 1) {
      changeType = 2;
    }
    updateWheelUI(basiceCustom.getRotateNumber(), isInit);
    BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
  }

  private void showFaultCodeDaolog() {
    GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
    dialog.getTvTitle().setText(getString(R.string.fault_code_list));

    StringBuffer buffer = new StringBuffer();
    buffer.append(getString(R.string.fault_code_e01)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e02)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e03)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e04)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e05));

    dialog.getTv_content().setText(buffer.toString());
    dialog.getTv_cancel().setVisibility(View.VISIBLE);
    dialog.getTv_sure().setText(getString(R.string.i_see));
    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onSure() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * 限位力度状态协议
   */
  private void sndstopStrengthState(int strengthCode) {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    basiceCustom.setEndstopStrength(strengthCode);
    setStrength(basiceCustom.getEndstopStrength());
    BleVellevelControl.setPcGameConfig(bleDevice, "22", basiceCustom.getEndstopStrength());
    UIUtils.getToastCenter(getString(R.string.sett_endstop_code));
  }

  /**
   * This resets the view to the first tab and rebuilds the title list with only entry 0 checked.
   */
  private void switchCFTitle() {
    rl_data_view1.setVisibility(View.VISIBLE);
    rl_data_view2.setVisibility(View.GONE);
    rl_data_view3.setVisibility(View.GONE);

    configTitle = new ArrayList<>();
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title0), true));
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title1), false));
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title2), false));

    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
    rlv_title_view.setLayoutManager(layoutManager);
    titleAdapterV2 = new BLEConfigTitleAdapterV2(R.layout.adapter_config_title_item, configTitle, mContext);
    titleAdapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getRlDataView1(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        getRlDataView2(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        getRlDataView3(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        if (position == 0) {
          getRlDataView1(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          runSelectConfigView(SimulatorParamSettActivity.this, 0);
          runSelectSubstrateSettEffect(SimulatorParamSettActivity.this, 0);
        } else if (position == 1) {
          getRlDataView2(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          // The recommend list is only reloaded when it is empty, so coming back to this tab
          // reuses data that has already loaded.
          if (getRecommendList(SimulatorParamSettActivity.this).size() <= 0) {
            showLoading();
            reloadRecommendList(SimulatorParamSettActivity.this);
          }
        } else if (position == 2) {
          getRlDataView3(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          resetSelectState(SimulatorParamSettActivity.this);
        }
        // All titles are unchecked before the tapped one is checked, so exactly one title is
        // highlighted.
        for (int i = 0; i < getConfigTitle(SimulatorParamSettActivity.this).size(); i++) {
          ((BLEConfigTitleVo) getConfigTitle(SimulatorParamSettActivity.this).get(i)).setCheckFlag(false);
        }
        ((BLEConfigTitleVo) getConfigTitle(SimulatorParamSettActivity.this).get(position)).setCheckFlag(true);
        getTitleAdapterV2(SimulatorParamSettActivity.this).notifyDataSetChanged();
      }
    });
    rlv_title_view.setAdapter(titleAdapterV2);
  }

  //模式配置切换
  private void switchModeConfig() {
    updateWheelUI(basiceCustom.getRotateNumber(), true);
    //设置基础参数配置
    listBasiceSettData.clear();
    listBasiceSettData.addAll(basiceCustom.getListCustomdata());
    basiceSettDataAdapter.notifyDataSetChanged();
    //设置高级参数配置
    listGameSettData.clear();
    listGameSettData.addAll(basiceCustom.getListGamedata());
    gameSettDataAdapter.notifyDataSetChanged();
    //设置辅助参数配置
    updateAssistData();

    getPoweredInfo();
    // Pending messages 10014, 10015 and 10018 are cleared so a quick second mode switch cannot run
    // a follow-up queued by the first.
    mHandler.removeMessages(10014);
    mHandler.removeMessages(10015);
    mHandler.removeMessages(10018);
    // The rotation angle is sent right away. The next step is queued sendTime ms (500 by default)
    // later so the two writes do not go out at the same time.
    BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
    // Which delayed message is queued depends only on the sign of versionCode: 10015 when
    // negative, 10014 otherwise.
    if (versionCode < 0) {
      mHandler.sendEmptyMessageDelayed(10015, sendTime);
    } else {
      mHandler.sendEmptyMessageDelayed(10014, sendTime);
    }
  }

  //模式切换
  private void switchSelectMode(int clickClassify) {
    getVibrate();
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    // A mode with no custom parameter data is refused before anything changes, so the selection,
    // basiceCustom and the device keep their current state.
    if (listBasiceMode.get(clickClassify).getListCustomdata() == null) {
      UIUtils.getToastCenter(getString(R.string.no_mode_param_data));
      return;
    }
    // Indexes below basiceParamNum.size() are built-in modes rebuilt from fixed tables. Any higher
    // index is a user configuration, and every stored config is reloaded from the database.
    if (clickClassify < basiceParamNum.size()) {
      // The built-in parameter tables must be index-aligned: basiceWheelNum, gameParamNum and
      // assistParamNum need at least basiceParamNum.size() entries, or this call throws.
      listBasiceMode.set(clickClassify, getCustomSettDataBean(
          listBasiceModeTitle.get(clickClassify), basiceModeTitle, basiceParamNum.get(clickClassify),
          gameModeTitle, gameParamNum.get(clickClassify), basiceWheelNum[clickClassify], assistParamNum.get(clickClassify)));
    } else {
      List<DeviceParamConfig> listData = DBCipherManager.getInstance(mContext).queryDataAll();
      for (int i = 0; i < listData.size(); i++) {
        String strJson = listData.get(i).getParamJson();
        CustomEquipConfVO bean = GsonUtil.parseJsonToBean(strJson, CustomEquipConfVO.class);
        // Stored param ids are offset by 5 to find their slot in the mode lists, so id 0 lands at
        // index 5. Both lists must already have that slot, because set() does not grow a list.
        int smlPosition = Integer.valueOf(listData.get(i).getParamId()) + 5;
        listBasiceModeTitle.set(smlPosition, bean.getConfName());
        bean.setConfName(listBasiceModeTitle.get(smlPosition));
        listBasiceMode.set(smlPosition, writeEquipConfVO(bean));
      }
    }

    // Every mode is first deselected and renamed from the title list, so exactly one mode,
    // clickClassify, ends up selected.
    for (int i = 0; i < listBasiceMode.size(); i++) {
      listBasiceMode.get(i).setConfName(listBasiceModeTitle.get(i));
      listBasiceMode.get(i).setSelectState(false);
    }

    listBasiceMode.get(clickClassify).setSelectState(true);
    bleBasiceModeAdapter.notifyDataSetChanged();
    connectModeIndex = clickClassify;
    // From here on basiceCustom is the same object that sits in listBasiceMode, so later edits to
    // it also change the stored mode entry.
    basiceCustom = listBasiceMode.get(connectModeIndex);

    switchModeFlag = true;
    // changeType goes back to 1 after a mode switch. The wheel, torque-direction and similar
    // handlers move it to 2 on the first edit.
    changeType = 1;
    switchModeConfig();
  }

  //供内部类读取蓝牙设备
  static BluetoothLeDevice getBleDevice(SimulatorParamSettActivity activity) {
    return activity.bleDevice;
  }

  static int getRotateSB(SimulatorParamSettActivity activity) {
    return activity.rotateSB;
  }

  static void selectMode(SimulatorParamSettActivity activity, int index) {
    activity.switchSelectMode(index);
  }

  static int getChangeType(SimulatorParamSettActivity activity) {
    return activity.changeType;
  }

  static int getSendTime(SimulatorParamSettActivity activity) {
    return activity.sendTime;
  }

  static void applyMyParamConf(SimulatorParamSettActivity activity, int index) {
    activity.updateMyParamConf(index);
  }

  //更新辅助调节
  private void updateAssistDampSB() {
    tv_damp_assist_num.setText(basiceCustom.getSpeedDampingMaxDamping() + "");
    wheel_damp_assist.setProgress(basiceCustom.getSpeedDampingMaxDamping());
    wheel_damp_assist.getLeftSeekBar().L(basiceCustom.getSpeedDampingMaxDamping() + "%");
  }

  private void updateAssistData() {
    setHighTorque(basiceCustom.getHighTorque());
    setHandMode(basiceCustom.getHandoffProtection());
    setStrength(basiceCustom.getEndstopStrength());

    updateAssistSpeedSB();
    updateAssistDampSB();
    updateAssistTempSB();

    if (this.faultCode > 0) {
      // Codes 1 to 9 are padded to two digits, so 3 is shown as E03 and 12 as E12. Zero or
      // negative codes clear all three labels.
      if (this.faultCode < 10) {
        tv_substrate_fault_code.setText("(E0" + this.faultCode + ")");
        tv_assist_fault_code.setText("(E0" + this.faultCode + ")");
        tv_fault_code.setText("E0" + this.faultCode);
      } else {
        tv_substrate_fault_code.setText("(E" + this.faultCode + ")");
        tv_assist_fault_code.setText("(E" + this.faultCode + ")");
        tv_fault_code.setText("E" + this.faultCode);
      }
    } else {
      tv_substrate_fault_code.setText("");
      tv_assist_fault_code.setText("");
      tv_fault_code.setText("");
    }
  }

}
