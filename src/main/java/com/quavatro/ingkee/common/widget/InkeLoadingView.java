/*
 * Hosts one centred, indeterminate spinner and shows or hides it. The constructors build the
 * spinner in code and bind it, and `showLoading` and `hideLoading` then toggle the whole view.
 */
package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavatro.ingkee.common.R;
import com.quavatro.ingkee.common.databinding.InkeLoadingProgressViewBinding;

/**
 * A centred spinner (the loading_progressbar view that InkeLoadingProgressViewBinding binds).
 */
public class InkeLoadingView extends FrameLayout {

    private final InkeLoadingProgressViewBinding binding;

    public InkeLoadingView(Context context) {
        this(context, null);
    }

    public InkeLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkeLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(R.id.loading_progressbar);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        binding = InkeLoadingProgressViewBinding.bind(this);
    }

    public void showLoading() {
        // The binding's root is this view, because it was bound with `this`. Showing and hiding
        // therefore act on the whole widget, not only on the spinner.
        binding.getRoot().setVisibility(VISIBLE);
    }

    public void hideLoading() {
        binding.getRoot().setVisibility(GONE);
    }
}
