/*
 * Binds the message_list_outgoing_red_package layout. The inflate overloads inflate the row,
 * optionally attach it to a parent, and pass it to bind. bind requires outgoing_content_text and
 * outgoing_title_text to be present before it builds the binding, and throws an exception naming
 * the first absent id otherwise. getRoot returns the FrameLayout root.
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

public final class MessageListOutgoingRedPackageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MessageListOutgoingRedPackageBinding(@NonNull FrameLayout rootView,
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
    public static MessageListOutgoingRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListOutgoingRedPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets matching layout params. attachToParent true
        // with a null parent reaches addView and throws NullPointerException.
        View root = inflater.inflate(R.layout.message_list_outgoing_red_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListOutgoingRedPackageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The same two ids are checked by MessageListOutgoingTextBinding. A layout change to
            // either id affects both bindings.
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

            // The root must be a FrameLayout; any other type throws ClassCastException here.
            return new MessageListOutgoingRedPackageBinding((FrameLayout) rootView, contentText,
                    titleText);
        }
        // id still holds the failed lookup, for example outgoing_title_text when only the content
        // text was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
