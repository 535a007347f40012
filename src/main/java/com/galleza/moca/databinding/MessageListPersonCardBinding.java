/*
 * Binds the message_list_person_card layout with a RelativeLayout root. inflate creates the row,
 * optionally attaches it, and passes it to bind. bind looks up fourteen required views in a fixed
 * order and throws on the first missing one. Otherwise it passes them to the constructor, which
 * stores them in @NonNull fields. The constructor also runs its own unchecked lookups for a second
 * group of fields, so those can be null where the required ones cannot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.view.ShadowConstraintLayout;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * 个人名片
 */
public final class MessageListPersonCardBinding implements ViewBinding {
    /**
     * The same view bind searched and the constructor runs its extra lookups on; getRoot returns
     * it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SafetySimpleDraweeView avatar;

    @NonNull
    public final SafetySimpleDraweeView badgeImage;

    /**
     * Typed as ShadowConstraintLayout, so the card_shadow_layout view must be that class. A plain
     * ConstraintLayout under the id would fail the assignment in bind.
     */
    @NonNull
    public final ShadowConstraintLayout cardShadowLayout;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final SafetySimpleDraweeView coverImage;

    @NonNull
    public final TextView followText;

    @NonNull
    public final SafetySimpleDraweeView frameImage;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView ageText;

    /**
     * info_layout is a ConstraintLayout inside the RelativeLayout root. It is one of the required
     * views, so bind fails without it.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final SafetySimpleDraweeView levelBadge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView signText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView album1;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView album2;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView album3;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView album4;
    /**
     * Declared as plain View, so callers must cast contentRoot to reach anything beyond View
     * methods.
     */
    public final android.view.View contentRoot;
    public final android.widget.TextView userAge;
    /**
     * userAlbum and userJob are also typed View even where the layout may use a more specific
     * class.
     */
    public final android.view.View userAlbum;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView userAvatar;
    public final android.widget.TextView userDesc;
    public final android.widget.TextView userHeight;
    public final android.view.View userJob;
    public final android.widget.TextView userLocation;
    public final android.widget.TextView userNick;

    /**
     * Takes the views bind already found, in bind's lookup order. rootView must be the inflated
     * card itself, because the constructor searches it for the unannotated fields.
     */
    public MessageListPersonCardBinding(@NonNull RelativeLayout rootView,
                                         @NonNull SafetySimpleDraweeView avatar,
                                         @NonNull SafetySimpleDraweeView levelBadge,
                                         @NonNull SafetySimpleDraweeView frameImage,
                                         @NonNull SafetySimpleDraweeView coverImage,
                                         @NonNull ShadowConstraintLayout cardShadowLayout,
                                         @NonNull TextView nameText,
                                         @NonNull ConstraintLayout infoLayout,
                                         @NonNull SafetySimpleDraweeView badgeImage,
                                         @NonNull TextView ageText,
                                         @NonNull TextView genderText,
                                         @NonNull XUITextView extraView,
                                         @NonNull TextView cityText,
                                         @NonNull TextView signText,
                                         @NonNull TextView followText) {
        // These lookups are not checked, so each field is null whenever the layout has no view
        // with that id, and construction still succeeds.
        this.album1 = rootView.findViewById(com.galleza.moca.R.id.album1);
        this.album2 = rootView.findViewById(com.galleza.moca.R.id.album2);
        this.album3 = rootView.findViewById(com.galleza.moca.R.id.album3);
        this.album4 = rootView.findViewById(com.galleza.moca.R.id.album4);
        this.contentRoot = rootView.findViewById(com.galleza.moca.R.id.contentRoot);
        this.userAge = rootView.findViewById(com.galleza.moca.R.id.userAge);
        this.userAlbum = rootView.findViewById(com.galleza.moca.R.id.userAlbum);
        this.userAvatar = rootView.findViewById(com.galleza.moca.R.id.userAvatar);
        this.userDesc = rootView.findViewById(com.galleza.moca.R.id.userDesc);
        this.userHeight = rootView.findViewById(com.galleza.moca.R.id.userHeight);
        this.userJob = rootView.findViewById(com.galleza.moca.R.id.userJob);
        this.userLocation = rootView.findViewById(com.galleza.moca.R.id.userLocation);
        this.userNick = rootView.findViewById(com.galleza.moca.R.id.userNick);
        // The lookups above read the rootView parameter, not the field, so running them before
        // this assignment is fine.
        this.rootView = rootView;
        this.avatar = avatar;
        this.levelBadge = levelBadge;
        this.frameImage = frameImage;
        this.coverImage = coverImage;
        this.cardShadowLayout = cardShadowLayout;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.badgeImage = badgeImage;
        this.ageText = ageText;
        this.genderText = genderText;
        this.cityText = cityText;
        this.signText = signText;
        this.followText = followText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListPersonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListPersonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_list_person_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListPersonCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Fourteen required views are checked top to bottom, starting with avatar. The message
            // names whichever missing one comes first in this order.
            id = R.id.avatar;
            SafetySimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.level_badge;
            SafetySimpleDraweeView levelBadge = rootView.findViewById(id);
            if (levelBadge == null) {
                break missingId;
            }

            id = R.id.frame_image;
            SafetySimpleDraweeView frameImage = rootView.findViewById(id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.cover_image;
            SafetySimpleDraweeView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.card_shadow_layout;
            // findViewById returns the generic type the variable asks for. A view of another class
            // under card_shadow_layout makes this line throw ClassCastException rather than break
            // out.
            ShadowConstraintLayout cardShadowLayout = rootView.findViewById(id);
            if (cardShadowLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.info_layout;
            ConstraintLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.badge_image;
            SafetySimpleDraweeView badgeImage = rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.age_text;
            TextView ageText = rootView.findViewById(id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.gender_text;
            TextView genderText = rootView.findViewById(id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.extraView;
            // extraView must be an XUITextView. A plain TextView under this id throws
            // ClassCastException here instead of producing the missing-view message.
            XUITextView extraView = rootView.findViewById(id);
            if (extraView == null) {
                break missingId;
            }

            id = R.id.city_text;
            TextView cityText = rootView.findViewById(id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.sign_text;
            TextView signText = rootView.findViewById(id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.follow_text;
            TextView followText = rootView.findViewById(id);
            if (followText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException. The
            // argument order matches the constructor's parameter list, not the field declaration
            // order.
            return new MessageListPersonCardBinding((RelativeLayout) rootView, avatar, levelBadge,
                    frameImage, coverImage, cardShadowLayout, nameText, infoLayout, badgeImage,
                    ageText, genderText, extraView, cityText, signText, followText);
        }
        // getResourceName turns the failed id, for example follow_text when every earlier view
        // exists, into its package:type/entry name. It throws Resources.NotFoundException for an
        // id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
