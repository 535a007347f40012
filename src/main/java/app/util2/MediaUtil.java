/*
 * Provides media helpers: copying text to the clipboard with a confirmation toast, copying an
 * image file into the public Pictures directory with an external cp process and then asking the
 * media scanner to index it, and fetching a decoded bitmap through the Fresco pipeline.
 * saveImageFile validates the source and passes its own file name on to copyToAlbum, which needs
 * that name to locate the copy for the scan broadcast.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.autotrack.framework.base.device.DeviceFlags;
import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;
import app.ui.toast.ToastUtil;

public class MediaUtil {

    /**
     * 拷贝文本
     *
     * @param context 上下文
     * @param text    文本内容
     */
    @SuppressLint("NewApi")
    public static void copyText(Context context, String text) {
        // DeviceFlags.useClipData chooses between the ClipData API and the older setText call;
        // either way the toast follows.
        if (DeviceFlags.useClipData) {
            ClipData clipData = ClipData.newPlainText("simple text", text);
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
        } else {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
        ToastUtil.showToastShort(GlobalContext.getString(2131820886));
    }

    public static void saveImageFile(Context context, String path) {
        File file = new File(path);
        // Missing or zero-length files are skipped silently, with no toast or broadcast.
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        String filename = file.getName();
        copyToAlbum(context, path, filename);
    }

    public static void copyToAlbum(Context context, String path, String filename) {
        File desDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (desDir == null) {
            return;
        }
        // This string is only logged; the process below receives the arguments as an array.
        String cmd = "cp -R " + path + " " + desDir.getAbsolutePath();
        Logger.debug("InKeUtil.insertImageToAlbum():" + cmd);
        Process process = null;
        try {
            // pass arguments separately so paths containing spaces stay intact
            process = Runtime.getRuntime().exec(new String[]{"cp", "-R", path, desDir.getAbsolutePath()});
            // Blocks the calling thread until cp exits.
            process.waitFor();
        } catch (Exception e) {
            if (null != process) {
                process.destroy();
            }
        }
        // The scanner is notified only on exit code 0, for the file at desDir/filename, so
        // filename must be the copied file's name.
        if (null != process && process.exitValue() == 0) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(desDir, filename)));
            context.sendBroadcast(intent);
        }
    }

    public static void fetchBitmap(Context context, String imageUrl, final Function1<Bitmap, Unit> callback) {
        // Both caches are disabled, so every call fetches and decodes the image again.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse
                (imageUrl)).setProgressiveRenderingEnabled(false).disableDiskCache().disableMemoryCache().build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline
                ().fetchDecodedImage(imageRequest, context);
        // The callback receives the bitmap on success and null on failure; CallerThreadExecutor
        // runs it on whichever thread delivers the result.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                callback.invoke(bitmap);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.invoke(null);
            }
        }, CallerThreadExecutor.getInstance());
    }


}
