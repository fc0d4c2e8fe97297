// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * A fragment without a view that asks the system camera for a picture and hands the result to the
 * callback, so the calling activity needs no onActivityResult of its own.
 */
public class CameraFragment extends Fragment {

    private static final String TAG = "EasyPhotos.CameraFragment";
    private static final int REQUEST_CAMERA = 0x2A1;

    private SelectCallback callback;
    private File file;
    private Uri uri;
    private boolean useWidth;

    static void takePicture(Activity activity, String authority, boolean useWidth, SelectCallback callback) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, authority, file);

        FragmentManager manager = activity.getFragmentManager();
        CameraFragment fragment = (CameraFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new CameraFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.callback = callback;
        fragment.file = file;
        fragment.uri = uri;
        fragment.useWidth = useWidth;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || callback == null) {
            return;
        }
        SelectCallback done = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && file.length() > 0) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(AlbumModel.fromFile(uri, file, useWidth));
            done.onResult(photos, false);
        } else {
            file.delete();
            done.onCancel();
        }
    }
}
