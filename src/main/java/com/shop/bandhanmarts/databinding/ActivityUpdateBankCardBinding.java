/*
 * Binds the eighteen views of the activity_update_bank_card layout to final fields under a
 * ConstraintLayout root. These are two buttons, five TextInputEditText fields with their five
 * TextInputLayout wrappers, an image, a LinearLayout, a ProgressBar, a toolbar and two TextViews.
 * Callers go through inflate or bind. bind looks up every view, throws on the first absent one,
 * and otherwise passes all of them to the private constructor. The binding keeps only these
 * references and offers no behaviour beyond getRoot.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

public final class ActivityUpdateBankCardBinding implements ViewBinding {
  /**
   * bind casts the passed root to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final Button btnSubmit;

  /**
   * Each edit field and its wrapping TextInputLayout are looked up as separate views by separate
   * IDs, so both IDs must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etAccountHolder;

  @NonNull
  public final TextInputEditText etAccountNumber;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etIfscCode;

  @NonNull
  public final TextInputEditText etOtpCode;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilAccountHolder;

  @NonNull
  public final TextInputLayout tilAccountNumber;

  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextInputLayout tilIfscCode;

  @NonNull
  public final TextInputLayout tilOtpCode;

  /**
   * This is the appcompat Toolbar, not the MaterialToolbar used by the other bindings here, so the
   * element with R.id.toolbar must be that class or a subclass of it such as MaterialToolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOtpInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances. Several parameters share a type, so arguments swapped
   * at the call in bind would compile and still bind the wrong views.
   */
  private ActivityUpdateBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetOtp, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etAccountHolder, @NonNull TextInputEditText etAccountNumber,
      @NonNull TextInputEditText etBankName, @NonNull TextInputEditText etIfscCode,
      @NonNull TextInputEditText etOtpCode, @NonNull ImageView ivBankCard,
      @NonNull LinearLayout layoutOtp, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilAccountHolder, @NonNull TextInputLayout tilAccountNumber,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilIfscCode,
      @NonNull TextInputLayout tilOtpCode, @NonNull Toolbar toolbar, @NonNull TextView tvOtpInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.btnSubmit = btnSubmit;
    this.etAccountHolder = etAccountHolder;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etIfscCode = etIfscCode;
    this.etOtpCode = etOtpCode;
    this.ivBankCard = ivBankCard;
    this.layoutOtp = layoutOtp;
    this.progressBar = progressBar;
    this.tilAccountHolder = tilAccountHolder;
    this.tilAccountNumber = tilAccountNumber;
    this.tilBankName = tilBankName;
    this.tilIfscCode = tilIfscCode;
    this.tilOtpCode = tilOtpCode;
    this.toolbar = toolbar;
    this.tvOtpInfo = tvOtpInfo;
    this.tvTitle = tvTitle;
  }

  /**
   * Always returns the root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root instead of the parent; a
    // non-null parent still provides its LayoutParams.
    View root = inflater.inflate(R.layout.activity_update_bank_card, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is attached before bind
    // runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the children of rootView, so an ID on the root itself, or on views outside
   * it, is never matched.
   */
  @NonNull
  public static ActivityUpdateBankCardBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the throw with id set to the failed lookup; for example,
    // if etIfscCode and tvTitle are both missing, etIfscCode is reported because it is checked
    // first.
    missingId: {
      id = R.id.btnGetOtp;
      Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAccountHolder;
      TextInputEditText etAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolder == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      TextInputEditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etIfscCode;
      TextInputEditText etIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (etIfscCode == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      TextInputEditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.ivBankCard;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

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

      id = R.id.tilAccountHolder;
      TextInputLayout tilAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountHolder == null) {
        break missingId;
      }

      id = R.id.tilAccountNumber;
      TextInputLayout tilAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountNumber == null) {
        break missingId;
      }

      id = R.id.tilBankName;
      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankName == null) {
        break missingId;
      }

      id = R.id.tilIfscCode;
      TextInputLayout tilIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (tilIfscCode == null) {
        break missingId;
      }

      id = R.id.tilOtpCode;
      TextInputLayout tilOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpCode == null) {
        break missingId;
      }

      // The lookup is confined to this rootView, so the ID name shared with other layouts still
      // resolves to this layout's own toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOtpInfo;
      TextView tvOtpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found; a root of another class fails here with
      // ClassCastException.
      return new ActivityUpdateBankCardBinding((ConstraintLayout) rootView, btnGetOtp, btnSubmit,
          etAccountHolder, etAccountNumber, etBankName, etIfscCode, etOtpCode, ivBankCard,
          layoutOtp, progressBar, tilAccountHolder, tilAccountNumber, tilBankName, tilIfscCode,
          tilOtpCode, toolbar, tvOtpInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name replaces a partly filled binding, so every
    // public field on a returned object is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
