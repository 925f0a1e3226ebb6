/*
 * Draws planar YUV frames through a RenderProgram onto a VelravikGlSurfaceView, applying pan and
 * zoom by moving and scaling the GL viewport. Frames passed as one ByteBuffer go into a bounded
 * queue; a YUVBufferThread takes them, copies the Y, U and V planes into the shared plane buffers
 * under lockObj and requests a render. onDrawFrame, on the GL thread, then uploads those planes as
 * textures and draws them. A change of video size reallocates the planes and replaces the consumer
 * thread. A screenshot sets a flag that the next draw serves by reading back the pixels and
 * handing them to a worker thread, which writes the image and may broadcast.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VelravikNormalRenderer implements VelravikRenderer{
	private final String TAG = VelravikNormalRenderer.class.getSimpleName();
	/**
	 * Zero until setDeviceType is called; on API 21 and above it is subtracted from the viewport x
	 * and added to its width.
	 */
	private int SDK_21_WIDTH_OFFSET = 0;
	private VelravikGlSurfaceView mTargetSurface;
	private RenderProgram prog = new RenderProgram(0);
	/**
	 * -1 marks that no planes are allocated, so the first frame of any positive size reallocates
	 * the planes and starts the consumer thread.
	 */
	private int mVideoWidth = -1;
	private int mVideoHeight = -1;
	private int mScreenWidth = 1024;
	private int mScreenHeight = 1280;
	private ByteBuffer y;
	private ByteBuffer u;
	private ByteBuffer v;
	private byte[] yByteArr;
	private byte[] uByteArr;
	private byte[] vByteArr;
	/**
	 * Holds at most 10 frames; offer() in update drops a frame when the queue is full instead of
	 * blocking the producer.
	 */
	private BlockingQueue<YUVBuffer> mBufQueue = new LinkedBlockingQueue<YUVBuffer>(10);
	/**
	 * Guards the plane buffers, the video size and the replacement of the consumer thread across
	 * the producer, the consumer thread and the GL thread.
	 */
	private Object lockObj = new Object();
	private volatile boolean isClearCache = false;
	/**
	 * Loop condition of the consumer thread; stopRenderData clears it and a size change sets it
	 * again.
	 */
	private volatile boolean startReceiveBuf = true;
	private GlSurfaceCallback surfaceCallback = null;
	private volatile boolean mScreenShotEnable = false;
	private volatile boolean mIsSentBroadcast = false;

	private String mScreenShotFilePath;
	private boolean mThumbnail;

	private float wRate = 1.0f;
	private float hRate = wRate;
	private int transX = 0;
	private int transY = 0;
	private boolean mDrawBlack = true;
	private YUVBufferThread mYuvBufferThread = null;
	/**
	 * Set once the consumer thread has requested its first render; until then changeRenderSize
	 * stores the zoom without redrawing.
	 */
	private boolean mHasRendered = false;

	/**
	 * The surface must be a VelravikGlSurfaceView or the cast throws; its callback is read once
	 * here and may be null.
	 */
	public VelravikNormalRenderer(GLSurfaceView surface){
		this.mTargetSurface = (VelravikGlSurfaceView) surface;
		surfaceCallback = mTargetSurface.getSurfaceCallBack();
	}
	/* 如果是门铃或者ipc，调用该方法，SDK21以上会拉伸屏幕，作相应补偿 */
	@Override
	public void setDeviceType(DeviceType devType) {
		if (devType == DeviceType.IPC || devType == DeviceType.DOOR_BELL) {
			SDK_21_WIDTH_OFFSET = 12;
		} else {
			SDK_21_WIDTH_OFFSET = 7;
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!prog.isProgramBuilt())
			prog.buildProgram();
		if (surfaceCallback != null) {
			surfaceCallback.surfaceCreated();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// 设置显示窗口
		if (Build.VERSION.SDK_INT >= 21) {
			// Shifts the viewport left by the offset and widens it by the same amount, so the
			// right edge stays at the surface width.
			GLES20.glViewport(-SDK_21_WIDTH_OFFSET, 0, width + SDK_21_WIDTH_OFFSET,
					height);
		} else {
			GLES20.glViewport(0, 0, width, height);
		}

		mScreenHeight = height;
		mScreenWidth = width;
		if (surfaceCallback != null) {
			surfaceCallback.surfaceChanged(width, height);
		}
		// Requests a redraw so the picture is laid out again for the new size.
		forceRender();
	}

	float pointXRate = 0;
	float pointYRate = 0;
	//原始偏移量
	float orBoundX;
	float orBoundY;
	float boundX ;
	float boundY ;
	@Override
	public void changeRenderSize(float pointXRate, float pointYRate,
			float renderWRate, float renderHRate) {
		this.wRate = renderWRate;
		this.hRate = renderHRate;
		this.pointXRate = pointXRate;
		this.pointYRate = pointYRate;
		// Offset that keeps the zoom point fixed: with wRate 2, a 1000-pixel-wide surface and
		// pointXRate 0.5, orBoundX is -(1*1000*0.5) = -500.
		this.orBoundX = (int)-((wRate - 1) * mScreenWidth * pointXRate);
		this.orBoundY = (int)-((hRate - 1) * mScreenHeight * pointYRate);
		if (mHasRendered) {
			forceRender();
		}
	}

	@Override
	public void changeRenderBoundBy(float distanceX, float distanceY) {
		// Adds to the pan offset; getTransX and getTransY later combine it with the zoom offset.
		this.boundX += distanceX;
		this.boundY += distanceY;
		forceRender();
	}
	@Override
	public void changeRenderRoundTo(float transX, float transY) {
		// Sets the pan offset absolutely without requesting a render; the next draw picks it up.
		this.boundX = transX;
		this.boundY = transY;
	}
	/* 处理拉远或拉近时的位移 */
	@Override
	public int getTransX() {
		// Truncates zoom offset plus pan offset to an int and keeps the result in transX.
		transX =(int) (orBoundX + boundX);
		return transX;
	}

	@Override
	public int getTransY() {
		transY = (int)(orBoundY + boundY);
		return transY;
	}

	@Override
	public float getBoundX() {
		return boundX;
	}

	@Override
	public float getBoundY() {
		return boundY;
	}

	public void onDrawFrame(GL10 gl) {
		if (!prog.isProgramBuilt()) {
			prog.buildProgram();
		}
		// Held while drawing so the consumer thread cannot rewrite or release the planes during
		// the upload.
		synchronized (lockObj) {
			if (!isClearCache) {
				
				if (y != null && u != null && v != null) {
					//计算偏移量,重新设置绘制区域
					int tx = getTransX();
					int ty = getTransY();
					// Viewport scaled by the zoom rates and moved by the offsets; continuing the
					// example, tx -500 with offset 0 gives x -500 and width 2000, so the central
					// half of the frame fills the screen.
					GLES20.glViewport(tx - SDK_21_WIDTH_OFFSET, ty, (int)(wRate * mScreenWidth) + SDK_21_WIDTH_OFFSET, (int)(hRate * mScreenHeight) + 1 );
					// Rewinds the planes, which the put() calls left positioned at their end.
					y.position(0);
					u.position(0);
					v.position(0);
					prog.buildTextures(y, u, v, mVideoWidth, mVideoHeight);
					 GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
					 GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
					prog.drawFrame();
				}
			} else {
				// A clear request replaces one frame: the surface is painted black only when
				// drawBlack was set, and the flag is reset so the next draw shows video again.
				if (mDrawBlack) {
					GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				}
				isClearCache = false;
			}
		}
		// A screenshot pass reads back the frame it has just drawn. The flag is cleared first so
		// one request gives one readback.
		if (mScreenShotEnable) {
			mScreenShotEnable = false;
			int w = mScreenWidth;
			int h = mScreenHeight;
			// One int per pixel; b receives the readback and bt the reordered copy built on the
			// worker thread.
			int[] b = new int[w * h];
			int[] bt = new int[w * h];

			IntBuffer ib = IntBuffer.wrap(b);
			ib.position(0);
			// Reads the whole surface from the origin as RGBA bytes while the frame just drawn is
			// still in the framebuffer.
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
			// Conversion, encoding and file writing run on a new thread so the GL thread is not
			// held up.
			new Thread(new ScreenShotRunnable(ib, w, h, b, bt, mScreenShotFilePath, mThumbnail, mIsSentBroadcast)).start();
		}

	}

	/**
	 * 更新尺寸相关依赖参数
	 * @param w
	 * @param h
     */
	@Override
	public void update(int w, int h) {
		// Non-positive sizes are ignored.
		if (w > 0 && h > 0) {
			if (mScreenWidth > 0 && mScreenHeight > 0) {
				float r1 = 1.0f * mScreenHeight / mScreenWidth;
				float r2 = 1.0f * h / w;
				r1 = r2;
				if (r1 == r2) {
					prog.createBuffers(RenderProgram.squareVertices);
				} else if (r1 < r2) {
					float vfw = r1 / r2;
					prog.createBuffers(new float[] { -vfw, -1.0f, vfw, -1.0f,
							-vfw, 1.0f, vfw, 1.0f });
				} else {
					float vfh = r2 / r1;
					prog.createBuffers(new float[] { -1.0f, -vfh, 1.0f, -vfh,
							-1.0f, vfh, 1.0f, vfh });
				}
			}
			// Planes are reallocated only when the size differs; for 1280x720, Y takes 921600
			// bytes and U and V take 230400 each.
			if (w != mVideoWidth || h != mVideoHeight) {
				mVideoWidth = w;
				mVideoHeight = h;
				int yarraySize = w * h;
				int uvarraySize = yarraySize / 4;
				synchronized(this) {
					if (y != null) {
						y.clear();
						y = null;
					}
					if (u != null) {
						u.clear();
						u = null;
					}
					if (v != null) {
						v.clear();
						v = null;
					}
					// If allocation fails, the old planes are already released; one retry follows
					// a requested collection, and a second failure propagates.
					try {
						y = ByteBuffer.allocate(yarraySize);
						u = ByteBuffer.allocate(uvarraySize);
						v = ByteBuffer.allocate(uvarraySize);
					} catch (Throwable t) {
						System.gc();
						y = ByteBuffer.allocate(yarraySize);
						u = ByteBuffer.allocate(uvarraySize);
						v = ByteBuffer.allocate(uvarraySize);
					} finally {
						// The staging arrays used by the consumer thread are sized to match in
						// every outcome.
						yByteArr = new byte[yarraySize];
						uByteArr = new byte[uvarraySize];
						vByteArr = new byte[uvarraySize];
					}
				}
			}
			System.gc();
		}
	}

	@Override
	public void update(ByteBuffer buf , int decWidth , int decHeight) {
		// A size change reallocates the planes and starts a consumer thread in place of the old
		// one. The frame is queued in either case.
		if (decWidth!= mVideoWidth || decHeight != mVideoHeight) {
			// 更新缓存
			synchronized (lockObj) {
				// Reallocation and thread replacement happen under lockObj so the consumer never
				// copies into half-replaced planes.
				update(decWidth, decHeight);
				startReceiveBuf = true;
				if (mYuvBufferThread != null) {
					// The old consumer ends when its blocked or next take() throws
					// InterruptedException.
					mYuvBufferThread.interrupt();
				}
				mYuvBufferThread = new YUVBufferThread(mTargetSurface);
				mYuvBufferThread.start();
			}
		}
		// buf must hold Y, U and V back to back from index 0, at least w*h*3/2 bytes.
		mBufQueue.offer(new YUVBuffer(buf));
	}
	
	private void saveOnYuvFrame(ByteBuffer buf,int width , int height) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "yuv_" + width + "_" + height);
		if (file.exists()) {			
			return ;
		}else {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			byte[] byffer = buf.array();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(byffer);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 更新每个分量的缓冲区数据
	 */
	@Override
	public void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int decWidth, int decHeight) {
		// 更新缓存
		synchronized (lockObj) {
			// Same size check as the ByteBuffer path, but here the arrays are copied on the
			// caller's thread rather than queued.
			if (decWidth != mVideoWidth || decHeight != mVideoHeight) {
				update(decWidth, decHeight);
				startReceiveBuf = true;
				if (mYuvBufferThread != null) {
					mYuvBufferThread.interrupt();
				}
				mYuvBufferThread = new YUVBufferThread(mTargetSurface);
				mYuvBufferThread.start();
			}
			this.y.clear();
			this.u.clear();
			this.v.clear();
			// Each array must fit its plane, at most w*h bytes for Y and w*h/4 for U and V, or
			// put() throws BufferOverflowException.
			this.y.put(y, 0, y.length);
			this.u.put(u, 0, u.length);
			this.v.put(v, 0, v.length);
		}
	}

	@Override
	public void clearGlCache(boolean drawBlack) {
		// The next onDrawFrame sees the flag and skips drawing video for one pass.
		isClearCache = true;
		mDrawBlack = drawBlack;
		mTargetSurface.requestRender();
	}

	@Override
	public void forceRender() {
		mTargetSurface.requestRender();
	}

	@Override
	public void stopRenderData(boolean isStop) {
		// 停止向渲染器传数据
		if (isStop) {
			// Only the first stop after data started releases the planes; the -1 sizes make the
			// next frame reallocate and start a new consumer.
			if (startReceiveBuf) {
				synchronized (lockObj) {
					startReceiveBuf = false;
					// 删除缓存
					y = null;
					u = null;
					v = null;
					mVideoWidth = -1;
					mVideoHeight = -1;
				}
			}
			if (mYuvBufferThread != null) {
				mYuvBufferThread.interrupt();
			}
			if (mBufQueue != null) {
				// Drops frames still waiting, so a restarted consumer does not show stale ones.
				mBufQueue.clear();
			}
		}
	}

	@Override
	public void stopDisplay(boolean drawBlack) {
		//停止向渲染器传入数据
		stopRenderData(true);
		//清空缓存
		clearGlCache(drawBlack);
		clearGlCache(drawBlack);
		//停止截图
		 mScreenShotEnable = false;
		 // Clearing the flag and the path cancels a request that no draw has served yet.
		 mScreenShotFilePath = null;
	}
	
	/**
	 * Consumer that moves queued frames into the planes; it requests renders through a weak
	 * reference to the surface view.
	 */
	class YUVBufferThread extends Thread {
		private YUVBuffer yuvBuf;
		private WeakReference<VelravikGlSurfaceView> mWeakrefSurfaceView;
		public YUVBufferThread(VelravikGlSurfaceView surfaceView) {
			mWeakrefSurfaceView = new WeakReference<VelravikGlSurfaceView>(surfaceView);
		}

		@Override
		public void run() {
			while (startReceiveBuf) {
				try {
					// Blocks until a frame arrives; an interrupt here ends the thread.
					yuvBuf = mBufQueue.take();
					if (yuvBuf == null) {
						continue;
					}
					synchronized (lockObj) {
						// A frame that arrives after the planes were released, or one shorter than
						// the planes (taken before the picture grew), is not copied but still
						// triggers a redraw.
						if (y != null && u != null && v != null && yuvBuf.buf.limit() >= yByteArr.length + uByteArr.length + vByteArr.length) {
							y.clear();
							u.clear();
							v.clear();
							// Reads Y, U and V from the start of the buffer.
							yuvBuf.buf.position(0);
							yuvBuf.buf.get(yByteArr, 0, yByteArr.length);
							yuvBuf.buf.get(uByteArr, 0, uByteArr.length);
							yuvBuf.buf.get(vByteArr, 0, vByteArr.length);
							// Restores the position so the same shared buffer reads from index 0
							// again.
							yuvBuf.buf.position(0);
							y.put(yByteArr, 0, yByteArr.length);
							u.put(uByteArr, 0, uByteArr.length);
							v.put(vByteArr, 0, vByteArr.length);
						} 
						if (mWeakrefSurfaceView != null && mWeakrefSurfaceView.get() != null) {
							mWeakrefSurfaceView.get().requestRender();
							// From here on changeRenderSize also triggers redraws.
							if (!mHasRendered) {
								mHasRendered = true;
							}
						}
					}
				} catch (InterruptedException e) {
					System.gc();
					break;
				}
			}
		}
	}
	/**
	 * Queue entry wrapping a view of one producer frame.
	 */
	class YUVBuffer {
		public ByteBuffer buf;

		public YUVBuffer(ByteBuffer buf) {
			// Shares the producer's memory (heap or direct, from its index 0), so later writes by
			// the producer show up in the queued frame.
			this.buf = buf.duplicate();
		}
	}

	@Override
	public void screenShot(String filePath, boolean thumbnail,
			boolean isSentBroadcast) {
		// The request is recorded and then a render is forced; a second call before that draw
		// overwrites the path, the format and the broadcast choice.
		this.mScreenShotFilePath = filePath;
		this.mThumbnail = thumbnail;
		this.mScreenShotEnable = true;
		this.mIsSentBroadcast = isSentBroadcast;
		forceRender();
	}

	/**
	 * Worker that turns one readback into an image file; it holds its own arrays and copies of the
	 * request settings.
	 */
	class ScreenShotRunnable implements Runnable {
		private IntBuffer buffer;

		private int w;

		private int h;

		private int[] b;

		private int[] bt;

		private String screenShotFilePath;

		private boolean thumbnail;

		private boolean isSentBroadcast;

		/**
		 * @param buffer
		 * @param w
		 * @param h
		 * @param b
		 * @param bt
		 * @param filePath
		 * @param thumbnail
		 * @param isSentBroadcast
		 */
		public ScreenShotRunnable(IntBuffer buffer, int w, int h, int[] b,
				int[] bt, String filePath, boolean thumbnail, boolean isSentBroadcast) {
			this.buffer = buffer;
			this.w = w;
			this.h = h;
			this.b = b;
			this.bt = bt;
			this.screenShotFilePath = filePath;
			this.thumbnail = thumbnail;
			this.isSentBroadcast = isSentBroadcast;
		}

		@Override
		public void run() {
			long beginTime = System.currentTimeMillis();
			// 交换R、B分量并上下翻转
			for (int i = 0, k = 0; i < h; i++, k++) {
				for (int j = 0; j < w; j++) {
					int pix = b[i * w + j];
					// Swaps bits 0-7 with bits 16-23: 0xFF112233 becomes 0xFF332211, with the
					// alpha and middle bytes kept.
					int pb = (pix >> 16) & 0xff;
					int pr = (pix << 16) & 0x00ff0000;
					int pix1 = (pix & 0xff00ff00) | pr | pb;
					// Row i is written to row h-1-i, since glReadPixels returns the bottom row
					// first.
					bt[(h - k - 1) * w + j] = pix1;
				}
			}
			beginTime = System.currentTimeMillis();
			// 将缓冲转换为位图
			Bitmap inBitmap = null;

			beginTime = System.currentTimeMillis();
			inBitmap = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
			FileOutputStream fos = null;
			ByteArrayOutputStream  bos = null;
			beginTime = System.currentTimeMillis();
			try {
				// With a null path nothing is written and no broadcast is sent.
				if (screenShotFilePath != null) {
					fos = new FileOutputStream(screenShotFilePath);
					bos = new ByteArrayOutputStream();
					if (inBitmap != null) {
						// Thumbnails are encoded as PNG and full shots as JPEG at quality 100,
						// into memory first and then written to the file.
						if (thumbnail) {
							inBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
						} else {
							inBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						}

						beginTime = System.currentTimeMillis();
						bos.writeTo(fos);
						// Format and broadcast are those of the request this shot was taken
						// for; a later request does not change them.
						if (isSentBroadcast) {
							notifyScreenShotOver(screenShotFilePath);
						}
						beginTime = System.currentTimeMillis();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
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
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					bos = null;
				}
			}
			// The bitmap is recycled after the streams are closed, also when writing failed with
			// an IOException.
			inBitmap.recycle();
			inBitmap = null;
		}
	}

	/**
	 * 截屏完成后，发送广播通知
	 * 
	 * @param screenShotFilePath
	 */
	private void notifyScreenShotOver(String screenShotFilePath) {
		// Called from the screenshot worker thread after the file is written.
		Context ctx = mTargetSurface.getContext();
		Intent it = new Intent();
		it.setAction("Action_Screent_Shot");
		it.putExtra("Extra_File_Path", screenShotFilePath);
		ctx.sendBroadcast(it);
	}

	@Override
	public void setShowMode(ShowMode mode) {
		
	}

	@Override
	public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {
		
	}
	@Override
	public FishEyeRender.DisplayScene getFishEyeOrientation() {
		// Fisheye-only queries return null here, and the fisheye setters do nothing.
		return null;
	}
	@Override
	public String getCurrConfigText() {
		return null;
	}
	@Override
	public void setConfigureWithText(FishEyeRender.DataSourceType type, String configure) {
		
	}
}
