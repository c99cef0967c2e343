/*
 * Holds one process-wide flag that any code can read and set.
 */
package com.dalvovex.baseservice.utils;

public class Status {
    /**
     *  悬浮窗是否显示
     */
    public static boolean mIsShowFloatWindow = false;
}
