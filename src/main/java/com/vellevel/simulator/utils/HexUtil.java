package com.vellevel.simulator.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Hex text and byte helpers for the BLE frames (hex text, lower case) and the UDP game packets
 * (little-endian ints, UTF-16LE strings).
 */
public class HexUtil {
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Bytes as lower-case hex text, two characters per byte.
     */
    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // ">>" on a byte carries the sign, and "& 0x0F" keeps just the nibble. For example,
            // (byte) 0xAB gives "ab".
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Hex text (either case, even length) back to bytes.
     */
    public static byte[] decodeHex(String hex) {
        return hexStringToBytes(hex.toCharArray());
    }

    public static byte[] hexStringToBytes(char[] hex) {
        if ((hex.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of hex characters: " + hex.length);
        }
        byte[] out = new byte[hex.length / 2];
        for (int i = 0; i < out.length; i++) {
            // The first character is the high nibble, so "1F" gives 0x1F.
            out[i] = (byte) ((toDigit(hex[i * 2]) << 4) | toDigit(hex[i * 2 + 1]));
        }
        return out;
    }

    private static int toDigit(char c) {
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new IllegalArgumentException("Illegal hex character " + c);
        }
        return digit;
    }

    /**
     * A hex string as a number, e.g. "1F" gives 31.
     */
    public static int decodeHEX(String hex) {
        // Throws NumberFormatException on non-hex text and on values above Integer.MAX_VALUE, such
        // as "FFFFFFFF".
        return Integer.parseInt(hex, 16);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * The 4 little-endian bytes at offset as an int.
     */
    public static int bytesToInt(byte[] data, int offset) {
        // "& 0xFF" stops the sign carrying into higher bytes. For example, 01 02 00 00 gives 513.
        return (data[offset] & 0xFF)
                | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    public static byte[] intToByteArrayLittleEndian(int value) {
        // The inverse of bytesToInt: 513 gives {01, 02, 00, 00}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * length bytes from start.
     */
    public static byte[] getByteData(byte[] data, int start, int length) {
        // Past the end, the copy is padded with zeros. A start beyond the array throws.
        return Arrays.copyOfRange(data, start, start + length);
    }

    /**
     * length bytes from start read as UTF-16LE text, the packets' string encoding.
     */
    public static String getStrData(byte[] data, int start, int length) {
        // length counts bytes, two per UTF-16LE character.
        return new String(data, start, length, StandardCharsets.UTF_16LE);
    }

    /**
     * One byte as two lower-case hex characters, e.g. 19 gives "13". Only the low 8 bits count.
     */
    public static String toHex(int value) {
        return String.format(Locale.US, "%02x", value & 0xFF);
    }

    public static String highByteToHex(int value) {
        // Bits 8 to 15, so 0x1234 gives "12".
        return toHex(value >> 8);
    }

    public static String lowByteToHex(int value) {
        return toHex(value);
    }

    /**
     * Big-endian: the high byte first.
     */
    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * The frame checksum: the sum of the bytes of the hex text, low 8 bits, as toHex.
     */
    public static String checksum(String hex) {
        int sum = 0;
        for (byte b : decodeHex(hex)) {
            // For example, "0102ff" sums to 1 + 2 + 255 = 258, which gives "02".
            sum += b & 0xFF;
        }
        return toHex(sum);
    }

    /**
     * Puts a device-number or MAC-tail text in one form for comparing: upper case, padded with
     * leading zeros to 4 characters ("ff" gives "00FF", "255" gives "0255").
     */
    public static String formatHex(String value) {
        StringBuilder builder = new StringBuilder(value.toUpperCase(Locale.US));
        // Text already 4 or more characters long is only upper-cased.
        while (builder.length() < 4) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    /**
     * A phone number in groups of 3, 4 and 4, e.g. "13800000000" gives "138 0000 0000".
     */
    public static String getPhoneSpace(String phone) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // Spaces go before the 4th and 8th characters. A number shorter than 4 gets none.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(phone.charAt(i));
        }
        return builder.toString();
    }
}
