/*
 * Drives VelravikPlayer under Robolectric the way an app does: start builds a player on a
 * SurfaceView, or on a VelravikGlSurfaceView when one is given, and registers a listener that
 * turns callbacks into strings in events. It then calls preStart and emits a surface change. feed
 * pushes generated H.264 frames through onReceive, and await idles the main looper until the
 * expected strings appear. The tests cover record-file playback with audio, GL plane upload seen
 * through TextureLog, fisheye switching, screenshots and their broadcast, MP4 frame rate, channel
 * changes, repeated hardware-decoder starts and buffer-size checks. Every player start builds is
 * kept in players, so the After hook stops each one and fails if a stop hangs.
 */
package com.velravik.video.sdk.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;

import com.velravik.video.jni.DanaRecordPlay;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.shadows.RecordFile;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;
import com.velravik.video.view.opengl.GlSurfaceCallback;
import com.velravik.video.view.opengl.TextureLog;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextureLog.class)
public class VelravikPlayerTest {
	/**
	 * Picture size written into every key frame's SPS; the size callback is expected to report it
	 * as "64x48".
	 */
	private static final int W = 64, H = 48;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Copy-on-write because listener callbacks arrive on player threads while the test thread
	 * reads the list in await.
	 */
	private final List<String> events = new CopyOnWriteArrayList<>();
	private final SurfaceView surface = new SurfaceView(app);
	private VelravikPlayer player;
	/**
	 * Holds every player start built, including the 40 in hardwareDecodingPlaysOnEveryStart, so
	 * that none outlives its test.
	 */
	private final List<VelravikPlayer> players = new ArrayList<>();
	/**
	 * Read by start and passed to preStart, so a test must set it before calling start.
	 */
	private DeviceType type = DeviceType.IPC;

	/** Frame i: a key frame (SPS + IDR) every 10 frames, its picture made of the bytes "frame<i>". */
	private static byte[] frame(int i) {
		// For example, frame(10) is a key frame carrying "frame10", and frame(11) is a plain frame
		// carrying "frame11".
		byte[] payload = ("frame" + i).getBytes();
		return i % 10 == 0 ? NalStream.h264Key(W, H, payload) : NalStream.h264Frame(payload);
	}

