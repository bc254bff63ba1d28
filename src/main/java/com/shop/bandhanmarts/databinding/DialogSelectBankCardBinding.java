/*
 * Binds the dialog_select_bank_card layout: a LinearLayout root holding a title, a RecyclerView
 * and a cancel button. inflate creates the hierarchy and calls bind, and bind can also be used on
 * an existing view. bind requires all three ids and throws a NullPointerException naming the first
 * one missing, so a returned binding always has non-null fields.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

public final class DialogSelectBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Only the view itself is bound. Setting an adapter and a layout manager for the list is left to
   * the code that holds this binding.
   */
  @NonNull
  public final RecyclerView rvBankCards;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectBankCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull RecyclerView rvBankCards, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvBankCards = rvBankCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the LinearLayout root itself is returned. An attachToParent of true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_select_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBankCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The ids are camelCase, so the layout must use exactly btnCancel, rvBankCards and tvTitle.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvBankCards;
      RecyclerView rvBankCards = ViewBindings.findChildViewById(rootView, id);
      if (rvBankCards == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and it runs only once all three
      // lookups have passed.
      return new DialogSelectBankCardBinding((LinearLayout) rootView, btnCancel, rvBankCards,
          tvTitle);
    }
    // id holds the lookup that failed, for example R.id.rvBankCards when the cancel button exists
    // but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
