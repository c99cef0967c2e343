/*
 * Wraps a call's JSON arguments for typed reads and logs each success or error answer as text;
 * finished turns true when an answer ends the call.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the script engine's call context: the JSON arguments of one script call, and the
 * answers the module sends back ("success {...}" or "error {...}").
 */
public class UZModuleContext {

    private final JSONObject params;
    public final List<String> answers = new CopyOnWriteArrayList<>();
    public volatile boolean finished;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public long optLong(String name) {
        return params.optLong(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    public boolean isNull(String name) {
        return params.isNull(name);
    }

    public void success(JSONObject ret, boolean end) {
        answers.add("success " + ret);
        finished |= end;
    }

    public void error(JSONObject ret, JSONObject err, boolean end) {
        answers.add("error " + err);
        finished |= end;
    }
}
