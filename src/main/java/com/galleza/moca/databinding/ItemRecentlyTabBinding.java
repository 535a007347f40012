/*
 * Binds the tab item by inflating its layout straight into a given parent and then searching that
 * parent for the tab's views. bind requires a Space and two TextViews, and throws naming the first
 * one missing. The constructor also looks up two more text views, which are null when absent.
 * getRoot returns the parent passed to inflate, not a separately inflated root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemRecentlyTabBinding implements ViewBinding {
    public final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView timelineTabRedPoint;
    public final android.widget.TextView timelineTabText;

    public ItemRecentlyTabBinding(View rootView, Space space, TextView titleText, TextView subtitleText) {
        this.timelineTabRedPoint = rootView.findViewById(com.galleza.moca.R.id.timelineTabRedPoint);
        this.timelineTabText = rootView.findViewById(com.galleza.moca.R.id.timelineTabText);
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemRecentlyTabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null parent attaches the new views to it and returns
        // the parent, so no distinct root exists to bind.
        inflater.inflate(R.layout.item_recently_tab, parent);
        // Because the search starts at parent, lookups also see any views the parent held before
        // this call.
        return bind(parent);
    }

    public static ItemRecentlyTabBinding bind(View rootView) {
        // id tracks the current lookup, so e.g. when space_2 exists but tab_title_text does not,
        // the exception names tab_title_text.
        int id = R.id.space_2;
        Space space = (Space) rootView.findViewById(id);
        if (space != null) {
            id = R.id.tab_title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.tab_sub_title_text;
                TextView subtitleText = (TextView) rootView.findViewById(id);
                if (subtitleText != null) {
                    return new ItemRecentlyTabBinding(rootView, space, titleText, subtitleText);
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
