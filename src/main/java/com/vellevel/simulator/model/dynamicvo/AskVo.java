/*
 * Serializable holder for question content with its class id and classify name, filled one field
 * at a time through setters.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so both strings start as null and classId
 * starts as 0.
 */
public class AskVo implements Serializable {

    private String askContent;
    private int classId;
    private String classifyName;

    public String getAskContent() {
        return askContent;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
