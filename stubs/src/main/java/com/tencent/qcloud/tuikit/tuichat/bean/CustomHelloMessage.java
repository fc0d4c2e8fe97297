// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.bean;

/** JSON body of a shared-link custom message: text, the link and what it points to. */
public class CustomHelloMessage {
    public String businessID = "text_link";
    public String text;
    public String link;
    public String type;
    public int version;
}
