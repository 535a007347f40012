/*
 * Gives typed access to the views of the recently-logged-in user item layout, so callers use
 * fields instead of repeated lookups. The inflate overloads build item_recently_login_user and
 * hand the root to bind. bind finds six required children by id and throws if any is missing. The
 * constructor then looks up seven more views by id, and findViewById leaves each of these null
 * when the tree lacks it. getRoot returns the LinearLayout that bind received.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.FlowTagLayout;

public final class ItemRecentlyLoginUserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FlowTagLayout tagLayout;
    public final ImageView imageView;
    public final LinearLayoutCompat compatLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.FrameLayout flowTagLayout;
    public final android.widget.ImageView ivBatchHello;
    public final android.widget.LinearLayout llBatchHello;
    public final android.widget.TextView tag;
    public final android.widget.TextView tvBatchHello;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvToSayHello;

    /**
     * The extra lookups search the subtree of the given rootView, so it must already hold the
     * inflated layout, as it does when bind calls this.
     */
    public ItemRecentlyLoginUserBinding(LinearLayout rootView, FlowTagLayout tagLayout, ImageView imageView, LinearLayoutCompat compatLayout, TextView firstText, TextView secondText, TextView thirdText) {
        this.flowTagLayout = rootView.findViewById(com.galleza.moca.R.id.flowTagLayout);
        this.ivBatchHello = rootView.findViewById(com.galleza.moca.R.id.ivBatchHello);
        this.llBatchHello = rootView.findViewById(com.galleza.moca.R.id.llBatchHello);
        this.tag = rootView.findViewById(com.galleza.moca.R.id.tag);
        this.tvBatchHello = rootView.findViewById(com.galleza.moca.R.id.tvBatchHello);
        this.tvDate = rootView.findViewById(com.galleza.moca.R.id.tvDate);
        this.tvToSayHello = rootView.findViewById(com.galleza.moca.R.id.tvToSayHello);
        this.rootView = rootView;
        this.tagLayout = tagLayout;
        this.imageView = imageView;
        this.compatLayout = compatLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * With a null parent the root element's layout parameters have no container to resolve
     * against, and nothing is attached.
     */
    public static ItemRecentlyLoginUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentlyLoginUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies matching layout params and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.item_recently_login_user, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentlyLoginUserBinding bind(View rootView) {
        // id always holds the most recently searched id, so a null result leaves it naming the
        // missing view; e.g. if tag_layout is found but text_image_view is not, the message names
        // text_image_view.
        int id = R.id.tag_layout;
        FlowTagLayout tagLayout = (FlowTagLayout) rootView.findViewById(id);
        if (tagLayout != null) {
            id = R.id.text_image_view;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.text_layout;
                LinearLayoutCompat compatLayout = (LinearLayoutCompat) rootView.findViewById(id);
                if (compatLayout != null) {
                    id = R.id.text_view_1;
                    TextView firstText = (TextView) rootView.findViewById(id);
                    if (firstText != null) {
                        id = R.id.text_view_2;
                        TextView secondText = (TextView) rootView.findViewById(id);
                        if (secondText != null) {
                            id = R.id.text_view_3;
                            TextView thirdText = (TextView) rootView.findViewById(id);
                            if (thirdText != null) {
                                // The root must be a LinearLayout, and each child must match its
                                // cast type; otherwise a ClassCastException is thrown instead of
                                // the message below.
                                return new ItemRecentlyLoginUserBinding((LinearLayout) rootView, tagLayout, imageView, compatLayout, firstText, secondText, thirdText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the int id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
