/*
 * Wraps one private preference file held in a static field; init must run before any other call,
 * or each accessor throws NullPointerException. Writes use apply, so memory updates at once and
 * disk is written asynchronously. Objects are stored by Java serialization as Base64 text under a
 * string key.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jaldevia.android.lib.log.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 工具类, 由 App 初始化
 */
public class PreferenceHelper {

    private static final String PREFERENCE_NAME = "app_preferences";

    private static SharedPreferences sp;

    public static void init(Context context) {
        // Keeps the application context so the static field does not hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 保存可序列化对象, value 为 null 时删除
     */
    public static void saveObject(Context context, String key, Object value) {
        // Null removes the key, so a later getString returns its default.
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // value must implement Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which is caught and nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            L.exception(e);
        }
    }
}
