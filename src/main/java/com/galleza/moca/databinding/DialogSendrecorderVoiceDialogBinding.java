/*
 * Binds the dialog_sendrecorder_voice_dialog layout, whose root is an XUILinearLayout, to typed
 * fields. bind requires eight views, found in a fixed order, and builds the binding only when all
 * of them exist. The constructor keeps seven of them plus the root, and also looks up seven
 * optional views, which stay null when their ids are absent. inflate creates the tree and always
 * finishes through bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;

public final class DialogSendrecorderVoiceDialogBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ImageView recorderImage;

  @NonNull
  public final RelativeLayout rlSendVoiceLoadLayout;

  @NonNull
  public final RelativeLayout rlSendVoiceOldLayout;

  @NonNull
  public final TextView sendVoiceContent;

  @NonNull
  public final TextView sendVoiceLength;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Button btnCancel;
  public final android.widget.Button btnConfirm;
  public final android.view.View firstRelativeLayout;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView imageView;
  public final android.view.View rePlay;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvTime;

  public DialogSendrecorderVoiceDialogBinding(@NonNull XUILinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView ok, @NonNull ImageView recorderImage,
      @NonNull RelativeLayout rlSendVoiceLoadLayout, @NonNull RelativeLayout rlSendVoiceOldLayout,
      @NonNull TextView sendVoiceContent, @NonNull TextView sendVoiceLength,
      @NonNull TextView tvSendVoice) {
    // None of these seven results is checked. imageView and the two Button fields also rely on an
    // implicit cast, so a view of another class under the same id throws ClassCastException.
    this.btnCancel = rootView.findViewById(com.galleza.moca.R.id.btnCancel);
    this.btnConfirm = rootView.findViewById(com.galleza.moca.R.id.btnConfirm);
    this.firstRelativeLayout = rootView.findViewById(com.galleza.moca.R.id.firstRelativeLayout);
    this.imageView = rootView.findViewById(com.galleza.moca.R.id.image_view);
    this.rePlay = rootView.findViewById(com.galleza.moca.R.id.re_play);
    this.tvName = rootView.findViewById(com.galleza.moca.R.id.tvName);
    this.tvTime = rootView.findViewById(com.galleza.moca.R.id.tvTime);
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.recorderImage = recorderImage;
    this.rlSendVoiceLoadLayout = rlSendVoiceLoadLayout;
    this.rlSendVoiceOldLayout = rlSendVoiceOldLayout;
    this.sendVoiceContent = sendVoiceContent;
    this.sendVoiceLength = sendVoiceLength;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendrecorderVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendrecorderVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sendrecorder_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendrecorderVoiceDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The cancel and ok lookups use raw integer ids rather than R constants. getResourceName
      // below still resolves whichever one fails to its name.
      id = 2131296477;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The same integer serves the verify button in DialogRiskControlForbidBinding, so both
      // layouts are looked up under one id.
      id = 2131296478;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // Assigning to ImageView casts the found view, so a view of another type here throws
      // ClassCastException rather than being reported as missing.
      id = R.id.recorder_image;
      ImageView recorderImage = rootView.findViewById(id);
      if (recorderImage == null) {
        break missingId;
      }

      id = R.id.rl_send_voice_load_layout;
      RelativeLayout rlSendVoiceLoadLayout = rootView.findViewById(id);
      if (rlSendVoiceLoadLayout == null) {
        break missingId;
      }

      id = R.id.rl_send_voice_old_layout;
      RelativeLayout rlSendVoiceOldLayout = rootView.findViewById(id);
      if (rlSendVoiceOldLayout == null) {
        break missingId;
      }

      id = R.id.send_voice_content;
      TextView sendVoiceContent = rootView.findViewById(id);
      if (sendVoiceContent == null) {
        break missingId;
      }

      id = R.id.send_voice_length;
      TextView sendVoiceLength = rootView.findViewById(id);
      if (sendVoiceLength == null) {
        break missingId;
      }

      // tv_send_voice has to exist for bind to succeed, even though it is only passed on as a
      // constructor argument.
      id = R.id.tv_send_voice;
      TextView tvSendVoice = rootView.findViewById(id);
      if (tvSendVoice == null) {
        break missingId;
      }

      // The root cast requires an XUILinearLayout root; any other root type throws
      // ClassCastException.
      return new DialogSendrecorderVoiceDialogBinding((XUILinearLayout) rootView, cancel, ok,
          recorderImage, rlSendVoiceLoadLayout, rlSendVoiceOldLayout, sendVoiceContent,
          sendVoiceLength, tvSendVoice);
    }
    // If cancel and ok resolve but recorder_image does not, id equals R.id.recorder_image and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
