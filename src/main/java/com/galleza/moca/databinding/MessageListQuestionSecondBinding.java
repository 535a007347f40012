/*
 * Binds the message_list_question_second layout with a ConstraintLayout root. inflate builds the
 * row detached, adds it to a parent on request, and hands it to bind. bind requires icon_image and
 * question_content_text, in that order, before constructing the binding. A missing child ends bind
 * with an exception naming the first one that was not found.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListQuestionSecondBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MessageListQuestionSecondBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView iconImage,
                                             @NonNull TextView contentText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListQuestionSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListQuestionSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the parent only shapes the root's layout params.
        // Attaching is done manually and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_list_question_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListQuestionSecondBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // icon_image is searched first; if it is absent, question_content_text is never looked
            // up and icon_image is reported.
            id = R.id.icon_image;
            // Any ImageView subclass satisfies this. A non-ImageView under icon_image throws
            // ClassCastException on assignment.
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.question_content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MessageListQuestionSecondBinding((ConstraintLayout) rootView, iconImage,
                    contentText);
        }
        // id holds the lookup that failed, for example question_content_text when the icon was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
