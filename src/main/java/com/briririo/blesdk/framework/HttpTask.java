/*
 * Runs one HTTP POST on a background thread and hands the parsed reply to a callback on the main
 * thread. execute must get an HttpRequest as its first argument. doInBackground passes it to
 * requestCas, which posts the body form-encoded with a "vt: rest" header and parses the JSON reply
 * into responseParams. onPostExecute then gives responseParams to the callback, so on a first run
 * any failure reaches the callback as null.
 */
package com.briririo.blesdk.framework;

import android.os.AsyncTask;
import android.util.Log;

import com.briririo.blesdk.business.bean.HttpRequest;
import com.briririo.blesdk.business.bean.HttpResponse;
import com.briririo.blesdk.framework.json.GSONUtil;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class HttpTask extends AsyncTask<Object, Object, HttpResponse> {

    private static final String TAG = HttpTask.class.getSimpleName();

    /**
     * Receives the result in onPostExecute; when null, the result is dropped.
     */
    private final IHttpTaskCallBack iHttpTaskCallBack;
    private HttpResponse responseParams;
    private Class respClass;

    public HttpTask(IHttpTaskCallBack callBack, Class respClass) {
        iHttpTaskCallBack = callBack;
        this.respClass = respClass;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResponse doInBackground(Object... params) {
        // Only params[0] is read and cast to HttpRequest; this cast sits outside requestCas's
        // error handling.
        this.requestCas((HttpRequest) params[0]);
        return this.responseParams;
    }

    @Override
    protected final void onPostExecute(HttpResponse result) {
        if (iHttpTaskCallBack != null) {
            iHttpTaskCallBack.requestReturned(result);
        }
    }

    public void requestCas(HttpRequest request) {
        HttpURLConnection conn = null;
        try {
            String url = request.getUrl();
            // The body is cast to String, so any other body type fails here and is caught below.
            String body = (String) request.getBody();
            String contentType = "application/x-www-form-urlencoded";
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("vt", "rest");

            Log.i(TAG, "http req = " + body);
            String response = HttpKit.post(url, null, body, headers, contentType, 10000);
            try {
                Log.i(TAG, "http resp = " + response);
                // Always parsed into HttpResponse; a parse error is logged and leaves
                // responseParams unchanged.
                responseParams = GSONUtil.gson().fromJson(response, HttpResponse.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, e.toString());
            }

        } catch (Exception e) {
            // Failures are only logged, so the callback gets whatever responseParams holds, null
            // on a first run.
            Log.e(TAG, e.toString());

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
