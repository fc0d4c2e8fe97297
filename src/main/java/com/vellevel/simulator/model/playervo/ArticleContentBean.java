package com.vellevel.simulator.model.playervo;

/**
 * One block of an article body: type 0 is text, any other type an image whose URL is in value.
 */
public class ArticleContentBean {
    private int type;
    /**
     * Text when type is 0, otherwise the image URL.
     */
    private String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
