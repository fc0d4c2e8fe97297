/*
 * Holds one recommended parameter set as a serializable value object with snake_case field names
 * and matching accessors such as getCf_filter and setCf_filter. Under JavaBeans naming, the
 * property names equal the field names, for example cf_filter and wheel_angle. A mapper that works
 * from bean properties therefore uses the same snake_case keys. It pairs product_id, game_id and
 * config_id with the text fields car, map, fw_version, config_name, content_en and content_zh,
 * plus int tuning values.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

public class RecommendParamVo implements Serializable {
    private String car;
    /**
     * Primitive ints read 0 until set, so an absent value cannot be told apart from a stored 0.
     */
    private int cf_filter;
    private int config_id;
    private String config_name;
    /**
     * content_en and content_zh are independent strings; nothing here picks one by locale or falls
     * back from one to the other.
     */
    private String content_en;
    private String content_zh;
    private int effects_intensity;
    /**
     * Kept as free text; nothing here parses or compares it.
     */
    private String fw_version;
    private int game_friction;
    private int game_id;
    private int game_spring;
    private int idle_spring;
    /**
     * A boolean, unlike the int invert in ProductEquipConfEntity. Its getter is isInvert, which
     * under JavaBeans naming still gives the property name invert.
     */
    private boolean invert;
    private String map;
    private int natural_damper;
    private int natural_friction;
    /**
     * getNatural_intertia and setNatural_intertia follow the field name exactly, so the property
     * key is natural_intertia.
     */
    private int natural_intertia;
    private int power;
    private int product_id;
    /**
     * The getter is getQ_factor, and under JavaBeans naming its property is q_factor. The leading
     * Q is lowercased because only names that start with two capitals keep their case.
     */
    private int q_factor;
    private int style;
    /**
     * Stored as given, with no range check.
     */
    private int wheel_angle;

    public String getCar() {
        return this.car;
    }

    public int getCf_filter() {
        return this.cf_filter;
    }

    public int getConfig_id() {
        return this.config_id;
    }

    public String getConfig_name() {
        return this.config_name;
    }

    public String getContent_en() {
        return this.content_en;
    }

    public String getContent_zh() {
        return this.content_zh;
    }

    public int getEffects_intensity() {
        return this.effects_intensity;
    }

    public String getFw_version() {
        return this.fw_version;
    }

    public int getGame_friction() {
        return this.game_friction;
    }

    public int getGame_id() {
        return this.game_id;
    }

    public int getGame_spring() {
        return this.game_spring;
    }

    public int getIdle_spring() {
        return this.idle_spring;
    }

    public String getMap() {
        return this.map;
    }

    public int getNatural_damper() {
        return this.natural_damper;
    }

    public int getNatural_friction() {
        return this.natural_friction;
    }

    public int getNatural_intertia() {
        return this.natural_intertia;
    }

    public int getPower() {
        return this.power;
    }

    public int getProduct_id() {
        return this.product_id;
    }

    public int getQ_factor() {
        return this.q_factor;
    }

    public int getStyle() {
        return this.style;
    }

    public int getWheel_angle() {
        return this.wheel_angle;
    }

    public boolean isInvert() {
        return this.invert;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCf_filter(int cf_filter) {
        this.cf_filter = cf_filter;
    }

    public void setConfig_id(int config_id) {
        this.config_id = config_id;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public void setContent_zh(String content_zh) {
        this.content_zh = content_zh;
    }

    public void setEffects_intensity(int effects_intensity) {
        this.effects_intensity = effects_intensity;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public void setGame_friction(int game_friction) {
        this.game_friction = game_friction;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_spring(int game_spring) {
        this.game_spring = game_spring;
    }

    public void setIdle_spring(int idle_spring) {
        this.idle_spring = idle_spring;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setNatural_damper(int natural_damper) {
        this.natural_damper = natural_damper;
    }

    public void setNatural_friction(int natural_friction) {
        this.natural_friction = natural_friction;
    }

    public void setNatural_intertia(int natural_intertia) {
        this.natural_intertia = natural_intertia;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setQ_factor(int q_factor) {
        this.q_factor = q_factor;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWheel_angle(int wheel_angle) {
        this.wheel_angle = wheel_angle;
    }
}
