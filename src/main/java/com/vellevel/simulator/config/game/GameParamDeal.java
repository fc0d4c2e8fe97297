/*
 * Static lookup tables for the simulator's games, colours and telemetry fields. Game types, names
 * and port numbers come from three methods, each returning an eight-element array built fresh on
 * every call. Colour data lives in two private arrays matched by index, exposed either as an
 * ordered list of hex keys or as a map from key to resource id. getGameSearchName builds the full
 * list of telemetry field descriptors in a fixed order. Every method is static and rebuilds its
 * result from constants, so there is no shared mutable result and no required call order.
 */
package com.vellevel.simulator.config.game;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.GameSearchNameBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and none touches instance state, so callers use the class without
 * constructing it.
 */
public class GameParamDeal {
    /**
     * Android colour resource ids matched by index to colorKey, so colorValue[i] is the resource
     * for colorKey[i]. Both arrays hold eleven entries, and adding to one without the other breaks
     * the pairing that getMapColorBg relies on.
     */
    private static int[] colorValue = {R.color.custom_color0, R.color.custom_color1, R.color.custom_color2, R.color.custom_color3, R.color.custom_color4, R.color.custom_color5, R.color.custom_color6, R.color.custom_color7
            , R.color.custom_color8, R.color.custom_color9, R.color.custom_color10};
    /**
     * Hex colour strings in #AARRGGBB form, each with an FF alpha prefix; these strings are the
     * keys that getMapColorBg maps to the resource at the same index in colorValue.
     */
    private static String[] colorKey = {"#FFB10DC9", "#FFFF4136", "#FFFF851B", "#FFFFDC00", "#FF98C91B", "#FF01FF70", "#FF0091FF", "#FF7FDBFF", "#FF0D0D0D", "#FF777777", "#FFFFFFFF"};

    /**
     * A new array is built on each call, so a caller that changes its copy cannot affect later
     * callers; it holds the eight values 1 through 8.
     */
    public static int[] getGameType() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    /**
     * Holds eight names, the same count as getGameType and getGamePort, so index i lines up across
     * all three. For example, index 3 gives type 4, the name "iRacing" and port 6554.
     */
    public static String[] getGameName() {
        return new String[]{"神力科沙", "尘埃拉力赛2", "神力科沙-极速争锋", "iRacing", "RaceRoom", "rFactor2", "汽车俱乐部", "卡丁车"};
    }

    /**
     * The values run consecutively from 6551 to 6558, one for each entry of getGameType, and like
     * the two methods above a fresh array is returned per call.
     */
    public static int[] getGamePort() {
        return new int[]{6551, 6552, 6553, 6554, 6555, 6556, 6557, 6558};
    }

    /**
     * Copies colorKey into a new ArrayList, which keeps declaration order, something the HashMap
     * from getMapColorBg does not guarantee. The private array itself is never handed out.
     */
    public static List<String> getListColorBg() {
        List<String> list = new ArrayList<>();

        // The bound is colorKey's own length, so the list always gets all eleven strings in
        // declaration order.
        for (int i = 0; i < colorKey.length; i++) {
            list.add(colorKey[i]);
        }
        return list;
    }

    /**
     * Builds a new map from each hex key to its colour resource id, so a key taken from
     * getListColorBg can be resolved to a resource.
     */
    public static HashMap<String, Integer> getMapColorBg() {
        HashMap<String, Integer> mapColor = new HashMap<>();

        // The bound comes from colorValue while colorKey is indexed as well, so colorKey must be
        // at least as long as colorValue or an ArrayIndexOutOfBoundsException is thrown; with both
        // at eleven the map ends with eleven entries.
        for (int i = 0; i < colorValue.length; i++) {
            // put overwrites on a repeated key, so two equal hex strings would keep only the later
            // resource id; the current eleven keys are all distinct.
            mapColor.put(colorKey[i], colorValue[i]);
        }

        return mapColor;
    }

