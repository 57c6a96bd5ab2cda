package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterContactCatalog;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SnackbarDisplay;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactCatalogActivity extends AppCompatActivity implements View.OnClickListener {

    //Declare Views
    TextView actionBarTitle,actionBarSubtitle;
    Toolbar pContactCatalogToolbar;
    Dialog transparentLoader;

    //Declare others
    ShowDialog loadDialog;
    LayoutInflater inflater;
    ConstraintLayout progressTransparentWrapper;
    /**
     * Offset of the next page to request. It is static, so all instances share it and it outlives
     * a recreated activity. fetchProducts resets it to 0, and each page with rows adds its row
     * count. Example: a first page of 30 rows moves it from 0 to 30, and a following page of 12
     * moves it to 42.
     */
    private static int contactCatalogFromLimit;
    /**
     * Sent unchanged as to_limit with the first page and with every later page.
     */
    private static int contactCatalogToLimit=30;
    //Counts list reloads, so a further page requested before the latest reload is ignored
    private int contactCatalogListGeneration = 0;
    private RecyclerView contactProductRecyclerView;
    public AdapterContactCatalog adapterContactCatalog;
    /**
     * One DraftDetail per product shown in the catalogue, plus at most one trailing null while a
     * further page is loading.
     */
    public List<DraftDetail> contactProductListForDraft;
    //SearchView
    private SearchView searchView;
    //Check if the fetching data is in progess
    boolean isLoading = false;
    //Get the layout inflater
    LayoutInflater layoutInflater;
    String contactCompany;    //Declare the intger for getting and Passing the values
    int contact_id;
    //Activate Contextual Mode
    boolean isContactContextualModeEnabled = false;
    /**
     * Separate DraftDetail copies of the checked rows. Their qty and note are what saveNewDraft
     * and sendNewInquiry send. The shown code fills this list only from the checkbox handler.
     */
    private List<DraftDetail> selectedItems;

    Dialog displayProductDetailDialog;
    //Create viewPager2
    ViewPager2 viewPager2;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    AdapterViewPager adapterViewPager;
    //Content view of the product detail dialog
    View productDetailDialogContent;

    LinearLayout dialogScrollViewInnerWrapper;
    ScrollView dialogScrollView;

    //Create ids array for the gallery image;
    int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one,R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three,R.id.dialog_product_detail_gallery_img_four,R.id.dialog_product_detail_gallery_img_five};

    /**
     * Step used by the plus and minus buttons of the quantity dialog. Minus never takes the amount
     * below 0.
     */
    private static int ADD_SUBTRACT_QTY = 10;


    //Store current clicked position
    int currentClickedPosition = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_catalog);

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        //Recover Company and Id Of the Contact User
        contact_id = getIntent().getExtras().getInt("contact_id");
        // The activity expects "contact_id" and "company" in its extras. A missing contact_id
        // reads as 0. contactCompany has to be set here, before inflateToolbar puts it in the
        // title.
        contactCompany = getIntent().getExtras().getString("company");

        //Initialize the RecyclerView
        contactProductRecyclerView = findViewById(R.id.recyclercontactcatalog);

        //Decorate the RecyclerView
        decorateRecyclerView(contactProductRecyclerView);

        //Initialize the inflator
        inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);

        // Call method to initialize Toolbar
        inflateToolbar();

        //Call method to initialize others
        initViews();

        //Check if there's existing draft
        checkDraft();

        //CALL METHOD ON SCROLL WHEN SCROLLING
        handleOnScroll(contactProductRecyclerView);
    }

    private void inflateToolbar() {
        //Initialize the ToolBar
        pContactCatalogToolbar = findViewById(R.id.contact_catalog_toolbar);

        //Apply the toolbar
        setSupportActionBar(pContactCatalogToolbar);

        //Layout of the actionbar
        View actionbarView = inflater.inflate(R.layout.actionbar_layout, null);
        // setDisplayOptions replaces every display flag and hides the default title. Home-up is
        // enabled after this call, so this call cannot clear it.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionbarView);

        //Initialize title and subtitle of the action bar
        actionBarTitle = actionbarView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionbarView.findViewById(R.id.action_bar_subtitle);
        // The title comes from contactCompany, which onCreate reads from the intent before this
        // method runs.
        actionBarTitle.setText(contactCompany);

        // Back Arrow Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Must run before checkDraft, because it sets progressTransparentWrapper and the two lists
     * that checkDraft and fetchProducts use.
     */
    private void initViews(){
        //Initialize the LoadingDialog
        loadDialog = new ShowDialog(this);
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        //Initializw the transparent layout
        progressTransparentWrapper = findViewById(R.id.progress_transparent_wrapper);

        //Initialize all contact product
        contactProductListForDraft = new ArrayList<DraftDetail>();

        //Initialize the selected product for draft
        selectedItems = new ArrayList<DraftDetail>();
    }

    private void checkDraft() {
        //Get the Json And add it to the RequestQueue;
        JSONObject checkDraftJson = FormatValue.getStandardJson(ContactCatalogActivity.this);
        try {
            checkDraftJson.put("action","check_draft");
            checkDraftJson.put("user_id",contact_id);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Stays visible until the draft check answers, on success or on error.
        progressTransparentWrapper.setVisibility(View.VISIBLE);

        //Request to check for an existing draft
        JsonObjectRequest checkDraftRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, checkDraftJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Hide the transparent layout when you receive the responds
                progressTransparentWrapper.setVisibility(View.GONE);
                // Extract the message type from the JSON response, false in case of problems
                boolean messageType;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // message_type true means a draft for this contact already exists. The user either
                // opens that draft or goes on into the catalogue.
                if (messageType) {
                    //Warn the user that a draft already exists on the system
                    //Initialize dialog
                    ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this,getString(R.string.existing_draft_warning),ShowDialog.INFO);
                    //Inflate the dialog for the existing draft
                    Dialog draftWarningDialog = showDialog.getTwoBtnDialog(R.string.existing_draft_title,R.string.confirm_new_draft_btn_text, R.string.confirm_view_draft_btn_text);
                    //Get close and confirm buttons
                    Button confirmBtnDialog = (Button) draftWarningDialog.findViewById(R.id.dialogConfirmBtn);
                    Button closeBtnDialog = (Button) draftWarningDialog.findViewById(R.id.dialogCloseBtn);
                    //Display the dialog
                    draftWarningDialog.show();

                    //Open the existing draft
                    confirmBtnDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Get the draft id
                            int draft_id = 0;
                            try {
                                // draft_id is read from the captured response only when this
                                // button is pressed.
                                draft_id = response.getInt("draft_id");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            //dismiss the dialog
                            draftWarningDialog.dismiss();
                            //Redirect to the draft
                            Intent draftRedirectIntent = new Intent(ContactCatalogActivity.this,DraftSingleActivity.class);
                            //Pass also user contact id
                            draftRedirectIntent.putExtra("contact_id",contact_id);
                            //Pass also the draft id
                            draftRedirectIntent.putExtra("draft_id",draft_id);
                            startActivity(draftRedirectIntent);
                            // finish() removes the catalogue from the back stack, so going back
                            // from the draft does not return here.
                            finish();
                        }
                    });
                    // Products are loaded only after the draft check has answered. The list stays
                    // empty while the check is pending or this dialog is open.
                    closeBtnDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Close the dialog
                            draftWarningDialog.dismiss();
                            //If draft exists, proceed to fetch products from the database
                            fetchProducts();
                        }
                    });

                } else {
                    //If draft does not exist, proceed to fetch products from the database
                    fetchProducts();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressTransparentWrapper.setVisibility(View.GONE);

                // A failed check shows the shared reload button. Pressing it hides the button and
                // repeats the whole check, and products load only after that.
                View included_layout = findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadBtn = included_layout.findViewById(R.id.reload_imgbtn);

                included_layout.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        included_layout.setVisibility(View.GONE);

                        //Retry to check the draft
                        checkDraft();

                    }
                });
            }
        });
        RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(checkDraftRequest);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_catalog_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.contact_catalog_action_search:
                //Initialize the searchview and customize color
                searchView = (SearchView) item.getActionView();

                // searchView is set only once this menu item is selected. Until then fetchProducts
                // and getMoreData send no keyword.
                FormatValue.customizeToolbarSearchView(searchView);

                searchView.setQueryHint(getString(R.string.search_product));

                //Test if user finish typing or not
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        if (searchView!=null){
                            // A blank submit is ignored. Clearing the field is handled by
                            // onQueryTextChange instead.
                            if (!query.trim().isEmpty()) {
                                //Call the fetching method here
                                fetchProducts();
                            }
                        }

                        // Returning false lets the SearchView also perform its default submit
                        // action.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // The unfiltered list is reloaded only when the text becomes blank. Typing
                        // alone sends nothing until the query is submitted.
                        if (newText.trim().length()==0){
                            //Call the fetching method here
                            fetchProducts();
                        }

                        return false;
                    }
                });
                return true;

            case R.id.contact_catalog_send_menuitem:
                //Call the method to send inquiry
                checkSentInquiries();
                return true;

            case R.id.contact_catalog_save_menuitem:
                //call the draft to save the collection as a draft
                try {
                    saveNewDraft();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void saveNewDraft() throws JSONException {

        //Create a Json array of all Draft Products
        JSONArray draftJsonArray = new JSONArray();
        //Make Json object for all item
        if (!selectedItems.isEmpty()) {
            // An empty selection sends no request and only shows the select-item warning.
            for (int i = 0; i < selectedItems.size(); i++) {

                JSONObject thisDraftItemJson = new JSONObject();
                int thisProductId = selectedItems.get(i).getProduct().getpId();
                double thisQty = selectedItems.get(i).getQty();
                String thisNote = selectedItems.get(i).getNote();
                thisDraftItemJson.put("id",thisProductId);
                // Every item is sent with targetprice 0.00, together with the qty and note of its
                // selected copy.
                thisDraftItemJson.put("targetprice",0.00);
                thisDraftItemJson.put("amount",thisQty);
                thisDraftItemJson.put("note",thisNote);

                //Add the JSONbject to the draftJsonArray
                draftJsonArray.put(thisDraftItemJson);
            }

            //Get the json and add it to the server
            JSONObject saveNewDraftJson = FormatValue.getStandardJson(ContactCatalogActivity.this);
            // The contact is sent as "id" and the items under "draft_json". sendNewInquiry sends
            // the same item shape under "myjson".
            saveNewDraftJson.put("action", "new_draft_with_items");
            saveNewDraftJson.put("id", contact_id);
            saveNewDraftJson.put("draft_json", draftJsonArray);

            //Call the save new draft method
            saveNewDraftToServer(saveNewDraftJson);
        }else{
            //Send warning to fill data first before continuing
            new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.select_item_warning),ToastDisplayFn.WARNING_MSG).displayToast();
        }

    }

    private void checkSentInquiries(){
        //Get the Json And add it to the RequestQueue;
        JSONObject checkSentInquiriesJson = FormatValue.getStandardJson(ContactCatalogActivity.this);
        try {
            checkSentInquiriesJson.put("action","single_inquiry_check");
            checkSentInquiriesJson.put("id",contact_id);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Create a transparent loading view to fill the page and displays when requesting data from server
        ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this);
        Dialog loadingDialog = showDialog.getTransparentLoadingDialog();

        loadingDialog.show();

        //Request to check the inquiries already sent
        JsonObjectRequest collectionRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, checkSentInquiriesJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Hide the transparent layout when you receive the responds
                loadingDialog.dismiss();

                // Extract the message type from the JSON response, false in case of problems
                boolean message_type;
                try {
                    // message_type false here means no further inquiry may be sent to this
                    // contact, and only a notice is shown.
                    message_type = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                //The inquiry may be sent
                if (message_type) {
                    //Check if the inquiry does not exceed the maximum limit
                    int message_case;
                    //Make sure the message case is retrieved from the server
                    try {
                        // Code 1 sends the inquiry at once, and code 2 asks the user first. Any
                        // other code leaves the screen as it is, with only the loader closed.
                        message_case = response.getInt("code");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // Proceed with the message case
                    if (message_case == 1) {

                        //Direct to send a new Inquiry without alerting the user
                        try {
                            sendNewInquiry();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        //Alert the user with an existing inquiry
                    } else if (message_case == 2) {

                        //Initialize dialog
                        ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this, getString(R.string.existing_inquiry_expl), ShowDialog.WARNING);
                        //Inflate the dialog for new inquiry
                        Dialog existingInquiryDiaolog = showDialog.getTwoBtnDialog(R.string.existing_inquiry_title, R.string.close, R.string.yes);
                        //Get close and confirm buttons from the dialog
                        Button closeBtnDialog = (Button) existingInquiryDiaolog.findViewById(R.id.dialogCloseBtn);
                        Button confirmBtnDialog = (Button) existingInquiryDiaolog.findViewById(R.id.dialogConfirmBtn);

                        //Display the dialog
                        existingInquiryDiaolog.show();

                        closeBtnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //dismiss the dialog
                                existingInquiryDiaolog.dismiss();
                            }
                        });
                        confirmBtnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //dismiss the dialog
                                existingInquiryDiaolog.dismiss();

                                //send whatever collection aavailable
                                try {
                                    sendNewInquiry();
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        });
                    }

                    //Alert the user that the maximun inquiry have been already sent out
                } else {

                    //Initialize dialog
                    ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this, getString(R.string.inquiry_more_than_3_warning_with_advice), ShowDialog.WARNING);
                    //Inflate the dialog for new inquiry
                    Dialog existingInquiryPreventSendDialog = showDialog.getDialog(getString(R.string.existing_inquiry_title));
                    //Get ok button from the dialog
                    Button okBtnDialog = (Button) existingInquiryPreventSendDialog.findViewById(R.id.dialogOk);
                    //Display the dialog
                    existingInquiryPreventSendDialog.show();

                    okBtnDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //There is noting else to do here
                            existingInquiryPreventSendDialog.dismiss();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });

        //make the request
        collectionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(collectionRequest);
    }

    public void sendNewInquiry() throws JSONException {
        //Create a Json array of all Draft Products
        JSONArray inquireJsonArray = new JSONArray();

        //Make Json object for all item
        if (!selectedItems.isEmpty()) {
            for (int i = 0; i < selectedItems.size(); i++) {

                JSONObject thisDraftItemJson = new JSONObject();
                int thisProductId = selectedItems.get(i).getProduct().getpId();
                double thisQty = selectedItems.get(i).getQty();
                String thisNote = selectedItems.get(i).getNote();
                thisDraftItemJson.put("id",thisProductId);
                thisDraftItemJson.put("targetprice",0.00);
                thisDraftItemJson.put("amount",thisQty);
                thisDraftItemJson.put("note",thisNote);

                //Add the JSONbject to the draftJsonArray
                inquireJsonArray.put(thisDraftItemJson);
            }


            //Get the json of the object WITHOUT der DRAFTID
            JSONObject inquiry_Json_1 = FormatValue.getStandardJson(ContactCatalogActivity.this);
            // The same item list that a draft would carry, sent as a new inquiry for this contact.
            inquiry_Json_1.put("action", "save_new_inquiry");
            inquiry_Json_1.put("id", contact_id);
            inquiry_Json_1.put("myjson", inquireJsonArray);

            // Create a transparent loading view to fill the page and displays when requesting data from server
            ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this);
            Dialog loadingDialog = showDialog.getTransparentLoadingDialog();

            loadingDialog.show();

            //Request to save the new inquiry
            JsonObjectRequest saveCollectionRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, inquiry_Json_1, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Hide the transparent layout when you receive the responds
                    loadingDialog.dismiss();

                    // Extract the message type from the JSON response,  false in case of problems
                    boolean message_type;
                    try {
                        message_type = response.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if (message_type) {


                        //Inquiry has been successfully created
                        //Initialize dialog
                        ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this,getString(R.string.home_redirect_expl),ShowDialog.INFO);
                        //Inflate the dialog for new inquiry
                        Dialog newInquiryReadyDialog = showDialog.getDialog(getString(R.string.new_inq_success_title));
                        //Get ok button from the dialog
                        Button okBtnDialog = (Button) newInquiryReadyDialog.findViewById(R.id.dialogOk);
                        //Make sure the dialogg cannot be dismiss by back or touching anywhere on screen
                        newInquiryReadyDialog.setCancelable(false);
                        //Display the dialog
                        newInquiryReadyDialog.show();

                        // The success dialog cannot be cancelled, so leaving it always goes
                        // through this button to MainActivity. finish() then drops the catalogue
                        // from the back stack.
                        okBtnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //dismiss the dialog
                                newInquiryReadyDialog.dismiss();
                                //Redirect to the main page
                                Intent mainActivityIntent = new Intent(ContactCatalogActivity.this,MainActivity.class);
                                //Refresh the whole page if you are coming back
                                mainActivityIntent.putExtra("homefiles", "refresh");
                                startActivity(mainActivityIntent);
                                finish();

                            }
                        });

                    } else {
                        //There's a problem on the server try later
                        new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    //There's a problem on the server try later
                    new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
                }
            });
            // Each attempt gets a 10 000 ms timeout, with Volley's default retry count and backoff
            // multiplier.
            saveCollectionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(saveCollectionRequest);
        }else{
            //Send warning to fill data first before continuing
            new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.select_item_warning),ToastDisplayFn.WARNING_MSG).displayToast();
        }

    }

    public void saveNewDraftToServer(JSONObject saveToPlannerJsonObject){

        //Get the loading dialog
        Dialog transparentLoader = loadDialog.getTransparentLoadingDialog();
        // This local loader hides the transparentLoader field. It comes from loadDialog and is
        // dismissed on both the success and the error path.
        transparentLoader.show();

        //Get the REQUEST To Save to DRAFT Collection;
        JsonObjectRequest saveNewDraftRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, saveToPlannerJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                transparentLoader.dismiss();

                // Extract the message type from the JSON response,  false in case of problems
                boolean message_type;
                try {
                    message_type = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                if (message_type) {
                    //Get the id of the new draft
                    int finalDraftId;
                    try {
                        // The new draft's id is needed for the redirect to DraftSingleActivity
                        // once the success dialog is confirmed.
                        finalDraftId = response.getInt("draft_id");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    //Initialize dialog
                    ShowDialog showDialog = new ShowDialog(ContactCatalogActivity.this,getString(R.string.draft_create_success),ShowDialog.SUCCESS);
                    //Inflate the dialog for the new draft
                    Dialog successCreatingDraft = showDialog.getDialogWithBtnClickListener(getString(R.string.success));
                    //Get ok button from the dialog
                    Button okBtnDialog = (Button) successCreatingDraft.findViewById(R.id.dialogOk);
                    //Display the dialog
                    successCreatingDraft.show();
                    //Get the draft id and
                    final int finalDraftId1 = finalDraftId;
                    okBtnDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            successCreatingDraft.dismiss();
                            Intent draftRedirectIntent = new Intent(ContactCatalogActivity.this, DraftSingleActivity.class);
                            //Pass also user contact id
                            draftRedirectIntent.putExtra("contact_id", contact_id);
                            //Pass also the draft id
                            draftRedirectIntent.putExtra("draft_id", finalDraftId1);
                            startActivity(draftRedirectIntent);
                            finish();
                        }
                    });

                } else {
                    //Check if there is a relogin
                    if (response.has("relogin")) {
                        //Logout To to login page
                        ConnectionRequest.handleRelogin(ContactCatalogActivity.this);

                        //There's a problem on the server try later
                    } else {
                        new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                //There's a problem on the server try later
                new ToastDisplayFn(ContactCatalogActivity.this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        saveNewDraftRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(saveNewDraftRequest);
    }

    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        //Set divider on the recyclerview
        recyclerView.addItemDecoration(new DividerItemDecoration(ContactCatalogActivity.this, DividerItemDecoration.VERTICAL));

        //Make the recyclerview items in list format
        recyclerView.setLayoutManager(new LinearLayoutManager(ContactCatalogActivity.this));

        //Making sure the recyclerview has fixed size
        recyclerView.setHasFixedSize(true);

        return recyclerView;
    }

    private void handleOnScroll(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //create variable to store the linearlayout manager
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Paging starts when the last fully visible row is the last list entry.
                    // isLoading makes one scroll burst send a single page request. fetchProducts
                    // sets it true before the first page and clears it only after a page with rows
                    // is shown. A page of zero rows, first or later, leaves it true, so scrolling
                    // asks for nothing more until fetchProducts runs again.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                            contactProductListForDraft.size() - 1) {
                        //Make sure you don't trigger this method
                        isLoading = true;
                        //Setting the last item  = null
                        if (contactProductListForDraft != null && contactProductListForDraft.size() > 0) {
                            // A null entry is the loading row at the end of the list. It is added
                            // only when the last entry is not already null, so repeated triggers
                            // never stack two loading rows. getMoreData removes it as soon as its
                            // response arrives.
                            if (contactProductListForDraft.get(contactProductListForDraft.size() - 1) != null){
                                contactProductListForDraft.add(null);
                                adapterContactCatalog.notifyItemInserted(contactProductListForDraft.size() - 1);
                            }
                        }
                        //To get more data
                        getMoreData();
                    }
                }
            }
        });

    }

    //FETCHING PRODUCTS FROM THE DATABASE
    public void fetchProducts() {
        // The search text is read from the SearchView when this runs, so the search listeners only
        // need to call this method. Blank or whitespace-only text is sent as no query.
        String query = null;
        if (searchView!=null) {
            query = searchView.getQuery().toString().trim();

            //Reseting the query to null in case you have an empty string
            if (query.isEmpty()) {
                query = null;
            }
        }

        // Set before the request, so the scroll listener cannot start a further page while the
        // first page is loading.
        isLoading = true;
        contactCatalogFromLimit = 0;
        contactCatalogListGeneration++;

        //Clear out the old fetched Products
        if (contactProductListForDraft.size()>0){
            // The old rows are cleared before the first page comes back. The size check means the
            // adapter is only touched once a previous page has filled the list, and that same page
            // created the adapter.
            contactProductListForDraft.clear();
            adapterContactCatalog.notifyDataSetChanged();
        }

        JSONObject contactProductJson = FormatValue.getStandardJson(ContactCatalogActivity.this);
        try {
            contactProductJson.put("action","fetch_contact_details");
            contactProductJson.put("from_limit",contactCatalogFromLimit);
            contactProductJson.put("to_limit",contactCatalogToLimit);
            // org.json removes a key whose value is put as null. With no search text, the request
            // therefore carries no keyword at all.
            contactProductJson.put("keyword",query);
            contactProductJson.put("contact_user_id",contact_id);

        } catch (JSONException exception) {
            // A failed put is only logged here, and the request is still sent with whatever keys
            // were added.
            exception.printStackTrace();
        }

        //Show the circular progress  bar
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        // Kept for the zero-row case below, to tell an empty catalogue apart from a search with no
        // match.
        String finalQuery = query;
        //JSON OBJECT REQUEST
        JsonObjectRequest contactCatalogProductRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, contactProductJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                //DISPLAY OF THE CONTENT WITHOUT CICULAR PROGRESS
                progressTransparentWrapper.setVisibility(View.GONE);
                // Extract the message type and the number of rows;
                boolean messageBoolean;
                int numOfRow;
                try {
                    messageBoolean = response.getBoolean("message_type");
                    // num_of_rows, not the length of product_data, moves the offset. The loop
                    // below still walks the whole product_data array.
                    numOfRow = response.getInt("num_of_rows");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                //Continue if the data from the server respond with a message of true
                if (messageBoolean) {
                    //proceed if there are items to be displayed
                    if (numOfRow > 0) {
                        //Update contact catalog
                        contactCatalogFromLimit += numOfRow;
                        //extract JSON array
                        JSONArray contactProductArrays;
                        try {
                            contactProductArrays = response.getJSONArray("product_data");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        //loop through the array and retrieve objects from the array
                        for (int thisFile = 0; thisFile < contactProductArrays.length(); thisFile++) {

                            //Extract an object at the provided position
                            JSONObject contactProductObject = null;
                            try {
                                contactProductObject = contactProductArrays.getJSONObject(thisFile);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            Product product_item = new Product().getDetailedProduct(contactProductObject);

                            //create variable to hold the product id
                            int product_id = product_item.getpId();
                            //Put Product Object inside the DraftObject
                            DraftDetail draftDetail = new DraftDetail(product_item,product_id,"",0,0);

                            //Add object to the arraylist
                            contactProductListForDraft.add(draftDetail);

                        }

                        //Create the adapter with the click listeners
                        adapterContactCatalog = new AdapterContactCatalog(ContactCatalogActivity.this, contactProductListForDraft, new AdapterContactCatalog.OnClickContactCatalogProduct() {
                            @Override
                            public void onClickContactCatalogProductFn(View view, int position) {
                                //Show product detail
                               showProductDetail(position);
                            }
                        },new AdapterContactCatalog.OnClickContactCatalogCheckBox() {
                            @Override
                            public void onClickContactCatalogCheckBoxFn(View v, int position, CheckBox checkBox, TextView note, TextView qty) {
                                //Retrieve product from the array
                                Product item = contactProductListForDraft.get(position).getProduct();
                                //Check if checkbox is on or off
                                if (checkBox.isChecked()) {
                                    //Add item to the array list
                                    item.setSelected(true);
                                    //Retrieve the note from the view
                                    String thisNote = note.getText().toString().trim();
                                    // Initialize qty to 0

                                    String thisQtyString = qty.getText().toString().trim();
                                    // If qty is not empty then
                                    thisQtyString = thisQtyString.equals("")||thisQtyString.equals("0") ? "0":thisQtyString;

                                    // An empty qty field or "0" both become "0" above and parse to
                                    // 0.0. A field showing "12" parses to 12.0 and is stored on
                                    // both the row entry and its selected copy.
                                    double thiQty = 0;

                                    //Convert string to double
                                    thiQty = Double.parseDouble(thisQtyString);

                                    contactProductListForDraft.get(position).setNote(thisNote);
                                    contactProductListForDraft.get(position).setQty(thiQty);

                                    // The selected entry is a new DraftDetail, not the list entry
                                    // itself. Unchecking and the qty and note updates find it
                                    // again by comparing it with the list entry through
                                    // DraftDetail.equals, so those paths depend on how equals
                                    // matches the two objects.
                                    selectedItems.add(new DraftDetail(item, item.getpId(),thisNote,thiQty,0));


                                } else {
                                    //Remove item from the array
                                    item.setSelected(false);
                                    //Remove the item from the selected items
                                    selectedItems.remove(contactProductListForDraft.get(position));
                                }
                                //Set the checkboc
                                checkBox.setChecked(item.isSelected());

                            }
                        }, new AdapterContactCatalog.OnContactCatalogQtyClick() {
                            @Override
                            public void onContactCatalogQtyClickFn(View v, int position, TextView qty) {

                                //Get previous qty before opening the dialog
                                String previousQty = qty.getText().toString();
                                //Open a new Dialog to ask user to edit the quantity
                                ShowDialog showDialog1 = new ShowDialog(ContactCatalogActivity.this);
                                //Inflate the dialog and display the mQuantityDialog
                                Dialog quantityDialog = showDialog1.getQuantityDialog(R.string.qty_long,previousQty);
                                //Get Cancel, Confirm and Entry as well as plus and minus buttons
                                Button cancelBtn = quantityDialog.findViewById(R.id.dialogCancelQtyBtn);
                                Button confirmBtn = quantityDialog.findViewById(R.id.dialogConfirmQtyBtn);
                                EditText entryBtn = quantityDialog.findViewById(R.id.dialog_qty_entry);
                                ImageView plusBtn = quantityDialog.findViewById(R.id.dialog_qty_plus);
                                ImageView minusBtn = quantityDialog.findViewById(R.id.dialog_qty_minus);

                                //Plus button onclick
                                plusBtn.setOnClickListener((view2)->{
                                    // An empty field counts as 0. String.valueOf on a double
                                    // always prints a decimal, so 25 becomes "35.0" and an empty
                                    // field becomes "10.0".
                                    double thisPreviousQty = Double.parseDouble(entryBtn.getText().toString().isEmpty() ? "0":entryBtn.getText().toString());
                                    entryBtn.setText(String.valueOf(thisPreviousQty+ADD_SUBTRACT_QTY));

                                });

                                //Minus button onclick
                                minusBtn.setOnClickListener((view3)->{
                                    double thisPreviousQty = Double.parseDouble(entryBtn.getText().toString().isEmpty() ? "0":entryBtn.getText().toString());
                                    // Clamped at zero: 25 gives "15.0", and 5 gives "0.0" instead
                                    // of a negative amount.
                                    entryBtn.setText(String.valueOf(Math.max(0,thisPreviousQty-ADD_SUBTRACT_QTY)));
                                });

                                //Display the dialog
                                quantityDialog.show();
                                //Add listener to the cancelBtn
                                cancelBtn.setOnClickListener((view1 -> {
                                    quantityDialog.dismiss();
                                }));

                                //Add listener to the confirmBtn
                                confirmBtn.setOnClickListener((view1 -> {
                                    //Fetch any value in the editext
                                    String thisQty = entryBtn.getText().toString().trim();
                                    //Proceed if the string passed is not empty change the string
                                    if (!thisQty.isEmpty() && FormatValue.isNumeric(thisQty)){
                                        //Update the previous qty before opening the dialog
                                        qty.setText(thisQty);

                                        //Update the content of the item
                                        //Convert item qty to double
                                        double thisQty1 = Double.parseDouble(thisQty);
                                        // Reached only for a non-empty value that
                                        // FormatValue.isNumeric accepts. Any other input just
                                        // closes the dialog and leaves the row's qty unchanged.
                                        contactProductListForDraft.get(position).setQty(thisQty1);

                                        //Update also the selected Qty if the item is selected
                                        if (contactProductListForDraft.get(position).getProduct().isSelected()) {
                                            // Only a selected product has a copy in selectedItems.
                                            // Updating it keeps the qty sent with a draft or
                                            // inquiry equal to the qty shown on the row.
                                            for (int i = 0; i < selectedItems.size(); i++) {
                                                if (selectedItems.get(i).equals(contactProductListForDraft.get(position))) {
                                                    selectedItems.get(i).setQty(thisQty1);
                                                }
                                            }
                                        }
                                    }
                                    //Dismiss the dialog
                                    quantityDialog.dismiss();

                                }));
                            }
                        }, new AdapterContactCatalog.OnContactCatalogNoteClick() {
                            @Override
                            public void onContactCatalogNoteClickFn(View v, int position, TextView note) {

                                //Get note
                                String oldNote = note.getText().toString();
                                //Open a new Dialog with the note
                                ShowDialog showDialog5 = new ShowDialog(ContactCatalogActivity.this);
                                //Instantiate a dialog to get string entry from the user
                                Dialog noteDialog = showDialog5.getTextEntryDialogWithValue(R.string.update_note, oldNote);
                                //Get the Cancel and confirmed and entry buttons
                                Button dialogCancelBtn = (Button) noteDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                Button dialogConfirmBtn = (Button) noteDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                EditText dialogStringEntryBtn = (EditText) noteDialog.findViewById(R.id.dialog_string_entry);

                                //Display the dialog
                                noteDialog.show();

                                //Add cancel listener to the button
                                dialogCancelBtn.setOnClickListener((cancel) -> {
                                    noteDialog.dismiss();
                                });

                                //Add confirm listener to the button
                                dialogConfirmBtn.setOnClickListener((confirm) -> {
                                    //Fetch the string and pass to the edit text
                                    String newNote = dialogStringEntryBtn.getText().toString().trim();
                                    //Update the string of the note from the view
                                    note.setText(newNote);
                                    //Update the content of the item
                                    contactProductListForDraft.get(position).setNote(newNote);
                                    //Update also the selected note if the item is selected
                                    if (contactProductListForDraft.get(position).getProduct().isSelected()) {
                                        // Same rule as for the qty: the selected copy gets the new
                                        // note, so the note sent matches the one shown on the row.
                                        for (int i = 0; i < selectedItems.size(); i++) {
                                            if (selectedItems.get(i).equals(contactProductListForDraft.get(position))) {
                                                selectedItems.get(i).setNote(newNote);
                                            }
                                        }
                                    }

                                    //dismiss the dialog
                                    noteDialog.dismiss();

                                });
                            }
                        });

                        //Set contactProduct as the current adapter
                        contactProductRecyclerView.setAdapter(adapterContactCatalog);
                        // Cleared only after the adapter has been replaced with one over the
                        // refilled list. getMoreData only notifies this adapter and never builds
                        // one. It can rely on the adapter existing, because the list only holds
                        // rows once this point has been passed.
                        isLoading = false;

                        //Return the item is the server returns zero rows
                    } else {
                        // Stop fetching more
                        isLoading = true;
                        //remove progressBar
                        progressTransparentWrapper.setVisibility(View.GONE);
                        // Create a new variable to hold message
                        String message="";
                        //Check if there's a seacrh query to display or not
                        if (finalQuery==null){
                            // finalQuery is null when no search text was active, so the contact's
                            // catalogue itself is empty. Otherwise the message says no product
                            // matched the search.
                            message = getString(R.string.contact_no_product);

                        }else{
                            message = getString(R.string.no_product_match_criteria);
                        }
                        //Show the message to the user

                        new SnackbarDisplay(ContactCatalogActivity.this,
                                message,
                                null,
                                SnackbarDisplay.UNHAPPY,
                                -1).displayMainActivitySnackbar();
                    }

                    //Check if there is a relogin
                } else if (response.has("relogin")) {
                    //Logout To to login page
                    ConnectionRequest.handleRelogin(ContactCatalogActivity.this);

                    //if there is a problem on a server
                } else {
                    //DISPLAY OF THE CONTENT WITHOUT CICULAR PROGRESS
                    progressTransparentWrapper.setVisibility(View.GONE);
                    //Create the view to hold the reload btn;
                    View included_layout = findViewById(R.id.reload_imgbtn_wrapper);
                    ImageButton reloadBtn = included_layout.findViewById(R.id.reload_imgbtn);

                    included_layout.setVisibility(View.VISIBLE);

                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            included_layout.setVisibility(View.GONE);

                            //Retry to fetch the products
                            fetchProducts();


                        }
                    });

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //DISPLAY OF THE CONTENT WITHOUT CICULAR PROGRESS
                progressTransparentWrapper.setVisibility(View.GONE);
                //Create the view to hold the reload btn;
                View included_layout = findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadBtn = included_layout.findViewById(R.id.reload_imgbtn);

                included_layout.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        included_layout.setVisibility(View.GONE);

                        //Retry to fetch the products
                        fetchProducts();


                    }
                });
                // ConnectionRequest gets the error as well, after the reload button has been
                // shown.
                ConnectionRequest.onErrorResponse(error ,ContactCatalogActivity.this);

            }
        }){
            @Override
            public String getBodyContentType() {
                // Declares the JSON body with an explicit UTF-8 charset.
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(contactCatalogProductRequest);
    }


    //FETCHING MORE DATA FROM THE DATABASE
    private void getMoreData() {


        // The current search text is read again for each page. It is sent exactly as in
        // fetchProducts.
        String query = null;
        if (searchView!=null) {
            query = searchView.getQuery().toString().trim();

            //Reseting the query to null inc ase you have an empty string
            if (query.isEmpty()) {
                query = null;
            }
        }

        // Same payload as fetchProducts, but from_limit is the current offset instead of 0.
        JSONObject contactProductJson = FormatValue.getStandardJson(ContactCatalogActivity.this);
        try {

            contactProductJson.put("action","fetch_contact_details");
            contactProductJson.put("from_limit",contactCatalogFromLimit);
            contactProductJson.put("to_limit",contactCatalogToLimit);
            contactProductJson.put("keyword",query);
            contactProductJson.put("contact_user_id",contact_id);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        //JSON OBJECT REQUEST
        final int requestGeneration = contactCatalogListGeneration;
        JsonObjectRequest contactCatalogFileRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, contactProductJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                //Ignore a page requested before the list was reloaded
                if (requestGeneration != contactCatalogListGeneration) {
                    return;
                }
                //Remove the loading item at the end of the list
                if (contactProductListForDraft.get(contactProductListForDraft.size() - 1) == null) {
                    // The loading row added by the scroll listener is removed before the response
                    // is read, so the products appended below follow the last real product.
                    contactProductListForDraft.remove(contactProductListForDraft.size() - 1);
                }

                //CREATE A BOOLEAN
                boolean message;
                try {
                    message = response.getBoolean("message_type");

                    //To Proceed if message in true
                    if (message) {
                        // Extract the number of rows
                        int numOfRow;
                        // Same offset rule as the first page: 30 rows already shown plus a page of
                        // 12 gives 42 for the next request.
                        numOfRow = response.getInt("num_of_rows");

                        //If the number of is greater then zero then proceed
                        if (numOfRow > 0){

                            //Update contact catalog
                            contactCatalogFromLimit += numOfRow;
                            //extract JSON array
                            JSONArray contactProductArrays;
                            contactProductArrays = response.getJSONArray("product_data");
                            //loop through the array and retrieve objects from the array
                            for (int thisFile = 0; thisFile < contactProductArrays.length(); thisFile++) {

                                //Extract an object at the provided position
                                JSONObject contactProductObject = contactProductArrays.getJSONObject(thisFile);

                                Product product_item = new Product().getDetailedProduct(contactProductObject);

                                //create variable to hold the product id
                                int product_id = product_item.getpId();
                                //Put Product Object inside the DraftObject
                                DraftDetail draftDetail = new DraftDetail(product_item,product_id,"",0,0);

                                //Add object to the arraylist
                                contactProductListForDraft.add(draftDetail);
                            }
                            adapterContactCatalog.notifyDataSetChanged();
                            isLoading = false;
                        //STOP THE MARKER FROM GETTING MORE DATA
                        }else{
                            //notify the adapter to remove item
                            adapterContactCatalog.notifyItemRemoved(contactProductListForDraft.size());
                            // A page with no rows keeps isLoading true, which stops any further
                            // page requests until fetchProducts runs again.
                            isLoading = true;
                        }

                        //Check if there is a relogin
                    } else if (response.has("relogin")) {
                        //Logout To to login page
                        ConnectionRequest.handleRelogin(ContactCatalogActivity.this);

                        //if there is a problem on a server
                    } else {
                        //Put the loading item back at the end of the list
                        if (contactProductListForDraft.get(contactProductListForDraft.size() - 1) != null) {
                            // On a server-side failure the loading row is put back at the end. Its
                            // reload button can then be shown in place of its progress bar below.
                            adapterContactCatalog.notifyItemRemoved(contactProductListForDraft.size() - 1);
                            contactProductListForDraft.add(null);
                            adapterContactCatalog.notifyItemInserted(contactProductListForDraft.size() - 1);
                        }

                        // The reload button and the progress bar are looked up from the activity,
                        // so these are the views of the loading row currently on screen.
                        ImageButton reloadBtnListItem = (ImageButton) findViewById(R.id.reloadBtnListItem);
                        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_circular_list_item);
                        progressBar.setVisibility(View.GONE);
                        reloadBtnListItem.setVisibility(View.VISIBLE);

                        reloadBtnListItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                reloadBtnListItem.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);

                                isLoading = false;
                                //retry
                                getMoreData();

                            }
                        });

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves the loading row in the list and swaps its progress bar
                // for a reload button. The retry asks for the same offset, because
                // contactCatalogFromLimit only moves when a page with rows arrives.
                ImageButton reloadBtnListItem = (ImageButton) findViewById(R.id.reloadBtnListItem);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_circular_list_item);
                progressBar.setVisibility(View.GONE);
                reloadBtnListItem.setVisibility(View.VISIBLE);

                reloadBtnListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        reloadBtnListItem.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                        isLoading = false;
                        //retry
                        getMoreData();

                    }
                });

            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(ContactCatalogActivity.this).addToRequest(contactCatalogFileRequest);
    }

    private void showProductDetail(int clickedPosition){
        // onClick reads this position later. It is the handler of this dialog's main image and
        // gallery thumbnails.
        currentClickedPosition = clickedPosition;
        //Retrieve the position of the clicked item passed
        Product product = contactProductListForDraft.get(clickedPosition).getProduct();
        // Product title shown on the dialog
        String productTitle = product.getProductModel().getValueAsString();
        //Insert the layout
        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        //Generate the viewpager
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);
        //Retrieve the linearLayout
        dialogScrollViewInnerWrapper = (LinearLayout) productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);

        //Display the main image of the product
        String thumbnailPath = product.getMainImagePath();
        //Proceed to get the image if it is not empty
        if (!thumbnailPath.equals("")){
            //Initialize the imageview
            ImageView mainImg = (ImageView)productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
            //Add on click for main image
            mainImg.setOnClickListener(this);
            //SetImage
            Glide.with(ContactCatalogActivity.this).load(thumbnailPath).into(mainImg);
        }
        //Get all gallery item from thisProductgallery path
        //but limit to 5 images in a row
        int maxLength = 5;
        //Load the gallery thumbnails into their image views

        for (int i = 0; i < Math.min(product.getGalleryImageList().size(),maxLength);i++){
            //Retrieve the gallery path
            String thumbViewFile = product.getGalleryImageList().get(i).getThumbPath();
            //Instantiate imageview
            ImageView imageView = (ImageView)productDetailDialogContent.findViewById(galleryImgIds[i]);

            //Add on click;
            imageView.setOnClickListener(this);

            // Only the first five gallery images get a thumbnail, one per id in galleryImgIds. The
            // cap must never exceed that array's length.
            Glide.with(ContactCatalogActivity.this).load(thumbViewFile).into(imageView);
        }

        //Get the columns of the product
        List<ProductColumns> columns = Product.getProductColumnListFromProduct(product);

        //Loop to inflate the linear layout
        for (int v = 0; v<columns.size();v++){

            //Set column title and translation
            ProductColumns column = columns.get(v);

            //Continue if the columns is not null
            if (column!=null){
                // The translated title is preferred. The plain title is used only when the
                // translation is null.
                String thisColumnTitle="";
                if (column.getTranslation()!=null){
                    thisColumnTitle = column.getTranslation();
                }else{
                    thisColumnTitle = column.getTitle();
                }
                TextView colView = FormatValue.getTitleTextView(ContactCatalogActivity.this);

                colView.setText(thisColumnTitle);
                //Add this columns to the container
                dialogScrollViewInnerWrapper.addView(colView);

                TextView rowView = FormatValue.getContentTextView(ContactCatalogActivity.this);
                //Set row value
                rowView.setText(column.getValueAsString());
                //Add this columns to the container
                dialogScrollViewInnerWrapper.addView(rowView);

            }
        }

        //Height of the dialog
        int heightInPx = 90;

        //Passing the value of height and more dialog view to blocks;
        displayProductDetailDialog = ShowDialog.getAssignDialog(ContactCatalogActivity.this, productTitle, productDetailDialogContent, heightInPx);

        //Display collection detail Dialog
        displayProductDetailDialog.show();
    }


    private void goToDraftFile() {
    }

    /**
     * Handles clicks on the main image and the gallery thumbnails of the detail dialog. Whichever
     * image was clicked, the pager is filled with every image of the product at
     * currentClickedPosition.
     */
    @Override
    public void onClick(View v) {

        //Initialize viewPagerImageItemArrayList
        viewPagerImageItemArrayList = new ArrayList<ViewPagerImageItem>();
        //Clear alll
        viewPagerImageItemArrayList.clear();

        //Retrieve product
        Product item = contactProductListForDraft.get(currentClickedPosition).getProduct();

        // An empty main image path is left out. Gallery entries here use their full path, not the
        // thumbnail path used in the dialog.
        if (!item.getMainImagePath().isEmpty()){
            viewPagerImageItemArrayList.add(new ViewPagerImageItem(item.getMainImagePath()));
        }
        //Get all gallery item from this product and add it to the arraylist
        for (int thisGIndex=0; thisGIndex<item.getGalleryImageList().size(); thisGIndex++) {

            viewPagerImageItemArrayList.add(new ViewPagerImageItem(item.getGalleryImageList().get(thisGIndex).getPath()));

        }

        // With no images at all, a toast is shown instead of the pager.
        if (viewPagerImageItemArrayList.size()>0){
            //Initialize and set the adalter view pager2
            if (viewPager2.getAdapter()!=null){
                viewPager2.getAdapter().notifyDataSetChanged();
            }else{
                // A pager from a freshly built detail dialog has no adapter yet, so one is created
                // over this list. Pressing a page hides the pager again.
                adapterViewPager = new AdapterViewPager(ContactCatalogActivity.this,viewPagerImageItemArrayList, new AdapterViewPager.ImageViewAdapterOnClick() {
                    @Override
                    public void imageViewPagerOnClick(View v, int position) {
                        //Close th viewpager on click
                        viewPager2.setVisibility(View.GONE);
                    }
                });

                viewPager2.setAdapter(adapterViewPager);
            }

            // The clip settings and an off-screen limit of 2 keep neighbouring pages laid out and
            // drawn outside the padding.
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(2);
            // Child 0 of a ViewPager2 is its internal RecyclerView. This turns off its edge
            // over-scroll effect.
            viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            //Display the view pager
            viewPager2.setVisibility(View.VISIBLE);
        }else{
            new ToastDisplayFn(this,getString(R.string.no_image_to_show),ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }
}
