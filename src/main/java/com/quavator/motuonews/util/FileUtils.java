package com.quavator.motuonews.util;

import java.io.File;

// SKELETON
public class FileUtils {
    public static boolean deleteDir(File dir) { return false; }

    public static float getCacheSize(String path) { return 0; }
}
