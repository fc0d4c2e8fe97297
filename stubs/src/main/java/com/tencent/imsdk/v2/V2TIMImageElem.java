// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An image: the sender's file, offered as original, large (max 720 px) and thumbnail (max 198 px). */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        String uuid = uuidOf(path);
        long size = new File(path).length();
        // All three entries share the sender's file and its byte size, and only the reported width
        // and height shrink; the Tencent IM SDK serves separate downscaled files for thumbnail and
        // large.
        imageList.add(new V2TIMImage(path, uuid + "_origin", V2TIM_IMAGE_TYPE_ORIGIN, size, width, height));
        imageList.add(new V2TIMImage(path, uuid + "_thumb", V2TIM_IMAGE_TYPE_THUMB, size, scaled(width, width, height, 198), scaled(height, width, height, 198)));
        imageList.add(new V2TIMImage(path, uuid + "_large", V2TIM_IMAGE_TYPE_LARGE, size, scaled(width, width, height, 720), scaled(height, width, height, 720)));
    }

    private static int scaled(int side, int width, int height, int max) {
        int longest = Math.max(width, height);
        return longest <= max ? side : side * max / longest;
    }

    /** The local path on the sender's device. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage implements Serializable {
        private final String source;
        private final String uuid;
        private final int type;
        private final long size;
        private final int width;
        private final int height;

        V2TIMImage(String source, String uuid, int type, long size, int width, int height) {
            this.source = source;
            this.uuid = uuid;
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return fileUrl(source);
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(source, path, callback);
        }
    }
}
