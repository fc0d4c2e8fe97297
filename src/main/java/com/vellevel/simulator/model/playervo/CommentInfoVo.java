/*
 * Carries one comment line: the article name, the message, the replier's name and an int type.
 * Unlike most types here it is not Serializable, and ReplyCommentVo groups instances of it.
 */
package com.vellevel.simulator.model.playervo;

public class CommentInfoVo  {
	private String articleName;
    private String commentMsg;
    private String replyName;
	private int type;
	
	public String getArticleName() {
		return articleName;
	}
	public String getCommentMsg() {
		return commentMsg;
	}
	public String getReplyName() {
		return replyName;
	}
	public int getType() {
		return type;
	}
	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}
	public void setCommentMsg(String commentMsg) {
		this.commentMsg = commentMsg;
	}
	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}
	public void setType(int type) {
		this.type = type;
	}

	
	

}
