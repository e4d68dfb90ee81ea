package com.quavator.motuonews.util;

import java.io.File;

public class FileUtils {
    // Deletes all that dir holds, keeping dir; true when all of it went.
    public static boolean deleteDir(File dir) {
        // null when dir is not a directory or cannot be read; then nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) return false;
        boolean deleted = true;
        for (File file : files) {
            // Emptied first, as a directory must be empty to be deleted.
            if (file.isDirectory()) deleteDir(file);
            deleted &= file.delete();
        }
        return deleted;
    }

    // The size in MB of the files under path.
    public static float getCacheSize(String path) {
        // 1048576 is 1024 * 1024, e.g. 3145728 bytes gives 3.0.
        return path == null ? 0 : size(new File(path)) / 1048576f;
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) return file.length();
        long size = 0;
        for (File child : files) size += size(child);
        return size;
    }
}
