/*
 * Compresses PNG files through a native library that loads when the class initializes.
 * compressFile checks its arguments and deletes any existing output file. It then passes both
 * absolute paths to the native routine, and on success logs the input size, the output size and
 * the elapsed milliseconds.
 */
package com.galleza.pngquant;

import android.util.Log;

import java.io.File;
import java.util.Objects;

public class LibPngQuant {
    static {
        System.loadLibrary("pngquant_android");
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean compressFile(File input, File output) {
        Objects.requireNonNull(input, "input file can not be Null.");
        // A missing or empty input throws an exception rather than returning false.
        if (!input.exists() || input.length() <= 0L) {
            throw new IllegalArgumentException("input file is not exists or length <= 0.");
        }
        Objects.requireNonNull(output, "output file can not be NULL.");
        // Deleting beforehand means the logged output length comes from the native write, not from
        // an older file.
        if (output.exists()) {
            output.delete();
        }
        String inputPath = input.getAbsolutePath();
        String outputPath = output.getAbsolutePath();
        long start = System.currentTimeMillis();
        boolean result = nativePngQuantFile(inputPath, outputPath);
        if (result) {
            Log.d("LibPngQuant",
                    "input=" + input.length() + ", " +
                            "output=" + output.length() + ", " +
                            "time=" + (System.currentTimeMillis() - start));
        }
        return result;
    }

    private static native boolean nativePngQuantFile(String inputPng, String outputPng);
}
