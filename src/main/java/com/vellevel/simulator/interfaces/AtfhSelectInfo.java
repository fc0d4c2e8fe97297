package com.vellevel.simulator.interfaces;

import com.vellevel.simulator.model.messagevo.ContactsUserVo;

/**
 * Receives the user picked in one of the @-mention search tabs.
 */
public interface AtfhSelectInfo {
    /**
     * Called with the single user tapped in a search tab.
     */
    void getListAtfhInfo(ContactsUserVo info);
}
