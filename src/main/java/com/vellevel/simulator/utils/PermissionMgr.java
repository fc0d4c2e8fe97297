/*
 * Keeps one shared instance that asks the user for a fixed set of runtime permissions and asks
 * again for those still denied. requestPermissions fills mPermissionList with every listed
 * permission not yet granted and requests them under code 1. The activity must forward its
 * onRequestPermissionsResult here; that handler removes granted entries from the same list and
 * requests again if any remaining one may still show a rationale. Both steps do nothing below API
 * 23 (M), where permissions are granted at install.
 */
package com.vellevel.simulator.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionMgr {
    /**
     * Not final because requestPermissions replaces it on newer releases, and the replacement
     * stays for the rest of the process.
     */
    private static String[] PERMISSIONS =
            {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final PermissionMgr sInstance = new PermissionMgr();

    private List<String> mPermissionList = new ArrayList<>();
    private static final int PERMISSION_REQUEST_CODE = 1;

    private PermissionMgr() {
    }

    public static PermissionMgr getInstance() {
        return sInstance;
    }

    /**
     * Returns true when any still-missing permission should show a rationale. The platform reports
     * that after a plain denial but not after the user chose not to be asked again, which keeps
     * the repeated request from looping on a permanent denial.
     */
    private boolean showConfirmDialog(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : mPermissionList) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (PERMISSION_REQUEST_CODE != requestCode) {
            return;
        }

        // permissions and grantResults are parallel arrays; each granted entry is dropped from the
        // pending list, leaving only the denied ones.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mPermissionList.remove(permissions[i]);
            }
        }

        //取消的申请权限数量大于0
        if (mPermissionList.isEmpty()) {
            return;
        }

        if (showConfirmDialog(activity)) {
            requestPermissions(activity);
        }
    }

    private void askForPermission(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permission!");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    public void requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        mPermissionList.clear();
        // Above API 32 (S_V2), that is API 33 and later, the storage write permission is swapped
        // for the three media read permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            PERMISSIONS = new String[]{
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.CHANGE_WIFI_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
            };
        }
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE);
        }
    }
}
