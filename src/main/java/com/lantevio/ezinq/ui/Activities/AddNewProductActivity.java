/*
 * Collects the details of one new product and sends them to the server: text and numeric fields,
 * spinner choices, an optional main image, up to five gallery images, and category, word and
 * custom-user assignments. onCreate builds the views, dialogs and result launchers, then
 * fetchTitles loads the column definitions that fill the titles, the spinner lists and the dynamic
 * assignment fields. A save runs saveNewItem, then uploadMainImageAndGetResponse, then
 * uploadGalleryImageAndGetResponse, then collectInfoAndUpload, each stage starting the next from
 * its callback so the product JSON can carry the server paths of the uploaded images. The stages
 * share the image fields, the assigned maps keyed by generated view ids and the isSavingInProgress
 * guard, and every exit path resets that guard.
 */
package com.lantevio.ezinq.ui.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterAssignedCustomUserDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterAssignedWordsDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterCategoryDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailCategory;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailCuser;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordAdd;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordGroupAdd;
import com.lantevio.ezinq.Data.Objects.AssignedSupplier;
import com.lantevio.ezinq.Data.Objects.AssignedWords;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageHandle;
import com.lantevio.ezinq.Data.Objects.ImageSaveChoice;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.ListGeneralCategoriesWholeList;
import com.lantevio.ezinq.Data.Objects.ListItemStatusWhole;
import com.lantevio.ezinq.Data.Objects.ListOriginWholeList;
import com.lantevio.ezinq.Data.Objects.ListPriceShowHideWhole;
import com.lantevio.ezinq.Data.Objects.ListUnitWholeList;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductCustomizableColumnFive;
import com.lantevio.ezinq.Data.Objects.ProductCustomizableColumnFour;
import com.lantevio.ezinq.Data.Objects.ProductCustomizableColumnOne;
import com.lantevio.ezinq.Data.Objects.ProductCustomizableColumnThree;
import com.lantevio.ezinq.Data.Objects.ProductCustomizableColumnTwo;
import com.lantevio.ezinq.Data.Objects.ProductDescription;
import com.lantevio.ezinq.Data.Objects.ProductDetailGalleryImageView;
import com.lantevio.ezinq.Data.Objects.ProductGeneralCategory;
import com.lantevio.ezinq.Data.Objects.ProductGross;
import com.lantevio.ezinq.Data.Objects.ProductHeight;
import com.lantevio.ezinq.Data.Objects.ProductJsonChoice;
import com.lantevio.ezinq.Data.Objects.ProductLength;
import com.lantevio.ezinq.Data.Objects.ProductModel;
import com.lantevio.ezinq.Data.Objects.ProductName;
import com.lantevio.ezinq.Data.Objects.ProductNet;
import com.lantevio.ezinq.Data.Objects.ProductOrigin;
import com.lantevio.ezinq.Data.Objects.ProductPerPack;
import com.lantevio.ezinq.Data.Objects.ProductPrice;
import com.lantevio.ezinq.Data.Objects.ProductRemarks;
import com.lantevio.ezinq.Data.Objects.ProductSizeUnit;
import com.lantevio.ezinq.Data.Objects.ProductUnit;
import com.lantevio.ezinq.Data.Objects.ProductWidth;
import com.lantevio.ezinq.Data.Objects.QuickRenameColumnTitles;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity holds all the state for the add screen and is also the click listener for the six
 * image views and every dynamic assignment field, so a single onClick tells them apart by view id
 * and type.
 */
public class AddNewProductActivity extends AppCompatActivity implements View.OnClickListener {
    TextView actionBarTitle,actionBarSubtitle;
    Toolbar addNewProductToolbar;
    LayoutInflater inflater;
    /**
     * Pixel sizes converted from dp once in onCreate and reused by getTitleTextView and
     * getContentTextView for the assignment fields built at runtime.
     */
    int paddingDp,minHeightDp,contextTextMargin;

    /**
     * Starts empty and is replaced by the parsed formation_load response, so setTitles,
     * handleDynamicAssignedFields and the rename code only see real columns after fetchTitles has
     * answered.
     */
    List<ProductColumns> productColumnsList = new ArrayList<>();

    //Product language text view Title
    TextView nameTitle,modelTitle,priceTitle,remarksTitle,descriptionTitle;
    EditText nameContent,modelContent,priceContent,remarksContent,descriptionContent;

    TextView customizableoneTitle,customizabletwoTitle,customizablethreeTitle,customizablefourTitle,customizablefiveTitle;
    EditText customizableoneContent,customizabletwoContent,customizablethreeContent,customizablefourContent,customizablefiveContent;

    TextView lengthTitle,widthTitle,heightTitle,perpackTitle,netTitle,grossTitle;
    EditText lengthContent,widthContent,heightContent,perpackContent,netContent,grossContent;

    TextView sizeUnitTitle,generalCategoryTitle,unitTitle,originTitle,itemStatusTitle,priceShowHideTitle;
    Spinner sizeUnitSpinner,generalCategorySpinner,unitSpinner,originSpinner,itemStatusSpinner,showHidePriceSpinner;
    /**
     * A copy of ProductSizeUnit.units; the size unit is sent as the selected display string
     * itself, not as a key.
     */
    ArrayList<String> sizeUnitsArrayList;

    /**
     * Each list below backs the spinner of the same name through an ArrayAdapter built on that
     * very list, so a spinner position is also an index into the list, which collectInfoAndUpload
     * relies on to read keys.
     */
    ArrayList<ListGeneralCategoriesWholeList> productGeneralCategoryArrayList;
    ArrayAdapter<ListGeneralCategoriesWholeList> productGeneralCategoryArrayAdapter;
    ArrayList<ListUnitWholeList> productUnitArrayList;
    ArrayAdapter<ListUnitWholeList> productUnitArrayAdapter;
    ArrayList<ListOriginWholeList> productOriginArrayList;
    ArrayAdapter<ListOriginWholeList> productOriginArrayAdapter;
    ArrayList<ListItemStatusWhole> itemStatusArrayList;
    ArrayAdapter<ListItemStatusWhole> itemStatusArrayAdapter;
    ArrayList<ListPriceShowHideWhole> showHidePriceArrayList;
    ArrayAdapter<ListPriceShowHideWhole> showHidePriceArrayAdapter;

    ArrayAdapter<String> sizeUnitsArrayAdapter;
    /**
     * Each flag is true until its spinner's listener has swallowed one selection callback, so the
     * selection made while setting up the spinner is not treated as a user choice.
     */
    boolean isItemStatusSpinnerFirst = true;
    boolean isShowHidePriceSpinnerFirst = true;
    boolean isOriginSpinnerFirst = true;
    boolean isSizeUnitSpinnerFirst = true;
    boolean isGeneralCategorySpinnerFirst = true;
    boolean isUnitSpinnerFirst = true;

    /**
     * Filled from the local lookups each time an add popup is used; the add adapters are built on
     * these same list objects, so clearing and refilling them changes what the open dialog lists.
     */
    List<CustomUser> customUserListFromDb;
    List<Word> wordsListFromDb;
    List<WordGroup> wordGroupListFromDb;
    List<Category> categoryListFromDb;
    int[] numericFields; //ids of the numeric fields, ie price,length,width etc
    /**
     * Maps the generated id of each assignment content view to the column it was built for;
     * onClick treats a view as an assignment field only when its id is a key here.
     */
    HashMap<Integer, ProductColumns> dynamicViewIds;
    ArrayList<TextView> dynamicTextViews;

    /**
     * Dialog contents and their recycler views are inflated once in onCreate and kept, so the add
     * dialogs reuse the same views on every opening.
     */
    RecyclerView recyclerViewCategory,recyclerViewWord,recyclerViewWordGroup,recyclerViewCuser;
    Dialog categoryAssignDialog,wordAssignDialog,cUserAssignedDialog,cUserPriceNoteDialog;
    View cUserPriceNoteDialogContent,addCategoryDialogContent,addWordDialogContent,addCustomUserDialogContent;
    ViewGroup wordAssignViewGroup;
    /**
     * Only titles of fields tied to a real assigned column are registered here, keyed by column
     * name, so a rename can rewrite the bracketed part of the right title.
     */
    private final HashMap<String, TextView> assignmentTitlesByColumn = new HashMap<>();
    AdapterProductDetailCategory adapterProductDetailCategory;
    AdapterProductDetailCuser adapterProductDetailCuser;
    AdapterProductDetailWordAdd adapterProductDetailWordAdd;
    AdapterProductDetailWordGroupAdd adapterProductDetailWordGroupAdd;

    ImageView mainImageView,galleryImageOne,galleryImageTwo,galleryImageThree,galleryImageFour,galleryImageFive;
    List<ProductDetailGalleryImageView> productDetailGalleryImageViewsList;
    ActivityResultLauncher<Intent> activityResultLauncherForMainImageSingle,activityResultLauncherForGalleryAll,activityResultLauncherForGallerySingle,activityResultLauncherForCamera;

    ActivityResultLauncher<String> cameraPermissionLauncher;
    Uri cameraImageUri;
    boolean cameraCaptureIsForMainImage;

    //Variables for assignment
    private static final int DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY = 1;
    private static final int DYNAMIC_VIEW_TYPE_ASSIGNED_WORD = 2;
    private static final int DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER = 3;
    /**
     * Delays in milliseconds between sliding one list out and the next one in; the word dialog
     * posts its slides after the same 100 and 600.
     */
    private static final int TRANSITION_DELAY_GONE = 100;
    private static final int TRANSITION_DELAY_VISIBLE = 600;
    /**
     * Records the field type chosen when each field was built; it takes precedence over the
     * column's own assigned value, which differs for fields that fall back to the first column.
     */
    private final HashMap<Integer, Integer> assignmentViewType = new HashMap<>();

    //Assigned lists keyed by the id of the dynamic content view
    private HashMap<Integer, List<Category>> assignedCategoriesMap = new HashMap<>();
    private HashMap<Integer, List<AssignedSupplier>> assignedCustomUsersMap = new HashMap<>();
    private HashMap<Integer, List<AssignedWords>> assignedWordsMap = new HashMap<>();
    /**
     * Items ticked in the remove dialog currently open; each list is cleared whenever a new remove
     * dialog of its kind is built.
     */
    private List<Category> categoryRemoveItems = new ArrayList<>(); //items checked for removal in the remove dialog
    private List<AssignedWords> wordsRemoveItems = new ArrayList<>();
    private List<AssignedSupplier> supplierRemoveItems = new ArrayList<>();

    //upload image
    String mainImageBase64 = null;
    private HashMap<Integer,String> galleryImagesbase64 = new HashMap<>();
    /**
     * Static and reassigned in every onCreate; fetchTitles asks it for a transparent loading
     * dialog and onCreate for the dialog that shows upload progress text.
     */
    static ShowDialog loadDialog;
    /**
     * Shown for the whole save sequence; loaderDialogText sits inside it, so changing that text
     * updates the dialog while uploads run.
     */
    AlertDialog loaderDialogWithText;
    TextView loaderDialogText;
    /**
     * Chosen in the save-options dialog and sent both with each image upload and in the product
     * JSON; with no images they stay at their previous values, null and 0 at first.
     */
    String selectedFolderNameForUploadingImage = null;
    int selectedFolderIdForUploadingImage = 0;
    boolean watermark = false; //watermark, overwrite and others are only for image upload;
    boolean overwrite = false; //watermark, overwrite and others are only for image upload;
    /**
     * Blocks a second save while one is running; set in saveNewItem and cleared on cancel,
     * validation failure and every server answer.
     */
    boolean isSavingInProgress = false;
    /**
     * Set when the server answers with the duplicate-model error; the next save then skips image
     * encoding and upload and resends the server paths kept from the previous attempt.
     */
    boolean reuseUploadedImagesOnRetry = false;

    /**
     * Null means no main image is sent; the picker and camera callbacks set it only after the size
     * check passes.
     */
    Uri mainImageUri = null;
    private int wordAssignTableKeyId = 0;
    private final int ADD_NEW_PRODUCT = 1;

    /**
     * Id of the view clicked last, written at the start of onClick; popup, dialog and adapter
     * callbacks read this field when they run, so they always act on the field clicked most
     * recently.
     */
    private int longClickedViewId;
    private int userId;
    List<AssignedWords> existingWords = new ArrayList<>();

