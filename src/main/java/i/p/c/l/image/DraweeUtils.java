/*
 * Loads a URL into a Fresco SimpleDraweeView and stores the last URL loaded in the view's tag, so
 * repeated calls with the same URL leave the current image alone. Each variant builds an
 * ImageRequest with the given cache choice and swaps in a new controller built on the old one. The
 * variants differ in animation autoplay and, for the resized load, in decode size and priority.
 */
package i.p.c.l.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DraweeUtils {
    /**
     * 加载图片
     *
     * @param view     接收图片的View
     * @param url      图片的地址
     * @param cacheChoice 选择存储的图片大小
     */
    public static void loadImage(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice) {
        boolean isNew;
        String uri;
        Object tag = view.getTag();
        // The tag must be a String or null; any other tag type makes this cast throw. A null url
        // throws at compareTo.
        uri = (tag != null) ? (String) tag : "";
        isNew = url.compareTo(uri) != 0;

        // Same-URL calls skip everything below, e.g. calling twice with "u" builds only one
        // controller.
        if (isNew) {
            // The tag is updated before loading, so the next call sees this URL even while the
            // load is running or after it fails.
            view.setTag(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setCacheChoice(cacheChoice).build();
            // Passing the old controller lets Fresco reuse it where possible; animated images
            // start playing as soon as they are ready.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setAutoPlayAnimations(true)
                    .setOldController(view.getController()).build();
            view.setController(controller);
        }
    }

    /**
     * 加载图片
     *
     * @param view     接收图片的View
     * @param url      图片的地址
     * @param cacheChoice 选择存储的图片大小
     * @param isAutoPlay 是否自动播放
     */
    public static void loadWithAutoPlay(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice, boolean isAutoPlay) {
        boolean isNew;
        String uri;
        Object tag = view.getTag();
        uri = (tag != null) ? (String) tag : "";
        isNew = url.compareTo(uri) != 0;

        if (isNew) {
            view.setTag(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setCacheChoice(cacheChoice).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setAutoPlayAnimations(isAutoPlay)
                    .setOldController(view.getController()).build();
            view.setController(controller);
        }
    }

    /**
     * 加载网络图片，降低分辨率节省内存
     *
     * @param view        接收图片的View
     * @param url         图片的地址
     * @param resizeWidth 调整尺寸的宽度
     * @param resizeHeight 调整尺寸的高度
     * @param cacheChoice 选择存储的图片大小
     */
    public static void loadResized(SimpleDraweeView view, String url, int resizeWidth, int resizeHeight, ImageRequest.CacheChoice cacheChoice) {
        boolean isNew;
        String uri;
        Object tag = view.getTag();
        uri = (tag != null) ? (String) tag : "";
        isNew = url.compareTo(uri) != 0;

        if (isNew) {
            view.setTag(url);
            // Decodes at resizeWidth by resizeHeight to save memory, shows a local thumbnail first
            // for local sources, and asks for HIGH priority; autoplay is not set here.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setCacheChoice(cacheChoice)
                    .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                    .setRequestPriority(Priority.HIGH).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController()).setImageRequest(request).build();
            view.setController(controller);
        }
    }
}
