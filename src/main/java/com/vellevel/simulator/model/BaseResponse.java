package com.vellevel.simulator.model;

/**
 * The server's reply envelope: {"code":200,"message":"…","result":…}. Only code 200 means success;
 * result is whatever JSON the endpoint returns (object, array, string or number), left undecoded.
 */
public class BaseResponse {
    private int code;
    private String message;
    /**
     * Untyped, so callers get a VO by encoding it back to JSON and decoding that, as
     * getVersionUpdate does.
     */
    private Object result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
