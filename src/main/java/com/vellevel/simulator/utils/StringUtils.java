package com.vellevel.simulator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

public class StringUtils {

    /**
     * The device number shown as "NO." and kept by the server: three digits, e.g. 31 gives "031".
     */
    public static String getIntTitle(int num) {
        // Numbers over 999 keep all their digits, so 1234 gives "1234".
        return String.format(Locale.US, "%03d", num);
    }

    /**
     * The device number of a MAC address given without colons: its last byte, e.g. "AABBCCDDEE1F"
     * gives "031".
     */
    public static String getIntTitle(String mac) {
        // The last two characters are read as hex. A mac shorter than 2 characters throws.
        return getIntTitle(Math.abs(HexUtil.decodeHEX(mac.substring(mac.length() - 2))));
    }

    /**
     * Puts text on the clipboard.
     */
    public static void getClipboardManager(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when latest is newer than current, 2
     * when they are equal, 0 when latest is older. A missing part counts as 0.
     */
    public static int compareVersion(String latest, String current) {
        // Parts compare as numbers, so "1.10" is newer than "1.9" although text comparison says
        // otherwise.
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                // These are not compareTo signs: 0 means older, not equal.
                return x > y ? 1 : 0;
            }
        }
        return 2;
    }

    private static int parseInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
