package com.velravik.video.sdk.platform.entity;

import android.os.Handler;
import android.os.Looper;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 平台会话: the logged-in user, and (static) the platform server URLs and the logins.
 * Every server URL is protocol://host:ServerPorts.CMS_SERVER_PORT/suffix.
 */
public class Session {

    /** protocol and host of the platform, system property "velravik.server" */
    private static final String DEFAULT_SERVER = "http://api.velravik.example.com";
    /** host of the video policy (push) server, system property "velravik.video.policy" */
    private static final String DEFAULT_VIDEO_POLICY = "video-policy.example";

    public static final String SERVER_SUFFIX = "/v3/user";
    public static final String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
    public static final String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
    private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
    private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
    private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";

    public static String SERVER;
    public static String V4_HOME_SERVER;
    public static String V4_DEVICE_SERVER;
    public static String V4_MSG_SERVER;
    public static String V4_REG_SERVER;
    public static String V4_CMD_SERVER;

    /** the logged-in session, null before login */
    static Session session;
    /** the current user, for logs */
    static String username;
    static String userId;

    /** requests already re-sent after a port check: a second failure is reported at once */
    private static final Set<Request> RECHECKED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>()));

    static {
        String server = System.getProperty("velravik.server", DEFAULT_SERVER);
        buildServers(protocolOf(server), DnsAnalysisUtil.getHost(server));
    }

    private final String mUsername;
    private final String mPassword;
    private final String mUserId;
    private final int mAppType;
    private final SessionState mSessionState;

    Session(String username, String password, String userId, int appType, SessionState state) {
        this.mUsername = username;
        this.mPassword = password;
        this.mUserId = userId;
        this.mAppType = appType;
        this.mSessionState = state;
        Session.username = username;
        Session.userId = userId;
    }

    public static Session getSession() {
        return session;
    }

    /**
     * Points the server URLs at the configured platform (and port) and resolves its host name in
     * the background: through the platform DNS service (QueryA), else the 114 HTTP DNS. The
     * video policy host is resolved alongside into DanaDevSession.VIDEO_POLICY_SERVER.
     */
    public static void initDomain() {
        String server = System.getProperty("velravik.server", DEFAULT_SERVER);
        final String host = DnsAnalysisUtil.getHost(server);
        final String policyHost = System.getProperty("velravik.video.policy", DEFAULT_VIDEO_POLICY);
        ServerPorts.CMS_SERVER_PORT = ServerPorts.getConfigPort();
        buildServers(protocolOf(server), host);
        if (isIp(policyHost)) {
            DanaDevSession.VIDEO_POLICY_SERVER = policyHost;
        }
        final List<String> names = new ArrayList<String>();
        for (String name : new String[]{host, policyHost}) {
            if (!isIp(name)) {
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> ips = DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.DEFAULT, names);
                String serverIp = resolved(ips, host);
                if (serverIp != null && names.contains(host)) {
                    synchronized (Session.class) {
                        if (DnsAnalysisUtil.getHost(SERVER).equals(host)) {
                            buildServers(protocolOf(SERVER), serverIp);
                        }
                    }
                }
                String policyIp = resolved(ips, policyHost);
                if (policyIp != null && names.contains(policyHost)) {
                    DanaDevSession.VIDEO_POLICY_SERVER = policyIp;
                }
                DanaLog.d("initDomain:" + SERVER + " policy:" + DanaDevSession.VIDEO_POLICY_SERVER);
            }
        });
    }

    private static String resolved(Map<String, String> ips, String host) {
        String ip = ips == null ? null : ips.get(host);
        return ip != null ? ip : DnsAnalysisUtil.dnsAnalysisBy114(host);
    }

    private static synchronized void buildServers(String protocol, String host) {
        String base = protocol + host + ":" + ServerPorts.CMS_SERVER_PORT;
        SERVER = base + SERVER_SUFFIX;
        V4_HOME_SERVER = base + V4_HOME_SERVER_SUFFIX;
        V4_DEVICE_SERVER = base + V4_DEVICE_SERVER_SUFFIX;
        V4_MSG_SERVER = base + V4_MSG_SERVER_SUFFIX;
        V4_REG_SERVER = base + V4_REG_SERVER_SUFFIX;
        V4_CMD_SERVER = base + V4_CMD_SERVER_SUFFIX;
    }

    private static String protocolOf(String url) {
        return url.startsWith("https://") ? "https://" : "http://";
    }

    private static boolean isIp(String host) {
        return host.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }

    /**
     * 用户名密码登录. Success gives a LoginResult holding the new session.
     */
    public static void login(int requestId, String username, String password, AppType appType,
                             PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserAuthRequest(requestId, username, password, null, appType, null, null)));
        execute(request, new LoginRequestHandler(request, requestId, handler, username, password, appType));
    }

    /**
     * 第三方 access token 登录. Success gives a LoginWithTokenAuthResult.
     */
    public static void loginWithAccessToken(int requestId, String accessToken, String tokenSecret, AppType appType,
                                            PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetAccessTokenRequest(requestId, accessToken, tokenSecret, null, appType,
                null, null)));
        execute(request, new TokenLoginRequestHandler(request, requestId, handler, accessToken, tokenSecret, appType));
    }

    /**
     * 终端鉴权登录 (the server registers this phone as a terminal of the account). Success gives
     * a LoginWithDevAuthResult.
     */
    public static void loginWithDevAuth(int requestId, String username, String password, AppType appType,
                                        PlatformResultHandler handler) {
        new DevAuthHandler(username, password, appType, handler).login(requestId);
    }

    static void execute(Request request, HttpModelHandler<?> modelHandler) {
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                .execute(request, modelHandler);
    }

    /**
     * A request got no reply: looks for a port of the server that answers and re-sends the
     * request there (PortCheckHandler). When none answers, or the re-sent request fails again,
     * handler gets onOtherFailure(result, e).
     */
    public static void handlePortsUnreachException(Request request, PlatformResult result,
                                                   PlatformResultHandler handler, HttpModelHandler modelHandler,
                                                   HttpException e) {
        String url;
        try {
            url = request.getUrl();
        } catch (HttpClientException ex) {
            url = null;
        }
        if (url == null || !RECHECKED.add(request)) {
            reportFailure(result, handler, e);
            return;
        }
        PortCheckHandler checkHandler = new PortCheckHandler(request, modelHandler);
        PortCheckFailureTask.register(checkHandler, result, handler, e);
        AsyncTask.execute(new CheckPortRunnable(DnsAnalysisUtil.getHost(url), ServerPorts.getCandidatePorts(),
                checkHandler));
    }

    static void reportFailure(final PlatformResult result, final PlatformResultHandler handler,
                              final HttpException e) {
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onOtherFailure(result, e);
            }
        });
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * The user name, or the access token of a token login.
     */
    public String getUsername() {
        return mUsername;
    }

    /**
     * The password, or the token secret of a token login.
     */
    public String getPassword() {
        return mPassword;
    }

    public int getAppType() {
        return mAppType;
    }

    public SessionState getSessionState() {
        return mSessionState;
    }

    /**
     * The platform API URL the session talks to.
     */
    public String getServerPath() {
        return SERVER;
    }
}
