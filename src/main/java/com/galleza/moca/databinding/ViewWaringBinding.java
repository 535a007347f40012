/*
 * Binds the view_waring layout, whose root is an XUIConstraintLayout. inflate creates the tree and
 * passes it to bind, which requires img_warning, tv_warning and tv_warning_detail and hands them
 * to the constructor. The constructor also looks up getMethod, ivClose, tvContent and tvToReport
 * with no null check, so those fields are null whenever the tree lacks the id. The first missing
 * required view ends binding with a NullPointerException naming it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;

public final class ViewWaringBinding implements ViewBinding {
    @NonNull
    public final XUIConstraintLayout rootView;

    @NonNull
    public final XUIConstraintLayout contentLayout;

    @NonNull
    public final ImageView imgWarning;

    @NonNull
    public final TextView tvWarning;

    @NonNull
    public final XUITextView tvWarningDetail;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.view.View getMethod;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvToReport;

    /**
     * contentLayout and rootView are the same object when the binding comes from bind, so either
     * field reaches the one root layout.
     */
    public ViewWaringBinding(@NonNull XUIConstraintLayout rootView,
            @NonNull XUIConstraintLayout contentLayout, @NonNull ImageView imgWarning,
            @NonNull TextView tvWarning, @NonNull XUITextView tvWarningDetail) {
        // These four lookups search under the root given here and store null for any id not in its
        // tree, so readers of these fields must check for null.
        this.getMethod = rootView.findViewById(com.galleza.moca.R.id.getMethod);
        this.ivClose = rootView.findViewById(com.galleza.moca.R.id.ivClose);
        this.tvContent = rootView.findViewById(com.galleza.moca.R.id.tvContent);
        this.tvToReport = rootView.findViewById(com.galleza.moca.R.id.tvToReport);
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imgWarning = imgWarning;
        this.tvWarning = tvWarning;
        this.tvWarningDetail = tvWarningDetail;
    }

    @Override
    @NonNull
    public XUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params. With attachToParent true, parent must
        // be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_waring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaringBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        missingId: {
            // contentLayout is the root itself, not a child found by id, so it needs no lookup and
            // can't be missing. This cast runs before any lookup, so a root of another type throws
            // ClassCastException at once.
            XUIConstraintLayout contentLayout = (XUIConstraintLayout) rootView;

            id = R.id.img_warning;
            ImageView imgWarning = rootView.findViewById(id);
            if (imgWarning == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = rootView.findViewById(id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.tv_warning_detail;
            XUITextView tvWarningDetail = rootView.findViewById(id);
            if (tvWarningDetail == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as contentLayout. Both fields therefore
            // refer to one view, and changes made through either affect the same layout.
            return new ViewWaringBinding((XUIConstraintLayout) rootView, contentLayout, imgWarning,
                    tvWarning, tvWarningDetail);
        }
        // Names the first of img_warning, tv_warning and tv_warning_detail that was not found, in
        // that order, because each break leaves id at the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
