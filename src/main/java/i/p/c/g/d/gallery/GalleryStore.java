/*
 * Holds the single, process-wide gallery list together with the subscription of the load that
 * fills it.
 */
package i.p.c.g.d.gallery;

import com.quavatro.ingkee.common.widget.gallery.GalleryMediaItem;

import java.util.ArrayList;
import java.util.List;

import net.util.common.collection.CollectionUtils;
import rx.Subscription;

public class GalleryStore {
  public static class Holder {
    public static final GalleryStore INSTANCE = new GalleryStore();

    public static GalleryStore getInstance() {
      return Holder.INSTANCE;
    }
  }

  public static final GalleryStore getInstance() {
    return Holder.getInstance();
  }

  public GalleryStore() {
  }

  public List<GalleryMediaItem> items;

  public Subscription loader;

  /**
   * Returns the stored list itself, not a copy, so later setItems calls show through; with
   * clearSelection every non-null item is first unselected and re-enabled.
   */
  public List<GalleryMediaItem> getItems(boolean clearSelection) {
    if (clearSelection && !CollectionUtils.isEmpty(items)) {
      for (GalleryMediaItem item : items) {
        if (item == null) continue;
        item.isSelected = false;
        item.disable = false;
      }
    }
    return items;
  }

  /**
   * Unsubscribes any running load so it stops delivering, then empties and drops the list, after
   * which getItems returns null.
   */
  public void clear() {
    if (loader != null) {
      loader.unsubscribe();
      loader = null;
    }

    if (items != null){
      items.clear();
      items = null;
    }
  }

  public void setItems(List<GalleryMediaItem> items) {
    // Null or empty input is ignored, so an empty result leaves the previous list in place.
    if (CollectionUtils.isEmpty(items)) return;

    if (this.items == null) this.items = new ArrayList<>();
    this.items.clear();
    this.items.addAll(items);
  }
}