	/** A player set up as an app does, shown on the canvas surface (or the GL view when given). */
	private VelravikPlayer start(VelravikGlSurfaceView gl) {
		player = gl == null ? new VelravikPlayer(app, surface) : new VelravikPlayer(app, surface, gl);
		players.add(player);
		// 1 is the smallest size accepted; bufferSizeMustBePositive shows that 0 throws.
		player.setBufferSize(1);
		player.setOnPlayerStateChangeListener(new VelravikPlayer.OnPlayerStateChangeListener() {
			public void onVideoPlaying(int channel) { events.add("playing " + channel); }
			public void onVideoSizeChange(int channel, int w, int h) { events.add("size " + channel + " " + w + "x" + h); }
			public void onVideoTimout() { events.add("timeout"); }
		});
		player.preStart(false, type);
		// Only the holder of the view that shows the picture gets the 320x240 change, which is
		// deliberately unlike the 64x48 picture.
		shadowOf(gl == null ? surface : gl).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 240);
		return player;
	}

	private void feed(int from, int to, long gapMs) {
		// Timestamps start at 1000 ms and step by gapMs, so a 40 ms gap means 25 frames a second
		// and a 50 ms gap means 20; the key flag matches frame(i).
		for (int i = from; i < to; i++) player.onReceive(0, 1, 1000 + i * gapMs, i % 10 == 0, frame(i));
	}

	private void awaitPlaying() {
		await("playing 0", "size 0 64x48");
	}

	/** Waits for the player's callbacks, letting the main looper's clock run (they are posted with delays). */
	private void await(String... expected) {
		assertTrue(events.toString(), Waiter.waitFor(() -> {
			// Each poll moves the main looper's clock on by 20 ms so delayed posts come due;
			// Waiter keeps trying for up to 3000 ms, and a failure prints the events seen.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			return events.containsAll(Arrays.asList(expected));
		}, 3000));
	}

	private static byte[] picture(int i, int size) {
		// The expected decoded picture is "frame<i>" repeated to size bytes; for example,
		// picture(2, 4608) is "frame2" repeated 768 times, a 64x48 I420 frame.
		byte[] p = ("frame" + i).getBytes(), out = new byte[size];
		for (int k = 0; k < size; k++) out[k] = p[k % p.length];
		return out;
	}

	private List<Intent> shots() {
		// Broadcasts the application sent; screenshots announce themselves this way.
		return shadowOf(app).getBroadcastIntents();
	}

	@After
	public void stop() throws InterruptedException {
		for (VelravikPlayer p : players) stopPlayer(p);
	}

	/** Stops a player as an app does; stop must return. */
	private static void stopPlayer(VelravikPlayer p) throws InterruptedException {
		Thread stop = new Thread(() -> p.stop(false));
		// A daemon thread, so a stop that never returns cannot keep the test JVM alive once the 3
		// s join gives up.
		stop.setDaemon(true);
		stop.start();
		stop.join(3000);
		assertFalse("stop() did not return", stop.isAlive());
	}

	@Test
	public void recordFilePlaysOnSurfaceViewWithAudioToTheApp() throws Exception {
		String path = new File(tmp.getRoot(), "rec.drf").getPath();
		DanaRecordWriter writer = new DanaRecordWriter();
		assertTrue(writer.init(path));
		// Three frames 40 ms apart, with only the first marked as a key frame, then one audio
		// packet at 1100; destroy closes the file before it is played.
		for (int i = 0; i < 3; i++) assertTrue(writer.writeVideoData(1000 + 40 * i, frame(i), frame(i).length, i == 0));
		assertTrue(writer.writeAudioData(1100, "pcm".getBytes(), 3, true));
		writer.destroy();
		start(null);
		List<String> audio = new CopyOnWriteArrayList<>();
		player.setAudioDataCallback(data -> audio.add(new String(data)));

		DanaRecordPlay play = new DanaRecordPlay();
		play.setRecordFilePath(path);
		// The player is both video and audio receiver; audio reaches the app only through the
		// callback set above.
		play.setVideoReceiver(player);
		play.setAudioReceiver(player);
		assertTrue(play.initRecordPlay());
		assertTrue(play.recordPlay());
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> audio.contains("pcm"), 2000));
		assertEquals(W, player.getVideoWidth());
		// without a GL view the pictures are drawn on the surface view, which stays shown
		assertTrue(Waiter.waitFor(() -> player.getOneScreenBitmap() != null, 2000));
		assertEquals(View.VISIBLE, surface.getVisibility());
		play.destoryRecordPlay();
	}

	@Test
	public void glViewDrawsDecodedPlanesThroughNormalRenderer() {
		VelravikGlSurfaceView gl = new VelravikGlSurfaceView(app);
		gl.setSurfaceCallBack(new GlSurfaceCallback() {
			public void surfaceCreated() { events.add("created"); }
			public void surfaceChanged(int width, int height) { events.add("changed " + width); }
			public void surfaceDestroyed() { }
		});
		gl.init(0);
		start(gl);
		feed(0, 3, 40);
		awaitPlaying();
		// Once playing with a GL view, that view is shown and the surface view is hidden.
		assertTrue(Waiter.waitFor(() -> gl.getVisibility() == View.VISIBLE && surface.getVisibility() == View.GONE, 2000));

		// what the GL thread does: create, size, draw
		VelravikRenderer renderer = gl.getRenderer();
		// Robolectric runs no GL thread, so the test calls the renderer's callbacks itself,
		// passing null for the GL objects.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 240);
		assertTrue(events.containsAll(Arrays.asList("created", "changed 320")));
		byte[] last = picture(2, W * H * 3 / 2);
		// Drawing is retried because decoding runs on its own thread; it succeeds once the Y plane
		// equals the first 3072 bytes (64*48) of the last picture.
		assertTrue(Waiter.waitFor(() -> {
			renderer.onDrawFrame(null);
			List<byte[]> planes = TextureLog.lastFrame();
			return planes != null && Arrays.equals(planes.get(0), Arrays.copyOf(last, W * H));
		}, 2000));
		// The U plane is the next quarter: bytes 3072 to 3840 (W*H*5/4), 768 bytes.
		assertArrayEquals(Arrays.copyOfRange(last, W * H, W * H * 5 / 4), TextureLog.lastFrame().get(1));
	}

	@Test
	public void showModeSwitchesBetweenFisheyeAndNormalRenderer() throws Exception {
		VelravikGlSurfaceView gl = new VelravikGlSurfaceView(app), fisheye = new VelravikGlSurfaceView(app);
		gl.init(0);
		fisheye.init(1);
		start(gl).addFisheyeView(fisheye);
		// The mode is set before any frame arrives, so the first pictures already go to the
		// fisheye view.
		player.setShowMode(ShowMode.FISHEYE);
		feed(0, 3, 40);
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> fisheye.getVisibility() == View.VISIBLE && gl.getVisibility() == View.GONE, 2000));
		// the fisheye renderer got the pictures: its shot shows the last one
		File shot = new File(tmp.getRoot(), "fish.png");
		assertTrue(Waiter.waitFor(() -> {
			// Retried because screenShot writes nothing until a picture exists, as the next test
			// shows.
			player.screenShot(shot.getPath(), true, true);
			return shot.exists();
		}, 2000));
		// The shot has the picture's width of 64, not the width of the view.
		assertEquals(W, BitmapFactory.decodeFile(shot.getPath()).getWidth());
		assertEquals(shot.getPath(), shots().get(0).getStringExtra(VelravikPlayer.EXTRA_SCREEN_SHOT_FILE_PATH));

		player.setShowMode(ShowMode.NORMAL);
		feed(3, 4, 40);
		assertTrue(Waiter.waitFor(() -> gl.getVisibility() == View.VISIBLE && fisheye.getVisibility() == View.GONE, 2000));
	}

	@Test
	public void screenShotWritesTheFrameAndBroadcastsButNotBeforeAnyFrame() {
		start(null);
		File shot = new File(tmp.getRoot(), "shot.png");
		player.screenShot(shot.getPath(), true, true);
		// Before any frame there is nothing to save, so no file appears.
		assertFalse(shot.exists());

		feed(0, 2, 40);
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> player.getOneScreenBitmap() != null, 2000));
		player.screenShot(shot.getPath(), true, true);
		Bitmap png = BitmapFactory.decodeFile(shot.getPath());
		// The PNG keeps the decoded picture size, not the 320x240 surface size.
		assertEquals(W + "x" + H, png.getWidth() + "x" + png.getHeight());
		Intent done = shots().get(0);
		assertEquals(VelravikPlayer.ACTION_SCREEN_SHOT, done.getAction());
		assertEquals(shot.getPath(), done.getStringExtra(VelravikPlayer.EXTRA_SCREEN_SHOT_FILE_PATH));
	}

	@Test
	public void recordsPlayedStreamAtItsFrameRateAndStops() throws Exception {
		start(null);
		// Ten frames 50 ms apart give a measured rate of 20 before recording begins.
		feed(0, 10, 50);
		awaitPlaying();
		// An empty path is refused without starting a recording.
		assertFalse(player.startRecord(""));
		String path = new File(tmp.getRoot(), "rec.mp4").getPath();
		assertTrue(player.startRecord(path));
		feed(10, 12, 50);
		// Frames 10 and 11 and one audio packet arrive while recording.
		player.onReceiveAudio("pcm".getBytes());
		byte[] last = frame(11);
		// The last video sample must equal frame 11's bytes exactly as they were fed.
		assertTrue(Waiter.waitFor(() -> lastVideo(path, last), 2000));
		player.stopRecord();

		RecordFile.Content rec = RecordFile.read(path);
		assertEquals(20, rec.fps);
		assertEquals("pcm", new String(rec.audio.get(0)));
	}

	private static boolean lastVideo(String path, byte[] expected) {
		// Reading may fail while the file is still being written; that counts as not done yet.
		try {
			List<byte[]> video = RecordFile.read(path).video;
			return !video.isEmpty() && Arrays.equals(video.get(video.size() - 1), expected);
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void frameRateIsMeasuredAgainAfterAStop() throws Exception {
		start(null);
		// The first run is at 40 ms (25 fps); after the stop the same player runs at 50 ms, and
		// the recording must report 20, so the earlier measurement must not carry over.
		feed(0, 10, 40);
		awaitPlaying();
		stopPlayer(player);
		events.clear();
		// The same player is restarted directly, without another surface change.
		player.preStart(false, DeviceType.IPC);
		feed(0, 10, 50);
		awaitPlaying();
		String path = new File(tmp.getRoot(), "rec.mp4").getPath();
		assertTrue(player.startRecord(path));
		player.stopRecord();
		assertEquals(20, RecordFile.read(path).fps);
	}

	@Test
	public void changingChannelsWhilePlayingPlaysTheNewChannels() {
		// Must be set before start, which passes it to preStart.
		type = DeviceType.DVR_2;
		VelravikGlSurfaceView gl = new VelravikGlSurfaceView(app);
		gl.init(0);
		start(gl);
		feed(0, 3, 40);
		awaitPlaying();
		player.setChannels(1, 2);
		// Frames for channels 1 and 2 are interleaved, each channel starting with its own key
		// frame at i = 0.
		for (int i = 0; i < 3; i++) for (int ch = 1; ch <= 2; ch++) player.onReceive(ch, 1, 1000 + i * 40, i == 0, frame(i));
		await("size 1 64x48", "size 2 64x48");
		assertTrue(player.isPlay);
	}

	@Test
	public void hardwareDecodingPlaysOnEveryStart() {
		// A hevc decoder that accepts up to 4096x4096 and copies each input buffer to its output.
		ShadowMediaCodec.addDecoder("video/hevc", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
		// the receiver thread's start races with the player's own start: many starts, each must play
		for (int n = 0; n < 40; n++) {
			start(null).isHardwareDecoder = true;
			// Each new player gets a single H.265 key frame straight after start returns.
			player.onReceive(0, 4, 1000, true, NalStream.h265Key(W, H, new byte[]{1}));
		}
		assertTrue(events.toString(), Waiter.waitFor(() -> {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			// Exactly one "playing 0" per start, 40 in all.
			return Collections.frequency(events, "playing 0") == 40;
		}, 3000));
	}

	@Test
	public void bufferSizeMustBePositive() {
		// Built directly rather than through start, so it is not in players and is not stopped
		// afterwards.
		player = new VelravikPlayer(app, surface);
		try {
			player.setBufferSize(0);
			// Reached only if 0 is accepted, which fails the test.
			throw new AssertionError("0 accepted");
		} catch (IllegalArgumentException expected) {
		}
		player.setBufferSize(3);
	}
}
