// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuicore;

import android.content.Context;

/** The application context the kit works with. */
public class TUIConfig {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context set at login, else the running application. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return appContext;
    }
}
