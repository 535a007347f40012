package app.photoselector.list.multiple;

import com.quavatro.ingkee.photoselector.album.PhotoInfo;

/**
 * Callbacks from the multi-select grid; the adapter implements it and forwards clicks to its own
 * listener.
 */
public interface PhotoSelectListener {
    void onItemClick(int position, PhotoInfo photoInfo);

    /**
     * 选择框状态改变调用，选中和取消选中都调用
     * @param position 图片所在index
     * @param count 已选中的图片数量
     * @param maxCount 最大选中图片数量
     */
    void onSelectionChanged(int position, int count, int maxCount);

    /**
     * 已经达到了最大选择数量回调此方法
     * @param position 图片所在index
     * @param count 已选中的图片数量
     * @param maxCount 最大选中图片数量
     */
    void onSelectLimitReached(int position, int count, int maxCount);
}
