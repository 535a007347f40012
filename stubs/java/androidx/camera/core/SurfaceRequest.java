// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves.
// The stand-in never produces frames, so no request is ever made.
package androidx.camera.core;

public final class SurfaceRequest {
    SurfaceRequest() {
    }
}
