/*
 * Holds one config file entry: a checked flag, a file name and an int typeFlag, each readable and
 * settable in place.
 */
package com.vellevel.simulator.model.devicevo;

/**
 * ble config file item bean
 */

public class BLEConfigFileItemBean {

    private boolean isChecked;
    private String  fileName;
    private int     typeFlag;

    /**
     * The only constructor, so all three values are supplied at creation; typeFlag is stored as
     * given, with no range check.
     */
    public BLEConfigFileItemBean(boolean isChecked, String fileName, int typeFlag) {
        this.isChecked = isChecked;
        this.fileName = fileName;
        this.typeFlag = typeFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }
}
