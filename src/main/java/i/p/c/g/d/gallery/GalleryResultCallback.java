/*
 * Receives a loaded image list and hands it to the shared GalleryStore, which copies it unless it
 * is empty.
 */
package i.p.c.g.d.gallery;

import com.quavatro.ingkee.common.widget.gallery.GalleryMediaItem;

import java.util.List;

import rx.functions.Action1;

public class GalleryResultCallback implements Action1<List<GalleryMediaItem>> {

  @Override public void call(List<GalleryMediaItem> galleryMediaItemList) {
    GalleryStore.getInstance().setItems(galleryMediaItemList);
  }
}
