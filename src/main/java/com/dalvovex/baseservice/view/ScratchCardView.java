/*
 * Draws a scratch card. The negative bitmap fills the view, and an offscreen ARGB cover lies over
 * it, painted from the positive bitmap or plain gray. Touches erase the cover with a round CLEAR
 * stroke and mark cells of a coarse grid at the same time. When the marked cells pass half the
 * grid, finish stops touch handling, drops the cover, tells the listener and may schedule hiding.
 * onSizeChanged has to run before any touch counts, because it builds the grid, the cover and its
 * canvas.
 */
package com.dalvovex.baseservice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dalvovex.baseservice.utils.JsParamsUtil;

/**
 * 刮刮卡: the negative image (the prize) lies under a cover of the positive image; a finger
 * wipes the cover away along its path. Once more than half of the cover is gone the rest clears,
 * the listener hears the card's duration, and after duration ms (when above 0) the card hides.
 */
public class ScratchCardView extends View {

    public interface OnScratchedListener {
        void onScratched(int duration);
    }

    private final Bitmap mPositive;
    private final Bitmap mNegative;
    private final int mDuration;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    /** The wiped share is counted on a net of cells as wide as the finger's stroke. */
    private boolean[][] mWiped;
    private int mWipedCount;
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private float mLastX, mLastY;
    private boolean mDone;
    private OnScratchedListener mListener;

    public ScratchCardView(Context context, String positiveImg, String negativeImg, int duration) {
        super(context);
        mPositive = JsParamsUtil.getBitmap(positiveImg);
        mNegative = JsParamsUtil.getBitmap(negativeImg);
        mDuration = duration;
        // The radius is 15 dp in pixels. At density 2 that is 30 px, so the stroke is 60 px wide
        // and each grid cell is 60 px square.
        mRadius = 15 * context.getResources().getDisplayMetrics().density;
        // CLEAR makes the pixels it draws transparent in the cover bitmap, which lets the negative
        // image show through in onDraw.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mClearPaint.setStyle(Paint.Style.STROKE);
        mClearPaint.setStrokeCap(Paint.Cap.ROUND);
        mClearPaint.setStrokeWidth(mRadius * 2);
    }

    public void setOnScratchedListener(OnScratchedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects a zero width or height, so nothing is rebuilt for such a size.
        if (w <= 0 || h <= 0) {
            return;
        }
        // There is one cell per stroke width, rounded up, so a 300x200 view with 60 px cells gives
        // a 5x4 grid. A resize resets the count and repaints a fresh cover, which undoes any
        // scratching.
        mWiped = new boolean[(int) Math.ceil(w / (mRadius * 2))][(int) Math.ceil(h / (mRadius * 2))];
        mWipedCount = 0;
        mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        if (mPositive != null) {
            mCoverCanvas.drawBitmap(mPositive, null, new Rect(0, 0, w, h), null);
        } else {
            mCoverCanvas.drawColor(Color.GRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNegative != null) {
            canvas.drawBitmap(mNegative, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        // After finish the cover is no longer drawn, so the whole prize shows at once.
        if (!mDone && mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed while there is no cover yet or once the card
        // is done.
        if (mDone || mCover == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event wipes a zero-length segment, which leaves a single round dot at the
                // finger.
                wipe(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Move and up events continue from the last point, so a fast move leaves a
                // continuous path rather than separate dots.
                wipe(mLastX, mLastY, x, y);
                break;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        // The card finishes when more than half the cells are marked. With 20 cells, the 11th
        // marked cell triggers it.
        if (mWipedCount * 2 > mWiped.length * mWiped[0].length) {
            finish();
        }
        return true;
    }

    /** Clears the cover along the segment and marks the cells it passed. */
    private void wipe(float x0, float y0, float x1, float y1) {
        mCoverCanvas.drawLine(x0, y0, x1, y1, mClearPaint);
        // The segment is sampled every half radius, plus one step. A 60 px move with a 30 px
        // radius gives 60/15+1 = 5 steps and 6 points. Only points on the centre line mark cells.
        int steps = (int) (Math.hypot(x1 - x0, y1 - y0) / (mRadius / 2)) + 1;
        for (int s = 0; s <= steps; s++) {
            int i = (int) ((x0 + (x1 - x0) * s / steps) / (mRadius * 2));
            int j = (int) ((y0 + (y1 - y0) * s / steps) / (mRadius * 2));
            // Points outside the view are dropped, and each cell is counted once.
            if (i >= 0 && j >= 0 && i < mWiped.length && j < mWiped[0].length && !mWiped[i][j]) {
                mWiped[i][j] = true;
                mWipedCount++;
            }
        }
    }

    private void finish() {
        // mDone is set first so any later touch returns false straight away.
        mDone = true;
        invalidate();
        if (mListener != null) {
            mListener.onScratched(mDuration);
        }
        // With a duration of 0 or less the card stays visible after finishing, and the listener
        // still receives that value.
        if (mDuration > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, mDuration);
        }
    }
}
