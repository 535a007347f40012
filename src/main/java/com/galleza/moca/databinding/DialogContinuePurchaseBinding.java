/*
 * Binds a ConstraintLayout purchase dialog. bind checks two TextViews, two XUIButtons and an
 * ImageView in that order, throwing for the first one missing. The constructor keeps the two
 * buttons, the image and the root. It also finds otherPayCancel and otherPayOk by the app's ids
 * without checking them. Every path through inflate ends in bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUIButton;

public final class DialogContinuePurchaseBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * primaryButton gets bind's third lookup and secondaryButton its fourth; the two TextViews
     * checked before them come first in the chain.
     */
    public final XUIButton primaryButton;

    public final XUIButton secondaryButton;

    /**
     * imageClose and imageView are both set from the same constructor argument, so they always
     * reference one ImageView: the last view bind checks.
     */
    public final ImageView imageClose;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final ImageView imageView;
    public final com.galleza.common.ui.xui.view.XUIButton otherPayCancel;
    public final com.galleza.common.ui.xui.view.XUIButton otherPayOk;

    public DialogContinuePurchaseBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, XUIButton xUIButton, XUIButton xUIButton2, ImageView imageView) {
        this.imageView = imageView;
        // Unchecked lookups: either button field is null when the layout has no view with that id.
        this.otherPayCancel = constraintLayout.findViewById(com.galleza.moca.R.id.otherPayCancel);
        this.otherPayOk = constraintLayout.findViewById(com.galleza.moca.R.id.otherPayOk);
        this.root = constraintLayout;
        this.primaryButton = xUIButton;
        this.secondaryButton = xUIButton2;
        this.imageClose = imageView;
    }

    public static DialogContinuePurchaseBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the earliest missing view. If
        // both buttons are absent, only the first button's name is reported.
        int i = 2131296900;
        TextView textView = view.findViewById(i);
        if (textView != null) {
            i = 2131296901;
            TextView textView2 = view.findViewById(i);
            if (textView2 != null) {
                i = 2131297347;
                XUIButton xUIButton = view.findViewById(i);
                if (xUIButton != null) {
                    i = 2131297348;
                    XUIButton xUIButton2 = view.findViewById(i);
                    if (xUIButton2 != null) {
                        i = 2131297364;
                        ImageView imageView = view.findViewById(i);
                        if (imageView != null) {
                            // The cast requires the bound root to be a ConstraintLayout or a
                            // subclass of it.
                            return new DialogContinuePurchaseBinding((ConstraintLayout) view, textView, textView2, xUIButton, xUIButton2, imageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogContinuePurchaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogContinuePurchaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so the dialog root, not the parent, reaches bind. Passing z
        // as true attaches it and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131492986, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
