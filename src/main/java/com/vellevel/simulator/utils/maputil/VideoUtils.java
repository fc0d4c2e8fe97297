/*
 * Reads video size, duration and thumbnails, and parses width and height encoded in media URLs of
 * DynamicDetailsVo items. The getFileSuffix overloads take the dimensions from an "imageInfo-W-H"
 * segment in an item's only media path and write them back onto the same object. getVideoImage and
 * getVideoInfo open a MediaMetadataRetriever synchronously on the caller's thread, use the header
 * overload of setDataSource for paths starting with "http", and release the retriever in finally.
 * getVideoWidthAndHeightAndVideoTimes reads metadata on a new thread and reports through the
 * VideoInformations callback, which only the one-argument constructor sets; the shared
 * getInstance() instance has no callback.
 */
package com.vellevel.simulator.utils.maputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUtils {

    /**
     * Receiver for getVideoWidthAndHeightAndVideoTimes. It stays null for instances from
     * getInstance() or the no-arg constructor; then the callback call throws inside an empty catch
     * and no result is delivered.
     */
    private VideoInformations videoInformations;

    public interface VideoInformations {
        /**
         * Invoked on the worker thread, not the main thread. times is the duration in
         * milliseconds, and all three values are 0 when any metadata read fails.
         */
        void dealWithVideoInformation(float width, float height, float times);
    }

    private static VideoUtils videoUtils;

    /**
     * Lazily creates one shared instance with double-checked locking; it is built with the no-arg
     * constructor, so it carries no callback.
     */
    public static VideoUtils getInstance() {
        if (videoUtils == null) {
            synchronized (VideoUtils.class) {
                if (videoUtils == null) {
                    videoUtils = new VideoUtils();
                }
            }
        }
        return videoUtils;
    }


    /**
     * 从单个媒体地址中 "imageInfo-宽-高" 段解析宽高
     */
    public synchronized List<DynamicDetailsVo> getFileSuffix(List<DynamicDetailsVo> datas) {
        // Updates the list in place and returns the same list. Items whose media list is null or
        // does not hold exactly one entry, or whose path lacks "imageInfo-", are left untouched.
        // Malformed segments are not caught: a missing '-', '_' or '.' makes substring throw
        // StringIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and
        // either aborts the loop with earlier items already updated.
        for (int i = 0; i < datas.size(); i++) {

            DynamicDetailsVo dynamicDetailsVo = datas.get(i);
            if (dynamicDetailsVo.getMedias() != null && dynamicDetailsVo.getMedias().size() == 1) {
                String path = dynamicDetailsVo.getMedias().get(0);
                if (path.contains("imageInfo-")) {
                    // The +10 skips the length of "imageInfo-". For type 0,
                    // ".../imageInfo-720-1280_a.jpg" leaves "720-1280_a.jpg", so width "720" ends
                    // at the first '-' and height "1280" ends at the first '_'. Other types end
                    // the height at the last '.', so "imageInfo-720-1280.mp4" also gives height
                    // "1280".
                    String widthHeightInfo = path.substring(path.lastIndexOf("imageInfo-") + 10, path.length());
                    String width = widthHeightInfo.substring(0, widthHeightInfo.indexOf("-"));
                    String height = "";
                    if (dynamicDetailsVo.getType() == 0) {
                        height = widthHeightInfo.substring(widthHeightInfo.indexOf("-") + 1, widthHeightInfo.indexOf("_"));
                    } else {
                        height = widthHeightInfo.substring(widthHeightInfo.indexOf("-") + 1, widthHeightInfo.lastIndexOf("."));
                    }
                    // Decimal values are parsed as double and truncated toward zero, so "720.0"
                    // becomes 720; plain integers go through Integer.valueOf.
                    if (height.contains(".0") || width.contains(".0")) {
                        double doubleHeight = Double.valueOf(height);
                        double doubleWidth = Double.valueOf(width);
                        dynamicDetailsVo.setVideoHeight((int) doubleHeight);
                        dynamicDetailsVo.setVideoWidth((int) doubleWidth);
                    } else {
                        dynamicDetailsVo.setVideoHeight(Integer.valueOf(height));
                        dynamicDetailsVo.setVideoWidth(Integer.valueOf(width));
                    }
                } else {
                    dynamicDetailsVo.getType();
                }
            }
        }
        return datas;
    }

    /**
     * 获取视频缩略图
     */
    public void getVideoImage(final Context context, String path, ImageView imageView) {

        android.media.MediaMetadataRetriever retr = new android.media.MediaMetadataRetriever();
        try {
            // Paths starting with "http", which includes "https", are read through the header
            // overload with a fixed User-Agent; anything else is treated as a local path.
            if (!path.startsWith("http")) {
                retr.setDataSource(path);
            } else {
                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(path, header);
            }
            // Runs on the calling thread and, for remote paths, waits on the network. The view is
            // set directly, so the caller must be on the thread that owns imageView.
            Bitmap bitmap = retr.getFrameAtTime();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // When the retriever returns no frame, Glide decodes frame time 0 itself with
                // center cropping. If the retriever throws instead, the catch only logs and the
                // view keeps its previous image.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().frame(0L).centerCrop()).load(path).into(imageView);
            }
        } catch (Exception e) {
            LogUtils.e("获取视频第一帧异常" + e.getMessage());
        } finally {
            try {
                // Release errors are ignored so they cannot replace the outcome above.
                retr.release();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取视频分辨率
     */
    public Map<String, Integer> getVideoInfo(String videoPath) {
        Map<String, Integer> videoInfos = new HashMap<>();
        // A null or empty path returns an empty map, so callers must handle missing "videoWidth"
        // and "videoHeight" keys.
        if (TextUtils.isEmpty(videoPath)) {
            return videoInfos;
        }
        android.media.MediaMetadataRetriever retr = new android.media.MediaMetadataRetriever();
        try {
            if (!videoPath.startsWith("http")) {
                retr.setDataSource(videoPath);
            } else {
                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(videoPath, header);
            }
            // The frame time is in microseconds, so this asks for a frame near 1 ms. A decoded
            // frame's size takes precedence over metadata, and the bitmap is recycled once it has
            // been measured.
            Bitmap bitmap = retr.getFrameAtTime(1000);// 获取帧图片
            if (bitmap != null) {
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                videoInfos.put("videoWidth", bmpWidth);
                videoInfos.put("videoHeight", bmpHeight);
                bitmap.recycle();
            } else {
                // Falls back to container metadata. If either value is null or non-numeric,
                // Integer.valueOf throws and the method returns what was stored so far, which can
                // be the width alone.
                String width = retr
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retr
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoInfos.put("videoWidth", Integer.valueOf(width));
                videoInfos.put("videoHeight", Integer.valueOf(height));
            }
        } catch (Exception ex) {
            LogUtils.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            try {
                retr.release();
            } catch (Exception e) {

            }
        }
        return videoInfos;
    }

    /**
     * 获取视频的宽高及时长,时长为毫秒
     *
     * @param viodeUrl （url可以是本地视频，也可以是网络视频）
     */
    public void getVideoWidthAndHeightAndVideoTimes(String viodeUrl) {
        //创建一个视频容器
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource runs here on the caller's thread with an empty header map, so a failure
        // propagates to the caller and no worker thread starts.
        Map<String, String> header = new HashMap<>();
        retriever.setDataSource(viodeUrl, header);

        // Metadata is extracted on a new thread. The retriever is released there before the
        // callback runs, and any exception from the callback itself is swallowed.
        new Thread() {
            @Override
            public void run() {
                super.run();

                float DHeight = 0f;
                float DWidth = 0f;
                float DTshuzi = 0f;
                try {
                    DTshuzi = Float.parseFloat(retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    DWidth = Float.parseFloat(retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    DHeight = Float.parseFloat(retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                    // 任一项读取失败时全部按 0 回调
                    DWidth = 0f;
                    DHeight = 0f;
                    DTshuzi = 0f;
                } finally {
                    LogUtils.i("videoInfo", "视频的宽： " + DWidth);
                    LogUtils.i("videoInfo", "视频的高： " + DHeight);
                    LogUtils.i("videoInfo", "视频的长度： " + DTshuzi);
                    try {
                        retriever.release();
                        videoInformations.dealWithVideoInformation(DWidth, DHeight, DTshuzi);
                    } catch (Exception e) {

                    }
                }
            }
        }.start();
    }

    /**
     * Creates an instance without a callback, separate from the getInstance() singleton.
     */
    public VideoUtils() {
    }

    public VideoUtils(VideoInformations videoInformations) {
        this.videoInformations = videoInformations;
    }

    /**
     * 从单个媒体地址中 "imageInfo-宽-高" 段解析宽高
     */
    public DynamicDetailsVo getFileSuffix(DynamicDetailsVo detailsVo) {
        // Single-item form of the list overload, with the same parsing and the same uncaught
        // exceptions but without synchronization; it mutates and returns the given object.
        if (detailsVo.getMedias() != null && detailsVo.getMedias().size() == 1) {
            String path = detailsVo.getMedias().get(0);
            if (path.contains("imageInfo-")) {
                String widthHeightInfo = path.substring(path.lastIndexOf("imageInfo-") + 10, path.length());
                String width = widthHeightInfo.substring(0, widthHeightInfo.indexOf("-"));
                String height = "";
                if (detailsVo.getType() == 0) {
                    height = widthHeightInfo.substring(widthHeightInfo.indexOf("-") + 1, widthHeightInfo.indexOf("_"));
                } else {
                    height = widthHeightInfo.substring(widthHeightInfo.indexOf("-") + 1, widthHeightInfo.lastIndexOf("."));
                }
                if (height.contains(".0") || width.contains(".0")) {
                    double doubleHeight = Double.valueOf(height);
                    double doubleWidth = Double.valueOf(width);
                    detailsVo.setVideoHeight((int) doubleHeight);
                    detailsVo.setVideoWidth((int) doubleWidth);
                } else {
                    detailsVo.setVideoHeight(Integer.valueOf(height));
                    detailsVo.setVideoWidth(Integer.valueOf(width));
                }
            } else {
                detailsVo.getType();
            }
        }

        return detailsVo;
    }

}
