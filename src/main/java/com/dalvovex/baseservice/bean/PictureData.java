package com.dalvovex.baseservice.bean;

/**
 * One animation step of a picture: the animated property, its values, duration, interpolator type
 * and whether it repeats.
 */
public class PictureData {
    public long duration;
    public String rotateType;
    public int pictureNum;
    public int animationType;
    /**
     * Values of the animated property, oneValue through fourValue.
     */
    public float oneValue;
    public float twoValue;
    public float threeValue;
    public float fourValue;
    public boolean repeat;
}
