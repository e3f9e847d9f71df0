package com.briririo.blesdk.framework;

import com.briririo.blesdk.business.bean.HttpResponse;

/**
 * Receives an HttpTask's parsed response on the main thread; null when the request or the
 * parsing failed.
 */
public interface IHttpTaskCallBack {
    void requestReturned(HttpResponse response);
}
