/*
 * Runs background work on one shared daemon thread pool and hands results to the main thread.
 * execute(Params...) runs doInBackground on a pool thread, then posts onPostExecute to the main
 * looper. The static execute(Runnable) uses the same pool with no main-thread step. SafeTask and
 * SimpleTask only reshape doInBackground.
 */
package com.velravik.video.sdk.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small android.os.AsyncTask: doInBackground runs on a shared pool, onPostExecute on the main
 * thread. execute(Runnable) runs plain work on the same pool.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final AtomicInteger COUNT = new AtomicInteger();

    /**
     * A cached pool starts a new thread whenever none is idle and reuses idle ones, so the number
     * of concurrent tasks has no cap.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "VelravikAsyncTask #" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // An exception thrown here ends the pool task, so onPostExecute is never posted;
                // SafeTask turns such exceptions into a null result.
                final Result result = doInBackground(params);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
