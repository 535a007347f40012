/*
 * Binds one cell of the multi-select grid: loads the photo thumbnail, shows a lock cover when no
 * more photos can be picked, shows the 1-based pick order in the badge, and routes taps to the
 * listener. The cell body reports onItemClick and the select frame reports onSelectionChanged.
 */
package app.photoselector.list.multiple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.photoselector.R;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import java.util.ArrayList;

import app.media.ImageUtils;

public class PhotoSelectViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;
    public View cover;
    public FrameLayout selectFrame;
    public TextView selectText;

    public int imageSize;

    public PhotoSelectViewHolder(View itemView, int imageSize) {
        super(itemView);
        this.imageSize = imageSize;
        this.image = itemView.findViewById(R.id.image);
        this.cover = itemView.findViewById(R.id.cover);
        this.selectFrame = itemView.findViewById(R.id.select_frame);
        this.selectText = itemView.findViewById(R.id.tv_select);
    }

    public static PhotoSelectViewHolder create(ViewGroup parent, int imageSize) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_multiple_photo_item, parent, false);
        return new PhotoSelectViewHolder(itemView, imageSize);
    }

    public void bind(PhotoInfo info, final int position, ArrayList<PhotoInfo> selectedPhotos, final int maxCount,
                     final PhotoSelectListener listener) {
        // Loads the local file as a square thumbnail of imageSize pixels per side through the
        // small image cache.
        ImageUtils.displayResized(this.image,
                "file://" + info.path,
                imageSize, imageSize,
                ImageRequest.CacheChoice.SMALL);

        final int selectedCount = selectedPhotos.size();

        // 最大图片锁定
        if (!info.isSelected && selectedCount == maxCount) {
            this.cover.setVisibility(View.VISIBLE);
        }else {
            this.cover.setVisibility(View.GONE);
        }

            // 显示和角标数字
        if (info.isSelected) {
            this.selectText.setSelected(true);
            int index = selectedPhotos.indexOf(info);
            // Badge number is the pick order found with indexOf, which matches by equals; e.g. the
            // second photo chosen shows 2.
            this.selectText.setText(String.valueOf(index + 1));
        }else {
            this.selectText.setSelected(false);
            this.selectText.setText("");
        }


        final PhotoInfo photo = info;

        // 监听item点击事件
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position, photo);
            }
        });

        // 监听选择框点击事件
        this.selectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position, selectedCount and maxCount are captured at bind time, so the row must
                // be rebound after data changes for them to be current.
                listener.onSelectionChanged(position, selectedCount, maxCount);
            }
        });

    }


}
