/*
 * Collects the fixed values for the GT Bluetooth link as nested constant holders: the service and
 * characteristic UUIDs, device name strings, message codes, negative response codes, hex-string
 * command pieces with their lengths, and the switch, mode, state, language and style codes. None
 * of it holds state or behaviour; other code compares against these values or joins them, so
 * changing one changes what is sent or recognised.
 */
package com.vellevel.simulator.gtble.gtconfig;

import java.util.UUID;

public class WindBoosterConfig {
    public static final UUID SERVICE_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
    public static final UUID READ_CHARACTERISTIC_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
    public static final String BLE_DEVICE_WIND_BOOSTER = "WIND BOOSTER";

    public static final String BLE_DEVICE_WIND_BOOSTERS = "WINDBOOSTER";
    public static final String BLE_DEVICE_Throttle_Master = "Throttle-Master";

    public static final String SHARED_PREFERENCES_NAME = "SmartDriveGT";
    public static final String EXTRA_DEVICE = "DEVICE";

    /**
     * All six message codes are distinct, so one switch statement can give each of them its own
     * case.
     */
    public static final int MESSAGE_TIME_OUT = 333;
    public static final int MESSAGE_RECOVER = 111;
    public static final int MESSAGE_NOPASSWORD = 0;
    public static final int MESSAGE_PASSWORD = 1;
    public static final int MESSAGE_LOCK = 546;
    public static final int MESSAGE_UNLOCK = 819;
    /**
     * Evaluates to 7000; the unit is set by whichever call receives it.
     */
    public static final int TIME_OUT_DURATION = 7 * 1000;

    /**
     * All codes are negative and within -128..127, the range of a Java byte, so they can be
     * compared directly with a signed byte. FIRST and UPADTE both equal -15, so one switch cannot
     * list both as cases.
     */
    public static class RESPONSE {
        public static final int FIRST = -15;
        /*recover*/
        public static final int RECOVER = -0x0D;
        public static final int UPADTE = -15;
        public static final int UPDATE = -11;
        public static final int UPDATE_SUCCESS = -10;
        public static final int UPDATE_FINISH = -9;
        public static final int ACC = -0x0E;
        public static final int NOW_OIL = -95;
        public static final int EXIT = -94;
        public static final int CLEAR_OIL = -96;
        /**
         * 调试模式
         */
        public static final int DEBUG = 0x00;
    }

    /**
     * Pieces are written as two-character hex strings, one byte per pair, so HEAD and TAIL are two
     * bytes each. REQUEST and FIRST share "01" and ACC and DEBUG share "02", so the text alone
     * cannot tell which name was used.
     */
    public static class Command {
        public static final String RESERVED = "00";
        public static final String HEAD = "fafb";
        public static final String REQUEST = "01";
        public static final String FIRST = "01";
        public static final String RECOVER = "03";
        public static final String ACC = "02";
        public static final String DEBUG = "02";
        public static final String TAIL = "fcfd";
        /**
         * These three are ints rather than hex strings; NORMAL and NOVICE repeat the Switch values
         * 0x00 and 0x01.
         */
        public static final int BASE = 0x08;
        public static final int NORMAL = 0x00;
        public static final int NOVICE = 0x01;
        /**
         * 发送更新数据
         */
        public static final String Send_UPDATE_Date="06";
        /**
         * 发送更新完成
         */
        public static final String Send_UPDATE_FINISH_Date="07";
        /**
         * 更新
         */
        public static final String UPDATE_Accelerator="05";
        public static final String UPDATE_This="01";
        public static final String UPDATE_This_Screen="00";
        /**
         * 更新数据
         */
        public static final String UPDATE_DATE1="10";
        public static final String UPDATE_DATE2="79";
    }

    //调试模式：a0-清除 a1-查询 a2-退出
    public static class DebugCommand{
        /**
         * As signed bytes, 0xa0, 0xa1 and 0xa2 read as -96, -95 and -94, the values of
         * RESPONSE.CLEAR_OIL, NOW_OIL and EXIT.
         */
        public static final String CLEAR = "a0";
        public static final String QUERY = "a1";
        public static final String EXIT = "a2";
    }
    /**
     * Plain int lengths for each request kind, from 1 up to 130.
     */
    public static class CommandLength {
        public static final int FIRST_REQUEST_LENGTH = 2;
        public static final int RECOVER_REQUEST_LENGTH = 4;
        public static final int ACC_REQUEST_LENGTH = 10;
        public static final int UPDATE_Length = 4;
        public static final int Send_UPDATE_Length=130;
        public static final int Send_UPDATE_FINISH_Length=1;
    }

    /**
     * Every pair uses 0x00 and 0x01, so a value alone does not say which pair it belongs to; the
     * field holding it decides.
     */
    public static class Switch {
        public static final int UN_SAVE = 0x00;
        public static final int SAVE = 0x01;
        public static final int AT = 0x00;
        public static final int MT = 0x01;
        public static final int NORMAL = 0x00;
        public static final int NOVICE = 0x01;
    }

    public static class Mode {
        /**
         * NO_MODE is -1, below every other mode code (0x00 to 0x0a), so it cannot clash with one.
         */
        public static final int NO_MODE = -1;
        public static final int INIT_MODE = 0x00;
        public static final int SPORT = 0x01;
        public static final int SUPER_SPORT = 0x02;
        public static final int RACE = 0x03;
        public static final int NON_SLIP = 0x07;
        public static final int PARK = 0x06;
        public static final int ECON=0x08;
        public static final int LEARN = 0x09;
        public static final int LEARN2 = 0x0a;
    }

    public static class State {
        /**
         * INIT_STATE is -1, apart from UNLOCK 0 and LOCK 1, so a state that was never set can be
         * told from both.
         */
        public static final int INIT_STATE = -0x01;
        public static final int UNLOCK = 0x00;
        public static final int LOCK = 0x01;
    }

    public static class Language {
        /**
         * SnackUtil treats every value other than CHINESE, SYSTEM included, as English.
         */
        public static final int SYSTEM = -1;
        public static final int CHINESE = 0;
        public static final int ENGLISH = 1;
    }

    public static class Style {
        public static final int marquee = 0;
        public static final int gridview = 1;
        public static final int ferriswheel = 2;
    }
}
