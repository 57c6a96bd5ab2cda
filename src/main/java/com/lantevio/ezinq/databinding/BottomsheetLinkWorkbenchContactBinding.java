/*
 * Holds typed references to the views of the bottomsheet_link_workbench_contact layout. These are
 * two rows with their icons and labels, an explanatory text, a CheckBox, and a RadioGroup with two
 * RadioButtons. The inflate overloads build the tree and pass its root to bind, which finds each
 * of the eleven children by ID in a fixed order. bind returns a binding only when all are found
 * and the root is a LinearLayout, and otherwise throws naming the first absent ID. Callers then
 * read the public fields and show getRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetLinkWorkbenchContactBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; bind casts the given view to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView linkWbContactChevron;

  /**
   * Found by ID under the root, so this row is a child LinearLayout distinct from rootView.
   */
  @NonNull
  public final LinearLayout linkWbContactRow;

  @NonNull
  public final TextView linkWbContactSelected;

  @NonNull
  public final ImageView linkWbCreateIcon;

  @NonNull
  public final TextView linkWbCreateLabel;

  @NonNull
  public final LinearLayout linkWbCreateRow;

  @NonNull
  public final TextView linkWbExplain;

  @NonNull
  public final CheckBox linkWbOverride;

  @NonNull
  public final RadioButton linkWbScopeAll;

  @NonNull
  public final RadioButton linkWbScopeCurrent;

  @NonNull
  public final RadioGroup linkWbScopeGroup;

  /**
   * Private: instances come only from bind, after each view was found, so every field is non-null
   * from the start.
   */
  private BottomsheetLinkWorkbenchContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView linkWbContactChevron, @NonNull LinearLayout linkWbContactRow,
      @NonNull TextView linkWbContactSelected, @NonNull ImageView linkWbCreateIcon,
      @NonNull TextView linkWbCreateLabel, @NonNull LinearLayout linkWbCreateRow,
      @NonNull TextView linkWbExplain, @NonNull CheckBox linkWbOverride,
      @NonNull RadioButton linkWbScopeAll, @NonNull RadioButton linkWbScopeCurrent,
      @NonNull RadioGroup linkWbScopeGroup) {
    this.rootView = rootView;
    this.linkWbContactChevron = linkWbContactChevron;
    this.linkWbContactRow = linkWbContactRow;
    this.linkWbContactSelected = linkWbContactSelected;
    this.linkWbCreateIcon = linkWbCreateIcon;
    this.linkWbCreateLabel = linkWbCreateLabel;
    this.linkWbCreateRow = linkWbCreateRow;
    this.linkWbExplain = linkWbExplain;
    this.linkWbOverride = linkWbOverride;
    this.linkWbScopeAll = linkWbScopeAll;
    this.linkWbScopeCurrent = linkWbScopeCurrent;
    this.linkWbScopeGroup = linkWbScopeGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLinkWorkbenchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLinkWorkbenchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false gives the root layout params suited to the parent while
    // still returning the root itself; returning parent, as attaching here would, would make bind
    // cast and search the wrong view.
    View root = inflater.inflate(R.layout.bottomsheet_link_workbench_contact, parent, false);
    // Needs a non-null parent when true, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLinkWorkbenchContactBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      // Each lookup first records its ID, then searches below the root. If chevron and scope group
      // are both absent, the chevron is reported, because it comes first.
      id = R.id.link_wb_contact_chevron;
      ImageView linkWbContactChevron = ViewBindings.findChildViewById(rootView, id);
      if (linkWbContactChevron == null) {
        break missingId;
      }

      id = R.id.link_wb_contact_row;
      LinearLayout linkWbContactRow = ViewBindings.findChildViewById(rootView, id);
      if (linkWbContactRow == null) {
        break missingId;
      }

      id = R.id.link_wb_contact_selected;
      TextView linkWbContactSelected = ViewBindings.findChildViewById(rootView, id);
      if (linkWbContactSelected == null) {
        break missingId;
      }

      id = R.id.link_wb_create_icon;
      ImageView linkWbCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkWbCreateIcon == null) {
        break missingId;
      }

      id = R.id.link_wb_create_label;
      TextView linkWbCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkWbCreateLabel == null) {
        break missingId;
      }

      id = R.id.link_wb_create_row;
      LinearLayout linkWbCreateRow = ViewBindings.findChildViewById(rootView, id);
      if (linkWbCreateRow == null) {
        break missingId;
      }

      id = R.id.link_wb_explain;
      TextView linkWbExplain = ViewBindings.findChildViewById(rootView, id);
      if (linkWbExplain == null) {
        break missingId;
      }

      id = R.id.link_wb_override;
      // The generic lookup is cast on assignment, so a view found under this ID that is not a
      // CheckBox throws ClassCastException rather than the missing-view error.
      CheckBox linkWbOverride = ViewBindings.findChildViewById(rootView, id);
      if (linkWbOverride == null) {
        break missingId;
      }

      id = R.id.link_wb_scope_all;
      RadioButton linkWbScopeAll = ViewBindings.findChildViewById(rootView, id);
      if (linkWbScopeAll == null) {
        break missingId;
      }

      id = R.id.link_wb_scope_current;
      RadioButton linkWbScopeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (linkWbScopeCurrent == null) {
        break missingId;
      }

      id = R.id.link_wb_scope_group;
      RadioGroup linkWbScopeGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkWbScopeGroup == null) {
        break missingId;
      }

      // Runs only once all eleven lookups succeeded; the LinearLayout cast here fails with
      // ClassCastException for any other root type.
      return new BottomsheetLinkWorkbenchContactBinding((LinearLayout) rootView,
          linkWbContactChevron, linkWbContactRow, linkWbContactSelected, linkWbCreateIcon,
          linkWbCreateLabel, linkWbCreateRow, linkWbExplain, linkWbOverride, linkWbScopeAll,
          linkWbScopeCurrent, linkWbScopeGroup);
    }
    // getResourceName turns the stored ID into its full package:type/entry name for the message;
    // the error is thrown as NullPointerException, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
