package com.base.balibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP(S) requests that hand back the response body as text. A status other than 2xx, or
 * no connection, throws, so the DAOs' callers see a failed request.
 */
public class HttpGetOrPost {

    private static final int TIMEOUT = 15000;

    public static String httpGet(String website) throws Exception {
        HttpURLConnection conn = open(website);
        conn.setRequestMethod("GET");
        return read(conn);
    }

    /**
     * Posts the map as a form body (application/x-www-form-urlencoded); null values go as empty.
     */
    public static String httpPost(String website, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return httpPost(website, body.toString());
    }

    /**
     * Posts the text as it is, as a form body.
     */
    public static String httpPost(String website, String body) throws Exception {
        HttpURLConnection conn = open(website);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    /** A connection to the site, with the timeouts set before anything connects it. */
    private static HttpURLConnection open(String website) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(website).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new Exception("HTTP " + code + " " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
