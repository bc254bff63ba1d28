/*
 * Wraps the add-bank-card form: the four text fields with their input layouts, the submit button,
 * a progress bar and the toolbar. inflate reads activity_add_bank_card and hands its root to bind.
 * bind looks up all eleven views under that root and builds the binding through the private
 * constructor only when every one exists.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_add_bank_card.
 */
public final class ActivityAddBankCardBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. bind sets it from the view it is given, cast to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etAccountHolder;

  @NonNull
  public final TextInputEditText etAccountNumber;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etIfscCode;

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
  public final Toolbar toolbar;

  private ActivityAddBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etAccountHolder,
      @NonNull TextInputEditText etAccountNumber, @NonNull TextInputEditText etBankName,
      @NonNull TextInputEditText etIfscCode, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilAccountHolder, @NonNull TextInputLayout tilAccountNumber,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilIfscCode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAccountHolder = etAccountHolder;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etIfscCode = etIfscCode;
    this.progressBar = progressBar;
    this.tilAccountHolder = tilAccountHolder;
    this.tilAccountNumber = tilAccountNumber;
    this.tilBankName = tilBankName;
    this.tilIfscCode = tilIfscCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root then takes no layout parameters from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout parameters, so the returned view
    // is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_add_bank_card, parent, false);
    // A true value with a null parent ends in a NullPointerException on addView, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBankCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step writes the ID to id before looking it up, so when a check breaks out, the code
    // after the block knows which view failed.
    missingId: {
      id = R.id.btnSubmit;
      // Searches only below rootView; the root itself is not matched.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // If etAccountNumber and toolbar are both absent, etAccountNumber is the one reported,
      // because it is looked up earlier.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails with ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new ActivityAddBankCardBinding((LinearLayout) rootView, btnSubmit, etAccountHolder,
          etAccountNumber, etBankName, etIfscCode, progressBar, tilAccountHolder, tilAccountNumber,
          tilBankName, tilIfscCode, toolbar);
    }
    // getResourceName yields the package, type and entry, so a missing etIfscCode gives a message
    // ending in id/etIfscCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
