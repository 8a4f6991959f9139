// Stand-in for the TRTC SDK (com.tencent.trtc): the callbacks of a TRTCCloud, all empty by default.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    /** reason: 0 left, 1 timed out, 2 removed, 3 switched to audience. */
    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
