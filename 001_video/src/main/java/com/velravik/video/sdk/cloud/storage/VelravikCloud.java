/*
 * Sends cloud-storage commands to the platform and turns the replies into PlatformResult objects.
 * Each command bean is posted as a JSON body to url(). The token calls block and return their
 * result, while getDeviceServers and getCloudRecordPlayInfo run asynchronously and report through
 * a CloudHandler to the caller's PlatformResultHandler. The singleton's session and URL overrides
 * are shared by every call, so setting them affects all later requests.
 */
package com.velravik.video.sdk.cloud.storage;

import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.request.BaseCloudRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDeviceServersRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserDeviceCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.cloud.storage.response.GetUserCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetDeviceServersResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Client of the platform's cloud-storage commands: posts the request beans as JSON to the cloud
 * URL and turns the replies (BaseResponse, body a list of response beans) into results. Without
 * setSession / setVelravikCloudUrl it uses the logged-in Session and its platform URL.
 */
public class VelravikCloud {

    /**
     * Created lazily by getVelravikCloud, then shared by all callers.
     */
    private static VelravikCloud velravikCloud;

    /**
     * Both overrides are null by default; a null session or an empty URL falls back to the
     * logged-in Session, which is read again on every call.
     */
    private Session session;
    private String velravikCloudUrl;

    private VelravikCloud() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized VelravikCloud getVelravikCloud() {
        if (velravikCloud == null) {
            velravikCloud = new VelravikCloud();
        }
        return velravikCloud;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setVelravikCloudUrl(String velravikCloudUrl) {
        this.velravikCloudUrl = velravikCloudUrl;
    }

    /**
     * Calls Session.getSession each time, so a change of login takes effect without resetting the
     * singleton.
     */
    private Session session() {
        return session != null ? session : Session.getSession();
    }

    /**
     * The account that signs the requests' session_key; null without a session.
     */
    public String getUserName() {
        // Null when there is neither an override nor a logged-in session.
        Session s = session();
        return s == null ? null : s.getUsername();
    }

    public String getPassWord() {
        Session s = session();
        return s == null ? null : s.getPassword();
    }

    /**
     * UserDeviceCloudToken, synchronously (call it off the main thread). A failure is in the
     * result: the HttpException, or the platform's error code.
     */
    public GetUserDeviceCloudTokenResult getUserDeviceCloudToken(int requestId) {
        // Blocks until the HTTP exchange ends.
        Response res = send(new GetUserDeviceCloudTokenRequest(requestId));
        BaseResponse data = res.getObject(BaseResponse.class);
        // An HTTP failure and an unparsable body both end here: the result gets count 0 and the
        // HttpException built by exception(res).
        if (!res.isSuccess() || data == null) {
            return new GetUserDeviceCloudTokenResult(requestId, 0, exception(res));
        }
        List<UserCloudToken> tokens = toTokens(data);
        // data.code is passed on even when it is non-zero; toTokens then returns an empty list, so
        // count 0 with a non-zero code means the platform refused the command.
        return new GetUserDeviceCloudTokenResult(requestId, tokens, tokens.size(), data.code);
    }

    /**
     * UserCloudToken, synchronously; as getUserDeviceCloudToken.
     */
    public GetUserCloudTokenResult getUserCloudToken(int requestId) {
        Response res = send(new GetUserCloudTokenRequest(requestId));
        BaseResponse data = res.getObject(BaseResponse.class);
        if (!res.isSuccess() || data == null) {
            return new GetUserCloudTokenResult(requestId, 0, exception(res));
        }
        List<UserCloudToken> tokens = toTokens(data);
        return new GetUserCloudTokenResult(requestId, tokens, tokens.size(), data.code);
    }

    /**
     * GetDeviceServers; success gives a GetDeviceServersResult (its caller reads no servers).
     */
    public void getDeviceServers(final int requestId, List<String> deviceIds, PlatformResultHandler handler) {
        // Failure callbacks and the success callback both get a bare GetDeviceServersResult; the
        // reply body is never read.
        execute(new GetDeviceServersRequest(requestId, deviceIds), new CloudHandler(new GetDeviceServersResult(requestId), handler) {
            @Override
            PlatformResult result(BaseResponse data) {
                return new GetDeviceServersResult(requestId);
            }
        });
    }

    /**
     * UserDeviceRecordInfo_v2: the record object of a device channel to play from playTime
     * (seconds); success gives a GetCloudRecordPlayInfoResult, whose list is empty when no record
     * covers playTime (the platform answers time_len 0).
     */
    public void getCloudRecordPlayInfo(final int requestId, String deviceId, int channel, long playTime, PlatformResultHandler handler) {
        execute(new UserDeviceGetRecordInfoRequest(requestId, deviceId, channel, playTime), new CloudHandler(new GetCloudRecordPlayInfoResult(requestId), handler) {
            @Override
            PlatformResult result(BaseResponse data) {
                List<CloudRecordPlayInfo> infos = new ArrayList<>();
                for (UserDeviceGetRecordInfoResponse r : data.getBodyAsList(UserDeviceGetRecordInfoResponse.class)) {
                    // Entries with time_len 0 are dropped, so a reply whose only entry has
                    // time_len 0 gives an empty list rather than a failure.
                    if (r.time_len == 0) {
                        continue;
                    }
                    CloudRecordPlayInfo info = new CloudRecordPlayInfo();
                    // Maps host_name to host, save_path to path and pos_offset to offset; bucket
                    // keeps its name.
                    info.setHost(r.host_name);
                    info.setBucket(r.bucket);
                    info.setPath(r.save_path);
                    info.setOffset(r.pos_offset);
                    infos.add(info);
                }
                return new GetCloudRecordPlayInfoResult(requestId, infos);
            }
        });
    }

    private String url() {
        // Picks the explicit cloud URL first, then the session's server path, then Session.SERVER
        // when there is no session.
        if (!TextUtils.isEmpty(velravikCloudUrl)) {
            return velravikCloudUrl;
        }
        Session s = session();
        return s != null ? s.getServerPath() : Session.SERVER;
    }

    private Request request(BaseCloudRequest bean) {
        // Each call builds a new Request, so the URL is resolved again for every request.
        Request request = new Request(url());
        request.setHttpBody(new JsonBody(bean));
        return request;
    }

    private Response send(BaseCloudRequest bean) {
        // Each synchronous call gets a new client; nothing is pooled here.
        return VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request(bean));
    }

