/*
 * Feeds a capture screen a made-up camera frame that shows a QR code, then waits for the screen to
 * act on it. show finds the screen's first SurfaceView and runs the fake holder's created
 * callbacks. It then reaches the open Camera by reflection through the screen's capture-helper
 * field, reads its preview size, builds an NV21 frame of that size and pushes it through the
 * shadow's preview callback. The camera is looked up only after the callbacks have run.
 */
package com.vellevel.simulator.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vellevel.simulator.TestServer;

import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

/** The phone's camera held over a QR code: the capture screen's preview shows the code until it reads it. */
final class QrCamera {

    /**
     * Only static helpers; no instances.
     */
    private QrCamera() {
    }

    /** Shows the QR code of the text to the capture screen's camera and waits until the screen has read it. */
    static void show(Activity capture, String text) {
        SurfaceView surface = find(capture.getWindow().getDecorView());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Tells every registered callback that the surface exists, as a real holder would once the
        // surface is up.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = camera(capture);
        // The frame is sized from the camera's own preview size, so its byte count matches what
        // that size implies.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = frame(text, size.width, size.height);
        shadowOf(camera).invokePreviewCallback(frame);
        // Blocks until the screen reports that it is finishing.
        TestServer.await(capture::isFinishing);
    }

    /** An NV21 preview frame with the code in its middle, dark modules on a white ground. */
    private static byte[] frame(String text, int width, int height) {
        // The code fills half the shorter side and is centred in the frame.
        int side = Math.min(width, height) / 2;
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        // For a 640x480 preview, side is 240, left is 200 and top is 120, and the array holds
        // 640*480*3/2 = 460800 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A pixel is dark only inside the square and where the matrix bit is set;
                // everything else stays white at luma 255.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                yuv[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // After the full-size luma plane comes the half-resolution interleaved chroma; 128
        // throughout leaves it colourless.
        for (int i = width * height; i < yuv.length; i++) {
            yuv[i] = (byte) 128;
        }
        return yuv;
    }

    /**
     * Searches depth-first in child order and returns the first SurfaceView it meets, or null when
     * the subtree has none.
     */
    private static SurfaceView find(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera that the screen's capture helper opened. */
    private static Camera camera(Activity capture) {
        try {
            // Walks from the runtime class up through its superclasses, so a helper field declared
            // on a base class is found too; the first field whose type name matches wins.
            for (Class<?> c = capture.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType().getName().equals("com.king.zxing.CaptureHelper")) {
                        f.setAccessible(true);
                        Object helper = f.get(capture);
                        // The camera field is looked up on the helper's exact class only.
                        Field camera = helper.getClass().getDeclaredField("camera");
                        camera.setAccessible(true);
                        return (Camera) camera.get(helper);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Reaching this point means no class in the chain declares a field of that type.
        throw new AssertionError("no capture helper on " + capture);
    }
}
