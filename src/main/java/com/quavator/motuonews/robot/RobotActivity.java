/*
 * Opens the robot URL from resources in the web screen.
 */
package com.quavator.motuonews.robot;

import android.os.Bundle;

import com.quavator.motuonews.R;
import com.quavator.motuonews.activity.WebviewActivity;

/** The robot's page in the web screen. */
public class RobotActivity extends WebviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, which reads them, and they replace any url or title
        // the caller passed.
        getIntent().putExtra("url", getString(R.string.robot_url)).putExtra("title", "智能机器人");
        super.onCreate(savedInstanceState);
    }
}
