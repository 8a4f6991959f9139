/*
 * Combines the ITUIService and ITUINotification contracts in one interface, re-declaring onCall
 * and onNotifyEvent with identical signatures.
 */
package com.melrera.miaoliao.service;

import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUIService;

import java.util.Map;

public interface ITUIContactService extends ITUIService, ITUINotification {

    @Override
    Object onCall(String method, Map<String, Object> param);

    @Override
    void onNotifyEvent(String subKey, String key, Map<String, Object> param);
}
