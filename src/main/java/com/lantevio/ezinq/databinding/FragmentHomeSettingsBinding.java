/*
 * Binds a settings-screen layout to typed view references so callers can use fields instead of
 * repeated id lookups. The inflate overloads expand the layout resource and hand the root to bind.
 * bind resolves every required child by id in a fixed order, then passes them all to the private
 * constructor, which stores them in public final fields. If any lookup comes back null, bind
 * throws a NullPointerException that names the first missing id, so a binding never holds a null
 * view. The object keeps only the references captured at bind time, so a freshly inflated layout
 * needs a new binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. Every field is final and set once in the constructor, and the only way to get an
 * instance is through bind.
 */
public final class FragmentHomeSettingsBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot. Its type is ConstraintLayout because bind
   * casts the passed view to that class, so a layout with any other root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most menu rows are described by a caret ImageView, a MaterialDivider and a LinearLayout
   * wrapper that share a name prefix. Not every row has all three: the account row has no divider,
   * and some entries further down stand alone.
   */
  @NonNull
  public final ImageView aboutSettingsCaret;

  @NonNull
  public final MaterialDivider aboutSettingsDivider;

  @NonNull
  public final LinearLayout aboutSettingsWrapper;

  @NonNull
  public final ImageView accountSettingsCaret;

  @NonNull
  public final LinearLayout accountSettingsWrapper;

  @NonNull
  public final ImageView addWordSettingsCaret;

  @NonNull
  public final MaterialDivider addWordSettingsDivider;

  @NonNull
  public final LinearLayout addWordSettingsWrapper;

  @NonNull
  public final ImageView columnSettingsCaret;

  @NonNull
  public final MaterialDivider columnSettingsDivider;

  @NonNull
  public final LinearLayout columnSettingsWrapper;

  /**
   * One of three TextView fields, together with contactsSettingsText and username. Every other
   * field is an icon, a divider or a layout.
   */
  @NonNull
  public final TextView company;

  @NonNull
  public final ImageView contactsSettingsCaret;

  @NonNull
  public final MaterialDivider contactsSettingsDivider;

  /**
   * This is the only row in the class that also exposes a TextView, besides its caret, divider and
   * wrapper.
   */
  @NonNull
  public final TextView contactsSettingsText;

  @NonNull
  public final LinearLayout contactsSettingsWrapper;

  @NonNull
  public final ImageView customUsersSettingsCaret;

  @NonNull
  public final MaterialDivider customUsersSettingsDivider;

  @NonNull
  public final LinearLayout customUsersSettingsWrapper;

  @NonNull
  public final ImageView downloadsSettingsCaret;

  @NonNull
  public final MaterialDivider downloadsSettingsDivider;

  @NonNull
  public final LinearLayout downloadsSettingsWrapper;

  @NonNull
  public final ImageView expenseTitlesSettingsCaret;

  @NonNull
  public final MaterialDivider expenseTitlesSettingsDivider;

  @NonNull
  public final LinearLayout expenseTitlesSettingsWrapper;

  @NonNull
  public final ImageView folderSettingsCaret;

  @NonNull
  public final MaterialDivider folderSettingsDivider;

  @NonNull
  public final LinearLayout folderSettingsWrapper;

  /**
   * The logout row exposes only its wrapper, with no caret or divider field.
   */
  @NonNull
  public final LinearLayout logoutSettingsWrapper;

  /**
   * This divider has no caret or wrapper field with the same prefix, so no row is bound around it.
   */
  @NonNull
  public final MaterialDivider paidServicesSettingsDivider;

  @NonNull
  public final ImageView privacyPolicySettingsCaret;

  @NonNull
  public final MaterialDivider privacyPolicySettingsDivider;

  @NonNull
  public final LinearLayout privacyPolicySettingsWrapper;

  @NonNull
  public final ImageView productCategoriesSettingsCaret;

  @NonNull
  public final MaterialDivider productCategoriesSettingsDivider;

  @NonNull
  public final LinearLayout productCategoriesSettingsWrapper;

  /**
   * The caret's prefix differs from its apparent wrapper, profileSettingsWrapper. The two fields
   * are linked only by their position in this class.
   */
  @NonNull
  public final ImageView profileActivityCaret;

  @NonNull
  public final LinearLayout profileSettingsWrapper;

  /**
   * Wrapper with no caret or divider beside it. The company and username TextViews are the other
   * views in this part of the screen.
   */
  @NonNull
  public final LinearLayout settingsUsernameWrapper;

  @NonNull
  public final ImageView subUsersSettingsCaret;

  @NonNull
  public final MaterialDivider subUsersSettingsDivider;

  @NonNull
  public final LinearLayout subUsersSettingsWrapper;

  @NonNull
  public final ImageView supportSettingsCaret;

  @NonNull
  public final MaterialDivider supportSettingsDivider;

  @NonNull
  public final LinearLayout supportSettingsWrapper;

  @NonNull
  public final ImageView termsOfUseSettingsCaret;

  @NonNull
  public final MaterialDivider termsOfUseSettingsDivider;

  @NonNull
  public final LinearLayout termsOfUseSettingsWrapper;

  @NonNull
  public final ImageView translationSettingsCaret;

  @NonNull
  public final MaterialDivider translationSettingsDivider;

  @NonNull
  public final LinearLayout translationSettingsWrapper;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only caller, and it has already checked every argument for null. Many
   * parameters share a type (ImageView, MaterialDivider, LinearLayout). Swapping two arguments of
   * the same type would still compile but would silently store views in the wrong fields, so this
   * order must match the call in bind exactly.
   */
  private FragmentHomeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutSettingsCaret, @NonNull MaterialDivider aboutSettingsDivider,
      @NonNull LinearLayout aboutSettingsWrapper, @NonNull ImageView accountSettingsCaret,
      @NonNull LinearLayout accountSettingsWrapper, @NonNull ImageView addWordSettingsCaret,
      @NonNull MaterialDivider addWordSettingsDivider, @NonNull LinearLayout addWordSettingsWrapper,
      @NonNull ImageView columnSettingsCaret, @NonNull MaterialDivider columnSettingsDivider,
      @NonNull LinearLayout columnSettingsWrapper, @NonNull TextView company,
      @NonNull ImageView contactsSettingsCaret, @NonNull MaterialDivider contactsSettingsDivider,
      @NonNull TextView contactsSettingsText, @NonNull LinearLayout contactsSettingsWrapper,
      @NonNull ImageView customUsersSettingsCaret,
      @NonNull MaterialDivider customUsersSettingsDivider,
      @NonNull LinearLayout customUsersSettingsWrapper, @NonNull ImageView downloadsSettingsCaret,
      @NonNull MaterialDivider downloadsSettingsDivider,
      @NonNull LinearLayout downloadsSettingsWrapper,
      @NonNull ImageView expenseTitlesSettingsCaret,
      @NonNull MaterialDivider expenseTitlesSettingsDivider,
      @NonNull LinearLayout expenseTitlesSettingsWrapper, @NonNull ImageView folderSettingsCaret,
      @NonNull MaterialDivider folderSettingsDivider, @NonNull LinearLayout folderSettingsWrapper,
      @NonNull LinearLayout logoutSettingsWrapper,
      @NonNull MaterialDivider paidServicesSettingsDivider,
      @NonNull ImageView privacyPolicySettingsCaret,
      @NonNull MaterialDivider privacyPolicySettingsDivider,
      @NonNull LinearLayout privacyPolicySettingsWrapper,
      @NonNull ImageView productCategoriesSettingsCaret,
      @NonNull MaterialDivider productCategoriesSettingsDivider,
      @NonNull LinearLayout productCategoriesSettingsWrapper,
      @NonNull ImageView profileActivityCaret, @NonNull LinearLayout profileSettingsWrapper,
      @NonNull LinearLayout settingsUsernameWrapper, @NonNull ImageView subUsersSettingsCaret,
      @NonNull MaterialDivider subUsersSettingsDivider,
      @NonNull LinearLayout subUsersSettingsWrapper, @NonNull ImageView supportSettingsCaret,
      @NonNull MaterialDivider supportSettingsDivider,
      @NonNull LinearLayout supportSettingsWrapper, @NonNull ImageView termsOfUseSettingsCaret,
      @NonNull MaterialDivider termsOfUseSettingsDivider,
      @NonNull LinearLayout termsOfUseSettingsWrapper,
      @NonNull ImageView translationSettingsCaret,
      @NonNull MaterialDivider translationSettingsDivider,
      @NonNull LinearLayout translationSettingsWrapper, @NonNull TextView username) {
    // Plain assignments with no checks. The @NonNull promise on the fields holds only because bind
    // rejects null lookups before calling here.
    this.rootView = rootView;
    this.aboutSettingsCaret = aboutSettingsCaret;
    this.aboutSettingsDivider = aboutSettingsDivider;
    this.aboutSettingsWrapper = aboutSettingsWrapper;
    this.accountSettingsCaret = accountSettingsCaret;
    this.accountSettingsWrapper = accountSettingsWrapper;
    this.addWordSettingsCaret = addWordSettingsCaret;
    this.addWordSettingsDivider = addWordSettingsDivider;
    this.addWordSettingsWrapper = addWordSettingsWrapper;
    this.columnSettingsCaret = columnSettingsCaret;
    this.columnSettingsDivider = columnSettingsDivider;
    this.columnSettingsWrapper = columnSettingsWrapper;
    this.company = company;
    this.contactsSettingsCaret = contactsSettingsCaret;
    this.contactsSettingsDivider = contactsSettingsDivider;
    this.contactsSettingsText = contactsSettingsText;
    this.contactsSettingsWrapper = contactsSettingsWrapper;
    this.customUsersSettingsCaret = customUsersSettingsCaret;
    this.customUsersSettingsDivider = customUsersSettingsDivider;
    this.customUsersSettingsWrapper = customUsersSettingsWrapper;
    this.downloadsSettingsCaret = downloadsSettingsCaret;
    this.downloadsSettingsDivider = downloadsSettingsDivider;
    this.downloadsSettingsWrapper = downloadsSettingsWrapper;
    this.expenseTitlesSettingsCaret = expenseTitlesSettingsCaret;
    this.expenseTitlesSettingsDivider = expenseTitlesSettingsDivider;
    this.expenseTitlesSettingsWrapper = expenseTitlesSettingsWrapper;
    this.folderSettingsCaret = folderSettingsCaret;
    this.folderSettingsDivider = folderSettingsDivider;
    this.folderSettingsWrapper = folderSettingsWrapper;
    this.logoutSettingsWrapper = logoutSettingsWrapper;
    this.paidServicesSettingsDivider = paidServicesSettingsDivider;
    this.privacyPolicySettingsCaret = privacyPolicySettingsCaret;
    this.privacyPolicySettingsDivider = privacyPolicySettingsDivider;
    this.privacyPolicySettingsWrapper = privacyPolicySettingsWrapper;
    this.productCategoriesSettingsCaret = productCategoriesSettingsCaret;
    this.productCategoriesSettingsDivider = productCategoriesSettingsDivider;
    this.productCategoriesSettingsWrapper = productCategoriesSettingsWrapper;
    this.profileActivityCaret = profileActivityCaret;
    this.profileSettingsWrapper = profileSettingsWrapper;
    this.settingsUsernameWrapper = settingsUsernameWrapper;
    this.subUsersSettingsCaret = subUsersSettingsCaret;
    this.subUsersSettingsDivider = subUsersSettingsDivider;
    this.subUsersSettingsWrapper = subUsersSettingsWrapper;
    this.supportSettingsCaret = supportSettingsCaret;
    this.supportSettingsDivider = supportSettingsDivider;
    this.supportSettingsWrapper = supportSettingsWrapper;
    this.termsOfUseSettingsCaret = termsOfUseSettingsCaret;
    this.termsOfUseSettingsDivider = termsOfUseSettingsDivider;
    this.termsOfUseSettingsWrapper = termsOfUseSettingsWrapper;
    this.translationSettingsCaret = translationSettingsCaret;
    this.translationSettingsDivider = translationSettingsDivider;
    this.translationSettingsWrapper = translationSettingsWrapper;
    this.username = username;
  }

  /**
   * Returns the same root instance on every call. The host places this view on screen, and all
   * other fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With a null parent, LayoutInflater has no
   * container to build layout parameters from, so the root's own layout attributes are not applied
   * until someone adds it to a parent.
   */
  @NonNull
  public static FragmentHomeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true.
    // LayoutInflater would otherwise return the parent instead of the inflated root, and bind
    // needs the root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_home_settings, parent, false);
    // The parent may be null only when attachToParent is false. Passing true with a null parent
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a view built here meets the same missing-view check
    // as one passed straight to bind.
    return bind(root);
  }

  /**
   * Accepts any already-built view, not only one from inflate. Each required child is looked up in
   * a fixed order, which is alphabetical by field name, and the first missing one ends the search.
   * For example, if both company and username are missing, the error names company because it is
   * checked first.
   */
  @NonNull
  public static FragmentHomeSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break fires, it still holds the id that
    // failed, and the error message below is built from it.
    int id;
    // Every failed check leaves this labeled block through break, skipping the return at its end.
    // The only normal way out of the block is that return, so any code after the block runs only
    // for a missing view.
    missingId: {
      id = R.id.about_settings_caret;
      // findChildViewById searches the descendants of rootView. Its generic result takes the type
      // of the variable it is assigned to, so no explicit cast is written. A view with the right
      // id but a different class fails here with a ClassCastException rather than coming back
      // null.
      ImageView aboutSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsCaret == null) {
        // Stops at the first null. Later ids are never looked up, so only one missing view is
        // reported per call.
        break missingId;
      }

      // Same pattern for each remaining view: set id first, then look it up, then leave the block
      // on null. Setting id before the lookup is what lets the error name the right view.
      id = R.id.about_settings_divider;
      MaterialDivider aboutSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsDivider == null) {
        break missingId;
      }

      id = R.id.about_settings_wrapper;
      LinearLayout aboutSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.account_settings_caret;
      ImageView accountSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCaret == null) {
        break missingId;
      }

      id = R.id.account_settings_wrapper;
      LinearLayout accountSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.add_word_settings_caret;
      ImageView addWordSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (addWordSettingsCaret == null) {
        break missingId;
      }

      id = R.id.add_word_settings_divider;
      MaterialDivider addWordSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (addWordSettingsDivider == null) {
        break missingId;
      }

      id = R.id.add_word_settings_wrapper;
      LinearLayout addWordSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (addWordSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.column_settings_caret;
      ImageView columnSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (columnSettingsCaret == null) {
        break missingId;
      }

      id = R.id.column_settings_divider;
      MaterialDivider columnSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (columnSettingsDivider == null) {
        break missingId;
      }

      id = R.id.column_settings_wrapper;
      LinearLayout columnSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (columnSettingsWrapper == null) {
        break missingId;
      }

      // A top-level TextView with no row prefix. It takes its place in the alphabetical order
      // between the column and contacts rows.
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.contacts_settings_caret;
      ImageView contactsSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (contactsSettingsCaret == null) {
        break missingId;
      }

      id = R.id.contacts_settings_divider;
      MaterialDivider contactsSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactsSettingsDivider == null) {
        break missingId;
      }

      // The extra lookup for the contacts row. A layout that drops this text but keeps the rest of
      // the row still fails binding.
      id = R.id.contacts_settings_text;
      TextView contactsSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (contactsSettingsText == null) {
        break missingId;
      }

      id = R.id.contacts_settings_wrapper;
      LinearLayout contactsSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactsSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.custom_users_settings_caret;
      ImageView customUsersSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (customUsersSettingsCaret == null) {
        break missingId;
      }

      id = R.id.custom_users_settings_divider;
      MaterialDivider customUsersSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (customUsersSettingsDivider == null) {
        break missingId;
      }

      id = R.id.custom_users_settings_wrapper;
      LinearLayout customUsersSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customUsersSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.downloads_settings_caret;
      ImageView downloadsSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (downloadsSettingsCaret == null) {
        break missingId;
      }

      id = R.id.downloads_settings_divider;
      MaterialDivider downloadsSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadsSettingsDivider == null) {
        break missingId;
      }

      id = R.id.downloads_settings_wrapper;
      LinearLayout downloadsSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (downloadsSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.expense_titles_settings_caret;
      ImageView expenseTitlesSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitlesSettingsCaret == null) {
        break missingId;
      }

      id = R.id.expense_titles_settings_divider;
      MaterialDivider expenseTitlesSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitlesSettingsDivider == null) {
        break missingId;
      }

      id = R.id.expense_titles_settings_wrapper;
      LinearLayout expenseTitlesSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitlesSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.folder_settings_caret;
      ImageView folderSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (folderSettingsCaret == null) {
        break missingId;
      }

      id = R.id.folder_settings_divider;
      MaterialDivider folderSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (folderSettingsDivider == null) {
        break missingId;
      }

      id = R.id.folder_settings_wrapper;
      LinearLayout folderSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (folderSettingsWrapper == null) {
        break missingId;
      }

      // Only the wrapper is required for this row, matching the single logout field.
      id = R.id.logout_settings_wrapper;
      LinearLayout logoutSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logoutSettingsWrapper == null) {
        break missingId;
      }

      // Checked alone, like its field, with no caret or wrapper lookup around it.
      id = R.id.paid_services_settings_divider;
      MaterialDivider paidServicesSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (paidServicesSettingsDivider == null) {
        break missingId;
      }

      id = R.id.privacy_policy_settings_caret;
      ImageView privacyPolicySettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySettingsCaret == null) {
        break missingId;
      }

      id = R.id.privacy_policy_settings_divider;
      MaterialDivider privacyPolicySettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySettingsDivider == null) {
        break missingId;
      }

      id = R.id.privacy_policy_settings_wrapper;
      LinearLayout privacyPolicySettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySettingsWrapper == null) {
        break missingId;
      }

      id = R.id.product_categories_settings_caret;
      ImageView productCategoriesSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesSettingsCaret == null) {
        break missingId;
      }

      id = R.id.product_categories_settings_divider;
      MaterialDivider productCategoriesSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesSettingsDivider == null) {
        break missingId;
      }

      id = R.id.product_categories_settings_wrapper;
      LinearLayout productCategoriesSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesSettingsWrapper == null) {
        break missingId;
      }

      // The profile caret and the profile wrapper are checked back to back because their names
      // sort next to each other, not because of how the layout nests them.
      id = R.id.profile_activity_caret;
      ImageView profileActivityCaret = ViewBindings.findChildViewById(rootView, id);
      if (profileActivityCaret == null) {
        break missingId;
      }

      id = R.id.profile_settings_wrapper;
      LinearLayout profileSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsWrapper == null) {
        break missingId;
      }

      // Sorts between the profile and sub-users entries. A layout without this wrapper fails even
      // if every menu row is present.
      id = R.id.settings_username_wrapper;
      LinearLayout settingsUsernameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settingsUsernameWrapper == null) {
        break missingId;
      }

      id = R.id.sub_users_settings_caret;
      ImageView subUsersSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (subUsersSettingsCaret == null) {
        break missingId;
      }

      id = R.id.sub_users_settings_divider;
      MaterialDivider subUsersSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (subUsersSettingsDivider == null) {
        break missingId;
      }

      id = R.id.sub_users_settings_wrapper;
      LinearLayout subUsersSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subUsersSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.support_settings_caret;
      ImageView supportSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (supportSettingsCaret == null) {
        break missingId;
      }

      id = R.id.support_settings_divider;
      MaterialDivider supportSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (supportSettingsDivider == null) {
        break missingId;
      }

      id = R.id.support_settings_wrapper;
      LinearLayout supportSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportSettingsWrapper == null) {
        break missingId;
      }

      id = R.id.terms_of_use_settings_caret;
      ImageView termsOfUseSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseSettingsCaret == null) {
        break missingId;
      }

      id = R.id.terms_of_use_settings_divider;
      MaterialDivider termsOfUseSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseSettingsDivider == null) {
        break missingId;
      }

      id = R.id.terms_of_use_settings_wrapper;
      LinearLayout termsOfUseSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseSettingsWrapper == null) {
        break missingId;
      }

      // The translation row is the last three-part row in the order.
      id = R.id.translation_settings_caret;
      ImageView translationSettingsCaret = ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsCaret == null) {
        break missingId;
      }

      id = R.id.translation_settings_divider;
      MaterialDivider translationSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsDivider == null) {
        break missingId;
      }

      id = R.id.translation_settings_wrapper;
      LinearLayout translationSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsWrapper == null) {
        break missingId;
      }

      // This is the last of 52 lookups. Passing it means every field the constructor needs has
      // been found.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than the missing-view error. The arguments follow
      // the constructor's parameter order one for one.
      return new FragmentHomeSettingsBinding((ConstraintLayout) rootView, aboutSettingsCaret,
          aboutSettingsDivider, aboutSettingsWrapper, accountSettingsCaret, accountSettingsWrapper,
          addWordSettingsCaret, addWordSettingsDivider, addWordSettingsWrapper, columnSettingsCaret,
          columnSettingsDivider, columnSettingsWrapper, company, contactsSettingsCaret,
          contactsSettingsDivider, contactsSettingsText, contactsSettingsWrapper,
          customUsersSettingsCaret, customUsersSettingsDivider, customUsersSettingsWrapper,
          downloadsSettingsCaret, downloadsSettingsDivider, downloadsSettingsWrapper,
          expenseTitlesSettingsCaret, expenseTitlesSettingsDivider, expenseTitlesSettingsWrapper,
          folderSettingsCaret, folderSettingsDivider, folderSettingsWrapper, logoutSettingsWrapper,
          paidServicesSettingsDivider, privacyPolicySettingsCaret, privacyPolicySettingsDivider,
          privacyPolicySettingsWrapper, productCategoriesSettingsCaret, productCategoriesSettingsDivider,
          productCategoriesSettingsWrapper, profileActivityCaret, profileSettingsWrapper,
          settingsUsernameWrapper, subUsersSettingsCaret, subUsersSettingsDivider,
          subUsersSettingsWrapper, supportSettingsCaret, supportSettingsDivider,
          supportSettingsWrapper, termsOfUseSettingsCaret, termsOfUseSettingsDivider,
          termsOfUseSettingsWrapper, translationSettingsCaret, translationSettingsDivider,
          translationSettingsWrapper, username);
    }
    // Reached only through a break. getResourceName turns the numeric id left by that break into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning a binding with null fields, which keeps the
    // @NonNull fields true. The message carries the full resource name in package:type/entry form.
    // For example, a failed lookup of R.id.company would report com.lantevio.ezinq:id/company.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
