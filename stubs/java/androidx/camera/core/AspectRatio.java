// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves.
// Only the names this app uses; there is no camera behind it.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_DEFAULT = -1;
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
