/*
 * Maps a ConstraintLayout-rooted charge dialog layout onto typed fields. inflate builds the view
 * tree and passes it to bind. bind requires one TextView and throws if it is absent. The
 * constructor stores that TextView and the root, and does one more lookup for tvCoin.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogChargeSuccessBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView textView;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView tvCoin;

    public DialogChargeSuccessBinding(ConstraintLayout constraintLayout, TextView textView2) {
        // This lookup is unchecked and uses a different id from the one bind requires, so tvCoin
        // is null whenever the layout has no view with that id.
        this.tvCoin = constraintLayout.findViewById(com.galleza.moca.R.id.tvCoin);
        this.root = constraintLayout;
        this.textView = textView2;
    }

    public static DialogChargeSuccessBinding bind(View view) {
        int resourceId = 2131297748;
        TextView textView2 = view.findViewById(resourceId);
        if (textView2 != null) {
            return new DialogChargeSuccessBinding((ConstraintLayout) view, textView2);
        }
        // The message carries the resource name of the missing id, so a layout mismatch fails here
        // with a readable error instead of surfacing later.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static DialogChargeSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogChargeSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131492983, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
