/*
 * Holds direct references to the views of the activity_column_settings layout, so callers avoid
 * repeated findViewById lookups. Instances come only from bind, which callers reach either through
 * the two inflate overloads after inflating the layout or directly with a root they inflated
 * themselves. bind looks up every required child by resource id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that id. Otherwise it
 * passes all the views to the private constructor, so every public field of a returned binding
 * refers to a real view. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and through the main field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Every view field is final and assigned once in the constructor, so a binding never changes which
 * views it points at after bind returns it.
 */
public final class ActivityColumnSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object stored in main, since
   * bind casts the one rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar columnSettingsToolbar;

  /**
   * Eight title TextViews, one per column entry: the five numbered customizable entries plus
   * description, name and remarks; each is looked up separately in bind.
   */
  @NonNull
  public final TextView columnSettinsCustomizableFiveTitle;

  @NonNull
  public final TextView columnSettinsCustomizableFourTitle;

  @NonNull
  public final TextView columnSettinsCustomizableOneTitle;

  @NonNull
  public final TextView columnSettinsCustomizableThreeTitle;

  @NonNull
  public final TextView columnSettinsCustomizableTwoTitle;

  @NonNull
  public final TextView columnSettinsDescriptionTitle;

  @NonNull
  public final TextView columnSettinsNameTitle;

  @NonNull
  public final TextView columnSettinsRemarksTitle;

  /**
   * Each of the five numbered customizable entries contributes four views: an assign Spinner, a
   * rename LinearLayout, a show SwitchCompat and a visibility label TextView. The groups are
   * ordered alphabetically by the entry word (Five, Four, One, Three, Two), not numerically.
   */
  @NonNull
  public final Spinner customizableFiveAssignSpinner;

  @NonNull
  public final LinearLayout customizableFiveRename;

  @NonNull
  public final SwitchCompat customizableFiveShowSwitch;

  @NonNull
  public final TextView customizableFiveVisibilityLabel;

  @NonNull
  public final Spinner customizableFourAssignSpinner;

  @NonNull
  public final LinearLayout customizableFourRename;

  @NonNull
  public final SwitchCompat customizableFourShowSwitch;

  @NonNull
  public final TextView customizableFourVisibilityLabel;

  @NonNull
  public final Spinner customizableOneAssignSpinner;

  @NonNull
  public final LinearLayout customizableOneRename;

  @NonNull
  public final SwitchCompat customizableOneShowSwitch;

  @NonNull
  public final TextView customizableOneVisibilityLabel;

  @NonNull
  public final Spinner customizableThreeAssignSpinner;

  @NonNull
  public final LinearLayout customizableThreeRename;

  @NonNull
  public final SwitchCompat customizableThreeShowSwitch;

  @NonNull
  public final TextView customizableThreeVisibilityLabel;

  @NonNull
  public final Spinner customizableTwoAssignSpinner;

  @NonNull
  public final LinearLayout customizableTwoRename;

  @NonNull
  public final SwitchCompat customizableTwoShowSwitch;

  @NonNull
  public final TextView customizableTwoVisibilityLabel;

  /**
   * Description, name and remarks each have only an assign Spinner here, with no rename, switch or
   * visibility label views like the numbered entries have.
   */
  @NonNull
  public final Spinner descriptionAssignSpinner;

  /**
   * Not a separate child view: bind fills this by casting rootView rather than by looking up an
   * id, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Spinner nameAssignSpinner;

  @NonNull
  public final Spinner remarksAssignSpinner;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument
   * passed its null check. The argument order must match the call in bind exactly, and since many
   * adjacent parameters share a type (eight TextViews in a row), swapping two of them would still
   * compile.
   */
  private ActivityColumnSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar columnSettingsToolbar, @NonNull TextView columnSettinsCustomizableFiveTitle,
      @NonNull TextView columnSettinsCustomizableFourTitle,
      @NonNull TextView columnSettinsCustomizableOneTitle,
      @NonNull TextView columnSettinsCustomizableThreeTitle,
      @NonNull TextView columnSettinsCustomizableTwoTitle,
      @NonNull TextView columnSettinsDescriptionTitle, @NonNull TextView columnSettinsNameTitle,
      @NonNull TextView columnSettinsRemarksTitle, @NonNull Spinner customizableFiveAssignSpinner,
      @NonNull LinearLayout customizableFiveRename,
      @NonNull SwitchCompat customizableFiveShowSwitch,
      @NonNull TextView customizableFiveVisibilityLabel,
      @NonNull Spinner customizableFourAssignSpinner,
      @NonNull LinearLayout customizableFourRename,
      @NonNull SwitchCompat customizableFourShowSwitch,
      @NonNull TextView customizableFourVisibilityLabel,
      @NonNull Spinner customizableOneAssignSpinner, @NonNull LinearLayout customizableOneRename,
      @NonNull SwitchCompat customizableOneShowSwitch,
      @NonNull TextView customizableOneVisibilityLabel,
      @NonNull Spinner customizableThreeAssignSpinner,
      @NonNull LinearLayout customizableThreeRename,
      @NonNull SwitchCompat customizableThreeShowSwitch,
      @NonNull TextView customizableThreeVisibilityLabel,
      @NonNull Spinner customizableTwoAssignSpinner, @NonNull LinearLayout customizableTwoRename,
      @NonNull SwitchCompat customizableTwoShowSwitch,
      @NonNull TextView customizableTwoVisibilityLabel,
      @NonNull Spinner descriptionAssignSpinner, @NonNull ConstraintLayout main,
      @NonNull Spinner nameAssignSpinner, @NonNull Spinner remarksAssignSpinner) {
    this.rootView = rootView;
    this.columnSettingsToolbar = columnSettingsToolbar;
    this.columnSettinsCustomizableFiveTitle = columnSettinsCustomizableFiveTitle;
    this.columnSettinsCustomizableFourTitle = columnSettinsCustomizableFourTitle;
    this.columnSettinsCustomizableOneTitle = columnSettinsCustomizableOneTitle;
    this.columnSettinsCustomizableThreeTitle = columnSettinsCustomizableThreeTitle;
    this.columnSettinsCustomizableTwoTitle = columnSettinsCustomizableTwoTitle;
    this.columnSettinsDescriptionTitle = columnSettinsDescriptionTitle;
    this.columnSettinsNameTitle = columnSettinsNameTitle;
    this.columnSettinsRemarksTitle = columnSettinsRemarksTitle;
    this.customizableFiveAssignSpinner = customizableFiveAssignSpinner;
    this.customizableFiveRename = customizableFiveRename;
    this.customizableFiveShowSwitch = customizableFiveShowSwitch;
    this.customizableFiveVisibilityLabel = customizableFiveVisibilityLabel;
    this.customizableFourAssignSpinner = customizableFourAssignSpinner;
    this.customizableFourRename = customizableFourRename;
    this.customizableFourShowSwitch = customizableFourShowSwitch;
    this.customizableFourVisibilityLabel = customizableFourVisibilityLabel;
    this.customizableOneAssignSpinner = customizableOneAssignSpinner;
    this.customizableOneRename = customizableOneRename;
    this.customizableOneShowSwitch = customizableOneShowSwitch;
    this.customizableOneVisibilityLabel = customizableOneVisibilityLabel;
    this.customizableThreeAssignSpinner = customizableThreeAssignSpinner;
    this.customizableThreeRename = customizableThreeRename;
    this.customizableThreeShowSwitch = customizableThreeShowSwitch;
    this.customizableThreeVisibilityLabel = customizableThreeVisibilityLabel;
    this.customizableTwoAssignSpinner = customizableTwoAssignSpinner;
    this.customizableTwoRename = customizableTwoRename;
    this.customizableTwoShowSwitch = customizableTwoShowSwitch;
    this.customizableTwoVisibilityLabel = customizableTwoVisibilityLabel;
    this.descriptionAssignSpinner = descriptionAssignSpinner;
    this.main = main;
    this.nameAssignSpinner = nameAssignSpinner;
    this.remarksAssignSpinner = remarksAssignSpinner;
  }

  /**
   * Returns the same ConstraintLayout that bind received and that main also holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent layout params and is left
   * unattached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityColumnSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it below.
   */
  @NonNull
  public static ActivityColumnSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so the parent only
    // supplies layout params during inflation. With true, LayoutInflater would return the parent
    // instead of the layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_column_settings, parent, false);
    // Attaching is done by hand after inflation so that root keeps pointing at the layout's own
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view absent from the inflated tree makes bind throw here, after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. The root must be a ConstraintLayout, or the cast for
   * main throws ClassCastException. ViewBindings.findChildViewById searches beneath rootView's
   * children, so the root itself is never matched by id.
   */
  @NonNull
  public static ActivityColumnSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was not found. Example: if the toolbar exists but
    // column_settins_customizable_five_title does not, the break happens with id equal to
    // R.id.column_settins_customizable_five_title, and that name goes into the exception.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported.
      id = R.id.column_settings_toolbar;
      // The result is cast to the declared type on assignment, so a view that has this id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      Toolbar columnSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (columnSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.column_settins_customizable_five_title;
      TextView columnSettinsCustomizableFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsCustomizableFiveTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_customizable_four_title;
      TextView columnSettinsCustomizableFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsCustomizableFourTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_customizable_one_title;
      TextView columnSettinsCustomizableOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsCustomizableOneTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_customizable_three_title;
      TextView columnSettinsCustomizableThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsCustomizableThreeTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_customizable_two_title;
      TextView columnSettinsCustomizableTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsCustomizableTwoTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_description_title;
      TextView columnSettinsDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_name_title;
      TextView columnSettinsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsNameTitle == null) {
        break missingId;
      }

      id = R.id.column_settins_remarks_title;
      TextView columnSettinsRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnSettinsRemarksTitle == null) {
        break missingId;
      }

      id = R.id.customizable_five_assign_spinner;
      Spinner customizableFiveAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customizableFiveAssignSpinner == null) {
        break missingId;
      }

      id = R.id.customizable_five_rename;
      LinearLayout customizableFiveRename = ViewBindings.findChildViewById(rootView, id);
      if (customizableFiveRename == null) {
        break missingId;
      }

      id = R.id.customizable_five_show_switch;
      SwitchCompat customizableFiveShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customizableFiveShowSwitch == null) {
        break missingId;
      }

      id = R.id.customizable_five_visibility_label;
      TextView customizableFiveVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizableFiveVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.customizable_four_assign_spinner;
      Spinner customizableFourAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customizableFourAssignSpinner == null) {
        break missingId;
      }

      id = R.id.customizable_four_rename;
      LinearLayout customizableFourRename = ViewBindings.findChildViewById(rootView, id);
      if (customizableFourRename == null) {
        break missingId;
      }

      id = R.id.customizable_four_show_switch;
      SwitchCompat customizableFourShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customizableFourShowSwitch == null) {
        break missingId;
      }

      id = R.id.customizable_four_visibility_label;
      TextView customizableFourVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizableFourVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.customizable_one_assign_spinner;
      Spinner customizableOneAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customizableOneAssignSpinner == null) {
        break missingId;
      }

      id = R.id.customizable_one_rename;
      LinearLayout customizableOneRename = ViewBindings.findChildViewById(rootView, id);
      if (customizableOneRename == null) {
        break missingId;
      }

      id = R.id.customizable_one_show_switch;
      SwitchCompat customizableOneShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customizableOneShowSwitch == null) {
        break missingId;
      }

      id = R.id.customizable_one_visibility_label;
      TextView customizableOneVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizableOneVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.customizable_three_assign_spinner;
      Spinner customizableThreeAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customizableThreeAssignSpinner == null) {
        break missingId;
      }

      id = R.id.customizable_three_rename;
      LinearLayout customizableThreeRename = ViewBindings.findChildViewById(rootView, id);
      if (customizableThreeRename == null) {
        break missingId;
      }

      id = R.id.customizable_three_show_switch;
      SwitchCompat customizableThreeShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customizableThreeShowSwitch == null) {
        break missingId;
      }

      id = R.id.customizable_three_visibility_label;
      TextView customizableThreeVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizableThreeVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.customizable_two_assign_spinner;
      Spinner customizableTwoAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customizableTwoAssignSpinner == null) {
        break missingId;
      }

      id = R.id.customizable_two_rename;
      LinearLayout customizableTwoRename = ViewBindings.findChildViewById(rootView, id);
      if (customizableTwoRename == null) {
        break missingId;
      }

      id = R.id.customizable_two_show_switch;
      SwitchCompat customizableTwoShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customizableTwoShowSwitch == null) {
        break missingId;
      }

      id = R.id.customizable_two_visibility_label;
      TextView customizableTwoVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizableTwoVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.description_assign_spinner;
      Spinner descriptionAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAssignSpinner == null) {
        break missingId;
      }

      // No null check is needed because this is rootView itself. A root of another class throws
      // ClassCastException here, before the name and remarks lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_assign_spinner;
      Spinner nameAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nameAssignSpinner == null) {
        break missingId;
      }

      id = R.id.remarks_assign_spinner;
      Spinner remarksAssignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remarksAssignSpinner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast a second time for the root
      // field, giving the same object as main.
      return new ActivityColumnSettingsBinding((ConstraintLayout) rootView, columnSettingsToolbar,
          columnSettinsCustomizableFiveTitle, columnSettinsCustomizableFourTitle,
          columnSettinsCustomizableOneTitle, columnSettinsCustomizableThreeTitle,
          columnSettinsCustomizableTwoTitle, columnSettinsDescriptionTitle, columnSettinsNameTitle,
          columnSettinsRemarksTitle, customizableFiveAssignSpinner, customizableFiveRename,
          customizableFiveShowSwitch, customizableFiveVisibilityLabel,
          customizableFourAssignSpinner, customizableFourRename, customizableFourShowSwitch,
          customizableFourVisibilityLabel, customizableOneAssignSpinner, customizableOneRename,
          customizableOneShowSwitch, customizableOneVisibilityLabel,
          customizableThreeAssignSpinner, customizableThreeRename, customizableThreeShowSwitch,
          customizableThreeVisibilityLabel, customizableTwoAssignSpinner, customizableTwoRename,
          customizableTwoShowSwitch, customizableTwoVisibilityLabel, descriptionAssignSpinner,
          main, nameAssignSpinner, remarksAssignSpinner);
    }
    // Runs only after a break, with id naming the missing view; getResourceName turns it into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so any binding that bind does return has all of its views
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
