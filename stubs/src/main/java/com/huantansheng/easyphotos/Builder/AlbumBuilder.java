// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Settings of one pick; start() opens the album or the camera.
 */
public class AlbumBuilder {

    final Activity activity;
    final boolean camera;
    final boolean showCamera;
    final boolean useWidth;
    final ImageEngine imageEngine;
    String fileProviderAuthority;
    int count = 1;

    public AlbumBuilder(Activity activity, boolean camera, boolean showCamera, boolean useWidth, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.showCamera = showCamera;
        this.useWidth = useWidth;
        this.imageEngine = imageEngine;
    }

    /**
     * The authority of the app's FileProvider, through which the camera writes its picture.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /**
     * How many pictures may be picked at most.
     */
    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    public void start(SelectCallback callback) {
        if (camera) {
            CameraFragment.takePicture(activity, fileProviderAuthority, useWidth, callback);
        } else {
            // This stub shows a plain dialog grid of images, where EasyPhotos opens its own album
            // activity instead.
            new AlbumDialog(this, callback).show();
        }
    }
}
