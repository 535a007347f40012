/*
 * Binds the message_list_outgoing_voice layout, whose FrameLayout root holds two linear layouts,
 * an image and a duration text. Both inflate overloads inflate detached, optionally add the root
 * to a parent, and delegate to bind. bind verifies the four children in a fixed order before
 * constructing. A missing child ends bind with an exception naming the first absent id, so callers
 * never receive a partly checked binding through these factories.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListOutgoingVoiceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MessageListOutgoingVoiceBinding(@NonNull FrameLayout rootView,
                                            @NonNull LinearLayout leftLayout,
                                            @NonNull LinearLayout rightLayout,
                                            @NonNull ImageView voiceImage,
                                            @NonNull TextView durationText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListOutgoingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListOutgoingVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // The manual addView that follows requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.message_list_outgoing_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListOutgoingVoiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups stop at the first null. If left_layout is absent, right_layout, voice_image
            // and duration_text are never searched.
            id = R.id.left_layout;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.right_layout;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.voice_image;
            // ImageView accepts any subclass under voice_image. A view that is not an ImageView
            // makes this assignment throw ClassCastException rather than break out.
            ImageView voiceImage = rootView.findViewById(id);
            if (voiceImage == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new MessageListOutgoingVoiceBinding((FrameLayout) rootView, leftLayout,
                    rightLayout, voiceImage, durationText);
        }
        // id holds the lookup that returned null; for example duration_text when the other three
        // views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
