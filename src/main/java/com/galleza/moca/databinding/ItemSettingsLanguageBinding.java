/*
 * Binds the language-setting row: a ConstraintLayout root holding a label text and a check image.
 * inflate creates item_settings_language and passes the root to bind. bind finds both children by
 * id, throws NullPointerException naming the first missing one, and casts the root so getRoot
 * returns it as a ConstraintLayout.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemSettingsLanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView labelText;
    public final ImageView checkImage;

    public ItemSettingsLanguageBinding(ConstraintLayout rootView, TextView labelText, ImageView checkImage) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.checkImage = checkImage;
    }

    public static ItemSettingsLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSettingsLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_language, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSettingsLanguageBinding bind(View rootView) {
        // If label_text is found but check_view is not, id has already advanced, so the message
        // names check_view.
        int id = R.id.label_text;
        TextView labelText = (TextView) rootView.findViewById(id);
        if (labelText != null) {
            id = R.id.check_view;
            ImageView checkImage = (ImageView) rootView.findViewById(id);
            if (checkImage != null) {
                // The cast requires the root to be a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new ItemSettingsLanguageBinding((ConstraintLayout) rootView, labelText, checkImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
