/*
 * Wraps the word_group_product_detail_dialog_design layout, a LinearLayout root holding one
 * TextView, in typed fields. inflate inflates the layout unattached, adds it to the parent if
 * requested and passes the root to bind. bind finds the TextView by id and throws a
 * NullPointerException naming the id when it is absent.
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

public final class WordGroupProductDetailDialogDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wordGroupProductDetailDesignTv;

  private WordGroupProductDetailDialogDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wordGroupProductDetailDesignTv) {
    this.rootView = rootView;
    this.wordGroupProductDetailDesignTv = wordGroupProductDetailDesignTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordGroupProductDetailDialogDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordGroupProductDetailDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually keeps the returned view equal to the layout
    // root, which bind requires. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.word_group_product_detail_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordGroupProductDetailDialogDesignBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.word_group_product_detail_design_tv;
      TextView wordGroupProductDetailDesignTv = ViewBindings.findChildViewById(rootView, id);
      if (wordGroupProductDetailDesignTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new WordGroupProductDetailDialogDesignBinding((LinearLayout) rootView,
          wordGroupProductDetailDesignTv);
    }
    // The message names the missing id by resource name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
