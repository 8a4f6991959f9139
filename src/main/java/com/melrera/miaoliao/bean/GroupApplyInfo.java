package com.melrera.miaoliao.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

/**
 * 入群申请及本地处理状态：0 未处理，1 已同意，-1 已拒绝
 */
public class GroupApplyInfo implements Serializable {
    public static final int APPLIED = 0;
    public static final int ACCEPTED = 1;
    public static final int REFUSED = -1;

    private int status;
    private V2TIMGroupApplication groupApplication;

    public GroupApplyInfo(V2TIMGroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    public V2TIMGroupApplication getGroupApplication() { return groupApplication; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public boolean isStatusHandled() {
        return status != APPLIED || (groupApplication != null
                && groupApplication.getHandleStatus() != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED);
    }
}
