/*
 * Captures 16-bit PCM from the microphone on one background executor and hands each filled buffer
 * to native code through onAudioData. startRecord sets mStarted and queues a RecordTask. The task
 * sets the audio mode to normal, rebuilds the static AudioRecord under the static lock, and reads
 * buffers until stopRecord clears mStarted; it then stops and releases the recorder and its
 * effects. stopRecord raises mLockInvalid before taking the lock, so the read loop stays out of
 * the lock and lets it in. initAEC and enableAEC attach echo cancellation, gain control and noise
 * suppression to the recorder's session.
 */
package com.quavatro.meelivevideo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.quavatro.meelivevideo.utilities.SDKToolkit;


import java.util.concurrent.Executors;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;

public class AudioRecorder {
    private final String TAG = AudioRecorder.class.getSimpleName();
    public static final int AUDIO_CHANNEL_COUNT = 2;//默认两个声道
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private int mSampleRate = 44100;//音频采样率
    private int mChannels = 2;//音频通道数
    private int mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;//指定了如何输入音频采样点的声道数
    private int mBufferSize;//音频采集缓冲大小
    /**
     * Length in ms of one buffer: bytes * 1000 / (rate * 2 bytes per sample * channels),
     * truncated. For example, a 3528-byte buffer at 44100 Hz mono gives 3528000 / 88200 = 40 ms.
     */
    private long mBufferTime;//缓冲区的时长, 单位:毫秒
    /**
     * Static, so every instance shares one recorder; it is created, read, stopped and released
     * only under lock.
     */
    private static AudioRecord mAudioRecord;
    private boolean mStarted = false;
    /**
     * Set by stopRecord while it waits for the lock; while it is true the read loop skips its
     * locked section instead of reading.
     */
    private boolean mLockInvalid = false;//录音线程暂停读取，让出锁给stopRecord
    private static Object lock = new Object();
    private long mNativeContext;
    /**
     * One static thread runs RecordTasks from all instances one at a time, in submission order, so
     * a new task starts only after the previous task's loop has exited.
     */
    private static ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private int curHeadSetState = 0;//正在使用的耳机状态
    private ArrayBlockingQueue<byte[]> recordReadyQueue = new ArrayBlockingQueue<>(37);

    private AutomaticGainControl agc;//AGC(Automatic Gain Control)自动增益控制
    private AcousticEchoCanceler canceler; //AEC(Acoustic Echo Canceler)回音消除
    private NoiseSuppressor ns;
    public static void finalRelease() {
        SDKToolkit.INKELOGE("ljc", "mAudioRecord released");
    }

    public static boolean recorderIsWorking()
    {
        return recordThreadRuning;
    }

    /**
     * Returns false below API 16. Otherwise it creates the effects from the current recorder's
     * session when none exist and AEC is available. It returns true only if the effect's enabled
     * state afterwards equals the requested one, so a successful disable also returns true.
     */
    public boolean enableAEC(boolean enable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }
        boolean enabled = false;

        if (canceler == null && mAudioRecord != null && isSupportAEC()) {
            initAEC(mAudioRecord.getAudioSessionId());
        }

        if (canceler == null)
            return false;

        canceler.setEnabled(enable);
        enabled = canceler.getEnabled();

