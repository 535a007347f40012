/*
 * A Zego video filter that takes RGBA camera frames through a small buffer pool and returns a
 * processed GL texture for each one. The capture side calls dequeueInputBuffer, getInputBuffer and
 * queueInputBuffer. Each queued frame is then handled on a private HandlerThread that owns its own
 * EGL pbuffer context. On that thread the frame is uploaded to a texture and then either replaced
 * by a still picture or, when beauty is on, run through face detection and the native effects
 * engine, before the texture goes to the client. Setters called from other threads only store
 * values and raise change flags, which the GL thread reads and clears on the next frame.
 * allocateAndStart must run before any frame, and stopAndDeAllocate tears everything down on the
 * same thread.
 */
package com.quavatro.meelivevideo.zego;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.quavatro.inke.effects.CheetahResult;
import com.quavatro.inke.effects.EffectsNative;
import com.quavatro.inke.effects.IKCVEffectsListener;
import com.quavatro.inke.effects.IKCVFaceDetectListener;
import com.quavatro.meelivevideo.EffectsControl;
import com.quavatro.meelivevideo.IKCVAssetsHelper;
import com.quavatro.meelivevideo.VPIEffectData;
import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoManager;
import com.quavatro.meelivevideo.YUVTools;
import com.quavatro.meelivevideo.quality.maidian.Maidian;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.ve_gl.EglBase;
import com.quavatro.meelivevideo.zego.ve_gl.GlUtil;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;

