package com.vellevel.simulator.model.messagevo;

/**
 * One notification of the message centre. msgType tells the kind ("5" comment, "6" like, "9" follow
 * …); itemJson holds the kind's own data as a JSON string.
 */
public class MsgInformVO {
    private int msgId;
    /**
     * The kind is a string, so compare with "5", "6" or "9" as strings, not numbers.
     */
    private String msgType;
    private String content;
    /**
     * Raw JSON text; decode it by msgType before reading its fields.
     */
    private String itemJson;
    private int userId;
    private String nickname;
    private String handImg;
    private String sex;
    private String createTime;

    public int getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getItemJson() {
        return itemJson;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHandImg() {
        return handImg;
    }

    public String getSex() {
        return sex;
    }

    public String getCreateTime() {
        return createTime;
    }
}
