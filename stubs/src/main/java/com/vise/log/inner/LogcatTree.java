// Stand-in for ViseLog (not served here): a small logger that writes to the planted trees.
package com.vise.log.inner;

import android.util.Log;

/** Writes to logcat. */
public class LogcatTree extends Tree {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
