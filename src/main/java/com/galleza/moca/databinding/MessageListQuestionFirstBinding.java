/*
 * Binds the message_list_question_first layout with a ConstraintLayout root. inflate creates the
 * row, optionally attaches it to a parent, and passes it to bind. bind checks question_title_text
 * and dividerView in that order, then builds the binding, or throws with the first missing id.
 * getRoot returns the root for the caller to place.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListQuestionFirstBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MessageListQuestionFirstBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView titleText,
                                            @NonNull View dividerView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListQuestionFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListQuestionFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true with a null parent makes the
        // addView below throw NullPointerException.
        View root = inflater.inflate(R.layout.message_list_question_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListQuestionFirstBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // question_title_text is checked first, so it is reported when both views are absent.
            id = R.id.question_title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            // Typed as plain View, so any widget under dividerView passes. Only its absence makes
            // bind fail.
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the layout's root is
            // another type.
            return new MessageListQuestionFirstBinding((ConstraintLayout) rootView, titleText,
                    dividerView);
        }
        // getResourceName gives the readable package:type/entry name of the failed id, or throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
