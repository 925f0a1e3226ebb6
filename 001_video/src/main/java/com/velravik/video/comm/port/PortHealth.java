package com.velravik.video.comm.port;

/**
 * Result of a port check: the port (and its protocol) that answered on the host.
 */
public class PortHealth {

    public enum StatusType {
        /** a port answered */
        HEALTHY,
        /** no candidate port answered */
        ALL_FAILURE
    }

    private final String host;
    private final String port;
    private final String netProtocol;
    private final StatusType status;

    public PortHealth(String host, String port, String netProtocol, StatusType status) {
        this.host = host;
        this.port = port;
        this.netProtocol = netProtocol;
        this.status = status;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getNetProtocol() {
        return netProtocol;
    }

    public StatusType getStatus() {
        return status;
    }
}
