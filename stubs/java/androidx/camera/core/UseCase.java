// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves.
// Base of Preview, ImageCapture and VideoCapture; "bound" is set by ProcessCameraProvider.
package androidx.camera.core;

public abstract class UseCase {
    volatile boolean bound;

    protected UseCase() {
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }
}
