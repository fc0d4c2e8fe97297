/*
 * Describes a category node with an id, a name, an optional picture and a check flag. It can hold
 * child nodes of the same type in classList, forming a tree. Neither constructor sets classList,
 * so it stays null until setClassList is called. The three-argument constructor also leaves
 * picture null.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;
import java.util.List;

public class ClassList implements Serializable {

	private int classId;
	private String name;
	private String picture;
	private List<ClassList> classList;
	/**
	 * JavaBeans naming turns isCheckFlag and setCheckFlag into the property checkFlag.
	 */
	private boolean isCheckFlag;

	public ClassList(int classId, String name, boolean isCheckFlag) {
		this.classId = classId;
		this.name = name;
		this.isCheckFlag = isCheckFlag;
	}

	public int getClassId() {
		return classId;
	}

	public List<ClassList> getClassList() {
		return classList;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public boolean isCheckFlag() {
		return isCheckFlag;
	}

	public void setCheckFlag(boolean isCheckFlag) {
		this.isCheckFlag = isCheckFlag;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setClassList(List<ClassList> classList) {
		this.classList = classList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public ClassList(int classId, String name, String picture, boolean isCheckFlag) {
		this.classId = classId;
		this.name = name;
		this.picture = picture;
		this.isCheckFlag = isCheckFlag;
	}
	

}
