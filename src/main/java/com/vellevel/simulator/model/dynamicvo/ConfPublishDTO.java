/*
 * Groups a ConfigVo with an id, a state, a list of media strings and a userId into one publish
 * record.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.util.List;

public class ConfPublishDTO {

    private ConfigVo configVo;
    private String id;
    private int state;
    /**
     * setMedias stores the given list reference and getMedias returns that same reference, so a
     * change made through either holder is seen by both.
     */
    private List<String> medias;
    /**
     * userId is primitive, so an unset value reads 0, not null.
     */
    private long userId;

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public List<String> getMedias() {
        return medias;
    }

    public long getUserId() {
        return userId;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
