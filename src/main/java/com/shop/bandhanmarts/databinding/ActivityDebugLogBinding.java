/*
 * Wraps the views of the activity_debug_log layout so callers get typed, non-null references
 * instead of looking each view up themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds every listed child by ID and passes them to the private
 * constructor, and it can also be called directly on a tree inflated elsewhere. Each field is set
 * once in the constructor and never changes, so a binding stays tied to the single view tree it
 * was built from.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_debug_log: Play services status, level filter chips, log list and sync button.
 */
public final class ActivityDebugLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFixGooglePlay;

  @NonNull
  public final MaterialButton btnTestNotification;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipApi;

  @NonNull
  public final Chip chipError;

  @NonNull
  public final Chip chipInfo;

  @NonNull
  public final Chip chipWarning;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGooglePlayStatus;

  /**
   * Private so that only bind can create an instance, after it has checked that no argument is
   * null.
   */
  private ActivityDebugLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnFixGooglePlay, @NonNull MaterialButton btnTestNotification,
      @NonNull Chip chipAll, @NonNull Chip chipApi, @NonNull Chip chipError, @NonNull Chip chipInfo,
      @NonNull Chip chipWarning, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvGooglePlayStatus) {
    this.rootView = rootView;
    this.btnFixGooglePlay = btnFixGooglePlay;
    this.btnTestNotification = btnTestNotification;
    this.chipAll = chipAll;
    this.chipApi = chipApi;
    this.chipError = chipError;
    this.chipInfo = chipInfo;
    this.chipWarning = chipWarning;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvGooglePlayStatus = tvGooglePlayStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_debug_log, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the ID
    // being searched for; a missing chipError, for example, leaves id equal to R.id.chipError.
    missingId: {
      id = R.id.btnFixGooglePlay;
      // findChildViewById searches the views below rootView, not rootView itself.
      MaterialButton btnFixGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnFixGooglePlay == null) {
        break missingId;
      }

      id = R.id.btnTestNotification;
      MaterialButton btnTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNotification == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipApi;
      Chip chipApi = ViewBindings.findChildViewById(rootView, id);
      if (chipApi == null) {
        break missingId;
      }

      id = R.id.chipError;
      Chip chipError = ViewBindings.findChildViewById(rootView, id);
      if (chipError == null) {
        break missingId;
      }

      id = R.id.chipInfo;
      Chip chipInfo = ViewBindings.findChildViewById(rootView, id);
      if (chipInfo == null) {
        break missingId;
      }

      id = R.id.chipWarning;
      Chip chipWarning = ViewBindings.findChildViewById(rootView, id);
      if (chipWarning == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGooglePlayStatus;
      TextView tvGooglePlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePlayStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be the CoordinatorLayout at the top of activity_debug_log.
      // Any other view type throws ClassCastException here, and only after all eleven child
      // lookups have passed.
      return new ActivityDebugLogBinding((CoordinatorLayout) rootView, btnFixGooglePlay,
          btnTestNotification, chipAll, chipApi, chipError, chipInfo, chipWarning, fab,
          recyclerView, toolbar, tvGooglePlayStatus);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry, so the message for a missing toolbar ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
