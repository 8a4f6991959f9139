/*
 * Wraps one OfflineMessageBean under entity, which stays null until set.
 */
package com.melrera.miaoliao.txmodule;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
