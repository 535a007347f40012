/*
 * Binds the work_guide_start_live layout, a ConstraintLayout root holding guide_text, guide_arrow
 * and guide_image. inflate creates the tree and calls bind, which requires all three views before
 * building the binding. The binding stores only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class WorkGuideStartLiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Receives the views bind found and performs no checks itself. Only the root is kept.
     */
    public WorkGuideStartLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView guideText, @NonNull ImageView guideArrow,
            @NonNull ImageView guideImage) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkGuideStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkGuideStartLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. With attachToParent true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.work_guide_start_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkGuideStartLiveBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        // The lookups run in a fixed order, and id is set before each one. A break therefore
        // leaves the id of the first view not found, e.g. guide_arrow when guide_text exists and
        // guide_arrow does not.
        missingId: {
            id = R.id.guide_text;
            TextView guideText = rootView.findViewById(id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.guide_arrow;
            ImageView guideArrow = rootView.findViewById(id);
            if (guideArrow == null) {
                break missingId;
            }

            id = R.id.guide_image;
            ImageView guideImage = rootView.findViewById(id);
            if (guideImage == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other type throws ClassCastException
            // after all lookups succeed.
            return new WorkGuideStartLiveBinding((ConstraintLayout) rootView, guideText,
                    guideArrow, guideImage);
        }
        // Only reached through a break. The failing id is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
