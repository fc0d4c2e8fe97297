/*
 * Builds the binary packets the app sends for a game session. getHeartbeatData builds hello, bye
 * and heartbeat packets from the integer codes declared below and from caller-supplied strings.
 * Each packet body grows through repeated pushString calls: the String overload appends a
 * length-prefixed UTF-16LE string, and the int overload appends a bare integer. byteMerger
 * allocates a new array on every append. The finished body is then prefixed with its size plus 4.
 * getMd5 stands apart and returns a random 32-character lowercase hex digest.
 */
package com.vellevel.simulator.activity.uigame;

import com.blanke.xsocket.a.a_2;
import com.vellevel.simulator.utils.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameUpdParam {

    public static int None = 0;//表示无
    public static int AssettoCorsaTelemetryDDP = 1;//AC赛车
    public static int AndroidApp = 2;//Android APP
    /**
     * V1 and gameNum copy the value 1 when the class initializes; these fields are not final, so
     * reassigning AssettoCorsaTelemetryDDP later leaves both unchanged.
     */
    public static int V1 = AssettoCorsaTelemetryDDP;//AC心跳默认版本
    public static int gameNum = AssettoCorsaTelemetryDDP;//AC心跳默认一
    /******客户端发送*******/
    public static int ClientHello = 0x1001;//客户端连接指令
    public static int ClientBye = 0x1002;//客户端断开连接指令
    public static int ClientJump = 0x1003;//客户端心跳指令
    /******服务端回复*******/
    public static int ServerHello = 0x2001;//服务端准备好的指令
    public static int ServerBye = 0x2002;//服务端主动断开指令
    public static int ServerData = 0x2003;//服务端发送数据指令

    /**
     * 获取心跳内容
     *
     * @param ipStr        内网ip
     * @param interfaceNum 接口编号
     * @param heartbeat    心跳类型
     * @return
     */
    public static byte[] getHeartbeatData(String ipStr, int interfaceNum, int heartbeat) {
        byte[] mBuffer = null;
        // Values 1 and 3 produce the same seven-field layout and differ only in the leading
        // command code, while 2 produces the short heartbeat; any other value skips every branch
        // and the method returns null, so callers must check.
        if (heartbeat == 1 || heartbeat == 3) {
            byte[] heartType = new byte[0];
            if (heartbeat == 1) {
                heartType = GameUpdParam.pushString(heartType, GameUpdParam.ClientHello);
            } else if (heartbeat == 3) {
                heartType = GameUpdParam.pushString(heartType, GameUpdParam.ClientBye);
            }
            heartType = GameUpdParam.pushString(heartType, GameUpdParam.AndroidApp);//……android
            heartType = GameUpdParam.pushString(heartType, a_2.a()); //……请求者UID
            heartType = GameUpdParam.pushString(heartType, GameUpdParam.V1);  //……V1
            // ipStr goes through the String overload, so a null ipStr throws NullPointerException
            // from getBytes.
            heartType = GameUpdParam.pushString(heartType, ipStr);  //……请求者内网IP
            heartType = GameUpdParam.pushString(heartType, GameUpdParam.gameNum);  //…………AC=1
            heartType = GameUpdParam.pushString(heartType, interfaceNum);  //……接口编号
            int lengths = heartType.length;
            // The announced length is the body size plus 4, e.g. a 30-byte body is sent after a
            // prefix holding 34.
            byte[] len = HexUtil.intToByteArrayLittleEndian(lengths + 4);//加上包长度转成数组
            mBuffer = GameUpdParam.byteMerger(len, heartType);
        } else if (heartbeat == 2) {//心跳数据
            byte[] heartType = new byte[0];
            heartType = GameUpdParam.pushString(heartType, GameUpdParam.ClientJump);
            heartType = GameUpdParam.pushString(heartType, ipStr);  //……请求者内网IP
            int lengths = heartType.length;
            byte[] len = HexUtil.intToByteArrayLittleEndian(lengths + 4);//加上包长度转成数组
            mBuffer = GameUpdParam.byteMerger(len, heartType);
        }
        return mBuffer;
    }

    public static String getMd5() {
        try {
            // 拿到一个MD5转换器,如果想使用SHA-1或SHA-256，则传入SHA-1,SHA-256
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The digest input is a number from 1 to 1000000 as decimal text followed by
            // "VellevelUdp", e.g. "500001VellevelUdp", so results vary between calls and cannot be
            // reproduced.
            int rdnum = getRandomNum(1000000);
            String rndstr = String.valueOf(rdnum);
            messageDigest.update((rndstr + "VellevelUdp").getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] b = messageDigest.digest();
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                // 负数--> 正数
                if (i < 0) {
                    i += 256;
                }
                // 小于0F的数需要在前面补0
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static int getRandomNum(int num) {
        // Math.random() lies in [0,1), so adding 1 before truncation gives 1..num inclusive; e.g.
        // 0.9999999 * 1000000 + 1 = 1000000.9, which truncates to 1000000.
        int randomNum = (int) ((Math.random() * num + 1));
        return randomNum;
    }

    //自定义发送消息格式
    public static byte[] pushString(byte[] old, String str) {
        byte[] bs = str.getBytes(StandardCharsets.UTF_16LE);
        String s = HexUtil.encodeHexStr(bs);
        int bsLen = HexUtil.decodeHex(s).length;
        byte[] bytes2 = HexUtil.intToByteArrayLittleEndian(bsLen);
        byte[] allBytes = GameUpdParam.byteMerger(old, bytes2);
        allBytes = GameUpdParam.byteMerger(allBytes, bs);
        return allBytes;
    }

    //自定义发送消息格式
    public static byte[] pushString(byte[] old, int value) {
        byte[] bytes = HexUtil.intToByteArrayLittleEndian(value);
        return GameUpdParam.byteMerger(old, bytes);
    }

    /**
     * 数组拼接
     *
     * @param byte_1
     * @param byte_2
     * @return
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // A null argument throws NullPointerException at .length, while empty arrays work, which
        // is why getHeartbeatData starts from new byte[0].
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

}
