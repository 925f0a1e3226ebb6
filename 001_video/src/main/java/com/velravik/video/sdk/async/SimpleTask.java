/*
 * Lets tasks that take no parameters override a no-argument doInBackground and start with a bare
 * execute().
 */
package com.velravik.video.sdk.async;

/**
 * For tasks that take no parameters: execute() runs doInBackground() off the main thread and
 * onPostExecute on it.
 */
public abstract class SimpleTask<T> extends AsyncTask<Object, Object, T> {

    @Override
    protected final T doInBackground(Object... params) {
        return doInBackground();
    }

    protected abstract T doInBackground();
}
