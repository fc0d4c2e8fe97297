// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuigroup;

/**
 * Links the kit's group screens with the app: the app's member listener hears group actions, and the
 * open group chat registers the update and face listeners the app's group pages call back.
 */
public class TUIGroupService {
    private static final TUIGroupService instance = new TUIGroupService();
    private IMGroupMemberListener memberListener;
    private IMUpdateGroupListener updateGroupListener;
    private IMGroupInfoListener infoListener;

    public static TUIGroupService getInstance() {
        return instance;
    }

    public IMGroupMemberListener getMemberListener() {
        return memberListener;
    }

    public void setMemberListener(IMGroupMemberListener memberListener) {
        this.memberListener = memberListener;
    }

    public IMUpdateGroupListener getUpdateGroupListener() {
        return updateGroupListener;
    }

    public void setUpdateGroupListener(IMUpdateGroupListener updateGroupListener) {
        this.updateGroupListener = updateGroupListener;
    }

    public IMGroupInfoListener getInfoListener() {
        return infoListener;
    }

    public void setInfoListener(IMGroupInfoListener infoListener) {
        this.infoListener = infoListener;
    }
}
