/*
 * Binds a small layout with a ConstraintLayout root that holds a button and a text view. inflate
 * creates and optionally attaches the tree, then bind checks the two child ids in order, throwing
 * a NullPointerException naming the first absent one. The constructor stores the found views and
 * also looks up txt_content on the root without a null check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDialogMaleLimitBinding implements ViewBinding {

    public final Button confirmButton;

    public final ConstraintLayout containerLayout;

    public final TextView tipText;

    public final ConstraintLayout rootLayout;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView txtContent;

    /**
     * bind passes the root twice, so containerLayout is the same object as rootLayout; txtContent
     * is left null when the root has no child with that id.
     */
    public ActivityDialogMaleLimitBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, TextView textView) {
        this.txtContent = constraintLayout.findViewById(com.galleza.moca.R.id.txt_content);
        this.rootLayout = constraintLayout;
        this.confirmButton = button;
        this.containerLayout = constraintLayout2;
        this.tipText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static ActivityDialogMaleLimitBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDialogMaleLimitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root; attachToParent true needs a
        // non-null viewGroup or addView throws.
        View viewInflate = layoutInflater.inflate(2131492904, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * id is set before each lookup so that the failure message names whichever of the two views
     * was missing first.
     */
    public static ActivityDialogMaleLimitBinding bind(View view) {
        int id = 2131296478;
        Button button = (Button) view.findViewById(2131296478);
        if (button != null) {
            // The cast sits between the two lookups, so a root of another type passes the button
            // check and then throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = 2131297865;
            TextView textView = (TextView) view.findViewById(2131297865);
            if (textView != null) {
                return new ActivityDialogMaleLimitBinding(constraintLayout, button, constraintLayout, textView);
            }
        }
        // getResourceName turns the recorded id into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
