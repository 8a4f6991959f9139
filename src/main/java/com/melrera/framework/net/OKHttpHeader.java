/*
 * Gathers header name/value pairs; addParams and addRsaParams store entries the same way. The map
 * is an IdentityHashMap, which compares keys by reference, so two equal names built separately
 * become two entries. getRequestHeader returns the live map, or null if nothing was added and no
 * map was set.
 */
package com.melrera.framework.net;

import android.content.Context;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * haeder
 *
 */
public class OKHttpHeader {
    private Map<String, String> params;
    private Context mContext;
    private String content = "";

    public OKHttpHeader(Context context) {
        this.mContext = context;
    }

    public OKHttpHeader addParams(String mKey, String mValue) {
        if (params == null) {
            // Created on the first add, so an empty header object hands out null.
            params = new IdentityHashMap<>();
        }
        params.put(mKey, mValue);
        return this;
    }

    public OKHttpHeader addRsaParams(String mKey, String mValue) {
        if (params == null) {
            params = new IdentityHashMap<>();
        }
        params.put(mKey, mValue);
        return this;
    }

    public Map<String, String> getRequestHeader() {
        return params;
    }

    public OKHttpHeader params(Map<String, String> params) {
        // Stores the given map itself; later adds write into the caller's map.
        this.params = params;
        return this;
    }

}
