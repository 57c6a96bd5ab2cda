/*
 * Inflates or binds the sticky_top_changelog_notice layout. Its root is a lone TextView, exposed
 * both as the root and as changelogSharedFileNotice. Both inflate overloads route through bind,
 * which only checks for null and casts.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class StickyTopChangelogNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView changelogSharedFileNotice;

  private StickyTopChangelogNoticeBinding(@NonNull TextView rootView,
      @NonNull TextView changelogSharedFileNotice) {
    this.rootView = rootView;
    this.changelogSharedFileNotice = changelogSharedFileNotice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopChangelogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopChangelogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is held back, so attaching happens once
    // and only when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.sticky_top_changelog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopChangelogNoticeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView and reused as the field. Any other root type throws
    // ClassCastException here.
    TextView changelogSharedFileNotice = (TextView) rootView;

    return new StickyTopChangelogNoticeBinding((TextView) rootView, changelogSharedFileNotice);
  }
}
