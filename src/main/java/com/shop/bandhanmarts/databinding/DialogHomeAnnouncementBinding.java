/*
 * Binds the dialog_home_announcement layout, whose root is a CardView holding a close button, a
 * date text view and a WebView. inflate creates the hierarchy and passes its root to bind. bind
 * requires all three ids and returns a binding only when each is found, throwing a
 * NullPointerException that names the missing id otherwise.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

public final class DialogHomeAnnouncementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvAnnouncementDate;

  /**
   * Bound like any other child. Loading content or configuring WebView settings is left to the
   * code that holds this binding.
   */
  @NonNull
  public final WebView webViewAnnouncement;

  private DialogHomeAnnouncementBinding(@NonNull CardView rootView, @NonNull Button btnClose,
      @NonNull TextView tvAnnouncementDate, @NonNull WebView webViewAnnouncement) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvAnnouncementDate = tvAnnouncementDate;
    this.webViewAnnouncement = webViewAnnouncement;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the CardView root is returned even when a parent is given.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Lookups go in the order btnClose, tvAnnouncementDate, webViewAnnouncement. If the first
      // two are present and the WebView is missing, the message names webViewAnnouncement.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementDate;
      TextView tvAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.webViewAnnouncement;
      WebView webViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (webViewAnnouncement == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with any other root type fails here with a
      // ClassCastException.
      return new DialogHomeAnnouncementBinding((CardView) rootView, btnClose, tvAnnouncementDate,
          webViewAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
