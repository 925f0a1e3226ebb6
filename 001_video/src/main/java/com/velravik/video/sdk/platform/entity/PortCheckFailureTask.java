/*
 * Carries a failed port check back to the caller. Session registers the pending failure under its
 * PortCheckHandler before the check starts, and run, when it fires for that handler, resets the
 * servers and reports the failure once.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs when no port of the server answered: resets the servers (Session.initDomain) and gives
 * the failure of the request behind the port check to its handler.
 */
class PortCheckFailureTask implements Runnable {

    /** the failure to report for each pending port check */
    private static final Map<PortCheckHandler, Object[]> FAILURES = Collections.synchronizedMap(
            new WeakHashMap<PortCheckHandler, Object[]>());

    private final PortCheckHandler checkHandler;

    PortCheckFailureTask(PortCheckHandler checkHandler) {
        this.checkHandler = checkHandler;
    }

    static void register(PortCheckHandler checkHandler, PlatformResult result, PlatformResultHandler handler,
                         HttpException e) {
        // A later register for the same handler replaces the earlier entry.
        FAILURES.put(checkHandler, new Object[]{result, handler, e});
    }

    @Override
    public void run() {
        DanaLog.e("port check: all ports failed");
        Session.initDomain();
        // remove makes the report happen at most once per registration. A second run, or a handler
        // already dropped from the weak map, finds nothing and reports nothing.
        Object[] failure = FAILURES.remove(checkHandler);
        if (failure != null) {
            Session.reportFailure((PlatformResult) failure[0], (PlatformResultHandler) failure[1],
                    (HttpException) failure[2]);
        }
    }
}
