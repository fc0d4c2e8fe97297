/*
 * Callbacks for group member events; onAddGroupCheck takes an untyped Object payload, and
 * onGroupUpdateInfo receives an Activity.
 */
package com.tencent.qcloud.tuikit.tuigroup;

import android.app.Activity;

public interface IMGroupMemberListener {
    void onAddGroupCheck(Object data, int type);
    void onGroupMember(int type, String groupId, String removeId, String Content);
    void onGroupUpdateInfo(Activity activity, int type, String groupId);
}
