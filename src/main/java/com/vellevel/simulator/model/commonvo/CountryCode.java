/*
 * Holds one country entry: an int code plus locale, sc, en, tc and pinyin strings. Each is read
 * and written through a plain getter and setter pair.
 */
package com.vellevel.simulator.model.commonvo;

/**
 *
 describe : countrycode
 */

public class CountryCode {

    /**
     * Stays 0 until setCode runs, since the class declares no constructor and gets only Java's
     * default one.
     */
    private int    code;
    private String locale;
    private String sc;
    private String en;
    private String tc;
    private String pinyin;

    public int getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getLocale() {
        return locale;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSc() {
        return sc;
    }

    public String getTc() {
        return tc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }
}
