/*
 * Builds ObjectAnimators for a View from PictureData settings and starts several of them at once.
 * Each builder uses rotateType as the animated property name and duration as the length of one
 * pass. It takes a fixed number of the oneValue to fourValue keyframes. Only when repeat is true
 * does the animator loop forever and take an interpolator from animationType. animatorSet then
 * plays a list of these animators in parallel.
 */
package com.dalvovex.baseservice.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dalvovex.baseservice.bean.PictureData;

import java.util.List;

public class ObjectAnimatorUtils {
    /**
     * Animates through three keyframes, oneValue to twoValue to threeValue. rotateType must name a
     * float property the view can set, such as "alpha".
     */
    public static ObjectAnimator setAlpha(View view, PictureData pictureData){
        ObjectAnimator objectAnimator;
            objectAnimator = ObjectAnimator.ofFloat(view, pictureData.rotateType, pictureData.oneValue, pictureData.twoValue, pictureData.threeValue);
            objectAnimator.setDuration(pictureData.duration);
        // A non-repeating animator keeps ObjectAnimator's default interpolator, and so does a
        // repeating one whose animationType is outside 0 to 3. Otherwise 0 eases in and out, 1
        // slows down, 2 speeds up and 3 runs at constant speed.
        if (pictureData.repeat){
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (pictureData.animationType == 0){
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }else if (pictureData.animationType == 1){
                objectAnimator.setInterpolator(new DecelerateInterpolator());
            }else if (pictureData.animationType == 2){
                objectAnimator.setInterpolator(new AccelerateInterpolator());
            }else if (pictureData.animationType == 3){
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        }
        return objectAnimator;
    }

    /**
     * Only two keyframes are used, so threeValue and fourValue are ignored. E.g. "rotation" from 0
     * to 360 turns the view one full circle per duration.
     */
    public static ObjectAnimator setRotation(View view, PictureData pictureData){
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(view, pictureData.rotateType, pictureData.oneValue, pictureData.twoValue);
        objectAnimator.setDuration(pictureData.duration);
        if (pictureData.repeat){
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (pictureData.animationType == 0){
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }else if (pictureData.animationType == 1){
                objectAnimator.setInterpolator(new DecelerateInterpolator());
            }else if (pictureData.animationType == 2){
                objectAnimator.setInterpolator(new AccelerateInterpolator());
            }else if (pictureData.animationType == 3){
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        }
        return objectAnimator;
    }

    /**
     * All four keyframes are used, so one duration covers three legs, e.g. 0 to 100 to 0 to -100.
     */
    public static ObjectAnimator setTranslation(View view, PictureData pictureData){
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(view, pictureData.rotateType, pictureData.oneValue, pictureData.twoValue, pictureData.threeValue, pictureData.fourValue);
        objectAnimator.setDuration(pictureData.duration);
        if (pictureData.repeat){
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (pictureData.animationType == 0){
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }else if (pictureData.animationType == 1){
                objectAnimator.setInterpolator(new DecelerateInterpolator());
            }else if (pictureData.animationType == 2){
                objectAnimator.setInterpolator(new AccelerateInterpolator());
            }else if (pictureData.animationType == 3){
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        }
        return objectAnimator;
    }

    /**
     * Three keyframes as in setAlpha. E.g. "scaleX" with 1, 1.5, 1 grows the view and returns it
     * within one duration.
     */
    public static ObjectAnimator setScale(View view, PictureData pictureData){
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(view, pictureData.rotateType, pictureData.oneValue, pictureData.twoValue, pictureData.threeValue);
        objectAnimator.setDuration(pictureData.duration);
        if (pictureData.repeat){
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (pictureData.animationType == 0){
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }else if (pictureData.animationType == 1){
                objectAnimator.setInterpolator(new DecelerateInterpolator());
            }else if (pictureData.animationType == 2){
                objectAnimator.setInterpolator(new AccelerateInterpolator());
            }else if (pictureData.animationType == 3){
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        }
        return objectAnimator;
    }

    /**
     * Each playTogether call adds one animator to the same set, so all of them begin together when
     * start runs. An empty list starts an empty set.
     */
    public static void animatorSet(List<ObjectAnimator> objectAnimatorList){
        AnimatorSet animatorSet = new AnimatorSet();
        for (int i = 0; i < objectAnimatorList.size(); i++){
            animatorSet.playTogether(objectAnimatorList.get(i));
        }
        animatorSet.start();
    }
}
