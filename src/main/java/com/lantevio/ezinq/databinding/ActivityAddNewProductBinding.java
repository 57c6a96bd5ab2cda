/*
 * Holds typed references to the views of the add-new-product form, so screen code can reach each
 * input without its own lookups. The two inflate methods turn the layout resource into a view tree
 * and pass it to bind. bind walks a fixed list of child ids. If every id is found, it builds one
 * holder with every field set; if not, it throws on the first id it cannot find. Apart from the
 * views themselves the object keeps no state: its fields are final and point at the live views
 * inside the tree returned by getRoot. Since the constructor is private, instances come only from
 * inflate or bind.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are filled only by bind, which throws instead of building an instance when a view is
 * absent, so any field can be read without a null check. Each field is a reference to a view
 * inside the hierarchy under getRoot, not a separate copy, so text or visibility changed through a
 * field shows up in that tree.
 */
public final class ActivityAddNewProductBinding implements ViewBinding {
  /**
   * The top of the tree. bind casts the view it receives to this type, so passing a view whose
   * root is not a LinearLayout fails with ClassCastException before any child is searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from a single cast of the root;
   * padding, children or visibility changed through either name affect the other.
   */
  @NonNull
  public final LinearLayout addNewMainWrapper;

  @NonNull
  public final ScrollView addNewProductScrollView;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so any code that installs
   * it as an action bar must use the appcompat method that takes this type.
   */
  @NonNull
  public final Toolbar addNewProductToolbar;

  /**
   * The five customizable inputs are numbered by word and the fields are listed alphabetically, so
   * they run Five, Four, One, Three, Two here; code that wants them in numeric order has to list
   * them itself.
   */
  @NonNull
  public final EditText newProductCustomizableFive;

  /**
   * Each input here has a TextView field whose name adds Title, and bind treats labels as required
   * too: removing a label id from the layout makes bind throw even if its input is still present.
   */
  @NonNull
  public final TextView newProductCustomizableFiveTitle;

  @NonNull
  public final EditText newProductCustomizableFour;

  @NonNull
  public final TextView newProductCustomizableFourTitle;

  @NonNull
  public final EditText newProductCustomizableOne;

  @NonNull
  public final TextView newProductCustomizableOneTitle;

  @NonNull
  public final EditText newProductCustomizableThree;

  @NonNull
  public final TextView newProductCustomizableThreeTitle;

  @NonNull
  public final EditText newProductCustomizableTwo;

  @NonNull
  public final TextView newProductCustomizableTwoTitle;

  @NonNull
  public final EditText newProductDescription;

  @NonNull
  public final TextView newProductDescriptionTitle;

  /**
   * A container found by id like the other children; only addNewMainWrapper is taken from the root
   * instead of being searched for.
   */
  @NonNull
  public final LinearLayout newProductFieldsWrapper;

  /**
   * ShapeableImageView is the Material Components image view that can clip its content to a shape;
   * it extends the AppCompat image view and so ImageView, which means code written for ImageView
   * accepts it.
   */
  @NonNull
  public final ShapeableImageView newProductGalleryImgFive;

  /**
   * Each gallery image has its own LinearLayout wrapper field, and both image and wrapper are
   * required ids; like the customizable fields, the gallery slots appear in the order Five, Four,
   * One, Three, Two.
   */
  @NonNull
  public final LinearLayout newProductGalleryImgFiveWrapper;

  @NonNull
  public final ShapeableImageView newProductGalleryImgFour;

  @NonNull
  public final LinearLayout newProductGalleryImgFourWrapper;

  @NonNull
  public final ShapeableImageView newProductGalleryImgOne;

  @NonNull
  public final LinearLayout newProductGalleryImgOneWrapper;

  @NonNull
  public final ShapeableImageView newProductGalleryImgThree;

  @NonNull
  public final LinearLayout newProductGalleryImgThreeWrapper;

  @NonNull
  public final ShapeableImageView newProductGalleryImgTwo;

  @NonNull
  public final LinearLayout newProductGalleryImgTwoWrapper;

  /**
   * Despite the InputTv suffix this field is a Spinner, so its value comes from the selection, for
   * example getSelectedItem or getSelectedItemPosition, not from getText. The same holds for the
   * other Spinner fields with that suffix: item status, origin, show/hide price, size unit and
   * unit.
   */
  @NonNull
  public final Spinner newProductGeneralCategoryInputTv;

