package com.vellevel.simulator.interfaces;

/**
 * Hands the @-mention result from the picking screen back to the screen that opened it: the
 * opener sets its AtfhAllSelectInfo before starting the picker, and the picker calls it.
 */
public class InterfacesManage {
    /**
     * Created eagerly at class load, so getInterface needs no locking.
     */
    private static final InterfacesManage instance = new InterfacesManage();
    private AtfhAllSelectInfo allSelectInfo;

    private InterfacesManage() {
    }

    public static InterfacesManage getInterface() {
        return instance;
    }

    /**
     * Only one listener is held: a later opener replaces an earlier one, which then gets no
     * result.
     */
    public void setAllSelectInfo(AtfhAllSelectInfo allSelectInfo) {
        this.allSelectInfo = allSelectInfo;
    }

    public AtfhAllSelectInfo getAllSelectInfo() {
        return allSelectInfo;
    }
}
