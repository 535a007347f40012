/*
 * Wraps a layout with a LinearLayout root made of text, space, switch and setting-bar children.
 * bind confirms that eight children exist, checking them one at a time and naming the first
 * missing id in a NullPointerException; the constructor then keeps the root. inflate creates the
 * tree and runs the same checks through bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import com.galleza.moca.UserSettingBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityLabBinding implements ViewBinding {
    /**
     * This is the only field, and getRoot returns it, so children must be reached with
     * findViewById on this root.
     */
    public final LinearLayout rootView;

    /**
     * The children arrive in bind's lookup order: a text view, a space, four switches, a setting
     * bar and another text view.
     */
    public ActivityLabBinding(LinearLayout LinearLayout, TextView TextView, Space Space, Switch Switch, Switch Switch2, Switch Switch3, Switch Switch4, UserSettingBar UserSettingBar, TextView TextView2) {
        this.rootView = LinearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131492910, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step sets id before its lookup and goes on only on a non-null result. For example, a
     * layout missing only the third switch stops with id 2131297636, and the message names that
     * resource.
     */
    public static ActivityLabBinding bind(View view) {
        String str;
        int id = 2131296833;
        TextView TextView = view.findViewById(2131296833);
        if (TextView != null) {
            id = 2131297614;
            Space Space = view.findViewById(2131297614);
            if (Space != null) {
                id = 2131297634;
                Switch Switch = view.findViewById(2131297634);
                if (Switch != null) {
                    id = 2131297635;
                    Switch Switch2 = view.findViewById(2131297635);
                    if (Switch2 != null) {
                        id = 2131297636;
                        Switch Switch3 = view.findViewById(2131297636);
                        if (Switch3 != null) {
                            id = 2131297637;
                            Switch Switch4 = view.findViewById(2131297637);
                            if (Switch4 != null) {
                                id = 2131297695;
                                UserSettingBar UserSettingBar = view.findViewById(2131297695);
                                if (UserSettingBar != null) {
                                    id = 2131297955;
                                    TextView TextView2 = view.findViewById(2131297955);
                                    if (TextView2 != null) {
                                        // The root is cast only after all eight lookups pass, so a
                                        // wrong root type shows up as a ClassCastException only
                                        // when every child is present.
                                        return new ActivityLabBinding((LinearLayout) view, TextView, Space, Switch, Switch2, Switch3, Switch4, UserSettingBar, TextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
