/*
 * Adds V3 authentication to the base request: a millisecond timestamp and a session key. The key
 * comes from the subclass's getSessionKey, which can build it with createSessionKey from an MD5 of
 * the command, id, time and password.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.MD5Util;

public abstract class V3BaseRequest extends BaseRequest {

    /**
     * 用户鉴权字符串
     */
    public String session_key = "";

    /**
     * 请求时间（毫秒）
     */
    public long dana_time;

    public V3BaseRequest(String cmd) {
        this(cmd, 0);
    }

    public V3BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V3BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public V3BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);

        Session user = Session.getSession();
        // dana_time must be set before getSessionKey runs, because createSessionKey hashes it. The
        // override runs before the subclass's own fields are initialised. Without a session,
        // session_key stays "".
        this.dana_time = System.currentTimeMillis();
        if (user != null) {this.session_key = getSessionKey();}
    }

    public abstract String getSessionKey();

    /**
     * 获取用户鉴权字段，规则如下：<br>
     * session_key = username + ' ' + MD5(cmd + request_id + dana_time + password) + ' ' + apiType id
     *
     * @param username 用户名
     * @param password 密码
     * @return 用户鉴权字段
     */
    protected String createSessionKey(String username, String password) {
        // 1.get signature key
        StringBuilder sb = new StringBuilder();
        // Example: cmd "UserAuth", request_id 5, dana_time 1000 and password "p" hash the text
        // "UserAuth51000p".
        sb.append(cmd).append(request_id).append(dana_time).append(password);
        final String SignatureKey = MD5Util.MD5Hash(sb.toString());

        // 2.append username and apiType id
        sb = new StringBuilder();
        sb.append(username).append(' ').append(SignatureKey).append(' ').append(Velravik.getApiType().getNum());
        return sb.toString();
    }
}
