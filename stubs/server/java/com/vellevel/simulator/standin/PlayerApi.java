// Part of the backend stand-in (see StandInServer): the endpoints of the app's player part.
package com.vellevel.simulator.standin;

public final class PlayerApi {

    private PlayerApi() {
    }

    static void register(StandInServer s) {
    }
}
