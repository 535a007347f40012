/*
 * Binds the message_list_outgoing_luck_gift layout, whose root is a ConstraintLayout holding two
 * drawee images and four text views. inflate creates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up the six required children in a fixed order
 * and either constructs the binding or throws, naming the first id it could not find. getRoot
 * gives callers the root to place in a container.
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
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListOutgoingLuckGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MessageListOutgoingLuckGiftBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull SafetySimpleDraweeView avatarImage,
                                               @NonNull SafetySimpleDraweeView icon,
                                               @NonNull TextView nameText, @NonNull TextView timeText,
                                               @NonNull TextView countText,
                                               @NonNull TextView priceText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListOutgoingLuckGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListOutgoingLuckGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params here, because attachToRoot is
        // false. The manual addView below therefore needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.message_list_outgoing_luck_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListOutgoingLuckGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run top to bottom and stop at the first null. If both avatar_image and
            // gift_time_text are absent, only avatar_image appears in the message.
            id = R.id.avatar_image;
            SafetySimpleDraweeView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.icon;
            SafetySimpleDraweeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.gift_name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.gift_time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException. The six
            // looked-up views go to the constructor in the same order as the checks.
            return new MessageListOutgoingLuckGiftBinding((ConstraintLayout) rootView, avatarImage,
                    icon, nameText, timeText, countText, priceText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // For an id with no resource entry it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
