/*
 * Returns the paths of the app's internal files and cache directories and of its external "apps"
 * directory. Each needs MyApp's onCreate to have run, because it reads the stored application.
 */
package com.quavator.motuonews.util;

import com.quavator.motuonews.MyApp;

import java.io.File;

public class LocalPathUtil {
    public static String getFilesPath() {
        return MyApp.getApplication().getFilesDir().getPath();
    }

    public static String getCachePath() {
        return MyApp.getApplication().getCacheDir().getPath();
    }

    // null when there is no external storage
    public static String getAppsPath() {
        File dir = MyApp.getApplication().getExternalFilesDir("apps");
        return dir == null ? null : dir.getPath();
    }
}
