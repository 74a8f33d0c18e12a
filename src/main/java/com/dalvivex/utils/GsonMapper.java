/*
 * Holds one lazily created Gson behind a double-checked singleton and passes JSON conversion
 * straight to it.
 */
package com.dalvivex.utils;

import com.google.gson.Gson;

/**
 * JSON 与对象的转换
 */
public class GsonMapper {

    private static GsonMapper instance;

    private final Gson gson = new Gson();

    private GsonMapper() {
    }

    public static GsonMapper getInstance() {
        if (instance == null) {
            synchronized (GsonMapper.class) {
                if (instance == null) {
                    instance = new GsonMapper();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        // Gson returns null for null or empty JSON input and throws JsonSyntaxException on
        // malformed text.
        return gson.fromJson(json, clazz);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
