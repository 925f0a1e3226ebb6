/*
 * An immutable record of one exchange, where status 0 means no HTTP reply arrived. The constructor
 * also passes the body to the request's parser. getObject parses the body again with the shared
 * Gson on each call.
 */
package com.velravik.video.sdk.http.response;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.Request;

/**
 * The reply to a Request: HTTP status and body, or the exception that stopped it.
 */
public class Response {

    private final Request request;
    private final int httpStatus;
    private final String body;
    private final HttpException exception;

    public Response(Request request, int httpStatus, String body, HttpException exception) {
        this.request = request;
        this.httpStatus = httpStatus;
        this.body = body;
        this.exception = exception;
        // This runs for error replies too, since a 4xx or 5xx body is also passed in; without a
        // body, the parser keeps its earlier value.
        if (request.getDataParser() != null && body != null) {
            request.getDataParser().parse(body);
        }
    }

    /**
     * true for a 2xx reply.
     */
    public boolean isSuccess() {
        // The exception is checked as well, so a 2xx status built together with an exception still
        // counts as a failure.
        return exception == null && httpStatus >= 200 && httpStatus < 300;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getString() {
        return body;
    }

    public HttpException getException() {
        return exception;
    }

    public StringParser getDataParser() {
        return request.getDataParser();
    }

    /**
     * The JSON body as a bean; null when there is no body or it does not parse.
     */
    public <T> T getObject(Class<T> claxx) {
        try {
            return body == null ? null : Json.get().toObject(body, claxx);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
