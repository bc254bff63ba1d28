/*
 * Binds the views of the activity_security_settings layout to typed fields, so callers can reach
 * them without looking each one up. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty views under the root, stops at the first absent one and throws, and
 * otherwise hands all of them to the private constructor. The resulting object holds nothing but
 * these final view references and the root, which getRoot returns for the caller to attach or
 * display.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.shop.bandhanmarts.R;

public final class ActivitySecuritySettingsBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, which only bind calls
   * after a null check on each view, so none of them is null on a returned binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The declared field type must match the class of the view with that ID in the layout, since
   * bind assigns the looked-up view to a variable of this type and a mismatch raises
   * ClassCastException.
   */
  @NonNull
  public final CardView cardDeleteAccount;

  @NonNull
  public final CardView cardFundPassword;

  @NonNull
  public final CardView cardLoginPassword;

  @NonNull
  public final CardView cardSecurityTips;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final ImageView ivDeleteAccountArrow;

  @NonNull
  public final ImageView ivFundPassword;

  @NonNull
  public final ImageView ivFundPasswordArrow;

  @NonNull
  public final ImageView ivLoginPassword;

  @NonNull
  public final ImageView ivLoginPasswordArrow;

  /**
   * Declared as MaterialToolbar, so the element with R.id.toolbar in this layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAccountManagementLabel;

  @NonNull
  public final TextView tvAccountSecurityLabel;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvDeleteAccountDesc;

  @NonNull
  public final TextView tvFundPassword;

  @NonNull
  public final TextView tvFundPasswordDesc;

  @NonNull
  public final TextView tvLoginPassword;

  @NonNull
  public final TextView tvLoginPasswordDesc;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so swapping two
   * arguments at the call in bind still compiles but silently binds the wrong view to a field.
   */
  private ActivitySecuritySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardDeleteAccount,
      @NonNull CardView cardFundPassword, @NonNull CardView cardLoginPassword,
      @NonNull CardView cardSecurityTips, @NonNull ImageView ivDeleteAccount,
      @NonNull ImageView ivDeleteAccountArrow, @NonNull ImageView ivFundPassword,
      @NonNull ImageView ivFundPasswordArrow, @NonNull ImageView ivLoginPassword,
      @NonNull ImageView ivLoginPasswordArrow, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAccountManagementLabel, @NonNull TextView tvAccountSecurityLabel,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvDeleteAccountDesc,
      @NonNull TextView tvFundPassword, @NonNull TextView tvFundPasswordDesc,
      @NonNull TextView tvLoginPassword, @NonNull TextView tvLoginPasswordDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardDeleteAccount = cardDeleteAccount;
    this.cardFundPassword = cardFundPassword;
    this.cardLoginPassword = cardLoginPassword;
    this.cardSecurityTips = cardSecurityTips;
    this.ivDeleteAccount = ivDeleteAccount;
    this.ivDeleteAccountArrow = ivDeleteAccountArrow;
    this.ivFundPassword = ivFundPassword;
    this.ivFundPasswordArrow = ivFundPasswordArrow;
    this.ivLoginPassword = ivLoginPassword;
    this.ivLoginPasswordArrow = ivLoginPasswordArrow;
    this.toolbar = toolbar;
    this.tvAccountManagementLabel = tvAccountManagementLabel;
    this.tvAccountSecurityLabel = tvAccountSecurityLabel;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDeleteAccountDesc = tvDeleteAccountDesc;
    this.tvFundPassword = tvFundPassword;
    this.tvFundPasswordDesc = tvFundPasswordDesc;
    this.tvLoginPassword = tvLoginPassword;
    this.tvLoginPasswordDesc = tvLoginPasswordDesc;
  }

  /**
   * Returns the same ConstraintLayout on every call; the narrowed return type spares callers a
   * cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the layout's root LayoutParams are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; a non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Usable on its own when the root was inflated elsewhere. findChildViewById searches the
   * children of rootView, not rootView itself, so the root's own ID never satisfies a lookup.
   */
  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this labelled block with id still holding the ID just searched,
    // skipping the return and reaching the throw below. The order of the checks therefore decides
    // which ID is reported when several are absent: with both cardFundPassword and toolbar
    // missing, cardFundPassword is named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardDeleteAccount;
      CardView cardDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteAccount == null) {
        break missingId;
      }

      id = R.id.cardFundPassword;
      CardView cardFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardFundPassword == null) {
        break missingId;
      }

      id = R.id.cardLoginPassword;
      CardView cardLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginPassword == null) {
        break missingId;
      }

      id = R.id.cardSecurityTips;
      CardView cardSecurityTips = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityTips == null) {
        break missingId;
      }

      id = R.id.ivDeleteAccount;
      ImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ivDeleteAccountArrow;
      ImageView ivDeleteAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccountArrow == null) {
        break missingId;
      }

      id = R.id.ivFundPassword;
      ImageView ivFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivFundPassword == null) {
        break missingId;
      }

      id = R.id.ivFundPasswordArrow;
      ImageView ivFundPasswordArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFundPasswordArrow == null) {
        break missingId;
      }

      id = R.id.ivLoginPassword;
      ImageView ivLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPassword == null) {
        break missingId;
      }

      id = R.id.ivLoginPasswordArrow;
      ImageView ivLoginPasswordArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPasswordArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountManagementLabel;
      TextView tvAccountManagementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManagementLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSecurityLabel;
      TextView tvAccountSecurityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSecurityLabel == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccountDesc;
      TextView tvDeleteAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDesc == null) {
        break missingId;
      }

      id = R.id.tvFundPassword;
      TextView tvFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFundPassword == null) {
        break missingId;
      }

      id = R.id.tvFundPasswordDesc;
      TextView tvFundPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFundPasswordDesc == null) {
        break missingId;
      }

      id = R.id.tvLoginPassword;
      TextView tvLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginPasswordDesc;
      TextView tvLoginPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPasswordDesc == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the ConstraintLayout cast is the last step
      // that can still fail.
      return new ActivitySecuritySettingsBinding((ConstraintLayout) rootView, appBarLayout,
          cardDeleteAccount, cardFundPassword, cardLoginPassword, cardSecurityTips, ivDeleteAccount,
          ivDeleteAccountArrow, ivFundPassword, ivFundPasswordArrow, ivLoginPassword,
          ivLoginPasswordArrow, toolbar, tvAccountManagementLabel, tvAccountSecurityLabel,
          tvDeleteAccount, tvDeleteAccountDesc, tvFundPassword, tvFundPasswordDesc,
          tvLoginPassword, tvLoginPasswordDesc);
    }
    // Turns the numeric ID into its full resource name, including package, type and entry, so the
    // message points at the layout element to fix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
