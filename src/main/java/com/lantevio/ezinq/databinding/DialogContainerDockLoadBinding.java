/*
 * Holds the twenty views of the dialog_container_dock_load layout as typed, final fields: twelve
 * TextViews, one EditText, two MaterialButtons, four LinearLayouts and one plain View. Callers get
 * an instance from inflate or bind. inflate builds the tree from the layout resource and hands its
 * root to bind. bind searches the ids in a fixed order, stops at the first one with no matching
 * descendant, and otherwise builds the holder. Nothing in this class sets text, listeners or
 * visibility, so all behaviour of the dialog lives with whoever holds the binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContainerDockLoadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to LinearLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dockSheetCbm;

  @NonNull
  public final TextView dockSheetCompany;

  @NonNull
  public final MaterialButton dockSheetConfirm;

  @NonNull
  public final TextView dockSheetCtnNo;

  @NonNull
  public final TextView dockSheetGross;

  /**
   * Typed as LinearLayout, unlike dockSheetGross, so text cannot be set on it directly. The two
   * are found through separate ids and are separate objects.
   */
  @NonNull
  public final LinearLayout dockSheetGrossRow;

  @NonNull
  public final TextView dockSheetHeight;

  @NonNull
  public final TextView dockSheetLeft;

  @NonNull
  public final TextView dockSheetLength;

  @NonNull
  public final TextView dockSheetLoadedCount;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dockSheetMeasureDivider;

  @NonNull
  public final LinearLayout dockSheetMeasures;

  @NonNull
  public final TextView dockSheetNet;

  @NonNull
  public final LinearLayout dockSheetNetRow;

  /**
   * The only EditText among the fields, and so the only view here whose content the user can
   * change by typing.
   */
  @NonNull
  public final EditText dockSheetQty;

  @NonNull
  public final TextView dockSheetQtyHelp;

  @NonNull
  public final LinearLayout dockSheetSizeColumn;

  @NonNull
  public final TextView dockSheetTotal;

  @NonNull
  public final MaterialButton dockSheetUnload;

  @NonNull
  public final TextView dockSheetWidth;

  /**
   * Parameter order matches the argument list in bind. Most parameters share the type TextView, so
   * swapping two of them would still compile but would store views in the wrong fields.
   */
  private DialogContainerDockLoadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dockSheetCbm, @NonNull TextView dockSheetCompany,
      @NonNull MaterialButton dockSheetConfirm, @NonNull TextView dockSheetCtnNo,
      @NonNull TextView dockSheetGross, @NonNull LinearLayout dockSheetGrossRow,
      @NonNull TextView dockSheetHeight, @NonNull TextView dockSheetLeft,
      @NonNull TextView dockSheetLength, @NonNull TextView dockSheetLoadedCount,
      @NonNull View dockSheetMeasureDivider, @NonNull LinearLayout dockSheetMeasures,
      @NonNull TextView dockSheetNet, @NonNull LinearLayout dockSheetNetRow,
      @NonNull EditText dockSheetQty, @NonNull TextView dockSheetQtyHelp,
      @NonNull LinearLayout dockSheetSizeColumn, @NonNull TextView dockSheetTotal,
      @NonNull MaterialButton dockSheetUnload, @NonNull TextView dockSheetWidth) {
    this.rootView = rootView;
    this.dockSheetCbm = dockSheetCbm;
    this.dockSheetCompany = dockSheetCompany;
    this.dockSheetConfirm = dockSheetConfirm;
    this.dockSheetCtnNo = dockSheetCtnNo;
    this.dockSheetGross = dockSheetGross;
    this.dockSheetGrossRow = dockSheetGrossRow;
    this.dockSheetHeight = dockSheetHeight;
    this.dockSheetLeft = dockSheetLeft;
    this.dockSheetLength = dockSheetLength;
    this.dockSheetLoadedCount = dockSheetLoadedCount;
    this.dockSheetMeasureDivider = dockSheetMeasureDivider;
    this.dockSheetMeasures = dockSheetMeasures;
    this.dockSheetNet = dockSheetNet;
    this.dockSheetNetRow = dockSheetNetRow;
    this.dockSheetQty = dockSheetQty;
    this.dockSheetQtyHelp = dockSheetQtyHelp;
    this.dockSheetSizeColumn = dockSheetSizeColumn;
    this.dockSheetTotal = dockSheetTotal;
    this.dockSheetUnload = dockSheetUnload;
    this.dockSheetWidth = dockSheetWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerDockLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; when attachToParent is true the root is added
   * with addView, which requires a non-null parent.
   */
  @NonNull
  public static DialogContainerDockLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_container_dock_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerDockLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Ids are checked in alphabetical order of name, from dock_sheet_cbm to dock_sheet_width. If
    // dock_sheet_qty and dock_sheet_width are both absent, the fourteen earlier lookups succeed,
    // the break fires at dock_sheet_qty as the fifteenth, and only that name reaches the
    // exception.
    missingId: {
      id = R.id.dock_sheet_cbm;
      TextView dockSheetCbm = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetCbm == null) {
        break missingId;
      }

      id = R.id.dock_sheet_company;
      TextView dockSheetCompany = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetCompany == null) {
        break missingId;
      }

      id = R.id.dock_sheet_confirm;
      MaterialButton dockSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetConfirm == null) {
        break missingId;
      }

      id = R.id.dock_sheet_ctn_no;
      TextView dockSheetCtnNo = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetCtnNo == null) {
        break missingId;
      }

      id = R.id.dock_sheet_gross;
      TextView dockSheetGross = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetGross == null) {
        break missingId;
      }

      id = R.id.dock_sheet_gross_row;
      LinearLayout dockSheetGrossRow = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetGrossRow == null) {
        break missingId;
      }

      id = R.id.dock_sheet_height;
      TextView dockSheetHeight = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetHeight == null) {
        break missingId;
      }

      id = R.id.dock_sheet_left;
      TextView dockSheetLeft = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetLeft == null) {
        break missingId;
      }

      id = R.id.dock_sheet_length;
      TextView dockSheetLength = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetLength == null) {
        break missingId;
      }

      id = R.id.dock_sheet_loaded_count;
      TextView dockSheetLoadedCount = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetLoadedCount == null) {
        break missingId;
      }

      id = R.id.dock_sheet_measure_divider;
      // Requested as a plain View, so any widget type carrying this id passes the lookup.
      View dockSheetMeasureDivider = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetMeasureDivider == null) {
        break missingId;
      }

      id = R.id.dock_sheet_measures;
      // dock_sheet_measures comes after dock_sheet_measure_divider because an underscore sorts
      // before the letter s, which keeps the alphabetical order.
      LinearLayout dockSheetMeasures = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetMeasures == null) {
        break missingId;
      }

      id = R.id.dock_sheet_net;
      TextView dockSheetNet = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetNet == null) {
        break missingId;
      }

      id = R.id.dock_sheet_net_row;
      LinearLayout dockSheetNetRow = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetNetRow == null) {
        break missingId;
      }

      id = R.id.dock_sheet_qty;
      EditText dockSheetQty = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetQty == null) {
        break missingId;
      }

      id = R.id.dock_sheet_qty_help;
      TextView dockSheetQtyHelp = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetQtyHelp == null) {
        break missingId;
      }

      id = R.id.dock_sheet_size_column;
      LinearLayout dockSheetSizeColumn = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetSizeColumn == null) {
        break missingId;
      }

      id = R.id.dock_sheet_total;
      TextView dockSheetTotal = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetTotal == null) {
        break missingId;
      }

      id = R.id.dock_sheet_unload;
      MaterialButton dockSheetUnload = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetUnload == null) {
        break missingId;
      }

      id = R.id.dock_sheet_width;
      TextView dockSheetWidth = ViewBindings.findChildViewById(rootView, id);
      if (dockSheetWidth == null) {
        break missingId;
      }

      // All twenty views are non-null here. The root cast is the last step that can fail, with
      // ClassCastException if the top element is not a LinearLayout.
      return new DialogContainerDockLoadBinding((LinearLayout) rootView, dockSheetCbm,
          dockSheetCompany, dockSheetConfirm, dockSheetCtnNo, dockSheetGross, dockSheetGrossRow,
          dockSheetHeight, dockSheetLeft, dockSheetLength, dockSheetLoadedCount,
          dockSheetMeasureDivider, dockSheetMeasures, dockSheetNet, dockSheetNetRow, dockSheetQty,
          dockSheetQtyHelp, dockSheetSizeColumn, dockSheetTotal, dockSheetUnload, dockSheetWidth);
    }
    // id still holds the value assigned just before the lookup that returned null, because each
    // step assigns id before searching. getResourceName turns that number into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
