/*
 * Holds one searchable game parameter: its type, names, alias, code, unit, explanation and current
 * value. Fields are declared between the methods, and the seven-argument constructor takes them in
 * an order unlike the field order, so arguments go as paramType, paramName, paramAlias, paramCode,
 * paramNone, paramUnit, explain.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class GameSearchNameBean implements Serializable {

	private String paramName;

	private int paramCode;

	private String paramType;

	private String paramNone;

	private String paramUnit;

	private String explain;

	/**
	 * paramData is not among the arguments, so it stays null after construction until setParamData
	 * is called.
	 */
	public GameSearchNameBean(String paramType, String paramName, String paramAlias, int paramCode, String paramNone, String paramUnit, String explain) {
		this.paramType = paramType;
		this.paramAlias = paramAlias;
		this.paramName = paramName;
		this.paramCode = paramCode;
		this.paramNone = paramNone;
		this.paramUnit = paramUnit;
		this.explain = explain;
	}

	/**
	 * Fixing serialVersionUID keeps Java serialization treating stored or sent instances as
	 * compatible across rebuilds as long as this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;


	public String getExplain() {
		return explain;
	}


	public String getParamAlias() {
		return paramAlias;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setParamAlias(String paramAlias) {
		this.paramAlias = paramAlias;
	}

	private String paramAlias;



	public int getParamCode() {
		return paramCode;
	}

	public String getParamData() {
		return paramData;
	}

	public GameSearchNameBean() {

	}

	public void setParamData(String paramData) {
		this.paramData = paramData;
	}


	public String getParamName() {
		return paramName;
	}

	private String paramData;

	public String getParamNone() {
		return paramNone;
	}

	public String getParamType() {
		return paramType;
	}

	public String getParamUnit() {
		return paramUnit;
	}

	public void setParamCode(int paramCode) {
		this.paramCode = paramCode;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public void setParamNone(String paramNone) {
		this.paramNone = paramNone;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public void setParamUnit(String paramUnit) {
		this.paramUnit = paramUnit;
	}
}
