/*
 * Scans a QR code from the camera and returns its text. The camera is opened on each resume and
 * released on each pause, while preview starts once both the camera and the surface exist,
 * whichever comes last. Frames are requested one at a time: each decode runs on the single
 * background thread and, on failure, re-arms the next frame from the UI thread. A picked album
 * image goes through the same decode, and either success ends with finishWithResult.
 */
package com.dalvovex.baseservice.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.dalvovex.baseservice.R;
import com.dalvovex.baseservice.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码页面：从相机预览帧（NV21）识别二维码，openAlbum 时可从相册图片识别，
 * openFlashLamp 时可开关闪光灯；识别到的文字以 qr_scan_result 返回。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Matched in onActivityResult to tell the album pick from other results.
     */
    private static final int REQUEST_ALBUM = 1;

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private ImageView mFlashBtn;
    /**
     * Current torch state, flipped by the flash button.
     */
    private boolean mFlashOn;
    // 识别放在后台线程，不卡住预览
    private final ExecutorService mDecodeExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ((SurfaceView) findViewById(R.id.scanner_view)).getHolder().addCallback(this);
        // The on-screen back button behaves like the system back: a cancelled result.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        mFlashBtn = findViewById(R.id.btn_flash);
        // The flash button shows only when the caller passed openFlashLamp true.
        mFlashBtn.setVisibility(getIntent().getBooleanExtra("openFlashLamp", false) ? View.VISIBLE : View.GONE);
        mFlashBtn.setOnClickListener(v -> setFlash(!mFlashOn));

        View albumBtn = findViewById(R.id.btn_album);
        albumBtn.setVisibility(getIntent().getBooleanExtra("openAlbum", false) ? View.VISIBLE : View.GONE);
        albumBtn.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On failure a toast is shown and mCamera stays null, so setFlash, preview and frame
            // callbacks are all skipped until the next resume.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtil.showToast(this, "无法打开相机");
            return;
        }
        // Resets the torch to off after each resume so the button icon matches the new camera.
        setFlash(false);
        mCamera.setOneShotPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview instead.
        if (mHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // Callback cleared and preview stopped before release; nulling mCamera lets pending
            // decode results see that the camera is gone.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued decodes and interrupts a running one.
        mDecodeExecutor.shutdownNow();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setFlash(boolean on) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // TORCH keeps the light on continuously rather than flashing at capture.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mFlashOn = on;
        mFlashBtn.setImageResource(on ? R.drawable.base_flash_on : R.drawable.base_flash_off);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so a later onResume waits for surfaceCreated before starting preview.
        mHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Size is read here, on the calling thread, so the background task uses only these values
        // and never the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        mDecodeExecutor.execute(() -> {
            // Uses the full frame as luminance data with no crop and no mirroring.
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            runOnUiThread(() -> {
                if (text != null) {
                    finishWithResult(text);
                } else if (mCamera != null) {
                    // 没识别到，继续取下一帧
                    mCamera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        mDecodeExecutor.execute(() -> {
            String text = null;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // One ARGB int per pixel: a 1000 by 800 image needs 800000 ints.
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String result = text;
            runOnUiThread(() -> {
                if (result != null) {
                    finishWithResult(result);
                } else {
                    // Reached both when the image could not be read and when no code was found in
                    // it.
                    ToastUtil.showToast(this, "图片中未发现二维码");
                }
            });
        });
    }

    private static String decode(LuminanceSource source) {
        try {
            // Any reader failure (not found, checksum or format) is turned into null, which
            // callers treat as no code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void finishWithResult(String text) {
        // Guards against a second success, such as a late decode, setting the result again after
        // finish.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("qr_scan_result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
