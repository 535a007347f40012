/*
 * Binds the item_video_broadcast_message layout, whose root is itself an XUITextView. bind casts
 * that root and passes it as both constructor arguments, so rootView, contentView and contentText
 * all refer to one view when the binding comes from bind or inflate.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;

import java.util.Objects;

public final class ItemVideoBroadcastMessageBinding implements ViewBinding {
    public final XUITextView contentView;
    public final XUITextView rootView;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.common.ui.xui.view.XUITextView contentText;

    public ItemVideoBroadcastMessageBinding(XUITextView root, XUITextView contentView) {
        // contentText takes root rather than contentView; the two differ only if the constructor
        // is called directly with distinct views.
        this.contentText = root;
        this.rootView = root;
        this.contentView = contentView;
    }

    @Override
    public XUITextView getRoot() {
        return this.rootView;
    }

    public static ItemVideoBroadcastMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVideoBroadcastMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_broadcast_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoBroadcastMessageBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        XUITextView textView = (XUITextView) rootView;
        // The layout has no child to look up, so the root text view fills both roles.
        return new ItemVideoBroadcastMessageBinding(textView, textView);
    }
}
