/*
 * Gives typed access to the add-note bottom sheet: a root LinearLayout and a RecyclerView inside
 * it. inflate builds the layout and passes the root to bind. bind finds the RecyclerView by id
 * and, if it is absent, throws a NullPointerException carrying that id's resource name.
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

public final class BottomsheetCustomfileitemAddNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addCustomfileitemNoteRecyclerview;

  /**
   * This is an alias of the root view, not a child; bind assigns rootView to it, so both fields
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout updateCustomernoteWrapper;

  private BottomsheetCustomfileitemAddNoteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addCustomfileitemNoteRecyclerview,
      @NonNull LinearLayout updateCustomernoteWrapper) {
    this.rootView = rootView;
    this.addCustomfileitemNoteRecyclerview = addCustomfileitemNoteRecyclerview;
    this.updateCustomernoteWrapper = updateCustomernoteWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCustomfileitemAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCustomfileitemAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, is done by the explicit addView below rather than by the
    // inflater, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bottomsheet_customfileitem_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCustomfileitemAddNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_customfileitem_note_recyclerview;
      // findChildViewById searches under the root, so the RecyclerView must be a descendant; the
      // root's own id does not satisfy this lookup.
      RecyclerView addCustomfileitemNoteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addCustomfileitemNoteRecyclerview == null) {
        break missingId;
      }

      LinearLayout updateCustomernoteWrapper = (LinearLayout) rootView;

      return new BottomsheetCustomfileitemAddNoteBinding((LinearLayout) rootView,
          addCustomfileitemNoteRecyclerview, updateCustomernoteWrapper);
    }
    // This line is reached only through the break above, with id still set to the RecyclerView's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
