/*
 * Checks VelravikService's push path from end to end against a platform and a push endpoint
 * started in setUp. Logging in makes Session ask for the service to start; the service connects
 * DanaPush with the session's app type, and pushed share and alarm messages come back as
 * ACTION_PUSH broadcasts carrying a PushMsg, which the receiver registered in setUp collects. The
 * heartbeat alarm the service schedules is read from the shadow AlarmManager and replayed as a
 * start command. This tests reconnects, the start of a fresh instance and the self-stop without a
 * session. Session's static session field is cleared before and after each test so no login
 * carries over.
 */
package com.velravik.video.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.shadows.ShadowForegroundService;
import com.velravik.video.stubs.PlatformStandIn;
import com.velravik.video.stubs.PushStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowForegroundService.class)
public class VelravikServiceTest {
    /**
     * Must match the action the service broadcasts, since the receiver filters on it.
     */
    private static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlatformStandIn platform = new PlatformStandIn();
    private final PushStandIn push = new PushStandIn();
    /**
     * Written by the broadcast receiver and polled from the test thread through Waiter.
     */
    private final List<PushMsg> received = new CopyOnWriteArrayList<>();
    /**
     * Every controller start created; tearDown destroys them all.
     */
    private final List<ServiceController<VelravikService>> services = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The user's id u1 is the receiver_id carried by share().
        platform.addUser("amy", "pw", "u1").start();
        platform.configure();
        push.start().configure();
        // Cleared before initialize so a login from an earlier test cannot count as someone being
        // logged in.
        ReflectionHelpers.setStaticField(Session.class, "session", null);
        Velravik.initialize(app, "M01");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add((PushMsg) intent.getSerializableExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG"));
            }
        }, new IntentFilter(ACTION_PUSH));
    }

    @After
    public void tearDown() {
        // Services are destroyed first, then DanaPush is stopped and the session cleared, and only
        // then do the push and platform endpoints go down.
        for (ServiceController<VelravikService> s : services) s.destroy();
        DanaPush.stop();
        ReflectionHelpers.setStaticField(Session.class, "session", null);
        Velravik.exit();
        push.stop();
        platform.stop();
    }

    /** logs in as an app does and returns the service start the login asked for */
    private Intent login() {
        // An array so the anonymous handler can set the flag from its callback.
        final boolean[] ok = new boolean[1];
        // The app type ANDROID_PAD is also the number pushConnected expects in the client's hello.
        Session.login(1, "amy", "pw", AppType.ANDROID_PAD, new PlatformResultHandler() {
            public void onSuccess(PlatformResult result) { ok[0] = true; }
            public void onCommandExecFailure(PlatformResult result, int code) { }
            public void onOtherFailure(PlatformResult result, HttpException e) { }
        });
        assertTrue(Waiter.waitFor(() -> ok[0], 5000));
        // getNextStartedService consumes the start the login asked for, so each call sees it only
        // once.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VelravikService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private ServiceController<VelravikService> start(Intent intent) {
        // Creates the service and sends start command 1; later commands in a test use id 2 on the
        // same instance.
        ServiceController<VelravikService> s = Robolectric.buildService(VelravikService.class, intent).create().startCommand(0, 1);
        services.add(s);
        return s;
    }

    /** a connected push client that said hello with the logged-in session's app type */
    private boolean pushConnected() {
        // hello stays null until the client has greeted the endpoint.
        return push.clients.stream().anyMatch(c -> c.hello != null
                && c.hello.get("appType").getAsInt() == AppType.ANDROID_PAD.getNum());
    }

    private static DanaPush.PushMsgInfo share() {
        DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
        // msgType 2 carries JSON in otherMsgBody, and size must equal the byte length.
        info.msgType = 2;
        info.otherMsgBody = new DanaPush.OtherMsgBody();
        info.otherMsgBody.bytes = ("{\"msg_type\":1,\"msg_id\":\"m7\",\"create_time\":\"1700000000\",\"receiver_id\":\"u1\","
                + "\"msg_body\":{\"action\":1,\"device_id\":\"cam-1\",\"device_name\":\"Door\",\"receiver_name\":\"amy\","
                + "\"sender_id\":\"u2\",\"sender_name\":\"bob\"}}").getBytes(StandardCharsets.UTF_8);
        info.otherMsgBody.size = info.otherMsgBody.bytes.length;
        return info;
    }

    private static DanaPush.PushMsgInfo alarm(String pushId) {
        DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
        // msgType 1 carries a danaMsgBody; its alarmLevel of 3 is expected back as
        // AlarmLevel.HIGH.
        info.msgType = 1;
        info.danaMsgBody = new DanaPush.DanaMsgBody();
        info.danaMsgBody.type = 1;
        info.danaMsgBody.deviceId = "cam-2";
        info.danaMsgBody.pushId = pushId;
        info.danaMsgBody.channel = 3;
        info.danaMsgBody.alarmLevel = 3;
        info.danaMsgBody.body = "person at gate";
        info.danaMsgBody.occurrenceTime = 1700000123L;
        info.danaMsgBody.startTime = 1700000120L;
        info.danaMsgBody.attType = "jpg";
        info.danaMsgBody.attPath = "/att/px-41.jpg";
        info.danaMsgBody.alarmRawDeviceId = "cam-2-pir";
        return info;
    }

    @Test
    public void pushedShareAndAlarmAreBroadcast() {
        start(login());
        assertTrue(Waiter.waitFor(this::pushConnected, 5000));

        // Both go on channel 0, and order is kept: received.get(0) is the share and get(1) is the
        // alarm.
        push.push(0, share());
        push.push(0, alarm("p9"));
        assertTrue(Waiter.waitFor(() -> received.size() == 2, 5000));

        PushMsg shared = received.get(0);
        assertEquals(2, shared.getPushStyle());
        assertEquals("m7", shared.getPushShareMsg().getMsg_id());
        assertEquals("u1", shared.getPushShareMsg().getReceiver_id());
        assertEquals("1700000000", shared.getPushShareMsg().getCreate_time());
        assertEquals(1, shared.getPushShareMsg().getMsg_type());
        assertEquals("Door", shared.getPushShareMsg().getShareMsgEntity().getDevice_name());
        assertEquals("amy", shared.getPushShareMsg().getShareMsgEntity().getReceiver_name());
        assertEquals("u2", shared.getPushShareMsg().getShareMsgEntity().getSender_id());
        // The JSON action 1 comes back as CANCEL_SHARE.
        assertEquals(ShareActionTypeNew.CANCEL_SHARE, shared.getPushShareMsg().getShareMsgEntity().getAction());
        assertEquals("cam-1", shared.getPushShareMsg().getShareMsgEntity().getDevice_id());
        assertEquals("bob", shared.getPushShareMsg().getShareMsgEntity().getSender_name());

        PushMsg alarm = received.get(1);
        assertEquals(PushMsgType.ALARM, alarm.getMsgType());
        assertEquals("p9", alarm.getPushId());
        assertEquals("cam-2", alarm.getDeviceId());
        assertEquals(AlarmLevel.HIGH, alarm.getAlarmLevel());
        assertEquals(3, alarm.getChannel());
        // occurrenceTime becomes the create time, startTime the record start time and
        // alarmRawDeviceId the alarm device id.
        assertEquals(1700000123L, alarm.getCreateTime());
        assertEquals("person at gate", alarm.getMsgBody());
        assertEquals("jpg", alarm.getAttType());
        assertEquals("/att/px-41.jpg", alarm.getAttPath());
        assertEquals(1700000120L, alarm.getRecordStartTime());
        assertEquals("cam-2-pir", alarm.getAlarmDeviceId());
    }

    /** a message without data must not end the delivery of the ones after it */
    @Test
    public void messageWithoutDataIsSkipped() {
        start(login());
        assertTrue(Waiter.waitFor(this::pushConnected, 5000));

        // A null message goes first; the alarm after it must still arrive, giving exactly one
        // broadcast.
        push.push(0, null);
        push.push(0, alarm("p1"));
        assertTrue(Waiter.waitFor(() -> received.size() == 1, 5000));
    }

    /** the heartbeat restarts a push channel that went down */
    @Test
    public void heartbeatRestartsDroppedChannel() {
        ServiceController<VelravikService> service = start(login());
        assertTrue(Waiter.waitFor(this::pushConnected, 5000));
        push.drop();
        // drop cuts the connection, and the wait lasts until DanaPush itself reports being down.
        assertTrue(Waiter.waitFor(() -> !DanaPush.checkStatus(), 5000));

        // Moving the clock on 20 s makes the heartbeat alarm due; its PendingIntent's saved intent
        // is then delivered to the same instance as command 2.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        ShadowAlarmManager.ScheduledAlarm beat = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        service.withIntent(shadowOf(beat.operation).getSavedIntent()).startCommand(0, 2);

        assertTrue(Waiter.waitFor(this::pushConnected, 5000));
        // Two connections in all: the first and the one the heartbeat restarted.
        assertEquals(2, push.connections);
        push.push(0, alarm("p2"));
        assertTrue(Waiter.waitFor(() -> received.size() == 1, 5000));
    }

    /** an alarm start of a new instance (the process was gone) starts push again, later ones beat */
    @Test
    public void alarmStartOfNewInstanceStartsPush() {
        login();
        // Only the heartbeat extra is set, as when an alarm starts a new process; the start that
        // login() asked for is never delivered.
        Intent beat = new Intent(app, VelravikService.class).putExtra(VelravikService.ACTION_HEART_BIT, true);
        ServiceController<VelravikService> service = start(beat);

        assertTrue(Waiter.waitFor(this::pushConnected, 5000));
        // A session exists, so the service keeps running.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // The client's hello reports a 20000 ms heartbeat, which matches the 20 s clock steps used
        // here.
        assertEquals(20000, push.clients.get(0).hello.get("hb").getAsLong());

        // the next alarm start beats the heartbeat
        assertTrue(Waiter.waitFor(DanaPush::isStart, 5000));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        service.withIntent(beat).startCommand(0, 2);
        // Exactly one heartbeat recorded by the first client.
        assertTrue(Waiter.waitFor(() -> push.clients.get(0).heartbeats == 1, 5000));
    }

    /** with no one logged in the service stops itself and cancels the heartbeat alarm left behind */
    @Test
    public void stopsItselfWhenNoOneIsLoggedIn() {
        start(login());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The heartbeat intent saved in the alarm that the login-driven start scheduled.
        Intent beat = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        // Cleared after the first start, so the replayed alarm finds no one logged in.
        ReflectionHelpers.setStaticField(Session.class, "session", null);

        ServiceController<VelravikService> service = start(beat);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Removed so tearDown does not destroy it a second time; after destroy no alarm is left
        // scheduled.
        services.remove(service);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
