package com.vellevel.simulator.base;

import com.vellevel.simulator.TestServer;

/** The app as Robolectric runs it here: the backend stand-in is up and the settings point at it before KApp starts. */
public class TestKApp extends KApp {
    @Override
    public void onCreate() {
        TestServer.get();
        super.onCreate();
    }
}
