/*
 * Creates a launcher shortcut that opens the given activity. It uses ShortcutManager pinning from
 * API 26 and the launcher install broadcast on older systems, and the same intent and icon serve
 * both.
 */
package com.dalvovex.baseservice.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * Pins a shortcut that opens an activity to the launcher's desktop.
 */
public class DeskMapUtil {

    /**
     * 创建桌面快捷方式
     *
     * @param pkgName   目标应用包名
     * @param title     快捷方式名称
     * @param normalImg 图标路径
     * @param clsname   要打开的 Activity 类名
     * @param id        快捷方式 id
     */
    public static void addShortCut(Context context, String pkgName, String title, String normalImg, String clsname, String id) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(pkgName, clsname);
        // NEW_TASK because the launcher starts the intent outside any task of this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // May be null; the pinned shortcut then gets no icon.
        Bitmap bitmap = JsParamsUtil.getBitmap(normalImg);
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                    .setShortLabel(title)
                    .setIntent(intent);
            if (bitmap != null) {
                builder.setIcon(Icon.createWithBitmap(bitmap));
            }
            // The launcher asks the user to confirm; no callback is registered, so the outcome is
            // not reported.
            context.getSystemService(ShortcutManager.class).requestPinShortcut(builder.build(), null);
        } else {
            Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            install.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            install.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            // Asks older launchers not to add a second shortcut with the same name.
            install.putExtra("duplicate", false);
            context.sendBroadcast(install);
        }
    }
}
