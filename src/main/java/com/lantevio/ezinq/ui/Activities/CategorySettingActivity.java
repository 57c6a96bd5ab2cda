/*
 * Shows the server's categories in a searchable RecyclerView and lets the user create, rename and
 * remove them and replace their images. onCreate sets up the toolbar and views, then
 * fetchCategories fills categoryList and builds AdapterCategorySetting, whose row actions open a
 * popup through showCategoryActions. Camera and gallery picks share two result launchers, and the
 * pickingCreateImage flag decides where a returned bitmap goes: to the create sheet through
 * acceptCreatePhoto, or to the existing-category path of getExternalData, uploadImageToServer and
 * updateCategoryImageOnServer. That second path depends on categoryTblId and
 * updateItemListPosition having been set by beginCategoryImageUpdate before the pick. Creating or
 * removing a category reloads the whole list by clearing and refetching it, while a rename or an
 * image change patches the matching entry in place.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterCategorySetting;
import com.lantevio.ezinq.Data.Objects.CatalogCategoryMenu;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.CategoryCreateSheet;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageHandle;
import com.lantevio.ezinq.Data.Objects.ImageSaveChoice;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityCategorySettingBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that holds the category list, the popup actions for each row and the server calls behind
 * them.
 */
public class CategorySettingActivity extends AppCompatActivity {
    ActivityCategorySettingBinding activityCategorySettingBinding;
    RecyclerView categorySettingRecyclerView;
    TextView noCategoryTextView;
    LayoutInflater layoutInflater;
    Toolbar categorySettingToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * Category entries the adapter was built on. fetchCategories appends to this list, so every
     * reload clears it first to avoid duplicate rows. It is also the fallback source for the
     * create sheet's parent picker while no adapter exists.
     */
    private List<Category> categoryList;
    View retryView;
    ConstraintLayout progressTransparentWrapper;
    Dialog transparentLoader;
    ShowDialog showDialog;
    private SearchView searchView;
    AdapterCategorySetting adapterCategorySetting;
    /**
     * Id of the category whose image is being replaced. It is set in beginCategoryImageUpdate and
     * read only after the upload finishes, so it holds the id of the most recently started image
     * update.
     */
    private int categoryTblId;
    /** Lifts the category row while its action popup is open. */
    private final ContextMenuRowLift categoryRowLift = new ContextMenuRowLift();
    /**
     * Bitmap decoded from the camera or gallery for an existing category's image. getExternalData
     * encodes it and shows it in the folder chooser, and acceptCreatePhoto clears it so a
     * create-sheet pick leaves nothing behind here.
     */
    Bitmap imageFromGalleryBitmap = null;
    /**
     * File name resolved from the picked Uri and passed to ImageHandle.uploadImageToServer along
     * with the encoded image.
     */
    String imageName = null;
    /**
     * MediaStore entry created in launchCameraIntent for the camera to write its photo into. The
     * camera callback reads the photo back from this Uri rather than from the result Intent.
     */
    Uri cameraImageUri;

    // Sheet for creating a new category.
    private CategoryCreateSheet createSheet;
    // True when the active phone-gallery / camera pick was started for the create
    // sheet's image (not to update an existing category's image).
    private boolean pickingCreateImage = false;

    // Position of the category being updated
    int updateItemListPosition = -1;

