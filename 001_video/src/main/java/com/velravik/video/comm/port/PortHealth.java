/*
 * Carries the status of a port check; CheckPortRunnable reports ALL_FAILURE when every candidate
 * fails.
 */
package com.velravik.video.comm.port;

/**
 * Result of a port check; the port (and its protocol) that answered go to the handler beside it.
 */
public class PortHealth {

    public enum StatusType {
        /** no candidate port answered */
        ALL_FAILURE
    }
}
