/*
 * Acts on the outcome of a port health check for a request that failed. On success it rewrites
 * every Session server base URL to the healthy port and protocol, and points the saved request at
 * the matching rewritten base URL. It then resends the request with the original model handler, so
 * the reply reaches the same handler as the first attempt. On total failure it hands itself to
 * PortCheckFailureTask; other failure statuses are only logged. The Session URL fields and
 * ServerPorts.CMS_SERVER_PORT are shared static state, so this rewrite affects every later
 * request.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.comm.port.PortHealth;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.utils.DanaLog;

class PortCheckHandler implements CheckPortRunnable.CheckPortHandler {

    private static final String TEST_PORT = "TEST_PORT";

    private final Request request;
    private final HttpModelHandler modelHandler;

    PortCheckHandler(Request request, HttpModelHandler modelHandler) {
        this.request = request;
        this.modelHandler = modelHandler;
    }

    @Override
    public void onSuccess(PortHealth portHeath, String healthPort, String netProtocol) {
        DanaLog.e(TEST_PORT, "healthPort=" + healthPort + "/ netProtocol=" + netProtocol);
        DanaLog.e(TEST_PORT, "V4_HOME_SERVER=" + Session.V4_HOME_SERVER);
        Session.SERVER = Session.SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":"
                + healthPort + "/");
        Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":"
                + healthPort + "/");
        Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":"
                + healthPort + "/");
        Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":"
                + healthPort + "/");
        Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":"
                + healthPort+ "/");
        if (!Session.SERVER.startsWith(netProtocol)) {
            String replaceProtocol = "http://".equals(netProtocol) ? "https://"
                    : "http://";
            Session.SERVER = Session.SERVER.replace(replaceProtocol, netProtocol);
            Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(replaceProtocol, netProtocol);
            Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(replaceProtocol, netProtocol);
            Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(replaceProtocol, netProtocol);
            Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(replaceProtocol, netProtocol);
            Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(replaceProtocol, netProtocol);
        }
        // Updated only after the replacements, since they search for the old port; the next
        // health-check success then rewrites from healthPort.
        ServerPorts.CMS_SERVER_PORT = healthPort;
        try {
            DanaLog.e(TEST_PORT, "handlePort success server path1 = " + request.getUrl());
            // The request URL is tested against these fragments in this order and replaced by the
            // whole matching base URL; a URL matching none keeps its old host and port.
            if (request.getUrl().contains(Session.SERVER_SUFFIX)) {
                request.setUrl(Session.SERVER);
            } else if (request.getUrl().contains(Session.V4_HOME_SERVER_SUFFIX)) {
                request.setUrl(Session.V4_HOME_SERVER);
            } else if (request.getUrl().contains(Session.V4_DEVICE_SERVER_SUFFIX)) {
                request.setUrl(Session.V4_DEVICE_SERVER);
            } else if (request.getUrl().contains("/v4/user/msg")) {
                request.setUrl(Session.V4_MSG_SERVER);
            } else if (request.getUrl().contains("/v4/user/reg")) {
                request.setUrl(Session.V4_REG_SERVER);
            } else if (request.getUrl().contains("/v4/iot_user_device")) {
                request.setUrl(Session.V4_CMD_SERVER);
            }
            DanaLog.e(TEST_PORT, "handlePort success server path2 = " + request.getUrl());
        } catch (HttpClientException e) {
            // A failed setUrl is only logged; the request is still resent below.
            e.printStackTrace();
            DanaLog.e(TEST_PORT, "handlePort success Exception...............................");
        }
        // A new client and executor are built for each resend, and they deliver the reply to the
        // original modelHandler.
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
        asyncExcutor.execute(request, modelHandler);
    }

    @Override
    public void onFailure(PortHealth.StatusType statusType) {
        DanaLog.e(TEST_PORT, "dns initDomain :" + statusType);
        // Statuses other than ALL_FAILURE end here, with no retry and no report to the handler.
        if (PortHealth.StatusType.ALL_FAILURE.equals(statusType)){
            AsyncTask.execute(new PortCheckFailureTask(this));
        }
    }
}
