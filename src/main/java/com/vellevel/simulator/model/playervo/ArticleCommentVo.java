/*
 * Holds a top-level article comment as a mutable bean: its author, its like and reply counters,
 * and its replies. Replies live in voList as ArticleCommentChildVo entries, which can nest
 * further. Compared with the reply type, it adds a check flag and a separate time string next to
 * createdTime. No method links the two time strings.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentVo implements Serializable {

	private String articleCommentId;
	private int commentCount;
	private String content;
	private String createdTime;
	private int hasLiked;
	private int likeCount;
	private String nickname;
	private String picNormal;
	private int replyCount;
	private String toUserName;
	private int userId;
	/**
	 * Null until setVoList is called; getVoList returns the same list object that was set.
	 */
	private List<ArticleCommentChildVo> voList;
	/**
	 * Under JavaBeans naming, isCheckFlag and setCheckFlag expose this field as the property
	 * checkFlag. Tools that map by field name and tools that map by accessor therefore see
	 * different names.
	 */
	private boolean isCheckFlag;
	private String time;
	private String atJson;


	public String getArticleCommentId() {
		return articleCommentId;
	}

	public String getAtJson() {
		return atJson;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public int getHasLiked() {
		return hasLiked;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPicNormal() {
		return picNormal;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getTime() {
		return time;
	}

	public String getToUserName() {
		return toUserName;
	}

	public int getUserId() {
		return userId;
	}

	public List<ArticleCommentChildVo> getVoList() {
		return voList;
	}

	public boolean isCheckFlag() {
		return isCheckFlag;
	}

	public void setArticleCommentId(String articleCommentId) {
		this.articleCommentId = articleCommentId;
	}

	public void setAtJson(String atJson) {
		this.atJson = atJson;
	}

	/**
	 * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
	 * field and not the parameter.
	 */
	public void setCheckFlag(boolean isCheckFlag) {
		this.isCheckFlag = isCheckFlag;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setHasLiked(int hasLiked) {
		this.hasLiked = hasLiked;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPicNormal(String picNormal) {
		this.picNormal = picNormal;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVoList(List<ArticleCommentChildVo> voList) {
		this.voList = voList;
	}

	

}
