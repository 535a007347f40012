/*
 * Binds the webview layout, which has a RelativeLayout root. inflate builds the tree, and bind
 * looks up the title bar, back image, progress container, progress bar, progress text and web view
 * by id. bind then passes them, with the root, to the constructor, which keeps only the root. The
 * first id not found ends binding with a NullPointerException naming it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.webkit.InKeWebView;

public final class WebviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * When called from bind, loadErrorContainer receives the root itself rather than a separate
     * child view. Passing the root for it keeps the signature filled without another lookup.
     */
    public WebviewBinding(@NonNull RelativeLayout rootView, @NonNull IkTitleBar alphaTitleBar,
            @NonNull ImageView backImageView, @NonNull RelativeLayout loadErrorContainer,
            @NonNull RelativeLayout loadProgressView, @NonNull ProgressBar progressBar,
            @NonNull TextView progressText, @NonNull InKeWebView webView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. With attachToParent true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        // id tracks the lookup in progress, so a break from any step leaves the failing id for the
        // error message.
        missingId: {
            id = R.id.alpha_title_bar;
            IkTitleBar alphaTitleBar = rootView.findViewById(id);
            if (alphaTitleBar == null) {
                break missingId;
            }

            id = R.id.back_img;
            ImageView backImageView = rootView.findViewById(id);
            if (backImageView == null) {
                break missingId;
            }

            // The root doubles as loadErrorContainer. The cast runs after the first two lookups,
            // so a non-RelativeLayout root that has alpha_title_bar and back_img fails here with
            // ClassCastException, while one that lacks them fails earlier with the missing-view
            // error.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = R.id.load_progress_view;
            RelativeLayout loadProgressView = rootView.findViewById(id);
            if (loadProgressView == null) {
                break missingId;
            }

            id = R.id.load_progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.web_view;
            InKeWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order: root, title bar, back image, root
            // again, progress view, progress bar, progress text, web view.
            return new WebviewBinding((RelativeLayout) rootView, alphaTitleBar, backImageView,
                    rootView2, loadProgressView, progressBar, progressText,
                    webView);
        }
        // For example, if every id but web_view is found, id still holds R.id.web_view, and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
