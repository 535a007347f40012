/*
 * Binds the message_video_card layout, whose root is an XUILinearLayout. inflate creates the card
 * detached, optionally attaches it, and passes it to bind. bind requires tag_layout and
 * item_title_text before constructing. The constructor stores tagLayout and also looks up
 * btnCallMe without a check, so that field may be null while tagLayout, when built through bind,
 * is not.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;

public final class MessageVideoCardBinding implements ViewBinding {
    @NonNull
    public final XUILinearLayout rootView;

    /**
     * Non-null when the binding comes from bind, which checks tag_layout first. It must be a
     * LinearLayoutCompat or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat tagLayout;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.view.View btnCallMe;

    /**
     * rootView must be the inflated card, because the constructor searches it for btnCallMe.
     */
    public MessageVideoCardBinding(@NonNull XUILinearLayout rootView,
                                    @NonNull LinearLayoutCompat tagLayout,
                                    @NonNull TextView titleText) {
        // The result is not checked, so btnCallMe is null whenever the layout has no view with
        // that id, and construction still succeeds.
        this.btnCallMe = rootView.findViewById(com.galleza.moca.R.id.btnCallMe);
        this.rootView = rootView;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public XUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageVideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides only layout params for the root. The manual addView below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageVideoCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // tag_layout is checked before item_title_text, so it is the id reported when both are
            // missing.
            id = R.id.tag_layout;
            LinearLayoutCompat tagLayout = rootView.findViewById(id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.item_title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be an XUILinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new MessageVideoCardBinding((XUILinearLayout) rootView, tagLayout, titleText);
        }
        // getResourceName turns the failed id into its package:type/entry name, or throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
