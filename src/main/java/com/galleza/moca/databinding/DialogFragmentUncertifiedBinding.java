/*
 * Binds an XUIConstraintLayout dialog with two XUIButtons, a message TextView, a LinearLayout, an
 * ImageView and a second TextView. bind checks all six in order and throws for the first one
 * missing. The constructor stores the buttons, the message view, the image and the second
 * TextView. It also looks up button1, button2 and underReviewTips by the app's ids without checks.
 * Both inflate overloads end in bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUIButton;

public final class DialogFragmentUncertifiedBinding implements ViewBinding {

    public final XUIConstraintLayout root;

    /**
     * primaryButton and secondaryButton come from the same two ids that DialogFragmentAlertBinding
     * checks for its buttons.
     */
    public final XUIButton primaryButton;

    public final XUIButton secondaryButton;

    /**
     * textView holds bind's message view. imageView holds its fifth lookup and textView2 its
     * sixth, the last view in the chain.
     */
    public final TextView textView;

    public final ImageView imageView;

    public final TextView textView2;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.common.ui.xui.view.XUIButton button1;
    public final com.galleza.common.ui.xui.view.XUIButton button2;
    public final android.widget.TextView underReviewTips;

    public DialogFragmentUncertifiedBinding(XUIConstraintLayout xUIConstraintLayout, XUIButton xUIButton, XUIButton xUIButton2, TextView textView2, LinearLayout linearLayout, ImageView imageView2, TextView textView3) {
        // These three lookups are unchecked, so each field is null when the layout lacks that id.
        this.button1 = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.button1);
        this.button2 = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.button2);
        this.underReviewTips = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.underReviewTips);
        this.root = xUIConstraintLayout;
        this.primaryButton = xUIButton;
        this.secondaryButton = xUIButton2;
        this.textView = textView2;
        this.imageView = imageView2;
        this.textView2 = textView3;
    }

    public static DialogFragmentUncertifiedBinding bind(View view) {
        // i is set before every lookup, so the throw names the first missing view. If the
        // LinearLayout is absent, its id is reported even when the ImageView is also missing.
        int i = 2131296497;
        XUIButton xUIButton = view.findViewById(i);
        if (xUIButton != null) {
            i = 2131296498;
            XUIButton xUIButton2 = view.findViewById(i);
            if (xUIButton2 != null) {
                i = R.id.message;
                TextView textView = view.findViewById(i);
                if (textView != null) {
                    i = 2131297575;
                    // DialogFragmentAlertBinding looks up this same id as a plain View. Here the
                    // view must be a LinearLayout or a subclass, or the assignment throws
                    // ClassCastException.
                    LinearLayout linearLayout = view.findViewById(i);
                    if (linearLayout != null) {
                        i = 2131297610;
                        ImageView imageView = view.findViewById(i);
                        if (imageView != null) {
                            i = 2131297870;
                            TextView textView2 = view.findViewById(i);
                            if (textView2 != null) {
                                // The cast requires the bound root to be an XUIConstraintLayout.
                                return new DialogFragmentUncertifiedBinding((XUIConstraintLayout) view, xUIButton, xUIButton2, textView, linearLayout, imageView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogFragmentUncertifiedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public XUIConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogFragmentUncertifiedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached so bind gets the dialog root. A true z attaches it and
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131492993, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
