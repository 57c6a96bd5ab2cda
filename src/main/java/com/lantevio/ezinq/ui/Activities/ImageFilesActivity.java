/*
 * Shows one server-side image folder as a paged, searchable, selectable list, and lets the user
 * delete, upload and view its images full screen. onCreate reads the folder identity from the
 * intent extras, builds the toolbar and views, loads the first page, attaches the scroll pager and
 * registers the image picker. fetchImageFiles rebuilds the list from offset zero, and getMoreData
 * appends the next page at the static fromLimit offset while the isLoading flag stops overlapping
 * requests. Deletion and upload edit imageFileList in place and move fromLimit by the same count,
 * so later pages keep lining up with the server. Both also set result code 35 with a
 * refresh_folder_page extra for the calling screen.
 */
package com.lantevio.ezinq.ui.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterImageFile;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageFile;
import com.lantevio.ezinq.Data.Objects.ImageHandle;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityImageFilesBinding;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageFilesActivity extends AppCompatActivity {
    //layout
    ActivityImageFilesBinding imageFilesBinding;
    /**
     * System inflater used for the custom action bar view and the loader dialog view, so it must
     * be set before setSupportToolbar and initViews run.
     */
    LayoutInflater layoutInflater;

    //adapter
    private AdapterImageFile adapterImageFile;

    //ArrayList
    List<ImageFile> imageFileList;
    /**
     * Items the user has ticked in the list. The item click callback fills and empties it,
     * deleteImageFile reads it, and fetchImageFiles clears it whenever the list is rebuilt.
     */
    List<ImageFile> selectedFilesList;
    /**
     * Base64 images waiting to be sent. The picker callback fills it and empties it only after
     * every upload request has replied.
     */
    List<ImageHandle> imagesToUpload;

    //TextView
    TextView noImageFileWarning;
    TextView actionBarSubtitle;
    TextView actionBarTitle;

    //Dialog
    ShowDialog showDialog;
    Dialog transparentLoader;
    TextView loaderDialogText; //this text will be used to update dialog progress of uploading multiple image
    /**
     * Progress dialog shown during a batch upload; loaderDialogText is the text view inside it
     * that shows the running count.
     */
    AlertDialog loaderDialogWithText;

    //toolbar
    Toolbar ImageFilesToolbar;

    //variables
    String folderRealName;
    /**
     * Table id of the folder, sent with delete and upload requests; the folder name alone is sent
     * when fetching.
     */
    String folderVisibleName;
    int folderTblId;
    /**
     * Offset of the next page on the server. Being static, it is shared by every instance of this
     * activity and outlives a single one. fetchImageFiles resets it to zero, fetched pages and
     * uploads raise it, and deletions lower it.
     */
    private static int fromLimit = 0;
    /**
     * Page size sent as to_limit; a reply with fewer records than this is read as the last page.
     */
    private static int toLimit = 30;
    /**
     * One result intent reused by delete and upload, so a later setResult carries any extra put by
     * an earlier one.
     */
    Intent resultBack =new Intent();
    /**
     * While true, the scroll listener asks for no further page. It is set before each request and
     * cleared only after a full page arrives.
     */
    boolean isLoading =false; //flag to load more set
    /**
     * Becomes true after a non-empty search is submitted, so that clearing the query text later
     * reloads the whole folder.
     */
    boolean searchViewShowAll = false;

    //SearchView
    private SearchView searchView;

    //viewPager
    ViewPager2 viewPager2;
    DotsIndicator dotsIndicator;
    FrameLayout viewPagerContainer;
    AdapterViewPager adapterViewPager;
    /**
     * The viewer adapter holds this same list object, so clearing and refilling it and then
     * calling notifyDataSetChanged updates an already open viewer.
     */
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;

    //launcher for multiple image picker
    ActivityResultLauncher<Intent> activityResultLauncherForMultiple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageFilesBinding = ActivityImageFilesBinding.inflate(getLayoutInflater());
        noImageFileWarning = imageFilesBinding.noImageFileWarning;
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(imageFilesBinding.getRoot());
        // Extras are read on every creation, as the intent is kept across recreation.
        if(getIntent().hasExtra("folder_real_name")){
            folderRealName = getIntent().getExtras().getString("folder_real_name");
            folderVisibleName = getIntent().getExtras().getString("folder_visible_name");
            folderTblId = getIntent().getExtras().getInt("folder_tbl_id");
        }
        // The toolbar is built after the extras are read because its subtitle shows
        // folderVisibleName.
        setSupportToolbar();
        // Creates the lists that fetchImageFiles and the scroll listener use, so it must come
        // before both.
        initViews();
        fetchImageFiles();
        handleOnScroll(imageFilesBinding.recyclerimagefiles);
        // registerForActivityResult has to be called before the activity is started, which is why
        // the picker launcher is registered here in onCreate rather than when the add item is
        // tapped.
        setActivityResultLauncherForMultipleFn();
    }

    /**
     * Replaces the default action bar title with a custom view that shows a fixed title and the
     * folder's visible name as the subtitle.
     */
    private void setSupportToolbar(){
        ImageFilesToolbar = imageFilesBinding.imageFilesToolbar;
        setSupportActionBar(ImageFilesToolbar);
        setSupportActionBar(ImageFilesToolbar); //to let the toolbar act as app bar
        // Inflated without a parent because the action bar adopts it through setCustomView.
        @SuppressLint("InflateParams") View v = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);
        // The up arrow comes back as android.R.id.home in onOptionsItemSelected, which handles it
        // as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = (TextView) v.findViewById(R.id.action_bar_title);
        actionBarSubtitle = (TextView) v.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.files);
        actionBarSubtitle.setText(folderVisibleName);
        actionBarSubtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the dialogs, the three lists and the image viewer views. The views are found with
     * findViewById, which works because setContentView has already attached the binding root.
     */
    private void initViews(){
        showDialog = new ShowDialog(this);
        transparentLoader = showDialog.getTransparentLoadingDialog(); //initialize loader
        imageFileList = new ArrayList<>();
        selectedFilesList = new ArrayList<>();
        imagesToUpload = new ArrayList<>();

        //initial setting for dialog loader with text
        @SuppressLint("InflateParams") View loaderWithTextDialogView= layoutInflater.inflate(R.layout.loader_dialog_with_text, null);
        // The loader dialog is built from the inflated view, so the text view taken from that same
        // view is the one visible inside the dialog.
        loaderDialogWithText = showDialog.getLoaderWithUpdatedText(loaderWithTextDialogView);
        loaderDialogText = (TextView) loaderWithTextDialogView.findViewById(R.id.loading_progress_text);

        //init viewPager
        viewPager2 = (ViewPager2) findViewById(R.id.image_files_viewpager);
        dotsIndicator = (DotsIndicator) findViewById(R.id.image_files_dots_indicator);
        viewPagerContainer = (FrameLayout) findViewById(R.id.image_files_viewpager_container);
        viewPagerImageItemArrayList = new ArrayList<>();

    }

    /**
     * Short warning toast used for delete failures and for a failed page load whose retry views
     * cannot be found.
     */
    private void showProblemMessage() {
        new ToastDisplayFn(ImageFilesActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }

    //get more set of data on scroll down
    private void handleOnScroll(RecyclerView imgRecycler){
        // Pages in more records when the list has been scrolled so that its last entry is fully
        // visible.
        imgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(!isLoading && layoutManager != null){
                    // For example, with 30 entries the request fires when position 29 is the last
                    // completely visible one.
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == imageFileList.size() - 1){
                        isLoading = true;
                        // A null entry stands for the loader row at the end of the list.
                        // getMoreData removes it when its reply comes back and looks up its retry
                        // views on failure, so it is added at most once.
                        if(imageFileList.size() > 0 && imageFileList.get(imageFileList.size() - 1) != null){
                            imageFileList.add(null);
                            adapterImageFile.notifyItemInserted(imageFileList.size() - 1);
                        }

                        //call fetch more files
                        getMoreData();

                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_files_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatches the toolbar actions: up navigation, search, adding images and deleting the
        // ticked images.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.image_files_action_search:
                //fetch json from server based on keywords inserted
                //show all files if query is empty
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_image));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // A blank submit is ignored. Otherwise the list is rebuilt from offset
                        // zero with the typed words as the key, since fetchImageFiles reads the
                        // query from searchView itself.
                        if (searchView != null && !s.trim().isEmpty()) {
                            searchViewShowAll = true;
                            fetchImageFiles();
                        }
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String s) {
                        // Only after a search has been submitted does emptying the box reload the
                        // unfiltered folder, so plain typing sends no request.
                        if(s.trim().length() == 0 && searchViewShowAll){
                            fetchImageFiles();
                        }
                        return false;
                    }
                });
                return true;
            case R.id.image_files_add_menuitem:
                addNewImages();
                return true;
            case R.id.image_files_delete_menuitem:
                // Deleting with nothing ticked only shows a hint and sends no request.
                if(selectedFilesList.isEmpty()){
                    new ToastDisplayFn(ImageFilesActivity.this, getString(R.string.select_images_warn), ToastDisplayFn.INFO_MSG).displayToastShort();
                }
                else {
                    deleteImageFile();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reloads the folder from the first record. It resets the offset and the lists, sends a
     * fetch_files request and, on success, builds a new adapter over imageFileList. On failure it
     * shows a reload button that calls this method again.
     */
    private void fetchImageFiles(){
        String keyToSearch = null;
        if(searchView != null) {
            keyToSearch = searchView.getQuery().toString().trim();
            if (keyToSearch.isEmpty()) {
                keyToSearch = null;
            }
        }
        // Paging is blocked while the first page loads, so scrolling cannot start a getMoreData
        // request for an offset that is about to change.
        isLoading = true;
        fromLimit = 0;
        // The selection is cleared together with the list, because the ticked items would no
        // longer be shown.
        if(!imageFileList.isEmpty()){
            imageFileList.clear();
            selectedFilesList.clear();
            if(adapterImageFile != null) {
                adapterImageFile.notifyDataSetChanged();
            }
        }
        // Shows the full-screen progress overlay; both server callbacks hide it again.
        imageFilesBinding.includeTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "fetch_files");
            jsonObject.put("folder_name", folderRealName);
            jsonObject.put("from_limit", fromLimit);
            jsonObject.put("to_limit", toLimit);
            // With the org.json library, putting a null value removes the key, so an empty or
            // absent query sends no key_to_search at all.
            jsonObject.put("key_to_search", keyToSearch);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                imageFilesBinding.includeTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // Example: 30 records returned moves fromLimit from 0 to 30 and leaves paging
                    // on; 12 records moves it to 12 and, since 12 is below toLimit, turns paging
                    // off.
                    int numOfReturnedRecords = jsonObject.getInt("num_of_returned");
                    if(numOfReturnedRecords > 0){
                        noImageFileWarning.setVisibility(View.GONE);
                        ImageFilesActivity.fromLimit += numOfReturnedRecords;
                        JSONArray resultArray = jsonObject.getJSONArray("output");
                        if(resultArray.length() > 0){
                            for(int i=0; i<resultArray.length(); i++){
                                JSONObject mainObj = resultArray.getJSONObject(i);
                                imageFileList.add(ImageFile.getImageFileFromJsonObj(mainObj));
                            }
                        }
                        // The decoration and adapter are set again on every successful fetch, so
                        // each reload starts with a fresh adapter bound to the same imageFileList.
                        FormatValue.decorateRecyclerView(ImageFilesActivity.this, imageFilesBinding.recyclerimagefiles, true);
                        adapterImageFile = new AdapterImageFile(ImageFilesActivity.this, imageFileList, new AdapterImageFile.SetActionsImageFile() {
                            @Override
                            public void onImageFileItemClickFn(View imageFileItemView, CheckBox selectImageFile, int getClickedPosition) {
                                //update the dataSet
                                ImageFile imageFile = imageFileList.get(getClickedPosition);
                                // Selection toggles from the checkbox's current state: a checked
                                // box is unticked and its file leaves selectedFilesList, otherwise
                                // the file is added. The box is then set from the file's flag so
                                // the two stay equal.
                                if(selectImageFile.isChecked()){
                                    imageFile.setSelected(false);
                                    selectedFilesList.remove(imageFile);
                                }else {
                                    imageFile.setSelected(true);
                                    selectedFilesList.add(imageFile);
                                }
                                selectImageFile.setChecked(imageFile.isSelected());
                            }

                            @Override
                            public void onImageThumbnailClickFn(int getClickedThumbnailPosition) {
                                //show imageview viewPager
                                openImageViewer(getClickedThumbnailPosition);
                            }
                        });
                        imageFilesBinding.recyclerimagefiles.setAdapter(adapterImageFile);

                        //if retrieved number of results is less than the limit_up, set isLoading to true to prevent further request to server
                        if(numOfReturnedRecords < toLimit){
                            isLoading = true;
                        }else{
                            isLoading = false;
                        }
                    }
                    else { //show warning if null set returned
                        // With no records the empty-folder warning is shown and paging stays off.
                        // Because the list was cleared first, an empty search result shows the
                        // same warning.
                        noImageFileWarning.setVisibility(View.VISIBLE);
                        isLoading = true;
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                //display failure action buttons
                imageFilesBinding.includeTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                // On failure the overlay is hidden and a reload button is offered. Tapping it
                // hides the button and repeats the whole first-page fetch.
                View inflatedViewWrapper = imageFilesBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadImgbtn = (ImageButton) inflatedViewWrapper.findViewById(R.id.reload_imgbtn);
                inflatedViewWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inflatedViewWrapper.setVisibility(View.GONE);
                        fetchImageFiles();
                    }
                });
            }
        });
    }

    /**
     * Asks for the next page at the current fromLimit with the same search key as the list on
     * screen, and appends the reply to imageFileList. The scroll listener and deleteImageFile call
     * it; a failed request can be retried from the loader row.
     */
    private void getMoreData() {
        String keyToSearch = null;
        if(searchView != null) {
            keyToSearch = searchView.getQuery().toString().trim();
            if (keyToSearch.isEmpty()) {
                keyToSearch = null;
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "fetch_files");
            jsonObject.put("folder_name", folderRealName);
            jsonObject.put("from_limit", fromLimit);
            jsonObject.put("to_limit", toLimit);
            jsonObject.put("key_to_search", keyToSearch);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                //remove progress_bar_drawable if it has not been removed
                int loaderPosition = -1;
                // The null loader row is taken out before new records are appended, so real items
                // never follow it. Its index is kept so that an empty reply can report the removal
                // to the adapter.
                if(!imageFileList.isEmpty() && imageFileList.get(imageFileList.size() - 1) == null){
                    loaderPosition = imageFileList.size() - 1;
                    imageFileList.remove(loaderPosition);
                }
                try {
                    int numOfReturnedRecords = jsonObject.getInt("num_of_returned");
                    if(numOfReturnedRecords > 0){
                        ImageFilesActivity.fromLimit += numOfReturnedRecords;
                        JSONArray resultArray = jsonObject.getJSONArray("output");
                        if(resultArray.length() > 0){
                            for(int i=0; i<resultArray.length(); i++){
                                JSONObject mainObj = resultArray.getJSONObject(i);
                                imageFileList.add(ImageFile.getImageFileFromJsonObj(mainObj));
                            }
                        }
                        // The whole set is refreshed because both the loader row's removal and the
                        // new rows change the list.
                        adapterImageFile.notifyDataSetChanged();
                        isLoading = false; //set isLoading to false to continue reading more data
                    }
                    else {
                        // An empty page ends paging. The removed loader row is reported only if
                        // one was actually there, which is not the case when this call came from a
                        // deletion.
                        if(loaderPosition >= 0) {
                            adapterImageFile.notifyItemRemoved(loaderPosition);
                        }
                        isLoading = true;
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            @Override
            public void onFailureFn(VolleyError volleyError) {
                //display failure action buttons
                ImageButton reload_btn_ListItem = (ImageButton) findViewById(R.id.reloadBtnListItem);
                ProgressBar progress_circular_list_item = (ProgressBar) findViewById(R.id.progress_circular_list_item);
                if(reload_btn_ListItem == null || progress_circular_list_item == null){
                    showProblemMessage();
                    return;
                }
                progress_circular_list_item.setVisibility(View.GONE);
                reload_btn_ListItem.setVisibility(View.VISIBLE);
                reload_btn_ListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reload_btn_ListItem.setVisibility(View.GONE);
                        progress_circular_list_item.setVisibility(View.VISIBLE);
                        // Paging is re-enabled before the retry so that later scrolling also works
                        // once the request succeeds.
                        isLoading = false;
                        getMoreData();
                    }
                });
            }
        });
    }

    /**
     * Sends one remove_group request carrying the save paths of every ticked image. On success it
     * removes them from the list, shifts the offset back and backfills from the server.
     */
    private void deleteImageFile(){
        //check length
        if(!selectedFilesList.isEmpty()){
            //extract save paths to link for delete
            String[] photosToDeleteArray = new String[selectedFilesList.size()];
            for(int i=0; i<selectedFilesList.size(); i++){
                photosToDeleteArray[i] = selectedFilesList.get(i).getSavePath();
            }
            // The paths are sent as a single comma-joined string, so three ticked files become one
            // links value holding three paths.
            String linksToDelete = FormatValue.joinStringArray(photosToDeleteArray,",");


            JSONObject jsonObject = FormatValue.getStandardJson(this);
            try {
                jsonObject.put("action", "remove_group");
                jsonObject.put("links", linksToDelete);
                jsonObject.put("folder_name", folderRealName);
                jsonObject.put("folder_tbl_id", folderTblId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject jsonObject) {

                    try {
                        if(jsonObject.getBoolean("message_type")) {

                            // The server now holds fewer records before the current offset.
                            // Example: with fromLimit 30 and 4 deleted it becomes 26, so the next
                            // page begins at the first record not yet shown.
                            fromLimit -= selectedFilesList.size(); //reduce from limit number

                            int itemRemovedPos;
                        /*remove deleted items
                        * get index(item pos) of the item from imageFileList and remove it, then notify the adapter of that change
                        * */
                            for(int i=0; i<selectedFilesList.size(); i++){
                                // Each ticked item is found by its current index because earlier
                                // removals in this loop shift the positions of later ones.
                                itemRemovedPos = imageFileList.indexOf(selectedFilesList.get(i));
                                imageFileList.remove(itemRemovedPos);
                                adapterImageFile.notifyItemRemoved(itemRemovedPos);
                            }
                            selectedFilesList.clear(); //clear selected files list
                            // The folder list reloads its counts on return, as after an upload.
                            resultBack.putExtra("refresh_folder_page", "1");
                            setResult(35, resultBack);

                            // Refills the list with records that slid up on the server, starting
                            // from the reduced offset.
                            getMoreData(); //call pull new data from server automatically after deletion

                        }
                        else if (jsonObject.has("relogin")) {
                        ConnectionRequest.handleRelogin(ImageFilesActivity.this);
                        }
                        else {
                            showProblemMessage();
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFailureFn(VolleyError volleyError) {
                    showProblemMessage();
                }
            });
        }
    }


    /**
     * Opens a content picker for images with multiple selection allowed; the chosen images come
     * back to the launcher registered in onCreate.
     */
    private void addNewImages() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activityResultLauncherForMultiple.launch(photoPickerIntent);
    }


    /**
     * Handles the picker's reply. Each picked image is read as a bitmap and encoded to base64;
     * images over the size limit are only counted. After the watermark and overwrite choice, every
     * remaining image is uploaded as its own request.
     */
    private void setActivityResultLauncherForMultipleFn() {
        activityResultLauncherForMultiple = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Counts picked images rejected for size. It is reported only when no image at all
                // could be queued.
                int badSize = 0;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The picker delivers several picks as ClipData and a single pick as the data Uri.
                    ClipData mClipData = result.getData().getClipData();
                    if (mClipData == null && result.getData().getData() != null)
                        mClipData = ClipData.newRawUri(null, result.getData().getData());
                    if((mClipData != null)){
                        //convert result data in clip data to Bitmap Arraylist
                        for(int i=0;i<mClipData.getItemCount();i++){
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            Bitmap getBitmapFromUri;
                            try {
                                // An unreadable Uri is skipped.
                                getBitmapFromUri = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            } catch (IOException e) {
                                continue;
                            }
                            // The size check is made on the encoded string, so the limit applies
                            // to the upload payload rather than to the original file.
                            String base64Image = ImageHandle.convertForUpload(getBitmapFromUri);
                            //check if total size is still within acceptable limit
                            if(base64Image.length() > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                                badSize++;
                            }else{
                                String imageName = ImageHandle.getFileNameByUri(ImageFilesActivity.this, uri);

                                imagesToUpload.add(new ImageHandle(base64Image, imageName));
                            }
                        }
                    }
                }

                if(!imagesToUpload.isEmpty()) {
                    // One dialog asks whether to watermark and whether to overwrite, and both
                    // choices apply to every queued image.
                    Dialog checkWaterMarkDialog = showDialog.waterMarkOverwriteChoice();
                    Button checkCompleteWaterMarkAction = (Button) checkWaterMarkDialog.findViewById(R.id.dialogOk);
                    CompoundButton checkWaterMarkStatus = (CompoundButton) checkWaterMarkDialog.findViewById(R.id.dialog_watermark_cb);
                    CompoundButton checkOverwriteStatus = (CompoundButton) checkWaterMarkDialog.findViewById(R.id.dialog_overwrite_cb);
                    checkWaterMarkDialog.show();
                    checkCompleteWaterMarkAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean enableWaterMarking = checkWaterMarkStatus.isChecked();
                            boolean enableOverwriting = checkOverwriteStatus.isChecked();
                            checkWaterMarkDialog.dismiss();
                            /*upload the images to server one at a time, each as a single (non-array) upload*/
                            final int[] imagesUploadedCounter = {0};
                            // Single-element arrays let the anonymous reply callbacks increment
                            // shared counters, since captured locals must be effectively final.
                            // One counts successes, the other counts every reply, success or not.
                            final int[] repliesReceivedCounter = {0};
                            loaderDialogWithText.show(); //show dialog loader
                            for(int y=0; y<imagesToUpload.size();y++){
                                final int currentLoopExecution = y; //create a final variable to keep track of the execution sequence
                                // Each request carries the image's base64 text, its length, its
                                // name, the two choices and the folder identity, and replies
                                // through the callback below.
                                ImageHandle.uploadImageToServer(ImageFilesActivity.this, false, imagesToUpload.get(y).getBase64(), enableWaterMarking, enableOverwriting, imagesToUpload.get(y).getImageName(), imagesToUpload.get(y).getBase64().length(), folderTblId, folderRealName, new ImageHandle.UploadedSingleImageResponse() {
                                    @Override
                                    public void onUploadImageResponse(JSONObject response) {
                                        boolean messageType;
                                        try {
                                            messageType = response.getBoolean("message_type");
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        if (messageType) {
                                            try {
                                                String imagePath = response.getString("target_link");
                                                String imageName = response.getString("file_name");
                                                String thumbPath = response.getString("thumb_path");
                                                String savePath = response.getString("save_path");

                                                // Uploaded files are put at the top of the list; the
                                                // adapter is told about them only once all replies
                                                // are in, with a single range insert at position 0.
                                                imageFileList.add(0, new ImageFile(imagePath, savePath, imageName, thumbPath, true, folderRealName));

                                                imagesUploadedCounter[0]++; //add 1
                                                loaderDialogText.setText(getString(R.string.uploading) + " : " + imagesUploadedCounter[0]);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        } else {
                                            /*
                                             * If upload failed and error is limit error
                                             * display error dialog which shows to upgrade storage
                                             * condition important cos the code will run for each loop
                                             * but will only run when loop ends or when remaining loop is 0*/
                                            if(ConnectionRequest.isAccountLimitError(response)){
                                                // The upgrade dialog is shown only for the reply
                                                // belonging to the last request in the loop, so
                                                // several failures do not open several dialogs.
                                                if(currentLoopExecution == imagesToUpload.size() - 1) {
                                                    loaderDialogWithText.dismiss();
                                                    ShowDialog.getImageUploadLimitDialog(ImageFilesActivity.this).show();
                                                }
                                            }
                                            else {
                                                //just in case the error_type key is not initialised, set a default val
                                                int errorType = -1;
                                                try {
                                                    if(response.has("error_type")) {
                                                        errorType = response.getInt("error_type");
                                                    }
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                //error type 6 is also treated as an upload limit error
                                                if (errorType == 6) {
                                                    if (currentLoopExecution == imagesToUpload.size() - 1) {
                                                        loaderDialogWithText.dismiss();
                                                        ShowDialog.getImageUploadLimitDialog(ImageFilesActivity.this).show();
                                                    }
                                                }
                                            }
                                        }

                                        //execute code at the last iteration of connection loop
                                        if (++repliesReceivedCounter[0] == imagesToUpload.size()) {
                                            //update result back for parent activity to show that an operation has taken place
                                            resultBack.putExtra("refresh_folder_page", "1");
                                            // The wrap-up below runs once every request has
                                            // replied. Result code 35 with refresh_folder_page is
                                            // set even when no upload succeeded.
                                            setResult(35,resultBack);

                                            loaderDialogWithText.dismiss(); //call dismiss on this in case server hangs
                                            // Successful uploads now sit before the old offset, so
                                            // it moves forward by their count and the next page
                                            // does not repeat records.
                                            fromLimit += imagesUploadedCounter[0];
                                            //check if the adapter has been instantiated, if it is not null, change it else fetch primaryFolder again to initialise it
                                            if(imageFilesBinding.recyclerimagefiles.getAdapter() != null) {
                                                imageFilesBinding.recyclerimagefiles.getAdapter().notifyItemRangeInserted(0, imagesUploadedCounter[0]); //notify multiple item insert at position 0 since they are being inserted at the beginning of the imageViewList;
                                            }
                                            else{ //this would only run if adapter is not initialized
                                                fetchImageFiles();
                                            }

                                            //meanwhile reset scroll to top (position 0) for better view (without animation)
                                            LinearLayoutManager layoutManager = ((LinearLayoutManager)imageFilesBinding.recyclerimagefiles.getLayoutManager());
                                            // Scrolls back to the first row so the newly added
                                            // images are in view.
                                            layoutManager.scrollToPositionWithOffset(0, 10);

                                            // The queue is emptied only after every reply has
                                            // arrived, because each callback compares against
                                            // imagesToUpload.size().
                                            imagesToUpload.clear(); //clear list after loop finishes execution

                                            // The success toast reports how many images actually
                                            // uploaded, which can be zero.
                                            new ToastDisplayFn(ImageFilesActivity.this, getString(R.string.image_upload_success) + " : " + imagesUploadedCounter[0], ToastDisplayFn.SUCCESS_MSG).displayToast();
                                        }
                                    }
                                }); //end connection operation
                            }
                        }
                    });
                }else{
                    // Reached when nothing could be queued; the size warning is shown only if at
                    // least one image was rejected for size.
                    if(badSize > 0) {
                        new ToastDisplayFn(ImageFilesActivity.this, getString(R.string.image_sizes_all_large_warn), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }
        });
    }

    /**
     * Opens the full-screen pager on the tapped image. It builds the page list from the current
     * imageFileList and creates the pager adapter only on the first opening, then reuses it.
     */
    private void openImageViewer(int getImageClickedPosition){

        //add images to arrayList
        viewPagerImageItemArrayList.clear();
        for(int i=0; i<imageFileList.size(); i++){
            ImageFile getEachItem = imageFileList.get(i);
            // The null loader row and files without a path are left out of the viewer's pages.
            if(getEachItem != null && !getEachItem.getPath().isEmpty()) {
                viewPagerImageItemArrayList.add(new ViewPagerImageItem(getEachItem.getPath()));
            }
        }
        /*
         * Show the viewer
         * check if viewPagerArrayList is empty or viewPager has been set before, just call for update instead of create new*/
        if(viewPagerImageItemArrayList.size() > 0) {
            // A pager that already has an adapter is only refreshed, because the refilled list is
            // the same object that adapter holds.
            if(viewPager2.getAdapter() != null){
                //update image list (if changes has been made)
                viewPager2.getAdapter().notifyDataSetChanged();
            }
            else{
                // Tapping an image in the viewer hides the viewer container and leaves the list on
                // screen.
                adapterViewPager = new AdapterViewPager(ImageFilesActivity.this, viewPagerImageItemArrayList, new AdapterViewPager.ImageViewAdapterOnClick() {
                    @Override
                    public void imageViewPagerOnClick(View view, int clickedPos) {
                        //hide the viewer when an image is clicked
                        viewPagerContainer.setVisibility(View.GONE);
                    }
                });
                //set adapter for the viewPager and attach its dot indicator
                viewPager2.setAdapter(adapterViewPager);
                dotsIndicator.attachTo(viewPager2);
            }
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(2); //keep two pages on each side of the current one
            viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER); //so that we don't see that extra arrow pointing at the edge

            viewPager2.setCurrentItem(getImageClickedPosition, false); //set the image position to the image that was clicked
            viewPagerContainer.setVisibility(View.VISIBLE);

        }else{
            // When no file has a usable path, a warning toast appears instead of an empty viewer.
            new ToastDisplayFn(ImageFilesActivity.this, getString(R.string.no_image_to_show), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

}
