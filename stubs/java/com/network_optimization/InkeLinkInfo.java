package com.network_optimization;

/**
 * Stand-in for the link-preference library's result (a native library, not served): the best
 * address found for a stream, and how sure the choice is (0 banned, 1 none, higher is better).
 */
public class InkeLinkInfo {
    public int optimalLevel = 1;
    public String optimalIp = "";
    public int optimalPort;
    public String pingDebugInfo = "";
}
