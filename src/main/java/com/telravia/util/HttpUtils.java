/*
 * Sends one blocking HTTP request through HttpURLConnection and parses the whole UTF-8 response
 * body as a JSON object.
 */
package com.telravia.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求工具
 */
public class HttpUtils {

    /**
     * 发送一次请求，返回解析后的 JSON；响应体为空时返回 null。
     * GET 把 params 作为查询串，POST 把 params 作为表单体发送。
     */
    public static JSONObject execute(String url, String params, String type) throws IOException, JSONException {
        boolean post = "POST".equalsIgnoreCase(type);
        // For GET, params go into the query string, joined with & when the url already has a query
        // and with ? otherwise. For example, "a?x=1" with "y=2" becomes "a?x=1&y=2". The params
        // are not encoded here.
        if (!post && params != null && !"".equals(params)) {
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                // A null params posts an empty body.
                out.write((params == null ? "" : params).getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws IOException for status 400 and above, so an error reply comes
            // back as an exception rather than as JSON.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            int len;
            while ((len = in.read(b)) != -1) {
                body.write(b, 0, len);
            }
            in.close();
            String text = body.toString("UTF-8").trim();
            // After trimming, an empty body gives null. Any other body must be a JSON object, or
            // JSONException is thrown.
            return "".equals(text) ? null : new JSONObject(text);
        } finally {
            // disconnect sits in finally so the connection is released after both success and
            // failure.
            conn.disconnect();
        }
    }
}
