package com.briririo.blesdk.business.bean;

/**
 * A service's JSON answer: its code (0 = done), message and data.
 */
public class HttpResponse {
    public int code;
    public String msg;
    public Object data;

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
