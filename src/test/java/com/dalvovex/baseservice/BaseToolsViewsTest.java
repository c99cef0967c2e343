package com.dalvovex.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvovex.baseservice.utils.Status;
import com.dalvovex.baseservice.view.MyImageView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import host.ScriptHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BaseToolsViewsTest {

    private final ScriptHost host = new ScriptHost();
    /**
     * The activity's content group. Picture, scratch card and turntable views are added to it as
     * its children.
     */
    private final ViewGroup window = host.activity.window;

    /** Animation frames come one per step of the clock, so a test sees an animation half-way. */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeWindow() throws Exception {
        // The floating window is held by the window manager and its flag is static, so both would
        // leak into the next test without this close.
        host.call("base.closeFloatWindow {}", 0);
    }

    /** A size x size PNG of one colour in the widget folder; returns its widget:// path. */
    private String png(String name, int size, int color) throws Exception {
        System.setProperty("widget", "target/widget");
        File file = new File(UZUtility.makeRealPath("widget://" + name));
        file.getParentFile().mkdirs();
        // A single-colour ARGB_8888 bitmap. Its width later tells which picture is on screen. The
        // quality of 100 has no effect for lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "widget://" + name;
    }

    /**
     * Scans the views held by the shadow window manager for the one containing base_float_ll. It
     * returns null when the floating window is not shown, which lets settle wait for the window to
     * appear or disappear.
     */
    private static View floatView() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.base_float_ll) != null) {
                return view;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event is sent straight to the view,
        // with coordinates relative to it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private View showFloat(String extra) throws Exception {
        // Overlay permission is granted so that initFloatWindow shows the window instead of asking
        // for permission.
        ShadowSettings.setCanDrawOverlays(true);
        // `extra` is spliced in before the closing brace, so it must be empty or start with a
        // comma.
        host.call("base.initFloatWindow {\"showClose\":true,\"floatStr\":\"Hi\",\"floatImg\":\"" + png("f.png", 8, Color.RED)
                + "\",\"imgWidth\":30,\"imgHeight\":30,\"closeWidth\":15,\"closeHeight\":15,"
                + "\"winName\":\"w\",\"frameName\":\"f\",\"initScript\":\"go()\"" + extra + "}", 0);
        // The window is added asynchronously, hence the wait before the flag is checked.
        assertTrue(ScriptHost.settle(() -> floatView() != null, 2000));
        assertTrue(Status.mIsShowFloatWindow);
        return floatView();
    }

    @Test
    public void initFloatWindowShowsPlaysRunsScriptOnTapMovesOnDragAndCloses() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        // The videoPath /clip.mp4 resolves against external storage, as the later path assertion
        // shows, so the file is created there first.
        View view = showFloat(",\"videoPath\":\"/clip.mp4\"");
        assertEquals("Hi", ((TextView) view.findViewById(R.id.base_float_name)).getText().toString());
        ImageView img = view.findViewById(R.id.base_float_img);
        assertEquals(8, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        VideoView video = view.findViewById(R.id.base_float_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(clip.getAbsolutePath(), shadowOf(video).getVideoPath());
        // A video path makes the video view visible and starts playback.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        View ll = view.findViewById(R.id.base_float_ll);
        // A down and an up at the same point count as a tap, and the tap runs go() in window w,
        // frame f.
        touch(ll, MotionEvent.ACTION_DOWN, 5, 5);
        touch(ll, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("[w/f: go()]", host.activity.scripts.toString());
        // a drag moves the window and is no tap
        touch(ll, MotionEvent.ACTION_DOWN, 5, 5);
        // The finger moves by (100, 40) from the down point: 105 - 5 = 100 and 45 - 5 = 40. The
        // window's x and y follow that offset from 0, 0. The script count staying at 1 shows the
        // drag was not taken as a tap.
        touch(ll, MotionEvent.ACTION_MOVE, 105, 45);
        touch(ll, MotionEvent.ACTION_UP, 105, 45);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(100, params.x);
        assertEquals(40, params.y);
        assertEquals(1, host.activity.scripts.size());

        // The close button removes the window asynchronously, hence the settle before the flag is
        // checked.
        view.findViewById(R.id.base_float_close).performClick();
        assertTrue(ScriptHost.settle(() -> floatView() == null, 2000));
        assertFalse(Status.mIsShowFloatWindow);
    }

    @Test
    public void closeFloatWindowTakesItAway() throws Exception {
        View view = showFloat("");
        // Without a videoPath the video view is GONE.
        assertEquals(View.GONE, view.findViewById(R.id.base_float_video).getVisibility());
        // closeFloatWindow removes the window synchronously, so no settle is needed before the
        // check.
        host.call("base.closeFloatWindow {}", 0);
        assertNull(floatView());
        assertFalse(Status.mIsShowFloatWindow);
    }

    @Test
    public void initFloatWindowWithoutOverlayPermissionAsksForIt() throws Exception {
        // Without overlay permission, initFloatWindow opens the overlay permission screen for a
        // result and shows nothing.
        ShadowSettings.setCanDrawOverlays(false);
        host.call("base.initFloatWindow {\"floatStr\":\"Hi\"}", 0);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(host.activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(floatView());
        assertFalse(Status.mIsShowFloatWindow);
    }

    /**
     * Each rotatePicture call replaces the previous picture, so the window always holds exactly
     * one child. The positive image is 4 wide and the negative 6, which tells them apart. The
     * types text is the failure message when the predicate does not hold before settle gives up.
     */
    private void picture(String types, Predicate<MyImageView> animated) throws Exception {
        host.call("base.rotatePicture {\"w\":50,\"h\":50,\"positiveImg\":\"" + png("p.png", 4, Color.RED)
                + "\",\"negativeImg\":\"" + png("n.png", 6, Color.BLUE) + "\",\"type\":[" + types + "]}", 0);
        assertEquals(1, window.getChildCount());
        MyImageView view = (MyImageView) window.getChildAt(0);
        assertTrue(types, ScriptHost.settle(() -> animated.test(view), 2000));
    }

    private static String type(String rotateType, int one, int two, int three, int four, int pictureNum) {
        // Builds one animation step with a duration of 1000, four values and the number of
        // pictures.
        return "{\"rotateType\":\"" + rotateType + "\",\"duration\":1000,\"pictureNum\":" + pictureNum + ",\"oneValue\":" + one
                + ",\"twoValue\":" + two + ",\"threeValue\":" + three + ",\"fourValue\":" + four + "}";
    }

    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void rotatePictureRunsEachKindAndRemovePictureTakesItOut() throws Exception {
        // Alpha runs from 1 to 0. Half-way it is below 0.5 and the single positive picture is
        // shown.
        picture(type("alpha", 1, 0, 1, 0, 1), v -> v.getAlpha() < 0.5f && shownWidth(v) == 4);
        picture(type("rotation", 0, 360, 0, 0, 1), v -> v.getRotation() > 90);
        // A rotationY from 0 to 180 with two pictures shows the positive image (width 4) between
        // 45 and 90 degrees. The next line shows the negative image (width 6) past 90 degrees, so
        // the picture swaps at the half turn.
        picture(type("rotationY", 0, 180, 0, 0, 2), v -> v.getRotationY() > 45 && v.getRotationY() < 90 && shownWidth(v) == 4);
        picture(type("rotationY", 0, 180, 0, 0, 2), v -> v.getRotationY() > 90 && shownWidth(v) == 6);
        picture(type("translationX", 0, 100, 0, 0, 1), v -> v.getTranslationX() > 50);
        picture(type("scaleX", 1, 3, 1, 0, 1), v -> v.getScaleX() > 2);
        // Two types in one array run together on the same view.
        picture(type("alpha", 1, 0, 1, 0, 1) + "," + type("translationY", 0, 100, 0, 0, 1),
                v -> v.getAlpha() < 0.5f && v.getTranslationY() > 50);
        host.call("base.removePicture {}", 0);
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void scratchAnswersDurationOnceMostlyWipedThenHidesAndMoveScratchRemovesIt() throws Exception {
        // A 200 x 200 card with a grey front and a yellow prize image.
        UZModuleContext ctx = host.call("base.scratch {\"w\":200,\"h\":200,\"duration\":300,\"positiveImg\":\""
                + png("front.png", 8, Color.GRAY) + "\",\"negativeImg\":\"" + png("prize.png", 8, Color.YELLOW) + "\"}", 100);
        View card = window.getChildAt(0);
        assertEquals(200, card.getWidth());
        touch(card, MotionEvent.ACTION_DOWN, 0, 10);
        // Ten full-width strokes at y = 10, 30, ..., 190 wipe the card row by row. After four
        // rows, at y = 70, no answer has been sent yet.
        for (int y = 10; y < 200; y += 20) {
            touch(card, MotionEvent.ACTION_MOVE, 0, y);
            touch(card, MotionEvent.ACTION_MOVE, 200, y);
            if (y == 70) {
                assertTrue(ctx.answers.isEmpty());
            }
        }
        touch(card, MotionEvent.ACTION_UP, 200, 190);
        // By the time the finger lifts, one success answer carries the configured duration of 300.
        // The card stays visible at first and becomes GONE later.
        assertEquals("[success {\"duration\":300}]", ctx.answers.toString());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(ScriptHost.settle(() -> card.getVisibility() == View.GONE, 2000));
        // moveScratch takes the card out of the window.
        host.call("base.moveScratch {}", 0);
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void turntableStopsOnTheGivenSectorAfterTheTitleDialogAndMoveRemovesIt() throws Exception {
        String icon = png("icon.png", 4, Color.GREEN);
        // Six sectors, each with a colour and a description, but only two icons: fewer icons than
        // sectors is accepted.
        host.call("base.createTurntableLottery {\"imgRes\":\"" + png("go.png", 10, Color.RED) + "\",\"typeNum\":6,\"minTimes\":2,"
                + "\"textSize\":14,\"textColor\":\"#000000\",\"colors\":\"#ff0000,#00ff00,#0000ff,#ffff00,#00ffff,#ff00ff\","
                + "\"des\":\"a,b,c,d,e,f\",\"icons\":\"" + icon + "," + icon + "\"}", 0);
        ViewGroup wheel = (ViewGroup) window.getChildAt(0);
        UZModuleContext ctx = host.call("base.startTurntableLottery {\"position\":2}", 0);
        assertTrue(ScriptHost.settle(() -> !ctx.answers.isEmpty(), 5000));
        // The requested position is zero-based and the answer is one-based. Position 2 answers
        // position 3 with description "c", the third entry, and leaves the wheel at 240 degrees
        // modulo 360.
        assertEquals("[success {\"position\":3,\"des\":\"c\"}]", ctx.answers.toString());
        assertEquals(240f, wheel.getChildAt(0).getRotation() % 360, 0.01f);

        // With a title, a confirmation dialog comes first, and nothing is answered within the 500
        // wait until its positive button is clicked.
        UZModuleContext asked = host.call("base.startTurntableLottery {\"title\":\"Go?\",\"position\":0}", 500);
        assertTrue(asked.answers.isEmpty());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ScriptHost.settle(() -> !asked.answers.isEmpty(), 5000));
        // Position 0 answers position 1 with description "a" and brings the wheel back to 0
        // degrees modulo 360.
        assertEquals("[success {\"position\":1,\"des\":\"a\"}]", asked.answers.toString());
        assertEquals(0f, wheel.getChildAt(0).getRotation() % 360, 0.01f);

        // moveTurntableLottery removes the wheel from the window.
        host.call("base.moveTurntableLottery {}", 0);
        assertEquals(0, window.getChildCount());
        // more colours than sectors
        host.call("base.createTurntableLottery {\"typeNum\":2,\"textColor\":\"#000000\",\"colors\":\"#ff0000,#00ff00,#0000ff\",\"des\":\"a,b\",\"icons\":\"" + icon + "\"}", 0);
        assertEquals(1, window.getChildCount());
    }
}
