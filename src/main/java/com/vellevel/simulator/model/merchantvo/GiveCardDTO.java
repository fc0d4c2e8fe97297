/*
 * Bundles the three ints a card grant needs: mcId, number and customId.
 */
package com.vellevel.simulator.model.merchantvo;

import java.io.Serializable;

public class GiveCardDTO implements Serializable {
    private int mcId;
    private int number;//会员卡数量
    private int customId;

    /**
     * No no-arg constructor exists, so all three values are given at construction; number is
     * stored as given, so zero or a negative count is not rejected here.
     */
    public GiveCardDTO(int mcId, int number, int customId) {
        this.mcId = mcId;
        this.number = number;
        this.customId = customId;
    }

    public int getCustomId() {
        return customId;
    }

    public int getMcId() {
        return mcId;
    }

    public int getNumber() {
        return number;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setMcId(int mcId) {
        this.mcId = mcId;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
