/*
 * Binds the item_user_watch_me layout and exposes its views as public fields. bind, reached from
 * both inflate overloads, requires eight children, from bg_spacer to tv_watch_count, and throws
 * naming the first one missing. The constructor then stores seven of them and separately looks up
 * seven more ids on the root. Those extra lookups have no null check, so their fields are null
 * whenever the layout lacks the matching id, and callers must check them before use.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserWatchMeBinding implements ViewBinding {
    /**
     * The fields from avatarImage to titleText hold views that bind found and checked, so they are
     * non-null when the binding comes from bind.
     */
    public final SafetySimpleDraweeView avatarImage;
    public final TextView countText;
    public final XUIFrameLayout frameLayout;
    public final ConstraintLayout rootView;
    public final TextView statusText;
    public final View spacerView;
    public final XUITextView subtitleText;
    public final XUITextView titleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.view.View divider;
    public final android.view.View unreadView;
    public final android.widget.TextView userAddress;
    public final android.widget.TextView userAge;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView userAvatar;
    public final android.widget.TextView userLastWatchMeTime;
    public final android.widget.TextView userName;

    /**
     * The titleLayout argument is checked by bind but not kept in any field.
     */
    public ItemUserWatchMeBinding(ConstraintLayout rootView, View spacer, XUIFrameLayout frameLayout, XUITextView titleText, XUITextView subtitleText, SafetySimpleDraweeView avatarImage, LinearLayout titleLayout, TextView statusText, TextView countText) {
        // findViewById searches rootView and its descendants and returns null when no view has the
        // id, so these seven fields may be null even after bind succeeds.
        this.divider = rootView.findViewById(com.galleza.moca.R.id.divider);
        this.unreadView = rootView.findViewById(com.galleza.moca.R.id.unreadView);
        // The assignment relies on findViewById's generic return type, so a view of the wrong type
        // under this id surfaces as ClassCastException here, not at the caller.
        this.userAddress = rootView.findViewById(com.galleza.moca.R.id.userAddress);
        this.userAge = rootView.findViewById(com.galleza.moca.R.id.userAge);
        this.userAvatar = rootView.findViewById(com.galleza.moca.R.id.userAvatar);
        this.userLastWatchMeTime = rootView.findViewById(com.galleza.moca.R.id.userLastWatchMeTime);
        this.userName = rootView.findViewById(com.galleza.moca.R.id.userName);
        this.rootView = rootView;
        this.spacerView = spacer;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserWatchMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserWatchMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only provides layout params; addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_user_watch_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserWatchMeBinding bind(View rootView) {
        // bg_spacer is the first id checked, so it is the one reported if that lookup fails; each
        // else branch below swaps in the id that failed.
        int id = R.id.bg_spacer;
        View spacer = rootView.findViewById(R.id.bg_spacer);
        if (spacer != null) {
            XUIFrameLayout fl = (XUIFrameLayout) rootView.findViewById(R.id.fl_count);
            if (fl != null) {
                XUITextView tvTitle = (XUITextView) rootView.findViewById(R.id.tv_watch_title);
                if (tvTitle != null) {
                    XUITextView tvSubtitle = (XUITextView) rootView.findViewById(R.id.tv_watch_subtitle);
                    if (tvSubtitle != null) {
                        SafetySimpleDraweeView ivAvatar = (SafetySimpleDraweeView) rootView.findViewById(R.id.ivAvatar);
                        if (ivAvatar != null) {
                            // llTitle must exist for bind to succeed, though the binding does not
                            // keep it.
                            LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.llTitle);
                            if (llTitle != null) {
                                TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
                                if (tvStatus != null) {
                                    TextView tvCount = (TextView) rootView.findViewById(R.id.tv_watch_count);
                                    if (tvCount != null) {
                                        return new ItemUserWatchMeBinding((ConstraintLayout) rootView, spacer, fl, tvTitle, tvSubtitle, ivAvatar, llTitle, tvStatus, tvCount);
                                    }
                                    id = R.id.tv_watch_count;
                                } else {
                                    id = R.id.tvStatus;
                                }
                            } else {
                                id = R.id.llTitle;
                            }
                        } else {
                            id = R.id.ivAvatar;
                        }
                    } else {
                        id = R.id.tv_watch_subtitle;
                    }
                } else {
                    id = R.id.tv_watch_title;
                }
            } else {
                id = R.id.fl_count;
            }
        }
        // Only reached after some lookup returned null; for example, if just tvStatus is absent,
        // id was set to R.id.tvStatus and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
