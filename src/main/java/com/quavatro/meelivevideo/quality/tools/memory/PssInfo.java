/*
 * Holds one process's PSS figures, in kilobytes, filled by MemDetail.
 */
package com.quavatro.meelivevideo.quality.tools.memory;

public class PssInfo {
	public long dalvikPss;
	public long nativePss;
	public long otherPss;
	public long totalPss;
}
