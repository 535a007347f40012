package com.quavatro.meelivevideo;

/**
 * One track's PCM on its way into the mixer: write adds bytes, the mixer reads them in order.
 * Bytes that the mixer has not taken when the buffer is full are dropped, oldest first.
 */
public class Pipe {

    private final byte[] buffer;
    private int readPos;
    private int size;
    private boolean released;

    Pipe(int capacity) {
        // At least one byte, so the modulo below never divides by zero.
        buffer = new byte[Math.max(capacity, 1)];
    }

    public synchronized int write(byte[] data, int offset, int length) {
        if (released) return 0;
        for (int i = 0; i < length; i++) {
            int writePos = (readPos + size) % buffer.length;
            buffer[writePos] = data[offset + i];
            // When full, the new byte overwrites the oldest one and the read position moves past
            // it.
            if (size < buffer.length) {
                size++;
            } else {
                readPos = (readPos + 1) % buffer.length;
            }
        }
        // Reports length even when older bytes were dropped. Returns 0 only after release.
        return length;
    }

    /** Fills out with up to length bytes; returns how many there were. */
    synchronized int read(byte[] out, int length) {
        int n = Math.min(length, size);
        for (int i = 0; i < n; i++) {
            out[i] = buffer[readPos];
            readPos = (readPos + 1) % buffer.length;
        }
        size -= n;
        return n;
    }

    public synchronized void release() {
        released = true;
        // Drops what is buffered. Reads then return 0, and later writes are ignored.
        size = 0;
    }
}
