/*
 * Binds the recycler_buyer_note_message layout into final fields: a LinearLayout root that holds a
 * header LinearLayout and three TextViews for the side, the date and the text. The inflate
 * overloads create the views and hand the root to bind, and bind can also take a view that was
 * inflated elsewhere. bind resolves each child by ID and throws NullPointerException naming the
 * first absent ID. It reuses the root as buyerNoteMessageRoot, so getRoot and that field return
 * one object.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerBuyerNoteMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyerNoteMessageDate;

  @NonNull
  public final LinearLayout buyerNoteMessageHeader;

  /**
   * bind sets this from the root view, not from a child lookup.
   */
  @NonNull
  public final LinearLayout buyerNoteMessageRoot;

  @NonNull
  public final TextView buyerNoteMessageSide;

  @NonNull
  public final TextView buyerNoteMessageText;

  private RecyclerBuyerNoteMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyerNoteMessageDate, @NonNull LinearLayout buyerNoteMessageHeader,
      @NonNull LinearLayout buyerNoteMessageRoot, @NonNull TextView buyerNoteMessageSide,
      @NonNull TextView buyerNoteMessageText) {
    this.rootView = rootView;
    this.buyerNoteMessageDate = buyerNoteMessageDate;
    this.buyerNoteMessageHeader = buyerNoteMessageHeader;
    this.buyerNoteMessageRoot = buyerNoteMessageRoot;
    this.buyerNoteMessageSide = buyerNoteMessageSide;
    this.buyerNoteMessageText = buyerNoteMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBuyerNoteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBuyerNoteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the row itself and not the parent; attaching
    // is handled on the next lines.
    View root = inflater.inflate(R.layout.recycler_buyer_note_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBuyerNoteMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // Lookups run in the order date, header, side, text; the first null breaks to the throw, so
    // only that ID is reported even if later ones are also absent.
    missingId: {
      id = R.id.buyer_note_message_date;
      TextView buyerNoteMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (buyerNoteMessageDate == null) {
        break missingId;
      }

      id = R.id.buyer_note_message_header;
      LinearLayout buyerNoteMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (buyerNoteMessageHeader == null) {
        break missingId;
      }

      // This cast needs no ID, so it sits between lookups; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout buyerNoteMessageRoot = (LinearLayout) rootView;

      id = R.id.buyer_note_message_side;
      TextView buyerNoteMessageSide = ViewBindings.findChildViewById(rootView, id);
      if (buyerNoteMessageSide == null) {
        break missingId;
      }

      id = R.id.buyer_note_message_text;
      TextView buyerNoteMessageText = ViewBindings.findChildViewById(rootView, id);
      if (buyerNoteMessageText == null) {
        break missingId;
      }

      return new RecyclerBuyerNoteMessageBinding((LinearLayout) rootView, buyerNoteMessageDate,
          buyerNoteMessageHeader, buyerNoteMessageRoot, buyerNoteMessageSide, buyerNoteMessageText);
    }
    // The exception names the resource that failed, such as one ending in
    // id/buyer_note_message_side.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
