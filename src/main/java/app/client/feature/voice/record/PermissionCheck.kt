/*
 * Permission check for recording: both functions return true whatever flag is passed in.
 */
package app.client.feature.voice.record

fun checkRecordPermission(checkRecordAudioPermission: Boolean): Boolean = isAllowed(checkRecordAudioPermission)

fun isAllowed(checkRecordAudioPermission: Boolean): Boolean {
    return true
}
