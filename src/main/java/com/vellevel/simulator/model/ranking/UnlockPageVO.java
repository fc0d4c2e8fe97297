/*
 * Pairs a PageUtils with one UnlockCustomVO; both fields start null and change only through the
 * setters.
 */
package com.vellevel.simulator.model.ranking;

/**
 * Not Serializable, although UnlockCustomVO is, so Java serialization of this wrapper fails.
 */
public class UnlockPageVO {

    private PageUtils pageUtils;
    private UnlockCustomVO unlockCustomVO;

    public PageUtils getPageUtils() {
        return pageUtils;
    }

    public UnlockCustomVO getUnlockCustomVO() {
        return unlockCustomVO;
    }

    public void setPageUtils(PageUtils pageUtils) {
        this.pageUtils = pageUtils;
    }

    public void setUnlockCustomVO(UnlockCustomVO unlockCustomVO) {
        this.unlockCustomVO = unlockCustomVO;
    }
}
