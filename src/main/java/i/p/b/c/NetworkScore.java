package i.p.b.c;

/**
 * The network's quality from the recent samples: delayScore and stabilityScore from 0 (worst) to
 * 100, and a word for the whole.
 */
public class NetworkScore {
    public static final String GOOD = "good";
    public static final String NORMAL = "normal";
    public static final String POOR = "poor";
    public static final String UNKNOWN = "unknown";

    public final int delayScore;
    public final int stabilityScore;
    private final String status;

    public NetworkScore(int delayScore, int stabilityScore, String status) {
        this.delayScore = delayScore;
        this.stabilityScore = stabilityScore;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
