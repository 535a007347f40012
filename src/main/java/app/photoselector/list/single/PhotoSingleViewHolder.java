/*
 * Inflates and binds one cell of the single-pick grid: it loads the photo at its path as a square
 * thumbnail of itemSize pixels and reports a tap on the whole cell with its index and photo.
 */
package app.photoselector.list.single;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.photoselector.R;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import app.media.ImageUtils;

public class PhotoSingleViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;
    public int itemSize;

    public PhotoSingleViewHolder(View itemView, int itemSize) {
        super(itemView);
        this.itemSize = itemSize;
        this.image = itemView.findViewById(R.id.image);
    }

    public static PhotoSingleViewHolder create(ViewGroup parent, int itemSize) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_photo_item, parent, false);
        return new PhotoSingleViewHolder(itemView, itemSize);
    }

    public void bind(PhotoInfo info, final int index, final SingleClickListener listener) {
        // The path is turned into a file URI and decoded at itemSize on both sides, using the
        // small image cache.
        ImageUtils.displayResized(this.image, "file://" + info.path, this.itemSize,
                this.itemSize, ImageRequest.CacheChoice.SMALL);

        final PhotoInfo photoInfo = info;

        // 监听item点击
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is the adapter position from the last bind, so it stays right only while
                // rows are rebound after list changes.
                listener.onItemClick(index, photoInfo);
            }
        });

    }
}
