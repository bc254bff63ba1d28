/*
 * Binds the dialog_payment_channel layout: a header with a title and a close icon, a content
 * container with a description, a RecyclerView and a confirm button. inflate inflates the layout,
 * optionally attaches it to a parent and delegates to bind. bind looks up the seven ids in a fixed
 * order and builds the binding only when every one resolves, so every field of an instance is
 * non-null. Otherwise it throws a NullPointerException with the missing id's resource name. The
 * root is cast to ConstraintLayout.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shop.bandhanmarts.R;

public final class DialogPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * The binding only holds the RecyclerView and sets neither an adapter nor a layout manager, so
   * the code that holds this binding must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvChannelDescription;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances exist only after bind has checked all seven views. The argument order
   * must match the call in bind, because several arguments share a type.
   */
  private DialogPaymentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvChannelDescription,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.contentContainer = contentContainer;
    this.layoutHeader = layoutHeader;
    this.rvChannels = rvChannels;
    this.tvChannelDescription = tvChannelDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from the XML until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only informs the LayoutParams. attachToRoot is false, so root is the inflated
    // layout itself, and attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPaymentChannelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // btn_close and layout_header also appear in other layouts. That causes no conflict, because
      // each lookup searches only below the given root.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      // A view with this id that is not a RecyclerView fails with a ClassCastException on this
      // assignment, not with the missing-view error.
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_channel_description;
      TextView tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The ConstraintLayout cast comes last.
      return new DialogPaymentChannelBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          contentContainer, layoutHeader, rvChannels, tvChannelDescription, tvDialogTitle);
    }
    // Turns the id left from the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
