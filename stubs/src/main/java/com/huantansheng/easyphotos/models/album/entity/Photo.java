// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/**
 * One picked picture: where it is, its file size in bytes and its size in pixels.
 */
public class Photo {
    public Uri uri;
    public String path;
    public long size;
    public int width;
    public int height;

    public Photo(Uri uri, String path, long size, int width, int height) {
        this.uri = uri;
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
