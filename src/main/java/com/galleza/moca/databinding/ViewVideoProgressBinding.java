/*
 * Binds a layout holding a progress_bg_linear LinearLayout and a progress_bar
 * CustomProgressBarView. bind checks both ids in that order on a view the caller has already
 * inflated, and then builds the binding. The binding keeps only the root.
 */
package com.galleza.moca.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.link.view.CustomProgressBarView;

public final class ViewVideoProgressBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * The root is stored as a plain View, so any root type is accepted and no cast can fail. The
     * two child views are only checked for presence in bind.
     */
    public ViewVideoProgressBinding(@NonNull View rootView,
            @NonNull LinearLayout progressBgLinear, @NonNull CustomProgressBarView progressBar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoProgressBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        missingId: {
            // progress_bg_linear is tried first, so if both views are absent the error names it
            // rather than progress_bar.
            id = R.id.progress_bg_linear;
            LinearLayout progressBgLinear = rootView.findViewById(id);
            if (progressBgLinear == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CustomProgressBarView progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ViewVideoProgressBinding(rootView, progressBgLinear, progressBar);
        }
        // Reached when either lookup returns null. getResourceName converts the failing id into
        // its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
