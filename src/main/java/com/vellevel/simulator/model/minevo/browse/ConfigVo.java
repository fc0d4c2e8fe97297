/*
 * Describes one configuration entry in a flat Serializable bean: ids and names for the
 * configuration, its game and its product, plus alias, car type, track, explanation, firmware
 * version and the configuration content as one JSON string. Each accessor only reads or writes its
 * field, with no validation or derived values. PublishVo holds an instance of it in its configVo
 * field.
 */
package com.vellevel.simulator.model.minevo.browse;

import java.io.Serializable;

public class ConfigVo implements Serializable {
    private String alias;    //配置别名
    private String carType;  //车型
    private int confId;    //配置ID
    /**
     * Kept as an unparsed string; this class never reads its contents, so any parsing and any
     * handling of malformed JSON happens in the code that consumes it.
     */
    private String confJson;    //配置文件
    private String confName;    //配置名称
    private int confType;    //配置类型

    private String explain;    //说明
    private String firmwareVersion;    //固件版本
    private int gameId;    //游戏ID
    private String gameName;    //游戏名称
    /**
     * The product id and name are stored independently; setting one does not look up or change the
     * other, so a caller must set both to keep them consistent.
     */
    private int productId;    //固件ID
    private String productName;    //固件名称
    private String track;    //跑道

    public String getAlias() {
        return alias;
    }

    public String getCarType() {
        return carType;
    }

    public int getConfId() {
        return confId;
    }

    public String getConfJson() {
        return confJson;
    }

    public String getConfName() {
        return confName;
    }

    public int getConfType() {
        return confType;
    }

    public String getExplain() {
        return explain;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getTrack() {
        return track;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfJson(String confJson) {
        this.confJson = confJson;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
