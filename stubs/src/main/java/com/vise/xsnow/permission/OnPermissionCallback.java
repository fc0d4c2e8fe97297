// Stand-in for ViseXSnow (not served here): its runtime-permission helper.
package com.vise.xsnow.permission;

/** One call per requested permission. */
public interface OnPermissionCallback {
    /** The permission is granted. */
    void onRequestAllow(String permissionName);

    /** The user refused, and the system will still ask again. */
    void onRequestRefuse(String permissionName);

    /** The user refused and chose not to be asked again. */
    void onRequestNoAsk(String permissionName);
}
