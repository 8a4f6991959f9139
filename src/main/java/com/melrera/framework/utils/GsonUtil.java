/*
 * Converts between JSON and Java objects with Gson, and reads JSON text from the app's assets. The
 * three fomart overloads decode a String, a parsed JsonElement, or a String into a generic Type.
 * Each creates a new Gson per call and turns malformed JSON into a logged error and a null result.
 * toJson serializes the other way, with HTML escaping turned off.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonUtil {

    /**
     * A null json yields null, as Gson returns null for a null string; only JsonSyntaxException is
     * caught, so other Gson exceptions still reach the caller.
     */
    public static <T> T fomart(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T t;
        try {
            t = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e("GsonUtil", e.getMessage());
            t = null;
        }
        return t;
    }

    public static <T> T fomart(JsonElement json, Class<T> clazz) {
        Gson gson = new Gson();
        T t;
        try {
            t = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e("GsonUtil", e.getMessage());
            t = null;
        }
        return t;
    }

    /**
     * Accepts a Type for generic targets such as a list of some class; the caller casts the
     * returned Object.
     */
    public static Object fomart(String json, Type type) {
        Gson gson = new Gson();
        Object t;
        try {
            t = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("GsonUtil", e.getMessage());
            t = null;
        }
        return t;
    }

    /**
     * Get json string for assets
     */
    public static String getJsonForAss(Context context, String fileName) {
        // Lines are joined without their line breaks, so a file with lines {, "a":1 and } returns
        // {"a":1}; after an IOException the text read so far is returned.
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static String toJson(Object src) {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(src);
    }


}
