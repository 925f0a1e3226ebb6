/*
 * Connects the app to a native push channel through static state that every method shares. start
 * waits for DanaDevSession to be ready, sets the heartbeat, starts the channel at most once, and
 * keeps the listener only when the start works. Messages come back through nativeReceiveMsg, which
 * runs under its own lock. It hands successful messages to the listener, and on PUSH_LOGIN_LIMIT
 * it turns off auto start and stops the channel. Subscriptions go through cmdSubscribePush, which
 * retries subMsg on a background task, and subMsg sends at most five entries to native code per
 * call.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.TelephonyUtil;

import java.util.List;

public class DanaPush {
    private final static String TAG = DanaPush.class.getSimpleName();

    //推送消息监听器
    private static OnReceiveDanaPushMessageListener listener = null;
    //是否已经开启推送
    private static boolean isStart = false;
    //是否可自动启动
    private static boolean autoStart = true;

    /**
     * Result codes from the native layer; nativeReceiveMsg acts only on PUSH_CODE_SUCCESS and
     * PUSH_LOGIN_LIMIT, and checkStatus only tests for PUSH_CODE_SUCCESS.
     */
    private static final int PUSH_CODE_SUCCESS = 0;
    private static final int PUSH_AUTH_ERR = 1;
    private static final int PUSH_MEM_ERR = 2;
    private static final int PUSH_RECONN_NOTICE = 3;
    private static final int PUSH_LOGIN_LIMIT = 1252;

    /**
     * 设置心跳间隔
     */
    public static synchronized void setHbInterval(long hbInterval){
        DanaLog.d("push setHbInterval:" + hbInterval);
        nativeSetHbInterval(hbInterval);
    }


    /**
     * 开启推送通道监听消息
     *
     * @param receiver 消息监听器
     * @return 监听结果
     */
    public static boolean start(OnReceiveDanaPushMessageListener receiver, long hbInterval) {
        //等待sdk初始完并获取策略拿到推送地址之后才启动
        while("video-policy.example".equals(DanaDevSession.VIDEO_POLICY_SERVER) || DanaDevSession.getInitState() != DanaDevSession.State.started){
            // This polls every 100 ms with no timeout, so the calling thread blocks until the
            // session reports started and VIDEO_POLICY_SERVER no longer equals that literal.
            SystemClock.sleep(100);
        }
        // The heartbeat is set on every call, even when the channel is already running.
        setHbInterval(hbInterval);
        //jni调用启动接口
        if (!isStart) {
            // Native start runs only while not started; 0 means success, and any other code leaves
            // isStart false.
            int ret = nativeStart();
            DanaLog.d("push start:" + ret);
            if (ret == 0) {
                isStart = true;
            } else {
                isStart = false;
            }
        }
        // The receiver is stored only after a successful start, so a caller whose start failed
        // gets no messages.
        if (isStart) {
            listener = receiver;
        }
        return isStart;
    }

    /**
     * 是否已开启推送
     */
    public synchronized static boolean isStart() {
        return isStart;
    }

    /**
     * 能否自动启动
     */
    public synchronized static boolean canAutoStart() {
        return autoStart;
    }

    public synchronized static boolean checkStatus() {
        if (isStart){
            // The native status is read only while started; any code other than PUSH_CODE_SUCCESS
            // counts as down.
            int code = nativeCheckStatus();
            DanaLog.d(TAG,"push checkStatus:" + code);
            if (code == PUSH_CODE_SUCCESS){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * The app id comes from "app_did" in the "Velravik" preferences, with the telephony device id
     * used when it is missing or empty.
     */
    public synchronized static boolean setAppInfo(int appType){
        String did = null;
        Context context = Velravik.getContext();

        if(context != null){
            SharedPreferences sp = context.getSharedPreferences("Velravik",Context.MODE_PRIVATE);

            did = sp.getString("app_did",null);
        }
        if(TextUtils.isEmpty(did)){
            did = TelephonyUtil.getDeviceId(context);
        }
        // This turns auto start back on after a PUSH_LOGIN_LIMIT message has turned it off.
        autoStart = true;
        int ret = nativeSetAppInfo(appType, Velravik.getApiType().getNum(),did);
        DanaLog.d(TAG,"set App info:ret = " + ret +"; app type = "+ appType +"; api type = "+Velravik.getApiType().getNum()+"; appDid = "+did);
        if (ret == 0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 关闭推送服务
     */
    public synchronized static void stop() {
        //置空回调
        listener = null;
        //关闭推送通道
        if (isStart) {
            // The native stop call happens only when the channel was started, but the flag is
            // cleared in every case.
            nativeStop();
            DanaLog.d("push stop");
        }
        isStart = false;
    }

    /**
     * jni底层支持的订阅方法
     * @param subInfoList
     */
    static boolean subMsg(List<SubInfo> subInfoList){
        // A list of six or more returns false without reaching native code; otherwise true only
        // when the native code returns 0.
        if (subInfoList.size() > 5){
            return false;
        }else {
            int ret = nativeSubMsg(subInfoList.size(),subInfoList);
            if (ret == 0){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * switch option to subscribe a push topic
     *
     * @param subInfos switch option
     */
    public static void cmdSubscribePush(List<SubInfo> subInfos) {
        // Returns at once; the subscription runs on an AsyncTask, and success shows only through
        // DanaDevSession.setAlarmPush.
        DanaDevSession.setDebugInfo("cmdSubPush:" + subInfos.size() + " num==============");
        new AsyncTask<List<SubInfo>,Void,Void>(){

            @Override
            protected Void doInBackground(List<SubInfo>... params) {
                // Makes up to three attempts and sleeps 3 s after each failure, including the
                // last, so three failures take about 9 s; the first success sets the alarm push
                // flag and ends the loop.
                for (int subTime = 0; subTime < 3; subTime++) {
                    boolean ret = subMsg(params[0]);

                    if (ret == true){
                        DanaDevSession.setAlarmPush(true);
                        break;
                    }else{
                        SystemClock.sleep(3000);
                    }
                }
                return null;
            }

        }.execute(subInfos);
    }

    /**
     * 获取订阅信息
     */
    public static List<SubInfo> getSubInfoList(){
        // Logs each pid, but the list it returns comes from a second nativeGetSubList call, not
        // from the one logged.
        List<SubInfo> list = nativeGetSubList();
        if(list != null){
            for(SubInfo info : list){
                DanaLog.d("push","info pid = " + info.pid);
            }
        }
        return nativeGetSubList();
    }

    /**
     * jni native方法
     */
    private native static int nativeSetHbInterval(long hbInterval);

    /**
     * 开始推送通路
     */
    private native static int nativeStart();

    private native static int nativeCheckStatus();

    /**
     * 停止推送通路
     */
    private native static void nativeStop();

    private native static int nativeLogout();

    private native static int nativeSetAppInfo(int appType,int apiType,String appDid);

    private native static int nativeSubMsg(int size,List<SubInfo> list);

    private native static List<SubInfo> nativeGetSubList();

    /**
     * 推送回调接口
     */
    public interface OnReceiveDanaPushMessageListener {
        void onReceiveDanaPushMessage(final PushMsgInfo data);
    }

    /* 当收到消息后，执行此函数 */
    private static Object receiverLock = new Object();

    /**
     * Incoming push results arrive here; receiverLock keeps listener calls and login-limit
     * handling from overlapping.
     */
    private static void nativeReceiveMsg(int result, final PushMsgInfo data) {
        synchronized (receiverLock) {
            switch (result) {
                // 正常接收到消息
                case PUSH_CODE_SUCCESS:
                    if (data != null) {
                        // Message types 2 and 3 carry their payload in otherMsgBody, and all other
                        // types use danaMsgBody.
                        if (data.msgType != 2 && data.msgType != 3) {
                            DanaLog.d(TAG, "push ReceiveMsg---deviceid:" + data.pid);
                            DanaLog.d(TAG, "push ReceiveMsg---pushId:" + data.danaMsgBody.pushId);
                        } else {
                            DanaLog.d(TAG, "push ReceiveMsg---deviceid:" + data.pid);
                            DanaLog.d(TAG, "push ReceiveMsg---pushId:" + data.otherMsgBody.bytes);
                        }
                    }

                    // The listener is called even when data is null.
                    if (listener != null) {
                        listener.onReceiveDanaPushMessage(data);
                    }
                    break;
                // 登录受限，停止推送并禁止自动启动
                case PUSH_LOGIN_LIMIT:
                    // After this, canAutoStart reports false until setAppInfo runs again; stop
                    // also clears the listener.
                    autoStart = false;
                    stop();
                    break;
            }
        }
    }

    public static class SubInfo{
        public String pid; // 设备的Danale ID
        public String cid; // 子设备ID
        public String topic; // 订阅的主题
        public int msgType; // 消息类型
        public boolean hasPid;
        public boolean hasCid;
        public boolean hasMsgType;
        public int subAction; // 1 subscribe 2 cancel
        public boolean cleanSession;

        public static final int ACTION_SUB = 1;
        public static final int ACTION_CANCEL_SUB = 2;
        public static final String TOPIC_ALERT = "alert";
    }

    public static class PushMsgInfo {
        public String msgId;
        public int msgType;
        public int authType;
        public long createTime;
        public String cid;
        public String pid;
        public DanaMsgBody danaMsgBody;
        public OtherMsgBody otherMsgBody;
        public String topic;
    }

    public static class DanaMsgBody {
        public int type;
        public String deviceId;
        public int channel;
        public String pushId;
        public long startTime;  
        public long timeLen;
        public int saveSite;
        public String savePath;
        public String title;
        public String body;
        public long occurrenceTime;
        public int alarmLevel;
        public int attFlag;
        public String attType;
        public String attPath;

        public String alarmRawDeviceId;
        public int recordFlag;
    }

    /**
     * Raw payload used for message types 2 and 3 in nativeReceiveMsg.
     */
    public static class OtherMsgBody {
        public byte[] bytes;
        public int size;
    }
}
