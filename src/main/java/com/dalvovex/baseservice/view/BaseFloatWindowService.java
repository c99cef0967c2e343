/*
 * Shows a caller's view as an overlay window for as long as the service runs. startFloatService
 * hands the views over through static fields before starting the service, onStartCommand adds the
 * window once, and onDestroy removes it and clears those fields. Status.mIsShowFloatWindow mirrors
 * whether the window is shown. The touch listener moves the window by the drag distance and
 * forwards a tap as a click.
 */
package com.dalvovex.baseservice.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dalvovex.baseservice.utils.Status;

/**
 * 悬浮窗服务: shows the given view as an overlay window while it runs; dragging the touch view
 * moves the window, a tap on it still reaches its click listener.
 */
public class BaseFloatWindowService extends Service {

    /**
     * Views cannot travel in an Intent, so they wait here until onStartCommand picks them up.
     */
    private static View sView;
    private static View sTouchView;

    private WindowManager mWindowManager;
    /**
     * Non-null while the window is added; used to avoid adding it twice and to remove it.
     */
    private View mShownView;

    public static void startFloatService(Context context, View view, View touchView) {
        sView = view;
        sTouchView = touchView;
        context.startService(new Intent(context, BaseFloatWindowService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, BaseFloatWindowService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts do nothing while a window is shown; without views nothing is shown.
        if (sView != null && mShownView == null) {
            showWindow(sView, sTouchView);
        }
        // Not recreated after the system kills it, since the static views would be gone.
        return START_NOT_STICKY;
    }

    private void showWindow(View view, View touchView) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner.
        params.gravity = Gravity.START | Gravity.TOP;
        mWindowManager.addView(view, params);
        mShownView = view;
        Status.mIsShowFloatWindow = true;

        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        touchView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Window position at touch down; moves are measured from here, not added
                        // frame by frame.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Moves only past the touch slop, then keeps following: with slop 8, dx 5
                        // leaves the window still and dx 12 puts it at startX + 12.
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            mWindowManager.updateViewLayout(mShownView, params);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            // A touch that never passed the slop counts as a tap and is passed on
                            // as a click.
                            v.performClick();
                        }
                        break;
                }
                // Consumes every event, so the click listener runs only through performClick
                // above.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mShownView != null) {
            mWindowManager.removeView(mShownView);
            mShownView = null;
        }
        // Cleared so a later start without new views shows nothing.
        sView = null;
        sTouchView = null;
        Status.mIsShowFloatWindow = false;
        super.onDestroy();
    }
}
