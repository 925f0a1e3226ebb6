/*
 * Each call to parse overwrites the stored text, and getData returns null before any body has been
 * parsed.
 */
package com.velravik.video.sdk.http.parser;

/**
 * Keeps a reply body as text.
 */
public class StringParser {

    private String data;

    public void parse(String body) {
        this.data = body;
    }

    public String getData() {
        return data;
    }
}
