package app.testing;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The platform's face finder (android.media.FaceDetector) runs in a native library of the device
 * (libFFTEm), which doesn't load on the JVM, where its search always comes back empty. This
 * stand-in for that library finds one face in each picture, so the verification's photo checks
 * (com.galleza.moca.util.detectFace) let a camera or album photo through. Named in
 * robolectric.properties (shadows).
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    /**
     * Its result is the number of faces found: one for any bitmap, a blank one too.
     */
    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        return 1;
    }
}
