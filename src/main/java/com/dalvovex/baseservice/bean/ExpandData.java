package com.dalvovex.baseservice.bean;

/**
 * One button of a long-press shortcut menu: its icon path, target class, label and intent mode
 * (the mode also serves as the shortcut id).
 */
public class ExpandData {
    private String normalImg;
    private String cls;
    private String title;
    private String intent;

    /**
     * Argument order is icon path, class, label, mode; swapping two strings still compiles.
     */
    public ExpandData(String normalImg, String cls, String title, String intent) {
        this.normalImg = normalImg;
        this.cls = cls;
        this.title = title;
        this.intent = intent;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getCls() {
        return cls;
    }

    public String getTitle() {
        return title;
    }

    public String getIntent() {
        return intent;
    }
}
