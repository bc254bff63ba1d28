/*
 * Binds the item_bank_card_selection layout, whose root is a LinearLayout, to three typed view
 * fields. inflate builds the tree and passes the root to bind, which finds the radio button and
 * two text views by ID and fails with a NullPointerException naming the first one absent.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

public final class ItemBankCardSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectCard;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNumber;

  private ItemBankCardSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectCard, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.rbSelectCard = rbSelectCard;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_bank_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception below,
    // with id holding the ID that failed.
    missingId: {
      id = R.id.rbSelectCard;
      RadioButton rbSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectCard == null) {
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

      // The root cast happens only after all three children are found, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-ID error.
      return new ItemBankCardSelectionBinding((LinearLayout) rootView, rbSelectCard, tvBankName,
          tvCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
