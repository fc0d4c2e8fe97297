/*
 * Describes one problem category by id, parent id, sort value, name, description and picture, with
 * its questions held in questionList. Nothing here checks parentId against any other category or
 * applies the sort value.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;
import java.util.List;

/**
 * Problem category that carries its questions inline; it and its questions are Serializable.
 */
public class CommonProblemClassifyVo implements Serializable {

	private int classId;
	private String description;
	private String name;
	private int parentId;
	/**
	 * picture is typed Object, so callers of getPicture must cast or inspect the value themselves.
	 */
	private Object picture;
	private int sort;
	private List<CommonProblemClassifyDetailsVo> questionList;


	public int getClassId() {
		return classId;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The accessor pair getList and setList reads and writes questionList, so under JavaBeans
	 * naming the property is list, not questionList.
	 */
	public List<CommonProblemClassifyDetailsVo> getList() {
		return questionList;
	}

	public String getName() {
		return name;
	}

	public int getParentId() {
		return parentId;
	}

	public Object getPicture() {
		return picture;
	}

	public int getSort() {
		return sort;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setList(List<CommonProblemClassifyDetailsVo> questionList) {
		this.questionList = questionList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPicture(Object picture) {
		this.picture = picture;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
