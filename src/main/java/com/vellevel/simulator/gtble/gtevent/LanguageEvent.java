package com.vellevel.simulator.gtble.gtevent;

import o4.c_2;

/**
 * Marker event with no data; only its type is checked.
 */
public class LanguageEvent implements c_2 {
    public LanguageEvent() {
    }
}
