/*
 * Binds the webp_player_dialog layout, a FrameLayout root holding a webp_view
 * SafetySimpleDraweeView. inflate builds the tree, and bind checks that the view exists before
 * building the binding. Only the root is kept in a field.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class WebpPlayerDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The webpView argument only confirms, through bind, that the view exists. The binding gives
     * access to the root alone.
     */
    public WebpPlayerDialogBinding(@NonNull FrameLayout rootView,
            @NonNull SafetySimpleDraweeView webpView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebpPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. With attachToParent true,
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.webp_player_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpPlayerDialogBinding bind(@NonNull View rootView) {
        // With only one required view, no labelled block is needed. The check and the error sit
        // inline and name webp_view when the lookup returns null.
        SafetySimpleDraweeView webpView = rootView.findViewById(R.id.webp_view);
        if (webpView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.webp_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException after the lookup has succeeded.
        return new WebpPlayerDialogBinding((FrameLayout) rootView, webpView);
    }
}
