package com.uzmap.pkg.uzkit;

import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the script engine's utilities. Script paths: fs://a lies under the app's fs
 * folder, widget://a under its widget folder, and an absolute path is itself.
 */
public class UZUtility {

    private static File fsRoot = new File("fs");
    private static File widgetRoot = new File("widget");

    public static void setRoots(File filesDir) {
        fsRoot = new File(filesDir, "fs");
        widgetRoot = new File(filesDir, "widget");
    }

    public static String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(fsRoot, path.substring(5)).getAbsolutePath();
        } else if (path.startsWith("widget://")) {
            return new File(widgetRoot, path.substring(9)).getAbsolutePath();
        }
        return path;
    }

    public static InputStream guessInputStream(String path) throws IOException {
        return new FileInputStream(makeRealPath(path));
    }

    public static int dipToPix(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
