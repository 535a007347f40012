/*
 * Callback for a tap on one photo, given its index and info.
 */
package app.photoselector.list.single;

import com.quavatro.ingkee.photoselector.album.PhotoInfo;

public interface SingleClickListener {
    void onItemClick(int index,PhotoInfo photoInfo);
}
