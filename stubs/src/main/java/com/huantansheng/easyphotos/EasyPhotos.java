// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.AlbumModel;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * Picks pictures from the device's images.
     *
     * @param isShowCamera whether the album offers a cell that takes a new picture
     * @param useWidth     whether each Photo gets its width and height
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false, isShowCamera, useWidth, imageEngine);
    }

    /**
     * Takes one picture with the system camera.
     *
     * @param useWidth whether the Photo gets its width and height
     */
    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true, false, useWidth, null);
    }

    /**
     * Reads the device's image list in the background, so the album opens with it at once.
     */
    public static void preLoad(Context context) {
        AlbumModel.preLoad(context);
    }
}
