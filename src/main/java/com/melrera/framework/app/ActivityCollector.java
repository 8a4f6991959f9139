/*
 * Keeps a process-wide list of live activities and can finish all of them or only those of given
 * classes. Every method is synchronized on the class, so the list is only touched under that lock.
 */
package com.melrera.framework.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 列表（SActivity 在 onCreate/onDestroy 中登记）
 */
public final class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void finishAll() {
        // Iterates over a copy, so a removeActivity that happens during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the list right away, so the later removeActivity calls from the finished
        // activities find nothing to remove.
        activities.clear();
    }

    /**
     * 关闭指定类的所有 Activity
     */
    public static synchronized void finishActivitiesOfClass(Class<?>... classes) {
        // An activity matching several classes is finished only once, because isFinishing turns
        // true after the first finish.
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> cls : classes) {
                if (cls.isInstance(activity) && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
