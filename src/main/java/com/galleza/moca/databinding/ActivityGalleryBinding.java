/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView and two text views. inflate
 * creates and optionally attaches the tree, then bind requires all three children and throws a
 * NullPointerException naming the first one missing. The constructor keeps only the root, so
 * callers reach the children through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityGalleryBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    /**
     * Only the root is stored; the RecyclerView and text views bind found are reachable only by
     * looking them up again on getRoot().
     */
    public ActivityGalleryBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static ActivityGalleryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGalleryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root; attachToParent true needs a
        // non-null viewGroup or addView throws.
        View viewInflate = layoutInflater.inflate(2131492906, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each later lookup stores its id first so the throw names the view that came back null.
     */
    public static ActivityGalleryBinding bind(View view) {
        int id;
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any child is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297442);
        if (recyclerView != null) {
            id = 2131297835;
            TextView textView = (TextView) view.findViewById(2131297835);
            if (textView != null) {
                id = 2131297837;
                TextView textView2 = (TextView) view.findViewById(2131297837);
                if (textView2 != null) {
                    // The root is passed twice, as the stored root and as the second layout
                    // parameter.
                    return new ActivityGalleryBinding(linearLayout, linearLayout, recyclerView, textView, textView2);
                }
            }
        } else {
            // The RecyclerView lookup stored no id beforehand, so this branch sets it; Java
            // requires id to be assigned on every path to the throw.
            id = 2131297442;
        }
        // getResourceName turns the recorded id into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
