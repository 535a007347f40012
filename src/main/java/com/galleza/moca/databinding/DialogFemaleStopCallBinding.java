/*
 * Binds an XUIConstraintLayout dialog with two XUITextView choices and a content TextView. bind
 * requires the three in order and throws for the first missing one. The constructor stores them as
 * btnChoose2, btnChoose3 and contentTv. It also finds cancel, confirm and content separately by
 * the app's ids without checks. Both inflate overloads go through bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUITextView;

public final class DialogFemaleStopCallBinding implements ViewBinding {

    public final XUIConstraintLayout root;

    /**
     * btnChoose2 is bind's first lookup and btnChoose3 its second; both must be XUITextView
     * instances.
     */
    public final XUITextView btnChoose2;

    public final XUITextView btnChoose3;

    /**
     * contentTv is found under R.id.content from the imported R class, while the content field
     * below uses the app's own R.id.content.
     */
    public final TextView contentTv;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.common.ui.xui.view.XUITextView cancel;
    public final com.galleza.common.ui.xui.view.XUITextView confirm;
    public final android.widget.TextView content;

    public DialogFemaleStopCallBinding(XUIConstraintLayout xUIConstraintLayout, XUITextView xUITextView, XUITextView xUITextView2, TextView textView) {
        // Unchecked lookups: cancel, confirm and content are null when the layout holds no view
        // with those ids.
        this.cancel = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.cancel);
        this.confirm = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.confirm);
        this.content = xUIConstraintLayout.findViewById(com.galleza.moca.R.id.content);
        this.root = xUIConstraintLayout;
        this.btnChoose2 = xUITextView;
        this.btnChoose3 = xUITextView2;
        this.contentTv = textView;
    }

    public static DialogFemaleStopCallBinding bind(View view) {
        // i always holds the id of the current step. If the first button exists but the second
        // does not, i holds the second button's id at the throw.
        int i = 2131296528;
        XUITextView xUITextView = view.findViewById(i);
        if (xUITextView != null) {
            i = 2131296621;
            XUITextView xUITextView2 = view.findViewById(i);
            if (xUITextView2 != null) {
                i = R.id.content;
                TextView textView = view.findViewById(i);
                if (textView != null) {
                    // The cast requires the bound root to be an XUIConstraintLayout.
                    return new DialogFemaleStopCallBinding((XUIConstraintLayout) view, xUITextView, xUITextView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogFemaleStopCallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public XUIConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogFemaleStopCallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached so bind receives the dialog root. A true z attaches it
        // to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(2131492990, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
