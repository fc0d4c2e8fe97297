/*
 * Empty IEvent type with no fields; only its class tells it apart.
 */
package com.vellevel.simulator.gtble.gtevent;

import com.vise.xsnow.event.IEvent;

public class LanguageEvent implements IEvent {
    public LanguageEvent() {
    }
}
