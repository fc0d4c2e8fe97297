/*
 * Builds each Bluetooth command for the wheel base as a hex string, converts it to bytes with
 * HexUtil.hexStringToBytes and writes it to the given device through the BluetoothDeviceManager
 * singleton. Each method then logs the frame. A frame is HEAD, a command code from
 * BleVellevelConfig.Instruction, a length byte and the payload, then in most frames a checksum or
 * a fixed 00, and finally END. The length byte equals the whole frame size in bytes: an empty
 * request is 2 head + 1 code + 1 length + 1 checksum + 2 end = 0x07. The methods keep no state,
 * and nothing here enforces the order of the numbered steps.
 */
package com.vellevel.simulator.ble;

import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vise.baseble.model.BluetoothLeDevice;

import com.vellevel.simulator.utils.HexUtil;

import com.vise.log.ViseLog;

import java.util.ArrayList;

/**
 * 基座和方向盘发送蓝牙协议的逻辑
 */
public class BleVellevelControl {


    /***
     * (step 01-基本设置参数)
     */
    public static void getInitParamData(BluetoothLeDevice mDevice) {

        StringBuffer stringBuffer = new StringBuffer();
        // The length opens the ID list, so the checksum below covers it as well. Twelve IDs plus 7
        // framing bytes gives 19 (0x13), so adding or removing an ID means changing this count.
        stringBuffer.append(HexUtil.toHex(19));//长度：参数个数 + 7
        stringBuffer.append(BleVellevelConfig.ParamenterId.FFZ);
        stringBuffer.append(BleVellevelConfig.ParamenterId.RS);
        stringBuffer.append(BleVellevelConfig.ParamenterId.MF);
        stringBuffer.append(BleVellevelConfig.ParamenterId.FD);
        stringBuffer.append(BleVellevelConfig.ParamenterId.GB);
        stringBuffer.append(BleVellevelConfig.ParamenterId.MR);
        stringBuffer.append(BleVellevelConfig.ParamenterId.MD);
        stringBuffer.append(BleVellevelConfig.ParamenterId.FF);
        stringBuffer.append(BleVellevelConfig.ParamenterId.GF);
        stringBuffer.append(BleVellevelConfig.ParamenterId.GC);
        // The direction code sits in this list as a parameter ID, next to the true parameter IDs.
        stringBuffer.append(BleVellevelConfig.Instruction.POWER_DIRECTION);
        stringBuffer.append(BleVellevelConfig.ParamenterId.SWA);
        String paramId = stringBuffer.toString();

        // The checksum covers the length byte and every ID, but not HEAD, the code or END.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.POWER_ON_CODE + paramId + HexUtil.checksum(paramId) + BleVellevelConfig.Instruction.END;
        // The string is turned into a char array because HexUtil.hexStringToBytes takes one.
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
        LogUtils.e("基本参数--上电数据：" + content);
    }

    /***
     * (step 01-辅助设置参数)
     */
    public static void getInitAssistParam(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        // Ten assist IDs plus 7 framing bytes gives 17 (0x11). This request uses the same power-on
        // code as getInitParamData, so only the ID list tells the two apart.
        stringBuffer.append(HexUtil.toHex(17));//长度：参数个数 + 7
        stringBuffer.append(BleVellevelConfig.ParamenterId.HT);//高扭力
        stringBuffer.append(BleVellevelConfig.ParamenterId.HP);//助力保护
        stringBuffer.append(BleVellevelConfig.ParamenterId.EST);//限位强度
        stringBuffer.append(BleVellevelConfig.ParamenterId.HS);//高速阻尼速度
        stringBuffer.append(BleVellevelConfig.ParamenterId.DP);//高速阻尼强度
        stringBuffer.append(BleVellevelConfig.ParamenterId.OPT);//低速补偿的档数
        stringBuffer.append(BleVellevelConfig.ParamenterId.OPT_U);//智能自学任务路程
        stringBuffer.append(BleVellevelConfig.ParamenterId.OPT_D);//智能自学释放力度
        stringBuffer.append(BleVellevelConfig.ParamenterId.OPT_C);//智能自学开关
        stringBuffer.append(BleVellevelConfig.ParamenterId.FC);//游戏阻尼
        String paramId = stringBuffer.toString();
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.POWER_ON_CODE + paramId + HexUtil.checksum(paramId) + BleVellevelConfig.Instruction.END;
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
        LogUtils.e("辅助参数--上电数据：" + content);

    }


