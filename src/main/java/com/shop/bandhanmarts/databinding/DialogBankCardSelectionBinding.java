/*
 * Binds the views of the dialog_bank_card_selection layout to non-null fields, with a
 * ConstraintLayout as the root. The views are a title bar, close and add buttons, a divider and a
 * RecyclerView. inflate builds the tree and passes it to bind, which looks up all six views by id
 * and either builds the binding or throws an exception naming the first missing one.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

public final class DialogBankCardSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvBankCards;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private DialogBankCardSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCard, @NonNull ImageButton btnClose, @NonNull View divider,
      @NonNull RecyclerView rvBankCards, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnClose = btnClose;
    this.divider = divider;
    this.rvBankCards = rvBankCards;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The inflater never attaches, so root is
    // always the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_bank_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankCardSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control falls out of this block only through a break, leaving id at the first lookup that
    // returned null. For example, if the list is absent, id stays at R.id.rvBankCards and the
    // titleBar and tvTitle lookups are skipped.
    missingId: {
      id = R.id.btnAddCard;
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvBankCards;
      RecyclerView rvBankCards = ViewBindings.findChildViewById(rootView, id);
      if (rvBankCards == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast fails if the layout root is not a
      // ConstraintLayout.
      return new DialogBankCardSelectionBinding((ConstraintLayout) rootView, btnAddCard, btnClose,
          divider, rvBankCards, titleBar, tvTitle);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
