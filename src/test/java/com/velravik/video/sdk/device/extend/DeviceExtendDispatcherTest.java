/*
 * Tests the shared DeviceExtendDispatcher singleton by pushing device replies into handerData and
 * watching which handlers fire. Explicit handlers are registered per request id and get a typed
 * result, and the indistinct raw handler sees every reply. Pending requests fail with code -100
 * when they time out. setUp initializes the SDK with server and policy properties pointing at the
 * loopback host, and tearDown removes the raw handler and exits, so the singleton keeps nothing
 * between tests.
 */
package com.velravik.video.sdk.device.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordResult;
import com.velravik.video.sdk.device.extend.dv.DvNotifyRecordStatusChangeRequest;
import com.velravik.video.sdk.device.extend.dv.RecordAction;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DeviceExtendDispatcherTest {
	private final DeviceExtendDispatcher dispatcher = DeviceExtendDispatcher.getInstance();
	/**
	 * Unbounded queue that the handlers append to; poll without a timeout returns null when
	 * nothing is queued, which the tests use to prove that no handler ran.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
	private final DeviceExtendByteResultHandler raw = data -> events.add("raw");

	/**
	 * Each event holds the handler's name, the outcome, the failure code if any, and the result's
	 * class name, or null when no result was built.
	 */
	private DeviceExtendJsonResultHandler handler(String name) {
		return new DeviceExtendJsonResultHandler() {
			public void onSuccess(DeviceExtendJsonResult result) {
				events.add(name + " ok " + result.getClass().getSimpleName());
			}

			public void onFailure(DeviceExtendJsonResult result, int code) {
				events.add(name + " failed " + code + " " + (result == null ? null : result.getClass().getSimpleName()));
			}
		};
	}

	/** The device's reply, delivered the way the dispatcher does: on the main thread. */
	private String reply(String json) throws InterruptedException {
		// Polls up to 100 rounds of 20 ms, about 2 seconds, idling the main looper each round
		// until the first event appears; the raw handler's event comes first, and the final idle
		// lets the explicit handler's event follow it.
		dispatcher.handerData(json.getBytes());
		for (int i = 0; i < 100 && events.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return events.poll();
	}

	@Before
	public void setUp() {
		System.setProperty("velravik.server", "http://127.0.0.1:9");
		System.setProperty("velravik.video.policy", "127.0.0.1");
		Velravik.initialize(RuntimeEnvironment.getApplication(), "test");
		dispatcher.addIndistinctDeviceExtendResultHandler(raw);
	}

	@After
	public void tearDown() {
		dispatcher.removeIndistinctDeviceExtendResultHandler(raw);
		Velravik.exit();
	}

	@Test
	public void repliesReachTheirRequestsHandlerAndUnansweredTimesOut() throws Exception {
		// Three pending requests with ids 7, 8 and 9; replies are matched to them by request_id,
		// not by command.
		dispatcher.addExplicitDeviceExtendResultHandler(handler("go"), new GoPresetPointRequest(7, 0, 2));
		dispatcher.addExplicitDeviceExtendResultHandler(handler("record"), new DvControlRecordRequest(8, "cam-01", 0, RecordAction.OPEN));
		dispatcher.addExplicitDeviceExtendResultHandler(handler("conf"), new SportDvGetConfigRequest(9));

		assertEquals("raw", reply("{\"request_id\":7,\"cmd\":\"CallPsp\",\"code\":0}"));
		assertEquals("go ok " + GoPresetPointResult.class.getSimpleName(), events.poll());
		// A non-zero code is reported as a failure with that code, still with a parsed result.
		assertEquals("raw", reply("{\"request_id\":8,\"cmd\":\"ControlRecord\",\"code\":3}"));
		assertEquals("record failed 3 " + DvControlRecordResult.class.getSimpleName(), events.poll());
		// A reply for the unknown id 99 reaches only the raw handler.
		assertEquals("raw", reply("{\"request_id\":99,\"cmd\":\"ConfGet\",\"code\":0}"));
		assertNull(events.poll());

		// Request 9 got no reply, so after the dispatcher's timeout its handler fails with -100
		// and no result; the 15-second poll bounds that wait.
		assertEquals("conf failed -100 null", events.poll(15, TimeUnit.SECONDS));
	}

	/** a request registered just as the sweep finds nothing pending still times out */
	@Test
	public void requestRegisteredAsTheSweepStopsTimesOut() throws Exception {
		// Swaps the private map of pending handlers, by reflection, for one whose size hook
		// registers a new request at the moment the sweep finds it empty, which makes the race
		// repeatable; finally restores the original map.
		Field field = DeviceExtendDispatcher.class.getDeclaredField("mExplicitHandlersMap");
		field.setAccessible(true);
		Object before = field.get(dispatcher);
		AtomicBoolean once = new AtomicBoolean();
		field.set(dispatcher, new ConcurrentHashMap<Integer, TimeoutDeviceExtendJsonResultHandler>() {
			@Override
			public int size() {
				int size = super.size();
				// Only the first empty look triggers, and join waits up to 1 s so that the
				// registration finishes before size returns 0.
				if (size == 0 && once.compareAndSet(false, true)) {   // the sweep's look, before its stop
					Thread late = new Thread(() -> dispatcher.addExplicitDeviceExtendResultHandler(handler("late"),
							new SportDvGetConfigRequest(21)));
					late.start();
					try {
						late.join(1000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				return size;
			}
		});
		try {
			// Registering and then removing request 20 leaves the map empty, so the sweep's next
			// look finds nothing pending.
			dispatcher.addExplicitDeviceExtendResultHandler(handler("gone"), new SportDvGetConfigRequest(20));
			dispatcher.removeExplicitDeviceExtendResultHandler(20);
			// The late request 21 must still fail with -100, so the sweep must not stop once it
			// has been added; 25 s leaves room for the timeout.
			assertEquals("late failed -100 null", events.poll(25, TimeUnit.SECONDS));
		} finally {
			field.set(dispatcher, before);
		}
	}

	@Test
	public void recordStatusChangeIsBroadcast() throws Exception {
		BlockingQueue<DvNotifyRecordStatusChangeRequest> notified = new LinkedBlockingQueue<>();
		// The receiver listens on an action with the same value as the extra key, and reads the
		// notification back as a serializable extra under that key.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				notified.add((DvNotifyRecordStatusChangeRequest) intent.getSerializableExtra(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS));
			}
		}, new IntentFilter(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS));

		// A device-initiated notification with request id 0, not an answer to a request; the event
		// returned by reply is not checked.
		reply("{\"request_id\":0,\"cmd\":\"NotifyRecordStatusChange\",\"body\":{\"device_id\":\"cam-01\",\"chan_no\":1,\"record_action\":1}}");
		shadowOf(Looper.getMainLooper()).idle();
		DvNotifyRecordStatusChangeRequest change = notified.poll();
		assertEquals("cam-01", change.getDeviceId());
		// record_action 1 is expected to arrive as OPEN, and chan_no as the channel number.
		assertEquals(RecordAction.OPEN, change.getRecordAction());
		assertEquals(1, change.getChannelNo());
	}
}
