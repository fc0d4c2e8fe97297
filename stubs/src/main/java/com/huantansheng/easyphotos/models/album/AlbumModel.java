// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.models.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's images, newest first, read from MediaStore.
 */
public final class AlbumModel {

    private static volatile List<Photo> cache;

    private AlbumModel() {
    }

    public static void preLoad(final Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                cache = query(app);
            }
        }, "EasyPhotos-preLoad").start();
    }

    /**
     * The list read by preLoad if there is one, else a fresh read.
     */
    public static List<Photo> load(Context context) {
        List<Photo> photos = cache;
        return photos != null ? photos : query(context);
    }

    static List<Photo> query(Context context) {
        List<Photo> photos = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = context.getContentResolver().query(images, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(images, cursor.getLong(0));
                photos.add(new Photo(uri, cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4)));
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    /**
     * A Photo for a file on disk, with its pixel size when useWidth is set.
     */
    public static Photo fromFile(Uri uri, File file, boolean useWidth) {
        int width = 0;
        int height = 0;
        if (useWidth) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            width = options.outWidth;
            height = options.outHeight;
        }
        return new Photo(uri, file.getAbsolutePath(), file.length(), width, height);
    }
}
