/*
 * Collects the strings the Bluetooth code builds frames from: advertised device names, parameter
 * IDs and command codes. Every parameter ID and command code is two hex digits, and the frame
 * markers are four. This lets BleVellevelControl join them straight into one hex string before
 * converting it to bytes.
 */
package com.vellevel.simulator.ble;

/***
 *
 * 常量类：蓝牙过程中的用到的一些sp参数和广播的名
 */
public class BleVellevelConfig {




    /**
     * Holds the first four groups of all three UUIDs in BLEDataConfig, including the trailing
     * hyphen.
     */
    public static final String bleUUID = "0783B03E-8535-B5A0-7140-";


    /**
     * Constants whose names differ only in letter case are separate values. The lowercase form
     * holds a short code, and the uppercase form holds the full "VELLEVEL ..." name, so the two
     * must not be swapped.
     */
    public static final String VELLEVEL_SIM_gt1 = "CS061"; // 小黑模拟器广播名
    public static final String VELLEVEL_SIM_GT1 = "VELLEVEL SIM GT1";
    public static final String VELLEVEL_GT1 = "VELLEVEL";
    public static final String GT1_WHEEL_BASE = "GT1 Wheel Base";


    public static final String VELLEVEL_c12 = "CM120"; // 小背11模拟器广播名
    public static final String VELLEVEL_C12 = "VELLEVEL C12";

    public static final String VELLEVEL_lp8 = "LP800"; // LP8模拟器广播名
    public static final String VELLEVEL_LP8 = "VELLEVEL LP8";

    public static final String VELLEVEL_c8 = "CM800"; // C8模拟器广播名
    public static final String VELLEVEL_C8 = "VELLEVEL C8";


    public static final String VELLEVEL_C5 = "VELLEVEL C5"; // C5模拟器广播名
    public static final String VELLEVEL_c5 = "CM500";

    public static final String VELLEVEL_C3 = "VELLEVEL C3";
    public static final String VELLEVEL_c3 = "CM300";

    public static final String VELLEVEL_DDWB_2021 = "VELLEVEL DDWB 2021";// 新品参数：WB-D-BN-20V（WB-D-A20V）

    /**
     *  01-高扭力:0x20
     *  02-助力保护:0x21
     *  03-限位强度:0x22
     *  04-高速阻尼速度 :0x23
     *  05-高速阻尼强：0x24
     *  06-低速补偿的档数 :0x25
     *  07-智能自学任务路程:0x26
     *  08-智能自学释放力度:0x27
     *  09-智能自学开关:0x28
     *  10-游戏阻尼 0x29
     * */
    public static class ParamenterId{
        /**
         * Each value is the ID byte written as hex text, not a decimal number. getInitParamData
         * and getInitAssistParam send these IDs in a fixed order, and sendAssistAllParam writes
         * each one before its value.
         */
        public static final String HT = "20"; //高扭力参数ID
        public static final String GC = "16"; //游戏阻尼参数id

        public static final String RS = "0c"; //初始转向
        public static final String GF = "13"; //游戏弹簧

        public static final String RM = "15"; //惯性
        public static final String SH = "14"; //转向阻尼

        public static final String GB = "10"; //力反馈强度
        public static final String MR = "0d"; //速度
        public static final String MF = "0f"; //阻尼
        public static final String FF = "0b"; //摩擦
        public static final String MD = "0e"; //滤波
        public static final String FD = "11"; //滤波强度

        public static final String FFZ = "0a"; //震震

        //L8力反射和C12才有
        public static final String HP = "21"; //助力保护参数ID
        public static final String EST = "22"; //限位强度参数id
        public static final String HS = "23"; //高速阻尼速度参数id
        public static final String DP = "24"; //高速阻尼强度id

        public static final String OPT = "25"; //低速补偿的档数id

