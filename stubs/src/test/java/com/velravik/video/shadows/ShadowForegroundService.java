package com.velravik.video.shadows;

import android.app.Notification;
import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/**
 * Stands in for the platform's rule in Service.startForeground that Robolectric's ShadowService
 * misses: id 0 asks for no notification (the system only leaves the foreground state), so a null
 * notification is allowed there; Robolectric dereferences it. Used with @Config(shadows=...) by
 * the tests of VelravikService, which calls startForeground(0, null).
 */
@Implements(Service.class)
public class ShadowForegroundService extends ShadowService {

	@Implementation
	@Override
	protected void startForeground(int id, Notification notification) throws Exception {
		if (id == 0) {
			stopForeground(false);
			return;
		}
		super.startForeground(id, notification);
	}
}
