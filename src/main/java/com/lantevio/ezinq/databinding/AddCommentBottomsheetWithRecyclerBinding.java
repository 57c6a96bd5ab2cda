/*
 * Gives typed access to a bottom-sheet layout whose LinearLayout root holds one required
 * RecyclerView. Both inflate methods end in bind, which looks up the list and throws with its
 * resource name if it is absent. Otherwise it stores the list together with the root. The root is
 * kept twice, as rootView for getRoot and as conversationProductViewGroupLinear.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class AddCommentBottomsheetWithRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addNoteRecyclerview;

  @NonNull
  public final LinearLayout conversationProductViewGroupLinear;

  private AddCommentBottomsheetWithRecyclerBinding(@NonNull LinearLayout rootView,
                                                   @NonNull RecyclerView addNoteRecyclerview,
                                                   @NonNull LinearLayout conversationProductViewGroupLinear) {
    this.rootView = rootView;
    this.addNoteRecyclerview = addNoteRecyclerview;
    this.conversationProductViewGroupLinear = conversationProductViewGroupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBottomsheetWithRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentBottomsheetWithRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params suited to that parent without
    // adding it. addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_comment_bottomsheet_with_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBottomsheetWithRecyclerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_note_recyclerview;
      RecyclerView addNoteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addNoteRecyclerview == null) {
        break missingId;
      }

      // No lookup here: this is the root cast to LinearLayout, which throws ClassCastException for
      // any other root type.
      LinearLayout conversationProductViewGroupLinear = (LinearLayout) rootView;

      return new AddCommentBottomsheetWithRecyclerBinding((LinearLayout) rootView,
          addNoteRecyclerview, conversationProductViewGroupLinear);
    }
    // add_note_recyclerview is the single lookup, so it is the only id that can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