    /**
     * Builds a new list of telemetry descriptors on every call, in a fixed order grouped by the
     * first constructor argument, for example "SET", "Tire1" to "Tire6", "FUEL", "LAP_Time",
     * "Pedals" and "damage". Each caller gets its own list and may change it without affecting
     * others.
     */
    public static List<GameSearchNameBean> getGameSearchName() {
        List<GameSearchNameBean> listGameSearch = new ArrayList<>();
        //方向档感器 Gear
        listGameSearch.add(new GameSearchNameBean("Gear", "Gear", "current gear",
                217, "1", "", "挡位R N 1234567"));
        //车速传感器 Speed
        listGameSearch.add(new GameSearchNameBean("Speed", "Speed", "current speed",
                215, "0.0", "KM/H", "时速"));
        // The first argument is empty here, as in several later entries, so this descriptor
        // belongs to no named group even though it repeats 215 from the Speed entry above.
        listGameSearch.add(new GameSearchNameBean("", "Speed unit", "Speed unit",
                215, "0", "km/h", ""));
        //转速传感器
        listGameSearch.add(new GameSearchNameBean("RotateSpeed", "RPM", "Engine RPM",
                216, "0.0", "rev/s", "转速 发动机每分钟转多少圈"));
        // Shares the group "RotateSpeed" and the number 216 with the RPM entry above, but leaves
        // the last three string arguments empty.
        listGameSearch.add(new GameSearchNameBean("RotateSpeed", "MAX RPM", "Engine MAX RPM",
                216, "", "", ""));
        //DRS
        listGameSearch.add(new GameSearchNameBean("", "DRS", "DRSEnabled",
                161, "ON", "", "DRS Allowed减少空气阻力系统（可变尾翼）　/是否触发可调式尾翼"));
        //水温传感器
        listGameSearch.add(new GameSearchNameBean("", "WT", "WaterTemperature",
                161, "0", "C°", "水温"));
        //油温传感器
        listGameSearch.add(new GameSearchNameBean("", "OT", "OilTemperature(mOilTemp)",
                178, "0", "C°", "油箱温度　/发动机燃油温度"));
        //油压传感器
        listGameSearch.add(new GameSearchNameBean("", "OP", "oil pressure",
                161, "0", "PA", "油压"));
        listGameSearch.add(new GameSearchNameBean("", "TrackName", "TrackName",
                161, "", "", "赛道"));
        listGameSearch.add(new GameSearchNameBean("", "TrackLength", "TrackLength",
                161, "0", "KM", "赛道长度"));
        listGameSearch.add(new GameSearchNameBean("", "CAR", "CarClass？CarModel",
                161, "", "", "车型"));
        listGameSearch.add(new GameSearchNameBean("", "FLAG", "FLAG",
                161, "", "", "旗子"));
        listGameSearch.add(new GameSearchNameBean("", "TYRE", "TYRE",
                161, "", "", "轮胎类型"));
        listGameSearch.add(new GameSearchNameBean("LAPS", "LAP", "current  Lap number",
                161, "0", "N", "当前圈数：已跑圈数+1"));
        listGameSearch.add(new GameSearchNameBean("LAPS", "T LAP", "numberOfLaps",
                161, "0", "N", "完成比赛需要行驶的圈数"));
        listGameSearch.add(new GameSearchNameBean("", "cars", "numCars",
                161, "0", "N", "参加比赛车辆的数量"));
        listGameSearch.add(new GameSearchNameBean("", "Kers", "kersInput",
                161, "0", "%", "当前圈可放电量：当前圈剩余可以从电池转移到动能电机（MGU-K）的能量/ERS最大能存储的能量，百分比"));
        listGameSearch.add(new GameSearchNameBean("", "Ers", "ersHarvestedThisLapKU",
                161, "0", "%", "当前圈回收电量：当前圈通过MGU-H和MGU-K回收的能量/ERS最大能存储的能量，百分比"));
        listGameSearch.add(new GameSearchNameBean("", "BOOST（bar/psi)", "turboBoost",
                161, "0", "pa", "涡轮增压"));
        listGameSearch.add(new GameSearchNameBean("", "BB（Bias）", "Brake Bias",
                161, "0", "%", " 前轮与后轮刹车效率的比例"));
        listGameSearch.add(new GameSearchNameBean("Position", "Position", "Position",
                161, "0", "/", "位置、当前排名：车辆在当前比赛中的排名"));
        listGameSearch.add(new GameSearchNameBean("SET", "Warning", "Warning",
                161, "ON", "", "警告触发"));
        listGameSearch.add(new GameSearchNameBean("SET", "MAP", "ECUMap",
                161, "1", "N", "ECU MAP 映射，每个等hi对应不同的速度，油耗和油门"));
        // This entry and the next share group "SET" and label "PIT" and differ only in the third
        // argument and the last string, so the label alone does not pick out one entry; TC and ABS
        // below follow the same pattern.
        listGameSearch.add(new GameSearchNameBean("SET", "PIT", "IsInPit",
                161, "ON", "", "限速器　进站限速，维修区通道限速 进站和维修赛道限速是两回事，限速进入维修赛道就开始了，但进站只有在维修车位上才算"));
        listGameSearch.add(new GameSearchNameBean("SET", "PIT", "IsInPitLane",
                161, "ON", "", ""));
        listGameSearch.add(new GameSearchNameBean("SET", "TC", "TC Level(traction contorl)",
                161, "", "1", "TC Setting　（电控系统设置）牵引力控制系统 /TC等级：循迹防滑控制的数值"));
        listGameSearch.add(new GameSearchNameBean("SET", "TC", "TC Active",
                161, "ON", "/", "TC触发：是否"));
        listGameSearch.add(new GameSearchNameBean("SET", "ABS", "ABSLevel/(Anti-Lock Brakes)",
                161, "1", "N", "ABS Setting（电控系统设置）防抱死刹车系统/ABS等级：制动防抱死系统的数值"));

        listGameSearch.add(new GameSearchNameBean("SET", "ABS", "ABSActive",
                161, "", "ON", "ABS是否触发"));

        listGameSearch.add(new GameSearchNameBean("SET", "ERS", "ERSPercent=Stored/MAX",
                161, "1", "%", "ERS　动能回收系统/ERS 部署模式,ERS 当前储能/最大 基本都没有，这块的数据尘埃有"));
        //TyrePressure 胎压
        listGameSearch.add(new GameSearchNameBean("Tire1", "FL", "TyrePressureFrontLeft",
                165, "0", "pa", "左前胎压"));
        // The tyre pressure numbers run consecutively, 165 to 168 in the corner order FL, FR, RL,
        // RR, and the temperature, brake and wear groups below keep that same corner order.
        listGameSearch.add(new GameSearchNameBean("Tire1", "FR", "TyrePressureFrontRight",
                166, "0", "pa", "右前"));
        listGameSearch.add(new GameSearchNameBean("Tire1", "RL", "TyrePressureRearLeft",
                167, "0", "pa", "左后"));
        listGameSearch.add(new GameSearchNameBean("Tire1", "RR", "TyrePressureRearRight",
                168, "0", "pa", "右后"));
        //胎温
        listGameSearch.add(new GameSearchNameBean("Tire2", "前左轮胎整体温度", "tyreTempM_FL",
                169, "0", "C°", "左前胎温"));
        listGameSearch.add(new GameSearchNameBean("Tire2", "前右轮胎整体温度", "tyreTempM_FR",
                170, "0", "C°", "右前"));
        listGameSearch.add(new GameSearchNameBean("Tire2", "后左轮胎整体温度", "tyreTempM_RL",
                171, "0", "C°", "左后"));
        listGameSearch.add(new GameSearchNameBean("Tire2", "后右轮胎整体温度", "tyreTempM_RR",
                172, "0", "C°", "右后"));
        listGameSearch.add(new GameSearchNameBean("Tire3", "前左轮胎内部温度", "tyreTempI_FL",
                161, "0", "C°", "前左轮胎内部温度"));
        listGameSearch.add(new GameSearchNameBean("Tire3", "前右轮胎内部温度", "tyreTempI_FR",
                161, "0", "C°", "前右轮胎内部温度"));
        listGameSearch.add(new GameSearchNameBean("Tire3", "后左轮胎内部温度", "tyreTempI_RL",
                161, "0", "C°", "后左轮胎内部温度"));
        listGameSearch.add(new GameSearchNameBean("Tire3", "后右轮胎内部温度", "tyreTempI_RR",
                161, "0", "C°", "后右轮胎内部温度"));
        // The Tire4 entries reuse 169 to 172, the numbers already given to the Tire2 entries, so a
        // number can appear in more than one group and does not identify a single descriptor.
        listGameSearch.add(new GameSearchNameBean("Tire4", "前左轮胎表面温度", "tyreTempO_FL",
                169, "0", "C°", "前左轮胎表面温度"));
        listGameSearch.add(new GameSearchNameBean("Tire4", "前右轮胎表面温度", "tyreTempO_FR",
                170, "0", "C°", "前右轮胎表面温度"));
        listGameSearch.add(new GameSearchNameBean("Tire4", "后左轮胎表面温度", "tyreTempO_RL",
                171, "0", "C°", "后左轮胎表面温度"));
        listGameSearch.add(new GameSearchNameBean("Tire4", "后右轮胎表面温度", "tyreTempO_RR",
                172, "0", "C°", "后右轮胎表面温度"));
        //BrakesTemp　刹车温度
        listGameSearch.add(new GameSearchNameBean("Tire5", "前左轮刹车温度", "brakeTemp_FL",
                173, "0", "C°", "前左轮刹车温度"));
        // The brake temperature numbers continue the sequence at 173 to 176, directly after the
        // 172 used for the rear-right tyre temperatures.
        listGameSearch.add(new GameSearchNameBean("Tire5", "前右轮刹车温度", "brakeTemp_FR",
                174, "0", "C°", "前右轮刹车温度"));
        listGameSearch.add(new GameSearchNameBean("Tire5", "后左轮刹车温度", "brakeTemp_RL",
                175, "0", "C°", "后左轮刹车温度"));
        listGameSearch.add(new GameSearchNameBean("Tire5", "后右轮刹车温度", "brakeTemp_RR",
                176, "0", "C°", "后右轮刹车温度"));

        // The wear group falls back to 161, the number most entries in this list share, rather
        // than continuing the per-corner sequence.
        listGameSearch.add(new GameSearchNameBean("Tire6", "前左轮胎的损坏度", "tyreWear_FL",
                161, "0", "%", "前左轮胎的损坏度"));
        listGameSearch.add(new GameSearchNameBean("Tire6", "前右轮胎的损坏度", "tyreWear_FR",
                161, "0", "%", "前右轮胎的损坏度"));
        listGameSearch.add(new GameSearchNameBean("Tire6", "后左轮胎的损坏度", "tyreWear_RL",
                161, "0", "%", "后左轮胎的损坏度"));
        listGameSearch.add(new GameSearchNameBean("Tire6", "后右轮胎的损坏度", "tyreWear_RR",
                161, "0", "%", "后右轮胎的损坏度"));

        //FUEL
        listGameSearch.add(new GameSearchNameBean("FUEL", "燃料消耗速度", "aidFuelRate",
                161, "0", "L", "燃料消耗速度"));
        // The FUEL group has seven entries; all but one use "0" as the fifth argument and "L" as
        // the sixth.
        listGameSearch.add(new GameSearchNameBean("FUEL", "FUEL REAINING", "currentFuel",
                161, "0", "L", "剩余油量"));
        listGameSearch.add(new GameSearchNameBean("FUEL", "Fuel reaming laps", "Fuel reaming laps",
                161, "0", "L", "油量剩余圈数：当前油量能跑的圈数\t可能是计算值"));
        listGameSearch.add(new GameSearchNameBean("FUEL", "油量富余圈数", "油量富余圈数",
                161, "", "0", "油量富余圈数：跑完当前所有比赛圈之后，还能继续跑的圈数\t可能是计算值"));
        listGameSearch.add(new GameSearchNameBean("FUEL", "Fuel per lap", "Fuel per lap",
                161, "0", "L", "平均每圈耗油"));
        listGameSearch.add(new GameSearchNameBean("FUEL", "Fuel capacity", "Fuel capacity",
                161, "0", "L", "油箱容量"));
        listGameSearch.add(new GameSearchNameBean("FUEL", "Fuel unit", "Fuel unit",
                161, "0", "L", ""));
        //LAPTIME
        listGameSearch.add(new GameSearchNameBean("LAP_Time", "Current Lap Time", "Current Lap Time",
                179, "00：00.000", "S", "当前一圈用时"));
        // The numbers in this group do not follow list order. Current, last, best and predicted
        // take 179, 181, 180 and 182, so list position and number vary independently.
        listGameSearch.add(new GameSearchNameBean("LAP_Time", "Last Lap Time", "Last Lap Time",
                181, "00：00.000", "S", "最近一圈用时"));
        listGameSearch.add(new GameSearchNameBean("LAP_Time", "Best Lap Time", "personal Best Lap Time",
                180, "00：00.000", "S", "最佳一圈用时"));
        listGameSearch.add(new GameSearchNameBean("LAP_Time", "predicted", "predictionCurrentTime",
                182, "00：00.000", "S", "预测圈时 印象只有rf2有，但也是估计值"));

        // These ungrouped timing entries all use 161 and the same "00：00.000" default string as
        // the LAP_Time group above.
        listGameSearch.add(new GameSearchNameBean("", "SESSION TIME", "SESSION TIME",
                161, "00：00.000", "S", "比赛时间、进入当前圈后经过的时间"));
        listGameSearch.add(new GameSearchNameBean("", "GAP（diff)", "GAP",
                161, "00：00.000", "S", "预估当前圈耗时与上一圈耗时的差距 at performanceMeter"));
        listGameSearch.add(new GameSearchNameBean("", "GAIN／LOSS(delta)", "delta lap time",
                161, "00：00.000", "S", "RF2有"));
        listGameSearch.add(new GameSearchNameBean("", "CAR AHEAD", "CAR　AHEAD",
                161, "00：00.000", "S", "RF2有"));
        listGameSearch.add(new GameSearchNameBean("", "CAR　BEHIND", "CAR　BEHIND",
                161, "00：00.000", "S", "RF2有"));

        listGameSearch.add(new GameSearchNameBean("TRACK", "TRACK", "RoadTemperature",
                161, "0", "C°", "赛道温度"));
        listGameSearch.add(new GameSearchNameBean("TRACK", "AIR", "AirTemperature",
                161, "C°", "0", "空气温度"));

        // Starts a group of six "Pedals" entries, each using 161 and the unit "%".
        listGameSearch.add(new GameSearchNameBean("Pedals", "brake", "brake",
                161, "0", "%", "油门踏板被踩下去的比例"));
        listGameSearch.add(new GameSearchNameBean("Pedals", "clutch", "clutch",
                161, "0", "%", "油门踏板被踩下去的比例"));
        listGameSearch.add(new GameSearchNameBean("Pedals", "Throttle", "gas",
                161, "0", "%", "油门踏板被踩下去的比例"));
        listGameSearch.add(new GameSearchNameBean("Pedals", "RPMS", "RPMS percent",
                161, "0", "%", "油门踏板被踩下去的比例"));
        listGameSearch.add(new GameSearchNameBean("Pedals", "FUEL", "FUEL  percnet",
                161, "0", "%", "油门踏板被踩下去的比例"));
        listGameSearch.add(new GameSearchNameBean("Pedals", "LAP", "LAP percentage",
                161, "0", "%", "油门踏板被踩下去的比例"));

        // Starts a group of five "damage" entries, each using 161, "0" and "%".
        listGameSearch.add(new GameSearchNameBean("damage", "左前翼的损坏度", "frontLeftWingDamage",
                161, "0", "%", "车辆左前翼的损坏度"));
        listGameSearch.add(new GameSearchNameBean("damage", "右前翼的损坏度", "frontRightWingDamage",
                161, "0", "%", "车辆右前翼的损坏度"));
        listGameSearch.add(new GameSearchNameBean("damage", "尾翼的损坏度", "rearWingDamage",
                161, "0", "%", "车辆尾翼的损坏度"));
        listGameSearch.add(new GameSearchNameBean("damage", "发动机损坏度", "engineDamage",
                161, "0", "%", "发动机的损坏度"));
        listGameSearch.add(new GameSearchNameBean("damage", "变速箱的损坏度", "gearBoxDamage",
                161, "0", "%", "齿轮箱损坏(百分比)"));

        // The list is returned in insertion order, so each entry's position depends on every add
        // above it, and inserting a line shifts the index of every later entry.
        return listGameSearch;
    }
}
