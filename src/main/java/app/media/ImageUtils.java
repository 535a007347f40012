/*
 * Static helpers built around the Fresco image pipeline. They load decoded bitmaps for callbacks
 * or subscribers and bind URLs to SimpleDraweeView controllers. They also resolve file paths from
 * Uris, read screen size, and debounce clicks per view. The only shared state is the clickTimes
 * map, which is read and written only by isRapidClick.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.autotrack.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 图片基本处理工具类
 */

public class ImageUtils {

    /**
     * Maps a view's identity hash code to the time in milliseconds of its last accepted click.
     * Entries are never removed. HashMap is not synchronized, so concurrent callers would need
     * outside locking.
     */
    public static final Map<Integer, Long> clickTimes = new HashMap<Integer, Long>();

    public static boolean fileExists(String path) {
        try {
            // The File constructor throws NullPointerException for a null path; that is caught
            // below and yields false.
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface BitmapCallback {

        void onResult(int requestCode, Bitmap bitmap);

    }

    /**
     * Delivers a copied bitmap, or null, to the callback on the UI thread, passing `what` back
     * unchanged. Resizing applies only when both width and height are positive, so 0 or negative
     * values fetch full size.
     */
    public static void loadBitmap(final int what, String url, int width, int height, final BitmapCallback callback) {
        ImageRequestBuilder bu = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            bu.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = bu
                .setAutoRotateEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false).build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, "ImageUtil");
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                Bitmap resultBitmap = null;
                if (isValidBitmap(bitmap)) {
                    try {
                        // Fresco releases the subscriber's bitmap after this method returns, so a
                        // copy is the only bitmap the callback can keep. A failed copy leaves the
                        // result null.
                        resultBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                }
                // The copy is made before this check, so it happens even without a callback.
                if (null == callback) {
                    return;
                }
                callback.onResult(what, resultBitmap);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (null == callback) {
                    return;
                }
                // A failure reports null, exactly as an invalid bitmap does, so callers cannot
                // tell the two apart.
                callback.onResult(what, null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * The subscriber runs on CallerThreadExecutor, that is, on whichever thread the pipeline
     * delivers from, which is not necessarily the UI thread.
     */
    public static void loadWithSubscriber(String url, int width, int height, ImageRequest.CacheChoice cacheChoice,
                                          BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            // An empty url fails at once without a pipeline request, through an already failed
            // data source.
            DataSource<CloseableReference<CloseableImage>> failed =
                    DataSources.immediateFailedDataSource(new IllegalArgumentException("empty url"));
            subscriber.onFailure(failed);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(cacheChoice)
                .setResizeOptions(new ResizeOptions(width, height, 10 * 1024))
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, "ImageUtil");
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * A Uri with no scheme, or with the file scheme, gives its path directly. Content Uris are
     * looked up through the DATA column. Any other scheme, a null cursor, an empty cursor or a
     * missing column yields null.
     */
    public static String getPathFromUri(final Context mContext, final Uri uri) {
        if (uri == null) {
            return null;
        }
        String filePath = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // 从系统表中查询指定Uri对应的照片
            final Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // getColumnIndex returns -1 when the provider has no DATA column.
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    public static int getScreenHeight(Context context) {
        // Display metrics follow the current configuration, so height and width swap on rotation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !"".equals(bitmap) && !bitmap.isRecycled();
    }

    /**
     * A click counts as rapid when the same view was last accepted 0 to 500 ms earlier. Rapid
     * clicks do not update the stored time. For clicks at 1000, 1400 and 1600 ms, the first is
     * accepted, the second is rapid (diff 400), and the third is accepted (diff 600) and stored.
     */
    public static boolean isRapidClick(View view) {
        boolean rapidClick = false;
        long lastClickTime = 0L;
        long currentTime = System.currentTimeMillis();
        // Distinct views can share an identity hash code and would then share one timing slot.
        int vHashCode = System.identityHashCode(view);
        if (clickTimes.containsKey(vHashCode)) {
            lastClickTime = clickTimes.get(vHashCode);
        }
        long diff = currentTime - lastClickTime;
        // A view's first click compares against 0, so it is accepted. A negative diff, from the
        // clock moving back, is also accepted.
        if (diff >= 0 && diff <= 500) {
            rapidClick = true;
        } else {
            clickTimes.put(vHashCode, currentTime);
        }
        return rapidClick;
    }


    /**
     * The view's tag records the last URL bound, and loading is skipped when it matches. The tag
     * must therefore be a String or null, and url must not be null.
     */
    public static void displayResized(SimpleDraweeView v, String url, int width, int height,
                                      ImageRequest.CacheChoice cacheChoice) {
        String oldUri;
        if (null == v.getTag()) {
            oldUri = "";
        } else {
            oldUri = (String) v.getTag();
        }

        if (!url.equals(oldUri)) {
            v.setTag(url);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setCacheChoice(cacheChoice)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .setRequestPriority(Priority.HIGH).build();
            DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                    .setOldController(v.getController()).setImageRequest(request)
                    .build();
            v.setController(ctrl);
        }
    }

    /**
     * Unlike displayResized, this rebinds on every call and applies no resizing. A null view is
     * ignored.
     */
    public static void displayImage(SimpleDraweeView view, String uri,
                                    ImageRequest.CacheChoice cacheChoice) {
        if (view == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setCacheChoice(cacheChoice)
                .build();
        DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(ctrl);
    }


}
