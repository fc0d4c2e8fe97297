// Part of the backend stand-in (see StandInServer): the endpoints of the app's message part.
package com.vellevel.simulator.standin;

public final class MessageApi {

    private MessageApi() {
    }

    static void register(StandInServer s) {
    }
}
