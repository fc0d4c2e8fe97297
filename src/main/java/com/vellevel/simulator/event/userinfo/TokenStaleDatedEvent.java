package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Posted by the request classes instead of the feature event when the server says the token has
 * expired (10002 from the network/ root requests, 10014 from the ones in its sub-packages).
 */
public class TokenStaleDatedEvent extends BaseRequestEvent {
    /**
     * Has no type field, so every subscriber receives each expiry notice, whatever request caused
     * it.
     */
    public TokenStaleDatedEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
