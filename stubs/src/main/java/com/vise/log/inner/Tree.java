// Stand-in for ViseLog (not served here): a small logger that writes to the planted trees.
package com.vise.log.inner;

/** A log destination. */
public abstract class Tree {
    public abstract void log(int priority, String tag, String message);
}
