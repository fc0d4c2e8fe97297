package com.vellevel.simulator.community;

import org.junit.After;

/** Base of the community tests: the screens a test opened are closed when it ends. */
public abstract class Screens {
    /**
     * Runs after every test, so that screens left open by one test are closed before the next test
     * starts.
     */
    @After
    public void closeScreens() {
        Ui.closeAll();
    }
}
