/*
 * Holds typed references to the views of the single_row_word_setting layout: a LinearLayout row
 * with a text label, a MaterialDivider, and three ImageView buttons (delete, edit, language), each
 * paired with its own LinearLayout wrapper. Inflation goes through the inflate overloads into
 * bind, which finds each view by id and throws naming the first one absent. Because buttons and
 * wrappers are looked up independently by id, each of the eight views must carry its own id in the
 * layout.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;

public final class SingleRowWordSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider columnSettingsDivider;

  /**
   * The icon is held apart from deleteWordBtnWrapper so callers can act on the image or on its
   * surrounding layout separately; the same split holds for the edit and language buttons.
   */
  @NonNull
  public final ImageView deleteWordBtn;

  @NonNull
  public final LinearLayout deleteWordBtnWrapper;

  @NonNull
  public final ImageView editWordBtn;

  @NonNull
  public final LinearLayout editWordWrapper;

  @NonNull
  public final ImageView langWordBtn;

  @NonNull
  public final LinearLayout langWordWrapper;

  @NonNull
  public final TextView wordSetting;

  private SingleRowWordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider columnSettingsDivider, @NonNull ImageView deleteWordBtn,
      @NonNull LinearLayout deleteWordBtnWrapper, @NonNull ImageView editWordBtn,
      @NonNull LinearLayout editWordWrapper, @NonNull ImageView langWordBtn,
      @NonNull LinearLayout langWordWrapper, @NonNull TextView wordSetting) {
    this.rootView = rootView;
    this.columnSettingsDivider = columnSettingsDivider;
    this.deleteWordBtn = deleteWordBtn;
    this.deleteWordBtnWrapper = deleteWordBtnWrapper;
    this.editWordBtn = editWordBtn;
    this.editWordWrapper = editWordWrapper;
    this.langWordBtn = langWordBtn;
    this.langWordWrapper = langWordWrapper;
    this.wordSetting = wordSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowWordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowWordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets layout params come from the parent while
    // attaching stays under the flag below.
    View root = inflater.inflate(R.layout.single_row_word_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowWordSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order divider, delete button, delete wrapper, edit button, edit wrapper,
    // language button, language wrapper, label; the first null breaks out with id still set to
    // that view's id, so later views are not searched.
    missingId: {
      id = R.id.column_settings_divider;
      MaterialDivider columnSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (columnSettingsDivider == null) {
        break missingId;
      }

      id = R.id.delete_word_btn;
      ImageView deleteWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteWordBtn == null) {
        break missingId;
      }

      id = R.id.delete_word_btn_wrapper;
      LinearLayout deleteWordBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deleteWordBtnWrapper == null) {
        break missingId;
      }

      id = R.id.edit_word_btn;
      ImageView editWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (editWordBtn == null) {
        break missingId;
      }

      id = R.id.edit_word_wrapper;
      LinearLayout editWordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editWordWrapper == null) {
        break missingId;
      }

      id = R.id.lang_word_btn;
      ImageView langWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (langWordBtn == null) {
        break missingId;
      }

      id = R.id.lang_word_wrapper;
      LinearLayout langWordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (langWordWrapper == null) {
        break missingId;
      }

      id = R.id.word_setting;
      TextView wordSetting = ViewBindings.findChildViewById(rootView, id);
      if (wordSetting == null) {
        break missingId;
      }

      // All eight views were found; the cast to LinearLayout throws ClassCastException if the root
      // has another type.
      return new SingleRowWordSettingBinding((LinearLayout) rootView, columnSettingsDivider,
          deleteWordBtn, deleteWordBtnWrapper, editWordBtn, editWordWrapper, langWordBtn,
          langWordWrapper, wordSetting);
    }
    // Names the missing view through its resource name so the exception identifies which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
