/*
 * Gives typed, non-null references to the views of the layout_assets_card layout, so callers can
 * read and update the card without repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each required child id in a fixed order and passes the
 * results to the private constructor, and it can also wrap a tree that was inflated elsewhere. All
 * references are final and set once, so a binding reflects only the tree it was built from and a
 * new tree needs a new binding. A missing child aborts binding with an exception rather than
 * yielding a partly filled object.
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

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class LayoutAssetsCardBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns this same card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnToggleExpand;

  /**
   * Same object as rootView, because bind casts the layout root instead of searching for a child
   * with this id.
   */
  @NonNull
  public final MaterialCardView cardAssets;

  @NonNull
  public final TextView labelTotalAssets;

  @NonNull
  public final TextView labelTotalPoints;

  @NonNull
  public final LinearLayout layoutExpandedDetails;

  @NonNull
  public final TextView tvAssetsTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPositionPoints;

  @NonNull
  public final TextView tvPositionValue;

  @NonNull
  public final TextView tvSalaryBalance;

  @NonNull
  public final TextView tvTotalAssets;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final View viewDivider;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private LayoutAssetsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnToggleExpand, @NonNull MaterialCardView cardAssets,
      @NonNull TextView labelTotalAssets, @NonNull TextView labelTotalPoints,
      @NonNull LinearLayout layoutExpandedDetails, @NonNull TextView tvAssetsTitle,
      @NonNull TextView tvBalance, @NonNull TextView tvPositionPoints,
      @NonNull TextView tvPositionValue, @NonNull TextView tvSalaryBalance,
      @NonNull TextView tvTotalAssets, @NonNull TextView tvTotalPoints, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnToggleExpand = btnToggleExpand;
    this.cardAssets = cardAssets;
    this.labelTotalAssets = labelTotalAssets;
    this.labelTotalPoints = labelTotalPoints;
    this.layoutExpandedDetails = layoutExpandedDetails;
    this.tvAssetsTitle = tvAssetsTitle;
    this.tvBalance = tvBalance;
    this.tvPositionPoints = tvPositionPoints;
    this.tvPositionValue = tvPositionValue;
    this.tvSalaryBalance = tvSalaryBalance;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalPoints = tvTotalPoints;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssetsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left unattached and gets no layout params from a container; the caller adds
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it.
    // attachToRoot stays false because inflate would otherwise return the parent instead of the
    // inflated card.
    View root = inflater.inflate(R.layout.layout_assets_card, parent, false);
    // Attaching is done here instead, so root is still the card; this path needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are absent the earliest one is reported. If
      // both tv_balance and tv_total_points are missing, the message names tv_balance.
      id = R.id.btn_toggle_expand;
      ImageView btnToggleExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleExpand == null) {
        break missingId;
      }

      // The card is the layout root itself. If the given root is not a MaterialCardView, this cast
      // throws ClassCastException before the later lookups run.
      MaterialCardView cardAssets = (MaterialCardView) rootView;

      id = R.id.label_total_assets;
      TextView labelTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAssets == null) {
        break missingId;
      }

      id = R.id.label_total_points;
      TextView labelTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPoints == null) {
        break missingId;
      }

      id = R.id.layout_expanded_details;
      LinearLayout layoutExpandedDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandedDetails == null) {
        break missingId;
      }

      id = R.id.tv_assets_title;
      TextView tvAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_position_points;
      TextView tvPositionPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionPoints == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      TextView tvPositionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionValue == null) {
        break missingId;
      }

      id = R.id.tv_salary_balance;
      TextView tvSalaryBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutAssetsCardBinding((MaterialCardView) rootView, btnToggleExpand, cardAssets,
          labelTotalAssets, labelTotalPoints, layoutExpandedDetails, tvAssetsTitle, tvBalance,
          tvPositionPoints, tvPositionValue, tvSalaryBalance, tvTotalAssets, tvTotalPoints,
          viewDivider);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full name, such as com.shop.bandhanmarts:id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that every public field is non-null, since no binding object is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
