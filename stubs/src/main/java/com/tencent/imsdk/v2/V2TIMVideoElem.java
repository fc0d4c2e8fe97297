// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;

public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String videoType;
    private final int duration;
    private final String snapshotPath;
    private final int snapshotWidth;
    private final int snapshotHeight;

    V2TIMVideoElem(String videoPath, String videoType, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.videoType = videoType;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapshotPath, options);
        snapshotWidth = Math.max(options.outWidth, 0);
        snapshotHeight = Math.max(options.outHeight, 0);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUUID() {
        return uuidOf(videoPath);
    }

    public int getVideoSize() {
        // Reads the local file's length on every call, so it is 0 once that file is gone; the
        // Tencent IM SDK keeps the size in the message.
        return (int) new File(videoPath).length();
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return uuidOf(snapshotPath);
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        IMStore.succeed(callback, fileUrl(videoPath));
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        IMStore.succeed(callback, fileUrl(snapshotPath));
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        download(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        download(snapshotPath, path, callback);
    }
}
