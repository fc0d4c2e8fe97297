/*
 * Callback interface that hands an implementer a group face URL string.
 */
package com.tencent.qcloud.tuikit.tuigroup;

public interface IMGroupInfoListener {
    void  updateGroupFace(String url);
}
