/*
 * Binds a layout whose root element is itself a TextView, so one view is held under two names.
 * inflate builds item_recently_login_user_tag, adds it to the parent when asked, and passes it to
 * bind, which casts the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemRecentlyLoginUserTagBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView contentText;

    public ItemRecentlyLoginUserTagBinding(TextView rootView, TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    public static ItemRecentlyLoginUserTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentlyLoginUserTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recently_login_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentlyLoginUserTagBinding bind(View rootView) {
        // A null root fails here with NullPointerException carrying the message rootView, before
        // any cast.
        Objects.requireNonNull(rootView, "rootView");
        // The root view is itself the bound text view
        TextView textView = (TextView) rootView;
        // Both fields point to the same TextView, so a change through either affects the one view;
        // a root of another type throws ClassCastException.
        return new ItemRecentlyLoginUserTagBinding(textView, textView);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
