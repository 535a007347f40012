/*
 * Wraps a RelativeLayout dialog layout. bind checks for six child views in a fixed order (two
 * Buttons, an ImageView, a LinearLayout and two TextViews) and throws on the first one that is
 * absent. The constructor then keeps the root, which getRoot returns. Both inflate overloads end
 * in bind, so every instance has passed the same checks.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogChooseSexBinding implements ViewBinding {

    public final RelativeLayout root;

    public DialogChooseSexBinding(RelativeLayout relativeLayout, Button button, Button button2, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.root = relativeLayout;
    }

    public static DialogChooseSexBinding bind(View view) {
        // i always holds the id of the lookup in progress, so the throw below reports the first
        // view that failed. For example, if the ImageView is missing, i still holds its id when
        // control falls out of the nested checks.
        int i = 2131296477;
        Button button = view.findViewById(i);
        if (button != null) {
            i = 2131296478;
            Button button2 = view.findViewById(i);
            if (button2 != null) {
                i = 2131296956;
                ImageView imageView = view.findViewById(i);
                if (imageView != null) {
                    i = 2131297073;
                    LinearLayout linearLayout = view.findViewById(i);
                    if (linearLayout != null) {
                        i = 2131297787;
                        TextView textView = view.findViewById(i);
                        if (textView != null) {
                            i = 2131297856;
                            TextView textView2 = view.findViewById(i);
                            if (textView2 != null) {
                                // The bound view itself must be a RelativeLayout; any other root
                                // class raises ClassCastException here.
                                return new DialogChooseSexBinding((RelativeLayout) view, button, button2, imageView, linearLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogChooseSexBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static DialogChooseSexBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params
        // while returning the inflated view itself, which is what bind needs. z then attaches it
        // explicitly, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131492984, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
