/*
 * Binds a layout whose root is a ConstraintLayout holding two image views and a text view. inflate
 * creates and optionally attaches the tree, then bind checks the three child ids in order and
 * throws a NullPointerException naming the first absent one. The constructor stores those views
 * and also looks up two named R.id views on the root without a null check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ActivityGuideVideoBinding implements ViewBinding {

    /**
     * Set from the one text view bind finds.
     */
    public final TextView actionText;

    public final SafetySimpleDraweeView thumbnailView;

    public final SafetySimpleDraweeView videoPreview;

    public final ConstraintLayout rootLayout;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkOtherAvatar;
    public final android.widget.TextView linkOtherNick;

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view bind received, the top of the inflated tree.
        return this.rootLayout;
    }

    public static ActivityGuideVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGuideVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root; a non-null parent
        // still supplies its layout params.
        View viewInflate = layoutInflater.inflate(2131492907, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws before bind runs.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * id is set before each lookup, so when one returns null the throw below names that view and
     * no later id is searched.
     */
    public static ActivityGuideVideoBinding bind(View view) {
        int id = 2131297030;
        SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) view.findViewById(2131297030);
        if (safetySimpleDraweeView != null) {
            id = 2131297032;
            SafetySimpleDraweeView safetySimpleDraweeView2 = (SafetySimpleDraweeView) view.findViewById(2131297032);
            if (safetySimpleDraweeView2 != null) {
                id = 2131297034;
                TextView textView = (TextView) view.findViewById(2131297034);
                if (textView != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type throws ClassCastException here.
                    return new ActivityGuideVideoBinding((ConstraintLayout) view, safetySimpleDraweeView, safetySimpleDraweeView2, textView);
                }
            }
        }
        // getResourceName converts the recorded id into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * videoPreview takes the first drawee bind finds and thumbnailView the second, so swapping the
     * arguments swaps what the fields show.
     */
    public ActivityGuideVideoBinding(ConstraintLayout constraintLayout, SafetySimpleDraweeView safetySimpleDraweeView, SafetySimpleDraweeView safetySimpleDraweeView2, TextView textView) {
        // These two lookups are not checked: an id absent from the tree leaves linkOtherAvatar or
        // linkOtherNick null, unlike the views bind requires.
        this.linkOtherAvatar = constraintLayout.findViewById(com.galleza.moca.R.id.link_other_avatar);
        this.linkOtherNick = constraintLayout.findViewById(com.galleza.moca.R.id.link_other_nick);
        this.rootLayout = constraintLayout;
        this.videoPreview = safetySimpleDraweeView;
        this.thumbnailView = safetySimpleDraweeView2;
        this.actionText = textView;
    }
}
