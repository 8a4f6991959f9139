// Stand-in for the XUtil library (com.xuexiang.xutil): builds the Intent that opens an activity with extras.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.xuexiang.xutil.XUtil;

import java.io.Serializable;
import java.util.Map;

public final class ActivityUtils {
    /** An Intent for cls carrying every entry of map as an extra (String, numbers, booleans, Parcelable, Serializable). */
    public static Intent getActivityIntent(Class<? extends Activity> cls, Map<String, Object> map) {
        Intent intent = new Intent(XUtil.getContext(), cls);
        if (map == null) return intent;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if (v instanceof String) intent.putExtra(key, (String) v);
            else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
            else if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
            else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
            else if (v instanceof Float) intent.putExtra(key, (float) (Float) v);
            else if (v instanceof Double) intent.putExtra(key, (double) (Double) v);
            else if (v instanceof Bundle) intent.putExtra(key, (Bundle) v);
            else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
            else if (v instanceof Serializable) intent.putExtra(key, (Serializable) v);
        }
        return intent;
    }
}
