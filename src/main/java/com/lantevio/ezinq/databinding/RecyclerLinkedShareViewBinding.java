/*
 * Binds the views of the recycler_linked_share_view layout to typed fields so callers can reach
 * each child without their own lookups. Both inflate overloads produce the view tree and hand it
 * to bind. bind looks up nineteen child views by id in the order written and calls the private
 * constructor only when every one of them is present. The first absent id stops the lookups and
 * becomes the message of a NullPointerException, so a returned binding never holds a null field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Holds one LinearLayout root and nineteen child references for one inflated copy of the layout;
 * since every field is final, each inflated copy needs its own binding.
 */
public final class RecyclerLinkedShareViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null, which is why the NonNull marks hold.
   */
  @NonNull
  public final LinearLayout linkedShareViewFields;

  @NonNull
  public final TextView linkedShareViewGuestAdded;

  @NonNull
  public final ImageView linkedShareViewHistory;

  @NonNull
  public final ImageView linkedShareViewImage;

  /**
   * Together with linkedShareViewInputQty, one of only two EditText fields here; the other text
   * fields are plain TextViews.
   */
  @NonNull
  public final EditText linkedShareViewInputPrice;

  @NonNull
  public final EditText linkedShareViewInputQty;

  @NonNull
  public final TextView linkedShareViewModel;

  @NonNull
  public final TextView linkedShareViewName;

  @NonNull
  public final TextView linkedShareViewNote;

  @NonNull
  public final ImageView linkedShareViewNoteEdit;

  @NonNull
  public final LinearLayout linkedShareViewNoteRow;

  @NonNull
  public final TextView linkedShareViewPrice;

  @NonNull
  public final ImageView linkedShareViewPriceAccepted;

  @NonNull
  public final TextView linkedShareViewPriceArrow;

  @NonNull
  public final TextView linkedShareViewQty;

  @NonNull
  public final TextView linkedShareViewQtyArrow;

  /**
   * The only Button field in this binding; bind requires the view with this id to be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button linkedShareViewRemove;

  @NonNull
  public final TextView linkedShareViewTargetPrice;

  @NonNull
  public final TextView linkedShareViewTargetQty;

  /**
   * Private, so bind is the only way to create an instance; the arguments are stored as given,
   * with no further checks.
   */
  private RecyclerLinkedShareViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkedShareViewFields, @NonNull TextView linkedShareViewGuestAdded,
      @NonNull ImageView linkedShareViewHistory, @NonNull ImageView linkedShareViewImage,
      @NonNull EditText linkedShareViewInputPrice, @NonNull EditText linkedShareViewInputQty,
      @NonNull TextView linkedShareViewModel, @NonNull TextView linkedShareViewName,
      @NonNull TextView linkedShareViewNote, @NonNull ImageView linkedShareViewNoteEdit,
      @NonNull LinearLayout linkedShareViewNoteRow, @NonNull TextView linkedShareViewPrice,
      @NonNull ImageView linkedShareViewPriceAccepted, @NonNull TextView linkedShareViewPriceArrow,
      @NonNull TextView linkedShareViewQty, @NonNull TextView linkedShareViewQtyArrow,
      @NonNull Button linkedShareViewRemove, @NonNull TextView linkedShareViewTargetPrice,
      @NonNull TextView linkedShareViewTargetQty) {
    this.rootView = rootView;
    this.linkedShareViewFields = linkedShareViewFields;
    this.linkedShareViewGuestAdded = linkedShareViewGuestAdded;
    this.linkedShareViewHistory = linkedShareViewHistory;
    this.linkedShareViewImage = linkedShareViewImage;
    this.linkedShareViewInputPrice = linkedShareViewInputPrice;
    this.linkedShareViewInputQty = linkedShareViewInputQty;
    this.linkedShareViewModel = linkedShareViewModel;
    this.linkedShareViewName = linkedShareViewName;
    this.linkedShareViewNote = linkedShareViewNote;
    this.linkedShareViewNoteEdit = linkedShareViewNoteEdit;
    this.linkedShareViewNoteRow = linkedShareViewNoteRow;
    this.linkedShareViewPrice = linkedShareViewPrice;
    this.linkedShareViewPriceAccepted = linkedShareViewPriceAccepted;
    this.linkedShareViewPriceArrow = linkedShareViewPriceArrow;
    this.linkedShareViewQty = linkedShareViewQty;
    this.linkedShareViewQtyArrow = linkedShareViewQtyArrow;
    this.linkedShareViewRemove = linkedShareViewRemove;
    this.linkedShareViewTargetPrice = linkedShareViewTargetPrice;
    this.linkedShareViewTargetQty = linkedShareViewTargetQty;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout parameters
    // from it while attaching is left to the step below; the returned view is therefore the
    // layout's own root.
    View root = inflater.inflate(R.layout.recycler_linked_share_view, parent, false);
    // When attachToParent is true the parent must be non-null, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as that tree has these ids with these
   * view types.
   */
  @NonNull
  public static RecyclerLinkedShareViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails and the block is left, id still
      // holds the id that was not found.
      id = R.id.linked_share_view_fields;
      // The result is cast to the local variable's declared type, so a view with the right id but
      // an incompatible class throws ClassCastException here.
      LinearLayout linkedShareViewFields = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewFields == null) {
        break missingId;
      }

      id = R.id.linked_share_view_guest_added;
      TextView linkedShareViewGuestAdded = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewGuestAdded == null) {
        break missingId;
      }

      id = R.id.linked_share_view_history;
      ImageView linkedShareViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewHistory == null) {
        break missingId;
      }

      id = R.id.linked_share_view_image;
      ImageView linkedShareViewImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewImage == null) {
        break missingId;
      }

      id = R.id.linked_share_view_input_price;
      EditText linkedShareViewInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewInputPrice == null) {
        break missingId;
      }

      id = R.id.linked_share_view_input_qty;
      EditText linkedShareViewInputQty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewInputQty == null) {
        break missingId;
      }

      // For example, if the first six views are present but linked_share_view_model is not, the
      // break below leaves id equal to R.id.linked_share_view_model, and later ids are never
      // looked up.
      id = R.id.linked_share_view_model;
      TextView linkedShareViewModel = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewModel == null) {
        break missingId;
      }

      id = R.id.linked_share_view_name;
      TextView linkedShareViewName = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewName == null) {
        break missingId;
      }

      id = R.id.linked_share_view_note;
      TextView linkedShareViewNote = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewNote == null) {
        break missingId;
      }

      id = R.id.linked_share_view_note_edit;
      ImageView linkedShareViewNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewNoteEdit == null) {
        break missingId;
      }

      id = R.id.linked_share_view_note_row;
      LinearLayout linkedShareViewNoteRow = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewNoteRow == null) {
        break missingId;
      }

      id = R.id.linked_share_view_price;
      TextView linkedShareViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewPrice == null) {
        break missingId;
      }

      id = R.id.linked_share_view_price_accepted;
      ImageView linkedShareViewPriceAccepted = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewPriceAccepted == null) {
        break missingId;
      }

      id = R.id.linked_share_view_price_arrow;
      TextView linkedShareViewPriceArrow = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewPriceArrow == null) {
        break missingId;
      }

      id = R.id.linked_share_view_qty;
      TextView linkedShareViewQty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewQty == null) {
        break missingId;
      }

      id = R.id.linked_share_view_qty_arrow;
      TextView linkedShareViewQtyArrow = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewQtyArrow == null) {
        break missingId;
      }

      id = R.id.linked_share_view_remove;
      Button linkedShareViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewRemove == null) {
        break missingId;
      }

      id = R.id.linked_share_view_target_price;
      TextView linkedShareViewTargetPrice = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewTargetPrice == null) {
        break missingId;
      }

      id = R.id.linked_share_view_target_qty;
      TextView linkedShareViewTargetQty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewTargetQty == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast also requires the root
      // itself to be a LinearLayout.
      return new RecyclerLinkedShareViewBinding((LinearLayout) rootView, linkedShareViewFields,
          linkedShareViewGuestAdded, linkedShareViewHistory, linkedShareViewImage,
          linkedShareViewInputPrice, linkedShareViewInputQty, linkedShareViewModel,
          linkedShareViewName, linkedShareViewNote, linkedShareViewNoteEdit, linkedShareViewNoteRow,
          linkedShareViewPrice, linkedShareViewPriceAccepted, linkedShareViewPriceArrow,
          linkedShareViewQty, linkedShareViewQtyArrow, linkedShareViewRemove,
          linkedShareViewTargetPrice, linkedShareViewTargetQty);
    }
    // Turns the numeric id into its full resource name so the message can be read; getResourceName
    // throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and bind exits without returning a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
