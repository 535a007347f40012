package com.quavatro.meelivevideo.quality;

/**
 * Process-wide settings of the quality reporting: how often live information is posted (seconds,
 * as the server asks), which kind of log is collected, and the players' global volume.
 */
public final class QualityAssurance {

    private static volatile int liveInfoPostFrequency;
    private static volatile int logType;
    private static volatile float playerGlobalVolume = 1f;

    private QualityAssurance() {
    }

    public static void setLiveInfoPostFrequency(int frequency) {
        liveInfoPostFrequency = frequency;
    }


    public static void changeLogType(int type) {
        logType = type;
    }


    public static void setPlayerGlobalVolume(float volume) {
        playerGlobalVolume = volume;
    }

}
