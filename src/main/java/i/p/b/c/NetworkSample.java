package i.p.b.c;

/**
 * One measured exchange: elapse is the time to the answer in ms, contentLength the answer's size in
 * KiB, overhead the time spent before the request went out in ms; code is the HTTP status, or the
 * failure code for a failed call.
 */
public class NetworkSample {
    public final double elapse;
    public final double contentLength;
    public final double overhead;
    public int code;

    public NetworkSample(double elapse, double contentLength, double overhead) {
        this.elapse = elapse;
        this.contentLength = contentLength;
        this.overhead = overhead;
    }
}
