/*
 * Collects the views of activity_notice_list into one object with typed, non-null fields: the
 * toolbar, the search field with its clear button, four filter chips, the swipe-to-refresh list,
 * and the empty, error and loading views. inflate creates the tree and forwards its root to bind.
 * bind resolves all fourteen children in a fixed order and only then calls the private
 * constructor, so a binding either holds every view or is never made. All fields are final and set
 * once, which ties the binding to one view tree for its whole life.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_notice_list: toolbar, search field, filter chips, notice list and its empty,
 * error and loading states.
 */
public final class ActivityNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipImportant;

  @NonNull
  public final Chip chipRecent;

  @NonNull
  public final Chip chipUnread;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Private so that instances come only from bind, after all fourteen lookups have succeeded.
   */
  private ActivityNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearSearch, @NonNull Chip chipAll, @NonNull Chip chipImportant,
      @NonNull Chip chipRecent, @NonNull Chip chipUnread, @NonNull LinearLayout emptyView,
      @NonNull EditText etSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotices,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyDescription, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.chipAll = chipAll;
    this.chipImportant = chipImportant;
    this.chipRecent = chipRecent;
    this.chipUnread = chipUnread;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvNotices = rvNotices;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // break missingId skips the return and lands on the throw with id still set to the failed
    // lookup. For example, a missing etSearch leaves id equal to R.id.etSearch, and any views
    // later in this order go unchecked.
    missingId: {
      id = R.id.btnClearSearch;
      // findChildViewById looks only below rootView, so a view that is itself the root is not
      // found.
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipImportant;
      Chip chipImportant = ViewBindings.findChildViewById(rootView, id);
      if (chipImportant == null) {
        break missingId;
      }

      id = R.id.chipRecent;
      Chip chipRecent = ViewBindings.findChildViewById(rootView, id);
      if (chipRecent == null) {
        break missingId;
      }

      id = R.id.chipUnread;
      Chip chipUnread = ViewBindings.findChildViewById(rootView, id);
      if (chipUnread == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvNotices;
      RecyclerView rvNotices = ViewBindings.findChildViewById(rootView, id);
      if (rvNotices == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // swipeRefresh and rvNotices are each looked up from rootView directly, so neither lookup
      // depends on how deeply the other is nested.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout at the top of activity_notice_list. A
      // different root type throws ClassCastException only here, after every child lookup has
      // passed.
      return new ActivityNoticeListBinding((LinearLayout) rootView, btnClearSearch, chipAll,
          chipImportant, chipRecent, chipUnread, emptyView, etSearch, progressBar, rvNotices,
          swipeRefresh, toolbar, tvEmptyDescription, tvEmptyMessage, tvErrorMessage);
    }
    // Reached only by a break. getResourceName turns the int ID into a name like
    // package:id/tvErrorMessage, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
