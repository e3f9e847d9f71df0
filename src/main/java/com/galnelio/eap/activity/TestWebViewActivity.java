package com.galnelio.eap.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.listeners.MiaoBindListener;

/**
 * The token bind page of a cloud device ("deviceSn"): the device cloud's authorisation page.
 * When the page hands back its answer (a link to AUTH_RESULT with result and device_no), an
 * authorised unit is bound for the user. Answers result code 2 to DeviceWebViewActivity with
 * "result" 1 (bound, with "device_no"), -1 (refused or not bound) or -2 (the page failed).
 */
public class TestWebViewActivity extends WebViewActivity {

    public static final String AUTH_RESULT = "miaoauth://result";

    @Override
    protected void initEventAndData() {
        findViews();
        titleTx.setText("设备授权");
        final String deviceSn = getIntent().getStringExtra("deviceSn");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(AUTH_RESULT)) {
                    return false;
                }
                Uri answer = Uri.parse(url);
                if ("1".equals(answer.getQueryParameter("result"))) {
                    bind(deviceSn, answer.getQueryParameter("device_no"));
                } else {
                    answer(-1, null);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    answer(-2, null);
                }
            }
        });
        webView.loadDataWithBaseURL(null, MiaoApplication.getMiaoHealthManager().getAuthPage(deviceSn, AUTH_RESULT),
                "text/html", "UTF-8", null);
    }

    private void bind(String deviceSn, String deviceNo) {
        MiaoApplication.getMiaoHealthManager().bindDevice(deviceSn, deviceNo, new MiaoBindListener() {
            @Override
            public void onBindDeviceSuccess(String device_no) {
                answer(1, device_no);
            }

            @Override
            public void onError(int code, String msg) {
                answer(-1, null);
            }
        });
    }

    private void answer(int result, String deviceNo) {
        Intent data = new Intent();
        data.putExtra("result", result);
        data.putExtra("device_no", deviceNo);
        setResult(2, data);
        finish();
    }
}
