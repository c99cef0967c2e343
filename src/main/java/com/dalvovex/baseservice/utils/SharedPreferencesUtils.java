/*
 * Stores a window name, a frame name and an init script in the app's default SharedPreferences, so
 * the values outlive the process. Every call reopens those preferences through the given context.
 */
package com.dalvovex.baseservice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
    public final static String EXTRA_FROM_WIN = "winName";
    public final static String EXTRA_FROM_FRM = "frameName";
    public final static String EXTRA_FROM_INVITE_OTHERS_SCRIPT = "initScript";

    /**
     * The default file is shared with any other code using PreferenceManager defaults, so these
     * three keys must not collide with theirs.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
    public static void setWinName(String str, Context context){
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(EXTRA_FROM_WIN, str);
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        edit.apply();
    }
    public static String getWinName(Context context){
        // Returns an empty string when nothing was stored; the other getters do the same.
        return getSharedPreferences(context).getString(SharedPreferencesUtils.EXTRA_FROM_WIN, "");

    }
    public static void setFrameName(String str, Context context){
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(EXTRA_FROM_FRM, str);
        edit.apply();
    }
    public static String getFrameName(Context context){
        return getSharedPreferences(context).getString(SharedPreferencesUtils.EXTRA_FROM_FRM, "");
    }
    public static void setInitScriptFunction(String str, Context context){
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(EXTRA_FROM_INVITE_OTHERS_SCRIPT, str);
        edit.apply();
    }
    public static String getInitScriptFunction(Context context){
        return getSharedPreferences(context).getString(EXTRA_FROM_INVITE_OTHERS_SCRIPT, "");
    }
}
