/*
 * Collects the url, headers, an optional JSON body, an optional parser and a retry count for
 * VelravikHttpClient, with setters that return this for chaining. The url is checked only when
 * getUrl is called, so an empty url fails at send time rather than at construction.
 */
package com.velravik.video.sdk.http.request;

import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.content.JsonBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: a GET, or a POST once it has a body.
 */
public class Request {

    private String url;
    /**
     * A LinkedHashMap sends headers in insertion order, and adding a name again replaces its
     * value.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private JsonBody httpBody;
    /**
     * Response passes the body text to this parser when it is built, so the parser holds the
     * latest reply sent for this request.
     */
    private StringParser dataParser;
    /**
     * The default of 0 means a single attempt.
     */
    private int retryMaxTimes;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() throws HttpClientException {
        if (TextUtils.isEmpty(url)) {
            throw new HttpClientException(HttpClientException.ClientException.ParameterException);
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Request addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Request setHttpBody(JsonBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public JsonBody getHttpBody() {
        return httpBody;
    }

    public Request setDataParser(StringParser dataParser) {
        this.dataParser = dataParser;
        return this;
    }

    public StringParser getDataParser() {
        return dataParser;
    }

    /**
     * How many times a request that got no reply is sent again.
     */
    public Request setRetryMaxTimes(int retryMaxTimes) {
        this.retryMaxTimes = retryMaxTimes;
        return this;
    }

    public int getRetryMaxTimes() {
        return retryMaxTimes;
    }

    @Override
    public String toString() {
        return (httpBody == null ? "GET " : "POST ") + url;
    }
}
