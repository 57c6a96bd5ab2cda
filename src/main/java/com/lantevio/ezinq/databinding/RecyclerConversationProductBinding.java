/*
 * Binds one conversation row layout. The row holds a date label and two message blocks, each with
 * a text view and a thumbnail for one side of the conversation. inflate builds the layout and
 * hands its root to bind; bind finds each child by id, then either builds the holder or throws,
 * naming the first id it could not find. Every field is final and set once, so a holder stays tied
 * to the one view tree it was bound from.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerConversationProductBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is also the same object as conversationProductWrapper.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind does not look this up by id; it fills it with the root view itself, so anything done to
   * it affects the whole row.
   */
  @NonNull
  public final LinearLayout conversationProductWrapper;

  @NonNull
  public final TextView fromContactMsgTextTv;

  @NonNull
  public final ImageView fromContactThumbIv;

  @NonNull
  public final TextView fromCurrentUserMsgTextTv;

  @NonNull
  public final ImageView fromCurrentUserThumbIv;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final LinearLayout msgFromContact;

  @NonNull
  public final LinearLayout msgFromCurrentUser;

  private RecyclerConversationProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conversationProductWrapper,
      @NonNull TextView fromContactMsgTextTv, @NonNull ImageView fromContactThumbIv,
      @NonNull TextView fromCurrentUserMsgTextTv, @NonNull ImageView fromCurrentUserThumbIv,
      @NonNull TextView msgDate, @NonNull LinearLayout msgFromContact,
      @NonNull LinearLayout msgFromCurrentUser) {
    this.rootView = rootView;
    this.conversationProductWrapper = conversationProductWrapper;
    this.fromContactMsgTextTv = fromContactMsgTextTv;
    this.fromContactThumbIv = fromContactThumbIv;
    this.fromCurrentUserMsgTextTv = fromCurrentUserMsgTextTv;
    this.fromCurrentUserThumbIv = fromCurrentUserThumbIv;
    this.msgDate = msgDate;
    this.msgFromContact = msgFromContact;
    this.msgFromCurrentUser = msgFromCurrentUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerConversationProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the row is built detached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerConversationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but passing false lets the inflater take layout params from parent
    // without adding the view; the add is done below, and only on request.
    View root = inflater.inflate(R.layout.recycler_conversation_product, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so
      // attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerConversationProductBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the error path after the block can name exactly the
    // view that failed.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child is
      // checked.
      LinearLayout conversationProductWrapper = (LinearLayout) rootView;

      id = R.id.from_contact_msg_text_Tv;
      TextView fromContactMsgTextTv = ViewBindings.findChildViewById(rootView, id);
      if (fromContactMsgTextTv == null) {
        // Breaking out of the labelled block skips the constructor and reaches the throw below,
        // with id still holding this lookup's value.
        break missingId;
      }

      id = R.id.from_contact_thumb_Iv;
      ImageView fromContactThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (fromContactThumbIv == null) {
        break missingId;
      }

      id = R.id.from_current_user_msg_text_Tv;
      TextView fromCurrentUserMsgTextTv = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrentUserMsgTextTv == null) {
        break missingId;
      }

      id = R.id.from_current_user_thumb_Iv;
      ImageView fromCurrentUserThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrentUserThumbIv == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_from_contact;
      LinearLayout msgFromContact = ViewBindings.findChildViewById(rootView, id);
      if (msgFromContact == null) {
        break missingId;
      }

      id = R.id.msg_from_current_user;
      LinearLayout msgFromCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (msgFromCurrentUser == null) {
        break missingId;
      }

      return new RecyclerConversationProductBinding((LinearLayout) rootView,
          conversationProductWrapper, fromContactMsgTextTv, fromContactThumbIv,
          fromCurrentUserMsgTextTv, fromCurrentUserThumbIv, msgDate, msgFromContact,
          msgFromCurrentUser);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/msg_date, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
