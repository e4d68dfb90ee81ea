/*
 * Reads string meta-data from the manifest's application entry.
 */
package com.quavator.motuonews.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ValueUtil {
    /**
     * The manifest's meta-data value under key, or null when there is none.
     */
    public static String getMetaValue(Context context, String key) {
        // The catch answers the checked exception with null. A key whose value is not a string
        // also yields null from getString.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