import i.p.d.effects.EffectsListenerDefaults;
import vendor.render.gl.TextureDrawer;
import vendor.render.gl.TextureLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFilterGlTexture2dDemo extends ZegoVideoFilter implements IKCVEffectsListener {
    /**
     * A full-screen quad as four (x, y) corners, paired one to one with TEXCOORD, so every
     * TextureDrawer built here maps the whole texture onto the whole target with no flip.
     */
    private static final float[] VERTICES  = new float[] {1, 1, -1, 1, 1, -1, -1, -1};
    private static final float[] TEXCOORD  = new float[] {1, 1, 0, 1, 1, 0, 0, 0};

    //VPI
    private VPIEffectData vpiEffectData = null;
    /**
     * Guards vpiEffectData, which setEffectsParams writes on the caller's thread and
     * processIkcvEffects reads and clears on the GL thread.
     */
    private Object vpiEffectLock = new Object();

    //视频流采集的基本信息
    private ZegoVideoFilter.Client mClient = null;
    /**
     * Created in allocateAndStart when null, and used for the sound-level poll and the periodic
     * diagnostic log. stopThreadPool shuts it down and nulls it.
     */
    public ScheduledExecutorService mThreadPool;

    public ZegoLiveRoom mCurZegoLiveRoom = null;
    /**
     * Static, so the setting applies to every instance. It is read on the GL thread to decide
     * whether face detection runs for each beauty frame.
     */
    private static boolean _isEnableFaceReshape = true;

    /**
     * Static and only ever set to true here, so once the resources are ready, later instances skip
     * the copy step in allocateAndStart.
     */
    private static  boolean _isNEFilesLoadSucceed =false;
    /**
     * Created and used only on the preprocess thread, because every GL call in this class needs
     * this context current.
     */
    private EglBase mEglBase;
    //美颜、滤镜
    private boolean isUseNeBeauty20 = false;
    private boolean enableBeauty10 = false;
    private boolean enableBeauty20 = false;
    private static String beautyResPath = null;

    private ByteBuffer buffer;
    private String resourceRoot;
    private String reshapeModelFile;
    private String whiteFilePath;
    private String whiteFilePath20;
    private String smoothFilePath20;
    private String reshapeFilePath20;
    /**
     * The directory the resources were copied into. It becomes resourceRoot when the app-name
     * check in initIkcvEffect fails.
     */
    private static String publicStrdir = null;

    private boolean mIsSendPic = false;
    private String mSendPicPath;
    private String mPreSendPicPath;
    private String mSendHLPicPath;
    /**
     * -1 means no texture is loaded. release deletes the texture and resets this to -1.
     */
    private int sendPicTexId = -1;
    private int sendHLPicTexId = -1;
    private TextureDrawer mDrawer = null;
    private final float[] mTexMatrix = new float[16];
    private final float[] mTexHLMatrix = new float[16];
    private final float[] mTexDisplayMatrix = new float[16];

    private  float mCurAudioLevel = 0;
    private boolean isPublishAudioMute = false;
    /**
     * 0 means not created. onFirstRender generates it once, and release deletes it.
     */
    private int _frameBufferHandle = 0;

    private boolean mCameraIsFront = true;
    private boolean mCameraisCapMirror = true;

    private float mCurSmooth = 0;
    private float mCurWhiten = 0;
    private float mCurSmooth20 = 0;
    private float mCurWhiten20 = 0;
    private float mCurLargeEye = 0;
    private float mCurShrinkFace = 0;
    private float mCurShrinkJaw = 0;

    /**
     * setBeautyReshape20 writes only slots 0 to 7, and processIkcvEffects sends only those eight.
     * The last two slots stay 0.
     */
    private float[] paramBeautyReshape20 = new float[10];

    /**
     * setFaceParam writes this array by raw index, and all ten entries are sent with the 1.0
     * reshape parameters.
     */
    private float[] paramReshape = new float[10];

    private float mCurFilterValue = 0;
    private boolean mCurFilterChanged = false;

    private boolean isFirstRender = true;
    /**
     * When false, preprocess skips conversion, detection and effects, and the uploaded camera
     * texture is returned unchanged.
     */
    private boolean mEnBeauty = false;
    /**
     * These flags start true so that the first frame with effects pushes every current value to
     * the native engine.
     */
    private boolean mCurBeautyChanged = true;
    private boolean mCurBeautyReshapeChanged20 = true;
    private boolean mCurBeautyWhiteChanged20 = true; //美白
    private boolean mCurBeautySmoothChanged20 = true;//磨皮

    private boolean mIsFourVideo = false;
    private boolean mIsLoadDetectResource = false;
    //贴纸
    private boolean mGiftPathChanged = false;
    private boolean isFaceGift = false;
    private String giftPath = null;
    //美颜参数
    private byte[] bufferYUV = null;
    private byte[] bufferData = null;
    private int mEffectHandle = -1;
    /**
     * effectMat4 is passed to every EffectsNative.process call. effectOutputMat4 is passed to
     * EffectsNative.setOutput. onFirstRender sets both to a vertical flip.
     */
    private float[] effectMat4 = new float[16];
    private float[] effectOutputMat4 = new float[16];
    //人脸检测参数
    private int facewidth;
    private int faceHeight;
    private final int COUNT_DETECT_FACE_POINT = 106;
    //脸型/额头/嘴型/大眼/瘦鼻
    private static final int BEAUTY_FACE_THIN20 = 0;
    private static final int BEAUTY_FACE_LITTLE20 = 1;
    private static final int BEAUTY_FACE_NARROW20 = 2;
    private static final int BEAUTY_EYE_ENLARGE20 = 3;
    private static final int BEAUTY_NOSE_THIN20 = 4;
    private static final int BEAUTY_MOUTH20 = 5;
    private static final int BEAUTY_CHIN20 = 6;
    private static final int BEAUTY_FOREHEAD20 = 7;
    //滤镜
    private String mFilterPath = null;
    //prepross 线程池
    private HandlerThread mPreProcessThread = null;
    /**
     * Volatile because allocateAndStart and stopAndDeAllocate assign it on the caller's thread
     * while queueInputBuffer posts through it.
     */
    private volatile Handler mPreProcessHandler = null;
    /**
     * The pool of direct buffers handed to the capture side. mWriteRemain counts free buffers:
     * dequeueInputBuffer decrements it, and returnProducerPixelBuffer increments it after the GL
     * thread is done with a buffer.
     */
    private ArrayList<PixelBuffer> mProduceQueue = new ArrayList<>();
    private int mWriteIndex = 0; // 下一个ByteBuffer 放值的位置
    private int mWriteRemain = 0; // 剩余可放ByteBuffer的空间

    /**
     * A concurrent queue because queueInputBuffer adds on the capture thread while the preprocess
     * thread polls. Frames leave in the order they arrived.
     */
    private ConcurrentLinkedQueue<PixelBuffer> mConsumeQueue = new ConcurrentLinkedQueue<>();
    private int mMaxBufferSize = 0;

    /**
     * The texture, in the preprocess thread's context, that every incoming frame is uploaded into.
     * It is generated in allocateAndStart and deleted in release.
     */
    private int mTextureId =0 ;
    /**
     * Diagnostics only. mTestCount counts finished frames and mTestStep records the last stage
     * reached; the 5-second log prints both.
     */
    private long mTestCount = 0;
    private int mTestStep = 0;
    public void loadBeautyResPath(String beautyResPath){
        // When the app-name check in allocateAndStart passes, resources count as loaded only if
        // this path was set first.
        VideoFilterGlTexture2dDemo.beautyResPath = beautyResPath;
    }
    static public class PixelBuffer {
        public int width;
        public int height;
        public int stride;
        public long timestamp_100n;
        public ByteBuffer buffer;
    }
    public  VideoFilterGlTexture2dDemo() {
        // An identity matrix makes the final drawer pass in preprocess copy the effect output
        // without moving or scaling it.
        Matrix.setIdentityM(mTexDisplayMatrix, 0);
    }

    /**
     * Each buffer holds mMaxBufferSize bytes. For example, four buffers for 720x1280 RGBA take
     * 3,686,400 bytes each. Setting mWriteIndex to -1 makes the next dequeueInputBuffer return
     * index 0.
     */
    private void createPixelBufferPool(int size) {
        // 分配共用空间
        for(int i = 0; i < size; i++) {
            PixelBuffer pixelBuffer = new PixelBuffer();
            pixelBuffer.buffer = ByteBuffer.allocateDirect(mMaxBufferSize);
            mProduceQueue.add(pixelBuffer);
        }
        mWriteRemain = size;
        mWriteIndex = -1;
    }

    private PixelBuffer getConsumerPixelBuffer() {
        if(mConsumeQueue.isEmpty())
            return null;

        // Takes the oldest queued frame. The result is null when the queue is empty.
        return mConsumeQueue.poll();
    }
    /**
     * Synchronized with dequeueInputBuffer so the free count is not updated from two threads at
     * once. A buffer from an older, smaller pool is not counted, because rebuilding the pool
     * already reset mWriteRemain to 4; counting it again would report more free buffers than
     * exist.
     */
    private synchronized void returnProducerPixelBuffer(PixelBuffer pixelBuffer) {
        if(pixelBuffer.buffer.capacity() == mMaxBufferSize) {
            mWriteRemain++;
        } else {
            SDKToolkit.INKELOGE("xyz", "returnProducerPixelBuffer capacity: " + pixelBuffer.buffer.capacity() + ", mMaxBufferSize=" + mMaxBufferSize);
        }
    }

    /**
     * Runs the native setup only while mEffectHandle is -1, so a second first render in the same
     * session does not create another engine. It passes this object and the name of its loadImage
     * method to EffectsNative.init. It then registers this object as the effects listener, picks
     * the resource root, starts the detectors and derives the resource paths for both beauty
     * modes. The enableReshape argument is not read.
     */
    private void initIkcvEffect(int width, int height, boolean enableReshape) {
        SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D::initNeptune");
        if (mEffectHandle == -1) {
            mEffectHandle = EffectsNative.init(this, "loadImage", width, height, SDKToolkit.getApplicationContext().getAssets());
            EffectsNative.setOutput(mEffectHandle, width, height, -1, effectOutputMat4);

            EffectsNative.addListener(mEffectHandle, this, 0);

            // The resource root is the caller-supplied beautyResPath when the app name matches the
            // checked string, and the copy directory from allocateAndStart otherwise.
            if (Maidian.appName.equals("inke")) {
                resourceRoot = beautyResPath;
                SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D::initNeptune:appName == inke resourceRoot:" + resourceRoot);

            } else {
                resourceRoot = publicStrdir;
                SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D::initNeptune:appName == other resourceRoot:" + resourceRoot);
            }
            reshapeModelFile = resourceRoot + File.separator + "face_reshape_sensetime.model";
            whiteFilePath = resourceRoot + File.separator + "face_white.png";
            // Only the face-alignment detector gets mDetectResult, so only it reports results to
            // the face-detect listener. The other four detectors start without a callback.
            EffectsNative.initDetector(mEffectHandle,
                    resourceRoot, EffectsNative.IKCV_INFER_MASK_FACEALIMENT, mDetectResult);

            EffectsNative.initDetector(mEffectHandle,
                    resourceRoot, EffectsNative.IKCV_INFER_MASK_EXPRESSION, null);

            EffectsNative.initDetector(mEffectHandle,
                    resourceRoot, EffectsNative.IKCV_INFER_MASK_LIPSEGMENT, null);

            EffectsNative.initDetector(mEffectHandle,
                    resourceRoot, EffectsNative.IKCV_INFER_MASK_STAR, null);

            EffectsNative.initDetector(mEffectHandle,
                    resourceRoot, EffectsNative.IKCV_INFER_MASK_GUESTURE, null);

            whiteFilePath20 = resourceRoot;
            smoothFilePath20 = resourceRoot + "/smooth.zip";
            reshapeFilePath20 = resourceRoot + File.separator + "face_reshape_zip.zip";
            // Raises the one-shot flags for whichever mode is currently selected, so the first
            // processIkcvEffects call applies that mode and its parameters.
            setEnableBeauty20(isUseNeBeauty20);
        }
    }

    /**
     * Called once on the GL thread for the first frame that is not a sent picture. It sizes the
     * work buffers to that frame; preprocess resizes them when the frame size changes.
     */
    private void onFirstRender(int width, int height) {
        if (_frameBufferHandle == 0) {
            int[] frameBuffers = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers, 0);

            _frameBufferHandle = frameBuffers[0];
        }

        if (mDrawer == null) {
            mDrawer = new TextureDrawer(VERTICES, TEXCOORD, false);
            mDrawer.init(width, height);
        }
        // The work buffers are sized for this frame. For 720x1280, bufferData is 3,686,400 RGBA
        // bytes and bufferYUV is 1,382,400 NV21 bytes (w*h*3/2). preprocess reallocates both if a
        // later frame has a different size.
        buffer = ByteBuffer.allocate(width * height * 4);
        bufferData = new byte[buffer.capacity()];
        bufferYUV = new byte[width * height *3 /2];

        Matrix.setIdentityM(effectMat4, 0);
        // 垂直翻转
        Matrix.scaleM(effectMat4, 0, 1, -1, 1);

        // Both matrices are set before initIkcvEffect, so setOutput receives the flipped output
        // matrix and not an unset one.
        Matrix.setIdentityM(effectOutputMat4, 0);
        Matrix.scaleM(effectOutputMat4, 0, 1, -1, 1);
        // Without the resources, mEffectHandle stays -1 and preprocess skips processIkcvEffects
        // for every frame.
        if(_isNEFilesLoadSucceed) {
            initIkcvEffect(width, height, _isEnableFaceReshape);

        }else{
            SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D NE files is not copy to cache!");
        }
        glCheckError("VideoFilterGLTex2D::onFirstRender");
        SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D::onFirstRender");
    }

    /**
     * Converts the rotation code to degrees and then to a frame-rotate ordinal. It records the
     * frame size for the detect listener and runs native detection on the NV21 data. The camera
     * orientation is always the ordinal of CLOCK_ROTATE_180. preprocess passes code 0, so the
     * detection rotation is always CLOCK_ROTATE_0 there. The isFront argument comes from
     * cameraIsTrun, not from mCameraIsFront, which only affects the degree mapping.
     */
    private void detectProcess(byte[] nv21, int width, int height, int rotate, boolean cameraIsTrun) {

        boolean front = this.mCameraIsFront;

        mTestStep = 26;
        rotate = getDeviceRotation(rotate, front) % 360;

        // The listener in mDetectResult reads these fields to report the size the detected points
        // refer to.
        facewidth = width;
        faceHeight = height;

        int detectRotation = getDetectRotation(rotate).ordinal();
        int camOrientation = getDetectRotation(180).ordinal();

        boolean isFront = cameraIsTrun;
        long detectTimeStamp = System.currentTimeMillis();

        mTestStep = 27;
        EffectsNative.detect(mEffectHandle, nv21, width, height, 0,
                detectRotation, camOrientation, isFront, detectTimeStamp);
        mTestStep = 28;
    }
    /**
     * Maps a 0 to 3 rotation code to degrees. Codes 1 and 2 swap between front and back cameras:
     * code 1 gives 90 for front and 270 for back. Any other code gives 0.
     */
    private int getDeviceRotation(int rotate, boolean front) {
        switch (rotate) {
            case 0:
                rotate = 0;
                break;
            case 1:
                if (front) {
                    rotate = 90;
                } else {
                    rotate = 270;
                }
                break;
            case 2:
                if (front) {
                    rotate = 270;
                } else {
                    rotate = 90;
                }
                break;
            case 3:
                rotate = 180;
                break;
            default:
                rotate = 0;
                break;
        }
        return rotate;
    }
    /**
     * Any value other than 0, 90, 180 or 270 maps to CLOCK_ROTATE_0.
     */
    private EffectsNative.frameRotate getDetectRotation(int rotate) {
        switch (rotate) {
            case 0:
                return EffectsNative.frameRotate.CLOCK_ROTATE_0;
            case 90:
                return EffectsNative.frameRotate.CLOCK_ROTATE_90;
            case 180:
                return EffectsNative.frameRotate.CLOCK_ROTATE_180;
            case 270:
                return EffectsNative.frameRotate.CLOCK_ROTATE_270;
            default:
                return EffectsNative.frameRotate.CLOCK_ROTATE_0;
        }
    }
    public static void enableFaceReshape(boolean faceReshape) {
        _isEnableFaceReshape = faceReshape;

        SDKToolkit.INKELOGE("xyz", "VideoFilterGLTex2D::enableFaceReshape: " + faceReshape);
    }

    /**
     * An instance field initializer, so it is ready before the constructor body runs and before
     * initIkcvEffect passes it to initDetector. It reads VideoManager.faceDetectListener on every
     * result, so a listener set or cleared later takes effect at once.
     */
    private final EffectsNative.FaceDetectorConfig mDetectResult = new EffectsNative.FaceDetectorConfig(
            new IKCVFaceDetectListener() {
                @Override
                public void faceDetectResult(CheetahResult[] cheetahResults) {
                    VideoEvent.FaceDetectEventListener listener = VideoManager.faceDetectListener;
                    if(listener != null) {
                        listener.FaceDetectResults(cheetahResults, facewidth, faceHeight);
                    }
                }
            }
    );

    public void effectsLog(String log) {
        // Stored for the 5-second diagnostic log, which appends it when it is not null.
        mIkcvEffectsLog = log;
    }

    @Override
    public void onTriggered(String param) {
        // This and the next two callbacks only delegate to the shared default listener behaviour.
        EffectsListenerDefaults.$default$onTriggered(this, param);
    }

    @Override
    public void onEffectPlayEnd(String effectPath) {
        EffectsListenerDefaults.$default$onEffectPlayEnd(this, effectPath);
    }

    @Override
    public void onGamePlay(String par) {
        EffectsListenerDefaults.$default$onGamePlay(this, par);
    }

    @Override
    public void onInfoReport(String data) {
        SDKToolkit.logCallback(data);
    }

    /**
     * Synchronized on this object, the same monitor used by dequeueInputBuffer and
     * returnProducerPixelBuffer.
     */
    @Override
    public synchronized void onProcessCallback(int textureId, int width, int height, long timestamp_100n) {
        mClient.onProcessCallback(textureId, width, height, timestamp_100n);
    }

    @Override
    public int supportBufferType() {
        return 16;
    }

    @Override
    public void allocateAndStart(ZegoVideoFilter.Client client) {
        SDKToolkit.INKELOGE("xyz", "allocateAndStart");
        HandlerThread thread = new HandlerThread("video-filter");
        mPreProcessThread = thread;
        thread.start();
        mPreProcessHandler = new Handler(mPreProcessThread.getLooper());
        if (mThreadPool == null) {
            mThreadPool = java.util.concurrent.Executors.newScheduledThreadPool(3);
        }
        CountDownLatch barrier = new CountDownLatch(1);
        mPreProcessHandler.post(new Runnable() {
            @Override
            public void run() {
                mEglBase = EglBase.create(null, EglBase.CONFIG_PIXEL_BUFFER);
                try {
                    mEglBase.createDummyPbufferSurface();
                    mEglBase.makeCurrent();
                } catch (RuntimeException e) {
                    mEglBase.releaseSurface();
                    throw e;
                }
                // Texture unit 0 is active while the upload texture is generated. Frame uploads
                // later bind that texture on unit 1.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                mTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);

                //拷贝模型到本地
                String[] copyFileNames = {"face_reshape_eagle.model", "face_white.png", "face_white_new.png",
                        "face_mask_.png", "face_reshape_zip.zip", "FaceAlimentV21.zip", "FaceExpression.zip",
                        "LipSegment.zip","HandDetect1.zip","HandDetect2.zip"};
                String Pdir =null;

                // The copy runs only until it has succeeded once, because the flag is static.
                if (!_isNEFilesLoadSucceed) {
                    if(beautyResPath!=null && Maidian.appName.equals("inke")) {
                        _isNEFilesLoadSucceed = true;
                    }else if(!Maidian.appName.equals("inke")) {
                        //只有非inke app才会自动去拷贝模型文件
                        if (SDKToolkit.getApplicationContext() != null&& SDKToolkit.getApplicationContext().getExternalFilesDir(null) != null) { //在没有存储卡的情况下会为空
                            // getExternalFilesDir returns null when no external storage is
                            // available. Pdir then stays null and copyResources receives null as
                            // the target.
                            Pdir = IKCVAssetsHelper.pathResource(SDKToolkit.getApplicationContext());
                        }
                        //拷贝资源   非inke app才会去拷贝
                        _isNEFilesLoadSucceed = IKCVAssetsHelper.copyResources(SDKToolkit.getApplicationContext(), copyFileNames, Pdir);
                        publicStrdir = Pdir;
                    }
                }
                barrier.countDown();
                SDKToolkit.INKELOGE("xyz", "allocateAndStart async end");
            }
        });

        try {
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // With mMaxBufferSize reset to 0, the first dequeueInputBuffer of the new session rebuilds
        // the pool at that frame's size.
        mProduceQueue.clear();
        mConsumeQueue.clear();

        mWriteIndex = 0;
        mWriteRemain = 0;
        mMaxBufferSize = 0;
        mCurBeautyChanged = true;
        mClient = client;
        isFirstRender = true;
        mCurBeautyChanged = true;
        mCurFilterChanged = true;
        mTestCount = 0;
        mTestStep = 0;
        // Must come after mThreadPool is created above, because startTestLogPrintf schedules
        // nothing when the pool is null.
        startTestLogPrintf();
        EffectsNative.debugMode(false,null,null);
        SDKToolkit.INKELOGE("xyz", "allocateAndStart end");
    }



    @Override
    public synchronized int dequeueInputBuffer(int capacity, int width, int height) {
        // Sized at four bytes per pixel, which the GL upload of an RGBA frame reads.
        int bufferSize = width * height * 4;
        if (bufferSize > mMaxBufferSize) {
            // Smaller frames reuse the larger buffers. Only a bigger frame discards the old
            // buffers and rebuilds four new ones.
            if(mMaxBufferSize != 0)
                mProduceQueue.clear();

            mMaxBufferSize = bufferSize;
            createPixelBufferPool(4);
        }
        if(mWriteRemain == 0) {
            SDKToolkit.INKELOGE("xyz", "dequeueInputBuffer error mWriteRemain is 0");
            return -1;
        }
        mWriteRemain--;

        return (mWriteIndex + 1) % mProduceQueue.size();
    }


    @Override
    public ByteBuffer getInputBuffer(int bufferIndex) {
        if(mProduceQueue.isEmpty()) {
            SDKToolkit.INKELOGE("xyz", "getInputBuffer error mProduceQueue is null");
            return null;
        }
        ByteBuffer buffer= mProduceQueue.get(bufferIndex).buffer;
        // Rewinds the buffer so the caller writes the frame from byte 0.
        buffer.position(0);
        return buffer;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    /**
     * Produces the texture to send for one frame. In picture mode it loads the picture (and
     * optional highlight picture) when the path changes, fits it to the frame's aspect ratio and
     * draws it in place of the camera image. Otherwise it runs first-frame setup and, when beauty
     * is on, CPU conversion, face detection, native effects and a final copy. The texture id
     * returned is whatever the last step produced.
     */
    private int preprocess(int textureId, ByteBuffer buf, int width, int height) {

        // The paths are compared by reference, so a picture reloads only when a different String
        // object is set.
        if(mIsSendPic && mSendPicPath != null && mSendPicPath != mPreSendPicPath) {
            mPreSendPicPath = mSendPicPath;
            if (mDrawer == null) {
                mTestStep = 8;
                mDrawer = new TextureDrawer(VERTICES, TEXCOORD, false);
                mTestStep = 9;
                mDrawer.init(width, height);
                mTestStep = 10;
            }
            mTestStep = 11;
            int[] infos = TextureLoader.loadTexture(null, mSendPicPath, null);
            mTestStep = 12;
            if (infos != null) {
                sendPicTexId = infos[0];
                SDKToolkit.INKELOGE("xyz", "pic" + " w:" + infos[1] + " h:" + infos[2] + " tex w:" + width + " h:" + height);
                Matrix.setIdentityM(mTexMatrix, 0);
                Matrix.setIdentityM(mTexHLMatrix, 0);
                // 图片按视频宽高比缩放后的宽度
                int picDisWidth = infos[2] * width / height;
                if (picDisWidth < infos[1]) {
                    float disX = (infos[1] - picDisWidth) / 2.0f / infos[1];
                    float scaleX = (float) picDisWidth / infos[1];
                    SDKToolkit.INKELOGE("xyz", "disX:" + disX + " scaleX:" + scaleX);
                    Matrix.scaleM(mTexMatrix, 0, scaleX, 1.0f, 0);
                    Matrix.translateM(mTexMatrix, 0, disX, 0f, 0);
                }  else if (picDisWidth > infos[1]) {
                    float scale = (float) infos[1] / picDisWidth;
                    int picDisHeight = (int) (infos[2] / scale);
                    float disY = (picDisHeight - infos[2]) / 2.0f / picDisHeight;
                    Matrix.scaleM(mTexMatrix, 0, scale, scale, 0);
                    Matrix.translateM(mTexMatrix, 0, 0.0f, disY, 0);
                }

            }
            mTestStep = 13;
            if (mSendHLPicPath != null) {
                mTestStep = 14;
                int[] HlPicInfos = TextureLoader.loadTexture(null, mSendHLPicPath, null);
                mTestStep = 15;
                if (HlPicInfos != null) {
                    sendHLPicTexId = HlPicInfos[0];
                    SDKToolkit.INKELOGE("xyz", "pic HL" + " w:" + HlPicInfos[1] + " h:" + HlPicInfos[2] + " tex w:" + width + " h:" + height);
                }
            }

        }

        if (mIsSendPic) {
            if (mDrawer != null) {
                mTestStep = 16;
                textureId = mDrawer.draw(sendPicTexId, mTexMatrix, 0, width, height, 0);
                mTestStep = 17;
                // The highlight picture replaces the base one only while a room is set, audio is
                // not muted, the polled capture level is above 10 and a highlight texture was
                // loaded.
                if (mCurZegoLiveRoom != null && !isPublishAudioMute && mCurAudioLevel > 10 && sendHLPicTexId != -1) {
                    mTestStep = 18;
                    textureId =  mDrawer.draw(sendHLPicTexId, mTexHLMatrix, 0, width, height, 0);
                }
            }
            mTestStep = 19;
            // Blending is enabled for the picture path and disabled for the camera path, so each
            // frame leaves the blend state matching the mode it just used.
            GLES20.glEnable(GLES20.GL_BLEND);//启用混合
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            mTestStep = 20;
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
            // The first camera frame creates the framebuffer, the drawer, the work buffers and the
            // effects engine. Picture-mode frames never trigger this.
            if (isFirstRender) {
                mTestStep = 21;
                onFirstRender(width, height);
                isFirstRender = false;
                mTestStep = 22;
            }
            if (mEnBeauty) {
                mTestStep = 23;
                // Reallocates when the frame size changes from the one onFirstRender used.
                if (bufferData == null || bufferData.length != width * height * 4) {
                    bufferData = new byte[width * height * 4];
                    bufferYUV = new byte[width * height * 3 / 2];
                }
                // Reads width*height*4 bytes from position 0. The limit set in queueInputBuffer is
                // height*stride, so the stride must be at least width*4 or this throws
                // BufferUnderflowException.
                buf.get(bufferData, 0, bufferData.length);
                mTestStep = 24;
                YUVTools.ARGBToNV21(bufferData, bufferYUV, width, height);
                //yuv数据进入算法
                mTestStep = 25;
                if (_isEnableFaceReshape) {
                    if(bufferYUV!=null)
                    {
                        detectProcess(bufferYUV, width, height, 0, true);
                    }

                }
                // The handle stays -1 when the resources were not ready, and the effects step is
                // then skipped.
                if(mEffectHandle != -1) {
                    textureId = processIkcvEffects(textureId, width, height);
                }

                if (mDrawer != null) {
                    mTestStep = 51;
                    //drawToTex
                    textureId = mDrawer.draw(textureId, mTexDisplayMatrix, 0, width, height, 0);
                    mTestStep = 52;
                    glCheckError("drawToTex");
                }
            }
        }
        return textureId;
    }

    /**
     * Pushes every pending setting to the native engine, then processes the texture. The order is:
     * the queued VPI parameter, the one-shot mode enable, the changed parameters of the current
     * mode, the filter, then the sticker. Each change flag is cleared when it is handled, so a
     * value is sent once per change and not on every frame.
     */
    private int processIkcvEffects(int textureId, int width, int height) {
        if (isUseNeBeauty20) {
            // The first check skips the lock on most frames. The check repeated under the lock
            // handles the case where the value was applied and cleared in between.
            if(vpiEffectData != null) {
                synchronized (vpiEffectLock) {
                    if (vpiEffectData != null) {
                        EffectsNative.applyEffectParam(mEffectHandle,vpiEffectData.type, vpiEffectData.enable, vpiEffectData.jsonParam,0);
                        vpiEffectData = null;
                    }
                }
            }
            if (enableBeauty20) {
                enableBeauty20 = false;
                mTestStep = 29;
                EffectsControl.enableBeauty20(resourceRoot, whiteFilePath, mEffectHandle, whiteFilePath20, smoothFilePath20,reshapeFilePath20);
                mTestStep = 30;
            }

            try {
                // In this branch each flag is cleared before its JSON is built. If the build
                // throws, that update is dropped rather than retried on the next frame.
                if (mCurBeautyWhiteChanged20) {
                    mCurBeautyWhiteChanged20 = false;
                    JSONObject re_param_white = new JSONObject();
                    re_param_white.put("resource_path", whiteFilePath20);
                    re_param_white.put("beauty_white", mCurWhiten20);
                    String strparam_white = re_param_white.toString();
                    mTestStep = 31;
                    EffectsNative.applyEffectParam(mEffectHandle, 4006, true, strparam_white, 0);
                    mTestStep = 32;
                }

                if (mCurBeautySmoothChanged20){
                    mCurBeautySmoothChanged20 = false;
                    JSONObject re_param_smooth = new JSONObject();
                    re_param_smooth.put("resource_path",smoothFilePath20);
                    re_param_smooth.put("beauty_smooth",mCurSmooth20);
                    String strparam_smooth = re_param_smooth.toString();
                    mTestStep = 33;
                    EffectsNative.applyEffectParam(mEffectHandle, 4005, true, strparam_smooth, 0);
                    mTestStep = 34;
                }

                if(mCurBeautyReshapeChanged20) {
                    mCurBeautyReshapeChanged20 = false;
                    JSONObject re_param_reshape = new JSONObject();
                    re_param_reshape.put("resource_path", reshapeFilePath20);

                    // Sends slots 0 to 7, keyed by the first eight entries of ikcv_beauty_keys20,
                    // in slot order.
                    for (int i = 0; i < 8; i++) {
                        re_param_reshape.put(EffectsControl.ikcv_beauty_keys20[i], paramBeautyReshape20[i]);
                    }
                    String strparam_reshape = re_param_reshape.toString();
                    mTestStep = 35;
                    EffectsNative.applyEffectParam(mEffectHandle, 4010, true, strparam_reshape, 0);
                    mTestStep = 36;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (enableBeauty10) {
                enableBeauty10 = false;
                mTestStep = 37;
                EffectsControl.enableBeauty10(reshapeFilePath20, mEffectHandle, whiteFilePath20, smoothFilePath20, resourceRoot, true, whiteFilePath);
                mTestStep = 38;
            }

            if (mCurBeautyChanged) {

                JSONObject ikcv_reshape_param = new JSONObject();

                try {
                    // When 2.0 white and smooth are forced, those two values are posted separately
                    // and the JSON below carries only the ten reshape values. Otherwise the JSON
                    // also carries the resource paths and the smooth and white values.
                    if (EffectsControl.forceWhiteSmooth20()) {
                        mTestStep = 39;
                        EffectsControl.post20WhiteValueToCV(mEffectHandle, mCurWhiten, whiteFilePath20);
                        mTestStep = 40;
                        EffectsControl.post20SmoothValueToCV(mEffectHandle, mCurSmooth, smoothFilePath20);
                        mTestStep = 41;

                    } else {
                        ikcv_reshape_param.put("resource_path", resourceRoot);
                        ikcv_reshape_param.put("temp_path", resourceRoot);
                        ikcv_reshape_param.put("white_path", this.whiteFilePath);
                        ikcv_reshape_param.put("beauty_smooth", mCurSmooth);
                        ikcv_reshape_param.put("beauty_white", mCurWhiten);
                    }
                    for (int i = 0; i < 10; i++) {
                        ikcv_reshape_param.put(EffectsControl.ikcv_reshape_keys[i], paramReshape[i]);
                    }

                    String strParam = ikcv_reshape_param.toString();
                    SDKToolkit.INKELOGE("xyz", "[VideoFilterGlTexture2dDemo mCurBeautyChanged] strParam:" + strParam);
                    EffectsNative.applyEffectParam(mEffectHandle, 4003, true, strParam, 0);
                    mTestStep = 42;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared even when building the JSON failed, so a failed update is not retried
                // until a setter raises the flag again.
                mCurBeautyChanged = false;
            }
        }

        if (mCurFilterChanged) {
            JSONObject ikcv_filter_param = new JSONObject();
            try {
                ikcv_filter_param.put("resource_path", resourceRoot);
                ikcv_filter_param.put("temp_path", resourceRoot);
                ikcv_filter_param.put("white_path",whiteFilePath);
                // filter_path is included only after loadFilter has set a path. The strength is
                // always sent.
                if (mFilterPath != null) {
                    ikcv_filter_param.put("filter_path",mFilterPath);
                }
                ikcv_filter_param.put("beauty_filter",mCurFilterValue);
                String strParam = ikcv_filter_param.toString();
                SDKToolkit.INKELOGE("xyz", "[VideoFilterGlTexture2dDemo mCurFilterChanged] strParam:" + strParam);
                mTestStep = 43;
                EffectsNative.applyEffectParam(mEffectHandle, 4003, true, strParam, 0);
                mTestStep = 44;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCurFilterChanged = false;
        }

        if (mGiftPathChanged ) {

            // A non-null path applies the sticker. A null path sends the same parameter type with
            // enable false and an empty string.
            if (giftPath != "" && giftPath != null) {
                JSONObject ikcv_gift_param = new JSONObject();
                try {
                    ikcv_gift_param.put("path", giftPath);
                    String strParam = ikcv_gift_param.toString();
                    mTestStep = 47;
                    EffectsNative.applyEffectParam(mEffectHandle, 5003, true, strParam, 0);
                    mTestStep = 48;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mTestStep = 45;
                EffectsNative.applyEffectParam(mEffectHandle, 5003, false, "", 0);
                mTestStep = 46;
            }
            mGiftPathChanged = false;
        }

        mTestStep = 49;
        // Renders the effects on the input texture using the vertically flipped effectMat4 and
        // returns the native engine's output texture id.
        int ret = EffectsNative.process(mEffectHandle, textureId, effectMat4, System.currentTimeMillis());
        mTestStep = 50;
        return ret;
    }
    public static boolean glCheckError(String op) {
        // glGetError returns one error flag per call, so this logs and reports at most one pending
        // error.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            SDKToolkit.INKELOGE("xyz", op + ": glError 0x" + Integer.toHexString(error));
            return true;
        }
        return false;
    }

    @Override
    public void queueInputBuffer(int bufferIndex, int width, int height, int stride, long timestamp_100n) {
        if(bufferIndex == -1) {
            SDKToolkit.INKELOGE("xyz", "queueInputBuffer error bufferIndex is -1");
            return;
        }

        PixelBuffer pixelBuffer = mProduceQueue.get(bufferIndex);
        pixelBuffer.width = width;
        pixelBuffer.height = height;
        pixelBuffer.stride = stride;
        pixelBuffer.timestamp_100n = timestamp_100n;
        // The limit marks the end of the frame data for the byte read in preprocess.
        pixelBuffer.buffer.limit(height * stride);

        mConsumeQueue.add(pixelBuffer);
        mWriteIndex++;

        mPreProcessHandler.post(new Runnable() {
            @Override
            public void run() {
                mTestStep = 1;
                PixelBuffer pixelBuffer = getConsumerPixelBuffer();
                if(pixelBuffer == null) {
                    SDKToolkit.INKELOGE("xyz", "queueInputBuffer error pixelBuffer is null");
                    return;
                }
                //RGBA
                mTestStep = 2;
                // The context is made current at the start of each frame task and detached at its
                // end, so it is bound only while a frame is being processed.
                mEglBase.makeCurrent();

                mTestStep = 3;
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                mTestStep = 4;

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
                mTestStep = 5;
                pixelBuffer.buffer.position(0);

                // glTexImage2D reads width*4 bytes per row with no row stride, so the upload
                // matches the frame only when stride equals width*4.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pixelBuffer.width, pixelBuffer.height,
                        0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer.buffer);

                mTestStep = 6;
                pixelBuffer.buffer.position(0);
                mTestStep = 7;
               int outTextureID = preprocess(mTextureId, pixelBuffer.buffer, pixelBuffer.width, pixelBuffer.height);
               // The texture is handed to the client before the buffer is returned to the pool, so
               // the buffer is not freed while its frame is still being handed over.
               mClient.onProcessCallback(outTextureID, pixelBuffer.width, pixelBuffer.height, pixelBuffer.timestamp_100n);
                 mTestStep = 53;
               pixelBuffer.buffer.position(0);
               mEglBase.detachCurrent();
               mTestStep = 54;
               returnProducerPixelBuffer(pixelBuffer);
               mTestStep = 55;
               mTestCount++;
            }
        });
    }

    @Override
    public void stopAndDeAllocate() {
        SDKToolkit.INKELOGE("xyz", "stopAndDeAllocate");
        stopThreadPool();
        CountDownLatch barrier = new CountDownLatch(1);
        mPreProcessHandler.post(new Runnable() {
            @Override
            public void run() {
                mClient.destroy();
                mClient = null;
                release();
                barrier.countDown();
                SDKToolkit.INKELOGE("xyz", "stopAndDeAllocate async end");
            }
        });

        try {
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mPreProcessHandler = null;
        mPreProcessThread.quit();
        mPreProcessThread = null;
        mPreSendPicPath = null;
        mTestCount = 0;
        EffectsNative.debugMode(false,null,null);
        SDKToolkit.INKELOGE("xyz", "stopAndDeAllocate end");
    }

    private void release() {
        // The GL objects are deleted only while the context has a surface to make current. The EGL
        // object itself is released either way.
        SDKToolkit.INKELOGE("xyz", "release hasSurface : " + mEglBase.hasSurface());
        if (mEglBase.hasSurface()) {
            mEglBase.makeCurrent();

            if (mEffectHandle != -1) {
                EffectsNative.uninit(mEffectHandle);
                mEffectHandle = -1;
            }
            if (_frameBufferHandle != 0) {
                int[] frameBuffers = new int[1];
                frameBuffers[0] = _frameBufferHandle;
                GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
                _frameBufferHandle = 0;
            }
            if(mDrawer != null) {
                mDrawer.release();
                mDrawer = null;
            }
            if(sendPicTexId != -1) {
                TextureLoader.deleteTexture(sendPicTexId);
                sendPicTexId = -1;
            }
            if(sendHLPicTexId != -1) {
                TextureLoader.deleteTexture(sendHLPicTexId);
                sendHLPicTexId = -1;
            }
            if (mTextureId != 0) {
                SDKToolkit.INKELOGE("xyz", "release texture : " + mTextureId);
                GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
                mTextureId = 0;
            }

            glCheckError("release");
        }
        mEglBase.release();
        mEglBase = null;
    }

    /**
     * Type 0 sets the filter strength, 1 sets smooth and 2 sets white. Any other type is ignored.
     * Each change takes effect on the next frame processed with effects.
     */
    public void setParamBeauty(int type, float value) {
        SDKToolkit.INKELOGE("xyz","2dDemo setParamBeauty type:" + type +" value" + value);
        switch (type) {
            case 0: {
                mCurFilterValue = value;
                mCurFilterChanged = true;
            }
                break;
            case 1:
            {
                mCurSmooth = value;
                mCurBeautyChanged = true;
            }
                break;
            case 2:
            {
                mCurWhiten = value;
                mCurBeautyChanged = true;
            }
            break;
            default: {
            }
        }
    }
    public void setFaceParam(int index, float value) {

        SDKToolkit.INKELOGE("xyz", "2dDemo setFaceParam type:" + index +" value" + value);
        // The index is not checked: values outside 0 to 9 throw ArrayIndexOutOfBoundsException.
        paramReshape[index] = value;
        mCurBeautyChanged = true;
    }

    /**
     * Switching on selects the 2.0 mode and raises every 2.0 change flag. Switching off selects
     * the 1.0 mode, requests its one-shot enable and resends the 1.0 parameters.
     */
    public void setEnableBeauty20(boolean isOn) {

        if (isOn) {
            isUseNeBeauty20 = true;
            enableBeauty20 = true;
            mCurBeautyReshapeChanged20 = true;
            mCurBeautyWhiteChanged20 = true;
            mCurBeautySmoothChanged20 = true;
        } else {
            isUseNeBeauty20 =false;
            enableBeauty10 = true;
            mCurBeautyChanged = true;
        }
    }

    public void setBeautyReshape20(int index, float value) {
        switch (index) {
            case BEAUTY_FACE_THIN20:
            {
                paramBeautyReshape20[0] = value;
            }
            break;
            case BEAUTY_FACE_LITTLE20:
            {
                paramBeautyReshape20[3] = value;
            }
            break;
            case BEAUTY_FACE_NARROW20:
            {
                paramBeautyReshape20[7] = value;
            }
            break;
            case BEAUTY_EYE_ENLARGE20:
            {
                paramBeautyReshape20[4] = value;
            }
            break;
            case BEAUTY_NOSE_THIN20:
            {
                paramBeautyReshape20[5] = value;
            }
            break;
            case BEAUTY_MOUTH20:
            {
                paramBeautyReshape20[1] = value;
            }
            break;
            case BEAUTY_CHIN20:
            {
                paramBeautyReshape20[6] = value;
            }
            break;
            case BEAUTY_FOREHEAD20:
            {
                paramBeautyReshape20[2] = value;
            }
            break;

        }
        // Raised even for an unknown index, which resends the unchanged values.
        mCurBeautyReshapeChanged20 = true;
    }

    public void setBeautyWhiteParams20(float value) {
        mCurWhiten20 = value;
        mCurBeautyWhiteChanged20 = true;
    }

    public void setBeautySmoothParams20(float value) {
        mCurSmooth20 = value;
        mCurBeautySmoothChanged20 = true;
    }

    public void enableBeauty(boolean isOpen)
    {
        Log.e("xyz","2dDemo enableBeauty:"+isOpen);
        // Turning this off makes preprocess skip detection and effects, so the camera texture
        // passes through unchanged.
        mEnBeauty = isOpen;

    }

    public void setFaceSticker(String filePath,boolean toDo) {
        isFaceGift = toDo;
        giftPath = filePath;
        // A null path makes the next frame disable the sticker instead of applying one.
        mGiftPathChanged = true;
    }

    public void loadFilter(String path) {
        SDKToolkit.INKELOGE("xyz","2dDemo mloadFilter:"+path);
        mFilterPath = path;
        mCurFilterChanged = true;
    }

    public void setCameraIsFront(boolean isFront)
    {
        // Used only when detectProcess maps rotation codes 1 and 2 to degrees.
        mCameraIsFront = isFront;
    }
    public void setCameraIsMirror(boolean isMirrot)
    {
        mCameraisCapMirror = isMirrot;
    }

    public void setZegoLiveRoom(ZegoLiveRoom room)
    {
        mCurZegoLiveRoom = room;
    }
    public void setSendPic(boolean isSend,String filePath,String filePathHL)
    {
        SDKToolkit.INKELOGE("xyz","VideoFilterGlTexture2dDemo setSendPic isSend="+isSend);
        mSendPicPath = filePath;
        mIsSendPic = isSend;
        mSendHLPicPath = filePathHL;

        startDetectSoundLevel();
    }

    public void setIsUseNeBeauty20(boolean isUseNeBeauty20) {
        // Unlike setEnableBeauty20, this switches mode without raising any one-shot or change
        // flags.
        this.isUseNeBeauty20 = isUseNeBeauty20;
    }
    public void setFourVideo(boolean isFour)
    {
        SDKToolkit.INKELOGE("xyz","setFourVideo isFour="+isFour);
        mIsFourVideo = isFour;
    }

    public void setIsPublishAudioMute(boolean isPublishAudioMute) {
        this.isPublishAudioMute = isPublishAudioMute;
    }
    /**
     * Stops startDetectSoundLevel from scheduling a second poll. stopThreadPool resets it.
     */
    private boolean mDetectTaskRunning = false;

    /**
     * Polls the room's capture sound level on the scheduled pool, with no initial delay and 300 ms
     * between runs. The level it stores is compared with 10 in preprocess.
     */
    private void startDetectSoundLevel()
    {
        if (mDetectTaskRunning) {
            return;
        }
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (VideoFilterGlTexture2dDemo.this.mCurZegoLiveRoom != null) {
                        mCurAudioLevel = mCurZegoLiveRoom.getCaptureSoundLevel();
                    }
                } catch
                (Exception e) {
                    e.printStackTrace();
                    SDKToolkit.INKELOGE("xyz", "startDetectSoundLevel e=" + e.toString());
                }

            }
        };
        mDetectTaskRunning = true;
        try {
            if (mThreadPool!=null) {
                mThreadPool.scheduleWithFixedDelay(timerTask, 0, 300, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            SDKToolkit.INKELOGE("xyz", "scheduleWithFixedDelay e=" + e.toString());
        }
    }


    /**
     * Only the latest call is kept. If no 2.0 frame has consumed a pending value, the next call
     * replaces it. processIkcvEffects applies it only when the 2.0 mode is selected.
     */
    public void setEffectsParams(int type,boolean enable,String jsonParam) {
        Log.e("Meizhuang","zego call applyEffectParam ");

        synchronized (vpiEffectLock) {
            vpiEffectData = new VPIEffectData();
            vpiEffectData.type = type;
            vpiEffectData.enable = enable;
            vpiEffectData.jsonParam = jsonParam;

        }
    }
    private volatile String mIkcvEffectsLog = null;
    /**
     * Logs the frame counter, the last stage reached, the free buffer count and any stored effects
     * log every 5 seconds.
     */
    private  void startTestLogPrintf()
    {
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if(mIkcvEffectsLog!=null) {
                        SDKToolkit.INKELOGE("xyz", "ANR mTestCount="+mTestCount+", mTestStep="+mTestStep+" ,mWriteRemain=" + mWriteRemain + ", ikcveffectslog=" + mIkcvEffectsLog);
                    }else{
                        SDKToolkit.INKELOGE("xyz", "ANR mTestCount="+mTestCount+", mTestStep="+mTestStep+" ,mWriteRemain=" + mWriteRemain);
                    }

                } catch
                (Exception e) {
                    e.printStackTrace();
                    SDKToolkit.INKELOGE("xyz", "startTestLogPrintf e=" + e.toString());
                }

            }
        };
        try {
            if (mThreadPool!=null) {
                mThreadPool.scheduleWithFixedDelay(timerTask, 0, 5000, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            SDKToolkit.INKELOGE("xyz", "scheduleWithFixedDelay e=" + e.toString());
        }
    }
    private  void stopThreadPool()
    {
        SDKToolkit.INKELOGE("xyz", "stopThreadPool");
        if (mThreadPool!=null) {
            if (!mThreadPool.isShutdown()) {
                // By default, shutting down a ScheduledThreadPoolExecutor cancels its periodic
                // tasks, which stops both the sound poll and the diagnostic log.
                mThreadPool.shutdown();
            }
        }
        mThreadPool = null;
        mDetectTaskRunning = false;
    }

    /**
     * Decodes the image file and uploads it into the given texture on unit 1, then makes unit 0
     * active again. If the decode yields null, the texture is left unchanged. A missing file is
     * only logged.
     */
    public void loadImage(String path, int textureLoc, boolean unused) {
        try {
            Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(path));

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureLoc);
            if (bmp != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("xyz","loadImage faild: "+path);
        }
    }

}
