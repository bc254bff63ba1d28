/*
 * Holds typed references to the account-deletion screen's views, so the activity does not look
 * them up itself. Either inflate overload reads the layout and hands its root to bind. bind finds
 * each required view under that root and passes all of them, with the root, to the private
 * constructor. A layout lacking any one of them makes bind throw rather than return a partial
 * binding.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_account_deletion: the warning, the DELETE confirmation field and the two
 * buttons.
 */
public final class ActivityAccountDeletionBinding implements ViewBinding {
  /**
   * Root of the layout, the view getRoot hands back for the activity to display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialCardView cardConfirmation;

  @NonNull
  public final TextInputEditText etConfirmText;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextInputLayout tilConfirmText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvWarningDescription;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAccountDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDelete,
      @NonNull MaterialCardView cardConfirmation, @NonNull TextInputEditText etConfirmText,
      @NonNull ImageView ivWarning, @NonNull TextInputLayout tilConfirmText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvWarningDescription,
      @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.cardConfirmation = cardConfirmation;
    this.etConfirmText = etConfirmText;
    this.ivWarning = ivWarning;
    this.tilConfirmText = tilConfirmText;
    this.toolbar = toolbar;
    this.tvWarningDescription = tvWarningDescription;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached.
   */
  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_account_deletion, parent, false);
    // Only valid with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeletionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Views are checked in field order, so if btnDelete and toolbar are both absent, only
      // btnDelete is reported.
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cardConfirmation;
      MaterialCardView cardConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirmation == null) {
        break missingId;
      }

      id = R.id.etConfirmText;
      TextInputEditText etConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmText == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tilConfirmText;
      TextInputLayout tilConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvWarningDescription;
      TextView tvWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningDescription == null) {
        break missingId;
      }

      id = R.id.tvWarningTitle;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type passed to bind
      // fails here with ClassCastException.
      return new ActivityAccountDeletionBinding((LinearLayout) rootView, btnCancel, btnDelete,
          cardConfirmation, etConfirmText, ivWarning, tilConfirmText, toolbar, tvWarningDescription,
          tvWarningTitle);
    }
    // Turns the ID into its full resource name of package, type and entry. For example, a missing
    // toolbar ends the message with id/toolbar after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
