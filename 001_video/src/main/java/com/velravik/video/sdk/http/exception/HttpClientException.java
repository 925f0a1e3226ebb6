/*
 * Carries a ClientException kind and uses that kind's name as the message, so getMessage()
 * returns, for example, "ParameterException".
 */
package com.velravik.video.sdk.http.exception;

/**
 * An error found on the client side, before or without a server reply.
 */
public class HttpClientException extends HttpException {

    public enum ClientException {
        LoginStatusError, ParameterException, OtherException
    }

    private final ClientException exceptionType;

    /**
     * Request.getUrl throws the ParameterException kind when the url is empty.
     */
    public HttpClientException(ClientException exceptionType) {
        super(exceptionType.name());
        this.exceptionType = exceptionType;
    }

    public ClientException getExceptionType() {
        return exceptionType;
    }
}
