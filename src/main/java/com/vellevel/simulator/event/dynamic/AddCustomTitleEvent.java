package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.model.dynamicvo.CustomTtileVo;

import java.util.List;

/**
 * Hands the sign-up form items edited in AddCustomViewActivity back to PublishActivitiesActivity.
 * No request is involved, so it carries no code or message.
 */
public class AddCustomTitleEvent {
    private List<CustomTtileVo> listCustomTitle;

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * the getter; null is kept as null.
     */
    public AddCustomTitleEvent(List<CustomTtileVo> listCustomTitle) {
        this.listCustomTitle = listCustomTitle;
    }

    public List<CustomTtileVo> getListCustomTitle() {
        return listCustomTitle;
    }
}
