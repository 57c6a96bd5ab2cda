/*
 * Binds a note history row: a text view and a date label under a LinearLayout root. The root also
 * serves as the wrapper field. inflate builds the layout and calls bind; bind finds the two
 * children by id or throws, naming the id it missed.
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

public final class RecyclerCustomfileitemNoteHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customfileitemNoteHistoryTextTv;

  /**
   * This is the same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout customfileitemNoteHistoryWrapper;

  @NonNull
  public final TextView msgDate;

  private RecyclerCustomfileitemNoteHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customfileitemNoteHistoryTextTv,
      @NonNull LinearLayout customfileitemNoteHistoryWrapper, @NonNull TextView msgDate) {
    this.rootView = rootView;
    this.customfileitemNoteHistoryTextTv = customfileitemNoteHistoryTextTv;
    this.customfileitemNoteHistoryWrapper = customfileitemNoteHistoryWrapper;
    this.msgDate = msgDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCustomfileitemNoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCustomfileitemNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but adds the view only below, when attachToParent
    // is true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.recycler_customfileitem_note_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCustomfileitemNoteHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are checked. The id variable keeps the last one tried, for the error message.
    missingId: {
      id = R.id.customfileitem_note_history_text_Tv;
      TextView customfileitemNoteHistoryTextTv = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemNoteHistoryTextTv == null) {
        break missingId;
      }

      // The cast sits between the two lookups. With a root that is not a LinearLayout, a missing
      // text view is still reported as a missing id, but if the text view is present this line
      // throws ClassCastException before msg_date is checked.
      LinearLayout customfileitemNoteHistoryWrapper = (LinearLayout) rootView;

      id = R.id.msg_date;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      return new RecyclerCustomfileitemNoteHistoryBinding((LinearLayout) rootView,
          customfileitemNoteHistoryTextTv, customfileitemNoteHistoryWrapper, msgDate);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
