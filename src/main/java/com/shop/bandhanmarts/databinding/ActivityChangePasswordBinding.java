/*
 * Gives the change-password screen typed access to its nineteen views. These are the form and tips
 * cards; the login-password, current, new and confirm fund-password and OTP fields, each with its
 * input layout; the OTP row with its send button; the submit button; a progress bar; and the
 * toolbar. Both inflate overloads feed the layout root to bind, which looks each view up and calls
 * the private constructor only when all are present. Every field is @NonNull and final, so every
 * view must exist in the layout whichever mode is shown.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_change_password, shared by the login-password and fund-password modes.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The LinearLayout getRoot returns; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once, in the constructor, from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView cardForm;

  @NonNull
  public final MaterialCardView cardPasswordTips;

  @NonNull
  public final TextInputEditText etConfirmFundPassword;

  @NonNull
  public final TextInputEditText etCurrentFundPassword;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final TextInputEditText etNewFundPassword;

  @NonNull
  public final TextInputEditText etOtpCode;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilConfirmFundPassword;

  @NonNull
  public final TextInputLayout tilCurrentFundPassword;

  @NonNull
  public final TextInputLayout tilLoginPassword;

  @NonNull
  public final TextInputLayout tilNewFundPassword;

  @NonNull
  public final TextInputLayout tilOtpCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all nineteen lookups have
   * succeeded. The argument order must match the order in which bind passes the views.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendOtp, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCardView cardForm, @NonNull MaterialCardView cardPasswordTips,
      @NonNull TextInputEditText etConfirmFundPassword,
      @NonNull TextInputEditText etCurrentFundPassword, @NonNull TextInputEditText etLoginPassword,
      @NonNull TextInputEditText etNewFundPassword, @NonNull TextInputEditText etOtpCode,
      @NonNull LinearLayout layoutOtp, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilConfirmFundPassword,
      @NonNull TextInputLayout tilCurrentFundPassword, @NonNull TextInputLayout tilLoginPassword,
      @NonNull TextInputLayout tilNewFundPassword, @NonNull TextInputLayout tilOtpCode,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.btnSendOtp = btnSendOtp;
    this.btnSubmit = btnSubmit;
    this.cardForm = cardForm;
    this.cardPasswordTips = cardPasswordTips;
    this.etConfirmFundPassword = etConfirmFundPassword;
    this.etCurrentFundPassword = etCurrentFundPassword;
    this.etLoginPassword = etLoginPassword;
    this.etNewFundPassword = etNewFundPassword;
    this.etOtpCode = etOtpCode;
    this.layoutOtp = layoutOtp;
    this.progressBar = progressBar;
    this.tilConfirmFundPassword = tilConfirmFundPassword;
    this.tilCurrentFundPassword = tilCurrentFundPassword;
    this.tilLoginPassword = tilLoginPassword;
    this.tilNewFundPassword = tilNewFundPassword;
    this.tilOtpCode = tilOtpCode;
    this.toolbar = toolbar;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  /**
   * Returns the same root on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root takes no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the parent supply the root's layout
   * parameters, but leaves attaching to the caller.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // A true value needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step assigns id before its lookup, so after a break out of this labelled block, id
    // still names the view that failed.
    missingId: {
      id = R.id.btnSendOtp;
      // findChildViewById looks only below rootView, so an ID carried by the root itself is not
      // found.
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardForm;
      MaterialCardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.cardPasswordTips;
      MaterialCardView cardPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordTips == null) {
        break missingId;
      }

      // Lookups follow field order. If etConfirmFundPassword and tilOtpCode are both absent,
      // etConfirmFundPassword is the one reported.
      id = R.id.etConfirmFundPassword;
      TextInputEditText etConfirmFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmFundPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentFundPassword;
      TextInputEditText etCurrentFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentFundPassword == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      TextInputEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etNewFundPassword;
      TextInputEditText etNewFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewFundPassword == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      TextInputEditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      // layoutOtp is required alongside btnSendOtp, etOtpCode and tilOtpCode, so the row, its
      // field and its button must all be present.
      id = R.id.layoutOtp;
      LinearLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilConfirmFundPassword;
      TextInputLayout tilConfirmFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmFundPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentFundPassword;
      TextInputLayout tilCurrentFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentFundPassword == null) {
        break missingId;
      }

      id = R.id.tilLoginPassword;
      TextInputLayout tilLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPassword == null) {
        break missingId;
      }

      id = R.id.tilNewFundPassword;
      TextInputLayout tilNewFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewFundPassword == null) {
        break missingId;
      }

      id = R.id.tilOtpCode;
      TextInputLayout tilOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpCode == null) {
        break missingId;
      }

      // This is a MaterialToolbar. A plain Toolbar at this ID would make the assignment fail with
      // ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      // tvTipsTitle is looked up last, so it is reported only when every other view exists.
      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found. The cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnSendOtp, btnSubmit,
          cardForm, cardPasswordTips, etConfirmFundPassword, etCurrentFundPassword, etLoginPassword,
          etNewFundPassword, etOtpCode, layoutOtp, progressBar, tilConfirmFundPassword,
          tilCurrentFundPassword, tilLoginPassword, tilNewFundPassword, tilOtpCode, toolbar,
          tvTipsContent, tvTipsTitle);
    }
    // getResourceName returns package, type and entry, so a missing tilOtpCode gives a message
    // ending in id/tilOtpCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
