/*
 * Binds a ConstraintLayout dialog holding a message TextView, two XUIButtons and a title TextView.
 * bind requires those four views in that order and throws with the resource name of the first
 * missing one. The constructor stores the message view, both buttons and the root. It also looks
 * up message, negativeButton and positiveButton again by the app's own ids. inflate delegates to
 * bind, so both entry points share the checks.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.view.XUIButton;

public final class DialogContinueGooglePayBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Holds the view bind finds first, under the message id, because the constructor's textView2
     * parameter receives bind's first lookup.
     */
    public final TextView textView;

    /**
     * primaryButton is bind's second lookup and secondaryButton its third; both must be XUIButton
     * instances or the assignment in bind throws ClassCastException.
     */
    public final XUIButton primaryButton;

    public final XUIButton secondaryButton;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView message;
    public final com.galleza.common.ui.xui.view.XUIButton negativeButton;
    public final com.galleza.common.ui.xui.view.XUIButton positiveButton;

    public DialogContinueGooglePayBinding(ConstraintLayout constraintLayout, TextView textView2, XUIButton xUIButton, XUIButton xUIButton2, TextView textView3) {
        // These three lookups are unchecked, so each field is null when the layout has no view
        // with that id.
        this.message = constraintLayout.findViewById(com.galleza.moca.R.id.message);
        this.negativeButton = constraintLayout.findViewById(com.galleza.moca.R.id.negativeButton);
        this.positiveButton = constraintLayout.findViewById(com.galleza.moca.R.id.positiveButton);
        this.root = constraintLayout;
        this.textView = textView2;
        this.primaryButton = xUIButton;
        this.secondaryButton = xUIButton2;
    }

    public static DialogContinueGooglePayBinding bind(View view) {
        // The message and title ids come from the imported R class, while the two button ids are
        // literals. The order of the chain decides which id is reported when several views are
        // missing at once.
        int i = R.id.message;
        TextView textView = view.findViewById(i);
        if (textView != null) {
            i = 2131297318;
            XUIButton xUIButton = view.findViewById(i);
            if (xUIButton != null) {
                i = 2131297405;
                XUIButton xUIButton2 = view.findViewById(i);
                if (xUIButton2 != null) {
                    i = R.id.title;
                    TextView textView2 = view.findViewById(i);
                    if (textView2 != null) {
                        return new DialogContinueGooglePayBinding((ConstraintLayout) view, textView, xUIButton, xUIButton2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogContinueGooglePayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogContinueGooglePayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the dialog root rather than the parent. A
        // true z adds it afterwards and needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(2131492985, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
