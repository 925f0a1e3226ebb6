/*
 * Checks how the push manager keeps its list of subscribed device ids: cancelling part of the
 * list, a forced cancel that blocks later subscription until lifted, and batches larger than one
 * request. setUp points the server settings at the loopback host, resets the shadowed push client
 * and initializes the SDK; tearDown exits it. Subscription completes asynchronously, so each check
 * polls the list for up to five seconds.
 */
package com.velravik.video.danapush;

import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.shadows.ShadowDanaPush;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DanaPushManagerTest {
    private final DanaPushManager manager = DanaPushManager.getInstance("amy");

    @Before
    public void setUp() {
        System.setProperty("velravik.server", "http://127.0.0.1");
        System.setProperty("velravik.video.policy", "127.0.0.1");
        ShadowDanaPush.reset();
        Velravik.initialize(RuntimeEnvironment.getApplication(), "M01");
    }

    @After
    public void tearDown() {
        Velravik.exit();
    }

    private static List<String> ids(String... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    private boolean subscribed(String... ids) {
        // Passes only when the list equals the given ids in exactly this order.
        return Waiter.waitFor(() -> manager.getSubscribeDeviceIdList().equals(Arrays.asList(ids)), 5000);
    }

    @Test
    public void cancellingOneOfTwoLeavesTheOther() {
        manager.addSubscribePush(ids("cam-1", "cam-2"), false);
        assertTrue(subscribed("cam-1", "cam-2"));

        manager.cancelSubscribePush(ids("cam-1"), false);
        assertTrue(subscribed("cam-2"));
    }

    @Test
    public void forcedCancelIsNotResubscribed() {
        manager.addSubscribePush(ids("cam-1"), false);
        assertTrue(subscribed("cam-1"));
        // A forced cancel empties the list and keeps cam-1 on the forced-cancel list.
        manager.cancelSubscribePush(ids("cam-1"), true);
        assertTrue(subscribed());

        // A plain add skips cam-1 because of the forced cancel, so only cam-2 is subscribed.
        manager.addSubscribePush(ids("cam-1", "cam-2"), false);
        assertTrue(subscribed("cam-2"));
        // isRemove takes the id off the forced-cancel list and subscribes it
        manager.addSubscribePush(ids("cam-1"), true);
        // cam-1 is appended after cam-2, which is already subscribed.
        assertTrue(subscribed("cam-2", "cam-1"));
    }

    /** the push client takes at most 5 subscriptions a request */
    @Test
    public void subscribesMoreThanFiveDevices() {
        // Seven ids take at least two requests, five and then two, and all seven must end up
        // subscribed in order.
        manager.addSubscribePush(ids("c1", "c2", "c3", "c4", "c5", "c6", "c7"), false);
        assertTrue(subscribed("c1", "c2", "c3", "c4", "c5", "c6", "c7"));
    }
}
