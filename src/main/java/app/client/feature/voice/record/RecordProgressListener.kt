/*
 * Callbacks that report the volume, duration and stop of a recording, each keyed by the
 * recording's file path.
 */
package app.client.feature.voice.record

interface RecordProgressListener {
    fun onVolumeChanged(filePath: String, volumn: Float)

    fun onDurationChanged(filePath: String, duration: Float)

    fun onRecordStopped(filePath: String)
}
