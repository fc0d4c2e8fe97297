// Part of the backend stand-in (see StandInServer): the endpoints of the app's home part.
package com.vellevel.simulator.standin;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s) {
    }
}
