/*
 * Hands out one lazily created manager for each of the group, mute and contact stores, each built
 * on the application context. Each getter checks its own static field, creates the manager on the
 * first call, and returns that same instance on later calls.
 */
package com.melrera.miaoliao.db;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.db.manager.DbGroupInfoManager;
import com.melrera.miaoliao.db.manager.DbMuteInfoManager;
import com.melrera.miaoliao.db.manager.DbPhoneContactManager;

public class DaoUtils {

    private static DbGroupInfoManager groupInfoManager;
    private static DbMuteInfoManager muteInfoManager;
    private static DbPhoneContactManager phoneContactManager;

    public static DbGroupInfoManager getGroupInfoManager() {
        // Construction happens only on first request, so a manager that is never asked for is
        // never created.
        if (null == groupInfoManager) {
            groupInfoManager = new DbGroupInfoManager(App.getAppContext());
        }
        return groupInfoManager;
    }

    public static DbMuteInfoManager getMuteInfoManager() {
        if (null == muteInfoManager) {
            muteInfoManager = new DbMuteInfoManager(App.getAppContext());
        }
        return muteInfoManager;
    }

    public static DbPhoneContactManager getPhoneContactManager() {
        if (null == phoneContactManager) {
            phoneContactManager = new DbPhoneContactManager(App.getAppContext());
        }
        return phoneContactManager;
    }
}
