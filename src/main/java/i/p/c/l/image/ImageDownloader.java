/*
 * Downloads an image through Fresco's pipeline, saves it as a PNG under the app's new-image
 * directory, and returns an Observable that emits the saved file's absolute path. downloadImage
 * builds the request, starts the fetch at once and wraps the DataSource in DownloadOnSubscribe.
 * Subscribing attaches a bitmap subscriber that writes the file on the thread delivering the
 * result, or passes the pipeline's failure cause to onError.
 */
package i.p.c.l.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.autotrack.context.GlobalContext;
import app.storage.StoragePaths;
import rx.Observable;
import rx.Subscriber;

public class ImageDownloader {

    /**
     * 从网络下载图片保存到本地
     */
    public static Observable<String> downloadImage(String url, String defaultFileName, int width, int height) {
        // An empty url or file name yields an Observable that completes without emitting.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(defaultFileName)) {
            return Observable.empty();
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true);
        // Resizing applies only when both sides are positive; 0 for either keeps the full decoded
        // size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(ResizeOptions.forDimensions(width, height));
        }
        ImageRequest request = builder.build();
        // The fetch starts here, when downloadImage is called, not when the Observable is
        // subscribed.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, GlobalContext.getContext());
        // Strip the extension; names without a dot are used as they are
        if (defaultFileName.contains(".")) {
            // Only the last extension goes, e.g. "a.b.png" becomes "a.b"; the file is then written
            // with no extension even though it holds PNG data.
            defaultFileName = defaultFileName.substring(0, defaultFileName.lastIndexOf("."));
        }
        return Observable.create(new DownloadOnSubscribe(dataSource, defaultFileName));
    }

    private static class DownloadOnSubscribe implements Observable.OnSubscribe<String> {

        private DataSource<CloseableReference<CloseableImage>> mDataSource;
        private String mFileName;

        public DownloadOnSubscribe(DataSource<CloseableReference<CloseableImage>> dataSource, String fileName) {
            this.mDataSource = dataSource;
            this.mFileName = fileName;
        }

        @Override
        public void call(final Subscriber<? super String> subscriber) {
            BaseBitmapDataSubscriber baseBitmapDataSubscriber = new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    subscriber.onError(dataSource.getFailureCause());
                }

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    String dirPath = StoragePaths.getNewImageDir();
                    File imageDirFile = new File(dirPath);
                    if (!imageDirFile.exists()) {
                        // mkdir creates only the last level, so the image directory's parent must
                        // already exist; otherwise opening the stream below fails and reaches
                        // onError.
                        imageDirFile.mkdir();
                    }
                    File storagePath = new File(imageDirFile, mFileName);
                    // An existing file is reused: its path is emitted without writing again.
                    if (storagePath.exists()) {
                        subscriber.onNext(storagePath.getAbsolutePath());
                        return;
                    }
                    try {
                        FileOutputStream fos;
                        fos = new FileOutputStream(storagePath);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                        subscriber.onNext(storagePath.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                }
            };
            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
            // the file may be written on a pipeline background thread.
            this.mDataSource.subscribe(baseBitmapDataSubscriber, CallerThreadExecutor.getInstance());
        }
    }
}
