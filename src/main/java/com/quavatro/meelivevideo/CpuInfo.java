/*
 * Parses /proc/cpuinfo once, when the class is initialized, into four strings. Build.HARDWARE and
 * os.arch fill in where the file gives nothing. getInfomation joins three of the strings, and
 * isSupportNEON checks the features line and the processor name.
 */
package com.quavatro.meelivevideo;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * What /proc/cpuinfo says about the processor, read once.
 */
public final class CpuInfo {

    /**
     * Created eagerly, so the file is read on first use of the class.
     */
    private static final CpuInfo INSTANCE = new CpuInfo();

    private String processor = "";
    private String part = "";
    private String hardware = "";
    private String features = "";

    private CpuInfo() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                // A processor line whose value is only digits is a core index, not a name, and is
                // skipped. For processor, part and features the first match is kept, while
                // hardware takes the last one.
                if ((key.equals("processor") && !value.matches("\\d+")) || key.equals("model name")) {
                    if (processor.isEmpty()) processor = value;
                } else if (key.equals("cpu part")) {
                    if (part.isEmpty()) part = value;
                } else if (key.equals("hardware")) {
                    hardware = value;
                } else if (key.equals("features") || key.equals("flags")) {
                    if (features.isEmpty()) features = value;
                }
            }
        } catch (IOException ignored) {
            // no cpuinfo readable
        }
        if (hardware.isEmpty()) hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        if (processor.isEmpty()) processor = System.getProperty("os.arch", "");
    }

    public static CpuInfo getInstance() {
        return INSTANCE;
    }

    /** processor_part_hardware, the part in decimal: "AArch64_638_Qualcomm Technologies, Inc MSM8996pro". */
    public String getInfomation() {
        String partValue = part;
        try {
            // Integer.decode reads hex with a 0x prefix, so part 0x211 becomes 529; a value it
            // cannot parse, including an empty part, stays as written.
            partValue = String.valueOf(Integer.decode(part));
        } catch (NumberFormatException ignored) {
            // keep as written
        }
        return processor + "_" + partValue + "_" + hardware;
    }

    public String getHardware() {
        return hardware;
    }

    /** ARM's SIMD: always there on 64-bit ARM, listed as neon on 32-bit. */
    public boolean isSupportNEON() {
        String f = features.toLowerCase(Locale.US);
        return f.contains("neon") || f.contains("asimd") || processor.toLowerCase(Locale.US).contains("aarch64");
    }
}