    /***
     * （step02-发送基座 ：获取基座无线频道）
     */
    public static void sendWirelessChannel(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BleVellevelConfig.Instruction.HEAD);
        stringBuffer.append(BleVellevelConfig.Instruction.SEND_WIRELESS_CHANNEL);
        // With no payload the frame is 7 bytes, and the checksum is taken over the length byte
        // alone.
        String length = HexUtil.toHex(0x07);
        stringBuffer.append(length);
        stringBuffer.append(HexUtil.checksum(length));
        stringBuffer.append(BleVellevelConfig.Instruction.END);
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("查询基座无线频道 " + stringBuffer.toString());
    }

    /***
     * (step02-发送基座：基座设置无线频道界面状态)
     * 1：设置频道界面 2：退出频道界面 6-3-0上报
     */
    public static void sendSetInWirelessChannel(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        // Length 7 leaves no room for a checksum. The mode byte (1 enters, 2 leaves the channel
        // screen) takes the slot that other 7-byte frames use for the checksum.
        stringBuffer.append(HexUtil.toHex(0x07));
        stringBuffer.append(HexUtil.toHex(0x1));
        // No checksum call appears here, so the frame is exactly HEAD, code, length, mode and END.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_IN_OUT_WIRELESS_CHANNEL + stringBuffer.toString() + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("进入设置无线频道界面 " + content);
    }

    /**
     * Sends the same frame as sendSetInWirelessChannel but with mode byte 2, which leaves the
     * channel screen.
     */
    public static void sendSetQuitWirelessChannel(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HexUtil.toHex(0x07));
        stringBuffer.append(HexUtil.toHex(0x2));
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_IN_OUT_WIRELESS_CHANNEL + stringBuffer.toString() + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("退出设置无线频道界面 " + content);
    }

    /***
     * (step02-发送基座：基座设置无线频道)
     * 参数分别为byte0和byte1
     */
    public static void sendSetWirelessChannel(BluetoothLeDevice mDevice, int byte0, int byte1) {
        StringBuffer stringBuffer = new StringBuffer();
        // The frame carries two channel bytes and no checksum: 2 head + 1 code + 1 length + 2 data
        // + 2 end = 8. The ranges noted beside the two bytes are not checked here.
        stringBuffer.append(HexUtil.toHex(0x08));//数据长度
        stringBuffer.append(HexUtil.toHex(byte0));//64-122 (可变)
        stringBuffer.append(HexUtil.toHex(byte1));//1-12  (可变)
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_SETT_WIRELESS_CHANNEL + stringBuffer.toString() + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("APP发送设置无线频道 " + content);
    }

    /**
     * (step02-发送方向盘：指令：询问GT1是否在中点位置)
     */
    public static void sendCheckWheelLocation(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HexUtil.toHex(0x07));
        String finalSpingBack = stringBuffer.toString();
        // The checksum covers only the length byte, as in the other empty requests.
        // sendSettingOrientationZero builds the identical frame with code c8.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_IS_MIDDLE_ADDRESS + finalSpingBack + HexUtil.checksum(finalSpingBack) + BleVellevelConfig.Instruction.END;
        LogUtils.e("询问方向盘是否在中点位置：" + content);
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
    }

    /**
     * (step02-发送方向盘：指令：设置方向盘中点位置)
     */
    public static void sendSettingOrientationZero(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HexUtil.toHex(0x07));
        String finalSpingBack = stringBuffer.toString();
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_MIDDLE_ADDRESS + finalSpingBack + HexUtil.checksum(finalSpingBack) + BleVellevelConfig.Instruction.END;
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
        LogUtils.e("设置方向盘零点位置：" + content);
    }

    /***
     * (STEP 03-获取芯片ID)
     */
    public static void sendChipID(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BleVellevelConfig.Instruction.HEAD);
        // sendChipID, sendDeviceVersion and sendDeviceState build the same 7-byte empty request
        // and differ only in this code.
        stringBuffer.append(BleVellevelConfig.Instruction.SEND_CHIP_ID);
        String length = HexUtil.toHex(0x07);
        stringBuffer.append(length);
        stringBuffer.append(HexUtil.checksum(length));
        stringBuffer.append(BleVellevelConfig.Instruction.END);
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("获取芯片ID:  " + stringBuffer.toString());
    }


    /***
     * (STEP 03-获取硬件版本)
     */
    public static void sendDeviceVersion(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BleVellevelConfig.Instruction.HEAD);
        stringBuffer.append(BleVellevelConfig.Instruction.SEND_DEVICE_VERSION);
        String length = HexUtil.toHex(0x07);
        stringBuffer.append(length);
        stringBuffer.append(HexUtil.checksum(length));
        stringBuffer.append(BleVellevelConfig.Instruction.END);
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("获取硬件设备版本：" + stringBuffer.toString());
    }

    /***
     * 获取设备状态
     */
    public static void sendDeviceState(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BleVellevelConfig.Instruction.HEAD);
        // Unlike its neighbours, this request writes nothing to the log.
        stringBuffer.append(BleVellevelConfig.Instruction.SEND_DEVICE_STATE);
        String length = HexUtil.toHex(0x07);
        stringBuffer.append(length);
        stringBuffer.append(HexUtil.checksum(length));
        stringBuffer.append(BleVellevelConfig.Instruction.END);
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
    }


    /***
     * （step03 加密验证）
     */
    public static void sendActivation(BluetoothLeDevice mDevice, int POWER4) {
        StringBuffer stringBuffer = new StringBuffer();
        // Length 8 counts one payload byte, so POWER4 goes out as the single value produced by
        // HexUtil.toHex.
        stringBuffer.append(HexUtil.toHex(0x08));
        stringBuffer.append(HexUtil.toHex(POWER4));
        String pingPayStr = stringBuffer.toString();
        // The checksum covers the length byte and the POWER4 byte together.
        String pingInfo = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_ACTIVATION + pingPayStr + HexUtil.checksum(pingPayStr) + BleVellevelConfig.Instruction.END;
        LogUtils.e("APP激活:  " + pingInfo);
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(pingInfo.toCharArray()));
        LogUtils.e(pingInfo);
    }


    /***
     *         （STEP 04-发送设备开启或停止指令）
     *         P1-开始 P0-暂停
     */
    public static void sendEmulatorStopOrStart(BluetoothLeDevice mDevice, int isStop) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HexUtil.toHex(0x08));
        // isStop is sent unchanged: per the note above, 1 starts and 0 pauses. No other value is
        // rejected.
        stringBuffer.append(HexUtil.toHex(isStop));
        String finalSpingBack = stringBuffer.toString();
        // The checksum covers the length byte and the start/stop byte.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_DEVICE_STATR_OR_STOP + finalSpingBack + HexUtil.checksum(finalSpingBack) + BleVellevelConfig.Instruction.END;
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
        ViseLog.d("发送开启或者停止的命令：" + content);
    }

    /**
     * (STEP 04-配置设备时间)
     * 2字节
     */
    public static void sendTiming(BluetoothLeDevice mDevice, short maxSpringBack) {
        String growthHex1 = "";
        String growthHex2 = "";
        byte[] bytes = HexUtil.shortToBytes(maxSpringBack);
        // Masking with 0xFF turns each signed byte into 0-255, so %02x yields two hex digits; a
        // byte of -100 becomes 156 and then "9c". The byte order is whatever HexUtil.shortToBytes
        // returns.
        growthHex1 = String.format("%02x", bytes[0] & 0xFF);
        growthHex2 = String.format("%02x", bytes[1] & 0xFF);
        StringBuffer stringBuffer = new StringBuffer();
        // The length is 9 because the 7 framing bytes are joined by the 2 time bytes.
        stringBuffer.append(HexUtil.toHex(0x09));
        stringBuffer.append(growthHex1);
        stringBuffer.append(growthHex2);
        String finalSpingBack = stringBuffer.toString();
        // The checksum covers the length byte and both time bytes.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_DEVICE_TIMIMG + finalSpingBack + HexUtil.checksum(finalSpingBack) + BleVellevelConfig.Instruction.END;
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
        ViseLog.d("发送时间：" + content);
    }

    /***
     * (STEP 10-清空信息)
     */
    public static void sendConfigSave(BluetoothLeDevice mDevice) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BleVellevelConfig.Instruction.HEAD);
        stringBuffer.append(BleVellevelConfig.Instruction.CONFIG_SAVE);
        stringBuffer.append(HexUtil.toHex(0x07));
        // The checksum is taken over the constant "80", not over the length byte before it, so
        // this frame comes out the same on every call.
        stringBuffer.append(HexUtil.checksum("80"));
        stringBuffer.append(BleVellevelConfig.Instruction.END);
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
    }

    /**
     * （STEP 08-发送基座：固件升级）
     */
    public static void sendFirmwareUpdate(BluetoothLeDevice mDevice, int position, ArrayList<String> datas) {
        // An empty list sends nothing and returns without logging.
        if (datas.size() == 0) {
            return;
        }
        int dataPosition = 0;
        // A position past the end falls back to chunk 0, so stepping one past the last chunk
        // resends the first. Only this upper bound is checked, so position must not be negative.
        if (position > (datas.size() - 1)) {
            dataPosition = 0;
        } else {
            dataPosition = position;
        }
        StringBuffer strBuffer = new StringBuffer();
        // No checksum follows, so the 20 bytes are 6 framing bytes plus 14 data bytes. Each chunk
        // string must therefore hold 14 bytes as 28 hex digits.
        strBuffer.append(HexUtil.toHex(0x14)); //20
        strBuffer.append(datas.get(dataPosition));// 升级内容

        // The chunk text is inserted as is between the length and END, so the frame is only as
        // valid as the chunk's hex.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_FIRMWARE_UPDATE + strBuffer.toString() + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("发送开始：" + content);
    }


    /***
     * 发送设置群参数(有线通用)
     */
    public static void sendSettingAllParam(BluetoothLeDevice mDevice, CustomEquipConfVO custom) {
        StringBuffer strBuffer = new StringBuffer();
        // The 13 bytes are 7 framing bytes plus the six values. The values carry no parameter IDs,
        // so only their position identifies them, and the getter order must stay fixed.
        strBuffer.append(HexUtil.toHex(0x0d)); //13
        strBuffer.append(HexUtil.toHex(custom.getTorque()));
        strBuffer.append(HexUtil.toHex(custom.getDamp()));
        strBuffer.append(HexUtil.toHex(custom.getFeedback()));
        strBuffer.append(HexUtil.toHex(custom.getInertia()));
        strBuffer.append(HexUtil.toHex(custom.getSpeed()));
        strBuffer.append(HexUtil.toHex(custom.getFriction()));

        // A fixed 00 replaces the checksum. sendSettingAllParam03 uses the same code, and only the
        // length byte and the value count set the two apart.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_ALL_PARAM + strBuffer.toString() + BleVellevelConfig.Instruction.VERIFY_00 + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("new--02发送改变群参：" + content);
    }

    /**
     * (STEP 26-发送设置群参数(通用有线))
     */
    public static void sendSettingAllParam03(BluetoothLeDevice mDevice, CustomEquipConfVO custom) {

        StringBuffer strBuffer = new StringBuffer();
        // The 19 bytes are 7 framing bytes plus the twelve values below. As in
        // sendSettingAllParam, the values are untagged and identified by position.
        strBuffer.append(HexUtil.toHex(0x13)); //19
        strBuffer.append(HexUtil.toHex(custom.getTorque()));//力反馈强度
        strBuffer.append(HexUtil.toHex(custom.getGameFriction()));//游戏阻尼
        strBuffer.append(HexUtil.toHex(custom.getFeedback()));
        strBuffer.append(HexUtil.toHex(custom.getInertia()));//惯性
        strBuffer.append(HexUtil.toHex(custom.getSpeed()));//速度
        strBuffer.append(HexUtil.toHex(custom.getFriction()));//摩擦
        strBuffer.append(HexUtil.toHex(custom.getFilter()));//滤波
        strBuffer.append(HexUtil.toHex(custom.getFilterStrength()));//滤波强度
        strBuffer.append(HexUtil.toHex(custom.getDamp()));//阻尼
        strBuffer.append(HexUtil.toHex(custom.getDynamicFriction()));//动态弹簧
        strBuffer.append(HexUtil.toHex(custom.getDynamicDampingn()));//动态阻尼
        strBuffer.append(HexUtil.toHex(custom.getGameSpring()));//游戏弹簧

        // This frame ends with the fixed 00 byte, and the same command code as
        // sendSettingAllParam.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_ALL_PARAM + strBuffer.toString() + BleVellevelConfig.Instruction.VERIFY_00 + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("03-发送基座设置群参：" + content);
    }

    /***
     * 发送辅助设置群参数：参数ID + 参数值
     */
    public static void sendAssistAllParam(BluetoothLeDevice mDevice, CustomSettDataBean custom) {
        StringBuffer strBuffer = new StringBuffer();
        // Six ID/value pairs give 6 × 2 + 7 = 19. Unlike the frames above, each value here is
        // preceded by its ID from ParamenterId.
        strBuffer.append(HexUtil.toHex(0x13)); //19
        strBuffer.append(BleVellevelConfig.ParamenterId.HT);
        strBuffer.append(HexUtil.toHex(custom.getHighTorque()));//高扭力
        strBuffer.append(BleVellevelConfig.ParamenterId.HP);
        strBuffer.append(HexUtil.toHex(custom.getHandoffProtection()));//助力保护
        strBuffer.append(BleVellevelConfig.ParamenterId.EST);
        strBuffer.append(HexUtil.toHex(custom.getEndstopStrength()));//限位强度
        strBuffer.append(BleVellevelConfig.ParamenterId.HS);
        // Integer division drops the units, so 1250 and 1255 both send 125.
        strBuffer.append(HexUtil.toHex(custom.getSpeedDampingMaxSpeed() / 10));//高速阻尼速度（以10为单位）
        strBuffer.append(BleVellevelConfig.ParamenterId.DP);
        strBuffer.append(HexUtil.toHex(custom.getSpeedDampingMaxDamping()));//高速阻尼强度
        strBuffer.append(BleVellevelConfig.ParamenterId.OPT);
        // The OPT slot takes its value from getBaseHotTempNum.
        strBuffer.append(HexUtil.toHex(custom.getBaseHotTempNum()));
        String paramData = strBuffer.toString();

        // The frame goes out with the ca code and a checksum over the length and all pairs, the
        // same form as sendOldSettingAllParam.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_OLD_ALL_PARAM + paramData + HexUtil.checksum(paramData) + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("05-发送辅助设置群参：" + content);
    }


    /***
     * (STEP 06-发送OLD设置群参数(老有线用))
     */
    public static void sendOldSettingAllParam(BluetoothLeDevice mDevice, CustomEquipConfVO m) {
        StringBuffer strBuffer = new StringBuffer();
        // The 17 bytes are 7 framing bytes plus five ID/value pairs. Here the IDs are string
        // literals written before each value, not ParamenterId constants.
        strBuffer.append(HexUtil.toHex(0x11));//17
        strBuffer.append("0a");
        strBuffer.append(HexUtil.toHex(m.getTorque()));
        strBuffer.append("0f");
        strBuffer.append(HexUtil.toHex(m.getDamp()));
        strBuffer.append("0c");
        strBuffer.append(HexUtil.toHex(m.getFeedback()));
        strBuffer.append("10");
        strBuffer.append(HexUtil.toHex(m.getInertia()));
        strBuffer.append("0d");
        strBuffer.append(HexUtil.toHex(m.getSpeed()));

        // The checksum covers the length byte and all five pairs.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.SEND_OLD_ALL_PARAM + strBuffer.toString() + HexUtil.checksum(strBuffer.toString()) + BleVellevelConfig.Instruction.END;
        byte[] bytes = HexUtil.hexStringToBytes(content.toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
        LogUtils.e("Old发送改变群参：" + content);
    }


    /**
     * (PC-游戏配置)
     * 程序启动配置：ffffff(alpha) ff 000000(name) 64（key）
     */
    public static void setPcGameConfig(BluetoothLeDevice mDevice, String name, int pcValue) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HexUtil.toHex(0x09));//长度
        // name is appended as is, so it must already be hex text. Length 9 leaves room for one
        // name byte and one value byte besides the 7 framing bytes.
        stringBuffer.append(name);//name
        stringBuffer.append(HexUtil.toHex(pcValue));//Alpha
        String finalSpingBack = stringBuffer.toString();
        // As in sendConfigSave, the checksum is taken over the constant "80", so it does not
        // depend on name or pcValue.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.CONFIG_CODE + finalSpingBack + HexUtil.checksum("80") + BleVellevelConfig.Instruction.END;
        LogUtils.e("发送配置信息设置：" + content);
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
    }

    /**
     * (PC-游戏配置)
     * 程序启动配置：ffffff(alpha) ff 000000(name) 64（key）
     */
    public static void setPcGameWheelConfig(BluetoothLeDevice mDevice, String name, int value) {
        String content = "";
        // Values above 256 are split into quotient and remainder by 256, so 300 becomes 1 and 44.
        // Values of 256 and below go through HexUtil.highByteToHex and HexUtil.lowByteToHex
        // instead. Both paths write two value bytes, so the length stays 0x0a: 7 framing bytes,
        // one name byte and two value bytes.
        if (value > 256) {
            int i = value / 256;
            int i1 = value % 256;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(HexUtil.toHex(0x0a));//长度
            stringBuffer.append(name);//name
            stringBuffer.append(HexUtil.toHex(i));//Alpha
            stringBuffer.append(HexUtil.toHex(i1));//Alpha
            String finalSpingBack = stringBuffer.toString();
            // The checksum slot again holds the checksum of "80", whatever the name or value.
            content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.CONFIG_CODE + finalSpingBack + HexUtil.checksum("80") + BleVellevelConfig.Instruction.END;
        } else {

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(HexUtil.toHex(0x0a));//长度
            stringBuffer.append(name);//name
            stringBuffer.append(HexUtil.highByteToHex(value));//Alpha
            stringBuffer.append(HexUtil.lowByteToHex(value));//Alpha
            String finalSpingBack = stringBuffer.toString();
            content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.CONFIG_CODE + finalSpingBack + HexUtil.checksum("80") + BleVellevelConfig.Instruction.END;
        }
        LogUtils.e("发送方向配置信息设置：" + content);
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
    }

    /***
     * 设置扭矩方向
     * 12-00-正
     * 12-01-反
     */
    public static void setPowerDirection(BluetoothLeDevice mDevice, int direction) {
        // This frame has no name field: POWER_DIRECTION takes that slot, followed by the direction
        // byte (00 or 01 as in the note above) and a fixed 00 for the checksum. That makes 9 bytes
        // in all.
        String content = BleVellevelConfig.Instruction.HEAD + BleVellevelConfig.Instruction.CONFIG_CODE + HexUtil.toHex(0x09) + BleVellevelConfig.Instruction.POWER_DIRECTION + HexUtil.toHex(direction) + HexUtil.toHex(0x00) + BleVellevelConfig.Instruction.END;//校验码 00
        LogUtils.e("设置扭矩力方向正反：" + content);
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(content.toCharArray()));
    }

    /**
     * 基础设置的三档（0 弱、1 中、2 强）换算成参数值：各参数都按 0-100 的百分比下发，
     * 三档均分这个范围，弱 33、中 66、强 100；name 为参数ID，只用于日志
     */
    public static int getSingleParagemterPercent(String name, int level) {
        // Levels outside 0-2 are not clamped, so 3 gives 400 / 3 = 133 and -1 gives 0.
        int percent = (level + 1) * 100 / 3;
        LogUtils.e("参数" + name + "档位" + level + "：" + percent);
        return percent;
    }
}
