/*
 * Binds the views of the activity_profile_setting layout to typed, non-null fields, so callers can
 * reach them without repeated lookups. A caller either calls inflate, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root it already has. bind looks up each
 * required child ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that resource. Only when every lookup succeeds does bind call
 * the private constructor. The object then holds view references and no other state.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field
 * refers to a view that was found under the bound root.
 */
public final class ActivityProfileSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as main, because bind gets
   * both by casting the root view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressEntry;

  @NonNull
  public final TextView cityEntry;

  @NonNull
  public final TextView companyDateEntry;

  @NonNull
  public final TextView companyEntry;

  /**
   * Declared as AutoCompleteTextView rather than TextView, so callers can use its suggestion API,
   * such as setAdapter, without a cast. The view with this ID must be of that class, or the
   * assignment in bind fails.
   */
  @NonNull
  public final AutoCompleteTextView countryListAutocomplete;

  @NonNull
  public final TextView emailEntry;

  /**
   * Not found by ID. bind fills it by casting the root itself, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nameEntry;

  @NonNull
  public final TextView phoneEntry;

  /**
   * One of several LinearLayout wrappers that each have a MaterialDivider field sharing the same
   * middle name. The binding stores them as independent references and does nothing to keep a
   * wrapper and its divider in step.
   */
  @NonNull
  public final LinearLayout profileAddressWrapper;

  @NonNull
  public final ShapeableImageView profileAvatarImg;

  @NonNull
  public final ImageView profileCameraIcon;

  @NonNull
  public final MaterialDivider profileCityDivider;

  @NonNull
  public final LinearLayout profileCityWrapper;

  @NonNull
  public final MaterialDivider profileCompanyDateDivider;

  @NonNull
  public final LinearLayout profileCompanyDateWrapper;

  @NonNull
  public final MaterialDivider profileCompanyDivider;

  @NonNull
  public final LinearLayout profileCompanyWrapper;

  @NonNull
  public final MaterialDivider profileCountryDivider;

  @NonNull
  public final LinearLayout profileCountryWrapper;

  @NonNull
  public final MaterialDivider profileEmailDivider;

  @NonNull
  public final LinearLayout profileEmailWrapper;

  @NonNull
  public final LinearLayout profileImageQrWrapper;

  @NonNull
  public final MaterialDivider profileNameDivider;

  @NonNull
  public final LinearLayout profileNameWrapper;

  /**
   * The three password EditTexts and profilePasswordSave are stored as plain references. Nothing
   * in this class reads, compares or checks their contents.
   */
  @NonNull
  public final EditText profileNewPassword;

  @NonNull
  public final EditText profileOldPassword;

  @NonNull
  public final EditText profilePasswordAgain;

  @NonNull
  public final MaterialDivider profilePasswordDivider;

  @NonNull
  public final Button profilePasswordSave;

  @NonNull
  public final LinearLayout profilePasswordWrapper;

  @NonNull
  public final MaterialDivider profilePhoneDivider;

  @NonNull
  public final LinearLayout profilePhoneWrapper;

  @NonNull
  public final MaterialDivider profileProvinceDivider;

  @NonNull
  public final LinearLayout profileProvinceWrapper;

  @NonNull
  public final ImageView profileQrCodeIv;

  @NonNull
  public final ScrollView profileSettingScroll;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view with this ID must
   * be an instance of the androidx class, or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar profileSettingToolbar;

  @NonNull
  public final MaterialDivider profileSurnameDivider;

  @NonNull
  public final LinearLayout profileSurnameWrapper;

  @NonNull
  public final MaterialDivider profileUrlDivider;

  @NonNull
  public final LinearLayout profileUrlWrapper;

  @NonNull
  public final TextView provinceEntry;

  @NonNull
  public final TextView surnameEntry;

  @NonNull
  public final TextView urlEntry;

  /**
   * Only stores the views that bind has already resolved and does no checks of its own. The
   * non-null guarantee on the fields therefore rests on bind having rejected every missing ID
   * first.
   */
  private ActivityProfileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressEntry, @NonNull TextView cityEntry,
      @NonNull TextView companyDateEntry, @NonNull TextView companyEntry,
      @NonNull AutoCompleteTextView countryListAutocomplete, @NonNull TextView emailEntry,
      @NonNull ConstraintLayout main, @NonNull TextView nameEntry, @NonNull TextView phoneEntry,
      @NonNull LinearLayout profileAddressWrapper, @NonNull ShapeableImageView profileAvatarImg,
      @NonNull ImageView profileCameraIcon, @NonNull MaterialDivider profileCityDivider,
      @NonNull LinearLayout profileCityWrapper,
      @NonNull MaterialDivider profileCompanyDateDivider,
      @NonNull LinearLayout profileCompanyDateWrapper,
      @NonNull MaterialDivider profileCompanyDivider, @NonNull LinearLayout profileCompanyWrapper,
      @NonNull MaterialDivider profileCountryDivider, @NonNull LinearLayout profileCountryWrapper,
      @NonNull MaterialDivider profileEmailDivider, @NonNull LinearLayout profileEmailWrapper,
      @NonNull LinearLayout profileImageQrWrapper, @NonNull MaterialDivider profileNameDivider,
      @NonNull LinearLayout profileNameWrapper, @NonNull EditText profileNewPassword,
      @NonNull EditText profileOldPassword, @NonNull EditText profilePasswordAgain,
      @NonNull MaterialDivider profilePasswordDivider, @NonNull Button profilePasswordSave,
      @NonNull LinearLayout profilePasswordWrapper, @NonNull MaterialDivider profilePhoneDivider,
      @NonNull LinearLayout profilePhoneWrapper,
      @NonNull MaterialDivider profileProvinceDivider,
      @NonNull LinearLayout profileProvinceWrapper, @NonNull ImageView profileQrCodeIv,
      @NonNull ScrollView profileSettingScroll, @NonNull Toolbar profileSettingToolbar,
      @NonNull MaterialDivider profileSurnameDivider, @NonNull LinearLayout profileSurnameWrapper,
      @NonNull MaterialDivider profileUrlDivider, @NonNull LinearLayout profileUrlWrapper,
      @NonNull TextView provinceEntry, @NonNull TextView surnameEntry,
      @NonNull TextView urlEntry) {
    // Every field is final, so each must be assigned here exactly once. A view added to the class
    // without a matching parameter and assignment will not compile.
    this.rootView = rootView;
    this.addressEntry = addressEntry;
    this.cityEntry = cityEntry;
    this.companyDateEntry = companyDateEntry;
    this.companyEntry = companyEntry;
    this.countryListAutocomplete = countryListAutocomplete;
    this.emailEntry = emailEntry;
    this.main = main;
    this.nameEntry = nameEntry;
    this.phoneEntry = phoneEntry;
    this.profileAddressWrapper = profileAddressWrapper;
    this.profileAvatarImg = profileAvatarImg;
    this.profileCameraIcon = profileCameraIcon;
    this.profileCityDivider = profileCityDivider;
    this.profileCityWrapper = profileCityWrapper;
    this.profileCompanyDateDivider = profileCompanyDateDivider;
    this.profileCompanyDateWrapper = profileCompanyDateWrapper;
    this.profileCompanyDivider = profileCompanyDivider;
    this.profileCompanyWrapper = profileCompanyWrapper;
    this.profileCountryDivider = profileCountryDivider;
    this.profileCountryWrapper = profileCountryWrapper;
    this.profileEmailDivider = profileEmailDivider;
    this.profileEmailWrapper = profileEmailWrapper;
    this.profileImageQrWrapper = profileImageQrWrapper;
    this.profileNameDivider = profileNameDivider;
    this.profileNameWrapper = profileNameWrapper;
    this.profileNewPassword = profileNewPassword;
    this.profileOldPassword = profileOldPassword;
    this.profilePasswordAgain = profilePasswordAgain;
    this.profilePasswordDivider = profilePasswordDivider;
    this.profilePasswordSave = profilePasswordSave;
    this.profilePasswordWrapper = profilePasswordWrapper;
    this.profilePhoneDivider = profilePhoneDivider;
    this.profilePhoneWrapper = profilePhoneWrapper;
    this.profileProvinceDivider = profileProvinceDivider;
    this.profileProvinceWrapper = profileProvinceWrapper;
    this.profileQrCodeIv = profileQrCodeIv;
    this.profileSettingScroll = profileSettingScroll;
    this.profileSettingToolbar = profileSettingToolbar;
    this.profileSurnameDivider = profileSurnameDivider;
    this.profileSurnameWrapper = profileSurnameWrapper;
    this.profileUrlDivider = profileUrlDivider;
    this.profileUrlWrapper = profileUrlWrapper;
    this.provinceEntry = provinceEntry;
    this.surnameEntry = surnameEntry;
    this.urlEntry = urlEntry;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind handed in, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. The layout's own root
   * layout attributes then have no parent to produce layout params from, and the view is not added
   * to any group.
   */
  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is passed here, yet attachToRoot is always false. LayoutInflater can then
    // build layout params that suit parent while still returning the inflated view itself, not the
    // parent. Attaching happens as a separate step below.
    View root = inflater.inflate(R.layout.activity_profile_setting, parent, false);
    // Attaching is done by hand and only on request. With attachToParent true, parent must be
    // non-null for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. The lookups search beneath root only, so whether root was
    // added to parent does not change what they find.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws if any is
   * missing. rootView must be a ConstraintLayout, because it is cast to that type both for main
   * and for the root field.
   */
  @NonNull
  public static ActivityProfileSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so it still
    // names the failing view when control breaks out of the block.
    int id;
    // The labelled block gives a single exit for failures. Any failed lookup breaks to the error
    // path after the block, while full success returns from inside it, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.address_entry;
      // ViewBindings.findChildViewById returns null when no view with this ID exists under
      // rootView. The result is assigned to the declared type, so a view of an incompatible class
      // throws ClassCastException instead of yielding null.
      TextView addressEntry = ViewBindings.findChildViewById(rootView, id);
      // The order of lookups decides which ID the error reports. For example, if both
      // address_entry and city_entry were absent, only address_entry would be named, because the
      // first failure ends the search.
      if (addressEntry == null) {
        break missingId;
      }

      id = R.id.city_entry;
      TextView cityEntry = ViewBindings.findChildViewById(rootView, id);
      if (cityEntry == null) {
        break missingId;
      }

      id = R.id.company_date_entry;
      TextView companyDateEntry = ViewBindings.findChildViewById(rootView, id);
      if (companyDateEntry == null) {
        break missingId;
      }

      id = R.id.company_entry;
      TextView companyEntry = ViewBindings.findChildViewById(rootView, id);
      if (companyEntry == null) {
        break missingId;
      }

      id = R.id.country_list_autocomplete;
      AutoCompleteTextView countryListAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (countryListAutocomplete == null) {
        break missingId;
      }

      id = R.id.email_entry;
      TextView emailEntry = ViewBindings.findChildViewById(rootView, id);
      if (emailEntry == null) {
        break missingId;
      }

      // The root itself stands for main, so it is cast rather than searched for. This cast is
      // reached only after the six lookups above succeed, and it is where a root of another class
      // throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_entry;
      TextView nameEntry = ViewBindings.findChildViewById(rootView, id);
      if (nameEntry == null) {
        break missingId;
      }

      id = R.id.phone_entry;
      TextView phoneEntry = ViewBindings.findChildViewById(rootView, id);
      if (phoneEntry == null) {
        break missingId;
      }

      id = R.id.profile_address_wrapper;
      LinearLayout profileAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileAddressWrapper == null) {
        break missingId;
      }

      id = R.id.profile_avatar_img;
      ShapeableImageView profileAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarImg == null) {
        break missingId;
      }

      id = R.id.profile_camera_icon;
      ImageView profileCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCameraIcon == null) {
        break missingId;
      }

      id = R.id.profile_city_divider;
      MaterialDivider profileCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileCityDivider == null) {
        break missingId;
      }

      id = R.id.profile_city_wrapper;
      LinearLayout profileCityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileCityWrapper == null) {
        break missingId;
      }

      id = R.id.profile_company_date_divider;
      MaterialDivider profileCompanyDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyDateDivider == null) {
        break missingId;
      }

      id = R.id.profile_company_date_wrapper;
      LinearLayout profileCompanyDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyDateWrapper == null) {
        break missingId;
      }

      id = R.id.profile_company_divider;
      MaterialDivider profileCompanyDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyDivider == null) {
        break missingId;
      }

      id = R.id.profile_company_wrapper;
      LinearLayout profileCompanyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyWrapper == null) {
        break missingId;
      }

      id = R.id.profile_country_divider;
      MaterialDivider profileCountryDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileCountryDivider == null) {
        break missingId;
      }

      id = R.id.profile_country_wrapper;
      LinearLayout profileCountryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileCountryWrapper == null) {
        break missingId;
      }

      id = R.id.profile_email_divider;
      MaterialDivider profileEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailDivider == null) {
        break missingId;
      }

      id = R.id.profile_email_wrapper;
      LinearLayout profileEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailWrapper == null) {
        break missingId;
      }

      id = R.id.profile_image_qr_wrapper;
      LinearLayout profileImageQrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileImageQrWrapper == null) {
        break missingId;
      }

      id = R.id.profile_name_divider;
      MaterialDivider profileNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileNameDivider == null) {
        break missingId;
      }

      id = R.id.profile_name_wrapper;
      LinearLayout profileNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileNameWrapper == null) {
        break missingId;
      }

      id = R.id.profile_new_password;
      EditText profileNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (profileNewPassword == null) {
        break missingId;
      }

      id = R.id.profile_old_password;
      EditText profileOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (profileOldPassword == null) {
        break missingId;
      }

      id = R.id.profile_password_again;
      EditText profilePasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordAgain == null) {
        break missingId;
      }

      id = R.id.profile_password_divider;
      MaterialDivider profilePasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordDivider == null) {
        break missingId;
      }

      id = R.id.profile_password_save;
      Button profilePasswordSave = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordSave == null) {
        break missingId;
      }

      id = R.id.profile_password_wrapper;
      LinearLayout profilePasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordWrapper == null) {
        break missingId;
      }

      id = R.id.profile_phone_divider;
      MaterialDivider profilePhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneDivider == null) {
        break missingId;
      }

      id = R.id.profile_phone_wrapper;
      LinearLayout profilePhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneWrapper == null) {
        break missingId;
      }

      id = R.id.profile_province_divider;
      MaterialDivider profileProvinceDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileProvinceDivider == null) {
        break missingId;
      }

      id = R.id.profile_province_wrapper;
      LinearLayout profileProvinceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileProvinceWrapper == null) {
        break missingId;
      }

      id = R.id.profile_qr_code_iv;
      ImageView profileQrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (profileQrCodeIv == null) {
        break missingId;
      }

      id = R.id.profile_setting_scroll;
      ScrollView profileSettingScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingScroll == null) {
        break missingId;
      }

      id = R.id.profile_setting_toolbar;
      Toolbar profileSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingToolbar == null) {
        break missingId;
      }

      id = R.id.profile_surname_divider;
      MaterialDivider profileSurnameDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileSurnameDivider == null) {
        break missingId;
      }

      id = R.id.profile_surname_wrapper;
      LinearLayout profileSurnameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileSurnameWrapper == null) {
        break missingId;
      }

      id = R.id.profile_url_divider;
      MaterialDivider profileUrlDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileUrlDivider == null) {
        break missingId;
      }

      id = R.id.profile_url_wrapper;
      LinearLayout profileUrlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileUrlWrapper == null) {
        break missingId;
      }

      id = R.id.province_entry;
      TextView provinceEntry = ViewBindings.findChildViewById(rootView, id);
      if (provinceEntry == null) {
        break missingId;
      }

      id = R.id.surname_entry;
      TextView surnameEntry = ViewBindings.findChildViewById(rootView, id);
      if (surnameEntry == null) {
        break missingId;
      }

      id = R.id.url_entry;
      TextView urlEntry = ViewBindings.findChildViewById(rootView, id);
      if (urlEntry == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so every argument passed here is
      // non-null. rootView is cast once more, this time for the private root field.
      return new ActivityProfileSettingBinding((ConstraintLayout) rootView, addressEntry, cityEntry,
          companyDateEntry, companyEntry, countryListAutocomplete, emailEntry, main, nameEntry,
          phoneEntry, profileAddressWrapper, profileAvatarImg, profileCameraIcon,
          profileCityDivider, profileCityWrapper, profileCompanyDateDivider,
          profileCompanyDateWrapper, profileCompanyDivider, profileCompanyWrapper,
          profileCountryDivider, profileCountryWrapper, profileEmailDivider, profileEmailWrapper,
          profileImageQrWrapper, profileNameDivider, profileNameWrapper, profileNewPassword,
          profileOldPassword, profilePasswordAgain, profilePasswordDivider, profilePasswordSave,
          profilePasswordWrapper, profilePhoneDivider, profilePhoneWrapper, profileProvinceDivider,
          profileProvinceWrapper, profileQrCodeIv, profileSettingScroll, profileSettingToolbar,
          profileSurnameDivider, profileSurnameWrapper, profileUrlDivider, profileUrlWrapper,
          provinceEntry, surnameEntry, urlEntry);
    }
    // Turns the numeric ID into its resource name, in the form package:id/city_entry, so the
    // message names the view rather than a raw integer. This works only if the ID is defined in
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces at bind time as an unchecked NullPointerException. A caller that does not
    // catch it stops there instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
