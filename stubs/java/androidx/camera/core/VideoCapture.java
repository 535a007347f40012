// Stand-in for CameraX (androidx.camera:camera-core 1.1 VideoCapture), which no registry here serves.
// There is no lens or microphone behind it: a bound recording writes, when it is stopped, an MP4
// file with its header box alone and reports it saved; an unbound one reports ERROR_INVALID_CAMERA.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_ENCODER = 1;
    public static final int ERROR_MUXER = 2;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_FILE_IO = 4;
    public static final int ERROR_INVALID_CAMERA = 5;

    VideoCapture() {
    }

    private OutputFileOptions options;
    private Executor executor;
    private OnVideoSavedCallback callback;

    public synchronized void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        if (!isBound()) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "CameraX stand-in: not bound", null));
            return;
        }
        if (this.callback != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS, "recording in progress", null));
            return;
        }
        this.options = options;
        this.executor = executor;
        this.callback = callback;
    }

    public synchronized void stopRecording() {
        if (callback == null) {
            return;
        }
        final File file = options.getFile();
        final OnVideoSavedCallback saved = callback;
        callback = null;
        // The 'ftyp' box that opens an MP4 file: size 24, brand isom, version 512, brands isom and mp41.
        byte[] header = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header);
        } catch (IOException e) {
            executor.execute(() -> saved.onError(ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
            return;
        }
        executor.execute(() -> saved.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class Metadata {
        public Metadata() {
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            /**
             * The metadata is dropped in this stub; CameraX keeps it for the recording.
             */
            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        /**
         * Every setting of this builder is ignored in this stub, unlike CameraX, where they choose
         * the format of the recorded video and audio.
         */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            return this;
        }

        public Builder setBitRate(int bitRate) {
            return this;
        }

        public Builder setAudioBitRate(int bitRate) {
            return this;
        }

        public Builder setAudioSampleRate(int sampleRate) {
            return this;
        }

        public Builder setAudioChannelCount(int channelCount) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
