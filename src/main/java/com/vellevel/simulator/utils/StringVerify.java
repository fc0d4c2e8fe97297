package com.vellevel.simulator.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks on user input: e-mail, password strength, Chinese text and links typed with trailing
 * text.
 */
public class StringVerify {
    /**
     * Only U+4E00 to U+9FA5 count as Chinese, so full-width punctuation and rarer ideographs are
     * counted as one.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 8 to 20 characters with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7e]{8,20}$");

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Besides length, letter and digit, every character must be printable ASCII other than space,
     * so a space or a Chinese character fails.
     */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * End index of the link that starts at the first "http": the first Chinese character or
     * whitespace after it, or the end of the text.
     */
    public static int getlinkAddrLength(String text) {
        int start = Math.max(0, text.indexOf("http"));
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each char is checked alone, so the halves of a surrogate pair never match.
            if (Character.isWhitespace(c) || CHINESE.matcher(String.valueOf(c)).matches()) {
                return i;
            }
        }
        return text.length();
    }

    private static int getChineseCount(String str) {
        int count = 0;
        Matcher m = CHINESE.matcher(str);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * Limits the text to number, counting a Chinese character as two. An input that would go over
     * is rejected whole. Replaces the field's other filters.
     */
    public static void setChineseLimit(EditText editText, final int number) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the text outside the replaced range dstart..dend is kept, so a replacement
                // is measured against what stays.
                String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
                int destCount = kept.length() + getChineseCount(kept);
                int sourceCount = source.toString().length() + getChineseCount(source.toString());
                // Example with number 10: kept "ab中" counts 4 and typed "中文字" counts 6, total 10,
                // accepted; one more letter makes 11 and is refused.
                if (destCount + sourceCount > number) {
                    // The whole insertion is dropped rather than cut, so a paste one over the
                    // limit inserts nothing.
                    return "";
                }
                return source;
            }
        }});
    }
}
