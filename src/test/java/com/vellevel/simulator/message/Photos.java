package com.vellevel.simulator.message;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The phone's pictures as MediaStore lists them to the album (EasyPhotos stand-in): one 64x48 photo. */
public class Photos extends ContentProvider {

    static File photo() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "group.jpg");
    }

    static void install() {
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    }

    /** In the open album: taps the picture, then Done. */
    static void pickFirst() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView grid = (GridView) find(root, GridView.class, null);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        find(root, TextView.class, "Done").performClick();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().startsWith(text))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.MediaColumns._ID: row[i] = 1L; break;
                case MediaStore.MediaColumns.DATA: row[i] = photo().getPath(); break;
                case MediaStore.MediaColumns.SIZE: row[i] = photo().length(); break;
                case MediaStore.MediaColumns.WIDTH: row[i] = 64; break;
                case MediaStore.MediaColumns.HEIGHT: row[i] = 48; break;
                default: row[i] = null;
            }
        }
        c.addRow(row);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