    // Function 1: Picturing from the Folder of the phone
    ActivityResultLauncher<Intent> activityResultLauncherForPhoneGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a successful result that carries an Intent is handled. A cancelled pick
                    // clears pickingCreateImage, so a later pick for an existing category is not
                    // routed to the create sheet.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        try {
                            // getBitmap throws IOException when the Uri can't be read. The catch
                            // then resets the create flag and shows the problem toast.
                            Bitmap decodedImageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            // The same launcher serves both flows, and this flag, set before the
                            // launch, chooses which one receives the bitmap.
                            if (pickingCreateImage) {
                                acceptCreatePhoto(decodedImageBitmap);
                            } else {
                                // The name is read before the bitmap is stored, because
                                // getExternalData uses both fields.
                                imageName = ImageHandle.getFileNameByUri(CategorySettingActivity.this, uri);
                                imageFromGalleryBitmap = decodedImageBitmap;
                                getExternalData();
                            }
                        } catch (IOException e) {
                            pickingCreateImage = false;
                            showProblemMessage();
                        }
                    } else {
                        pickingCreateImage = false;
                    }
                }
            });

    // Permission launcher for camera
    ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // When permission is granted the camera opens at once, so the user doesn't have to
                // tap again. A denial resets the create flag so that a later result is not taken
                // for the sheet.
                if (isGranted) {
                    launchCameraIntent();
                } else {
                    pickingCreateImage = false;
                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            });

    // Function 2: Picturing from Camera
    ActivityResultLauncher<Intent> activityResultLauncherForCamera = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The result Intent is not checked here. Success depends only on RESULT_OK and
                    // on launchCameraIntent having created an output Uri.
                    if (result.getResultCode() == RESULT_OK && cameraImageUri != null) {
                        try {
                            // The full photo is decoded from the MediaStore entry that the camera
                            // wrote into.
                            Bitmap decodedImageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                            if (pickingCreateImage) {
                                acceptCreatePhoto(decodedImageBitmap);
                            } else {
                                imageName = ImageHandle.getFileNameByUri(CategorySettingActivity.this, cameraImageUri);
                                imageFromGalleryBitmap = decodedImageBitmap;
                                getExternalData();
                            }
                        } catch (IOException e) {
                            pickingCreateImage = false;
                            showProblemMessage();
                        }
                    } else {
                        pickingCreateImage = false;
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root view becomes the screen's
        // content.
        activityCategorySettingBinding = ActivityCategorySettingBinding.inflate(getLayoutInflater());
        // layoutInflater must be set before setSupportToolbar, because that method inflates the
        // custom action bar view with it.
        layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(activityCategorySettingBinding.getRoot());
        // The toolbar is set up first, then the views, and only then does the fetch start, because
        // fetchCategories uses the progress overlay, the retry view and categoryList that
        // initViews sets up.
        setSupportToolbar();
        initViews();
        fetchCategories();
    }

    private void setSupportToolbar() {
        categorySettingToolbar = activityCategorySettingBinding.categorySettingToolbar;
        setSupportActionBar(categorySettingToolbar);
        // The custom title view is inflated without a parent because the action bar attaches it
        // through setCustomView.
        final View toolBARCustomeView = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // setDisplayOptions replaces every display flag with the custom-view flag alone, so the up
        // arrow has to be turned back on afterwards with setDisplayHomeAsUpEnabled.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolBARCustomeView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = toolBARCustomeView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = toolBARCustomeView.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.categories);
        // Only the title is used on this screen, so the subtitle is hidden and takes no space.
        actionBarSubtitle.setVisibility(View.GONE);
    }

    private void initViews() {
        // A fresh empty list is created here so that the first fetch can append to it.
        categoryList = new ArrayList<>();
        showDialog = new ShowDialog(this);
        // This modal loader covers the create and rename requests. The list fetch uses the
        // in-layout progressTransparentWrapper overlay instead.
        transparentLoader = showDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = activityCategorySettingBinding.incTransparentDialog.progressTransparentWrapper;
        retryView = activityCategorySettingBinding.reloadBtnWrapper.reloadImgbtnWrapper;
        noCategoryTextView = activityCategorySettingBinding.noCategorySettingWarning;
        categorySettingRecyclerView = activityCategorySettingBinding.recyclerCategory;
        // The decoration helper is called with true as given, before any adapter is attached.
        FormatValue.decorateRecyclerView(CategorySettingActivity.this, categorySettingRecyclerView, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.category_setting_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            // The SearchView is configured when its menu item is selected, and every text change
            // runs the adapter's filter.
            case R.id.category_setting_action_search:
                searchView = (SearchView)item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_category));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false on submit leaves the SearchView's default handling in
                        // place, since filtering already happens as the user types.
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Before the first successful fetch there is no adapter, so typing in the
                        // search box does nothing.
                        if(adapterCategorySetting!=null)
                            adapterCategorySetting.getFilter().filter(newText);
                        return true;
                    }
                });
                return true;

            case R.id.category_setting_add_menuitem:
                // Adding from the toolbar opens the create sheet with the top-level entry
                // preselected.
                addNewCategory();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showProblemMessage() {
        // Short warning toast shared by every failure path in this screen.
        new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }

    /**
     * Requests the "get_cats" action, then turns the reply into the list and adapter. The overlay
     * is hidden on every callback path, and a server or network failure shows a retry button.
     */
    private void fetchCategories() {
        JSONObject dataToServer = FormatValue.getStandardJson(CategorySettingActivity.this);
        try {
            dataToServer.put("action", "get_cats");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The overlay is shown only after the request body is built, so a JSON error never leaves
        // it visible.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(CategorySettingActivity.this, dataToServer, new ConnectionRequest.OnGetReplyFromServer() {
            public void onSuccessFn(JSONObject responseFromServer) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // message_type is the server's success flag. When it is false, the reply is
                    // treated like a network failure.
                    if (responseFromServer.getBoolean("message_type")) {
                        // When num_of_rows is 0, the empty warning is shown and no adapter is
                        // built, so search stays inactive and the create sheet falls back to
                        // categoryList.
                        int numOfRows = responseFromServer.getInt("num_of_rows");
                        if(numOfRows>0) {
                            noCategoryTextView.setVisibility(View.GONE);
                            JSONArray categoryJsonArr = responseFromServer.getJSONArray("info");
                            // The row count can be positive while the info array is empty. In that
                            // case the warning is shown, yet an adapter is still built on the
                            // empty list.
                            if(categoryJsonArr.length()>0) {
                                // The converted entries are appended, which is why every reload
                                // clears categoryList first.
                                categoryList.addAll(Category.getListFromJsonArrInRecursive(categoryJsonArr, 0, ""));
                            } else {
                                noCategoryTextView.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on each successful fetch. Its action callback
                            // forwards row taps to showCategoryActions, and the shared
                            // categoryRowLift lets the adapter and the popup lift the same row.
                            adapterCategorySetting = new AdapterCategorySetting(CategorySettingActivity.this, categoryList, new AdapterCategorySetting.SetActionsCategorySetting() {
                                @Override
                                public void onCategoryActions(View anchorView, int position, boolean isUpdate) {
                                    showCategoryActions(anchorView, position, isUpdate);
                                }
                            }, categoryRowLift);
                            categorySettingRecyclerView.setAdapter(adapterCategorySetting);
                        } else {
                            noCategoryTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressTransparentWrapper.setVisibility(View.GONE);
                        showProblemMessage();

                        // Each failure installs a new click listener on the retry button. One tap
                        // hides the retry view and starts a single new fetch.
                        ImageButton retryImgbtn = retryView.findViewById(R.id.reload_imgbtn);
                        retryView.setVisibility(View.VISIBLE);
                        retryImgbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retryView.setVisibility(View.GONE);
                                fetchCategories();
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            public void onFailureFn(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                showProblemMessage();

                ImageButton retryImgbtn = retryView.findViewById(R.id.reload_imgbtn);
                retryView.setVisibility(View.VISIBLE);
                retryImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryView.setVisibility(View.GONE);
                        fetchCategories();
                    }
                });
            }
        });
    }

    private void showCategoryActions(View anchorView, int position, boolean isUpdate) {
        // A position outside categoryList, such as one from a row bound before the list was
        // cleared for a reload, makes the call do nothing.
        if(position>=0 && position<categoryList.size()) {
            // The id and name are captured now, so the popup's listeners keep acting on this
            // category even if the list is reloaded while the popup is open.
            int categoryTblId = categoryList.get(position).getCatTblId();
            String categoryName = categoryList.get(position).getCatName();
            View popupView = View.inflate(CategorySettingActivity.this, R.layout.popup_category_setting, null);
            TextView categoryRemove = popupView.findViewById(R.id.category_remove);
            TextView categoryNameEdit = popupView.findViewById(R.id.category_name_edit);
            TextView categoryAddUnder = popupView.findViewById(R.id.category_add_under);
            TextView categoryImageUpdateFromCamera = popupView.findViewById(R.id.category_image_update_from_camera);
            TextView categoryImageUpdateFromGallery = popupView.findViewById(R.id.category_image_update_from_gallery);

            CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(CategorySettingActivity.this, anchorView, popupView);
            // Lift the row while the popup is open; it settles again on dismiss.
            if (isUpdate) {
                categoryRowLift.playHaptic(anchorView);
                categoryRowLift.hoist(anchorView, categorySettingRecyclerView);
            }
            PopupWindow popupWindow = customizedPopupWindow.categorySettingPopup();
            if (isUpdate) {
                popupWindow.setOnDismissListener(() -> categoryRowLift.settle(anchorView, true));
            }

            categoryRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every popup action dismisses the popup first, which also settles a lifted
                    // row before any dialog or picker opens.
                    popupWindow.dismiss();

                    // The category name goes on the first line of the confirmation, with the
                    // removal warning below it.
                    String message = categoryName + System.lineSeparator() + getString(R.string.remove_cat_warn);
                    final Dialog removeWarnDialog = new ShowDialog(CategorySettingActivity.this, message, Gravity.NO_GRAVITY).getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                    Button dialogCloseBtn = removeWarnDialog.findViewById(R.id.dialogCloseBtn);
                    Button dialogConfirmBtn = removeWarnDialog.findViewById(R.id.dialogConfirmBtn);
                    removeWarnDialog.show();

                    dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeWarnDialog.dismiss();
                        }
                    });
                    dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeWarnDialog.dismiss();
                            // The delete request is sent only after the user confirms, and the
                            // dialog is closed first.
                            removeCategory(categoryTblId);
                        }
                    });
                }
            });

            categoryNameEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    final Dialog catNameDialog = showDialog.getTextEntryDialog(R.string.category_name);
                    final EditText dialogStringEntryTextInput = catNameDialog.findViewById(R.id.dialog_string_entry);
                    // The text field is limited to Category.CATEGORY_NAME_LENGTH characters, and
                    // the current name is filled in below.
                    showDialog.setTextEntryLengthOnDialog(Category.CATEGORY_NAME_LENGTH, dialogStringEntryTextInput);
                    Button cancelNewCatNameBtn = catNameDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                    Button confirmNewCatNameBtn = catNameDialog.findViewById(R.id.dialogConfirmStringEntryBtn);

                    // Show the current category name and focus
                    dialogStringEntryTextInput.setText(categoryName);
                    dialogStringEntryTextInput.requestFocus();
                    // SOFT_INPUT_STATE_VISIBLE opens the keyboard together with the dialog, so the
                    // focused field can be edited right away.
                    catNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    catNameDialog.show();

                    cancelNewCatNameBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            catNameDialog.dismiss();
                        }
                    });
                    confirmNewCatNameBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The name is trimmed, so "  Shoes " is sent as "Shoes". An empty or
                            // all-space entry shows a toast and keeps the dialog open.
                            String newCatName = dialogStringEntryTextInput.getText().toString().trim();
                            if(newCatName.isEmpty()) {
                                new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.cat_name_empty_warn), ToastDisplayFn.INFO_MSG).displayToastShort();
                            } else {
                                // The dialog closes as soon as the request is sent. The reply is
                                // handled in editCatName.
                                editCatName(newCatName, categoryTblId);
                                catNameDialog.dismiss();
                            }
                        }
                    });
                }
            });

            categoryAddUnder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The create sheet opens with this category preselected as the parent of the
                    // new one.
                    showCreateSheet(categoryTblId);
                }
            });

            categoryImageUpdateFromCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The camera option and the gallery option differ only in the fromCamera flag
                    // passed to the shared update routine.
                    beginCategoryImageUpdate(categoryTblId, true);
                }
            });

            categoryImageUpdateFromGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    beginCategoryImageUpdate(categoryTblId, false);
                }
            });
        }
    }

    // Image update for an EXISTING category: pick a photo from camera or gallery
    // and swap just this category's image. The result lands in getExternalData(),
    // which uploads it and saves it on the category.
    private void beginCategoryImageUpdate(int categoryTblId, boolean fromCamera) {
        // The create flag is cleared so that the shared launchers send the photo to
        // getExternalData and not to the create sheet.
        pickingCreateImage = false;
        this.categoryTblId = categoryTblId;
        updateItemListPosition = -1;
        // The row index is found by id. For example, if the category with id 42 sits at index 3,
        // the position becomes 3. If no entry matches, the position stays -1 and no row is redrawn
        // later.
        for (int index = 0; index < categoryList.size(); index++) {
            if (categoryList.get(index).getCatTblId() == categoryTblId) {
                updateItemListPosition = index;
                break;
            }
        }
        if (fromCamera) {
            openCamera();
        } else {
            Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activityResultLauncherForPhoneGallery.launch(pickImageIntent);
        }
    }

    private void addNewCategory() {
        // Id 0 is the id of the leading top-level entry in the parent picker, so the sheet opens
        // with no parent selected.
        showCreateSheet(0);
    }

    private void showCreateSheet(int preselectedParentId) {
        // Parent picker = the (search-filtered) category list, depth-indented,
        // plus a leading top-level entry.
        List<Category> source = adapterCategorySetting != null ? adapterCategorySetting.filterDataList : categoryList;
        List<CategoryCreateSheet.Parent> parents = new ArrayList<>();
        parents.add(new CategoryCreateSheet.Parent(0, getString(R.string.top_level_cat)));
        for (int i = 0; i < source.size(); i++) {
            Category category = source.get(i);
            // Each parent label is built from the category's level and name by
            // Category.parentChoiceLabel, which gives the indentation by depth.
            parents.add(new CategoryCreateSheet.Parent(category.getCatTblId(),
                    Category.parentChoiceLabel(category.getLevel(), category.getCatName())));
        }

        // The sheet is kept in a field so that acceptCreatePhoto can check it is still showing
        // when a photo comes back.
        createSheet = CategoryCreateSheet.show(this, parents, preselectedParentId,
                /* showActiveToggle= */ false, new CategoryCreateSheet.Host() {
            @Override
            public void onAddImage(CategoryCreateSheet sheet) {
                // Phone camera vs gallery; the result lands in acceptCreatePhoto.
                CatalogCategoryMenu.showImageSource(CategorySettingActivity.this,
                        new Runnable() { @Override public void run() { pickingCreateImage = true; openCamera(); } },
                        new Runnable() { @Override public void run() {
                            pickingCreateImage = true;
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activityResultLauncherForPhoneGallery.launch(i);
                        } });
            }
            @Override
            public void onSave(CategoryCreateSheet sheet, int parentId, String name, Bitmap bitmap,
                               ImageSaveChoice.Folder folder) {
                // The sheet passes back the chosen parent, the name and, when a photo was added,
                // the bitmap and its save folder.
                createCategory(parentId, name, bitmap, folder, sheet);
            }
        });
    }

    // Create the category (needs the server-assigned id), then upload the optional
    // picked image for the new category.
    private void createCategory(int parentId, String catName, Bitmap bitmap,
                                ImageSaveChoice.Folder folder, CategoryCreateSheet sheet) {
        // If the request body can't be built, the sheet is marked failed and no request is sent.
        JSONObject dataToServer = FormatValue.getStandardJson(CategorySettingActivity.this);
        try {
            dataToServer.put("action", "new_category");
            dataToServer.put("parent_cat_id", parentId);
            dataToServer.put("new_cat_name", catName);
        } catch (JSONException parseError) {
            sheet.failed();
            showProblemMessage();
            return;
        }
        // The loader blocks the screen until the reply arrives and is dismissed in both callbacks.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(CategorySettingActivity.this, dataToServer,
                new ConnectionRequest.OnGetReplyFromServer() {
                    public void onSuccessFn(JSONObject responseFromServer) {
                        transparentLoader.dismiss();
                        try {
                            if (responseFromServer.getBoolean("message_type")) {
                                // The image can only be uploaded under the id the server assigns,
                                // so the upload waits until the creation has succeeded.
                                int newCategoryId = responseFromServer.getInt("category_id");
                                // The sheet closes once the category exists. Both upload outcomes
                                // then reload the list, because the new category is saved even if
                                // its image failed.
                                sheet.dismiss();
                                // An image is uploaded only when the sheet supplied both a bitmap
                                // and a folder. Otherwise the category is created without one.
                                if (bitmap != null && folder != null) {
                                    Category.uploadImage(CategorySettingActivity.this, newCategoryId, bitmap, folder,
                                            new Category.ImageUpdated() {
                                                @Override
                                                public void onUpdated() {
                                                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.new_category_upload_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                                    refreshCategories();
                                                }
                                                @Override
                                                public void onFailed() {
                                                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.image_upload_problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                                    refreshCategories();
                                                }
                                            });
                                } else {
                                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.new_category_upload_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                    refreshCategories();
                                }
                            } else {
                                // failed() keeps the sheet open so the user can retry. A reply
                                // containing a "relogin" key starts the relogin flow instead of
                                // showing the problem toast.
                                sheet.failed();
                                if(responseFromServer.has("relogin"))
                                    ConnectionRequest.handleRelogin(CategorySettingActivity.this);
                                else
                                    showProblemMessage();
                            }
                        } catch (JSONException e) {
                            sheet.failed();
                            showProblemMessage();
                        }
                    }
                    public void onFailureFn(VolleyError error) {
                        transparentLoader.dismiss();
                        sheet.failed();
                        showProblemMessage();
                    }
                });
    }

    private void refreshCategories() {
        // The adapter is detached and cleared before the list is emptied, so the RecyclerView
        // never binds rows against an empty list. Until the fetch finishes, search does nothing
        // and the create sheet uses categoryList.
        categorySettingRecyclerView.setAdapter(null);
        adapterCategorySetting = null;
        categoryList.clear();
        fetchCategories();
    }

    // UPDATE THE CATEGORY IMAGE /////////////////////////// START //////////////////////////////////////////
    // Open the camera, asking for the camera permission first if needed
    private void openCamera() {
        // When the camera permission is denied, the permission launcher is asked for it and its
        // callback opens the camera once it is granted.
        if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            launchCameraIntent();
        }
    }

    private void launchCameraIntent() {
        // Photo file name
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        cameraImageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // The camera result callback decodes only when cameraImageUri is non-null.
        activityResultLauncherForCamera.launch(openCameraIntent);
    }

    // A photo came back for the create sheet: pick where to save it,
    // then hand the bitmap + chosen folder to the sheet.
    private void acceptCreatePhoto(final Bitmap bitmap) {
        // The flag is reset and the existing-image fields are cleared, so a create-sheet photo
        // never feeds a later existing-category upload.
        pickingCreateImage = false;
        imageFromGalleryBitmap = null;
        imageName = null;
        // If the sheet was closed while the camera or gallery was open, the photo is dropped.
        if (bitmap == null || createSheet == null || !createSheet.isShowing()) return;
        // The user picks a save folder first. The sheet receives the bitmap only after a folder is
        // chosen and keeps both until onSave.
        ImageSaveChoice.forCategory(CategorySettingActivity.this, bitmap,
                new ImageSaveChoice.Callback() {
                    @Override
                    public void onChosen(ImageSaveChoice.Folder folder) {
                        createSheet.showPhoto(bitmap, folder);
                    }
                }, null);
    }

    private void getExternalData() {
        // The length of the encoded string, not the bitmap's byte size, is compared with
        // ImageHandle.FILE_MAX_ALLOWED_SIZE and later sent as the size. An image over the limit
        // shows a warning and nothing is uploaded.
        String convertedImageToBase64String = ImageHandle.convertForUpload(imageFromGalleryBitmap);
        int base64StringLength = convertedImageToBase64String.length();
        if(base64StringLength> ImageHandle.FILE_MAX_ALLOWED_SIZE) {
            new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.fize_size_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        } else {
            // Let the user choose the save folder, then upload into it.
            final String base64 = convertedImageToBase64String;
            final int sizeBytes = base64StringLength;
            // The folder chooser shows the bitmap, and the upload starts only when a folder is
            // picked.
            ImageSaveChoice.forCategory(CategorySettingActivity.this, imageFromGalleryBitmap,
                    new ImageSaveChoice.Callback() {
                        @Override
                        public void onChosen(ImageSaveChoice.Folder folder) {
                            // The chosen folder supplies the save kind, the real name, the
                            // watermark and the overwrite options for the upload.
                            uploadImageToServer(base64, sizeBytes, folder.id, folder.realName, folder.watermark, folder.overwrite);
                        }
                    }, null);
        }
    }

    private void uploadImageToServer(String convertedImageToBase64String, int base64StringLength, int saveKind, String realName, boolean watermark, boolean overwrite) {
        // The true argument is passed through as given, and imageName is read from the field set
        // when the photo was picked.
        ImageHandle.uploadImageToServer(CategorySettingActivity.this, true, convertedImageToBase64String, watermark, overwrite, imageName, base64StringLength, saveKind, realName, new ImageHandle.UploadedSingleImageResponse() {
            @Override
            public void onUploadImageResponse(JSONObject responseFromServer) {
                try {
                    if(responseFromServer.getBoolean("message_type")) {
                        String saveDirInServer, thumbImgName, imgName, targetLink;
                        try {
                            // The four reply keys are mapped to local names. Note that they are
                            // passed to updateCategoryImageOnServer in a different order: link,
                            // thumbnail, file name, directory.
                            saveDirInServer = responseFromServer.getString("save_path");
                            thumbImgName = responseFromServer.getString("thumb_path");
                            imgName = responseFromServer.getString("file_name");
                            targetLink = responseFromServer.getString("target_link");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // The upload only stores the file. This second request attaches it to the
                        // category.
                        updateCategoryImageOnServer(targetLink, thumbImgName, imgName, saveDirInServer);
                    }
                } catch (JSONException cE) {
                    throw new RuntimeException(cE);
                }
            }
        });
    }

    // after uploading image, save the image in the server
    // receives the new image info and update it on the category object
    private void updateCategoryImageOnServer(String targetLink, String thumbImgName, String imgName, String saveDirInServer) {
        JSONObject dataToServer = FormatValue.getStandardJson(CategorySettingActivity.this);
        try {
            dataToServer.put("action", "update_category_img");
            // categoryTblId is read from the field set by beginCategoryImageUpdate, not from a
            // parameter.
            dataToServer.put("cat_tbl_id", categoryTblId); // category unique id
            dataToServer.put("file_name", imgName); // Image file name
            dataToServer.put("target_path", targetLink); // Image target link
            dataToServer.put("thumb_img", thumbImgName); // File name of the thumbnail image
            dataToServer.put("save_path", saveDirInServer); // the string directory name that contains the image
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(CategorySettingActivity.this, dataToServer, new ConnectionRequest.OnGetReplyFromServer() {
            public void onSuccessFn(JSONObject responseFromServer) {
                // optBoolean returns false when the key is missing, so a reply without
                // message_type is treated as a failure.
                if(!responseFromServer.optBoolean("message_type")) {
                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.image_upload_problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    return;
                }
                // The local entry is patched by id, with the new link and name and the found flag
                // set, so no reload is needed.
                for(int i=0; i<categoryList.size(); i++) {
                    if(categoryTblId == categoryList.get(i).getCatTblId()) {
                        categoryList.get(i).setCatImgLink(targetLink);
                        categoryList.get(i).setCatImgName(imgName);
                        categoryList.get(i).setImgFound(true);
                        break;
                    }
                }
                // Only the row whose index was found before the pick is redrawn.
                if(updateItemListPosition!=-1 && adapterCategorySetting!=null) {
                    adapterCategorySetting.notifyItemChanged(updateItemListPosition);
                }
            }
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.image_upload_problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
    // UPDATE THE CATEGORY IMAGE /////////////////////////// FINISH //////////////////////////////////////////

    private void removeCategory(int categoryID) {
        JSONObject dataToServer = FormatValue.getStandardJson(CategorySettingActivity.this);
        try {
            // "del_cat" removes the category with this id on the server.
            dataToServer.put("action", "del_cat");
            dataToServer.put("cat_tbl_id", categoryID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(CategorySettingActivity.this, dataToServer, new ConnectionRequest.OnGetReplyFromServer() {
            public void onSuccessFn(JSONObject responseFromServer) {
                try {
                    if(responseFromServer.getBoolean("message_type")) {
                        // A successful delete reloads the whole list, the same way
                        // refreshCategories does, then shows the success toast.
                        categorySettingRecyclerView.setAdapter(null);
                        adapterCategorySetting = null;
                        categoryList.clear();
                        fetchCategories();

                    new ToastDisplayFn(CategorySettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    } else {
                        // A reply containing a "relogin" key starts the relogin flow. Other
                        // failures show the problem toast.
                        if(responseFromServer.has("relogin"))
                            ConnectionRequest.handleRelogin(CategorySettingActivity.this);
                        else
                            showProblemMessage();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            public void onFailureFn(VolleyError error) {
                showProblemMessage();
            }
        });
    }

    private void editCatName(String newCatName, int categoryTblId) {
        JSONObject dataToServer = FormatValue.getStandardJson(CategorySettingActivity.this);
        try {
            // "update_cat_name" sends the trimmed name from the rename dialog together with the
            // category id.
            dataToServer.put("action", "update_cat_name");
            dataToServer.put("new_cat_name", newCatName);
            dataToServer.put("cat_tbl_id", categoryTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The loader stays up until the server replies and is dismissed in both callbacks.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(CategorySettingActivity.this, dataToServer, new ConnectionRequest.OnGetReplyFromServer() {
            public void onSuccessFn(JSONObject responseFromServer) {
                transparentLoader.dismiss();
                try {
                    if (responseFromServer.getBoolean("message_type")) {
                        // On success the name is changed in place on the entry with this id, and
                        // only that row is redrawn by its index in categoryList.
                        for (int i=0; i<categoryList.size(); i++) {
                            if (categoryList.get(i).getCatTblId()==categoryTblId) {
                                categoryList.get(i).setCatName(newCatName);
                                adapterCategorySetting.notifyItemChanged(i);

                                break;
                            }
                        }
                    } else {
                        if(responseFromServer.has("relogin"))
                            ConnectionRequest.handleRelogin(CategorySettingActivity.this);
                        else
                            showProblemMessage();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }
}
