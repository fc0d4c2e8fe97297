/*
 * Two callbacks: groupDeleteUser takes no arguments, and updateGrpupInfo takes an id and an int
 * type.
 */
package com.tencent.qcloud.tuikit.tuigroup;

public interface IMUpdateGroupListener {
    void groupDeleteUser();
    void updateGrpupInfo(String Id, int type);
}
