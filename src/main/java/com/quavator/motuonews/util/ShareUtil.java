package com.quavator.motuonews.util;

import android.app.Activity;
import android.graphics.Bitmap;

// SKELETON
public class ShareUtil {
    public static void share(Activity activity, int channel, String title, String des, String imgUrl, String url,
                             String imgPath, Bitmap bitmap, String imgFormat) { }

    public static void qqShare(Activity activity, String title, String des, String imgUrl, String url) { }

    public static void qzoneShare(Activity activity, String title, String des, String imgUrl, String url) { }
}
