/*
 * Backs a single-pick photo grid: rows are built and bound by PhotoSingleViewHolder, taps come
 * back here through SingleClickListener and go on to the outer listener when one is set. setAlbum
 * replaces the photo list with the album's and redraws the whole grid.
 */
package app.photoselector.list.single;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.photoselector.album.PhotoAlbum;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import java.util.List;

public class PhotoSingleAdapter extends RecyclerView.Adapter<PhotoSingleViewHolder> implements SingleClickListener{

    public List<PhotoInfo> photos;
    public int itemSize; // 每个item的大小
    public SingleClickListener listener;

    public PhotoSingleAdapter(List<PhotoInfo> photos, int itemSize, SingleClickListener listener) {
        this.photos = photos;
        this.itemSize = itemSize;
        this.listener = listener;
    }
    @Override
    public PhotoSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PhotoSingleViewHolder.create(parent, itemSize);
    }

    @Override
    public void onBindViewHolder(PhotoSingleViewHolder holder, int position) {
        // Hands itself in as the click listener, so a null outer listener is handled by the check
        // in onItemClick.
        holder.bind(photos.get(position), position, this);
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * 设置相册
     */
    public void setAlbum(PhotoAlbum album) {
        this.photos = album.photoList;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int index, PhotoInfo photoInfo) {
        if (listener != null) {
            listener.onItemClick(index, photoInfo);
        }
    }
}
