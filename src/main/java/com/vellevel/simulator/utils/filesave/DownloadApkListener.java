package com.vellevel.simulator.utils.filesave;

/**
 * Progress of an APK download.
 */
public interface DownloadApkListener {
    /**
     * apk下载失败
     *
     * @param exception 异常
     */
    void onError(String exception);

    /**
     * apk下载成功
     *
     * @param apkPath apk下载的本地存储路径
     */
    void onFinish(String apkPath);

    /**
     * apk下载进度
     *
     * @param downloadSize  已下载大小
     * @param contentLength 总大小
     */
    void onProgress(long downloadSize, long contentLength);

    /**
     * apk开始下载
     */
    void onStart();
}