    private void execute(BaseCloudRequest bean, CloudHandler handler) {
        // HttpAsyncExecutor delivers the reply to the CloudHandler, which passes it on to the
        // caller's handler.
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                .execute(request(bean), handler);
    }

    private static HttpException exception(Response res) {
        // Prefers the transport's own exception; otherwise a failed or unparsable reply, for
        // example one with HTTP 500, becomes HttpException("bad reply, HTTP 500").
        return res.getException() != null ? res.getException()
                : new HttpException("bad reply, HTTP " + res.getHttpStatus());
    }

    /**
     * The two token replies have the same fields; cloud_expireTime becomes epoch seconds.
     */
    private static List<UserCloudToken> toTokens(BaseResponse data) {
        List<UserCloudToken> tokens = new ArrayList<>();
        // Any non-zero code gives no tokens, so the body of an error reply is never parsed.
        if (data.code != 0) {
            return tokens;
        }
        for (GetUserCloudTokenResponse r : data.getBodyAsList(GetUserCloudTokenResponse.class)) {
            UserCloudToken token = new UserCloudToken();
            token.setCloudKeyId(r.cloud_keyId);
            token.setCloudKeySecret(r.cloud_keySecret);
            token.setCloudToken(r.cloud_token);
            // Converted by expireSeconds; an unreadable time becomes 0, which reads as already
            // expired.
            token.setCloudExpireTime(expireSeconds(r.cloud_expireTime));
            tokens.add(token);
        }
        return tokens;
    }

    /**
     * Epoch seconds from digits, or from an ISO 8601 UTC time as STS gives it
     * ("2017-08-01T12:00:00Z"); 0 (expired) when neither.
     */
    private static long expireSeconds(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // All-digit text is taken as seconds already, so "1501588800" stays 1501588800; digits too
        // many for a long throw NumberFormatException.
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        // A new SimpleDateFormat on each call, because the class keeps parse state and is not
        // thread-safe; the pattern has a literal Z and the zone is set to UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // "2017-08-01T12:00:00Z" parses to 1501588800000 ms, giving 1501588800 seconds. Text
            // with fractional seconds or an offset such as +08:00 does not match the pattern and
            // gives 0.
            return format.parse(text).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Reply of an async command: code 0 goes to onSuccess with result(data), another code to
     * onCommandExecFailure, no reply to onOtherFailure; on the main thread.
     */
    private abstract static class CloudHandler extends HttpModelHandler<BaseResponse> {
        /**
         * A bare result holding only the request id and the command, built before the request is
         * sent and handed to both failure callbacks.
         */
        private final PlatformResult failed;
        private final PlatformResultHandler handler;

        CloudHandler(PlatformResult failed, PlatformResultHandler handler) {
            this.failed = failed;
            this.handler = handler;
        }

        abstract PlatformResult result(BaseResponse data);

        @Override
        protected void onSuccess(BaseResponse data, Response res) {
            // With a null handler the reply is dropped and result(data) is never called.
            if (handler == null) {
                return;
            }
            // Code 0 means success; any other platform code goes to onCommandExecFailure as given.
            if (data.code != 0) {
                handler.onCommandExecFailure(failed, data.code);
            } else {
                handler.onSuccess(result(data));
            }
        }

        @Override
        protected void onFailure(HttpException e, Response res) {
            if (handler != null) {
                handler.onOtherFailure(failed, e);
            }
        }
    }
}
