/*
 * Shows one product loaded by the "product_id" intent extra and lets the user edit it in place.
 * Long-pressed text fields open edit dialogs, spinners change select-box columns, and generated
 * fields add or remove assigned categories, words and custom users. Image views upload, replace or
 * delete the main and gallery pictures. Each change is a JSON POST to
 * ConnectionRequest.GENERAL_REQS, told apart by its "action" key and judged by the response's
 * "message_type". fetchIndividualProduct fills the shared product and productColumnsList that
 * later handlers read, id-keyed maps tie each generated field to its column, type and item list,
 * and onLongClick sets the image targets that picker results use.
 */
package com.lantevio.ezinq.ui.Activities;

import android.Manifest;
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
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterAssignedCategoryDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterAssignedCustomUserDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterAssignedWordsDialog;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailCategory;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailCuser;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordAdd;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordGroupAdd;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.AssignedCats;
import com.lantevio.ezinq.Data.Objects.AssignedSupplier;
import com.lantevio.ezinq.Data.Objects.AssignedWords;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GalleryImage;
import com.lantevio.ezinq.Data.Objects.ImageHandle;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.ImageSaveChoice;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.ListGeneralCategoriesWholeList;
import com.lantevio.ezinq.Data.Objects.ListItemStatusWhole;
import com.lantevio.ezinq.Data.Objects.ListOriginWholeList;
import com.lantevio.ezinq.Data.Objects.ListPriceShowHideWhole;
import com.lantevio.ezinq.Data.Objects.ListUnitWholeList;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailGalleryImageView;
import com.lantevio.ezinq.Data.Objects.ProductJsonChoice;
import com.lantevio.ezinq.Data.Objects.ProductSizeUnit;
import com.lantevio.ezinq.Data.Objects.QuickRenameColumnTitles;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Views inside the custom action bar layout, looked up by inflateToolbar, so they stay null
     * until that method has run.
     */
    TextView actionBarTitle;
    TextView actionBarSubtitle;


    /**
     * Inflated once in onCreate and reused as wordAssignDialog's content, so the two recyclers and
     * the header views inside it keep their state between openings of the dialog.
     */
    View addWordDialogContent;
    RecyclerView recyclerViewWord, recyclerViewWordGroup;
    /**
     * Cleared and refilled by getWordInfoFromDb each time a word group is tapped; the word adapter
     * is built over this same list object, which is why a later notifyDataSetChanged is enough to
     * show another group's words.
     */
    List<Word> wordsListFromDb;
    AdapterProductDetailWordGroupAdd adapterProductDetailWordGroupAdd;
    AdapterProductDetailWordAdd adapterProductDetailWordAdd;
    /**
     * Container inside the word dialog holding the column name, the group name label and both
     * recyclers; FormatValue.toggleGone and toggleVisible receive it when switching between the
     * group list and the word list.
     */
    ViewGroup wordAssignViewGroup;

    View addCustomUserDialogContent;
    /**
     * Refilled by getCustomUserInfoFromDb on every add request; click positions reported by the
     * custom-user adapter index into it.
     */
    List<CustomUser> customUserListFromDb;
    RecyclerView recyclerViewCuser;
    AdapterProductDetailCuser adapterProductDetailCuser;
    /**
     * Inflated once; its confirm and cancel buttons get new listeners on every custom-user tap, so
     * each listener works with the user that was tapped last.
     */
    View cUserPriceNoteDialogContent;


    /**
     * Cleared and refilled by getWordGroupInfoFromDb; while it is empty, the next "add word"
     * request fetches the groups again.
     */
    List<WordGroup> wordGroupListFromDb;

    BottomSheetBehavior bottomSheetBehavior;
    NestedScrollView bottomsheet;


    LayoutInflater inflater;

    /**
     * Null until the first successful fetchIndividualProduct response; click, long-click and save
     * handlers dereference it without a null check.
     */
    Product product;
    /**
     * Columns of the loaded product in a fixed order, with the name column at index 0;
     * handleDynamicAssignedFields falls back to index 0, and getUpdatedDataForCurrentProduct
     * builds its own list in the same order.
     */
    List<ProductColumns> productColumnsList;


    TextView nameTitle, nameContent;
    TextView modelTitle, modelContent;
    TextView priceTitle, priceContent;
    TextView remarksTitle, remarksContent;
    TextView descriptionTitle, descriptionContent;
    TextView customizableoneTitle, customizableoneContent;
    TextView customizabletwoTitle, customizabletwoContent;
    TextView customizablethreeTitle, customizablethreeContent;
    TextView customizablefourTitle, customizablefourContent;
    TextView customizablefiveTitle, customizablefiveContent;
    TextView lengthTitle, lengthContent;
    TextView widthTitle, widthContent;
    TextView heightTitle, heightContent;
    TextView perpackTitle, perpackContent;
    TextView netTitle, netContent;
    TextView grossTitle, grossContent;
    TextView sizeUnitTitle;
    TextView generalCategoryTitle;
    TextView unitTitle;
    TextView originTitle;
    TextView itemStatusTitle;
    TextView priceShowHideTitle;


    Spinner sizeUnitSpinner;
    /**
     * Mutable copy of ProductSizeUnit.units; spinner positions equal indexes into that array,
     * which the saved-value lookup in placeDropBoxInfoFromJson relies on.
     */
    ArrayList<String> sizeUnitsArrayList;
    ArrayAdapter<String> sizeUnitsArrayAdapter;
    Spinner generalCategorySpinner;
    /**
     * The category, unit and origin lists start with a "0" entry with a blank label at position 0,
     * followed by the entries from the asset file.
     */
    ArrayList<ListGeneralCategoriesWholeList> productGeneralCategoryArrayList;
    ArrayAdapter<ListGeneralCategoriesWholeList> productGeneralCategoryArrayAdapter;
    Spinner unitSpinner;
    ArrayList<ListUnitWholeList> productUnitArrayList;
    ArrayAdapter<ListUnitWholeList> productUnitArrayAdapter;
    Spinner originSpinner;
    ArrayList<ListOriginWholeList> productOriginArrayList;
    ArrayAdapter<ListOriginWholeList> productOriginArrayAdapter;
    /**
     * Two fixed entries, key 0 then key 1, added in placeDropBoxInfoFromJson.
     */
    ArrayList<ListItemStatusWhole> itemStatusArrayList;
    ArrayAdapter<ListItemStatusWhole> itemStatusArrayAdapter;
    Spinner itemStatusSpinner;
    ArrayList<ListPriceShowHideWhole> showHidePriceArrayList;
    ArrayAdapter<ListPriceShowHideWhole> showHidePriceArrayAdapter;
    Spinner showHidePriceSpinner;

    /**
     * Overlay holding the full-screen pager; onClick makes it visible and a tap on any page hides
     * it again.
     */
    FrameLayout viewPagerContainer;
    ViewPager2 viewPager2;
    /**
     * The single list handed to AdapterViewPager on the first click; later clicks clear and refill
     * this same object and notify the adapter, so it must not be replaced by a new list.
     */
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    AdapterViewPager adapterViewPager;

    DotsIndicator dotsIndicator;


    Toolbar pDetailToolbar;


    ShowDialog loadDialog;


    /**
     * Pixel sizes converted from 10, 50 and 5 dp in onCreate; the generated title and content
     * views use them for padding and minimum height.
     */
    int paddingDp;
    int minHeightDp;
    int contextTextMargin;


    ActivityResultLauncher<Intent> activityResultLauncherForPhoneGallery;
    ActivityResultLauncher<Intent> activityResultLauncherForCamera;

    /**
     * Last bitmap decoded from the gallery or camera result; getExternalData encodes and uploads
     * it.
     */
    Bitmap imageFromGalleryBitmap;
    /**
     * Set by launchCameraIntent before the camera starts and read by the camera result callback,
     * because the captured picture is written to this uri rather than returned in the result
     * intent.
     */
    Uri cameraImageUri;

    /**
     * Folder choice copied from the ImageSaveChoice callback just before the upload starts.
     */
    int selectedFolderIdForUploadingImage;
    String selectedFolderNameForUploadingImage;
    boolean watermark = false;
    boolean overwrite = false;


    /**
     * Requests the CAMERA permission; on grant the capture starts right away.
     */
    ActivityResultLauncher<String> cameraPermissionLauncher;


    /**
     * Assignment type codes; they are compared with ProductColumns.getAssigned() and stored per
     * generated view in assignmentViewType.
     */
    final private static int DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY = 1;
    final private static int DYNAMIC_VIEW_TYPE_ASSIGNED_WORD = 2;
    final private static int DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER = 3;

    /**
     * Column key to the header view of an assigned field, filled only for assigned fields, so
     * applyRenamedColumnTitles can relabel the "(column)" suffix after a rename.
     */
    private final HashMap<String, TextView> assignmentTitlesByColumn = new HashMap<>();
    /**
     * Generated content-view id to the assignment type the field was built for. This wins over the
     * column's own getAssigned() in onLongClick and in the refresh, because a category or
     * custom-user field can be bound to a column whose assigned type differs.
     */
    private final HashMap<Integer, Integer> assignmentViewType = new HashMap<>();

    /**
     * Inflated in onCreate; the recycler setup and the dialog around it are created on each
     * category fetch.
     */
    View addCategoryDialogContent;
    RecyclerView recyclerViewCategory;
    AdapterProductDetailCategory adapterProductDetailCategory;
    List<Category> categoryListFromDb;

    /**
     * categoryAssignDialog stays null until getCategoryInfoFromDb has run once; the other three
     * dialogs are built in onCreate.
     */
    Dialog categoryAssignDialog, wordAssignDialog, cUserAssignedDialog,  cUserPriceNoteDialog;


    ImageView mainImageView;
    ImageView galleryImageOne;
    ImageView galleryImageTwo;
    ImageView galleryImageThree;
    ImageView galleryImageFour;
    ImageView galleryImageFive;
    /**
     * The gallery image view last long-pressed; the upload and delete callbacks read its id to
     * find its slot and load the new picture into it. A long press on the main image leaves it
     * unchanged.
     */
    ImageView anyImageView;
    /**
     * Exactly five slots, one per gallery image view, each holding the gallery id and paths
     * currently shown there; id 0 marks an empty slot.
     */
    List<ProductDetailGalleryImageView> productDetailGalleryImageViewsList;

    /**
     * Keyed by generated content-view id; each value is the list shown in that field, and the
     * remove dialogs list and prune that list.
     */
    private HashMap<Integer, List<AssignedCats>> assignedCategoriesMap = new HashMap<>();
    private HashMap<Integer, List<AssignedSupplier>> assignedCustomUsersMap = new HashMap<>();
    private HashMap<Integer, List<AssignedWords>> assignedWordsMap = new HashMap<>();
    /**
     * Table key id of the column a word is being assigned to; set by resetWordAddLayout and sent
     * as "table_key_id" by saveAssignedWord.
     */
    private int wordAssignTableKeyId = 0;

    /**
     * Selections in the open remove dialog; cleared when a remove dialog opens and again after the
     * server confirms the removal.
     */
    private List<AssignedCats> categoryRemoveItems = new ArrayList<>();
    private List<AssignedWords> wordsRemoveItems = new ArrayList<>();
    private List<AssignedSupplier> supplierRemoveItems = new ArrayList<>();


    /**
     * Generated content-view id to the column that view shows; a long-pressed id found here opens
     * the assignment popup instead of the text editor.
     */
    HashMap<Integer, ProductColumns> dynamicViewIds;

    /**
     * Each flag swallows the first selection callback of its spinner, which fires after the
     * adapter and saved selection are set, so loading the screen sends no update. The category,
     * unit and origin flags are switched through ProductJsonChoice.showSavedRow instead of inside
     * their listeners.
     */
    boolean isItemStatusSpinnerFirst = true;
    boolean isShowHidePriceSpinnerFirst = true;
    boolean isOriginSpinnerFirst = true;
    boolean isSizeUnitSpinnerFirst = true;
    boolean isGeneralCategorySpinnerFirst = true;
    boolean isUnitSpinnerFirst = true;

    /**
     * Gallery id of the long-pressed slot. A value of 0 makes an upload insert a new gallery row
     * and makes remove report that there is nothing to delete; any other value targets that
     * existing row.
     */
    int currentLongClickedGalleryImageId = 0;
    /**
     * True when the main image was long-pressed; decides whether an upload is stored as the main
     * image or as a gallery image.
     */
    boolean updateMainImage = false;

    /**
     * Read from the "product_id" extra in onCreate, 0 when the extra is absent; sent in the fetch,
     * image and edit requests.
     */
    private int productId;
    private int userId;
    /**
     * Kept as a field so updateSimpleEditText can close the dialog only after the server accepts
     * the value.
     */
    AlertDialog simpleEntryEditTextDialog;

    /**
     * Delays in milliseconds for the word dialog's list switch: the list being hidden goes after
     * 100 ms and the list being shown appears after 600 ms.
     */
    private static final int TRANSITION_DELAY_VISIBLE = 600;
    private static final int TRANSITION_DELAY_GONE = 100;




    private final int PRODUCT_DETAIL = 2;

    /**
     * Content view id to the column title shown in the edit dialog's header; filled by
     * setTitleAndContent and updated by renames.
     */
    HashMap<Integer, String> editTextTitleMatchMap = new HashMap<>();
    /**
     * View ids whose edit dialog uses a phone-style numeric keypad and whose input must parse as a
     * number.
     */
    int[] numericFields;
    /**
     * Every generated assignment content view; the refresh finds a view here by its id to rewrite
     * its text.
     */
    ArrayList<TextView> dynamicTextViews;






    /**
     * Builds the screen in a fixed order: the inflater comes first because inflateToolbar uses it,
     * then the views, pixel sizes, reusable dialog content, the three result launchers and finally
     * the product fetch. The launchers are registered here because the Activity Result API
     * requires registration before the activity is started; registering them later, such as inside
     * a click handler, throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        userId = KeepLoggedIn.getUserId(this);



        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateToolbar();
        initViews();
        // Needs actionBarTitle, which inflateToolbar has just assigned.
        actionBarTitle.setText(R.string.product_details);

        // A missing extra yields 0, which is then sent as the product id in the fetch.
        productId = getIntent().getIntExtra("product_id",0);

        paddingDp = FormatValue.DPTOPX(10);
        minHeightDp = FormatValue.DPTOPX(50);
        contextTextMargin = FormatValue.DPTOPX(5);

        // Created empty so the fetch helpers can call clear and addAll before any data has
        // arrived.
        customUserListFromDb = new ArrayList<>();
        wordsListFromDb = new ArrayList<>();
        wordGroupListFromDb = new ArrayList<>();
        categoryListFromDb = new ArrayList<>();



        // Dialog contents are inflated once here and reused; the category dialog itself is created
        // later, in getCategoryInfoFromDb.
        addCategoryDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_add_category_recyclerview,null);
        addWordDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_content_add_word_recyclerview, null);
        wordAssignViewGroup = addWordDialogContent.findViewById(R.id.word_assign_view_group_linear);
        addCustomUserDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_add_cuser_recyclerview, null);




        // Both word lists live in the same dialog content, and only one of them is visible at a
        // time.
        recyclerViewWord = addWordDialogContent.findViewById(R.id.recyclerproductdetailword);
        recyclerViewWordGroup = addWordDialogContent.findViewById(R.id.recyclerproductdetailwordgroup);
        recyclerViewCuser = addCustomUserDialogContent.findViewById(R.id.recyclerproductdetailcuser);

        // The word and custom-user dialogs are built once here and shown again on each request.
        wordAssignDialog = ShowDialog.getAssignDialog(this, getString(R.string.add_word),addWordDialogContent, 70);
        cUserAssignedDialog = ShowDialog.getAssignDialog(this, getString(R.string.add_customuser), addCustomUserDialogContent, 70);

        FormatValue.decorateRecyclerView(this , recyclerViewWordGroup, true);
        FormatValue.decorateRecyclerView(this , recyclerViewWord, true);
        FormatValue.decorateRecyclerView(this, recyclerViewCuser, true);

        // The price and note dialog content is inflated once; its fields are cleared on each
        // custom-user tap.
        cUserPriceNoteDialogContent = inflater.inflate(R.layout.product_detail_cuser_price_note_content, null, false);
        cUserPriceNoteDialog = ShowDialog.getCuserPriceNoteDialog(this, cUserPriceNoteDialogContent);

        //the callback in each activityResultLauncher runs when the user returns from the launched activity
        activityResultLauncherForPhoneGallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    // On RESULT_OK, reads the picked image's uri and file name, decodes it into
                    // imageFromGalleryBitmap and hands off to getExternalData; a cancelled pick
                    // does nothing.
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK){
                            // The picked image's content uri; its file name is read through
                            // ImageHandle for the upload.
                            Uri imageuri = result.getData().getData();
                            String fileName = ImageHandle.getFileNameByUri(ProductDetailActivity.this, imageuri);

                            try {
                                // A decode failure returns quietly, so nothing is uploaded and no
                                // message is shown.
                                imageFromGalleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageuri);
                            } catch (IOException e) {
                                return;
                            }

                            getExternalData(fileName);

                        }
                    }
                }
        );

        activityResultLauncherForCamera = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    // The camera app wrote the image to cameraImageUri, so the name and bitmap are
                    // read from that uri instead of from the result intent.
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK){

                            String cameraImageFileName = ImageHandle.getFileNameByUri(ProductDetailActivity.this, cameraImageUri); //we make this image uri as a global variable
                            try {
                                // Unlike the gallery path, a decode failure here is rethrown
                                // unchecked.
                                imageFromGalleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                            getExternalData(cameraImageFileName);

                        }
                    }
                }
        );

        // If the permission is granted, the capture starts via launchCameraIntent; if it is
        // refused, the generic problem toast is shown and nothing else happens.
        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        launchCameraIntent();
                    } else {
                        //permission refused by the user, so no reason to go on
                        ToastDisplayFn gs = new ToastDisplayFn(this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                        gs.displayToast();
                    }
                }
        );


        //function for fetched information
        fetchIndividualProduct();


    }

    /**
     * Puts a custom action bar layout on the toolbar; DISPLAY_SHOW_CUSTOM swaps the default title
     * for that layout, and the up arrow enabled here is handled by onOptionsItemSelected.
     */
    private void inflateToolbar(){
        pDetailToolbar = findViewById(R.id.product_detail_toolbar);
        setSupportActionBar(pDetailToolbar);
        View actionBar = inflater.inflate(R.layout.actionbar_layout,null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = actionBar.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBar.findViewById(R.id.action_bar_subtitle);
    }

    /**
     * Uploads imageFromGalleryBitmap in two server steps: first the image file itself, then a
     * second request that records the stored paths as the main image or as a gallery image. It
     * relies on updateMainImage, currentLongClickedGalleryImageId and anyImageView having been set
     * by onLongClick before the picker opened. The upload starts only after the user picks a
     * target folder in ImageSaveChoice.
     */
    public void getExternalData(String fileName) {
        String encodedImage = ImageHandle.convertForUpload(imageFromGalleryBitmap);
        // The size check uses the length of the encoded upload string, not the bitmap's byte
        // count, so the limit applies to what is actually sent.
        int fileSize = encodedImage.length();
        if (fileSize > ImageHandle.FILE_MAX_ALLOWED_SIZE) {
            ToastDisplayFn gs = new ToastDisplayFn(this, getString(R.string.fize_size_warning), ToastDisplayFn.WARNING_MSG);
            gs.displayToast();
        } else {
            // The callback receives the chosen folder; its id, name and flags are copied to fields
            // and passed to uploadImageToServer.
            ImageSaveChoice.forProduct(this, imageFromGalleryBitmap, folder -> {
                selectedFolderIdForUploadingImage = folder.id;
                selectedFolderNameForUploadingImage = folder.realName;
                watermark = folder.watermark;
                overwrite = folder.overwrite;

                //here the interface below is going to deliver the values returned from server when we get the image uploading response.
                ImageHandle.uploadImageToServer(ProductDetailActivity.this, true, encodedImage, watermark, overwrite, fileName, fileSize, selectedFolderIdForUploadingImage, selectedFolderNameForUploadingImage, new ImageHandle.UploadedSingleImageResponse() {
                    @Override
                    public void onUploadImageResponse(JSONObject response) {
                        // Print the complete response as a JSON string
                        Log.d("IMAGE_UPLOAD", "Server response: " + response.toString());


                        try {
                            //server has uploaded image, so send the information to the database for either the main image or a gallery image of the product
                            boolean message_type = response.getBoolean("message_type");
                            // A true message_type means the file is stored; the four path and name
                            // fields read next are required, and a missing one throws.
                            if (message_type){
                                String save_path_main_img = response.getString("save_path");
                                String thumb_path_main_img = response.getString("thumb_path");
                                String saved_file_name_main_img = response.getString("file_name");
                                String targetLinkMainImg = response.getString("target_link");


                                // The second request starts from the standard JSON base; its
                                // action and fields depend on the target, and
                                // currentLongClickedGalleryImageId tells a new gallery upload from
                                // a replacement.
                                JSONObject json  = FormatValue.getStandardJson(ProductDetailActivity.this);
                                if (updateMainImage) {  //update main image of individual product in the database column
                                    json.put("action", "main_image_update");
                                    json.put("product_image_link", save_path_main_img);
                                    json.put("product_image_name", saved_file_name_main_img);
                                    json.put("product_id", productId);
                                }else {  // update gallery images of individual product in the database columns
                                    json.put("action", "gallery_image_update");
                                    json.put("product_image_link", save_path_main_img);
                                    json.put("product_image_name", saved_file_name_main_img);
                                    json.put("gallery_id", currentLongClickedGalleryImageId); //0 for upload and other id for update
                                    json.put("product_id", productId);

                                    if (currentLongClickedGalleryImageId == 0){ //in this case we are going to upload new image instead of update
                                        json.put("clicked_from", "upload_gallery");
                                    }else {
                                        json.put("clicked_from", "update_gallery");
                                    }
                                }

                                // For the main image, the response to main_image_update decides
                                // whether the local product and view change.
                                if (updateMainImage) { // update the image path for main image in the server database
                                    ImageHandle.updateMainImage(ProductDetailActivity.this, json, new ImageHandle.UploadMainImageResponse() {
                                        @Override
                                        public void onUploadMainImageResponse(JSONObject response) {
                                            try {
                                                boolean message_type_main_img = response.getBoolean("message_type");

                                                // Only on a true message_type do the local product,
                                                // the main view and the activity result change;
                                                // otherwise a generic warning is shown and the old
                                                // image stays.
                                                if (message_type_main_img) {
                                                    //the new main image paths are also handed back to the calling screen as the activity result
                                                    product.setMainImagePath(targetLinkMainImg);
                                                    product.setpThumbnail(thumb_path_main_img);
                                                    // The main view loads the full target link, while
                                                    // the gallery slots below load thumbnails.
                                                    ImageLoadHelper.loadProductImage(ProductDetailActivity.this, product.getMainImagePath(), mainImageView);
                                                    Intent resultIntent = new Intent();
                                                    resultIntent.putExtra("targetpath",targetLinkMainImg);
                                                    resultIntent.putExtra("thumbpath",thumb_path_main_img);
                                                    resultIntent.putExtra("productId", productId);
                                                    // Result code 50 carries the new paths; setResult
                                                    // keeps only the last call, so the caller sees the
                                                    // latest main image change when this screen
                                                    // finishes.
                                                    setResult(50, resultIntent);
                                                } else {
                                                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                                    gs.displayToast();
                                                }
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }

                                        }
                                    });

                                } else { // update gallery images path on the database
                                    // For a gallery image, a successful response updates the local
                                    // list and the slot without refetching the product.
                                    ImageHandle.updateUploadGalleryImage(ProductDetailActivity.this, json, new ImageHandle.UploadGalleryImageResponse() {
                                        @Override
                                        public void onUploadGalleryImageResponse(JSONObject response) {
                                            try {
                                                boolean message_type_gallery_img = response.getBoolean("message_type");
                                                if (message_type_gallery_img) {
                                                    //keep the local product object and the gallery image views in sync with the stored image,
                                                    //so nothing has to be loaded from the server again
                                                    int anyViewIdForUpdatingItsImage = anyImageView.getId();
                                                    if (currentLongClickedGalleryImageId == 0){ // a new gallery image has been uploaded
                                                        // last_id is stored both in the product list and in
                                                        // the slot, so a later long press on this slot sees
                                                        // a non-zero id and replace or remove targets the
                                                        // new row.
                                                        int generatedImageId = response.getInt("last_id");
                                                        // New images are appended to the end of the gallery
                                                        // list even when a later slot was used. Example:
                                                        // with two images in the list and an upload into the
                                                        // empty fifth slot, the new image sits at list index
                                                        // 2 and slot index 4; findGalleryPosition still maps
                                                        // the slot to index 2 by its id.
                                                        product.getGalleryImageList().add(new GalleryImage(generatedImageId, product.getpUid(), productId, thumb_path_main_img, targetLinkMainImg, saved_file_name_main_img));
                                                        for (int i = 0; i < productDetailGalleryImageViewsList.size(); i++) {
                                                            if (productDetailGalleryImageViewsList.get(i).getImageView().getId() == anyViewIdForUpdatingItsImage) {
                                                                productDetailGalleryImageViewsList.get(i).setThumbPath(thumb_path_main_img);
                                                                productDetailGalleryImageViewsList.get(i).setGalleryId(generatedImageId);
                                                                productDetailGalleryImageViewsList.get(i).setImagePath(targetLinkMainImg);
                                                                break;
                                                            }
                                                        }

                                                        // Thumbnail paths go through
                                                        // ConnectionRequest.getAbsolutePath before loading,
                                                        // while the main image is loaded from its target
                                                        // link.
                                                        ImageLoadHelper.loadProductImage(ProductDetailActivity.this, ConnectionRequest.getAbsolutePath(thumb_path_main_img), anyImageView);

                                                    } else {// an existing gallery image has been replaced
                                                        // A replacement keeps the gallery id and overwrites
                                                        // the name and paths of the matching entry.
                                                        for (int i = 0; i < product.getGalleryImageList().size(); i++) {
                                                            if (product.getGalleryImageList().get(i).getId() == currentLongClickedGalleryImageId) {
                                                               product.getGalleryImageList().get(i).setName(saved_file_name_main_img);
                                                               product.getGalleryImageList().get(i).setThumbPath(thumb_path_main_img);
                                                               product.getGalleryImageList().get(i).setPath(targetLinkMainImg);
                                                                break;
                                                            }
                                                        }

                                                        for (int i = 0; i < productDetailGalleryImageViewsList.size(); i++) {
                                                            if (productDetailGalleryImageViewsList.get(i).getImageView().getId() == anyViewIdForUpdatingItsImage) {
                                                                productDetailGalleryImageViewsList.get(i).setThumbPath(thumb_path_main_img);
                                                                productDetailGalleryImageViewsList.get(i).setImagePath(targetLinkMainImg);
                                                                break;
                                                            }
                                                        }

                                                        //this method is for loading the url path into the imageview via typical glide loading system
                                                        ImageLoadHelper.loadProductImage(ProductDetailActivity.this, ConnectionRequest.getAbsolutePath(thumb_path_main_img), anyImageView);


                                                    }

                                                } else {
                                                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                                    gs.displayToast();
                                                }

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }


                                        }
                                    });

                                }


                            } else {
                                // If the upload is refused, an account-limit response and
                                // error_type 6 both open the upload-limit dialog; any other
                                // failure shows the server's "error" text as a toast.
                                if (ConnectionRequest.isAccountLimitError(response)) {
                                    Dialog dialog = ShowDialog.getImageUploadLimitDialog(ProductDetailActivity.this);
                                    dialog.show();
                                } else {
                                    // Stays -1 when the response carries no error_type, so only an
                                    // explicit 6 picks the limit dialog.
                                    int errorType = -1;
                                    String dialogErrorMsg;
                                    try {
                                        if (response.has("error_type")) {
                                            errorType = response.getInt("error_type");
                                        }
                                        dialogErrorMsg = response.getString("error");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    if (errorType == 6) {
                                        Dialog dialog = ShowDialog.getImageUploadLimitDialog(ProductDetailActivity.this);
                                        dialog.show();
                                    } else {
                                        ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, dialogErrorMsg, ToastDisplayFn.WARNING_MSG);
                                        gs.displayToast();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                    }
                });
            }, null);
        }
    }

    /**
     * Tells whether a tapped image view shows no picture. The main view is empty when the product
     * has no main path; a gallery view is empty when its slot has id 0 or a blank thumbnail. Any
     * other view gives false. onClick uses this to open the image menu instead of the pager.
     */
    private boolean isEmptyProductImageSlot(View view) {
        int viewId = view.getId();
        if (viewId == R.id.product_detail_main_image_iv) {
            return product.getMainImagePath() == null || product.getMainImagePath().isEmpty();
        }
        for (int i = 0; i < productDetailGalleryImageViewsList.size(); i++) {
            ProductDetailGalleryImageView galleryImage = productDetailGalleryImageViewsList.get(i);
            if (galleryImage.getImageView().getId() == view.getId()) {
                String thumbPath = galleryImage.getThumbPath();
                return galleryImage.getGalleryId() == 0 || thumbPath == null || thumbPath.trim().isEmpty();
            }
        }
        return false;
    }

    /**
     * The toolbar's up arrow, enabled in inflateToolbar, arrives as android.R.id.home and acts
     * like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Looks up all fixed views, creates the empty collections the loaders fill later, registers
     * the five gallery slots and attaches click and long-click listeners. It runs before the
     * fetch, so the slot list and listeners exist before any data does.
     */
    private void initViews(){

        viewPager2 = findViewById(R.id.product_detail_viewpager);
        viewPagerImageItemArrayList = new ArrayList<>();

        dotsIndicator = findViewById(R.id.product_detail_dots_indicator);

        viewPagerContainer = findViewById(R.id.product_detail_viewpager_container);

        // The seven numeric content views; onLongClick checks membership here to pick the keypad
        // type.
        numericFields = new int[]{
                R.id.product_detail_price,
                R.id.product_detail_length,
                R.id.product_detail_width,
                R.id.product_detail_height,
                R.id.product_detail_perpack,
                R.id.product_detail_net,
                R.id.product_detail_gross,
        };

        dynamicViewIds = new HashMap<>();
        dynamicTextViews = new ArrayList<>();

        sizeUnitSpinner = findViewById(R.id.size_unit_input_tv);
        generalCategorySpinner = findViewById(R.id.general_category_input_tv);
        unitSpinner = findViewById(R.id.unit_input_tv);
        originSpinner = findViewById(R.id.origin_input_tv);
        itemStatusSpinner = findViewById(R.id.item_status_input_tv);
        showHidePriceSpinner = findViewById(R.id.show_hide_price_input_tv);
        // Copied into an ArrayList so the adapter gets its own list; index i still matches
        // ProductSizeUnit.units[i].
        sizeUnitsArrayList = new ArrayList<>(Arrays.asList(ProductSizeUnit.units));
        productGeneralCategoryArrayList = new ArrayList<>();
        productUnitArrayList = new ArrayList<>();
        productOriginArrayList = new ArrayList<>();
        itemStatusArrayList = new ArrayList<>();
        showHidePriceArrayList = new ArrayList<>();

        // One ShowDialog helper creates every loading and retry dialog on this screen.
        loadDialog = new ShowDialog(this);
        productDetailGalleryImageViewsList = new ArrayList<>();







        nameTitle = findViewById(R.id.product_detail_name_title);
        nameContent = findViewById(R.id.product_detail_name);
        modelTitle = findViewById(R.id.product_detail_model_title);
        modelContent = findViewById(R.id.product_detail_model);
        priceTitle = findViewById(R.id.product_detail_price_title);
        priceContent = findViewById(R.id.product_detail_price);
        remarksTitle = findViewById(R.id.product_detail_remarks_title);
        remarksContent = findViewById(R.id.product_detail_remarks);
        descriptionTitle = findViewById(R.id.product_detail_description_title);
        descriptionContent = findViewById(R.id.product_detail_description);

        customizableoneTitle = findViewById(R.id.product_detail_customizable_one_title);
        customizableoneContent = findViewById(R.id.product_detail_customizable_one);
        customizabletwoTitle = findViewById(R.id.product_detail_customizable_two_title);
        customizabletwoContent = findViewById(R.id.product_detail_customizable_two);
        customizablethreeTitle = findViewById(R.id.product_detail_customizable_three_title);
        customizablethreeContent = findViewById(R.id.product_detail_customizable_three);
        customizablefourTitle = findViewById(R.id.product_detail_customizable_four_title);
        customizablefourContent = findViewById(R.id.product_detail_customizable_four);
        customizablefiveTitle = findViewById(R.id.product_detail_customizable_five_title);
        customizablefiveContent = findViewById(R.id.product_detail_customizable_five);
        lengthTitle = findViewById(R.id.product_detail_length_title);
        lengthContent = findViewById(R.id.product_detail_length);
        widthTitle = findViewById(R.id.product_detail_width_title);
        widthContent = findViewById(R.id.product_detail_width);
        heightTitle = findViewById(R.id.product_detail_height_title);
        heightContent = findViewById(R.id.product_detail_height);
        perpackTitle = findViewById(R.id.product_detail_perpack_title);
        perpackContent = findViewById(R.id.product_detail_perpack);
        netTitle = findViewById(R.id.product_detail_net_title);
        netContent = findViewById(R.id.product_detail_net);
        grossTitle = findViewById(R.id.product_detail_gross_title);
        grossContent = findViewById(R.id.product_detail_gross);
        sizeUnitTitle = findViewById(R.id.product_detail_size_unit_title);
        generalCategoryTitle = findViewById(R.id.product_detail_general_category_title);
        unitTitle = findViewById(R.id.product_detail_unit_title);
        originTitle = findViewById(R.id.product_detail_origin_title);
        itemStatusTitle = findViewById(R.id.product_detail_status_title);
        priceShowHideTitle = findViewById(R.id.product_detail_price_showhide_title);

        mainImageView = findViewById(R.id.product_detail_main_image_iv);
        galleryImageOne = findViewById(R.id.product_detail_gallery_img_one);
        galleryImageTwo = findViewById(R.id.product_detail_gallery_img_two);
        galleryImageThree = findViewById(R.id.product_detail_gallery_img_three);
        galleryImageFour = findViewById(R.id.product_detail_gallery_img_four);
        galleryImageFive = findViewById(R.id.product_detail_gallery_img_five);

        // Slots are filled in gallery list order; getClickedImagePosition finds each slot's image
        // by its gallery id.
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageOne, 0,"",""));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageTwo, 0,"",""));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageThree, 0,"",""));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageFour, 0,"",""));
        productDetailGalleryImageViewsList.add(new ProductDetailGalleryImageView(galleryImageFive, 0,"",""));


        // A long press on a fixed content view lands in onLongClick's text-editing branch because
        // these views are not in dynamicViewIds.
        nameContent.setOnLongClickListener(this);
        modelContent.setOnLongClickListener(this);
        priceContent.setOnLongClickListener(this);
        remarksContent.setOnLongClickListener(this);
        descriptionContent.setOnLongClickListener(this);
        customizableoneContent.setOnLongClickListener(this);
        customizabletwoContent.setOnLongClickListener(this);
        customizablethreeContent.setOnLongClickListener(this);
        customizablefourContent.setOnLongClickListener(this);
        customizablefiveContent.setOnLongClickListener(this);
        lengthContent.setOnLongClickListener(this);
        widthContent.setOnLongClickListener(this);
        heightContent.setOnLongClickListener(this);
        perpackContent.setOnLongClickListener(this);
        netContent.setOnLongClickListener(this);
        grossContent.setOnLongClickListener(this);

        // Images get both listeners: a tap opens the pager, or the menu when the slot is empty,
        // and a long press opens the image menu.
        mainImageView.setOnLongClickListener(this);
        galleryImageOne.setOnLongClickListener(this);
        galleryImageTwo.setOnLongClickListener(this);
        galleryImageThree.setOnLongClickListener(this);
        galleryImageFour.setOnLongClickListener(this);
        galleryImageFive.setOnLongClickListener(this);

        mainImageView.setOnClickListener(this);
        galleryImageOne.setOnClickListener(this);
        galleryImageTwo.setOnClickListener(this);
        galleryImageThree.setOnClickListener(this);
        galleryImageFour.setOnClickListener(this);
        galleryImageFive.setOnClickListener(this);

        bindQuickRenameColumns();

    }

    /**
     * Fills the rename card with localized texts, falling back to the given English defaults, and
     * opens the rename screen with applyRenamedColumnTitles as the callback that receives the new
     * titles.
     */
    private void bindQuickRenameColumns() {
        TextView yourColumns = findViewById(R.id.quick_rename_columns_yours);
        TextView label = findViewById(R.id.quick_rename_columns_label);
        View action = findViewById(R.id.quick_rename_columns_action);

        yourColumns.setText(QuickRenameColumnTitles.text(this, "column_rename_yours", "These 5 columns are yours."));
        label.setText(QuickRenameColumnTitles.text(this, "column_rename_open", "Rename column titles"));
        action.setOnClickListener(view -> QuickRenameColumnTitles.open(this, this::applyRenamedColumnTitles));
    }

    /**
     * Applies renamed titles, keyed by column, to every place that shows a column title. For a
     * customizable column this updates the title view, the edit dialog title and the
     * ProductColumns object; for any column it updates the header of an assigned field. A null map
     * does nothing, and each step skips keys that match no view.
     */
    private void applyRenamedColumnTitles(Map<String, String> updatedTitles) {
        if (updatedTitles == null) {
            return;
        }

        for (Map.Entry<String, String> entry : updatedTitles.entrySet()) {
            String column = entry.getKey();
            String title = entry.getValue();

            TextView titleView = customizableFieldTitle(column);
            if (titleView != null) {
                titleView.setText(title);
            }

            TextView contentView = customizableFieldContent(column);
            if (contentView != null) {
                // Keeps the edit dialog opened later for this field in step with the new title.
                editTextTitleMatchMap.put(contentView.getId(), title);
            }

            // Null before the first fetch, so a rename done before the product loads only changes
            // the views.
            if (productColumnsList != null) {
                for (ProductColumns productColumns : productColumnsList) {
                    if (productColumns != null && column.equals(productColumns.getColumn())) {
                        QuickRenameColumnTitles.writeDisplayTitle(productColumns, title);
                    }
                }
            }

            TextView assignmentView = assignmentTitlesByColumn.get(column);
            ProductColumns productColumns = columnByKey(column);
            // Only headers of assigned fields carry the column name. Example: a words field bound
            // to customizable_one with the new title "Color" becomes the words label followed by "
            // (Color)".
            if (assignmentView != null && productColumns != null && productColumns.getAssigned() != 0) {
                assignmentView.setText(assignmentLabel(productColumns.getAssigned()) + " (" + title + ")");
            }
        }
    }

    /**
     * First column with that key, or null when nothing matches or no product is loaded.
     */
    private ProductColumns columnByKey(String column) {
        if (productColumnsList == null) {
            return null;
        }
        for (ProductColumns productColumns : productColumnsList) {
            if (productColumns != null && column.equals(productColumns.getColumn())) {
                return productColumns;
            }
        }
        return null;
    }

    /**
     * Title view for the five renamable columns; any other key gives null, so the caller skips it.
     */
    private TextView customizableFieldTitle(String column) {
        if ("customizable_one".equals(column)) return customizableoneTitle;
        if ("customizable_two".equals(column)) return customizabletwoTitle;
        if ("customizable_three".equals(column)) return customizablethreeTitle;
        if ("customizable_four".equals(column)) return customizablefourTitle;
        if ("customizable_five".equals(column)) return customizablefiveTitle;
        return null;
    }

    private TextView customizableFieldContent(String column) {
        if ("customizable_one".equals(column)) return customizableoneContent;
        if ("customizable_two".equals(column)) return customizabletwoContent;
        if ("customizable_three".equals(column)) return customizablethreeContent;
        if ("customizable_four".equals(column)) return customizablefourContent;
        if ("customizable_five".equals(column)) return customizablefiveContent;
        return null;
    }

    /**
     * Loads the product with action "individual_product" and builds the screen from it: first
     * product and productColumnsList, then the texts, assignment fields, spinners and images, in
     * that order. A false message_type either hands over to relogin handling or shows a retry
     * dialog whose reload button repeats this request. A network error shows the same retry
     * dialog.
     */
    public void fetchIndividualProduct(){
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "individual_product";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The transparent loader blocks the screen until the response or the error arrives.
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                int num_of_rows = response.getInt("num_of_rows");
                                if (num_of_rows > 0 ) {
                                    JSONArray jsonProductArray = response.getJSONArray("product_data");
                                    // The setup below runs once per row in product_data, so each
                                    // row replaces product and adds another set of assignment
                                    // fields.
                                    for (int f = 0; f < jsonProductArray.length(); f++) {
                                        JSONObject jsonProductInfo = jsonProductArray.getJSONObject(f);
                                        Product product = new Product();
                                        ProductDetailActivity.this.product = product.getDetailedProduct(jsonProductInfo);
                                        Product detailedProduct = ProductDetailActivity.this.product;

                                        // Other methods depend on this order: index 0 is the
                                        // fallback column for assignment fields, and the refresh
                                        // builds its list in the same order.
                                        productColumnsList = new ArrayList<>();
                                        productColumnsList.add(detailedProduct.getProductName());//0
                                        productColumnsList.add(detailedProduct.getProductModel());//1
                                        productColumnsList.add(detailedProduct.getProductPrice());//2
                                        productColumnsList.add(detailedProduct.getProductRemarks());//3
                                        productColumnsList.add(detailedProduct.getProductDescription());//4
                                        productColumnsList.add(detailedProduct.getProductCustomizableColumnOne());//5
                                        productColumnsList.add(detailedProduct.getProductCustomizableColumnTwo());//6
                                        productColumnsList.add(detailedProduct.getProductCustomizableColumnThree());//7
                                        productColumnsList.add(detailedProduct.getProductCustomizableColumnFour());//8
                                        productColumnsList.add(detailedProduct.getProductCustomizableColumnFive());//9
                                        productColumnsList.add(detailedProduct.getProductLength());//10
                                        productColumnsList.add(detailedProduct.getProductWidth());//11
                                        productColumnsList.add(detailedProduct.getProductHeight());//12
                                        productColumnsList.add(detailedProduct.getProductPerPack());//13
                                        productColumnsList.add(detailedProduct.getProductSizeUnit());//14
                                        productColumnsList.add(detailedProduct.getProductNet());//15
                                        productColumnsList.add(detailedProduct.getProductGross());//16
                                        productColumnsList.add(detailedProduct.getProductGeneralCategory());//17
                                        productColumnsList.add(detailedProduct.getProductUnit());//18
                                        productColumnsList.add(detailedProduct.getProductOrigin()); //19

                                        // Saved spinner choices: category, unit and origin are
                                        // matched by key, the size unit by its stored value, and
                                        // status and price visibility by integer key.
                                        String savedGeneralCategory = detailedProduct.getProductGeneralCategory().getKey();
                                        String unitSpinnerSelectedValue = detailedProduct.getProductUnit().getKey();
                                        String originSpinnerSelectedValue = detailedProduct.getProductOrigin().getKey();
                                        String sizeUnitSelectedValue = detailedProduct.getProductSizeUnit().getValue();
                                        int itemStatusValue = detailedProduct.getpStatus();
                                        int priceVisibilityValue = detailedProduct.getpShowHide();

                                        // setTitleAndContent and handleDynamicAssignedFields need
                                        // product and productColumnsList from above; placeImages
                                        // needs the slots created in initViews.
                                        setTitleAndContent();
                                        handleDynamicAssignedFields();
                                        placeDropBoxInfoFromJson(savedGeneralCategory, unitSpinnerSelectedValue, originSpinnerSelectedValue, sizeUnitSelectedValue, itemStatusValue, priceVisibilityValue);
                                        placeImages();

                                    }




                                }else {
                                    loader.dismiss();
                                }


                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    // getRefreshBtnDialog may return null, in which case the
                                    // failure is silent.
                                    Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                                    if (reloaddialog != null){
                                        Button reloadbtn = (Button) reloaddialog.findViewById(R.id.reloadBtn);
                                        Button closebtn = (Button) reloaddialog.findViewById(R.id.closeRetryDialog);
                                        reloaddialog.show();
                                        reloadbtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reloaddialog.dismiss();
                                                // Retrying calls this method again, which builds a
                                                // fresh request and a fresh loader.
                                                fetchIndividualProduct();
                                            }
                                        });
                                        closebtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reloaddialog.dismiss();
                                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                                                gs.displayToast();
                                            }
                                        });
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                if (reloaddialog != null){
                    Button reloadbtn = (Button) reloaddialog.findViewById(R.id.reloadBtn);
                    Button closebtn = (Button) reloaddialog.findViewById(R.id.closeRetryDialog);
                    reloaddialog.show();
                    reloadbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloaddialog.dismiss();
                            fetchIndividualProduct();
                        }
                    });
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloaddialog.dismiss();
                            ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                            gs.displayToast();
                        }
                    });
                }

            }
        }){
            // The JSON body is sent with an explicit UTF-8 JSON content type.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The request joins the shared Volley queue from RequestSingleton; Volley delivers its
        // listeners on the main thread, which is why they can touch views directly.
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }



    /**
     * Shows the main picture when its path is not empty, then fills the gallery slots from the
     * start of the gallery list. Only the first five images get a slot; with seven images, the
     * slots show indexes 0 to 4 while the pager still lists all seven. Each filled slot records
     * the image's id and paths so that later long presses and pager positions can find it.
     */
    private void placeImages() {
        if (!product.getMainImagePath().isEmpty()){
            ImageLoadHelper.loadProductImage(this, product.getMainImagePath(), mainImageView);
        }

        for (int i = 0; i < Math.min(product.getGalleryImageList().size(),5); i++) {

            String imageFromList = product.getGalleryImageList().get(i).getThumbPath();
            ProductDetailGalleryImageView currentDetailGallery = productDetailGalleryImageViewsList.get(i);
            ImageLoadHelper.loadProductImage(this , imageFromList, currentDetailGallery.getImageView());
            currentDetailGallery.setGalleryId(product.getGalleryImageList().get(i).getId());
            currentDetailGallery.setImagePath(product.getGalleryImageList().get(i).getPath());
            currentDetailGallery.setThumbPath(product.getGalleryImageList().get(i).getThumbPath());
        }

    }

    /**
     * Shows each column's title and value. A title uses the column's translation when it is not
     * null, otherwise its raw title. Numeric values go through String.valueOf and then
     * FormatValue.stripDouble, so a price of 12.0 enters that formatter as "12.0". The chosen
     * titles are also stored per content view id for the edit dialog, and the status and
     * price-visibility titles come from string resources.
     */
    private void setTitleAndContent() {


        String translatedNameTitle = "";
        if (product.getProductName().getTranslation() != null){
            translatedNameTitle = product.getProductName().getTranslation();
        }else {
            translatedNameTitle = product.getProductName().getTitle();
        }
        String nameValue = product.getProductName().getValue();
        String translatedModelTitle = "";
        if (product.getProductModel().getTranslation() != null){
            translatedModelTitle = product.getProductModel().getTranslation();
        }else {
            translatedModelTitle = product.getProductModel().getTitle();
        }
        String modelValue = product.getProductModel().getValue();
        String translatedPriceTitle = "";
        if (product.getProductPrice().getTranslation() != null){
            translatedPriceTitle = product.getProductPrice().getTranslation();
        }else {
            translatedPriceTitle = product.getProductPrice().getTitle();
        }
        double priceValue = product.getProductPrice().getValue();
        String translatedRemarksTitle = "";
        if (product.getProductRemarks().getTranslation() != null){
            translatedRemarksTitle = product.getProductRemarks().getTranslation();
        }else {
            translatedRemarksTitle = product.getProductRemarks().getTitle();
        }
        String remarksValue = product.getProductRemarks().getValue();
        String translatedDescriptionTitle = "";
        if (product.getProductDescription().getTranslation() != null){
            translatedDescriptionTitle = product.getProductDescription().getTranslation();
        }else {
            translatedDescriptionTitle = product.getProductDescription().getTitle();
        }
        String descriptionValue = product.getProductDescription().getValue();
        String translatedCustOneTitle = "";
        if (product.getProductCustomizableColumnOne().getTranslation() != null){
            translatedCustOneTitle = product.getProductCustomizableColumnOne().getTranslation();
        }else {
            translatedCustOneTitle = product.getProductCustomizableColumnOne().getTitle();
        }
        String custOneValue = product.getProductCustomizableColumnOne().getValue();
        String translatedCustTwoTitle = "";
        if (product.getProductCustomizableColumnTwo().getTranslation() != null){
            translatedCustTwoTitle = product.getProductCustomizableColumnTwo().getTranslation();
        }else {
            translatedCustTwoTitle = product.getProductCustomizableColumnTwo().getTitle();
        }
        String custTwoValue = product.getProductCustomizableColumnTwo().getValue();
        String translatedCustThreeTitle = "";
        if (product.getProductCustomizableColumnThree().getTranslation() != null){
            translatedCustThreeTitle = product.getProductCustomizableColumnThree().getTranslation();
        }else {
            translatedCustThreeTitle = product.getProductCustomizableColumnThree().getTitle();
        }
        String custThreeValue = product.getProductCustomizableColumnThree().getValue();
        String translatedCustFourTitle = "";
        if (product.getProductCustomizableColumnFour().getTranslation() != null){
            translatedCustFourTitle = product.getProductCustomizableColumnFour().getTranslation();
        }else {
            translatedCustFourTitle = product.getProductCustomizableColumnFour().getTitle();
        }
        String custFourValue = product.getProductCustomizableColumnFour().getValue();
        String translatedCustFiveTitle = "";
        if (product.getProductCustomizableColumnFive().getTranslation() != null){
            translatedCustFiveTitle = product.getProductCustomizableColumnFive().getTranslation();
        }else {
            translatedCustFiveTitle = product.getProductCustomizableColumnFive().getTitle();
        }
        String custFiveValue = product.getProductCustomizableColumnFive().getValue();
        String translatedLengthTitle = "";
        if (product.getProductLength().getTranslation() != null){
            translatedLengthTitle = product.getProductLength().getTranslation();
        }else {
            translatedLengthTitle = product.getProductLength().getTitle();
        }
        double lengthValue = product.getProductLength().getValue();
        String translatedWidthTitle = "";
        if (product.getProductWidth().getTranslation() != null){
            translatedWidthTitle = product.getProductWidth().getTranslation();
        }else {
            translatedWidthTitle = product.getProductWidth().getTitle();
        }
        double widthValue = product.getProductWidth().getValue();
        String translatedHeightTitle = "";
        if (product.getProductHeight().getTranslation() != null){
            translatedHeightTitle = product.getProductHeight().getTranslation();
        }else {
            translatedHeightTitle = product.getProductHeight().getTitle();
        }
        double heightValue = product.getProductHeight().getValue();
        String translatedPerpackTitle = "";
        if (product.getProductPerPack().getTranslation() != null){
            translatedPerpackTitle = product.getProductPerPack().getTranslation();
        }else {
            translatedPerpackTitle = product.getProductPerPack().getTitle();
        }
        double perpackValue = product.getProductPerPack().getValue();
        String translatedNetTitle = "";
        if (product.getProductNet().getTranslation() != null){
            translatedNetTitle = product.getProductNet().getTranslation();
        }else {
            translatedNetTitle = product.getProductNet().getTitle();
        }
        double netValue = product.getProductNet().getValue();
        String translatedGrossTitle = "";
        if (product.getProductGross().getTranslation() != null){
            translatedGrossTitle = product.getProductGross().getTranslation();
        }else {
            translatedGrossTitle = product.getProductGross().getTitle();
        }
        double grossValue = product.getProductGross().getValue();
        String translatedSizeUnitTitle = "";
        if (product.getProductSizeUnit().getTranslation() != null){
            translatedSizeUnitTitle = product.getProductSizeUnit().getTranslation();
        }else {
            translatedSizeUnitTitle = product.getProductSizeUnit().getTitle();
        }
        String translatedGeneralCategoryTitle = "";
        if (product.getProductGeneralCategory().getTranslation() != null){
            translatedGeneralCategoryTitle = product.getProductGeneralCategory().getTranslation();
        }else {
            translatedGeneralCategoryTitle = product.getProductGeneralCategory().getTitle();
        }
        String translatedUnitTitle = "";
        if (product.getProductUnit().getTranslation() != null){
            translatedUnitTitle = product.getProductUnit().getTranslation();
        }else {
            translatedUnitTitle = product.getProductUnit().getTitle();
        }
        String translatedOriginTitle = "";
        if (product.getProductOrigin().getTranslation() != null){
            translatedOriginTitle = product.getProductOrigin().getTranslation();
        }else {
            translatedOriginTitle = product.getProductOrigin().getTitle();
        }
        // These two rows have no column object, so their titles are fixed resources.
        String translatedItemStatusTitle = getString(R.string.activate_product);
        String translatedPriceShowHideTitle = getString(R.string.show_hide_price);


        // Stored before display so the edit dialog shows the same title as the screen.
        editTextTitleMatchMap.put(nameContent.getId(), translatedNameTitle);
        editTextTitleMatchMap.put(modelContent.getId(), translatedModelTitle);
        editTextTitleMatchMap.put(priceContent.getId(), translatedPriceTitle);
        editTextTitleMatchMap.put(remarksContent.getId(), translatedRemarksTitle);
        editTextTitleMatchMap.put(descriptionContent.getId(), translatedDescriptionTitle);
        editTextTitleMatchMap.put(customizableoneContent.getId(), translatedCustOneTitle);
        editTextTitleMatchMap.put(customizabletwoContent.getId(), translatedCustTwoTitle);
        editTextTitleMatchMap.put(customizablethreeContent.getId(), translatedCustThreeTitle);
        editTextTitleMatchMap.put(customizablefourContent.getId(), translatedCustFourTitle);
        editTextTitleMatchMap.put(customizablefiveContent.getId(), translatedCustFiveTitle);
        editTextTitleMatchMap.put(lengthContent.getId(), translatedLengthTitle);
        editTextTitleMatchMap.put(widthContent.getId(), translatedWidthTitle);
        editTextTitleMatchMap.put(heightContent.getId(), translatedHeightTitle);
        editTextTitleMatchMap.put(perpackContent.getId(), translatedPerpackTitle);
        editTextTitleMatchMap.put(netContent.getId(), translatedNetTitle);
        editTextTitleMatchMap.put(grossContent.getId(), translatedGrossTitle);


        nameTitle.setText(translatedNameTitle);
        nameContent.setText(nameValue);
        modelTitle.setText(translatedModelTitle);
        modelContent.setText(modelValue);
        priceTitle.setText(translatedPriceTitle);
        priceContent.setText(FormatValue.stripDouble(String.valueOf(priceValue)));
        remarksTitle.setText(translatedRemarksTitle);
        remarksContent.setText(remarksValue);
        descriptionTitle.setText(translatedDescriptionTitle);
        descriptionContent.setText(descriptionValue);
        customizableoneTitle.setText(translatedCustOneTitle);
        customizableoneContent.setText(custOneValue);
        customizabletwoTitle.setText(translatedCustTwoTitle);
        customizabletwoContent.setText(custTwoValue);
        customizablethreeTitle.setText(translatedCustThreeTitle);
        customizablethreeContent.setText(custThreeValue);
        customizablefourTitle.setText(translatedCustFourTitle);
        customizablefourContent.setText(custFourValue);
        customizablefiveTitle.setText(translatedCustFiveTitle);
        customizablefiveContent.setText(custFiveValue);
        lengthTitle.setText(translatedLengthTitle);
        lengthContent.setText(FormatValue.stripDouble(String.valueOf(lengthValue)));
        widthTitle.setText(translatedWidthTitle);
        widthContent.setText(FormatValue.stripDouble(String.valueOf(widthValue)));
        heightTitle.setText(translatedHeightTitle);
        heightContent.setText(FormatValue.stripDouble(String.valueOf(heightValue)));
        perpackTitle.setText(translatedPerpackTitle);
        perpackContent.setText(FormatValue.stripDouble(String.valueOf(perpackValue)));
        netTitle.setText(translatedNetTitle);
        netContent.setText(FormatValue.stripDouble(String.valueOf(netValue)));
        grossTitle.setText(translatedGrossTitle);
        grossContent.setText(FormatValue.stripDouble(String.valueOf(grossValue)));
        sizeUnitTitle.setText(translatedSizeUnitTitle);
        generalCategoryTitle.setText(translatedGeneralCategoryTitle);
        unitTitle.setText(translatedUnitTitle);
        originTitle.setText(translatedOriginTitle);
        itemStatusTitle.setText(translatedItemStatusTitle);
        priceShowHideTitle.setText(translatedPriceShowHideTitle);

    }

    /**
     * Builds all six spinners and their listeners after the product has loaded. Category, unit and
     * origin choices come from an asset JSON file with "category", "unit" and "origin" objects;
     * status and price visibility have two fixed rows each; size units come from
     * ProductSizeUnit.units. Saved values are selected with animation off, then listeners are
     * attached so that later user changes are sent to the server. Any JSONException ends as a
     * RuntimeException.
     */
    private void placeDropBoxInfoFromJson(String savedGeneralCategory, String unitSpinnerSelectedValue, String originSpinnerSelectedValue, String sizeUnitSelectedValue, int itemStatusGetValue, int priceVisibilityValue) {
        String jsonFileName = "cat_unit_count_en.json";
        if (FormatValue.isLanguageOptionInclude(this) ){
            // When the language option applies, the file name carries the device language code;
            // with a default locale language of "de" the name becomes cat_unit_count_de.json.
            jsonFileName = "cat_unit_count_"+Locale.getDefault().getLanguage()+".json";
        }
        try {
             // get the whole json category object for category, unit and origin
            JSONObject tempJsonWholeCat = new JSONObject(FormatValue.loadJSONFromAsset(ProductDetailActivity.this, jsonFileName));

            // get the json list of general categories
            JSONObject jsonObjCat = tempJsonWholeCat.getJSONObject("category");

            // get the json list of units
            JSONObject jsonObjUnit = tempJsonWholeCat.getJSONObject("unit");

            // get the json list of origins
            JSONObject jsonObjOrigin = tempJsonWholeCat.getJSONObject("origin");

            // The placeholder at position 0 has key "0" and a blank label, so choosing it sends
            // "0" to the server.
            productGeneralCategoryArrayList.add(new ListGeneralCategoriesWholeList("0", ""));
            productUnitArrayList.add(new ListUnitWholeList("0", ""));
            productOriginArrayList.add(new ListOriginWholeList("0", ""));


            //category
            Iterator<String> keys = jsonObjCat.keys();
            // Each key of "category" becomes a row with that key and its string value as label, in
            // the order keys() returns them; a key whose value cannot be read is skipped.
            while (keys.hasNext()){
                String key = keys.next();
                try {
                    // value stored under the key
                    String dynamicKey = (String) jsonObjCat.get(key);
                    productGeneralCategoryArrayList.add(new ListGeneralCategoriesWholeList(key, dynamicKey));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }




            //unit
            Iterator<String> keys1 = jsonObjUnit.keys();
            while (keys1.hasNext()){
                String key = keys1.next();

                try {
                    // value stored under the key
                    String dynamicKey = (String) jsonObjUnit.get(key);
                    productUnitArrayList.add(new ListUnitWholeList(key, dynamicKey));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            //origin
            Iterator<String> keys2 = jsonObjOrigin.keys();
            while (keys2.hasNext()){
                String key = keys2.next();
                try {
                    // value stored under the key
                    String dynamicKey = (String) jsonObjOrigin.get(key);
                    productOriginArrayList.add(new ListOriginWholeList(key, dynamicKey));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }



            // Status rows: key 0 at position 0 and key 1 at position 1, labelled by the hide and
            // show resources.
            ListItemStatusWhole itemStatusWhole = new ListItemStatusWhole(0, getString(R.string.item_hide));
            ListItemStatusWhole itemStatusWhole1 = new ListItemStatusWhole(1, getString(R.string.item_show));
            itemStatusArrayList.add(itemStatusWhole);
            itemStatusArrayList.add(itemStatusWhole1);

            ListPriceShowHideWhole priceShowHideWhole = new ListPriceShowHideWhole(0, getString(R.string.price_hide));
            ListPriceShowHideWhole priceShowHideWhole1 = new ListPriceShowHideWhole(1, getString(R.string.price_show));
            showHidePriceArrayList.add(priceShowHideWhole);
            showHidePriceArrayList.add(priceShowHideWhole1);


            // All six adapters share the same row and dropdown layouts.
            sizeUnitsArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, sizeUnitsArrayList);
            sizeUnitsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            sizeUnitSpinner.setAdapter(sizeUnitsArrayAdapter);

            productGeneralCategoryArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, productGeneralCategoryArrayList);
            productGeneralCategoryArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            generalCategorySpinner.setAdapter(productGeneralCategoryArrayAdapter);


            productUnitArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, productUnitArrayList);
            productUnitArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            unitSpinner.setAdapter(productUnitArrayAdapter);

            productOriginArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, productOriginArrayList);
            productOriginArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            originSpinner.setAdapter(productOriginArrayAdapter);



            itemStatusArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, itemStatusArrayList);
            itemStatusArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            itemStatusSpinner.setAdapter(itemStatusArrayAdapter);

            showHidePriceArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_product_design, showHidePriceArrayList);
            showHidePriceArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
            showHidePriceSpinner.setAdapter(showHidePriceArrayAdapter);


            // Positions of the saved keys in the lists just built, as computed by
            // ProductJsonChoice.indexOf.
            int spinnerCategoryValuePosition = ProductJsonChoice.indexOf(productGeneralCategoryArrayList, savedGeneralCategory);
            int spinnerUnitValuePosition = ProductJsonChoice.indexOf(productUnitArrayList, unitSpinnerSelectedValue);
            int spinnerOriginValuePosition = ProductJsonChoice.indexOf(productOriginArrayList, originSpinnerSelectedValue);


            // Passing false selects the row without animation.
            generalCategorySpinner.setSelection(spinnerCategoryValuePosition,false);
            unitSpinner.setSelection(spinnerUnitValuePosition,false);
            originSpinner.setSelection(spinnerOriginValuePosition, false);

            // The loop selects the unit equal to the saved value; with no match the spinner keeps
            // its default position.
            if (!(sizeUnitSelectedValue == "") && !(sizeUnitSelectedValue =="null")) {
                //here in this loop below, we look up the saved size unit in ProductSizeUnit.units and select its position
                int spinnerValuePosition;
                for (int i = 0; i < ProductSizeUnit.units.length; i++) {
                    if (ProductSizeUnit.units[i].equals(sizeUnitSelectedValue)) {
                        spinnerValuePosition = i;
                        sizeUnitSpinner.setSelection(spinnerValuePosition, false);
                        break;
                    }
                }
            }


            // Selects the status row whose key equals the saved status; an unknown value leaves
            // position 0.
            for (int p = 0; p < itemStatusArrayList.size(); p++) {
                if (itemStatusArrayList.get(p).getStatusKey() == itemStatusGetValue) {
                    itemStatusSpinner.setSelection(p, false);
                    break;
                }
            }

            // Same lookup for price visibility, by show-hide key; both lists hold two rows.
            for (int p = 0; p < itemStatusArrayList.size(); p++) {
                if (showHidePriceArrayList.get(p).getShowHideKey() == priceVisibilityValue) {
                    showHidePriceSpinner.setSelection(p, false);
                    break;
                }
            }







            // The first callback only clears the flag; later selections send the unit string
            // itself under the "size_unit" column.
            sizeUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isSizeUnitSpinnerFirst) {
                        String sizeUnitKeyValue = adapterView.getItemAtPosition(i).toString();
                        updateSpinnerValues("size_unit", sizeUnitKeyValue);
                    }
                    isSizeUnitSpinnerFirst = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Category, unit and origin ignore selections while their flag is true; showSavedRow
            // below controls when each flag drops.
            generalCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isGeneralCategorySpinnerFirst) {
                        return;
                    }
                    // The item's key, not its label, is sent under "category"; the placeholder row
                    // sends "0".
                    ListGeneralCategoriesWholeList generalCategoryObj = (ListGeneralCategoriesWholeList) adapterView.getItemAtPosition(i);
                    String generalCategoryKeyValue = generalCategoryObj.getKey();
                    updateSpinnerValues("category", generalCategoryKeyValue);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

            });


            unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isUnitSpinnerFirst) {
                        return;
                    }
                    // The unit row's key is sent under the "unit" column.
                    ListUnitWholeList unitObj = (ListUnitWholeList) adapterView.getAdapter().getItem(i);
                    String unitKeyValue = unitObj.getKey();
                    updateSpinnerValues("unit", unitKeyValue);

                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


            //here we will check if the first selection is empty or actually selected
            originSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isOriginSpinnerFirst) {
                        return;
                    }
                    // The origin row's key is sent under the "origin" column.
                    ListOriginWholeList originObj = (ListOriginWholeList) adapterView.getAdapter().getItem(i);
                    String originKeyValue = originObj.getKey();
                    updateSpinnerValues("origin", originKeyValue);

                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });



            // showSavedRow receives the saved position and two actions, one raising the flag and
            // one lowering it; until the lowering action runs, these three spinners send nothing.
            ProductJsonChoice.showSavedRow(generalCategorySpinner, spinnerCategoryValuePosition, ()-> isGeneralCategorySpinnerFirst = true, ()-> isGeneralCategorySpinnerFirst = false);
            ProductJsonChoice.showSavedRow(unitSpinner, spinnerUnitValuePosition, ()-> isUnitSpinnerFirst = true, ()-> isUnitSpinnerFirst = false);
            ProductJsonChoice.showSavedRow(originSpinner, spinnerOriginValuePosition, ()-> isOriginSpinnerFirst = true, ()-> isOriginSpinnerFirst = false);


            // After the first callback, each choice sends "update_active_status" with the product
            // id under "id" and the row's key under "status".
            itemStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isItemStatusSpinnerFirst) {

                        ListItemStatusWhole statusObj = (ListItemStatusWhole) adapterView.getAdapter().getItem(i);
                        JSONObject json = FormatValue.getStandardJson(ProductDetailActivity.this);
                        try {
                            json.put("action","update_active_status");
                            json.put("id", productId);
                            json.put("status", statusObj.getStatusKey());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        updateStatusPriceVisibility(json);


                    }
                    isItemStatusSpinnerFirst = false;



                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


            // Price visibility uses its own field names, "selected_id" and "price_status", with
            // the "show_hide_price" action.
            showHidePriceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isShowHidePriceSpinnerFirst) {

                        ListPriceShowHideWhole showHideObj = (ListPriceShowHideWhole) adapterView.getAdapter().getItem(i);
                        JSONObject json = FormatValue.getStandardJson(ProductDetailActivity.this);
                        try {
                            json.put("action", "show_hide_price");
                            json.put("selected_id", productId);
                            json.put("price_status", showHideObj.getShowHideKey());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        updateStatusPriceVisibility(json);

                    }
                    isShowHidePriceSpinnerFirst = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });




        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * Appends the generated assignment fields to the fields wrapper in a fixed sequence: one
     * category field, then the word fields, then one custom-user field. A word field is added for
     * every column that is assigned words or already has words. When no column qualifies, a single
     * unassigned word field bound to the first column is added so words can still be assigned.
     * Nothing is added when productColumnsList is null or empty.
     */
    private void handleDynamicAssignedFields(){

        LinearLayout wrappingLinearLayout = findViewById(R.id.product_detail_fields_wrapper);

        if (!(productColumnsList == null) && !productColumnsList.isEmpty()){


            int counter = 0;


            ProductColumns firstColumn = productColumnsList.get(0);
            ProductColumns categoryAssignmentColumn = columnForAssignment(DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY, firstColumn);
            // The category header shows the column name only when the chosen column is actually
            // assigned categories.
            addDetailAssignmentField(
                    wrappingLinearLayout,
                    categoryAssignmentColumn,
                    DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY,
                    categoryAssignmentColumn.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY
            );
            for (int i = 0; i < productColumnsList.size(); i++) {

                ProductColumns currentColumn = productColumnsList.get(i);

                // The test reduces to "assigned words or has words". Example: a column with
                // getAssigned() 2 and no words gets an empty, titled field; a column with assigned
                // 0 but existing words gets a field whose header lacks the column name.
                if (currentColumn.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD || (currentColumn.isWordExist() && currentColumn.getAssigned() != DYNAMIC_VIEW_TYPE_ASSIGNED_WORD)) {

                    addDetailAssignmentField(wrappingLinearLayout, currentColumn, DYNAMIC_VIEW_TYPE_ASSIGNED_WORD, currentColumn.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD);

                    counter = counter + 1;
                }
            }

            // counter stays 0 only when no column passed the test above.
            if (counter == 0){

                addDetailAssignmentField(wrappingLinearLayout, firstColumn, DYNAMIC_VIEW_TYPE_ASSIGNED_WORD, false);
            }


            ProductColumns customUserAssignmentColumn = columnForAssignment(DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER, firstColumn);
            addDetailAssignmentField(
                    wrappingLinearLayout,
                    customUserAssignmentColumn,
                    DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER,
                    customUserAssignmentColumn.getAssigned() == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER
            );

        }
    }


    /**
     * Chooses the column a category or custom-user field is bound to. The first column that
     * already has items of that kind wins at once; otherwise the first column whose getAssigned()
     * equals the type; otherwise the fallback. The word type never takes the early returns.
     * Example: if column 3 is assigned categories but column 7 holds categories, column 7 is
     * returned.
     */
    private ProductColumns columnForAssignment(int assignmentType, ProductColumns fallback) {
        ProductColumns assignedColumn = null;
        for (int i = 0; i < productColumnsList.size(); i++) {
            ProductColumns currentColumn = productColumnsList.get(i);
            if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY && currentColumn.isCatExist()) {
                return currentColumn;
            }
            if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER && currentColumn.isSupplierExist()) {
                return currentColumn;
            }
            if (currentColumn.getAssigned() == assignmentType && assignedColumn == null) {
                assignedColumn = currentColumn;
            }
        }
        return assignedColumn != null ? assignedColumn : fallback;
    }

    /**
     * Adds a header and a long-clickable content view for one assignment field. The header shows
     * the type label, plus the column's translation or title in parentheses when assigned is true.
     * The content view gets a generated id that is registered in dynamicViewIds,
     * assignmentViewType and dynamicTextViews. It is filled only when the column already holds
     * items of that type, and the matching list is stored under the same id.
     */
    private void addDetailAssignmentField(LinearLayout parentLinearLayout, ProductColumns column, int assignmentType, boolean assigned) {
        String typeLabel = assignmentLabel(assignmentType);
        String titleText = assigned
                ? typeLabel + " (" + (column.getTranslation() != null ? column.getTranslation() : column.getTitle()) + ")"
                : typeLabel;

        TextView textViewForTitle = getTitleTextView();
        textViewForTitle.setText(titleText);
        // Only assigned headers are registered, since only they show a column name that a rename
        // changes.
        if (assigned && column.getColumn() != null) {
            assignmentTitlesByColumn.put(column.getColumn(), textViewForTitle);
        }
        parentLinearLayout.addView(textViewForTitle);


        TextView textViewForValue = getContentTextView();
        // View.generateViewId gives an id that does not clash with other generated ids, so it can
        // key the maps.
        int id = View.generateViewId();
        textViewForValue.setId(id);
        dynamicViewIds.put(id, column);
        assignmentViewType.put(id, assignmentType);
        dynamicTextViews.add(textViewForValue);

        if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY && column.isCatExist()) {
            List<AssignedCats> assignedCategories = column.getAssignedCatsList();
            textViewForValue.setText(categoryListText(assignedCategories));
            assignedCategoriesMap.put(id, assignedCategories);
        } else if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD && column.isWordExist()) {
            List<AssignedWords> assignedWords = column.getAssignedWordsList();
            textViewForValue.setText(wordListText(assignedWords));
            assignedWordsMap.put(id, assignedWords);
        } else if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER && column.isSupplierExist()) {
            List<AssignedSupplier> assignedCustomUsers = column.getAssignedSupplierList();
            textViewForValue.setText(supplierListText(assignedCustomUsers));
            assignedCustomUsersMap.put(id, assignedCustomUsers);
        }

        parentLinearLayout.addView(textViewForValue);
        textViewForValue.setOnLongClickListener(this);
    }

    /**
     * Any type other than category or word gets the custom-user label.
     */
    private String assignmentLabel(int assignmentType) {
        if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) {
            return getString(R.string.assigned_categories);
        }
        if (assignmentType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) {
            return getString(R.string.assigned_words);
        }
        return getString(R.string.assigned_cusers);
    }

    /**
     * Joins category names with the line separator, with none after the last; an empty list gives
     * "". Example: "Tools" and "Paint" become "Tools", a line break, then "Paint".
     */
    private String categoryListText(List<AssignedCats> assignedCategories) {
        String contentText = "";
        for (int m = 0; m < assignedCategories.size(); m++) {
            if (m == assignedCategories.size() - 1) {
                contentText = contentText + assignedCategories.get(m).getCategoryName();
            } else {
                contentText = contentText + assignedCategories.get(m).getCategoryName() + System.lineSeparator();
            }
        }
        return contentText;
    }

    /**
     * Words are joined by the line separator, with none after the last.
     */
    private String wordListText(List<AssignedWords> assignedWords) {
        String contentText = "";
        for (int m = 0; m < assignedWords.size(); m++) {
            if (m == assignedWords.size() - 1) {
                contentText = contentText + assignedWords.get(m).getTranslation();
            } else {
                contentText = contentText + assignedWords.get(m).getTranslation() + System.lineSeparator();
            }
        }
        return contentText;
    }

    /**
     * Builds one line per assigned custom user: the code, " : ", the price through
     * getCommaSeparatedValue, two spaces, the date label, " : " and the date. The refresh builds
     * the same line format inline.
     */
    private String supplierListText(List<AssignedSupplier> assignedSuppliers) {
        String contentText = "";
        for (int m = 0; m < assignedSuppliers.size(); m++) {
            String supplierContent = assignedSuppliers.get(m).getSupplierCode() + " : "
                    + FormatValue.getCommaSeparatedValue(assignedSuppliers.get(m).getPrice()) + "  "
                    + getResources().getString(R.string.date) + " : "
                    + assignedSuppliers.get(m).getDate();
            if (m == assignedSuppliers.size() - 1) {
                contentText = contentText + supplierContent;
            } else {
                contentText = contentText + supplierContent + System.lineSeparator();
            }
        }
        return contentText;
    }



    /**
     * Header style for generated fields: full width, 10 dp padding on each side and the secondary
     * page color.
     */
    private TextView getTitleTextView(){
        TextView textViewForTitle = new TextView(ProductDetailActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewForTitle.setLayoutParams(params);
        textViewForTitle.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        textViewForTitle.setTextColor(getColor(R.color.page_secondary));
        return textViewForTitle;
    }

    /**
     * Content style for generated fields, matching the fixed field boxes: padding, field
     * background, paragraph text size, 50 dp minimum height, vertical centering and 12 dp extra
     * line spacing for multi-line lists.
     */
    private TextView getContentTextView(){
        TextView textViewForValue = new TextView(ProductDetailActivity.this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        textViewForValue.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        textViewForValue.setTextColor(getColor(R.color.product_field_text));
        textViewForValue.setBackground(getDrawable(R.drawable.bg_product_field));
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        textViewForValue.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.parag_text_size));
        textViewForValue.setMinHeight(minHeightDp);
        textViewForValue.setGravity(Gravity.CENTER_VERTICAL);
        textViewForValue.setLayoutParams(params);
        textViewForValue.setLineSpacing(FormatValue.DPTOPX(12), 1.0f);


        return textViewForValue;
    }




    /**
     * Handles a tapped image. An empty slot opens the image menu through onLongClick. Otherwise
     * the pager list is rebuilt with the main image first, when present, followed by every gallery
     * image, and the pager opens at the tapped image's position. Example: with a main image plus
     * three gallery images, tapping the slot that holds list index 1 opens page 2.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof ImageView && isEmptyProductImageSlot(view)) {
            onLongClick(view);
            return;
        }

        // The adapter keeps this list, so clearing it, refilling it and then notifying is how
        // later clicks update the pages.
        viewPagerImageItemArrayList.clear();

        if (!product.getMainImagePath().isEmpty()) {
            ViewPagerImageItem mainImageItem = new ViewPagerImageItem(product.getMainImagePath());
            viewPagerImageItemArrayList.add(mainImageItem);
        }

        for (int g = 0; g < product.getGalleryImageList().size(); g++) {
            ViewPagerImageItem galleryItem = new ViewPagerImageItem(product.getGalleryImageList().get(g).getPath());
            viewPagerImageItemArrayList.add(galleryItem);
        }

        if (viewPagerImageItemArrayList.size() > 0){

            int clickedPosition = 0;
            clickedPosition = getClickedImagePosition(view);

            // The adapter and the dots indicator are created on the first click only.
            if (viewPager2.getAdapter() != null) { //for next click, we only notify the existing adapter about the refreshed image list
                viewPager2.getAdapter().notifyDataSetChanged();

            } else {

                adapterViewPager = new AdapterViewPager(this, viewPagerImageItemArrayList, new AdapterViewPager.ImageViewAdapterOnClick() {
                    @Override
                    public void imageViewPagerOnClick(View imageView, int position) {
                        // Tapping any page hides the overlay.
                        viewPagerContainer.setVisibility(View.GONE);
                    }
                });
                viewPager2.setAdapter(adapterViewPager);
                dotsIndicator.attachTo(viewPager2);
            }
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(2);
            // ViewPager2's first child is its internal RecyclerView; this turns off its overscroll
            // glow.
            viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Passing false jumps to the page without a scroll animation.
            viewPager2.setCurrentItem(clickedPosition, false);
            viewPagerContainer.setVisibility(View.VISIBLE);
        }else {
            ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.no_image_to_show), ToastDisplayFn.WARNING_MSG);
            toastDisplayFn.displayToast();
        }



    }

    /**
     * Long-press dispatcher with three cases. A generated assignment field opens an add/remove
     * popup, any other TextView opens the edit popup, and an ImageView opens the image menu after
     * recording which slot is targeted. It returns true in every case, so the press is consumed
     * and no tap follows.
     */
    @Override
    public boolean onLongClick(View clickedView) {

        int viewId = clickedView.getId();
        //dynamically created assignment fields get the add/remove popup; other text views get the edit popup, image views the image popup
        if (!dynamicViewIds.isEmpty()  && dynamicViewIds.containsKey(viewId)) {


            final int type;
            final String title;
            final String removeTitle;
            // The stored assignment type wins over the column's getAssigned(), since category and
            // custom-user fields can be bound to a column assigned something else.
            if (assignmentViewType.containsKey(viewId)) {
                type = assignmentViewType.get(viewId);
            } else {
                type = dynamicViewIds.get(viewId).getAssigned();
            }
            String fieldName = dynamicViewIds.get(viewId).getTitle();
            // The column's table key id is used only by the word path, where it identifies which
            // column the word is attached to.
            int fieldTableKeyId = dynamicViewIds.get(viewId).getTableKeyId();


            if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY){
                title = getString(R.string.add_category);
                removeTitle = getString(R.string.remove_category);
            }else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER){
                title = getString(R.string.add_customuser);
                removeTitle = getString(R.string.remove_customuser);
            }else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD){
                title = getString(R.string.add_word);
                removeTitle = getString(R.string.remove_word);
            }else {
                title = null;
                removeTitle = null;
            }

            View detailAssignedView = View.inflate(ProductDetailActivity.this, R.layout.product_detail_assigned_popup_window, null);
            TextView addTextview = detailAssignedView.findViewById(R.id.product_detail_menu_assigned_add);
            TextView removeTextview =  detailAssignedView.findViewById(R.id.product_detail_menu_assigned_remove);

            addTextview.setText(title);
            removeTextview.setText(removeTitle);



            CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(ProductDetailActivity.this, clickedView, detailAssignedView);
            PopupWindow popupWindow = customizedPopupWindow.productDetailAssignedItems();


            addTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Fetches categories when none are cached or the recycler has no adapter yet;
                    // otherwise it reopens the existing dialog without refetching.
                    if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) {
                        if (categoryListFromDb == null || (categoryListFromDb != null && categoryListFromDb.isEmpty())) {
                            getCategoryInfoFromDb();
                        } else {
                            if (!(recyclerViewCategory.getAdapter() == null)) {
                                categoryAssignDialog.show();
                            } else {
                                getCategoryInfoFromDb();
                            }
                        }
                    } else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) {
                        // Resets the header and stores the target column before the dialog shows,
                        // so a word tapped later is saved against this field's column.
                        resetWordAddLayout(fieldName, fieldTableKeyId);

                        if (wordGroupListFromDb == null || (wordGroupListFromDb != null && wordGroupListFromDb.isEmpty())) {
                            getWordGroupInfoFromDb();
                        } else {
                            if (!(adapterProductDetailWordGroupAdd == null)) {
                                // When word groups are cached, the dialog reopens on the group
                                // list.
                                recyclerViewWord.setVisibility(View.GONE);
                                recyclerViewWordGroup.setVisibility(View.VISIBLE);
                                wordAssignDialog.show();
                            } else {
                                getWordGroupInfoFromDb();
                            }
                        }


                    } else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER) {
                        // Custom users are fetched again on every request.
                        getCustomUserInfoFromDb();
                    }


                }
            });

            removeTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Category removal builds a fresh dialog over this field's list each time;
                    // nothing happens when the field has no categories.
                    if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY){
                        List<AssignedCats> assignedCats = assignedCategoriesMap.get(viewId);
                        if (assignedCats != null && assignedCats.size() > 0){

                            View dialogRecyclerView = inflater.inflate(R.layout.dialog_content_recyclerview_remove_category,null);

                            Dialog dialod_categories = ShowDialog.getAssignDialog(ProductDetailActivity.this, getString(R.string.remove_category), dialogRecyclerView);
                            RecyclerView removeRecyclerView = dialod_categories.findViewById(R.id.recyclerdialogcat);
                            FormatValue.decorateRecyclerView(ProductDetailActivity.this, removeRecyclerView, true);
                            Button catRemoveCancelBtn = dialogRecyclerView.findViewById(R.id.cat_remove_cancel_btn);
                            Button catRemoveConfirmBtn = dialogRecyclerView.findViewById(R.id.cat_remove_confirm_btn);



                            categoryRemoveItems.clear();


                            // Taps toggle the row's checkbox and keep categoryRemoveItems in step
                            // with the checked rows.
                            AdapterAssignedCategoryDialog.HandleOnClickAssignedCat handleOnClickAssignedCat = new AdapterAssignedCategoryDialog.HandleOnClickAssignedCat() {
                                @Override
                                public void handlingclickOnAssignedCat(View view, int position) {
                                    //view is the card or main view
                                    AssignedCats assignedCatsAtPosition = assignedCats.get(position);
                                    CheckBox assigned_cat_checkbox = view.findViewById(R.id.assigned_dialog_checkbox);

                                    if (assigned_cat_checkbox.isChecked()){
                                        assigned_cat_checkbox.setChecked(false);
                                        categoryRemoveItems.remove(assignedCatsAtPosition);
                                    } else {
                                        assigned_cat_checkbox.setChecked(true);
                                        categoryRemoveItems.add(assignedCatsAtPosition);
                                    }

                                }
                            };

                            removeRecyclerView.setAdapter(new AdapterAssignedCategoryDialog(ProductDetailActivity.this, assignedCats, handleOnClickAssignedCat));
                            dialod_categories.show();

                            catRemoveCancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialod_categories.dismiss();
                                }
                            });

                            catRemoveConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With a selection, removeAssignedCat builds and queues its
                                    // request from categoryRemoveItems at once. The local list is
                                    // then pruned by connect item id so the dialog shows what
                                    // remains, and the server's success triggers a refresh that
                                    // replaces the list again.
                                    if (!categoryRemoveItems.isEmpty()){
                                        removeAssignedCat();
                                        removeRecyclerView.getAdapter().notifyDataSetChanged();
                                        for (int p = 0; p < categoryRemoveItems.size(); p++){
                                            int ProductIdToRemove = categoryRemoveItems.get(p).getConnectItemId();
                                            for (int q = 0; q < assignedCats.size(); q++){
                                                if (assignedCats.get(q).getConnectItemId() == ProductIdToRemove){
                                                    assignedCats.remove(q);
                                                }
                                            }
                                        }

                                        // The dialog closes once every entry has been removed.
                                        if (assignedCats.isEmpty()){
                                            dialod_categories.dismiss();
                                        }
                                        assignedCategoriesMap.put(viewId, assignedCats);
                                    }
                                }
                            });


                        }



                    } else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER) {
                        // Custom-user removal follows the same flow, matching entries by supplier
                        // connect id.
                        List<AssignedSupplier> assignedSuppliers = assignedCustomUsersMap.get(viewId);
                        if (assignedSuppliers != null && assignedSuppliers.size() > 0){

                            View dialogRecyclerView = inflater.inflate(R.layout.dialog_content_recyclerview_remove_customuser, null);

                            Dialog dialog_customusers = ShowDialog.getAssignDialog(ProductDetailActivity.this, getString(R.string.remove_customuser), dialogRecyclerView);
                            RecyclerView removeRecyclerView = dialog_customusers.findViewById(R.id.recyclerdialogcuser);
                            FormatValue.decorateRecyclerView(ProductDetailActivity.this, removeRecyclerView, true);
                            Button cuserRemoveCancelBtn = dialogRecyclerView.findViewById(R.id.cuser_remove_cancel_btn);
                            Button cuserRemoveConfirmBtn = dialogRecyclerView.findViewById(R.id.cuser_remove_confirm_btn);

                            supplierRemoveItems.clear();

                            AdapterAssignedCustomUserDialog.HandleOnClickAssignedCustomUser handleOnClickAssignedCustomUser = new AdapterAssignedCustomUserDialog.HandleOnClickAssignedCustomUser() {
                                @Override
                                public void handlingClickOnAssignedCustomUser(View view, int position) {
                                    //view is the card or main view
                                    AssignedSupplier assignedSupplier = assignedSuppliers.get(position);
                                    CheckBox assigned_customuser_checkbox = view.findViewById(R.id.assigned_dialog_checkbox);

                                    if (assigned_customuser_checkbox.isChecked()){
                                        assigned_customuser_checkbox.setChecked(false);
                                        supplierRemoveItems.remove(assignedSupplier);
                                    } else {
                                        assigned_customuser_checkbox.setChecked(true);
                                        supplierRemoveItems.add(assignedSupplier);
                                    }

                                }
                            };

                            removeRecyclerView.setAdapter(new AdapterAssignedCustomUserDialog(ProductDetailActivity.this, assignedSuppliers, handleOnClickAssignedCustomUser));
                            dialog_customusers.show();


                            cuserRemoveCancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog_customusers.dismiss();
                                }
                            });

                            cuserRemoveConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!supplierRemoveItems.isEmpty()) {
                                        removeAssignedCustomUser();
                                        removeRecyclerView.getAdapter().notifyDataSetChanged();
                                        for (int p = 0; p < supplierRemoveItems.size(); p++) {
                                            int connectIdToRemove = supplierRemoveItems.get(p).getSupplierConnectId();
                                            for (int q = 0; q < assignedSuppliers.size(); q++) {
                                                AssignedSupplier selectedAssignedSupplier = assignedSuppliers.get(q);
                                                int getSupplierConnectId = selectedAssignedSupplier.getSupplierConnectId();
                                                int userType = selectedAssignedSupplier.getUserType();
                                                if (getSupplierConnectId == connectIdToRemove) {
                                                    assignedSuppliers.remove(q);
                                                }
                                            }
                                        }

                                        if (assignedSuppliers.isEmpty()) {
                                            dialog_customusers.dismiss();
                                        }
                                        assignedCustomUsersMap.put(viewId, assignedSuppliers);
                                    }
                                }
                            });
                        }


                    } else if (type == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) {

                        // Word removal follows the same flow, matching entries by the word-connect
                        // table id.
                        List<AssignedWords> assignedWordsList = assignedWordsMap.get(viewId);
                        if (assignedWordsList != null && assignedWordsList.size() > 0){

                            View dialogRecyclerView = inflater.inflate(R.layout.dialog_content_recyclerview_remove_word, null);
                            Dialog dialog_words = ShowDialog.getAssignDialog(ProductDetailActivity.this, getString(R.string.remove_word), dialogRecyclerView);
                            RecyclerView removeRecyclerView = dialog_words.findViewById(R.id.recyclerdialogword);
                            FormatValue.decorateRecyclerView(ProductDetailActivity.this, removeRecyclerView, true);
                            Button wordRemoveCancelBtn = dialog_words.findViewById(R.id.word_remove_cancel_btn);
                            Button wordRemoveConfirmBtn = dialog_words.findViewById(R.id.word_remove_confirm_btn);

                            wordsRemoveItems.clear();
                            AdapterAssignedWordsDialog.HandleOnClickAssignedWord handleOnClickAssignedWord = new AdapterAssignedWordsDialog.HandleOnClickAssignedWord() {
                                @Override
                                public void handlingclickOnAssignedWord(View view, int position) {
                                    AssignedWords assignedWords = assignedWordsList.get(position);
                                    CheckBox assigned_words_checkbox = view.findViewById(R.id.assigned_dialog_checkbox);

                                    if (assigned_words_checkbox.isChecked()){
                                        assigned_words_checkbox.setChecked(false);
                                        wordsRemoveItems.remove(assignedWords);
                                    } else {
                                        assigned_words_checkbox.setChecked(true);
                                        wordsRemoveItems.add(assignedWords);
                                    }

                                }
                            };

                            removeRecyclerView.setAdapter(new AdapterAssignedWordsDialog(ProductDetailActivity.this, assignedWordsList, handleOnClickAssignedWord, 2));
                            dialog_words.show();

                            wordRemoveCancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog_words.dismiss();
                                }
                            });

                            wordRemoveConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!wordsRemoveItems.isEmpty()) {

                                        removeAssignedWord();
                                        removeRecyclerView.getAdapter().notifyDataSetChanged();
                                        for (int p = 0; p < wordsRemoveItems.size(); p++) {
                                            int wordXwordIdToRemove = wordsRemoveItems.get(p).getWordConnectItemTblId();
                                            for (int q = 0; q < assignedWordsList.size(); q++) {
                                                AssignedWords selectedAssignedWord = assignedWordsList.get(q);
                                                int wordXwordId = selectedAssignedWord.getWordConnectItemTblId();
                                                int wordId = selectedAssignedWord.getConnectedColumnId();
                                                if (wordXwordId == wordXwordIdToRemove) {
                                                    assignedWordsList.remove(q);
                                                }
                                            }
                                        }

                                        if (assignedWordsList.isEmpty()) {
                                            dialog_words.dismiss();
                                        }
                                        assignedWordsMap.put(viewId, assignedWordsList);
                                    }
                                }
                            });


                        }
                    }
                }
            });

        } else if (clickedView instanceof TextView) {
            // Edit flow for the fixed text fields: a one-item popup, then a dialog prefilled with
            // the current text.
            View startEditor = View.inflate(ProductDetailActivity.this, R.layout.product_detail_edit_popup_window, null);
            TextView editTextview = startEditor.findViewById(R.id.product_detail_menu_edit);
            CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(ProductDetailActivity.this, clickedView, startEditor);
            PopupWindow popupWindow = customizedPopupWindow.productDetailSingleItems();

            editTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    TextView clickedTextView = (TextView) clickedView;
                    // The shown value is kept so an unchanged entry can be detected on confirm.
                    String clickedTextViewValue = clickedTextView.getText().toString();

                    View v = inflater.inflate(R.layout.text_edit_dialog_content, null);
                    String titleSimpleDialodToBeDisplayed;
                    // The title comes from editTextTitleMatchMap, which holds translated or
                    // renamed titles; the generic edit string covers any view without an entry.
                    if (editTextTitleMatchMap.containsKey(clickedView.getId())){
                        titleSimpleDialodToBeDisplayed  = editTextTitleMatchMap.get(clickedView.getId());
                    } else {
                        titleSimpleDialodToBeDisplayed = getString(R.string.edit);
                    }

                    simpleEntryEditTextDialog = ShowDialog.getEditTextDialog(ProductDetailActivity.this, titleSimpleDialodToBeDisplayed, v);
                    Button dialogConfirmBtn = v.findViewById(R.id.text_edit_dialog_confirm_btn);
                    Button dialogCancelBtn = v.findViewById(R.id.text_edit_dialog_cancel_btn);
                    EditText editText = v.findViewById(R.id.dialog_single_line_edit);

                    editText.setText(clickedTextViewValue);


                    // numericFields is boxed into a list to test membership; numeric fields get
                    // the phone keypad, the others a multi-line, sentence-case keyboard.
                    List<Integer> numericFieldIds = Arrays.stream(numericFields).boxed().collect(Collectors.toList());
                    if (numericFieldIds.contains(viewId)) {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    }else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }




                    editText.requestFocus();
                    // Asks for the keyboard to be shown when the dialog opens.
                    simpleEntryEditTextDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    simpleEntryEditTextDialog.show();
                    dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            simpleEntryEditTextDialog.dismiss();
                        }
                    });

                    dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Validation for each field decides sentenceColumn, the column key to
                            // update; an empty sentenceColumn means the value is rejected, and
                            // sendingTextMsg then holds the reason.
                            String enteredText = editText.getText().toString();
                            String sendingTextMsg = "";
                            String sentenceColumn = "";
                            if (viewId == R.id.product_detail_name) {
                                // Name and model must not be empty, and their limit is 150
                                // characters.
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.name_no_emtpy_warning);
                                } else {
                                    // The column key comes from the loaded product's column
                                    // object, so the server receives the key the fetch reported.
                                    sentenceColumn = product.getProductName().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_model) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.model_no_emtpy_warning);
                                } else {
                                    sentenceColumn = product.getProductModel().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_price) {
                                int characterAllowed = 15;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    // An empty price becomes "0" before the numeric check, so
                                    // clearing the field saves zero.
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.price_not_numeric_warn);
                                } else {
                                    sentenceColumn = product.getProductPrice().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_remarks) {
                                // Remarks, description and the five customizable fields accept any
                                // text within their limits, including empty text.
                                int characterAllowed = 100;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductRemarks().getColumn();
                                sendingTextMsg = "";


                            } else if (viewId == R.id.product_detail_description) {
                                int characterAllowed = 200;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductDescription().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_customizable_one) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductCustomizableColumnOne().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_customizable_two) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductCustomizableColumnTwo().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_customizable_three) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductCustomizableColumnThree().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_customizable_four) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductCustomizableColumnFour().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_customizable_five) {
                                int characterAllowed = 150;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                sentenceColumn = product.getProductCustomizableColumnFive().getColumn();
                                sendingTextMsg = "";

                            } else if (viewId == R.id.product_detail_length) {
                                // Dimension and weight fields follow the price rule, with an
                                // 8-character limit.
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductLength().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_width) {
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductWidth().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_height) {
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductHeight().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_perpack) {
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductPerPack().getColumn();
                                    sendingTextMsg = "";
                                }
                            } else if (viewId == R.id.product_detail_net) {
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductNet().getColumn();
                                    sendingTextMsg = "";
                                }
                            }else if (viewId == R.id.product_detail_gross) {
                                int characterAllowed = 8;
                                TestEntry.limitNumberOfCharacters(characterAllowed, editText);
                                //check empty
                                if (enteredText.equals("")){
                                    enteredText =  String.valueOf(0);
                                }
                                if (!(TestEntry.validateFloatDoubleInt(enteredText))) {
                                    sentenceColumn = "";
                                    sendingTextMsg = "";
                                    sendingTextMsg = getString(R.string.enter_numeric_value);
                                } else {
                                    sentenceColumn = product.getProductGross().getColumn();
                                    sendingTextMsg = "";
                                }
                            }


                            // A value is sent only when it is accepted and changed. Example: price
                            // shown as "12" and typed as "12" sends nothing; typed as "" it
                            // becomes "0" and is sent.
                            if (!sentenceColumn.equals("") && !enteredText.equals(clickedTextViewValue)) {  //a changed, valid value has been entered
                                // The shown text changes only after the server accepts the value,
                                // in updateSimpleEditText.
                                updateSimpleEditText(sentenceColumn, enteredText, clickedTextView);
                            } else {
                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, sendingTextMsg, ToastDisplayFn.WARNING_MSG);
                                toastDisplayFn.displayToast();
                            }

                        }
                    });


                }
            });
        }else if (clickedView instanceof ImageView){

                // For a gallery view, remembers the view and its slot's gallery id, which is 0 for
                // an empty slot; for the main view, only the main-image flag is set. These fields
                // steer the upload and delete code that runs after the menu choice.
                if (viewId != R.id.product_detail_main_image_iv) {
                    updateMainImage = false;
                    anyImageView = (ImageView) clickedView;

                    for (int r = 0; r < productDetailGalleryImageViewsList.size(); r++) {
                        ProductDetailGalleryImageView currentImageGallery = productDetailGalleryImageViewsList.get(r);
                        if (currentImageGallery.getImageView().getId() == viewId) {
                            currentLongClickedGalleryImageId = currentImageGallery.getGalleryId();
                            break;
                        }
                    }
                } else {
                    updateMainImage = true;
                }

                View detailImageView = View.inflate(ProductDetailActivity.this, R.layout.product_detail_image_popup_window, null);
                TextView updateFromGalleryTextview = detailImageView.findViewById(R.id.product_detail_image_update_from_gallery);
                TextView updateFromCameraTextview = detailImageView.findViewById(R.id.product_detail_image_update_from_camera);
                TextView removeImageTextview = detailImageView.findViewById(R.id.product_detail_image_remove);
                CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(ProductDetailActivity.this, clickedView, detailImageView);
                PopupWindow popupWindow = customizedPopupWindow.productDetailImageView();


                //update image from gallery of the phone
                updateFromGalleryTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // ACTION_PICK over external images; the result comes back to
                        // activityResultLauncherForPhoneGallery.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        String fromWhere = "from_media";
                        intent.putExtra("from_where", fromWhere); // Custom data
                        startIntent(intent, "phone_gallery");

                    }
                });


                //update image from camera (take photo instantly and upload)
                updateFromCameraTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // openCamera checks the permission before any capture.
                        openCamera();

                    }
                });

                removeImageTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();



                        if (viewId == R.id.product_detail_main_image_iv) {



                            // For the main image, a missing path means there is nothing to delete;
                            // otherwise "delete_main_img" is sent for this product.
                            if (product.getMainImagePath().isEmpty()) {
                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.no_image_to_remove) , ToastDisplayFn.WARNING_MSG);
                                gs.displayToast();
                            } else {
                                JSONObject json = FormatValue.getStandardJson(ProductDetailActivity.this);
                                try {
                                    json.put("action", "delete_main_img");
                                    json.put("product_id", productId);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }

                                ImageHandle.removeImage(ProductDetailActivity.this, json, new ImageHandle.RemoveImageResponse() {
                                    @Override
                                    public void onRemoveImageResponse(JSONObject response) {
                                        try {
                                            boolean message_type = response.getBoolean("message_type");
                                            String dialogErrorMsg = response.getString("message");
                                            if (message_type) {
                                                // On success the local paths are cleared, the
                                                // placeholder image is shown in the long-pressed
                                                // view, and empty paths go back to the caller with
                                                // result code 50.
                                                product.setMainAndThumbEmpty();

                                                Glide
                                                        .with(ProductDetailActivity.this)
                                                        .load(R.drawable.no_image)
                                                        .into((ImageView) clickedView);

                                                Intent resultIntent = new Intent(); //empty paths are handed back to the calling screen
                                                resultIntent.putExtra("targetpath","");
                                                resultIntent.putExtra("thumbpath","");
                                                resultIntent.putExtra("productId", productId);
                                                setResult(50, resultIntent);

                                            } else {
                                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, dialogErrorMsg, ToastDisplayFn.WARNING_MSG);
                                                gs.displayToast();
                                            }
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                });

                            }

                        } else {

                            if (currentLongClickedGalleryImageId == 0){ //the selected gallery slot has no image
                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.no_image_to_remove) , ToastDisplayFn.WARNING_MSG);
                                gs.displayToast();
                            } else {
                                // For a gallery image, sends "delete_gallery_image" with the
                                // slot's gallery id.
                                JSONObject json = FormatValue.getStandardJson(ProductDetailActivity.this);
                                try {
                                    json.put("action", "delete_gallery_image");
                                    json.put("product_id", productId);
                                    json.put("gallery_id", currentLongClickedGalleryImageId);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                ImageHandle.removeImage(ProductDetailActivity.this, json, new ImageHandle.RemoveImageResponse() {
                                    @Override
                                    public void onRemoveImageResponse(JSONObject response) {

                                        boolean message_type;
                                        try {
                                            message_type = response.getBoolean("message_type");
                                            String dialogErrorMsg = response.getString("message");

                                            if (message_type) {
                                                // On success the entry leaves the gallery list and
                                                // the slot is reset to id 0 with blank paths, so a
                                                // later long press uploads a new image there. Slots
                                                // are not shifted: deleting from slot two of four
                                                // leaves slot two empty while the list shrinks to
                                                // three.
                                                int anyViewIdForUpdatingItsImage = anyImageView.getId();
                                                for (int i = 0; i < product.getGalleryImageList().size(); i++) {
                                                    if (product.getGalleryImageList().get(i).getId() == currentLongClickedGalleryImageId) {
                                                        product.getGalleryImageList().remove(i);
                                                        break;
                                                    }
                                                }
                                                for (int i = 0; i < productDetailGalleryImageViewsList.size(); i++) {
                                                    if (productDetailGalleryImageViewsList.get(i).getImageView().getId() == anyViewIdForUpdatingItsImage) {
                                                        productDetailGalleryImageViewsList.get(i).setThumbPath("");
                                                        productDetailGalleryImageViewsList.get(i).setImagePath("");
                                                        productDetailGalleryImageViewsList.get(i).setGalleryId(0);
                                                        break;
                                                    }
                                                }
                                                Glide
                                                        .with(ProductDetailActivity.this)
                                                        .load(R.drawable.no_image)
                                                        .into(anyImageView);
                                            } else {
                                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, dialogErrorMsg, ToastDisplayFn.WARNING_MSG);
                                                gs.displayToast();
                                            }
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                });

                            }
                        }
                    }
                });

            }

        // Returning true consumes the long press.
        return true;
    }


    /**
     * Only "phone_gallery" launches anything; other values are ignored.
     */
    public void startIntent(Intent intent, String from) {
        if ("phone_gallery".equals(from)){
            activityResultLauncherForPhoneGallery.launch(intent);
        }
    }


    /**
     * Starts the capture directly when CAMERA is granted, otherwise asks first; the permission
     * callback starts it on grant.
     */
    private void openCamera() {

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }else {
            launchCameraIntent();
        }
    }

    /**
     * Inserts an empty MediaStore image row to get a uri, passes it as EXTRA_OUTPUT so the camera
     * app writes the full picture there, and launches the capture. The uri is kept in
     * cameraImageUri for the result callback.
     */
    private void launchCameraIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activityResultLauncherForCamera.launch(cameraIntent);
    }





    /**
     * Reloads the word groups, builds a new group adapter over the refreshed list and shows the
     * word dialog. Tapping a group shows its name in the header and loads its words.
     */
    private void getWordGroupInfoFromDb() {

        wordGroupListFromDb.clear();
        WordGroup wordgroup = new WordGroup(this);
        wordgroup.getWordGroupInfoFromDb(new WordGroup.HandleOnGetWordGroupList() {
            @Override
            public void onGetWordGroupList(List<WordGroup> wordgroups) {
                wordGroupListFromDb.addAll(wordgroups);
                adapterProductDetailWordGroupAdd = new AdapterProductDetailWordGroupAdd(ProductDetailActivity.this, wordGroupListFromDb, new AdapterProductDetailWordGroupAdd.WordGroupOnClickListener() {
                    @Override
                    public void wordGroupOnClikListener(View v, int position) {

                        TextView wordGroupTextView = v.findViewById(R.id.word_group_product_detail_design_tv);
                        String wordGroup = wordGroupTextView.getText().toString();

                        WordGroup wordGroupStated = wordGroupListFromDb.get(position);
                        int productGroupId = wordGroupStated.getId();
                        String wordGroupName = wordGroupStated.getGroupName();

                        TextView wordGroupNameDisplayView = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
                        wordGroupNameDisplayView.setText(wordGroupName);

                        getWordInfoFromDb(productGroupId);

                    }
                });
                recyclerViewWordGroup.setAdapter(adapterProductDetailWordGroupAdd);
                wordAssignDialog.show();

            }
        });
    }

    /**
     * Loads the words of one group into wordsListFromDb, creating the word adapter on first use
     * and otherwise notifying it, then swaps the lists: the group list hides after 100 ms and the
     * word list shows after 600 ms. Tapping a word saves it against wordAssignTableKeyId.
     */
    private void getWordInfoFromDb(int selectedItemId) {
        wordsListFromDb.clear();
        Word word = new Word(ProductDetailActivity.this);
        word.getWordInfoFromDb(selectedItemId, new Word.HandleOnGetWordList() {
            @Override
            public void onGetWordList(List<Word> words) {
                if (words != null || !words.isEmpty()) {
                    wordsListFromDb.addAll(words);
                }

                if (recyclerViewWord.getAdapter() == null){
                    adapterProductDetailWordAdd = new AdapterProductDetailWordAdd(ProductDetailActivity.this, wordsListFromDb, new AdapterProductDetailWordAdd.HandleOnClick() {
                        @Override
                        public void handlingclick(View view, int position) {
                            Word word = wordsListFromDb.get(position);
                            int wordTblId = wordsListFromDb.get(position).getWordTblId();
                            saveAssignedWord(wordAssignTableKeyId, wordTblId);
                        }
                    });
                    recyclerViewWord.setAdapter(adapterProductDetailWordAdd);
                } else {
                    recyclerViewWord.getAdapter().notifyDataSetChanged();
                }

                // The different delays let the group list leave before the word list appears.
                recyclerViewWordGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FormatValue.toggleGone(recyclerViewWordGroup, wordAssignViewGroup);
                    }
                }, TRANSITION_DELAY_GONE);

                recyclerViewWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FormatValue.toggleVisible(recyclerViewWord, wordAssignViewGroup);

                    }
                }, TRANSITION_DELAY_VISIBLE);

            }

        });

    }

    /**
     * Attaches a word to a column of this product with "connect_word_with_item". response_code 1
     * refreshes the assignment fields and keeps the dialog open for more picks. Code 2 means the
     * word is already attached; it closes the dialog and shows an info toast. Other codes close
     * the dialog without a message.
     */
    private void saveAssignedWord(int tableKeyIdVal, int wordId) {

        int productId = product.getpId();
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "connect_word_with_item";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("product_id", productId);
            json.put("word_tbl_id", wordId);
            json.put("table_key_id", tableKeyIdVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                int response_code = response.getInt("response_code");
                                if (response_code == 1) {
                                    getUpdatedDataForCurrentProduct();
                                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.word_add_success) , ToastDisplayFn.SUCCESS_MSG);
                                    toastDisplayFn.displayToast();
                                }else {
                                    loader.dismiss();
                                    wordAssignDialog.dismiss();
                                    if (response_code == 2){
                                        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.word_exist_expl) , ToastDisplayFn.INFO_MSG);
                                        toastDisplayFn.displayToast();
                                    }
                                }

                            }else {
                                wordAssignDialog.dismiss();
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                                    gs.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                wordAssignDialog.dismiss();
                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                gs.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }



    /**
     * Prepares the word dialog for one column: it stores the column's table key id, shows its
     * title and resets the group label. Tapping the label goes back from the word list to the
     * group list with the same 100 and 600 ms timing.
     */
    private void resetWordAddLayout(String title, int assignNumericTag) {
        wordAssignTableKeyId = assignNumericTag;
        String wordGroupText = getString(R.string.word_group);
        TextView columnTextView = wordAssignViewGroup.findViewById(R.id.column_name_for_word);
        TextView wordGroupNameDisplayView = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
        columnTextView.setText(title);
        wordGroupNameDisplayView.setText(wordGroupText);
        wordGroupNameDisplayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wordGroupNameDisplayView.setText(wordGroupText);
                recyclerViewWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FormatValue.toggleGone(recyclerViewWord, wordAssignViewGroup);
                    }
                }, TRANSITION_DELAY_GONE);

                recyclerViewWordGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FormatValue.toggleVisible(recyclerViewWordGroup, wordAssignViewGroup);
                    }
                }, TRANSITION_DELAY_VISIBLE);

            }
        });

    }



    /**
     * Reloads the categories and builds a new recycler setup, dialog and adapter over the same
     * content view each time, then shows the dialog. Tapping a category adds this product to it.
     */
    private void getCategoryInfoFromDb() {
        categoryListFromDb.clear();
        Category category = new Category(this);
        category.getCategoryInfoFromDb(new Category.HandleOnGetCategoryList() {
            @Override
            public void onGetCategoryList(List<Category> categories) {
                categoryListFromDb.addAll(categories);
                recyclerViewCategory = addCategoryDialogContent.findViewById(R.id.recyclerproductdetailcategory);
                FormatValue.decorateRecyclerView(ProductDetailActivity.this, recyclerViewCategory, false);
                categoryAssignDialog = ShowDialog.getAssignDialog(ProductDetailActivity.this , getString(R.string.add_category), addCategoryDialogContent, 70);
                adapterProductDetailCategory = new AdapterProductDetailCategory(ProductDetailActivity.this, categoryListFromDb, new AdapterProductDetailCategory.HandleOnClick() {
                    @Override
                    public void handleOnClickCategory(View view, int position) {
                        //call save category here
                        int catTblIdAtPosition = categoryListFromDb.get(position).getCatTblId();
                        saveCategory(catTblIdAtPosition);
                    }
                });
                recyclerViewCategory.setAdapter(adapterProductDetailCategory);
                categoryAssignDialog.show();

            }
        });

    }

    /**
     * Adds this product to a category with "add_item_to_cat". The ids go as a JSON array, here
     * holding only this product's id, for example [42]. The reply counts inserted and skipped
     * items: with at least one insert the fields are refreshed and the counts are shown, and with
     * none the uniqueness explanation is shown. The dialog stays open on success.
     */
    private void saveCategory(int catTblId) {

        int[] selectedIds =  {product.getpId()};
        int idsLength = selectedIds.length;
        JSONArray selectedItems = new JSONArray();
        for (int i = 0; i < idsLength; i++) {
            selectedItems.put(selectedIds[i]);
        }

        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "add_item_to_cat";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("item_ids", selectedItems);
            json.put("cat_tbl_id", catTblId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){


                                int insertedNum = response.getInt("num_of_items");
                                int noInsertNum = response.getInt("num_of_not_inserted");
                                String dialogMsg = "";


                                if (insertedNum > 0){
                                    //reload the assigned fields of this product
                                    getUpdatedDataForCurrentProduct();


                                    // Example: 1 inserted and 0 skipped gives one line with the
                                    // inserted count; 1 inserted and 2 skipped adds a second line
                                    // with the skipped count.
                                    if (noInsertNum > 0){
                                        dialogMsg += getString(R.string.num_of_inserted_cat) + " : " +insertedNum + System.lineSeparator() + getString(R.string.num_of_not_inserted_cat) + " : " + noInsertNum;
                                    }else {
                                        dialogMsg += getString(R.string.num_of_inserted_cat) + " : " +insertedNum;
                                    }
                                }else {
                                    dialogMsg += "" + getString(R.string.unique_category_expl);
                                }
                                ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, dialogMsg, ToastDisplayFn.INFO_MSG);
                                mssDialog.displayToast();

                            }else {
                                categoryAssignDialog.dismiss();
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                                    gs.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                categoryAssignDialog.dismiss();
                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                gs.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }

    /**
     * Reloads the custom users; an empty result only shows a warning. Otherwise each tap on a user
     * clears and opens the price and note dialog and rewires its buttons for that user.
     */
    private void getCustomUserInfoFromDb() {
        customUserListFromDb.clear();
        CustomUser cuser = new CustomUser(this);
        cuser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
            @Override
            public void onGetCuserList(List<CustomUser> customUsers) {
                if (customUsers.isEmpty()){
                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.no_custom_user) , ToastDisplayFn.WARNING_MSG);
                    gs.displayToast();
                }else {
                    if (!(customUsers.isEmpty())){
                        customUserListFromDb.addAll(customUsers);
                        adapterProductDetailCuser = new AdapterProductDetailCuser(ProductDetailActivity.this, customUserListFromDb, new AdapterProductDetailCuser.HandleOnClick() {
                            @Override
                            public void handleOnClickCuser(View view, int position) {
                                CustomUser customUser = customUserListFromDb.get(position);
                                int customUserTblId = customUser.getCuserTblId();
                                int userType = customUser.getUserType();
                                cUserPriceNoteDialog.show();
                                EditText cUserPriceEntry = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_cuser_price_entry);
                                EditText cUserNoteEntry = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_cuser_note_entry);
                                cUserPriceEntry.setText("");
                                cUserNoteEntry.setText("");
                                Button confirmBtn = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_dialog_cuser_confirm_btn);
                                Button cancelBtn = cUserPriceNoteDialogContent.findViewById(R.id.product_detail_dialog_cuser_cancel_btn);

                                confirmBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String price = cUserPriceEntry.getText().toString();
                                        String note = cUserNoteEntry.getText().toString();
                                        // A price is required. An empty price closes the dialog
                                        // with a warning, a non-numeric one keeps it open with a
                                        // warning, and a valid number is saved together with the
                                        // note.
                                        if (!(price.trim().isEmpty())){
                                            if (TestEntry.validateFloatDoubleInt(price)) {
                                                saveCuser(customUserTblId, price, note, userType);
                                            } else {
                                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.price_not_numeric_warn), ToastDisplayFn.WARNING_MSG);
                                                toastDisplayFn.displayToast();
                                            }
                                        }else {
                                            cUserPriceNoteDialog.dismiss();
                                            ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.price_empty_warn), ToastDisplayFn.WARNING_MSG);
                                            toastDisplayFn.displayToast();
                                        }
                                    }
                                });

                                cancelBtn.setOnClickListener(new View.OnClickListener() {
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
            }
        });
    }

    /**
     * Links a custom user to this product with price, note and user type via
     * "connect_item_with_supplier"; the price is sent as the typed string. Success closes the
     * price dialog and refreshes the fields, leaving the user list open. A false message_type or a
     * network error closes both dialogs.
     */
    private void saveCuser(int cuserTblId, String price, String note, int userType) {
        //save cuser to individual product
        int productId = product.getpId();
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "connect_item_with_supplier";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("tbl_id", cuserTblId);
            json.put("product_id", productId);
            json.put("price", price);
            json.put("note", note);
            json.put("cuser_type", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){

                                cUserPriceNoteDialog.dismiss();
                                getUpdatedDataForCurrentProduct();

                            }else {
                                cUserPriceNoteDialog.dismiss();
                                cUserAssignedDialog.dismiss();
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                                    gs.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                cUserPriceNoteDialog.dismiss();
                cUserAssignedDialog.dismiss();
                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                gs.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);


    }

    /**
     * Refetches the product after an assignment change and rewrites only the generated assignment
     * fields; product, the fixed text views and the spinners are left as they are. For each
     * generated view, the fetched column with the same table key id supplies the new list. The
     * list is rendered in the same line formats as the initial fields and stored back in the
     * matching map.
     */
    private void getUpdatedDataForCurrentProduct(){
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "individual_product";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                int num_of_rows = response.getInt("num_of_rows");
                                if (num_of_rows > 0 ) {
                                    JSONArray jsonProductArray = response.getJSONArray("product_data");
                                    List<ProductColumns> fetchedProductColumns = new ArrayList<>();
                                    fetchedProductColumns.clear();



                                    for (int f = 0; f < jsonProductArray.length(); f++) {
                                        JSONObject jsonProductInfo = jsonProductArray.getJSONObject(f);
                                        Product product = new Product();
                                        Product existingProduct = product.getDetailedProduct(jsonProductInfo);

                                        fetchedProductColumns.add(existingProduct.getProductName());//0
                                        fetchedProductColumns.add(existingProduct.getProductModel());//1
                                        fetchedProductColumns.add(existingProduct.getProductPrice());//2
                                        fetchedProductColumns.add(existingProduct.getProductRemarks());//3
                                        fetchedProductColumns.add(existingProduct.getProductDescription());//4
                                        fetchedProductColumns.add(existingProduct.getProductCustomizableColumnOne());//5
                                        fetchedProductColumns.add(existingProduct.getProductCustomizableColumnTwo());//6
                                        fetchedProductColumns.add(existingProduct.getProductCustomizableColumnThree());//7
                                        fetchedProductColumns.add(existingProduct.getProductCustomizableColumnFour());//8
                                        fetchedProductColumns.add(existingProduct.getProductCustomizableColumnFive());//9
                                        fetchedProductColumns.add(existingProduct.getProductLength());//10
                                        fetchedProductColumns.add(existingProduct.getProductWidth());//11
                                        fetchedProductColumns.add(existingProduct.getProductHeight());//12
                                        fetchedProductColumns.add(existingProduct.getProductPerPack());//13
                                        fetchedProductColumns.add(existingProduct.getProductSizeUnit());//14
                                        fetchedProductColumns.add(existingProduct.getProductNet());//15
                                        fetchedProductColumns.add(existingProduct.getProductGross());//16
                                        fetchedProductColumns.add(existingProduct.getProductGeneralCategory());//17
                                        fetchedProductColumns.add(existingProduct.getProductUnit());//18
                                        fetchedProductColumns.add(existingProduct.getProductOrigin()); //19

                                        // Each generated view is matched separately, so two fields
                                        // bound to the same column both get refreshed.
                                        for (Map.Entry<Integer, ProductColumns> entry : dynamicViewIds.entrySet()) {
                                            String updatingString = "";
                                            int viewId = entry.getKey();
                                            int currentColumnTableKeyId = entry.getValue().getTableKeyId();
                                            int assignedColumnType = entry.getValue().getAssigned();
                                            // Same type rule as onLongClick: the stored assignment
                                            // type wins.
                                            if (assignmentViewType.containsKey(viewId)) {
                                                assignedColumnType = assignmentViewType.get(viewId);
                                            }
                                            for (int p = 0; p < fetchedProductColumns.size(); p++) {

                                                // Uses the first fetched column with a matching
                                                // table key id; the break ends the search for this
                                                // view.
                                                if (currentColumnTableKeyId == fetchedProductColumns.get(p).getTableKeyId()) {

                                                    if (assignedColumnType == DYNAMIC_VIEW_TYPE_ASSIGNED_CUSTOMUSER) {

                                                        List<AssignedSupplier> updatedAssignedSupplierList = fetchedProductColumns.get(p).getAssignedSupplierList();
                                                        for (int m = 0; m < updatedAssignedSupplierList.size(); m++) {
                                                            if (m == updatedAssignedSupplierList.size() - 1) {
                                                                updatingString += updatedAssignedSupplierList.get(m).getSupplierCode() + " : " + FormatValue.getCommaSeparatedValue(updatedAssignedSupplierList.get(m).getPrice()) + "  " + getResources().getString(R.string.date) + " : " + updatedAssignedSupplierList.get(m).getDate();
                                                            } else {
                                                                updatingString += updatedAssignedSupplierList.get(m).getSupplierCode() + " : " + FormatValue.getCommaSeparatedValue(updatedAssignedSupplierList.get(m).getPrice()) + "  " + getResources().getString(R.string.date) + " : " + updatedAssignedSupplierList.get(m).getDate() + System.lineSeparator();
                                                            }
                                                        }

                                                        // The view is found by id in dynamicTextViews rather
                                                        // than through findViewById.
                                                        for (int q = 0; q < dynamicTextViews.size(); q++) {
                                                            TextView textViewFromCustomviewId = dynamicTextViews.get(q);
                                                            if (textViewFromCustomviewId.getId() == viewId) {
                                                                textViewFromCustomviewId.setText(updatingString);
                                                            }
                                                        }
                                                        assignedCustomUsersMap.put(viewId, updatedAssignedSupplierList);
                                                        break;

                                                    } else if (assignedColumnType == DYNAMIC_VIEW_TYPE_ASSIGNED_CATEGORY) {

                                                        List<AssignedCats> updatedAssignedCatsList = fetchedProductColumns.get(p).getAssignedCatsList();
                                                        for (int m = 0; m < updatedAssignedCatsList.size(); m++) {
                                                            if (m == updatedAssignedCatsList.size() - 1) {
                                                                updatingString += updatedAssignedCatsList.get(m).getCategoryName();
                                                            } else {
                                                                updatingString += updatedAssignedCatsList.get(m).getCategoryName() + System.lineSeparator();
                                                            }
                                                        }

                                                        for (int q = 0; q < dynamicTextViews.size(); q++) {
                                                            TextView textViewFromCustomviewId = dynamicTextViews.get(q);
                                                            if (textViewFromCustomviewId.getId() == viewId) {
                                                                textViewFromCustomviewId.setText(updatingString);
                                                            }
                                                        }

                                                        assignedCategoriesMap.put(viewId, updatedAssignedCatsList);
                                                        break;

                                                    } else if (assignedColumnType == DYNAMIC_VIEW_TYPE_ASSIGNED_WORD) {

                                                        List<AssignedWords> updatedAssignedWordsList = fetchedProductColumns.get(p).getAssignedWordsList();
                                                        // An empty word list leaves updatingString as "",
                                                        // which clears the field; the category and
                                                        // custom-user loops give "" the same way.
                                                        if (updatedAssignedWordsList.size() > 0) {

                                                            for (int m = 0; m < updatedAssignedWordsList.size(); m++) {
                                                                if (m == updatedAssignedWordsList.size() - 1) {
                                                                    updatingString += updatedAssignedWordsList.get(m).getTranslation();
                                                                } else {
                                                                    updatingString += updatedAssignedWordsList.get(m).getTranslation() + System.lineSeparator();
                                                                }
                                                            }

                                                        }
                                                        for (int q = 0; q < dynamicTextViews.size(); q++) {
                                                            TextView textViewFromCustomviewId = dynamicTextViews.get(q);
                                                            if (textViewFromCustomviewId.getId() == viewId) {
                                                                textViewFromCustomviewId.setText(updatingString);
                                                            }
                                                        }

                                                        assignedWordsMap.put(viewId, updatedAssignedWordsList);

                                                        break;
                                                    }
                                                }
                                            }
                                        }



                                    }
                                }else {
                                    loader.dismiss();
                                }


                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                                    if (reloaddialog != null){
                                        Button reloadbtn = (Button) reloaddialog.findViewById(R.id.reloadBtn);
                                        Button closebtn = (Button) reloaddialog.findViewById(R.id.closeRetryDialog);
                                        reloaddialog.show();
                                        reloadbtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reloaddialog.dismiss();
                                                getUpdatedDataForCurrentProduct();
                                            }
                                        });
                                        closebtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reloaddialog.dismiss();
                                                ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                                                gs.displayToast();
                                            }
                                        });
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                if (reloaddialog != null){
                    Button reloadbtn = (Button) reloaddialog.findViewById(R.id.reloadBtn);
                    Button closebtn = (Button) reloaddialog.findViewById(R.id.closeRetryDialog);
                    reloaddialog.show();
                    reloadbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloaddialog.dismiss();
                            getUpdatedDataForCurrentProduct();
                        }
                    });
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloaddialog.dismiss();
                            ToastDisplayFn gs = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem) , ToastDisplayFn.WARNING_MSG);
                            gs.displayToast();
                        }
                    });
                }

            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }





    /**
     * Saves one select-box column ("size_unit", "category", "unit" or "origin") with action
     * "update_individual_product_selectbox". Local state is not changed, since the spinner already
     * shows the new choice; only a toast reports the result.
     */
    private void updateSpinnerValues(String keyColumn, String spinnerValue) {
        int productId = product.getpId();
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "update_individual_product_selectbox";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("product_id", productId);
            json.put("column", keyColumn);
            json.put("value", spinnerValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();

                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    mssDialog.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                mssDialog.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }




    /**
     * Sends a prebuilt status or price-visibility request and reports the outcome by toast.
     */
    private void updateStatusPriceVisibility(JSONObject json) {
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean messageType = response.getBoolean("message_type");

                            if (messageType){
                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();
                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn displayer = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    displayer.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn displayer = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                displayer.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }

    /**
     * Removes the selected category links. Their connect item ids are joined with ",", so 12 and
     * 15 become "12,15", and sent as "ids_to_remove_from_cats". On success the fields are
     * refreshed and the selection is cleared.
     */
    private void removeAssignedCat() {
        int[] ids = new int[categoryRemoveItems.size()];
        for (int y = 0; y < categoryRemoveItems.size(); y ++){
            ids[y] = categoryRemoveItems.get(y).getConnectItemId();

        }
        String catId = FormatValue.joinArray(ids, ",");
        int productId = product.getpId();
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "remove_item_from_cat";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("ids_to_remove_from_cats", catId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                getUpdatedDataForCurrentProduct();
                                categoryRemoveItems.clear();

                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();

                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    mssDialog.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                mssDialog.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }

    /**
     * Does the same for words: the word-connect table ids go as a comma-joined "tbl_id" together
     * with the product id.
     */
    private void removeAssignedWord() {
        int[] ids = new int[wordsRemoveItems.size()];

        for (int y = 0; y < wordsRemoveItems.size(); y ++){
            ids[y] = wordsRemoveItems.get(y).getWordConnectItemTblId();
        }
        String wordConnectIds = FormatValue.joinArray(ids, ",");
        int productId = product.getpId();
        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "disconnect_word";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("tbl_id", wordConnectIds);
            json.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                getUpdatedDataForCurrentProduct();
                                wordsRemoveItems.clear();

                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();

                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    mssDialog.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                mssDialog.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }

    /**
     * Custom users need both the user type and the connect id to identify a link, so each selected
     * entry becomes an object with "user_type" and "tbl_id" inside a JSON array.
     */
    private void removeAssignedCustomUser() {
        int productId = product.getpId();

        JSONArray idsArray = new JSONArray();

        for (int y = 0; y < supplierRemoveItems.size(); y ++){
            JSONObject idJsonObject = new JSONObject();
            try {
                idJsonObject.put("user_type", supplierRemoveItems.get(y).getUserType());
                idJsonObject.put("tbl_id", supplierRemoveItems.get(y).getSupplierConnectId());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            idsArray.put(idJsonObject);
        }

        String url =  ConnectionRequest.GENERAL_REQS; //this used for all request,  but differ in with json with different column value
        String action = "remove_cuser_from_item";
        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", action);
            json.put("tbl_id", idsArray);
            json.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.dismiss();

                        try {
                            boolean message_type = response.getBoolean("message_type");

                            if (message_type){
                                getUpdatedDataForCurrentProduct();
                                supplierRemoveItems.clear();

                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();

                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    mssDialog.displayToast();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                mssDialog.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(this).addToRequest(strReq);
    }


    /**
     * Saves an edited text field through the same action used for select boxes, with the column
     * key from the product column. On success the view shows the new text and the dialog closes;
     * on failure the dialog stays open with the entered text. error_type 1062 on the "model"
     * column shows an information dialog instead of the generic toast.
     */
    private void updateSimpleEditText(String keyColumn, String enteredText, TextView changingTextView) {


        JSONObject json = FormatValue.getStandardJson(this);
        try {
            json.put("action", "update_individual_product_selectbox");
            json.put("product_id", productId);
            json.put("column", keyColumn);
            json.put("value", enteredText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        loader.dismiss();

                        try {
                            boolean messageType = response.getBoolean("message_type");

                            if (messageType){
                                changingTextView.setText(enteredText);
                                simpleEntryEditTextDialog.dismiss();
                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.update_success) , ToastDisplayFn.SUCCESS_MSG);
                                toastDisplayFn.displayToast();
                            }else {
                                if (response.has("relogin")){
                                    ConnectionRequest.handleRelogin(ProductDetailActivity.this);
                                }else {
                                    if (response.has("error_type")) {
                                        int errorType = response.getInt("error_type");

                                        if (errorType == 1062 && keyColumn.equals("model")) { // duplicate model value
                                            // Show a dialog to inform the user that the model already exists
                                            Dialog dialog = ShowDialog.getInformationDialog(ProductDetailActivity.this, getString(R.string.duplicate_model_title), getString(R.string.duplicate_model_message));
                                            dialog.show();
                                        } else {
                                            ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                            mssDialog.displayToast();
                                        }


                                    } else {
                                        ToastDisplayFn mssDialog = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                        mssDialog.displayToast();
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn displayer = new ToastDisplayFn(ProductDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                displayer.displayToast();
                ConnectionRequest.onErrorResponse(error, ProductDetailActivity.this);

            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(this).addToRequest(strReq);




    }



    /**
     * Returns the pager page for a tapped image view; the main view is page 0. For a gallery slot,
     * the page is the image's gallery list index from findGalleryPosition, plus one when a main
     * image exists. Example: with a main image, slot three holding list index 2 gives page 3;
     * without a main image it gives page 2. Any other view gives 0.
     */
    private int getClickedImagePosition(View clickedImageView) {
        int adapterPosition = 0;
        //the main image is always the first page of the view pager
        int clickedViewId = clickedImageView.getId();


        if (clickedViewId == R.id.product_detail_main_image_iv ) {
            return adapterPosition;
        }

        boolean notEmptyMainImage = !product.getMainImagePath().isEmpty();
        if (notEmptyMainImage) {
            adapterPosition++;
        }

        //if you click on any of the five gallery images
        if (clickedViewId == R.id.product_detail_gallery_img_one) {
            int galleryIdOne = findGalleryPosition(0);
            adapterPosition = adapterPosition + galleryIdOne;
        }  else if (clickedViewId == R.id.product_detail_gallery_img_two) {
            int galleryIdTwo = findGalleryPosition(1);
            adapterPosition = adapterPosition + galleryIdTwo;
        } else if (clickedViewId == R.id.product_detail_gallery_img_three) {
            int galleryIdThree = findGalleryPosition(2);
            adapterPosition = adapterPosition + galleryIdThree;
        } else if (clickedViewId == R.id.product_detail_gallery_img_four) {
            int galleryIdFour = findGalleryPosition(3);
            adapterPosition = adapterPosition + galleryIdFour;
        } else if (clickedViewId == R.id.product_detail_gallery_img_five) {
            int galleryIdFive = findGalleryPosition(4);
            adapterPosition = adapterPosition + galleryIdFive;
        } else {
            adapterPosition = 0;
        }

        return adapterPosition;
    }

    /**
     * Returns the position in the product's gallery list of the image that slot holds, found by
     * its gallery id above 0. Otherwise it returns 0, so the pager opens at the first page after
     * the main image.
     */
    private int findGalleryPosition(int galleryImageIndex) {
        // Example: slot index 4 holding id 88, with 88 at list index 2, returns 2; an empty slot,
        // or an id not found in the list, returns 0.
        if (galleryImageIndex < productDetailGalleryImageViewsList.size() && productDetailGalleryImageViewsList.get(galleryImageIndex).getGalleryId() > 0) {
            int galleryId = productDetailGalleryImageViewsList.get(galleryImageIndex).getGalleryId();
            for (int i = 0; i < product.getGalleryImageList().size(); i++) {
                if (product.getGalleryImageList().get(i).getId() == galleryId) {
                    return i;
                }
            }
        }
        return 0;
    }

}
