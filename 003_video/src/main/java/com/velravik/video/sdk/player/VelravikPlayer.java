/*
 * Plays live H.264 and H.265 frames pushed by a device connection, either through native software
 * decoders, one worker thread per display slot (up to four), or through MediaCodec on the canvas
 * surface when the hardware flag is set. onReceive chooses the path by format. The outer
 * onSoftReceive puts each frame into its slot's bounded queue, and each SoftDecodeThread polls
 * that queue, decodes, keeps bitmaps and rects sized to the stream, and either draws on the canvas
 * or hands YUV to the GL or fisheye renderer. preStart must set isPlay before any frame is
 * accepted. stop and setChannels clear isPlay and wait until every worker has released its slot.
 * Listener events and view changes are posted to the main thread.
 */
package com.velravik.video.sdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.Decoder;
import com.velravik.video.jni.H265Decoder;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.helper.FrameRateCalculateHelper;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.zrk.fisheye.render.FishEyeRender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements both receivers so that a connection can push raw video through onReceive and live
 * audio through onReceiveAudio.
 */
@SuppressLint("NewApi")
public class VelravikPlayer implements Connection.RawLiveVideoReceiver, Connection.LiveAudioReceiver {
	private final boolean IS_SUPPORT_TO_OTHERS = false;
	/**
	 * Sentinel channel number. Frames tagged with it match the first slot in onSoftReceive and are
	 * decoded, but they return before any sizing or drawing.
	 */
	private final int POS_MASK_ONLY_DECODE_NOT_SHOW = -100;
	
	/**
	 * Build.MODEL values for which isSupportHardDecode reports no hardware HEVC support.
	 */
	private final String[] HEVC_HARD_DECODE_BLACK_NAMELIST = {"SM-N9005", "SM-N9008V"};

	/** screen shot extra */
	public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
	/**
	 * Broadcast action and extra naming the written file, sent by notifyScreenShotOver after a
	 * canvas screenshot has been saved.
	 */
	public static final String EXTRA_SCREEN_SHOT_FILE_PATH = "Extra_File_Path";

	/**
	 * Shared by all instances. Every listener callback, toast and view-visibility change is posted
	 * here, so decoder threads never touch views directly.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());


	private static final String TAG = VelravikPlayer.class.getSimpleName();

	private Context mContext;
	private SurfaceView surfaceView;
	private VelravikGlSurfaceView glSurfaceView;
	private VelravikRenderer glRenderer;

	private VelravikGlSurfaceView fisheyeSurfaceView;
	private VelravikRenderer fisheyeRenderer;


	
	private SurfaceHolder surfaceHolder;
	private SurfaceHolder glSurfaceHolder;

	private SurfaceHolder fisheyeSurfaceHolder;

	/**
	 * Last size reported by any attached surface. All holders write these same fields, so the most
	 * recent callback wins, and the canvas layout rects are built from it.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	/**
	 * Each flag is true while its surface exists. They gate canvas drawing, hardStart and the
	 * hardware receiver loop.
	 */
	public boolean isNormalShown;
	public boolean isGlShown;
	public boolean isFisheyeShown;

	/**
	 * Master run flag read by every worker loop. Clearing it makes each SoftDecodeThread and the
	 * HardReceiverThread leave its loop.
	 */
	public boolean isPlay;// 是否允许调度改动播放状态
	public boolean isHardwareDecoder;
	private OnPlayerStateChangeListener listener;
	/**
	 * One-shot first-frame watchdog; see initTimeout.
	 */
	private Timer timeoutTimer;
	private TimerTask timeoutTask;

	/**
	 * Lets onReceive start the matching path lazily on the first frame after a stop.
	 */
	private boolean isSoftDecodeStarted;
	private boolean isHardDecodeStarted;
	
	private DeviceType devType;
	/**
	 * Static count of H265Decoder instances across all players, decremented when a soft worker
	 * destroys its own.
	 */
	private static int h265DecoderCount = 0;

	private int mFormat; // 录像时保存的视频流类型

	private boolean useHardDecode = false;// 不使用本地硬解码
	private boolean checkHardDecode = false;

	/**
	 * cacheSize is the number of frames a slot queue must hold before isCachedSomeFrame lets the
	 * workers poll. totalCacheQueueSize is each queue's fixed capacity, and the smaller of the two
	 * is the effective threshold.
	 */
	private boolean useCache = true;// 使用缓存
	private int cacheSize = 6;
	private int totalCacheQueueSize = 100;// 缓存queue的长度
	
	/**
	 * Last native decoder used by a soft worker. Recording and audio writing go through it.
	 */
	private Decoder mDecode;
	private Connection.LiveAudioReceiver mAudioDataCallback = null;
	private DanaDevSession.VideoInfo mVideoInfo;
	private int mFps = 0;
	private boolean mShowToast = false;
	private volatile BlockingQueue<AudioFrame> mAudioQueue;
	/**
	 * Serialises stop and hardStop with onHardReceive, so a codec feed never overlaps the teardown
	 * of the hardware state.
	 */
	private Object playingLock = new Object();
	/**
	 * Estimates the stream frame rate that startRecord passes to the recorder.
	 */
	private FrameRateCalculateHelper mFrameRateCalculateHelper = null;
	private boolean mDrawBlack = false;
	private boolean mLimitSpeed = false;

	private boolean surfaceViewCanDraw = false;
	/**
	 * setChannels holds the write lock while it replaces channels and restarts the workers.
	 * getCacheQueue and onSoftVideoSizeChange hold the read lock, so they do not see a
	 * half-swapped layout.
	 */
	private ReentrantReadWriteLock mSetChannelReadAndWriteLock = new ReentrantReadWriteLock();

	// 截图用的画面缓存
	private Bitmap oneScreenBitmap = null;
	/**
	 * One copy per quadrant in multi-channel layout. Each entry is filled once by
	 * saveSurfaceBitmap and reset by softStop.
	 */
	private Bitmap[] fourBitmapArray = new Bitmap[4];

	/**
	 * Canvas-only player. glRenderer stays null, so canUseOpenglDisplay is false unless a fisheye
	 * mode is selected.
	 */
	public VelravikPlayer(Context context, SurfaceView surfaceView) {
		mContext = context;
		this.surfaceView = surfaceView;
		this.surfaceHolder = surfaceView.getHolder();
		setDisplay(surfaceHolder);

	}
	/**
	 * Both holders get the same callback. The callback tells them apart by comparing against the
	 * stored holders.
	 */
	public VelravikPlayer(Context context, SurfaceView surfaceView, VelravikGlSurfaceView glSurfaceView) {
		mContext = context;
		this.surfaceView = surfaceView;
		this.glSurfaceView = glSurfaceView;
		this.surfaceHolder = surfaceView.getHolder();
		this.glSurfaceHolder = glSurfaceView.getHolder();
		setDisplay(surfaceHolder);
		setDisplay(glSurfaceHolder);
		this.glRenderer = glSurfaceView.getRenderer();

	}

	/**
	 * Must be called before setShowMode picks a fisheye mode, because setShowMode calls the
	 * fisheye renderer directly.
	 */
	public void addFisheyeView(VelravikGlSurfaceView fisheyeSurfaceview) {

		this.fisheyeSurfaceView = fisheyeSurfaceview;

		this.fisheyeSurfaceHolder = fisheyeSurfaceView.getHolder();
		setDisplay(fisheyeSurfaceHolder);
		this.fisheyeRenderer = fisheyeSurfaceview.getRenderer();

	}

	private VelravikPlayer() {
	}

	/**
	 * True for every ShowMode except NORMAL. It routes YUV output to the fisheye renderer and
	 * makes the fisheye view the visible one.
	 */
	private boolean mShowAsFisheye = false;
	private ShowMode mShowMode = ShowMode.NORMAL;

	/**
	 * Switching back to NORMAL leaves isFisheyeShown unchanged; only the surface callbacks clear
	 * it.
	 */
	public void setShowMode(ShowMode showMode){
		this.mShowMode = showMode;
		this.mShowAsFisheye = showMode != ShowMode.NORMAL;
		if(mShowAsFisheye) {
			isFisheyeShown = mShowAsFisheye;
			fisheyeRenderer.setShowMode(showMode);
		}
	}

	public void setFishEyeOrientation(FishEyeRender.DisplayScene scene){

		if(mShowAsFisheye && fisheyeRenderer != null)
		fisheyeRenderer.setFishEyeOrientation(scene);
	}

	/**
	 * This and the next two methods delegate to the fisheye renderer without a null check, so
	 * addFisheyeView must have run first.
	 */
	public FishEyeRender.DisplayScene getFishEyeOrientation(){

		return fisheyeRenderer.getFishEyeOrientation();
	}

	public String getCurrConfigText(){
		return fisheyeRenderer.getCurrConfigText();
	}

	public void setConfigureWithText(FishEyeRender.DataSourceType configDirection, String configFileText){

		fisheyeRenderer.setConfigureWithText(configDirection,configFileText);
	}



	/**
	 * Forces the canvas path in canUseOpenglDisplay. onReceive sets it on the first H.265 frame.
	 */
	private boolean mCardPlay = false;

