/*
 * Binds a LinearLayoutCompat dialog with two Buttons, a SafetySimpleDraweeView avatar and two
 * TextViews. bind looks these up in order and throws with the resource name of the first absent
 * one. The constructor keeps the buttons, the avatar and the root. It also separately looks up
 * btnCancel, btnYes and ssdUserAvatar by the app's ids. The inflate overloads only produce the
 * view tree and always finish in bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class DialogContinueVideoBinding implements ViewBinding {

    public final LinearLayoutCompat root;

    /**
     * buttonPositive is bind's first lookup and buttonNegative its second.
     */
    public final Button buttonPositive;

    public final Button buttonNegative;

    /**
     * sdvAvatar is bind's third lookup. That id must resolve to a SafetySimpleDraweeView or a
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    public final SafetySimpleDraweeView sdvAvatar;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnYes;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView ssdUserAvatar;

    public DialogContinueVideoBinding(LinearLayoutCompat linearLayoutCompat, Button button, Button button2, SafetySimpleDraweeView safetySimpleDraweeView, TextView textView, TextView textView2) {
        // These lookups are not checked, so btnCancel, btnYes or ssdUserAvatar is null when the
        // layout lacks that id.
        this.btnCancel = linearLayoutCompat.findViewById(com.galleza.moca.R.id.btnCancel);
        this.btnYes = linearLayoutCompat.findViewById(com.galleza.moca.R.id.btnYes);
        this.ssdUserAvatar = linearLayoutCompat.findViewById(com.galleza.moca.R.id.ssdUserAvatar);
        this.root = linearLayoutCompat;
        this.buttonPositive = button;
        this.buttonNegative = button2;
        this.sdvAvatar = safetySimpleDraweeView;
    }

    public static DialogContinueVideoBinding bind(View view) {
        // i is updated before each lookup, so when any check fails the throw names the view at
        // that step. The two TextViews are checked last and are reported only if all three earlier
        // views exist.
        int i = 2131296463;
        Button button = view.findViewById(i);
        if (button != null) {
            i = 2131296474;
            Button button2 = view.findViewById(i);
            if (button2 != null) {
                i = 2131297600;
                SafetySimpleDraweeView safetySimpleDraweeView = view.findViewById(i);
                if (safetySimpleDraweeView != null) {
                    i = 2131297773;
                    TextView textView = view.findViewById(i);
                    if (textView != null) {
                        i = 2131297809;
                        TextView textView2 = view.findViewById(i);
                        if (textView2 != null) {
                            // The root must be a LinearLayoutCompat for this cast to succeed.
                            return new DialogContinueVideoBinding((LinearLayoutCompat) view, button, button2, safetySimpleDraweeView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogContinueVideoBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater does not turn the root's layout_ attributes into
        // LayoutParams, so whoever adds this view supplies them.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    public static DialogContinueVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the dialog root is what bind receives. z adds it to
        // viewGroup afterwards, which must then be non-null.
        View inflate = layoutInflater.inflate(2131492987, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
