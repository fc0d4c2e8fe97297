// Stand-in for ZXingLite 1.x (not served here): decodes camera preview frames with the zxing core; the camera itself is the platform Camera.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Drives a capture screen: opens the camera on the SurfaceView while the screen is resumed, decodes
 * preview frames with zxing on a worker thread and hands each decoded text to the OnCaptureCallback.
 * Unless the callback takes it, the text is returned as the activity's result ("SCAN_RESULT").
 */
@SuppressWarnings("deprecation")
public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String KEY_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnCaptureCallback onCaptureCallback;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private boolean hasSurface;
    private boolean resumed;
    private boolean decoding;
    private boolean vibrate;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;
    private boolean continuousScan;
    private float lastPinchDistance;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    public void setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Decodes the whole preview instead of only the viewfinder's frame. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    /** Also tries each frame turned by 90 degrees, for bar codes held upright. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** Keeps scanning after a result instead of stopping at the first one. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public void onCreate() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    public void onPause() {
        resumed = false;
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    public void onDestroy() {
        surfaceView.getHolder().removeCallback(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Two-finger pinch zooms the camera. */
    public boolean onTouchEvent(MotionEvent event) {
        if (camera == null || event.getPointerCount() < 2) {
            lastPinchDistance = 0;
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastPinchDistance > 0) {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                int step = distance > lastPinchDistance ? 1 : -1;
                params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + step)));
                camera.setParameters(params);
            }
        }
        lastPinchDistance = distance;
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // The preview is always turned 90 degrees here, whatever the screen's rotation, and no
            // focus mode is set; ZXingLite works out the rotation from the display and keeps the
            // camera focusing.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            decoding = true;
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        decoding = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        Handler handler = decodeHandler;
        if (handler == null || !decoding) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            onResult(text);
                        }
                        if (decoding && camera != null) {
                            camera.setOneShotPreviewCallback(CaptureHelper.this);
                        }
                    }
                });
            }
        });
    }

    /** Decodes one NV21 preview frame; null when it holds no readable code. */
    String decode(byte[] data, int width, int height) {
        String text = decodeLuminance(data, width, height);
        if (text == null && supportVerticalCode) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            text = decodeLuminance(rotated, height, width);
        }
        return text;
    }

    private String decodeLuminance(byte[] yuv, int width, int height) {
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (!fullScreenScan) {
            int side = (int) (Math.min(width, height) * ViewfinderView.FRAME_RATIO);
            left = (width - side) / 2;
            top = (height - side) / 2;
            cropWidth = side;
            cropHeight = side;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, left, top, cropWidth, cropHeight, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onResult(String text) {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (continuousScan) {
            if (onCaptureCallback != null) {
                onCaptureCallback.onResultCallback(text);
            }
            return;
        }
        decoding = false;
        if (onCaptureCallback == null || !onCaptureCallback.onResultCallback(text)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
