// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.utils;

public class HexUtil {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /** Two lower-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff". */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS_LOWER[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS_LOWER[data[i] & 0x0F];
        }
        return new String(out);
    }
}
