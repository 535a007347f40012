/*
 * Binds an XUIFrameLayout notification layout. bind checks a content TextView, an ImageView, a
 * ConstraintLayout and two more TextViews in that order, throwing for the first one missing. The
 * constructor keeps the root, the ImageView as fldFloatIcon and the last TextView as textView. It
 * looks up luckClose and setSubmit by the app's ids without checks. inflate always finishes in
 * bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIFrameLayout;

public final class DialogFloatNotificationBinding implements ViewBinding {

    public final XUIFrameLayout root;

    public final ImageView fldFloatIcon;

    /**
     * bind passes its fifth lookup as the constructor's textView4, and that parameter fills this
     * field. So textView holds the last view checked, not the content view found first.
     */
    public final TextView textView;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.ImageView luckClose;
    public final android.widget.TextView setSubmit;

    public DialogFloatNotificationBinding(XUIFrameLayout xUIFrameLayout, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        // These lookups are not checked, so luckClose or setSubmit is null when the layout has no
        // view with that id.
        this.luckClose = xUIFrameLayout.findViewById(com.galleza.moca.R.id.luckClose);
        this.setSubmit = xUIFrameLayout.findViewById(com.galleza.moca.R.id.setSubmit);
        this.root = xUIFrameLayout;
        this.fldFloatIcon = imageView;
        this.textView = textView4;
    }

    public static DialogFloatNotificationBinding bind(View view) {
        // i is set before each lookup, so the throw reports the earliest missing view. If the
        // ImageView and everything after it are missing, the ImageView's name is reported.
        int i = R.id.content;
        TextView textView = view.findViewById(i);
        if (textView != null) {
            i = 2131297099;
            ImageView imageView = view.findViewById(i);
            if (imageView != null) {
                i = 2131297100;
                // This id must resolve to a ConstraintLayout or a subclass of it, otherwise the
                // assignment throws ClassCastException.
                ConstraintLayout constraintLayout = view.findViewById(i);
                if (constraintLayout != null) {
                    i = 2131297101;
                    TextView textView2 = view.findViewById(i);
                    if (textView2 != null) {
                        i = 2131297525;
                        TextView textView3 = view.findViewById(i);
                        if (textView3 != null) {
                            // The cast requires the bound root to be an XUIFrameLayout.
                            return new DialogFloatNotificationBinding((XUIFrameLayout) view, textView, imageView, constraintLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogFloatNotificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public XUIFrameLayout getRoot() {
        return this.root;
    }

    public static DialogFloatNotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating unattached returns the layout root itself for bind. A true z then adds it to
        // viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(2131492991, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
