/*
 * Maps server return codes to Android string resource ids, so a caller can show the text for a
 * code it received. Interface fields are implicitly public static final constants.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.R;

/**
 * 接口返回码对应的提示文字资源
 */
@SuppressWarnings("all")
public interface NetErrorInfo {

    //逻辑成功
    int success                 = R.string.success_code;
    /**
     * The field name carries the numeric code, but the value is a resource id from R. For example,
     * code10001 holds R.string.code_10001, not 10001.
     */
    int code10001               = R.string.code_10001;
    int code10002               = R.string.code_10002;
    int code10004               = R.string.code_10004;
    int code10005               = R.string.code_10005;
    int code10006               = R.string.code_10006;
    int code10007               = R.string.code_10007;
    int code10008               = R.string.code_10008;
    int code10009               = R.string.code_10009;

    int code10011               = R.string.code_10011;
    int code10012               = R.string.code_10012;
    int code10013               = R.string.code_10013;
    //Token超时 10014
    int code10014               = R.string.code_10014;
    int code10015               = R.string.code_10015;
    int code10016               = R.string.code_10016;

}
