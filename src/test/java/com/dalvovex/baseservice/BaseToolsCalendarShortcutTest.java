/*
 * Tests, through ScriptHost, the module's calendar, shortcut, photo-pick and app-list calls.
 * Calendar events are added with a reminder and removed by userid; launcher shortcuts are pinned,
 * published, updated and deleted; a gallery pick is answered as a file path; and launchable apps
 * are listed. The checks read the system state back through the content resolver, ShortcutManager
 * and package manager, not only the answers. Calendar calls need READ_CALENDAR and WRITE_CALENDAR
 * granted first; without them a call only requests them.
 */
package com.dalvovex.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import host.ScriptHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseToolsCalendarShortcutTest {

    /**
     * duration is one hour in ms and previousMinutes is the reminder's lead time. userid is stored
     * in the event's uid2445 column and is what deleteCalendar matches on later.
     */
    private static final String SET = "base.setCalendar {\"title\":\"Team\",\"description\":\"weekly\",\"duration\":\"3600000\","
            + "\"previousMinutes\":\"30\",\"userid\":\"u1\",\"location\":\"Room 2\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScriptHost host = new ScriptHost();

    private void grantCalendar() {
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
    }

    private int count(Uri uri) {
        // Counts every row at the Uri; try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** A PNG icon under fs://, as scripts name their images. */
    private String icon() throws Exception {
        File file = new File(app.getFilesDir(), "fs/icon.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "fs://icon.png";
    }

    @Test
    public void setCalendarAddsEventWithReminder() throws Exception {
        grantCalendar();
        long before = System.currentTimeMillis();
        // host.call waits up to 2000 ms, and the first answer is a success line with isCalendar
        // true.
        assertEquals("success {\"isCalendar\":true}", host.call(SET, 2000).answers.get(0));

        try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"_id", "title", "description", "eventLocation", "dtstart", "dtend", "uid2445"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Team|weekly|Room 2|u1", c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(6));
            // The event starts no earlier than the call and ends duration ms later; 3600000 ms is
            // one hour.
            assertTrue(c.getLong(4) >= before);
            assertEquals(3600000, c.getLong(5) - c.getLong(4));
            try (Cursor r = app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                    new String[]{"event_id", "minutes"}, null, null, null)) {
                r.moveToFirst();
                // The reminder points at the new event's _id with a 30-minute lead, compared as
                // the text "id/30".
                assertEquals(c.getLong(0) + "/30", r.getLong(0) + "/" + r.getInt(1));
            }
        }
        // a second event goes to the calendar account made for the first
        host.call(SET, 2000);
        // One calendar row and two event rows confirm the reuse.
        assertEquals(1, count(CalendarContract.Calendars.CONTENT_URI));
        assertEquals(2, count(CalendarContract.Events.CONTENT_URI));
    }

    @Test
    public void deleteCalendarDeletesMarkedEventsOnce() throws Exception {
        grantCalendar();
        host.call(SET, 2000);
        host.call(SET.replace("u1", "u2"), 2000);
        // The first delete of u1 finds its event and answers true. The second finds nothing and
        // answers false.
        assertEquals("success {\"deleteCalendar\":true}", host.call("base.deleteCalendar {\"userid\":\"u1\"}", 2000).answers.get(0));
        assertEquals("success {\"deleteCalendar\":false}", host.call("base.deleteCalendar {\"userid\":\"u1\"}", 2000).answers.get(0));
        // u2's event and its reminder stay
        assertEquals(1, count(CalendarContract.Events.CONTENT_URI));
        // The reminder count drops from 2 to 1, so u1's reminder went together with its event.
        assertEquals(1, count(CalendarContract.Reminders.CONTENT_URI));
    }

    @Test
    public void calendarWithoutPermissionOnlyAsks() throws Exception {
        for (String line : new String[]{SET, "base.deleteCalendar {\"userid\":\"u1\"}"}) {
            // Each line gets a fresh host that has never been granted calendar access.
            ScriptHost fresh = new ScriptHost();
            // No answer arrives within 200 ms. The only effect is a request for both calendar
            // permissions, and no calendar row is created.
            assertTrue(fresh.call(line, 200).answers.isEmpty());
            ShadowActivity.PermissionsRequest asked = shadowOf(fresh.activity).getLastRequestedPermission();
            assertEquals("android.permission.READ_CALENDAR,android.permission.WRITE_CALENDAR", String.join(",", asked.requestedPermissions));
            assertEquals(0, count(CalendarContract.Calendars.CONTENT_URI));
        }
    }

    @Test
    public void createQuickPinsShortcut() throws Exception {
        // createQuick pins one shortcut with the given id and with the title as its short label.
        // Its intent uses an explicit component built from pkgName and class.
        host.call("base.createQuick {\"pkgName\":\"com.beldetro.kxt\",\"title\":\"Open\",\"normalImg\":\"" + icon()
                + "\",\"class\":\"com.uzmap.pkg.uzcore.UZAppActivity\",\"id\":\"q1\"}", 100);
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("q1 Open", pinned.get(0).getId() + " " + pinned.get(0).getShortLabel());
        assertEquals(new ComponentName("com.beldetro.kxt", "com.uzmap.pkg.uzcore.UZAppActivity"), pinned.get(0).getIntent().getComponent());
    }

    /** The dynamic shortcuts as "id=label:target", sorted. */
    private String shortcuts() {
        List<String> all = new ArrayList<>();
        for (ShortcutInfo s : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ComponentName cn = s.getIntent().getComponent();
            // A shortcut with a component is shown by class name and one without by its intent
            // action, so settings shortcuts show their action string.
            all.add(s.getId() + "=" + s.getShortLabel() + ":" + (cn != null ? cn.getClassName() : s.getIntent().getAction()));
        }
        // Sorting makes the result independent of the order ShortcutManager returns.
        Collections.sort(all);
        return String.join(" ", all);
    }

    @Test
    public void shortcutsArePublishedUpdatedAndDeleted() throws Exception {
        String img = icon();
        host.call("base.longPressShortcut {\"btns\":[{\"title\":\"Home\",\"normalImg\":\"" + img + "\",\"class\":\"com.uzmap.pkg.uzcore.UZAppActivity\",\"intent\":\"home\"},"
                + "{\"title\":\"Wifi\",\"normalImg\":\"" + img + "\",\"intent\":\"wifi\"}]}", 100);
        // A button with a class opens that activity. One without a class turns its intent name
        // into a settings action, here wifi into WIFI_SETTINGS. The intent name becomes the
        // shortcut id.
        assertEquals("home=Home:com.uzmap.pkg.uzcore.UZAppActivity wifi=Wifi:android.settings.WIFI_SETTINGS", shortcuts());

        // updateShortcut finds the shortcut by its intent name and changes its label, leaving the
        // other shortcut as it was.
        host.call("base.updateShortcut {\"title\":\"WLAN\",\"normalImg\":\"" + img + "\",\"intent\":\"wifi\"}", 100);
        assertEquals("home=Home:com.uzmap.pkg.uzcore.UZAppActivity wifi=WLAN:android.settings.WIFI_SETTINGS", shortcuts());
        host.call("base.updateShortcut {\"title\":\"House\",\"normalImg\":\"" + img + "\",\"class\":\"com.uzmap.pkg.uzcore.UZAppActivity\",\"intent\":\"home\"}", 100);
        assertEquals("home=House:com.uzmap.pkg.uzcore.UZAppActivity wifi=WLAN:android.settings.WIFI_SETTINGS", shortcuts());

        // deleteShortcut removes the shortcut by its intent name.
        host.call("base.deleteShortcut {\"intent\":\"wifi\"}", 100);
        assertEquals("home=House:com.uzmap.pkg.uzcore.UZAppActivity", shortcuts());

        // a later menu replaces the earlier one: nothing of it is published again
        host.call("base.longPressShortcut {\"btns\":[{\"title\":\"Apps\",\"normalImg\":\"" + img + "\",\"intent\":\"application\"}]}", 100);
        // The application intent name maps to APPLICATION_SETTINGS.
        assertEquals("application=Apps:android.settings.APPLICATION_SETTINGS", shortcuts());
    }

    @Test
    public void openPhotoAnswersPathOfPickedImage() throws Exception {
        ContentValues image = new ContentValues();
        image.put(MediaStore.MediaColumns.DISPLAY_NAME, "a.jpg");
        image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The MediaStore row gives the resolver a DATA path for the picked Uri, and the answer has
        // to match it.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        final UZModuleContext ctx = host.call("base.openPhoto {}", 100);
        // The call starts an ACTION_PICK activity, which is answered below with the inserted
        // content Uri.
        ShadowActivity.IntentForResult gallery = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(host.activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ScriptHost.settle(() -> ctx.finished, 1000);
        try (Cursor c = app.getContentResolver().query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            // substring(8) drops the leading "success " (8 characters) to leave the JSON.
            // photo_path must equal the DATA column of the picked row.
            assertEquals(new JSONObject().put("photo_path", c.getString(0)).toString(), ctx.answers.get(0).substring(8));
        }

        // a file: Uri is its own path
        final UZModuleContext file = host.call("base.openPhoto {}", 100);
        // The first pick's intent serves as the request again for the second call.
        shadowOf(host.activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/b.png")));
        ScriptHost.settle(() -> file.finished, 1000);
        assertEquals("success {\"photo_path\":\"\\/sdcard\\/b.png\"}", file.answers.get(0));
    }

    @Test
    public void openAllPkgListsLaunchableApps() throws Exception {
        for (String pkg : new String[]{"com.example.alpha", "com.example.beta"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            // Each of the two launcher activities is labelled with its package minus the
            // 12-character "com.example." prefix, for example alpha.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = pkg.substring(12);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        }
        // Waits up to 5 s for one success line whose JSON holds customInfo and pkgInfo strings.
        UZModuleContext ctx = host.call("base.openAllPkg {}", 5000);
        assertTrue(ctx.finished);
        JSONObject ret = new JSONObject(ctx.answers.get(0).substring(8));
        String custom = ret.getString("customInfo");
        for (String pkg : new String[]{"alpha", "beta"}) {
            String info = "{\"packageName\":\"com.example." + pkg + "\",\"appName\":\"" + pkg + "\",\"cls\":\"com.example." + pkg + ".Main\"}";
            // Each app must appear in customInfo as JSON object text with package, label and
            // launcher class. contains is used so that order and other installed apps don't
            // matter.
            assertTrue(custom, custom.contains(info));
        }
        // pkgInfo only has to mention beta's launcher class.
        assertTrue(ret.getString("pkgInfo").contains("com.example.beta.Main"));
    }
}
