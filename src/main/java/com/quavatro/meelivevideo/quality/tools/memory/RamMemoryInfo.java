/*
 * Holds device RAM figures in bytes; totalMem is -1 when unavailable.
 */
package com.quavatro.meelivevideo.quality.tools.memory;

public class RamMemoryInfo {
	public long availMem;
	public boolean isLowMemory;
	public long lowMemThreshold;
	public long totalMem;
}
