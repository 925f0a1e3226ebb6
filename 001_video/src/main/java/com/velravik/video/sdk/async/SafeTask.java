/*
 * Wraps doInBackground in a catch, so any Exception from doInBackgroundSafely is logged and
 * onPostExecute still runs, with null.
 */
package com.velravik.video.sdk.async;

import com.velravik.video.sdk.utils.DanaLog;

/**
 * An AsyncTask whose background work may throw: the exception is logged and the result is null.
 */
public abstract class SafeTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return doInBackgroundSafely(params);
        } catch (Exception e) {
            DanaLog.e("SafeTask:" + e);
            return null;
        }
    }

    protected abstract Result doInBackgroundSafely(Params... params) throws Exception;
}
