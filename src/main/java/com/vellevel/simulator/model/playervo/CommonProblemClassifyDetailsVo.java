/*
 * Holds one question's text, keyword, id, read type, creation string and check flag, each through
 * a plain getter and setter with no checks.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;

/**
 * One question within a problem category. It is Serializable, so a category holding it can be
 * serialized with its questions.
 */
public class CommonProblemClassifyDetailsVo implements Serializable {
	
	private String content;
	private String created;
	private String keyword;
	private int questionId;
	/**
	 * readType is a bare int; no method limits it, so any value set is returned as given.
	 */
	private int readType;
	private String title;
	/**
	 * Its accessors are isCheckFlag and setCheckFlag, so bean-based tools see the property
	 * checkFlag while field-based tools see isCheckFlag.
	 */
	private boolean isCheckFlag;


	public String getContent() {
		return content;
	}


	public String getCreated() {
		return created;
	}


	public String getKeyword() {
		return keyword;
	}


	public int getQuestionId() {
		return questionId;
	}


	public int getReadType() {
		return readType;
	}


	public String getTitle() {
		return title;
	}


	public boolean isCheckFlag() {
		return isCheckFlag;
	}


	public void setCheckFlag(boolean isCheckFlag) {
		this.isCheckFlag = isCheckFlag;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setCreated(String created) {
		this.created = created;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}


	public void setReadType(int readType) {
		this.readType = readType;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	

}
