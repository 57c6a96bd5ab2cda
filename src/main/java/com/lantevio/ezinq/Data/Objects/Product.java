/*
 * Models one catalogue item in two shapes. One shape is flat fields such as name, model, price,
 * dimensions and five custom texts, filled by getProductSummary from a list-row JSON object. The
 * other is per-column objects (ProductName through ProductOrigin), filled by getDetailedProduct
 * together with each column's assigned words, categories and suppliers. getColumnText turns one
 * column's JSON into a display string and feeds both parsers. Instances pass between Android
 * components as a Parcelable that carries the flat fields, the main image path and the selection
 * flag. The static helpers POST a JSON body to ConnectionRequest.GENERAL_REQS through
 * RequestSingleton's queue and hand the server's JSON reply to a callback interface.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Product carries two families of state that are filled independently. The p* fields are set by
 * the flat constructors and by getProductSummary. The product* column objects are set only by the
 * column-object constructor, getDetailedProduct or their setters. Whichever family a given
 * constructor skips stays null or zero, so code reading a product must know which path built it
 * before trusting a getter.
 */
public class Product implements Parcelable{
    /**
     * Nested products travel with this one through the parcel. The field starts as an empty list,
     * so the no-arg and flat constructors never leave it null, but setProductList or the list
     * constructor can store null. writeTypedList records null as a marker, and
     * createTypedArrayList then restores it as null.
     */
    List<Product> productList = new ArrayList<>();
    /**
     * Set through a constructor or setpThumbnail, a non-empty value has been passed through
     * ConnectionRequest.getAbsolutePath and an empty one stays empty. The third constructor stores
     * its argument as given.
     */
    private String pThumbnail; // small img
    private int pId;
    private int pUid;
    private String pName;
    private String pModel;
    private double pPrice;
    private String pDescription;
    private String pRemarks;
    private String pCustomOne;
    private String pCustomTwo;
    private String pCustomThree;
    private String pCustomFour;
    private String pCustomFive;
    private String pDate;
    private int pShowHide;
    private int pStatus;
    /**
     * Filled only by the column-object constructor, the third constructor, setMainImagePath,
     * setMainAndThumbEmpty or the parcel reader. The flat constructor used by getProductSummary
     * leaves it null.
     */
    private String mainImagePath;
    private double pLength;
    private double pWidth;
    private double pHeight;
    private int pPerPack;
    private String pSizeUnit;
    private double pNet;
    private double pGross;
    /**
     * All twenty column objects stay null unless the column-object constructor or a setter fills
     * them. getProductColumnListFromProduct adds them to its list even when they are null.
     */
    private ProductName productName;
    private ProductModel productModel;
    private ProductPrice productPrice;
    private ProductRemarks productRemarks;
    private ProductDescription productDescription;
    private ProductCustomizableColumnOne productCustomizableColumnOne;
    private ProductCustomizableColumnTwo productCustomizableColumnTwo;
    private ProductCustomizableColumnThree productCustomizableColumnThree;
    private ProductCustomizableColumnFour productCustomizableColumnFour;
    private ProductCustomizableColumnFive productCustomizableColumnFive;
    private ProductLength productLength;
    private ProductWidth productWidth;
    private ProductHeight productHeight;
    private ProductSizeUnit productSizeUnit;
    private ProductPerPack productPerPack;
    private ProductNet productNet;
    private ProductGross productGross;
    private ProductGeneralCategory productGeneralCategory;
    private ProductUnit productUnit;
    private ProductOrigin productOrigin;

    /**
     * These limits are public static final int compile-time constants. Any class that reads them
     * gets the value inlined when it is compiled, so changing one here means rebuilding every
     * class that uses it.
     */
    public static final int NAMELENGTH = 150;
    public static final int MODELLENGTH = 150;
    public static final int PRICELENGTH = 15;
    public static final int QTYLENGTH = 13;
    public static final int REMARKSLENGTH = 100;
    public static final int DESCRIPTIONLENGTH = 200;
    public static final int CUSTOMIZABLESLENGTH = 150;
    public static final int LENGTHLENGTH = 8;
    public static final int WIDTHLENGTH = 8;
    public static final int HEIGHTLENGTH = 8;
    public static final int SIZEUNITLENGTH = 2;
    public static final int PERPACKLENGTH = 8;
    public static final int NETLENGTH = 8;
    public static final int GROSSLENGTH = 8;
    public static final int CATEGORYLENGTH = 100;
    public static final int UNITLENGTH = 40;
    public static final int ORIGINLENGTH = 40;

    /**
     * fromLimit and toLimit are static and not final. They start at 0 and 30, every part of the
     * process shares them, and a write from anywhere is seen by all readers.
     */
    public static int fromLimit = 0;
    public static int toLimit = 30;
    public static final int STATUS_DISPLAY = 1;
    public static final int SHOW_PRICE = 1;

    /**
     * The four return codes have the distinct values 1, 2, 3 and 5. A caller can therefore tell
     * them apart with a plain int comparison.
     */
    public static final int FAILURE_RETURN = 3;

    // acknowledgement
    public static final int SUCCESS_RETURN = 1;
    public static final int WARNING_RETURN = 2;
    public static final int DANGER_RETURN = 5;

    // image
    private List<GalleryImage> galleryImageList;
    /**
     * Written to the parcel as one byte, 1 for true and 0 for false, and read back as true for any
     * non-zero byte.
     */
    private boolean isSelected = false;

    /**
     * Returns "" instead of null, so callers can use the result without a null check even if the
     * field were somehow null.
     */
    public String getSlug() {
        return slug == null ? "" : slug;
    }

    public void setSlug(String slug) {
        // Null is normalised to "" on the way in. Together with the getter and the field
        // initialiser, this means no null slug reaches callers through these methods.
        this.slug = slug == null ? "" : slug;
    }

    /**
     * Starts as "" and is not part of the parcel, so a product restored from a parcel comes back
     * with an empty slug.
     */
    private String slug = "";
    //column all assigned variable
    boolean categoryAssignColumnExist;
    boolean wordAssignColumnExist;
    boolean customSupplierColumnExist;

