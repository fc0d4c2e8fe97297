package com.vellevel.simulator.interfaces;

import com.vellevel.simulator.model.messagevo.ContactsUserVo;

import java.util.List;

/**
 * Receives the users picked on the @-mention screen.
 */
public interface AtfhAllSelectInfo {
    /**
     * Called by the picker with every user chosen there, in one list.
     */
    void getAllSelectLstInfo(List<ContactsUserVo> selectList);
}
