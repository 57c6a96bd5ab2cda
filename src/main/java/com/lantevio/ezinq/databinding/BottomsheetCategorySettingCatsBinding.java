/*
 * Binds the category-settings bottom sheet. inflate builds its layout and bind pulls out the one
 * RecyclerView, returning an object whose getRoot() is the top LinearLayout, so callers use the
 * recycler field instead of looking it up by id.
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

public final class BottomsheetCategorySettingCatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclercategorysetting;

  private BottomsheetCategorySettingCatsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclercategorysetting) {
    this.rootView = rootView;
    this.recyclercategorysetting = recyclercategorysetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCategorySettingCatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCategorySettingCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the root gets layout
    // parameters from the parent in both cases. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.bottomsheet_category_setting_cats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCategorySettingCatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor while id still holds the
    // resource id that was not found. That id is then turned into its full resource name, of the
    // form package:id/name, for the exception message.
    missingId: {
      id = R.id.recyclercategorysetting;
      RecyclerView recyclercategorysetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclercategorysetting == null) {
        break missingId;
      }

      return new BottomsheetCategorySettingCatsBinding((LinearLayout) rootView,
          recyclercategorysetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
