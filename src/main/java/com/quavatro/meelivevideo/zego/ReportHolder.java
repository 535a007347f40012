/*
 * Holds one QualityAssurancePoly reporter together with play-open state: whether opening
 * succeeded, the open time and a quality flag. Each value is a plain field behind a getter and
 * setter with no checks, so a null reporter is kept as given; success starts false and the open
 * time 0 until set.
 */
package com.quavatro.meelivevideo.zego;

import com.quavatro.meelivevideo.quality.QualityAssurancePoly;

public class ReportHolder {
    private QualityAssurancePoly mReporter;
    private boolean mIsOpenSuccess = false;
    private long mPlayOpenTime = 0;
    private boolean mQuality;

    public ReportHolder(QualityAssurancePoly report, boolean quality) {
        mReporter = report;
        mQuality = quality;
    }

    public QualityAssurancePoly getReporter() {
        return mReporter;
    }

    public void setReporter(QualityAssurancePoly mReporter) {
        this.mReporter = mReporter;
    }

    public boolean getPlayOpenSuccess() {
        return mIsOpenSuccess;
    }

    public void setPlayOpenSuccess(boolean isOpen) {
        mIsOpenSuccess = isOpen;
    }

    public long getPlayOpenTime() {
        return mPlayOpenTime;
    }

    public void setPlayOpenTime(long openTime) {
        mPlayOpenTime = openTime;
    }

    public boolean isQuality() {
        return mQuality;
    }

    public void setQuality(boolean quality) {
        mQuality = quality;
    }
}
