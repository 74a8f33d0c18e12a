/*
 * Keeps one instance per class name, built by reflection through a public constructor taking a
 * single Context, and returns it on later calls. The Context from the first successful call is the
 * one kept. If construction fails, the exception is logged and null is returned.
 */
package com.jaldevia.android.lib.utils;

import android.content.Context;

import com.jaldevia.android.lib.log.L;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dao 单例管理
 */
public class DaoSingletonFactory {

    private static ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    /**
     * 获取实例
     *
     * @param classes
     * @param context
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<? extends T> classes, Context context) {
        Object o = null;
        try {
            if (objects.get(classes.getName()) == null) {
                Class onwClass = Class.forName(classes.getName());
                Constructor constructor = onwClass.getConstructor(new Class[]{Context.class});
                // putIfAbsent keeps whichever instance was stored first when threads race, and
                // reading it back gives every caller that same object.
                objects.putIfAbsent(classes.getName(), constructor.newInstance(new Object[]{context}));
                o = objects.get(classes.getName());
            } else {
                o = objects.get(classes.getName());
            }
        } catch (Exception e) {
            L.exception(e);
        }
        return (T) o;
    }
}
