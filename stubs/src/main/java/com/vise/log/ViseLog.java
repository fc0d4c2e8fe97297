// Stand-in for ViseLog (not served here): a small logger that writes to the planted trees.
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Static logger: each message goes to every planted tree while the config allows logging. */
public class ViseLog {
    private static final LogConfig logConfig = new LogConfig();
    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void d(Object message) {
        log(Log.DEBUG, message);
    }

    public static void i(Object message) {
        log(Log.INFO, message);
    }

    private static void log(int priority, Object message) {
        if (!logConfig.isAllowLog()) {
            return;
        }
        String text;
        if (message instanceof byte[]) {
            text = Arrays.toString((byte[]) message);
        } else if (message instanceof Object[]) {
            text = Arrays.deepToString((Object[]) message);
        } else {
            text = String.valueOf(message);
        }
        for (Tree tree : trees) {
            tree.log(priority, logConfig.getTagPrefix(), text);
        }
    }
}
