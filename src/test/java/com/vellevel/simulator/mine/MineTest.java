package com.vellevel.simulator.mine;

import org.junit.After;

/** Base of the mine tests: the screens a test opened are closed when it ends, as a user leaving them would. */
public abstract class MineTest {
    @After
    public void closeScreens() {
        // Runs after every test, failed ones too, so open activities don't carry into the next
        // test.
        Screens.closeAll();
    }
}
