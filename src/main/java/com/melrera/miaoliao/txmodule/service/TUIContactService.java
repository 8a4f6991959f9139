/*
 * Singleton that fans IM friendship events and the group-dismiss notification out to registered
 * ContactEventListeners. init registers it with TUICore as a service and for the group-dismiss
 * event, and adds one friendship listener to the IM SDK. Listeners are held through weak
 * references in a list guarded by its own lock. Each dispatch takes a snapshot through
 * getContactEventListenerList, which also drops cleared references, so callbacks run outside the
 * lock. IM friend and application objects are converted to app beans before being passed on, and
 * onCall answers every method with null.
 */
package com.melrera.miaoliao.txmodule.service;

import android.content.Context;

import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.interfaces.ContactEventListener;
import com.melrera.miaoliao.service.ITUIContactService;
import com.melrera.miaoliao.txmodule.mcore.ServiceInitializer;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人服务：把 IM 好友关系变化和群解散事件转给已登记的 ContactEventListener
 */
public class TUIContactService extends ServiceInitializer implements ITUIContactService {

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final TUIContactService instance = new TUIContactService();

    /**
     * Weak references: a listener that nobody else holds is collected and silently stops receiving
     * events, so callers must keep their own reference.
     */
    private final List<WeakReference<ContactEventListener>> contactEventListenerList = new ArrayList<>();
    /**
     * Makes init run once, so the service and event registration and the IM friendship listener
     * are not added twice.
     */
    private boolean initialized = false;

    public static TUIContactService getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        TUICore.registerService("TUIContactService", this);
        TUICore.registerEvent("eventGroup", "eventMemberGroupDismiss", this);
        initIMListener();
    }

    /**
     * Null is ignored and a listener already present, compared by identity, is not added again, so
     * each listener gets one call per event.
     */
    public void addContactEventListener(ContactEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (contactEventListenerList) {
            for (WeakReference<ContactEventListener> ref : contactEventListenerList) {
                if (ref.get() == listener) {
                    return;
                }
            }
            contactEventListenerList.add(new WeakReference<>(listener));
        }
    }

    /**
     * Walks backwards so removing by index does not skip entries, and removes every identity
     * match. Passing null also removes references whose listener has been collected.
     */
    public void removeContactEventListener(ContactEventListener listener) {
        synchronized (contactEventListenerList) {
            for (int i = contactEventListenerList.size() - 1; i >= 0; i--) {
                if (contactEventListenerList.get(i).get() == listener) {
                    contactEventListenerList.remove(i);
                }
            }
        }
    }

    /**
     * Reverse index walk, so removing cleared entries is safe; adding at index 0 restores
     * registration order. Example: refs [A, cleared, B] give B first, the cleared one removed,
     * then A in front, returning [A, B].
     */
    private List<ContactEventListener> getContactEventListenerList() {
        List<ContactEventListener> listeners = new ArrayList<>();
        synchronized (contactEventListenerList) {
            for (int i = contactEventListenerList.size() - 1; i >= 0; i--) {
                ContactEventListener listener = contactEventListenerList.get(i).get();
                if (listener == null) {
                    contactEventListenerList.remove(i);
                } else {
                    listeners.add(0, listener);
                }
            }
        }
        return listeners;
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        return null;
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // Only the group-dismiss event is handled; any other key or subKey is ignored.
        if ("eventGroup".equals(key) && "eventMemberGroupDismiss".equals(subKey)) {
            for (ContactEventListener listener : getContactEventListenerList()) {
                listener.onGroupDismissedChanged();
            }
        }
    }

    /**
     * A null list yields an empty list rather than null, so listeners never get null from the
     * friend-info paths.
     */
    private static List<ContactItemBean> toContactList(List<V2TIMFriendInfo> infoList) {
        List<ContactItemBean> contacts = new ArrayList<>();
        if (infoList != null) {
            for (V2TIMFriendInfo info : infoList) {
                ContactItemBean bean = new ContactItemBean();
                bean.convertTIMFriend(info);
                contacts.add(bean);
            }
        }
        return contacts;
    }

    private void initIMListener() {
        // Added once, because init returns early after its first run.
        V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
            @Override
            public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
                // A null application list becomes an empty bean list before dispatch.
                List<FriendApplicationBean> applications = new ArrayList<>();
                if (applicationList != null) {
                    for (V2TIMFriendApplication application : applicationList) {
                        FriendApplicationBean bean = new FriendApplicationBean();
                        bean.convertFromTimFriendApplication(application);
                        applications.add(bean);
                    }
                }
                for (ContactEventListener listener : getContactEventListenerList()) {
                    listener.onFriendApplicationListAdded(applications);
                }
            }

            @Override
            public void onFriendApplicationListDeleted(List<String> userIDList) {
                // User ID lists are passed through unchanged, null included.
                for (ContactEventListener listener : getContactEventListenerList()) {
                    listener.onFriendApplicationListDeleted(userIDList);
                }
            }

            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                List<ContactItemBean> contacts = toContactList(users);
                for (ContactEventListener listener : getContactEventListenerList()) {
                    listener.onFriendListAdded(contacts);
                }
            }

            @Override
            public void onFriendListDeleted(List<String> userList) {
                for (ContactEventListener listener : getContactEventListenerList()) {
                    listener.onFriendListDeleted(userList);
                }
            }

            @Override
            public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
                // The converted list is built once and the same list object goes to every
                // listener.
                List<ContactItemBean> contacts = toContactList(infoList);
                for (ContactEventListener listener : getContactEventListenerList()) {
                    // For each listener, every remark change comes first, then one call with the
                    // whole list. Example: two listeners and three infos give each listener three
                    // remark calls followed by one info call.
                    if (infoList != null) {
                        for (V2TIMFriendInfo info : infoList) {
                            listener.onFriendRemarkChanged(info.getUserID(), info.getFriendRemark());
                        }
                    }
                    listener.onFriendInfoChanged(contacts);
                }
            }
        });
    }
}
