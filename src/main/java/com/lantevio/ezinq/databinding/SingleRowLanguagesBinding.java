/*
 * Binds the single_row_languages row: a ConstraintLayout root with a flag image, a language label,
 * a translation text, a LinearLayout wrapper, a badge image and an image named for removing the
 * translation. Callers get an instance either from inflate, which inflates the layout and passes
 * the result to bind, or from bind on a view already inflated. bind resolves all six children by
 * id before the constructor runs, so every public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class SingleRowLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout englishTransWrapper;

  @NonNull
  public final ImageView flagImg;

  @NonNull
  public final TextView langText;

  @NonNull
  public final ImageView removeTranslation;

  @NonNull
  public final ImageView translateBadge;

  @NonNull
  public final TextView translation;

  private SingleRowLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout englishTransWrapper, @NonNull ImageView flagImg,
      @NonNull TextView langText, @NonNull ImageView removeTranslation,
      @NonNull ImageView translateBadge, @NonNull TextView translation) {
    this.rootView = rootView;
    this.englishTransWrapper = englishTransWrapper;
    this.flagImg = flagImg;
    this.langText = langText;
    this.removeTranslation = removeTranslation;
    this.translateBadge = translateBadge;
    this.translation = translation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row its layout params while attach stays false, so the inflater
    // returns the row rather than parent; when attachToParent is true the row is added afterwards,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.single_row_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowLanguagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.english_trans_wrapper;
      LinearLayout englishTransWrapper = ViewBindings.findChildViewById(rootView, id);
      if (englishTransWrapper == null) {
        break missingId;
      }

      id = R.id.flag_img;
      ImageView flagImg = ViewBindings.findChildViewById(rootView, id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.lang_text;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.remove_translation;
      ImageView removeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (removeTranslation == null) {
        break missingId;
      }

      id = R.id.translate_badge;
      ImageView translateBadge = ViewBindings.findChildViewById(rootView, id);
      if (translateBadge == null) {
        break missingId;
      }

      id = R.id.translation;
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SingleRowLanguagesBinding((ConstraintLayout) rootView, englishTransWrapper,
          flagImg, langText, removeTranslation, translateBadge, translation);
    }
    // Lookups stop at the first null, so if both flag_img and translation were absent the message
    // would name only flag_img, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
