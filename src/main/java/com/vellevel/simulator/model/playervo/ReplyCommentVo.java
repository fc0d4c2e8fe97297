/*
 * Groups a page of CommentInfoVo entries with an isMore flag. listComment is null until
 * setListComment is called, and isMore starts false.
 */
package com.vellevel.simulator.model.playervo;

import java.util.List;

public class ReplyCommentVo {
	private boolean isMore;
    private List<CommentInfoVo> listComment;
	public List<CommentInfoVo> getListComment() {
		return listComment;
	}
	public boolean isMore() {
		return isMore;
	}
	public void setListComment(List<CommentInfoVo> listComment) {
		this.listComment = listComment;
	}
	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}
	

}
