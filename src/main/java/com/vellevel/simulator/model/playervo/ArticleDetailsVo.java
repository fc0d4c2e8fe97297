/*
 * Holds one article's detail data as a mutable bean: identity and author, category names,
 * counters, status values kept as ints, media references as strings, and body content. Every field
 * is private with a plain getter and setter. No method updates one field when another changes, so
 * callers must keep related values in step themselves, for example likeCount with hasLike. The
 * class is Serializable, and every field is a primitive or a String, so an instance serializes as
 * is.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;

public class ArticleDetailsVo implements Serializable {
	
	/**
	 * articleId is an int here, whereas the comment types key their entries by a String
	 * articleCommentId.
	 */
	private int articleId;
	private String attribute;
	private String author;
	private String classify;
	private int commentCount;
	private String createdTime;
	private String firstClassifyName;
	private String handImage;
	/**
	 * hasAttention, hasCollection, hasLike and hasTop are plain ints. The class sets no allowed
	 * range, so any int value is stored and returned as given.
	 */
	private int hasAttention;
	private int hasCollection;
	private int hasLike;
	private int hasTop;
	/**
	 * images holds a single String, not a list; this class does no splitting of it.
	 */
	private String images;
	private int likeCount;
	private String name;
	private int readCount;
	private String secondClassifyName;
	/**
	 * submitedTime, createdTime and time are three independent strings; no method here parses,
	 * compares or derives one from another.
	 */
	private String submitedTime;
	private String time;
	private String title;
	/**
	 * type is an int with no checks, so whatever value is set is returned unchanged by getType.
	 */
	private int type;
	private int userId;
	private String videoUrl;
	private String content;
	/**
	 * Exposed through isCheckFlag and setCheckFlag, which under JavaBeans naming give the property
	 * checkFlag rather than the field name.
	 */
	private boolean isCheckFlag;

	
	public int getArticleId() {
		return articleId;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getAuthor() {
		return author;
	}

	public String getClassify() {
		return classify;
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

	public String getFirstClassifyName() {
		return firstClassifyName;
	}

	public String getHandImage() {
		return handImage;
	}

	public int getHasAttention() {
		return hasAttention;
	}

	public int getHasCollection() {
		return hasCollection;
	}

	public int getHasLike() {
		return hasLike;
	}

	public int getHasTop() {
		return hasTop;
	}

	public String getImages() {
		return images;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getName() {
		return name;
	}

	public int getReadCount() {
		return readCount;
	}

	public String getSecondClassifyName() {
		return secondClassifyName;
	}

	public String getSubmitedTime() {
		return submitedTime;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public boolean isCheckFlag() {
		return isCheckFlag;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCheckFlag(boolean isCheckFlag) {
		this.isCheckFlag = isCheckFlag;
	}

	public void setClassify(String classify) {
		this.classify = classify;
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

	public void setFirstClassifyName(String firstClassifyName) {
		this.firstClassifyName = firstClassifyName;
	}

	public void setHandImage(String handImage) {
		this.handImage = handImage;
	}

	public void setHasAttention(int hasAttention) {
		this.hasAttention = hasAttention;
	}

	public void setHasCollection(int hasCollection) {
		this.hasCollection = hasCollection;
	}

	public void setHasLike(int hasLike) {
		this.hasLike = hasLike;
	}

	public void setHasTop(int hasTop) {
		this.hasTop = hasTop;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setSecondClassifyName(String secondClassifyName) {
		this.secondClassifyName = secondClassifyName;
	}

	public void setSubmitedTime(String submitedTime) {
		this.submitedTime = submitedTime;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
