/*
 * Binds the single_row_search_translation row: a ConstraintLayout root with a flag image and four
 * LinearLayout wrappers, for word itself, translation, language and number of usage, each matched
 * by name with a title TextView and an info TextView. inflate turns the layout into a view and
 * hands it to bind. bind checks the thirteen children by id in alphabetical order of their names,
 * then either returns a binding whose fields are all non-null or throws a NullPointerException
 * naming the first id not found. getRoot returns the root for placing in a container.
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

/**
 * Fields are final and set once by the private constructor, so each binding stays tied to the
 * single row view that was passed to bind.
 */
public final class SingleRowSearchTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flagImg;

  @NonNull
  public final TextView languageInfoTv;

  @NonNull
  public final TextView languageTitleTv;

  /**
   * Wrappers are found by their own ids like any other child; the lookup searches the whole
   * subtree under the root, so TextViews inside a wrapper are still found directly without going
   * through the wrapper.
   */
  @NonNull
  public final LinearLayout languageWrapper;

  @NonNull
  public final TextView numOfUsageInfoTv;

  @NonNull
  public final TextView numOfUsageTitleTv;

  @NonNull
  public final LinearLayout numOfUsageWrapper;

  @NonNull
  public final TextView translationInfoTv;

  @NonNull
  public final TextView translationTitleTv;

  @NonNull
  public final LinearLayout translationWrapper;

  @NonNull
  public final TextView wordItselfInfoTv;

  @NonNull
  public final TextView wordItselfTitleTv;

  @NonNull
  public final LinearLayout wordItselfWrapper;

  private SingleRowSearchTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flagImg, @NonNull TextView languageInfoTv,
      @NonNull TextView languageTitleTv, @NonNull LinearLayout languageWrapper,
      @NonNull TextView numOfUsageInfoTv, @NonNull TextView numOfUsageTitleTv,
      @NonNull LinearLayout numOfUsageWrapper, @NonNull TextView translationInfoTv,
      @NonNull TextView translationTitleTv, @NonNull LinearLayout translationWrapper,
      @NonNull TextView wordItselfInfoTv, @NonNull TextView wordItselfTitleTv,
      @NonNull LinearLayout wordItselfWrapper) {
    this.rootView = rootView;
    this.flagImg = flagImg;
    this.languageInfoTv = languageInfoTv;
    this.languageTitleTv = languageTitleTv;
    this.languageWrapper = languageWrapper;
    this.numOfUsageInfoTv = numOfUsageInfoTv;
    this.numOfUsageTitleTv = numOfUsageTitleTv;
    this.numOfUsageWrapper = numOfUsageWrapper;
    this.translationInfoTv = translationInfoTv;
    this.translationTitleTv = translationTitleTv;
    this.translationWrapper = translationWrapper;
    this.wordItselfInfoTv = wordItselfInfoTv;
    this.wordItselfTitleTv = wordItselfTitleTv;
    this.wordItselfWrapper = wordItselfWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowSearchTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no LayoutParams come from a container when the root is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowSearchTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of attachToParent, so inflate returns the row, not parent,
    // and bind gets the ConstraintLayout it casts; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.single_row_search_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowSearchTranslationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // flag_img is checked first, so when several ids are absent the error always reports
      // flag_img if it is among them.
      id = R.id.flag_img;
      ImageView flagImg = ViewBindings.findChildViewById(rootView, id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.language_info_tv;
      TextView languageInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoTv == null) {
        break missingId;
      }

      id = R.id.language_title_tv;
      TextView languageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTitleTv == null) {
        break missingId;
      }

      id = R.id.language_wrapper;
      LinearLayout languageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (languageWrapper == null) {
        break missingId;
      }

      id = R.id.num_of_usage_info_tv;
      TextView numOfUsageInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (numOfUsageInfoTv == null) {
        break missingId;
      }

      id = R.id.num_of_usage_title_tv;
      TextView numOfUsageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (numOfUsageTitleTv == null) {
        break missingId;
      }

      id = R.id.num_of_usage_wrapper;
      LinearLayout numOfUsageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (numOfUsageWrapper == null) {
        break missingId;
      }

      id = R.id.translation_info_tv;
      TextView translationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (translationInfoTv == null) {
        break missingId;
      }

      id = R.id.translation_title_tv;
      TextView translationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTitleTv == null) {
        break missingId;
      }

      id = R.id.translation_wrapper;
      LinearLayout translationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (translationWrapper == null) {
        break missingId;
      }

      id = R.id.word_itself_info_tv;
      TextView wordItselfInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (wordItselfInfoTv == null) {
        break missingId;
      }

      id = R.id.word_itself_title_tv;
      TextView wordItselfTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wordItselfTitleTv == null) {
        break missingId;
      }

      id = R.id.word_itself_wrapper;
      LinearLayout wordItselfWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wordItselfWrapper == null) {
        break missingId;
      }

      // All thirteen lookups have passed; the cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SingleRowSearchTranslationBinding((ConstraintLayout) rootView, flagImg,
          languageInfoTv, languageTitleTv, languageWrapper, numOfUsageInfoTv, numOfUsageTitleTv,
          numOfUsageWrapper, translationInfoTv, translationTitleTv, translationWrapper,
          wordItselfInfoTv, wordItselfTitleTv, wordItselfWrapper);
    }
    // id holds the last id assigned before the break; if the row lacks both num_of_usage_wrapper
    // and word_itself_wrapper, the checks stop at num_of_usage_wrapper, the seventh, and the
    // message ends in id/num_of_usage_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
