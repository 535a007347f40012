/*
 * Shows the scanned photo albums in a four-column grid and returns the picked photos to the
 * caller. onCreate picks single or multiple mode from the max-count extra, builds the matching
 * adapter and starts an ImageScanner. onScanned stores the albums in the shared AlbumManager and
 * shows the first one, and the album chooser later swaps albums through showAlbum. In single mode
 * a tap finishes at once; in multiple mode the adapter's selection callbacks enable the done
 * button, which returns the adapter's selected photos.
 */
package com.quavatro.ingkee.photoselector.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.photoselector.R;

import java.util.ArrayList;
import java.util.List;

import app.photoselector.album.AlbumManager;
import app.photoselector.list.GridSpacingDecoration;
import app.photoselector.list.multiple.PhotoSelectAdapter;
import app.photoselector.list.multiple.PhotoSelectListener;
import app.photoselector.list.single.PhotoSingleAdapter;
import app.photoselector.list.single.SingleClickListener;

/**
 * Photo picker: the device's photos in a grid, album by album ("all photos" first). With a
 * limit of one a tap picks the photo; with more, photos are ticked up to the limit and done
 * returns them. The picked photos come back under {@link #RESULT_PHOTOS}.
 */
public class PhotoSelectorActivity extends AppCompatActivity implements ImageScanner.AlbumScanListener,
        PhotoSelectListener, SingleClickListener {

    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String RESULT_PHOTOS = "photos";
    private static final int SPAN_COUNT = 4;

    public ImageScanner scanner;
    public TextView albumText;
    public TextView doneText;
    public PhotoSelectAdapter multipleAdapter;
    public PhotoSingleAdapter singleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        // A missing extra, or any value below one, falls back to one, which means single mode: an
        // extra of 0 gives max(1, 0) = 1.
        int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        // Each cell is a quarter of the screen width, so a 1080-pixel-wide screen gives 270-pixel
        // cells.
        int itemSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;

        RecyclerView list = findViewById(R.id.photo_selector_list);
        list.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        if (maxCount > 1) {
            multipleAdapter = new PhotoSelectAdapter(new ArrayList<>(), maxCount, itemSize, this);
            list.setAdapter(multipleAdapter);
        } else {
            singleAdapter = new PhotoSingleAdapter(new ArrayList<>(), itemSize, this);
            list.setAdapter(singleAdapter);
        }
        // The decoration is given list.getAdapter(), so this line must come after whichever
        // adapter was set above.
        list.addItemDecoration(new GridSpacingDecoration(SPAN_COUNT, list.getAdapter(), this));

        albumText = findViewById(R.id.photo_selector_album);
        albumText.setOnClickListener(v -> chooseAlbum());
        doneText = findViewById(R.id.photo_selector_done);
        doneText.setVisibility(multipleAdapter != null ? View.VISIBLE : View.GONE);
        doneText.setEnabled(false);
        doneText.setOnClickListener(v -> finishWith(multipleAdapter.getSelectedPhotos()));
        findViewById(R.id.photo_selector_back).setOnClickListener(v -> finish());

        scanner = new ImageScanner(this);
        scanner.startScan(this);
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanned(List<PhotoAlbum> albums) {
        AlbumManager.getInstance().setAlbums(albums);
        if (albums == null || albums.isEmpty()) {
            return;
        }
        // The first album is marked chosen and loaded with firstLoad true; an empty or null scan
        // leaves the grid empty, though AlbumManager still receives the result.
        albums.get(0).isChosen = true;
        showAlbum(albums.get(0), true);
    }

    private void chooseAlbum() {
        // The album chooser cannot open before a scan has produced albums.
        if (AlbumManager.getInstance().getAlbums().isEmpty()) {
            return;
        }
        PhotoAlbumChooseDialog dialog = new PhotoAlbumChooseDialog(this);
        dialog.setOnPhotoAlbumChosenListener(album -> showAlbum(album, false));
        dialog.show();
    }

    private void showAlbum(PhotoAlbum album, boolean firstLoad) {
        AlbumManager.getInstance().setCurrentAlbum(album);
        albumText.setText(album.name);
        if (multipleAdapter != null) {
            multipleAdapter.setAlbum(album, firstLoad);
            // Done follows the new album's own selected list, so switching albums can enable or
            // disable it.
            doneText.setEnabled(!album.selectedList.isEmpty());
        } else {
            singleAdapter.setAlbum(album);
        }
    }

    /** A tap in the multiple grid ticks or unticks the photo, as its check box does. */
    @Override
    public void onItemClick(int position, PhotoInfo photoInfo) {
        if (multipleAdapter != null) {
            // The adapter gets the position, the current selected count and the limit, and decides
            // the toggle itself; its callbacks below then update done.
            multipleAdapter.onSelectionChanged(position, multipleAdapter.getSelectedPhotos().size(),
                    multipleAdapter.maxCount);
        } else {
            ArrayList<PhotoInfo> picked = new ArrayList<>();
            picked.add(photoInfo);
            finishWith(picked);
        }
    }

    @Override
    public void onSelectionChanged(int position, int count, int maxCount) {
        doneText.setEnabled(count > 0);
    }

    @Override
    public void onSelectLimitReached(int position, int count, int maxCount) {
    }

    private void finishWith(ArrayList<PhotoInfo> photos) {
        // The picked list is copied into a fresh ArrayList before it goes into the result intent.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_PHOTOS, new ArrayList<>(photos)));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (scanner != null) {
            scanner.cancel();
        }
        // AlbumManager is cleared only when the activity is really finishing, not when it is
        // destroyed for a recreation such as a rotation.
        if (isFinishing()) {
            AlbumManager.getInstance().clear();
        }
        super.onDestroy();
    }
}
