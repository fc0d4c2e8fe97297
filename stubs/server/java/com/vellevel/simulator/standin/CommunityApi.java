// Part of the backend stand-in (see StandInServer): the endpoints of the app's community part.
package com.vellevel.simulator.standin;

public final class CommunityApi {

    private CommunityApi() {
    }

    static void register(StandInServer s) {
    }
}
