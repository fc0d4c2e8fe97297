/*
 * Stand-alone response event that does not extend BaseRequestEvent and keeps its own code, message
 * and result. It adds a target type and a comment index. With no setters, every field is fixed
 * once the constructor returns.
 */
package com.vellevel.simulator.event.playerevent;

public class ArticleCommentLikeEvent {
    private int code;
    private String message;
    private Object result;
    private int targetType;
    private int commentIndex;

    /**
     * Full form; sets all five fields in one step.
     */
    public ArticleCommentLikeEvent(int code, String message, Object result, int targetType, int commentIndex) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.targetType = targetType;
        this.commentIndex = commentIndex;
    }

    public int getCode() {
        return code;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    public int getTargetType() {
        return targetType;
    }

    /**
     * Short form; targetType and commentIndex keep the int default of 0, so a receiver cannot tell
     * this from an explicit 0.
     */
    public ArticleCommentLikeEvent(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }
}
