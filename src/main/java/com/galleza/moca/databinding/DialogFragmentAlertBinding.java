/*
 * Binds an XUIConstraintLayout alert with two XUIButtons, a message TextView, a plain View and a
 * title TextView. bind checks all five in order and throws with the resource name of the first
 * missing one. The constructor stores both buttons, the message view as textView and the title
 * view as textView2. Both inflate overloads delegate to bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUIButton;

public final class DialogFragmentAlertBinding implements ViewBinding {

    public final XUIConstraintLayout root;

    /**
     * primaryButton is bind's first lookup and secondaryButton its second;
     * DialogFragmentUncertifiedBinding checks the same two ids.
     */
    public final XUIButton primaryButton;

    public final XUIButton secondaryButton;

    /**
     * The constructor's parameter names are shifted by one from the fields: its textView2 (bind's
     * message view) fills textView, and its textView3 (bind's title view) fills textView2.
     */
    public final TextView textView;

    public final TextView textView2;

    public DialogFragmentAlertBinding(XUIConstraintLayout xUIConstraintLayout, XUIButton xUIButton, XUIButton xUIButton2, TextView textView2, View view, TextView textView3) {
        this.root = xUIConstraintLayout;
        this.primaryButton = xUIButton;
        this.secondaryButton = xUIButton2;
        this.textView = textView2;
        this.textView2 = textView3;
    }

    public static DialogFragmentAlertBinding bind(View view) {
        // i follows the chain, so if several views are missing only the first in this order is
        // named in the exception.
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
                    // Looked up as a plain View, so any view class under this id satisfies the
                    // check.
                    View findViewById = view.findViewById(i);
                    if (findViewById != null) {
                        i = R.id.title;
                        TextView textView2 = view.findViewById(i);
                        if (textView2 != null) {
                            // The cast requires the bound view to be an XUIConstraintLayout.
                            return new DialogFragmentAlertBinding((XUIConstraintLayout) view, xUIButton, xUIButton2, textView, findViewById, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogFragmentAlertBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public XUIConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogFragmentAlertBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the alert root. With z true, viewGroup must be
        // non-null for addView.
        View inflate = layoutInflater.inflate(2131492992, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
