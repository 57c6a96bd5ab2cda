/*
 * Gives typed access to a card row from the single_row_custom_user_settings layout. The card holds
 * seven groups of views (address, code, company, fullname, otherinfo, phone, usertype), each with
 * an info TextView, a title TextView and a LinearLayout wrapper. inflate builds the tree and
 * passes its root to bind. bind finds all 21 children by ID in a fixed order and wraps them, with
 * the CardView root, in a new instance, or throws on the first ID it cannot find. The fields are
 * final and set once, so callers read them directly after binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class SingleRowCustomUserSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The fields come in seven groups of three, in the order info, title, wrapper, and the
   * constructor, the lookups and the constructor call all use that same order.
   */
  @NonNull
  public final TextView customuserAddressInfo;

  @NonNull
  public final TextView customuserAddressTitle;

  @NonNull
  public final LinearLayout customuserAddressWrapper;

  @NonNull
  public final TextView customuserCodeInfo;

  @NonNull
  public final TextView customuserCodeTitle;

  @NonNull
  public final LinearLayout customuserCodeWrapper;

  @NonNull
  public final TextView customuserCompanyInfo;

  @NonNull
  public final TextView customuserCompanyTitle;

  @NonNull
  public final LinearLayout customuserCompanyWrapper;

  @NonNull
  public final TextView customuserFullnameInfo;

  @NonNull
  public final TextView customuserFullnameTitle;

  @NonNull
  public final LinearLayout customuserFullnameWrapper;

  @NonNull
  public final TextView customuserOtherinfoInfo;

  @NonNull
  public final TextView customuserOtherinfoTitle;

  @NonNull
  public final LinearLayout customuserOtherinfoWrapper;

  @NonNull
  public final TextView customuserPhoneInfo;

  @NonNull
  public final TextView customuserPhoneTitle;

  @NonNull
  public final LinearLayout customuserPhoneWrapper;

  @NonNull
  public final TextView customuserUsertypeInfo;

  @NonNull
  public final TextView customuserUsertypeTitle;

  @NonNull
  public final LinearLayout customuserUsertypeWrapper;

  /**
   * Private, so the only route to an instance is bind, after each of the 21 views has been found.
   * The fields are final, so a binding points at the same views for its whole life.
   */
  private SingleRowCustomUserSettingsBinding(@NonNull CardView rootView,
      @NonNull TextView customuserAddressInfo, @NonNull TextView customuserAddressTitle,
      @NonNull LinearLayout customuserAddressWrapper, @NonNull TextView customuserCodeInfo,
      @NonNull TextView customuserCodeTitle, @NonNull LinearLayout customuserCodeWrapper,
      @NonNull TextView customuserCompanyInfo, @NonNull TextView customuserCompanyTitle,
      @NonNull LinearLayout customuserCompanyWrapper, @NonNull TextView customuserFullnameInfo,
      @NonNull TextView customuserFullnameTitle, @NonNull LinearLayout customuserFullnameWrapper,
      @NonNull TextView customuserOtherinfoInfo, @NonNull TextView customuserOtherinfoTitle,
      @NonNull LinearLayout customuserOtherinfoWrapper, @NonNull TextView customuserPhoneInfo,
      @NonNull TextView customuserPhoneTitle, @NonNull LinearLayout customuserPhoneWrapper,
      @NonNull TextView customuserUsertypeInfo, @NonNull TextView customuserUsertypeTitle,
      @NonNull LinearLayout customuserUsertypeWrapper) {
    this.rootView = rootView;
    this.customuserAddressInfo = customuserAddressInfo;
    this.customuserAddressTitle = customuserAddressTitle;
    this.customuserAddressWrapper = customuserAddressWrapper;
    this.customuserCodeInfo = customuserCodeInfo;
    this.customuserCodeTitle = customuserCodeTitle;
    this.customuserCodeWrapper = customuserCodeWrapper;
    this.customuserCompanyInfo = customuserCompanyInfo;
    this.customuserCompanyTitle = customuserCompanyTitle;
    this.customuserCompanyWrapper = customuserCompanyWrapper;
    this.customuserFullnameInfo = customuserFullnameInfo;
    this.customuserFullnameTitle = customuserFullnameTitle;
    this.customuserFullnameWrapper = customuserFullnameWrapper;
    this.customuserOtherinfoInfo = customuserOtherinfoInfo;
    this.customuserOtherinfoTitle = customuserOtherinfoTitle;
    this.customuserOtherinfoWrapper = customuserOtherinfoWrapper;
    this.customuserPhoneInfo = customuserPhoneInfo;
    this.customuserPhoneTitle = customuserPhoneTitle;
    this.customuserPhoneWrapper = customuserPhoneWrapper;
    this.customuserUsertypeInfo = customuserUsertypeInfo;
    this.customuserUsertypeTitle = customuserUsertypeTitle;
    this.customuserUsertypeWrapper = customuserUsertypeWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView object that bind received, not a copy, so changes made through it
    // show in the row.
    return rootView;
  }

  @NonNull
  public static SingleRowCustomUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the card gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowCustomUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. That way the view is
    // added to parent exactly once, by the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.single_row_custom_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowCustomUserSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Runs 21 lookups, address through usertype, and bind succeeds only when all of them return a
    // view.
    missingId: {
      // When rootView holds none of these children, for example a root from another layout, this
      // first check fails and the message names customuser_address_info.
      id = R.id.customuser_address_info;
      TextView customuserAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserAddressInfo == null) {
        break missingId;
      }

      id = R.id.customuser_address_title;
      TextView customuserAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserAddressTitle == null) {
        break missingId;
      }

      id = R.id.customuser_address_wrapper;
      // findChildViewById is generic, so the LinearLayout type comes from this assignment. A view
      // with this ID but another class throws ClassCastException here rather than taking the
      // missing-view path.
      LinearLayout customuserAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserAddressWrapper == null) {
        break missingId;
      }

      id = R.id.customuser_code_info;
      TextView customuserCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserCodeInfo == null) {
        break missingId;
      }

      id = R.id.customuser_code_title;
      TextView customuserCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserCodeTitle == null) {
        break missingId;
      }

      id = R.id.customuser_code_wrapper;
      LinearLayout customuserCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserCodeWrapper == null) {
        break missingId;
      }

      id = R.id.customuser_company_info;
      TextView customuserCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserCompanyInfo == null) {
        break missingId;
      }

      id = R.id.customuser_company_title;
      TextView customuserCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserCompanyTitle == null) {
        break missingId;
      }

      id = R.id.customuser_company_wrapper;
      LinearLayout customuserCompanyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserCompanyWrapper == null) {
        break missingId;
      }

      id = R.id.customuser_fullname_info;
      TextView customuserFullnameInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserFullnameInfo == null) {
        break missingId;
      }

      id = R.id.customuser_fullname_title;
      TextView customuserFullnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserFullnameTitle == null) {
        break missingId;
      }

      id = R.id.customuser_fullname_wrapper;
      LinearLayout customuserFullnameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserFullnameWrapper == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so at any break id names exactly the absent view. For
      // example, if everything through otherinfo is found but customuser_phone_info is not, id
      // holds R.id.customuser_phone_info when the block is left.
      id = R.id.customuser_otherinfo_info;
      TextView customuserOtherinfoInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserOtherinfoInfo == null) {
        break missingId;
      }

      id = R.id.customuser_otherinfo_title;
      TextView customuserOtherinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserOtherinfoTitle == null) {
        break missingId;
      }

      id = R.id.customuser_otherinfo_wrapper;
      LinearLayout customuserOtherinfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserOtherinfoWrapper == null) {
        break missingId;
      }

      id = R.id.customuser_phone_info;
      TextView customuserPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserPhoneInfo == null) {
        break missingId;
      }

      id = R.id.customuser_phone_title;
      TextView customuserPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserPhoneTitle == null) {
        break missingId;
      }

      id = R.id.customuser_phone_wrapper;
      LinearLayout customuserPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.customuser_usertype_info;
      TextView customuserUsertypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (customuserUsertypeInfo == null) {
        break missingId;
      }

      id = R.id.customuser_usertype_title;
      TextView customuserUsertypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customuserUsertypeTitle == null) {
        break missingId;
      }

      // Last of the 21 checks; getting past it means every local passed to the constructor below
      // is non-null.
      id = R.id.customuser_usertype_wrapper;
      LinearLayout customuserUsertypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customuserUsertypeWrapper == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView, otherwise ClassCastException is thrown. The
      // arguments follow the constructor's parameter order, which matches the lookup order above.
      return new SingleRowCustomUserSettingsBinding((CardView) rootView, customuserAddressInfo,
          customuserAddressTitle, customuserAddressWrapper, customuserCodeInfo, customuserCodeTitle,
          customuserCodeWrapper, customuserCompanyInfo, customuserCompanyTitle,
          customuserCompanyWrapper, customuserFullnameInfo, customuserFullnameTitle,
          customuserFullnameWrapper, customuserOtherinfoInfo, customuserOtherinfoTitle,
          customuserOtherinfoWrapper, customuserPhoneInfo, customuserPhoneTitle,
          customuserPhoneWrapper, customuserUsertypeInfo, customuserUsertypeTitle,
          customuserUsertypeWrapper);
    }
    // Only reached by a break, so id is the missing view's ID, turned into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
