package com.vellevel.simulator.model.messagevo;

/**
 * Payload of an IM custom message: a text and its link.
 */
public class TIMCustomMessage {
    private String text;
    /**
     * Link that goes with text in the same message.
     */
    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
