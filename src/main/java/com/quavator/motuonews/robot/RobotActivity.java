package com.quavator.motuonews.robot;

import android.app.Activity;

// SKELETON: to be written
public class RobotActivity extends Activity {
}
