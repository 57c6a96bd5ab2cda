/*
 * Wraps a one-text-view dialog title layout: `inflate` builds it and `bind` finds the title
 * TextView under the root. `bind` throws a NullPointerException naming the id if that view is
 * absent.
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

public final class DialogCustomTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCustomtitletext;

  private DialogCustomTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCustomtitletext) {
    this.rootView = rootView;
    this.dialogCustomtitletext = dialogCustomtitletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by hand, and a null parent with
    // attachToParent true fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `id` is set before the lookup so the error path below can name it.
      id = R.id.dialog_customtitletext;
      TextView dialogCustomtitletext = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomtitletext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to `bind` is not a LinearLayout.
      return new DialogCustomTitleBinding((LinearLayout) rootView, dialogCustomtitletext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
