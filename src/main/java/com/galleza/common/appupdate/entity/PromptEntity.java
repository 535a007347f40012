/*
 * Holds display settings for an update prompt (theme color, top image resource, button text color,
 * background-update flag, width and height ratios) and passes them between Android components
 * through a Parcel. CREATOR rebuilds an instance by calling the Parcel constructor. That
 * constructor reads fields back in the same order that writeToParcel writes them.
 */
package com.galleza.common.appupdate.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PromptEntity implements Parcelable {

    public int mThemeColor; //主题色
    public int mTopResId; //顶部图片资源ID
    public int mButtonTextColor; //按钮文字色
    public boolean mSupportBackgroundUpdate; //是否支持后台更新
    public float mWidthRatio; //宽度比例
    public float mHeightRatio; //高度比例

    /**
     * Defaults are -1 for theme color, top resource and both ratios, 0 for button text color, and
     * background update off.
     */
    public PromptEntity() {
        mThemeColor = -1;
        mTopResId = -1;
        mButtonTextColor = 0;
        mSupportBackgroundUpdate = false;
        mWidthRatio = -1.0f;
        mHeightRatio = -1.0f;
    }

    @Override
    public String toString() {
        return "PromptEntity{" +
                "mThemeColor=" + mThemeColor +
                ", mTopResId=" + mTopResId +
                ", mButtonTextColor=" + mButtonTextColor +
                ", mSupportBackgroundUpdate=" + mSupportBackgroundUpdate +
                ", mWidthRatio=" + mWidthRatio +
                ", mHeightRatio=" + mHeightRatio +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the format: Parcel carries no field names, so adding or moving a
        // field means making the same change in the Parcel constructor.
        dest.writeInt(this.mThemeColor);
        dest.writeInt(this.mTopResId);
        dest.writeInt(this.mButtonTextColor);
        // The boolean is sent as a single byte, 1 for true and 0 for false; when it is read back,
        // any non-zero byte becomes true.
        dest.writeByte(this.mSupportBackgroundUpdate ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mWidthRatio);
        dest.writeFloat(this.mHeightRatio);
    }

    public PromptEntity(Parcel in) {
        this.mThemeColor = in.readInt();
        this.mTopResId = in.readInt();
        this.mButtonTextColor = in.readInt();
        this.mSupportBackgroundUpdate = in.readByte() != 0;
        this.mWidthRatio = in.readFloat();
        this.mHeightRatio = in.readFloat();
    }

    /**
     * Android needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PromptEntity> CREATOR = new Creator<PromptEntity>() {
        @Override
        public PromptEntity createFromParcel(Parcel source) {
            return new PromptEntity(source);
        }

        @Override
        public PromptEntity[] newArray(int size) {
            return new PromptEntity[size];
        }
    };
}
