package com.quavator.motuonews.util;

import android.util.Log;

import com.quavator.motuonews.MyApp;
import com.quavator.motuonews.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's usage logs to the API server, each with the app's app_info_id.
 */
public class PostLog {
    private static final String LOG_URL = "https://api.example:9001/appLog/";
    private static final PostLog instance = new PostLog();

    public static PostLog getInstance() {
        return instance;
    }

    /** A visit to the page's module moduleName. */
    public void accessModule(String moduleName) {
        try {
            post("accessModule", new JSONObject().put("moduleName", moduleName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** An operation record; par is the page's JSON object. */
    public void operationRecordsLogs(String par) {
        postParams("operationRecordsLogs", par);
    }

    /** A usage log; par is a JSON object, from the page or from the entry activity's endParam. */
    public void operationLog(String par) {
        postParams("operationLog", par);
    }

    /**
     * par must be a JSON object; anything else, an array included, is logged and not sent.
     */
    private void postParams(String path, String par) {
        try {
            post(path, new JSONObject(par));
        } catch (JSONException e) {
            Log.e("PostLog", path + " dropped, not a JSON object: " + par);
        }
    }

    private void post(String path, JSONObject json) throws JSONException {
        // Overwrites any appInfoId that par already held.
        json.put("appInfoId", MyApp.getApplication().getString(R.string.app_info_id));
        // The path is appended to LOG_URL, e.g. "appLog/operationLog"; failures are only logged,
        // never retried.
        NetworkUtil.getInstance().postJson(LOG_URL + path, json, new NetworkUtil.RequestResponse() {
            @Override
            public void success(String result) {
                Log.d("PostLog", path + " " + result);
            }

            @Override
            public void error(String msg) {
                Log.e("PostLog", path + " failed: " + msg);
            }
        });
    }
}
