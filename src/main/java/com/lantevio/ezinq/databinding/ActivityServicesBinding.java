/*
 * Gives typed, direct access to the views of the activity_services layout, looked up once instead
 * of on every use. Both inflate methods turn that layout into a view tree and pass its root to
 * bind. bind finds each required child by resource ID and hands them all to the private
 * constructor. If any child is missing, bind throws a NullPointerException naming that ID, so
 * every instance holds only non-null views. The root must be a ConstraintLayout and is kept twice,
 * as the value of getRoot and as the field main.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Each public field is named after a layout ID in camel case, for example bundle_first_price
 * becomes bundleFirstPrice, and is set once in the constructor.
 */
public final class ActivityServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bundleEveryYearPayment;

  @NonNull
  public final TextView bundleEveryYearPaymentSentence;

  @NonNull
  public final TextView bundleFirstItemName;

  @NonNull
  public final TextView bundleFirstPrice;

  @NonNull
  public final TextView bundleFirstTerm;

  @NonNull
  public final TextView bundleSecondItemName;

  @NonNull
  public final TextView bundleSecondPrice;

  @NonNull
  public final TextView bundleSecondTerm;

  /**
   * Unlike the text fields this is typed CardView, so if the view with this ID is of another
   * class, the assignment in bind fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final TextView hookWebsiteEveryYearPayment;

  @NonNull
  public final TextView hookWebsiteEveryYearPaymentSentence;

  @NonNull
  public final TextView hookWebsiteItemName;

  @NonNull
  public final TextView hookWebsitePrice;

  @NonNull
  public final TextView hookWebsiteTerm;

  /**
   * Not found by ID: bind fills it by casting the root view itself, so main and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final CardView thirdCardView;

  @NonNull
  public final TextView under10000ImgEveryYearPayment;

  @NonNull
  public final TextView under10000ImgEveryYearPaymentSentence;

  @NonNull
  public final TextView under10000ImgItemName;

  @NonNull
  public final TextView under10000ImgPrice;

  @NonNull
  public final TextView under10000ImgTerm;

  /**
   * Private so instances only come from bind, after each argument has passed its null check.
   */
  private ActivityServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bundleEveryYearPayment, @NonNull TextView bundleEveryYearPaymentSentence,
      @NonNull TextView bundleFirstItemName, @NonNull TextView bundleFirstPrice,
      @NonNull TextView bundleFirstTerm, @NonNull TextView bundleSecondItemName,
      @NonNull TextView bundleSecondPrice, @NonNull TextView bundleSecondTerm,
      @NonNull CardView firstCardView, @NonNull TextView hookWebsiteEveryYearPayment,
      @NonNull TextView hookWebsiteEveryYearPaymentSentence, @NonNull TextView hookWebsiteItemName,
      @NonNull TextView hookWebsitePrice, @NonNull TextView hookWebsiteTerm,
      @NonNull ConstraintLayout main, @NonNull CardView secondCardView,
      @NonNull CardView thirdCardView, @NonNull TextView under10000ImgEveryYearPayment,
      @NonNull TextView under10000ImgEveryYearPaymentSentence,
      @NonNull TextView under10000ImgItemName, @NonNull TextView under10000ImgPrice,
      @NonNull TextView under10000ImgTerm) {
    this.rootView = rootView;
    this.bundleEveryYearPayment = bundleEveryYearPayment;
    this.bundleEveryYearPaymentSentence = bundleEveryYearPaymentSentence;
    this.bundleFirstItemName = bundleFirstItemName;
    this.bundleFirstPrice = bundleFirstPrice;
    this.bundleFirstTerm = bundleFirstTerm;
    this.bundleSecondItemName = bundleSecondItemName;
    this.bundleSecondPrice = bundleSecondPrice;
    this.bundleSecondTerm = bundleSecondTerm;
    this.firstCardView = firstCardView;
    this.hookWebsiteEveryYearPayment = hookWebsiteEveryYearPayment;
    this.hookWebsiteEveryYearPaymentSentence = hookWebsiteEveryYearPaymentSentence;
    this.hookWebsiteItemName = hookWebsiteItemName;
    this.hookWebsitePrice = hookWebsitePrice;
    this.hookWebsiteTerm = hookWebsiteTerm;
    this.main = main;
    this.secondCardView = secondCardView;
    this.thirdCardView = thirdCardView;
    this.under10000ImgEveryYearPayment = under10000ImgEveryYearPayment;
    this.under10000ImgEveryYearPaymentSentence = under10000ImgEveryYearPaymentSentence;
    this.under10000ImgItemName = under10000ImgItemName;
    this.under10000ImgPrice = under10000ImgPrice;
    this.under10000ImgTerm = under10000ImgTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so its XML width and
    // height only take effect once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only for the root's layout params;
    // with true, inflate would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_services, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the error below names the
    // view that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it, and a full success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bundle_every_year_payment;
      // findChildViewById searches the children of rootView; null means no view under it carries
      // this ID.
      TextView bundleEveryYearPayment = ViewBindings.findChildViewById(rootView, id);
      if (bundleEveryYearPayment == null) {
        break missingId;
      }

      id = R.id.bundle_every_year_payment_sentence;
      TextView bundleEveryYearPaymentSentence = ViewBindings.findChildViewById(rootView, id);
      if (bundleEveryYearPaymentSentence == null) {
        break missingId;
      }

      id = R.id.bundle_first_item_name;
      TextView bundleFirstItemName = ViewBindings.findChildViewById(rootView, id);
      if (bundleFirstItemName == null) {
        break missingId;
      }

      id = R.id.bundle_first_price;
      TextView bundleFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleFirstPrice == null) {
        break missingId;
      }

      id = R.id.bundle_first_term;
      TextView bundleFirstTerm = ViewBindings.findChildViewById(rootView, id);
      if (bundleFirstTerm == null) {
        break missingId;
      }

      id = R.id.bundle_second_item_name;
      TextView bundleSecondItemName = ViewBindings.findChildViewById(rootView, id);
      if (bundleSecondItemName == null) {
        break missingId;
      }

      id = R.id.bundle_second_price;
      TextView bundleSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleSecondPrice == null) {
        break missingId;
      }

      id = R.id.bundle_second_term;
      TextView bundleSecondTerm = ViewBindings.findChildViewById(rootView, id);
      if (bundleSecondTerm == null) {
        break missingId;
      }

      id = R.id.first_card_view;
      CardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.hook_website_every_year_payment;
      TextView hookWebsiteEveryYearPayment = ViewBindings.findChildViewById(rootView, id);
      if (hookWebsiteEveryYearPayment == null) {
        break missingId;
      }

      id = R.id.hook_website_every_year_payment_sentence;
      TextView hookWebsiteEveryYearPaymentSentence = ViewBindings.findChildViewById(rootView, id);
      if (hookWebsiteEveryYearPaymentSentence == null) {
        break missingId;
      }

      id = R.id.hook_website_item_name;
      TextView hookWebsiteItemName = ViewBindings.findChildViewById(rootView, id);
      if (hookWebsiteItemName == null) {
        break missingId;
      }

      id = R.id.hook_website_price;
      TextView hookWebsitePrice = ViewBindings.findChildViewById(rootView, id);
      if (hookWebsitePrice == null) {
        break missingId;
      }

      id = R.id.hook_website_term;
      TextView hookWebsiteTerm = ViewBindings.findChildViewById(rootView, id);
      if (hookWebsiteTerm == null) {
        break missingId;
      }

      // Taken from the root instead of searched; a root of any other class throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.second_card_view;
      CardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.third_card_view;
      CardView thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }

      id = R.id.under_10000_img_every_year_payment;
      TextView under10000ImgEveryYearPayment = ViewBindings.findChildViewById(rootView, id);
      if (under10000ImgEveryYearPayment == null) {
        break missingId;
      }

      id = R.id.under_10000_img_every_year_payment_sentence;
      TextView under10000ImgEveryYearPaymentSentence = ViewBindings.findChildViewById(rootView, id);
      if (under10000ImgEveryYearPaymentSentence == null) {
        break missingId;
      }

      id = R.id.under_10000_img_item_name;
      TextView under10000ImgItemName = ViewBindings.findChildViewById(rootView, id);
      if (under10000ImgItemName == null) {
        break missingId;
      }

      id = R.id.under_10000_img_price;
      TextView under10000ImgPrice = ViewBindings.findChildViewById(rootView, id);
      if (under10000ImgPrice == null) {
        break missingId;
      }

      id = R.id.under_10000_img_term;
      TextView under10000ImgTerm = ViewBindings.findChildViewById(rootView, id);
      if (under10000ImgTerm == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new ActivityServicesBinding((ConstraintLayout) rootView, bundleEveryYearPayment,
          bundleEveryYearPaymentSentence, bundleFirstItemName, bundleFirstPrice, bundleFirstTerm,
          bundleSecondItemName, bundleSecondPrice, bundleSecondTerm, firstCardView,
          hookWebsiteEveryYearPayment, hookWebsiteEveryYearPaymentSentence, hookWebsiteItemName,
          hookWebsitePrice, hookWebsiteTerm, main, secondCardView, thirdCardView,
          under10000ImgEveryYearPayment, under10000ImgEveryYearPaymentSentence, under10000ImgItemName,
          under10000ImgPrice, under10000ImgTerm);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing
    // bundle_first_term is reported by that entry name instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
