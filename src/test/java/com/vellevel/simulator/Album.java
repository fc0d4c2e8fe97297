/*
 * Gives Robolectric tests a fake MediaStore. install writes a black 64x48 JPEG into the app's
 * cache directory and registers this provider under the MediaStore authority. From then on, every
 * query answers with one row that describes either that photo or the video file, picked by the URI
 * path. pickFirst drives the album dialog the app opens, finding its grid and Done label by a
 * depth-first search of the dialog's view tree. install must run before the app reads the media
 * store and before pickFirst.
 */
package com.vellevel.simulator;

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
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** The device's media, as the app and the EasyPhotos stand-in read them from MediaStore: one 64x48 photo and one video. */
public class Album extends ContentProvider {

    /**
     * Both paths are rebuilt on each call from the current application's cache directory, so they
     * follow whichever application Robolectric has set up for the running test.
     */
    public static File photo() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "lap.jpg");
    }

    /**
     * Nothing here writes this file; while it does not exist, a video query reports SIZE as 0,
     * because File.length returns 0 for a missing file.
     */
    public static File video() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "onboard.mp4");
    }

    /** Puts the photo on the device and makes it the album's only picture. */
    public static File install() {
        try {
            // A fresh TYPE_INT_RGB image is all black; its 64x48 size matches the WIDTH and HEIGHT
            // that query reports.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The provider is registered after the write, so the first query already finds the photo
        // on disk with its real length.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        return photo();
    }

    /** In the album dialog that is open: taps the first picture, then Done with the caller's tap (which waits out the app's double-tap guard). */
    public static void pickFirst(Consumer<View> tap) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView grid = (GridView) find(root, GridView.class, null);
        // Builds the view for position 0 from the adapter and clicks it, as a tap on the first
        // cell would; the grid must hold at least one item.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Matching is by prefix, so a label that begins with Done but has more text after it still
        // matches.
        tap.accept(find(root, TextView.class, "Done"));
    }

    /**
     * Depth-first, children in index order: returns the first view that is an instance of type
     * and, when text is non-null, whose text starts with text, else null. With a non-null text,
     * type must be a TextView class, since the match casts to TextView.
     */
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
        // Any URI whose path contains "video" gets the video file; every other URI, image URIs
        // included, gets the photo.
        File file = uri.getPath().contains("video") ? video() : photo();
        MatrixCursor c = new MatrixCursor(projection);
        // Columns are filled in the caller's projection order, and any column not listed below is
        // null; a projection of _id, _data, width yields 1, the photo's path, 64.
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.MediaColumns._ID: row[i] = 1L; break;
                case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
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
