// Stand-in for the TRTC SDK (com.tencent.trtc): a real-time audio room without audio. It keeps who is in which room
// (in this process) with which role and whether their microphone is on, and calls the listeners back on the main
// thread as the SDK does: anchors are seen by the others in the room (enter / leave, audio available), audience
// members are not.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud shared;

    private TRTCCloudListener listener;
    private String userId;
    private int roomId, role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean inRoom, localAudio;
    private final Set<String> mutedRemote = new HashSet<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) shared = new TRTCCloud();
        return shared;
    }

    /** Leaves the room the shared instance is in and drops it; the next sharedInstance is a new one. */
    public static synchronized void destroySharedInstance() {
        if (shared != null) shared.exitRoom();
        shared = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Success is not reported to this instance's own listener, whereas the TRTC SDK answers with
     * onEnterRoom.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (inRoom) exitRoom();
        if (params == null || TextUtils.isEmpty(params.userId) || params.roomId <= 0) {
            post(this, l -> l.onError(-3301, "enter room failed: userId and roomId are required", null));
            return;
        }
        userId = params.userId;
        roomId = params.roomId;
        role = params.role;
        synchronized (ROOMS) {
            List<TRTCCloud> room = ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>());
            for (TRTCCloud other : room) {
                if (other.isAnchor()) {
                    post(this, l -> l.onRemoteUserEnterRoom(other.userId));
                    if (other.localAudio) post(this, l -> l.onUserAudioAvailable(other.userId, true));
                }
            }
            room.add(this);
            inRoom = true;
        }
        if (isAnchor()) announceAnchor(true, 0);
    }

    /**
     * Nothing calls back this instance's own listener here, whereas the TRTC SDK reports the exit
     * through onExitRoom.
     */
    public void exitRoom() {
        if (!inRoom) return;
        if (isAnchor()) announceAnchor(false, 0);
        synchronized (ROOMS) {
            List<TRTCCloud> room = ROOMS.get(roomId);
            if (room != null) {
                room.remove(this);
                if (room.isEmpty()) ROOMS.remove(roomId);
            }
            inRoom = false;
        }
        mutedRemote.clear();
    }

    /** An audience member becoming an anchor appears to the room; an anchor becoming audience leaves it (reason 3). */
    public void switchRole(int newRole) {
        // No onSwitchRole callback follows here, unlike the TRTC SDK.
        if (newRole == role) return;
        if (inRoom && isAnchor()) announceAnchor(false, 3);
        role = newRole;
        if (inRoom && isAnchor()) announceAnchor(true, 0);
    }

    /**
     * quality is ignored here, while the TRTC SDK sets the audio quality from it.
     */
    public void startLocalAudio(int quality) {
        if (localAudio) return;
        localAudio = true;
        if (inRoom && isAnchor()) toOthers(l -> l.onUserAudioAvailable(userId, true));
    }

    public void stopLocalAudio() {
        if (!localAudio) return;
        localAudio = false;
        if (inRoom && isAnchor()) toOthers(l -> l.onUserAudioAvailable(userId, false));
    }

    /** Recorded only: there is no remote audio to play. */
    public void muteRemoteAudio(String remoteUserId, boolean mute) {
        if (mute) mutedRemote.add(remoteUserId);
        else mutedRemote.remove(remoteUserId);
    }

    private boolean isAnchor() {
        return role == TRTCCloudDef.TRTCRoleAnchor;
    }

    private void announceAnchor(boolean entering, int reason) {
        String id = userId;
        if (entering) {
            toOthers(l -> l.onRemoteUserEnterRoom(id));
            if (localAudio) toOthers(l -> l.onUserAudioAvailable(id, true));
        } else {
            if (localAudio) toOthers(l -> l.onUserAudioAvailable(id, false));
            toOthers(l -> l.onRemoteUserLeaveRoom(id, reason));
        }
    }

    private void toOthers(Call call) {
        synchronized (ROOMS) {
            List<TRTCCloud> room = ROOMS.get(roomId);
            if (room != null) for (TRTCCloud other : room) if (other != this) post(other, call);
        }
    }

    /** Calls the listener the instance has when the callback runs (none after setListener(null)). */
    private static void post(TRTCCloud target, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener l = target.listener;
            if (l != null) call.on(l);
        });
    }

    private interface Call {
        void on(TRTCCloudListener listener);
    }
}
