/*
 * Stand-in for Fresco's NativeMemoryChunk (memory-type-native), whose native library
 * (libimagepipeline) is served for Android only: on the JVM its class failed to load in the image
 * pipeline's thread and ended the process. It keeps its bytes in a Java array, on every machine
 * alike; the pools, pooled buffers and decoders of the served jars work through it.
 */
package com.facebook.imagepipeline.memory;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class NativeMemoryChunk implements MemoryChunk, Closeable {

    private final byte[] bytes;
    private boolean closed;

    public NativeMemoryChunk(int size) {
        bytes = new byte[size];
    }

    public NativeMemoryChunk() {
        this(0);
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    @Override
    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /** Copies up to count bytes from array at arrayOffset to this chunk at offset; answers how many. */
    @Override
    public synchronized int write(int offset, byte[] array, int arrayOffset, int count) {
        // A closed chunk still reads and writes in this stub, whereas Fresco's chunk throws
        // IllegalStateException once closed.
        int n = Math.max(0, Math.min(count, bytes.length - offset));
        System.arraycopy(array, arrayOffset, bytes, offset, n);
        return n;
    }

    @Override
    public synchronized int read(int offset, byte[] array, int arrayOffset, int count) {
        int n = Math.max(0, Math.min(count, bytes.length - offset));
        System.arraycopy(bytes, offset, array, arrayOffset, n);
        return n;
    }

    @Override
    public synchronized byte read(int offset) {
        return bytes[offset];
    }

    @Override
    public void copy(int offset, MemoryChunk other, int otherOffset, int count) {
        byte[] part = new byte[Math.max(0, Math.min(count, bytes.length - offset))];
        read(offset, part, 0, part.length);
        other.write(otherOffset, part, 0, part.length);
    }

    @Override
    public long getNativePtr() {
        throw new UnsupportedOperationException("no native memory on this machine");
    }

    @Override
    public ByteBuffer getByteBuffer() {
        return null;
    }

    @Override
    public long getUniqueId() {
        // Fresco answers the native pointer here; this identity hash need not be unique between
        // chunks.
        return System.identityHashCode(this);
    }
}
