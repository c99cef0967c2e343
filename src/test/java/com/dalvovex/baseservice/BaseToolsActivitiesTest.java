/*
 * Drives script calls through ScriptHost into the activities the module starts for a result: the
 * file chooser and CaptureActivity. Each test calls host.call, which returns the call's context.
 * start then takes the started intent and builds that activity, and answer waits for it to finish,
 * replays its result to the host activity and returns the recorded answers. answer must run after
 * start, because it relies on started and ctx being set.
 */
package com.dalvovex.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvovex.baseservice.activity.FileChooseActivity;
import com.dalvovex.baseservice.scan.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import host.ScriptHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseToolsActivitiesTest {

    private final ScriptHost host = new ScriptHost();
    private Intent started;
    private UZModuleContext ctx;

    /** Runs the activity the call started for a result, as the system would. */
    private <T extends Activity> T start(Class<T> cls) {
        // This takes the next started-for-result intent from the host activity, so it has to
        // follow a host.call that started one. The component check fails if a different activity
        // was started.
        started = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Hands the finished activity's result back to the module; returns the call's answers. */
    private String answer(Activity done) throws Exception {
        // Waits up to 3 s for the activity to finish, then replays its result code and intent to
        // the host activity under the original request, as the system would.
        assertTrue(ScriptHost.settle(done::isFinishing, 3000));
        shadowOf(host.activity).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // The return value of settle is ignored, so the answers are read even if ctx has not
        // finished within 1 s, and any mismatch shows up in the caller's assertion.
        ScriptHost.settle(() -> ctx.finished, 1000);
        return ctx.answers.toString();
    }

    private CaptureActivity scan() throws Exception {
        // Camera and storage are granted first, so the call opens the capture screen straight away
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ctx = host.call("base.scan {\"openFlashLamp\":true,\"openAlbum\":true}", 0);
        return start(CaptureActivity.class);
    }

    private static BitMatrix qr(int size) throws Exception {
        // Encodes a fixed text as a square QR code of the given pixel size; true in the matrix
        // marks a dark module.
        return new QRCodeWriter().encode("hello-42", BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void openFile_opensSubfolder_backGoesUp_pickAnswersPathAndName() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sub = new File(root, "docs");
        sub.mkdirs();
        new File(root, "a.txt").createNewFile();
        File picked = new File(sub, "b.txt");
        picked.createNewFile();
        new File(sub, "c.txt").createNewFile();
        ctx = host.call("base.openFile", 0);
        FileChooseActivity chooser = start(FileChooseActivity.class);
        ListView list = chooser.getListView();
        TextView title = chooser.findViewById(R.id.base_title);

        // Opening a folder shows its absolute path in the title.
        list.performItemClick(null, 0, 0); // folders first: docs/
        assertEquals(sub.getAbsolutePath(), title.getText().toString());
        // Back inside a subfolder goes up one level instead of finishing the chooser.
        chooser.onBackPressed();
        assertEquals(root.getAbsolutePath(), title.getText().toString());
        assertFalse(chooser.isFinishing());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0); // b.txt
        // The answer is a success line with JSON whose slashes are escaped as \/, hence the
        // replace on the expected path.
        assertEquals("[success {\"path\":\"" + picked.getAbsolutePath().replace("/", "\\/") + "\",\"name\":\"b.txt\"}]",
                answer(chooser));
    }

    @Test
    public void scan_previewFrameWithQrCode_answersScanResult() throws Exception {
        CaptureActivity capture = scan();
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = qr(size.height);
        // An NV21 frame is a full-size luma plane followed by a half-size interleaved chroma
        // plane, width*height*3/2 bytes in all. Filling with 128 gives neutral chroma.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The code is as tall as the frame and sits at its left edge, with 0 for dark
                // modules and 255 for everything else. For a 640x480 preview, the code is 480x480
                // and columns 480 and up are white.
                nv21[y * size.width + x] = x < size.height && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Feeding the frame through the shadowed camera's preview callback runs the decoder as a
        // live frame would.
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals("[success {\"scanResult\":\"hello-42\"}]", answer(capture));
    }

    @Test
    public void scan_albumPicture_answersCode_pictureWithoutCodeShowsToast() throws Exception {
        CaptureActivity capture = scan();
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        File coded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        BitMatrix code = qr(300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(image, "png", coded);
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", blank);

        // The blank picture goes first: the toast checked after the loop comes from it. The coded
        // picture must finish the capture, which answer waits for.
        for (File picture : new File[] {blank, coded}) {
            capture.findViewById(R.id.btn_album).performClick();
            Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Each pick is answered with the picture's file Uri.
            shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            ScriptHost.settle(() -> ShadowToast.getLatestToast() != null || capture.isFinishing(), 3000);
        }
        // The toast carries the message shown when a picture holds no code.
        assertEquals("图片中未发现二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("[success {\"scanResult\":\"hello-42\"}]", answer(capture));
    }

    @Test
    public void scan_flashButtonTogglesTorch() throws Exception {
        CaptureActivity capture = scan();
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        ImageView flash = capture.findViewById(R.id.btn_flash);
        flash.performClick();
        // Each click switches the camera's flash mode between torch and off and changes the button
        // drawable to match.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.base_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.base_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scan_withoutCameraPermission_asksAndStartsNothing() throws Exception {
        // No permissions are granted here, unlike in scan(), so the call only asks.
        host.call("base.scan {}", 0);
        assertEquals(11003, shadowOf(host.activity).getNextStartedActivityForResult().requestCode); // the permission dialog
        // There is no second entry, so CaptureActivity is not started before permission is given.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        // The request asks for the camera permission alone.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(host.activity).getLastRequestedPermission().requestedPermissions));
    }
}
