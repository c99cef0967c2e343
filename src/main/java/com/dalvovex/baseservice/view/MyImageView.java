/*
 * Loads a bitmap by its string name through JsParamsUtil, shows it, and starts an animator that
 * ObjectAnimatorUtils builds from a PictureData. Most methods pair one image with one kind of
 * animation. The two-image turn swaps bitmaps half-way through each pass, and the combination
 * method collects several animators and passes them to ObjectAnimatorUtils.animatorSet together.
 */
package com.dalvovex.baseservice.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvovex.baseservice.bean.PictureData;
import com.dalvovex.baseservice.utils.JsParamsUtil;
import com.dalvovex.baseservice.utils.ObjectAnimatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画图片: shows an image and runs the ObjectAnimatorUtils animations on it.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public void setImageAlpha(String img, PictureData data) {
        setImageBitmap(JsParamsUtil.getBitmap(img));
        ObjectAnimatorUtils.setAlpha(this, data).start();
    }

    public void setOneImageRotation(String img, PictureData data) {
        setImageBitmap(JsParamsUtil.getBitmap(img));
        ObjectAnimatorUtils.setRotation(this, data).start();
    }

    /**
     * 翻牌: the positive image for the first half of each turn, the negative one from half-way on.
     */
    public void setTwoImageRotation(String positiveImg, String negativeImg, PictureData data) {
        final Bitmap positive = JsParamsUtil.getBitmap(positiveImg);
        final Bitmap negative = JsParamsUtil.getBitmap(negativeImg);
        setImageBitmap(positive);
        ObjectAnimator animator = ObjectAnimatorUtils.setRotation(this, data);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean showNegative;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction is the share of the current repetition, so a repeating turn
                // goes back to the positive face at each new pass. For example, a fraction of 0.49
                // shows the positive bitmap and 0.5 shows the negative one.
                boolean half = animation.getAnimatedFraction() >= 0.5f;
                // setImageBitmap is called only when the side changes, not on every frame.
                // showNegative starts false, which matches the positive bitmap set before start.
                if (half != showNegative) {
                    showNegative = half;
                    setImageBitmap(half ? negative : positive);
                }
            }
        });
        animator.start();
    }

    public void setImageTranslation(String img, PictureData data) {
        setImageBitmap(JsParamsUtil.getBitmap(img));
        ObjectAnimatorUtils.setTranslation(this, data).start();
    }

    public void setImageScale(String img, PictureData data) {
        setImageBitmap(JsParamsUtil.getBitmap(img));
        ObjectAnimatorUtils.setScale(this, data).start();
    }

    public void setImageCombination(String img, List<PictureData> dataList) {
        setImageBitmap(JsParamsUtil.getBitmap(img));
        List<ObjectAnimator> animators = new ArrayList<>();
        // rotateType picks the animator by the exact word "alpha" or by a rotation, translation or
        // scale prefix, so "rotationY" and "scaleX" both match. A type that matches none of these
        // adds nothing.
        for (PictureData data : dataList) {
            String type = data.rotateType;
            if (type.equals("alpha")) {
                animators.add(ObjectAnimatorUtils.setAlpha(this, data));
            } else if (type.startsWith("rotation")) {
                animators.add(ObjectAnimatorUtils.setRotation(this, data));
            } else if (type.startsWith("translation")) {
                animators.add(ObjectAnimatorUtils.setTranslation(this, data));
            } else if (type.startsWith("scale")) {
                animators.add(ObjectAnimatorUtils.setScale(this, data));
            }
        }
        // The animators are handed over as a list rather than started one by one here. An empty
        // list is passed on as it is.
        ObjectAnimatorUtils.animatorSet(animators);
    }
}
