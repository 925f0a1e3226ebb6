/*
 * Exercises SoundLink's sound-based exchange in both directions: encoding a Wi-Fi setting into a
 * WAV file, and decoding device answers fed in as raw samples. Decode results reach the listener,
 * which appends to events. The results are expected only after the main looper is idled, so they
 * arrive posted to the main thread. Device answers are produced with the same DtmfAudioCodec, and
 * all decoding runs between decodeInit and decodeUninit.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velravik.video.jni.DtmfAudioCodec;
import com.velravik.video.sdk.device.constant.WifiEnctype;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundLinkTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final SoundLink link = new SoundLink();
	private final List<String> events = new ArrayList<>();
	private final SoundLink.OnSoundLinkDecodeListener listener = new SoundLink.OnSoundLinkDecodeListener() {
		public void onReceiveWifiSettingSuccess() { events.add("wifi set"); }
		public void onReceiveDeviceId(String deviceId) { events.add("id " + deviceId); }
		public void onReceiveError() { events.add("error"); }
	};

	/** Samples of a sound file as a microphone would give them, without the 44-byte WAV header. */
	private static byte[] samples(File wav) throws Exception {
		byte[] all = Files.readAllBytes(wav.toPath());
		// Drops a fixed 44-byte header, which assumes the encoder writes a header of exactly that
		// size.
		return Arrays.copyOfRange(all, 44, all.length);
	}

	/** What a device plays back: the same codec, with its answer as the command. */
	private File deviceSays(byte... answer) throws Exception {
		File f = tmp.newFile();
		assertTrue(new DtmfAudioCodec().encode(answer, f.getPath()));
		return f;
	}

	@Test
	public void wifiSettingSoundAndDeviceAnswersDecode() throws Exception {
		File wifi = new File(tmp.getRoot(), "wifi.wav");
		assertTrue(link.encodeWifiSetting("home", WifiEnctype.WPA2_AES, "secret", wifi.getPath()));
		byte[] command = samples(wifi);
		link.decodeInit(listener);
		// Half of the Wi-Fi command leaves the decoder in DECODE, and it must add no event, as the
		// final list shows.
		assertEquals(SoundLink.DecodeState.DECODE, link.decode(Arrays.copyOf(command, command.length / 2)));
		// Uninit and a fresh init keep the partial command's state from mixing with the answers
		// below.
		link.decodeUninit();

		link.decodeInit(listener);
		byte[] answers = samples(deviceSays((byte) 4));
		// The expected events map answer 4 to "wifi set", this answer to the text 0abc01, which is
		// the hex of the three bytes after the 3 without the trailing 0x99, and the lone 7 to an
		// empty id.
		byte[] id = samples(deviceSays((byte) 7, (byte) 3, (byte) 0x0a, (byte) 0xbc, (byte) 0x01, (byte) 0x99));
		byte[] noId = samples(deviceSays((byte) 7));
		for (byte[] sound : new byte[][] {answers, id, noId}) {
			// Feeds 1000-byte pieces, so the decoder must carry its state across calls.
			for (int i = 0; i < sound.length; i += 1000) {
				link.decode(Arrays.copyOfRange(sound, i, Math.min(sound.length, i + 1000)));
			}
		}
		// Runs the listener calls posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("wifi set", "id 0abc01", "id "), events);
	}

	@Test
	public void encodeIntoMissingFolderOrWithBadAddressFails() {
		// A missing parent folder must make the encode fail instead of being created.
		assertFalse(link.encodeGetDeviceId(new File(tmp.getRoot(), "no/such/id.wav").getPath()));
		File wifi = new File(tmp.getRoot(), "static.wav");
		// The IP argument carries a port suffix, so the encode must fail and leave no file behind.
		assertFalse(link.encodeWifiSetting("home", WifiEnctype.WPA2_AES, "secret", "192.168.1.10:8080", "255.255.255.0",
				"192.168.1.1", "192.168.1.1", "8.8.8.8", wifi.getPath()));
		assertFalse(wifi.exists());
	}
}
