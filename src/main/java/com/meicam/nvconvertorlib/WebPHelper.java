/*
 * Wraps a native converter from the NvConvert library behind one long handle, made in the
 * constructor and freed in finalize. Each public method forwards that handle and some of its
 * arguments to a matching native call. A zero handle makes open return false and close do nothing,
 * while addTrack and writeSample pass it on unchecked.
 */
package com.meicam.nvconvertorlib;

import java.nio.ByteBuffer;

public class WebPHelper {
    /**
     * Zero means no native handler; finalize sets it back to zero after release.
     */
    public long nativeHandle = 0;

    public WebPHelper()
    {
        nativeHandle = CreateHandler();
    }

    static
    {
        try
        {
            // A missing library is printed rather than thrown, so the class still loads.
            System.loadLibrary("NvConvert");
        }catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public boolean open(String path)
    {
        if(nativeHandle == 0)
        {
            return false;
        }
        return OpenFile(nativeHandle,path);
    }

    public void addTrack(ByteBuffer info, int size, int imageWidth, int imageHeight, float fps, boolean useDelay)
    {

        // Only the image size reaches the native side.
        AddTrack(nativeHandle,imageWidth,imageHeight);
    }

    public void writeSample(ByteBuffer byteBuf,
                            int size,
                            int trackId,
                            long timeUs,
                            int sampleFlags, int frameDelayMs)
    {
        // frameDelayMs is passed as the native duration argument.
        WriteSampleData(nativeHandle,byteBuf,timeUs,sampleFlags,frameDelayMs);
    }

    public void close()
    {
        if(nativeHandle == 0)
            return ;
        CloseFile(nativeHandle);
    }

    @Override
    public void finalize() throws Throwable {


        // Zeroing after the release makes any later call here skip the release.
        if(nativeHandle != 0)
        {
            RealeaseHandler(nativeHandle);
        }
        nativeHandle = 0;
        super.finalize();
    }

    private native long CreateHandler();
    private native void RealeaseHandler(long nativeHandle);

    private native boolean OpenFile(long nativeHandle,String path);
    private native void AddTrack(long nativeHandle,int imageWidth,int imageHeight);
    private native void WriteSampleData(long nativeHandle,ByteBuffer bufValue,long timeUs,int sampleFlags,int duration);
    private native void CloseFile(long nativeHandle);

}
