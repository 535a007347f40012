/*
 * Holds one scheduled live-stream push, keyed by creator. equals and hashCode use only creatorId,
 * so a hash set keeps at most one model per creator. compareTo orders models by pushTime, earliest
 * first, for sorting.
 */
package com.galleza.moca.business.push.passthrough;

import java.io.Serializable;

public class LivePushModel implements Serializable, Comparable {
    public static final int LIVE_GAPTIME = 1200;
    public static final int ID_LENGTH = 10;
    public static final int LIVE_START_ID = 0x7ffff;

    public long pushTime;//预计直播时间
    public int pushNotifyId;//通知序列号
    public int creatorId;//创建者id

    public LivePushModel(long pushTime, int pushNotifyId, int creatorId) {
        this.pushTime = pushTime;
        this.pushNotifyId = pushNotifyId;
        this.creatorId = creatorId;
    }

    /**
     * Returns the difference of the two push times cast to int. A null or non-LivePushModel
     * argument compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {

        if (o == null) {
            return 0;
        }

        if (o instanceof LivePushModel) {
            LivePushModel bean = (LivePushModel) o;
            return (int) (this.pushTime - bean.pushTime);
        }

        return 0;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof LivePushModel) {
            LivePushModel livePushModel = (LivePushModel) o;

            return this.creatorId == livePushModel.creatorId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.creatorId;
    }
}
