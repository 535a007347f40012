/*
 * Binds an XUILinearLayout dialog. bind requires two Buttons, an AppCompatEditText and a TextView
 * in that order, throwing with the first missing view's resource name. It then builds a binding
 * whose only exposed view is the root. inflate inflates the layout and delegates to bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;

public final class DialogEditContentDialogBinding implements ViewBinding {

    public final XUILinearLayout root;

    public DialogEditContentDialogBinding(XUILinearLayout xUILinearLayout, Button button, Button button2, AppCompatEditText appCompatEditText, TextView textView) {
        this.root = xUILinearLayout;
    }

    public static DialogEditContentDialogBinding bind(View view) {
        // The two button ids and the final TextView id are the same literals
        // DialogChooseSexBinding checks. i tracks the current id, so the throw reports whichever
        // of the four views is missing first.
        int i = 2131296477;
        Button button = view.findViewById(i);
        if (button != null) {
            i = 2131296478;
            Button button2 = view.findViewById(i);
            if (button2 != null) {
                i = 2131296690;
                AppCompatEditText appCompatEditText = view.findViewById(i);
                if (appCompatEditText != null) {
                    i = 2131297856;
                    TextView textView = view.findViewById(i);
                    if (textView != null) {
                        // The root must be an XUILinearLayout, matching the type getRoot declares.
                        return new DialogEditContentDialogBinding((XUILinearLayout) view, button, button2, appCompatEditText, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogEditContentDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public XUILinearLayout getRoot() {
        return this.root;
    }

    public static DialogEditContentDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind gets the dialog root, not the parent. With z true,
        // viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(2131492989, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
