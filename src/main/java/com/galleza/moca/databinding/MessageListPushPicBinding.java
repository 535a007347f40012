/*
 * Binds the message_list_push_pic layout, whose root is an RCRelativeLayout. inflate inflates
 * detached, optionally attaches the row to a parent, and passes the root to bind. bind checks four
 * required views in order (content_text, pic_image, time_text, title_text) and either constructs
 * the binding or throws, naming the first one missing. The constructor stores those four and also
 * runs unchecked lookups for three more text views, which stay null when the layout lacks their
 * ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListPushPicBinding implements ViewBinding {
    /**
     * getRoot returns this as RCRelativeLayout, so a layout whose root is any other class fails
     * the cast in bind.
     */
    @NonNull
    public final RCRelativeLayout rootView;

    @NonNull
    public final TextView contentText;

    /**
     * picImage must be a SafetySimpleDraweeView. Another view class under pic_image throws
     * ClassCastException during bind.
     */
    @NonNull
    public final SafetySimpleDraweeView picImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView messagePushContent;
    /**
     * Like messagePushContent, these are looked up in the constructor without a null check, so
     * callers must test them before use.
     */
    public final android.widget.TextView messagePushJumpText;
    public final android.widget.TextView messagePushTitle;

    /**
     * Besides storing the given views, the constructor searches rootView itself, so rootView must
     * be the inflated pic row.
     */
    public MessageListPushPicBinding(@NonNull RCRelativeLayout rootView,
                                      @NonNull TextView contentText,
                                      @NonNull SafetySimpleDraweeView picImage,
                                      @NonNull TextView timeText, @NonNull TextView titleText) {
        // The messagePush ids are searched in this layout too. Missing ones leave the fields null
        // rather than failing construction.
        this.messagePushContent = rootView.findViewById(com.galleza.moca.R.id.messagePushContent);
        this.messagePushJumpText = rootView.findViewById(com.galleza.moca.R.id.messagePushJumpText);
        this.messagePushTitle = rootView.findViewById(com.galleza.moca.R.id.messagePushTitle);
        this.rootView = rootView;
        this.contentText = contentText;
        this.picImage = picImage;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListPushPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListPushPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here. Attaching is done by hand, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.message_list_push_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListPushPicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups stop at the first null. A missing content_text is reported even if pic_image
            // is missing as well.
            id = R.id.content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.pic_image;
            // The assignment casts to SafetySimpleDraweeView. A different view class under
            // pic_image throws ClassCastException instead of reaching the missing-view path.
            SafetySimpleDraweeView picImage = rootView.findViewById(id);
            if (picImage == null) {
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

            // The cast to RCRelativeLayout throws ClassCastException if the layout's root is
            // another type.
            return new MessageListPushPicBinding((RCRelativeLayout) rootView, contentText, picImage,
                    timeText, titleText);
        }
        // getResourceName converts the failed id into its package:type/entry name for the message,
        // or throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
