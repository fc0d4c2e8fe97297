package com.vellevel.simulator.model.dynamicvo;

/**
 * One recommended configuration: the shared configuration and whether I have already downloaded it
 * (1).
 */
public class RecomEquipConfVo {
    private ConfigVo configVo;
    /**
     * 1 when the current user has already downloaded this configuration.
     */
    private int hasDownload;

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public int getHasDownload() {
        return hasDownload;
    }
}
