package com.vellevel.simulator.base;

import com.vellevel.simulator.TestServer;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as Robolectric runs it here: the backend stand-in is up and the settings point at it before KApp
 * starts, and each test's app gets a bus of its own, as a new process would, so no screen of an earlier test
 * hears its events, and no answer to an earlier test's request reaches its screens; likewise FileProvider reads
 * its roots anew, as each test's files lie in a directory of its own.
 */
public class TestKApp extends KApp {
    @Override
    public void onCreate() {
        // The server comes up, and the base URLs point at it, before KApp's own onCreate sends
        // anything.
        TestServer.get();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance cleared, EventBus.getDefault() builds a new bus, and earlier
            // subscribers are left behind.
            bus.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // settle comes after super.onCreate so that requests KApp starts are answered before the
        // test begins.
        TestServer.settle();
    }
}
