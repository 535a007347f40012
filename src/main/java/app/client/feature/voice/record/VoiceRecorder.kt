/*
 * Records one voice clip with the platform MediaRecorder into the app cache. The constructor picks
 * a file under a subdirectory named after dir and configures mono AAC capture from the microphone
 * into that file. startRecording prepares and starts the recorder. stopAfterDelay records
 * stopTime, then after 300 ms stops and releases the recorder and hands the path and duration to
 * callback. Once released, the recorder is null, so an instance records only once. The no-argument
 * Handler binds to the constructing thread's Looper, so construction needs a Looper thread.
 */
package app.client.feature.voice.record

import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import app.autotrack.context.GlobalContext
import app.util2.HashUtil
import app.date.FileCacheUtil
import java.io.File

class VoiceRecorder(dir: Int) {
    private var fileDir: File?

    private var handler: Handler = Handler()

    /**
     * Both timestamps are in milliseconds from System.currentTimeMillis.
     */
    var startTime: Long = 0L

    var stopTime: Long = 0L

    private var recorder: MediaRecorder?

    var fileName: String = ""
        private set

    var filePath: String = ""
        private set

    /**
     * Called only after a successful delayed stop, on the handler's thread.
     */
    var callback: RecordFinishListener? = null

    /**
     * Set only when prepare or start throws; after that, stopAfterDelay does nothing.
     */
    var hasError: Boolean = false
        private set

    interface RecordFinishListener {
        fun onRecordFinished(path: String, duration: Long)
    }

    /**
     * Reads 0 when there is no recorder or when the call throws.
     */
    val maxAmplitude: Int
        get() {
            var amplitude = 0
            try {
                amplitude = recorder?.maxAmplitude ?: 0
            }catch (e: Exception) {

            }
            return amplitude
        }

    /**
     * Example: start at 1000 and stop at 4500 gives 3500 ms; the 300 ms tail after stopTime is not
     * counted.
     */
    val duration get() = stopTime - startTime

    val filePathOrEmpty get() = filePath ?: ""

    init {
        // The name is the hash of the current millisecond, so two recorders created in the same
        // millisecond share a file.
        fileName = "${HashUtil.md5String("${System.currentTimeMillis()}")}.voc"
        // The cache subdirectory is named after dir, wrapped in separators.
        fileDir = FileCacheUtil.getCacheFile(GlobalContext.getAppContext(), "${File.separator}${dir}${File.separator}")
        filePath = File(fileDir, fileName).absolutePath
        fileDir?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        Log.i("CustomAudioRecord", "路径：${filePath}")
        recorder = MediaRecorder()
        recorder?.let {
            // MediaRecorder requires this order: source, then output format, then encoder and its
            // settings, before the output file is set and prepare is called.
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            it.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.setAudioSamplingRate(44100)
            it.setAudioEncodingBitRate(64000)
            it.setAudioChannels(1)
            val file = File(filePath)
            // Removes any old file at this path before it is set as output.
            if (file.exists()) {
                file.delete()
            }
            it.setOutputFile(filePath)
        }
    }

    fun stopAfterDelay() {
        stopTime = System.currentTimeMillis()
        // If starting failed, nothing is scheduled, so callback never fires.
        if (!hasError && recorder != null && handler != null) {
            handler.postDelayed(object : Runnable{
                override fun run() {
                    try {
                        recorder?.stop()
                        recorder?.reset()
                        recorder?.release()
                        recorder = null
                        // Reached only if stop, reset and release all succeed; in the catch
                        // branch, callback is not called.
                        callback?.onRecordFinished(filePathOrEmpty, this@VoiceRecorder.duration)
                    } catch(e: Exception) {
                        e.printStackTrace()
                        recorder?.release()
                        recorder = null
                    }
                }
            }, 300)
        }
    }

    /**
     * stopTime is taken right after start, so duration here is close to 0 ms, even though capture
     * continues for about 300 ms more.
     */
    fun recordThenStop() {
        startRecording()
        stopAfterDelay()
    }

    /**
     * startTime is set before prepare, so it is stamped even when starting fails.
     */
    fun startRecording() {
        startTime = System.currentTimeMillis()
        try {
            recorder?.prepare()
            recorder?.start()
        } catch (e: Exception) {
            hasError = true
            e.printStackTrace()
        }

    }

    /***
     * 延迟删除录音文件
     */
    fun deleteFileLater() {
        // Deletes whatever is at filePath after 500 ms, whatever state the recorder is in.
        handler.postDelayed(object : Runnable {
            override fun run() {
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }, 500)
    }

}
