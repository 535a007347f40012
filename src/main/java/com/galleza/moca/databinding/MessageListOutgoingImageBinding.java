/*
 * Wraps the message_list_outgoing_image layout. Both inflate overloads build the row detached, add
 * it to a parent if asked, and then hand the root to bind. bind checks that the image view and the
 * resend layout exist before it constructs the binding. getRoot returns the root FrameLayout for
 * the caller to place in a list or container. A missing child stops construction with an exception
 * that names its id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListOutgoingImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MessageListOutgoingImageBinding(@NonNull FrameLayout rootView,
                                            @NonNull SafetySimpleDraweeView imageView,
                                            @NonNull LinearLayout reSendLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListOutgoingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListOutgoingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params that suit that parent,
        // while false keeps the root detached. Attaching is done by hand on the next lines, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.message_list_outgoing_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListOutgoingImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.image_view;
            SafetySimpleDraweeView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.re_send_layout;
            LinearLayout reSendLayout = rootView.findViewById(id);
            if (reSendLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here instead of the missing-view exception.
            return new MessageListOutgoingImageBinding((FrameLayout) rootView, imageView, reSendLayout);
        }
        // Reached only through a break, so id is the one whose lookup returned null: for example
        // re_send_layout when the image view exists but the resend layout does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
