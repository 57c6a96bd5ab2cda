/*
 * Gives typed access to a bottom-sheet layout with a LinearLayout root and one required
 * RecyclerView. Both inflate methods end in bind, which returns the binding when the list is
 * present and throws with its resource name when it is not.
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

public final class BottomSheetContactCardPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactCardPickerRecyclerview;

  private BottomSheetContactCardPickerBinding(@NonNull LinearLayout rootView,
                                              @NonNull RecyclerView contactCardPickerRecyclerview) {
    this.rootView = rootView;
    this.contactCardPickerRecyclerview = contactCardPickerRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContactCardPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactCardPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView branch, not the inflater, so a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.bottom_sheet_contact_card_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactCardPickerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.contact_card_picker_recyclerview;
      // The search covers only views below the root, so the RecyclerView cannot be the root
      // itself.
      RecyclerView contactCardPickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactCardPickerRecyclerview == null) {
        break missingId;
      }

      return new BottomSheetContactCardPickerBinding((LinearLayout) rootView,
          contactCardPickerRecyclerview);
    }
    // Only one lookup exists, so the message here always ends with the resource name of
    // contact_card_picker_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
