/*
 * Maps the item_payment_channel layout onto typed fields: a MaterialCardView root containing a
 * CardView, a ConstraintLayout, an image, a radio button and two text views. Either inflate
 * overload creates the tree and passes its root to bind. bind looks up the six children in a fixed
 * order and builds the binding when all are present. A missing child stops the lookups and raises
 * NullPointerException carrying that child's resource name, while a root of another type fails the
 * cast with ClassCastException.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A container in its own right; bind finds it by ID like the leaf views and does not check what
   * it holds.
   */
  @NonNull
  public final CardView cardChannelIcon;

  @NonNull
  public final ConstraintLayout channelInfoContainer;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvChannelDescription;

  @NonNull
  public final TextView tvChannelName;

  private ItemPaymentChannelBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView cardChannelIcon, @NonNull ConstraintLayout channelInfoContainer,
      @NonNull ImageView ivChannelIcon, @NonNull RadioButton radioButton,
      @NonNull TextView tvChannelDescription, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.cardChannelIcon = cardChannelIcon;
    this.channelInfoContainer = channelInfoContainer;
    this.ivChannelIcon = ivChannelIcon;
    this.radioButton = radioButton;
    this.tvChannelDescription = tvChannelDescription;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is joined by addView below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any missing view jump straight to the error path with id identifying
    // it.
    missingId: {
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to; a view with this ID but a different class fails that implicit cast with
      // ClassCastException.
      id = R.id.card_channel_icon;
      CardView cardChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelIcon == null) {
        break missingId;
      }

      id = R.id.channel_info_container;
      ConstraintLayout channelInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_channel_description;
      TextView tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Every child is non-null at this point, matching the @NonNull fields.
      return new ItemPaymentChannelBinding((MaterialCardView) rootView, cardChannelIcon,
          channelInfoContainer, ivChannelIcon, radioButton, tvChannelDescription, tvChannelName);
    }
    // Reached only through a break, when id names an absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
