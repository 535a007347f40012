/*
 * Wraps the view tree of one layout so callers reach its child views through final fields instead
 * of repeated lookups. inflate builds the tree from a layout resource, optionally adds it to a
 * parent, and hands the new root to bind. bind looks up each required child by id in a fixed order
 * and stops at the first absent one, throwing a NullPointerException that names that id. Only when
 * every lookup succeeds does bind call the constructor, which stores the root LinearLayout and the
 * views the fields point to. The fields are set once, so a binding stays tied to the one tree it
 * was built from.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.view.XUIEditText;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ActivityCompleteInfoBinding implements ViewBinding {

    public final FrameLayout frameContainer;

    public final ImageView imageView;

    public final TextView firstText;

    public final TextView secondText;

    public final XUIEditText nicknameInput;

    public final Button actionButton;

    public final EditText inputField;

    public final SafetySimpleDraweeView draweeView;

    public final LinearLayout contentLayout;

    public final View childView;

    public final ScrollView scrollView;

    public final TextView infoText;

    public final XUIEditText extraInput;

    /**
     * Returned by getRoot; bind fills it by casting the view it was given, so the top of the
     * inflated tree must be a LinearLayout.
     */
    public final LinearLayout rootLayout;

    /**
     * Parameters arrive in the same order bind looks views up, but fields are assigned by
     * parameter name, not position: infoText is set from textView9 and extraInput from the second
     * XUIEditText. Adding a view means adding a lookup in bind, a parameter here in the matching
     * slot, and an assignment.
     */
    public ActivityCompleteInfoBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2, XUIEditText xuiEditText, Button button, EditText editText, SafetySimpleDraweeView safetySimpleDraweeView, LinearLayout linearLayout2, View view, ScrollView scrollView, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, XUIEditText xuiEditText2, TextView textView10) {
        this.rootLayout = linearLayout;
        this.frameContainer = frameLayout;
        this.imageView = imageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.nicknameInput = xuiEditText;
        this.actionButton = button;
        this.inputField = editText;
        this.draweeView = safetySimpleDraweeView;
        this.contentLayout = linearLayout2;
        this.childView = view;
        this.scrollView = scrollView;
        this.infoText = textView9;
        this.extraInput = xuiEditText2;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the very view bind received, so adding it to a hierarchy brings along every
        // child the fields refer to.
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so layout attributes on the root that need a parent to be turned
     * into layout params are dropped by the inflater, and the tree is not attached anywhere.
     */
    public static ActivityCompleteInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCompleteInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always passes attachToRoot false and attaches by hand below, so the inflater returns the
        // new root itself rather than the parent; a non-null parent still supplies the layout
        // params for the root.
        View viewInflate = layoutInflater.inflate(2131492902, viewGroup, false);
        // attachToParent true with a null viewGroup reaches addView on null and throws a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after the optional attach, so a tree that lacks a required view is already
        // inside the parent when bind throws.
        return bind(viewInflate);
    }

    /**
     * Before each lookup the id about to be searched is stored in id, then the result is checked;
     * the first null skips every later lookup and leaves id holding that missing view's id for the
     * message at the end. Example: if the first two lookups succeed and the third returns null, id
     * holds the third id and the fourth id is never searched.
     */
    public static ActivityCompleteInfoBinding bind(View view) {
        int id = 2131296403;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131296403);
        if (frameLayout != null) {
            id = 2131296412;
            ImageView imageView = (ImageView) view.findViewById(2131296412);
            if (imageView != null) {
                id = 2131296615;
                TextView textView = (TextView) view.findViewById(2131296615);
                if (textView != null) {
                    id = 2131296616;
                    TextView textView2 = (TextView) view.findViewById(2131296616);
                    if (textView2 != null) {
                        id = 2131296617;
                        XUIEditText xuiEditText = (XUIEditText) view.findViewById(2131296617);
                        if (xuiEditText != null) {
                            id = 2131296618;
                            Button button = (Button) view.findViewById(2131296618);
                            if (button != null) {
                                id = 2131296619;
                                EditText editText = (EditText) view.findViewById(2131296619);
                                if (editText != null) {
                                    id = 2131296620;
                                    SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) view.findViewById(2131296620);
                                    if (safetySimpleDraweeView != null) {
                                        id = 2131297078;
                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131297078);
                                        if (linearLayout != null) {
                                            id = 2131297105;
                                            // Looked up as a plain View, so any view class
                                            // carrying this id passes the check.
                                            View childView = view.findViewById(2131297105);
                                            if (childView != null) {
                                                // This id comes from the imported R class instead of
                                                // a numeric literal; the lookup and null check work
                                                // the same way as the others.
                                                id = R.id.scrollView;
                                                ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
                                                if (scrollView != null) {
                                                    id = 2131297729;
                                                    TextView textView3 = (TextView) view.findViewById(2131297729);
                                                    if (textView3 != null) {
                                                        id = 2131297730;
                                                        TextView textView4 = (TextView) view.findViewById(2131297730);
                                                        if (textView4 != null) {
                                                            id = 2131297731;
                                                            TextView textView5 = (TextView) view.findViewById(2131297731);
                                                            if (textView5 != null) {
                                                                id = 2131297732;
                                                                TextView textView6 = (TextView) view.findViewById(2131297732);
                                                                if (textView6 != null) {
                                                                    id = 2131297733;
                                                                    TextView textView7 = (TextView) view.findViewById(2131297733);
                                                                    if (textView7 != null) {
                                                                        id = 2131297734;
                                                                        TextView textView8 = (TextView) view.findViewById(2131297734);
                                                                        if (textView8 != null) {
                                                                            id = 2131297774;
                                                                            TextView textView9 = (TextView) view.findViewById(2131297774);
                                                                            if (textView9 != null) {
                                                                                id = 2131297807;
                                                                                XUIEditText xuiEditText2 = (XUIEditText) view.findViewById(2131297807);
                                                                                if (xuiEditText2 != null) {
                                                                                    id = 2131297812;
                                                                                    TextView textView10 = (TextView) view.findViewById(2131297812);
                                                                                    if (textView10 != null) {
                                                                                        // Reached only when every lookup returned non-null.
                                                                                        // The root is cast here, after all lookups, so a
                                                                                        // root that is not a LinearLayout fails with
                                                                                        // ClassCastException instead of the missing-view
                                                                                        // error.
                                                                                        return new ActivityCompleteInfoBinding((LinearLayout) view, frameLayout, imageView, textView, textView2, xuiEditText, button, editText, safetySimpleDraweeView, linearLayout, childView, scrollView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, xuiEditText2, textView10);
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
        // Only the not-found path reaches this; getResourceName turns the recorded id into its
        // package:type/name form so the message names the missing view rather than a number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
