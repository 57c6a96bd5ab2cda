/*
 * Binds one row of a file list layout: avatar, purpose badge, group name, date, their wrappers,
 * and a block of workbench contact views. inflate builds the layout and passes its root to bind.
 * bind looks up all twelve children by id in a fixed order and stops at the first one missing. The
 * root itself is not looked up; it is cast and kept as rootView. The result gives typed, final
 * references, so callers never search the tree again.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.flexbox.FlexboxLayout;

public final class RecyclerCustomFileListBinding implements ViewBinding {
  /**
   * getRoot returns this view. Unlike in some sibling row bindings, no public field points at it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customFileAvatar;

  @NonNull
  public final ImageView customFilePurposeBadge;

  @NonNull
  public final TextView customFilelistGroupName;

  @NonNull
  public final TextView customfileDate;

  @NonNull
  public final LinearLayout customfilenamedatewrapper;

  /**
   * This is a FlexboxLayout from Google's flexbox library. If a view of another class carries this
   * id, the typed assignment in bind fails with ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final FlexboxLayout customfilenamewrapper;

  @NonNull
  public final FrameLayout workbenchChipBlock;

  @NonNull
  public final TextView workbenchContactExtra;

  @NonNull
  public final ImageView workbenchContactIcon;

  /**
   * The workbench contact views are each found separately by id. bind does not check whether the
   * icon, text and extra views sit inside this line.
   */
  @NonNull
  public final ConstraintLayout workbenchContactLine;

  @NonNull
  public final TextView workbenchContactText;

  @NonNull
  public final ImageView workbenchUnlinkedIcon;

  private RecyclerCustomFileListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customFileAvatar, @NonNull ImageView customFilePurposeBadge,
      @NonNull TextView customFilelistGroupName, @NonNull TextView customfileDate,
      @NonNull LinearLayout customfilenamedatewrapper,
      @NonNull FlexboxLayout customfilenamewrapper, @NonNull FrameLayout workbenchChipBlock,
      @NonNull TextView workbenchContactExtra, @NonNull ImageView workbenchContactIcon,
      @NonNull ConstraintLayout workbenchContactLine, @NonNull TextView workbenchContactText,
      @NonNull ImageView workbenchUnlinkedIcon) {
    this.rootView = rootView;
    this.customFileAvatar = customFileAvatar;
    this.customFilePurposeBadge = customFilePurposeBadge;
    this.customFilelistGroupName = customFilelistGroupName;
    this.customfileDate = customfileDate;
    this.customfilenamedatewrapper = customfilenamedatewrapper;
    this.customfilenamewrapper = customfilenamewrapper;
    this.workbenchChipBlock = workbenchChipBlock;
    this.workbenchContactExtra = workbenchContactExtra;
    this.workbenchContactIcon = workbenchContactIcon;
    this.workbenchContactLine = workbenchContactLine;
    this.workbenchContactText = workbenchContactText;
    this.workbenchUnlinkedIcon = workbenchUnlinkedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCustomFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCustomFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from parent without adding it; the add
    // happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.recycler_custom_file_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCustomFileListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block names the one that failed.
    int id;
    // The lookups run in the order below, and the first null ends the block. If both
    // workbench_contact_icon and workbench_contact_text were absent, the message would name
    // workbench_contact_icon, because it is checked first.
    missingId: {
      id = R.id.custom_file_avatar;
      ImageView customFileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (customFileAvatar == null) {
        break missingId;
      }

      id = R.id.custom_file_purpose_badge;
      ImageView customFilePurposeBadge = ViewBindings.findChildViewById(rootView, id);
      if (customFilePurposeBadge == null) {
        break missingId;
      }

      id = R.id.custom_filelist_group_name;
      TextView customFilelistGroupName = ViewBindings.findChildViewById(rootView, id);
      if (customFilelistGroupName == null) {
        break missingId;
      }

      id = R.id.customfileDate;
      TextView customfileDate = ViewBindings.findChildViewById(rootView, id);
      if (customfileDate == null) {
        break missingId;
      }

      id = R.id.customfilenamedatewrapper;
      LinearLayout customfilenamedatewrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfilenamedatewrapper == null) {
        break missingId;
      }

      id = R.id.customfilenamewrapper;
      FlexboxLayout customfilenamewrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfilenamewrapper == null) {
        break missingId;
      }

      id = R.id.workbench_chip_block;
      FrameLayout workbenchChipBlock = ViewBindings.findChildViewById(rootView, id);
      if (workbenchChipBlock == null) {
        break missingId;
      }

      id = R.id.workbench_contact_extra;
      TextView workbenchContactExtra = ViewBindings.findChildViewById(rootView, id);
      if (workbenchContactExtra == null) {
        break missingId;
      }

      id = R.id.workbench_contact_icon;
      ImageView workbenchContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (workbenchContactIcon == null) {
        break missingId;
      }

      id = R.id.workbench_contact_line;
      ConstraintLayout workbenchContactLine = ViewBindings.findChildViewById(rootView, id);
      if (workbenchContactLine == null) {
        break missingId;
      }

      id = R.id.workbench_contact_text;
      TextView workbenchContactText = ViewBindings.findChildViewById(rootView, id);
      if (workbenchContactText == null) {
        break missingId;
      }

      id = R.id.workbench_unlinked_icon;
      ImageView workbenchUnlinkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (workbenchUnlinkedIcon == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of another class therefore
      // passes all twelve lookups and then fails with ClassCastException.
      return new RecyclerCustomFileListBinding((LinearLayout) rootView, customFileAvatar,
          customFilePurposeBadge, customFilelistGroupName, customfileDate,
          customfilenamedatewrapper, customfilenamewrapper, workbenchChipBlock,
          workbenchContactExtra, workbenchContactIcon, workbenchContactLine, workbenchContactText,
          workbenchUnlinkedIcon);
    }
    // The resource name of the failed id makes the message readable, for example
    // package:id/customfileDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
