/*
 * Converts the bean to JSON once, in the constructor, so later changes to the bean do not reach
 * the request.
 */
package com.velravik.video.sdk.http.request.content;

import com.velravik.video.sdk.http.data.Json;

/**
 * A JSON request body: the bean as new Gson().toJson(bean) writes it.
 */
public class JsonBody {

    public static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final String json;

    public JsonBody(Object bean) {
        this.json = Json.get().toJson(bean);
    }

    public String getContent() {
        return json;
    }
}
