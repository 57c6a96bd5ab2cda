/*
 * Gives code typed, non-null handles to the views of the share-workbench bottom sheet. Both
 * inflate methods build the layout from its resource and funnel into bind, which searches below
 * the root for each view by ID in a fixed order and passes them all to the private constructor. A
 * missing ID stops bind with a NullPointerException that names that ID, so no partly filled
 * instance is ever returned. The root must be a LinearLayout: it is exposed both through getRoot
 * and as the public field shareSheetRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetShareWorkbenchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it casts for shareSheetRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor and bind never
   * passes null, so callers can use it without null checks for as long as they keep the binding.
   */
  @NonNull
  public final LinearLayout shareAssignedBlock;

  /**
   * Filled from R.id.share_assigned_list; the binding only exposes the container and never adds or
   * removes its children, so whatever rows it holds are managed by callers.
   */
  @NonNull
  public final LinearLayout shareAssignedList;

  @NonNull
  public final TextView shareAssignedTitle;

  @NonNull
  public final LinearLayout shareContactBlock;

  @NonNull
  public final ImageView shareContactChevron;

  @NonNull
  public final LinearLayout shareContactChoose;

  @NonNull
  public final ImageView shareContactCreateIcon;

  @NonNull
  public final TextView shareContactCreateLabel;

  @NonNull
  public final LinearLayout shareContactCreateRow;

  @NonNull
  public final TextView shareContactHint;

  @NonNull
  public final TextView shareContactLine;

  @NonNull
  public final LinearLayout shareContactRow;

  @NonNull
  public final TextView shareContactSelected;

  @NonNull
  public final TextView shareCustomerNameHint;

  /**
   * The binding neither reads nor writes the text of this or any other EditText field; input
   * handling and listeners belong entirely to the caller.
   */
  @NonNull
  public final EditText shareCustomerNameInput;

  @NonNull
  public final LinearLayout shareExistingLinksContainer;

  @NonNull
  public final TextView shareFreeTabsExpl;

  @NonNull
  public final TextView shareFullNoteExpl;

  @NonNull
  public final TextView shareFullNoteTitle;

  @NonNull
  public final LinearLayout shareLinksFullNote;

  @NonNull
  public final TextView shareManageExpl;

  @NonNull
  public final TextView shareManageHeading;

  @NonNull
  public final LinearLayout shareManageList;

  @NonNull
  public final EditText shareManageSearchInput;

  @NonNull
  public final LinearLayout shareManageView;

  /**
   * Declared as android.widget.Button, so any Button subclass found under share_mode_links_btn is
   * accepted; a view of another class fails with a ClassCastException at the assignment in bind
   * rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final Button shareModeLinksBtn;

  @NonNull
  public final Button shareModeNewBtn;

  @NonNull
  public final LinearLayout shareModeSwitch;

  /**
   * Typed as CheckBox, so the same type rule applies: the view under share_password_checkbox must
   * be a CheckBox or subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox sharePasswordCheckbox;

  @NonNull
  public final EditText sharePasswordInput;

  @NonNull
  public final TextView shareRuleLine;

  /**
   * Not looked up by ID: bind casts the root to LinearLayout, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout shareSheetRoot;

  @NonNull
  public final LinearLayout shareTabCheckboxContainer;

  @NonNull
  public final EditText shareTabSearchInput;

  /**
   * Typed as plain View, so any view class under share_view_bar satisfies bind; only its absence
   * can make bind fail.
   */
  @NonNull
  public final View shareViewBar;

  @NonNull
  public final LinearLayout shareViewLinks;

  @NonNull
  public final LinearLayout shareViewNew;

  @NonNull
  public final LinearLayout shareViewPanel;

  /**
   * Parameter order must match the argument order in bind exactly, since many neighbouring
   * parameters share a type (runs of LinearLayout and TextView); a swap would still compile but
   * would attach fields to the wrong views.
   */
  private BottomsheetShareWorkbenchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareAssignedBlock, @NonNull LinearLayout shareAssignedList,
      @NonNull TextView shareAssignedTitle, @NonNull LinearLayout shareContactBlock,
      @NonNull ImageView shareContactChevron, @NonNull LinearLayout shareContactChoose,
      @NonNull ImageView shareContactCreateIcon, @NonNull TextView shareContactCreateLabel,
      @NonNull LinearLayout shareContactCreateRow, @NonNull TextView shareContactHint,
      @NonNull TextView shareContactLine, @NonNull LinearLayout shareContactRow,
      @NonNull TextView shareContactSelected, @NonNull TextView shareCustomerNameHint,
      @NonNull EditText shareCustomerNameInput, @NonNull LinearLayout shareExistingLinksContainer,
      @NonNull TextView shareFreeTabsExpl, @NonNull TextView shareFullNoteExpl,
      @NonNull TextView shareFullNoteTitle, @NonNull LinearLayout shareLinksFullNote,
      @NonNull TextView shareManageExpl, @NonNull TextView shareManageHeading,
      @NonNull LinearLayout shareManageList, @NonNull EditText shareManageSearchInput,
      @NonNull LinearLayout shareManageView, @NonNull Button shareModeLinksBtn,
      @NonNull Button shareModeNewBtn, @NonNull LinearLayout shareModeSwitch,
      @NonNull CheckBox sharePasswordCheckbox, @NonNull EditText sharePasswordInput,
      @NonNull TextView shareRuleLine, @NonNull LinearLayout shareSheetRoot,
      @NonNull LinearLayout shareTabCheckboxContainer, @NonNull EditText shareTabSearchInput,
      @NonNull View shareViewBar, @NonNull LinearLayout shareViewLinks,
      @NonNull LinearLayout shareViewNew, @NonNull LinearLayout shareViewPanel) {
    this.rootView = rootView;
    this.shareAssignedBlock = shareAssignedBlock;
    this.shareAssignedList = shareAssignedList;
    this.shareAssignedTitle = shareAssignedTitle;
    this.shareContactBlock = shareContactBlock;
    this.shareContactChevron = shareContactChevron;
    this.shareContactChoose = shareContactChoose;
    this.shareContactCreateIcon = shareContactCreateIcon;
    this.shareContactCreateLabel = shareContactCreateLabel;
    this.shareContactCreateRow = shareContactCreateRow;
    this.shareContactHint = shareContactHint;
    this.shareContactLine = shareContactLine;
    this.shareContactRow = shareContactRow;
    this.shareContactSelected = shareContactSelected;
    this.shareCustomerNameHint = shareCustomerNameHint;
    this.shareCustomerNameInput = shareCustomerNameInput;
    this.shareExistingLinksContainer = shareExistingLinksContainer;
    this.shareFreeTabsExpl = shareFreeTabsExpl;
    this.shareFullNoteExpl = shareFullNoteExpl;
    this.shareFullNoteTitle = shareFullNoteTitle;
    this.shareLinksFullNote = shareLinksFullNote;
    this.shareManageExpl = shareManageExpl;
    this.shareManageHeading = shareManageHeading;
    this.shareManageList = shareManageList;
    this.shareManageSearchInput = shareManageSearchInput;
    this.shareManageView = shareManageView;
    this.shareModeLinksBtn = shareModeLinksBtn;
    this.shareModeNewBtn = shareModeNewBtn;
    this.shareModeSwitch = shareModeSwitch;
    this.sharePasswordCheckbox = sharePasswordCheckbox;
    this.sharePasswordInput = sharePasswordInput;
    this.shareRuleLine = shareRuleLine;
    this.shareSheetRoot = shareSheetRoot;
    this.shareTabCheckboxContainer = shareTabCheckboxContainer;
    this.shareTabSearchInput = shareTabSearchInput;
    this.shareViewBar = shareViewBar;
    this.shareViewLinks = shareViewLinks;
    this.shareViewNew = shareViewNew;
    this.shareViewPanel = shareViewPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetShareWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout width and height attributes are not turned
    // into layout params; a caller adding the root to a container later gets that container's
    // defaults unless it supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetShareWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater always gets false and the view is added by
    // hand, so bind receives the inflated root instead of the parent that an attaching inflate
    // call returns.
    View root = inflater.inflate(R.layout.bottomsheet_share_workbench, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetShareWorkbenchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it; a
    // full pass reaches the return inside the block and never runs that code.
    missingId: {
      // id is overwritten before each lookup, so it always holds the ID being sought; the order
      // here decides which ID the error reports, e.g. with both share_contact_hint and
      // share_view_panel missing, only share_contact_hint is named.
      id = R.id.share_assigned_block;
      // findChildViewById searches the root's descendants, not the root itself; a root that is not
      // a ViewGroup yields null, so such a root fails on this first ID.
      LinearLayout shareAssignedBlock = ViewBindings.findChildViewById(rootView, id);
      if (shareAssignedBlock == null) {
        break missingId;
      }

      id = R.id.share_assigned_list;
      LinearLayout shareAssignedList = ViewBindings.findChildViewById(rootView, id);
      if (shareAssignedList == null) {
        break missingId;
      }

      id = R.id.share_assigned_title;
      TextView shareAssignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareAssignedTitle == null) {
        break missingId;
      }

      id = R.id.share_contact_block;
      LinearLayout shareContactBlock = ViewBindings.findChildViewById(rootView, id);
      if (shareContactBlock == null) {
        break missingId;
      }

      id = R.id.share_contact_chevron;
      ImageView shareContactChevron = ViewBindings.findChildViewById(rootView, id);
      if (shareContactChevron == null) {
        break missingId;
      }

      id = R.id.share_contact_choose;
      LinearLayout shareContactChoose = ViewBindings.findChildViewById(rootView, id);
      if (shareContactChoose == null) {
        break missingId;
      }

      id = R.id.share_contact_create_icon;
      ImageView shareContactCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareContactCreateIcon == null) {
        break missingId;
      }

      id = R.id.share_contact_create_label;
      TextView shareContactCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareContactCreateLabel == null) {
        break missingId;
      }

      id = R.id.share_contact_create_row;
      LinearLayout shareContactCreateRow = ViewBindings.findChildViewById(rootView, id);
      if (shareContactCreateRow == null) {
        break missingId;
      }

      id = R.id.share_contact_hint;
      TextView shareContactHint = ViewBindings.findChildViewById(rootView, id);
      if (shareContactHint == null) {
        break missingId;
      }

      id = R.id.share_contact_line;
      TextView shareContactLine = ViewBindings.findChildViewById(rootView, id);
      if (shareContactLine == null) {
        break missingId;
      }

      id = R.id.share_contact_row;
      LinearLayout shareContactRow = ViewBindings.findChildViewById(rootView, id);
      if (shareContactRow == null) {
        break missingId;
      }

      id = R.id.share_contact_selected;
      TextView shareContactSelected = ViewBindings.findChildViewById(rootView, id);
      if (shareContactSelected == null) {
        break missingId;
      }

      id = R.id.share_customer_name_hint;
      TextView shareCustomerNameHint = ViewBindings.findChildViewById(rootView, id);
      if (shareCustomerNameHint == null) {
        break missingId;
      }

      id = R.id.share_customer_name_input;
      EditText shareCustomerNameInput = ViewBindings.findChildViewById(rootView, id);
      if (shareCustomerNameInput == null) {
        break missingId;
      }

      id = R.id.share_existing_links_container;
      LinearLayout shareExistingLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareExistingLinksContainer == null) {
        break missingId;
      }

      id = R.id.share_free_tabs_expl;
      TextView shareFreeTabsExpl = ViewBindings.findChildViewById(rootView, id);
      if (shareFreeTabsExpl == null) {
        break missingId;
      }

      id = R.id.share_full_note_expl;
      TextView shareFullNoteExpl = ViewBindings.findChildViewById(rootView, id);
      if (shareFullNoteExpl == null) {
        break missingId;
      }

      id = R.id.share_full_note_title;
      TextView shareFullNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareFullNoteTitle == null) {
        break missingId;
      }

      id = R.id.share_links_full_note;
      LinearLayout shareLinksFullNote = ViewBindings.findChildViewById(rootView, id);
      if (shareLinksFullNote == null) {
        break missingId;
      }

      id = R.id.share_manage_expl;
      TextView shareManageExpl = ViewBindings.findChildViewById(rootView, id);
      if (shareManageExpl == null) {
        break missingId;
      }

      id = R.id.share_manage_heading;
      TextView shareManageHeading = ViewBindings.findChildViewById(rootView, id);
      if (shareManageHeading == null) {
        break missingId;
      }

      id = R.id.share_manage_list;
      LinearLayout shareManageList = ViewBindings.findChildViewById(rootView, id);
      if (shareManageList == null) {
        break missingId;
      }

      id = R.id.share_manage_search_input;
      EditText shareManageSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (shareManageSearchInput == null) {
        break missingId;
      }

      id = R.id.share_manage_view;
      LinearLayout shareManageView = ViewBindings.findChildViewById(rootView, id);
      if (shareManageView == null) {
        break missingId;
      }

      id = R.id.share_mode_links_btn;
      Button shareModeLinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareModeLinksBtn == null) {
        break missingId;
      }

      id = R.id.share_mode_new_btn;
      Button shareModeNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareModeNewBtn == null) {
        break missingId;
      }

      id = R.id.share_mode_switch;
      LinearLayout shareModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareModeSwitch == null) {
        break missingId;
      }

      id = R.id.share_password_checkbox;
      CheckBox sharePasswordCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sharePasswordCheckbox == null) {
        break missingId;
      }

      id = R.id.share_password_input;
      EditText sharePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (sharePasswordInput == null) {
        break missingId;
      }

      id = R.id.share_rule_line;
      TextView shareRuleLine = ViewBindings.findChildViewById(rootView, id);
      if (shareRuleLine == null) {
        break missingId;
      }

      // The cast sits between lookups rather than first; a root that is not a ViewGroup has
      // already failed on null, so a ClassCastException here only happens for a ViewGroup of
      // another class that holds all earlier views.
      LinearLayout shareSheetRoot = (LinearLayout) rootView;

      id = R.id.share_tab_checkbox_container;
      LinearLayout shareTabCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareTabCheckboxContainer == null) {
        break missingId;
      }

      // Lookups continue after the cast, so a missing view from here on is still reported by name,
      // never masked by the cast.
      id = R.id.share_tab_search_input;
      EditText shareTabSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (shareTabSearchInput == null) {
        break missingId;
      }

      id = R.id.share_view_bar;
      View shareViewBar = ViewBindings.findChildViewById(rootView, id);
      if (shareViewBar == null) {
        break missingId;
      }

      id = R.id.share_view_links;
      LinearLayout shareViewLinks = ViewBindings.findChildViewById(rootView, id);
      if (shareViewLinks == null) {
        break missingId;
      }

      id = R.id.share_view_new;
      LinearLayout shareViewNew = ViewBindings.findChildViewById(rootView, id);
      if (shareViewNew == null) {
        break missingId;
      }

      id = R.id.share_view_panel;
      LinearLayout shareViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (shareViewPanel == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object as
      // shareSheetRoot, so the binding holds the root through two fields.
      return new BottomsheetShareWorkbenchBinding((LinearLayout) rootView, shareAssignedBlock,
          shareAssignedList, shareAssignedTitle, shareContactBlock, shareContactChevron,
          shareContactChoose, shareContactCreateIcon, shareContactCreateLabel,
          shareContactCreateRow, shareContactHint, shareContactLine, shareContactRow,
          shareContactSelected, shareCustomerNameHint, shareCustomerNameInput,
          shareExistingLinksContainer, shareFreeTabsExpl, shareFullNoteExpl, shareFullNoteTitle,
          shareLinksFullNote, shareManageExpl, shareManageHeading, shareManageList,
          shareManageSearchInput, shareManageView, shareModeLinksBtn, shareModeNewBtn,
          shareModeSwitch, sharePasswordCheckbox, sharePasswordInput, shareRuleLine,
          shareSheetRoot, shareTabCheckboxContainer, shareTabSearchInput, shareViewBar,
          shareViewLinks, shareViewNew, shareViewPanel);
    }
    // Reached only through a break; getResourceName expands the last stored id into its full
    // resource name, and the exception type is NullPointerException although nothing was
    // dereferenced, so callers catching a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
