/*
 * Adapts SafeTask for tasks without parameters: the final varargs override drops its arguments and
 * calls the no-argument hook.
 */
package com.velravik.video.sdk.async;

public abstract class SimpleSafeTask<T> extends SafeTask<Object, Object, T> {

    @Override
    protected final T doInBackgroundSafely(Object... params) throws Exception {
        return doInBackgroundSafely();
    }

    protected abstract T doInBackgroundSafely() throws Exception;
}
