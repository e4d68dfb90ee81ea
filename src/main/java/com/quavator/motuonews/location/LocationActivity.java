package com.quavator.motuonews.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quavator.motuonews.activity.MyPandoraEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the device's last known position and hands it, with the extra that the page gave (extra()),
 * to the page: onLocation({"latitude":..,"longitude":..,extra():given}). Callers have the location
 * permission.
 */
public class LocationActivity extends Activity {
    /** The name of the extra that the caller gives. */
    protected String extra() {
        return "jsonData";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        // Only enabled providers are read. The newest of their last fixes is used and may be old;
        // when there are none, last stays null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        TextView text = new TextView(this);
        setContentView(text);
        JSONObject json = new JSONObject();
        try {
            if (last == null) {
                text.setText("未能取得位置");
            } else {
                text.setText("纬度 " + last.getLatitude() + "，经度 " + last.getLongitude());
                json.put("latitude", last.getLatitude()).put("longitude", last.getLongitude());
            }
            Bundle extras = getIntent().getExtras();
            // extra() lets subclasses read another key. When the extra is absent, putting null
            // leaves the key out of the JSON.
            json.put(extra(), extras == null ? null : extras.get(extra()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This always goes to the entry page, carrying only the extra when there was no position.
        MyPandoraEntryActivity.callPage(null, "onLocation(" + json + ")");
    }
}
