// Part of the backend stand-in (see StandInServer): the endpoints of the app's merchant part.
package com.vellevel.simulator.standin;

public final class MerchantApi {

    private MerchantApi() {
    }

    static void register(StandInServer s) {
    }
}
