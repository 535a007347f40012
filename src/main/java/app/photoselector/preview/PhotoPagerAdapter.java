/*
 * Feeds a ViewPager with full-screen photo pages built from a list of file paths. Each page
 * inflates a PhotoView, asks ImageUtils to decode the image near screen size, then rescales the
 * result to fit the screen and shows it centered. Pages are the inflated views themselves, and
 * every notifyDataSetChanged rebuilds all pages.
 */
package app.photoselector.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.quavatro.ingkee.photoselector.R;

import java.util.List;

import app.media.ImageUtils;

public class PhotoPagerAdapter extends PagerAdapter{

    public Context context;
    public List<String> paths;
    public int screenWidth;
    public int screenHeight;
    public float scale;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        screenWidth = ImageUtils.getScreenWidth(context);
        screenHeight = ImageUtils.getScreenHeight(context);
        // Screen aspect ratio, width over height; e.g. 1080x1920 gives 0.5625.
        scale = screenWidth * 1.0f / screenHeight;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 找到item的view
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_photo_preview_item, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photo_pager_item_iv);

        // 加载图片
        ImageUtils.loadBitmap(0, paths.get(position), screenWidth, screenHeight, new ImageUtils.BitmapCallback() {
            @Override
            public void onResult(int key, Bitmap bitmap) {

                if (ImageUtils.isValidBitmap(bitmap)) {
                    // 处理显示的图片大小
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    float currentBitmapScale = bitmapWidth * 1.0f / bitmapHeight;
                    float diffScale;
                    // A bitmap wider than the screen ratio fits to width, else to height; e.g. on
                    // 1080x1920, 2000x1000 (ratio 2) scales by 0.54 to 1080x540, and 500x1000
                    // (ratio 0.5) by 1.92 to 960x1920.
                    if (currentBitmapScale > scale) {
                        // 按屏幕宽度缩放
                        diffScale = (1.0f * screenWidth) / bitmapWidth;
                    }else {
                        // 按屏幕高度缩放
                        diffScale = (1.0f * screenHeight) / bitmapHeight;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(diffScale, diffScale);
                    // Filtering is on so the scaled bitmap is smoothed.
                    Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    if (photoView != null) {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        photoView.setImageBitmap(newBmp);
                    }
                }

            }
        });

        // The page is attached whatever the load result; an invalid bitmap sets no image.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view, so the key object and the view are the same.
        return view == object;
    }

    public void setListener(OnBitmapLoadListener listener) {
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop every page on notifyDataSetChanged and call
        // instantiateItem again, so setPaths reloads all images.
        return POSITION_NONE;
    }

    public interface OnBitmapLoadListener {
    }
}
