/*
 * Binds the item_salary_log row, a MaterialCardView holding an amount text, a date text and a
 * plain View used as a status bar. inflate creates the tree, and bind checks all three children
 * before building the binding. A caller fills the two text views and styles the bar view for one
 * log entry.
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

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemSalaryLogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private: instances exist only after bind has found all three children.
   */
  private ItemSalaryLogBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the card keeps no layout params from its XML until the caller adds it to a
   * container.
   */
  @NonNull
  public static ItemSalaryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalaryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the returned root is the card
    // itself.
    View root = inflater.inflate(R.layout.item_salary_log, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search runs below rootView only, so ids such as tv_amount that other layouts also use
   * cannot match a view outside this card.
   */
  @NonNull
  public static ItemSalaryLogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView; otherwise ClassCastException.
      return new ItemSalaryLogBinding((MaterialCardView) rootView, tvAmount, tvDate, viewStatusBar);
    }
    // If tv_amount and tv_date exist but view_status_bar does not, id is still
    // R.id.view_status_bar here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
