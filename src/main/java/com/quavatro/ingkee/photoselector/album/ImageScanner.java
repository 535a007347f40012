/*
 * Builds the photo picker's album list. It queries MediaStore for JPEG and PNG images,
 * newest-modified first, and groups rows by bucket id into PhotoAlbum objects. A synthetic
 * all-photos album is put in front; it holds the same PhotoInfo instances. startScan runs the
 * query on an AsyncTask: the listener gets onScanStart on the main thread before the query and
 * onScanned with the list after it. cancel sets a flag that the row loop checks, and also cancels
 * the task.
 */
package com.quavatro.ingkee.photoselector.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.quavatro.ingkee.photoselector.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {

    public Context context;
    /**
     * Read on the background thread once per cursor row; set by cancel and reset by startScan.
     */
    public boolean cancelled = false;
    public ScanTask task;

    public ImageScanner(Context context) {
        this.context = context;
    }

    /**
     * After AsyncTask.cancel(true), onPostExecute is not called, so the listener gets no onScanned
     * for a cancelled scan.
     */
    public void cancel() {
        cancelled = true;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Resets the flag first, so an earlier cancel does not abort this new scan.
     */
    public void startScan(AlbumScanListener listener) {
        cancelled = false;
        task = new ScanTask(listener);
        task.execute();
    }

    public class ScanTask extends AsyncTask<Void, Integer, List<PhotoAlbum>> {
        public AlbumScanListener listener;

        public ScanTask(AlbumScanListener listener) {
            this.listener = listener;
        }

        @Override
        public List<PhotoAlbum> doInBackground(Void... voids) {
            return queryAlbums();
        }

        @Override
        public void onPreExecute() {
            listener.onScanStart();
        }

        @Override
        public void onPostExecute(List<PhotoAlbum> albums) {
            listener.onScanned(albums);
        }
    }

    /**
     * Runs synchronously on the caller's thread; ScanTask calls it from doInBackground.
     */
    public final List<PhotoAlbum> queryAlbums() {
        List<PhotoAlbum> albumList = new ArrayList<>();
        PhotoAlbum all = new PhotoAlbum(context.getResources().getString(R.string.all_photo));
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String selection = "mime_type=? or mime_type=? or mime_type=?";
            // Sorting by DATE_MODIFIED DESC makes the first row seen for each bucket its newest
            // image, and that image becomes the album cover.
            cursor = mContentResolver.query(mImageUri, null, selection, new String[]{"image/jpeg", "image/jpg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            Map<String, PhotoAlbum> albumMap = new HashMap<>();
            // If query returns null, moveToNext throws, the catch below handles it, and an empty
            // list is returned.
            while (cursor.moveToNext()) {
                // a cancelled scan returns no albums
                if (cancelled) {
                    return albumList;
                }
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String addDate = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                // 图片路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // Rows whose file is no longer on disk are skipped and counted in no album.
                if (!fileExists(path)) {
                    continue;
                }

                // The first row of a bucket creates its album with a count of 1 and sets that
                // row's path as the cover.
                if (!albumMap.containsKey(id)) {
                    PhotoAlbum album = new PhotoAlbum();
                    album.name = name;
                    album.count++;
                    album.path = path;
                    PhotoInfo photoInfo = new PhotoInfo(path, addDate);
                    album.photoList.add(photoInfo);

                    // The same PhotoInfo object goes into both lists, so setting isSelected
                    // through one album also shows through the other.
                    all.photoList.add(photoInfo);
                    all.count++;
                    albumMap.put(id, album);
                } else {
                    PhotoAlbum albumItem = albumMap.get(id);
                    albumItem.count++;
                    PhotoInfo photoInfo = new PhotoInfo(path, addDate);
                    albumItem.photoList.add(photoInfo);

                    all.photoList.add(photoInfo);
                    all.count++;
                }
            }

            // 相册列表
            Set<String> keySet = albumMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                PhotoAlbum album = albumMap.get(key);
                albumList.add(album);
            }
            // With no readable images the result is empty and has no all-photos entry. Every album
            // here was created with one photo, so photoList.get(0) has an element.
            if (!albumList.isEmpty()) {
                // The all-photos cover is the first photo of whichever album comes first in map
                // order.
                all.path = albumList.get(0).photoList.get(0).path;
                albumList.add(0, all);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return albumList;
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught, so the
     * result is false.
     */
    public boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface AlbumScanListener {
        public void onScanStart();

        public void onScanned(List<PhotoAlbum> albums);
    }
}
