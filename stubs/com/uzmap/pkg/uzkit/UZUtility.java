package com.uzmap.pkg.uzkit;

import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the script engine's utilities. Script paths: fs://a lies under the app's fs
 * folder, widget://a under the folder named by the setting -Dwidget (default: widget in the
 * working directory), and an absolute path is itself.
 */
public class UZUtility {

    private static File fsRoot = new File("fs");

    public static void setRoots(File filesDir) {
        fsRoot = new File(filesDir, "fs");
    }

    public static String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(fsRoot, path.substring(5)).getAbsolutePath();
        } else if (path.startsWith("widget://")) {
            return new File(System.getProperty("widget", "widget"), path.substring(9)).getAbsolutePath();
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
