/*
 * Reads typed values from a module call's JSON arguments and offers small bitmap and vibration
 * helpers. btns and pictureType turn JSON arrays into ExpandData and PictureData lists. When the
 * array is absent or empty they return null rather than an empty list. The vibration helpers look
 * up the Vibrator service from the given Activity on every call and keep no state.
 */
package com.dalvovex.baseservice.utils;

import android.app.Activity;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;

import com.dalvovex.baseservice.bean.ExpandData;
import com.dalvovex.baseservice.bean.PictureData;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsParamsUtil {
    private static JsParamsUtil instance;

    /**
     * The shared instance is created on the first call and reused afterwards; it has no fields of
     * its own.
     */
    public static JsParamsUtil getInstance(){
        if (instance == null){
            instance = new JsParamsUtil();
        }
        return instance;
    }
    /**
     * Returns null both when the argument is missing and when it is JSON null, because isNull is
     * checked before optJSONObject.
     */
    public JSONObject paramJSONObject(UZModuleContext moduleContext, String param) {
        JSONObject objParam = null;
        if (!moduleContext.isNull(param)) {
            objParam = moduleContext.optJSONObject(param);
        }
        return objParam;
    }

    /**
     * Each element must be a JSON object. Keys missing from an element are read through optString
     * instead of throwing.
     */
    public ArrayList<ExpandData> btns(UZModuleContext moduleContext) {
        final JSONArray btns = moduleContext.optJSONArray("btns");
        ArrayList<ExpandData> expandDataArrayList;
        if (btns != null && btns.length() > 0){
            expandDataArrayList = new ArrayList<>();
            for (int i = 0; i < btns.length(); i++) {
                String title = btns.optJSONObject(i).optString("title");
                String normalImg = btns.optJSONObject(i).optString("normalImg");
                String aClass = btns.optJSONObject(i).optString("class");
                String intent = btns.optJSONObject(i).optString("intent");
                expandDataArrayList.add(new ExpandData(normalImg, aClass, title, intent));
            }
        }else {
            expandDataArrayList = null;
        }
        return expandDataArrayList;
    }

    /**
     * Each "type" element becomes one PictureData. When absent, duration, pictureNum and
     * animationType fall back to 0 and repeat falls back to false.
     */
    public ArrayList<PictureData> pictureType(UZModuleContext moduleContext) {
        final JSONArray type = moduleContext.optJSONArray("type");
        ArrayList<PictureData> pictureDataArrayList;
        if (type != null && type.length() > 0){
            pictureDataArrayList = new ArrayList<>();
            for (int i = 0; i < type.length(); i++){
                PictureData data = new PictureData();
                data.duration = type.optJSONObject(i).optLong("duration");
                data.rotateType = type.optJSONObject(i).optString("rotateType");
                data.pictureNum = type.optJSONObject(i).optInt("pictureNum");
                data.animationType = type.optJSONObject(i).optInt("animationType");
                // The four float values arrive as strings, e.g. "oneValue":"0.5" gives 0.5f. A
                // value that is not a numeric string makes Float.parseFloat throw
                // NumberFormatException, so every element needs all four.
                data.oneValue = Float.parseFloat(type.optJSONObject(i).optString("oneValue"));
                data.twoValue = Float.parseFloat(type.optJSONObject(i).optString("twoValue"));
                data.threeValue = Float.parseFloat(type.optJSONObject(i).optString("threeValue"));
                data.fourValue = Float.parseFloat(type.optJSONObject(i).optString("fourValue"));
                data.repeat = type.optJSONObject(i).optBoolean("repeat");
                pictureDataArrayList.add(data);
            }
        }else {
            pictureDataArrayList = null;
        }
        return pictureDataArrayList;
    }

    /**
     * UZUtility.guessInputStream resolves the path to a stream. The result is null when opening
     * throws IOException or when BitmapFactory cannot decode the data. The stream is closed in
     * finally either way.
     */
    public static Bitmap getBitmap(String path) {
        InputStream is = null;
        Bitmap b = null;
        try {
            is = UZUtility.guessInputStream(path);
            b = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * Parses each string as a base-10 long and keeps the order, e.g. {"0","300","200"} becomes {0,
     * 300, 200}. A non-numeric entry throws NumberFormatException.
     */
    public static long[] StringToLong(String[] vibrateRateArr) {
        long[] rate = new long[vibrateRateArr.length];
        for (int i = 0; i < vibrateRateArr.length; i++){
            rate[i] = Long.parseLong(vibrateRateArr[i]);
        }
        return rate;
    }
    /**
     * 单次震动
     *
     * @param activity 当前 Activity
     * @param millis   震动时间
     */
    public static void vibrate(final Activity activity, long millis) {

        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(millis);
    }
    /**
     * 停止震动
     *
     * @param activity 当前 Activity
     */
    public static void cancelVibrate (final Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.cancel();
    }
    /**
     * 重复震动
     *
     * @param activity 当前 Activity
     * @param pattern 重复规则
     *                {@code new longPattern} 第一个参数表示：等待的时间(毫秒)；第二个参数表示：震动时间(毫秒)；以此类推。这些规则累计形成了一个重复震动
     * @param isRepeat {@code true}: 重复<br>{@code false}: 不重复
     */
    public static void vibrate(final Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // A repeat index of 1 loops from pattern[1], so the first wait runs only once; -1 plays
        // the pattern once. E.g. {100, 500, 200} waits 100 ms, then alternates 500 ms on and 200
        // ms off until cancelVibrate.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
