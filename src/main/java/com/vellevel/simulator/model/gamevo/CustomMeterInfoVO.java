/*
 * Describes one parameter view within a custom meter: its position, size, colour, parameter code
 * and the screen size it was laid out against. Sizes and positions are stored as double, but the
 * getters for height, width, leftNum and topNum return int, while the screen sizes come back as
 * double.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class CustomMeterInfoVO implements Serializable {

	private String bgColor;  // 背景颜色
	private double height; //高
	private int infoId; //信息ID
	private double leftNum; //左在外层组件位置
	private int mid;
	private int paramCode; //参数code
	private String paramName; //参数名称
	private double scrnHight; //当前屏幕高
	private double scrnWidth; //当前屏幕宽
	private double topNum; // 上在外层组件位置
	private int viewType; //组件类型
	private double width; //宽

	public String getBgColor() {
		return bgColor;
	}

	/**
	 * The cast truncates toward zero, so a stored 12.7 comes back as 12 and -3.5 as -3; the width,
	 * leftNum and topNum getters follow the same rule.
	 */
	public int getHeight() {
		return (int) height;
	}

	public int getInfoId() {
		return infoId;
	}

	public int getLeftNum() {
		return (int) leftNum;
	}

	public int getMid() {
		return mid;
	}

	public int getParamCode() {
		return paramCode;
	}

	public String getParamName() {
		return paramName;
	}

	/**
	 * Screen sizes keep their fractional part, since this getter returns the stored double
	 * unchanged.
	 */
	public double getScrnHight() {
		return scrnHight;
	}

	public double getScrnWidth() {
		return scrnWidth;
	}

	public int getTopNum() {
		return (int) topNum;
	}

	public int getViewType() {
		return viewType;
	}

	public int getWidth() {
		return (int) width;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}

	public void setLeftNum(double leftNum) {
		this.leftNum = leftNum;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setParamCode(int paramCode) {
		this.paramCode = paramCode;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public void setScrnHight(double scrnHight) {
		this.scrnHight = scrnHight;
	}

	public void setScrnWidth(double scrnWidth) {
		this.scrnWidth = scrnWidth;
	}

	public void setTopNum(double topNum) {
		this.topNum = topNum;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setWidth(double width) {
		this.width = width;
	}
}
