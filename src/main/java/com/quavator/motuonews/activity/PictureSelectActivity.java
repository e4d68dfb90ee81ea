package com.quavator.motuonews.activity;

import android.app.Activity;

// SKELETON: to be written
public class PictureSelectActivity extends Activity {
}
