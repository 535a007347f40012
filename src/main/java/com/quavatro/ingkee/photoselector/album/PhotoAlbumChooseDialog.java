/*
 * Shows a full-width dialog at the bottom of the screen, listing the albums AlbumManager holds in
 * a RecyclerView. Each row shows the cover image, name, photo count and a check icon on the chosen
 * album. Tapping a row marks that album as the only chosen one, passes it to the listener, then
 * dismisses the dialog. The album list is read once, in the constructor.
 */
package com.quavatro.ingkee.photoselector.album;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoselector.album.AlbumManager;
import app.media.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.photoselector.R;

import java.util.List;

public class PhotoAlbumChooseDialog extends Dialog {

    public List<PhotoAlbum> albums;
    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    public OnPhotoAlbumChosenListener listener;

    public PhotoAlbumChooseDialog(Activity context) {
        super(context, R.style.BottomShowDialog);
        setContentView(R.layout.layout_choose_photo_album);
        // Width is set to match parent and height to wrap content, with gravity bottom, so the
        // dialog spans the screen and sits at its foot.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setGravity(Gravity.BOTTOM);
        }
        // Tapping outside the dialog closes it without choosing an album or calling the listener.
        setCanceledOnTouchOutside(true);
        // The adapter reads albums through this field, so rows reflect this one reference taken at
        // construction.
        albums = AlbumManager.getInstance().getAlbums();

        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlbumAdapter();
        recyclerView.setAdapter(adapter);
    }


    public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
        @Override
        public void onBindViewHolder(AlbumViewHolder albumViewHolder, int i) {
            albumViewHolder.bind(albums.get(i), i);
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_album_item, viewGroup, false);
            return new AlbumViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // A null album list shows as an empty list instead of throwing.
            return albums == null ? 0 : albums.size();
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView nameText;
        public TextView sizeText;
        public ImageView chosenIcon;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_album);
            nameText = itemView.findViewById(R.id.txt_album_name);
            sizeText = itemView.findViewById(R.id.txt_album_size);
            chosenIcon = itemView.findViewById(R.id.img_chosen);
        }

        public void bind(PhotoAlbum album, int position) {
            ImageUtils.displayImage(image, "file://" + album.path, ImageRequest.CacheChoice.DEFAULT);
            nameText.setText(album.name);
            // Renders the count with the unit suffix, for example 12 becomes "12张".
            sizeText.setText(album.count + "张");
            // isChosen is set by markChosen, so after a tap exactly one row shows the icon.
            if (album.isChosen) {
                chosenIcon.setVisibility(View.VISIBLE);
            } else {
                chosenIcon.setVisibility(View.GONE);
            }
            // A fresh click listener is set on each bind, capturing this row's album and position,
            // so a recycled view never reports a stale album.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新选中的相册
                    markChosen(albums, position);
                    if (listener != null) {
                        listener.onAlbumChosen(album);
                    }
                    // Dismissed after the listener runs, so the listener sees the chosen flags
                    // already updated.
                    dismiss();
                }
            });
        }
    }

    /**
     * Sets isChosen true only at position and false everywhere else. For example, position 2 in
     * four albums gives false, false, true, false. A position outside the list clears them all.
     * The flags live on the PhotoAlbum objects themselves.
     */
    public final void markChosen(List<PhotoAlbum> albums, int position) {
        for (int i = 0; i < albums.size(); i++) {
            PhotoAlbum album = albums.get(i);
            if (i == position) {
                album.isChosen = true;
            } else {
                album.isChosen = false;
            }
        }
    }

    public interface OnPhotoAlbumChosenListener {
        void onAlbumChosen(PhotoAlbum album);
    }

    /**
     * May be set after construction; with no listener a tap still marks the album and dismisses.
     */
    public void setOnPhotoAlbumChosenListener(OnPhotoAlbumChosenListener listener) {
        this.listener = listener;
    }
}
