/*
 * Currency codes for the server: getName returns a constant's own name, so renaming a constant
 * changes what is sent.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 币种
 */
public enum Currency {
    ;

    /**
     * The currency code sent to the server.
     */
    public String getName() {
        return name();
    }
}
