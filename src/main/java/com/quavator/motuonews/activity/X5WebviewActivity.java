package com.quavator.motuonews.activity;

import android.app.Activity;

// SKELETON: to be written
public class X5WebviewActivity extends Activity {
}
