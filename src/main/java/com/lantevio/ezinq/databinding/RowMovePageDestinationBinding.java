/*
 * Wraps the row_move_page_destination layout, whose LinearLayout root holds a name TextView and a
 * radio button. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the two children by id and hands them to the private constructor. Callers then read the public
 * final fields, which never change after construction.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/** Generated Binding Class for the row_move_page_destination layout file. */
public final class RowMovePageDestinationBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the return type from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView movePageDestinationName;

  @NonNull public final AppCompatRadioButton movePageDestinationRadio;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private RowMovePageDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView movePageDestinationName,
      @NonNull AppCompatRadioButton movePageDestinationRadio) {
    this.rootView = rootView;
    this.movePageDestinationName = movePageDestinationName;
    this.movePageDestinationRadio = movePageDestinationRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMovePageDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with a null parent the inflater applies no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMovePageDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attachment happens in the next step, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.row_move_page_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMovePageDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.move_page_destination_name;
      TextView movePageDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (movePageDestinationName == null) {
        break missingId;
      }

      id = R.id.move_page_destination_radio;
      AppCompatRadioButton movePageDestinationRadio = ViewBindings.findChildViewById(rootView, id);
      if (movePageDestinationRadio == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here,
      // after both children were found.
      return new RowMovePageDestinationBinding((LinearLayout) rootView, movePageDestinationName,
          movePageDestinationRadio);
    }
    // Turns the numeric id of the failing lookup into its resource name. For example, a row
    // lacking only the radio button reports move_page_destination_radio, even though the name view
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
