/*
 * Binds a ConstraintLayout filter dialog. bind walks ten lookups in order: two CheckBoxes, a
 * TextView, a plain View, three TextViews, an AppCompatEditText, a Space and a TimelineTitleBar.
 * It throws for the first lookup that is missing. The constructor keeps the root, two of the
 * TextViews, the edit text, the space and the title bar. It also looks up searchButton,
 * searchError, searchUid and statusBarSpace by the app's ids without checks. inflate always ends
 * in bind, so a binding exists only when all ten views were found.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.view.TimelineTitleBar;

public final class DialogDiscoverFilterBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * tvGender receives the fifth view bind finds (its textView2) and tvRate the sixth (its
     * textView3); the constructor parameter names line up with bind's locals, not with these
     * fields.
     */
    public final TextView tvGender;

    public final TextView tvRate;

    /**
     * edtUid is bind's eighth lookup and must be an AppCompatEditText. sapceUid, the ninth, must
     * be a Space. A view of another class under either id raises ClassCastException during bind.
     */
    public final AppCompatEditText edtUid;

    public final Space sapceUid;

    /**
     * titleBar is the last lookup, so bind reaches it only after all nine earlier views exist.
     */
    public final TimelineTitleBar titleBar;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.TextView searchButton;
    public final android.widget.TextView searchError;
    public final androidx.appcompat.widget.AppCompatEditText searchUid;
    public final android.widget.Space statusBarSpace;

    public DialogDiscoverFilterBinding(ConstraintLayout constraintLayout, CheckBox checkBox, CheckBox checkBox2, TextView textView, View view, TextView textView2, TextView textView3, TextView textView4, AppCompatEditText editText, Space space, TimelineTitleBar timelineTitleBar) {
        // These four lookups are unchecked, so each field is null when the layout has no view with
        // that id. bind's ten-view check does not cover them.
        this.searchButton = constraintLayout.findViewById(com.galleza.moca.R.id.searchButton);
        this.searchError = constraintLayout.findViewById(com.galleza.moca.R.id.searchError);
        this.searchUid = constraintLayout.findViewById(com.galleza.moca.R.id.searchUid);
        this.statusBarSpace = constraintLayout.findViewById(com.galleza.moca.R.id.statusBarSpace);
        this.root = constraintLayout;
        this.tvGender = textView2;
        this.tvRate = textView3;
        this.edtUid = editText;
        this.sapceUid = space;
        this.titleBar = timelineTitleBar;
    }

    public static DialogDiscoverFilterBinding bind(View view) {
        // i follows the chain, so the message names the first missing view. For example, if both
        // the Space and the title bar are absent, i holds the Space's id when control reaches the
        // throw, and only the Space is reported.
        int i = 2131296568;
        CheckBox checkBox = view.findViewById(i);
        if (checkBox != null) {
            i = 2131296569;
            CheckBox checkBox2 = view.findViewById(i);
            if (checkBox2 != null) {
                i = 2131296779;
                TextView textView = view.findViewById(i);
                if (textView != null) {
                    i = 2131296982;
                    // Looked up as a plain View, so any view class under this id passes the check.
                    View view2 = view.findViewById(i);
                    if (view2 != null) {
                        i = 2131297501;
                        TextView textView2 = view.findViewById(i);
                        if (textView2 != null) {
                            i = 2131297502;
                            TextView textView3 = view.findViewById(i);
                            if (textView3 != null) {
                                i = 2131297503;
                                TextView textView4 = view.findViewById(i);
                                if (textView4 != null) {
                                    i = 2131297504;
                                    AppCompatEditText editText = view.findViewById(i);
                                    if (editText != null) {
                                        i = 2131297614;
                                        Space space = view.findViewById(i);
                                        if (space != null) {
                                            i = 2131297695;
                                            TimelineTitleBar timelineTitleBar = view.findViewById(i);
                                            if (timelineTitleBar != null) {
                                                // The cast requires the bound view to be a
                                                // ConstraintLayout; every other checked view is
                                                // already non-null at this point.
                                                return new DialogDiscoverFilterBinding((ConstraintLayout) view, checkBox, checkBox2, textView, view2, textView2, textView3, textView4, editText, space, timelineTitleBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogDiscoverFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogDiscoverFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the dialog root itself for bind. A true z
        // attaches it afterwards and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131492988, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
