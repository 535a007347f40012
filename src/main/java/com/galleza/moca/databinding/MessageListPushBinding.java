/*
 * Binds the message_list_push layout with a LinearLayout root. inflate builds the row detached,
 * optionally adds it to a parent, and passes it to bind. bind requires content_text, time_text and
 * title_text in that order before constructing. The constructor stores those three in @NonNull
 * fields and separately looks up three more text views by id without checking them. So the first
 * group is guaranteed through bind, while the second may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * contentText, timeText and titleText are only checked non-null when construction goes through
     * bind.
     */
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView messagePushContent;
    /**
     * These fields and messagePushContent are set by the constructor's own findViewById calls and
     * can be null if the layout lacks the id.
     */
    public final android.widget.TextView messagePushJumpText;
    public final android.widget.TextView messagePushTitle;

    /**
     * rootView must be the inflated push row, since the constructor searches it for the three
     * messagePush views.
     */
    public MessageListPushBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
                                   @NonNull TextView timeText, @NonNull TextView titleText) {
        // No null check follows these lookups, so a layout without messagePushContent still binds,
        // leaving the field null.
        this.messagePushContent = rootView.findViewById(com.galleza.moca.R.id.messagePushContent);
        this.messagePushJumpText = rootView.findViewById(com.galleza.moca.R.id.messagePushJumpText);
        this.messagePushTitle = rootView.findViewById(com.galleza.moca.R.id.messagePushTitle);
        this.rootView = rootView;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the parent only a source of layout params. The manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_list_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListPushBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // When several required views are absent, the first one in this order is the one
            // reported; content_text comes first.
            id = R.id.content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MessageListPushBinding((LinearLayout) rootView, contentText, timeText,
                    titleText);
        }
        // id holds the failed lookup, for example title_text when the content and time texts were
        // found. getResourceName throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
