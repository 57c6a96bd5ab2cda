/*
 * Binds the recycler_packboxerror_design layout, a ConstraintLayout root with two TextViews. Both
 * inflate overloads route through bind, which checks errorFilename and then errorQty. bind returns
 * a binding only when both views exist.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerPackboxerrorDesignBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout from the androidx constraintlayout library, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorFilename;

  @NonNull
  public final TextView errorQty;

  private RecyclerPackboxerrorDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorFilename, @NonNull TextView errorQty) {
    this.rootView = rootView;
    this.errorFilename = errorFilename;
    this.errorQty = errorQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPackboxerrorDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPackboxerrorDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflated root is returned even when a parent is given; the
    // attach flag is handled on the next lines.
    View root = inflater.inflate(R.layout.recycler_packboxerror_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPackboxerrorDesignBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      id = R.id.error_filename;
      TextView errorFilename = ViewBindings.findChildViewById(rootView, id);
      if (errorFilename == null) {
        break missingId;
      }

      // Reached only after errorFilename was found; if this lookup fails, id already equals
      // R.id.error_qty and that is the name reported.
      id = R.id.error_qty;
      TextView errorQty = ViewBindings.findChildViewById(rootView, id);
      if (errorQty == null) {
        break missingId;
      }

      return new RecyclerPackboxerrorDesignBinding((ConstraintLayout) rootView, errorFilename,
          errorQty);
    }
    // Reachable only through a break, so id holds the id of a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
