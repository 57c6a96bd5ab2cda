/*
 * Holds typed references to the views of the contact detail overview layout so callers can reach
 * them without repeated lookups. inflate builds the tree from
 * R.layout.fragment_contact_detail_overview and hands it to bind. bind finds each required child
 * by ID, wraps the included dialog view in its own binding, and only then calls the private
 * constructor. An instance is therefore either fully populated or never created: the first ID that
 * cannot be found ends bind with a NullPointerException naming that resource. Many sections of the
 * layout appear as a wrapper row and an info text, and most of those also have a divider view, all
 * exposed as public final fields.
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

import com.lantevio.ezinq.Data.Objects.NestedScrollableHost;
import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentContactDetailOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the view it is
   * given to NestedScrollableHost, so a layout whose root has another type fails with
   * ClassCastException even after every child lookup succeeded.
   */
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final ImageView contactDetailOverviewAvatar;

  /**
   * Holds the binding that bind builds from the view with ID inc_transparent_dialog, not that view
   * itself.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  /**
   * Address section; the same divider, info and wrapper trio repeats for city, country, email,
   * ezinq link, location, phone, URL, user code and user type.
   */
  @NonNull
  public final View overviewAddressDivider;

  @NonNull
  public final TextView overviewAddressInfo;

  @NonNull
  public final LinearLayout overviewAddressWrapper;

  @NonNull
  public final View overviewCityDivider;

  @NonNull
  public final TextView overviewCityInfo;

  @NonNull
  public final LinearLayout overviewCityWrapper;

  /**
   * The company, name and other sections have no divider field, only an info text and a wrapper.
   */
  @NonNull
  public final TextView overviewCompanyInfo;

  @NonNull
  public final LinearLayout overviewCompanyWrapper;

  @NonNull
  public final View overviewCountryDivider;

  @NonNull
  public final TextView overviewCountryInfo;

  @NonNull
  public final LinearLayout overviewCountryWrapper;

  @NonNull
  public final View overviewEmailDivider;

  @NonNull
  public final TextView overviewEmailInfo;

  @NonNull
  public final LinearLayout overviewEmailWrapper;

  /**
   * Typed as MaterialButton, so callers can use its Material-specific methods on this field
   * without casting.
   */
  @NonNull
  public final MaterialButton overviewEzinqLinkAction;

  @NonNull
  public final View overviewEzinqLinkDivider;

  @NonNull
  public final TextView overviewEzinqLinkInfo;

  @NonNull
  public final LinearLayout overviewEzinqLinkWrapper;

  @NonNull
  public final View overviewLocationDivider;

  @NonNull
  public final TextView overviewLocationInfo;

  @NonNull
  public final LinearLayout overviewLocationWrapper;

  @NonNull
  public final TextView overviewNameInfo;

  @NonNull
  public final LinearLayout overviewNameWrapper;

  @NonNull
  public final TextView overviewOtherInfo;

  @NonNull
  public final LinearLayout overviewOtherWrapper;

  @NonNull
  public final View overviewPhoneDivider;

  @NonNull
  public final TextView overviewPhoneInfo;

  @NonNull
  public final LinearLayout overviewPhoneWrapper;

  /**
   * The sub-user group differs from the other sections: it has two text views for a company prefix
   * and name, a linked row layout, a rest text view and an outer wrapper, but no single info
   * field.
   */
  @NonNull
  public final TextView overviewSubUserCompanyName;

  @NonNull
  public final TextView overviewSubUserCompanyPrefix;

  @NonNull
  public final LinearLayout overviewSubUserLinkedRow;

  @NonNull
  public final TextView overviewSubUserRest;

  @NonNull
  public final LinearLayout overviewSubUserWrapper;

  @NonNull
  public final View overviewUrlDivider;

  @NonNull
  public final TextView overviewUrlInfo;

  @NonNull
  public final LinearLayout overviewUrlWrapper;

  @NonNull
  public final View overviewUserCodeDivider;

  @NonNull
  public final TextView overviewUserCodeInfo;

  @NonNull
  public final LinearLayout overviewUserCodeWrapper;

  @NonNull
  public final View overviewUserTypeDivider;

  @NonNull
  public final TextView overviewUserTypeInfo;

  @NonNull
  public final LinearLayout overviewUserTypeWrapper;

  /**
   * Takes one argument per field, in the same order that bind passes them. Many parameters share a
   * type (View, TextView, LinearLayout), so swapping two of them still compiles but binds the
   * wrong view. The parameter list, the assignments and the call in bind must therefore be edited
   * together.
   */
  private FragmentContactDetailOverviewBinding(@NonNull NestedScrollableHost rootView,
      @NonNull ImageView contactDetailOverviewAvatar,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull View overviewAddressDivider, @NonNull TextView overviewAddressInfo,
      @NonNull LinearLayout overviewAddressWrapper, @NonNull View overviewCityDivider,
      @NonNull TextView overviewCityInfo, @NonNull LinearLayout overviewCityWrapper,
      @NonNull TextView overviewCompanyInfo, @NonNull LinearLayout overviewCompanyWrapper,
      @NonNull View overviewCountryDivider, @NonNull TextView overviewCountryInfo,
      @NonNull LinearLayout overviewCountryWrapper, @NonNull View overviewEmailDivider,
      @NonNull TextView overviewEmailInfo, @NonNull LinearLayout overviewEmailWrapper,
      @NonNull MaterialButton overviewEzinqLinkAction, @NonNull View overviewEzinqLinkDivider,
      @NonNull TextView overviewEzinqLinkInfo, @NonNull LinearLayout overviewEzinqLinkWrapper,
      @NonNull View overviewLocationDivider, @NonNull TextView overviewLocationInfo,
      @NonNull LinearLayout overviewLocationWrapper, @NonNull TextView overviewNameInfo,
      @NonNull LinearLayout overviewNameWrapper, @NonNull TextView overviewOtherInfo,
      @NonNull LinearLayout overviewOtherWrapper, @NonNull View overviewPhoneDivider,
      @NonNull TextView overviewPhoneInfo, @NonNull LinearLayout overviewPhoneWrapper,
      @NonNull TextView overviewSubUserCompanyName,
      @NonNull TextView overviewSubUserCompanyPrefix,
      @NonNull LinearLayout overviewSubUserLinkedRow, @NonNull TextView overviewSubUserRest,
      @NonNull LinearLayout overviewSubUserWrapper, @NonNull View overviewUrlDivider,
      @NonNull TextView overviewUrlInfo, @NonNull LinearLayout overviewUrlWrapper,
      @NonNull View overviewUserCodeDivider, @NonNull TextView overviewUserCodeInfo,
      @NonNull LinearLayout overviewUserCodeWrapper, @NonNull View overviewUserTypeDivider,
      @NonNull TextView overviewUserTypeInfo, @NonNull LinearLayout overviewUserTypeWrapper) {
    this.rootView = rootView;
    this.contactDetailOverviewAvatar = contactDetailOverviewAvatar;
    this.incTransparentDialog = incTransparentDialog;
    this.overviewAddressDivider = overviewAddressDivider;
    this.overviewAddressInfo = overviewAddressInfo;
    this.overviewAddressWrapper = overviewAddressWrapper;
    this.overviewCityDivider = overviewCityDivider;
    this.overviewCityInfo = overviewCityInfo;
    this.overviewCityWrapper = overviewCityWrapper;
    this.overviewCompanyInfo = overviewCompanyInfo;
    this.overviewCompanyWrapper = overviewCompanyWrapper;
    this.overviewCountryDivider = overviewCountryDivider;
    this.overviewCountryInfo = overviewCountryInfo;
    this.overviewCountryWrapper = overviewCountryWrapper;
    this.overviewEmailDivider = overviewEmailDivider;
    this.overviewEmailInfo = overviewEmailInfo;
    this.overviewEmailWrapper = overviewEmailWrapper;
    this.overviewEzinqLinkAction = overviewEzinqLinkAction;
    this.overviewEzinqLinkDivider = overviewEzinqLinkDivider;
    this.overviewEzinqLinkInfo = overviewEzinqLinkInfo;
    this.overviewEzinqLinkWrapper = overviewEzinqLinkWrapper;
    this.overviewLocationDivider = overviewLocationDivider;
    this.overviewLocationInfo = overviewLocationInfo;
    this.overviewLocationWrapper = overviewLocationWrapper;
    this.overviewNameInfo = overviewNameInfo;
    this.overviewNameWrapper = overviewNameWrapper;
    this.overviewOtherInfo = overviewOtherInfo;
    this.overviewOtherWrapper = overviewOtherWrapper;
    this.overviewPhoneDivider = overviewPhoneDivider;
    this.overviewPhoneInfo = overviewPhoneInfo;
    this.overviewPhoneWrapper = overviewPhoneWrapper;
    this.overviewSubUserCompanyName = overviewSubUserCompanyName;
    this.overviewSubUserCompanyPrefix = overviewSubUserCompanyPrefix;
    this.overviewSubUserLinkedRow = overviewSubUserLinkedRow;
    this.overviewSubUserRest = overviewSubUserRest;
    this.overviewSubUserWrapper = overviewSubUserWrapper;
    this.overviewUrlDivider = overviewUrlDivider;
    this.overviewUrlInfo = overviewUrlInfo;
    this.overviewUrlWrapper = overviewUrlWrapper;
    this.overviewUserCodeDivider = overviewUserCodeDivider;
    this.overviewUserCodeInfo = overviewUserCodeInfo;
    this.overviewUserCodeWrapper = overviewUserCodeWrapper;
    this.overviewUserTypeDivider = overviewUserTypeDivider;
    this.overviewUserTypeInfo = overviewUserTypeInfo;
    this.overviewUserTypeWrapper = overviewUserTypeWrapper;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollableHost return type, so callers
   * get the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated without parent layout params and is not attached
   * anywhere; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentContactDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
   * layout params, but the layout's own root comes back and can be handed to bind; attaching is
   * then done by hand with addView.
   */
  @NonNull
  public static FragmentContactDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_detail_overview, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. The view is
    // added before bind runs, so if bind then throws, root remains attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and stops at the first one that
   * cannot be found. The order therefore decides which ID is reported when several are absent.
   * rootView must be the root of this layout, because it is cast to NestedScrollableHost after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentContactDetailOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break jumps past the return to the statements after the block, with id still holding
    // the resource ID that was just searched. Control can leave the block normally only through
    // its final return.
    missingId: {
      id = R.id.contact_detail_overview_avatar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If rootView is not a ViewGroup, every lookup returns null and bind throws on this
      // first ID.
      ImageView contactDetailOverviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailOverviewAvatar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining lookups run, so anything
      // IncTransparentDialogBinding.bind throws propagates ahead of any missing ID further down.
      // If a later lookup fails, this binding is discarded.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // From here the views are fetched in alphabetical order of their IDs. Adding a view to the
      // layout means adding a lookup, a constructor parameter, a field and a constructor argument
      // in matching positions.
      id = R.id.overview_address_divider;
      View overviewAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewAddressDivider == null) {
        break missingId;
      }

      id = R.id.overview_address_info;
      TextView overviewAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewAddressInfo == null) {
        break missingId;
      }

      id = R.id.overview_address_wrapper;
      LinearLayout overviewAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewAddressWrapper == null) {
        break missingId;
      }

      id = R.id.overview_city_divider;
      View overviewCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewCityDivider == null) {
        break missingId;
      }

      id = R.id.overview_city_info;
      TextView overviewCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewCityInfo == null) {
        break missingId;
      }

      id = R.id.overview_city_wrapper;
      LinearLayout overviewCityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewCityWrapper == null) {
        break missingId;
      }

      id = R.id.overview_company_info;
      TextView overviewCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewCompanyInfo == null) {
        break missingId;
      }

      id = R.id.overview_company_wrapper;
      LinearLayout overviewCompanyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewCompanyWrapper == null) {
        break missingId;
      }

      id = R.id.overview_country_divider;
      View overviewCountryDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountryDivider == null) {
        break missingId;
      }

      id = R.id.overview_country_info;
      TextView overviewCountryInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountryInfo == null) {
        break missingId;
      }

      id = R.id.overview_country_wrapper;
      LinearLayout overviewCountryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountryWrapper == null) {
        break missingId;
      }

      id = R.id.overview_email_divider;
      View overviewEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewEmailDivider == null) {
        break missingId;
      }

      id = R.id.overview_email_info;
      TextView overviewEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewEmailInfo == null) {
        break missingId;
      }

      id = R.id.overview_email_wrapper;
      LinearLayout overviewEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewEmailWrapper == null) {
        break missingId;
      }

      id = R.id.overview_ezinq_link_action;
      // findChildViewById returns the declared type through an unchecked cast. If a view with this
      // ID exists but is not a MaterialButton, this assignment throws ClassCastException rather
      // than reporting a missing ID; the same holds for every typed lookup here.
      MaterialButton overviewEzinqLinkAction = ViewBindings.findChildViewById(rootView, id);
      if (overviewEzinqLinkAction == null) {
        break missingId;
      }

      id = R.id.overview_ezinq_link_divider;
      View overviewEzinqLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewEzinqLinkDivider == null) {
        break missingId;
      }

      id = R.id.overview_ezinq_link_info;
      TextView overviewEzinqLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewEzinqLinkInfo == null) {
        break missingId;
      }

      id = R.id.overview_ezinq_link_wrapper;
      LinearLayout overviewEzinqLinkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewEzinqLinkWrapper == null) {
        break missingId;
      }

      id = R.id.overview_location_divider;
      View overviewLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewLocationDivider == null) {
        break missingId;
      }

      id = R.id.overview_location_info;
      TextView overviewLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewLocationInfo == null) {
        break missingId;
      }

      id = R.id.overview_location_wrapper;
      LinearLayout overviewLocationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewLocationWrapper == null) {
        break missingId;
      }

      id = R.id.overview_name_info;
      TextView overviewNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewNameInfo == null) {
        break missingId;
      }

      id = R.id.overview_name_wrapper;
      LinearLayout overviewNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewNameWrapper == null) {
        break missingId;
      }

      id = R.id.overview_other_info;
      TextView overviewOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewOtherInfo == null) {
        break missingId;
      }

      id = R.id.overview_other_wrapper;
      LinearLayout overviewOtherWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewOtherWrapper == null) {
        break missingId;
      }

      id = R.id.overview_phone_divider;
      View overviewPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewPhoneDivider == null) {
        break missingId;
      }

      id = R.id.overview_phone_info;
      TextView overviewPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewPhoneInfo == null) {
        break missingId;
      }

      id = R.id.overview_phone_wrapper;
      LinearLayout overviewPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.overview_sub_user_company_name;
      TextView overviewSubUserCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubUserCompanyName == null) {
        break missingId;
      }

      id = R.id.overview_sub_user_company_prefix;
      TextView overviewSubUserCompanyPrefix = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubUserCompanyPrefix == null) {
        break missingId;
      }

      id = R.id.overview_sub_user_linked_row;
      LinearLayout overviewSubUserLinkedRow = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubUserLinkedRow == null) {
        break missingId;
      }

      id = R.id.overview_sub_user_rest;
      TextView overviewSubUserRest = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubUserRest == null) {
        break missingId;
      }

      id = R.id.overview_sub_user_wrapper;
      LinearLayout overviewSubUserWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubUserWrapper == null) {
        break missingId;
      }

      id = R.id.overview_url_divider;
      View overviewUrlDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewUrlDivider == null) {
        break missingId;
      }

      id = R.id.overview_url_info;
      TextView overviewUrlInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewUrlInfo == null) {
        break missingId;
      }

      id = R.id.overview_url_wrapper;
      LinearLayout overviewUrlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewUrlWrapper == null) {
        break missingId;
      }

      id = R.id.overview_user_code_divider;
      View overviewUserCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserCodeDivider == null) {
        break missingId;
      }

      id = R.id.overview_user_code_info;
      TextView overviewUserCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserCodeInfo == null) {
        break missingId;
      }

      id = R.id.overview_user_code_wrapper;
      LinearLayout overviewUserCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserCodeWrapper == null) {
        break missingId;
      }

      id = R.id.overview_user_type_divider;
      View overviewUserTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserTypeDivider == null) {
        break missingId;
      }

      id = R.id.overview_user_type_info;
      TextView overviewUserTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserTypeInfo == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view exists and the constructor can be
      // called.
      id = R.id.overview_user_type_wrapper;
      LinearLayout overviewUserTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (overviewUserTypeWrapper == null) {
        break missingId;
      }

      return new FragmentContactDetailOverviewBinding((NestedScrollableHost) rootView,
          contactDetailOverviewAvatar, binding_incTransparentDialog, overviewAddressDivider,
          overviewAddressInfo, overviewAddressWrapper, overviewCityDivider, overviewCityInfo,
          overviewCityWrapper, overviewCompanyInfo, overviewCompanyWrapper, overviewCountryDivider,
          overviewCountryInfo, overviewCountryWrapper, overviewEmailDivider, overviewEmailInfo,
          overviewEmailWrapper, overviewEzinqLinkAction, overviewEzinqLinkDivider,
          overviewEzinqLinkInfo, overviewEzinqLinkWrapper, overviewLocationDivider,
          overviewLocationInfo, overviewLocationWrapper, overviewNameInfo, overviewNameWrapper,
          overviewOtherInfo, overviewOtherWrapper, overviewPhoneDivider, overviewPhoneInfo,
          overviewPhoneWrapper, overviewSubUserCompanyName, overviewSubUserCompanyPrefix,
          overviewSubUserLinkedRow, overviewSubUserRest, overviewSubUserWrapper, overviewUrlDivider,
          overviewUrlInfo, overviewUrlWrapper, overviewUserCodeDivider, overviewUserCodeInfo,
          overviewUserCodeWrapper, overviewUserTypeDivider, overviewUserTypeInfo,
          overviewUserTypeWrapper);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form; for example, a missing overview_url_info yields a name ending in
    // id/overview_url_info.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind and both inflate methods never hand
    // back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
