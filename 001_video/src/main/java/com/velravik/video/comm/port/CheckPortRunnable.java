/*
 * Probes a host's candidate ports one after another with blocking TCP connects and calls the
 * handler once. It calls onSuccess with the first port that accepts a connection and its protocol
 * prefix, or onFailure when none does. run can block for three seconds per silent candidate, so it
 * belongs on a worker thread.
 */
package com.velravik.video.comm.port;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Tries the candidate ports of a host in order and reports the first one that accepts a
 * connection, or ALL_FAILURE. A candidate is written "protocol://:port", e.g. "https://:443".
 */
public class CheckPortRunnable implements Runnable {

    /**
     * Both callbacks run on whatever thread executes run.
     */
    public interface CheckPortHandler {
        void onSuccess(PortHealth portHealth, String healthPort, String netProtocol);

        void onFailure(PortHealth.StatusType statusType);
    }

    /**
     * Connect timeout in milliseconds for each candidate, so four silent candidates make one run
     * take about 12 seconds.
     */
    private static final int CONNECT_TIMEOUT = 3000;

    private final String host;
    private final String[] candidates;
    private final CheckPortHandler handler;

    public CheckPortRunnable(String host, String[] candidates, CheckPortHandler handler) {
        this.host = host;
        this.candidates = candidates;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (String candidate : candidates) {
            candidate = candidate.trim();
            int split = candidate.lastIndexOf(':');
            int protocolEnd = candidate.indexOf("://");
            // A candidate without "://" or without any ':' is skipped with no connect attempt.
            if (split < 0 || protocolEnd < 0) {
                continue;
            }
            String netProtocol = candidate.substring(0, protocolEnd + 3);
            String port = candidate.substring(split + 1);
            if (isOpen(port)) {
                handler.onSuccess(new PortHealth(), port, netProtocol);
                return;
            }
        }
        // Reached only when no candidate answered, which includes an empty candidate array.
        handler.onFailure(PortHealth.StatusType.ALL_FAILURE);
    }

    private boolean isOpen(String port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            try {
                // Closed whether or not the connect succeeded; only the yes or no answer is kept.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