        SDKToolkit.INKELOGE("ljc", "android a recorder aec enabled:" + enabled);
        if (enable == enabled)
            return true;
        else
            return false;
    }

    public AudioRecorder(int sampleRate, int channel) {
        android.util.Log.d(TAG, "new AudioRecorder channels: " + channel + ", sampleRate: " + sampleRate);
        mSampleRate = sampleRate;
        mChannels = 1;
        mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
        // getMinBufferSize returns a negative error code for unsupported parameters; RecordTask
        // queries again when mBufferSize is negative.
        mBufferSize = AudioRecord.getMinBufferSize(sampleRate, mChannelConfig, AUDIO_FORMAT);
        mBufferTime = ((mBufferSize * 1000) / (mSampleRate * 2 * mChannels));
        SDKToolkit.INKELOGE("ljc", "mBufferSize:"+mBufferSize+" mBufferTime:"+mBufferTime);
    }

    public int getSID(){
        if(mAudioRecord != null) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Creates AGC and noise suppression together with AEC on the same session. Returns false
     * without doing anything if AEC already exists; the effects are released with the recorder.
     */
    public boolean initAEC(int session_id)  {
        if(canceler != null) {//已经初始化
            return false;
        }
        // Each create returns null when the device cannot provide that effect, so any of the three
        // fields may stay null; only the echo canceler decides the return value.
        canceler = AcousticEchoCanceler.create(session_id);
        agc = AutomaticGainControl.create(session_id);
        ns = NoiseSuppressor.create(session_id);
        SDKToolkit.INKELOGE("ljc", "agc:"+agc+" ns:"+ns);
        if (canceler != null) {
            canceler.setEnabled(true);
            return canceler.getEnabled();
        } else
            return false;
    }
    public boolean isSupportAEC(){
            return AcousticEchoCanceler.isAvailable();
    }

    /**
     * Nulling each field lets initAEC build fresh effects for the next recorder, because initAEC
     * returns early while canceler is set. RecordTask calls this before releasing the recorder the
     * effects were bound to.
     */
    private void releaseEffects() {
        if (canceler != null) { canceler.release(); canceler = null; }
        if (agc != null) { agc.release(); agc = null; }
        if (ns != null) { ns.release(); ns = null; }
    }

    /**
     * Only updates the fields; a running recorder keeps its format until RecordTask builds the
     * next one. Any channel count other than 1 selects stereo.
     */
    public void setParam(int sampleRate, int channels) {
        mSampleRate = sampleRate;
        mChannels = channels;

        if (channels == 1) {
            mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
        } else {
            mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }
    }

    public void startRecord() {
        if(!mStarted) {
            mStarted = true;
            SDKToolkit.INKELOGE("ljc", " ldq-startRecord:recordThreadRuning:"+recordThreadRuning);
            mThreadPool.execute(new RecordTask());
        }
    }

    static private boolean recordThreadRuning = false;
    static private boolean sendThreadRuning = false;

    public class RecordTask implements Runnable {

        private long mTimeStamp;
        private int MAX_BYTES_PER_FRAME = mBufferSize;
        private RecordTask() {
        }
        @Override
        public void run() {
            // Set before waiting on the lock, so recorderIsWorking reports true while this task
            // waits for an earlier recorder to be torn down.
            recordThreadRuning = true;
            SDKToolkit.INKELOGE("ljc", "audio record tast in");
            // 录音开始前，将音频模式切换为 NORMAL
            try {
                Context mContext = SDKToolkit.getApplicationContext();
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

                SDKToolkit.INKELOGE("ljc", "ldq-cur audio mode:" + am.getMode());
                am.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {
                SDKToolkit.INKELOGE("ljc", "AudioRecorder e:" + e.toString());
            }
            synchronized (lock) {
                // The recorder is static, so one left by another instance or task is stopped and
                // released before a new one is created.
                if (mAudioRecord != null) {
                    try {
                        mAudioRecord.stop();
                        releaseEffects();
                        mAudioRecord.release();
                        mAudioRecord = null;
                        SDKToolkit.INKELOGE("ljc", "audio RecordTask reset AudioRecord");
                    } catch (Exception e) {
                        SDKToolkit.INKELOGE("ljc", "audio RecordTask reset AudioRecord Exception:" + e);
                    }
                }
                recordThreadRuning = true;
                // 创建AudioRecorder
                if (mAudioRecord == null) {
                    // A negative size means getMinBufferSize reported an error in the constructor;
                    // it is queried again with the current rate and channel config.
                    if (mBufferSize < 0) {
                        mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, AUDIO_FORMAT);
                        mBufferTime = ((mBufferSize * 1000) / (mSampleRate * 2 * mChannels));
                        MAX_BYTES_PER_FRAME = mBufferSize;
                    }
                    try {
                        // If construction or startRecording fails, the task returns with
                        // recordThreadRuning false but mStarted still true, so startRecord ignores
                        // calls until stopRecord runs.
                        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, mSampleRate,
                                mChannelConfig, AudioFormat.ENCODING_PCM_16BIT,
                                mBufferSize);
                    } catch (Exception e) {
                        SDKToolkit.INKELOGE("ljc", "new AudioRecord!!!!!!!!");
                        recordThreadRuning = false;
                        return;
                    }
                }
                try {
                    mAudioRecord.startRecording();
                } catch (Exception e) {
                    SDKToolkit.INKELOGE("ljc", "mAudioRecord.startRecording exception exit!!!!!!!!");
                    recordThreadRuning = false;
                    return;
                }
            }
            SDKToolkit.INKELOGE("ljc", "audio RecordTask start");
            byte[] data = new byte[MAX_BYTES_PER_FRAME];

            while (true) {
                // stopRecord 等待获取锁时，暂停读取
                if (mLockInvalid) {
                    // Loops straight back without touching the lock until stopRecord has taken the
                    // lock and released it.
                    continue;
                }
                synchronized (lock) {
                    if (!mStarted || mAudioRecord == null) {
                        SDKToolkit.INKELOGE("ljc", "AudioRecorder break!");
                        break;
                    }
                    // This read blocks while holding the lock, which is why stopRecord signals
                    // through mLockInvalid rather than only waiting for the lock.
                    int len = mAudioRecord.read(data, 0, MAX_BYTES_PER_FRAME);
                    // The headset state is polled after every read. A plugged headset (1) sends
                    // mask value 0 to native code; any other state sends 1.
                    if(curHeadSetState != HeadsetDetector.isHeadSetPlug()){//耳机状态产生改变,比如热插拔
                        curHeadSetState = HeadsetDetector.isHeadSetPlug();
                        if(curHeadSetState == 1){//耳机插入
                            set_elevocmaskvalue(0.0f);
                            SDKToolkit.INKELOGE("ljc", "ldq- set_elevocmaskvalue(0)");
                        }else{
                            set_elevocmaskvalue(1.0f);
                            SDKToolkit.INKELOGE("ljc", "ldq- set_elevocmaskvalue(1)");
                        }
                    }
                    if (len > 0) {
                        onAudioData(data, MAX_BYTES_PER_FRAME);
                    } else {
                        SDKToolkit.INKELOGE("ljc", "audio record fail ret:" + len);
                    }
                }
            }
            synchronized (lock) {
                if (mAudioRecord != null) {
                    try {
                        mAudioRecord.stop();
                    }catch(Exception e){
                        SDKToolkit.INKELOGE("ljc", "mAudioRecord stop exception !!!!!!!!");
                    }
                    releaseEffects();
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
                recordThreadRuning = false;
            }
            SDKToolkit.INKELOGE("ljc", "audio record task out");
        }

    }

    /**
     * Returns without waiting for the task; the task sees mStarted false on its next pass and
     * releases the recorder itself.
     */
    public void stopRecord() {
        mLockInvalid = true;
        synchronized (lock) {
            if (mStarted) {
                mStarted = false;
                mLockInvalid = false;
                SDKToolkit.INKELOGE("ljc", " ldq-stopRecord:recordThreadRuning:"+recordThreadRuning);
                SDKToolkit.INKELOGE("ljc", "audio stopRecord OK");
            }
            mLockInvalid = false;
        }
    }

    private native void onAudioData(byte[] data, int len);

    private native void set_elevocmaskvalue(float value);
}
