/*
 * Shows toasts from any thread and keeps at most one visible by cancelling the previous toast. It
 * also offers a click-throttling check. A call made off the main thread is posted to the main
 * looper, and show then centres the toast.
 */
package com.dalvovex.baseservice.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    /**
     * The latest toast, kept so the next show can cancel it; it is only touched on the main
     * thread.
     */
    private static Toast toast;
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static final int Toast_Position_center = 1;
    public static final int Toast_Position_top = 2;
    public static final int Toast_Position_default = 0;
    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
    //在主线程中显示toast
    public static void showToast(final Context context, final String msg, final int duration) {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, msg, duration);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
        }
    }

    private static void show(Context context, String msg, int duration) {
        // Cancelling first makes a burst of messages replace each other instead of queueing one
        // after another.
        if (toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        // Only the top position needs an Activity; any other context shows the toast centred.
        setToastPos(context instanceof Activity ? (Activity) context : null,Toast_Position_center);
        toast.show();
    }

    private static Toast setToastPos(Activity activity, int position){
        switch (position){
            case Toast_Position_default:
                break;
            case Toast_Position_center:
                toast.setGravity(Gravity.CENTER,0,0);
                break;
            case Toast_Position_top:
                setTopToast(activity,activity.getCurrentFocus());
                break;
        }
        return toast;
    }
    private static void setTopToast(Activity context, View containerCustom) {
        // Places the toast a quarter of the display height below the top, e.g. 480 px on a 1920-px
        // display.
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.TOP, 0, height / 4);
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 1000;
    /**
     * Returns true when more than delayTime ms have passed since the previous call; 0 selects 1000
     * ms. The time is stored either way, so every call restarts the window. Calls at t, t+900 and
     * t+1800 with delay 0 give true, false, false.
     */
    public static boolean isFastClick(int delayTime) {
        boolean flag;
        long currentClickTime=System.currentTimeMillis();
        delayTime = (delayTime == 0)?MIN_DELAY_TIME:delayTime;
        if ((currentClickTime-lastClickTime)>delayTime) {
            lastClickTime=currentClickTime;
            flag=true;
        }else {
            lastClickTime=currentClickTime;
            flag=false;
        }
        return flag;
    }
}
