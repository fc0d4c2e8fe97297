/*
 * Pairs one V2TIMMessage from the Tencent IM SDK with local state kept beside it: a progress
 * value, a download state and a message state, each read and written through plain accessors with
 * no checks.
 */
package com.vellevel.simulator.model.messagevo;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class TIMMessageVo implements Serializable {

    /**
     * 本地进度
     */
    private int progressSize;
    /**
     * 文件下载状态
     * -1:下载中
     * 0:默认，未下载
     * 1:下载完成
     */
    private int downloadStatus;
    /**
     * 消息状态
     * 0:发送中
     * 1:发送失败
     * 2:销毁
     */
    private int status;
    /**
     * 消息
     */
    private V2TIMMessage v2TIMMessage;

    /**
     * All three state ints default to 0, which is the documented default code for downloadStatus
     * and the sending code for status.
     */
    public int getProgressSize() {
        return progressSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getStatus() {
        return status;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setProgressSize(int progressSize) {
        this.progressSize = progressSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }
}
