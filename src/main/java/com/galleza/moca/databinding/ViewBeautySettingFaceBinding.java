/*
 * Wraps the view_beauty_setting_face layout, a ConstraintLayout root with four seek bars, a
 * recycler view, four text views and a guideline. inflate builds the layout, optionally attaches
 * it, and hands the root to bind. bind checks all ten children in a fixed order and passes them
 * positionally to the constructor. The binding keeps only the root, the seek bars and the recycler
 * view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ViewBeautySettingFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBar1;

  @NonNull
  public final AppCompatSeekBar seekBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar3;

  @NonNull
  public final AppCompatSeekBar seekBar4;

  /**
   * Stores the root, seekBar1 to seekBar4 and recyclerView. textView1 to textView4 and guideline1
   * are checked by bind but not stored.
   */
  public ViewBeautySettingFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar seekBar1, @NonNull AppCompatSeekBar seekBar2,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar3,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull Guideline guideline1,
      @NonNull AppCompatSeekBar seekBar4) {
    this.rootView = rootView;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.recyclerView = recyclerView;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautySettingFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautySettingFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; addView attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_beauty_setting_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautySettingFaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookup order is seek_bar_1, seek_bar_2, recycler_view, seek_bar_3, the four texts,
      // top_line and then seek_bar_4. The first missing view in that order is the one reported.
      id = R.id.seek_bar_1;
      AppCompatSeekBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seek_bar_2;
      AppCompatSeekBar seekBar2 = rootView.findViewById(id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_3;
      AppCompatSeekBar seekBar3 = rootView.findViewById(id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // A Guideline is itself a View, so findViewById locates it like any other child and an
      // absent top_line aborts binding.
      id = R.id.top_line;
      Guideline topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.seek_bar_4;
      AppCompatSeekBar seekBar4 = rootView.findViewById(id);
      if (seekBar4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: topLine fills guideline1, and seekBar4 comes
      // last even though its lookup was tenth.
      return new ViewBeautySettingFaceBinding((ConstraintLayout) rootView, seekBar1, seekBar2,
          recyclerView, seekBar3, textView1, textView2, textView3, textView4, topLine, seekBar4);
    }
    // If, say, all views but seek_bar_4 exist, id is R.id.seek_bar_4 and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
