package com.dalvovex.baseservice.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks of a turntable spin: before it starts, on each animation frame, and where it stopped.
 */
public interface RotateListener {

    /**
     * Gets the view go before the spin starts.
     */
    void rotateBefore(ImageView go);

    void rotating(ValueAnimator anim);

    /**
     * position and des tell where the spin stopped.
     */
    void rotateEnd(int position, String des);
}
