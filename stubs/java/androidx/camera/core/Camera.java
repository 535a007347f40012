// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves.
// A bound camera: the stand-in hands one back from ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

/**
 * Empty here, unlike CameraX, whose Camera gives getCameraControl and getCameraInfo.
 */
public interface Camera {
}
