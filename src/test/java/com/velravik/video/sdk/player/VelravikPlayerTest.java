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

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextureLog.class)
public class VelravikPlayerTest {
	private static final int W = 64, H = 48;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> events = new CopyOnWriteArrayList<>();
	private final SurfaceView surface = new SurfaceView(app);
	private VelravikPlayer player;

	/** Frame i: a key frame (SPS + IDR) every 10 frames, its picture made of the bytes "frame<i>". */
	private static byte[] frame(int i) {
		byte[] payload = ("frame" + i).getBytes();
		return i % 10 == 0 ? NalStream.h264Key(W, H, payload) : NalStream.h264Frame(payload);
	}

	/** A player set up as an app does, shown on the canvas surface (or the GL view when given). */
	private VelravikPlayer start(VelravikGlSurfaceView gl) {
		player = gl == null ? new VelravikPlayer(app, surface) : new VelravikPlayer(app, surface, gl);
		player.setCardPlay(gl == null);
		player.setBufferSize(1);
		player.setOnPlayerStateChangeListener(new VelravikPlayer.OnPlayerStateChangeListener() {
			public void onVideoPlaying(int channel) { events.add("playing " + channel); }
			public void onVideoSizeChange(int channel, int w, int h) { events.add("size " + channel + " " + w + "x" + h); }
			public void onVideoTimout() { events.add("timeout"); }
		});
		player.preStart(false, DeviceType.IPC);
		shadowOf(gl == null ? surface : gl).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 240);
		return player;
	}

	private void feed(int from, int to, long gapMs) {
		for (int i = from; i < to; i++) player.onReceive(0, 1, 1000 + i * gapMs, i % 10 == 0, frame(i));
	}

	/** Waits for the player's callbacks, letting the main looper's clock run (they are posted with delays). */
	private void awaitPlaying() {
		assertTrue(events.toString(), Waiter.waitFor(() -> {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			return events.containsAll(Arrays.asList("playing 0", "size 0 64x48"));
		}, 3000));
	}

	private static byte[] picture(int i, int size) {
		byte[] p = ("frame" + i).getBytes(), out = new byte[size];
		for (int k = 0; k < size; k++) out[k] = p[k % p.length];
		return out;
	}

	private List<Intent> shots() {
		return shadowOf(app).getBroadcastIntents();
	}

	@After
	public void stop() {
		if (player != null) player.stop(false);
	}

	@Test
	public void recordFilePlaysOnSurfaceViewWithAudioToTheApp() throws Exception {
		String path = new File(tmp.getRoot(), "rec.drf").getPath();
		DanaRecordWriter writer = new DanaRecordWriter();
		assertTrue(writer.init(path));
		for (int i = 0; i < 3; i++) assertTrue(writer.writeVideoData(1000 + 40 * i, frame(i), frame(i).length, i == 0));
		assertTrue(writer.writeAudioData(1100, "pcm".getBytes(), 3, true));
		writer.destroy();
		start(null);
		List<String> audio = new CopyOnWriteArrayList<>();
		player.setAudioDataCallback(data -> audio.add(new String(data)));

		DanaRecordPlay play = new DanaRecordPlay();
		play.setRecordFilePath(path);
		play.setVideoReceiver(player);
		play.setAudioReceiver(player);
		assertTrue(play.initRecordPlay());
		assertTrue(play.recordPlay());
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> audio.contains("pcm"), 2000));
		assertEquals(W, player.getVideoWidth());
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
		assertTrue(Waiter.waitFor(() -> gl.getVisibility() == View.VISIBLE && surface.getVisibility() == View.GONE, 2000));

		// what the GL thread does: create, size, draw
		VelravikRenderer renderer = gl.getRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 240);
		assertTrue(events.containsAll(Arrays.asList("created", "changed 320")));
		byte[] last = picture(2, W * H * 3 / 2);
		assertTrue(Waiter.waitFor(() -> {
			renderer.onDrawFrame(null);
			List<byte[]> planes = TextureLog.lastFrame();
			return planes != null && Arrays.equals(planes.get(0), Arrays.copyOf(last, W * H));
		}, 2000));
		assertArrayEquals(Arrays.copyOfRange(last, W * H, W * H * 5 / 4), TextureLog.lastFrame().get(1));
	}

	@Test
	public void showModeSwitchesBetweenFisheyeAndNormalRenderer() throws Exception {
		VelravikGlSurfaceView gl = new VelravikGlSurfaceView(app), fisheye = new VelravikGlSurfaceView(app);
		gl.init(0);
		fisheye.init(1);
		start(gl).addFisheyeView(fisheye);
		player.setShowMode(ShowMode.FISHEYE);
		feed(0, 3, 40);
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> fisheye.getVisibility() == View.VISIBLE && gl.getVisibility() == View.GONE, 2000));
		// the fisheye renderer got the pictures: its shot shows the last one
		File shot = new File(tmp.getRoot(), "fish.png");
		assertTrue(Waiter.waitFor(() -> {
			player.screenShot(shot.getPath(), true, true);
			return shot.exists();
		}, 2000));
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
		assertFalse(shot.exists());

		feed(0, 2, 40);
		awaitPlaying();
		assertTrue(Waiter.waitFor(() -> player.getOneScreenBitmap() != null, 2000));
		player.screenShot(shot.getPath(), true, true);
		Bitmap png = BitmapFactory.decodeFile(shot.getPath());
		assertEquals(W + "x" + H, png.getWidth() + "x" + png.getHeight());
		Intent done = shots().get(0);
		assertEquals(VelravikPlayer.ACTION_SCREEN_SHOT, done.getAction());
		assertEquals(shot.getPath(), done.getStringExtra(VelravikPlayer.EXTRA_SCREEN_SHOT_FILE_PATH));
	}

	@Test
	public void recordsPlayedStreamAtItsFrameRateAndStops() throws Exception {
		start(null);
		feed(0, 10, 50);
		awaitPlaying();
		assertFalse(player.startRecord(""));
		String path = new File(tmp.getRoot(), "rec.mp4").getPath();
		assertTrue(player.startRecord(path));
		feed(10, 12, 50);
		player.onReceiveAudio("pcm".getBytes());
		byte[] last = frame(11);
		assertTrue(Waiter.waitFor(() -> lastVideo(path, last), 2000));
		player.stopRecord();

		RecordFile.Content rec = RecordFile.read(path);
		assertEquals(20, rec.fps);
		assertEquals("pcm", new String(rec.audio.get(0)));
	}

	private static boolean lastVideo(String path, byte[] expected) {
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
		feed(0, 10, 40);
		awaitPlaying();
		player.stop(false);
		events.clear();
		player.preStart(false, DeviceType.IPC);
		feed(0, 10, 50);
		awaitPlaying();
		String path = new File(tmp.getRoot(), "rec.mp4").getPath();
		assertTrue(player.startRecord(path));
		player.stopRecord();
		assertEquals(20, RecordFile.read(path).fps);
	}

	@Test
	public void bufferSizeMustBePositive() {
		player = new VelravikPlayer(app, surface);
		try {
			player.setBufferSize(0);
			throw new AssertionError("0 accepted");
		} catch (IllegalArgumentException expected) {
		}
		player.setBufferSize(3);
	}
}
