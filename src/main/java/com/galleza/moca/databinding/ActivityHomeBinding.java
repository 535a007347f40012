/*
 * Wraps a layout whose root is a FrameLayout and exposes its ViewPager2 and BulgeTabLayout
 * children. inflate creates the tree and passes it to bind, which checks three children in order
 * and throws a NullPointerException that names the first one missing.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.galleza.moca.view.BulgeTabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ViewPager2 viewPager2;
    public final BulgeTabLayout bulgeTabLayout;

    /**
     * bind passes the same cast root as both the first and the fourth argument. The constructor
     * keeps the root, the pager and the tab layout.
     */
    public ActivityHomeBinding(FrameLayout FrameLayout, ViewPager2 ViewPager2, RelativeLayout RelativeLayout, FrameLayout FrameLayout2, BulgeTabLayout BulgeTabLayout) {
        this.rootView = FrameLayout;
        this.viewPager2 = ViewPager2;
        this.bulgeTabLayout = BulgeTabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131492909, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityHomeBinding bind(View view) {
        String str;
        int id = 2131296854;
        ViewPager2 ViewPager2 = view.findViewById(2131296854);
        if (ViewPager2 != null) {
            id = 2131297464;
            RelativeLayout RelativeLayout = view.findViewById(2131297464);
            if (RelativeLayout != null) {
                // The root is cast after the first two lookups succeed but before the tab layout
                // lookup. A root that is not a FrameLayout and is missing its pager therefore
                // reports the missing view, not a ClassCastException.
                FrameLayout FrameLayout = (FrameLayout) view;
                id = 2131297642;
                BulgeTabLayout BulgeTabLayout = view.findViewById(2131297642);
                if (BulgeTabLayout != null) {
                    return new ActivityHomeBinding(FrameLayout, ViewPager2, RelativeLayout, FrameLayout, BulgeTabLayout);
                }
            }
        }
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
