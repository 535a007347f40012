/*
 * Wraps a layout whose root is a ConstraintLayout and holds a list, a space and an IkTitleBar.
 * bind checks a LinearLayout, the RecyclerView, the Space and the IkTitleBar in that order and
 * throws on the first one missing. The constructor stores three of them and separately looks up
 * statusBarSpace and titleBar by R.id on the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.common.ui.widget.IkTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityLanguageSettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final Space space;
    public final IkTitleBar ikTitleBar;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.Space statusBarSpace;
    public final com.galleza.common.ui.widget.IkTitleBar titleBar;

    public ActivityLanguageSettingBinding(ConstraintLayout ConstraintLayout, LinearLayout LinearLayout, RecyclerView RecyclerView, Space Space, IkTitleBar IkTitleBar) {
        // These two lookups run on the root at construction and give null, not an exception, when
        // no descendant has the id. A non-null result must also match the field's type, or the
        // assignment throws ClassCastException.
        this.statusBarSpace = ConstraintLayout.findViewById(com.galleza.moca.R.id.statusBarSpace);
        this.titleBar = ConstraintLayout.findViewById(com.galleza.moca.R.id.titleBar);
        this.rootView = ConstraintLayout;
        this.recyclerView = RecyclerView;
        this.space = Space;
        this.ikTitleBar = IkTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLanguageSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLanguageSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. With attachToParent
        // true the parent must be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(2131492911, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLanguageSettingBinding bind(View view) {
        String str;
        int id = 2131297353;
        LinearLayout LinearLayout = view.findViewById(2131297353);
        if (LinearLayout != null) {
            id = 2131297443;
            RecyclerView RecyclerView = view.findViewById(2131297443);
            if (RecyclerView != null) {
                id = 2131297614;
                Space Space = view.findViewById(2131297614);
                if (Space != null) {
                    id = 2131297695;
                    IkTitleBar IkTitleBar = view.findViewById(2131297695);
                    if (IkTitleBar != null) {
                        // The root is cast to ConstraintLayout only after every child has been
                        // found.
                        return new ActivityLanguageSettingBinding((ConstraintLayout) view, LinearLayout, RecyclerView, Space, IkTitleBar);
                    }
                }
            }
        }
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
