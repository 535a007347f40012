/*
 * Wraps the root of the item_user_info_gift layout so callers can inflate it and get the root back
 * through the ViewBinding interface. Both inflate overloads pass the new view to bind. bind checks
 * that nine child views are present before building the binding, and throws naming the first one
 * missing. Only the root is stored: the child views found in bind go to the constructor but are
 * not kept, so callers must look them up on getRoot() themselves.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemUserInfoGiftBinding implements ViewBinding {
    /**
     * The inflated layout root, which getRoot returns; it is assigned once in the constructor.
     */
    public final ConstraintLayout rootView;

    /**
     * Every argument except root is dropped, so a binding built here exposes no child views, and
     * null for the others still gives a working getRoot.
     */
    public ItemUserInfoGiftBinding(ConstraintLayout root, View emptyGiftBg, Group emptyGiftGroup, ImageView ivArrow, RecyclerView recyclerView, View divider, TextView tvTitle, LinearLayout llGiftWallInfo, ConstraintLayout constraintLayout, TextView tvSelectWall, TextView tvWallTotalNumber) {
        this.rootView = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false even when the caller asks to attach, so the parent only
        // supplies layout params here; attaching happens in the next step, which needs a non-null
        // root when attachToRoot is true.
        View root2 = inflater.inflate(R.layout.item_user_info_gift, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    public static ItemUserInfoGiftBinding bind(View rootView) {
        // Starts at the first required id, so the exception below names emptyGiftBg if that view
        // is missing; each later failed lookup overwrites this with its own id.
        int id = R.id.emptyGiftBg;
        View findViewById = rootView.findViewById(id);
        if (findViewById != null) {
            Group group = (Group) rootView.findViewById(R.id.emptyGiftGroup);
            if (group != null) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.ivArrow);
                if (imageView != null) {
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        View findViewById2 = rootView.findViewById(R.id.divider);
                        if (findViewById2 != null) {
                            TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
                            if (textView != null) {
                                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.llGiftWallInfo);
                                if (linearLayout != null) {
                                    // The root is cast, not looked up, and is passed twice to the
                                    // constructor; a root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    TextView textView2 = (TextView) rootView.findViewById(R.id.titleView);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) rootView.findViewById(R.id.tvWallTotalNumber);
                                        if (textView3 != null) {
                                            return new ItemUserInfoGiftBinding(constraintLayout, findViewById, group, imageView, recyclerView, findViewById2, textView, linearLayout, constraintLayout, textView2, textView3);
                                        }
                                        id = R.id.tvWallTotalNumber;
                                    } else {
                                        id = R.id.titleView;
                                    }
                                } else {
                                    id = R.id.llGiftWallInfo;
                                }
                            } else {
                                id = R.id.tv_title;
                            }
                        } else {
                            id = R.id.divider;
                        }
                    } else {
                        id = R.id.recyclerView;
                    }
                } else {
                    id = R.id.ivArrow;
                }
            } else {
                id = R.id.emptyGiftGroup;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
