/*
 * One constructor takes a message for status or empty-reply errors; the other wraps a cause such
 * as an IOException or a parse failure.
 */
package com.velravik.video.sdk.http.exception;

/**
 * A request that did not give a usable reply: no connection, an HTTP error status or a reply
 * that does not parse.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
