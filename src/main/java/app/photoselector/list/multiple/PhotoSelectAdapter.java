/*
 * Backs a multi-select photo grid whose rows, bound by PhotoSelectViewHolder, call back into this
 * adapter. Selection is kept both as each PhotoInfo's isSelected flag and as pick order in
 * selectedPhotos. onSelectionChanged keeps the two in step, refreshes as few rows as it can, then
 * forwards to the outer listener.
 */
package app.photoselector.list.multiple;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.photoselector.album.PhotoAlbum;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectViewHolder> implements PhotoSelectListener{
    public List<PhotoInfo> photos;
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();

    public int maxCount;
    public int itemSize; // 每个item的大小
    public PhotoSelectListener listener;

    public PhotoSelectAdapter(List<PhotoInfo> photos, int maxCount, int itemSize,
                              PhotoSelectListener listener) {
        this.photos = photos;
        this.itemSize = itemSize;
        this.listener = listener;
        this.maxCount = maxCount;
    }

    /**
     * 获取选中的图片信息
     */
    public ArrayList<PhotoInfo> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public PhotoSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PhotoSelectViewHolder.create(parent, itemSize);
    }

    @Override
    public void onBindViewHolder(PhotoSelectViewHolder holder, int position) {
        // Passes this adapter as the listener, so checkbox taps land in onSelectionChanged below
        // rather than going straight to the outer listener.
        holder.bind(photos.get(position), position, selectedPhotos, maxCount, this);
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }


    /**
     * 设置相册
     */
    public void setAlbum(PhotoAlbum album, boolean inited) {

        this.photos = album.photoList;
        // Takes the album's own list object, so later selection changes are written into the
        // album.
        this.selectedPhotos = album.selectedList;

        if (inited) {
            for (PhotoInfo photo : photos) {
                photo.isSelected = false;
            }
            selectedPhotos.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, PhotoInfo photo) {
        if (listener != null) {
            listener.onItemClick(position, photo);
        }
    }

    @Override
    public void onSelectionChanged(int position, int count, int maxCount) {

        // The count and maxCount arguments are ignored; the adapter's own list and limit decide.
        // Size is read before removal for the check below.
        int selectedPhotoSize = selectedPhotos.size();
        PhotoInfo photo = photos.get(position);

        // 点击选择框触发
        int selectIndex = selectedPhotos.indexOf(photo);

        if (photo.isSelected) {
            selectedPhotos.remove(photo);
            photo.isSelected = false;
            // Only removing the last pick from a grid that was not full changes one row alone;
            // e.g. picks A, B, C of 9: removing C refreshes its row, removing A renumbers B and C
            // from 2, 3 to 1, 2, and leaving a full grid must hide every lock cover.
            if (selectIndex == selectedPhotoSize - 1 && selectedPhotoSize != this.maxCount) {
                notifyItemChanged(position);
            }else {
                notifyDataSetChanged();
            }
        }else {
            if (selectedPhotos.size() < this.maxCount) {
                selectedPhotos.add(photo);
                photo.isSelected = true;
                if (selectedPhotos.size() == this.maxCount) {
                    // 达到最大选择图片数量，更新所有锁定显示
                    notifyDataSetChanged();
                }else {
                    notifyItemChanged(position);
                }
            }else {
                if (listener != null) {
                    listener.onSelectLimitReached(position, selectedPhotos.size(), this.maxCount);
                }
            }
        }

        if (listener != null) {
            listener.onSelectionChanged(position, selectedPhotos.size(), this.maxCount);
        }

    }

    @Override
    public void onSelectLimitReached(int position, int count, int maxCount) {
        // 不会触发
    }
}
