/*
 * Keeps a map from request code to listener and starts each activity under a fresh code. When the
 * result arrives, the code's listener is removed before it is called, so each listener fires at
 * most once.
 */
package com.quavatro.ingkee.photoselector.avoidonresult;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import app.photoselector.result.ActivityResultHelper;

/**
 * A headless fragment that starts activities for a result and hands each result to the listener
 * that asked for it.
 */
public class AvoidOnResultFragment extends Fragment {

    private final SparseArray<ActivityResultHelper.OnActivityResultListener> listeners = new SparseArray<>();
    private int nextRequestCode = 1;

    public AvoidOnResultFragment() {
        // Retaining the instance keeps the listener map across configuration changes.
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, ActivityResultHelper.OnActivityResultListener listener) {
        // Codes are masked to 16 bits, so after 65535 the counter's 65536 wraps to code 0.
        int requestCode = nextRequestCode++ & 0xffff;
        listeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.OnActivityResultListener listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
        }
    }
}
