package com.briririo.blesdk.business.bean;

/**
 * A request for HttpTask: where to post and the form-encoded body.
 */
public class HttpRequest {
    private String url;
    private Object body;

    public HttpRequest(String url, Object body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public Object getBody() {
        return body;
    }
}
