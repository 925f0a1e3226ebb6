/*
 * A singleton holds one shared Gson, so every body and reply is converted with the same settings.
 */
package com.velravik.video.sdk.http.data;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The one Gson used for request bodies and replies (default settings, as new Gson()).
 */
public class Json {

    private static final Json INSTANCE = new Json();

    private final Gson gson = new Gson();

    public static Json get() {
        return INSTANCE;
    }

    public String toJson(Object bean) {
        return gson.toJson(bean);
    }

    public <T> T toObject(String json, Class<T> claxx) {
        return gson.fromJson(json, claxx);
    }

    /**
     * This overload handles generic targets that a Class cannot express; HttpModelHandler passes
     * its type argument here.
     */
    public <T> T toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
