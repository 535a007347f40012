/*
 * Binds the message_list_question layout with a ConstraintLayout root. inflate builds the row
 * detached, optionally attaches it, and calls bind. bind requires options_layout and
 * item_title_text to exist before constructing. getRoot and the optionsLayout field are what
 * callers get back, and a missing child makes bind throw with that child's id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListQuestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Non-null only through bind, which checks options_layout before the constructor runs.
     */
    @NonNull
    public final LinearLayout optionsLayout;

    public MessageListQuestionBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull LinearLayout optionsLayout,
                                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only shapes the root's layout params. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.message_list_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // options_layout is checked first, so it is the id reported when both views are
            // missing.
            id = R.id.options_layout;
            LinearLayout optionsLayout = rootView.findViewById(id);
            if (optionsLayout == null) {
                break missingId;
            }

            // item_title_text is also required by MessageVideoCardBinding, so renaming it affects
            // both layouts' bindings.
            id = R.id.item_title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new MessageListQuestionBinding((ConstraintLayout) rootView, optionsLayout,
                    titleText);
        }
        // id names whichever lookup returned null, for example item_title_text when options_layout
        // was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
