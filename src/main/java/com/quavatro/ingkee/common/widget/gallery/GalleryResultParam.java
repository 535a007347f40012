/*
 * Carries a gallery pick result between components as a Parcelable: crop, thumbnail and file
 * paths, the selection limit and count, and the selected and folder item lists. writeToParcel and
 * the Parcel constructor must keep exactly the same field order, because a Parcel is read back in
 * the order it was written. CREATOR hands each incoming Parcel to that constructor.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GalleryResultParam implements Parcelable {

    public String cropPath;
    // 压缩后的缩略图
    public String thumbPath;
    // 文件路径
    public String filePath;
    // 最大选中数量
    public int maxCount;
    // 已经选中数量
    public int selectedCount;
    // 已选中的bean
    public List<GalleryMediaItem> selectedItems;
    // 文件夹图片列表
    public List<GalleryMediaItem> allItems;

    public GalleryResultParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cropPath);
        dest.writeString(thumbPath);
        dest.writeString(filePath);
        dest.writeInt(maxCount);
        dest.writeInt(selectedCount);
        dest.writeList(selectedItems);
        dest.writeList(allItems);
    }

    public GalleryResultParam(Parcel in) {
        cropPath = in.readString();
        thumbPath = in.readString();
        filePath = in.readString();
        maxCount = in.readInt();
        selectedCount = in.readInt();

        // A list written as null by writeList comes back here as an empty list, because readList
        // only appends into the list it is given.
        selectedItems = new ArrayList<>();
        // The class loader of GalleryMediaItem is passed so the item classes can be resolved while
        // unparcelling.
        in.readList(selectedItems, GalleryMediaItem.class.getClassLoader());

        allItems = new ArrayList<>();
        in.readList(allItems, GalleryMediaItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<GalleryResultParam> CREATOR = new Parcelable.Creator<GalleryResultParam>() {
        @Override
        public GalleryResultParam createFromParcel(Parcel source) {
            return new GalleryResultParam(source);
        }

        @Override
        public GalleryResultParam[] newArray(int size) {
            return new GalleryResultParam[size];
        }
    };
}
