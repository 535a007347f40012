/*
 * Binds the item_video_history layout and exposes its views as public fields. Both inflate
 * overloads end in bind, which requires eight children in a fixed order and throws a
 * NullPointerException naming the first missing id. The constructor stores those eight plus the
 * root. It then looks up eight more ids directly on the root without null checks. Those fields,
 * among them a SmartRefreshLayout, a RecyclerView and an IkTitleBar, are null whenever the
 * inflated layout has no view with that id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemVideoHistoryBinding implements ViewBinding {
    /**
     * The fields from authorText to viewCountText hold views that bind confirmed present, so they
     * are non-null for any binding bind returns.
     */
    public final TextView authorText;
    public final ImageView badgeImage;
    public final ImageView coverImage;
    public final TextView durationText;
    public final ConstraintLayout rootView;
    public final SafetySimpleDraweeView thumbnailImage;
    public final TextView timeText;
    public final XUITextView titleText;
    public final TextView viewCountText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout historyRefreshLayout;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView messageItemAvatar;
    public final androidx.recyclerview.widget.RecyclerView rvVideoHistory;
    public final android.widget.Space statusBarSpace;
    public final com.galleza.common.ui.widget.IkTitleBar titleBar;
    public final android.widget.TextView tvIntimacy;
    public final android.widget.TextView tvPoints;
    public final android.widget.TextView tvUserName;

    /**
     * The argument order here differs from the field declaration order; bind passes the views in
     * the order it looks them up.
     */
    public ItemVideoHistoryBinding(ConstraintLayout rootView, ImageView coverImage, ImageView badgeImage, SafetySimpleDraweeView thumbnailImage, TextView durationText, XUITextView titleText, TextView timeText, TextView authorText, TextView viewCountText) {
        // These lookups run before rootView is assigned but use the parameter, so the order does
        // not matter; findViewById returns null for an id that is not in the tree.
        this.historyRefreshLayout = rootView.findViewById(com.galleza.moca.R.id.historyRefreshLayout);
        // The message_item_avatar id maps to messageItemAvatar; the assignment casts through
        // findViewById's generic return, so a view of another type under the id throws
        // ClassCastException here.
        this.messageItemAvatar = rootView.findViewById(com.galleza.moca.R.id.message_item_avatar);
        this.rvVideoHistory = rootView.findViewById(com.galleza.moca.R.id.rvVideoHistory);
        this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
        this.titleBar = rootView.findViewById(com.galleza.moca.R.id.titleBar);
        this.tvIntimacy = rootView.findViewById(com.galleza.moca.R.id.tvIntimacy);
        this.tvPoints = rootView.findViewById(com.galleza.moca.R.id.tvPoints);
        this.tvUserName = rootView.findViewById(com.galleza.moca.R.id.tvUserName);
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
        this.durationText = durationText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.authorText = authorText;
        this.viewCountText = viewCountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemVideoHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVideoHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; with attachToParent true it must be non-null
        // for addView below.
        View root = inflater.inflate(R.layout.item_video_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoHistoryBinding bind(View rootView) {
        // cover_image is checked first, so it stays in id and is named by the exception if that
        // lookup fails.
        int id = R.id.cover_image;
        ImageView coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        if (coverImage != null) {
            ImageView badgeImage = (ImageView) rootView.findViewById(R.id.badge_image);
            if (badgeImage != null) {
                SafetySimpleDraweeView thumbnailImage = (SafetySimpleDraweeView) rootView.findViewById(R.id.thumbnail_image);
                if (thumbnailImage != null) {
                    TextView durationText = (TextView) rootView.findViewById(R.id.duration_text);
                    if (durationText != null) {
                        XUITextView titleText = (XUITextView) rootView.findViewById(R.id.title_text);
                        if (titleText != null) {
                            TextView timeText = (TextView) rootView.findViewById(R.id.time_text);
                            if (timeText != null) {
                                // The author text is found under user_name_view rather than an
                                // author-specific id, and a missing view reports that id.
                                TextView authorText = (TextView) rootView.findViewById(R.id.user_name_view);
                                if (authorText != null) {
                                    TextView viewCountText = (TextView) rootView.findViewById(R.id.view_count_text);
                                    if (viewCountText != null) {
                                        // All eight lookups succeeded; a root that is not a
                                        // ConstraintLayout still throws ClassCastException at this
                                        // cast.
                                        return new ItemVideoHistoryBinding((ConstraintLayout) rootView, coverImage, badgeImage, thumbnailImage, durationText, titleText, timeText, authorText, viewCountText);
                                    }
                                    id = R.id.view_count_text;
                                } else {
                                    id = R.id.user_name_view;
                                }
                            } else {
                                id = R.id.time_text;
                            }
                        } else {
                            id = R.id.title_text;
                        }
                    } else {
                        id = R.id.duration_text;
                    }
                } else {
                    id = R.id.thumbnail_image;
                }
            } else {
                id = R.id.badge_image;
            }
        }
        // Example: if only time_text is missing, id was set to R.id.time_text and getResourceName
        // supplies its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