	public void setCardPlay(boolean isCardPlay) {
		mCardPlay = isCardPlay;
	}

	public ShowMode getShowMode() {
		return mShowMode;
	}

	/**
	 * onReceive sets this on H.264 input and clears it on H.265 input.
	 */
	private boolean canRecord = true;

	public void setCanRecord(boolean can) {
		this.canRecord = can;
	}

	public boolean canRecord() {
		return canRecord;
	}

	/**
	 * A null info or an fps of 0 leaves mFps unchanged. mFps seeds the frame-rate helper that
	 * onReceive creates.
	 */
	public void setVideoInfo(DanaDevSession.VideoInfo videoInfo) {
		if (videoInfo != null && videoInfo.fps != 0) {
			mFps = videoInfo.fps;
		}
	}

	public void showDecodeTypeToast(boolean show) {
		mShowToast = show;
	}

	public void setAudioDataCallback(Connection.LiveAudioReceiver callback) {
		mAudioDataCallback = callback;
	}

	/**
	 * Removing the callback before adding it keeps it registered only once, even when the same
	 * holder is passed twice.
	 */
	private synchronized void setDisplay(SurfaceHolder sh) {
		if (sh != null && holderCallback != null) {
			sh.removeCallback(holderCallback);
		}
		sh.addCallback(holderCallback);
		sh.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Redraws the last decoded bitmap of every slot onto the canvas surface. It does nothing on
	 * the hardware path or once MediaCodec has reported a size, because the codec then renders
	 * into that same surface.
	 */
	public synchronized void refreshVideo() {
		if (isHardwareDecoder) {
			return;
		}
		if (surfaceHolder == null || hardVideoWidth > 0 || hardVideoHeight > 0) {
			return;
		}
		// Locks the whole surface and paints it black first, so quadrants without a bitmap stay
		// blank.
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
			for (int i = 0; i < channels.length; i++) {
				if (softDecodeThread[i] != null) {
					Bitmap softBitmap = softDecodeThread[i].softBitmap;
					Rect softSourceRect = softDecodeThread[i].softSourceRect;
					Rect softTargetRect = softDecodeThread[i].softTargetRect;
					if (softBitmap != null && softSourceRect != null && softTargetRect != null) {
						canvas.drawBitmap(softBitmap, softSourceRect, softTargetRect, null);
					}
				}
			}
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Clears the canvas surface, but only while its view is visible and the soft path is in use.
	 */
	public synchronized void drawBlack() {
		if (isHardwareDecoder || surfaceHolder == null) {
			return;
		}
		if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}

	}
	
	/**
	 * Handshake with the decode thread. getScreenshot() sets it; the next decoded frame on the GL
	 * or fisheye path copies RGB pixels into the slot bitmap and clears it.
	 */
	private AtomicBoolean prepareToShot = new AtomicBoolean(false);

	private boolean isShotRgb16 = false;
	
	/**
	 * Asks for a fresh copy and then reads slot 0; the wait happens in getScreenshot(int).
	 */
	public Bitmap getScreenshot(){
		prepareToShot.set(true);
		return getScreenshot(0);
	}

	String mAlias;
	/**
	 * In fisheye mode, and in GL mode when the canvas surface is gone, the renderer writes the
	 * file. Otherwise, including on API M and later for one device brand, a copy of the slot-0
	 * bitmap is compressed: PNG for thumbnails, JPEG otherwise, both at quality 100.
	 */
	public void screenShot(String filePath, boolean VideoThumbnail, boolean isSendBroadcast) {

		if(mShowAsFisheye){

			fisheyeRenderer.screenShot(filePath,VideoThumbnail,isSendBroadcast);

		}else if(!isNormalShown && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Build.BRAND.equals("HUAWEI"))){
			if (isGlShown) {
				glRenderer.screenShot(filePath, VideoThumbnail, isSendBroadcast);
			}
		}else{
			Bitmap sreenShotBitmap = getScreenshot();
			if(sreenShotBitmap == null){
				return ;
			}
			sreenShotBitmap = Bitmap.createBitmap(sreenShotBitmap);
			FileOutputStream fos = null;
			ByteArrayOutputStream baos = null;
			try {
				if (filePath != null) {
					fos = new FileOutputStream(filePath);
					baos = new ByteArrayOutputStream();
					if (sreenShotBitmap != null) {
						if (VideoThumbnail) {
							sreenShotBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						} else {
							sreenShotBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						}
						// The size check applies to the encoded bytes: 10 × 1024 = 10 240 bytes or
						// fewer are not copied to the file and send no broadcast.
						if (baos.toByteArray().length > 10 * 1024) {// 小于10K的截图不写入文件

							baos.writeTo(fos);

							if(isSendBroadcast){
								notifyScreenShotOver(filePath);
								isSendBroadcast = false;
							}
						}
					}
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					fos = null;
				}
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					baos = null;
				}
			}
			if(sreenShotBitmap != null){
				sreenShotBitmap.recycle();
				sreenShotBitmap = null;
			}
		}
	}
	
	/**
	 * 截图，最大支持4个通道
	 */
	public Bitmap getScreenshot(int pos) {
		// Returns null while not playing and on the hardware path, because neither keeps a bitmap
		// here.
		if (!isPlay) {
			return null;
		}
		if(isHardwareDecoder) {
			return null;
		}

		// In canvas mode softBitmap is refilled on every drawn frame, so a copy can be returned at
		// once without the handshake.
		if (!canUseOpenglDisplay(devType)) {
			// 使用软解图片
			if (pos >= channels.length || softDecodeThread[pos] == null || softDecodeThread[pos].softBitmap == null) {
				return null;
			}
			return Bitmap.createBitmap(softDecodeThread[pos].softBitmap);
		}

		// 等待解码线程把当前帧拷贝到截图Bitmap
		int waitTime = 0;
		// Only getScreenshot() sets the flag, so a direct call with a position does not wait.
		// Otherwise the loop checks every 20 ms while waitTime is 0, 20, … 200, which is 11 sleeps
		// or about 220 ms. After that it returns the live bitmap whether or not it was refilled.
		while (prepareToShot.get() && waitTime <= 200) {
			waitTime += 20;
			SystemClock.sleep(20);
		}
		if (pos >= channels.length || softDecodeThread[pos] == null) {
			return null;
		}

		if (isShotRgb16) {
			isShotRgb16 = false;
			return softDecodeThread[pos].rgb16Bitmap;
		} else {
			return softDecodeThread[pos].softBitmap;
		}
	}

	/**
	 * Size of slot 0, or of the single hardware stream.
	 */
	public int getVideoWidth() {
		return getVideoWidth(0);
	}

	/**
	 * Card playback, and a player without a GL renderer outside fisheye mode, always use the
	 * canvas surface. DVR_2 and NVR_2 use OpenGL only with a single channel; all other types use
	 * OpenGL.
	 */
	private boolean canUseOpenglDisplay(DeviceType deviceType) {
		if (mCardPlay || (glRenderer == null && !mShowAsFisheye)){
			return false;
		}
		if (deviceType == DeviceType.NVR_IRREGULAR || deviceType == DeviceType.DVR_IRREGULAR) {
			return true;
		}
		if (deviceType == DeviceType.DVR_2 || deviceType == DeviceType.NVR_2) {
			if (channels.length <= 1) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * 最大支持4个通道
	 */
	private int getVideoWidth(int pos) {
		// Hardware decoding has one stream, so pos is ignored there. A slot without a worker
		// reports 0.
		if (isHardwareDecoder) {
			return hardVideoWidth;
		}
		if (pos >= channels.length || softDecodeThread[pos] == null) {
			return 0;
		}
		return softDecodeThread[pos].softVideoWidth;
	}

	public int getVideoHeight() {
		return getVideoHeight(0);
	}

	/**
	 * 最大支持4个通道
	 */
	private int getVideoHeight(int pos) {
		if (isHardwareDecoder) {
			return hardVideoHeight;
		}
		if (pos >= channels.length || softDecodeThread[pos] == null) {
			return 0;
		}
		return softDecodeThread[pos].softVideoHeight;
	}

	/**
	 * Arms a 16 s one-shot timer. If the first-frame flag of the active path is still set when it
	 * fires, onVideoTimout is posted to the main thread 600 ms later. Calling it again cancels the
	 * previous timer first.
	 */
	private void initTimeout() {
		uninitTimeout();
		timeoutTimer = new Timer();
		timeoutTask = new TimerTask() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (isHardwareDecoder) {
					if (isHardFirstFrame) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onVideoTimout();
								}
							}
						}, 600);

					}
				} else {
					if (isSoftFirstFrame) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onVideoTimout();
								}
							}
						}, 600);

					}
				}
				// Nulled after firing, so a later uninitTimeout has nothing to cancel.
				timeoutTimer = null;
				timeoutTask = null;
			}
		};
		timeoutTimer.schedule(timeoutTask, 16000);
	}

	private void uninitTimeout() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}
	
	/**
	 * Must run before frames arrive, because onReceive drops everything while isPlay is false. It
	 * restarts the timeout and marks the soft first frame as pending. The decoding path itself
	 * starts lazily on the first frame.
	 */
	public synchronized boolean preStart(boolean useLocalHardDecode, DeviceType devType) {
		initTimeout();
		
		useHardDecode = useLocalHardDecode;
		this.devType = devType;
		if (glSurfaceView != null) {
			glSurfaceView.setDeviceType(devType);
		}
		isSoftFirstFrame = true;
		
		isPlay = true;
		return true;
	}

	/**
	 * The alias is only stored.
	 */
	public synchronized boolean preStart(boolean useLocalHardDecode, DeviceType devType, String alias) {
		mAlias = alias;
		return preStart(useLocalHardDecode, devType);
	}

	public void useBuffer(boolean useCache) {
		this.useCache = useCache;
	}
	
	public void limitSpeed(boolean limitSpeed) {
		mLimitSpeed = limitSpeed;
	}
	
	/**
	 * 设置开始显示画面前需要预缓存的帧数
	 * 
	 * @param bufferSize buffer大小
	 */
	public void setBufferSize(int bufferSize) {
		// Values above totalCacheQueueSize are accepted; onSoftReceive then waits for the queue to
		// reach its capacity instead.
		if (bufferSize <= 0) {
			throw new IllegalArgumentException("bufferSize must bigger than 0");
		}
		cacheSize = bufferSize;
	}

	/**
	 * Applies to queues created afterwards. A value of 0 or less gives a capacity of 1.
	 */
	public void setTotalCacheQueueSize(int totalCacheSize) {
		if (totalCacheSize <= 0) {
			totalCacheQueueSize = 1;
		} else {
			totalCacheQueueSize = totalCacheSize;
		}
	}
	
	/**
	 * A soft pause only clears isPlay, so each worker leaves its loop and frees its slot. If the
	 * workers have already exited, resume builds new ones through softStart.
	 */
	public synchronized void pause() {
		isPlay = false;
		if (isHardwareDecoder) {
			hardPause();
		} else {
			softPause();
		}
	}

	public  synchronized void resume() {
		isPlay = true;
		if (isHardwareDecoder) {
			hardResume();
		} else {
			softResume();
		}
	}

	/**
	 * Blocks until every soft worker has exited, because softStop polls every 10 ms. Exiting
	 * workers read mDrawBlack to decide whether the GL renderer clears its view.
	 */
	public synchronized void stop(boolean drawBlack) {
		synchronized (playingLock) {
			uninitTimeout();
			mDrawBlack = drawBlack;
			isPlay = false;
			if (isHardwareDecoder) {
				hardStop();
			} else {
				softStop();
			}
		}
	}

	/**
	 * Only clears isPlay; workers then exit on their own, and nothing waits for them.
	 */
	public synchronized void destory() {
		synchronized (playingLock) {
			isPlay = false;
		}
	}
	
	public Bitmap getOneScreenBitmap() {
		return oneScreenBitmap;
	}
	
	public Bitmap[] getFourScreensBitmapArray() {
		return fourBitmapArray;
	}
	
	public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
		listener = l;
	}

	/**
	 * Stops all soft workers, swaps the layout under the write lock, and restarts one worker per
	 * entry with isPlay restored to its prior value. It then flags every worker to rebuild its
	 * rects on its next frame. For example, setChannels(1, 2, 3, 4) gives a 2×2 grid with slot 0
	 * at the top left; the fixed arrays hold four slots.
	 */
	public synchronized void setChannels(int... channels) {
		if (isHardwareDecoder) {
			return;
		}
		boolean playing = isPlay;
		softStop();
		try {
			mSetChannelReadAndWriteLock.writeLock().lock();
			this.channels = channels;
			isPlay = playing;
			softStart();
		} catch (Exception e) {

		} finally {
			mSetChannelReadAndWriteLock.writeLock().unlock();
		}

		channelSizeChanged();
		
	}
	
	private void channelSizeChanged() {
		if (softDecodeThread != null) {
			for (SoftDecodeThread t : softDecodeThread) {
				if (t != null) {
					t.channelSizeChanged = true;
				}
			}
		}

	}
	
	/**
	 * Holds a reference to the caller's byte array, not a copy, so the bytes must stay unchanged
	 * until the worker has decoded them.
	 */
	private class VideoFrame {
		int channel;
		int format;
		long timeStamp;
		boolean isKeyFrame;
		byte[] data;

		public void setData(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
			this.channel = channel;
			this.format = format;
			this.timeStamp = timeStamp;
			this.isKeyFrame = isKeyFrame;
			this.data = data;
		}
	}


	/**
	 * 只用于缓存channel数据
	 */
	class CustomBlockingQueue {

		/**
		 * Fixed-capacity queue for one slot. The flag records whether a key frame has been
		 * accepted yet, because onSoftReceive drops non-key frames until then.
		 */
		private BlockingQueue<VideoFrame> softCacheQueue;
		private boolean isFirstKeyFrameInsert = false;

		public CustomBlockingQueue(int arraySize) {
			softCacheQueue = new ArrayBlockingQueue<VideoFrame>(arraySize);
		}

		public boolean isFirstKeyFrameInsert() {
			return isFirstKeyFrameInsert;
		}

		public void setFirstKeyFrameInsert(boolean firstKeyFrameInsert) {
			isFirstKeyFrameInsert = firstKeyFrameInsert;
		}

	}

	/**
	 * Channel number per slot. A length of 1 gives a full-surface layout; more gives quadrants.
	 * The field is volatile so workers see the array that setChannels installs.
	 */
	private volatile int[] channels = new int[1];
	private boolean softCacheInsert[] = new boolean[4];// 软解码器是否缓存好数据
	/**
	 * Both arrays are indexed by slot and sized for four slots.
	 */
	private SoftDecodeThread[] softDecodeThread = new SoftDecodeThread[4];
	private CustomBlockingQueue[] softCacheQueue = new CustomBlockingQueue[4];

	private boolean isSoftFirstFrame; // 软解第一帧数据到达
	private boolean isDropFrame = false; // 抽帧
	/**
	 * Builds workers only when all four slots are empty, as at first start or after softStop;
	 * otherwise it only marks the path as started. Each slot gets a fresh queue and a thread bound
	 * to channels[i].
	 */
	private void softStart() {
		if (softDecodeThread[0] == null && softDecodeThread[1] == null && softDecodeThread[2] == null
				&& softDecodeThread[3] == null) {
			for (int i = 0; i < channels.length; i++) {
				softCacheInsert[i] = false;
				softCacheQueue[i] = new CustomBlockingQueue(totalCacheQueueSize);
				softDecodeThread[i] = new SoftDecodeThread(i);
				softDecodeThread[i].setChannel(channels[i]);
				softDecodeThread[i].start();
			}			
		}
		isSoftDecodeStarted = true;
	}

	private void softPause() {
		isPlay = false;
	}

	private void softResume() {
		isPlay = true;
		softStart();
	}

	/**
	 * Each worker nulls its own softDecodeThread entry on exit, and this loop waits for that.
	 */
	private void softStop() {
		isPlay = false;
		// 等待所有解码线程退出
		while (softDecodeThread[0] != null || softDecodeThread[1] != null || softDecodeThread[2] != null
				|| softDecodeThread[3] != null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		oneScreenBitmap = null;
		fourBitmapArray = new Bitmap[4];

		System.gc();
		// Resetting the anchor makes limit-speed pacing restart from the next frame.
		firstTimeStamp = 0;
		isSoftDecodeStarted = false;

		if (mFrameRateCalculateHelper != null) {
			mFrameRateCalculateHelper.clear();
		}
	}

	/**
	 * Decode worker for one display slot. It polls the slot queue, feeds frames to a native
	 * decoder, keeps the slot's bitmaps, rects and output buffer sized to the stream, and then
	 * draws on the canvas or hands the output to the GL or fisheye renderer. On exit it frees its
	 * slot and its decoders.
	 */
	private class SoftDecodeThread extends Thread {

		private Decoder h264Decoder;
		private H265Decoder h265Decoder;
		private Bitmap softBitmap;
		private Bitmap rgb16Bitmap;
		/**
		 * The source rect is the whole decoded frame; the target rect is this slot's area on the
		 * canvas surface. Both are replaced rather than changed in place, so readers on other
		 * threads always see a complete Rect.
		 */
		private volatile Rect softSourceRect;
		private volatile Rect softTargetRect;
		/**
		 * Reused for each lockCanvas call and set from softTargetRect every frame.
		 */
		private Rect lockcanvasRect;
		private ByteBuffer softOutputBuffer;
		private int softVideoWidth;
		private int softVideoHeight;
		private int pos;
		private int frameSize = 0;
		private long beginTime = 0;
		private boolean isDiscard = false;
		private boolean running = false;
		/**
		 * Starts true, so the first matched frame rebuilds the layout.
		 */
		public boolean channelSizeChanged = true;
		private int channel = 1;

		public SoftDecodeThread(int pos) {
			this.pos = pos;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public boolean isRunning() {
			return running;
		}

		@Override
		public void run() {
			running = true;
			if (mShowToast) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, "SoftDecode", Toast.LENGTH_SHORT).show();
					}
				});
			}

			// The first-frame flag is shared by all workers, so the first worker to size a frame
			// clears it for every slot.
			isSoftFirstFrame = true;
			while (isPlay) {
				VideoFrame sourceFrame = null;
				// Until a queue has reached the cache threshold, every worker idles in 1 ms steps.
				// isCachedSomeFrame is global, so one filled queue releases all slots.
				if (!isCachedSomeFrame && useCache) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				try {
					if (softCacheQueue[pos] != null) {
						// The 30 ms timeout lets the loop recheck isPlay when no frames arrive.
						// For IPC, doorbell, DVR and NVR types, every polled frame is used
						// whatever its channel.
						sourceFrame = softCacheQueue[pos].softCacheQueue.poll(30, TimeUnit.MILLISECONDS);
					}
				} catch (InterruptedException e) {
				}
				
				// 通道回调与设置的通道号不一样则不获取
				if (sourceFrame != null && (devType == DeviceType.IPC || devType == DeviceType.DOOR_BELL
						|| devType == DeviceType.DVR || devType == DeviceType.NVR
						|| sourceFrame.channel == channel)) {
					// Decode-only frames keep the marker as their position, so the inner
					// onSoftReceive stops right after decoding.
					if (sourceFrame.channel == POS_MASK_ONLY_DECODE_NOT_SHOW) {
						onSoftReceive(POS_MASK_ONLY_DECODE_NOT_SHOW, sourceFrame.format, sourceFrame.timeStamp, sourceFrame.isKeyFrame, sourceFrame.data);
					} else {		
						onSoftReceive(pos, sourceFrame.format, sourceFrame.timeStamp, sourceFrame.isKeyFrame, sourceFrame.data);
					}
					// A pending layout change is applied after the frame, once its size is known.
					if (channelSizeChanged) {
						onSoftVideoSizeChange(pos, "channelSizechange");
						channelSizeChanged = false;
					}
				}

			}

			// Freeing its own slot here is what softStop waits for. If a frame reaches
			// getCacheQueue afterwards, a new queue and worker are created for this slot.
			softCacheQueue[pos] = null;
			softDecodeThread[pos] = null;
			if (glRenderer != null && canUseOpenglDisplay(devType)) {
				glRenderer.stopDisplay(mDrawBlack);
			}
			if (h264Decoder != null) {
				h264Decoder.destroy();
				h264Decoder = null;
			}
			if (h265Decoder != null) {
				h265Decoder.destroy();
				h265Decoder = null;
				h265DecoderCount--;
			}
			running = false;
		}
		
		/**
		 * Posts onVideoPlaying with the channel number 10 ms later on the main thread. The
		 * listener is checked again there because it may have been cleared meanwhile.
		 */
		private void onSoftPrepared(final int channel) {
			if(listener!=null){
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onVideoPlaying(channel);
					}
				}
			}, 10);
			}
		}
		
		/**
		 * Returns until both the decoded size and the shared surface size are known. It then
		 * builds the rects, allocates ARGB_8888 and RGB_565 bitmaps at the video size, and posts
		 * onVideoSizeChange. For example, a 1080×720 surface with four channels gives pos 1 the
		 * target (540,0)-(1080,360). It is called from the worker thread and, through
		 * surfaceChanged, from the main thread.
		 */
		private void onSoftVideoSizeChange(final int pos,String type) {
			try {
				mSetChannelReadAndWriteLock.readLock().lock();
				if (softVideoWidth <= 0 || softVideoHeight <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
					return;
				}
				// Guards against a layout that shrank after this worker started.
				if (channels.length <= pos) {
					return;
				}
				softSourceRect = new Rect(0, 0, softVideoWidth, softVideoHeight);//此处的宽度和高度是指解码的video宽高
				if (channels.length == 1) {
					softTargetRect = new Rect(0, 0, surfaceWidth, surfaceHeight);//surface为界面宽高
				} else {
					if (pos == 0) {
						softTargetRect = new Rect(0, 0, surfaceWidth >> 1, surfaceHeight >> 1);
					} else if (pos == 1) {
						softTargetRect = new Rect(surfaceWidth >> 1, 0, surfaceWidth, surfaceHeight >> 1);
					} else if (pos == 2) {
						softTargetRect = new Rect(0, surfaceHeight >> 1, surfaceWidth >> 1, surfaceHeight);
					} else if (pos == 3) {
						softTargetRect = new Rect(surfaceWidth >> 1, surfaceHeight >> 1, surfaceWidth, surfaceHeight);
					}
				}
				// On OutOfMemoryError the old bitmap is recycled and collection is requested
				// before one retry; a second failure propagates to the catch below.
				try {
					softBitmap = Bitmap.createBitmap(softVideoWidth, softVideoHeight, Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError err) {
					if (softBitmap != null) {
						softBitmap.recycle();
					}
					softBitmap = null;
					System.gc();
					softBitmap = Bitmap.createBitmap(softVideoWidth, softVideoHeight, Bitmap.Config.ARGB_8888);
				}

				try {
					rgb16Bitmap = Bitmap.createBitmap(softVideoWidth, softVideoHeight, Bitmap.Config.RGB_565);
				} catch (OutOfMemoryError err) {
					if (rgb16Bitmap != null) {
						rgb16Bitmap.recycle();
					}
					rgb16Bitmap = null;
					System.gc();
					rgb16Bitmap = Bitmap.createBitmap(softVideoWidth, softVideoHeight, Bitmap.Config.RGB_565);
				}

				final int channel = channels[pos];
				final int videoWidth = softVideoWidth;
				final int videoHeight = softVideoHeight;
				if (listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {// post的时候listener可能已经被置空
								listener.onVideoSizeChange(channel, videoWidth, videoHeight);
							}
						}
					});
				}
			} catch (Exception e) {
				
			} finally {
				mSetChannelReadAndWriteLock.readLock().unlock();
			}
		}
		
		/**
		 * Canvas path only. It copies the BGR32 output into softBitmap, locks just this slot's
		 * target rect so the other quadrants keep their pixels, paints that area black, and scales
		 * the bitmap into it. It does nothing while the canvas surface is destroyed.
		 */
		private void onSoftFrameReady(int pos, long pkt_pts) {
			if (surfaceHolder == null || 
					softBitmap== null || 
					softOutputBuffer == null || 
					softSourceRect == null ||
					softTargetRect == null) {
				return;
			}
			if (isNormalShown == false) {
				return;
			}
			Canvas canvas = null;
			try {
				softBitmap.copyPixelsFromBuffer(softOutputBuffer);
				// 防止softDecodeThread置空导致异常
				if (softDecodeThread[pos] == null) {
					return;
				}
				Bitmap softBitmap = softDecodeThread[pos].softBitmap;
				Rect softSourceRect = softDecodeThread[pos].softSourceRect;
				Rect softTargetRect = softDecodeThread[pos].softTargetRect;

				if (softBitmap == null || softSourceRect == null || softTargetRect == null) {
					return;
				}
				// Keeps a copy of the first drawn frame for getOneScreenBitmap and
				// getFourScreensBitmapArray.
				saveSurfaceBitmap(pos, softBitmap);
				if (lockcanvasRect == null) {
					lockcanvasRect = new Rect();
				}
				lockcanvasRect.set(softTargetRect);
				canvas = surfaceHolder.lockCanvas(lockcanvasRect);
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(softBitmap, null, softTargetRect, null);
			} catch (Exception e) {
				e.printStackTrace();
				SystemClock.sleep(20);
			} finally {
				try {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		
		/**
		 * Copies are made only while the entry is empty, so they keep the first frame drawn after
		 * softStop reset them.
		 */
		private void saveSurfaceBitmap(int pos, Bitmap surfaceBitmap) {
			if (channels.length == 1) {
				if (oneScreenBitmap == null) {
					oneScreenBitmap = Bitmap.createBitmap(surfaceBitmap);
				}
			} else {
				if (fourBitmapArray[pos] == null) {
					fourBitmapArray[pos] = Bitmap.createBitmap(surfaceBitmap);
				}
			}
		}

		/**
		 * Per-frame decode step on the worker thread. H.264 (1, 3) and H.265 (4, and 5 folded into
		 * 4) pass; other formats and null data are dropped. It switches the visible view for the
		 * current mode, matches the native decoder to the stream type and display path, paces the
		 * frame if asked, decodes it, resizes on a new frame size, and routes the output to the
		 * fisheye renderer, the GL renderer or the canvas.
		 */
		private void onSoftReceive(int pos, int format, long timeStamp, boolean isKeyFrame, byte[] bytes) {
			if (bytes == null) {
				return;
			}
			// 1、3为H264，4、5为H265
			if (!(format == 1 || format == 4 || format == 3 || format == 5)) {
				return;
			}
			if (!isPlay) {
				return;
			}
			// Folding 5 into 4 makes the decoder's getType check below see one value for both
			// H.265 codes.
			if (format == 5) {
				format = 4;
			}
			
			if (format != 1 && format != 3 && format != 4 && format != 5) {
				if (format == 5) {
					if (h265Decoder == null) {
						if (h265DecoderCount > 0) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.onVideoTimout();
									}
								}
							});
							return;
						}
						h265Decoder = new H265Decoder();
						h265DecoderCount++;
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
								surfaceView.setVisibility(View.GONE);
							}
							if (glSurfaceView != null && glSurfaceView.getVisibility() != View.VISIBLE) {
								glSurfaceView.setVisibility(View.VISIBLE);
							}
						}
					});
					h265Decoder.consumeNalUnitsFromDirectBuffer(bytes, timeStamp);
					if (h265Decoder.isFrameReady()) {
						int width = h265Decoder.getWidth();
						int height = h265Decoder.getHeight();
						if (width == softVideoWidth && height == softVideoHeight) {
							softOutputBuffer.rewind();
						} else {
							if (isSoftFirstFrame) {
								onSoftPrepared(channels[pos]);
							}
							int bufferSize = h265Decoder.getOutputByteSize();
							softOutputBuffer = ByteBuffer.allocateDirect(bufferSize);
							softVideoWidth = width;
							softVideoHeight = height;
							onSoftVideoSizeChange(pos, "decode");
							if (!isSoftFirstFrame) {
								return;
							}
							isSoftFirstFrame = false;
						}
						h265Decoder.decodeFrameToDirectBuffer(softOutputBuffer);
						glRenderer.update(softOutputBuffer, softVideoWidth, softVideoHeight);
						if (prepareToShot.get()) {
							isShotRgb16 = true;
							int bufferSize = h265Decoder.getRGBOutputByteSize();
							ByteBuffer rgbBuffer = ByteBuffer.allocateDirect(bufferSize);
							h265Decoder.copyFrameDataToRGB(rgbBuffer);
							rgbBuffer.position(0);
							rgb16Bitmap.copyPixelsFromBuffer(rgbBuffer);
							prepareToShot.set(false);
						}
					}
				}
				return;
			}

			// 根据显示方式切换可见的View
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Fisheye mode shows only the fisheye view, canvas mode only the SurfaceView,
					// and otherwise only the GL view. This is posted for every frame, but repeats
					// change nothing.
					if (mShowAsFisheye) {
						if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
							glSurfaceView.setVisibility(View.GONE);
						}
						if (fisheyeSurfaceView != null && fisheyeSurfaceView.getVisibility() != View.VISIBLE) {
							fisheyeSurfaceView.setVisibility(View.VISIBLE);
						}
						if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
							surfaceView.setVisibility(View.GONE);
						}
					} else if (!canUseOpenglDisplay(devType)) {
						if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
							glSurfaceView.setVisibility(View.GONE);
						}
						if (fisheyeSurfaceView != null && fisheyeSurfaceView.getVisibility() == View.VISIBLE) {
							fisheyeSurfaceView.setVisibility(View.GONE);
						}
						if (surfaceView != null && surfaceView.getVisibility() != View.VISIBLE) {
							surfaceView.setVisibility(View.VISIBLE);
						}
					} else {
						if (fisheyeSurfaceView != null && fisheyeSurfaceView.getVisibility() == View.VISIBLE) {
							fisheyeSurfaceView.setVisibility(View.GONE);
						}
						if (glSurfaceView != null && glSurfaceView.getVisibility() != View.VISIBLE) {
							glSurfaceView.setVisibility(View.VISIBLE);
						}
						if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
							surfaceView.setVisibility(View.GONE);
						}
					}
				}
			});

			// Each frame is copied into a newly allocated direct buffer. put leaves the position
			// at the end, so the length is passed explicitly to the decoder.
			ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
			buffer.put(bytes);

			// 输出格式 0 供OpenGL显示，2 为RGB供Canvas绘制
			if (h264Decoder == null) {
				// The decoder is rebuilt when the stream type changes or when the display path no
				// longer matches its colour format: YUV420 for the GL renderers, BGR32 for canvas
				// drawing. For example, a switch from format 1 to 4 destroys the H.264 decoder and
				// creates one for 4.
				if (canUseOpenglDisplay(devType)) {
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
				} else {
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
				}
				
			} else if (h264Decoder.getType() != format) {
				h264Decoder.destroy();

				if (canUseOpenglDisplay(devType)) {
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
				} else {
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
				}
				
			} else if (canUseOpenglDisplay(devType)) {
				if (h264Decoder.getFormat() != Decoder.COLOR_FORMAT_YUV420) {
					h264Decoder.destroy();
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
				}
				
			} else {
				if (h264Decoder.getFormat() != Decoder.COLOR_FORMAT_BGR32) {
					h264Decoder.destroy();
					h264Decoder = new Decoder(mContext, format);
					h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
				}
			}
			// Published for recording and audio writing. With several slots it is the decoder of
			// whichever worker ran last.
			mDecode = h264Decoder;

			// Paces decoding to the stream clock. The first frame pins firstTimeStamp to the wall
			// time, and each later frame waits until the elapsed wall time exceeds its timestamp
			// offset; if the stream gets more than 2 s ahead, the anchor is reset. For example,
			// with anchor 1000 at wall 0, frame 1040 waits until 41 ms have passed. A first
			// timestamp of 0 leaves the anchor unset, so the next frame anchors instead.
			if (mLimitSpeed) {
				if (firstTimeStamp == 0) {
					firstTimeStamp = timeStamp;
					firstRealTime = System.currentTimeMillis();
				}
				
				long diff = timeStamp - firstTimeStamp;
				
				if (diff - (System.currentTimeMillis() - firstRealTime) > 2000) {
					
					firstTimeStamp = timeStamp;
					firstRealTime = System.currentTimeMillis();
					diff = timeStamp - firstTimeStamp;
				}
				while (true) {
					if (System.currentTimeMillis() - firstRealTime > diff) {
						break;
					}
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			h264Decoder.consumeNalUnitsFromDirectBuffer(buffer, bytes.length, timeStamp, isKeyFrame);//解码方法
			
			if (h264Decoder.isFrameReady()) {
				if (pos == POS_MASK_ONLY_DECODE_NOT_SHOW) {
					return;
				}

				int width = h264Decoder.getWidth();
				int height = h264Decoder.getHeight();

				// A width or height of -1 means the decoder has no usable picture size yet.
				if (width == -1 || height == -1) {
					return;
				}

				// While the shared first-frame flag is set, the playing event is posted and the
				// frame always takes the resize branch below, which clears the flag and still
				// draws the frame.
				if (isSoftFirstFrame) {
					if (channels.length < pos + 1) {
						return;// 多通道的时候第一个通道已经初始化，后面都收不到数据，所有不会再有回调，直接返回。
					}

					onSoftPrepared(channels[pos]);
				}
				// If the size is unchanged, the output buffer is reused from its start. A new
				// size, or the first frame, allocates a buffer of the decoder's output size and
				// rebuilds the bitmaps and rects. After the first frame, a size change resets the
				// colour format and skips drawing that frame.
				if (width == softVideoWidth && height == softVideoHeight && !isSoftFirstFrame) {
					softOutputBuffer.rewind();
				} else {
					int bufferSize = h264Decoder.getOutputByteSize();
					// An output size of -1 means no buffer can be sized yet, so the frame is
					// dropped.
					if (bufferSize == -1) return;

					if (width != softVideoWidth || height != softVideoHeight) {
						h264Decoder.changeResolution();
					}

					softOutputBuffer = ByteBuffer.allocateDirect(bufferSize);
					softVideoWidth = width;
					softVideoHeight = height;
					onSoftVideoSizeChange(pos,"decode");
					if (!isSoftFirstFrame) {
						if (canUseOpenglDisplay(devType)) {
							h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
						} else {
							h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
						}
						return;
					}
					isSoftFirstFrame = false;
				}

				// The fisheye and GL paths decode YUV into softOutputBuffer for the renderer. A
				// pending screenshot switches the decoder to BGR32 just long enough to copy the
				// current frame into softBitmap, then switches back to YUV and clears
				// prepareToShot so getScreenshot stops waiting.
				if(mShowAsFisheye) {

					long pkt_pts = h264Decoder.decodeFrameToDirectBuffer(softOutputBuffer);
					// A pts of -1 means no frame was written to the buffer, so nothing is
					// rendered.
					if (pkt_pts == -1) {
						return;
					}
					fisheyeRenderer.update(softOutputBuffer, softVideoWidth, softVideoHeight);
					softOutputBuffer.position();
					if (prepareToShot.get()) {
						h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
						int bufferSize = h264Decoder.getOutputByteSize();
						ByteBuffer rgbBuffer = ByteBuffer.allocateDirect(bufferSize);
						h264Decoder.copyFrameDataToRGB(rgbBuffer);
						rgbBuffer.position(0);
						if (softBitmap != null) {
							softBitmap.copyPixelsFromBuffer(rgbBuffer);
						}
						h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
						prepareToShot.set(false);
					}

				}else {
					if (canUseOpenglDisplay(devType)) {
						long pkt_pts = h264Decoder.decodeFrameToDirectBuffer(softOutputBuffer);
						
						if (pkt_pts == -1) {
							return;
						}
						glRenderer.update(softOutputBuffer, softVideoWidth, softVideoHeight);
						softOutputBuffer.position();
						if (prepareToShot.get()) {
							h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
							int bufferSize = h264Decoder.getOutputByteSize();
							ByteBuffer rgbBuffer = ByteBuffer.allocateDirect(bufferSize);
							h264Decoder.copyFrameDataToRGB(rgbBuffer);
							rgbBuffer.position(0);
							if (softBitmap != null) {
								softBitmap.copyPixelsFromBuffer(rgbBuffer);
							}
							h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
							prepareToShot.set(false);
						}
					} else {
						// Canvas path: decode to BGR32 and draw at once.
						long pkt_pts = h264Decoder.decodeFrameToDirectBuffer(softOutputBuffer);
						onSoftFrameReady(pos, pkt_pts);
					}
				}
				
			}
		}
	}

	private volatile boolean isCachedSomeFrame = false;// 预缓存一些帧才开始画面更新
	private boolean isFirstFrameDrop = false;
	private boolean isFirstKeyFrameInsert = false; // 第一帧I真正进入解码队列
	/**
	 * Producer side, running on the caller's thread. It maps the frame's channel number to a slot,
	 * requires a key frame first, enqueues the frame, and updates the shared pre-cache flag.
	 */
	private void onSoftReceive(int pos, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
		int slot;
		// slot ends as an index into channels (0..3), not a channel number. It indexes
		// softCacheQueue and softDecodeThread. A lone channel 0, the decode-only marker, or
		// position 0 on the listed recorder types always match the first slot.
		for (slot = 0; slot < channels.length; slot++) {
			
			if (pos == channels[slot] 
					|| (channels.length == 1 && channels[0] == 0) 
					|| pos == POS_MASK_ONLY_DECODE_NOT_SHOW 
					|| ((devType == DeviceType.DVR_IRREGULAR || devType == DeviceType.NVR_IRREGULAR || devType == DeviceType.DVR || devType == DeviceType.NVR) && pos == 0)) {
				break;
			}
		}
		// A channel that is not in the layout is dropped. For example, with channels {2, 5} and a
		// recorder type not listed above, a frame on channel 7 is ignored.
		if (slot >= channels.length) {
			return;
		}
		
		// The frame keeps its original channel number, which the worker's filter compares with its
		// own. getCacheQueue creates the slot's queue and worker when they are missing, so the
		// first frame for an idle slot also starts its thread.
		VideoFrame frame = new VideoFrame();
		frame.setData(pos, format, timeStamp, isKeyFrame, data);
		// 队列中第一帧必须是关键帧
		if (getCacheQueue(slot) != null && !getCacheQueue(slot).isFirstKeyFrameInsert()) {
			if (!isKeyFrame) {
				return;
			}
			getCacheQueue(slot).setFirstKeyFrameInsert(true);
		}
		// 丢帧之后也要插入I帧进行解码
		if (isKeyFrame) {
			// Key frames use a blocking put: on a full queue the producer waits for the worker to
			// make room instead of dropping the frame, and drop mode ends.
			isDropFrame = false;
			isFirstFrameDrop = true;
			try {
				getCacheQueue(slot).softCacheQueue.put(frame);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// 队列满后丢弃后续P帧，直到下一个I帧
			if (isDropFrame) {
				return;
			}

			// offer fails on a full queue. From then on P frames, which depend on earlier frames,
			// are discarded until the next key frame. The drop flag is shared by all slots.
			boolean isAddSucces = getCacheQueue(slot).softCacheQueue.offer(frame);
			if (!isAddSucces) {
				isDropFrame = true;
			}
		}

		// Without the cache, the workers poll straight away and the threshold is not tracked.
		if (!useCache) {
			return;
		}

		// The threshold is min(cacheSize, totalCacheQueueSize); with the defaults 6 and 100, the
		// sixth queued frame releases the workers. H.264 and H.265 follow the same rule, except
		// that for H.265 with cacheSize above capacity the queue must be exactly full.
		if (format != 5 && format != 4) {
			if ((format == 1 || format == 3) && !isCachedSomeFrame) {
				if (cacheSize <= totalCacheQueueSize) {
					if (getCacheQueue(slot).softCacheQueue.size() >= cacheSize) {
						isCachedSomeFrame = true;
					}
				} else {
					if (getCacheQueue(slot).softCacheQueue.size() >= totalCacheQueueSize) {
						isCachedSomeFrame = true;
					}
				}
			}
		} else if (!isCachedSomeFrame) {
			if (cacheSize <= totalCacheQueueSize) {
				
				if (getCacheQueue(slot).softCacheQueue.size() >= cacheSize) {
					isCachedSomeFrame = true;
				}
			} else {
				if (getCacheQueue(slot).softCacheQueue.size() == totalCacheQueueSize) {
					isCachedSomeFrame = true;
				}
			}
		}
		
		// If the worker has already drained the queue by the time this frame is counted, the
		// workers wait to prefill again.
		if (isCachedSomeFrame && getCacheQueue(slot).softCacheQueue.size() <= 0) {
			isCachedSomeFrame = false;
		}
	}

	private boolean isHardFirstFrame = true;
	private int hardVideoWidth;
	private int hardVideoHeight;
	private int hardChannel;

	/**
	 * Entry 0 holds the latest key frame and entries 1 to 4 the frames after it. Further frames
	 * are not recorded until the next key frame.
	 */
	private final int HARD_CACHE_SIZE = 5;
	private int hardCachePos = 0;
	private VideoFrame[] hardCache;
	
	/**
	 * Format of the last frame fed to MediaCodec.
	 */
	private int format;
	/**
	 * Reads the app_key string from the application's manifest meta-data. Missing package info or
	 * meta-data gives an empty string, and a missing key gives null.
	 */
	private String getAppKey(final Context context){
		PackageManager pkgMgr = context.getPackageManager();
		ApplicationInfo appinfo;
		try {
			appinfo = pkgMgr.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appinfo == null) {
				return "";
			}
			Bundle metaData = appinfo.metaData;
			if (metaData == null) {
				return "";
			}
			String skey = (String) metaData.get("app_key");
			return skey;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	} 
	
	/**
	 * 本地硬解支持的判断
	 * @return true，支持，返回false则不支持
	 * 
	 */
	private boolean isSupportHardDecode() {
		boolean isAppKeyAuthOk = Decoder.nativeCheckAuth(mContext, getAppKey(mContext));
		if (isAppKeyAuthOk == false) {
			return false;
		}
		
		List<String> list = Arrays.asList(HEVC_HARD_DECODE_BLACK_NAMELIST);
		if (list.contains(Build.MODEL)) {
			return false;
		}
			
		try {
			@SuppressWarnings("unused")
			MediaCodec mediaCodec = MediaCodec.createDecoderByType(H265);// 验证该设备能创建H265 MediaCodec
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	private boolean checkSupportDevice() {
		String manufacturer = android.os.Build.MANUFACTURER.toUpperCase(Locale.US);
        if(manufacturer.contains("XIAOMI")) {
            return true;
        }
        return false;
	}
	
	private boolean checkNotSupportDevice() {
		String manufacturer = android.os.Build.MANUFACTURER.toUpperCase(Locale.US);
        if(manufacturer.contains("SAMSUNG")) {
            return true;
        }
        return false;
	}
	
	private long getTotalMemory() {
		String meminfoPath = "/proc/meminfo";
		long initial_memory = 0;
		try {
			FileReader fileReader = new FileReader(meminfoPath);
			BufferedReader reader = new BufferedReader(fileReader);
			
			String line = reader.readLine();// 读取meminfo文件第一行的RAM总大小
			String[] mem = line.split("\\s+");
			initial_memory = Long.valueOf(mem[1]).intValue() / 1024;
			reader.close();
		} catch (IOException e) {
		} 

		return initial_memory;
	}
	
	/**
	 * Reports the fill of slot 0's queue, which the hardware receiver and the first soft worker
	 * both consume. It returns 0 when that queue does not exist.
	 */
	public int getHardCacheSize() {
		if (softCacheQueue == null) {
			return 0;
		}
		if (softCacheQueue[0] == null) {
			return 0;
		}
		return softCacheQueue[0].softCacheQueue.size();
	}


	/**
	 * Starts the hardware receiver once some surface exists and no receiver is running. It shares
	 * slot 0's queue with the soft path, replacing it with an empty one, and resets the hardware
	 * first-frame flag that the timeout checks.
	 */
	private void hardStart() {
		if (!isPlay) {
			return;
		}
		if (!(isNormalShown || isGlShown || isFisheyeShown)) {
			return;
		}
		if (hardReceiverThread != null) {
			return;
		}

		hardCachePos = 0;
		hardCache = new VideoFrame[HARD_CACHE_SIZE];
		for (int i = 0; i < hardCache.length; i++) {
			hardCache[i] = new VideoFrame();
		}
		softCacheQueue[hardCachePos]= new CustomBlockingQueue(totalCacheQueueSize);
		isHardFirstFrame = true;
		
		isHardDecodeStarted = true;
		hardReceiverThread = new HardReceiverThread(hardCachePos);
		hardReceiverThread.start();
	}

	private void hardPause() {
		// 硬解不处理暂停
	}

	private void hardResume() {
		// 硬解不处理继续播放
	}

	/**
	 * Only resets state and drops the receiver reference. The receiver loop exits because
	 * isHardDecodeStarted is now false, and the MediaCodec stays allocated until
	 * releaseHardDecode.
	 */
	private void hardStop() {
		synchronized (playingLock) {
			hardVideoWidth = 0;
			hardVideoHeight = 0;
			isHardFirstFrame = true;
			hardCache = null;
			hardCachePos = 0;
			isHardDecodeStarted = false;
			firstTimeStamp = 0;
			hardReceiverThread = null;
			System.gc();
		}
	}

	private volatile boolean mediaCodecStarted = false;
	private HardReceiverThread hardReceiverThread;
	private static final String H264 = "video/avc";
	private static final String H265 = "video/hevc";
	/**
	 * Single codec shared by the hardware path. onHardReceive creates it lazily, and
	 * releaseHardDecode releases it.
	 */
	private volatile MediaCodec mediaCodec;
	/**
	 * Hardware counterpart of the soft worker. It waits for the shared pre-cache flag, polls slot
	 * pos with a 100 ms timeout, and passes each frame to onHardReceive. It runs while playing,
	 * while some surface exists and while the hardware path is started, and it empties its queue
	 * on exit.
	 */
	private class HardReceiverThread extends Thread {
		private int pos;

		public HardReceiverThread(int pos) {
			this.pos = pos;
		}

		@Override
		public void run() {
			if (mShowToast) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, "Hard decode", Toast.LENGTH_SHORT).show();
					}
				});
			}

			while ((isPlay) && (isNormalShown || isGlShown || isFisheyeShown) && isHardDecodeStarted ) {
				VideoFrame frame = null;
				if (!isCachedSomeFrame && useCache) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				try {
					frame = softCacheQueue[pos].softCacheQueue.poll(100, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
				}
				
				if (frame == null) {
					continue;
				}
				onHardReceive(pos, frame.format, frame.timeStamp, frame.isKeyFrame, frame.data);
			}
			// 释放内存
			softCacheQueue[pos].softCacheQueue.clear();
		}
	}
	
	private class HardDecodeThread extends Thread {
		private int frameSize = 0;
		private long beginTime = 0;

		@Override
		public void run() {
			try {
				MediaFormat format;
				if (VelravikPlayer.this.format == 4 || VelravikPlayer.this.format == 5) {
					mediaCodec = MediaCodec.createDecoderByType(H265);
					format = MediaFormat.createVideoFormat(H265, 1280, 720);
				} else {
					mediaCodec = MediaCodec.createDecoderByType(H264);
					format = MediaFormat.createVideoFormat(H264, 1280, 720);
				}
				
				mediaCodec.configure(format, surfaceHolder.getSurface(), null, 0);
				mediaCodec.start();
				mediaCodecStarted = true;
				beginTime = System.currentTimeMillis();
				while (isPlay && isNormalShown) {
					MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
					int outputBufferIndex = 0;
					while ((outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 40000)) >= 0) {
						mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
					}
					if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
						MediaFormat mf = mediaCodec.getOutputFormat();
						int width = mf.getInteger("width");
						int height = mf.getInteger("height");
						if (hardVideoWidth != width || hardVideoHeight != height) {
							hardVideoWidth = width;
							hardVideoHeight = height;
							if (listener != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (listener != null) {
											listener.onVideoSizeChange(hardChannel, hardVideoWidth, hardVideoHeight);
										}
									}
								});
							}
						}
					}
				}
				if (mediaCodec != null) {
					mediaCodec.stop();
					mediaCodec.release();
				}				
			} catch (Exception e) {
				e.printStackTrace();
				hardToSoftDecode();
			}
			SystemClock.sleep(50);
			mediaCodec = null;
			hardReceiverThread = null;
		}
	}

	/**
	 * Pacing anchor shared by the soft workers and the hardware path. 0 means unset, and softStop
	 * and hardStop reset it.
	 */
	long firstTimeStamp = 0;
	long firstRealTime = 0;
	/**
	 * Feeds one frame to MediaCodec under playingLock. If no decoder exists, it creates and starts
	 * an H.264 or H.265 one at a nominal 1280×720 on the canvas surface. It then makes the canvas
	 * view visible, hides the GL view, queues the bytes with presentation time 0, and renders at
	 * most one output buffer. Any exception falls back to software decoding.
	 */
	private void onHardReceive(final int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
		
		synchronized (playingLock) {
			this.format = format;
			try {
				if (mediaCodec == null) {
					MediaFormat mf;
					if (format == 4 || format == 5) {
						mediaCodec = MediaCodec.createDecoderByType(H265);
						mf = MediaFormat.createVideoFormat(H265, 1280, 720);
					} else {
						mediaCodec = MediaCodec.createDecoderByType(H264);
						mf = MediaFormat.createVideoFormat(H264, 1280, 720);
					}
					mediaCodec.configure(mf, surfaceHolder.getSurface(), null, 0);
					mediaCodec.start();
					mediaCodecStarted = true;
				}
				if (mediaCodec == null || data == null) {
					return;
				}
				// View changes are posted because this runs on the receiver thread.
				if (surfaceView.getVisibility() != View.VISIBLE) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							surfaceView.setVisibility(View.VISIBLE);
						}
					});
				}
				
				if (glSurfaceView != null && glSurfaceView.getVisibility() != View.GONE) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							glSurfaceView.setVisibility(View.GONE);
						}
					});
				}
				
				if (hardCache != null) {
					if (isKeyFrame) {
						hardCachePos = 0;
						hardCache[hardCachePos++].setData(channel, format, timeStamp, isKeyFrame, data);
					} else {
						if (hardCachePos < HARD_CACHE_SIZE) {
							hardCache[hardCachePos++].setData(channel, format, timeStamp, isKeyFrame, data);
						}
					}
				}

				// Only the first frame records hardChannel and posts onVideoPlaying; that channel
				// is also the one reported in later size events.
				if (isHardFirstFrame) {
					hardChannel = channel;
					isHardFirstFrame = false;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onVideoPlaying(channel);
							}
						}
					}, 10);
				}

				// Same timestamp pacing as the soft path, using the shared anchor.
				if (mLimitSpeed) {
					if (firstTimeStamp == 0) {
						firstTimeStamp = timeStamp;
						firstRealTime = System.currentTimeMillis();
					}
					
					long diff = timeStamp - firstTimeStamp;
					
					if (diff - (System.currentTimeMillis() - firstRealTime) > 2000) {
						
						firstTimeStamp = timeStamp;
						firstRealTime = System.currentTimeMillis();
						diff = timeStamp - firstTimeStamp;
					}
					while (true) {
						if (System.currentTimeMillis() - firstRealTime > diff) {
							break;
						}
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
				// Waits up to 40 ms (40 000 µs) for an input buffer; if none frees up, this frame
				// is skipped.
				int inputBufferIndex = mediaCodec.dequeueInputBuffer(40000);
				if (inputBufferIndex >= 0) {
					ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
					inputBuffer.clear();
					inputBuffer.put(data);
					mediaCodec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
				}
				MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
				int outputBufferIndex = 0;
				// Takes at most one output buffer per call, also waiting up to 40 ms, and releases
				// it with render set to true so it appears on the surface.
				if ((outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 40000)) >= 0) {
					mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
				}
				// A format change carries the real decoded size, which replaces the nominal
				// 1280×720.
				if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					MediaFormat mf = mediaCodec.getOutputFormat();
					int width = mf.getInteger("width");
					int height = mf.getInteger("height");
					if (hardVideoWidth != width || hardVideoHeight != height) {
						hardVideoWidth = width;
						hardVideoHeight = height;
						if (listener != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.onVideoSizeChange(hardChannel, hardVideoWidth, hardVideoHeight);
									}
								}
							});
						}
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
				if (mShowToast) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "Hard decode error = " + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
				Log.e(TAG, "hardcache error " + e.getMessage());
				hardToSoftDecode();
			}
		}
	}
	
	/**
	 * Releasing the codec and nulling it lets the next onHardReceive build a fresh one.
	 */
	public void releaseHardDecode() {
		if (mediaCodec != null) {
			mediaCodec.release();
			mediaCodec = null;
			mediaCodecStarted = false;
		}
	}
	
	/**
	 * Stops the hardware path and clears isHardwareDecoder. It waits 500 ms, giving loops that
	 * poll isPlay time to see it false, then resumes playing with soft workers. It runs on the
	 * thread that hit the error.
	 */
	private void hardToSoftDecode() {
		isPlay = false;
		hardReceiverThread = null;
		hardStop();
		isHardwareDecoder = false;
		SystemClock.sleep(500);
		isPlay = true;
		softStart();
	}

	/**
	 * One callback serves all three holders. Each event is matched to its holder by identity and
	 * updates that holder's shown flag, while sizes land in the shared surfaceWidth and
	 * surfaceHeight.
	 */
	private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder sh) {
			synchronized (VelravikPlayer.this) {
				Rect rect = sh.getSurfaceFrame();
				surfaceWidth = rect.width();
				surfaceHeight = rect.height();
				if (sh == surfaceHolder) {
					isNormalShown = true;
				} else if (sh == glSurfaceHolder) {
					isGlShown = true;
				} else if (sh == fisheyeSurfaceHolder) {
					isFisheyeShown = true;
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
			synchronized (VelravikPlayer.this) {
				surfaceWidth = width;
				surfaceHeight = height;
				if (sh == surfaceHolder) {
					isNormalShown = true;
				} else if (sh == glSurfaceHolder) {
					isGlShown = true;
				} else if (sh == fisheyeSurfaceHolder) {
					isFisheyeShown = true;
				}
				// On the soft path, each worker's rects and bitmaps are rebuilt for the new
				// surface size on the main thread.
				if (isHardwareDecoder) {
					return;
				} else {
					for (int i = 0; i < channels.length; i++) {
						if (softDecodeThread[i] == null) {
							continue;
						}

						softDecodeThread[i].onSoftVideoSizeChange(i,"surfacechange");
					}
				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder sh) {
			synchronized (VelravikPlayer.this) {
				if (sh == surfaceHolder) {
					isNormalShown = false;
				} else if (sh == glSurfaceHolder) {
					isGlShown = false;
				} else if (sh == fisheyeSurfaceHolder) {
					isFisheyeShown = false;
				}
			}
		}
	};

	/**
	 * Entry point for raw frames. Frames are dropped until preStart or resume sets isPlay. Each
	 * frame feeds the frame-rate estimate; H.264 (1, 3) then goes to the soft path, and H.265 (4,
	 * 5) goes to the soft path unless the hardware flag is set. H.265 input also disables
	 * recording and sets card play, which forces the canvas display.
	 */
	public  void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
		if (!isPlay) {
			return;
		}
		if (mFrameRateCalculateHelper == null || mFrameRateCalculateHelper.getChannel() == -1) {
			// The helper is bound to the first channel seen; only that channel's timestamps feed
			// the frame-rate estimate. softStop clears it (channel -1), so it is bound anew.
			mFrameRateCalculateHelper = new FrameRateCalculateHelper(channel, 50, mFps);
		}

		if (mFrameRateCalculateHelper.getChannel() == channel) {
			mFrameRateCalculateHelper.offer(timeStamp);
		}

		if (format == 5) {
			format = 4;//走h265解码
		}

		// Set before the format check, so even formats that are otherwise ignored update
		// getFormat.
		mFormat = format;

		if (format == 1 || format == 3) {	
			if (!canRecord()) {
				setCanRecord(true);
			}

			// The soft path starts lazily, which also ends any hardware mode.
			if (!isSoftDecodeStarted) {
				softStart();
				isHardwareDecoder = false;
			}
			// Byte 4 follows a four-byte Annex B start code, and its low five bits are the H.264
			// NAL unit type. Type 1 is a non-IDR slice; every other type is queued as a key frame,
			// so it is never dropped and can open a queue. Data must be at least 5 bytes long.
			if ((data[4] & 31) != 1) {
				// 不是P帧, 缓存的时候做特殊处理
				isKeyFrame = true;
			}
			onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
		}

		if (format == 4 || format == 5) {
			if (canRecord()) {
				setCanRecord(false);
			}

			if (!mCardPlay) {
				setCardPlay(true);
			}
			
			// In hardware mode frames still go through the slot-0 queue, which HardReceiverThread
			// drains.
			if (isHardwareDecoder) {				
				if (!isHardDecodeStarted) {
					hardStart();
				}
				onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
			} else {
				// 走软解的方案
				if (!isSoftDecodeStarted) {
					softStart();
				}
				onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
			}
		}
	}

	/**
	 * All three callbacks arrive on the main thread through the shared handler.
	 */
	public interface OnPlayerStateChangeListener {
		public void onVideoPlaying(int channel);

		public void onVideoSizeChange(int channel, int width, int height);

		public void onVideoTimout();
	}

	/**
	 * Same as onReceive, but holds the player's monitor, so a frame does not run alongside stop,
	 * setChannels or the other synchronized methods.
	 */
	public synchronized void handleData(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
		onReceive(channel, format, timeStamp, isKeyFrame, data);
	}

	/**
	 * Detaches the shared callback from the canvas and GL holders when the player is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (surfaceHolder != null && holderCallback != null) {
			surfaceHolder.removeCallback(holderCallback);
		}
		if (glSurfaceHolder != null && holderCallback != null) {
			glSurfaceHolder.removeCallback(holderCallback);
		}
		super.finalize();
	}
	
	/**
	 * 用于调试日志记录
	 * 不要在主程序中调用
	 */
	private void logFile(String tag, String msg) {
		String dirPath = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
			dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "VelravikLog";
		}

		File dir = new File(dirPath);// 判断父文件夹是否存在，不存在创建
		if (!dir.exists() || !dir.isFile()) {
			dir.mkdirs();
		}

		File file = new File(dirPath, "log.txt");
		if (!dir.exists() || !dir.isFile()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			FileWriter fileWriter = new FileWriter(file, true);
			PrintWriter printWriter = new PrintWriter(fileWriter);
			printWriter.append(tag + ": -- " + msg + "\n");
			printWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Format of the last received frame, with 5 reported as 4.
	 */
	public int getFormat() {
		return mFormat;
	}

	String filePath = null;
	volatile boolean startRecord = false;// 录像状态
	boolean isRecord = false;
	/**
	 * Starts recording through the last native decoder at the estimated frame rate, or the
	 * helper's default when no frame has arrived yet. It returns the recording state: true also
	 * when a recording was already running; false before any decoder exists, while not playing, or
	 * when the native call returns non-zero.
	 */
	public boolean startRecord(String path) {

		this.filePath = path;
		if (mDecode != null && !startRecord && isPlay) {
			int rate = 0;
			if (mFrameRateCalculateHelper == null) {
				rate = FrameRateCalculateHelper.DEFAULT_FRAME_RATE;
			} else {
				rate = mFrameRateCalculateHelper.getFrameRate();
			}
			int ret = mDecode.startRecord(filePath, rate);

			if (ret == 0) {
				startRecord = true;
			} else {
				startRecord = false;
			}
		}
		
		return startRecord;
		
	}

	/**
	 * Does nothing unless a recording started through startRecord is running.
	 */
	public void stopRecord() {		
		if (mDecode != null && startRecord) {
			mDecode.stopRecord();
			startRecord = false;
		}
	}

	public void writeAudio(byte[] data) {
		if (mDecode != null) {
			mDecode.writeAudioData(data);
		}
	}

	AudioSentThread audioSendThread = null;

	AtomicBoolean mAudioCacheOk = new AtomicBoolean(false);

	long firstSystemTime = 0;
	long firstAudioTime = 0;
	long lastAudioTime = 0;
	@Override
	public void onReceiveAudio(final byte[] data) {
		if (mAudioDataCallback != null) {
			mAudioDataCallback.onReceiveAudio(data);
		}

		if (mDecode != null && startRecord && data != null) {
			mDecode.writeAudioData(data);
		}
	}

	class AudioFrame {
		byte[] audioData;
		long timeStamp;
	}

	class AudioSentThread extends Thread {

		@Override
		public void run() {

			while (isPlay) {

				if (mAudioQueue == null) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				if (!mAudioCacheOk.get()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				AudioFrame frame = null;
				try {
					frame = mAudioQueue.poll(50, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (frame == null) {
					continue;
				}

				// 按时间戳同步音频播放
				long diff = frame.timeStamp - firstAudioTime;

				while (true) {

					if (diff <= System.currentTimeMillis() - firstSystemTime) {
						break;
					}

					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (mAudioDataCallback != null) {
					mAudioDataCallback.onReceiveAudio(frame.audioData);
				}

				if (mDecode != null && startRecord && frame.audioData != null) {
					mDecode.writeAudioData(frame.audioData);
				}
			}

			mAudioQueue.clear();
			mAudioQueue = null;
			audioSendThread = null;
		}

	}
	
	/**
	 * Returns the queue for a slot index (0 to 3), creating it and starting a worker bound to
	 * channels[slot] when it is missing. It runs under the read lock, so setChannels cannot swap
	 * the layout midway.
	 */
	private CustomBlockingQueue getCacheQueue(int channel) {
		try {
			mSetChannelReadAndWriteLock.readLock().lock();

			// A worker that has exited leaves this entry null, so a frame arriving later revives
			// the slot.
			if (softCacheQueue[channel] == null) {
				softCacheQueue[channel]= new CustomBlockingQueue(totalCacheQueueSize);
				softDecodeThread[channel] = new SoftDecodeThread(channel);
				if (channels.length > channel) {// 防止channel大于已创建的通道数
					softDecodeThread[channel].setChannel(channels[channel]);
				}
				
				softDecodeThread[channel].start();
			}

		} catch (Exception e) {

		} finally {
			mSetChannelReadAndWriteLock.readLock().unlock();
		}

		return softCacheQueue[channel];
	}
	
	/**
	 * Tells listeners in the app which file the canvas screenshot was written to.
	 */
	private void notifyScreenShotOver(String filePath) {
		Intent it = new Intent();
		it.setAction(ACTION_SCREEN_SHOT);
		it.putExtra(EXTRA_SCREEN_SHOT_FILE_PATH, filePath);
		mContext.sendBroadcast(it);
	}
}
