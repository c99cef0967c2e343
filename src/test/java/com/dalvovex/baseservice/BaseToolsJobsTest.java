/*
 * Robolectric tests that drive the base module's device jobs through ScriptHost.call. Each call
 * takes a line of the form "base.method {json}" and the tests check what the call leaves behind:
 * intents queued on the shadow application, the module's answers, the shadow vibrator's state,
 * sensor listeners, the window brightness and toasts. The helpers `install` and `png` build the
 * environment some calls need. `install` registers an activity from another app so that intents
 * can resolve. `png` encodes an image for the image loader. Fields are set per test instance, so
 * each test starts from a fresh host and fresh shadows.
 */
package com.dalvovex.baseservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvovex.baseservice.utils.ToastUtil;
import com.dalvovex.baseservice.utils.ViewUtils;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzkit.UZUtility;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import host.ScriptHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class BaseToolsJobsTest {

    /**
     * A new host per test instance; its activity is where permission requests, window attributes
     * and script runs are recorded.
     */
    private final ScriptHost host = new ScriptHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());
    /**
     * Shadow of the system vibrator, read back for the last one-shot duration, the pattern, the
     * repeat index and whether it is still vibrating.
     */
    private final ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

    /**
     * Returns the answers list as text, for example "[success {\"shareResult\":true}]", so whole
     * answers can be compared as strings.
     */
    private String call(String line) throws Exception {
        return host.call(line, 200).answers.toString();
    }

    /**
     * Takes the next started intent off the shadow application's queue, so each call consumes one
     * intent. It returns null once the queue is empty, which is how tests prove nothing was
     * started.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Installs an activity of another app that answers the given action and category or type. */
    private ComponentName install(String pkg, String cls, String action, String category, String type) throws Exception {
        ComponentName cn = new ComponentName(pkg, cls);
        // The activity must be known to the package manager before a filter can be attached to it.
        // A null category or type leaves the filter matching on the action alone.
        pm.addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        pm.addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /**
     * Encodes a blank side x side RGB image as PNG bytes with AWT. Tests read the decoded bitmap's
     * width back to prove which image was loaded.
     */
    private static byte[] png(int side) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void settingsScreens() throws Exception {
        call("base.locationServices");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        // Each pair maps a setType value to the settings action that openSetting is expected to
        // start.
        String[][] modes = {{"wifi", Settings.ACTION_WIFI_SETTINGS}, {"date", Settings.ACTION_DATE_SETTINGS},
                {"power", Intent.ACTION_POWER_USAGE_SUMMARY}};
        for (String[] mode : modes) {
            call("base.openSetting {\"setType\":\"" + mode[0] + "\"}");
            assertEquals(mode[1], started().getAction());
        }
    }

    @Test
    public void openQQChatOrGroupAndOpenWX() throws Exception {
        // The chat kind is carried in the URI: isGroup false gives chat_type=wpa, true gives
        // chat_type=group, and the number becomes uin.
        call("base.openQQ {\"number\":\"12345\",\"isGroup\":false}");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", started().getDataString());
        call("base.openQQ {\"number\":\"12345\",\"isGroup\":true}");
        Intent group = started();
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=group&uin=12345", group.getDataString());
        call("base.openWX");
        // openWX starts an explicit component rather than resolving an action.
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), started().getComponent());
        // From here Robolectric throws when an intent has no resolving activity, so the second
        // openWX fails and the module falls back to a toast.
        shadowOf(app).checkActivities(true); // WeChat not installed
        call("base.openWX");
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTextOnlyWhenTargetInstalled() throws Exception {
        // With no matching activity installed, share answers false and starts nothing.
        assertEquals("[success {\"shareResult\":false}]", call("base.share {\"shareType\":\"wx\",\"shareExtra\":\"hello\"}"));
        assertNull(started());
        // Registers a text/plain ACTION_SEND receiver in the target package. After this, share
        // answers true and the intent it sends is pinned to that package, with the text as
        // EXTRA_TEXT.
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", Intent.ACTION_SEND, null, "text/plain");
        assertEquals("[success {\"shareResult\":true}]", call("base.share {\"shareType\":\"wx\",\"shareExtra\":\"hello\"}"));
        Intent sent = started();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoDurationFromMetadataOrZero() throws Exception {
        String path = new File(app.getFilesDir(), "v.mp4").getAbsolutePath();
        // The shadow retriever serves this duration for the path without any real file being
        // present.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4321");
        assertEquals("[success {\"duration\":4321}]", call("base.videoDuration {\"videoPath\":\"" + path + "\"}"));
        // An unknown path answers a duration of 0 rather than an error.
        assertEquals("[success {\"duration\":0}]", call("base.videoDuration {\"videoPath\":\"/none.mp4\"}"));
    }

    @Test
    public void openWebAndTelPhoneWithAndWithoutPermission() throws Exception {
        call("base.openWeb {\"url\":\"https://example.org/a\"}");
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/a", web.getDataString());

        // Without CALL_PHONE granted, openTelPhone asks the activity for that permission.
        call("base.openTelPhone {\"phoneNumber\":\"10086\"}");
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(host.activity).getLastRequestedPermission().requestedPermissions);
        // Exactly one intent is started and it is not ACTION_CALL. The next line then proves the
        // queue is empty.
        assertNotEquals(Intent.ACTION_CALL, started().getAction());
        assertNull(started());
        // Once the permission is granted, the same call starts ACTION_CALL with a tel: URI built
        // from phoneNumber.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        call("base.openTelPhone {\"phoneNumber\":\"10086\"}");
        Intent tel = started();
        assertEquals(Intent.ACTION_CALL, tel.getAction());
        assertEquals("tel:10086", tel.getDataString());
    }

    @Test
    public void openPkgLaunchesInstalledAppAndBackToDesktopGoesHome() throws Exception {
        // No launchable activity exists for the package yet, so openPkg starts nothing.
        call("base.openPkg {\"pkgName\":\"org.example.app\"}");
        assertNull(started());
        // A MAIN/LAUNCHER activity makes the package launchable, and openPkg then starts exactly
        // that component.
        ComponentName main = install("org.example.app", "org.example.app.Main", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        call("base.openPkg {\"pkgName\":\"org.example.app\"}");
        assertEquals(main, started().getComponent());
        call("base.backToDesktop");
        Intent home = started();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void setScreenBrightness() throws Exception {
        // The number is read as a percentage: 40 becomes a window brightness of 0.4.
        call("base.setScreenBrightness {\"number\":40}");
        assertEquals(0.4f, host.activity.getWindow().getAttributes().screenBrightness, 0.0001f);
    }

    @Test
    public void externalStoragePermissionAnswersGrantedOrNot() throws Exception {
        // Only WRITE_EXTERNAL_STORAGE is granted, so the answer follows whichever permission name
        // is passed in: true for it, false for CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("[success {\"haspermission\":true}]",
                call("base.externalStoragePermission {\"permission\":\"" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "\"}"));
        assertEquals("[success {\"haspermission\":false}]",
                call("base.externalStoragePermission {\"permission\":\"" + Manifest.permission.CAMERA + "\"}"));
    }

    @Test
    public void vibrateOnceOrRepeatingPatternAndCancel() throws Exception {
        call("base.vibrate {\"milliseconds\":300}");
        assertEquals(300, vibrator.getMilliseconds());
        // The pattern string is split on commas into {100, 200, 300}. isRepeat gives a repeat
        // index other than -1, the Vibrator value for "no repeat".
        call("base.vibrate {\"isLongVibrate\":true,\"pattern\":\"100,200,300\",\"isRepeat\":true}");
        assertArrayEquals(new long[]{100, 200, 300}, vibrator.getPattern());
        assertNotEquals(-1, vibrator.getRepeat());
        assertTrue(vibrator.isVibrating());
        call("base.cancelVibrate");
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void sensorRunsScriptOncePerDurationUntilCancelled() throws Exception {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        // The shadow sensor manager needs a registered accelerometer before base.sensor can attach
        // its listener to it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        call("base.sensor {\"duration\":1000,\"winName\":\"main\",\"frameName\":\"f\",\"initScript\":\"onShake()\"}");
        // A weak reading of (3, 3, 3) is not taken as a shake, so no script runs.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{3, 3, 3}).setTimestamp(1).build());
        assertTrue(host.activity.scripts.isEmpty());
        // Two strong readings arrive inside one 1000 duration window. Only the first runs
        // onShake() in window main, frame f, and vibrates for 500. The second is swallowed.
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0, -16, 0}).setTimestamp(2 + i).build());
        }
        assertEquals("[main/f: onShake()]", host.activity.scripts.toString());
        assertEquals(500, vibrator.getMilliseconds());
        // cancelSensor unregisters the listener, leaving the shadow manager with none.
        call("base.cancelSensor");
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void setImgShowsWidgetPictureLoadsHttpThroughGlideLeavesOthers() throws Exception {
        host.module("base");
        System.setProperty("widget", "target/widget");
        File picture = new File(UZUtility.makeRealPath("widget://p.png"));
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), png(6));
        ImageView widget = new ImageView(host.activity);
        ViewUtils.setImg("widget://p.png", widget);
        assertEquals(6, ((BitmapDrawable) widget.getDrawable()).getBitmap().getWidth());
        ImageView other = new ImageView(host.activity);
        ViewUtils.setImg("ftp://127.0.0.1/p.png", other);
        assertNull(other.getDrawable());

        // Serves one PNG on loopback. The port comes from the img.port property, or 0 for any free
        // port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("img.port", 0)), 0);
        byte[] body = png(8);
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ImageView http = new ImageView(host.activity);
            // Gives the view a fixed 8 x 8 size before the remote load is requested.
            http.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
            ViewUtils.setImg("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png", http);
            // The http load finishes asynchronously, so settle polls until a drawable appears and
            // returns false if the limit passes first.
            assertTrue(ScriptHost.settle(() -> http.getDrawable() != null, 5000));
        } finally {
            // Stopped in finally so the port is released even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void showToastFromAnotherThreadShowsOnMainThread() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showToast(host.activity, "hi"));
        worker.start();
        worker.join();
        // A toast requested from a worker thread is only queued; nothing shows until the main
        // looper runs.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // Called on the main thread with the application context, the toast shows without idling
        // the looper.
        ToastUtil.showToast(app, "app");
        assertEquals("app", ShadowToast.getTextOfLatestToast());
    }
}
