/*
 * Binds the item_activity layout, a MaterialCardView holding two TextViews and a WebView, to typed
 * fields. inflate creates the view and calls bind, which resolves the three children by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final WebView webViewContent;

  private ItemActivityBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTimestamp, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTimestamp = tvTimestamp;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent separately, so bind always receives the card itself
    // rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order and stop at the first miss, leaving that id in id for
    // the error message.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the view passed to bind is a
      // MaterialCardView.
      return new ItemActivityBinding((MaterialCardView) rootView, tvContent, tvTimestamp,
          webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
