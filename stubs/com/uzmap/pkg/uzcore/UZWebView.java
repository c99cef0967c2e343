package com.uzmap.pkg.uzcore;

/**
 * Stand-in for the script engine's web view: the window a module belongs to. It gives the module
 * its activity.
 */
public class UZWebView {

    private final UZAppActivity activity;

    public UZWebView(UZAppActivity activity) {
        this.activity = activity;
    }

    public UZAppActivity getContext() {
        return activity;
    }
}
