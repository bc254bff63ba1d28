/*
 * Binds the item_bank_card layout, a ConstraintLayout root with a card background, a selection
 * icon and five TextViews, to typed fields. inflate turns the resource into a view and calls bind,
 * which looks up the seven children in a fixed order. The binding is built only if every child is
 * present. A missing child ends bind with a NullPointerException whose message gives that child's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root found by id, not the root itself; the root stays a ConstraintLayout and is
   * reached only through getRoot.
   */
  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDefaultCard;

  @NonNull
  public final TextView tvHolderLabel;

  @NonNull
  public final TextView tvHolderName;

  private ItemBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBackground, @NonNull ImageView ivSelected,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvDefaultCard, @NonNull TextView tvHolderLabel,
      @NonNull TextView tvHolderName) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.ivSelected = ivSelected;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
    this.tvDefaultCard = tvDefaultCard;
    this.tvHolderLabel = tvHolderLabel;
    this.tvHolderName = tvHolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's own root even
    // when a parent is given; parent then only shapes the layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the break carries the failing id out of this block.
    // For instance, if only tvHolderName is missing, six lookups succeed and the seventh reports
    // R.id.tvHolderName.
    missingId: {
      id = R.id.cardBackground;
      MaterialCardView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvDefaultCard;
      TextView tvDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCard == null) {
        break missingId;
      }

      id = R.id.tvHolderLabel;
      TextView tvHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderLabel == null) {
        break missingId;
      }

      id = R.id.tvHolderName;
      TextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new ItemBankCardBinding((ConstraintLayout) rootView, cardBackground, ivSelected,
          tvBankName, tvCardNumber, tvDefaultCard, tvHolderLabel, tvHolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