  @NonNull
  public final TextView newProductGeneralCategoryTitle;

  /**
   * EditText fields give back their content as Editable text. The binding parses nothing, so
   * entries in fields such as gross, net, height, length, width, perpack and price reach the
   * caller as text, and any conversion, including of an empty entry, is up to the caller.
   */
  @NonNull
  public final EditText newProductGross;

  @NonNull
  public final TextView newProductGrossTitle;

  @NonNull
  public final EditText newProductHeight;

  @NonNull
  public final TextView newProductHeightTitle;

  @NonNull
  public final Spinner newProductItemStatusInputTv;

  @NonNull
  public final EditText newProductLength;

  @NonNull
  public final TextView newProductLengthTitle;

  /**
   * A plain ImageView, unlike the five gallery slots; shape styling that needs ShapeableImageView
   * applies only to the gallery fields, not to this one.
   */
  @NonNull
  public final ImageView newProductMainImageIv;

  @NonNull
  public final EditText newProductModel;

  @NonNull
  public final TextView newProductModelTitle;

  @NonNull
  public final EditText newProductName;

  @NonNull
  public final TextView newProductNameTitle;

  @NonNull
  public final EditText newProductNet;

  @NonNull
  public final TextView newProductNetTitle;

  @NonNull
  public final Spinner newProductOriginInputTv;

  @NonNull
  public final TextView newProductOriginTitle;

  @NonNull
  public final EditText newProductPerpack;

  @NonNull
  public final TextView newProductPerpackTitle;

  @NonNull
  public final EditText newProductPrice;

  /**
   * Note the spelling Showhide here against ShowHide in newProductShowHidePriceInputTv; a text
   * search for one spelling misses the other.
   */
  @NonNull
  public final TextView newProductPriceShowhideTitle;

  @NonNull
  public final TextView newProductPriceTitle;

  @NonNull
  public final EditText newProductRemarks;

  @NonNull
  public final TextView newProductRemarksTitle;

  @NonNull
  public final Spinner newProductShowHidePriceInputTv;

  /**
   * newProductSizeUnitInputTv and newProductUnitInputTv are separate Spinners of the same type, so
   * using one where the other was meant still compiles and only shows up at run time.
   */
  @NonNull
  public final Spinner newProductSizeUnitInputTv;

  @NonNull
  public final TextView newProductSizeUnitTitle;

  @NonNull
  public final TextView newProductStatusTitle;

  @NonNull
  public final Spinner newProductUnitInputTv;

  @NonNull
  public final TextView newProductUnitTitle;

  @NonNull
  public final EditText newProductWidth;

  @NonNull
  public final TextView newProductWidthTitle;

