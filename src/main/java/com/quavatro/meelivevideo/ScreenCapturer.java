/*
 * Captures the device screen through a MediaProjection virtual display into a SurfaceTexture,
 * redraws each frame with a crop transform and an optional watermark, and hands the result to a
 * VideoSender. initScreenCapturer must run before startCapture, which submits the single DrawTask
 * to a shared thread pool. DrawTask.onStart builds the GL objects and queues mDrawTask, which
 * re-queues itself once per frame interval while mIsRecording stays true. Frames either go
 * straight into the hardware encoder's input surface or are drawn offscreen and read back into
 * gpuData. stopCapture clears the flag and then blocks until onStop sets gpuData to null.
 */
package com.quavatro.meelivevideo;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

import com.serenegiant.glutils.EGLBase;
import com.serenegiant.glutils.EglTask;
import com.serenegiant.glutils.GLDrawer2D;
import com.serenegiant.glutils.GLHelper;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapturer {
    /**
     * Notified only from mCallback.onStopped, with MP_STOPED; freeze timeouts go through
     * mVideoSender.sendEvent instead.
     */
    public VideoEvent.EventListener mEventListener;
	private MediaProjection mMediaProjection;
	private int mWidth, mHeight;
	/**
	 * Set before startCapture: onStart creates the offscreen EGL surface and picks the texture
	 * coordinates only from this flag, while run reads it again on every frame.
	 */
	private boolean useHardSurface = false;

	/**
	 * Full-screen quad in clip space, corner order (1,1), (-1,1), (1,-1), (-1,-1), as a triangle
	 * strip.
	 */
	private final static float[] VERTICES = { 1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f };

	/**
	 * The ST set flips v relative to HD. ST is used for the offscreen path, whose pixels are read
	 * with glReadPixels, and glReadPixels returns rows starting at the bottom.
	 */
	private final static float[] TEXCOORD_HD = { 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f };
	private final static float[] TEXCOORD_ST = { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f };

	private final DrawTask mScreenCaptureTask = new DrawTask(null, 0);

   public int fps = 15;

	/**
	 * Lets run skip the timed wait; it is cleared after each frame.
	 */
	private boolean requestDraw;
	private final Object mSync = new Object();
	private boolean mIsRecording = false;
    private boolean showWaterMark = false;

    /**
     * Crop transform applied to the captured texture, derived from the trim rectangle in
     * initScreenCapturer.
     */
    private float mTexWscale, mTexHscale, mTexWtrans, mTexHtrans;
    private String mWMPath;
    private float mWMX, mWMY;

    private VideoSender mVideoSender = null;
    private H264Encoder mH264Encoder = null;
    private Bitmap mWmBmp;

    /**
     * One RGBA frame, 4 bytes per pixel. It is allocated in onStart and set to null in onStop, and
     * stopCapture polls it to know the draw thread has finished.
     */
    private byte[] gpuData = null;

    private Handler mHandler = null;

    /**
     * Milliseconds without a new frame before a freeze event is sent.
     */
    private long mSCFreezeTimeout = 15 * 1000;

	public ScreenCapturer() {

	}

	public void initScreenCapturer(MediaProjection mediaProjection, int width, int height,
								   String WMPath, Bitmap bitmap, float WMX, float WMY,
								   float trimX,float trimY,
								   float trimWidth,float trimHeight){
        mMediaProjection = mediaProjection;
        mWidth = width;
        mHeight = height;
        mWMPath = WMPath;
        mWMX = WMX;
        mWMY = WMY;

        // The trim values are fractions of the frame. trimWidth 0.5 gives a scale of 2, and
        // trimWidth 0 gives an infinite scale.
        mTexWscale = 1.0f / trimWidth;
        mTexHscale = 1.0f / trimHeight;

        // Because 1/mTexWscale equals trimWidth, this is 1 - trimWidth - trimX. For example, trimX
        // 0.25 and trimWidth 0.5 give 0.25. The vertical term uses the opposite sign: trimY - (1 -
        // trimHeight).
        mTexWtrans = 1.0f - 1.0f / mTexWscale - trimX;
        mTexHtrans = -(1.0f - 1.0f / mTexHscale) + trimY;

        mWmBmp =  bitmap;
	}


	/**
     * set screen freeze effect callback
     * @param listener
     */
    public void setEventListener(VideoEvent.EventListener listener) {
        mEventListener = listener;
    }

    /**
     * set freeze timeout, default is 15s
     * @param timeout
     */
    public void setFreezeTimeout(long timeout) {
        mSCFreezeTimeout = timeout;
    }

    public void setShowWaterMark(boolean show){
        showWaterMark = show;
    }

    public void setUseHardSurface(boolean bUseHard){
        useHardSurface = bUseHard;
    }

    public void setVideoSender(VideoSender sender){
        mVideoSender = sender;
    }

	public void startCapture() {
		mIsRecording = true;
       SDKToolkit.INKELOGE("ljc", "StartCapture 2");
		// start draw task
		mThreadPool.execute(mScreenCaptureTask);
	}

	public void stopCapture() {
		synchronized (mSync) {
			mIsRecording = false;
			mSync.notifyAll();
		}
		// Busy-waits in 5 ms steps until the draw thread's onStop clears gpuData, so this call
		// blocks the caller until teardown is done.
		while(gpuData != null){
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		if(mHandler != null){
			mHandler.getLooper().quit();
			mHandler = null;
		}
	}

	/**
	 * Owns all GL state for capture. Every method here runs on the task's own thread, and the
	 * frame loop is mDrawTask re-queued through queueEvent.
	 */
	public final class DrawTask extends EglTask {
		private  int mTexId, mbTexId = -1;
		private VirtualDisplay display;
		private Surface mSourceSurface;
		private SurfaceTexture mSourceTexture;
		private EGLBase.IEglSurface captureSurface;

		private GLDrawer2D mDrawer;
        private EGLBase eglBase;

        private EGLBase.IEglSurface mEncoderSurface = null;
        private boolean needChangeEncodeSurface = false;

        /**
         * Frame period in milliseconds and the maximum wait between frames.
         */
        private long intervals;

        /**
         * mTexMVPMatrix holds the crop, mTexMatrix is refreshed from the SurfaceTexture each
         * frame, and mbTexMatrix places the watermark.
         */
        private final float[] mTexMVPMatrix = new float[16];
        private final float[] mTexMatrix = new float[16];
        private final float[] mbTexMatrix = new float[16];

        private int pboSize;

        private int[] pboId = new int[1];

		public DrawTask(EGLBase.IContext shared, int flags) {
			super(shared, flags);
		}

        /**
         * this method will be called on screen capturing thread
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onStart() {
		    SDKToolkit.INKELOGE("ljc", "screen capture onStart 1");
			// The software path renders into its own offscreen surface of the capture size. The
			// hardware path instead renders into the encoder surface, which it obtains later in
			// run.
			if (!useHardSurface) {
				eglBase = EGLBase.createFrom(3, getContext(), false, 0, false);
				captureSurface = eglBase.createOffscreen(mWidth, mHeight);
				mDrawer = new GLDrawer2D(VERTICES, TEXCOORD_ST, true);
			}else {
				mDrawer = new GLDrawer2D(VERTICES, TEXCOORD_HD, true);
			}

            // A PBO is set up only when the native GLES3 loader succeeds. glHandle then stays
            // non-zero, which selects readPbo in run.
            if(LoadGlesV3()){
                    initPbo(mWidth*mHeight*4);
            }

			mTexId = mDrawer.initTex();

			Matrix.setIdentityM(mTexMVPMatrix, 0);
			Matrix.setIdentityM(mTexMatrix, 0);
			// scaleM then translateM post-multiply, so the translation is expressed in the scaled
			// space.
			Matrix.scaleM(mTexMVPMatrix, 0, mTexWscale, mTexHscale, 0);
			Matrix.translateM(mTexMVPMatrix, 0, mTexWtrans, mTexHtrans, 0);
			// Loads the watermark from a path or a bitmap. A null size leaves mbTexId at -1.
			if(mWMPath != null || mWmBmp != null){
				int[] size = GLHelper.loadTexture(null,mWMPath,mWmBmp);
				if (size != null) {
                    mbTexId = size[0];
                    int w = size[1];
                    int h = size[2];
                    // The watermark size is taken as a fraction of the frame, e.g. 200 px on a
                    // 1000 px frame gives scaleW 0.2. transW is then -4 + 5*mWMX, so mWMX is also
                    // given as a fraction of the frame.
                    float scaleW = (float)w/mWidth;
                    float scaleH = (float)h/mHeight;
                    SDKToolkit.INKELOGE("ljc", "mbTexId:" + mbTexId);
                    float transW = 1.0f - 1.0f / scaleW + mWMX/scaleW;
                    float transH = 1.0f - 1.0f / scaleH + mWMY/scaleH;
                    Matrix.setIdentityM(mbTexMatrix, 0);
                    // Replaces the identity with a view from z=-1 with up along -y, which flips
                    // the y and z axes of the watermark coordinates.
                    Matrix.setLookAtM(mbTexMatrix, 0, 0, 0, -1f, 0f, 0f, 0f, 0f, -1f, 0.0f);
                    Matrix.scaleM(mbTexMatrix, 0, scaleW, scaleH, 0);
                    Matrix.translateM(mbTexMatrix, 0, transW, transH, 0);
                }
			}

			// The virtual display renders into mSourceSurface, which feeds mTexId through this
			// SurfaceTexture.
			mSourceTexture = new SurfaceTexture(mTexId);
			mSourceTexture.setDefaultBufferSize(mWidth, mHeight);

			mSourceSurface = new Surface(mSourceTexture);
            // Seeded here so the freeze check does not fire before the first frame arrives.
            lastOKTime = System.currentTimeMillis();
			mSourceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener, null);
			// For 1280x720 this is 3,686,400 bytes. gpuDataBuf wraps the same array, so pixel
			// reads land directly in gpuData.
			gpuData = new byte[mWidth*mHeight*4];
            gpuDataBuf = ByteBuffer.wrap(gpuData);
			// fps 15 gives 66 ms.
			intervals = (long)(1000.0f / fps);
			display = mMediaProjection.createVirtualDisplay("Capturing Display",
					mWidth, mHeight, 1/*scale*/, 1, mSourceSurface, null, null);
            SDKToolkit.INKELOGE("ljc", "screen capture onStart");
			// Starts the per-frame loop on this thread.
			queueEvent(mDrawTask);
		}


        /**
         * this method will be called on screen capturing thread
         */
		@Override
		public void onStop() {
            SDKToolkit.INKELOGE("ljc", "screen capture onStop 1");
			// The drawer is released while the capture surface is current, so its GL objects are
			// deleted in that context.
			if (captureSurface != null) {
				captureSurface.makeCurrent();
				if (mDrawer != null) {
					mDrawer.release();
					mDrawer = null;
				}

				captureSurface.release();
				captureSurface = null;
			}

		    // Covers the hardware path, where no capture surface exists.
		    if(mDrawer != null){
		        mDrawer.release();
		        mDrawer = null;
            }

			if (mSourceSurface != null) {
				mSourceSurface.release();
				mSourceSurface = null;
			}
			if (mSourceTexture != null) {
				mSourceTexture.release();
				mSourceTexture = null;
			}
			if(eglBase != null){
			    eglBase.release();
			    eglBase = null;
            }
			if(mEncoderSurface != null){
			    mEncoderSurface.release();
			    mEncoderSurface = null;
            }
            // Restores the task's own context after the surfaces it used are released.
            makeCurrent();
			if (display != null) {
				display.release();
			}

			if (mMediaProjection != null) {
				mMediaProjection = null;
			}
			// Releases the wait loop in stopCapture.
			gpuData = null;
            SDKToolkit.INKELOGE("ljc", "screen capture onStop");
		}

		@Override
		public boolean onError(Exception e) {
			return false;
		}

		@Override
		public Object processRequest(int request, int arg1, int arg2, Object obj) {
			return null;
		}

		/**
		 * callback listener on the screen capturing thread
		 */
		private final SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
			// Only records the time of the frame. Drawing is paced by the timed wait in mDrawTask,
			// not by this callback.
			public void onFrameAvailable(final SurfaceTexture texture) {
				lastOKTime = System.currentTimeMillis();
			}
		};

        /**
         * Written by the frame callback and read by run to detect a frozen screen.
         */
        public long lastOKTime = 0;//记录上一次成功截图的时间 简单估计一下卡顿

        /**
         * Returns true when the native loader gives a non-zero handle. glHandle must be set before
         * initPbo, which passes it on.
         */
        private boolean LoadGlesV3(){
            glHandle = VideoEffect.glLoadGlesV3();
            if (glHandle == 0) {
                return false;
            }
            return true;
        }

        private int glHandle = 0;
        public ByteBuffer gpuDataBuf;
		private final Runnable mDrawTask = new Runnable() {
			@Override
			public void run() {
				// wait for the next frame of the screen
				synchronized (mSync) {
					// Waits up to one frame interval unless a draw was already requested.
					// Interruption ends the loop without requeueing, so onStop does not run from
					// here.
					boolean b = requestDraw;

					if (!requestDraw) {
						try {
							mSync.wait(intervals);
							b = requestDraw;
							requestDraw = false;
						} catch (final InterruptedException e) {
							return;
						}
					}
				}
                if (mIsRecording) {
					// Latches the newest screen frame into mTexId. This must run on this thread,
					// whose context owns the texture.
					mSourceTexture.updateTexImage();
					mSourceTexture.getTransformMatrix(mTexMatrix);
					requestDraw = false;

					long cTime = System.currentTimeMillis();
					// With the 15000 ms default, a screen that stops changing triggers sendEvent
					// once. Resetting lastOKTime makes the event repeat at most once per timeout
					// period.
					if(cTime - lastOKTime > mSCFreezeTimeout){
                        SDKToolkit.INKELOGE("ljc", "sc frame update stoped timeout:" + (cTime - lastOKTime));
						lastOKTime = cTime;
						if(mVideoSender != null){
                            mVideoSender.sendEvent(601);
                        }
					}

					if(useHardSurface){
						// The encoder's listener only sets this flag; the EGL surface is rebuilt
						// here on the GL thread.
						if(needChangeEncodeSurface){
							mEncoderSurface = getEgl().createFromSurface(mH264Encoder.curEncoderSurface);
							needChangeEncodeSurface = false;
                            SDKToolkit.INKELOGE("ljc", "mEncoderSurface changed");
                            SDKToolkit.sdkLogString(5, "mEncoderSurface change:"+ String.valueOf(mEncoderSurface));
						}

						if(mEncoderSurface != null){
							mEncoderSurface.makeCurrent();
							if(showWaterMark){
								mDrawer.draw(mTexId, mbTexId, mTexMVPMatrix, mTexMatrix, mbTexMatrix,0);
							}else {
								mDrawer.draw(mTexId, -1, mTexMVPMatrix, mTexMatrix, null,0);
							}
							mEncoderSurface.swap();
						}
						else if(mH264Encoder != null && mEncoderSurface == null){
							SDKToolkit.INKELOGE("ljc", "mEncoderSurface get");
                            SDKToolkit.sdkLogString(5, "sr get mEncoderSurface OK");
							mH264Encoder.setSurfaceChnageListener(new H264Encoder.SurfaceChnageListener() {
								@Override
								public void onEncodeSurfaceChanged() {
                                    needChangeEncodeSurface = true;
								}
							});

                            mEncoderSurface = getEgl().createFromSurface(mH264Encoder.curEncoderSurface);
						}

						if(mVideoSender != null){
							mVideoSender.previewFrame(gpuData);
							// The encoder is fetched lazily from the sender, so the encoder
							// surface is attached one frame later.
							if(mH264Encoder == null){
                                mH264Encoder = (H264Encoder) mVideoSender.getHWEncoder();
							}
						}
					}else {
						// Draws the cropped frame offscreen, then copies it into gpuData only when
						// a sender exists to receive it.
						captureSurface.makeCurrent();
						mDrawer.draw(mTexId, mbTexId, mTexMVPMatrix, mTexMatrix, null,0);
						captureSurface.swap();
						if(mVideoSender != null){
                            gpuDataBuf.clear();
                            long r = System.currentTimeMillis();
                            // Uses the PBO readback when GLES3 loaded, otherwise glReadPixels
                            // straight into gpuDataBuf.
                            if(glHandle != 0){
                                readPbo();
                            }else{
                                GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA,
                                        GLES20.GL_UNSIGNED_BYTE, gpuDataBuf);
                            }
                            SDKToolkit.INKELOGE("ljc", "++++++++read pbo time:" + (System.currentTimeMillis() - r));

							mVideoSender.previewFrame(gpuData);
						}
					}
					// Switches back to the task's surface and clears it, then requeues this
					// runnable for the next frame.
					makeCurrent();
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
					GLES20.glFlush();
					queueEvent(this);

				} else {
					// Once recording stops, the loop ends here instead of requeueing, leading to
					// onStop.
					releaseSelf();
				}
			}
		};

        /**
         * Allocates one pixel-pack buffer of size bytes through the native call and leaves it
         * unbound.
         */
        private void initPbo(int size) {
            pboSize = size;
            GLES30.glGenBuffers(1, pboId, 0);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId[0]);
            VideoEffect.glBufferDataPBO(glHandle, GLES30.GL_PIXEL_PACK_BUFFER, pboSize, 0, GLES30.GL_DYNAMIC_READ);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        }

        /**
         * Reads the current framebuffer into the bound PBO at offset 0, maps it for reading,
         * copies pboSize bytes into gpuData, then unmaps and unbinds.
         */
        private void readPbo() {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId[0]);
            VideoEffect.glReadPixelsPBO(glHandle, 0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, 0);
            ByteBuffer byteBuffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, pboSize, GLES30.GL_MAP_READ_BIT);
            byteBuffer.rewind();
            byteBuffer.get(gpuData);
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        }
	}
    /**
     * Logs virtual display state changes, and on stop forwards MP_STOPED to mEventListener when
     * one is set.
     */
    private final VirtualDisplay.Callback mCallback = new VirtualDisplay.Callback() {
        @Override
        public void onPaused() {
            SDKToolkit.INKELOGE("ljc", "mediaProjection onPaused");
        }

        @Override
        public void onResumed() {
            SDKToolkit.INKELOGE("ljc", "mediaProjection onResumed");
        }

        @Override
        public void onStopped() {
            SDKToolkit.INKELOGE("ljc", "mediaProjection onStopped");
            if(mEventListener != null)
                mEventListener.onVideoEvent(VideoEvent.MP_STOPED);
        }
    };

    private final MediaProjection.Callback mCallback2 = new MediaProjection.Callback() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onStop(){
            SDKToolkit.INKELOGE("ljc", "mediaProjection onStopped 2");
        }
    };

    /**
     * Static, so every ScreenCapturer shares it. Threads are named ScreenCapturer0,
     * ScreenCapturer1 and so on.
     */
    private static ExecutorService mThreadPool = Executors.newCachedThreadPool(new ThreadFactory() {
        public AtomicInteger atomic = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ScreenCapturer" + atomic.getAndIncrement());
        }
    });

}
