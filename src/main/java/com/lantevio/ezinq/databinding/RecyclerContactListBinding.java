/*
 * Binds the recycler_contact_list layout, a LinearLayout row that holds a thumbnail ImageView and
 * TextViews for the company name, person name and chip. The inflate overloads create the row and
 * hand it to bind, which can also bind a row that was inflated elsewhere. bind finds the four
 * children by ID and throws NullPointerException naming the first one that is absent, so a
 * returned binding has no null fields.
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

public final class RecyclerContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactListCompanyName;

  @NonNull
  public final TextView contactListEzinqChip;

  @NonNull
  public final TextView contactListPersonName;

  @NonNull
  public final ImageView contactListThumbnail;

  private RecyclerContactListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactListCompanyName, @NonNull TextView contactListEzinqChip,
      @NonNull TextView contactListPersonName, @NonNull ImageView contactListThumbnail) {
    this.rootView = rootView;
    this.contactListCompanyName = contactListCompanyName;
    this.contactListEzinqChip = contactListEzinqChip;
    this.contactListPersonName = contactListPersonName;
    this.contactListThumbnail = contactListThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is unattached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the row itself; attaching is done by hand
    // on the next lines when attachToParent is set.
    View root = inflater.inflate(R.layout.recycler_contact_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // Lookups run company name, chip, person name, thumbnail; the first one that comes back null
    // breaks to the throw, so later IDs go unchecked.
    missingId: {
      id = R.id.contact_list_company_name;
      TextView contactListCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (contactListCompanyName == null) {
        break missingId;
      }

      id = R.id.contact_list_ezinq_chip;
      TextView contactListEzinqChip = ViewBindings.findChildViewById(rootView, id);
      if (contactListEzinqChip == null) {
        break missingId;
      }

      id = R.id.contact_list_person_name;
      TextView contactListPersonName = ViewBindings.findChildViewById(rootView, id);
      if (contactListPersonName == null) {
        break missingId;
      }

      id = R.id.contact_list_thumbnail;
      ImageView contactListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contactListThumbnail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new RecyclerContactListBinding((LinearLayout) rootView, contactListCompanyName,
          contactListEzinqChip, contactListPersonName, contactListThumbnail);
    }
    // The message carries the failed ID's full resource name, such as one ending in
    // id/contact_list_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
