/*
 * Exposes the views of the item_notice layout, namely a button, two plain View children named
 * divider and unreadIndicator, and three text views, as final fields on a MaterialCardView root.
 * inflate builds the layout and defers to bind, which requires all six IDs and constructs the
 * binding only once every lookup succeeds; otherwise it throws NullPointerException naming the
 * first missing ID. The fields are final and set once, so a binding stays tied to the tree it was
 * created from.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnViewDetails;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View; bind only checks that it exists.
   */
  @NonNull
  public final View unreadIndicator;

  private ItemNoticeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnViewDetails, @NonNull View divider, @NonNull TextView tvDate,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle, @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.divider = divider;
    this.tvDate = tvDate;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this fixed order; the first one to return null ends the block and the
      // remaining IDs are never checked.
      id = R.id.btnViewDetails;
      MaterialButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // The root cast comes last, after all six children are found.
      return new ItemNoticeBinding((MaterialCardView) rootView, btnViewDetails, divider, tvDate,
          tvSummary, tvTitle, unreadIndicator);
    }
    // The message uses the readable resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
