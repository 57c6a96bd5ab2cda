/*
 * Gives direct references to the views of a bottom-sheet layout that holds a scroll view, an image
 * pager with a DotsIndicator, a main image and five gallery images, each gallery image with its
 * own wrapper. Both inflate methods build the tree from
 * R.layout.bottomsheet_with_scrollview_with_imageview and hand its root to bind. bind looks up
 * every required child by id and either returns a fully populated binding or throws. All fields
 * are final and set once in the private constructor, so a binding keeps pointing at the views it
 * was bound to.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The constructor is private, so instances come only from inflate or bind, and a returned instance
 * never has a null field.
 */
public final class BottomsheetWithScrollviewWithImageviewBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id: bind casts the root itself into this field, so it and
   * getRoot always give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  /**
   * Each of the five gallery ImageViews and each of the five wrappers is a separate required
   * field. Removing any one of them from the layout makes bind throw instead of leaving the field
   * null.
   */
  @NonNull
  public final ImageView dialogProductDetailGalleryImgFive;

  @NonNull
  public final ImageView dialogProductDetailGalleryImgFour;

  @NonNull
  public final ImageView dialogProductDetailGalleryImgOne;

  @NonNull
  public final ImageView dialogProductDetailGalleryImgThree;

  @NonNull
  public final ImageView dialogProductDetailGalleryImgTwo;

  @NonNull
  public final ImageView dialogProductDetailMainImageIv;

  /**
   * The pager and the DotsIndicator are bound separately, and nothing in this class connects the
   * indicator to the pager.
   */
  @NonNull
  public final ViewPager2 dialogProductDetailViewpager;

  @NonNull
  public final ScrollView dialogScrollview;

  @NonNull
  public final DotsIndicator productDetailDotsIndicator;

  @NonNull
  public final LinearLayout productDetailGalleryImgFiveWrapper;

  @NonNull
  public final LinearLayout productDetailGalleryImgFourWrapper;

  @NonNull
  public final LinearLayout productDetailGalleryImgOneWrapper;

  @NonNull
  public final LinearLayout productDetailGalleryImgThreeWrapper;

  @NonNull
  public final LinearLayout productDetailGalleryImgTwoWrapper;

  @NonNull
  public final FrameLayout productDetailViewpagerContainer;

  @NonNull
  public final LinearLayout scrollviewInnerWrapperLinear;

  /**
   * The constructor only stores what it is given and checks nothing. The arguments are non-null
   * because bind leaves the labeled block before reaching the constructor when any lookup fails.
   */
  private BottomsheetWithScrollviewWithImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull ImageView dialogProductDetailGalleryImgFive,
      @NonNull ImageView dialogProductDetailGalleryImgFour,
      @NonNull ImageView dialogProductDetailGalleryImgOne,
      @NonNull ImageView dialogProductDetailGalleryImgThree,
      @NonNull ImageView dialogProductDetailGalleryImgTwo,
      @NonNull ImageView dialogProductDetailMainImageIv,
      @NonNull ViewPager2 dialogProductDetailViewpager, @NonNull ScrollView dialogScrollview,
      @NonNull DotsIndicator productDetailDotsIndicator,
      @NonNull LinearLayout productDetailGalleryImgFiveWrapper,
      @NonNull LinearLayout productDetailGalleryImgFourWrapper,
      @NonNull LinearLayout productDetailGalleryImgOneWrapper,
      @NonNull LinearLayout productDetailGalleryImgThreeWrapper,
      @NonNull LinearLayout productDetailGalleryImgTwoWrapper,
      @NonNull FrameLayout productDetailViewpagerContainer,
      @NonNull LinearLayout scrollviewInnerWrapperLinear) {
    this.rootView = rootView;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.dialogProductDetailGalleryImgFive = dialogProductDetailGalleryImgFive;
    this.dialogProductDetailGalleryImgFour = dialogProductDetailGalleryImgFour;
    this.dialogProductDetailGalleryImgOne = dialogProductDetailGalleryImgOne;
    this.dialogProductDetailGalleryImgThree = dialogProductDetailGalleryImgThree;
    this.dialogProductDetailGalleryImgTwo = dialogProductDetailGalleryImgTwo;
    this.dialogProductDetailMainImageIv = dialogProductDetailMainImageIv;
    this.dialogProductDetailViewpager = dialogProductDetailViewpager;
    this.dialogScrollview = dialogScrollview;
    this.productDetailDotsIndicator = productDetailDotsIndicator;
    this.productDetailGalleryImgFiveWrapper = productDetailGalleryImgFiveWrapper;
    this.productDetailGalleryImgFourWrapper = productDetailGalleryImgFourWrapper;
    this.productDetailGalleryImgOneWrapper = productDetailGalleryImgOneWrapper;
    this.productDetailGalleryImgThreeWrapper = productDetailGalleryImgThreeWrapper;
    this.productDetailGalleryImgTwoWrapper = productDetailGalleryImgTwoWrapper;
    this.productDetailViewpagerContainer = productDetailViewpagerContainer;
    this.scrollviewInnerWrapperLinear = scrollviewInnerWrapperLinear;
  }

  /**
   * The ViewBinding return type is narrowed to LinearLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes have no parent to resolve against and
   * are not applied as layout params.
   */
  @NonNull
  public static BottomsheetWithScrollviewWithImageviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWithScrollviewWithImageviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that the root gets layout params built for it.
    View root = inflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView runs on null and
    // throws before any binding is done.
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root is already in parent. If bind then throws for a missing id, the root
    // stays added.
    return bind(root);
  }

  /**
   * bind accepts any view whose tree matches the layout, not only one built by inflate. The root
   * must be a LinearLayout, and sixteen ids must each be found under it with the expected type.
   */
  @NonNull
  public static BottomsheetWithScrollviewWithImageviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets the first failed lookup jump straight to the exception code after it.
    // Normal exit from the block is only by the return at its end.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      id = R.id.dialog_product_detail_gallery_img_five;
      // The view found for this id is cast to ImageView on assignment. A view with this id but of
      // another type therefore throws ClassCastException instead of breaking out.
      ImageView dialogProductDetailGalleryImgFive = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailGalleryImgFive == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_gallery_img_four;
      ImageView dialogProductDetailGalleryImgFour = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailGalleryImgFour == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_gallery_img_one;
      ImageView dialogProductDetailGalleryImgOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailGalleryImgOne == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_gallery_img_three;
      ImageView dialogProductDetailGalleryImgThree = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailGalleryImgThree == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_gallery_img_two;
      ImageView dialogProductDetailGalleryImgTwo = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailGalleryImgTwo == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_main_image_iv;
      ImageView dialogProductDetailMainImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailMainImageIv == null) {
        break missingId;
      }

      id = R.id.dialog_product_detail_viewpager;
      ViewPager2 dialogProductDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dialogProductDetailViewpager == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if both dialog_scrollview and scrollview_inner_wrapper_linear are absent, id still holds
      // R.id.dialog_scrollview when the block is left.
      id = R.id.dialog_scrollview;
      ScrollView dialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_dots_indicator;
      DotsIndicator productDetailDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDotsIndicator == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_five_wrapper;
      LinearLayout productDetailGalleryImgFiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFiveWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_four_wrapper;
      LinearLayout productDetailGalleryImgFourWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFourWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_one_wrapper;
      LinearLayout productDetailGalleryImgOneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgOneWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_three_wrapper;
      LinearLayout productDetailGalleryImgThreeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgThreeWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_two_wrapper;
      LinearLayout productDetailGalleryImgTwoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgTwoWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_viewpager_container;
      FrameLayout productDetailViewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewpagerContainer == null) {
        break missingId;
      }

      id = R.id.scrollview_inner_wrapper_linear;
      LinearLayout scrollviewInnerWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewInnerWrapperLinear == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups succeed. The root is passed twice, as
      // rootView and as bottomsheetScrollviewViewGroupLinear.
      return new BottomsheetWithScrollviewWithImageviewBinding((LinearLayout) rootView,
          bottomsheetScrollviewViewGroupLinear, dialogProductDetailGalleryImgFive,
          dialogProductDetailGalleryImgFour, dialogProductDetailGalleryImgOne,
          dialogProductDetailGalleryImgThree, dialogProductDetailGalleryImgTwo,
          dialogProductDetailMainImageIv, dialogProductDetailViewpager, dialogScrollview,
          productDetailDotsIndicator, productDetailGalleryImgFiveWrapper,
          productDetailGalleryImgFourWrapper, productDetailGalleryImgOneWrapper,
          productDetailGalleryImgThreeWrapper, productDetailGalleryImgTwoWrapper,
          productDetailViewpagerContainer, scrollviewInnerWrapperLinear);
    }
    // The saved int id is turned into its resource name, of the form package:id/entry. The message
    // then names the view, for example ending in id/dialog_product_detail_viewpager, instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
