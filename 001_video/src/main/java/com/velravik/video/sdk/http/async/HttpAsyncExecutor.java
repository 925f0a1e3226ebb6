/*
 * Wraps a client so that each blocking client.execute call is handed to AsyncTask.execute instead
 * of running on the caller's thread. When the call finishes, the Response goes to the handler,
 * which posts its callbacks to the main thread itself.
 */
package com.velravik.video.sdk.http.async;

import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;

/**
 * Runs requests of a client off the main thread and hands the replies to their handlers.
 */
public class HttpAsyncExecutor {

    private final VelravikHttpClient client;

    private HttpAsyncExecutor(VelravikHttpClient client) {
        this.client = client;
    }

    public static HttpAsyncExecutor newInstance(VelravikHttpClient client) {
        return new HttpAsyncExecutor(client);
    }

    /**
     * Returns as soon as the task is handed off; the reply arrives only through the handler.
     */
    public <T> void execute(final Request request, final HttpModelHandler<T> handler) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Response response = client.execute(request);
                // With a null handler the request is still sent, and its reply is dropped.
                if (handler != null) {
                    handler.handleResponse(response);
                }
            }
        });
    }
}
