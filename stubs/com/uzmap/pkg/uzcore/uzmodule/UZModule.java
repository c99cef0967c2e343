package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Stand-in for the script engine's module base class: a module is created with the web view it
 * belongs to, and scripts call its jsmethod_ methods.
 */
public class UZModule {

    protected UZAppActivity mContext;

    public UZModule(UZWebView webView) {
        mContext = webView.getContext();
    }

    public Context context() {
        return mContext;
    }

    public Activity activity() {
        return mContext;
    }

    public UZAppActivity getContext() {
        return mContext;
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mContext.startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        mContext.window.addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        mContext.window.removeView(view);
    }

    public void execScript(String winName, String frameName, String script) {
        mContext.scripts.add(winName + "/" + frameName + ": " + script);
    }

    public String makeRealPath(String path) {
        return UZUtility.makeRealPath(path);
    }

    protected void onClean() {
    }
}
