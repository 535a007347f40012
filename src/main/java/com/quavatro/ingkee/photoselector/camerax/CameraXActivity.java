/*
 * Binds a preview and a low-latency ImageCapture for the back camera to this activity's lifecycle.
 * The capture button saves one photo to the path taken from the intent. A successful save sets
 * RESULT_OK with that path and finishes; a failed save only shows a toast, so the user can try
 * again.
 */
package com.quavatro.ingkee.photoselector.camerax;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.quavatro.ingkee.photoselector.R;

import java.io.File;

/**
 * Takes one photo with the back camera into the file named by {@link #EXTRA_OUTPUT_PATH}; the
 * result is OK once the photo is saved there, and the path comes back under the same key.
 */
public class CameraXActivity extends AppCompatActivity {

    public static final String EXTRA_OUTPUT_PATH = "output_path";

    public ImageCapture imageCapture;
    public String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerax);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        PreviewView previewView = findViewById(R.id.camerax_preview);
        findViewById(R.id.camerax_close).setOnClickListener(v -> finish());
        findViewById(R.id.camerax_capture).setOnClickListener(v -> takePicture());

        ProcessCameraProvider provider;
        try {
            // get() blocks until the camera provider is ready; if that fails, the activity
            // finishes without setting a result, so the caller sees a cancel.
            provider = ProcessCameraProvider.getInstance(this).get();
        } catch (Exception e) {
            finish();
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
        // Unbinding first clears use cases bound earlier to the provider, which is shared by the
        // whole process.
        provider.unbindAll();
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
    }

    private void takePicture() {
        // Without a bound capture or an output path there is nothing to save to, so the tap is
        // ignored.
        if (imageCapture == null || outputPath == null) {
            return;
        }
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(new File(outputPath)).build();
        // Callbacks run on the main executor, so setResult, finish and the toast all happen on the
        // UI thread.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_PATH, outputPath));
                finish();
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                // String.valueOf turns a null message into the text null rather than failing.
                Toast.makeText(CameraXActivity.this, String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
