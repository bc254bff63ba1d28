/*
 * Holds typed references to the views of the fragment_deposit layout, so screen code reaches them
 * without repeated id lookups. Both inflate methods inflate the layout and pass its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind resolves all seven child views by
 * id in a fixed order and builds the object only after every one is found. As a result, a
 * successful call leaves every public field set and non-null, and a failed lookup throws instead.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.bandhanmarts.R;

/**
 * Views of fragment_deposit.
 */
public final class FragmentDepositBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout recommendedAmountsContainer;

  @NonNull
  public final RecyclerView rvRecommendedAmounts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecommendedTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private FragmentDepositBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etAmount,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout recommendedAmountsContainer,
      @NonNull RecyclerView rvRecommendedAmounts, @NonNull Toolbar toolbar,
      @NonNull TextView tvRecommendedTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etAmount = etAmount;
    this.progressBar = progressBar;
    this.recommendedAmountsContainer = recommendedAmountsContainer;
    this.rvRecommendedAmounts = rvRecommendedAmounts;
    this.toolbar = toolbar;
    this.tvRecommendedTitle = tvRecommendedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved from any container and nothing
   * is attached.
   */
  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching was asked for, then adds the root by
    // hand. The parent is still passed so the inflater can build layout params of the parent's
    // type. When attachToParent is true, parent must be non-null, or addView ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks each id up among rootView's views in a fixed order. id always holds the id being tried,
   * so when a lookup returns null the break leaves id naming that view.
   */
  @NonNull
  public static FragmentDepositBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Example: if btn_continue is found but et_amount is absent, id is set to R.id.et_amount and
      // the null check breaks out. The message then ends with that id's resource name, in
      // package:id/et_amount form.
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommended_amounts_container;
      FrameLayout recommendedAmountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendedAmountsContainer == null) {
        break missingId;
      }

      id = R.id.rv_recommended_amounts;
      RecyclerView rvRecommendedAmounts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedAmounts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recommended_title;
      TextView tvRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type passed to bind
      // throws ClassCastException here.
      return new FragmentDepositBinding((LinearLayout) rootView, btnContinue, etAmount, progressBar,
          recommendedAmountsContainer, rvRecommendedAmounts, toolbar, tvRecommendedTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
