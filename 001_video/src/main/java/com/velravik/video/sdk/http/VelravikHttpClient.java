/*
 * Sends a Request over HttpURLConnection and wraps the status, body text and any error in a
 * Response. execute runs the retry loop, send performs one exchange and read drains a stream into
 * UTF-8 text. A request with a body is sent as a JSON POST; without one, the connection's default
 * method is used.
 */
package com.velravik.video.sdk.http;

import android.content.Context;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Synchronous HTTP client on HttpURLConnection. execute blocks, so call it off the main thread.
 */
public class VelravikHttpClient {

    /**
     * Both values are in milliseconds: connecting may take at most 10 s, and each blocking read
     * waits at most 20 s before an IOException.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    private VelravikHttpClient() {
    }

    /**
     * The context is ignored, and each call returns a new instance that has no fields.
     */
    public static VelravikHttpClient newApacheHttpClient(Context context) {
        return new VelravikHttpClient();
    }

    /**
     * Sends the request, again up to its retry count while no reply arrives. Never throws: a
     * failure is in the Response.
     */
    public Response execute(Request request) {
        HttpException exception = null;
        // The loop runs retryMaxTimes + 1 times, so 2 gives three attempts. A negative count skips
        // the loop and returns status 0 with a null exception, which isSuccess still reports as a
        // failure.
        for (int i = 0; i <= request.getRetryMaxTimes(); i++) {
            try {
                // Any reply, including 4xx or 5xx, returns at once; only a thrown IOException
                // leads to another attempt.
                return send(request);
            } catch (HttpClientException e) {
                // A client-side error, such as an empty url from getUrl, would fail again the same
                // way, so it returns without retrying.
                return new Response(request, 0, null, e);
            } catch (IOException e) {
                exception = new HttpException(e);
            }
        }
        // Only the last IOException reaches the caller; earlier ones are overwritten.
        return new Response(request, 0, null, exception);
    }

    private Response send(Request request) throws IOException, HttpClientException {
        // getUrl may throw before any connection is opened, and openConnection does not connect
        // yet.
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Headers must be set before output or the response code is requested, because
            // setRequestProperty fails once the connection is made.
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            JsonBody body = request.getHttpBody();
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // This call comes after the custom headers, so it replaces any Content-Type the
                // caller added.
                conn.setRequestProperty("Content-Type", JsonBody.CONTENT_TYPE);
                OutputStream out = conn.getOutputStream();
                // The body is encoded as UTF-8 to match the charset named in CONTENT_TYPE.
                out.write(body.getContent().getBytes("UTF-8"));
                out.close();
            }
            // This call sends the request if it has not been sent yet and blocks until the status
            // line arrives.
            int status = conn.getResponseCode();
            // getInputStream throws for status 400 and above, so the error stream is read instead;
            // that stream can be null, which leaves the text null.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? null : read(in);
            // Any status outside 200–299, such as 304 or 404, gets an HttpException, but its body
            // text is still kept in the Response.
            HttpException error = status >= 200 && status < 300 ? null
                    : new HttpException("HTTP " + status + " " + request.getUrl());
            return new Response(request, status, text, error);
        } finally {
            // Runs on every path, including exceptions, so each attempt releases its connection.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        // The whole byte buffer is decoded at the end, so a multi-byte character split across two
        // 4096-byte reads stays intact.
        return out.toString("UTF-8");
    }
}