    /**
     * Stores the caller's list reference directly, so later changes to that list show up here, and
     * a null argument leaves productList null.
     */
    public Product(List<Product> productList) {
        this.productList = productList;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the restored
     * object. Column objects, gallery images, slug and the three assignment flags are not read, so
     * they stay at their defaults.
     */
    protected Product(Parcel in) {
        // Rebuilds nested products by calling CREATOR for each element. Each one in turn reads its
        // own nested list, so the reading recurses to whatever depth was written.
        productList = in.createTypedArrayList(Product.CREATOR);
        pThumbnail = in.readString();
        pId = in.readInt();
        pUid = in.readInt();
        pName = in.readString();
        pModel = in.readString();
        pPrice = in.readDouble();
        pDescription = in.readString();
        pRemarks = in.readString();
        pCustomOne = in.readString();
        pCustomTwo = in.readString();
        pCustomThree = in.readString();
        pCustomFour = in.readString();
        pCustomFive = in.readString();
        pDate = in.readString();
        pShowHide = in.readInt();
        pStatus = in.readInt();
        pLength = in.readDouble();
        pWidth = in.readDouble();
        pHeight = in.readDouble();
        pPerPack = in.readInt();
        pSizeUnit = in.readString();
        pNet = in.readDouble();
        pGross = in.readDouble();
        mainImagePath = in.readString();
        isSelected = in.readByte() != 0;
    }

    //Product constructor with all data-bound objects
    public Product(int productId, int uid, int pStatus, String pDate, int pShowHide, boolean categoryAssignColumnExist, boolean wordAssignColumnExist,
                   boolean customSupplierColumnExist, List<GalleryImage> galleryImageList, String mainImagePath,
                   String pThumbnail, ProductName productName, ProductModel productModel, ProductPrice productPrice,
                   ProductRemarks productRemarks, ProductDescription productDescription,
                   ProductCustomizableColumnOne productCustomizableColumnOne,
                   ProductCustomizableColumnTwo productCustomizableColumnTwo,
                   ProductCustomizableColumnThree productCustomizableColumnThree,
                   ProductCustomizableColumnFour productCustomizableColumnFour,
                   ProductCustomizableColumnFive productCustomizableColumnFive,
                   ProductLength productLength, ProductWidth productWidth,
                   ProductHeight productHeight, ProductSizeUnit productSizeUnit,
                   ProductPerPack productPerPack, ProductNet productNet, ProductGross productGross,
                   ProductGeneralCategory productGeneralCategory,
                   ProductUnit productUnit, ProductOrigin productOrigin
    ) {
        // Only id, uid, status, date and show/hide are copied into the flat fields here. pName,
        // pModel, pPrice and the other flat values keep their defaults (null or 0), so a product
        // built this way answers through its column objects, for example getProductName(), and not
        // through getpName().
        this.pId = productId;
        this.pUid = uid;
        this.pStatus = pStatus;
        this.pDate = pDate;
        this.pShowHide = pShowHide;
        this.categoryAssignColumnExist = categoryAssignColumnExist;
        this.wordAssignColumnExist = wordAssignColumnExist;
        this.customSupplierColumnExist = customSupplierColumnExist;
        this.galleryImageList = galleryImageList;
        // A non-empty path is passed through ConnectionRequest.getAbsolutePath and an empty one
        // stays "". isEmpty() is called before any check, so a null mainImagePath throws
        // NullPointerException here.
        this.mainImagePath = mainImagePath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(mainImagePath);
        // Follows the same rule as the main image: "" stays "", any other value is passed through
        // ConnectionRequest.getAbsolutePath, and null throws NullPointerException.
        this.pThumbnail = !pThumbnail.isEmpty() ? ConnectionRequest.getAbsolutePath(pThumbnail) : "";
        this.productName = productName;
        this.productModel = productModel;
        this.productPrice = productPrice;
        this.productRemarks = productRemarks;
        this.productDescription = productDescription;
        this.productCustomizableColumnOne = productCustomizableColumnOne;
        this.productCustomizableColumnTwo = productCustomizableColumnTwo;
        this.productCustomizableColumnThree = productCustomizableColumnThree;
        this.productCustomizableColumnFour = productCustomizableColumnFour;
        this.productCustomizableColumnFive = productCustomizableColumnFive;
        this.productLength = productLength;
        this.productWidth = productWidth;
        this.productHeight = productHeight;
        this.productSizeUnit = productSizeUnit;
        this.productPerPack = productPerPack;
        this.productNet = productNet;
        this.productGross = productGross;
        this.productGeneralCategory = productGeneralCategory;
        this.productUnit = productUnit;
        this.productOrigin = productOrigin;
    }

    //product constructor without galleryImageList
    public Product(int productId, int uid, String pName, String pModel, double pPrice, String pDescription,
                   String pRemarks, String pCustomOne, String pCustomTwo, String pCustomThree,
                   String pCustomFour, String pCustomFive, String pThumbnail, String pDate, int pShowHide,
                   int pStatus, double pLength, double pWidth, double pHeight, int pPerPack,
                   String pSizeUnit, double pNet, double pGross, boolean categoryAssignColumnExist,
                   boolean wordAssignColumnExist, boolean customSupplierColumnExist) {

        // getProductSummary uses this constructor. The thumbnail is converted first, with the same
        // empty and null rules as the column-object constructor. mainImagePath, galleryImageList
        // and all column objects are left null.
        this.pThumbnail = !pThumbnail.isEmpty() ? ConnectionRequest.getAbsolutePath(pThumbnail) : "";
        this.pId = productId;
        this.pUid = uid;
        this.pName = pName;
        this.pModel = pModel;
        this.pPrice = pPrice;
        this.pDescription = pDescription;
        this.pRemarks = pRemarks;
        this.pCustomOne = pCustomOne;
        this.pCustomTwo = pCustomTwo;
        this.pCustomThree = pCustomThree;
        this.pCustomFour = pCustomFour;
        this.pCustomFive = pCustomFive;
        this.pDate = pDate;
        this.pShowHide = pShowHide;
        this.pStatus = pStatus;
        this.pLength = pLength;
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        this.pPerPack = pPerPack;
        this.pSizeUnit = pSizeUnit;
        this.pNet = pNet;
        this.pGross = pGross;
        this.categoryAssignColumnExist = categoryAssignColumnExist;
        this.wordAssignColumnExist = wordAssignColumnExist;
        this.customSupplierColumnExist = customSupplierColumnExist;

    }

    //product constructor without parsing column data
    public Product(int productId, int uid, String pName, String pModel, double pPrice, String pDescription,
                   String pRemarks, String pCustomOne, String pCustomTwo, String pCustomThree,
                   String pCustomFour, String pCustomFive, String pThumbnail, String mainImagePath,
                   String pDate, int pShowHide, int pStatus, double pLength, double pWidth, double pHeight, String pSizeUnit,
                   int pPerPack, double pNet, double pGross, boolean categoryAssignColumnExist,
                   boolean wordAssignColumnExist, boolean customSupplierColumnExist, List<GalleryImage> galleryImageList) {

        // Unlike the other two full constructors, this one runs no path conversion on either image
        // and accepts null for both. Note also that its parameter order puts pSizeUnit before
        // pPerPack, the reverse of the constructor above.
        this.pId = productId;
        this.pUid = uid;
        this.pName = pName;
        this.pModel = pModel;
        this.pPrice = pPrice;
        this.pDescription = pDescription;
        this.pRemarks = pRemarks;
        this.pCustomOne = pCustomOne;
        this.pCustomTwo = pCustomTwo;
        this.pCustomThree = pCustomThree;
        this.pCustomFour = pCustomFour;
        this.pCustomFive = pCustomFive;
        // Stored as given. If a caller later needs the converted form, it has to call
        // setpThumbnail, which applies ConnectionRequest.getAbsolutePath.
        this.pThumbnail = pThumbnail;
        this.mainImagePath = mainImagePath;
        this.pDate = pDate;
        this.pShowHide = pShowHide;
        this.pStatus = pStatus;
        this.pLength = pLength;
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        this.pPerPack = pPerPack;
        this.pSizeUnit = pSizeUnit;
        this.pNet = pNet;
        this.pGross = pGross;
        this.categoryAssignColumnExist = categoryAssignColumnExist;
        this.wordAssignColumnExist = wordAssignColumnExist;
        this.customSupplierColumnExist = customSupplierColumnExist;
        this.galleryImageList = galleryImageList;

    }

    /**
     * Every field keeps its initialiser or Java default: productList is an empty list, slug is "",
     * isSelected is false, numbers are 0 and the other references are null.
     */
    public Product() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in Product(Parcel) field for field. Only the nested list, the
        // flat fields, mainImagePath and the selection flag are written.
        dest.writeTypedList(productList);
        dest.writeString(pThumbnail);
        dest.writeInt(pId);
        dest.writeInt(pUid);
        dest.writeString(pName);
        dest.writeString(pModel);
        dest.writeDouble(pPrice);
        dest.writeString(pDescription);
        dest.writeString(pRemarks);
        dest.writeString(pCustomOne);
        dest.writeString(pCustomTwo);
        dest.writeString(pCustomThree);
        dest.writeString(pCustomFour);
        dest.writeString(pCustomFive);
        dest.writeString(pDate);
        dest.writeInt(pShowHide);
        dest.writeInt(pStatus);
        dest.writeDouble(pLength);
        dest.writeDouble(pWidth);
        dest.writeDouble(pHeight);
        dest.writeInt(pPerPack);
        dest.writeString(pSizeUnit);
        dest.writeDouble(pNet);
        dest.writeDouble(pGross);
        dest.writeString(mainImagePath);
        // A boolean is stored as one byte because the reading side turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * The Parcelable contract requires this static CREATOR. Product(Parcel) also uses it to
     * rebuild each element of productList.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns the field itself, not a copy, so a caller that modifies the list modifies this
     * product's nested list.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Stores the reference as given. Passing null makes writeToParcel record a null list, which
     * reads back as null.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    /**
     * Null unless the product came from the column-object constructor, for example through
     * getDetailedProduct, or setProductName was called.
     */
    public ProductName getProductName() {
        return productName;
    }

    public void setProductName(ProductName productName) {
        this.productName = productName;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public ProductPrice getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(ProductPrice productPrice) {
        this.productPrice = productPrice;
    }

    public ProductRemarks getProductRemarks() {
        return productRemarks;
    }

    public void setProductRemarks(ProductRemarks productRemarks) {
        this.productRemarks = productRemarks;
    }

    public ProductDescription getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(ProductDescription productDescription) {
        this.productDescription = productDescription;
    }

    public ProductCustomizableColumnOne getProductCustomizableColumnOne() {
        return productCustomizableColumnOne;
    }

    public void setProductCustomizableColumnOne(ProductCustomizableColumnOne productCustomizableColumnOne) {
        this.productCustomizableColumnOne = productCustomizableColumnOne;
    }

    public ProductCustomizableColumnTwo getProductCustomizableColumnTwo() {
        return productCustomizableColumnTwo;
    }

    public void setProductCustomizableColumnTwo(ProductCustomizableColumnTwo productCustomizableColumnTwo) {
        this.productCustomizableColumnTwo = productCustomizableColumnTwo;
    }

    public ProductCustomizableColumnThree getProductCustomizableColumnThree() {
        return productCustomizableColumnThree;
    }

    public void setProductCustomizableColumnThree(ProductCustomizableColumnThree productCustomizableColumnThree) {
        this.productCustomizableColumnThree = productCustomizableColumnThree;
    }

    public ProductCustomizableColumnFour getProductCustomizableColumnFour() {
        return productCustomizableColumnFour;
    }

    public void setProductCustomizableColumnFour(ProductCustomizableColumnFour productCustomizableColumnFour) {
        this.productCustomizableColumnFour = productCustomizableColumnFour;
    }

    public ProductCustomizableColumnFive getProductCustomizableColumnFive() {
        return productCustomizableColumnFive;
    }

    public void setProductCustomizableColumnFive(ProductCustomizableColumnFive productCustomizableColumnFive) {
        this.productCustomizableColumnFive = productCustomizableColumnFive;
    }

    public ProductLength getProductLength() {
        return productLength;
    }

    public void setProductLength(ProductLength productLength) {
        this.productLength = productLength;
    }

    public ProductWidth getProductWidth() {
        return productWidth;
    }

    public void setProductWidth(ProductWidth productWidth) {
        this.productWidth = productWidth;
    }

    public ProductHeight getProductHeight() {
        return productHeight;
    }

    public void setProductHeight(ProductHeight productHeight) {
        this.productHeight = productHeight;
    }

    public ProductSizeUnit getProductSizeUnit() {
        return productSizeUnit;
    }

    public void setProductSizeUnit(ProductSizeUnit productSizeUnit) {
        this.productSizeUnit = productSizeUnit;
    }

    public ProductPerPack getProductPerPack() {
        return productPerPack;
    }

    public void setProductPerPack(ProductPerPack productPerPack) {
        this.productPerPack = productPerPack;
    }

    public ProductNet getProductNet() {
        return productNet;
    }

    public void setProductNet(ProductNet productNet) {
        this.productNet = productNet;
    }

    public ProductGross getProductGross() {
        return productGross;
    }

    public void setProductGross(ProductGross productGross) {
        this.productGross = productGross;
    }

    /**
     * ProductGeneralCategory, ProductUnit and ProductOrigin hold a key and value pair taken from a
     * nested JSON object, not a getColumnText string.
     */
    public ProductGeneralCategory getProductGeneralCategory() {
        return productGeneralCategory;
    }

    public void setProductGeneralCategory(ProductGeneralCategory productGeneralCategory) {
        this.productGeneralCategory = productGeneralCategory;
    }

    public ProductUnit getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(ProductUnit productUnit) {
        this.productUnit = productUnit;
    }

    public ProductOrigin getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(ProductOrigin productOrigin) {
        this.productOrigin = productOrigin;
    }

    /**
     * Returns whatever was stored: a converted path, "", the raw value from the third constructor,
     * or null for products built by the flat summary constructor.
     */
    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        // Applies the same rule as the constructors. "" is kept and anything else is passed
        // through ConnectionRequest.getAbsolutePath. A null argument throws NullPointerException
        // because isEmpty() is called first.
        this.mainImagePath = mainImagePath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(mainImagePath);
    }

    public List<GalleryImage> getGalleryImageList() {
        return galleryImageList;
    }

    public void setGalleryImageList(List<GalleryImage> galleryImageList) {
        this.galleryImageList = galleryImageList;
    }

    public String getpThumbnail() {
        return pThumbnail;
    }

    public void setpThumbnail(String pThumbnail) {
        // Same conversion rule as setMainImagePath. Use setMainAndThumbEmpty to clear both images
        // without going through the conversion.
        this.pThumbnail = pThumbnail.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(pThumbnail);
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getpUid() {
        return pUid;
    }

    public void setpUid(int pUid) {
        this.pUid = pUid;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpModel() {
        return pModel;
    }

    public void setpModel(String pModel) {
        this.pModel = pModel;
    }

    /**
     * Returns 0.0 when the summary JSON had no price column. It also returns 0.0 for products
     * built from column objects, whose price lives in getProductPrice().
     */
    public double getpPrice() {
        return pPrice;
    }

    public void setpPrice(double pPrice) {
        this.pPrice = pPrice;
    }

    public String getpDescription() {
        return pDescription;
    }

    public void setpDescription(String pDescription) {
        this.pDescription = pDescription;
    }

    public String getpRemarks() {
        return pRemarks;
    }

    public void setpRemarks(String pRemarks) {
        this.pRemarks = pRemarks;
    }

    public String getpCustomOne() {
        return pCustomOne;
    }

    public void setpCustomOne(String pCustomOne) {
        this.pCustomOne = pCustomOne;
    }

    public String getpCustomTwo() {
        return pCustomTwo;
    }

    public void setpCustomTwo(String pCustomTwo) {
        this.pCustomTwo = pCustomTwo;
    }

    public String getpCustomThree() {
        return pCustomThree;
    }

    public void setpCustomThree(String pCustomThree) {
        this.pCustomThree = pCustomThree;
    }

    public String getpCustomFour() {
        return pCustomFour;
    }

    public void setpCustomFour(String pCustomFour) {
        this.pCustomFour = pCustomFour;
    }

    public String getpCustomFive() {
        return pCustomFive;
    }

    public void setpCustomFive(String pCustomFive) {
        this.pCustomFive = pCustomFive;
    }

    public String getpDate() {
        return pDate;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }

    public int getpShowHide() {
        return pShowHide;
    }

    public void setpShowHide(int pShowHide) {
        this.pShowHide = pShowHide;
    }

    public int getpStatus() {
        return pStatus;
    }

    public void setpStatus(int pStatus) {
        this.pStatus = pStatus;
    }

    public double getpLength() {
        return pLength;
    }

    public void setpLength(double pLength) {
        this.pLength = pLength;
    }

    public double getpWidth() {
        return pWidth;
    }

    public void setpWidth(double pWidth) {
        this.pWidth = pWidth;
    }

    public double getpHeight() {
        return pHeight;
    }

    public void setpHeight(double pHeight) {
        this.pHeight = pHeight;
    }

    public int getpPerPack() {
        return pPerPack;
    }

    public void setpPerPack(int pPerPack) {
        this.pPerPack = pPerPack;
    }

    public String getpSizeUnit() {
        return pSizeUnit;
    }

    public void setpSizeUnit(String pSizeUnit) {
        this.pSizeUnit = pSizeUnit;
    }

    public double getpNet() {
        return pNet;
    }

    public void setpNet(double pNet) {
        this.pNet = pNet;
    }

    public double getpGross() {
        return pGross;
    }

    public void setpGross(double pGross) {
        this.pGross = pGross;
    }

    /**
     * Clears both image paths directly. The setters would also store "" for empty input, but this
     * does both fields in one call.
     */
    public void setMainAndThumbEmpty() {
        mainImagePath = "";
        pThumbnail = "";
    }

    /**
     * Reflects cat_assigned from the product JSON. A product built with the no-arg or parcel
     * constructor reads false.
     */
    public boolean isCategoryAssignColumnExist() {
        return categoryAssignColumnExist;
    }

    public void setCategoryAssignColumnExist(boolean categoryAssignColumnExist) {
        this.categoryAssignColumnExist = categoryAssignColumnExist;
    }

    public boolean isWordAssignColumnExist() {
        return wordAssignColumnExist;
    }

    public void setWordAssignColumnExist(boolean wordAssignColumnExist) {
        this.wordAssignColumnExist = wordAssignColumnExist;
    }

    public boolean isCustomSupplierColumnExist() {
        return customSupplierColumnExist;
    }

    public void setCustomSupplierColumnExist(boolean customSupplierColumnExist) {
        this.customSupplierColumnExist = customSupplierColumnExist;
    }

    //get product summary
    public static Product getProductSummary(JSONObject myJsonObject) {

        // Builds a flat Product from one product JSON object. Optional columns come from
        // column_data, while id, uid, date, show_hide, status and the three assignment flags are
        // mandatory. A missing mandatory key, or a present column whose nested object lacks its
        // value key, raises JSONException, which is rethrown unchecked so the caller's thread sees
        // a RuntimeException.
        try {
            // column_data must be an object. Each product column inside it is keyed by its column
            // name, and the value sits again under that same name.
            JSONObject columnDataJsonObj = myJsonObject.getJSONObject("column_data");
            boolean myCatAssgn = myJsonObject.getBoolean("cat_assigned");
            boolean myWordAssgn = myJsonObject.getBoolean("word_assigned");
            boolean myCustomSupplierAssgn = myJsonObject.getBoolean("customsupplier_assigned");

            // Defaults for columns absent from column_data: null for text fields and 0 for numeric
            // ones. The resulting product keeps these defaults.
            String pName = null;
            String pModel = null;
            String pDescription = null;
            String pRemarks = null;
            String pCustomOne = null;
            String pCustomTwo = null;
            String pCustomThree = null;
            String pCustomFour = null;
            String pCustomFive = null;
            double pPrice = 0.00;
            double pLength = 0.00;
            double pWidth = 0.00;
            double pHeight = 0.00;
            double pNet = 0.00;
            double pGross = 0.00;
            String pSizeUnit = null;
            int pPerPack = 0;

            // Text columns go through getColumnText, so the stored value may be a comma-joined
            // list of words, supplier prices or category names rather than the column's own value.
            if (columnDataJsonObj.has("name")) {
                pName = getColumnText(columnDataJsonObj.getJSONObject("name"));
            }
            if (columnDataJsonObj.has("model")) {
                pModel = getColumnText(columnDataJsonObj.getJSONObject("model"));
            }
            if (columnDataJsonObj.has("price")) {
                // Numeric columns bypass getColumnText and read the raw number from the nested
                // object, for example {"price":{"price":12.5,...}} gives 12.5. Assigned supplier
                // prices therefore never replace this value.
                pPrice = columnDataJsonObj.getJSONObject("price").getDouble("price");
            }
            if (columnDataJsonObj.has("remarks")) {
                pRemarks = getColumnText(columnDataJsonObj.getJSONObject("remarks"));
            }
            if (columnDataJsonObj.has("description")) {
                pDescription = getColumnText(columnDataJsonObj.getJSONObject("description"));
            }
            if (columnDataJsonObj.has("customizable_one")) {
                pCustomOne = getColumnText(columnDataJsonObj.getJSONObject("customizable_one"));
            }
            if (columnDataJsonObj.has("customizable_two")) {
                pCustomTwo = getColumnText(columnDataJsonObj.getJSONObject("customizable_two"));
            }
            if (columnDataJsonObj.has("customizable_three")) {
                pCustomThree = getColumnText(columnDataJsonObj.getJSONObject("customizable_three"));
            }
            if (columnDataJsonObj.has("customizable_four")) {
                pCustomFour = getColumnText(columnDataJsonObj.getJSONObject("customizable_four"));
            }
            if (columnDataJsonObj.has("customizable_five")) {
                pCustomFive = getColumnText(columnDataJsonObj.getJSONObject("customizable_five"));
            }
            if (columnDataJsonObj.has("length")) {
                // length, width, height, net and gross follow the price pattern. Each reads a
                // double under its own column key, and a string holding a number is accepted too
                // because org.json coerces it.
                pLength = columnDataJsonObj.getJSONObject("length").getDouble("length");
            }
            if (columnDataJsonObj.has("width")) {
                pWidth = columnDataJsonObj.getJSONObject("width").getDouble("width");
            }
            if (columnDataJsonObj.has("height")) {
                pHeight = columnDataJsonObj.getJSONObject("height").getDouble("height");
            }
            if (columnDataJsonObj.has("size_unit")) {
                // size_unit is text, so assigned words can replace its own value in the same way
                // as for name or model.
                pSizeUnit = getColumnText(columnDataJsonObj.getJSONObject("size_unit"));
            }
            if (columnDataJsonObj.has("per_pack")) {
                // per_pack is read as an int, unlike the other size columns, which are doubles.
                pPerPack = columnDataJsonObj.getJSONObject("per_pack").getInt("per_pack");
            }
            if (columnDataJsonObj.has("net")) {
                pNet = columnDataJsonObj.getJSONObject("net").getDouble("net");
            }
            if (columnDataJsonObj.has("gross")) {
                pGross = columnDataJsonObj.getJSONObject("gross").getDouble("gross");
            }
            if (columnDataJsonObj.has("category")) {
                getColumnText(columnDataJsonObj.getJSONObject("category"));
            }
            if (columnDataJsonObj.has("unit")) {
                getColumnText(columnDataJsonObj.getJSONObject("unit"));
            }
            if (columnDataJsonObj.has("origin")) {
                getColumnText(columnDataJsonObj.getJSONObject("origin"));
            }

            // The thumbnail defaults to "". If main_img_data is present it must contain
            // thumb_link, otherwise parsing fails. The constructor then passes a non-empty link
            // through ConnectionRequest.getAbsolutePath.
            String thumbnail = "";
            if (myJsonObject.has("main_img_data")) {
                thumbnail = myJsonObject.getJSONObject("main_img_data").getString("thumb_link");
            }

            // These five keys are mandatory. Any of them missing aborts the whole parse with a
            // RuntimeException.
            int pId = myJsonObject.getInt("id");
            int pUid = myJsonObject.getInt("uid");
            String pDate = myJsonObject.getString("date");
            int pShowHide = myJsonObject.getInt("show_hide");
            int pStatus = myJsonObject.getInt("status");
            // slug is optional. optString falls back to "" when the key is missing, so older
            // responses without a slug still parse.
            String slug = myJsonObject.optString("slug", "");

            // The flat constructor leaves mainImagePath, galleryImageList and every column object
            // null. Summary products therefore cannot feed getProductColumnListFromProduct with
            // real columns.
            Product product = new Product(pId, pUid, pName, pModel, pPrice, pDescription, pRemarks,
                    pCustomOne, pCustomTwo, pCustomThree, pCustomFour, pCustomFive, thumbnail,
                    pDate, pShowHide, pStatus, pLength, pWidth, pHeight, pPerPack,
                    pSizeUnit, pNet, pGross, myCatAssgn, myWordAssgn, myCustomSupplierAssgn);
            // The slug is set after construction because none of the constructors take it.
            product.setSlug(slug);

            return product;
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one, so a malformed product stops
            // the caller instead of yielding a half-filled object.
            throw new RuntimeException(e);
        }

    }

    // display text of a column: its assigned words, supplier prices or category names joined by commas, else its own value
    public static String getColumnText(JSONObject myJsonObject) {
        // The result starts as "" and stays that way if the very first lookup fails. Because the
        // catch below only prints, a failure midway through a loop returns whatever was joined so
        // far.
        String data = "";

        try {
            // column names the key that holds this column's own value, for example "model". It is
            // the only mandatory key here: without it the method returns "".
            String column = myJsonObject.getString("column");
            // These three flags and assigned use opt* with defaults (false and 0), so a column
            // object missing them simply falls through to its plain value.
            boolean isWordExist = myJsonObject.optBoolean("word_exist", false);
            boolean isSupplierExist = myJsonObject.optBoolean("supplier_exist", false);
            boolean isCatExist = myJsonObject.optBoolean("cat_exist", false);
            int assigned = myJsonObject.optInt("assigned", 0);
            // This is the column's own value, read from the key named by column. It is "" when
            // that key is missing.
            String myColumnName = myJsonObject.optString(column, "");

            // Assigned words win over everything else. For name they count only when assigned is 2
            // and word_exist is true, while any other column needs word_exist alone. Example:
            // column "model", word_exist true and words [{"word":"red"},{"word":"blue"}] gives
            // "red,blue". With word_exist true but no words array, getJSONArray throws and "" is
            // returned.
            if ((column.equals("name") && assigned == 2 && isWordExist) ||
                    (!column.equals("name") && isWordExist)) {
                JSONArray myJsonArray = myJsonObject.getJSONArray("words");

                for (int j = 0; j < myJsonArray.length(); j++) {
                    String myWord = myJsonArray.getJSONObject(j).getString("word");

                    // A comma is put after every word except the last, so the result has no
                    // trailing separator. One word gives "red", and an empty array gives "".
                    if (j == myJsonArray.length() - 1) {
                        data += myWord;
                    } else {
                        data += (myWord + ",");
                    }

                }
                // When name has assigned words but the array is empty, the result falls back to
                // the name's own value. Other columns in that state return "".
                if (column.equals("name")) {
                    if (data.isEmpty()) {
                        myColumnName = myJsonObject.optString(column, "");
                        data = myColumnName;
                    }
                }
            } else if (column.equals("name")) {
                // A name without qualifying words always shows its own value. Suppliers and
                // categories are never consulted for the name column.
                data = myColumnName;
            } else if (isSupplierExist) {
                JSONArray myJsonArray = myJsonObject.getJSONArray("suppliers");
                int size = myJsonArray.length();

                for (int j = 0; j < size; j++) {
                    // Prices are joined as Java double text. Prices 12.5 and 8 give "12.5,8.0",
                    // because adding a double to a String uses Double.toString.
                    double price = myJsonArray.getJSONObject(j).getDouble("price");

                    if (j == size - 1) {
                        data += price;
                    } else {
                        data += (price + ",");
                    }
                }
            } else if (isCatExist) {
                // Category names from the cats array are joined the same way. For example, "Tools"
                // and "Garden" give "Tools,Garden".
                JSONArray myJsonArray = myJsonObject.getJSONArray("cats");
                int size = myJsonArray.length();

                for (int j = 0; j < size; j++) {
                    String catName = myJsonArray.getJSONObject(j).getString("cat_name");

                    if (j == size - 1) {
                        data += catName;
                    } else {
                        data += (catName + ",");
                    }

                }
            } else {
                // Unlike the opt lookup above, getString throws here when the column's own key is
                // missing, and the method then returns "". A numeric value is coerced to its text,
                // so 3 gives "3".
                data = myJsonObject.getString(column);
            }

        } catch (JSONException e) {
            // The error is only printed. Callers get a partial or empty string and cannot tell it
            // apart from a real empty value.
            e.printStackTrace();
        }

        // Never null: every path assigns either a joined string, "", or a value read with
        // getString or optString, and those do not return null.
        return data;
    }

    public Product getDetailedProduct(JSONObject myJsonObject) {
        // Created before parsing so the constructor always receives a non-null list, empty if the
        // JSON has no gallery images.
        List<GalleryImage> galleryImageList = new ArrayList<>();

        try {
            // Reads the mandatory product-level keys first. Any missing key ends the whole parse
            // with a RuntimeException before a single column is built.
            int pId = myJsonObject.getInt("id");
            int uId = myJsonObject.getInt("uid");
            int status = myJsonObject.getInt("status");
            int showHide = myJsonObject.getInt("show_hide");
            String pDate = myJsonObject.getString("date");
            boolean myCatAssgn = myJsonObject.getBoolean("cat_assigned");
            boolean myWordAssgn = myJsonObject.getBoolean("word_assigned");
            boolean myCustomSupplierAssgn = myJsonObject.getBoolean("customsupplier_assigned");

            // column_data is mandatory. Each column below is parsed only if its key is present,
            // and its object stays null otherwise.
            JSONObject columnDataJsonObj = myJsonObject.getJSONObject("column_data");

            ProductName productName = null;
            // Every text and numeric column repeats this pattern. First compute the display text,
            // then read the metadata keys strictly, then read the raw value under the column's own
            // key, and finally fetch the assigned words, categories and suppliers.
            if (columnDataJsonObj.has("name")) {
                JSONObject productNameJsonObj = columnDataJsonObj.getJSONObject("name");
                // getColumnText is lenient and never throws, but the metadata reads just below use
                // get* and throw if any key is missing. A column object accepted by getColumnText
                // can still abort this parse.
                String pNameColumnData = getColumnText(productNameJsonObj);

                boolean pNameWordExist = productNameJsonObj.getBoolean("word_exist");
                boolean pNameCatExist = productNameJsonObj.getBoolean("cat_exist");
                boolean pNameSupplierExist = productNameJsonObj.getBoolean("supplier_exist");
                int pNameAssigned = productNameJsonObj.getInt("assigned");
                int pNameTableKeyId = productNameJsonObj.getInt("table_key_id");
                String pNameColumn = productNameJsonObj.getString("column");
                String pNameTitle = productNameJsonObj.getString("title");
                String pNameTranslation = productNameJsonObj.getString("translation");

                pNameTranslation = (pNameTranslation != null && pNameTranslation != "null") ? pNameTranslation : null;
                // The raw value is read under the column's own key, so a name column object must
                // contain a "name" entry.
                String pNameColumnValue = productNameJsonObj.getString("name");
                // Each helper returns an empty list unless its exists flag is true and its array
                // is present. The category helper receives pId from the product, not from each
                // category entry.
                productName = new ProductName(pNameCatExist, pNameWordExist, pNameSupplierExist, pNameAssigned,
                        pNameTableKeyId, pNameColumn,
                        pNameTitle, pNameTranslation, pNameColumnValue, pNameColumnData,
                        getAssignedWordFromJsonObj(productNameJsonObj, pNameWordExist),
                        getAssignedCategoryFromJsonObj(productNameJsonObj, pNameCatExist, pId),
                        getAssignedSupplierFromJsonObj(productNameJsonObj, pNameSupplierExist));
            }

            ProductModel productModel = null;
            if (columnDataJsonObj.has("model")) {
                JSONObject productModelJsonObj = columnDataJsonObj.getJSONObject("model");
                String pModelColumnData = getColumnText(productModelJsonObj);

                boolean pModelWordExist = productModelJsonObj.getBoolean("word_exist");
                boolean pModelCatExist = productModelJsonObj.getBoolean("cat_exist");
                boolean pModelSupplierExist = productModelJsonObj.getBoolean("supplier_exist");
                int pModelAssigned = productModelJsonObj.getInt("assigned");
                int pModelTableKeyId = productModelJsonObj.getInt("table_key_id");
                String pModelColumn = productModelJsonObj.getString("column");
                String pModelTitle = productModelJsonObj.getString("title");
                String pModelTranslation = productModelJsonObj.getString("translation");
                pModelTranslation = (pModelTranslation != null && pModelTranslation != "null") ? pModelTranslation : null;
                String pModelColumnValue = productModelJsonObj.getString("model");
                productModel = new ProductModel(pModelCatExist, pModelWordExist, pModelSupplierExist, pModelAssigned,
                        pModelTableKeyId, pModelColumn,
                        pModelTitle, pModelTranslation, pModelColumnValue, pModelColumnData,
                        getAssignedWordFromJsonObj(productModelJsonObj, pModelWordExist),
                        getAssignedCategoryFromJsonObj(productModelJsonObj, pModelCatExist, pId),
                        getAssignedSupplierFromJsonObj(productModelJsonObj, pModelSupplierExist)
                );
            }

            ProductPrice productPrice = null;
            // Price keeps its value as a double, so ProductPrice gets both the number and the
            // display text. The text may be comma-joined supplier prices when supplier_exist is
            // set.
            if (columnDataJsonObj.has("price")) {
                JSONObject priceJsonObj = columnDataJsonObj.getJSONObject("price");
                String pPriceColumnData = getColumnText(priceJsonObj);

                boolean pPriceWordExist = priceJsonObj.getBoolean("word_exist");
                boolean pPriceCatExist = priceJsonObj.getBoolean("cat_exist");
                boolean pPriceSupplierExist = priceJsonObj.getBoolean("supplier_exist");
                int pPriceAssigned = priceJsonObj.getInt("assigned");
                int pPriceTableKeyId = priceJsonObj.getInt("table_key_id");
                String pPriceColumn = priceJsonObj.getString("column");
                String pPriceTitle = priceJsonObj.getString("title");
                String pPriceTranslation = priceJsonObj.getString("translation");
                pPriceTranslation = (pPriceTranslation != null && pPriceTranslation != "null") ? pPriceTranslation : null;
                // getDouble also accepts a numeric string. A non-numeric value throws and aborts
                // the whole product parse.
                double pPriceColumnValue = priceJsonObj.getDouble("price");
                productPrice = new ProductPrice(pPriceCatExist, pPriceWordExist, pPriceSupplierExist, pPriceAssigned,
                        pPriceTableKeyId, pPriceColumn,
                        pPriceTitle, pPriceTranslation, pPriceColumnValue, pPriceColumnData,
                        getAssignedWordFromJsonObj(priceJsonObj, pPriceWordExist),
                        getAssignedCategoryFromJsonObj(priceJsonObj, pPriceCatExist, pId),
                        getAssignedSupplierFromJsonObj(priceJsonObj, pPriceSupplierExist)
                );
            }

            ProductRemarks productRemarks = null;
            if (columnDataJsonObj.has("remarks")) {
                JSONObject remarksJsonObj = columnDataJsonObj.getJSONObject("remarks");
                String pRemarksColumnData = getColumnText(remarksJsonObj);

                boolean pRemarksWordExist = remarksJsonObj.getBoolean("word_exist");
                boolean pRemarksCatExist = remarksJsonObj.getBoolean("cat_exist");
                boolean pRemarksSupplierExist = remarksJsonObj.getBoolean("supplier_exist");
                int pRemarksAssigned = remarksJsonObj.getInt("assigned");
                int pRemarksTableKeyId = remarksJsonObj.getInt("table_key_id");
                String pRemarksColumn = remarksJsonObj.getString("column");
                String pRemarksTitle = remarksJsonObj.getString("title");
                String pRemarksTranslation = remarksJsonObj.getString("translation");

                pRemarksTranslation = (pRemarksTranslation != null && pRemarksTranslation != "null") ? pRemarksTranslation : null;
                String pRemarksColumnValue = remarksJsonObj.getString("remarks");
                productRemarks = new ProductRemarks(pRemarksCatExist, pRemarksWordExist, pRemarksSupplierExist, pRemarksAssigned,
                        pRemarksTableKeyId, pRemarksColumn, pRemarksTitle,
                        pRemarksTranslation, pRemarksColumnValue, pRemarksColumnData,
                        getAssignedWordFromJsonObj(remarksJsonObj, pRemarksWordExist),
                        getAssignedCategoryFromJsonObj(remarksJsonObj, pRemarksCatExist, pId),
                        getAssignedSupplierFromJsonObj(remarksJsonObj, pRemarksSupplierExist)
                );
            }

            ProductDescription productDescription = null;
            if (columnDataJsonObj.has("description")) {
                JSONObject descriptionJsonObj = columnDataJsonObj.getJSONObject("description");
                String pDescColumnData = getColumnText(descriptionJsonObj);

                boolean pDescWordExist = descriptionJsonObj.getBoolean("word_exist");
                boolean pDescCatExist = descriptionJsonObj.getBoolean("cat_exist");
                boolean pDescSupplierExist = descriptionJsonObj.getBoolean("supplier_exist");
                int pDescAssigned = descriptionJsonObj.getInt("assigned");
                int pDescTableKeyId = descriptionJsonObj.getInt("table_key_id");
                String pDescColumn = descriptionJsonObj.getString("column");
                String pDescTitle = descriptionJsonObj.getString("title");
                String pDescTranslation = descriptionJsonObj.getString("translation");

                pDescTranslation = (pDescTranslation != null && pDescTranslation != "null") ? pDescTranslation : null;
                String pDescColumnValue = descriptionJsonObj.getString("description");
                productDescription = new ProductDescription(pDescCatExist, pDescWordExist, pDescSupplierExist, pDescAssigned,
                        pDescTableKeyId, pDescColumn, pDescTitle,
                        pDescTranslation, pDescColumnValue, pDescColumnData,
                        getAssignedWordFromJsonObj(descriptionJsonObj, pDescWordExist),
                        getAssignedCategoryFromJsonObj(descriptionJsonObj, pDescCatExist, pId),
                        getAssignedSupplierFromJsonObj(descriptionJsonObj, pDescSupplierExist)
                );
            }

            ProductCustomizableColumnOne productCustomizableColumnOne = null;
            // The five customizable columns follow the name and model pattern. Each string value
            // is read under its own key, customizable_one through customizable_five.
            if (columnDataJsonObj.has("customizable_one")) {
                JSONObject customizableColumnOneJsonObj = columnDataJsonObj.getJSONObject("customizable_one");
                String pCustomOneColumnData = getColumnText(customizableColumnOneJsonObj);

                boolean pCustomOneWordExist = customizableColumnOneJsonObj.getBoolean("word_exist");
                boolean pCustomOneCatExist = customizableColumnOneJsonObj.getBoolean("cat_exist");
                boolean pCustomOneSupplierExist = customizableColumnOneJsonObj.getBoolean("supplier_exist");
                int pCustomOneAssigned = customizableColumnOneJsonObj.getInt("assigned");
                int pCustomOneTableKeyId = customizableColumnOneJsonObj.getInt("table_key_id");
                String pCustomOneColumn = customizableColumnOneJsonObj.getString("column");
                String pCustomOneTitle = customizableColumnOneJsonObj.getString("title");
                String pCustomOneTranslation = customizableColumnOneJsonObj.getString("translation");

                pCustomOneTranslation = (pCustomOneTranslation != null && pCustomOneTranslation != "null") ? pCustomOneTranslation : null;
                String pCustomOneColumnValue = customizableColumnOneJsonObj.getString("customizable_one");
                productCustomizableColumnOne = new ProductCustomizableColumnOne(pCustomOneCatExist, pCustomOneWordExist, pCustomOneSupplierExist, pCustomOneAssigned,
                        pCustomOneTableKeyId, pCustomOneColumn, pCustomOneTitle,
                        pCustomOneTranslation, pCustomOneColumnValue, pCustomOneColumnData,
                        getAssignedWordFromJsonObj(customizableColumnOneJsonObj, pCustomOneWordExist),
                        getAssignedCategoryFromJsonObj(customizableColumnOneJsonObj, pCustomOneCatExist, pId),
                        getAssignedSupplierFromJsonObj(customizableColumnOneJsonObj, pCustomOneSupplierExist)
                );
            }

            ProductCustomizableColumnTwo productCustomizableColumnTwo = null;
            if (columnDataJsonObj.has("customizable_two")) {
                JSONObject customizableColumnTwoJsonObj = columnDataJsonObj.getJSONObject("customizable_two");
                String pCustomTwoColumnData = getColumnText(customizableColumnTwoJsonObj);

                boolean pCustomTwoWordExist = customizableColumnTwoJsonObj.getBoolean("word_exist");
                boolean pCustomTwoCatExist = customizableColumnTwoJsonObj.getBoolean("cat_exist");
                boolean pCustomTwoSupplierExist = customizableColumnTwoJsonObj.getBoolean("supplier_exist");
                int pCustomTwoAssigned = customizableColumnTwoJsonObj.getInt("assigned");
                int pCustomTwoTableKeyId = customizableColumnTwoJsonObj.getInt("table_key_id");
                String pCustomTwoColumn = customizableColumnTwoJsonObj.getString("column");
                String pCustomTwoTitle = customizableColumnTwoJsonObj.getString("title");
                String pCustomTwoTranslation = customizableColumnTwoJsonObj.getString("translation");

                pCustomTwoTranslation = (pCustomTwoTranslation != null && pCustomTwoTranslation != "null") ? pCustomTwoTranslation : null;
                String pCustomTwoColumnValue = customizableColumnTwoJsonObj.getString("customizable_two");
                productCustomizableColumnTwo = new ProductCustomizableColumnTwo(pCustomTwoCatExist, pCustomTwoWordExist, pCustomTwoSupplierExist, pCustomTwoAssigned,
                        pCustomTwoTableKeyId, pCustomTwoColumn, pCustomTwoTitle,
                        pCustomTwoTranslation, pCustomTwoColumnValue, pCustomTwoColumnData,
                        getAssignedWordFromJsonObj(customizableColumnTwoJsonObj, pCustomTwoWordExist),
                        getAssignedCategoryFromJsonObj(customizableColumnTwoJsonObj, pCustomTwoCatExist, pId),
                        getAssignedSupplierFromJsonObj(customizableColumnTwoJsonObj, pCustomTwoSupplierExist)
                );
            }

            // The variable name lacks a "t" here and for column five. The constructor call at the
            // end passes these exact names.
            ProductCustomizableColumnThree producCustomizableColumnThree = null;
            if (columnDataJsonObj.has("customizable_three")) {
                JSONObject customizableColumnThreeJsonObj = columnDataJsonObj.getJSONObject("customizable_three");
                String pCustomThreeColumnData = getColumnText(customizableColumnThreeJsonObj);

                boolean pCustomThreeWordExist = customizableColumnThreeJsonObj.getBoolean("word_exist");
                boolean pCustomThreeCatExist = customizableColumnThreeJsonObj.getBoolean("cat_exist");
                boolean pCustomThreeSupplierExist = customizableColumnThreeJsonObj.getBoolean("supplier_exist");
                int pCustomThreeAssigned = customizableColumnThreeJsonObj.getInt("assigned");
                int pCustomThreeTableKeyId = customizableColumnThreeJsonObj.getInt("table_key_id");
                String pCustomThreeColumn = customizableColumnThreeJsonObj.getString("column");
                String pCustomThreeTitle = customizableColumnThreeJsonObj.getString("title");
                String pCustomThreeTranslation = customizableColumnThreeJsonObj.getString("translation");

                pCustomThreeTranslation = (pCustomThreeTranslation != null && pCustomThreeTranslation != "null") ? pCustomThreeTranslation : null;
                String pCustomThreeColumnValue = customizableColumnThreeJsonObj.getString("customizable_three");
                producCustomizableColumnThree = new ProductCustomizableColumnThree(pCustomThreeCatExist, pCustomThreeWordExist, pCustomThreeSupplierExist, pCustomThreeAssigned,
                        pCustomThreeTableKeyId, pCustomThreeColumn, pCustomThreeTitle,
                        pCustomThreeTranslation, pCustomThreeColumnValue, pCustomThreeColumnData,
                        getAssignedWordFromJsonObj(customizableColumnThreeJsonObj, pCustomThreeWordExist),
                        getAssignedCategoryFromJsonObj(customizableColumnThreeJsonObj, pCustomThreeCatExist, pId),
                        getAssignedSupplierFromJsonObj(customizableColumnThreeJsonObj, pCustomThreeSupplierExist)
                );
            }

            ProductCustomizableColumnFour productCustomizableColumnFour = null;
            if (columnDataJsonObj.has("customizable_four")) {
                JSONObject customizableColumnFourJsonObj = columnDataJsonObj.getJSONObject("customizable_four");
                String pCustomFourColumnData = getColumnText(customizableColumnFourJsonObj);

                boolean pCustomFourWordExist = customizableColumnFourJsonObj.getBoolean("word_exist");
                boolean pCustomFourCatExist = customizableColumnFourJsonObj.getBoolean("cat_exist");
                boolean pCustomFourSupplierExist = customizableColumnFourJsonObj.getBoolean("supplier_exist");
                int pCustomFourAssigned = customizableColumnFourJsonObj.getInt("assigned");
                int pCustomFourTableKeyId = customizableColumnFourJsonObj.getInt("table_key_id");
                String pCustomFourColumn = customizableColumnFourJsonObj.getString("column");
                String pCustomFourTitle = customizableColumnFourJsonObj.getString("title");
                String pCustomFourTranslation = customizableColumnFourJsonObj.getString("translation");

                pCustomFourTranslation = (pCustomFourTranslation != null && pCustomFourTranslation != "null") ? pCustomFourTranslation : null;
                String pCustomFourColumnValue = customizableColumnFourJsonObj.getString("customizable_four");
                productCustomizableColumnFour = new ProductCustomizableColumnFour(pCustomFourCatExist, pCustomFourWordExist, pCustomFourSupplierExist, pCustomFourAssigned,
                        pCustomFourTableKeyId, pCustomFourColumn, pCustomFourTitle,
                        pCustomFourTranslation, pCustomFourColumnValue, pCustomFourColumnData,
                        getAssignedWordFromJsonObj(customizableColumnFourJsonObj, pCustomFourWordExist),
                        getAssignedCategoryFromJsonObj(customizableColumnFourJsonObj, pCustomFourCatExist, pId),
                        getAssignedSupplierFromJsonObj(customizableColumnFourJsonObj, pCustomFourSupplierExist)
                );
            }

            ProductCustomizableColumnFive producCustomizableColumnFive = null;
            if (columnDataJsonObj.has("customizable_five")) {
                JSONObject customizableColumnFiveJsonObj = columnDataJsonObj.getJSONObject("customizable_five");
                String pCustomFiveColumnData = getColumnText(customizableColumnFiveJsonObj);

                boolean pCustomFiveWordExist = customizableColumnFiveJsonObj.getBoolean("word_exist");
                boolean pCustomFiveCatExist = customizableColumnFiveJsonObj.getBoolean("cat_exist");
                boolean pCustomFiveSupplierExist = customizableColumnFiveJsonObj.getBoolean("supplier_exist");
                int pCustomFiveAssigned = customizableColumnFiveJsonObj.getInt("assigned");
                int pCustomFiveTableKeyId = customizableColumnFiveJsonObj.getInt("table_key_id");
                String pCustomFiveColumn = customizableColumnFiveJsonObj.getString("column");
                String pCustomFiveTitle = customizableColumnFiveJsonObj.getString("title");
                String pCustomFiveTranslation = customizableColumnFiveJsonObj.getString("translation");

                pCustomFiveTranslation = (pCustomFiveTranslation != null && pCustomFiveTranslation != "null") ? pCustomFiveTranslation : null;
                String pCustomFiveColumnValue = customizableColumnFiveJsonObj.getString("customizable_five");
                producCustomizableColumnFive = new ProductCustomizableColumnFive(pCustomFiveCatExist, pCustomFiveWordExist, pCustomFiveSupplierExist, pCustomFiveAssigned,
                        pCustomFiveTableKeyId, pCustomFiveColumn, pCustomFiveTitle,
                        pCustomFiveTranslation, pCustomFiveColumnValue, pCustomFiveColumnData,
                        getAssignedWordFromJsonObj(customizableColumnFiveJsonObj, pCustomFiveWordExist),
                        getAssignedCategoryFromJsonObj(customizableColumnFiveJsonObj, pCustomFiveCatExist, pId),
                        getAssignedSupplierFromJsonObj(customizableColumnFiveJsonObj, pCustomFiveSupplierExist)
                );
            }

            ProductLength productLength = null;
            // Length, width, height, net and gross hold double values. per_pack holds an int, and
            // size_unit holds text like the string columns.
            if (columnDataJsonObj.has("length")) {
                JSONObject lengthJsonObj = columnDataJsonObj.getJSONObject("length");
                String pLengthColumnData = getColumnText(lengthJsonObj);

                boolean pLengthWordExist = lengthJsonObj.getBoolean("word_exist");
                boolean pLengthCatExist = lengthJsonObj.getBoolean("cat_exist");
                boolean pLengthSupplierExist = lengthJsonObj.getBoolean("supplier_exist");
                int pLengthAssigned = lengthJsonObj.getInt("assigned");
                int pLengthTableKeyId = lengthJsonObj.getInt("table_key_id");
                String pLengthColumn = lengthJsonObj.getString("column");
                String pLengthTitle = lengthJsonObj.getString("title");
                String pLengthTranslation = lengthJsonObj.getString("translation");

                pLengthTranslation = (pLengthTranslation != null && pLengthTranslation != "null") ? pLengthTranslation : null;
                double pLengthColumnValue = lengthJsonObj.getDouble("length");
                productLength = new ProductLength(pLengthCatExist, pLengthWordExist, pLengthSupplierExist, pLengthAssigned,
                        pLengthTableKeyId, pLengthColumn,
                        pLengthTitle, pLengthTranslation, pLengthColumnValue, pLengthColumnData,
                        getAssignedWordFromJsonObj(lengthJsonObj, pLengthWordExist),
                        getAssignedCategoryFromJsonObj(lengthJsonObj, pLengthCatExist, pId),
                        getAssignedSupplierFromJsonObj(lengthJsonObj, pLengthSupplierExist)
                );
            }

            ProductWidth productWidth = null;
            if (columnDataJsonObj.has("width")) {
                JSONObject widthJsonObj = columnDataJsonObj.getJSONObject("width");
                String pWidthColumnData = getColumnText(widthJsonObj);

                boolean pWidthWordExist = widthJsonObj.getBoolean("word_exist");
                boolean pWidthCatExist = widthJsonObj.getBoolean("cat_exist");
                boolean pWidthSupplierExist = widthJsonObj.getBoolean("supplier_exist");
                int pWidthAssigned = widthJsonObj.getInt("assigned");
                int pWidthTableKeyId = widthJsonObj.getInt("table_key_id");
                String pWidthColumn = widthJsonObj.getString("column");
                String pWidthTitle = widthJsonObj.getString("title");
                String pWidthTranslation = widthJsonObj.getString("translation");

                pWidthTranslation = (pWidthTranslation != null && pWidthTranslation != "null") ? pWidthTranslation : null;
                double pWidthColumnValue = widthJsonObj.getDouble("width");
                productWidth = new ProductWidth(pWidthCatExist, pWidthWordExist, pWidthSupplierExist, pWidthAssigned,
                        pWidthTableKeyId, pWidthColumn,
                        pWidthTitle, pWidthTranslation, pWidthColumnValue, pWidthColumnData,
                        getAssignedWordFromJsonObj(widthJsonObj, pWidthWordExist),
                        getAssignedCategoryFromJsonObj(widthJsonObj, pWidthCatExist, pId),
                        getAssignedSupplierFromJsonObj(widthJsonObj, pWidthSupplierExist)
                );
            }

            ProductHeight productHeight = null;
            if (columnDataJsonObj.has("height")) {
                JSONObject heightJsonObj = columnDataJsonObj.getJSONObject("height");
                String pHeightColumnData = getColumnText(heightJsonObj);

                boolean pHeightWordExist = heightJsonObj.getBoolean("word_exist");
                boolean pHeightCatExist = heightJsonObj.getBoolean("cat_exist");
                boolean pHeightSupplierExist = heightJsonObj.getBoolean("supplier_exist");
                int pHeightAssigned = heightJsonObj.getInt("assigned");
                int pHeightTableKeyId = heightJsonObj.getInt("table_key_id");
                String pHeightColumn = heightJsonObj.getString("column");
                String pHeightTitle = heightJsonObj.getString("title");
                String pHeightTranslation = heightJsonObj.getString("translation");

                pHeightTranslation = (pHeightTranslation != null && pHeightTranslation != "null") ? pHeightTranslation : null;
                double pHeightColumnValue = heightJsonObj.getDouble("height");
                productHeight = new ProductHeight(pHeightCatExist, pHeightWordExist, pHeightSupplierExist, pHeightAssigned,
                        pHeightTableKeyId, pHeightColumn,
                        pHeightTitle, pHeightTranslation, pHeightColumnValue, pHeightColumnData,
                        getAssignedWordFromJsonObj(heightJsonObj, pHeightWordExist),
                        getAssignedCategoryFromJsonObj(heightJsonObj, pHeightCatExist, pId),
                        getAssignedSupplierFromJsonObj(heightJsonObj, pHeightSupplierExist)
                );
            }

            ProductSizeUnit productSizeUnit = null;
            if (columnDataJsonObj.has("size_unit")) {
                JSONObject sizeUnitJsonObj = columnDataJsonObj.getJSONObject("size_unit");
                String pSizeUnitColumnData = getColumnText(sizeUnitJsonObj);

                boolean pSizeUnitWordExist = sizeUnitJsonObj.getBoolean("word_exist");
                boolean pSizeUnitCatExist = sizeUnitJsonObj.getBoolean("cat_exist");
                boolean pSizeUnitSupplierExist = sizeUnitJsonObj.getBoolean("supplier_exist");
                int pSizeUnitAssigned = sizeUnitJsonObj.getInt("assigned");
                int pSizeUnitTableKeyId = sizeUnitJsonObj.getInt("table_key_id");
                String pSizeUnitColumn = sizeUnitJsonObj.getString("column");
                String pSizeUnitTitle = sizeUnitJsonObj.getString("title");
                String pSizeUnitTranslation = sizeUnitJsonObj.getString("translation");

                pSizeUnitTranslation = (pSizeUnitTranslation != null && pSizeUnitTranslation != "null") ? pSizeUnitTranslation : null;
                String pSizeUnitColumnValue = sizeUnitJsonObj.getString("size_unit");
                productSizeUnit = new ProductSizeUnit(pSizeUnitCatExist, pSizeUnitWordExist, pSizeUnitSupplierExist, pSizeUnitAssigned,
                        pSizeUnitTableKeyId, pSizeUnitColumn,
                        pSizeUnitTitle, pSizeUnitTranslation, pSizeUnitColumnValue, pSizeUnitColumnData,
                        getAssignedWordFromJsonObj(sizeUnitJsonObj, pSizeUnitWordExist),
                        getAssignedCategoryFromJsonObj(sizeUnitJsonObj, pSizeUnitCatExist, pId),
                        getAssignedSupplierFromJsonObj(sizeUnitJsonObj, pSizeUnitSupplierExist)
                );
            }

            ProductPerPack productPerPack = null;
            // per_pack is read with getInt, matching the int field used for the flat pPerPack.
            if (columnDataJsonObj.has("per_pack")) {
                JSONObject perPackJsonObj = columnDataJsonObj.getJSONObject("per_pack");
                String pPerPackColumnData = getColumnText(perPackJsonObj);

                boolean pPerPackWordExist = perPackJsonObj.getBoolean("word_exist");
                boolean pPerPackCatExist = perPackJsonObj.getBoolean("cat_exist");
                boolean pPerPackSupplierExist = perPackJsonObj.getBoolean("supplier_exist");
                int pPerPackAssigned = perPackJsonObj.getInt("assigned");
                int pPerPackTableKeyId = perPackJsonObj.getInt("table_key_id");
                String pPerPackColumn = perPackJsonObj.getString("column");
                String pPerPackTitle = perPackJsonObj.getString("title");
                String pPerPackTranslation = perPackJsonObj.getString("translation");

                pPerPackTranslation = (pPerPackTranslation != null && pPerPackTranslation != "null") ? pPerPackTranslation : null;
                int pPerPackColumnValue = perPackJsonObj.getInt("per_pack");
                productPerPack = new ProductPerPack(pPerPackCatExist, pPerPackWordExist, pPerPackSupplierExist, pPerPackAssigned,
                        pPerPackTableKeyId, pPerPackColumn,
                        pPerPackTitle, pPerPackTranslation, pPerPackColumnValue, pPerPackColumnData,
                        getAssignedWordFromJsonObj(perPackJsonObj, pPerPackWordExist),
                        getAssignedCategoryFromJsonObj(perPackJsonObj, pPerPackCatExist, pId),
                        getAssignedSupplierFromJsonObj(perPackJsonObj, pPerPackSupplierExist)
                );
            }

            ProductNet productNet = null;
            // Same steps as the other numeric columns, minus the separate assignment to the
            // translation string before the value read. The translation string goes to ProductNet
            // just as getString returned it.
            if (columnDataJsonObj.has("net")) {
                JSONObject netJsonObj = columnDataJsonObj.getJSONObject("net");
                String pNetColumnData = getColumnText(netJsonObj);

                boolean pNetWordExist = netJsonObj.getBoolean("word_exist");
                boolean pNetCatExist = netJsonObj.getBoolean("cat_exist");
                boolean pNetSupplierExist = netJsonObj.getBoolean("supplier_exist");
                int pNetAssigned = netJsonObj.getInt("assigned");
                int pNetTableKeyId = netJsonObj.getInt("table_key_id");
                String pNetColumn = netJsonObj.getString("column");
                String pNetTitle = netJsonObj.getString("title");
                String pNetTranslation = netJsonObj.getString("translation");
                // The gross, length, width and height blocks read their value in the same way,
                // under a key equal to the column name.
                double pNetColumnValue = netJsonObj.getDouble("net");
                productNet = new ProductNet(pNetCatExist, pNetWordExist, pNetSupplierExist, pNetAssigned,
                        pNetTableKeyId, pNetColumn,
                        pNetTitle, pNetTranslation, pNetColumnValue, pNetColumnData,
                        getAssignedWordFromJsonObj(netJsonObj, pNetWordExist),
                        getAssignedCategoryFromJsonObj(netJsonObj, pNetCatExist, pId),
                        getAssignedSupplierFromJsonObj(netJsonObj, pNetSupplierExist)
                );
            }

            ProductGross productGross = null;
            if (columnDataJsonObj.has("gross")) {
                JSONObject grossJsonObj = columnDataJsonObj.getJSONObject("gross");
                String pGrossColumnData = getColumnText(grossJsonObj);

                boolean pGrossWordExist = grossJsonObj.getBoolean("word_exist");
                boolean pGrossCatExist = grossJsonObj.getBoolean("cat_exist");
                boolean pGrossSupplierExist = grossJsonObj.getBoolean("supplier_exist");
                int pGrossAssigned = grossJsonObj.getInt("assigned");
                int pGrossTableKeyId = grossJsonObj.getInt("table_key_id");
                String pGrossColumn = grossJsonObj.getString("column");
                String pGrossTitle = grossJsonObj.getString("title");
                String pGrossTranslation = grossJsonObj.getString("translation");

                pGrossTranslation = (pGrossTranslation != null && pGrossTranslation != "null") ? pGrossTranslation : null;
                double pGrossColumnValue = grossJsonObj.getDouble("gross");
                productGross = new ProductGross(pGrossCatExist, pGrossWordExist, pGrossSupplierExist, pGrossAssigned,
                        pGrossTableKeyId, pGrossColumn,
                        pGrossTitle, pGrossTranslation, pGrossColumnValue, pGrossColumnData,
                        getAssignedWordFromJsonObj(grossJsonObj, pGrossWordExist),
                        getAssignedCategoryFromJsonObj(grossJsonObj, pGrossCatExist, pId),
                        getAssignedSupplierFromJsonObj(grossJsonObj, pGrossSupplierExist)
                );
            }

            ProductGeneralCategory productGeneralCategory = null;
            // Category, unit and origin skip getColumnText entirely. Their value is a nested
            // object of the same name whose key and value fields are both mandatory, for example
            // {"category":{"key":"4","value":"Tools"}}.
            if (columnDataJsonObj.has("category")) {
                JSONObject generalCategoryJsonObj = columnDataJsonObj.getJSONObject("category");

                boolean pCategoryWordExist = generalCategoryJsonObj.getBoolean("word_exist");
                boolean pCategoryCatExist = generalCategoryJsonObj.getBoolean("cat_exist");
                boolean pCategorySupplierExist = generalCategoryJsonObj.getBoolean("supplier_exist");
                int pCategoryAssigned = generalCategoryJsonObj.getInt("assigned");
                int pCategoryTableKeyId = generalCategoryJsonObj.getInt("table_key_id");
                String pCategoryColumn = generalCategoryJsonObj.getString("column");
                String pCategoryTitle = generalCategoryJsonObj.getString("title");
                String pCategoryTranslation = generalCategoryJsonObj.getString("translation");

                pCategoryTranslation = (pCategoryTranslation != null && pCategoryTranslation != "null") ? pCategoryTranslation : null;
                JSONObject myPCategoryJsonObj = generalCategoryJsonObj.getJSONObject("category");
                // The key is read as a string even when the server sends a number, because
                // getString coerces it.
                String pCat = myPCategoryJsonObj.getString("key");
                String pCatName = myPCategoryJsonObj.getString("value");
                productGeneralCategory = new ProductGeneralCategory(pCategoryCatExist, pCategoryWordExist, pCategorySupplierExist, pCategoryAssigned,
                        pCategoryTableKeyId, pCategoryColumn,
                        pCategoryTitle, pCategoryTranslation, pCat, pCatName,
                        getAssignedWordFromJsonObj(generalCategoryJsonObj, pCategoryWordExist),
                        getAssignedCategoryFromJsonObj(generalCategoryJsonObj, pCategoryCatExist, pId),
                        getAssignedSupplierFromJsonObj(generalCategoryJsonObj, pCategorySupplierExist)
                );
            }

            ProductUnit productUnit = null;
            // The unit column uses the same nested key and value layout as category, under the key
            // "unit".
            if (columnDataJsonObj.has("unit")) {
                JSONObject unitJsonObj = columnDataJsonObj.getJSONObject("unit");

                boolean pUnitWordExist = unitJsonObj.getBoolean("word_exist");
                boolean pUnitCatExist = unitJsonObj.getBoolean("cat_exist");
                boolean pUnitSupplierExist = unitJsonObj.getBoolean("supplier_exist");
                int pUnitAssigned = unitJsonObj.getInt("assigned");
                int pUnitTableKeyId = unitJsonObj.getInt("table_key_id");
                String pUnitColumn = unitJsonObj.getString("column");
                String pUnitTitle = unitJsonObj.getString("title");
                String pUnitTranslation = unitJsonObj.getString("translation");

                pUnitTranslation = (pUnitTranslation != null && pUnitTranslation != "null") ? pUnitTranslation : null;
                JSONObject myUnitJsonObj = unitJsonObj.getJSONObject("unit");
                String pUnit = myUnitJsonObj.getString("key");
                String pUnitName = myUnitJsonObj.getString("value");
                productUnit = new ProductUnit(pUnitCatExist, pUnitWordExist, pUnitSupplierExist, pUnitAssigned,
                        pUnitTableKeyId, pUnitColumn,
                        pUnitTitle, pUnitTranslation, pUnit, pUnitName,
                        getAssignedWordFromJsonObj(unitJsonObj, pUnitWordExist),
                        getAssignedCategoryFromJsonObj(unitJsonObj, pUnitCatExist, pId),
                        getAssignedSupplierFromJsonObj(unitJsonObj, pUnitSupplierExist)
                );
            }

            ProductOrigin productOrigin = null;
            // The origin column uses the same nested key and value layout, under the key "origin".
            // Its supplier flag is stored in a variable without the Origin infix.
            if (columnDataJsonObj.has("origin")) {
                JSONObject originJsonObj = columnDataJsonObj.getJSONObject("origin");

                boolean pOriginWordExist = originJsonObj.getBoolean("word_exist");
                boolean pOriginCatExist = originJsonObj.getBoolean("cat_exist");
                boolean pSupplierExist = originJsonObj.getBoolean("supplier_exist");
                int pOriginAssigned = originJsonObj.getInt("assigned");
                int pOriginTableKeyId = originJsonObj.getInt("table_key_id");
                String pOriginColumn = originJsonObj.getString("column");
                String pOriginTitle = originJsonObj.getString("title");
                String pOriginTranslation = originJsonObj.getString("translation");

                pOriginTranslation = (pOriginTranslation != null && pOriginTranslation != "null") ? pOriginTranslation : null;
                JSONObject myOriginJsonObj = originJsonObj.getJSONObject("origin");
                String pOrigin = myOriginJsonObj.getString("key");
                String pOriginName = myOriginJsonObj.getString("value");
                productOrigin = new ProductOrigin(pOriginCatExist, pOriginWordExist, pSupplierExist, pOriginAssigned,
                        pOriginTableKeyId, pOriginColumn,
                        pOriginTitle, pOriginTranslation, pOrigin, pOriginName,
                        getAssignedWordFromJsonObj(originJsonObj, pOriginWordExist),
                        getAssignedCategoryFromJsonObj(originJsonObj, pOriginCatExist, pId),
                        getAssignedSupplierFromJsonObj(originJsonObj, pSupplierExist)
                );
            }

            // Both links default to "". When main_img_data is present, img_link and thumb_link are
            // both mandatory. The constructor passes non-empty links through
            // ConnectionRequest.getAbsolutePath.
            String mainImg = "";
            String thumb = "";
            if (myJsonObject.has("main_img_data")) {
                mainImg = myJsonObject.getJSONObject("main_img_data").getString("img_link");
                thumb = myJsonObject.getJSONObject("main_img_data").getString("thumb_link");
            }

            // gallery_img_data is optional, but when present every element must carry all six
            // keys, or the whole product parse fails.
            if (myJsonObject.has("gallery_img_data")) {
                JSONArray galleryImageJsonArr = myJsonObject.getJSONArray("gallery_img_data");

                if (galleryImageJsonArr.length() > 0) {
                    for (int i = 0; i < galleryImageJsonArr.length(); i++) {
                        JSONObject galImgJsonObj = galleryImageJsonArr.getJSONObject(i);
                        int uid = galImgJsonObj.getInt("uid");
                        int product_id = galImgJsonObj.getInt("product_id");
                        int tbl_id = galImgJsonObj.getInt("tbl_id");
                        String galThumbLink = galImgJsonObj.getString("gal_thumb_link");
                        String galLink = galImgJsonObj.getString("gallery_link");
                        String galName = galImgJsonObj.getString("gallery_name");

                        // GalleryImage takes tbl_id first, then uid and product_id, which differs
                        // from the order the keys are read. Images are added in array order.
                        GalleryImage galleryImage = new GalleryImage(tbl_id, uid, product_id, galThumbLink, galLink, galName);
                        galleryImageList.add(galleryImage);

                    }
                }
            }

            // Columns absent from column_data are passed as null. The flat fields such as pName
            // stay unset, so this product answers through its column objects.
            return new Product(pId, uId, status, pDate, showHide, myCatAssgn, myWordAssgn, myCustomSupplierAssgn,
                    galleryImageList, mainImg, thumb,
                    productName,
                    productModel,
                    productPrice,
                    productRemarks,
                    productDescription,
                    productCustomizableColumnOne,
                    productCustomizableColumnTwo,
                    producCustomizableColumnThree,
                    productCustomizableColumnFour,
                    producCustomizableColumnFive,
                    productLength,
                    productWidth,
                    productHeight,
                    productSizeUnit,
                    productPerPack,
                    productNet,
                    productGross,
                    productGeneralCategory,
                    productUnit,
                    productOrigin
            );
        } catch (JSONException e) {
            // As in getProductSummary, a JSON error is rethrown unchecked, so callers never
            // receive a partly built product.
            throw new RuntimeException(e);
        }
    }

    //retrieve from jsonObjArr of words
    private List<AssignedWords> getAssignedWordFromJsonObj(JSONObject columnDataObj, boolean wordExist) {
        // Returns a new list each time, and it is empty rather than null when nothing is assigned.
        List<AssignedWords> assignedWordsList = new ArrayList<>();

        // Both conditions must hold. A words array is ignored when wordExist is false, and no
        // lookup happens when the array is absent.
        if (columnDataObj.has("words") && wordExist) {

            try {
                JSONArray myJsonArr = columnDataObj.getJSONArray("words");

                AssignedWords myAssignedWords;

                for (int i = 0; i < myJsonArr.length(); i++) {
                    JSONObject myJsonObj = myJsonArr.getJSONObject(i);
                    // Every key in a word entry is mandatory, including word_tbl_id. One malformed
                    // entry aborts the enclosing product parse.
                    int wordConnectTblId = myJsonObj.getInt("word_connect_item_tbl_id");
                    int wordTblId = myJsonObj.getInt("word_tbl_id");
                    String word = myJsonObj.getString("word");
                    String wordItself = myJsonObj.getString("word_itself");
                    boolean hasTrans = myJsonObj.getBoolean("has_trans");
                    int productId = myJsonObj.getInt("product_id");
                    int columnId = myJsonObj.getInt("column_id");

                    // The product and column ids come from each word entry itself, not from the
                    // product being parsed.
                    myAssignedWords = new AssignedWords(wordConnectTblId, word, wordItself, hasTrans, productId, columnId);
                    assignedWordsList.add(myAssignedWords);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return assignedWordsList;
    }

    // cats
    private List<AssignedCats> getAssignedCategoryFromJsonObj(JSONObject columnDataObj, boolean catExists, int productId) {
        // Mirrors the words helper for the cats array: the result is empty unless catExists is
        // true and the array is present.
        List<AssignedCats> assignedCatsList = new ArrayList<>();

        if (columnDataObj.has("cats") && catExists) {
            try {
                JSONArray myJsonArr = columnDataObj.getJSONArray("cats");

                AssignedCats myPAssignedCats;

                for (int i = 0; i < myJsonArr.length(); i++) {
                    JSONObject myJsonObj = myJsonArr.getJSONObject(i);
                    int catConnectTblId = myJsonObj.getInt("cat_item_connect_tbl_id");
                    int catNamesTblId = myJsonObj.getInt("cat_names_tbl_id");
                    int uid = myJsonObj.getInt("uid");
                    int belong = myJsonObj.getInt("belong");
                    String catName = myJsonObj.getString("cat_name");

                    // productId comes from the argument, which is the id of the product being
                    // parsed. cat_names_tbl_id is read and required but is not passed to
                    // AssignedCats.
                    myPAssignedCats = new AssignedCats(catConnectTblId, uid, productId, belong, catName);
                    assignedCatsList.add(myPAssignedCats);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return assignedCatsList;
    }

    /**
     * Mirrors the other helpers for the suppliers array. Every key of each supplier entry is
     * mandatory, so one missing field aborts the product parse with a RuntimeException.
     */
    private List<AssignedSupplier> getAssignedSupplierFromJsonObj(JSONObject columnDataObj, boolean isSupplierExists) {
        List<AssignedSupplier> assignedSuppliersList = new ArrayList<>();

        if (columnDataObj.has("suppliers") && isSupplierExists) {
            try {
                JSONArray myJsonArr = columnDataObj.getJSONArray("suppliers");
                AssignedSupplier myAssignedSuppliers;

                for (int i = 0; i < myJsonArr.length(); i++) {
                    JSONObject myJsonObj = myJsonArr.getJSONObject(i);
                    int connId = myJsonObj.getInt("conn_id");
                    String note = myJsonObj.getString("note");
                    int productId = myJsonObj.getInt("product_id");
                    // qty is read as a JSON number, while price is read as a string and converted
                    // through FormatValue.getFormattedDouble.
                    double qty = myJsonObj.getDouble("qty");
                    double price2 = FormatValue.getFormattedDouble(myJsonObj.getString("price"));

                    String date = myJsonObj.getString("date");
                    int odrDetailTblId = myJsonObj.getInt("odr_detail_tbl_id");
                    int orderId = myJsonObj.getInt("order_id");
                    int supplierTblId = myJsonObj.getInt("supplier_tbl_id");
                    int uid = myJsonObj.getInt("uid");
                    String cUser = myJsonObj.getString("cuser");
                    int type = myJsonObj.getInt("type");
                    String suppCompany = myJsonObj.getString("supp_company");
                    String suppName = myJsonObj.getString("supp_name");
                    String suppTel = myJsonObj.getString("supp_tel");
                    String suppLocation = myJsonObj.getString("supp_location");
                    String suppOther = myJsonObj.getString("supp_other");

                    // AssignedSupplier takes price before qty, the reverse of the order they are
                    // read above.
                    myAssignedSuppliers = new AssignedSupplier(connId, productId, price2, qty, note, date, odrDetailTblId,
                            orderId, uid, cUser, type, suppCompany, suppName, suppTel, suppLocation, suppOther);
                    assignedSuppliersList.add(myAssignedSuppliers);

                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return assignedSuppliersList;

    }

    /**
     * Builds column descriptors with no product values, using each column class's five-argument
     * constructor. The output follows the input array order. Entries whose column name is not one
     * of the twenty known names are skipped, so the result can be shorter than the input.
     */
    public List<ProductColumns> getProductColumnsArr(JSONArray myJsonArr) {
        List<ProductColumns> productColumnsList = new ArrayList<>();

        for (int i = 0; i < myJsonArr.length(); i++) {
            String column, title, translation;
            int assigned, table_key_id;

            JSONObject myJsonObj;
            // Each entry needs column, title, assigned, table_key_id and translation. A missing
            // key throws a RuntimeException and no list is returned.
            try {
                myJsonObj = myJsonArr.getJSONObject(i);
                column = myJsonObj.getString("column");
                title = myJsonObj.getString("title");
                assigned = myJsonObj.getInt("assigned");
                table_key_id = myJsonObj.getInt("table_key_id");
                translation = myJsonObj.getString("translation");
                translation = (translation != null && translation != "null") ? translation : null;

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // Dispatch is by exact, case-sensitive string match. "Name" or an unknown column adds
            // nothing.
            if (column.equals("name")) {
                ProductName productName = new ProductName(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productName);
            } else if (column.equals("model")) {
                ProductModel productModel = new ProductModel(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productModel);
            } else if (column.equals("price")) {
                ProductPrice productPrice = new ProductPrice(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productPrice);
            } else if (column.equals("remarks")) {
                ProductRemarks productRemarks = new ProductRemarks(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productRemarks);
            } else if (column.equals("description")) {
                ProductDescription productDescription = new ProductDescription(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productDescription);
            } else if (column.equals("customizable_one")) {
                ProductCustomizableColumnOne productCustomizableColumnOne = new ProductCustomizableColumnOne(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productCustomizableColumnOne);
            } else if (column.equals("customizable_two")) {
                ProductCustomizableColumnTwo productCustomizableColumnTwo = new ProductCustomizableColumnTwo(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productCustomizableColumnTwo);
            } else if (column.equals("customizable_three")) {
                ProductCustomizableColumnThree productCustomizableColumnThree = new ProductCustomizableColumnThree(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productCustomizableColumnThree);
            } else if (column.equals("customizable_four")) {
                ProductCustomizableColumnFour productCustomizableColumnFour = new ProductCustomizableColumnFour(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productCustomizableColumnFour);
            } else if (column.equals("customizable_five")) {
                ProductCustomizableColumnFive productCustomizableColumnFive = new ProductCustomizableColumnFive(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productCustomizableColumnFive);
            } else if (column.equals("length")) {
                ProductLength productLength = new ProductLength(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productLength);
            } else if (column.equals("width")) {
                ProductWidth productWidth = new ProductWidth(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productWidth);
            } else if (column.equals("height")) {
                ProductHeight productHeight = new ProductHeight(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productHeight);
            } else if (column.equals("size_unit")) {
                ProductSizeUnit productSizeUnit = new ProductSizeUnit(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productSizeUnit);
            } else if (column.equals("per_pack")) {
                ProductPerPack productPerPack = new ProductPerPack(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productPerPack);
            } else if (column.equals("net")) {
                ProductNet productNet = new ProductNet(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productNet);
            } else if (column.equals("gross")) {
                ProductGross productGross = new ProductGross(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productGross);
            } else if (column.equals("category")) {
                ProductGeneralCategory productGeneralCategory = new ProductGeneralCategory(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productGeneralCategory);
            } else if (column.equals("unit")) {
                ProductUnit productUnit = new ProductUnit(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productUnit);
            } else if (column.equals("origin")) {
                ProductOrigin productOrigin = new ProductOrigin(assigned, table_key_id, column, title, translation);
                productColumnsList.add(productOrigin);
            }
        }

        return productColumnsList;
    }

    /**
     * Always returns exactly twenty entries in a fixed order, each getter's result added as is.
     * Columns the product lacks appear as null entries and are not dropped, so consumers must
     * check for null. Products built by getProductSummary yield twenty nulls.
     */
    public static List<ProductColumns> getProductColumnListFromProduct(Product myProduct) {
        List<ProductColumns> myProductColumnList = new ArrayList<>();

        myProductColumnList.add(myProduct.getProductName());
        myProductColumnList.add(myProduct.getProductModel());
        myProductColumnList.add(myProduct.getProductPrice());
        myProductColumnList.add(myProduct.getProductRemarks());
        myProductColumnList.add(myProduct.getProductDescription());
        myProductColumnList.add(myProduct.getProductCustomizableColumnOne());
        myProductColumnList.add(myProduct.getProductCustomizableColumnTwo());
        myProductColumnList.add(myProduct.getProductCustomizableColumnThree());
        myProductColumnList.add(myProduct.getProductCustomizableColumnFour());
        myProductColumnList.add(myProduct.getProductCustomizableColumnFive());
        myProductColumnList.add(myProduct.getProductLength());
        myProductColumnList.add(myProduct.getProductWidth());
        myProductColumnList.add(myProduct.getProductHeight());
        // per_pack comes before size_unit here, the opposite of their field order in this class.
        myProductColumnList.add(myProduct.getProductPerPack());
        myProductColumnList.add(myProduct.getProductSizeUnit());
        myProductColumnList.add(myProduct.getProductNet());
        myProductColumnList.add(myProduct.getProductGross());
        myProductColumnList.add(myProduct.getProductGeneralCategory());
        myProductColumnList.add(myProduct.getProductUnit());
        myProductColumnList.add(myProduct.getProductOrigin());

        return myProductColumnList;
    }

    /**
     * The reply goes to this callback only when the request succeeds. On failure the caller gets
     * nothing back, only the toast shown by the helper.
     */
    public interface OnProductChangeResponse {

        void onProductChangeResponseFinish(JSONObject response);

    }

    // success return (send product to server)
    public interface OnUploadNewItemResponse {

        /**
         * Called with the server's JSON reply. The loading dialog passed to uploadNewItem is still
         * showing at this point, and dismissing it is left to this implementation.
         */
        void onUploadNewItemFinish(JSONObject response);

        /**
         * Runs after the dialog is dismissed and the warning toast is shown. It does nothing
         * unless overridden.
         */
        default void onUploadNewItemFailure(VolleyError error) {
        }
    }

    //upload new product
    public static void uploadNewItem(Activity activity, AlertDialog loadingDialog, JSONObject jsonObject,
                                     OnUploadNewItemResponse onUploadNewItemResponse) {
        // Sends the given JSON body by POST to ConnectionRequest.GENERAL_REQS. Unlike the other
        // two helpers, it uses a dialog owned by the caller rather than creating its own.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is not dismissed on success. The implementer of
                        // onUploadNewItemFinish closes it, for example after reading the reply.
                        onUploadNewItemResponse.onUploadNewItemFinish(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first, then the problem toast is shown, and only then is
                // the failure callback invoked. A callback that reopens or replaces the dialog
                // therefore is not undone by this method.
                loadingDialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                onUploadNewItemResponse.onUploadNewItemFailure(error);
            }
        });

        // Sets an initial timeout of 10000 ms per attempt, together with Volley's default retry
        // count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Hands the request to the shared queue that RequestSingleton provides for this activity.
        // Nothing runs here after that, and the outcome arrives only through the listeners.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    //delete selected items
    public static void deleteSelectedItems(Activity activity, JSONObject jsonObject,
                                           OnProductChangeResponse onProductChangeResponse) {
        // Creates and shows its own loading dialog. Each path below dismisses it, so the caller
        // does not manage it.
        Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        loadingDialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before the callback, so the callback may open
                        // its own dialog without the loading one covering it.
                        loadingDialog.dismiss();
                        onProductChangeResponse.onProductChangeResponseFinish(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the toast is shown. onProductChangeResponseFinish is not called,
                // so callers waiting on it hear nothing.
                loadingDialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Follows the same request and dialog handling as deleteSelectedItems. What the server does
     * depends only on the JSON body the caller supplies.
     */
    public static void productMultiPurposeConnection(Activity activity, JSONObject jsonObject,
                                                     OnProductChangeResponse onProductChangeResponse) {
        Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        loadingDialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        // Runs after the dialog is closed. Any action in the reply, including
                        // error codes inside it, is interpreted by the callback.
                        onProductChangeResponse.onProductChangeResponseFinish(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // A network or server error ends here with a toast and without calling the
                // callback.
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Hands the request to the shared queue from RequestSingleton. The loading dialog stays up
        // until one of the listeners above runs.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

}
