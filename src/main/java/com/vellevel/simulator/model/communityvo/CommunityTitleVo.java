/*
 * Holds one community tab's title and whether it is selected; the flag is changed in place through
 * setSelectFlag.
 */
package com.vellevel.simulator.model.communityvo;

/**
 *         community tab navigation.
 */

public class CommunityTitleVo {
    private String  title;
    private boolean isSelectFlag; //is it selected

    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    /**
     * The only constructor, so a title and an initial selection state are always supplied.
     */
    public CommunityTitleVo(String title, boolean isSelect) {
        this.title = title;
        isSelectFlag = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
