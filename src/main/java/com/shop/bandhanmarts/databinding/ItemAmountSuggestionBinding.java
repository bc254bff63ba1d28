/*
 * Binds the item_amount_suggestion layout, whose only view is a MaterialButton, so there is no
 * child lookup: bind casts the given view and uses it as both the root and btnAmountSuggestion.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.shop.bandhanmarts.R;

public final class ItemAmountSuggestionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as the root, since the button is the layout's top-level view.
   */
  @NonNull
  public final MaterialButton btnAmountSuggestion;

  private ItemAmountSuggestionBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnAmountSuggestion) {
    this.rootView = rootView;
    this.btnAmountSuggestion = btnAmountSuggestion;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmountSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmountSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_amount_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountSuggestionBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this null check is the only validation; a non-null view that is not
    // a MaterialButton fails instead with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton btnAmountSuggestion = (MaterialButton) rootView;

    return new ItemAmountSuggestionBinding((MaterialButton) rootView, btnAmountSuggestion);
  }
}
