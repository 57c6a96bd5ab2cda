/*
 * Wraps the word_product_detail_dialog_design layout, a LinearLayout root with one TextView child,
 * in typed fields. Either inflate overload inflates the layout unattached, optionally adds it to
 * the parent, and calls bind. bind finds the TextView by id and fails loudly when it is missing.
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

public final class WordProductDetailDialogDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wordProductDetailDesignTv;

  private WordProductDetailDialogDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wordProductDetailDesignTv) {
    this.rootView = rootView;
    this.wordProductDetailDesignTv = wordProductDetailDesignTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordProductDetailDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordProductDetailDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.word_product_detail_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordProductDetailDialogDesignBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the code after this block, which turns id into the error message.
    missingId: {
      id = R.id.word_product_detail_design_tv;
      TextView wordProductDetailDesignTv = ViewBindings.findChildViewById(rootView, id);
      if (wordProductDetailDesignTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new WordProductDetailDialogDesignBinding((LinearLayout) rootView,
          wordProductDetailDesignTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
