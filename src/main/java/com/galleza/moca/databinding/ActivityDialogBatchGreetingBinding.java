/*
 * Binds a dialog layout whose root is a FrameLayout, giving callers typed fields for its children.
 * inflate creates the tree, optionally adds it to a parent and passes it to bind. bind checks a
 * fixed list of child ids in order and throws a NullPointerException naming the first one absent;
 * only when all are found does it call the constructor. The constructor fills two groups of
 * fields: one from the views bind found, and one by looking up named R.id constants on the root
 * itself.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.batch.BatchUserGroupView;
import com.galleza.moca.spinner.CustomSpinner;

public final class ActivityDialogBatchGreetingBinding implements ViewBinding {

    public final FrameLayout buttonContainer;

    public final TextView confirmText;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final BatchUserGroupView userGroupView;

    public final FrameLayout rootLayout;

    public final CustomSpinner spinner;

    public final TextView titleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.moca.batch.BatchUserGroupView batchGroupView;
    public final com.galleza.moca.spinner.CustomSpinner batchSpinner;
    public final android.widget.TextView batchSubmit;
    public final android.widget.LinearLayout contentView;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.TextView tvToRecord;

    /**
     * The named-id lookups run on the root before any other field is set, and unlike bind they are
     * not checked: an id absent from the tree leaves its field null instead of throwing. A null
     * frameLayout makes the first lookup throw a NullPointerException.
     */
    public ActivityDialogBatchGreetingBinding(FrameLayout frameLayout, BatchUserGroupView batchUserGroupView, CustomSpinner customSpinner, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, ConstraintLayout constraintLayout, FrameLayout frameLayout2, TextView textView2) {
        this.batchGroupView = frameLayout.findViewById(com.galleza.moca.R.id.batchGroupView);
        this.batchSpinner = frameLayout.findViewById(com.galleza.moca.R.id.batchSpinner);
        this.batchSubmit = frameLayout.findViewById(com.galleza.moca.R.id.batchSubmit);
        this.contentView = frameLayout.findViewById(com.galleza.moca.R.id.contentView);
        this.emptyView = frameLayout.findViewById(com.galleza.moca.R.id.emptyView);
        this.tvToRecord = frameLayout.findViewById(com.galleza.moca.R.id.tvToRecord);
        this.rootLayout = frameLayout;
        this.userGroupView = batchUserGroupView;
        this.spinner = customSpinner;
        this.titleText = textView;
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout2;
        // bind passes the root as both frameLayout and frameLayout2, so when built through bind,
        // buttonContainer and rootLayout are the same object.
        this.buttonContainer = frameLayout2;
        this.confirmText = textView2;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout bind received, the top of the inflated tree.
        return this.rootLayout;
    }

    /**
     * No parent is given, so the root loses layout attributes that need a parent and is not
     * attached.
     */
    public static ActivityDialogBatchGreetingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDialogBatchGreetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root; with attachToParent
        // true, viewGroup must be non-null or addView throws.
        View viewInflate = layoutInflater.inflate(2131492903, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each id is stored in id before its lookup so the throw at the end names the first view that
     * came back null; later ids are never searched once one fails.
     */
    public static ActivityDialogBatchGreetingBinding bind(View view) {
        int id = 2131296427;
        BatchUserGroupView batchUserGroupView = (BatchUserGroupView) view.findViewById(2131296427);
        if (batchUserGroupView != null) {
            id = 2131296430;
            CustomSpinner customSpinner = (CustomSpinner) view.findViewById(2131296430);
            if (customSpinner != null) {
                id = 2131296431;
                TextView textView = (TextView) view.findViewById(2131296431);
                if (textView != null) {
                    id = 2131296629;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296629);
                    if (linearLayout != null) {
                        id = 2131296698;
                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296698);
                        if (linearLayout2 != null) {
                            id = 2131296959;
                            ImageView imageView = (ImageView) view.findViewById(2131296959);
                            if (imageView != null) {
                                id = 2131296960;
                                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(2131296960);
                                if (constraintLayout != null) {
                                    // The root is cast only after seven children are found, so a
                                    // root that is not a FrameLayout surfaces as
                                    // ClassCastException here rather than as a missing-view error.
                                    FrameLayout frameLayout = (FrameLayout) view;
                                    id = 2131297815;
                                    TextView textView2 = (TextView) view.findViewById(2131297815);
                                    if (textView2 != null) {
                                        // The root appears twice in the argument list, as the root
                                        // and as the frame parameter that becomes buttonContainer.
                                        return new ActivityDialogBatchGreetingBinding(frameLayout, batchUserGroupView, customSpinner, textView, linearLayout, linearLayout2, imageView, constraintLayout, frameLayout, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
