/*
 * Shows a prize wheel as a FrameLayout holding a WheelView, which paints sectors, labels and icons
 * from the current Builder, and a centred go image. A click on the image only calls the
 * RotateListener's rotateBefore; the caller then calls startRotate with the winning position.
 * startRotate animates the wheel view's rotation and reports each frame and the end to the same
 * listener. The Builder is shared by reference: setConfig swaps it and redraws, and onDraw and the
 * end callback each read whichever Builder is current at that moment.
 */
package com.dalvovex.baseservice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvovex.baseservice.listener.RotateListener;
import com.dalvovex.baseservice.utils.JsParamsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大转盘: a drawn wheel of typeNum sectors (sector i centred i * 360 / typeNum degrees clockwise
 * from the top) under a centre "go" image that points up.
 */
public class WheelSurfView extends FrameLayout {

    /** 每圈的时长 (ms) */
    private static final long TURN_DURATION = 1000;

    private final WheelView mWheel;
    private final ImageView mGo;
    /**
     * A default Builder has typeNum 0, so the wheel draws nothing and startRotate does nothing
     * until setConfig supplies sectors.
     */
    private Builder mConfig = new Builder();
    private RotateListener mRotateListener;
    /**
     * The flag is set at start and cleared on end, so a second startRotate during a spin is
     * ignored.
     */
    private boolean mRotating;

    public WheelSurfView(Context context, String imgSrc) {
        super(context);
        mWheel = new WheelView(context);
        addView(mWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGo = new ImageView(context);
        mGo.setImageBitmap(JsParamsUtil.getBitmap(imgSrc));
        addView(mGo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not start the spin itself; the listener decides and calls
                // startRotate.
                if (mRotateListener != null) {
                    mRotateListener.rotateBefore(mGo);
                }
            }
        });
    }

    /** Icon i turned by i * 360 / n degrees, to face outward in its own sector. */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> rotated = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap src = bitmaps.get(i);
            if (src == null) {
                rotated.add(null);
                continue;
            }
            Matrix matrix = new Matrix();
            // The angle uses the list size as the sector count, so with 4 icons icon 2 turns by
            // 180 degrees. A null entry stays null in its place so the indices still line up with
            // the sectors.
            matrix.postRotate(i * 360f / bitmaps.size());
            rotated.add(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true));
        }
        return rotated;
    }

    public void setConfig(Builder builder) {
        mConfig = builder;
        // Only the wheel is redrawn. A spin that is already running keeps the target angle it was
        // started with.
        mWheel.invalidate();
    }

    public void setRotateListener(RotateListener listener) {
        mRotateListener = listener;
    }

    /**
     * Turns at least minTimes full turns and stops with sector position (from 1) under the pointer.
     */
    public void startRotate(final int position) {
        if (mRotating || mConfig.mTypeNum <= 0) {
            return;
        }
        float sector = 360f / mConfig.mTypeNum;
        // The start angle is the current angle reduced to one turn, so repeated spins don't keep
        // growing the rotation value; for example, 1530 becomes 90.
        float from = mWheel.getRotation() % 360;
        // The target is minTimes full turns plus the angle that brings the chosen sector's centre
        // to the top. With 8 sectors of 45 degrees, minTimes 3 and position 3, that is 1080 + (360
        // - 90) % 360 = 1350. Position 1 gives 1080 + 0.
        float to = mConfig.mMinTimes * 360 + (360 - (position - 1) * sector) % 360;
        // This keeps the wheel moving forward. Because from stays under 360, the case only arises
        // when minTimes is 0 or less.
        if (to <= from) {
            to += 360;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(mWheel, "rotation", from, to);
        // The duration is one second per turn travelled: from 90 to 1350 is 3.5 turns, which gives
        // 3500 ms. The decelerate interpolator slows the wheel toward the end.
        anim.setDuration((long) ((to - from) / 360 * TURN_DURATION));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mRotateListener != null) {
                    mRotateListener.rotating(animation);
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRotating = false;
                if (mRotateListener != null) {
                    String[] deses = mConfig.mDeses;
                    // The end reports the position and its label from the Builder current at that
                    // moment. The label is empty when there are no labels or the position is out
                    // of range.
                    mRotateListener.rotateEnd(position,
                            deses != null && position >= 1 && position <= deses.length ? deses[position - 1] : "");
                }
            }
        });
        mRotating = true;
        anim.start();
    }

    private class WheelView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Builder c = mConfig;
            int n = c.mTypeNum;
            if (n <= 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The radius is half the shorter side, so the wheel is a circle centred in the view
            // even when the view is not square.
            float r = Math.min(cx, cy);
            float sector = 360f / n;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            for (int i = 0; i < n; i++) {
                // sector i spans i * sector ± sector / 2 clockwise from the top (-90 in canvas angles)
                mPaint.setStyle(Paint.Style.FILL);
                // A sector without a colour gets 0, which is a fully transparent paint.
                mPaint.setColor(c.mColors != null && i < c.mColors.length ? c.mColors[i] : 0);
                // Canvas angles start at three o'clock, hence the -90. With 4 sectors, sector 1
                // runs from -45 to 45 in canvas angles, which is centred 90 degrees clockwise from
                // the top.
                canvas.drawArc(oval, -90 + i * sector - sector / 2, sector, true, mPaint);
                if (c.mDeses != null && i < c.mDeses.length) {
                    mPaint.setColor(c.mTextColor);
                    mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, c.mTextSize, getResources().getDisplayMetrics()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.save();
                    // Rotating the canvas about the centre lets the label be drawn upright above
                    // the centre, three quarters out along the radius, and end up in sector i.
                    canvas.rotate(i * sector, cx, cy);
                    canvas.drawText(c.mDeses[i], cx, cy - r * 0.75f, mPaint);
                    canvas.restore();
                }
                Bitmap icon = c.mIcons != null && i < c.mIcons.size() ? c.mIcons.get(i) : null;
                if (icon != null) {
                    double angle = Math.toRadians(i * sector);
                    // The icon's centre is halfway out along the sector's middle line. Sin for x
                    // and minus cos for y turn a clockwise-from-top angle into screen coordinates,
                    // so at 90 degrees ix = cx + r/2 and iy = cy.
                    float ix = cx + (float) Math.sin(angle) * r * 0.5f;
                    float iy = cy - (float) Math.cos(angle) * r * 0.5f;
                    // Each icon is scaled into a square with sides of r/4, whatever its own size
                    // or aspect.
                    float half = r / 8;
                    canvas.drawBitmap(icon, null, new RectF(ix - half, iy - half, ix + half, iy + half), null);
                }
            }
        }
    }

    public static class Builder {
        private int[] mColors;
        private String[] mDeses;
        private List<Bitmap> mIcons;
        private int mType;
        private int mTypeNum;
        private int mMinTimes;
        private int mTextSize;
        private int mTextColor;

        public Builder setmColors(int[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setmDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons;
            return this;
        }

        /** 1: the drawn wheel */
        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        public Builder setmMinTimes(int minTimes) {
            mMinTimes = minTimes;
            return this;
        }

        public Builder setmTextSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder setmTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        /**
         * build returns the same object, so later setter calls on it still change a config already
         * passed to setConfig.
         */
        public Builder build() {
            return this;
        }
    }
}
