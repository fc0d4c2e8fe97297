/*
 * Keeps one process-wide stack of open activities; each is added once, and the finish methods take
 * activities off the stack and finish each one unless it is already finishing.
 */
package com.vellevel.simulator.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, oldest first, so they can be finished together (e.g. on logout).
 */
public class AppManager {
    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Finishes the newest activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing first lets the later call from BaseActivity.onDestroy find nothing to
            // remove.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // A copy is walked because finishActivity removes from the stack while the loop runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // finish only schedules onDestroy, so its call back here runs after clear, not during the
        // loop.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
