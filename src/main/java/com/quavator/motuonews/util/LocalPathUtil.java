package com.quavator.motuonews.util;

// SKELETON
public class LocalPathUtil {
    public static String getFilesPath() { return null; }

    public static String getCachePath() { return null; }

    public static String getAppsPath() { return null; }
}
