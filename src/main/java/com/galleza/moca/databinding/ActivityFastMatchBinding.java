/*
 * Binds a match screen layout whose root is a ConstraintLayout, giving callers typed fields for
 * avatars, groups, panels, texts and the title bar. inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind. bind walks a fixed chain of child lookups, stopping at the
 * first null and throwing a NullPointerException that names that id; only a complete chain reaches
 * the constructor. The constructor first looks up a set of named R.id views on the root without
 * checks, then stores views bind found. All fields are set once, so the binding belongs to a
 * single inflated tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.match.widgets.MatchIdleBackgroundView;
import com.galleza.moca.match.widgets.MatchMotionLayer;
import com.galleza.moca.match.widgets.layoutmanager.AutoPlayRecyclerView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ActivityFastMatchBinding implements ViewBinding {

    /**
     * avatarOne to avatarEight are set from the drawee views in the order bind finds them, not
     * from ids matching their names.
     */
    public final SafetySimpleDraweeView avatarEight;

    public final SafetySimpleDraweeView avatarFive;

    public final SafetySimpleDraweeView avatarFour;

    public final SafetySimpleDraweeView avatarOne;

    public final SafetySimpleDraweeView avatarSeven;

    public final SafetySimpleDraweeView avatarSix;

    public final SafetySimpleDraweeView avatarThree;

    public final SafetySimpleDraweeView avatarTwo;

    public final AutoPlayRecyclerView cardList;

    public final TextView hintText;

    public final Group groupOne;

    public final Group groupThree;

    public final Group groupTwo;

    public final LinearLayout leftPanel;

    public final MatchMotionLayer motionLayer;

    public final TextView nameText;

    public final ConstraintLayout overlayLayout;

    public final LinearLayout rightPanel;

    /**
     * Returned by getRoot; bind fills it by casting its argument, so the inflated root must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    public final TextView statusText;

    public final TextView timerText;

    public final IkTitleBar titleBar;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.moca.match.widgets.layoutmanager.AutoPlayRecyclerView galleryRecyclerView;
    public final androidx.constraintlayout.widget.Group matchIdleGroup;
    public final android.widget.LinearLayout matchMySide;
    public final android.widget.LinearLayout matchOtherSide;
    public final androidx.constraintlayout.widget.Group matchedGroup;
    public final android.widget.TextView matchedPeerName;
    public final android.widget.TextView matchedSelfName;
    public final android.widget.TextView matchingGirlNumber;
    public final androidx.constraintlayout.widget.Group matchingGroup;
    public final android.widget.TextView matchingText;
    public final androidx.constraintlayout.widget.ConstraintLayout startMatchButton;

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, the top of the inflated tree.
        return this.rootLayout;
    }

    public static ActivityFastMatchBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so layout attributes on the root that need a parent are dropped and
        // the tree is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFastMatchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root itself; the parent, if
        // any, still supplies the root's layout params.
        View viewInflate = layoutInflater.inflate(2131492905, viewGroup, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // The tree is already attached when bind runs, so a missing required view throws after the
        // tree has been added to the parent.
        return bind(viewInflate);
    }

    /**
     * Each step stores the id it is about to search in id and then checks the result; the first
     * null skips all later lookups, leaving id on the missing view. Example: if the RecyclerView
     * and the ImageView are found but the next drawee is not, id holds 2131297113 and the message
     * names that view.
     */
    public static ActivityFastMatchBinding bind(View view) {
        // Left unassigned here because the first lookup writes no id beforehand; the else branch
        // at the end covers that case.
        int id;
        // The RecyclerView lookup is the only one not preceded by an id assignment; its failure
        // path goes through the else branch rather than the nested ifs.
        AutoPlayRecyclerView autoPlayRecyclerView = (AutoPlayRecyclerView) view.findViewById(2131296774);
        if (autoPlayRecyclerView != null) {
            id = 2131296947;
            ImageView imageView = (ImageView) view.findViewById(2131296947);
            if (imageView != null) {
                id = 2131297113;
                SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) view.findViewById(2131297113);
                if (safetySimpleDraweeView != null) {
                    id = 2131297114;
                    SafetySimpleDraweeView safetySimpleDraweeView2 = (SafetySimpleDraweeView) view.findViewById(2131297114);
                    if (safetySimpleDraweeView2 != null) {
                        id = 2131297115;
                        SafetySimpleDraweeView safetySimpleDraweeView3 = (SafetySimpleDraweeView) view.findViewById(2131297115);
                        if (safetySimpleDraweeView3 != null) {
                            id = 2131297116;
                            SafetySimpleDraweeView safetySimpleDraweeView4 = (SafetySimpleDraweeView) view.findViewById(2131297116);
                            if (safetySimpleDraweeView4 != null) {
                                id = 2131297117;
                                SafetySimpleDraweeView safetySimpleDraweeView5 = (SafetySimpleDraweeView) view.findViewById(2131297117);
                                if (safetySimpleDraweeView5 != null) {
                                    id = 2131297118;
                                    TextView textView = (TextView) view.findViewById(2131297118);
                                    if (textView != null) {
                                        id = 2131297119;
                                        // This background view is required by bind and passed to
                                        // the constructor, but no field is assigned from it.
                                        MatchIdleBackgroundView matchIdleBackgroundView = (MatchIdleBackgroundView) view.findViewById(2131297119);
                                        if (matchIdleBackgroundView != null) {
                                            // The lookup order is not ascending by id: this Group
                                            // is checked after the view with 2131297119, so which
                                            // id a failure reports depends on the order written
                                            // here, not on numeric order.
                                            id = 2131297112;
                                            Group group = (Group) view.findViewById(2131297112);
                                            if (group != null) {
                                                id = 2131297120;
                                                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131297120);
                                                if (linearLayout != null) {
                                                    id = 2131297121;
                                                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131297121);
                                                    if (linearLayout2 != null) {
                                                        id = 2131297122;
                                                        SafetySimpleDraweeView safetySimpleDraweeView6 = (SafetySimpleDraweeView) view.findViewById(2131297122);
                                                        if (safetySimpleDraweeView6 != null) {
                                                            id = 2131297123;
                                                            // The next three lookups take plain View, so any
                                                            // view class with these ids passes; they are
                                                            // required for bind to succeed.
                                                            View childView = view.findViewById(2131297123);
                                                            if (childView != null) {
                                                                id = 2131297124;
                                                                View childView2 = view.findViewById(2131297124);
                                                                if (childView2 != null) {
                                                                    id = 2131297125;
                                                                    View childView3 = view.findViewById(2131297125);
                                                                    if (childView3 != null) {
                                                                        id = 2131297126;
                                                                        // A FrameLayout is required here even though no
                                                                        // field is set from it; removing it from the layout
                                                                        // makes bind throw.
                                                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131297126);
                                                                        if (frameLayout != null) {
                                                                            id = 2131297127;
                                                                            Group group2 = (Group) view.findViewById(2131297127);
                                                                            if (group2 != null) {
                                                                                id = 2131297128;
                                                                                SafetySimpleDraweeView safetySimpleDraweeView7 = (SafetySimpleDraweeView) view.findViewById(2131297128);
                                                                                if (safetySimpleDraweeView7 != null) {
                                                                                    id = 2131297129;
                                                                                    TextView textView2 = (TextView) view.findViewById(2131297129);
                                                                                    if (textView2 != null) {
                                                                                        id = 2131297130;
                                                                                        SafetySimpleDraweeView safetySimpleDraweeView8 = (SafetySimpleDraweeView) view.findViewById(2131297130);
                                                                                        if (safetySimpleDraweeView8 != null) {
                                                                                            id = 2131297131;
                                                                                            TextView textView3 = (TextView) view.findViewById(2131297131);
                                                                                            if (textView3 != null) {
                                                                                                id = 2131297132;
                                                                                                TextView textView4 = (TextView) view.findViewById(2131297132);
                                                                                                if (textView4 != null) {
                                                                                                    id = 2131297133;
                                                                                                    TextView textView5 = (TextView) view.findViewById(2131297133);
                                                                                                    if (textView5 != null) {
                                                                                                        id = 2131297134;
                                                                                                        Group group3 = (Group) view.findViewById(2131297134);
                                                                                                        if (group3 != null) {
                                                                                                            id = 2131297135;
                                                                                                            ImageView imageView2 = (ImageView) view.findViewById(2131297135);
                                                                                                            if (imageView2 != null) {
                                                                                                                id = 2131297136;
                                                                                                                TextView textView6 = (TextView) view.findViewById(2131297136);
                                                                                                                if (textView6 != null) {
                                                                                                                    id = 2131297278;
                                                                                                                    // The motion layer becomes motionLayer; it must be a
                                                                                                                    // MatchMotionLayer or the cast throws
                                                                                                                    // ClassCastException rather than the missing-view
                                                                                                                    // error.
                                                                                                                    MatchMotionLayer matchMotionLayer = (MatchMotionLayer) view.findViewById(2131297278);
                                                                                                                    if (matchMotionLayer != null) {
                                                                                                                        id = 2131297608;
                                                                                                                        // This inner ConstraintLayout is a different view
                                                                                                                        // from the root; it becomes overlayLayout.
                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(2131297608);
                                                                                                                        if (constraintLayout != null) {
                                                                                                                            id = 2131297695;
                                                                                                                            // Last lookup in the chain, so its success is the
                                                                                                                            // only path to the constructor call below.
                                                                                                                            IkTitleBar ikTitleBar = (IkTitleBar) view.findViewById(2131297695);
                                                                                                                            if (ikTitleBar != null) {
                                                                                                                                // The root is cast here, after every lookup
                                                                                                                                // succeeded, so a root of the wrong type fails only
                                                                                                                                // once all children are known to exist. Arguments
                                                                                                                                // follow the lookup order, with the cast root first.
                                                                                                                                return new ActivityFastMatchBinding((ConstraintLayout) view, autoPlayRecyclerView, imageView, safetySimpleDraweeView, safetySimpleDraweeView2, safetySimpleDraweeView3, safetySimpleDraweeView4, safetySimpleDraweeView5, textView, matchIdleBackgroundView, group, linearLayout, linearLayout2, safetySimpleDraweeView6, childView, childView2, childView3, frameLayout, group2, safetySimpleDraweeView7, textView2, safetySimpleDraweeView8, textView3, textView4, textView5, group3, imageView2, textView6, matchMotionLayer, constraintLayout, ikTitleBar);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Required because the first lookup stored no id; Java's definite-assignment rule
            // demands id be set on every path that reaches the throw, and this path records the
            // RecyclerView id so the message names it.
            id = 2131296774;
        }
        // getResourceName converts the recorded id to its readable resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parameters follow bind's lookup order with the root first; fields are set from parameters by
     * name, so renaming or reordering parameters changes which view each field holds.
     */
    public ActivityFastMatchBinding(ConstraintLayout constraintLayout, AutoPlayRecyclerView autoPlayRecyclerView, ImageView imageView, SafetySimpleDraweeView safetySimpleDraweeView, SafetySimpleDraweeView safetySimpleDraweeView2, SafetySimpleDraweeView safetySimpleDraweeView3, SafetySimpleDraweeView safetySimpleDraweeView4, SafetySimpleDraweeView safetySimpleDraweeView5, TextView textView, MatchIdleBackgroundView matchIdleBackgroundView, Group group, LinearLayout linearLayout, LinearLayout linearLayout2, SafetySimpleDraweeView safetySimpleDraweeView6, View view, View view2, View view3, FrameLayout frameLayout, Group group2, SafetySimpleDraweeView safetySimpleDraweeView7, TextView textView2, SafetySimpleDraweeView safetySimpleDraweeView8, TextView textView3, TextView textView4, TextView textView5, Group group3, ImageView imageView2, TextView textView6, MatchMotionLayer matchMotionLayer, ConstraintLayout constraintLayout2, IkTitleBar ikTitleBar) {
        // These lookups run on the root before any positional field is stored and are not
        // null-checked: an id missing from the tree leaves its field null, and a null root makes
        // the first call throw.
        this.galleryRecyclerView = constraintLayout.findViewById(com.galleza.moca.R.id.galleryRecyclerView);
        this.matchIdleGroup = constraintLayout.findViewById(com.galleza.moca.R.id.matchIdleGroup);
        this.matchMySide = constraintLayout.findViewById(com.galleza.moca.R.id.match_my_side);
        this.matchOtherSide = constraintLayout.findViewById(com.galleza.moca.R.id.match_other_side);
        this.matchedGroup = constraintLayout.findViewById(com.galleza.moca.R.id.matchedGroup);
        this.matchedPeerName = constraintLayout.findViewById(com.galleza.moca.R.id.matchedPeerName);
        this.matchedSelfName = constraintLayout.findViewById(com.galleza.moca.R.id.matchedSelfName);
        this.matchingGirlNumber = constraintLayout.findViewById(com.galleza.moca.R.id.matchingGirlNumber);
        this.matchingGroup = constraintLayout.findViewById(com.galleza.moca.R.id.matchingGroup);
        this.matchingText = constraintLayout.findViewById(com.galleza.moca.R.id.matchingText);
        this.startMatchButton = constraintLayout.findViewById(com.galleza.moca.R.id.start_match_button);
        // From here each field takes a view bind already checked for non-null, so these fields are
        // never null when built through bind.
        this.rootLayout = constraintLayout;
        this.cardList = autoPlayRecyclerView;
        // The five drawees found right after the ImageView map in order to avatarOne through
        // avatarFive.
        this.avatarOne = safetySimpleDraweeView;
        this.avatarTwo = safetySimpleDraweeView2;
        this.avatarThree = safetySimpleDraweeView3;
        this.avatarFour = safetySimpleDraweeView4;
        this.avatarFive = safetySimpleDraweeView5;
        // groupOne is the Group bind checks after the idle background view, not the first Group id
        // in numeric order.
        this.groupOne = group;
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
        // avatarSix is the drawee found after both panels, and avatarSeven and avatarEight follow
        // the second Group.
        this.avatarSix = safetySimpleDraweeView6;
        this.groupTwo = group2;
        this.avatarSeven = safetySimpleDraweeView7;
        // nameText and statusText come from textView2 and textView3; timerText takes textView5,
        // skipping textView4.
        this.nameText = textView2;
        this.avatarEight = safetySimpleDraweeView8;
        this.statusText = textView3;
        this.timerText = textView5;
        this.groupThree = group3;
        // hintText is the last text view bind finds, the one after the second ImageView.
        this.hintText = textView6;
        this.motionLayer = matchMotionLayer;
        // overlayLayout is the inner ConstraintLayout from bind, distinct from rootLayout.
        this.overlayLayout = constraintLayout2;
        this.titleBar = ikTitleBar;
    }
}
