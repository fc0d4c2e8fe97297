package com.vellevel.simulator.model.commonvo;

/**
 * One base firmware release: its version and the address of the upgrade file.
 */
public class FirmwareVO {
    private String edition;
    /**
     * Address the firmware upgrade file is downloaded from.
     */
    private String upgradefile;

    public String getEdition() {
        return edition;
    }

    public String getUpgradefile() {
        return upgradefile;
    }
}
