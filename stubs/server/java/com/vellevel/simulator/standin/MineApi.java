// Part of the backend stand-in (see StandInServer): the endpoints of the app's mine part.
package com.vellevel.simulator.standin;

public final class MineApi {

    private MineApi() {
    }

    static void register(StandInServer s) {
    }
}
