/*
 * Wraps a layout tree whose root is a LinearLayout and gives typed access to its button, list,
 * refresh layout, empty view, space and title bar. inflate builds the tree and hands it to bind,
 * or a caller passes an existing tree to bind directly. bind checks six children in a fixed order
 * and throws on the first one missing. The constructor stores those six and also fills a second
 * set of fields by looking up R.id values on the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.view.ListEmptyView;
import com.galleza.moca.view.MessageTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityHelloRecordsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * These six are filled from the children that bind found and null-checked, so none of them is
     * null after bind succeeds.
     */
    public final Button button;
    public final ListEmptyView listEmptyView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final Space space;
    public final MessageTitleBar messageTitleBar;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.Button btnEdit;
    public final com.galleza.moca.view.ListEmptyView emptyView;
    public final androidx.recyclerview.widget.RecyclerView helloRecyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.Space statusBarSpace;
    public final com.galleza.moca.view.MessageTitleBar titleBar;

    public ActivityHelloRecordsBinding(LinearLayout LinearLayout, Button Button, ListEmptyView ListEmptyView, RecyclerView RecyclerView, SmartRefreshLayout SmartRefreshLayout, Space Space, MessageTitleBar MessageTitleBar) {
        // These lookups never throw: an id with no match in the root's tree leaves its field null.
        this.btnEdit = LinearLayout.findViewById(com.galleza.moca.R.id.btnEdit);
        this.emptyView = LinearLayout.findViewById(com.galleza.moca.R.id.emptyView);
        this.helloRecyclerView = LinearLayout.findViewById(com.galleza.moca.R.id.helloRecyclerView);
        this.refreshLayout = LinearLayout.findViewById(com.galleza.moca.R.id.refreshLayout);
        this.statusBarSpace = LinearLayout.findViewById(com.galleza.moca.R.id.statusBarSpace);
        this.titleBar = LinearLayout.findViewById(com.galleza.moca.R.id.titleBar);
        this.rootView = LinearLayout;
        this.button = Button;
        this.listEmptyView = ListEmptyView;
        this.recyclerView = RecyclerView;
        this.smartRefreshLayout = SmartRefreshLayout;
        this.space = Space;
        this.messageTitleBar = MessageTitleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHelloRecordsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityHelloRecordsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so viewGroup only supplies layout params and attaching is done
        // below; attachToParent true therefore needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131492908, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the add, so a missing child throws with the view already inside
        // viewGroup.
        return bind(inflate);
    }

    /**
     * id is set just before each lookup, so on failure it holds the id that came back null. For
     * example, if the Button is found but the next lookup returns null, id is 2131296698 and the
     * message names that resource.
     */
    public static ActivityHelloRecordsBinding bind(View view) {
        String str;
        int id = 2131296466;
        Button Button = view.findViewById(2131296466);
        if (Button != null) {
            id = 2131296698;
            ListEmptyView ListEmptyView = view.findViewById(2131296698);
            if (ListEmptyView != null) {
                id = 2131296847;
                RecyclerView RecyclerView = view.findViewById(2131296847);
                if (RecyclerView != null) {
                    id = 2131296848;
                    SmartRefreshLayout SmartRefreshLayout = view.findViewById(2131296848);
                    if (SmartRefreshLayout != null) {
                        id = 2131297614;
                        Space Space = view.findViewById(2131297614);
                        if (Space != null) {
                            id = 2131297695;
                            MessageTitleBar MessageTitleBar = view.findViewById(2131297695);
                            if (MessageTitleBar != null) {
                                // The root is cast last, so a root that is not a LinearLayout
                                // throws ClassCastException only once every child has been found.
                                return new ActivityHelloRecordsBinding((LinearLayout) view, Button, ListEmptyView, RecyclerView, SmartRefreshLayout, Space, MessageTitleBar);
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
