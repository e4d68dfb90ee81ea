package com.quavator.motuonews.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quavator.motuonews.util.PostLog;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the runtime's entry screen, through which native screens talk back to the pages.
 * The page functions that it calls are listed in README.
 */
public class MyPandoraEntryActivity extends SDK_Runtime {
    /** The running entry activity, null while there is none. */
    public static MyPandoraEntryActivity context;

    /** A location request that came from a page, to be answered when the permission is granted. */
    public boolean isWeb;

    /** Message 500: location is available; the page is told. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Handled on the main looper, since page scripts have to run on the WebView's UI
            // thread.
            if (msg.what == 500) {
                callPage(null, "onLocationState(true)");
            }
        }
    };

    private final Map<String, Long> startTimes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only by the instance that set it, so an older entry activity being destroyed
        // does not clear a newer one.
        if (context == this) context = null;
        super.onDestroy();
    }

    public WebView getWebView() {
        IWebview webview = obtainEntryWebview();
        return webview == null ? null : webview.obtainWebview();
    }

    /**
     * Runs script in the runtime's page whose URL ends with pagePath, else in the entry screen's page.
     */
    public static void callPage(String pagePath, String script) {
        // The first page whose URL ends with pagePath gets the script. With no pagePath or no
        // match, the entry page gets it, and with no entry activity the script is dropped.
        if (!TextUtils.isEmpty(pagePath)) {
            for (IWebview webview : SDK.obtainAllIWebview()) {
                if (webview.obtainFullUrl().endsWith(pagePath)) {
                    webview.executeScript(script);
                    return;
                }
            }
        }
        if (context != null && context.getWebView() != null) {
            context.getWebView().evaluateJavascript(script, null);
        }
    }

    /** The page named param starts being used. */
    public void startParam(String param) {
        // A second start for the same name restarts its clock.
        startTimes.put(param, SystemClock.elapsedRealtime());
    }

    /** The page named param stops being used: its name and seconds go to the API server as a usage log. */
    public void endParam(String param) {
        // An end with no matching start sends nothing; removing the start also makes a second end
        // a no-op.
        Long start = startTimes.remove(param);
        if (start == null) return;
        try {
            JSONObject log = new JSONObject();
            log.put("name", param);
            // These are whole seconds from elapsedRealtime, which changes to the system clock do
            // not move; e.g. 2999 ms counts as 2.
            log.put("seconds", (SystemClock.elapsedRealtime() - start) / 1000);
            PostLog.getInstance().operationLog(log.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 must match the location request; isWeb limits this to requests that came
        // from a page.
        if (requestCode != 1 || !isWeb) return;
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Cleared so a page's request is answered only once.
                isWeb = false;
                handler.sendEmptyMessage(500);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        // Request 1000 gives the scanner's text, which JSONObject.quote turns into a script string
        // literal.
        if (requestCode == 1000) {
            // the scanner's text, under zxinglibrary's key
            callPage(null, "onScanResult(" + JSONObject.quote(data.getStringExtra("codedContent")) + ")");
        } else if (requestCode == 0x66) {
            // The item is ShotActivity's JSON text, passed in unquoted as an object literal; its
            // pagePath routes it to the page that asked.
            callPage(data.getStringExtra("pagePath"), "onShotResult(" + data.getStringExtra("item") + ")");
        }
    }
}
