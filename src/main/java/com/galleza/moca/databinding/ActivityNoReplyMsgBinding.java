/*
 * Binds the views of the activity_no_reply_msg layout to typed fields so activity code can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind, or a caller hands an existing tree straight to bind. bind looks up seven required views by
 * id and throws a NullPointerException naming the first one that is absent. The constructor then
 * looks up four more views on the root without checking them, so those fields are null when the
 * layout lacks their ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.galleza.moca.view.MessageTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNoReplyMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MessageTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final androidx.recyclerview.widget.RecyclerView recycleView;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
  public final android.widget.Space statusBarSpace;
  public final android.widget.TextView tips;

  public ActivityNoReplyMsgBinding(@NonNull ConstraintLayout root,
      @NonNull ListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Space space, @NonNull TextView textView,
      @NonNull MessageTitleBar titleBar, @NonNull LinearLayout viewContent) {
    // These lookups are not checked. findViewById returns null for an id that is not in the tree,
    // and a view of another type fails with a ClassCastException when it is assigned to the typed
    // field.
    this.recycleView = root.findViewById(com.galleza.moca.R.id.recycleView);
    this.smartRefresh = root.findViewById(com.galleza.moca.R.id.smartRefresh);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.tips = root.findViewById(com.galleza.moca.R.id.tips);
    this.root = root;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.space = space;
    this.textView = textView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNoReplyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoReplyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so the returned view is the layout's
    // own top view and not the parent. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_no_reply_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoReplyMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for. For example, if refreshLayout is absent, id holds R.id.refreshLayout, and
    // emptyView and recyclerView have already been found.
    missingId: {
      id = R.id.emptyView;
      ListEmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MessageTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = rootView.findViewById(R.id.view_content);
      if (viewContent == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityNoReplyMsgBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          refreshLayout, space, textView, titleBar, viewContent);
    }
    // getResourceName turns the failing numeric id back into its resource name, so the exception
    // message shows which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
