// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /**
     * @param photos     the picked pictures, in the order they were picked
     * @param isOriginal whether the user asked for the original files
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
