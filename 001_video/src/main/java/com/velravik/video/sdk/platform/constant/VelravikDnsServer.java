/*
 * A single constant whose built-in address serves only as the fallback.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * QueryA 域名解析服务. The address is read from the system property "velravik.dns.server".
 */
public enum VelravikDnsServer {
    DEFAULT("http://dns.velravik.example:8080/");

    private String server;

    VelravikDnsServer(String server) {
        this.server = server;
    }

    public String getServer() {
        // The property is read on every call, so a change made at run time applies to the next
        // lookup.
        return System.getProperty("velravik.dns.server", server);
    }
}
