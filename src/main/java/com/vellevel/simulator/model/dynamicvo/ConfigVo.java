/*
 * Describes one steering wheel configuration: its naming, car type, the raw confJson text, version
 * type, game and product identifiers, track, per-page style flags and firmware version. Getters
 * and setters pass values through unchanged, except that getProductId turns a missing productId
 * into 0.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;
import java.util.List;

public class ConfigVo implements Serializable {

    private String alias;//方向盘别名
    private String carType;//车种类
    private int confId;//方向盘Id
    /**
     * confJson is kept as an unparsed string; nothing in this class reads or validates its
     * contents.
     */
    private String confJson;//方向盘配置
    private String confName;//方向盘名称
    /**
     * As a primitive, confType reads 0 when never set, which is the same code as the first listed
     * type.
     */
    private int confType;//方向盘类型  0六代  1七代
    private String explain;//说明文字
    private int gameId;//游戏Id
    /**
     * Boxed, unlike gameId; the field starts null, but getProductId hides that by reporting 0 both
     * for null and for a stored 0.
     */
    private Long productId;// 游戏机型id
    private String gameName;//游戏名称
    private String productName;// 游戏机型名称
    private String track;

    private List<Integer> style;//是否是商家样式 每3个标识一种页面的 数据0显示游戏对应的样式,1显示天马游戏对应的样式
    private String firmwareVersion;// 固件版本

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

    public int getGameId() {
        return gameId;
    }

    /**
     * Unboxes productId, returning 0 while productId is still null.
     */
    public long getProductId() {
        return productId == null ? 0L : productId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getProductName() {
        return productName;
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

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * The primitive argument is autoboxed, so after any call, for example setProductId(5), the
     * field is non-null and getProductId returns 5; no setter path can make it null again.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTrack() {
        return track;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public List<Integer> getStyle() {
        return style;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setStyle(List<Integer> style) {
        this.style = style;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
