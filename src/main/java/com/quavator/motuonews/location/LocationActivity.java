package com.quavator.motuonews.location;

import android.app.Activity;

// SKELETON: to be written
public class LocationActivity extends Activity {
}
