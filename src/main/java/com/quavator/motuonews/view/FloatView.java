package com.quavator.motuonews.view;

import android.app.Activity;

// SKELETON
public class FloatView {
    public static FloatView getInstance(Activity activity) { return new FloatView(); }

    public void mediaRePlay(String json) { }

    public void mediaPause() { }

    public void mediaPlay() { }
}
