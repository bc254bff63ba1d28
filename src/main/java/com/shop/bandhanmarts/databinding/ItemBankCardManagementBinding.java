/*
 * Holds typed references to the views of the item_bank_card_management layout so callers read them
 * as fields instead of searching by ID. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up six child IDs, checks that each is present and only then calls the
 * private constructor. bind can also be called on a tree inflated elsewhere. The card root doubles
 * as cardBackground, so that field and getRoot return one object.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemBankCardManagementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * Not looked up by ID: bind assigns the root view itself to this field.
   */
  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvHolderName;

  private ItemBankCardManagementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnEdit, @NonNull MaterialCardView cardBackground,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivCardType, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvHolderName) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.cardBackground = cardBackground;
    this.ivBankLogo = ivBankLogo;
    this.ivCardType = ivCardType;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
    this.tvHolderName = tvHolderName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and false is the only
    // valid choice because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; passing
    // parent still lets it build layout params suited to that container. When attachToParent is
    // true, parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bank_card_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still names the view that was missing;
      // the first absent view ends the search.
      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a MaterialCardView throws
      // ClassCastException here, before the remaining children are checked.
      MaterialCardView cardBackground = (MaterialCardView) rootView;

      id = R.id.ivBankLogo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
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

      id = R.id.tvHolderName;
      TextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderName == null) {
        break missingId;
      }

      return new ItemBankCardManagementBinding((MaterialCardView) rootView, btnEdit,
          cardBackground, ivBankLogo, ivCardType, tvBankName, tvCardNumber, tvHolderName);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
