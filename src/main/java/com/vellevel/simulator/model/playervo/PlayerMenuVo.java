/*
 * Pairs a menu title with an int named iconUrl; the constructor sets both, and setters can replace
 * them.
 */
package com.vellevel.simulator.model.playervo;

public class PlayerMenuVo {
    private String title;
    private int iconUrl;
    public PlayerMenuVo(String title, int iconUrl) {
        this.title=title;
        this.iconUrl=iconUrl;
    }
    public int getIconUrl() {
        return iconUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setIconUrl(int iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
