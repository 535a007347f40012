/*
 * Wraps a layout with a ConstraintLayout root that holds a button and text. bind checks a Button,
 * a plain View and two TextViews in that order and throws on the first one missing. The
 * constructor keeps the button and the second TextView, and separately looks up btnConfirm and
 * txtContent by R.id on the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginSessionExpireBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    /**
     * Holds the second TextView that bind found, the one looked up with id 2131297865, not the
     * first.
     */
    public final TextView textView;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.Button btnConfirm;
    public final android.widget.TextView txtContent;

    public ActivityLoginSessionExpireBinding(ConstraintLayout ConstraintLayout, Button Button, View View, TextView TextView, TextView TextView2) {
        // This field is found at construction by R.id on the root; a missing id leaves it null
        // rather than throwing.
        this.btnConfirm = ConstraintLayout.findViewById(com.galleza.moca.R.id.btnConfirm);
        this.txtContent = ConstraintLayout.findViewById(com.galleza.moca.R.id.txt_content);
        this.rootView = ConstraintLayout;
        this.button = Button;
        this.textView = TextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginSessionExpireBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLoginSessionExpireBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131492914, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * For example, if the Button and the View are found but the first TextView is not, id is
     * 2131297856 when the nested checks fall through, and the message names that resource.
     */
    public static ActivityLoginSessionExpireBinding bind(View view) {
        String str;
        int id = 2131296478;
        Button Button = view.findViewById(2131296478);
        if (Button != null) {
            id = 2131296985;
            View View = view.findViewById(2131296985);
            if (View != null) {
                id = 2131297856;
                TextView TextView = view.findViewById(2131297856);
                if (TextView != null) {
                    id = 2131297865;
                    TextView TextView2 = view.findViewById(2131297865);
                    if (TextView2 != null) {
                        return new ActivityLoginSessionExpireBinding((ConstraintLayout) view, Button, View, TextView, TextView2);
                    }
                }
            }
        }
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
