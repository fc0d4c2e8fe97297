// Part of the backend stand-in (see StandInServer): the list of every part's endpoints.
package com.vellevel.simulator.standin;

final class StandInApis {

    private StandInApis() {
    }

    static void registerAll(StandInServer s) {
        CoreApi.register(s);
        LoginApi.register(s);
        HomeApi.register(s);
        MineApi.register(s);
        MessageApi.register(s);
        CommunityApi.register(s);
        MerchantApi.register(s);
        PlayerApi.register(s);
    }
}
