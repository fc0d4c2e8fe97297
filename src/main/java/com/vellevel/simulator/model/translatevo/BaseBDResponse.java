/*
 * Holds one translation reply as a plain mutable bean: an int error code, the from and to strings,
 * and a list of TransResultVo entries. Getters and setters only store and return values, with no
 * checks. Since error_code is a primitive, an instance whose code was never set reads 0.
 */
package com.vellevel.simulator.model.translatevo;

import java.util.List;

/**
 * <p>
 * 翻译返回数据BaseResponse类
 */

public class BaseBDResponse {

    private int error_code;
    private String from;
    private String to;
    /**
     * Null until setTrans_result is called; callers iterating the results must handle null as well
     * as an empty list.
     */
    private List<TransResultVo> trans_result;

    public int getError_code() {
        return error_code;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public List<TransResultVo> getTrans_result() {
        return trans_result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrans_result(List<TransResultVo> trans_result) {
        this.trans_result = trans_result;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as "null" and the list
        // prints through its own toString, which for each element depends on TransResultVo.
        return "BaseResponse{" +
                "error_code=" + error_code +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", trans_result=" + trans_result +
                '}';
    }
}
