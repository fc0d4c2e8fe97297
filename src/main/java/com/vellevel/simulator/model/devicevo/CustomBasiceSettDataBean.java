/*
 * Serializable value holding a title with two ints, rotateNumber and rotateBase, all set by the
 * only constructor and changeable through setters.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/***
 *      custom basic settings data bean
 */

public class CustomBasiceSettDataBean implements Serializable {

    private String title;//title
    private int    rotateNumber;
    private int    rotateBase;

    /**
     * No relation between rotateNumber and rotateBase is checked, and either may be zero or
     * negative.
     */
    public CustomBasiceSettDataBean(String title, int rotateNumber, int rotateBase) {
        this.title = title;
        this.rotateNumber = rotateNumber;
        this.rotateBase = rotateBase;
    }

    public int getRotateBase() {
        return rotateBase;
    }

    public int getRotateNumber() {
        return rotateNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setRotateBase(int rotateBase) {
        this.rotateBase = rotateBase;
    }

    public void setRotateNumber(int rotateNumber) {
        this.rotateNumber = rotateNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