  /**
   * Stores each argument as given and checks nothing itself; it relies on bind having already
   * rejected every missing view. The argument order in bind must match this parameter list
   * exactly, because many neighbouring parameters share a type (EditText, TextView, LinearLayout),
   * so a swap would compile and silently attach a field to the wrong view.
   */
  private ActivityAddNewProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNewMainWrapper, @NonNull ScrollView addNewProductScrollView,
      @NonNull Toolbar addNewProductToolbar, @NonNull EditText newProductCustomizableFive,
      @NonNull TextView newProductCustomizableFiveTitle, @NonNull EditText newProductCustomizableFour,
      @NonNull TextView newProductCustomizableFourTitle, @NonNull EditText newProductCustomizableOne,
      @NonNull TextView newProductCustomizableOneTitle,
      @NonNull EditText newProductCustomizableThree,
      @NonNull TextView newProductCustomizableThreeTitle,
      @NonNull EditText newProductCustomizableTwo, @NonNull TextView newProductCustomizableTwoTitle,
      @NonNull EditText newProductDescription, @NonNull TextView newProductDescriptionTitle,
      @NonNull LinearLayout newProductFieldsWrapper,
      @NonNull ShapeableImageView newProductGalleryImgFive,
      @NonNull LinearLayout newProductGalleryImgFiveWrapper,
      @NonNull ShapeableImageView newProductGalleryImgFour,
      @NonNull LinearLayout newProductGalleryImgFourWrapper,
      @NonNull ShapeableImageView newProductGalleryImgOne,
      @NonNull LinearLayout newProductGalleryImgOneWrapper,
      @NonNull ShapeableImageView newProductGalleryImgThree,
      @NonNull LinearLayout newProductGalleryImgThreeWrapper,
      @NonNull ShapeableImageView newProductGalleryImgTwo,
      @NonNull LinearLayout newProductGalleryImgTwoWrapper,
      @NonNull Spinner newProductGeneralCategoryInputTv,
      @NonNull TextView newProductGeneralCategoryTitle, @NonNull EditText newProductGross,
      @NonNull TextView newProductGrossTitle, @NonNull EditText newProductHeight,
      @NonNull TextView newProductHeightTitle, @NonNull Spinner newProductItemStatusInputTv,
      @NonNull EditText newProductLength, @NonNull TextView newProductLengthTitle,
      @NonNull ImageView newProductMainImageIv, @NonNull EditText newProductModel,
      @NonNull TextView newProductModelTitle, @NonNull EditText newProductName,
      @NonNull TextView newProductNameTitle, @NonNull EditText newProductNet,
      @NonNull TextView newProductNetTitle, @NonNull Spinner newProductOriginInputTv,
      @NonNull TextView newProductOriginTitle, @NonNull EditText newProductPerpack,
      @NonNull TextView newProductPerpackTitle, @NonNull EditText newProductPrice,
      @NonNull TextView newProductPriceShowhideTitle, @NonNull TextView newProductPriceTitle,
      @NonNull EditText newProductRemarks, @NonNull TextView newProductRemarksTitle,
      @NonNull Spinner newProductShowHidePriceInputTv,
      @NonNull Spinner newProductSizeUnitInputTv, @NonNull TextView newProductSizeUnitTitle,
      @NonNull TextView newProductStatusTitle, @NonNull Spinner newProductUnitInputTv,
      @NonNull TextView newProductUnitTitle, @NonNull EditText newProductWidth,
      @NonNull TextView newProductWidthTitle) {
    // The assignments follow the parameter order, which matches the field-name order used
    // everywhere else in this class, so a new field belongs at the same alphabetical spot in the
    // fields, the parameters, these assignments, the lookups in bind and the final constructor
    // call.
    this.rootView = rootView;
    this.addNewMainWrapper = addNewMainWrapper;
    this.addNewProductScrollView = addNewProductScrollView;
    this.addNewProductToolbar = addNewProductToolbar;
    this.newProductCustomizableFive = newProductCustomizableFive;
    this.newProductCustomizableFiveTitle = newProductCustomizableFiveTitle;
    this.newProductCustomizableFour = newProductCustomizableFour;
    this.newProductCustomizableFourTitle = newProductCustomizableFourTitle;
    this.newProductCustomizableOne = newProductCustomizableOne;
    this.newProductCustomizableOneTitle = newProductCustomizableOneTitle;
    this.newProductCustomizableThree = newProductCustomizableThree;
    this.newProductCustomizableThreeTitle = newProductCustomizableThreeTitle;
    this.newProductCustomizableTwo = newProductCustomizableTwo;
    this.newProductCustomizableTwoTitle = newProductCustomizableTwoTitle;
    this.newProductDescription = newProductDescription;
    this.newProductDescriptionTitle = newProductDescriptionTitle;
    this.newProductFieldsWrapper = newProductFieldsWrapper;
    this.newProductGalleryImgFive = newProductGalleryImgFive;
    this.newProductGalleryImgFiveWrapper = newProductGalleryImgFiveWrapper;
    this.newProductGalleryImgFour = newProductGalleryImgFour;
    this.newProductGalleryImgFourWrapper = newProductGalleryImgFourWrapper;
    this.newProductGalleryImgOne = newProductGalleryImgOne;
    this.newProductGalleryImgOneWrapper = newProductGalleryImgOneWrapper;
    this.newProductGalleryImgThree = newProductGalleryImgThree;
    this.newProductGalleryImgThreeWrapper = newProductGalleryImgThreeWrapper;
    this.newProductGalleryImgTwo = newProductGalleryImgTwo;
    this.newProductGalleryImgTwoWrapper = newProductGalleryImgTwoWrapper;
    this.newProductGeneralCategoryInputTv = newProductGeneralCategoryInputTv;
    this.newProductGeneralCategoryTitle = newProductGeneralCategoryTitle;
    this.newProductGross = newProductGross;
    this.newProductGrossTitle = newProductGrossTitle;
    this.newProductHeight = newProductHeight;
    this.newProductHeightTitle = newProductHeightTitle;
    this.newProductItemStatusInputTv = newProductItemStatusInputTv;
    this.newProductLength = newProductLength;
    this.newProductLengthTitle = newProductLengthTitle;
    this.newProductMainImageIv = newProductMainImageIv;
    this.newProductModel = newProductModel;
    this.newProductModelTitle = newProductModelTitle;
    this.newProductName = newProductName;
    this.newProductNameTitle = newProductNameTitle;
    this.newProductNet = newProductNet;
    this.newProductNetTitle = newProductNetTitle;
    this.newProductOriginInputTv = newProductOriginInputTv;
    this.newProductOriginTitle = newProductOriginTitle;
    this.newProductPerpack = newProductPerpack;
    this.newProductPerpackTitle = newProductPerpackTitle;
    this.newProductPrice = newProductPrice;
    this.newProductPriceShowhideTitle = newProductPriceShowhideTitle;
    this.newProductPriceTitle = newProductPriceTitle;
    this.newProductRemarks = newProductRemarks;
    this.newProductRemarksTitle = newProductRemarksTitle;
    this.newProductShowHidePriceInputTv = newProductShowHidePriceInputTv;
    this.newProductSizeUnitInputTv = newProductSizeUnitInputTv;
    this.newProductSizeUnitTitle = newProductSizeUnitTitle;
    this.newProductStatusTitle = newProductStatusTitle;
    this.newProductUnitInputTv = newProductUnitInputTv;
    this.newProductUnitTitle = newProductUnitTitle;
    this.newProductWidth = newProductWidth;
    this.newProductWidthTitle = newProductWidthTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower return type LinearLayout, so callers can use it as a
   * LinearLayout without a cast; it returns the very object bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent to build them from,
   * layout_ attributes on the root element get no LayoutParams at this point; whatever later adds
   * the view, such as setContentView, supplies them.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout parameters for the root, even
   * though attachToRoot is passed as false below.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asks to attach. With true, the
    // inflater would return the parent, not the layout's root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_add_new_product, parent, false);
    // Attaching is done by hand instead. If attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attaching was requested the returned binding refers to
    // views that are already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, whether it came from inflate or was inflated
   * elsewhere. ViewBindings.findChildViewById searches only below the given root, not the root
   * itself, so a view with a matching id elsewhere in the window is never picked up.
   */
  @NonNull
  public static ActivityAddNewProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception below.
    int id;
    // id is declared outside the block and set just before each lookup; if an assignment were
    // moved after its lookup, a failure would report the previous view's id instead of the one
    // actually missing.
    missingId: {
      // The root view itself is the main wrapper.
      LinearLayout addNewMainWrapper = (LinearLayout) rootView;

      // The checks run in field-name order, not in layout order, and stop at the first failure.
      // For example, if both new_product_price and new_product_width are absent, the price check
      // comes first, so only new_product_price is named in the exception.
      id = R.id.add_new_product_scroll_view;
      ScrollView addNewProductScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductScrollView == null) {
        break missingId;
      }

      id = R.id.add_new_product_toolbar;
      Toolbar addNewProductToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductToolbar == null) {
        break missingId;
      }

      // Each lookup here and below has the same three steps: set id, search, break on null. Adding
      // a view to the binding needs all three steps, plus a field, a constructor parameter, an
      // assignment and an argument in the final call, all in matching position.
      id = R.id.new_product_customizable_five;
      EditText newProductCustomizableFive = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableFive == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_five_title;
      TextView newProductCustomizableFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableFiveTitle == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_four;
      EditText newProductCustomizableFour = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableFour == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_four_title;
      TextView newProductCustomizableFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableFourTitle == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_one;
      EditText newProductCustomizableOne = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableOne == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_one_title;
      TextView newProductCustomizableOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableOneTitle == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_three;
      EditText newProductCustomizableThree = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableThree == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_three_title;
      TextView newProductCustomizableThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableThreeTitle == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_two;
      EditText newProductCustomizableTwo = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableTwo == null) {
        break missingId;
      }

      id = R.id.new_product_customizable_two_title;
      TextView newProductCustomizableTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductCustomizableTwoTitle == null) {
        break missingId;
      }

      id = R.id.new_product_description;
      EditText newProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (newProductDescription == null) {
        break missingId;
      }

      id = R.id.new_product_description_title;
      TextView newProductDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.new_product_fields_wrapper;
      LinearLayout newProductFieldsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductFieldsWrapper == null) {
        break missingId;
      }

      // The image and its wrapper are looked up separately, each from the root; nothing here
      // checks that the image actually sits inside its wrapper, only that both ids exist below the
      // root.
      id = R.id.new_product_gallery_img_five;
      ShapeableImageView newProductGalleryImgFive = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgFive == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_five_wrapper;
      LinearLayout newProductGalleryImgFiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgFiveWrapper == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_four;
      ShapeableImageView newProductGalleryImgFour = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgFour == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_four_wrapper;
      LinearLayout newProductGalleryImgFourWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgFourWrapper == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_one;
      ShapeableImageView newProductGalleryImgOne = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgOne == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_one_wrapper;
      LinearLayout newProductGalleryImgOneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgOneWrapper == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_three;
      ShapeableImageView newProductGalleryImgThree = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgThree == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_three_wrapper;
      LinearLayout newProductGalleryImgThreeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgThreeWrapper == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_two;
      ShapeableImageView newProductGalleryImgTwo = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgTwo == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_img_two_wrapper;
      LinearLayout newProductGalleryImgTwoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImgTwoWrapper == null) {
        break missingId;
      }

      // The generic helper returns whatever view holds the id, and the assignment to a Spinner
      // local checks its class. If the view has the right id but a different class, a
      // ClassCastException is thrown here instead of a break to the missing-id exception.
      id = R.id.new_product_general_category_input_tv;
      Spinner newProductGeneralCategoryInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductGeneralCategoryInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_general_category_title;
      TextView newProductGeneralCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductGeneralCategoryTitle == null) {
        break missingId;
      }

      id = R.id.new_product_gross;
      EditText newProductGross = ViewBindings.findChildViewById(rootView, id);
      if (newProductGross == null) {
        break missingId;
      }

      id = R.id.new_product_gross_title;
      TextView newProductGrossTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductGrossTitle == null) {
        break missingId;
      }

      id = R.id.new_product_height;
      EditText newProductHeight = ViewBindings.findChildViewById(rootView, id);
      if (newProductHeight == null) {
        break missingId;
      }

      id = R.id.new_product_height_title;
      TextView newProductHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductHeightTitle == null) {
        break missingId;
      }

      id = R.id.new_product_item_status_input_tv;
      Spinner newProductItemStatusInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductItemStatusInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_length;
      EditText newProductLength = ViewBindings.findChildViewById(rootView, id);
      if (newProductLength == null) {
        break missingId;
      }

      id = R.id.new_product_length_title;
      TextView newProductLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductLengthTitle == null) {
        break missingId;
      }

      // Declared as ImageView, so any ImageView subclass in the layout satisfies it, while the
      // gallery lookups above require a ShapeableImageView or a subclass.
      id = R.id.new_product_main_image_iv;
      ImageView newProductMainImageIv = ViewBindings.findChildViewById(rootView, id);
      if (newProductMainImageIv == null) {
        break missingId;
      }

      id = R.id.new_product_model;
      EditText newProductModel = ViewBindings.findChildViewById(rootView, id);
      if (newProductModel == null) {
        break missingId;
      }

      id = R.id.new_product_model_title;
      TextView newProductModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductModelTitle == null) {
        break missingId;
      }

      id = R.id.new_product_name;
      EditText newProductName = ViewBindings.findChildViewById(rootView, id);
      if (newProductName == null) {
        break missingId;
      }

      id = R.id.new_product_name_title;
      TextView newProductNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductNameTitle == null) {
        break missingId;
      }

      id = R.id.new_product_net;
      EditText newProductNet = ViewBindings.findChildViewById(rootView, id);
      if (newProductNet == null) {
        break missingId;
      }

      id = R.id.new_product_net_title;
      TextView newProductNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductNetTitle == null) {
        break missingId;
      }

      id = R.id.new_product_origin_input_tv;
      Spinner newProductOriginInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductOriginInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_origin_title;
      TextView newProductOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductOriginTitle == null) {
        break missingId;
      }

      id = R.id.new_product_perpack;
      EditText newProductPerpack = ViewBindings.findChildViewById(rootView, id);
      if (newProductPerpack == null) {
        break missingId;
      }

      id = R.id.new_product_perpack_title;
      TextView newProductPerpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductPerpackTitle == null) {
        break missingId;
      }

      id = R.id.new_product_price;
      EditText newProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (newProductPrice == null) {
        break missingId;
      }

      // Checked before new_product_price_title because showhide sorts before title; the order
      // matters only for which id an error names when both are missing.
      id = R.id.new_product_price_showhide_title;
      TextView newProductPriceShowhideTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductPriceShowhideTitle == null) {
        break missingId;
      }

      id = R.id.new_product_price_title;
      TextView newProductPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductPriceTitle == null) {
        break missingId;
      }

      id = R.id.new_product_remarks;
      EditText newProductRemarks = ViewBindings.findChildViewById(rootView, id);
      if (newProductRemarks == null) {
        break missingId;
      }

      id = R.id.new_product_remarks_title;
      TextView newProductRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductRemarksTitle == null) {
        break missingId;
      }

      id = R.id.new_product_show_hide_price_input_tv;
      Spinner newProductShowHidePriceInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductShowHidePriceInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_size_unit_input_tv;
      Spinner newProductSizeUnitInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductSizeUnitInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_size_unit_title;
      TextView newProductSizeUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductSizeUnitTitle == null) {
        break missingId;
      }

      id = R.id.new_product_status_title;
      TextView newProductStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductStatusTitle == null) {
        break missingId;
      }

      id = R.id.new_product_unit_input_tv;
      Spinner newProductUnitInputTv = ViewBindings.findChildViewById(rootView, id);
      if (newProductUnitInputTv == null) {
        break missingId;
      }

      id = R.id.new_product_unit_title;
      TextView newProductUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductUnitTitle == null) {
        break missingId;
      }

      id = R.id.new_product_width;
      EditText newProductWidth = ViewBindings.findChildViewById(rootView, id);
      if (newProductWidth == null) {
        break missingId;
      }

      id = R.id.new_product_width_title;
      TextView newProductWidthTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProductWidthTitle == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded, so no argument is null. The first two arguments
      // are both the root, once cast again here and once as addNewMainWrapper; the remaining ones
      // must follow the constructor's parameter order exactly.
      return new ActivityAddNewProductBinding((LinearLayout) rootView, addNewMainWrapper,
          addNewProductScrollView, addNewProductToolbar, newProductCustomizableFive,
          newProductCustomizableFiveTitle, newProductCustomizableFour, newProductCustomizableFourTitle,
          newProductCustomizableOne, newProductCustomizableOneTitle, newProductCustomizableThree,
          newProductCustomizableThreeTitle, newProductCustomizableTwo, newProductCustomizableTwoTitle,
          newProductDescription, newProductDescriptionTitle, newProductFieldsWrapper,
          newProductGalleryImgFive, newProductGalleryImgFiveWrapper, newProductGalleryImgFour,
          newProductGalleryImgFourWrapper, newProductGalleryImgOne, newProductGalleryImgOneWrapper,
          newProductGalleryImgThree, newProductGalleryImgThreeWrapper, newProductGalleryImgTwo,
          newProductGalleryImgTwoWrapper, newProductGeneralCategoryInputTv,
          newProductGeneralCategoryTitle, newProductGross, newProductGrossTitle, newProductHeight,
          newProductHeightTitle, newProductItemStatusInputTv, newProductLength, newProductLengthTitle,
          newProductMainImageIv, newProductModel, newProductModelTitle, newProductName,
          newProductNameTitle, newProductNet, newProductNetTitle, newProductOriginInputTv,
          newProductOriginTitle, newProductPerpack, newProductPerpackTitle, newProductPrice,
          newProductPriceShowhideTitle, newProductPriceTitle, newProductRemarks,
          newProductRemarksTitle, newProductShowHidePriceInputTv, newProductSizeUnitInputTv,
          newProductSizeUnitTitle, newProductStatusTitle, newProductUnitInputTv, newProductUnitTitle,
          newProductWidth, newProductWidthTitle);
    }
    // This is reached only through a break, when id holds the first id that was not found.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.lantevio.ezinq:id/new_product_price", so the message shows the layout id by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is how this class reports a view that bind
    // could not find; it means the view given to bind lacks one of the ids listed above, for
    // example because it is a different layout or one whose ids have changed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
