/*
 * Holds typed references to the views of the single_row_subuser layout: a LinearLayout row with
 * two SwitchCompat toggles, three TextViews and a divider View. Both inflate overloads end in
 * bind, and callers holding an already inflated row can call bind directly. bind looks up every
 * child by id and throws if any is absent, so a constructed object always has every field set.
 * After construction the fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class SingleRowSubuserBinding implements ViewBinding {
  /**
   * Same object getRoot returns; the row is placed into a container through this view, not through
   * any child field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat onlyEditChoiceCheckbox;

  @NonNull
  public final SwitchCompat onlyViewChoiceCheckbox;

  @NonNull
  public final TextView removeSubUser;

  @NonNull
  public final TextView subuserInitial;

  @NonNull
  public final TextView subuserName;

  @NonNull
  public final View subuserRowDivider;

  private SingleRowSubuserBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat onlyEditChoiceCheckbox, @NonNull SwitchCompat onlyViewChoiceCheckbox,
      @NonNull TextView removeSubUser, @NonNull TextView subuserInitial,
      @NonNull TextView subuserName, @NonNull View subuserRowDivider) {
    this.rootView = rootView;
    this.onlyEditChoiceCheckbox = onlyEditChoiceCheckbox;
    this.onlyViewChoiceCheckbox = onlyViewChoiceCheckbox;
    this.removeSubUser = removeSubUser;
    this.subuserInitial = subuserInitial;
    this.subuserName = subuserName;
    this.subuserRowDivider = subuserRowDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowSubuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowSubuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params for the root from it, while
    // attaching is left to the check below; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.single_row_subuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowSubuserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching and breaks out on the first null, so only the first
    // absent view in this order is reported: if subuser_initial is missing, id is
    // R.id.subuser_initial when the block exits and subuser_name is never searched.
    missingId: {
      id = R.id.only_edit_choice_checkbox;
      SwitchCompat onlyEditChoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlyEditChoiceCheckbox == null) {
        break missingId;
      }

      id = R.id.only_view_choice_checkbox;
      SwitchCompat onlyViewChoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlyViewChoiceCheckbox == null) {
        break missingId;
      }

      id = R.id.remove_sub_user;
      TextView removeSubUser = ViewBindings.findChildViewById(rootView, id);
      if (removeSubUser == null) {
        break missingId;
      }

      id = R.id.subuser_initial;
      TextView subuserInitial = ViewBindings.findChildViewById(rootView, id);
      if (subuserInitial == null) {
        break missingId;
      }

      id = R.id.subuser_name;
      TextView subuserName = ViewBindings.findChildViewById(rootView, id);
      if (subuserName == null) {
        break missingId;
      }

      id = R.id.subuser_row_divider;
      View subuserRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (subuserRowDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new SingleRowSubuserBinding((LinearLayout) rootView, onlyEditChoiceCheckbox,
          onlyViewChoiceCheckbox, removeSubUser, subuserInitial, subuserName, subuserRowDivider);
    }
    // Converts the numeric id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
