/*
 * Holds typed references to the translate-word layout's views so a screen can reach them without
 * repeated lookups. Both inflate methods end in bind, which finds each required child, stops at
 * the first one that is absent and reports its resource name, and otherwise builds an instance
 * whose fields never change. The root must be a ConstraintLayout, and the main field is that same
 * root object.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityTranslateWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider folderSettingsDivider;

  /**
   * Not a separate child: bind casts the root into this field, so main and getRoot() always return
   * one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerlanguage;

  @NonNull
  public final TextView transWordIteself;

  @NonNull
  public final Toolbar translateWordToolbar;

  private ActivityTranslateWordBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull MaterialDivider folderSettingsDivider,
                                       @NonNull ConstraintLayout main,
                                       @NonNull RecyclerView recyclerlanguage,
                                       @NonNull TextView transWordIteself,
                                       @NonNull Toolbar translateWordToolbar) {
    this.rootView = rootView;
    this.folderSettingsDivider = folderSettingsDivider;
    this.main = main;
    this.recyclerlanguage = recyclerlanguage;
    this.transWordIteself = transWordIteself;
    this.translateWordToolbar = translateWordToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not matched to any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_translate_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateWordBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.folder_settings_divider;
      MaterialDivider folderSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (folderSettingsDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, before the
      // remaining children are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerlanguage;
      RecyclerView recyclerlanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerlanguage == null) {
        break missingId;
      }

      id = R.id.trans_word_iteself;
      TextView transWordIteself = ViewBindings.findChildViewById(rootView, id);
      if (transWordIteself == null) {
        break missingId;
      }

      id = R.id.translate_word_toolbar;
      Toolbar translateWordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (translateWordToolbar == null) {
        break missingId;
      }

      return new ActivityTranslateWordBinding((ConstraintLayout) rootView, folderSettingsDivider,
          main, recyclerlanguage, transWordIteself, translateWordToolbar);
    }
    // getResourceName gives the id in package:type/name form, so a layout lacking recyclerlanguage
    // gives a message ending in id/recyclerlanguage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
