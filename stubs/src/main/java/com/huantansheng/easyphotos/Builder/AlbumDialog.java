// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), not served here: only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen grid of the device's images. Tapping a picture picks or unpicks it (at most
 * count); "Done" returns the picks, closing the dialog any other way cancels. With showCamera the
 * first cell takes a new picture instead.
 */
class AlbumDialog extends Dialog {

    private final AlbumBuilder builder;
    private final SelectCallback callback;
    private final List<Photo> photos;
    private final ArrayList<Photo> picked = new ArrayList<>();
    private boolean delivered;
    private TextView done;

    AlbumDialog(AlbumBuilder builder, SelectCallback callback) {
        super(builder.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.builder = builder;
        this.callback = callback;
        this.photos = AlbumModel.load(builder.activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(builder.activity));
        updateDone();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!delivered) {
                    delivered = true;
                    AlbumDialog.this.callback.onCancel();
                }
            }
        });
    }

    private View buildContent(Context context) {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = text(context, "\u2190");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(back);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        done = text(context, "");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!picked.isEmpty()) {
                    deliver(new ArrayList<>(picked));
                }
            }
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setAdapter(new PhotoAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.showCamera && position == 0) {
                    delivered = true;
                    dismiss();
                    CameraFragment.takePicture(builder.activity, builder.fileProviderAuthority, builder.useWidth, callback);
                    return;
                }
                Photo photo = (Photo) parent.getItemAtPosition(position);
                if (picked.remove(photo)) {
                    view.setAlpha(1f);
                } else if (picked.size() < builder.count) {
                    picked.add(photo);
                    view.setAlpha(0.5f);
                }
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void deliver(ArrayList<Photo> result) {
        delivered = true;
        dismiss();
        // isOriginal is always false in this stub; in EasyPhotos it carries the user's
        // original-picture choice.
        callback.onResult(result, false);
    }

    private void updateDone() {
        done.setText("Done (" + picked.size() + "/" + builder.count + ")");
        done.setEnabled(!picked.isEmpty());
    }

    private TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PhotoAdapter extends BaseAdapter {

        private int offset() {
            return builder.showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
            if (position < offset()) {
                TextView camera = text(context, "Camera");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setLayoutParams(new GridView.LayoutParams(size, size));
                return camera;
            }
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new GridView.LayoutParams(size, size));
            Photo photo = photos.get(position - offset());
            image.setAlpha(picked.contains(photo) ? 0.5f : 1f);
            if (builder.imageEngine != null) {
                builder.imageEngine.loadPhoto(context, photo.uri, image);
            }
            return image;
        }
    }
}
