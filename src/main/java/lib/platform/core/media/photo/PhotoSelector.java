/*
 * Two static calls each open a picker screen through ActivityResultHelper and hand its result to
 * the listener inside the result callback. pickPhotos sends the maximum count and reads the chosen
 * photos back as a serialized PhotoInfo list. takePhoto sends an output path and, on success,
 * builds the one PhotoInfo itself from that same path. A null activity starts nothing, and a
 * failed or empty result never reaches the listener.
 */
package lib.platform.core.media.photo;

import android.app.Activity;
import android.content.Intent;

import com.quavatro.ingkee.photoselector.album.PhotoInfo;
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity;
import com.quavatro.ingkee.photoselector.camerax.CameraXActivity;

import java.util.ArrayList;
import java.util.List;

import app.photoselector.result.ActivityResultHelper;

/**
 * Picks photos from the device's albums or takes one with the camera, and hands the photos to
 * the listener. A cancelled pick hands nothing. The crop flag and aspect are taken and the
 * photos handed on as they are: the picker has no crop screen.
 */
public final class PhotoSelector {

    public interface OnPhotoSelectedListener {
        void onSelected(List<PhotoInfo> list);
    }

    private PhotoSelector() {
    }

    public static void pickPhotos(Activity activity, boolean crop, float aspect, int maxCount,
                                  OnPhotoSelectedListener listener) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectorActivity.class)
                .putExtra(PhotoSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        // The callback runs when the picker screen returns: a code other than RESULT_OK, a missing
        // intent or a null listener ends it silently.
        new ActivityResultHelper(activity).startForResult(intent, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            // The extra is read as Serializable and cast without a check; a missing extra gives
            // null, which the next test drops.
            @SuppressWarnings("unchecked")
            ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) data.getSerializableExtra(PhotoSelectorActivity.RESULT_PHOTOS);
            if (photos != null) {
                listener.onSelected(photos);
            }
        });
    }

    public static void takePhoto(Activity activity, String outputPath, boolean crop, float aspect,
                                 OnPhotoSelectedListener listener) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CameraXActivity.class)
                .putExtra(CameraXActivity.EXTRA_OUTPUT_PATH, outputPath);
        new ActivityResultHelper(activity).startForResult(intent, (resultCode, data) -> {
            // The returned intent is not read here, so a null data with RESULT_OK still hands over
            // a photo.
            if (resultCode != Activity.RESULT_OK || listener == null) {
                return;
            }
            List<PhotoInfo> photos = new ArrayList<>();
            // The photo is the path handed to the camera; the second field is the current time in
            // whole seconds, e.g. 12345678 ms gives "12345".
            photos.add(new PhotoInfo(outputPath, String.valueOf(System.currentTimeMillis() / 1000)));
            listener.onSelected(photos);
        });
    }
}
