package com.vellevel.simulator.model.translatevo;

/**
 * One translated line of the translation reply: the source text and its translation.
 */
public class TransResultVo {
    /**
     * Source text of the line; dst holds its translation.
     */
    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}
