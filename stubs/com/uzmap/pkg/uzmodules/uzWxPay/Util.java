package com.uzmap.pkg.uzmodules.uzWxPay;

import android.content.Context;

/**
 * Stand-in for the script engine's WeChat pay module helper: the WeChat app id the app is set up
 * with, read from the app's string resource wx_app_id.
 */
public class Util {

    public static String getAppId(Context context) {
        return context.getString(context.getResources().getIdentifier("wx_app_id", "string", context.getPackageName()));
    }
}
