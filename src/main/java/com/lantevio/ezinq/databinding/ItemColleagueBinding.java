/*
 * Binds the item_colleague layout, whose root is a LinearLayout, to typed fields for a
 * description, a name and a profile image. Both inflate overloads inflate the row detached,
 * optionally add it to a parent, and pass it to bind. bind looks up the three children in a fixed
 * order and throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ItemColleagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colleagueDescription;

  @NonNull
  public final TextView colleagueName;

  @NonNull
  public final ImageView colleagueProfileImage;

  private ItemColleagueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colleagueDescription, @NonNull TextView colleagueName,
      @NonNull ImageView colleagueProfileImage) {
    this.rootView = rootView;
    this.colleagueDescription = colleagueDescription;
    this.colleagueName = colleagueName;
    this.colleagueProfileImage = colleagueProfileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned row is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only provides layout params; adding the row to it depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.item_colleague, parent, false);
    // A true attachToParent with a null parent is not guarded and fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColleagueBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, leaving id at that view's id; description is
    // checked before name and name before the profile image, so the earliest absent one is
    // reported.
    missingId: {
      id = R.id.colleague_description;
      TextView colleagueDescription = ViewBindings.findChildViewById(rootView, id);
      if (colleagueDescription == null) {
        break missingId;
      }

      id = R.id.colleague_name;
      TextView colleagueName = ViewBindings.findChildViewById(rootView, id);
      if (colleagueName == null) {
        break missingId;
      }

      id = R.id.colleague_profile_image;
      // The generic lookup casts on assignment, so a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView colleagueProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (colleagueProfileImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind received a view that is not a
      // LinearLayout, even after all three lookups succeeded.
      return new ItemColleagueBinding((LinearLayout) rootView, colleagueDescription, colleagueName,
          colleagueProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
