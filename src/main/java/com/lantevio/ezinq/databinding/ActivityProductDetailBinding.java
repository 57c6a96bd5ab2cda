/*
 * Wraps the product detail screen's layout so callers reach each required child view through a
 * final public field instead of looking it up again. The single-argument inflate hands off to the
 * three-argument inflate, which inflates the layout and passes its root to bind; bind can also be
 * called directly on a view inflated elsewhere. bind looks up every id in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names it, so an instance
 * exists only when every listed view was found. The root must be a LinearLayout, and that one
 * object is stored both as rootView and as main.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Implements ViewBinding, whose contract is getRoot. Every field is final and set once by the
 * private constructor, so a binding stays tied to the one view tree it was bound to; binding a new
 * tree needs a new instance.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as the public field main, because
   * bind passes the root, cast to LinearLayout, for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field type is Spinner, so callers read and set it through adapter and selection calls
   * rather than setText. The other fields ending in InputTv are Spinners too.
   */
  @NonNull
  public final Spinner generalCategoryInputTv;

  @NonNull
  public final Spinner itemStatusInputTv;

  /**
   * Not looked up by id: bind casts the root view itself, so main and getRoot return the same
   * LinearLayout, and changes made through one are visible through the other.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Spinner originInputTv;

  /**
   * The five customizable value views and their five title views form pairs, one through five.
   * bind requires all ten, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView productDetailCustomizableFive;

  @NonNull
  public final TextView productDetailCustomizableFiveTitle;

  @NonNull
  public final TextView productDetailCustomizableFour;

  @NonNull
  public final TextView productDetailCustomizableFourTitle;

  @NonNull
  public final TextView productDetailCustomizableOne;

  @NonNull
  public final TextView productDetailCustomizableOneTitle;

  @NonNull
  public final TextView productDetailCustomizableThree;

  @NonNull
  public final TextView productDetailCustomizableThreeTitle;

  @NonNull
  public final TextView productDetailCustomizableTwo;

  @NonNull
  public final TextView productDetailCustomizableTwoTitle;

  /**
   * Here and in the fields below, a value and its title are separate TextViews, so each can be set
   * or hidden on its own.
   */
  @NonNull
  public final TextView productDetailDescription;

  @NonNull
  public final TextView productDetailDescriptionTitle;

  /**
   * The type comes from the dots indicator library. The binding only stores this reference and
   * does not connect it to productDetailViewpager, because the constructor does nothing but assign
   * fields.
   */
  @NonNull
  public final DotsIndicator productDetailDotsIndicator;

  /**
   * A LinearLayout found by id under the root, distinct from main. Because the field is typed
   * LinearLayout, the layout must declare this view as LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout productDetailFieldsWrapper;

  /**
   * Each of the five gallery images is a ShapeableImageView with its own LinearLayout wrapper
   * field. bind requires all five images and all five wrappers, ten views in total.
   */
  @NonNull
  public final ShapeableImageView productDetailGalleryImgFive;

  @NonNull
  public final LinearLayout productDetailGalleryImgFiveWrapper;

  @NonNull
  public final ShapeableImageView productDetailGalleryImgFour;

  @NonNull
  public final LinearLayout productDetailGalleryImgFourWrapper;

  @NonNull
  public final ShapeableImageView productDetailGalleryImgOne;

  @NonNull
  public final LinearLayout productDetailGalleryImgOneWrapper;

  @NonNull
  public final ShapeableImageView productDetailGalleryImgThree;

  @NonNull
  public final LinearLayout productDetailGalleryImgThreeWrapper;

  @NonNull
  public final ShapeableImageView productDetailGalleryImgTwo;

  @NonNull
  public final LinearLayout productDetailGalleryImgTwoWrapper;

  @NonNull
  public final TextView productDetailGeneralCategoryTitle;

  @NonNull
  public final TextView productDetailGross;

  @NonNull
  public final TextView productDetailGrossTitle;

  @NonNull
  public final TextView productDetailHeight;

  @NonNull
  public final TextView productDetailHeightTitle;

  @NonNull
  public final TextView productDetailLength;

  @NonNull
  public final TextView productDetailLengthTitle;

  /**
   * Typed as the plain ImageView, unlike the gallery images, so any ImageView subclass declared
   * with this id passes bind, ShapeableImageView included.
   */
  @NonNull
  public final ImageView productDetailMainImageIv;

  @NonNull
  public final TextView productDetailModel;

  @NonNull
  public final TextView productDetailModelTitle;

  @NonNull
  public final TextView productDetailName;

  @NonNull
  public final TextView productDetailNameTitle;

  @NonNull
  public final TextView productDetailNet;

  @NonNull
  public final TextView productDetailNetTitle;

  @NonNull
  public final TextView productDetailOriginTitle;

  @NonNull
  public final TextView productDetailPerpack;

  @NonNull
  public final TextView productDetailPerpackTitle;

  @NonNull
  public final TextView productDetailPrice;

  @NonNull
  public final TextView productDetailPriceShowhideTitle;

  @NonNull
  public final TextView productDetailPriceTitle;

  @NonNull
  public final TextView productDetailRemarks;

  @NonNull
  public final TextView productDetailRemarksTitle;

  @NonNull
  public final ScrollView productDetailScrollView;

  @NonNull
  public final TextView productDetailSizeUnitTitle;

  @NonNull
  public final TextView productDetailStatusTitle;

  /**
   * This is the androidx appcompat Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar accepts, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar productDetailToolbar;

  @NonNull
  public final TextView productDetailUnitTitle;

  /**
   * ViewPager2 from androidx. The binding sets no adapter or page callback on it; it only keeps
   * the reference.
   */
  @NonNull
  public final ViewPager2 productDetailViewpager;

  /**
   * The container around the pager is located separately from the pager, so both must exist under
   * their own ids.
   */
  @NonNull
  public final FrameLayout productDetailViewpagerContainer;

  @NonNull
  public final TextView productDetailWidth;

  @NonNull
  public final TextView productDetailWidthTitle;

  @NonNull
  public final Spinner showHidePriceInputTv;

  @NonNull
  public final Spinner sizeUnitInputTv;

  @NonNull
  public final Spinner unitInputTv;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate,
   * and bind has already checked every argument for null. Many parameters share the same type, so
   * two swapped TextView arguments would still compile; keep this order in step with the call at
   * the end of bind.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner generalCategoryInputTv, @NonNull Spinner itemStatusInputTv,
      @NonNull LinearLayout main, @NonNull Spinner originInputTv,
      @NonNull TextView productDetailCustomizableFive,
      @NonNull TextView productDetailCustomizableFiveTitle,
      @NonNull TextView productDetailCustomizableFour,
      @NonNull TextView productDetailCustomizableFourTitle,
      @NonNull TextView productDetailCustomizableOne,
      @NonNull TextView productDetailCustomizableOneTitle,
      @NonNull TextView productDetailCustomizableThree,
      @NonNull TextView productDetailCustomizableThreeTitle,
      @NonNull TextView productDetailCustomizableTwo,
      @NonNull TextView productDetailCustomizableTwoTitle,
      @NonNull TextView productDetailDescription,
      @NonNull TextView productDetailDescriptionTitle,
      @NonNull DotsIndicator productDetailDotsIndicator,
      @NonNull LinearLayout productDetailFieldsWrapper,
      @NonNull ShapeableImageView productDetailGalleryImgFive,
      @NonNull LinearLayout productDetailGalleryImgFiveWrapper,
      @NonNull ShapeableImageView productDetailGalleryImgFour,
      @NonNull LinearLayout productDetailGalleryImgFourWrapper,
      @NonNull ShapeableImageView productDetailGalleryImgOne,
      @NonNull LinearLayout productDetailGalleryImgOneWrapper,
      @NonNull ShapeableImageView productDetailGalleryImgThree,
      @NonNull LinearLayout productDetailGalleryImgThreeWrapper,
      @NonNull ShapeableImageView productDetailGalleryImgTwo,
      @NonNull LinearLayout productDetailGalleryImgTwoWrapper,
      @NonNull TextView productDetailGeneralCategoryTitle, @NonNull TextView productDetailGross,
      @NonNull TextView productDetailGrossTitle, @NonNull TextView productDetailHeight,
      @NonNull TextView productDetailHeightTitle, @NonNull TextView productDetailLength,
      @NonNull TextView productDetailLengthTitle, @NonNull ImageView productDetailMainImageIv,
      @NonNull TextView productDetailModel, @NonNull TextView productDetailModelTitle,
      @NonNull TextView productDetailName, @NonNull TextView productDetailNameTitle,
      @NonNull TextView productDetailNet, @NonNull TextView productDetailNetTitle,
      @NonNull TextView productDetailOriginTitle, @NonNull TextView productDetailPerpack,
      @NonNull TextView productDetailPerpackTitle, @NonNull TextView productDetailPrice,
      @NonNull TextView productDetailPriceShowhideTitle,
      @NonNull TextView productDetailPriceTitle, @NonNull TextView productDetailRemarks,
      @NonNull TextView productDetailRemarksTitle, @NonNull ScrollView productDetailScrollView,
      @NonNull TextView productDetailSizeUnitTitle, @NonNull TextView productDetailStatusTitle,
      @NonNull Toolbar productDetailToolbar, @NonNull TextView productDetailUnitTitle,
      @NonNull ViewPager2 productDetailViewpager,
      @NonNull FrameLayout productDetailViewpagerContainer, @NonNull TextView productDetailWidth,
      @NonNull TextView productDetailWidthTitle, @NonNull Spinner showHidePriceInputTv,
      @NonNull Spinner sizeUnitInputTv, @NonNull Spinner unitInputTv) {
    // Only stores references. No view is inflated, moved or changed, so construction has no effect
    // on the view tree.
    this.rootView = rootView;
    this.generalCategoryInputTv = generalCategoryInputTv;
    this.itemStatusInputTv = itemStatusInputTv;
    this.main = main;
    this.originInputTv = originInputTv;
    this.productDetailCustomizableFive = productDetailCustomizableFive;
    this.productDetailCustomizableFiveTitle = productDetailCustomizableFiveTitle;
    this.productDetailCustomizableFour = productDetailCustomizableFour;
    this.productDetailCustomizableFourTitle = productDetailCustomizableFourTitle;
    this.productDetailCustomizableOne = productDetailCustomizableOne;
    this.productDetailCustomizableOneTitle = productDetailCustomizableOneTitle;
    this.productDetailCustomizableThree = productDetailCustomizableThree;
    this.productDetailCustomizableThreeTitle = productDetailCustomizableThreeTitle;
    this.productDetailCustomizableTwo = productDetailCustomizableTwo;
    this.productDetailCustomizableTwoTitle = productDetailCustomizableTwoTitle;
    this.productDetailDescription = productDetailDescription;
    this.productDetailDescriptionTitle = productDetailDescriptionTitle;
    this.productDetailDotsIndicator = productDetailDotsIndicator;
    this.productDetailFieldsWrapper = productDetailFieldsWrapper;
    this.productDetailGalleryImgFive = productDetailGalleryImgFive;
    this.productDetailGalleryImgFiveWrapper = productDetailGalleryImgFiveWrapper;
    this.productDetailGalleryImgFour = productDetailGalleryImgFour;
    this.productDetailGalleryImgFourWrapper = productDetailGalleryImgFourWrapper;
    this.productDetailGalleryImgOne = productDetailGalleryImgOne;
    this.productDetailGalleryImgOneWrapper = productDetailGalleryImgOneWrapper;
    this.productDetailGalleryImgThree = productDetailGalleryImgThree;
    this.productDetailGalleryImgThreeWrapper = productDetailGalleryImgThreeWrapper;
    this.productDetailGalleryImgTwo = productDetailGalleryImgTwo;
    this.productDetailGalleryImgTwoWrapper = productDetailGalleryImgTwoWrapper;
    this.productDetailGeneralCategoryTitle = productDetailGeneralCategoryTitle;
    this.productDetailGross = productDetailGross;
    this.productDetailGrossTitle = productDetailGrossTitle;
    this.productDetailHeight = productDetailHeight;
    this.productDetailHeightTitle = productDetailHeightTitle;
    this.productDetailLength = productDetailLength;
    this.productDetailLengthTitle = productDetailLengthTitle;
    this.productDetailMainImageIv = productDetailMainImageIv;
    this.productDetailModel = productDetailModel;
    this.productDetailModelTitle = productDetailModelTitle;
    this.productDetailName = productDetailName;
    this.productDetailNameTitle = productDetailNameTitle;
    this.productDetailNet = productDetailNet;
    this.productDetailNetTitle = productDetailNetTitle;
    this.productDetailOriginTitle = productDetailOriginTitle;
    this.productDetailPerpack = productDetailPerpack;
    this.productDetailPerpackTitle = productDetailPerpackTitle;
    this.productDetailPrice = productDetailPrice;
    this.productDetailPriceShowhideTitle = productDetailPriceShowhideTitle;
    this.productDetailPriceTitle = productDetailPriceTitle;
    this.productDetailRemarks = productDetailRemarks;
    this.productDetailRemarksTitle = productDetailRemarksTitle;
    this.productDetailScrollView = productDetailScrollView;
    this.productDetailSizeUnitTitle = productDetailSizeUnitTitle;
    this.productDetailStatusTitle = productDetailStatusTitle;
    this.productDetailToolbar = productDetailToolbar;
    this.productDetailUnitTitle = productDetailUnitTitle;
    this.productDetailViewpager = productDetailViewpager;
    this.productDetailViewpagerContainer = productDetailViewpagerContainer;
    this.productDetailWidth = productDetailWidth;
    this.productDetailWidthTitle = productDetailWidthTitle;
    this.showHidePriceInputTv = showHidePriceInputTv;
    this.sizeUnitInputTv = sizeUnitInputTv;
    this.unitInputTv = unitInputTv;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. With no parent, LayoutInflater ignores the layout_
   * attributes on the XML root, and they do not take effect until the view is added to a container
   * that supplies new LayoutParams.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. The code calls
   * parent.addView without a null check, so a null parent with true throws NullPointerException.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater uses parent only to build the root's
    // LayoutParams. If it passed true, inflate would return the parent instead of the layout's own
    // root, and that root could fail bind's LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // Adds the root as the last child of parent and keeps the LayoutParams the inflater built from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach. If a view is missing, the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated by any means, provided it is a LinearLayout whose subtree holds every
   * id below with a compatible type. It either returns a fully populated binding or throws; it
   * never returns null.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it still names the view that was not
    // found, and the error path turns it into the message.
    int id;
    // Labeled block: a failed lookup breaks out of it, skips the return and lands on the throw
    // after it. Ids are tried in the order written, so when several are missing only the first is
    // reported. For example, if both product_detail_customizable_two and product_detail_width are
    // missing, the message names product_detail_customizable_two.
    missingId: {
      id = R.id.general_category_input_tv;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is checked against Spinner when assigned, so a view with the right id but another class
      // throws ClassCastException instead of taking the missing-id path.
      Spinner generalCategoryInputTv = ViewBindings.findChildViewById(rootView, id);
      if (generalCategoryInputTv == null) {
        break missingId;
      }

      id = R.id.item_status_input_tv;
      Spinner itemStatusInputTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusInputTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. This runs after the first two lookups, so a root
      // that is not a LinearLayout throws ClassCastException here, unless one of those two ids was
      // already missing and bind has already broken out.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups resume after main and follow the alphabetical order of the field names, which sets
      // which missing view is reported first.
      id = R.id.origin_input_tv;
      Spinner originInputTv = ViewBindings.findChildViewById(rootView, id);
      if (originInputTv == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_five;
      TextView productDetailCustomizableFive = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableFive == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_five_title;
      TextView productDetailCustomizableFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableFiveTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_four;
      TextView productDetailCustomizableFour = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableFour == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_four_title;
      TextView productDetailCustomizableFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableFourTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_one;
      TextView productDetailCustomizableOne = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableOne == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_one_title;
      TextView productDetailCustomizableOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableOneTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_three;
      TextView productDetailCustomizableThree = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableThree == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_three_title;
      TextView productDetailCustomizableThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableThreeTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_two;
      TextView productDetailCustomizableTwo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableTwo == null) {
        break missingId;
      }

      id = R.id.product_detail_customizable_two_title;
      TextView productDetailCustomizableTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomizableTwoTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_description;
      TextView productDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDescription == null) {
        break missingId;
      }

      id = R.id.product_detail_description_title;
      TextView productDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDescriptionTitle == null) {
        break missingId;
      }

      // Passes only if the view under this id is the indicator library's class or a subclass of
      // it.
      id = R.id.product_detail_dots_indicator;
      DotsIndicator productDetailDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDotsIndicator == null) {
        break missingId;
      }

      id = R.id.product_detail_fields_wrapper;
      LinearLayout productDetailFieldsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFieldsWrapper == null) {
        break missingId;
      }

      // The gallery lookups go image then wrapper, in the order five, four, one, three, two. That
      // follows alphabetical id order, not numeric order, so with several gallery views missing
      // the five pair is reported before the one pair.
      id = R.id.product_detail_gallery_img_five;
      ShapeableImageView productDetailGalleryImgFive = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFive == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_five_wrapper;
      LinearLayout productDetailGalleryImgFiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFiveWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_four;
      ShapeableImageView productDetailGalleryImgFour = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFour == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_four_wrapper;
      LinearLayout productDetailGalleryImgFourWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgFourWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_one;
      ShapeableImageView productDetailGalleryImgOne = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgOne == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_one_wrapper;
      LinearLayout productDetailGalleryImgOneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgOneWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_three;
      ShapeableImageView productDetailGalleryImgThree = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgThree == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_three_wrapper;
      LinearLayout productDetailGalleryImgThreeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgThreeWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_two;
      ShapeableImageView productDetailGalleryImgTwo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgTwo == null) {
        break missingId;
      }

      id = R.id.product_detail_gallery_img_two_wrapper;
      LinearLayout productDetailGalleryImgTwoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGalleryImgTwoWrapper == null) {
        break missingId;
      }

      id = R.id.product_detail_general_category_title;
      TextView productDetailGeneralCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGeneralCategoryTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_gross;
      TextView productDetailGross = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGross == null) {
        break missingId;
      }

      id = R.id.product_detail_gross_title;
      TextView productDetailGrossTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailGrossTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_height;
      TextView productDetailHeight = ViewBindings.findChildViewById(rootView, id);
      if (productDetailHeight == null) {
        break missingId;
      }

      id = R.id.product_detail_height_title;
      TextView productDetailHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailHeightTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_length;
      TextView productDetailLength = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLength == null) {
        break missingId;
      }

      id = R.id.product_detail_length_title;
      TextView productDetailLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLengthTitle == null) {
        break missingId;
      }

      // Any ImageView subclass satisfies this typed assignment, so swapping the layout's image
      // class for another ImageView keeps bind working.
      id = R.id.product_detail_main_image_iv;
      ImageView productDetailMainImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainImageIv == null) {
        break missingId;
      }

      id = R.id.product_detail_model;
      TextView productDetailModel = ViewBindings.findChildViewById(rootView, id);
      if (productDetailModel == null) {
        break missingId;
      }

      id = R.id.product_detail_model_title;
      TextView productDetailModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailModelTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_name;
      TextView productDetailName = ViewBindings.findChildViewById(rootView, id);
      if (productDetailName == null) {
        break missingId;
      }

      id = R.id.product_detail_name_title;
      TextView productDetailNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailNameTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_net;
      TextView productDetailNet = ViewBindings.findChildViewById(rootView, id);
      if (productDetailNet == null) {
        break missingId;
      }

      id = R.id.product_detail_net_title;
      TextView productDetailNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailNetTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_origin_title;
      TextView productDetailOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailOriginTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_perpack;
      TextView productDetailPerpack = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPerpack == null) {
        break missingId;
      }

      id = R.id.product_detail_perpack_title;
      TextView productDetailPerpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPerpackTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_price;
      TextView productDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_price_showhide_title;
      TextView productDetailPriceShowhideTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPriceShowhideTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_price_title;
      TextView productDetailPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPriceTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_remarks;
      TextView productDetailRemarks = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRemarks == null) {
        break missingId;
      }

      id = R.id.product_detail_remarks_title;
      TextView productDetailRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRemarksTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_scroll_view;
      ScrollView productDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailScrollView == null) {
        break missingId;
      }

      id = R.id.product_detail_size_unit_title;
      TextView productDetailSizeUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSizeUnitTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_status_title;
      TextView productDetailStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailStatusTitle == null) {
        break missingId;
      }

      // Typed as the androidx Toolbar, so a layout that declares the framework Toolbar under this
      // id throws ClassCastException at this assignment.
      id = R.id.product_detail_toolbar;
      Toolbar productDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailToolbar == null) {
        break missingId;
      }

      id = R.id.product_detail_unit_title;
      TextView productDetailUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailUnitTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_viewpager;
      ViewPager2 productDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewpager == null) {
        break missingId;
      }

      id = R.id.product_detail_viewpager_container;
      FrameLayout productDetailViewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewpagerContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_width;
      TextView productDetailWidth = ViewBindings.findChildViewById(rootView, id);
      if (productDetailWidth == null) {
        break missingId;
      }

      id = R.id.product_detail_width_title;
      TextView productDetailWidthTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailWidthTitle == null) {
        break missingId;
      }

      id = R.id.show_hide_price_input_tv;
      Spinner showHidePriceInputTv = ViewBindings.findChildViewById(rootView, id);
      if (showHidePriceInputTv == null) {
        break missingId;
      }

      id = R.id.size_unit_input_tv;
      Spinner sizeUnitInputTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeUnitInputTv == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every local is non-null and the constructor call below
      // cannot receive a null.
      id = R.id.unit_input_tv;
      Spinner unitInputTv = ViewBindings.findChildViewById(rootView, id);
      if (unitInputTv == null) {
        break missingId;
      }

      // The root is cast again here for rootView. It already passed the same cast for main, so
      // this cast cannot fail at this point.
      return new ActivityProductDetailBinding((LinearLayout) rootView, generalCategoryInputTv,
          itemStatusInputTv, main, originInputTv, productDetailCustomizableFive,
          productDetailCustomizableFiveTitle, productDetailCustomizableFour,
          productDetailCustomizableFourTitle, productDetailCustomizableOne,
          productDetailCustomizableOneTitle, productDetailCustomizableThree,
          productDetailCustomizableThreeTitle, productDetailCustomizableTwo,
          productDetailCustomizableTwoTitle, productDetailDescription,
          productDetailDescriptionTitle, productDetailDotsIndicator, productDetailFieldsWrapper,
          productDetailGalleryImgFive, productDetailGalleryImgFiveWrapper,
          productDetailGalleryImgFour, productDetailGalleryImgFourWrapper,
          productDetailGalleryImgOne, productDetailGalleryImgOneWrapper,
          productDetailGalleryImgThree, productDetailGalleryImgThreeWrapper,
          productDetailGalleryImgTwo, productDetailGalleryImgTwoWrapper,
          productDetailGeneralCategoryTitle, productDetailGross, productDetailGrossTitle,
          productDetailHeight, productDetailHeightTitle, productDetailLength,
          productDetailLengthTitle, productDetailMainImageIv, productDetailModel,
          productDetailModelTitle, productDetailName, productDetailNameTitle, productDetailNet,
          productDetailNetTitle, productDetailOriginTitle, productDetailPerpack,
          productDetailPerpackTitle, productDetailPrice, productDetailPriceShowhideTitle,
          productDetailPriceTitle, productDetailRemarks, productDetailRemarksTitle,
          productDetailScrollView, productDetailSizeUnitTitle, productDetailStatusTitle,
          productDetailToolbar, productDetailUnitTitle, productDetailViewpager,
          productDetailViewpagerContainer, productDetailWidth, productDetailWidthTitle,
          showHidePriceInputTv, sizeUnitInputTv, unitInputTv);
    }
    // Reached only through a break. getResourceName turns the int id into "package:type/entry"
    // form. For example, a missing R.id.unit_input_tv is reported as
    // "com.lantevio.ezinq:id/unit_input_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the unchecked NullPointerException, so callers of bind and inflate get no
    // compile-time warning. Catch NullPointerException if a missing view should be handled rather
    // than crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
