package com.dalvovex.baseservice.bean;

/**
 * One button of a long-press shortcut menu: its icon path, target class, label and intent mode
 * (the mode also serves as the shortcut id).
 */
public class ExpandData {
    private String nomal;
    private String cls;
    private String title;
    private String intent;

    public ExpandData(String nomal, String cls, String title, String intent) {
        this.nomal = nomal;
        this.cls = cls;
        this.title = title;
        this.intent = intent;
    }

    public String getNomal() {
        return nomal;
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
