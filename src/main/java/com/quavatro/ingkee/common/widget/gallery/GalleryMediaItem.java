/*
 * Describes one local image or video for the gallery grid, combining file data with view flags set
 * during binding. Equality and hash use only type and picUrl, so list lookups such as contains and
 * indexOf treat two items with the same type and path as the same, whatever their selection or
 * size fields.
 */
package com.quavatro.ingkee.common.widget.gallery;

import java.io.Serializable;
import java.util.Objects;

/**
 * 文件索引
 */
public class GalleryMediaItem implements Serializable {
    public static final int VIDEO_RECORD = 1;       // 直接录制的视频
    public static final int VIDEO_LOCAL = 2;        // 本机已有的视频

    /**
     * Drives the grid cell: 1 gets the photo cell, 2 the video cell, any other value the base
     * cell.
     */
    public int type;
    public String picUrl;
    public String date;
    public boolean isSelected;     //  为了展示UI时方便直接用的，本身跟这个文件无关，仅在展示时加入的临时标记
    public int thumbnailId;
    public boolean disable;        // 标记是否disable
    public boolean durationLimit;  // 标记视频时长过大
    public int videoType;          // 标记视频类型 录制 or 本机
    public int picW;               // 图片宽度
    public int picH;               // 图片高度

    public GalleryMediaItem(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GalleryMediaItem)) {
            return false;
        }

        GalleryMediaItem other = (GalleryMediaItem) obj;

        if (this.type != other.type) {
            return false;
        }

        if (!Objects.equals(this.picUrl, other.picUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal items hash alike; a null picUrl
        // contributes 0.
        int result = type;
        result = 31 * result + (null != picUrl ? picUrl.hashCode() : 0);
        return result;
    }

}
