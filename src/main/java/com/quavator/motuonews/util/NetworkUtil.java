/*
 * Runs each POST on one background thread, so requests go out one at a time in order. The outcome
 * is posted back to the main looper, so callbacks can touch views.
 */
package com.quavator.motuonews.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Posts JSON off the main thread and answers on the main thread.
 */
public class NetworkUtil {
    private static final NetworkUtil instance = new NetworkUtil();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RequestResponse {
        void success(String result);

        void error(String msg);
    }

    public static NetworkUtil getInstance() {
        return instance;
    }

    public void postJson(String url, JSONObject json, RequestResponse response) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each time out after 10 seconds, and a timeout lands in
                // error().
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Codes of 400 and up read the error stream, which may be absent, and then the
                // body is left empty.
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    if (in != null) in.transferTo(body);
                }
                String result = body.toString(StandardCharsets.UTF_8.name());
                mainHandler.post(() -> {
                    // For example, a 404 with body x reaches error as "HTTP 404 x". Codes below
                    // 400 pass the raw body to success.
                    if (code < 400) response.success(result);
                    else response.error("HTTP " + code + " " + result);
                });
            } catch (Exception e) {
                // Any failure, from a bad URL to a dropped connection, goes to error() as the
                // exception's text.
                mainHandler.post(() -> response.error(String.valueOf(e)));
            }
        });
    }
}
