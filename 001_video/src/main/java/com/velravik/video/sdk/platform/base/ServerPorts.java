/*
 * Reads port settings from system properties and falls back to built-in defaults.
 */
package com.velravik.video.sdk.platform.base;

/**
 * 平台服务器端口. CMS_SERVER_PORT is the port currently written in every server URL; the port
 * check replaces it. Its start value is read from the system property "velravik.cms.port".
 */
public class ServerPorts {
    /**
     * Read once when the class loads; volatile so that a value written by one thread is seen by
     * the others.
     */
    public static volatile String CMS_SERVER_PORT = getConfigPort();

    /**
     * The configured port, system property "velravik.cms.port".
     */
    public static String getConfigPort() {
        return System.getProperty("velravik.cms.port", "8080");
    }

    /**
     * Ports the port check tries, in order, each "protocol://:port"; system property
     * "velravik.cms.ports" (comma-separated).
     */
    public static String[] getCandidatePorts() {
        return System.getProperty("velravik.cms.ports", "http://:8080,https://:443").split(",");
    }
}
