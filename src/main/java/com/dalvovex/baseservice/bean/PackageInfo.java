package com.dalvovex.baseservice.bean;

/**
 * A launchable app: its package, label and launcher activity class.
 */
public class PackageInfo {
    public String packageName;
    public CharSequence appName;
    /**
     * With packageName, names the activity to start.
     */
    public String cls;
}
