/*
 * Queries the device's external image store for JPEG and PNG rows, newest modification first, and
 * builds a GalleryMediaItem for each row whose file is non-empty. Each kept item goes into the
 * returned list and, when a listener is set, is also pushed to it as soon as it is found, so
 * callers can show results before the scan ends. Calling cancel stops the loop at the next row,
 * and whatever was collected up to then is returned.
 */
package i.p.c.g.d.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavatro.ingkee.common.widget.gallery.GalleryMediaItem;

import app.autotrack.context.GlobalContext;
import net.garmeren.util.IoUtils;
import app.date.FileCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryLoader {
  public Context context;
  /**
   * Checked once per cursor row; nothing here sets it back to false after cancel.
   */
  public boolean cancelled;
  public ItemListener listener;

  public GalleryLoader() {
    context = GlobalContext.getContext();
    cancelled = false;
  }

  public interface ItemListener {
    void onItemFound(GalleryMediaItem item);
  }

  public GalleryLoader setListener(ItemListener listener) {
    this.listener = listener;
    return this;
  }

  public List<GalleryMediaItem> loadImages() {
    List<GalleryMediaItem> mediaItems = new ArrayList<>();
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    ContentResolver mContentResolver = context.getContentResolver();
    Cursor cursor = null;
    try {
      cursor = mContentResolver.query(images, null,
          MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
          new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
      // A failed query, an id that will not parse or any other exception lands in the catch
      // blocks, and the list built so far is still returned.
      while (cursor.moveToNext()) {
        if (cancelled) break;

        //获取图片的路径
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String thumbnailId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
        String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

        GalleryMediaItem item = new GalleryMediaItem(1);
        item.date = date;
        item.picUrl = path;
        item.thumbnailId = Integer.parseInt(thumbnailId);

        // The item is built before this check, but rows whose file is missing or empty are neither
        // listed nor reported to the listener.
        if (!FileCacheUtil.INSTANCE.isFileNonEmpty(path)) continue;

        mediaItems.add(item);

        if (listener != null) {
          listener.onItemFound(item);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable t) {
      // errors are swallowed too; the items found so far are still returned
    } finally {
      IoUtils.closeQuietly(cursor);
    }

    return mediaItems;
  }

  public void cancel() {
    this.cancelled = true;
  }
}
