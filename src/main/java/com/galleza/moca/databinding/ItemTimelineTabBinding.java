/*
 * Binds the timeline tab after inflating its layout directly into a caller's parent. In order,
 * bind requires a legacy Space at space_1, a framework Space at space_2, and then a title TextView
 * and a subtitle TextView. Each missing view raises NullPointerException with its resource name.
 * The binding keeps the root and the two texts, and that root is the parent given to from, so
 * getRoot returns that container.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemTimelineTabBinding implements ViewBinding {
    public final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemTimelineTabBinding(View rootView, Space legacySpace, android.widget.Space widgetSpace, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemTimelineTabBinding from(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // parent is known non-null here, so this inflate attaches the views to it and returns it,
        // and bind then searches parent including anything it already held.
        inflater.inflate(R.layout.item_timeline_tab, parent);
        return bind(parent);
    }

    public static ItemTimelineTabBinding bind(View rootView) {
        // space_1 must be an androidx.legacy.widget.Space and space_2 an android.widget.Space; the
        // wrong class at either id throws ClassCastException.
        int id = R.id.space_1;
        Space legacySpace = (Space) rootView.findViewById(id);
        if (legacySpace != null) {
            id = R.id.space_2;
            android.widget.Space widgetSpace = (android.widget.Space) rootView.findViewById(id);
            if (widgetSpace != null) {
                id = R.id.tab_title_text;
                TextView titleText = (TextView) rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.tab_sub_title_text;
                    TextView subtitleText = (TextView) rootView.findViewById(id);
                    if (subtitleText != null) {
                        return new ItemTimelineTabBinding(rootView, legacySpace, widgetSpace, titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
