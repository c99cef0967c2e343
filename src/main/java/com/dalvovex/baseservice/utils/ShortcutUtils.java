/*
 * Publishes launcher shortcuts through ShortcutManager on API 25 and above, and does nothing on
 * older versions. One shared instance collects shortcuts from addShortcut calls in a pending list
 * and remembers the application context. build then publishes that list as the whole set of
 * dynamic shortcuts and empties it. updateShortcut and removeShortcut act on the system at once
 * and leave the list alone.
 */
package com.dalvovex.baseservice.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutUtils {

    /**
     * Pending shortcuts queued by addShortcut and cleared by build.
     */
    private List<ShortcutInfo> shortcutInfos = new ArrayList<>();
    private static ShortcutUtils shortcutUtils;
    private Context mContext;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static ShortcutUtils getInstance(){
        if (shortcutUtils == null){
            synchronized (ShortcutUtils.class){
                if (shortcutUtils == null){
                    shortcutUtils = new ShortcutUtils();
                }
            }
        }
        return shortcutUtils;
    }
    private ShortcutUtils(){
    }

    /**
     * Builds an Intent that opens cls, puts the bundle under the "shortcutArgument" extra, and
     * adds the VIEW action and a new-task flag. Nothing is shown until build runs. Returns the
     * shared instance for chaining, e.g. getInstance().addShortcut(...).addShortcut(...).build().
     */
    public ShortcutUtils addShortcut(Context context, Class<?> cls, Bundle bundle, String id, String shortLabel, String longLabel, String imagePath){
        if (shortcutUtils != null && shortcutInfos != null){
            if (Build.VERSION.SDK_INT >= 25){
                // The last context's application is the one build() uses, so no Activity is kept.
                this.mContext = context.getApplicationContext();
                Intent intent = new Intent(context, cls);
                intent.putExtra("shortcutArgument", bundle);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bitmap bitmap = JsParamsUtil.getBitmap(imagePath);
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, id)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setIntent(intent)
                        .build();
                shortcutInfos.add(shortcutInfo);
            }
        }
        return shortcutUtils;
    }

    /**
     * Like the other addShortcut, but it takes a caller-built Intent instead.
     */
    public ShortcutUtils addShortcut(Context context, Intent intent, String id, String shortLabel, String longLabel, String imagePath){
        if (Build.VERSION.SDK_INT >= 25){
            this.mContext = context.getApplicationContext();
            if (shortcutUtils != null && shortcutInfos != null){
                Bitmap bitmap = JsParamsUtil.getBitmap(imagePath);
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, id)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setIntent(intent)
                        .build();
                shortcutInfos.add(shortcutInfo);
            }
        }
        return shortcutUtils;
    }
    /**
     * Cached on first use by updateShortcut or removeShortcut; build looks the service up itself
     * through mContext.
     */
    private ShortcutManager shortcutManager;
    /**
     * Changes an already published shortcut that has the same id, bypassing the pending list.
     */
    public void updateShortcut(Context context, Intent intent, String id, String shortLabel, String longLabel, String imagePath){
        if (Build.VERSION.SDK_INT >= 25){
            // ShortcutManager needs API 25, so it is looked up only here, as removeShortcut does.
            if (shortcutManager == null){
                shortcutManager = context.getApplicationContext().getSystemService(ShortcutManager.class);
            }
            Bitmap bitmap = JsParamsUtil.getBitmap(imagePath);
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(longLabel)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setIntent(intent)
                    .build();
            shortcutManager.updateShortcuts(Arrays.asList(shortcutInfo));
        }
    }

    public void removeShortcut(Context context, String id){
        if (Build.VERSION.SDK_INT >= 25){
            if (shortcutManager == null){
                shortcutManager = context.getApplicationContext().getSystemService(ShortcutManager.class);
            }
            // Removes only a published dynamic shortcut. An entry with this id still in the
            // pending list stays there, and build would publish it.
            shortcutManager.removeDynamicShortcuts(Arrays.asList(id));
        }
    }

    /**
     * With nothing pending, or before any addShortcut on API 25+, this does nothing and the
     * current dynamic shortcuts stay as they are.
     */
    public void build(){
        if (shortcutInfos != null && shortcutInfos.size() > 0 && mContext != null && Build.VERSION.SDK_INT >= 25){
            // setDynamicShortcuts replaces every dynamic shortcut; the list is then cleared so the
            // next build publishes only its own entries.
            mContext.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcutInfos);
            shortcutInfos.clear();
        }
    }
}
