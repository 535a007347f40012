/*
 * Binds the message_list_outgoing_text layout. inflate builds the row detached, adds it to a
 * parent on request, and then routes it through bind. bind checks outgoing_content_text and then
 * outgoing_title_text, and either builds the binding around the root FrameLayout or throws with
 * the missing id. getRoot returns that FrameLayout.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListOutgoingTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MessageListOutgoingTextBinding(@NonNull FrameLayout rootView,
                                           @NonNull TextView contentText,
                                           @NonNull TextView titleText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListOutgoingTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListOutgoingTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes the root's layout params. Attaching is
        // done by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.message_list_outgoing_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListOutgoingTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order matters for the error only: when both views are missing, outgoing_content_text
            // is the one reported.
            id = R.id.outgoing_content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.outgoing_title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the layout's root is of another
            // type.
            return new MessageListOutgoingTextBinding((FrameLayout) rootView, contentText,
                    titleText);
        }
        // getResourceName gives the readable package:type/entry name of the id that failed. It
        // throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
