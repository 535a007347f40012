package app.testing;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco keeps the bytes it fetches in native memory (its libimagepipeline), which doesn't load on
 * the JVM: under Robolectric the pipeline keeps them in Java buffers (Fresco's own
 * BufferMemoryChunk) instead, so an image fetched from a server decodes as on a device. Named in
 * robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(value = ImagePipelineConfig.class, isInAndroidSdk = false)
public class ShadowImagePipelineConfig {

    @Implementation
    protected int getMemoryChunkType() {
        // Replaces whatever chunk type the config's builder chose.
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
