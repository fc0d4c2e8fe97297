/*
 * Holds one reply in an article comment thread as a mutable bean, with a plain getter and setter
 * for each field. The voList field holds further entries of this same type, so a reply can carry
 * its own nested replies to any depth. The class is Serializable and voList holds only this type,
 * so a whole subtree serializes together as long as the list implementation is also serializable.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentChildVo implements Serializable {
	
	private String articleCommentId;
	private int commentCount;
	private int hasLiked;
	private int likeCount;
	private String nickname;
	private String picNormal;
	private int replyCount;
	private String toUserName;
	private int userId;
	private String content;
	private String createdTime;
	/**
	 * Stays null until setVoList is called, so code walking the tree must check for null as well
	 * as for an empty list.
	 */
	private List<ArticleCommentChildVo> voList;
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

	public String getToUserName() {
		return toUserName;
	}

	public int getUserId() {
		return userId;
	}

	public List<ArticleCommentChildVo> getVoList() {
		return voList;
	}

	public void setArticleCommentId(String articleCommentId) {
		this.articleCommentId = articleCommentId;
	}

	public void setAtJson(String atJson) {
		this.atJson = atJson;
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

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getVoList.
	 */
	public void setVoList(List<ArticleCommentChildVo> voList) {
		this.voList = voList;
	}

}
