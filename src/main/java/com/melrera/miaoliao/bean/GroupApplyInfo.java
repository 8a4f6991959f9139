/*
 * Pairs an SDK group join request with a local status, so a request can be marked handled without
 * changing the SDK object.
 */
package com.melrera.miaoliao.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

/**
 * 入群申请及本地处理状态（0 为未处理）
 */
public class GroupApplyInfo implements Serializable {
    private int status;
    private V2TIMGroupApplication groupApplication;

    public GroupApplyInfo(V2TIMGroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    public V2TIMGroupApplication getGroupApplication() { return groupApplication; }
    public void setStatus(int status) { this.status = status; }

    public boolean isStatusHandled() {
        // Examples: status 0 with an unhandled SDK state gives false. After setStatus(1), the
        // result is true whatever the SDK state. Status 0 with a handled SDK state gives true.
        // Status 0 with a null application gives false.
        return status != 0 || (groupApplication != null
                && groupApplication.getHandleStatus() != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED);
    }
}
