// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/** A chat message as the chat views show it. */
public class TUIMessageBean implements Serializable {
    private final V2TIMMessage v2TIMMessage;

    public TUIMessageBean(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /** One line describing the message, as conversation and chat lists show it. */
    public String getExtra() {
        switch (v2TIMMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return v2TIMMessage.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                String description = v2TIMMessage.getCustomElem().getDescription();
                return description != null && !description.isEmpty() ? description : "[Custom]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[Image]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[Voice]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[Video]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return "[File]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return "[Location]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return "[Sticker]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return "[Group notice]";
            default:
                return "";
        }
    }

    public boolean isGroup() {
        return v2TIMMessage.getGroupID() != null && !v2TIMMessage.getGroupID().isEmpty();
    }
}
