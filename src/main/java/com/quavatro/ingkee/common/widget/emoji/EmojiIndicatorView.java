/*
 * Draws a horizontal row of page dots and animates the change of selection between them.
 * switchIndicator needs createIndicators to have run first, since it reads the indicatorViews list
 * that method builds; setIndicatorCount returns without change until then. Each dot is an
 * ImageView centred in a square RelativeLayout cell of dotSizePx. switchIndicator shrinks the old
 * dot, swaps both bitmaps when that shrink ends, then grows the new dot. The two AnimatorSet
 * fields let a new switch cancel one still running, and both bitmaps are decoded once in the
 * constructor and shared by every dot.
 */
package com.quavatro.ingkee.common.widget.emoji;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavatro.ingkee.common.R;

import java.util.ArrayList;

/**
 * 指示器
 */
public class EmojiIndicatorView extends LinearLayout {
    //点的宽高
    public int dotSizeDp = 16;
    /**
     * Pixel size of each dot cell, derived from dotSizeDp once in the constructor; changing
     * dotSizeDp afterwards does not change it.
     */
    public int dotSizePx;

    public Context context;

    /**
     * Dot ImageViews in page order, index i being page i; rebuilt by createIndicators and null
     * before its first call.
     */
    public ArrayList<ImageView> indicatorViews;

    /**
     * Kept between calls so the next switchIndicator can cancel a still-running animation before
     * starting its own.
     */
    public AnimatorSet deselectAnimator;
    public AnimatorSet selectAnimator;

    /**
     * Decoded once and set on every dot, so all dots share these two Bitmap objects.
     */
    public Bitmap selectedBitmap;
    public Bitmap normalBitmap;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setOrientation(LinearLayout.HORIZONTAL);

        // Rounded through dp2px, e.g. 16dp at density 2.0 gives 32.5, cast down to 32.
        dotSizePx = dp2px(this.context, dotSizeDp);

        selectedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.indicator_point_select);
        normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.indicator_point_nomal);
    }

    public void createIndicators(int pageSize) {
        // A fresh list plus removeAllViews keeps list indices and child cells in step when this is
        // called again with a different count.
        indicatorViews = new ArrayList<ImageView>();

        removeAllViews();

        for (int i = 0; i < pageSize; i++) {
            RelativeLayout parent = new RelativeLayout(context);

            // The outer cell is fixed at dotSizePx square while the dot wraps its bitmap and is
            // centred, so scaling the dot never changes the row layout.
            LayoutParams pparams = new LayoutParams(dotSizePx, dotSizePx);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            ImageView indicator = new ImageView(context);

            // The first page starts selected.
            if (i == 0) {
                indicator.setImageBitmap(selectedBitmap);
                parent.addView(indicator, params);
            } else {
                indicator.setImageBitmap(normalBitmap);
                parent.addView(indicator, params);
            }

            addView(parent, pparams);

            indicatorViews.add(indicator);
        }
    }

    /**
     * Animates the selection moving from prePageIndex to currentPageIndex; after the resets below
     * both must be valid indices into indicatorViews, or get throws.
     */
    public void switchIndicator(int prePageIndex, int currentPageIndex) {
        boolean startNew = false;

        // A negative index on either side resets both to 0, so the animation plays on the first
        // dot alone.
        if (prePageIndex < 0 || currentPageIndex < 0) {
            prePageIndex = currentPageIndex = 0;
        }

        // Equal indices also collapse to 0, e.g. (3, 3) becomes (0, 0) and dot 0 is animated.
        if (currentPageIndex == prePageIndex) {
            prePageIndex = currentPageIndex = 0;
        }

        if (prePageIndex < 0) {
            currentPageIndex = 0;
            startNew = true;
        }

        final int preIndex = prePageIndex;
        final int currentIndex = currentPageIndex;
        final ImageView preIv = indicatorViews.get(preIndex);
        final ImageView currentIv = indicatorViews.get(currentIndex);


        // The old dot shrinks to a quarter of its size over 100 ms before the bitmaps are swapped.
        ObjectAnimator preScaleX = ObjectAnimator.ofFloat(preIv, "scaleX", 1F, 0.25f);
        ObjectAnimator preScaleY = ObjectAnimator.ofFloat(preIv, "scaleY", 1F, 0.25f);

        if (deselectAnimator != null && deselectAnimator.isRunning()) {
            deselectAnimator.cancel();
            deselectAnimator = null;
        }

        deselectAnimator = new AnimatorSet();
        deselectAnimator.play(preScaleX).with(preScaleY);

        deselectAnimator.setDuration(100);

        final ObjectAnimator currentScaleX = ObjectAnimator.ofFloat(currentIv, "scaleX", 0.25F, 1f);
        final ObjectAnimator currentScaleY = ObjectAnimator.ofFloat(currentIv, "scaleY", 0.25F, 1f);

        if (selectAnimator != null && selectAnimator.isRunning()) {
            selectAnimator.cancel();
            selectAnimator = null;
        }

        selectAnimator = new AnimatorSet();
        selectAnimator.play(currentScaleX).with(currentScaleY);

        selectAnimator.setDuration(100);

        if (startNew) {
            selectAnimator.start();
        } else {
            // The listener sits on preScaleX only; both scales share the set's duration, so its
            // end marks the end of the shrink.
            preScaleX.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The old dot gets the normal bitmap and returns to full scale, then the new
                    // dot gets the selected bitmap and grows from 0.25 to 1.
                    preIv.setImageBitmap(normalBitmap);
                    // A single-value ofFloat animates from the current 0.25 scale back to 1 with
                    // the default duration.
                    ObjectAnimator sx = ObjectAnimator.ofFloat(preIv, "scaleX",1f);
                    ObjectAnimator sy = ObjectAnimator.ofFloat(preIv, "scaleY",1f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(sx).with(sy);
                    set.start();

                    currentIv.setImageBitmap(selectedBitmap);
                    selectAnimator.start();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });

            deselectAnimator.start();

        }
    }

    /**
     * Shows the first count dots and hides the rest along with their cells, so hidden dots take no
     * space; e.g. 5 dots with count 3 hides dots 3 and 4, while a count above the number built
     * changes nothing.
     */
    public void setIndicatorCount(int count) {
        // 如果没有初始化 或者 数量小于设定的 返回
        if (indicatorViews == null || count > indicatorViews.size()) {
            return;
        }

        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i >= count) {
                indicatorViews.get(i).setVisibility(View.GONE); // 多余的隐藏
                ((View) indicatorViews.get(i).getParent()).setVisibility(View.GONE);
            } else {
                indicatorViews.get(i).setVisibility(View.VISIBLE);
                ((View) indicatorViews.get(i).getParent()).setVisibility(View.VISIBLE);
            }
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

}
