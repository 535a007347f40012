package tv.danmaku.ijk.media.player;

import android.media.MediaCodecInfo;
import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for ijkplayer's decoder ranking (the library is not served): a platform decoder for a
 * mime type with a rank, higher being preferred. Software (Google, FFmpeg) decoders rank lowest.
 */
public class IjkMediaCodecInfo {

    public static final int RANK_MAX = 1000;
    public static final int RANK_TESTED = 800;
    public static final int RANK_ACCEPTABLE = 700;
    public static final int RANK_LAST_CHANCE = 600;
    public static final int RANK_SOFTWARE = 200;
    public static final int RANK_NO_SENSE = 0;

    public MediaCodecInfo mCodecInfo;
    public int mRank = RANK_NO_SENSE;
    public String mMimeType;

    /** A candidate for mimeType, null when the codec is an encoder or has no name. */
    public static IjkMediaCodecInfo setupCandidate(MediaCodecInfo codecInfo, String mimeType) {
        if (codecInfo == null || codecInfo.isEncoder()) return null;
        String name = codecInfo.getName();
        if (name == null) return null;
        String lower = name.toLowerCase(Locale.US);
        int rank;
        if (lower.startsWith("omx.google.") || lower.startsWith("c2.android.") || lower.startsWith("omx.ffmpeg.")
                || lower.startsWith("omx.pv")) {
            rank = RANK_SOFTWARE;
        } else if (lower.startsWith("omx.") || lower.startsWith("c2.")) {
            rank = lower.contains(".sw.") || lower.endsWith(".sw") ? RANK_SOFTWARE : RANK_TESTED;
        } else {
            rank = RANK_LAST_CHANCE;
        }
        IjkMediaCodecInfo candidate = new IjkMediaCodecInfo();
        candidate.mCodecInfo = codecInfo;
        candidate.mRank = rank;
        candidate.mMimeType = mimeType;
        return candidate;
    }

    public void dumpProfileLevels(String mimeType) {
        try {
            MediaCodecInfo.CodecCapabilities caps = mCodecInfo.getCapabilitiesForType(mimeType);
            for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
                Log.i("IjkMediaCodecInfo", String.format(Locale.US, "  profile %d level %d", pl.profile, pl.level));
            }
        } catch (RuntimeException e) {
            Log.i("IjkMediaCodecInfo", "no profile levels for " + mimeType);
        }
    }
}
