/*
 * Subclasses fix T by extending HttpModelHandler with a concrete type. handleResponse posts to the
 * main looper, and dispatch then checks for success, parses the body into T and calls exactly one
 * of onSuccess or onFailure.
 */
package com.velravik.video.sdk.http.response.handler;

import android.os.Handler;
import android.os.Looper;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.response.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives a reply as a T, built from the JSON body by the type argument of the subclass.
 * onSuccess and onFailure run on the main thread.
 */
public abstract class HttpModelHandler<T> {

    protected abstract void onSuccess(T data, Response res);

    protected abstract void onFailure(HttpException e, Response res);

    /**
     * Turns the response into T and calls onSuccess, or onFailure, on the main thread.
     */
    public final void handleResponse(final Response res) {
        // A new Handler is made on each call; posting defers the callback to a later turn of the
        // main loop, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatch(res);
            }
        });
    }

    private void dispatch(Response res) {
        if (!res.isSuccess()) {
            onFailure(res.getException(), res);
            return;
        }
        T data;
        try {
            data = Json.get().toObject(res.getString(), modelType());
        } catch (RuntimeException e) {
            onFailure(new HttpException(e), res);
            return;
        }
        // Gson returns null for a null or empty body, so that case becomes a failure rather than
        // onSuccess(null).
        if (data == null) {
            onFailure(new HttpException("empty reply"), res);
        } else {
            onSuccess(data, res);
        }
    }

    /**
     * Walks up to the direct subclass of HttpModelHandler and reads its type argument: for class A
     * extends HttpModelHandler<User>, the result is User. A raw subclass has no ParameterizedType
     * and falls back to String.
     */
    private Type modelType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != HttpModelHandler.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
