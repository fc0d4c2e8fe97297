/*
 * Assembles the client's control packets and holds the protocol codes they carry. getHeartbeatData
 * picks a packet layout by type and appends fields with the two pushString overloads, which write
 * little-endian ints or length-prefixed UTF-16LE strings. byteMerger does every concatenation, and
 * the finished payload is then prefixed with its total length. The codes and gameNum are mutable
 * statics that are read when a packet is built.
 */
package com.vellevel.simulator.config.game;

import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.WifiUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameUpdParam {
    /**
     * Shared game number, written into handshake and bye packets at build time.
     */
    public static int gameNum = 1;


    //应用协议-游戏数据
    public static int AssettoCorsaTelemetryDDP = 1;
    //应用协议-无
    public static int None;

    //系统协议 1-握手，2-断开，3-跳转
    public static int ClientHello = 4097;
    public static int ClientBye = 4098;
    public static int ClientJump = 4099;

    public static int ServerHello = 8193;
    public static int ServerBye = 8194;
    public static int ServerData = 8195;

    public static int V1 = 1;

    public static int AndroidApp = 2;


    /**
     * 获取头文件
     * 1 握手
     * 3 断开
     * 2 跳转
     *
     * @param pageName 写入数据包的字符串
     * @param value    握手/断开时最后写入的数值
     * @param type     数据包类型
     * @return 数据包，类型不支持时为null
     */
    public static byte[] getHeartbeatData(String pageName, int value, int type) {
        byte[] byteArr = null;
        switch (type) {
            case 1:
            case 3:
                // Types 1 and 3 share one layout and differ only in the leading code, ClientHello
                // or ClientBye; any type other than 1, 2 or 3 matches no case and returns null.
                byte[] end1 = type == 1 ? pushString(new byte[0], ClientHello) : pushString(new byte[0], ClientBye);
                end1 = pushString(end1, AndroidApp);
                end1 = pushString(end1, WifiUtil.getInstance().getLocalIPAddress());
                end1 = pushString(end1, GameUpdParam.V1);
                end1 = pushString(end1, pageName);
                end1 = pushString(end1, gameNum);
                end1 = pushString(end1, value);
                // The prefix value is the payload length plus 4, so the announced length includes
                // the prefix itself; for example, a 40-byte payload is announced as 44.
                byteArr = byteMerger(HexUtil.intToByteArrayLittleEndian(end1.length + 4), end1);
                break;
            case 2:
                // A jump packet carries only the code and the page name, with no device, address,
                // version or game fields.
                byte[] end2 = pushString(new byte[0], ClientJump);
                end2 = pushString(end2, pageName);
                byteArr = byteMerger(HexUtil.intToByteArrayLittleEndian(end2.length + 4), end2);
                break;
        }
        return byteArr;
    }

    /**
     * Despite its name, this overload appends an int in little-endian form, not text.
     */
    public static byte[] pushString(byte[] value, int n) {
        return byteMerger(value, HexUtil.intToByteArrayLittleEndian(n));
    }

    public static byte[] pushString(byte[] value, String v) {
        byte[] end;
        // Strings are written as UTF-16LE, preceded by a length computed from those bytes; a null
        // v throws NullPointerException here.
        byte[] value2 = v.getBytes(StandardCharsets.UTF_16LE);
        byte[] value4 = HexUtil.intToByteArrayLittleEndian(HexUtil.decodeHex(HexUtil.encodeHexStr(value2)).length);
        end = byteMerger(value, value4);
        end = byteMerger(end, value2);
        return end;
    }

    /**
     * 拼接byte
     *
     * @param a 前半部分
     * @param b 后半部分
     * @return 拼接结果
     */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        // Always returns a new array and leaves both inputs unmodified.
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * 生成随机数的md5字符串
     *
     * @return md5字符串，失败时为空串
     */
    public static String getMd5() {
        //创建一个提供信息摘要算法的对象，初始化为md5算法对象
        MessageDigest md = null;
        try {
            // Each call hashes a fresh random number from 1 to 1000000 joined with "ExampleUdp" in
            // the default charset, so results are not reproducible.
            md = MessageDigest.getInstance("MD5");
            md.update((getRandomNum(1000000) + "ExampleUdp").getBytes());
            StringBuffer sb = new StringBuffer();
            //计算后获得字节数组，这就是那128位了
            byte[] bs = md.digest();
            //把数组每一字节换成16进制连成md5字符串
            int digestInt;
            for (int i = 0; i < bs.length; i++) {
                digestInt = bs[i];
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"); values below 16 get
                // a leading zero, as 5 becomes "05", giving 32 hex characters.
                if (digestInt < 0) {
                    digestInt += 256;
                }
                //不足两位补0
                if (digestInt < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(digestInt));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

    //返回1到max之间的随机数
    private static int getRandomNum(int max) {
        // Math.random() lies in [0, 1), so the value before the cast lies in [1, max + 1), and
        // truncation yields 1 to max inclusive.
        return (int) (Math.random() * max + 1.0);
    }

}