    /**
     * Server-side description of the uploaded main image; it stays null when there is no main
     * image or its upload failed, and then mainImageInfoJson is left out of the request.
     */
    ImageHandle responseMainImage = null;
    List<ImageHandle> galleryImagesResponse = new ArrayList<>();
    /**
     * Locally encoded images prepared by saveNewItem before uploading; galleryImages holds only
     * filled slots, in slot order.
     */
    ImageHandle mainImageData = null;
    List<ImageHandle> galleryImages = new ArrayList<>();
    /**
     * Keyed by ImageHandle error constants, so repeated errors of one kind overwrite each other;
     * only the upload-limit entry is read afterwards, to warn before the product is saved.
     */
    HashMap<Integer,String> imageUploadErrors = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_product);

        addNewProductToolbar = findViewById(R.id.add_new_product_toolbar);
        setSupportActionBar(addNewProductToolbar); //displays the addNewProductToolbar

        // The action bar shows a custom layout whose title and subtitle views are kept so the
        // title can be set to the add-item string.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(view);

        actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarSubtitle = view.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.add_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        userId = KeepLoggedIn.getUserId(this);
        loadDialog = new ShowDialog(this);
        // The progress text view comes from the same inflated layout that is handed to the loader,
        // so later setText calls change the text inside that dialog.
        View loadDialogMessageTxt = inflater.inflate(R.layout.loader_dialog_with_text,null);
        loaderDialogWithText = loadDialog.getLoaderWithUpdatedText(loadDialogMessageTxt);
        loaderDialogText = loadDialogMessageTxt.findViewById(R.id.loading_progress_text);

        // Converted once, as 10, 50 and 5 dp, for the runtime-built assignment views.
        paddingDp = FormatValue.DPTOPX(10);
        minHeightDp = FormatValue.DPTOPX(50);
        contextTextMargin = FormatValue.DPTOPX(5);

        initViews();
        fetchTitles();

        // These lists must exist before any add popup runs, because the popups clear and refill
        // them rather than creating new ones.
        customUserListFromDb = new ArrayList<>();
        wordsListFromDb = new ArrayList<>();
        wordGroupListFromDb = new ArrayList<>();
        categoryListFromDb = new ArrayList<>();
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        //Initialize views from custom dialogs
        addCategoryDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_add_category_recyclerview, null);
        addWordDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_content_add_word_recyclerview, null);
        addCustomUserDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_add_cuser_recyclerview, null);
        //word assign view group
        wordAssignViewGroup = addWordDialogContent.findViewById(R.id.word_assign_view_group_linear);

        //Initialize recyclerviews from dialogs
        recyclerViewCategory = addCategoryDialogContent.findViewById(R.id.recyclerproductdetailcategory);
        recyclerViewWord = addWordDialogContent.findViewById(R.id.recyclerproductdetailword);
        recyclerViewWordGroup = addWordDialogContent.findViewById(R.id.recyclerproductdetailwordgroup);
        recyclerViewCuser = addCustomUserDialogContent.findViewById(R.id.recyclerproductdetailcuser);

        //decorate the dialog recyclerviews
        FormatValue.decorateRecyclerView(this, recyclerViewCategory,false);
        FormatValue.decorateRecyclerView(this, recyclerViewWordGroup,true);
        FormatValue.decorateRecyclerView(this, recyclerViewWord,true);
        FormatValue.decorateRecyclerView(this, recyclerViewCuser,true);

        //Category dialog for adding category
        categoryAssignDialog = ShowDialog.getAssignDialog(this, getString(R.string.add_category), addCategoryDialogContent, 70);
        //Word dialog for adding word
        wordAssignDialog = ShowDialog.getAssignDialog(this, getString(R.string.add_word), addWordDialogContent, 70);
        //for C_User
        cUserAssignedDialog = ShowDialog.getAssignDialog(this, getString(R.string.add_customuser), addCustomUserDialogContent, 70);

        //Price and note entry dialog
        cUserPriceNoteDialogContent = inflater.inflate(R.layout.product_detail_cuser_price_note_content,null,false);
        cUserPriceNoteDialog = ShowDialog.getCuserPriceNoteDialog(this,cUserPriceNoteDialogContent);

        //register the image pick and camera result launchers
        activityResultLauncherForMainImageSingleFn();
        setActivityResultLauncherForGalleryAllFn();
        setActivityResultLauncherForGallerySingleFn();
        setActivityResultLauncherForCameraFn();


        // When the camera permission is granted the capture starts at once; a refusal only shows
        // the generic problem warning, and the user has to tap again to retry.
        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        launchCameraIntent();
                    }else new ToastDisplayFn(this,getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
        );
    }

    /**
     * The camera app writes the photo to cameraImageUri, passed as EXTRA_OUTPUT, so the result
     * intent carries no image and the bitmap is read back from that uri;
     * cameraCaptureIsForMainImage, set by startIntent, chooses between the main image and the
     * gallery slot named by galleryViewIdToUpdateImage.
     */
    private void setActivityResultLauncherForCameraFn() {
        activityResultLauncherForCamera = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled capture leaves every image and uri as it was.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            // Size is measured as the length of the upload encoding, the same
                            // measure saveNewItem and the upload methods use, so an image accepted
                            // here is not rejected later for size.
                            int lengthBmp = ImageHandle.convertForUpload(bitmap).length();

                            if(lengthBmp > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                                // For the main image an oversized photo clears mainImageUri, so no
                                // main image is sent; for a gallery slot the slot keeps whatever
                                // it held.
                                if(cameraCaptureIsForMainImage) mainImageUri = null;
                                new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.file_size_big_wont_upload),ToastDisplayFn.WARNING_MSG).displayToast();
                            }else{
                                if(cameraCaptureIsForMainImage){
                                    mainImageUri = cameraImageUri;
                                    mainImageView.setImageBitmap(bitmap);
                                }else{
                                    // Only the slot whose image view id matches the remembered
                                    // target receives the uri and bitmap.
                                    for(int i=0; i<productDetailGalleryImageViewsList.size(); i++){
                                        if(productDetailGalleryImageViewsList.get(i).getImageView().getId() == galleryViewIdToUpdateImage){
                                            productDetailGalleryImageViewsList.get(i).setUri(cameraImageUri);
                                            productDetailGalleryImageViewsList.get(i).getImageView().setImageBitmap(bitmap);
                                        }
                                    }
                                }
                            }
                        }
                    }
        });
    }

    /**
     * Requests the camera permission only when it is denied; the permission launcher continues
     * with launchCameraIntent on grant, so both branches end in the same capture.
     */
    private void openCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // Permission not granted, request it
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            // Permission already granted, proceed to camera
            launchCameraIntent();
        }
    }

    /**
     * Inserts an empty image entry in the shared external media store to obtain a uri the camera
     * can write to; the uri is kept in a field because the capture result arrives later in a
     * separate callback.
     */
    private void launchCameraIntent() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "New Picture");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activityResultLauncherForCamera.launch(cameraIntent);
    }

    /**
     * The picked image is held as a uri; if it cannot be decoded or its encoding exceeds
     * FILE_MAX_ALLOWED_SIZE the uri is cleared so it is not uploaded, and only an accepted image
     * replaces the preview.
     */
    private void activityResultLauncherForMainImageSingleFn() {
        activityResultLauncherForMainImageSingle = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            mainImageUri = result.getData().getData();
                            Bitmap bitmap = null;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mainImageUri);
                            } catch (IOException e) {
                                mainImageUri = null;
                                return;
                            }
                            int lengthBmp = ImageHandle.convertForUpload(bitmap).length();

                            if(lengthBmp > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                                mainImageUri = null;
                                new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.file_size_big_wont_upload),ToastDisplayFn.WARNING_MSG).displayToast();
                            }else mainImageView.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Only a multi-selection result, which arrives as ClipData, is handled here; all five slots
     * are emptied first, so slots beyond the new selection end up empty and show the placeholder.
     */
    private void setActivityResultLauncherForGalleryAllFn() {
        activityResultLauncherForGalleryAll = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData().getClipData() != null) {
                                //resetting all the values of gallery images here to avoid loop
                                int skippedForMaxSize = 0;
                                for(int i=0; i<productDetailGalleryImageViewsList.size(); i++){ productDetailGalleryImageViewsList.get(i).setUri(null); }

                                int totalMultipleImagesSelected = result.getData().getClipData().getItemCount();

                                // Extra images are dropped with a warning; for 7 selected images
                                // the loop below runs min(7, 5) = 5 times.
                                if(totalMultipleImagesSelected >5) new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.five_gallery_will_be_updated),ToastDisplayFn.WARNING_MSG).displayToast();

                                // Unreadable images are skipped and oversized ones counted, both
                                // leaving their slot null; for 3 picks with the second too large,
                                // slots 0 and 2 get uris and slots 1, 3 and 4 show the
                                // placeholder, followed by one size warning.
                                for(int i = 0; i< Math.min(totalMultipleImagesSelected, productDetailGalleryImageViewsList.size()); i++) {

                                    Uri uriSingle = result.getData().getClipData().getItemAt(i).getUri();
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriSingle);
                                    } catch (IOException e) { continue; }
                                    int lengthBmp = ImageHandle.convertForUpload(bitmap).length();

                                    if(lengthBmp > ImageHandle.FILE_MAX_ALLOWED_SIZE){ skippedForMaxSize++; }
                                    else productDetailGalleryImageViewsList.get(i).setUri(uriSingle);
                                }

                                // A second pass redraws every slot from its uri, so slots emptied
                                // above show the placeholder image again.
                                for(int i = 0; i<productDetailGalleryImageViewsList.size(); i++) {
                                    Bitmap bitmap;
                                    try {
                                        Uri uri = productDetailGalleryImageViewsList.get(i).getUri();
                                        if(uri != null){
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                                            productDetailGalleryImageViewsList.get(i).getImageView().setImageBitmap(bitmap);
                                        }else Glide.with(AddNewProductActivity.this).load(R.drawable.no_image).into(productDetailGalleryImageViewsList.get(i).getImageView());

                                    } catch (IOException e) { throw new RuntimeException(e); }
                                }
                                if(skippedForMaxSize >0) new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.file_size_big_wont_upload),ToastDisplayFn.WARNING_MSG).displayToast();
                            }
                        }
                    }
                });
    }

    /**
     * Replaces one gallery slot, the one whose image view id equals galleryViewIdToUpdateImage,
     * which onClick sets before launching the picker; an unreadable pick is ignored.
     */
    private void setActivityResultLauncherForGallerySingleFn() {
        activityResultLauncherForGallerySingle = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData().getData() != null) {
                                Uri uri = result.getData().getData();
                                Bitmap bitmap = null;
                                try {
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                                } catch (IOException e) {
                                    return;
                                }
                                int lengthBmp = ImageHandle.convertForUpload(bitmap).length();

                                // An oversized pick only shows the warning and leaves the slot
                                // untouched.
                                if(lengthBmp > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                                    new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.file_size_big_wont_upload),ToastDisplayFn.WARNING_MSG).displayToast();
                                }else
                                    for(int i = 0; i<productDetailGalleryImageViewsList.size(); i++) {
                                        if(productDetailGalleryImageViewsList.get(i).getImageView().getId() == galleryViewIdToUpdateImage){
                                            productDetailGalleryImageViewsList.get(i).setUri(uri);
                                            try {
                                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);

                                            } catch (IOException e) { throw new RuntimeException(e); }
                                            productDetailGalleryImageViewsList.get(i).getImageView().setImageBitmap(bitmap);
                                        }
                                    }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new_product_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow behaves like the back button, and the save menu item starts the save sequence.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.new_product_save_item_menuitem) {
            saveNewItem();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Save entry point: name and model must be non-empty after trimming, and the spinner data must
     * be loaded; then it either resends the images kept from a duplicate-model attempt or encodes
     * the chosen images afresh and asks for folder and watermark options before uploading.
     */
    private void saveNewItem(){
        //prevent moving forward with saving when name or model field is empty
        String name = nameContent.getText().toString().trim();
        String model = modelContent.getText().toString().trim();
        if(!name.equals("") && !model.equals("")){
            // The category list receives at least its placeholder row only when the formation_load
            // response is processed, so an empty list means collectInfoAndUpload would have no
            // spinner data to read.
            if(productGeneralCategoryArrayList.isEmpty()){
                new ToastDisplayFn(this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }

            // The guard comes after validation so a rejected name or model never leaves it set.
            if(isSavingInProgress) return;
            isSavingInProgress = true;

            // On a retry after the duplicate-model answer, responseMainImage and
            // galleryImagesResponse still hold the earlier server paths and are sent again without
            // uploading anything.
            if(reuseUploadedImagesOnRetry){
                reuseUploadedImagesOnRetry = false;
                collectInfoAndUpload();
            }else{
                // Clears results of any earlier attempt so images and errors from it cannot leak
                // into this request.
                mainImageData = null;
                responseMainImage = null;
                galleryImagesResponse.clear();
                galleryImages.clear();
                imageUploadErrors.clear();
                if(mainImageUri != null){
                    Bitmap bitmap;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mainImageUri);
                    } catch (IOException e) { throw new RuntimeException(e); }
                    String base64 = ImageHandle.convertForUpload(bitmap);
                    String imageName = ImageHandle.getFileNameByUri(this,mainImageUri);
                    mainImageData = new ImageHandle(base64,imageName);
                }

                // Empty slots are skipped, so galleryImages is compacted; with images only in
                // slots 0 and 3 it holds two entries, in that order.
                for(int i=0; i<productDetailGalleryImageViewsList.size(); i++){
                    ProductDetailGalleryImageView productDetailGalleryImageView = productDetailGalleryImageViewsList.get(i);
                    if( productDetailGalleryImageView.getUri() != null){
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), productDetailGalleryImageView.getUri());
                        } catch (IOException e) { throw new RuntimeException(e); }
                        String base64 = ImageHandle.convertForUpload(bitmap);
                        String imageName = ImageHandle.getFileNameByUri(this,productDetailGalleryImageView.getUri());
                        ImageHandle imageHandle = new ImageHandle(base64,imageName);
                        galleryImages.add(imageHandle);
                    }
                }

                // Without images the options dialog is skipped and the chain goes straight
                // through, with nothing to upload, to collectInfoAndUpload.
                if(mainImageData == null && galleryImages.size() <= 0) {
                    uploadMainImageAndGetResponse();
                } else {
                    // The bitmap is only a preview for the options dialog; if decoding fails it is
                    // passed as null.
                    Bitmap mainImageBitmapForSaveOptions = null;
                    if(mainImageUri != null){
                        try { mainImageBitmapForSaveOptions = MediaStore.Images.Media.getBitmap(getContentResolver(), mainImageUri); } catch (IOException e) { }
                    }
                    // The chosen folder and flags are copied into fields before uploading starts,
                    // because both the image uploads and the product request read them; dismissing
                    // the dialog only releases the save guard.
                    ImageSaveChoice.forProduct(this, mainImageBitmapForSaveOptions, saveAction -> {
                        selectedFolderNameForUploadingImage = saveAction.realName;
                        selectedFolderIdForUploadingImage = saveAction.id;
                        watermark = saveAction.watermark;
                        overwrite = saveAction.overwrite;
                        uploadMainImageAndGetResponse();
                    }, () -> isSavingInProgress = false);
                }
            }
        }else new ToastDisplayFn(this,getString(R.string.name_and_model_empty),ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Uploads the main image, if any, then always moves on to the gallery images, whether the
     * upload succeeded, failed or was skipped for size, so a failed image never stops the product
     * from being saved.
     */
    private void uploadMainImageAndGetResponse() {
        loaderDialogWithText.show();
        if(mainImageData != null){
            int base64Length = mainImageData.getBase64().length();
            // An oversized image is recorded as a size error and not sent.
            if(base64Length > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                imageUploadErrors.put(ImageHandle.FILE_SIZE_ERROR, getString(R.string.fize_size_warning));

                uploadGalleryImageAndGetResponse();
            }else {
                loaderDialogText.setText(R.string.loading_main_img);
                ImageHandle.uploadImageToServer(this,false,mainImageData.getBase64(), watermark,overwrite,mainImageData.getImageName(),base64Length,selectedFolderIdForUploadingImage,selectedFolderNameForUploadingImage, new ImageHandle.UploadedSingleImageResponse() {
                    @Override
                    public void onUploadImageResponse(JSONObject response) {
                        // A response without message_type throws and ends the chain here.
                        boolean messageType = false;
                        try {
                            messageType = response.getBoolean("message_type");
                        } catch (JSONException e) { throw new RuntimeException(e); }
                        if(messageType){
                            try {
                                // The four fields of a successful answer are kept, and save_path
                                // and file_name later become img_link and img_name in the product
                                // request.
                                String targetLink = response.getString("target_link");
                                String fileName = response.getString("file_name");
                                String thumbPath = response.getString("thumb_path");
                                String savePath = response.getString("save_path");
                                responseMainImage = new ImageHandle(savePath, thumbPath, fileName, targetLink);
                            } catch (JSONException e) { throw new RuntimeException(e); }
                        }else if (ConnectionRequest.isAccountLimitError(response)) {
                            imageUploadErrors.put(ImageHandle.IMAGE_UPLOAD_LIMIT_REACHED, getString(R.string.reached_img_limit));
                        } else {
                            int error_type = -1;
                            try {
                                if (response.has("error_type")) error_type = response.getInt("error_type");
                            } catch (JSONException e) { throw new RuntimeException(e); }
                            if(error_type == 6) imageUploadErrors.put(ImageHandle.IMAGE_UPLOAD_LIMIT_REACHED, getString(R.string.reached_img_limit));
                            else imageUploadErrors.put(ImageHandle.UNKNOWN_IMAGE_UPLOAD_ERROR, getString(R.string.problem));
                        }
                        uploadGalleryImageAndGetResponse();
                    }
                });
            }
        }else uploadGalleryImageAndGetResponse(); //if main image is null, directly upload gallery images
    }

    //Gallery images loader and display
    private void uploadGalleryImageAndGetResponse() {

        // With no gallery images the method moves straight on to building the product request.
        if(galleryImages.size()>0){  //if galleryImages size is greater than 0

            // All gallery uploads start in this loop without waiting for each other. Each image
            // counts as finished when its response arrives or, when it is too large, directly
            // here. The product upload starts once every image has finished.
            final int[] finishedGalleryImages = {0};
            for(int i = 0 ; i<galleryImages.size(); i++){
                int base64Length = galleryImages.get(i).getBase64().length();
                if(base64Length > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                    imageUploadErrors.put(ImageHandle.FILE_SIZE_ERROR, getString(R.string.fize_size_warning));

                    if(++finishedGalleryImages[0] == galleryImages.size()){
                        //All gallery images finished, continue with the product upload
                        collectInfoAndUpload();
                    }
                }else {
                    // Every started upload sets the first-image message; each successful response
                    // then advances the text by its own index, for example the image at index 1
                    // finishing shows the third-image message.
                    loaderDialogText.setText(R.string.first_gallery_img_loading);
                    final int count = i;
                    ImageHandle.uploadImageToServer(this,
                            false,
                            galleryImages.get(i).getBase64(),
                            watermark,
                            overwrite,
                            galleryImages.get(i).getImageName(),
                            base64Length,
                            selectedFolderIdForUploadingImage,
                            selectedFolderNameForUploadingImage, new ImageHandle.UploadedSingleImageResponse() {
                        @Override
                        public void onUploadImageResponse(JSONObject response) {
                            boolean messageType = false;
                            try {
                                messageType = response.getBoolean("message_type");
                            } catch (JSONException e) { throw new RuntimeException(e); }
                            if(messageType){
                                try {
                                    String targetLink = response.getString("target_link");
                                    String fileName = response.getString("file_name");
                                    String thumbPath = response.getString("thumb_path");
                                    String savePath = response.getString("save_path");
                                    // Responses are appended in the order they arrive, so the
                                    // gallery array sent with the product follows completion order
                                    // rather than slot order.
                                    galleryImagesResponse.add(new ImageHandle(savePath, thumbPath, fileName, targetLink));

                                    int loaderTextEntryGallery = 0;
                                    if(count == 0) loaderTextEntryGallery = R.string.second_gallery_img_loading;
                                    else if(count == 1) loaderTextEntryGallery = R.string.third_gallery_img_loading;
                                    else if(count == 2) loaderTextEntryGallery = R.string.fourth_gallery_img_loading;
                                    else if(count == 3) loaderTextEntryGallery = R.string.fifth_gallery_img_loading;
                                    else loaderTextEntryGallery = R.string.loading;

                                    loaderDialogText.setText(loaderTextEntryGallery);
                                } catch (JSONException e) { throw new RuntimeException(e); }
                            }else if (ConnectionRequest.isAccountLimitError(response)) {
                                imageUploadErrors.put(ImageHandle.IMAGE_UPLOAD_LIMIT_REACHED, getString(R.string.reached_img_limit));
                            } else {
                                int error_type = -1;
                                try {
                                    if (response.has("error_type")) error_type = response.getInt("error_type");
                                } catch (JSONException e) { throw new RuntimeException(e); }
                                if(error_type == 6) imageUploadErrors.put(ImageHandle.IMAGE_UPLOAD_LIMIT_REACHED, getString(R.string.reached_img_limit));
                                else imageUploadErrors.put(ImageHandle.UNKNOWN_IMAGE_UPLOAD_ERROR, getString(R.string.problem));
                            }
                            // Once every image has finished, the product upload starts,
                            // whatever the outcome of this one.
                            if(++finishedGalleryImages[0] == galleryImages.size()) collectInfoAndUpload();
                        }
                    });
                }
            }
        }else{ //no gallery images to upload
            collectInfoAndUpload();
        }
    }

    /**
     * Returns the trimmed text, or "0" when it is blank, so an empty numeric field is sent as 0
     * instead of an empty string.
     */
    private String getOrDefault(EditText editText){
        String str = editText.getText().toString().trim();
        if(str.isEmpty()) str = "0";
        return str;
    }

    /**
     * Builds and sends the product request from the form, the selected spinner keys, the server
     * paths of uploaded images and every assignment, then handles the server's answer; it runs
     * after all image uploads finished or directly on a retry.
     */
    private void collectInfoAndUpload() {
        //Now collectInfo
        String name = nameContent.getText().toString().trim();
        String model = modelContent.getText().toString().trim();
        // Symbols are stripped from name and model; if that changed either value the user is
        // warned, but the save goes on with the stripped values.
        String nameStripped = TestEntry.stripSymbolsFromText(name);
        String modelStripped = TestEntry.stripSymbolsFromText(model);
        if(!name.equals(nameStripped) || !model.equals(modelStripped)){
            new ToastDisplayFn(this,getString(R.string.name_or_model_changed_symbols),ToastDisplayFn.WARNING_MSG).displayToast();
        }

        String price = getOrDefault(priceContent);
        String length = getOrDefault(lengthContent);
        String width = getOrDefault(widthContent);
        String height = getOrDefault(heightContent);
        String perpack = getOrDefault(perpackContent);
        String net = getOrDefault(netContent);
        String gross = getOrDefault(grossContent);

        // Numeric fields are checked in a fixed order, price, length, width, height, per pack, net
        // and gross; the first invalid one shows its own message, releases the guard, closes the
        // loader and stops, and because reuseUploadedImagesOnRetry stays false the next save
        // uploads the images again.
        if(!price.equals("") && !TestEntry.validateFloatDoubleInt(price)){
            new ToastDisplayFn(this,getString(R.string.price_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }
        if(!length.equals("") && !TestEntry.validateFloatDoubleInt(length)){
            new ToastDisplayFn(this,getString(R.string.length_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }
        if(!width.equals("") && !TestEntry.validateFloatDoubleInt(width)){
            new ToastDisplayFn(this,getString(R.string.width_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }
        if(!height.equals("") && !TestEntry.validateFloatDoubleInt(height)){
            new ToastDisplayFn(this,getString(R.string.height_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }
        if(!perpack.equals("") && !TestEntry.validateFloatDoubleInt(perpack)){
            new ToastDisplayFn(this,getString(R.string.perpack_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }
        if(!net.equals("") && !TestEntry.validateFloatDoubleInt(net)){
            new ToastDisplayFn(this,getString(R.string.net_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }

        if(!gross.equals("") && !TestEntry.validateFloatDoubleInt(gross)){
            new ToastDisplayFn(this,getString(R.string.gross_entry_error),ToastDisplayFn.WARNING_MSG).displayToast();
            isSavingInProgress = false; loaderDialogWithText.dismiss();
            return;
        }

        String remarks = remarksContent.getText().toString().trim();
        String description = descriptionContent.getText().toString().trim();
        String customizable_one = customizableoneContent.getText().toString().trim();
        String customizable_two = customizabletwoContent.getText().toString().trim();
        String customizable_three = customizablethreeContent.getText().toString().trim();
        String customizable_four = customizablefourContent.getText().toString().trim();
        String customizable_five = customizablefiveContent.getText().toString().trim();


        // Positions index the lists directly because each adapter wraps the same list object;
        // position 0 is the placeholder row with key "0" added in placeDropBoxInfoFromJson.
        int genCategoryPosition = generalCategorySpinner.getSelectedItemPosition();
        String category = productGeneralCategoryArrayList.get(genCategoryPosition).getKey();
        String sizeUnit = sizeUnitSpinner.getSelectedItem().toString();
        int unitPosition = unitSpinner.getSelectedItemPosition();
        String unit = productUnitArrayList.get(unitPosition).getKey();
        int originPosition = originSpinner.getSelectedItemPosition();
        String origin = productOriginArrayList.get(originPosition).getKey();
        int statusPosition = itemStatusSpinner.getSelectedItemPosition();
        int statusKey = itemStatusArrayList.get(statusPosition).getStatusKey();
        int priceShowHidePosition = showHidePriceSpinner.getSelectedItemPosition();
        int priceShowHide = showHidePriceArrayList.get(priceShowHidePosition).getShowHideKey();

        // Starts from the common request object FormatValue builds for this context, then adds the
        // action and every field.
        JSONObject object = FormatValue.getStandardJson(this);
        try {
            object.put("action","upload_new_item");
            object.put("name",nameStripped);
            object.put("model",modelStripped);
            object.put("price",price);
            object.put("remarks",remarks);
            object.put("description",description);
            object.put("customizable_one",customizable_one);
            object.put("customizable_two",customizable_two);
            object.put("customizable_three",customizable_three);
            object.put("customizable_four",customizable_four);
            object.put("customizable_five",customizable_five);
            object.put("length",length);
            object.put("width",width);
            object.put("height",height);
            object.put("size_unit",sizeUnit);
            object.put("per_pack",perpack);
            object.put("net",net);
            object.put("gross",gross);
            object.put("category",category);
            object.put("origin",origin);
            object.put("unit",unit);
            // watermark is sent as 1 or 0 while overwrite is sent as a boolean.
            int watermarkInt = 0;
            if(watermark) watermarkInt = 1;
            object.put("watermark", watermarkInt);
            object.put("overwrite", overwrite);
            object.put("folder_name", selectedFolderNameForUploadingImage);
            object.put("folder_tbl_id", selectedFolderIdForUploadingImage);

            object.put("item_status", statusKey);
            object.put("show_hide_price", priceShowHide);

        } catch (JSONException e) { throw new RuntimeException(e); }

        // The main image block is added only when its upload succeeded.
        if(responseMainImage != null){
            JSONObject mainImageJson = new JSONObject();
            try {
                mainImageJson.put("img_link", responseMainImage.getResponseSavePath());
                mainImageJson.put("img_name", responseMainImage.getResponseFileName());
                object.put("mainImageInfoJson",mainImageJson);
            } catch (JSONException e) { throw new RuntimeException(e); }
        }
        // Each successfully uploaded gallery image adds one img_link and img_name pair; failed or
        // skipped images are simply missing from the array.
        if(galleryImagesResponse.size()>0){
            JSONArray JsonGalleryArray = new JSONArray();
            for(int i=0; i<galleryImagesResponse.size(); i++){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("img_link", galleryImagesResponse.get(i).getResponseSavePath());
                    jsonObject.put("img_name", galleryImagesResponse.get(i).getResponseFileName());
                    JsonGalleryArray.put(jsonObject);
                } catch (JSONException e) { throw new RuntimeException(e); }
            }
            if(JsonGalleryArray.length()>0) try {
                object.put("galleryImageInfoJsonArr", JsonGalleryArray);
            } catch (JSONException e) { throw new RuntimeException(e); }
        }
        // Category ids from every category field go into one flat array;
        // handleDynamicAssignedFields builds exactly one category field, so in practice this is
        // that field's list.
        if(assignedCategoriesMap.size()>0){
            JSONArray categoryArray = new JSONArray();
            for(Map.Entry<Integer, List<Category>> entry : assignedCategoriesMap.entrySet()) {
                Integer key = entry.getKey();
                List<Category> categories = entry.getValue();
                for(int i=0; i<categories.size(); i++){
                    int catTblId = categories.get(i).getCatTblId();
                    categoryArray.put(catTblId);
                }
            }
            if(categoryArray.length() >0){
                try { object.put("catJsonArr", categoryArray); } catch (JSONException e) { throw new RuntimeException(e); }
            }
        }
        //assignedWordsMap
        if(assignedWordsMap.size() >0){
            JSONArray wordJsonArray = new JSONArray();
            for(Map.Entry<Integer, List<AssignedWords>> entry : assignedWordsMap.entrySet()){
                Integer key = entry.getKey();
                List<AssignedWords> wordsList = entry.getValue();
                for(int i=0; i<wordsList.size(); i++){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("word_tbl_id", wordsList.get(i).getWordTblIdNotConnectId());
                        jsonObject.put("table_key_id",wordsList.get(i).getConnectedColumnId());
                        wordJsonArray.put(jsonObject);
                    } catch (JSONException e) { throw new RuntimeException(e); }
                }
            }
            if(wordJsonArray.length() >0){
                try { object.put("wordJsonArr", wordJsonArray); } catch (JSONException e) { throw new RuntimeException(e); }
            }
        }
        //assignedCustomUsersMap
        if(assignedCustomUsersMap.size()>0){
            JSONArray cUserJsonArray = new JSONArray();
            for(Map.Entry<Integer, List<AssignedSupplier>> entry : assignedCustomUsersMap.entrySet()){
                Integer key = entry.getKey();
                List<AssignedSupplier> assignedSuppliers = entry.getValue();
                for(int i=0; i<assignedSuppliers.size(); i++){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("price",assignedSuppliers.get(i).getPrice());
                        jsonObject.put("note",assignedSuppliers.get(i).getNote());
                        jsonObject.put("cuser_type",assignedSuppliers.get(i).getUserType());
                        jsonObject.put("tbl_id",assignedSuppliers.get(i).getSupplierTblIdNotConnect());
                        cUserJsonArray.put(jsonObject);
                    } catch (JSONException e) { throw new RuntimeException(e); }
                }
            }
            if(cUserJsonArray.length()>0){
                try { object.put("cUserJsonArr", cUserJsonArray); } catch (JSONException e) { throw new RuntimeException(e); }
            }
        }

        // The limit warning is shown before the product request so the user knows the product will
        // be saved without some images.
        if(imageUploadErrors.containsKey(ImageHandle.IMAGE_UPLOAD_LIMIT_REACHED)){
            new ToastDisplayFn(this,getString(R.string.product_saved_images_not_uploaded_limit),ToastDisplayFn.WARNING_MSG).displayToast();
        }

        loaderDialogText.setText(R.string.in_progress);

        // The loader dialog is handed to Product.uploadNewItem; on a network failure this code
        // only releases the save guard.
        Product.uploadNewItem(this, loaderDialogWithText, object, new Product.OnUploadNewItemResponse() {
            @Override
            public void onUploadNewItemFailure(VolleyError error) {
                isSavingInProgress = false;
            }

            @Override
            public void onUploadNewItemFinish(JSONObject response) {
                // Success returns the new product id in the productId extra with result code 40
                // and closes the screen.
                loaderDialogWithText.dismiss();
                boolean messageType = false;
                int lastInsertedId = 0;
                try {
                    messageType = response.getBoolean("message_type");
                    if(messageType) lastInsertedId = response.getInt("last_inserted_id");
                } catch (JSONException e) { throw new RuntimeException(e); }
                if(messageType){
                    isSavingInProgress = false;
                    Intent intent = new Intent();
                    intent.putExtra("productId", lastInsertedId);
                    setResult(40, intent);
                    finish();
                }else{
                    // Failures are checked in order: account product limit, relogin, error_type
                    // 1062 and anything else, and every branch releases the save guard.
                    if (ConnectionRequest.isAccountLimitError(response)) {
                        isSavingInProgress = false;
                        new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.reached_upl_product_limit), ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    if(response.has("relogin")){
                        isSavingInProgress = false;
                        ConnectionRequest.handleRelogin(AddNewProductActivity.this);
                        return;
                    }
                    if(response.has("error_type")) {
                        int errorType = 0;
                        try {
                            errorType = response.getInt("error_type");
                        } catch (JSONException e) { throw new RuntimeException(e); }
                        // Code 1062 is treated as a duplicate model: the uploaded image paths are
                        // kept for the next save and an information dialog explains the problem.
                        if(errorType == 1062){
                            isSavingInProgress = false;
                            reuseUploadedImagesOnRetry = true;
                            ShowDialog.getInformationDialog(AddNewProductActivity.this,getString(R.string.duplicate_model_title),getString(R.string.duplicate_model_message)).show();
                            return;
                        }
                    }
                    isSavingInProgress = false;
                    new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        });
    }

    /**
     * Binds the fixed form views and creates the empty spinner lists that placeDropBoxInfoFromJson
     * fills later; the five gallery views are wrapped in order one to five, and that order decides
     * which slot receives which image in a multiple pick.
     */
    private void initViews(){
        //Main details
        nameTitle = findViewById(R.id.new_product_name_title); nameContent = findViewById(R.id.new_product_name);
        modelTitle = findViewById(R.id.new_product_model_title); modelContent = findViewById(R.id.new_product_model);
        priceTitle = findViewById(R.id.new_product_price_title); priceContent = findViewById(R.id.new_product_price);
        remarksTitle = findViewById(R.id.new_product_remarks_title); remarksContent = findViewById(R.id.new_product_remarks);
        descriptionTitle = findViewById(R.id.new_product_description_title); descriptionContent = findViewById(R.id.new_product_description);

        customizableoneTitle = findViewById(R.id.new_product_customizable_one_title); customizableoneContent = findViewById(R.id.new_product_customizable_one);
        customizabletwoTitle = findViewById(R.id.new_product_customizable_two_title); customizabletwoContent = findViewById(R.id.new_product_customizable_two);
        customizablethreeTitle = findViewById(R.id.new_product_customizable_three_title); customizablethreeContent = findViewById(R.id.new_product_customizable_three);
        customizablefourTitle = findViewById(R.id.new_product_customizable_four_title); customizablefourContent = findViewById(R.id.new_product_customizable_four);
        customizablefiveTitle = findViewById(R.id.new_product_customizable_five_title); customizablefiveContent = findViewById(R.id.new_product_customizable_five);

        lengthTitle = findViewById(R.id.new_product_length_title); lengthContent = findViewById(R.id.new_product_length);
        widthTitle = findViewById(R.id.new_product_width_title); widthContent = findViewById(R.id.new_product_width);
        heightTitle = findViewById(R.id.new_product_height_title); heightContent = findViewById(R.id.new_product_height);
        perpackTitle = findViewById(R.id.new_product_perpack_title); perpackContent = findViewById(R.id.new_product_perpack);
        netTitle = findViewById(R.id.new_product_net_title); netContent = findViewById(R.id.new_product_net);
        grossTitle = findViewById(R.id.new_product_gross_title); grossContent = findViewById(R.id.new_product_gross);

        //dropbox titles and drop contents
        sizeUnitTitle = findViewById(R.id.new_product_size_unit_title);
        generalCategoryTitle = findViewById(R.id.new_product_general_category_title);
        unitTitle = findViewById(R.id.new_product_unit_title);
        originTitle = findViewById(R.id.new_product_origin_title);
        itemStatusTitle = findViewById(R.id.new_product_status_title);
        priceShowHideTitle = findViewById(R.id.new_product_price_showhide_title);
        //Dropbox tv
        sizeUnitSpinner = findViewById(R.id.new_product_size_unit_input_tv);
        generalCategorySpinner = findViewById(R.id.new_product_general_category_input_tv);
        unitSpinner = findViewById(R.id.new_product_unit_input_tv);
        originSpinner = findViewById(R.id.new_product_origin_input_tv);
        itemStatusSpinner = findViewById(R.id.new_product_item_status_input_tv);
        showHidePriceSpinner = findViewById(R.id.new_product_show_hide_price_input_tv);
        //Array objects for dropbox
        sizeUnitsArrayList = new ArrayList<>(Arrays.asList(ProductSizeUnit.units));
        productGeneralCategoryArrayList = new ArrayList<>();
        productUnitArrayList = new ArrayList<>();
        productOriginArrayList = new ArrayList<>();
        itemStatusArrayList = new ArrayList<>();
        showHidePriceArrayList = new ArrayList<>();


        numericFields = new int[]{R.id.product_detail_price,
                R.id.product_detail_length,
                R.id.product_detail_width,
                R.id.product_detail_height,
                R.id.product_detail_perpack,
                R.id.product_detail_net,
                R.id.product_detail_gross};

        dynamicViewIds = new HashMap<>();
        dynamicTextViews = new ArrayList<>();

        productDetailGalleryImageViewsList = new ArrayList<>();
        mainImageView = findViewById(R.id.new_product_main_image_iv);
        galleryImageOne = findViewById(R.id.new_product_gallery_img_one);
        galleryImageTwo = findViewById(R.id.new_product_gallery_img_two);
        galleryImageThree = findViewById(R.id.new_product_gallery_img_three);
        galleryImageFour = findViewById(R.id.new_product_gallery_img_four);
        galleryImageFive = findViewById(R.id.new_product_gallery_img_five);

        //Each gallery image view is wrapped so its selected uri can be kept with it
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageOne));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageTwo));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageThree));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageFour));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageFive));


        //add onClick to the images
        mainImageView.setOnClickListener(this);
        galleryImageOne.setOnClickListener(this);
        galleryImageTwo.setOnClickListener(this);
        galleryImageThree.setOnClickListener(this);
        galleryImageFour.setOnClickListener(this);
        galleryImageFive.setOnClickListener(this);

        bindQuickRenameColumns();
    }

    /**
     * Sets the two labels of the rename section from QuickRenameColumnTitles, with the given
     * English text as fallback, and opens the rename screen on tap, sending its result to
     * applyRenamedColumnTitles.
     */
    private void bindQuickRenameColumns() {
        TextView yours = findViewById(R.id.quick_rename_columns_yours);
        TextView label = findViewById(R.id.quick_rename_columns_label);
        View action = findViewById(R.id.quick_rename_columns_action);
        yours.setText(QuickRenameColumnTitles.text(this, "column_rename_yours", "These 5 columns are yours."));
        label.setText(QuickRenameColumnTitles.text(this, "column_rename_open", "Rename column titles"));
        action.setOnClickListener(v -> QuickRenameColumnTitles.open(this, this::applyRenamedColumnTitles));
    }

    /**
     * Applies column-name to display-title pairs in three places: the fixed title of a
     * customizable field, the matching ProductColumns objects so later title lookups see the new
     * text, and the title of an assignment field tied to that column; for {"customizable_two":
     * "Color"} with that column assigned to words, the field title becomes the assigned-words
     * label followed by "(Color)". A null map is ignored.
     */
    private void applyRenamedColumnTitles(Map<String, String> values) {
        if (values == null) return;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String column = entry.getKey();
            String displayTitle = entry.getValue();

            TextView fixedTitle = customizableFieldTitle(column);
            if (fixedTitle != null) fixedTitle.setText(displayTitle);

            if (productColumnsList != null) {
                for (ProductColumns productColumn : productColumnsList) {
                    if (productColumn != null && column.equals(productColumn.getColumn())) {
                        QuickRenameColumnTitles.writeDisplayTitle(productColumn, displayTitle);
                    }
                }
            }

            TextView assignedTitle = assignmentTitlesByColumn.get(column);
            ProductColumns productColumn = findProductColumnByColumn(column);
            // The assignment title is rewritten only for a column that is really assigned, so
            // fallback fields keep their plain label.
            if (assignedTitle != null && productColumn != null && productColumn.getAssigned() != 0) {
                assignedTitle.setText(assignmentLabel(productColumn.getAssigned()) + " (" + displayTitle + ")");
            }
        }
    }

    /**
     * Returns the first column whose key equals the given name, or null when none matches or the
     * list is not set.
     */
    private ProductColumns findProductColumnByColumn(String column) {
        if (productColumnsList == null) return null;
        for (ProductColumns productColumn : productColumnsList) {
            if (productColumn != null && column.equals(productColumn.getColumn())) return productColumn;
        }
        return null;
    }

    /**
     * Only the five customizable column keys map to fixed title views; any other key returns null
     * and only the assignment titles can change.
     */
    private TextView customizableFieldTitle(String column) {
        if ("customizable_one".equals(column)) return customizableoneTitle;
        if ("customizable_two".equals(column)) return customizabletwoTitle;
        if ("customizable_three".equals(column)) return customizablethreeTitle;
        if ("customizable_four".equals(column)) return customizablefourTitle;
        if ("customizable_five".equals(column)) return customizablefiveTitle;
        return null;
    }

    /**
     * Sends the formation_load request and, on its answer, parses the column list and then fills
     * titles, spinners, assignment fields and the attached catalog folder in that order, since the
     * folder step needs the category field to exist already; on a network error only a warning is
     * shown, the spinner lists stay empty and saveNewItem refuses to save.
     */
    private void fetchTitles(){
        JSONObject requestObject = FormatValue.getStandardJson(this);
        try {
            requestObject.put("action", "formation_load");
        } catch (JSONException e) { e.printStackTrace(); }

        // A local dialog taken from the static loader, dismissed on either outcome.
        Dialog loadDialog = AddNewProductActivity.loadDialog.getTransparentLoadingDialog();
        loadDialog.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadDialog.dismiss();
                try {
                    JSONArray generalInfoJsonArray = response.getJSONArray("general_info");
                    Product product = new Product();
                    productColumnsList = product.getProductColumnsArr(generalInfoJsonArray);
                    setTitles();
                    placeDropBoxInfoFromJson();
                    handleDynamicAssignedFields();
                    applyAttachedCatalogFolder();

                } catch (JSONException e) { throw new RuntimeException(e); }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss(); new ToastDisplayFn(AddNewProductActivity.this,getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // Volley's policy arguments give a 10 second timeout, one retry and a backoff multiplier
        // of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,1,1));
        RequestSingleton.getInstance(this).addToRequest(request);
    }

    /**
     * Each label uses the column's translation when present and its title otherwise; labels whose
     * column type is missing from the response are set to null and show empty, while the status
     * and price show/hide labels always come from resources.
     */
    private void setTitles(){
        String name=null,model=null,price=null,remarks=null,description=null,statusTitle = getString(R.string.activate_product);
        String customizable_one=null,customizable_two=null,customizable_three=null,customizable_four=null,customizable_five=null;
        String priceShowHideTitle = getString(R.string.show_hide_price);
        String length=null,width=null,height=null,perpack=null,net=null,gross=null;
        String size_unit=null,general_category=null,unit=null,origin=null;

        // If the response holds two columns of the same type, the later one decides the label.
        for(int i=0; i< productColumnsList.size(); i++){
            ProductColumns columns = productColumnsList.get(i);
            if(columns instanceof ProductName) name =  columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductModel) model = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductPrice) price = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductRemarks) remarks = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductDescription) description = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductCustomizableColumnOne) customizable_one = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductCustomizableColumnTwo) customizable_two = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductCustomizableColumnThree) customizable_three = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductCustomizableColumnFour) customizable_four = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductCustomizableColumnFive) customizable_five = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductLength) length = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductWidth) width = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductHeight) height = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductPerPack) perpack = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductNet) net = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductGross) gross = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductSizeUnit) size_unit = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductGeneralCategory) general_category = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductUnit) unit = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
            else if(columns instanceof ProductOrigin) origin = columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle();
        }
        nameTitle.setText(name);
        modelTitle.setText(model);
        priceTitle.setText(price);
        remarksTitle.setText(remarks);
        descriptionTitle.setText(description);

        customizableoneTitle.setText(customizable_one);
        customizabletwoTitle.setText(customizable_two);
        customizablethreeTitle.setText(customizable_three);
        customizablefourTitle.setText(customizable_four);
        customizablefiveTitle.setText(customizable_five);

        lengthTitle.setText(length);
        widthTitle.setText(width);
        heightTitle.setText(height);
        perpackTitle.setText(perpack);
        netTitle.setText(net);
        grossTitle.setText(gross);

        sizeUnitTitle.setText(size_unit);
        generalCategoryTitle.setText(general_category);
        unitTitle.setText(unit);
        originTitle.setText(origin);
        itemStatusTitle.setText(statusTitle);
        this.priceShowHideTitle.setText(priceShowHideTitle);

    }

    /**
     * Loads the category, unit and origin lists from a bundled JSON asset, adds fixed status and
     * price show/hide entries, attaches all six adapters, selects default rows and installs the
     * selection listeners.
     */
    private void placeDropBoxInfoFromJson(){
        JSONObject reader = null;
        // When the language option is on, the file follows the device language, so a German locale
        // reads cat_unit_count_de.json; otherwise the English file is used.
        String fileName = (FormatValue.isLanguageOptionInclude(this)) ? "cat_unit_count_"+ Locale.getDefault().getLanguage()+".json" : "cat_unit_count_en.json";
        try {
            String jsonData = FormatValue.loadJSONFromAsset(this,fileName);
            reader = new JSONObject(jsonData);
            JSONObject catJsonObj = reader.getJSONObject("category");
            JSONObject unitJsonObj = reader.getJSONObject("unit");
            JSONObject originJsonObj = reader.getJSONObject("origin");

            //Getting everything from json file, beginning with general category first
            productGeneralCategoryArrayList.add(new ListGeneralCategoriesWholeList("0",""));
            productUnitArrayList.add(new ListUnitWholeList("0",""));
            productOriginArrayList.add(new ListOriginWholeList("0",""));

            // Entries whose value cannot be read are skipped without stopping the remaining keys.
            Iterator<String> iterator = catJsonObj.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                try {
                    String catItem = (String) catJsonObj.get(key);
                    productGeneralCategoryArrayList.add(new ListGeneralCategoriesWholeList(key,catItem));
                } catch (JSONException e) {}
            }

            iterator = unitJsonObj.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                try {
                    String unitItem = (String) unitJsonObj.get(key);
                    productUnitArrayList.add(new ListUnitWholeList(key,unitItem));
                } catch (JSONException e) {}
            }
            iterator = originJsonObj.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                try {
                    String originItem = (String) originJsonObj.get(key);
                    productOriginArrayList.add(new ListOriginWholeList(key,originItem));
                } catch (JSONException e) {}
            }

            //This is static, not from the json file or sqlite
            ListItemStatusWhole listDoesNotHaveItem = new ListItemStatusWhole(0, getString(R.string.item_hide));
            ListItemStatusWhole listHasItem = new ListItemStatusWhole(1, getString(R.string.item_show));
            itemStatusArrayList.add(listDoesNotHaveItem);
            itemStatusArrayList.add(listHasItem);

            //This is static, not from the json file or sqlite
            ListPriceShowHideWhole listPriceHide = new ListPriceShowHideWhole(0,getString(R.string.price_hide));
            ListPriceShowHideWhole listPriceShow = new ListPriceShowHideWhole(1, getString(R.string.price_show));
            showHidePriceArrayList.add(listPriceHide);
            showHidePriceArrayList.add(listPriceShow);

            //spinner size unit array
            sizeUnitsArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design,sizeUnitsArrayList);
            sizeUnitsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            sizeUnitSpinner.setAdapter(sizeUnitsArrayAdapter);
            //spinner gen cat
            productGeneralCategoryArrayAdapter = new ArrayAdapter<>(this,R.layout.spinner_product_design,productGeneralCategoryArrayList);
            productGeneralCategoryArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            generalCategorySpinner.setAdapter(productGeneralCategoryArrayAdapter);
            //spinner unit
            productUnitArrayAdapter = new ArrayAdapter<>(this,R.layout.spinner_product_design, productUnitArrayList);
            productUnitArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            unitSpinner.setAdapter(productUnitArrayAdapter);
            //spinner origin
            productOriginArrayAdapter = new ArrayAdapter<ListOriginWholeList>(this,R.layout.spinner_product_design, productOriginArrayList);
            productOriginArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            originSpinner.setAdapter(productOriginArrayAdapter);
            //spinner item status
            itemStatusArrayAdapter = new ArrayAdapter<>(this,R.layout.spinner_product_design, itemStatusArrayList);
            itemStatusArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            itemStatusSpinner.setAdapter(itemStatusArrayAdapter);
            showHidePriceArrayAdapter = new ArrayAdapter<>(this,R.layout.spinner_product_design, showHidePriceArrayList);
            showHidePriceArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            showHidePriceSpinner.setAdapter(showHidePriceArrayAdapter);

            // Default rows are found by fixed keys through ProductJsonChoice.indexOf and selected
            // without animation.
            int generalCategoryChoice = ProductJsonChoice.indexOf(productGeneralCategoryArrayList,"26");
            int unitChoice = ProductJsonChoice.indexOf(productUnitArrayList,"24");
            int originChoice = ProductJsonChoice.indexOf(productOriginArrayList,"CN");
            //setting default values
            generalCategorySpinner.setSelection(generalCategoryChoice,false);
            unitSpinner.setSelection(unitChoice,false);
            originSpinner.setSelection(originChoice,false);

            // The size unit defaults to the first entry equal to "cm".
            for(int i=0; i< ProductSizeUnit.units.length; i++){
                if(ProductSizeUnit.units[i].equals("cm")) {
                    sizeUnitSpinner.setSelection(i,false);
                    break;
                }
            }

            // New products default to the item-status entry with key 1, the show option.
            for(int i = 0; i< itemStatusArrayList.size(); i++){
                if(itemStatusArrayList.get(i).getStatusKey() == 1){ //default is show item
                    itemStatusSpinner.setSelection(i,false);
                    break;
                }
            }

            // Price visibility defaults to the entry with key 0, the hide option.
            for(int i = 0; i< itemStatusArrayList.size(); i++){
                if(showHidePriceArrayList.get(i).getShowHideKey() == 0){ //default is hidden price
                    showHidePriceSpinner.setSelection(i,false);
                    break;
                }
            }


            // In each listener below the first callback, delivered for the initial selection, only
            // clears the flag; later selections read the chosen value.
            sizeUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String sizeUnit = "";
                    if(!isSizeUnitSpinnerFirst){
                        sizeUnit = adapterView.getItemAtPosition(i).toString();
                    }else isSizeUnitSpinnerFirst = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            generalCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String genCategory = "";
                    if(!isGeneralCategorySpinnerFirst){
                        genCategory =((ListGeneralCategoriesWholeList) adapterView.getItemAtPosition(i)).getKey();
                    }else isGeneralCategorySpinnerFirst = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String productUnit = "";
                    if(!isUnitSpinnerFirst){
                        productUnit =((ListUnitWholeList) adapterView.getAdapter().getItem(i)).getKey();
                    } else isUnitSpinnerFirst = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            originSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String productOrigin = "";
                    if(!isOriginSpinnerFirst){
                        productOrigin = ((ListOriginWholeList) adapterView.getAdapter().getItem(i)).getKey();
                    } else isOriginSpinnerFirst = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // The two lambdas let ProductJsonChoice.showSavedRow raise and then clear each
            // spinner's first-selection flag around the row it shows.
            ProductJsonChoice.showSavedRow(generalCategorySpinner, generalCategoryChoice,
                    () -> isGeneralCategorySpinnerFirst = true,
                    () -> isGeneralCategorySpinnerFirst = false);
            ProductJsonChoice.showSavedRow(unitSpinner, unitChoice,
                    () -> isUnitSpinnerFirst = true,
                    () -> isUnitSpinnerFirst = false);
            ProductJsonChoice.showSavedRow(originSpinner, originChoice,
                    () -> isOriginSpinnerFirst = true,
                    () -> isOriginSpinnerFirst = false);
        } catch (JSONException ex) { throw new RuntimeException(ex); }
    }

    /**
     * When the screen was opened with a catalog folder id above 0 and a non-empty name, that
     * folder is put in as the first assigned category of the category field; for id 12 and name
     * "Spring" the field shows "Spring" and catJsonArr will contain 12. It returns early if the
     * folder is already assigned there.
     */
    private void applyAttachedCatalogFolder() {
        int folderId = getIntent().getIntExtra("catalog_folder_id", 0);
        String folderName = getIntent().getStringExtra("catalog_folder_name");
        if (folderId <= 0 || folderName == null || folderName.isEmpty() || dynamicViewIds == null) return;

        for (Map.Entry<Integer, ProductColumns> entry : dynamicViewIds.entrySet()) {
            Integer viewType = assignmentViewType.get(entry.getKey());
            if (viewType != null && viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) {
                List<Category> existing = assignedCategoriesMap.get(entry.getKey());
                if (existing != null) {
                    for (Category category : existing) if (category.getCatTblId() == folderId) return;
                }
                // The new list replaces any existing entry, which holds only the folder; it runs
                // right after the fields are built, when the map is normally still empty.
                List<Category> categories = new ArrayList<>();
                categories.add(new Category(folderId, 0, folderName));
                assignedCategoriesMap.put(entry.getKey(), categories);
                TextView view = findViewById(entry.getKey());
                if (view != null) view.setText(folderName);
                return;
            }
        }
    }

    /**
     * Builds the assignment fields below the form: one category field, one word field per column
     * assigned to words or a single unassigned one, and one custom-user field. Fields with no
     * assigned column fall back to the first column, so a word added through the fallback field
     * carries that column's table key id. With customizable_one and customizable_three assigned to
     * words and no category column, there are two titled word fields and a category field with the
     * plain label.
     */
    private void handleDynamicAssignedFields() {
        LinearLayout wrapper = findViewById(R.id.new_product_fields_wrapper);
        if(productColumnsList == null || productColumnsList.isEmpty()) return;
        boolean exists = false; //no word view exists yet
        ProductColumns colObject = productColumnsList.get(0); //fallback column for fields with no assigned column

        //Always create one category field, using the assigned column if any
        ProductColumns columns = null;
        columns = columnForAssignment(DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY, colObject);
        // The last argument marks whether the column is really assigned, which controls the
        // bracketed title and the rename registration.
        addAssignmentField(wrapper, columns, DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY, columns.getAssigned()==DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY);

        for(int i=0; i<productColumnsList.size(); i++){
            ProductColumns productColumns = productColumnsList.get(i);
            if(productColumns.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD){
                exists = true;
                addAssignmentField(wrapper, productColumns, DYNAMIC_VIEW_TYPE_ASSIGNED_WORD, true);
            }
        }

        //if no word views existed, create one
        if(!exists) addAssignmentField(wrapper, colObject, DYNAMIC_VIEW_TYPE_ASSIGNED_WORD, false);

            columns = columnForAssignment(DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER, colObject);
            addAssignmentField(wrapper, columns, DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER, columns.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER);

    }

    /**
     * Returns the first column with the given assigned type, or the fallback when no column has
     * it.
     */
    private ProductColumns columnForAssignment(int assignedType, ProductColumns fallback) {
        for (int i = 0; i < productColumnsList.size(); i++) {
            if (productColumnsList.get(i).getAssigned() == assignedType) return productColumnsList.get(i);
        }
        return fallback;
    }

    /**
     * Adds a title view and a clickable content view; the content view gets a generated id, which
     * becomes its key in dynamicViewIds, assignmentViewType and the assigned maps, and its clicks
     * go to onClick.
     */
    private void addAssignmentField(LinearLayout wrapper, ProductColumns columns, int assignedType, boolean assigned) {
        String base = assignmentLabel(assignedType);
        // A really assigned field shows the label with the column name in brackets, translation
        // first; others show the bare label.
        String title = assigned
                ? (base + " (" + (columns.getTranslation() != null ? columns.getTranslation() : columns.getTitle()) + ")")
                : base;
        TextView titleView = getTitleTextView();
        titleView.setText(title);
        if (assigned && columns.getColumn() != null) {
            assignmentTitlesByColumn.put(columns.getColumn(), titleView);
        }
        wrapper.addView(titleView);

        TextView contentView = getContentTextView();
        int id = View.generateViewId();
        contentView.setId(id);
        dynamicViewIds.put(id, columns);
        assignmentViewType.put(id, assignedType);
        dynamicTextViews.add(contentView);
        wrapper.addView(contentView);
        contentView.setOnClickListener(this);
    }

    /**
     * Any type other than 1 or 2 gets the custom-user label.
     */
    private String assignmentLabel(int assignedType) {
        if (assignedType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) return getString(R.string.assigned_categories);
        if (assignedType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) return getString(R.string.assigned_words);
        return getString(R.string.assigned_cusers);
    }


    private TextView getTitleTextView(){
        TextView titleView = new TextView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(params);
        titleView.setPadding(paddingDp,paddingDp,paddingDp,paddingDp);
        titleView.setTextColor(getColor(R.color.page_secondary));
        return titleView;
    }
    /**
     * Content views look like input boxes, with a background, minimum height and vertical
     * centring, so a field with no assignments can still be tapped.
     */
    private TextView getContentTextView(){
        TextView contentView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.setPadding(paddingDp,paddingDp,paddingDp,paddingDp);
        contentView.setTextColor(getColor(R.color.product_field_text));
        contentView.setBackground(getDrawable(R.drawable.bg_product_assign));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.parag_text_size));
        contentView.setMinHeight(minHeightDp);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setLayoutParams(params);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.line_spacing), 1.0f);

        return contentView;
    }

    //From this point onward involves mainly assigning the category,words and cusers to list
    @Override
    public void onClick(View view) {
        InputMethodManager service = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        service.hideSoftInputFromWindow(view.getWindowToken(), 0);
        longClickedViewId = view.getId();

        if (!dynamicViewIds.isEmpty() && dynamicViewIds.containsKey(longClickedViewId)) {
                view.requestFocus();
                // The recorded type is used first so fallback fields open the right action even
                // when their column's assigned value says something else.
                final int viewType = assignmentViewType.containsKey(longClickedViewId)
                        ? assignmentViewType.get(longClickedViewId)
                        : dynamicViewIds.get(longClickedViewId).getAssigned();
                // Title and table key id of the field's column are handed to the word dialog
                // header.
                final String title = dynamicViewIds.get(longClickedViewId).getTitle();
                final int tableKeyId = dynamicViewIds.get(longClickedViewId).getTableKeyId();

                String addPopupTitle = null, deletePopupTitle = null;
                if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY){
                    addPopupTitle = getString(R.string.add_category);
                    deletePopupTitle = getString(R.string.remove_category);
                }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER){
                    addPopupTitle = getString(R.string.add_customuser);
                    deletePopupTitle = getString(R.string.remove_customuser);
                }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD){
                    addPopupTitle = getString(R.string.add_word);
                    deletePopupTitle = getString(R.string.remove_word);
                }

                View menuView = View.inflate(this, R.layout.product_detail_assigned_popup_window, null);
                TextView addPopup = menuView.findViewById(R.id.product_detail_menu_assigned_add);
                TextView removePopup = menuView.findViewById(R.id.product_detail_menu_assigned_remove);
                addPopup.setText(addPopupTitle);
                removePopup.setText(deletePopupTitle);

                // Two popup entries share one window, and each action dismisses it before acting.
                PopupWindow pw = new CustomizedPopupWindow(this, view, menuView).newItemAssignedItems();

                // Remove builds a fresh dialog each time over the field's current list; when the
                // field has no assignments nothing opens.
                removePopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pw.dismiss();
                        if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) {
                            List<Category> assignedCategories = assignedCategoriesMap.get(longClickedViewId);
                            if(assignedCategories != null && assignedCategories.size() >0){
                                View content = inflater.inflate(R.layout.dialog_content_recyclerview_remove_category,null);
                                Dialog dialog = ShowDialog.getAssignDialog(AddNewProductActivity.this, getString(R.string.remove_category),content);
                                RecyclerView recyclerView = dialog.findViewById(R.id.recyclerdialogcat);
                                FormatValue.decorateRecyclerView(AddNewProductActivity.this, recyclerView, true);

                                Button cancel = content.findViewById(R.id.cat_remove_cancel_btn);
                                Button confirm = content.findViewById(R.id.cat_remove_confirm_btn);

                                //Setting everything empty
                                categoryRemoveItems.clear();
                                AdapterCategoryDialog adapterCategoryDialog = new AdapterCategoryDialog(AddNewProductActivity.this, assignedCategories, new AdapterCategoryDialog.HandleOnClickCat() {
                                    @Override
                                    public void handlingclickOnCat(View view, int position) {
                                        Category category = assignedCategories.get(position);
                                        CheckBox checkBox = view.findViewById(R.id.assigned_dialog_checkbox);
                                        // The adapter click toggles the checkbox by hand and
                                        // mirrors the state into the remove list, so the list
                                        // always matches the ticks shown.
                                        if(checkBox.isChecked()) {
                                            checkBox.setChecked(false); //this remove the state of check
                                            categoryRemoveItems.remove(category);
                                        }else{
                                            checkBox.setChecked(true);
                                            categoryRemoveItems.add(category);
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapterCategoryDialog);
                                dialog.show();

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirming with nothing ticked does nothing; otherwise
                                        // matching ids are removed and the field text is rebuilt
                                        // from what remains, one name per line, so [A, B, C] with
                                        // B removed shows A and C on two lines. The dialog closes
                                        // only once the list is empty.
                                        if(!categoryRemoveItems.isEmpty()){
                                            TextView assignedtv = findViewById(longClickedViewId);
                                            assignedtv.setText("");
                                            adapterCategoryDialog.notifyDataSetChanged();
                                            for(int i=0; i<categoryRemoveItems.size(); i++){
                                                int categoryRemoveId = categoryRemoveItems.get(i).getCatTblId();
                                                for(int j=0; j<assignedCategories.size(); j++){
                                                    int categoryCurrentId = assignedCategories.get(j).getCatTblId();
                                                    if(categoryCurrentId == categoryRemoveId) assignedCategories.remove(j);
                                                }
                                            }
                                            if(assignedCategories.isEmpty()) dialog.dismiss();
                                            assignedCategoriesMap.put(longClickedViewId, assignedCategories); //re-setting in the hash map with the removed items gone
                                            if(assignedCategories.size() > 0){
                                                String catName = "";
                                                for(int i=0; i<assignedCategories.size(); i++){
                                                    if(i == assignedCategories.size()-1) catName += assignedCategories.get(i).getCatName();
                                                    else catName += (assignedCategories.get(i).getCatName() + System.lineSeparator());
                                                }
                                                assignedtv.setText(catName);
                                            }
                                        }
                                    }
                                });
                            }
                        }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD){
                            // Same remove flow for words, matched by word table id and shown one
                            // word per line.
                            List<AssignedWords> assignedWords = assignedWordsMap.get(longClickedViewId);
                            if(assignedWords != null && assignedWords.size() >0){
                                View content = inflater.inflate(R.layout.dialog_content_recyclerview_remove_word,null);
                                Dialog dialog = ShowDialog.getAssignDialog(AddNewProductActivity.this, getString(R.string.remove_word), content);
                                RecyclerView recyclerView = dialog.findViewById(R.id.recyclerdialogword);
                                FormatValue.decorateRecyclerView(AddNewProductActivity.this, recyclerView, true);

                                Button cancel = dialog.findViewById(R.id.word_remove_cancel_btn);
                                Button confirm = dialog.findViewById(R.id.word_remove_confirm_btn);

                                //Setting everything empty
                                wordsRemoveItems.clear();
                                AdapterAssignedWordsDialog adapterAssignedWordsDialog = new AdapterAssignedWordsDialog(AddNewProductActivity.this, assignedWords, new AdapterAssignedWordsDialog.HandleOnClickAssignedWord() {
                                    @Override
                                    public void handlingclickOnAssignedWord(View view, int position) {
                                        AssignedWords assignedWords1 = assignedWords.get(position);
                                        CheckBox checkBox = view.findViewById(R.id.assigned_dialog_checkbox);
                                        if(checkBox.isChecked()){
                                            checkBox.setChecked(false); //this remove the state of check
                                            wordsRemoveItems.remove(assignedWords1);
                                        }else{
                                            checkBox.setChecked(true);
                                            wordsRemoveItems.add(assignedWords1);
                                        }
                                    }
                                }, 1);

                                recyclerView.setAdapter(adapterAssignedWordsDialog);
                                dialog.show();

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!wordsRemoveItems.isEmpty()){
                                            TextView assignedtv = findViewById(longClickedViewId);
                                            assignedtv.setText("");
                                            adapterAssignedWordsDialog.notifyDataSetChanged();
                                            for(int i=0; i<wordsRemoveItems.size(); i++){
                                                int wordRemoveId = wordsRemoveItems.get(i).getWordTblIdNotConnectId();
                                                for(int j=0; j<assignedWords.size(); j++){
                                                    int wordCurrentId = assignedWords.get(j).getWordTblIdNotConnectId();
                                                    if(wordCurrentId == wordRemoveId) assignedWords.remove(j);
                                                }
                                            }

                                            if(assignedWords.isEmpty()) dialog.dismiss();
                                            assignedWordsMap.put(longClickedViewId, assignedWords); //re-setting in the hash map with the removed items gone
                                            if(assignedWords.size() > 0){
                                                String wordName = "";
                                                for(int i=0; i<assignedWords.size(); i++){
                                                    if(i == assignedWords.size()-1) wordName += assignedWords.get(i).getWordItself();
                                                    else wordName += (assignedWords.get(i).getWordItself() + System.lineSeparator());
                                                }
                                                assignedtv.setText(wordName);
                                            }
                                        }
                                    }
                                });
                            }
                        }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER){
                            // Same remove flow for custom users, matched by table id; each
                            // remaining line reads code, colon, comma-formatted price.
                            List<AssignedSupplier> assignedSuppliers = assignedCustomUsersMap.get(longClickedViewId);
                            if(assignedSuppliers != null && assignedSuppliers.size() > 0){
                                View content = inflater.inflate(R.layout.dialog_content_recyclerview_remove_customuser,null);
                                Dialog dialog = ShowDialog.getAssignDialog(AddNewProductActivity.this, getString(R.string.remove_customuser), content);
                                RecyclerView recyclerView = dialog.findViewById(R.id.recyclerdialogcuser);
                                FormatValue.decorateRecyclerView(AddNewProductActivity.this, recyclerView, true);

                                Button cancel = content.findViewById(R.id.cuser_remove_cancel_btn);
                                Button confirm = content.findViewById(R.id.cuser_remove_confirm_btn);

                                supplierRemoveItems.clear();
                                AdapterAssignedCustomUserDialog adapterAssignedCustomUserDialog = new AdapterAssignedCustomUserDialog(AddNewProductActivity.this, assignedSuppliers, new AdapterAssignedCustomUserDialog.HandleOnClickAssignedCustomUser() {
                                    @Override
                                    public void handlingClickOnAssignedCustomUser(View dialog, int position) {
                                        AssignedSupplier assignedSupplier = assignedSuppliers.get(position);
                                        CheckBox checkBox = dialog.findViewById(R.id.assigned_dialog_checkbox);
                                        if(checkBox.isChecked()){
                                            checkBox.setChecked(false); //this remove the state of check
                                            supplierRemoveItems.remove(assignedSupplier);
                                        }else{
                                            checkBox.setChecked(true);
                                            supplierRemoveItems.add(assignedSupplier);
                                        }
                                    }
                                });

                                recyclerView.setAdapter(adapterAssignedCustomUserDialog);
                                dialog.show();

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!supplierRemoveItems.isEmpty()){
                                            TextView assignedtv = findViewById(longClickedViewId);
                                            assignedtv.setText("");
                                            adapterAssignedCustomUserDialog.notifyDataSetChanged();
                                            for(int i=0; i<supplierRemoveItems.size(); i++){
                                                int supplierRemoveId = supplierRemoveItems.get(i).getSupplierTblIdNotConnect();
                                                for(int j=0; j<assignedSuppliers.size(); j++){
                                                    int supplierCurrentId = assignedSuppliers.get(j).getSupplierTblIdNotConnect();
                                                    int userType = assignedSuppliers.get(j).getUserType();
                                                    if(supplierCurrentId == supplierRemoveId) assignedSuppliers.remove(j);
                                                }
                                            }
                                            if(assignedSuppliers.isEmpty()) dialog.dismiss();
                                            assignedCustomUsersMap.put(longClickedViewId, assignedSuppliers); //re-setting in the hash map with the removed items gone
                                            if(assignedSuppliers.size() > 0){
                                                String code = "";
                                                for(int i=0; i<assignedSuppliers.size(); i++){
                                                    if(i == assignedSuppliers.size()-1) code += (assignedSuppliers.get(i).getSupplierCode() +" : "+ FormatValue.getCommaSeparatedValue(assignedSuppliers.get(i).getPrice()));
                                                    else code += (assignedSuppliers.get(i).getSupplierCode() +" : "+ FormatValue.getCommaSeparatedValue(assignedSuppliers.get(i).getPrice()) + System.lineSeparator());
                                                }
                                                assignedtv.setText(code);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

                // Add always dismisses the popup and then fetches the current choices, except for
                // words when the groups are already loaded.
                addPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pw.dismiss();
                        if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) { //when popup clicked, add category from the db list
                            // The category list is refetched on each opening and a new adapter is
                            // set, so the dialog always shows current categories.
                            categoryListFromDb.clear();
                            Category category = new Category(AddNewProductActivity.this);
                            category.getCategoryInfoFromDb(new Category.HandleOnGetCategoryList() {
                                @Override
                                public void onGetCategoryList(List<Category> categoryList) {

                                    categoryListFromDb.addAll(categoryList);

                                    adapterProductDetailCategory = new AdapterProductDetailCategory(AddNewProductActivity.this, categoryListFromDb, new AdapterProductDetailCategory.HandleOnClick() {
                                        @Override
                                        public void handleOnClickCategory(View view, int position) {
                                            Category categorySelected = categoryListFromDb.get(position); //selected from dialog
                                            int selectedCatId = categorySelected.getCatTblId(); //selected from dialog

                                            boolean isMatching = false; //the default assumption is that it doesnt exist
                                            //if hashmap already contains the key value pair , then add item to that key
                                            if(assignedCategoriesMap.containsKey(longClickedViewId)){
                                                // A category id already assigned to this field is
                                                // refused with a warning; with ids 4 and 9 assigned,
                                                // choosing 9 adds nothing.
                                                for(int k = 0; k<assignedCategoriesMap.get(longClickedViewId).size(); k++){
                                                    int catIdFromList = assignedCategoriesMap.get(longClickedViewId).get(k).getCatTblId();
                                                    if(selectedCatId == catIdFromList) {
                                                        isMatching = true;
                                                        new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.category_already_exist), ToastDisplayFn.WARNING_MSG).displayToast();
                                                        break;
                                                    }else isMatching = false;
                                                }
                                                if(!isMatching){
                                                    assignedCategoriesMap.get(longClickedViewId).add(categorySelected);
                                                    new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.cat_added_to_list), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                }
                                            }else{ //simply add the item if the hashmap doesnt have the key of such view id
                                                assignedCategoriesMap.put(longClickedViewId, new ArrayList<>());
                                                assignedCategoriesMap.get(longClickedViewId).add(categorySelected);
                                                new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.cat_added_to_list), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                            }

                                            //the updating of the content text view
                                            if(assignedCategoriesMap.get(longClickedViewId).size() > 0){
                                                String catName = "";
                                                for(int i=0; i<assignedCategoriesMap.get(longClickedViewId).size(); i++){
                                                    if(i == assignedCategoriesMap.get(longClickedViewId).size()-1) catName += assignedCategoriesMap.get(longClickedViewId).get(i).getCatName();
                                                    else catName += (assignedCategoriesMap.get(longClickedViewId).get(i).getCatName() + System.lineSeparator());
                                                }
                                                TextView textView = findViewById(longClickedViewId);
                                                textView.setText(catName);
                                            }
                                        }
                                    });
                                    recyclerViewCategory.setAdapter(adapterProductDetailCategory);
                                    categoryAssignDialog.show();
                                }
                            });
                        }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) {

                            // The header is reset for this field first; when groups and their
                            // adapter already exist the dialog reopens on the group list, and
                            // because the adapters read longClickedViewId when clicked, they add
                            // to whichever word field was clicked last.
                            resetWordAddLayout(title,tableKeyId);
                            if(wordGroupListFromDb != null && !wordGroupListFromDb.isEmpty() && adapterProductDetailWordGroupAdd != null){
                                recyclerViewWord.setVisibility(View.GONE); //recyclerview Word
                                recyclerViewWordGroup.setVisibility(View.VISIBLE); //recyclerview Word Group
                                wordAssignDialog.show();
                            }else{
                                // First use: loads the word groups, then a group click loads that
                                // group's words into wordsListFromDb and slides from the group
                                // list to the word list.
                                wordGroupListFromDb.clear();
                                WordGroup wordGroup = new WordGroup(AddNewProductActivity.this);
                                wordGroup.getWordGroupInfoFromDb(new WordGroup.HandleOnGetWordGroupList() {
                                    @Override
                                    public void onGetWordGroupList(List<WordGroup> wordGroupList) {
                                        wordGroupListFromDb.addAll(wordGroupList);

                                        adapterProductDetailWordGroupAdd = new AdapterProductDetailWordGroupAdd(AddNewProductActivity.this, wordGroupListFromDb, new AdapterProductDetailWordGroupAdd.WordGroupOnClickListener() {
                                            @Override
                                            public void wordGroupOnClikListener(View view, int position) {
                                                TextView displayWordGroupNametv = view.findViewById(R.id.word_group_product_detail_design_tv);
                                                String wordGroupName = displayWordGroupNametv.getText().toString();
                                                WordGroup wordGroupObjectSelected = wordGroupListFromDb.get(position); //selected from dialog
                                                int wordGroupSelectedId = wordGroupObjectSelected.getId(); //selected from Dialog
                                                String wordGroupSelectedName = wordGroupObjectSelected.getGroupName();
                                                TextView wordgroupTv = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
                                                wordgroupTv.setText(wordGroupSelectedName);

                                                //all the contents of wordsListFromDb are cleared,
                                                wordsListFromDb.clear();
                                                Word wordFromDb = new Word(AddNewProductActivity.this);
                                                wordFromDb.getWordInfoFromDb(wordGroupSelectedId, new Word.HandleOnGetWordList() {
                                                    @Override
                                                    public void onGetWordList(List<Word> wordsList) {
                                                        if(wordsList != null && !wordsList.isEmpty())
                                                            wordsListFromDb.addAll(wordsList);

                                                        //the word adapter is created once, later it is only notified of the refilled list
                                                        if(recyclerViewWord.getAdapter() == null){
                                                            adapterProductDetailWordAdd = new AdapterProductDetailWordAdd(AddNewProductActivity.this, wordsListFromDb, new AdapterProductDetailWordAdd.HandleOnClick() {
                                                                @Override
                                                                public void handlingclick(View view, int position) {

                                                                    Word wordObjFromDb = wordsListFromDb.get(position);
                                                                    int wordTblId = wordsListFromDb.get(position).getWordTblId();

                                                                    boolean isMatching = false; //the default assumption is that it doesnt match
                                                                    //if hashmap already contains the key value pair , then add item to that key
                                                                    if(assignedWordsMap.containsKey(longClickedViewId)){
                                                                        for(int i = 0; i<assignedWordsMap.get(longClickedViewId).size(); i++){
                                                                            int wordTblIdFromList = assignedWordsMap.get(longClickedViewId).get(i).getWordTblIdNotConnectId();
                                                                            if(wordTblId == wordTblIdFromList) {
                                                                                isMatching = true;
                                                                                new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.word_already_exist), ToastDisplayFn.WARNING_MSG).displayToast();
                                                                                break;
                                                                            }else isMatching = false;
                                                                        }
                                                                        if(!isMatching){
                                                                            // A word is refused when its table id is already in
                                                                            // this field's list; a new one records the table key
                                                                            // id of the field's column.
                                                                            assignedWordsMap.get(longClickedViewId).add(new AssignedWords (wordTblId, wordObjFromDb.getWord(),dynamicViewIds.get(longClickedViewId).getTableKeyId()));
                                                                            new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.word_added_to_list), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                                        }
                                                                    }else{ //simply add the item if the hashmap doesnt have the key of such view id
                                                                        assignedWordsMap.put(longClickedViewId, new ArrayList<>());
                                                                        assignedWordsMap.get(longClickedViewId).add(new AssignedWords (wordTblId, wordObjFromDb.getWord(),dynamicViewIds.get(longClickedViewId).getTableKeyId()));
                                                                        new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.word_added_to_list), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                                    }

                                                                    //the updating of the content text view
                                                                    if(assignedWordsMap.get(longClickedViewId).size() > 0){
                                                                        String wordName = "";
                                                                        for(int i=0; i<assignedWordsMap.get(longClickedViewId).size(); i++){
                                                                            if(i == assignedWordsMap.get(longClickedViewId).size()-1) wordName += assignedWordsMap.get(longClickedViewId).get(i).getWordItself();
                                                                            else wordName += (assignedWordsMap.get(longClickedViewId).get(i).getWordItself() + System.lineSeparator()); //format output
                                                                        }
                                                                        TextView textView = findViewById(longClickedViewId);
                                                                        textView.setText(wordName);
                                                                    }
                                                                }
                                                            });
                                                            recyclerViewWord.setAdapter(adapterProductDetailWordAdd);
                                                        }else recyclerViewWord.getAdapter().notifyDataSetChanged();

                                                        //the word group list slides out after 0.1 seconds, then the word list
                                                        //slides in after 0.6 seconds
                                                        recyclerViewWordGroup.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                toggleGone(recyclerViewWordGroup,wordAssignViewGroup);
                                                            }
                                                        }, 100);

                                                        recyclerViewWord.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                toggleVisible(recyclerViewWord,wordAssignViewGroup);
                                                            }
                                                        }, 600);
                                                    }
                                                });
                                            }
                                        });
                                        recyclerViewWordGroup.setAdapter(adapterProductDetailWordGroupAdd);
                                        wordAssignDialog.show();
                                    }
                                });
                            }

                        }else if(viewType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER){
                                // The custom-user list is refetched on each opening; an empty
                                // result only shows a warning and the dialog does not open.
                                customUserListFromDb.clear();
                                CustomUser customUser = new CustomUser(AddNewProductActivity.this);
                                customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
                                    @Override
                                    public void onGetCuserList(List<CustomUser> customUserList) {
                                        if(customUserList.isEmpty()){
                                            new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.no_custom_user), ToastDisplayFn.WARNING_MSG).displayToast();
                                        } else if (!customUserList.isEmpty()) {
                                            customUserListFromDb.addAll(customUserList);
                                            adapterProductDetailCuser = new AdapterProductDetailCuser(AddNewProductActivity.this, customUserListFromDb, new AdapterProductDetailCuser.HandleOnClick() {
                                                @Override
                                                public void handleOnClickCuser(View view, int position) {

                                                    CustomUser customUser = customUserListFromDb.get(position);
                                                    int whichCustomUser = customUser.getCuserTblId(); //table id of the selected custom user
                                                    int customUserType = customUser.getUserType();

                                                    //price and note entry called here
                                                    cUserPriceNoteDialog.show();
                                                    EditText priceEntry = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_cuser_price_entry);
                                                    EditText noteEntry = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_cuser_note_entry);
                                                    priceEntry.setText("");
                                                    noteEntry.setText("");

                                                    Button confirmButton = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_dialog_cuser_confirm_btn);
                                                    Button cancelButton = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_dialog_cuser_cancel_btn);

                                                    confirmButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            String priceData = priceEntry.getText().toString();
                                                            String noteData = noteEntry.getText().toString();
                                                            // A blank price closes the dialog with a warning,
                                                            // while a non-numeric one keeps it open with a
                                                            // different warning; an accepted price is stored as
                                                            // a Double parsed from the trimmed text.
                                                            if(!priceData.trim().isEmpty()){
                                                                if(TestEntry.validateFloatDoubleInt(priceData) ){
                                                                    cUserPriceNoteDialog.dismiss();
                                                                    if(assignedCustomUsersMap.containsKey(longClickedViewId)){
                                                                        assignedCustomUsersMap.get(longClickedViewId).add(new AssignedSupplier(whichCustomUser,
                                                                                Double.valueOf(priceData.trim()),
                                                                                noteData,
                                                                                customUserType,
                                                                                customUser.getcUserCode(),
                                                                                customUser.getCompanyName()));
                                                                    }else{
                                                                        assignedCustomUsersMap.put(longClickedViewId,new ArrayList<>());
                                                                        assignedCustomUsersMap.get(longClickedViewId).add(new AssignedSupplier(whichCustomUser,
                                                                                Double.valueOf(priceData.trim()),
                                                                                noteData,
                                                                                customUserType,
                                                                                customUser.getcUserCode(),
                                                                                customUser.getCompanyName()));
                                                                    }
                                                                    new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.cuser_added_to_list), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                                                    // The field lists each assigned user as code, colon
                                                                    // and comma-formatted price, one per line.
                                                                    if(assignedCustomUsersMap.get(longClickedViewId).size() > 0){
                                                                        String customUserRandomNo = "";
                                                                        for(int i=0; i<assignedCustomUsersMap.get(longClickedViewId).size(); i++){
                                                                            if(i == assignedCustomUsersMap.get(longClickedViewId).size()-1) customUserRandomNo += (assignedCustomUsersMap.get(longClickedViewId).get(i).getSupplierCode() +" : "+ FormatValue.getCommaSeparatedValue(assignedCustomUsersMap.get(longClickedViewId).get(i).getPrice()));
                                                                            else customUserRandomNo += (assignedCustomUsersMap.get(longClickedViewId).get(i).getSupplierCode() +" : "+ FormatValue.getCommaSeparatedValue(assignedCustomUsersMap.get(longClickedViewId).get(i).getPrice()) + System.lineSeparator()); //format output
                                                                        }
                                                                        TextView textView = findViewById(longClickedViewId);
                                                                        textView.setText(customUserRandomNo);
                                                                    }
                                                                } else{
                                                                    new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.price_not_numeric_warn), ToastDisplayFn.WARNING_MSG).displayToast();
                                                                }
                                                            } else{
                                                                cUserPriceNoteDialog.dismiss();
                                                                new ToastDisplayFn(AddNewProductActivity.this, getString(R.string.price_empty_warn), ToastDisplayFn.WARNING_MSG).displayToast();
                                                            }
                                                        }
                                                    });

                                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            cUserPriceNoteDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                            recyclerViewCuser.setAdapter(adapterProductDetailCuser);
                                            cUserAssignedDialog.show();
                                        }
                                    }
                                });
                        }
                    }
                });
        }else if(view instanceof ImageView){
                // The main image popup offers picking, taking a photo or removing; removing clears
                // the uri, so no main image is sent, and shows the placeholder.
                if(longClickedViewId == R.id.new_product_main_image_iv){
                    View menuView = View.inflate(this, R.layout.new_product_main_image_popup_window, null);
                    TextView addPopup = menuView.findViewById(R.id.new_product_main_image_add);
                    TextView cameraPopup = menuView.findViewById(R.id.new_product_main_image_add_camera);
                    TextView removePopup = menuView.findViewById(R.id.new_product_main_image_remove);
                    PopupWindow pw = new CustomizedPopupWindow(this, view, menuView).newproductMainImageView();

                    addPopup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pw.dismiss();
                            Intent singleImageIntent = new Intent(Intent.ACTION_PICK);
                            singleImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startIntent(singleImageIntent,"main_image_update");
                        }
                    });
                    cameraPopup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pw.dismiss();
                            startIntent(null,"main_image_camera");
                        }
                    });
                    removePopup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pw.dismiss();
                            mainImageUri = null;
                            Glide.with(AddNewProductActivity.this).load(R.drawable.no_image).into(mainImageView);
                        }
                    });
                }else{
                    // For a gallery slot the clicked view's id is stored before picking a single
                    // image or taking a photo, so the result callback knows which slot to fill;
                    // the multiple pick needs no id because it refills all five slots.
                    View menuView = View.inflate(this, R.layout.new_product_gallery_image_popup_window, null);
                    TextView updateSingle = menuView.findViewById(R.id.new_product_gallery_update_only);
                    TextView updateCamera = menuView.findViewById(R.id.new_product_gallery_update_camera);
                    TextView updateMultiple = menuView.findViewById(R.id.new_product_gallery_update_all);
                    TextView removeImage = menuView.findViewById(R.id.new_product_gallery_image_remove);
                    PopupWindow pw = new CustomizedPopupWindow(this, view, menuView).newproductGalleryImageView();

                    updateSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            Intent singleImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            singleImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            galleryViewIdToUpdateImage = view.getId(); //setting this view to be the gallery view to change image
                            startIntent(singleImageIntent,"gallery_single");
                        }
                    });
                    updateCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            galleryViewIdToUpdateImage = view.getId(); //setting this view to be the gallery view to change image
                            startIntent(null,"gallery_single_camera");
                        }
                    });

                    updateMultiple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            Intent multipleImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            multipleImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            multipleImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                            startIntent(multipleImageIntent,"gallery_multiple");
                        }
                    });

                    removeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            // Removing clears only the slot whose image view is the clicked one
                            // and shows the placeholder there.
                            for(int i=0; i<productDetailGalleryImageViewsList.size(); i++){
                                if(productDetailGalleryImageViewsList.get(i).getImageView().getId() == view.getId()){
                                    productDetailGalleryImageViewsList.get(i).setUri(null);
                                    Glide.with(AddNewProductActivity.this).load(R.drawable.no_image).into((ImageView) view);
                                }
                            }
                        }
                    });
                }
        }
    }

    /**
     * Dispatches on a string key; the camera keys first record whether the photo is for the main
     * image, which the camera callback reads, and an unknown key does nothing.
     */
    private void startIntent(Intent intent, String whatIntent) {
        if(whatIntent.equals("main_image_update")) activityResultLauncherForMainImageSingle.launch(intent);
        else if(whatIntent.equals("gallery_multiple")) activityResultLauncherForGalleryAll.launch(intent);
        else if(whatIntent.equals("gallery_single")) activityResultLauncherForGallerySingle.launch(intent);
        else if(whatIntent.equals("main_image_camera")) {
            cameraCaptureIsForMainImage = true;
            openCamera();
        }
        else if(whatIntent.equals("gallery_single_camera")) {
            cameraCaptureIsForMainImage = false;
            openCamera();
        }
    }

    /**
     * Read by both the single-pick and camera callbacks and kept until the next gallery popup
     * action overwrites it.
     */
    int galleryViewIdToUpdateImage; //id of the gallery image view that receives the picked or captured image

    /**
     * Prepares the word dialog header for the field being edited: stores its table key id, shows
     * the column name and resets the group label; tapping that label slides back from the word
     * list to the group list with the same 100 and 600 ms delays, reversed.
     */
    private void resetWordAddLayout(String columnName, int tableKeyId){

        wordAssignTableKeyId = tableKeyId;
        TextView columnNametv = wordAssignViewGroup.findViewById(R.id.column_name_for_word);
        TextView word_groupTv = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
        columnNametv.setText(columnName);
        word_groupTv.setText(R.string.word_group);
        word_groupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                word_groupTv.setText(R.string.word_group);
                recyclerViewWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleGone(recyclerViewWord,wordAssignViewGroup);
                    }
                }, 100);

                recyclerViewWordGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleVisible(recyclerViewWordGroup,wordAssignViewGroup);
                    }
                }, 600);

            }
        });
    }

    /**
     * The transition is begun before the visibility change so that change is animated, and
     * addTarget limits the 500 ms slide to this view.
     */
    private void toggleVisible(View view, ViewGroup parent){
        Transition transition = new Slide(Gravity.END);
        transition.setDuration(500);
        transition.addTarget(view);

        TransitionManager.beginDelayedTransition(parent,transition);
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Same as toggleVisible but with a shorter 300 ms slide that hides the view.
     */
    private void toggleGone(View view, ViewGroup parent){

        Transition transition = new Slide(Gravity.END);
        transition.setDuration(300);
        transition.addTarget(view);

        TransitionManager.beginDelayedTransition(parent,transition);
        view.setVisibility(View.GONE);
    }
}
