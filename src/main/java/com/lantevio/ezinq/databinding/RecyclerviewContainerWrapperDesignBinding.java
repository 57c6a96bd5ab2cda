/*
 * Binds the card layout R.layout.recyclerview_container_wrapper_design, whose root is a
 * FrameLayout, to typed fields for a CheckBox, a MaterialButton, two LinearLayouts and seven
 * TextViews. inflate turns the layout into views and hands the root to bind. bind resolves each
 * child by id and passes the complete set to the private constructor, or throws with the first id
 * it could not find. A binding only holds references into the one view tree it was built from.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class RecyclerviewContainerWrapperDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout. bind casts to that type, so the layout's root
   * element must stay a FrameLayout, or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox containerBoxCheckbox;

  /**
   * Typed as the Material Components button, so the view at container_box_load_btn must be a
   * MaterialButton or a subclass. A plain Button there makes the typed assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton containerBoxLoadBtn;

  /**
   * Like every public field here, set once by the constructor after bind has confirmed the lookup
   * was not null.
   */
  @NonNull
  public final LinearLayout dockCardBody;

  @NonNull
  public final TextView dockCardCtnNo;

  @NonNull
  public final LinearLayout dockCardImageGrid;

  @NonNull
  public final TextView dockCardKinds;

  @NonNull
  public final TextView dockCardLeft;

  @NonNull
  public final TextView dockCardModel;

  @NonNull
  public final TextView dockCardName;

  @NonNull
  public final TextView dockCardPlusBadge;

  @NonNull
  public final TextView dockCardTotal;

  private RecyclerviewContainerWrapperDesignBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox containerBoxCheckbox, @NonNull MaterialButton containerBoxLoadBtn,
      @NonNull LinearLayout dockCardBody, @NonNull TextView dockCardCtnNo,
      @NonNull LinearLayout dockCardImageGrid, @NonNull TextView dockCardKinds,
      @NonNull TextView dockCardLeft, @NonNull TextView dockCardModel,
      @NonNull TextView dockCardName, @NonNull TextView dockCardPlusBadge,
      @NonNull TextView dockCardTotal) {
    this.rootView = rootView;
    this.containerBoxCheckbox = containerBoxCheckbox;
    this.containerBoxLoadBtn = containerBoxLoadBtn;
    this.dockCardBody = dockCardBody;
    this.dockCardCtnNo = dockCardCtnNo;
    this.dockCardImageGrid = dockCardImageGrid;
    this.dockCardKinds = dockCardKinds;
    this.dockCardLeft = dockCardLeft;
    this.dockCardModel = dockCardModel;
    this.dockCardName = dockCardName;
    this.dockCardPlusBadge = dockCardPlusBadge;
    this.dockCardTotal = dockCardTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The card gets no parent LayoutParams and is not
   * attached anywhere.
   */
  @NonNull
  public static RecyclerviewContainerWrapperDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and adds the root afterwards when asked, so a
   * given parent only lends layout parameters and the card root is what gets bound. attachToParent
   * true with a null parent throws at addView.
   */
  @NonNull
  public static RecyclerviewContainerWrapperDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_container_wrapper_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree that is already inflated. Lookups search the children of rootView, not
   * rootView itself, in the listed order, which is sorted by id name. The first miss stops the
   * search, so later ids are never looked up.
   */
  @NonNull
  public static RecyclerviewContainerWrapperDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so on break it holds the id that failed. For example, a
    // missing dock_card_ctn_no leaves id at R.id.dock_card_ctn_no even if dock_card_total is also
    // missing.
    missingId: {
      id = R.id.container_box_checkbox;
      CheckBox containerBoxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (containerBoxCheckbox == null) {
        break missingId;
      }

      id = R.id.container_box_load_btn;
      MaterialButton containerBoxLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBoxLoadBtn == null) {
        break missingId;
      }

      id = R.id.dock_card_body;
      LinearLayout dockCardBody = ViewBindings.findChildViewById(rootView, id);
      if (dockCardBody == null) {
        break missingId;
      }

      id = R.id.dock_card_ctn_no;
      TextView dockCardCtnNo = ViewBindings.findChildViewById(rootView, id);
      if (dockCardCtnNo == null) {
        break missingId;
      }

      id = R.id.dock_card_image_grid;
      LinearLayout dockCardImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (dockCardImageGrid == null) {
        break missingId;
      }

      id = R.id.dock_card_kinds;
      TextView dockCardKinds = ViewBindings.findChildViewById(rootView, id);
      if (dockCardKinds == null) {
        break missingId;
      }

      id = R.id.dock_card_left;
      TextView dockCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (dockCardLeft == null) {
        break missingId;
      }

      id = R.id.dock_card_model;
      TextView dockCardModel = ViewBindings.findChildViewById(rootView, id);
      if (dockCardModel == null) {
        break missingId;
      }

      id = R.id.dock_card_name;
      TextView dockCardName = ViewBindings.findChildViewById(rootView, id);
      if (dockCardName == null) {
        break missingId;
      }

      id = R.id.dock_card_plus_badge;
      TextView dockCardPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (dockCardPlusBadge == null) {
        break missingId;
      }

      id = R.id.dock_card_total;
      TextView dockCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (dockCardTotal == null) {
        break missingId;
      }

      // Reached only if all eleven lookups returned a view. The FrameLayout cast is the last
      // requirement checked.
      return new RecyclerviewContainerWrapperDesignBinding((FrameLayout) rootView,
          containerBoxCheckbox, containerBoxLoadBtn, dockCardBody, dockCardCtnNo, dockCardImageGrid,
          dockCardKinds, dockCardLeft, dockCardModel, dockCardName, dockCardPlusBadge,
          dockCardTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with dock_card_plus_badge absent, the message reads "Missing required view with ID:
    // com.lantevio.ezinq:id/dock_card_plus_badge".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
