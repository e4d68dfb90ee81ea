/*
 * Shows the station name from resources and hands the float player a JSON object holding the
 * stream URL and that title.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavator.motuonews.R;
import com.quavator.motuonews.view.FloatView;

import org.json.JSONObject;

/** Plays the radio station's stream in the float player. */
public class RadioBroadcastActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getString(R.string.radio_name);
        TextView text = new TextView(this);
        text.setText(name);
        setContentView(text);
        // JSONObject.quote escapes both strings, so quotes in the name keep the JSON valid.
        FloatView.getInstance(this).mediaRePlay("{\"url\":" + JSONObject.quote(getString(R.string.radio_url))
                + ",\"title\":" + JSONObject.quote(name) + "}");
    }
}