        /**
         * These continue the 0x25 sequence with 0x26 to 0x29. getInitAssistParam labels them and
         * sends them right after OPT.
         */
        public static final String OPT_U = "26";
        public static final String OPT_D = "27";
        public static final String OPT_C = "28";
        public static final String FC = "29";
        //基本设置
        public static final String SWA = "64";//基座角度 （8-18）
    }




    /**
     * Every frame built in BleVellevelControl starts with HEAD, then carries exactly one of these
     * command codes, and ends with END.
     */
    public static class Instruction{
        public static final String HEAD = "fafb"; //包头
        /**
         * sendSettingAllParam and sendSettingAllParam03 write this byte where other frames put a
         * computed checksum.
         */
        public static final String VERIFY_00 = "00"; //校验码
        public static final String END = "fcfd"; //包尾

        /**
         * Both power-on requests use this code, followed by a list of parameter IDs without
         * values. getInitParamData and getInitAssistParam build the two lists.
         */
        public static final String POWER_ON_CODE = "c0"; //上电指令（百分百触发）

        public static final String CONFIG_SAVE = "c1"; //配置存储
        public static final String CONFIG_CODE = "1a"; //配置代码

        /**
         * The SEND_ and READ_ constants share one code here, and also for c6 and c7. The code
         * alone therefore does not tell the two directions apart.
         */
        public static final String SEND_ACTIVATION = "c4"; //游戏激活:型号 +4字节（POWER4） + 4字节（AD1）
        public static final String READ_ACTIVATION = "c4"; //游戏激活:4字节（POWER4） + 4字节（AD1）
        public static final String SEND_CHIP_ID = "c3"; //发送芯片ID
        public static final String READ_CHIP_ID = "a3"; //读取芯片ID
        public static final String READ_DEVICE_VERSION = "a2"; //读取硬件设备版本
        public static final String SEND_DEVICE_VERSION = "c2"; //发送硬件设备版本
        public static final String READ_DEVCICE_STATE = "a5"; //读取设备状态
        public static final String SEND_DEVICE_STATE = "c5"; //发送设备状态
        public static final String SEND_DEVICE_TIMIMG = "c6"; //发送设备时间
        public static final String READ_DEVICE_TIMIMG = "c6"; //读取设备时间
        public static final String SEND_DEVICE_STATR_OR_STOP = "c7"; //发送开始（暂停）仿真器
        public static final String READ_DEVICE_STATR_OR_STOP = "c7"; //读取开始（暂停）仿真器




        /**
         * Kept among the command codes, but getInitParamData lists it as a parameter ID.
         * setPowerDirection puts it inside a CONFIG_CODE frame ahead of the direction byte.
         */
        public static final String POWER_DIRECTION = "12"; //游戏设置参数：发力方向

        public static final String SEND_WIRELESS_CHANNEL = "d0"; //获取基座无线频道
        public static final String SEND_IS_MIDDLE_ADDRESS = "c9"; //询问方向盘（GT1）是否在中点位置
        public static final String SEND_MIDDLE_ADDRESS = "c8"; //设置方向盘中点位置




        public static final String SEND_FIRMWARE_UPDATE = "dd"; //固件升级


        /**
         * Used by sendSettingAllParam and sendSettingAllParam03, which send untagged values with a
         * fixed 00 byte.
         */
        public static final String SEND_ALL_PARAM = "cb"; //03-发送基座：群参数（通用有线）（升级协议）

        /**
         * Used by sendOldSettingAllParam and sendAssistAllParam, whose payloads are ID/value pairs
         * followed by a computed checksum.
         */
        public static final String SEND_OLD_ALL_PARAM = "ca"; //Old-发送基座：群参数（通用有线）（升级协议）
        public static final String SEND_IN_OUT_WIRELESS_CHANNEL = "d1"; //主动设置基座无线频道的链接状态（1：设置频道界面、2：关闭频道界面）
        public static final String SEND_SETT_WIRELESS_CHANNEL = "d2"; //主动设置基座无线频道（1：发送自己的随机频道）
    }

}
