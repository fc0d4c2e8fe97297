// Stand-in for ViseLog (not served here): a small logger that writes to the planted trees.
package com.vise.log.config;

/** Whether ViseLog writes at all, and the tag it writes under. */
public class LogConfig {
    private boolean allowLog = true;
    private String tagPrefix = "ViseLog";

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }
}
