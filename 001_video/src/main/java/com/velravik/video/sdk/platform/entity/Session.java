/*
 * Holds the logged-in user and, in static state, the platform base URLs, the login entry points
 * and the plumbing for IoT command calls. The static initializer builds every URL at class load,
 * and initDomain later refreshes the port and swaps the host for a resolved IP in the background.
 * Logins and IoT calls all go through execute. A request that gets no answer goes to
 * handlePortsUnreachException, which runs one port check and re-sends, or ends in reportFailure on
 * the main thread. sendIot turns a code-0 reply into a result through an IotReply and hands it to
 * the caller's PlatformResultHandler.
 */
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
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.GetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.SetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.GetPrivateDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import com.velravik.video.sdk.utils.PlatfromArgUtil;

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

    /**
     * All six URLs are rebuilt together by buildServers under the Session.class lock but are read
     * without it. volatile makes each new value visible to other threads, though a reader between
     * two writes can see one URL rebuilt before another.
     */
    public static volatile String SERVER;
    public static volatile String V4_HOME_SERVER;
    public static volatile String V4_DEVICE_SERVER;
    public static volatile String V4_MSG_SERVER;
    public static volatile String V4_REG_SERVER;
    public static volatile String V4_CMD_SERVER;

    /** the logged-in session, null before login */
    static Session session;
    /** the current user, for logs */
    static String username;
    /**
     * The Session constructor overwrites this together with username, so both always name the user
     * of the last Session constructed.
     */
    static String userId;

    /** requests already re-sent after a port check: a second failure is reported at once */
    private static final Set<Request> RECHECKED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>()));

    static {
        // Runs at class load, so the URLs are usable before any initDomain call. It uses
        // CMS_SERVER_PORT as it stands at that moment; initDomain refreshes the port later.
        String server = System.getProperty("velravik.server", DEFAULT_SERVER);
        buildServers(protocolOf(server), DnsAnalysisUtil.getHost(server));
    }

    /**
     * These fields are final and have no setters, so a different user needs another Session
     * object.
     */
    private final String mUsername;
    private final String mPassword;
    private final String mUserId;
    private final int mAppType;
    private final SessionState mSessionState;

    /**
     * Besides the instance fields, it writes the static username and userId, which follow
     * whichever Session was built last.
     */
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
        // The system property is read afresh on each call, so a changed velravik.server takes
        // effect on the next initDomain.
        String server = System.getProperty("velravik.server", DEFAULT_SERVER);
        final String host = DnsAnalysisUtil.getHost(server);
        final String policyHost = System.getProperty("velravik.video.policy", DEFAULT_VIDEO_POLICY);
        // The port must be set before buildServers, which copies CMS_SERVER_PORT into every URL it
        // builds.
        ServerPorts.CMS_SERVER_PORT = ServerPorts.getConfigPort();
        buildServers(protocolOf(server), host);
        // A policy host that is already an IP is used at once; only host names go to DNS below.
        if (isIp(policyHost)) {
            DanaDevSession.VIDEO_POLICY_SERVER = policyHost;
        }
        // Collects the names to resolve and skips IP literals; for example, a server given as an
        // IP with a named policy host leaves only the policy host.
        final List<String> names = new ArrayList<String>();
        for (String name : new String[]{host, policyHost}) {
            if (!isIp(name)) {
                names.add(name);
            }
        }
        // When both hosts are already IPs there is nothing to resolve, and no background task is
        // started.
        if (names.isEmpty()) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // One batch lookup for all names. A name missing from the map, or a null map, is
                // retried alone by resolved.
                Map<String, String> ips = DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.DEFAULT, names);
                String serverIp = resolved(ips, host);
                // The server URLs change only when the host was a name to begin with and some
                // lookup gave it an address; otherwise they keep the host name.
                if (serverIp != null && names.contains(host)) {
                    synchronized (Session.class) {
                        // Takes the same lock as buildServers and rebuilds only if SERVER still
                        // names this host. That way neither a newer initDomain for another server
                        // nor an earlier swap to an IP is overwritten by a late result.
                        if (DnsAnalysisUtil.getHost(SERVER).equals(host)) {
                            // Keeps the protocol of the current SERVER. The port is whatever
                            // CMS_SERVER_PORT holds at this moment.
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

    /**
     * Tries the batch map first, then a single-name lookup through dnsAnalysisBy114. It returns
     * null when both give nothing, and the caller then leaves that host unresolved.
     */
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

    /**
     * Checks only the shape, four dot-separated groups of one to three digits, so a host name such
     * as "api" is not an IP. The numeric range of each group is not checked.
     */
    private static boolean isIp(String host) {
        return host.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }

    /**
     * 用户名密码登录. Success gives a LoginResult holding the new session.
     */
    public static void login(int requestId, String username, String password, AppType appType,
                             PlatformResultHandler handler) {
        // The URL is taken from SERVER at call time, so an initDomain swap affects only logins
        // started after it.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserAuthRequest(requestId, username, password, null, appType, null, null)));
        execute(request, new LoginRequestHandler(request, requestId, handler, username, password, appType));
    }

    /**
     * 第三方 access token 登录. Success gives a LoginWithTokenAuthResult.
     */
    public static void loginWithAccessToken(int requestId, String accessToken, String tokenSecret, AppType appType,
                                            PlatformResultHandler handler) {
        // Uses the same SERVER endpoint as login; only the request body type and the reply handler
        // differ.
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
        // Delegates to DevAuthHandler, which builds its request on SERVER at call time and hands
        // the reply to DevLoginRequestHandler.
        new DevAuthHandler(username, password, appType, handler).login(requestId);
    }

    /**
     * Every call makes a new executor and HTTP client from the application context. Replies arrive
     * only through modelHandler's callbacks, not as a return value.
     */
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
            // If no URL can be built (HttpClientException), the port check is skipped and the
            // original failure is reported directly.
            url = request.getUrl();
        } catch (HttpClientException ex) {
            url = null;
        }
        // add returns false when the request is already in RECHECKED, meaning it already had one
        // port check, so that second failure is reported instead of checked again. The set holds
        // requests weakly, so entries vanish once a request is no longer referenced.
        if (url == null || !RECHECKED.add(request)) {
            reportFailure(result, handler, e);
            return;
        }
        PortCheckHandler checkHandler = new PortCheckHandler(request, modelHandler);
        // Registering must come before the check starts, so that PortCheckFailureTask finds the
        // pending failure if every port fails.
        PortCheckFailureTask.register(checkHandler, result, handler, e);
        // The check runs off the calling thread against the URL's host and the candidate ports,
        // and its outcome comes back through checkHandler.
        AsyncTask.execute(new CheckPortRunnable(DnsAnalysisUtil.getHost(url), ServerPorts.getCandidatePorts(),
                checkHandler));
    }

    static void reportFailure(final PlatformResult result, final PlatformResultHandler handler,
                              final HttpException e) {
        // With no handler the failure is dropped silently.
        if (handler == null) {
            return;
        }
        // Posted to the main looper, so onOtherFailure always runs on the main thread, whatever
        // thread reportFailure was called from.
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
        // Returns the current static SERVER, not a copy held by this session, so the value changes
        // after initDomain rebuilds the URLs.
        return SERVER;
    }

    // ---------------- IoT (V4): commands of smart-home devices, sent to V4_CMD_SERVER ----------------

    /**
     * 获取设备可执行命令列表. Success gives a GetDeviceCmdResult with one DeviceCmdInfo per device
     * (product types, product config, device config, commands with their argument ranges).
     */
    public boolean getDeviceCmdV4(final int requestId, List<String> deviceIds, PlatformResultHandler handler) {
        // The GetDeviceCmdResult built from requestId alone serves as the failure result. On
        // success each reply entry becomes one DeviceCmdInfo, in reply order.
        return sendIot(new GetDeviceCmdRequest(requestId, deviceIds), new GetDeviceCmdResult(requestId), handler,
                new IotReply() {
                    @Override
                    public PlatformResult toResult(BaseResponse response) {
                        List<DeviceCmdInfo> infos = new ArrayList<DeviceCmdInfo>();
                        for (GetDeviceCmdResponse cmds : response.getBodyAsList(GetDeviceCmdResponse.class)) {
                            infos.add(toDeviceCmdInfo(cmds));
                        }
                        return new GetDeviceCmdResult(requestId, infos);
                    }
                });
    }

    /**
     * A command whose cmd_type and cmd_id pair is unknown to SupportControlCmd still gets a
     * DeviceCmd, with a null support command. A null device_cmds gives an empty command list.
     */
    private static DeviceCmdInfo toDeviceCmdInfo(GetDeviceCmdResponse response) {
        DeviceCmdInfo info = new DeviceCmdInfo();
        info.setDeviceId(response.device_id);
        info.setProductType(PlatfromArgUtil.handleDeviceProductCodeArg(response.class_code));
        PlatfromArgUtil.handleDeviceProductConfigArg(info, response.product_config);
        info.setDeviceConfig(response.device_config);
        List<DeviceCmdInfo.DeviceCmd> deviceCmds = new ArrayList<DeviceCmdInfo.DeviceCmd>();
        for (int i = 0; response.device_cmds != null && i < response.device_cmds.size(); i++) {
            GetDeviceCmdResponse.Cmd cmd = response.device_cmds.get(i);
            // DeviceCmd is an inner class, so it is created with info as its enclosing instance.
            DeviceCmdInfo.DeviceCmd deviceCmd = info.new DeviceCmd();
            deviceCmd.setSupportCmd(SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id));
            deviceCmd.setProdectType(PlatfromArgUtil.handleDeviceProductCodeArg(cmd.class_code));
            PlatfromArgUtil.handleDeviceCmdArg(deviceCmd, cmd.arg_type, cmd.arg_value);
            PlatfromArgUtil.handleDeviceRestrictCmdArg(deviceCmd, cmd.arg_value_restrict);
            deviceCmds.add(deviceCmd);
        }
        info.setDeviceCmdList(deviceCmds);
        return info;
    }

    /**
     * IoT 操作指令: runs a command on the device (deviceId, for a hub device the hub) or its sub
     * device. Success gives an IotRunCmdResult with the command result and the reply arguments.
     */
    public boolean iotRunCmdV4(final int requestId, String deviceId, String cmdId, String subDevId,
                               List<Integer> intArgs, List<Double> doubleArgs, List<String> stringArgs,
                               List<byte[]> byteArgs, PlatformResultHandler handler) {
        // The argument lists go into the request bean as given; the reply's argument lists come
        // back in the result.
        return sendIot(new IotRunCmdRequest(requestId, deviceId, cmdId, subDevId, intArgs, doubleArgs, stringArgs,
                byteArgs), new IotRunCmdResult(requestId), handler, new IotReply() {
            @Override
            public PlatformResult toResult(BaseResponse response) {
                IotRunCmdResponse reply = response.getBody(IotRunCmdResponse.class);
                // A reply with no body object still counts as success and delivers the empty
                // IotRunCmdResult through onSuccess.
                return reply == null ? new IotRunCmdResult(requestId) : new IotRunCmdResult(requestId,
                        reply.cmd_result, reply.arg_int32, reply.arg_double, reply.arg_string, reply.arg_byte);
            }
        });
    }

    /**
     * 获取设备上报数据 of one command. Success gives a GetDeviceReportDataResult (empty when the
     * device reported nothing for it).
     */
    public boolean getDeviceReportDataV4(final int requestId, final String deviceId, final String cmdId,
                                         PlatformResultHandler handler) {
        return sendIot(new GetDeviceReportDataRequest(requestId, deviceId, cmdId),
                new GetDeviceReportDataResult(requestId), handler, new IotReply() {
                    @Override
                    public PlatformResult toResult(BaseResponse response) {
                        // Returns the data of the first entry whose device_id and cmd_id both
                        // match, skipping other devices and commands in the reply. A null deviceId
                        // or cmdId throws here, and sendIot turns that into onOtherFailure.
                        for (GetDeviceReportDataResponse device : response.getBodyAsList(GetDeviceReportDataResponse.class)) {
                            for (int i = 0; device.device_data != null && i < device.device_data.size(); i++) {
                                GetDeviceReportDataResponse.Data data = device.device_data.get(i);
                                if (deviceId.equals(device.device_id) && cmdId.equals(data.cmd_id)) {
                                    return new GetDeviceReportDataResult(requestId, data.data_int32, data.data_double,
                                            data.data_string, data.data_byte);
                                }
                            }
                        }
                        // With no matching entry, the empty result is still delivered through
                        // onSuccess.
                        return new GetDeviceReportDataResult(requestId);
                    }
                });
    }

    /**
     * 获取设备公共配置. Success gives a GetDeviceConfigResult with one DeviceConfig per device.
     */
    public boolean getDeviceConfig(final int requestId, List<String> deviceIds, PlatformResultHandler handler) {
        // Gives one DeviceConfig per reply entry, in reply order, with the config text passed on
        // unparsed.
        return sendIot(new GetDeviceConfigRequest(requestId, deviceIds), new GetDeviceConfigResult(requestId), handler,
                new IotReply() {
                    @Override
                    public PlatformResult toResult(BaseResponse response) {
                        List<DeviceConfig> configs = new ArrayList<DeviceConfig>();
                        for (GetDeviceConfigResponse r : response.getBodyAsList(GetDeviceConfigResponse.class)) {
                            configs.add(toDeviceConfig(r.device_id, r.device_config));
                        }
                        return new GetDeviceConfigResult(requestId, configs);
                    }
                });
    }

    /**
     * 获取用户私有的设备配置. Success gives a GetPrivateDeviceConfigResult.
     */
    public boolean getPrivateDeviceConfig(final int requestId, List<String> deviceIds, PlatformResultHandler handler) {
        // Same mapping as getDeviceConfig, but read from the private-config reply type and wrapped
        // in a GetPrivateDeviceConfigResult.
        return sendIot(new GetPrivateDeviceConfigRequest(requestId, deviceIds),
                new GetPrivateDeviceConfigResult(requestId), handler, new IotReply() {
                    @Override
                    public PlatformResult toResult(BaseResponse response) {
                        List<DeviceConfig> configs = new ArrayList<DeviceConfig>();
                        for (GetPrivateDeviceConfigResponse r : response.getBodyAsList(GetPrivateDeviceConfigResponse.class)) {
                            configs.add(toDeviceConfig(r.device_id, r.device_config));
                        }
                        return new GetPrivateDeviceConfigResult(requestId, configs);
                    }
                });
    }

    private static DeviceConfig toDeviceConfig(String deviceId, String config) {
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.setDeviceId(deviceId);
        deviceConfig.setDeviceConfig(config);
        return deviceConfig;
    }

    /**
     * 设置设备公共配置 (a JSON text).
     */
    public boolean setDeviceConfig(int requestId, String deviceId, String deviceConfig, PlatformResultHandler handler) {
        // reply is null, so a code-0 reply delivers this IotResult itself through onSuccess.
        return sendIot(new SetDeviceConfigRequest(requestId, deviceId, deviceConfig),
                new IotResult(requestId, PlatformCmd.setDeviceConfig), handler, null);
    }

    /**
     * 设置用户私有的设备配置 (a JSON text).
     */
    public boolean setPrivateDeviceConfig(int requestId, String deviceId, String deviceConfig,
                                          PlatformResultHandler handler) {
        return sendIot(new SetPrivateDeviceConfigRequest(requestId, deviceId, deviceConfig),
                new IotResult(requestId, PlatformCmd.setPrivateDeviceConfig), handler, null);
    }

    /** The result of an IoT command whose reply carries nothing. */
    private static class IotResult extends PlatformResult {
        /**
         * Sets the inherited fields directly; the result carries only the request id and the
         * command.
         */
        IotResult(int requestId, PlatformCmd cmd) {
            this.requestId = requestId;
            this.reqCmd = cmd;
        }
    }

    /** Turns the body of a code-0 reply into the caller's result. */
    private interface IotReply {
        /**
         * Called inside sendIot's try block, so a RuntimeException it throws becomes
         * onOtherFailure rather than escaping the HTTP callback.
         */
        PlatformResult toResult(BaseResponse response);
    }

    /**
     * POSTs the bean to V4_CMD_SERVER. Code 0 gives handler.onSuccess(the reply's result, or
     * failResult when reply is null); another code onCommandExecFailure(failResult, code); a body
     * that cannot be read onOtherFailure; no answer goes through handlePortsUnreachException.
     */
    private boolean sendIot(Object requestBean, final PlatformResult failResult, final PlatformResultHandler handler,
                            final IotReply reply) {
        // Always returns true, because the call is asynchronous and its outcome reaches only the
        // handler.
        final Request request = new Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(requestBean));
        execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response res) {
                // With no handler the reply is dropped, even though the request has already run on
                // the server.
                if (handler == null) {
                    return;
                }
                // Any non-zero code is passed on as it is, together with failResult rather than a
                // parsed result.
                if (response.code != 0) {
                    handler.onCommandExecFailure(failResult, response.code);
                    return;
                }
                PlatformResult result;
                try {
                    // For example, a set-config call with reply null gets failResult back as its
                    // success value, while a read call gets the result built by its IotReply.
                    result = reply == null ? failResult : reply.toResult(response);
                } catch (RuntimeException e) {
                    handler.onOtherFailure(failResult, new HttpException(e));
                    return;
                }
                handler.onSuccess(result);
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                DanaLog.e("IoT request fail:" + e);
                // Passing this as the model handler makes the re-sent request report through the
                // same callbacks. A second failure finds the request already in RECHECKED and ends
                // in onOtherFailure.
                handlePortsUnreachException(request, failResult, handler, this, e);
            }
        });
        return true;
    }
}
