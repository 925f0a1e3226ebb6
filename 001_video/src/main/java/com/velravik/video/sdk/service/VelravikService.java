/*
 * Keeps the DanaPush channel alive while a user session is online and runs a heartbeat every
 * INTERVAL. An onStartCommand without the heartbeat extra captures the session, starts the push
 * channel, and arms both a repeating wakeup alarm and a Timer. The alarm re-enters onStartCommand
 * with the extra, while the Timer calls heartBit directly. heartBit restarts the push channel when
 * it is down, and the alarm path also tracks how long the app has been in the background so it can
 * drop device connections. Push messages arrive through onReceiveDanaPushMessage and are
 * rebroadcast as PushMsg extras.
 */
package com.velravik.video.sdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.ShareMessage;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VelravikService extends Service implements DanaPush.OnReceiveDanaPushMessageListener {

    /**
     * Period in ms of the wakeup alarm and the Timer; it is also handed to DanaPush.start.
     */
    private static final long INTERVAL = 20 * 1000;

    /**
     * Background time in ms after which device connections are dropped. It is compared with
     * backgroundTime, which grows by INTERVAL on each alarm tick.
     */
    private static final int BACKGROUND_CRITICAL_TIME = 60 * 1000;

    private TimerTask task;
    private Timer timer;
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    private PowerManager.WakeLock wakeLock;

    /**
     * Elapsed-realtime ms of the last heartbeat sent. Starting at 0 lets the first call pass the
     * throttle in heartBit unless the device booted under 20 s ago.
     */
    private long lastSendTime = 0;
    private int sendTimes = 0;
    private boolean isAppRuningInForeground = true;
    /**
     * Sum of consecutive alarm ticks spent in the background, in ms. It is reset to 0 when the app
     * is in the foreground or after connections are dropped.
     */
    private int backgroundTime = 0;

    /**
     * Session captured at the first full start. While it is set, onStartCommand treats the service
     * as already running, and heartBit stops the service once the session is no longer ONLINE.
     */
    private Session session;

    /**
     * Extra key set to true on the alarm's intent, telling onStartCommand that the start is a
     * heartbeat tick.
     */
    public static final String ACTION_HEART_BIT = "com.velravik.video.sdk.intent.ACTION_HEARBIT";

    @Override
    public void onCreate() {
        DanaLog.d("VelravikService", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        DanaLog.d("VelravikService", "onStartCommand");

        // The alarm's own start is handled first. It must skip the session check below, which
        // returns early once a session is held. The alarm outlives the process: an alarm start of
        // a new instance has no session yet and takes the full start below.
        if (intent.getBooleanExtra(ACTION_HEART_BIT, false) && session != null) {

            heartBit(true);

            checkAppRunningState();

            replaceRelyConnection();

            return START_REDELIVER_INTENT;
        }

        // Repeated ordinary starts while running change nothing, so a second alarm or Timer is
        // never armed.
        if (session != null) {
            return START_REDELIVER_INTENT;
        }

        sendTimes = 0;
        session = Velravik.getSession();
        // Without an online session holding a username and password there is nothing to keep
        // alive, so the service stops itself.
        if (session == null || session.getSessionState() != SessionState.ONLINE || TextUtils.isEmpty(session.getUsername()) || TextUtils.isEmpty(session.getPassword())) {
            stopSelf();
            DanaLog.w("Service stopSelf");
            return START_REDELIVER_INTENT;
        }
        startForeground(0, null);
        // The app type is set before DanaPush.start, and both are handed to AsyncTask.execute
        // instead of being called here.
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                DanaLog.v("DanaPush", "Service onStart:push start");
                DanaPush.setAppInfo(session.getAppType());
                DanaPush.start(VelravikService.this, INTERVAL);
            }
        });

        // Cancelling first leaves a single repeating alarm, whose first tick comes one INTERVAL
        // after now.
        stopWakeupAlarm();
        startWakeupAlarm();

        // Likewise the old Timer is cancelled so that only one Timer drives heartBit.
        stopTimerTask();
        startTimerTask();

        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DanaLog.d("VelravikService", "onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        DanaLog.d("VelravikService", "onDestroy");

        // Cancelling the alarm here also stops the service from being restarted, since each alarm
        // tick starts the service again.
        DanaPush.stop();

        stopTimerTask();

        stopWakeupAlarm();

        stopForeground(true);

        super.onDestroy();
    }

    private void startWakeupAlarm() {
        Intent intent = new Intent(this, VelravikService.class);
        intent.putExtra(ACTION_HEART_BIT, true);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras. Because
        // intent matching ignores extras, stopWakeupAlarm can find it with a plain intent for the
        // same component.
        pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP wakes the device from sleep and counts from boot time rather
        // than wall-clock time.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    /**
     * Also cancels an alarm set by an earlier instance (the alarm outlives the process), found by
     * its equal PendingIntent. Both fields are nulled so a second stop is harmless.
     */
    private void stopWakeupAlarm() {
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getService(this, 0, new Intent(this, VelravikService.class), PendingIntent.FLAG_NO_CREATE);
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    private void startTimerTask() {
        // The Timer runs on its own thread, so heartBit is synchronized against calls from the
        // alarm path on the main thread.
        task = new TimerTask() {

            @Override
            public void run() {
                heartBit(false);
            }
        };

        timer = new Timer();
        // The first run comes after one INTERVAL and then every INTERVAL. A fixed rate catches up
        // on missed runs, and the throttle in heartBit then drops the extra runs.
        timer.scheduleAtFixedRate(task, INTERVAL, INTERVAL);
    }

    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Creates and acquires a partial wake lock only when the field is null. releaseWakeLock drops
     * it and clears the field, so the next acquire makes a new one.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if ((wakeLock != null) && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * isWakeup only changes the log line; alarm and Timer calls share the same path and throttle.
     */
    private synchronized void heartBit(boolean isWakeup) {

        // A session that has gone offline ends the service, whose onDestroy then stops the push
        // channel, the Timer and the alarm.
        if (session == null || session.getSessionState() != SessionState.ONLINE) {
            stopSelf();
            return;
        }

        long nowSendTime = SystemClock.elapsedRealtime();
        // The alarm and the Timer both fire every INTERVAL, so any call within 19,990 ms of the
        // last send is skipped. For example, the Timer at 20,000 ms and the alarm at 20,005 ms
        // yield only one heartbeat. The 10 ms slack lets a slightly early tick through.
        if (nowSendTime - lastSendTime < INTERVAL - 10) {
            return;
        }

        // The wake lock keeps the CPU on while the push status is checked and a restart is queued.
        acquireWakeLock();

        DanaLog.v("HeartBit", "SendHeartBit----" + sendTimes + "---->" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " (" + (isWakeup ? "Wakeup" : "Ordinary") + ")");
        lastSendTime = nowSendTime;
        if (DanaPush.isStart()) {
            DanaLog.v("DanaPush", "service:checkstatus");
            // A channel reported down is stopped, so the auto start below brings it back.
            if (!DanaPush.checkStatus()) {
                DanaPush.stop();
            }
        }
        // This is reached both when the channel never started and when it was just stopped above.
        // The restart is skipped if DanaPush reports that it cannot start on its own.
        if (!DanaPush.isStart() && DanaPush.canAutoStart()) {
            AsyncTask.execute(new Runnable() {

                @Override
                public void run() {
                    DanaLog.v("DanaPush", "service:start");
                    DanaPush.start(VelravikService.this, INTERVAL);
                }
            });
        }

        releaseWakeLock();
    }

    /**
     * Called only on alarm ticks, so each background call adds one INTERVAL. Ticks at 20,000,
     * 40,000 and 60,000 ms pass, and the fourth, at 80,000 ms, exceeds 60,000 and drops
     * connections.
     */
    private synchronized void checkAppRunningState() {
        isAppRuningInForeground = SystemUtil.isAppRuningInForeground(getApplicationContext());
        if (!isAppRuningInForeground) {
            backgroundTime += INTERVAL;
            DanaLog.d("VelravikService", "app is in background and backgroundTime is " + backgroundTime);
            if (backgroundTime > BACKGROUND_CRITICAL_TIME) {
                // Connections are torn down under a wake lock only when some exist. The counter
                // resets either way, so the next cycle counts again from zero.
                if (DanaDevSession.getConnectCount() > 0) {
                    acquireWakeLock();
                    DanaDevSession.destoryAllConnect();
                    releaseWakeLock();
                    DanaLog.d("VelravikService", "app is long time in background and destory connections");
                }
                backgroundTime = 0;
            }
        } else {
            backgroundTime = 0;
            DanaLog.d("VelravikService", "app is in foreground");
        }
    }

    private synchronized void replaceRelyConnection() {
    }

    @Override
    public void onReceiveDanaPushMessage(DanaPush.PushMsgInfo msg) {
        // DanaPush passes on a message without data as well.
        if (msg == null) {
            return;
        }
        Intent intent = new Intent("com.velravik.video.sdk.action.ACTION_PUSH");
        PushMsg pushMsg = new PushMsg();
        // Types 2 and 3 bypass the danaMsgBody mapping below. Only type 2 has its otherMsgBody
        // bytes parsed as JSON, and type 3 leads to no broadcast.
        if (msg.msgType == 2 || msg.msgType == 3) {
            if (msg.msgType == 2) {
                Log.d("danapush", "velravikService msgType = " + msg.msgType);
                // The bytes are decoded with the platform default charset.
                String json = new String(msg.otherMsgBody.bytes);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int msgType = jsonObject.getInt("msg_type");
                    // Only inner msg_type 1, built into a ShareMessage, is handled; other values
                    // fall through with no broadcast.
                    switch (msgType) {
                        case 1:
                            pushMsg.setPushStyle(msg.msgType);
                            ShareMessage entity = new ShareMessage();
                            JSONObject subJsonObject = jsonObject.getJSONObject("msg_body");
                            entity.setAction(ShareActionTypeNew.getShareMsgType(subJsonObject.getInt("action")));
                            entity.setDevice_id(subJsonObject.getString("device_id"));
                            entity.setDevice_name(subJsonObject.getString("device_name"));
                            entity.setReceiver_name(subJsonObject.getString("receiver_name"));
                            entity.setSender_id(subJsonObject.getString("sender_id"));
                            entity.setSender_name(subJsonObject.getString("sender_name"));

                            PushMsg.PushMsgShareSub shareJsonMsg = pushMsg.new PushMsgShareSub();
                            shareJsonMsg.setCreate_time(jsonObject.getString("create_time"));
                            shareJsonMsg.setMsg_id(jsonObject.getString("msg_id"));
                            shareJsonMsg.setMsg_type(jsonObject.getInt("msg_type"));
                            shareJsonMsg.setReceiver_id(jsonObject.getString("receiver_id"));
                            shareJsonMsg.setShareMsgEntity(entity);

                            pushMsg.setPushShareMsg(shareJsonMsg);

                            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG", pushMsg);
                            sendBroadcast(intent);

                            break;
                    }
                } catch (JSONException e) {
                    Log.d("danapush", "JSONException : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            // All other types copy the danaMsgBody fields into PushMsg, mapping alarmLevel and
            // type through the AlarmLevel and PushMsgType lookups.
            pushMsg.setPushId(msg.danaMsgBody.pushId);
            pushMsg.setDeviceId(msg.danaMsgBody.deviceId);
            pushMsg.setAttPath(msg.danaMsgBody.attPath);
            pushMsg.setAttType(msg.danaMsgBody.attType);
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msg.danaMsgBody.alarmLevel));
            pushMsg.setChannel(msg.danaMsgBody.channel);
            pushMsg.setCreateTime(msg.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(msg.danaMsgBody.startTime);
            pushMsg.setMsgBody(msg.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(msg.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(msg.danaMsgBody.alarmRawDeviceId);
            pushMsg.setPushStyle(msg.msgType);

            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG", pushMsg);
            sendBroadcast(intent);
        }
    }
}
