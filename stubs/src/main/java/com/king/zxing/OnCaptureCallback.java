// Stand-in for ZXingLite 1.x (not served here): decodes camera preview frames with the zxing core; the camera itself is the platform Camera.
package com.king.zxing;

public interface OnCaptureCallback {
    /**
     * A decoded code. Returning true means the callback handled it; with false the capture screen
     * returns the text as its result (extra "SCAN_RESULT") and finishes.
     */
    boolean onResultCallback(String result);
}
