/*
 * Runs the home product catalog screen: a paged product list or a board of category folders, with
 * search, category filtering, selection mode and bulk server actions. fetchProducts loads a whole
 * scope or one inserted product, getMoreData appends further pages as the list is scrolled to its
 * end, and both fill the shared static myProductsList that adapterMyProduct draws.
 * bindCatalogChrome then picks what the recycler shows: an empty guide, folder rows, or products
 * with an optional child-category strip in front. The catalog field holds the view mode, opened
 * folder, category filter and category tree, and the navigation methods change it and then reload.
 * Request tokens let replies from superseded loads be dropped, and selectedItems carries the
 * ticked products into the bulk requests.
 */
package com.lantevio.ezinq.ui.Fragments;

import static com.lantevio.ezinq.Data.Objects.ConnectionRequest.handleRelogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.Data.Adapters.AdapterCatalogChildStrip;
import com.lantevio.ezinq.Data.Adapters.AdapterCatalogFolder;
import com.lantevio.ezinq.Data.Adapters.AdapterCatalogMenu;
import com.lantevio.ezinq.Data.Adapters.AdapterConnectedCusers;
import com.lantevio.ezinq.Data.Adapters.AdapterMyProduct;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailCategory;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordAdd;
import com.lantevio.ezinq.Data.Adapters.AdapterProductDetailWordGroupAdd;
import com.lantevio.ezinq.Data.Adapters.LanguageSpinnerAdapter;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.CatalogCategoryMenu;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.CategoryCreateSheet;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomUsersProductConnected;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FileActionHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageSaveChoice;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.QrCodeGenerator;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.TableTitles;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.ui.Activities.AddNewProductActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.ProductDetailActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance is retained across configuration changes, so fields such as the catalog state and
 * the request tokens survive while onCreateView rebuilds every view, list and the product adapter
 * each time it runs.
 */
public class HomeProductFragment extends Fragment {

    /**
     * Sticky bar above the list that holds the search summary line, the breadcrumb row, the child
     * count and the add actions; bindSticky fills it and hides it when none of its rows has
     * content.
     */
    private View catalogStickyBar;
    private View catalogFilterRow;
    private ShapeableImageView catalogFilterIcon;
    private TextView catalogFilterTitle;
    private ImageView emptyGuideIcon;
    private TextView emptyGuideMessage;
    private TextView emptyCreateCategory, emptyGuideSubcategory;
    /**
     * Set by bindEmptyGuide before the guide is shown: true makes the guide's main button open the
     * add-product screen, false makes it open the category quick-create sheet.
     */
    private boolean emptyGuideAddsProduct;
    /**
     * Delays in milliseconds for the postDelayed swaps between the word group list and the word
     * list: the outgoing list is hidden after 100 ms and the incoming one is shown after 600 ms,
     * so the two transitions do not run at the same moment.
     */
    private static final int TRANSITION_DELAY_VISIBLE = 600;
    private static final int TRANSITION_DELAY_GONE = 100;
    /**
     * Static, so it is reachable from other classes and shared by every instance; onCreateView
     * replaces it with a new list. Besides products it may hold one trailing null, the placeholder
     * row that shows progress or a retry button while a further page loads.
     */
    public static List<Product> myProductsList;
    /**
     * Built lazily in bindCatalogChrome and reset to null in onCreateView, so every use outside
     * the bind path checks it for null first.
     */
    public AdapterMyProduct adapterMyProduct;
    private RecyclerView myProductRecyclerView;
    /**
     * System inflater used for the dialog and popup contents built later, after onCreateView has
     * returned.
     */
    LayoutInflater layoutInflater;
    /**
     * Overlay shown while fetchProducts runs, except for pull-to-refresh loads where the swipe
     * spinner already shows progress.
     */
    ConstraintLayout progressTransparentWrapper;
    View rootView;
    TextView actionBarTitle;
    TextView actionBarSubtitle;
    Toolbar homeToolbar;
    /**
     * Source of transparentLoader, the blocking loader shown before each bulk request and
     * dismissed in both its success and error callbacks.
     */
    ShowDialog loadDialog;
    Dialog transparentLoader;
    /**
     * Products ticked in selection mode. Page loads swap in the fresh object for an id already
     * here (see withKeptSelection), so these entries stay the same objects as the ones in
     * myProductsList.
     */
    private List<Product> selectedItems;
    /**
     * Count shown as the action bar title in selection mode; raised and lowered by productOnClick,
     * lowered by deleteSingleProduct and reset to zero in removeContextualActionMode.
     */
    private int selectedCounter = 0;
    /**
     * Set by the swipe gesture and cleared by the next fetchProducts reply, so that load shows the
     * swipe spinner instead of the overlay.
     */
    boolean isRefreshingFromSwipe = false;
    private FileActionHelper fileActionHelper;
    /**
     * Lifts a long-pressed row above the list while its popup is open and settles it afterwards;
     * it tracks the lifted row itself and is released in onDestroyView.
     */
    private final com.lantevio.ezinq.Data.Objects.ContextMenuRowLift productRowLift =
            new com.lantevio.ezinq.Data.Objects.ContextMenuRowLift();
    // true while a page request is in flight or no more pages remain
    boolean isLoading = false;
    /**
     * While true, a row tap toggles that row's tick instead of opening the detail screen, and the
     * bulk menu actions are allowed to run.
     */
    public boolean isContextualModeEnabled = false;
    /**
     * Set when a search is submitted. While it is set, emptying the search field reloads the whole
     * scope; fragmentDisplaying clears it again.
     */
    boolean searchViewShowAll = false;
    SwipeRefreshLayout swipeRefreshLayout;
    private int userId;
    private EditText productSearchInput;
    private TextView productSearchButton;
    /**
     * Shared catalog state: view mode, opened folder id, category filter, loaded tree, search
     * emphasis. Navigation methods write it, fetchProducts and getMoreData add it to their
     * requests, and the bind methods read it to decide what to draw.
     */
    public final com.lantevio.ezinq.Data.Objects.CatalogBoard catalog =
            new com.lantevio.ezinq.Data.Objects.CatalogBoard();
    private View productSearchBar;
    private LinearLayout emptyStateLayout;
    /**
     * Raised by each full reload in fetchProducts and captured by every product and page request.
     * A reply whose captured value no longer matches is stale and is dropped. Example: opening
     * folder A takes token 5, then folder B takes 6; A's late reply sees 5 != 6 and returns
     * without touching the list.
     */
    private int catalogRequestToken = 0;
    /**
     * Same guard for category tree loads: each loadCategoryTree raises it, and only the reply of
     * the newest load is applied or reports an error.
     */
    private int categoryTreeToken = 0;
    /**
     * Set by launchAddItem when the new product is aimed at an opened folder or filtered category;
     * on return the whole scope is reloaded instead of inserting only the single new product at
     * the top.
     */
    private boolean reloadCatalogAfterAdd = false;
    /**
     * True while the recycler holds folder rows rather than products; scroll paging and selection
     * mode stay off in that state.
     */
    private boolean folderAdapterShowing = false;
    /**
     * Handler bound to the thread that creates the fragment, used to end the search-line emphasis
     * after a delay.
     */
    private final Handler searchEmphasisHandler = new Handler();
    /**
     * Posted one second after a new search starts: drops the emphasis flag and redraws the sticky
     * bar, so the search line goes back to its normal colour.
     */
    private final Runnable clearSearchEmphasis = new Runnable() {
        @Override
        public void run() {
            catalog.clearSearchEmphasis();
            bindSticky(currentProductSearchKeyword());
        }
    };

    /**
     * Last category create sheet opened; a picked or captured image goes into it only if it is
     * still showing when the image arrives.
     */
    private CategoryCreateSheet quickCreateSheet;
    /**
     * MediaStore entry the camera writes its photo into; catalogCameraLauncher reads the bitmap
     * back from it.
     */
    private Uri catalogCameraUri;
    Dialog categoryAssignDialog, wordAssignDialog;
    /**
     * Target of the next category image, recorded in beginCategoryImage before the source chooser
     * opens: a category id to upload to, or, with the flag below set, the open create sheet
     * instead.
     */
    private int catalogImageCategoryId = 0;
    private boolean catalogImageForQuickCreate = false;
    /**
     * Cached lists for the assign dialogs; an empty list means not loaded yet, and the next dialog
     * open fetches it from the server.
     */
    List<Word> wordsListFromDb;
    List<WordGroup> wordGroupListFromDb;
    List<Category> categoryListFromDb;
    AdapterProductDetailWordGroupAdd adapterProductDetailWordGroupAdd;
    AdapterProductDetailCategory adapterProductDetailCategory;
    /**
     * Product columns whose assigned value is 2; they fill the column spinner in the word dialog,
     * and a spinner position indexes this list to find the table key id the word is saved under.
     */
    List<ProductColumns> productColumnsList;
    AdapterProductDetailWordAdd adapterProductDetailWordAdd;
    ArrayAdapter<ProductColumns> productColumnsArrayAdapter;

    /**
     * Dialog bodies inflated once in onCreateView and reused every time the category or word
     * dialog opens, so their recyclers keep their adapters between opens.
     */
    View addCategoryDialogContent;
    View addWordDialogContent;
    View stickyBottomSpinnerForAddWordView;

    ViewGroup wordAssignViewGroup;

    RecyclerView recyclerViewCategory, recyclerViewWord, recyclerViewWordGroup;
    Spinner productColumnSpinner;

    @Override
    public void onDestroyView() {
        // Releases any lifted row before the views are torn down, so no row stays lifted above a
        // list that no longer exists.
        productRowLift.releaseCurrent();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views, lists and dialogs are built here on every call; because the instance is
        // retained, this runs again after a configuration change while the catalog state fields
        // keep their values.
        rootView = inflater.inflate(R.layout.fragment_home_product, container, false);
        layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        // The loader dialog is created once per view and shared by every bulk action below.
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        // initializing lists
        myProductsList = new ArrayList<>();
        // a retained instance gets a new view and list, so the product adapter is rebuilt for them
        adapterMyProduct = null;
        // Fresh caches for the assign dialogs; being empty, they make the first category or word
        // dialog open load from the server.
        productColumnsList = new ArrayList<>();
        wordsListFromDb = new ArrayList<>();
        wordGroupListFromDb = new ArrayList<>();
        categoryListFromDb = new ArrayList<>();
        // below the contents(recyclerview) of the bottomsheet which are inflated once and used
        addCategoryDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_add_category_recyclerview, null);
        // The word dialog has three parts: the column spinner area in its sticky bottom, and the
        // word group list and word list in its body, of which one is visible at a time.
        addWordDialogContent = inflater.inflate(R.layout.product_detail_bottomsheet_content_add_word_recyclerview, null);
        stickyBottomSpinnerForAddWordView = inflater.inflate(R.layout.sticky_bottom_spinner_for_home_add_word, null);
        wordAssignViewGroup = addWordDialogContent.findViewById(R.id.word_assign_view_group_linear);

        // Built once here and reused; the dismiss listener below ends selection mode whenever the
        // dialog closes, however it is closed.
        wordAssignDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.add_word), stickyBottomSpinnerForAddWordView, addWordDialogContent, null,
                90);

        // closing the word dialog ends the selection mode
        wordAssignDialog.setOnDismissListener(dialog -> {
            removeContextualActionMode();
        });

        recyclerViewWord = addWordDialogContent.findViewById(R.id.recyclerproductdetailword);
        recyclerViewWordGroup = addWordDialogContent.findViewById(R.id.recyclerproductdetailwordgroup);
        // Both word dialog lists get a divider and a linear layout manager before any adapter is
        // set.
        decorateRecyclerView(recyclerViewWord);
        decorateRecyclerView(recyclerViewWordGroup);
        productSearchBar = rootView.findViewById(R.id.home_product_search_bar);
        productSearchInput = productSearchBar.findViewById(R.id.below_toolbar_search_input);
        productSearchButton = productSearchBar.findViewById(R.id.below_toolbar_search_button);
        // The search bar is shared layout below the toolbar, so the product-specific hint is set
        // here.
        productSearchInput.setHint(R.string.search_product);

        // The button and the keyboard's search key both go through submitProductSearch, which
        // ignores an empty field.
        productSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitProductSearch();
            }
        });
        // Only the search action is handled; returning false for other actions leaves them to the
        // system.
        productSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitProductSearch();
                    return true;
                }
                return false;
            }
        });
        // clearing the field after a search reloads the full list
        productSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, the same rule currentProductSearchKeyword
                // uses, so the button stays disabled for it.
                final boolean hasText = s != null && s.toString().trim().length() > 0;
                productSearchButton.setEnabled(hasText);
                if (!hasText && searchViewShowAll) {
                    // -1 is the value of RecyclerView.NO_POSITION used elsewhere: a full reload of
                    // the current scope without a keyword.
                    fetchProducts(-1);
                } else if (catalog.isFolderView()) {
                    bindCatalogChrome(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Retaining keeps the catalog state and request tokens across configuration changes;
        // onCreateView still runs again and rebuilds every view.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // The selection count and its caption are written into the activity's action bar, not into
        // this fragment's own layout.
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);
        userId = KeepLoggedIn.getUserId(getActivity());
        // creating list for selected items
        selectedItems = new ArrayList<>();
        //working with lists
        myProductRecyclerView = rootView.findViewById(R.id.recyclerhomeproduct);
        // The product list uses a plain vertical layout; the adapter is attached later by
        // bindCatalogChrome once the first reply has arrived.
        myProductRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);
        // Must run after rootView is inflated: it finds the sticky bar, filter row and empty-guide
        // views that bindCatalogChrome and bindSticky use.
        wireCatalogControls();
        homeToolbar = getActivity().findViewById(R.id.home_toolbar);

        // Divider between product rows, drawn with the app's own divider drawable set just below.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        myProductRecyclerView.addItemDecoration(dividerItemDecoration);
        // setting the drawable in the dividerItemDecoration
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));

        myProductRecyclerView.setHasFixedSize(true);
        // The first full load and the category tree load run in parallel; each reply redraws the
        // chrome, so whichever arrives last draws with both in hand.
        fetchProducts(RecyclerView.NO_POSITION);
        loadCategoryTree();
        // Attaches the scroll listener that starts page loads when the last product is fully
        // visible.
        handleOnScroll(myProductRecyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reloads the scope from offset zero; the flag keeps the overlay hidden
        // because the swipe spinner already shows progress.
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, swipeRefreshLayout -> {
            isRefreshingFromSwipe = true;
            fetchProducts(RecyclerView.NO_POSITION);
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered in onResume and unregistered in onPause, so the helper is only registered
        // while the fragment is resumed.
        fileActionHelper = new FileActionHelper(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        fileActionHelper.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        fileActionHelper.unregister();
    }

    /**
     * Registered as a field initializer, before the fragment is created, as
     * registerForActivityResult requires. Result code 40 reports a saved product: a
     * folder-targeted add reloads the whole scope, any other add fetches just the new id and
     * inserts it at the top. Other result codes change nothing.
     */
    ActivityResultLauncher<Intent> listenToChangesFromNewItem = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 40) {
                Intent intent = result.getData();
                if (reloadCatalogAfterAdd) {
                    reloadCatalogAfterAdd = false;
                    fetchProducts(RecyclerView.NO_POSITION);
                } else if (intent != null) {
                    // A missing extra gives 0, which is then passed to fetchProducts as the
                    // product id to fetch.
                    int item_id = intent.getIntExtra("productId", 0);
                    fetchProducts(item_id);
                }
            }
        }
    });

    /**
     * Result code 50 reports edits made on the detail screen; only the main image and thumbnail of
     * the matching row are patched locally, with no refetch.
     */
    ActivityResultLauncher<Intent> listenToChangesFromDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 50) { // result code for changes done in product detail
                Intent intent = result.getData();
                if (intent != null) {
                    // if main pic is changed show the updated picture
                    String targetPath = intent.getStringExtra("targetpath");
                    String thumbPath = intent.getStringExtra("thumbpath");
                    int item_id = intent.getIntExtra("productId", 0);
                    if (!targetPath.isEmpty()) {
                        // Linear search by product id that stops at the first match; a product
                        // outside the loaded pages is left alone.
                        for (int i = 0; i < myProductsList.size(); i++) {
                            if (myProductsList.get(i).getpId() == item_id){
                                myProductsList.get(i).setMainImagePath(targetPath);
                                myProductsList.get(i).setpThumbnail(thumbPath);
                                adapterMyProduct.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else { // user may have deleted the image
                        // Same search, clearing both image paths of the matching product so its
                        // row falls back to no image.
                        for (int i = 0; i < myProductsList.size(); i++) {
                            if (myProductsList.get(i).getpId() == item_id){
                                myProductsList.get(i).setMainAndThumbEmpty();
                                adapterMyProduct.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    });

    /**
     * Resets the submitted-search flag, so emptying the search field no longer triggers a full
     * reload until a new search is submitted.
     */
    public void fragmentDisplaying() {
        searchViewShowAll = false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each bulk action requires selection mode plus at least one ticked product and otherwise
        // shows the same warning toast; the view, add, categories, select and quick share items
        // run without that check.
        switch (item.getItemId()) {
            case R.id.home_product_action_search:
                // The search item toggles the bar below the toolbar together with focus and the
                // keyboard; hiding the bar keeps the typed text, so the keyword still scopes later
                // loads.
                if (productSearchBar.getVisibility() == View.VISIBLE) {
                    productSearchBar.setVisibility(View.GONE);
                    productSearchInput.clearFocus();
                    hideProductSearchKeyboard();
                } else {
                    productSearchBar.setVisibility(View.VISIBLE);
                    productSearchInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(productSearchInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return true;
            case R.id.home_product_add_item_menuitem:
                launchAddItem(false);
                return true;
            case R.id.home_product_view_list_menuitem:
                // 1 and 2 are the view codes sent as catalog_view, coming from the list and folder
                // menu items; chooseCatalogView ignores a request for the view already in use.
                chooseCatalogView(1);
                return true;
            case R.id.home_product_view_folders_menuitem:
                chooseCatalogView(2);
                return true;
            case R.id.home_product_categories_menuitem:
                showCategorySheet();
                return true;
            case R.id.home_product_multi_item_menuitem:
                multiSelect();
                return true;
            case R.id.home_product_activate_menuitem:
                // actions on selected products need selection mode and at least one selected item
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    activateDeactivateMultiItem();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            case R.id.home_product_delete_menuitem:
                // actions on selected products need selection mode and at least one selected item
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    removeItem();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            case R.id.home_product_price_visibility_menuitem:
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    hideShowPriceMultiItem();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            case R.id.home_product_quick_share_menuitem:
                quickShareWorkbench();
                return true;
            case R.id.home_product_export_menuitem:
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    exportSelectedItems();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            case R.id.home_product_add_category_menuitem:
                // actions on selected products need selection mode and at least one selected item
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    addCategoryForMultipleItem();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            case R.id.home_product_add_word_menuitem:
                if (isContextualModeEnabled && !selectedItems.isEmpty()) {
                    addWordForMultipleItem();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.menu_items_for_selected_products), ToastDisplayFn.WARNING_MSG)
                            .displayToast();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideShowPriceMultiItem() {
        // The ids go as one comma-joined string, for example products 4, 9 and 12 give "4,9,12";
        // the reply reports how many rows the server changed.
        if (selectedItems.size() > 0) {
            int selectedIds[] = new int[selectedItems.size()];
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedIds[i] = selectedItems.get(i).getpId();
            }

            String selectedId = FormatValue.joinArray(selectedIds, ",");
            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

            try {
                jsonObject.put("action", "show_hide_price_multiple");
                jsonObject.put("selected_id", selectedId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // A successful change shows the affected count and leaves selection mode, which clears
            // the ticks; a refusal carrying relogin sends the user to log in again, any other
            // refusal shows a problem toast.
            Product.productMultiPurposeConnection(getActivity(), jsonObject, new Product.OnProductChangeResponse() {
                @Override
                public void onProductChangeResponseFinish(JSONObject jsonResponse) {
                    boolean message_type = false;
                    try {
                        message_type = jsonResponse.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (message_type) {

                        int numOfAffected = 0;
                        try {
                            numOfAffected = jsonResponse.getInt("num_of_affected");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        String messageDisplay = getActivity().getString(R.string.num_of_success_items) + " " + numOfAffected;
                        new ToastDisplayFn(getActivity(), messageDisplay, ToastDisplayFn.SUCCESS_MSG).displayToast();
                        removeContextualActionMode();
                    } else {
                        if (jsonResponse.has("relogin")) {
                            handleRelogin(getActivity());
                        } else {
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                }
            });
        } else {
            new ToastDisplayFn(getActivity(), getActivity().getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    private void exportSelectedItems() {
        if (selectedItems.isEmpty()) {
            new ToastDisplayFn(getActivity(), getString(R.string.select_items_warning), ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        // The export limit is checked here before any dialog opens; the toast formats both the
        // selected count and the limit into the message.
        if (selectedItems.size() > ConnectionRequest.MAX_EXPORT_ITEMS) {
            String errorMsg = FormatValue.formatString(getActivity(), R.string.export_limit_exceeded,
                    selectedItems.size(), ConnectionRequest.MAX_EXPORT_ITEMS);
            new ToastDisplayFn(getActivity(), errorMsg, ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        if (selectedItems.size() > 0) {
            // Inflate the columns/options content into the dialog's body and the
            // buttons into its sticky bottom bar.
            View dialogContent = layoutInflater.inflate(R.layout.home_product_export_options_content, null);
            // The body gets the format, shape, image, column and language options, and the sticky
            // bottom gets the download checkbox and the two buttons.
            View bottomBarContent = layoutInflater.inflate(R.layout.home_product_export_sticky_bottom, null);

            // Main export dialog
            Dialog exportDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.export),
                    null, dialogContent, bottomBarContent, 95);

            RadioGroup rgExportFormat = dialogContent.findViewById(R.id.export_format_radio_group);
            LinearLayout llPdfShapeWrapper = dialogContent.findViewById(R.id.export_pdf_shape_wrapper);
            RadioGroup rgPdfShape = dialogContent.findViewById(R.id.export_pdf_shape_radio_group);
            CheckBox cbIncludeImage = dialogContent.findViewById(R.id.export_include_image_checkbox);
            LinearLayout llColumnsContainer = dialogContent.findViewById(R.id.export_columns_container);
            Spinner langSpinner = dialogContent.findViewById(R.id.export_language_spinner);
            // Fills the spinner with the languages the export can be written in; the chosen one is
            // read back as a stored language key on confirm.
            LanguageSpinnerAdapter.attach(langSpinner, getActivity());
            CheckBox cbDownloadImmediately = bottomBarContent.findViewById(R.id.export_download_immediately_checkbox);
            Button btnCancel = bottomBarContent.findViewById(R.id.export_cancel_btn);
            Button btnConfirm = bottomBarContent.findViewById(R.id.export_confirm_btn);

            // The saved column set for the catalog export: restored once the columns are
            // on screen, notified on each checkbox change, and saved on demand.
            RadioGroup rgColumnSetAudience = dialogContent.findViewById(R.id.export_column_set_audience);
            Button btnSaveColumnSet = dialogContent.findViewById(R.id.export_column_set_save);
            // Column choices are remembered under the "catalog" key. Its isApplying flag is true
            // while a saved set is restored, which the select-all listeners check so a restore
            // does not tick whole groups.
            final com.lantevio.ezinq.Data.Objects.ExportColumnSet columnSet =
                    new com.lantevio.ezinq.Data.Objects.ExportColumnSet(
                            getActivity(), "catalog");

            // "myself" only when that option is checked; anything else is for a customer
            rgColumnSetAudience.setOnCheckedChangeListener((group, checkedId) ->
                    columnSet.onAudienceChanged(checkedId == R.id.export_set_myself
                            ? "myself"
                            : "customer"));
            // Saving is explicit: the current ticks become the stored set for the chosen audience
            // only when this button is pressed.
            btnSaveColumnSet.setOnClickListener(v -> columnSet.save());

            // Show PDF shape option only when PDF is selected
            rgExportFormat.setOnCheckedChangeListener((group, checkedId) -> {
                // The shape options only matter for PDF, so they are hidden for every other
                // format.
                llPdfShapeWrapper.setVisibility(checkedId == R.id.export_format_pdf ? View.VISIBLE : View.GONE);
            });

            // Fetch and populate columns
            fetchColumnsForExport(llColumnsContainer, columnSet);

            // Handle cancel
            btnCancel.setOnClickListener(v -> exportDialog.dismiss());

            // Handle confirm
            btnConfirm.setOnClickListener(v -> {
                // Anything other than the Excel button, including no button checked, is exported
                // as pdf.
                String exportFormat = rgExportFormat.getCheckedRadioButtonId() == R.id.export_format_excel ? "excel" : "pdf";
                int imageSelection = cbIncludeImage.isChecked() ? 1 : 0;
                boolean downloadImmediately = cbDownloadImmediately.isChecked();
                // Columns are read from the checkboxes at confirm time; an empty result keeps the
                // dialog open with a warning.
                List<String> selectedColumns = getSelectedColumnsFromContainer(llColumnsContainer);

                if (selectedColumns.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_columns_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }

                // Language the export's text is translated into, as a stored language key
                String langDbValue = LanguageSpinnerAdapter.selectedDbValue(langSpinner);

                // Layout the server builds the PDF in
                int pdfShape = pdfShapeFromCheckedId(rgPdfShape.getCheckedRadioButtonId());

                // processExport reads selectedItems itself, so the selection must still be intact
                // here; the dialog closes right after the request is queued.
                processExport(exportFormat, imageSelection, downloadImmediately, selectedColumns,
                        langDbValue, pdfShape);
                exportDialog.dismiss();
            });

            exportDialog.show();
        } else {
            new ToastDisplayFn(getActivity(), getString(R.string.select_items_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    private void fetchColumnsForExport(LinearLayout container,
            com.lantevio.ezinq.Data.Objects.ExportColumnSet columnSet) {
        // Titles arrive asynchronously, so the dialog shows first and the checkboxes appear when
        // this reply comes back.
        TableTitles.fetchTitles(getActivity(), new TableTitles.OnGetTableTitles() {
            @Override
            public void onGetTableTitlesFn(JSONObject jsonResponse) {
                try {
                    JSONArray generalInfoArray = jsonResponse.getJSONArray("general_info");
                    // The container is emptied first so a repeated reply does not add a second set
                    // of checkboxes.
                    container.removeAllViews();

                    Product product = new Product();
                    List<ProductColumns> productColumns = product.getProductColumnsArr(generalInfoArray);
                    List<ProductColumns> regularColumns = new ArrayList<>();
                    List<ProductColumns> measurementColumns = new ArrayList<>();

                    for (ProductColumns column : productColumns) {
                        // Skip fields not meant for export
                        String columnName = column.getColumn();
                        // Columns that are not meant for export are dropped before grouping, so
                        // they get no checkbox at all.
                        if (TableTitles.shouldSkipColumn(columnName)) continue;

                        // Separate measurement columns
                        if (TableTitles.isMeasurementColumn(columnName)) {
                            measurementColumns.add(column);
                        } else {
                            regularColumns.add(column);
                        }
                    }

                    // Add regular columns first
                    addRegularColumns(container, regularColumns, columnSet);

                    // Add divider if there are measurement columns
                    if (!measurementColumns.isEmpty()) {
                        // A 1 dp line with 8 dp above and below separates the measurement group
                        // from the regular columns; it is a plain View, so the column reader skips
                        // it.
                        View divider = new View(getActivity());
                        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, FormatValue.DPTOPX(1));
                        dlp.setMargins(0, FormatValue.DPTOPX(8), 0, FormatValue.DPTOPX(8));
                        divider.setLayoutParams(dlp);
                        divider.setBackgroundColor(getResources().getColor(R.color.light_grey_text));
                        container.addView(divider);

                        // Add "All Measurements" option
                        addMeasurementsGroup(container, measurementColumns, columnSet);
                    }

                    // The columns exist now -- restore the remembered column set
                    columnSet.onColumnsReady();
                } catch (JSONException e) {
                    e.printStackTrace();
                    new ToastDisplayFn(getActivity(), getString(R.string.problem),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        });
    }

    /**
     * The group is a nested LinearLayout: first a bold select-all box with no tag, then indented
     * boxes tagged with their column names. getSelectedColumnsFromContainer relies on the missing
     * tag to leave the select-all box out of the result.
     */
    private void addMeasurementsGroup(LinearLayout container, List<ProductColumns> measurementColumns,
            com.lantevio.ezinq.Data.Objects.ExportColumnSet columnSet) {
        LinearLayout measurementsLayout = new LinearLayout(getActivity());
        measurementsLayout.setOrientation(LinearLayout.VERTICAL);
        measurementsLayout.setPadding(0, 0, 0, 16);

        CheckBox cbAllMeasurements = new CheckBox(getActivity());
        cbAllMeasurements.setText(getString(R.string.select_all_measurements));
        cbAllMeasurements.setTextSize(16);
        cbAllMeasurements.setMinHeight(FormatValue.DPTOPX(48));
        cbAllMeasurements.setTypeface(null, Typeface.BOLD);
        measurementsLayout.addView(cbAllMeasurements);

        List<CheckBox> measurementCheckboxes = new ArrayList<>();
        for (ProductColumns column : measurementColumns) {
            CheckBox cb = new CheckBox(getActivity());
            // The translated title is preferred; the raw title is used when no translation exists.
            String displayText = column.getTranslation() != null
                    ? column.getTranslation() : column.getTitle();
            cb.setText(displayText);
            cb.setTag(column.getColumn());
            // 32 dp of start padding indents the column boxes under their group's select-all box.
            cb.setPadding(FormatValue.DPTOPX(32), 0, 0, 0);
            cb.setMinHeight(FormatValue.DPTOPX(48));
            // Each individual tick tells the column set that the choice changed, so it no longer
            // counts as the restored set.
            cb.setOnCheckedChangeListener((b, c) -> columnSet.noteChange());
            measurementCheckboxes.add(cb);
            measurementsLayout.addView(cb);
        }

        // Ticking each child fires that child's own listener as well, so noteChange runs once per
        // child and once more for the group.
        cbAllMeasurements.setOnCheckedChangeListener((b, c) -> {
            if (columnSet.isApplying()) return; // restoring, not choosing
            for (CheckBox cb : measurementCheckboxes) {
                cb.setChecked(c);
            }
            columnSet.noteChange();
        });

        container.addView(measurementsLayout);
    }

    /**
     * Unlike the measurement group, these boxes are added straight into the container, so the
     * select-all box here is a direct child without a tag.
     */
    private void addRegularColumns(LinearLayout container, List<ProductColumns> regularColumns,
            com.lantevio.ezinq.Data.Objects.ExportColumnSet columnSet) {
        CheckBox selectAllCheckBox = new CheckBox(getActivity());
        selectAllCheckBox.setText(getString(R.string.select_all));
        selectAllCheckBox.setTextSize(16);
        selectAllCheckBox.setMinHeight(FormatValue.DPTOPX(48));
        selectAllCheckBox.setTypeface(null, Typeface.BOLD);
        container.addView(selectAllCheckBox);

        List<CheckBox> checkBoxes = new ArrayList<>();
        for (ProductColumns column : regularColumns) {
            CheckBox checkBox = new CheckBox(getActivity());
            String displayText = column.getTranslation() != null
                    ? column.getTranslation() : column.getTitle();
            checkBox.setText(displayText);
            checkBox.setTag(column.getColumn());
            checkBox.setMinHeight(FormatValue.DPTOPX(48));
            checkBox.setOnCheckedChangeListener((b, c) -> columnSet.noteChange());
            checkBoxes.add(checkBox);
            container.addView(checkBox);
        }

        // Skipped during a restore, so restoring a saved set does not tick or untick every regular
        // column at once.
        selectAllCheckBox.setOnCheckedChangeListener((b, c) -> {
            if (columnSet.isApplying()) return; // restoring, not choosing
            for (CheckBox cb : checkBoxes) {
                cb.setChecked(c);
            }
            columnSet.noteChange();
        });
    }

    /**
     * Looks one level deep: direct CheckBox children, and CheckBoxes inside direct LinearLayout
     * children such as the measurement group. Unchecked and untagged boxes are left out, so the
     * result is column names in screen order, regular columns first.
     */
    private List<String> getSelectedColumnsFromContainer(LinearLayout container) {
        List<String> selectedColumns = new ArrayList<>();

        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);

            // Check direct checkbox children
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.isChecked() && cb.getTag() != null) {
                    String columnName = cb.getTag().toString();
                    selectedColumns.add(columnName);
                }
            }
            // Check checkboxes inside nested containers (like measurements group)
            else if (child instanceof LinearLayout) {
                LinearLayout nestedContainer = (LinearLayout) child;
                for (int j = 0; j < nestedContainer.getChildCount(); j++) {
                    View nestedChild = nestedContainer.getChildAt(j);
                    if (nestedChild instanceof CheckBox) {
                        CheckBox cb = (CheckBox) nestedChild;
                        if (cb.isChecked() && cb.getTag() != null) {
                            String columnName = cb.getTag().toString();
                            selectedColumns.add(columnName);
                        }
                    }
                }
            }
        }

        return selectedColumns;
    }

    private void processExport(String exportFormat, int imageSelection, boolean downloadImmediately,
            List<String> selectedColumns, String langDbValue, int pdfLayoutShape) {
        // Shown before the request is built; the JSON failure path below dismisses it again before
        // returning.
        transparentLoader.show();

        // Product ids go as a JSON array in this request, not as the comma string the activate and
        // price actions use.
        JSONArray selectedIdsArray = new JSONArray();
        for (Product product : selectedItems) {
            selectedIdsArray.put(product.getpId());
        }

        // Convert List to JSONArray
        JSONArray columnsArray = new JSONArray();
        for (String column : selectedColumns) {
            columnsArray.put(column);
        }

        // The standard body supplies the common fields; the action and export options are added on
        // top of it.
        JSONObject jsonParams = FormatValue.getStandardJson(getActivity());
        try {
            jsonParams.put("action", "export_selected_items_mobile");
            jsonParams.put("selected_product_ids", selectedIdsArray);
            jsonParams.put("selected_columns", columnsArray);
            jsonParams.put("image_selection", imageSelection);
            jsonParams.put("export_format", exportFormat);
            jsonParams.put("lang_db_value", langDbValue);
            jsonParams.put("pdf_shape", pdfLayoutShape);
        } catch (JSONException e) {
            e.printStackTrace();
            transparentLoader.dismiss();
            return;
        }

        // Like every request in this class it posts JSON with an explicit UTF-8 content type
        // through the overridden getBodyContentType.
        final JsonObjectRequest exportRequest = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            boolean messageType = response.getBoolean("message_type");
                            if (messageType) {
                                response.getString("file_name");
                                String filePath = response.getString("file_path");

                                String successMessage = getString(R.string.export_success);
                                new ToastDisplayFn(getActivity(), successMessage, ToastDisplayFn.SUCCESS_MSG).displayToast();

                                // With the checkbox ticked the file at the returned path is
                                // downloaded now; otherwise only an info toast says the file is
                                // ready.
                                if (downloadImmediately) {
                                    // Download immediately
                                    String downloadUrl = ConnectionRequest.getAbsolutePath(filePath);
                                    ConnectionRequest.fileDownload(getActivity(), downloadUrl);
                                } else {
                                    // Inform user about server location
                                    String infoMessage = getString(R.string.file_ready_in_downloads);
                                    new ToastDisplayFn(getActivity(), infoMessage, ToastDisplayFn.INFO_MSG).displayToast();
                                }

                                // Clear selection
                                removeContextualActionMode();

                            } else {
                                // Uses the server's own message when present and falls back to the
                                // generic problem text.
                                String errorMessage = response.optString("message", getString(R.string.problem));
                                new ToastDisplayFn(getActivity(), errorMessage, ToastDisplayFn.WARNING_MSG).displayToast();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loader is dismissed before the toast, and the shared error handler
                        // then deals with the Volley error.
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(exportRequest);
    }

    private void activateDeactivateMultiItem() {
        // Same flow as hideShowPriceMultiItem with the actselected action: comma-joined ids, an
        // affected-count toast, then selection mode ends.
        if (selectedItems.size() > 0) {
            int selectedIds[] = new int[selectedItems.size()];
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedIds[i] = selectedItems.get(i).getpId();
            }

            String selectedId = FormatValue.joinArray(selectedIds, ",");
            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

            try {
                jsonObject.put("action", "actselected");
                jsonObject.put("selected_id", selectedId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Product.productMultiPurposeConnection(getActivity(), jsonObject, new Product.OnProductChangeResponse() {
                @Override
                public void onProductChangeResponseFinish(JSONObject jsonResponse) {
                    boolean message_type = false;
                    try {
                        message_type = jsonResponse.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if (message_type) {
                        int numOfAffected = 0;
                        try {
                            numOfAffected = jsonResponse.getInt("num_of_affected");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        String messageDisplay = getActivity().getString(R.string.num_of_success_items) + " " + numOfAffected;
                        new ToastDisplayFn(getActivity(), messageDisplay, ToastDisplayFn.SUCCESS_MSG).displayToast();
                        removeContextualActionMode();
                    } else {
                        if (jsonResponse.has("relogin")) {
                            handleRelogin(getActivity());
                        } else {
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                }
            });
        } else {
            new ToastDisplayFn(getActivity(), getActivity().getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    private void addWordForMultipleItem() {
        // Reset first so a header left on a group's words from an earlier open does not keep the
        // word list showing and the group list hidden.
        if (selectedItems.size() > 0) {
            // this following method is to avoid conflict b/w layout design when one word is clicked and its word group
            // is visible and the rec view is hidden and stays hidden when add word is clicked again.
            resetWordAddLayout();
            // the word groups are loaded on first use
            if (wordGroupListFromDb == null || wordGroupListFromDb.isEmpty()) {
                // No cached groups: fetch them; the callback builds the adapter and opens the
                // dialog.
                getWordGroupInfoFromDb();
            } else {
                // Groups are cached and the adapter exists: the dialog opens on the group list
                // with the word list hidden, so the user picks a group first.
                if (adapterProductDetailWordGroupAdd != null) {
                    recyclerViewWord.setVisibility(View.GONE);
                    recyclerViewWordGroup.setVisibility(View.VISIBLE);
                    wordAssignDialog.show();
                } else {
                    getWordGroupInfoFromDb();
                }
            }
        } else {
            new ToastDisplayFn(getActivity(), getActivity().getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Starts two independent requests: the table titles fill the column spinner, and the word
     * groups fill the group list and open the dialog. The dialog can therefore open before the
     * spinner is added to it.
     */
    private void getWordGroupInfoFromDb() {
        // fetching the table titles
        TableTitles.fetchTitles(getActivity(), new TableTitles.OnGetTableTitles() {
            @Override
            public void onGetTableTitlesFn(JSONObject jsonResponse) {
                // columns with assigned == 2 can take words; they fill the spinner
                JSONArray jsonArray = null;
                try {
                    jsonArray = jsonResponse.getJSONArray("general_info");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Product product = new Product();
                List<ProductColumns> productColumns = product.getProductColumnsArr(jsonArray);

                // Only columns whose assigned value is 2 are listed; the spinner position maps
                // straight to this list's index when a word is chosen.
                for (ProductColumns productColumn : productColumns) {
                    if (productColumn.getAssigned() == 2) {
                        productColumnsList.add(productColumn);
                    }
                }

                productColumnsArrayAdapter = new ArrayAdapter<ProductColumns>(getActivity(),
                        R.layout.spinner_design, productColumnsList);

                productColumnsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
                // The spinner is built in code and placed in the wrapper of the sticky bottom
                // view, below the dialog's lists.
                productColumnSpinner = new Spinner(getActivity());
                productColumnSpinner.setAdapter(productColumnsArrayAdapter);
                LinearLayout spinnerWrapperLayout = stickyBottomSpinnerForAddWordView.findViewById(R.id.dynamic_spinner_wrapper_for_tablekeyid);
                spinnerWrapperLayout.addView(productColumnSpinner);
            }
        });

        // Cleared before refilling because the group adapter built below holds this same list
        // object.
        wordGroupListFromDb.clear();
        WordGroup wordGroup = new WordGroup(getActivity());
        wordGroup.getWordGroupInfoFromDb(new WordGroup.HandleOnGetWordGroupList() {
            @Override
            public void onGetWordGroupList(List<WordGroup> wordGroupListFromDbArg) {
                wordGroupListFromDb.addAll(wordGroupListFromDbArg);
                adapterProductDetailWordGroupAdd = new AdapterProductDetailWordGroupAdd(getActivity(),
                        wordGroupListFromDb, new AdapterProductDetailWordGroupAdd.WordGroupOnClickListener() {
                    @Override
                    public void wordGroupOnClikListener(View view, int position) {
                        // A tapped group becomes the header title, and its words are then loaded,
                        // which swaps the group list for the word list.
                        TextView wordGroupTvDesign = view.findViewById(R.id.word_group_product_detail_design_tv);
                        String wordGroupName = wordGroupTvDesign.getText().toString();
                        WordGroup wordGroupArgInner = wordGroupListFromDb.get(position);
                        int wordGroupId = wordGroupArgInner.getId();
                        String wordGroupNameForTitle = wordGroupArgInner.getGroupName();
                        TextView wordGroupNameDisplay = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
                        wordGroupNameDisplay.setText(wordGroupNameForTitle);

                        getWordInfoFromDb(wordGroupId);
                    }
                });

                recyclerViewWordGroup.setAdapter(adapterProductDetailWordGroupAdd);
                wordAssignDialog.show();
            }
        });
    }

    private void getWordInfoFromDb(int wordGroupId) {
        // clears the previously loaded words
        wordsListFromDb.clear();
        Word word = new Word(getActivity());
        word.getWordInfoFromDb(wordGroupId, new Word.HandleOnGetWordList() {
            @Override
            public void onGetWordList(List<Word> wordListFromDbArg) {
                // A null or empty word list adds nothing, but the list still swaps in so the user
                // sees an empty word list.
                if (wordListFromDbArg != null && !wordListFromDbArg.isEmpty()) {
                    wordsListFromDb.addAll(wordListFromDbArg);
                }
                // the adapter is created once and reused
                RecyclerView.Adapter adapter = recyclerViewWord.getAdapter();
                if (adapter == null) {
                    adapterProductDetailWordAdd = new AdapterProductDetailWordAdd(getActivity(), wordsListFromDb, new AdapterProductDetailWordAdd.HandleOnClick() {
                        @Override
                        public void handlingclick(View v, int position) {
                            // The column chosen in the spinner at tap time decides where the word
                            // is stored: that column's table key id is sent together with the
                            // word's table id.
                            Word selectedWord = wordsListFromDb.get(position);
                            int wordTblId = wordsListFromDb.get(position).getWordTblId();

                            int selectedSpinnerPosition = productColumnSpinner.getSelectedItemPosition();
                            int tableKeyId = productColumnsList.get(selectedSpinnerPosition).getTableKeyId();
                            saveAssignedWordForMultipleItems(tableKeyId, wordTblId);
                        }
                    });

                    // Built on the first group opened; later groups only refresh the adapter,
                    // since it already holds wordsListFromDb.
                    recyclerViewWord.setAdapter(adapterProductDetailWordAdd);
                } else {
                    recyclerViewWord.getAdapter().notifyDataSetChanged();
                }
                // the post delayed is used here to make the animation looks good
                recyclerViewWordGroup.postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          // The group list is hidden after 100 ms and the word
                                                          // list shown after 600 ms, so the two transitions do
                                                          // not run together.
                                                          FormatValue.toggleGone(recyclerViewWordGroup, wordAssignViewGroup);
                                                      }
                                                  }
                        , TRANSITION_DELAY_GONE);

                recyclerViewWord.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     FormatValue.toggleVisible(recyclerViewWord, wordAssignViewGroup);
                                                 }
                                             }
                        , TRANSITION_DELAY_VISIBLE);
            }
        });
    }

    /**
     * Restores the header to the generic word-group label and turns it into a back control:
     * tapping it hides the word list and brings the group list back with the same 100 ms and 600
     * ms timing.
     */
    private void resetWordAddLayout() {
        TextView columnNameForwordTv = wordAssignViewGroup.findViewById(R.id.column_name_for_word);
        // changing the text of the word group selected
        TextView wordGroupNameDisplay = wordAssignViewGroup.findViewById(R.id.word_group_name_display);
        wordGroupNameDisplay.setText(R.string.word_group);
        // setting up the click to work for changing the visibility for word group and word rec view
        wordGroupNameDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changing the text of the word group selected
                wordGroupNameDisplay.setText(R.string.word_group);
                // post delayed is used here to not setting visibility gone during animation
                recyclerViewWord.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     FormatValue.toggleGone(recyclerViewWord, wordAssignViewGroup);
                                                 }
                                             }
                        , TRANSITION_DELAY_GONE);

                recyclerViewWordGroup.postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          FormatValue.toggleVisible(recyclerViewWordGroup, wordAssignViewGroup);
                                                      }
                                                  }
                        , TRANSITION_DELAY_VISIBLE);
            }
        });
    }

    private void saveAssignedWordForMultipleItems(int tableKeyId, int wordTblId) {
        // The product ids go as a JSON array built from the current selection.
        JSONArray jsonArray = new JSONArray();
        if (!selectedItems.isEmpty()) {
            for (int i = 0; i < selectedItems.size(); i++) {
                jsonArray.put(selectedItems.get(i).getpId());
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

        try {
            jsonObject.put("action", "connect_word_with_multiple_item");
            jsonObject.put("product_ids", jsonArray);
            jsonObject.put("word_tbl_id", wordTblId);
            jsonObject.put("table_key_id", tableKeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Blocks the screen while the assignment runs; the dialog itself stays open after a
        // success so further words can be assigned to the same selection.
        transparentLoader.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        transparentLoader.dismiss();

                        boolean messageType;
                        try {
                            messageType = jsonResponse.getBoolean("message_type");
                            // Both arrays are optional in the reply; the toast shows the success
                            // count and adds an error count line when errors exist, for example 5
                            // successes and 2 errors give two lines.
                            JSONArray successItems = jsonResponse.optJSONArray("success_info");
                            JSONArray errorItems = jsonResponse.optJSONArray("error");
                            if (messageType) {
                                String message = getActivity().getString(R.string.num_of_success_items) + " " + successItems.length();
                                if (errorItems.length() > 0) {
                                    message += System.lineSeparator();
                                    message += getActivity().getString(R.string.num_of_error_items) + " " + errorItems.length();
                                }
                                new ToastDisplayFn(getActivity(), message, ToastDisplayFn.INFO_MSG).displayToast();

                            } else {
                                if (jsonResponse.has("relogin")) {
                                    handleRelogin(getActivity());
                                } else {
                                    // A refusal that lists error items is reported as the word
                                    // being assigned already.
                                    if (errorItems.length() > 0) {
                                        new ToastDisplayFn(getActivity(), getString(R.string.word_already_assigned_error), ToastDisplayFn.WARNING_MSG).displayToast();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        // Only a network error closes the word dialog, which in turn ends
                        // selection mode through its dismiss listener.
                        wordAssignDialog.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    private void addCategoryForMultipleItem() {
        // First use fetches the categories and builds the dialog; later uses reopen the same
        // dialog once its recycler already has an adapter.
        if (categoryListFromDb == null || categoryListFromDb.isEmpty()) {
            getCategoryInfoFromDb();
        } else {
            if (recyclerViewCategory.getAdapter() != null) {
                categoryAssignDialog.show();
            } else {
                getCategoryInfoFromDb();
            }
        }
    }

    private void getCategoryInfoFromDb() {
        // Cleared before refilling because the category adapter holds this same list object.
        categoryListFromDb.clear();
        Category category = new Category(getActivity());
        category.getCategoryInfoFromDb(new Category.HandleOnGetCategoryList() {
            @Override
            public void onGetCategoryList(List<Category> categoryListFromDbArg) {
                categoryListFromDb.addAll(categoryListFromDbArg);
                // The recycler and the dialog are only set up inside this callback, so
                // categoryAssignDialog exists from the first successful fetch on.
                recyclerViewCategory = addCategoryDialogContent.findViewById(R.id.recyclerproductdetailcategory);
                decorateRecyclerView(recyclerViewCategory);
                categoryAssignDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.add_category),
                        addCategoryDialogContent, 90);

                adapterProductDetailCategory = new AdapterProductDetailCategory(getActivity(), categoryListFromDb, new AdapterProductDetailCategory.HandleOnClick() {
                    @Override
                    public void handleOnClickCategory(View view, int position) {
                        // Tapping a category sends it at once for the whole selection; the dialog
                        // stays open so more categories can be added.
                        int cat_tbl_id = categoryListFromDb.get(position).getCatTblId();
                        saveCategory(cat_tbl_id);
                    }
                });

                recyclerViewCategory.setAdapter(adapterProductDetailCategory);
                categoryAssignDialog.show();
            }
        });
    }

    private void saveCategory(int cat_tbl_id) {
        // The selected product ids go as a JSON array under item_ids.
        JSONArray jsonArray = new JSONArray();
        if (!selectedItems.isEmpty()) {
            for (int i = 0; i < selectedItems.size(); i++) {
                jsonArray.put(selectedItems.get(i).getpId());
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

        try {
            jsonObject.put("item_ids", jsonArray);
            jsonObject.put("cat_tbl_id", cat_tbl_id);
            jsonObject.put("action", "add_item_to_cat");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        transparentLoader.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        // dismissing the dialog when the data is downloaded
                        transparentLoader.dismiss();

                        boolean messageType;
                        try {
                            messageType = jsonResponse.getBoolean("message_type");
                            if (messageType) {
                                int numOfItems = jsonResponse.getInt("num_of_items");
                                int numOfNotInserted = jsonResponse.getInt("num_of_not_inserted");
                                String message;
                                // Worked cases: 3 added and 1 not added gives both counts on two
                                // lines; 3 added and 0 not added gives one line; 0 added shows the
                                // unique_category_expl text instead.
                                if (numOfItems > 0) {
                                    if (numOfNotInserted > 0) {
                                        message = getString(R.string.num_of_inserted_cat) + " : " + numOfItems + System.lineSeparator();
                                        message += getString(R.string.num_of_not_inserted_cat) + " : " + numOfNotInserted;
                                    } else {
                                        message = getString(R.string.num_of_inserted_cat) + " : " + numOfItems;
                                    }
                                } else {
                                    message = "" + getString(R.string.unique_category_expl);
                                }
                                new ToastDisplayFn(getActivity(), message, ToastDisplayFn.INFO_MSG).displayToast();

                            } else {
                                // the request failed, so the dialog is closed
                                categoryAssignDialog.dismiss();
                                if (jsonResponse.has("relogin")) {
                                    handleRelogin(getActivity());
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        // A network error closes the category dialog and reports the problem; the
                        // selection mode itself is left as it was.
                        categoryAssignDialog.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Adds a vertical divider and a linear layout manager and returns the same recycler, so the
     * call can be used inline.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        // setting divider b/w the rows of the recycler
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        return recyclerView;
    }

    private void handleOnScroll(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging only for the product list: not while a load runs or after the last page,
                // not over folder rows, and only once the adapter and at least one product exist
                // in a scope that lists products.
                if (!isLoading && !folderAdapterShowing && adapterMyProduct != null && !myProductsList.isEmpty()
                        && catalog.showsProductList(currentProductSearchKeyword())) {
                    // With the child strip in front, adapter positions shift by one. Example:
                    // strip shown and 20 products, so the last product sits at position 20, which
                    // is 1 + 20 - 1.
                    final int childStripRows = catalog.showsChildStrip(currentProductSearchKeyword()) ? 1 : 0;
                    if (linearLayoutManager != null
                            && linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            == childStripRows + myProductsList.size() - 1) {
                        // Set before anything else so further scroll events do not start a second
                        // page load for the same position.
                        isLoading = true;
                        // A null row is the loading placeholder; it is appended only when the list
                        // does not already end with one, so there is at most one.
                        if (myProductsList.size() > 0 &&
                                myProductsList.get(myProductsList.size() - 1) != null) {
                            myProductsList.add(null);
                            adapterMyProduct.notifyItemInserted(myProductsList.size() - 1);
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    /**
     * Returns the trimmed text, or null when the field is empty or not yet built; null means no
     * keyword wherever the value is used.
     */
    private String currentProductSearchKeyword() {
        if (productSearchInput == null) {
            return null;
        }
        String text = productSearchInput.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    private void submitProductSearch() {
        // An empty field submits nothing; a real keyword marks the search as submitted and reloads
        // the scope from the start.
        if (currentProductSearchKeyword() == null) {
            return;
        }
        searchViewShowAll = true;
        hideProductSearchKeyboard();
        fetchProducts(RecyclerView.NO_POSITION);
    }

    private void hideProductSearchKeyboard() {
        if (getActivity() == null || productSearchInput == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(productSearchInput.getWindowToken(), 0);
        }
    }

    private void getMoreData() {
        final String finalKeyword = currentProductSearchKeyword();
        // When paging does not apply, isLoading is cleared again so a later scroll may try; the
        // placeholder, if any, is left in place.
        if (myProductsList == null || myProductsList.isEmpty() || folderAdapterShowing
                || !catalog.showsProductList(finalKeyword)) {
            isLoading = false;
            return;
        }
        // Read, not raised: a page belongs to the current scope, and any full reload started
        // before its reply arrives makes the reply stale.
        final int token = catalogRequestToken;

        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

        try {
            jsonObject.put("action", "get_my_products");
            // fromLimit is the static offset of rows already loaded; each page reply advances it
            // by the number of rows received.
            jsonObject.put("from_limit", Product.fromLimit);
            jsonObject.put("to_limit", Product.toLimit);
            jsonObject.put("keyword", finalKeyword);
            // NO_POSITION is passed as the product id, the same value a full reload uses, so the
            // catalog adds its scope fields for a list request.
            catalog.fillProductRequest(jsonObject, finalKeyword, RecyclerView.NO_POSITION);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        if (token != catalogRequestToken) {
                            return; // scope changed mid page flight
                        }
                        // The list may have been emptied by a reload in the meantime; then there
                        // is nothing to append to.
                        if (myProductsList.isEmpty()) {
                            return;
                        }

                        int removedPosition = -1;
                        // The placeholder is taken out before new rows are added; removedPosition
                        // remembers where it was for the empty-page case below.
                        if (myProductsList.get(myProductsList.size() - 1) == null) {
                            removedPosition = myProductsList.size() - 1;
                            myProductsList.remove(removedPosition);
                        }

                        try {
                            boolean messageType = jsonResponse.getBoolean("message_type");
                            if (messageType) {
                                int numOfRowsFetched = jsonResponse.getInt("num_of_rows");

                                // Worked example: fromLimit 20 and a reply of 20 rows give
                                // fromLimit 40, with the rows appended where the placeholder was;
                                // a reply of 0 rows removes the placeholder from view and leaves
                                // isLoading true, which ends paging for this scope.
                                if (numOfRowsFetched > 0) {
                                    Product.fromLimit += numOfRowsFetched;
                                    JSONArray productDataArray = jsonResponse.getJSONArray("product_data");

                                    for (int i = 0; i < productDataArray.length(); i++) {
                                        JSONObject jsonObjectProduct = productDataArray.getJSONObject(i);

                                        Product product = Product.getProductSummary(jsonObjectProduct);
                                        myProductsList.add(withKeptSelection(product));
                                    }
                                    adapterMyProduct.notifyDataSetChanged();
                                    isLoading = false;
                                } else {
                                    // this means there is no more record to be fetched and therefore the
                                    // boolean isLoading should be true to prevent the reload on the bottom
                                    if (removedPosition >= 0) {
                                        adapterMyProduct.notifyItemRemoved(removedPosition);
                                    }
                                    isLoading = true;
                                }
                            } else {
                                if (jsonResponse.has("relogin")) {
                                    handleRelogin(getActivity());
                                } else {
                                    // this is to ensure that the more product displays at the
                                    // last part of the items
                                    if (myProductsList.get(myProductsList.size() - 1) != null) {
                                        adapterMyProduct.notifyItemRemoved(myProductsList.size() - 1);
                                        myProductsList.add(null);
                                        adapterMyProduct.notifyItemInserted(myProductsList.size() - 1);
                                    }
                                    // The retry button and progress bar are looked up in the
                                    // activity window, so this finds the first such row on screen,
                                    // which is the placeholder row.
                                    final ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                                    final ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                                    progressBar.setVisibility(View.GONE);
                                    reloadBtn.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            reloadBtn.setVisibility(View.GONE);
                                            progressBar.setVisibility(View.VISIBLE);
                                            // Clearing isLoading before retrying lets later scroll
                                            // events and the next reply's checks see a fresh load.
                                            isLoading = false;
                                            getMoreData();
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stale or detached replies are ignored. Unlike the success path, the
                        // placeholder stays in the list and switches to its retry button.
                        if (token != catalogRequestToken || getActivity() == null) {
                            return;
                        }
                        if (myProductsList.isEmpty()) {
                            return;
                        }
                        // the loading row at the end holds the reload button and progress bar
                        final ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                        final ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);

                        progressBar.setVisibility(View.GONE);
                        reloadBtn.setVisibility(View.VISIBLE);
                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadBtn.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                isLoading = false;
                                getMoreData();
                            }
                        });
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    // paging must not drop what is already ticked: the incoming rows are fresh objects
    // whose selection flag is false, so a row that is already in selectedItems is marked
    // selected and replaces the old object in the selection.
    private Product withKeptSelection(Product product) {
        if (product == null || selectedItems == null) {
            return product;
        }
        // Matches by product id; only the first matching entry is replaced and marked.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getpId() == product.getpId()) {
                product.setSelected(true);
                selectedItems.set(i, product);
                break;
            }
        }
        return product;
    }

    /**
     * product_id -1 (NO_POSITION) loads the whole current scope from offset zero; any other value
     * fetches that one product and inserts it at the top. A full reload raises
     * catalogRequestToken, so older full loads and pages are ignored; a single fetch reuses the
     * current token, so a later full reload supersedes it as well.
     */
    public void fetchProducts(final int product_id) {
        final String finalKeyword = currentProductSearchKeyword();
        // Blocks scroll paging while this request runs; each reply path decides whether paging may
        // resume.
        isLoading = true;

        if (product_id == -1) {
            // A full reload restarts the page offset, and the list is emptied before the request
            // so rows from the old scope do not stay visible.
            Product.fromLimit = 0;
            // a full reload starts from an empty list
            if (myProductsList.size() > 0) {
                myProductsList.clear();
                if (adapterMyProduct != null) adapterMyProduct.notifyDataSetChanged();
            }
        }

        // Pre-increment: the new value is both stored and captured. Example: token 6 becomes 7 for
        // a full reload, while a single fetch captures 6 unchanged.
        final int token = product_id == -1 ? ++catalogRequestToken : catalogRequestToken;

        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

        try {
            jsonObject.put("action", "get_my_products");
            jsonObject.put("from_limit", Product.fromLimit);
            jsonObject.put("to_limit", Product.toLimit);
            jsonObject.put("keyword", finalKeyword);
            jsonObject.put("product_id", product_id);
            catalog.fillProductRequest(jsonObject, finalKeyword, product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // when the data is fetched for the first time we will show progress bar wrapper and when
        // data is fetched by swiping from top we rather display swipe refresh layout
        if (!isRefreshingFromSwipe) {
            progressTransparentWrapper.setVisibility(View.VISIBLE);
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        if (token != catalogRequestToken) {
                            return; // superseded by a newer fetch; its own callback owns the UI now
                        }
                        // Stale replies were dropped above, so only the newest request clears the
                        // spinners and the swipe flag.
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        progressTransparentWrapper.setVisibility(View.GONE);
                        isRefreshingFromSwipe = false;

                        boolean messageType = false;
                        try {
                            messageType = jsonResponse.getBoolean("message_type");
                            if (messageType) {
                                // The saved view settings are taken from every successful reply
                                // before deciding how to draw.
                                catalog.readSavedView(jsonResponse);
                                // a new search briefly emphasizes the search line
                                if (product_id == -1 && catalog.noteSearchStarted(finalKeyword,
                                        catalog.openedFolderId, reduceMotion())
                                        && catalog.searchEmphasized) {
                                    // The pending clear is removed first, so repeated searches
                                    // restart the one-second timer instead of stacking several
                                    // clears.
                                    searchEmphasisHandler.removeCallbacks(clearSearchEmphasis);
                                    searchEmphasisHandler.postDelayed(clearSearchEmphasis, 1000);
                                }
                                // A board reply, accepted only for full reloads, carries folder
                                // data instead of product rows and ends the load here with paging
                                // allowed again.
                                if (product_id == -1 && jsonResponse.optBoolean("catalog_board", false)) {
                                    catalog.readBoard(jsonResponse);
                                    isLoading = false;
                                    finishCatalogLoad(true);
                                    return;
                                }
                                int numOfRowsFetched = jsonResponse.getInt("num_of_rows");
                                if (numOfRowsFetched > 0) {
                                    // Records whether the opened folder holds products; this is
                                    // only updated on full reloads of a real opened folder.
                                    if (product_id == -1 && catalog.isRealOpenedFolder()) {
                                        catalog.openedFolderHasProducts = true;
                                    }
                                    Product.fromLimit += numOfRowsFetched;
                                    JSONArray productDataArray = jsonResponse.getJSONArray("product_data");
                                    for (int i = 0; i < productDataArray.length(); i++) {
                                        JSONObject jsonObjectProduct = productDataArray.getJSONObject(i);
                                        // a single new product goes to the top of the list
                                        if (product_id != -1) {
                                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) myProductRecyclerView.getLayoutManager();
                                            // Scrolls to the top before inserting at index 0, so
                                            // the new row is visible.
                                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                            myProductsList.add(0, withKeptSelection(Product.getProductSummary(jsonObjectProduct)));
                                        } else {
                                            myProductsList.add(withKeptSelection(Product.getProductSummary(jsonObjectProduct)));
                                        }
                                    }
                                    isLoading = false;
                                    if (product_id == -1) {
                                        // a whole new catalog in one call
                                        finishCatalogLoad(true);
                                    } else if (adapterMyProduct == null) {
                                        // a single inserted product with no adapter yet
                                        finishCatalogLoad(false);
                                    } else {
                                        // With an adapter already bound, only the one new row is
                                        // announced and the chrome is redrawn without scrolling.
                                        adapterMyProduct.notifyItemInserted(0);
                                        bindCatalogChrome(false);
                                    }
                                } else {
                                    if (product_id == -1 && catalog.isRealOpenedFolder()) {
                                        catalog.openedFolderHasProducts = false;
                                    }
                                    isLoading = false;
                                    // No rows: folder rows or the first-run guide still need a
                                    // redraw; an empty catalog with no keyword also draws its
                                    // empty state; a search or filter with no match keeps the
                                    // current list and shows a short toast.
                                    if (catalog.showsFolderRows(finalKeyword)
                                            || catalog.showsFirstRunEmpty(finalKeyword,
                                                    myProductsList.isEmpty(), false)) {
                                        finishCatalogLoad(product_id == -1);
                                    } else if (finalKeyword == null && product_id == -1) {
                                        // an empty catalog
                                        finishCatalogLoad(true);
                                        isLoading = true; // nothing left to page
                                    } else {
                                        isLoading = true; // keep the same filtered scope exhausted
                                        String toastMessage = getString(R.string.no_product_match);
                                        new ToastDisplayFn(getActivity(), toastMessage, ToastDisplayFn.INFO_MSG)
                                                .displayToastShort();
                                    }
                                }

                            } else {
                                if (jsonResponse.has("relogin")) {
                                    handleRelogin(getActivity());
                                } else {
                                    // A refusal without relogin shows the full-screen reload
                                    // button, which repeats this same fetch with the same product
                                    // id.
                                    final View reloadLayoutWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                                    final ImageButton reloadBtn = reloadLayoutWrapper.findViewById(R.id.reload_imgbtn);
                                    reloadLayoutWrapper.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            reloadLayoutWrapper.setVisibility(View.GONE);
                                            fetchProducts(product_id);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (token != catalogRequestToken) {
                            return;
                        }
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        progressTransparentWrapper.setVisibility(View.GONE);
                        isRefreshingFromSwipe = false;
                        // A network error shows the same full-screen reload button as a refused
                        // reply, then passes the error to the shared handler.
                        final View reloadLayoutWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                        final ImageButton reloadBtn = reloadLayoutWrapper.findViewById(R.id.reload_imgbtn);
                        reloadLayoutWrapper.setVisibility(View.VISIBLE);

                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadLayoutWrapper.setVisibility(View.GONE);
                                fetchProducts(product_id);
                            }
                        });
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    public void productOnClick(View v, int position) {
        // The product is read at the tapped position; its id and name are taken before the mode
        // decides between ticking and opening.
        int productId = myProductsList.get(position).getpId();
        String productName = myProductsList.get(position).getpName();

        CheckBox checkBoxProduct = v.findViewById(R.id.home_product_checkbox);

        // if isContextualModeEnabled than add the product to the list if it is not added, or remove if it is added
        if (isContextualModeEnabled) {
            // The row's checkbox state decides the toggle; remove finds the entry through equals,
            // and since the selection holds the list's own objects (see withKeptSelection) the
            // same object is found.
            if (checkBoxProduct.isChecked()) {
                myProductsList.get(position).setSelected(false);
                selectedItems.remove(myProductsList.get(position));
                selectedCounter--;
            } else {
                myProductsList.get(position).setSelected(true);
                selectedItems.add(myProductsList.get(position));
                selectedCounter++;
            }
            checkBoxProduct.setChecked(myProductsList.get(position).isSelected());
            // The counter, not the list size, is shown as the action bar title.
            actionBarTitle.setText("" + selectedCounter);
        } else {
            // Create an intent to launch the Product Detail Activity
            Intent productDetailIntent = new Intent(getActivity(), ProductDetailActivity.class);
            productDetailIntent.putExtra("product_id", productId);
            // The detail screen is opened through the launcher so edits made there come back as
            // result code 50.
            listenToChangesFromDetail.launch(productDetailIntent);
        }
    }

    private void playProductMenuHaptic(View view) {
        productRowLift.playHaptic(view);
    }

    /**
     * hoist, settle and release all delegate to productRowLift, which tracks which row is
     * currently lifted.
     */
    private void hoistProductRow(View view) {
        productRowLift.hoist(view, myProductRecyclerView);
    }

    private void settleProductRow(View view, boolean animate) {
        productRowLift.settle(view, animate);
    }

    public void releaseHoistedProductRow(View view) {
        productRowLift.release(view);
    }

    public void productOnLongClick(View view, int position) {
        playProductMenuHaptic(view);
        hoistProductRow(view);

        // Inflate the popup window layout
        View popupWindowLayout = View.inflate(getActivity(), R.layout.home_product_popup_window, null);
        PopupWindow window = new CustomizedPopupWindow(getActivity(), view, popupWindowLayout)
                .homeProductsPopup();
        // Any dismissal of the popup, including one made by a menu choice, settles the row back
        // with animation.
        window.setOnDismissListener(() -> settleProductRow(view, true));

        TextView shareTv = popupWindowLayout.findViewById(R.id.home_product_menu_share);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // The position was captured at long-press time; the product is read from the list
                // when the item is tapped.
                Product product = myProductsList.get(position);
                shareSingleProduct(product);
            }
        });

        TextView historyTv = popupWindowLayout.findViewById(R.id.home_product_menu_history);
        historyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Product product = myProductsList.get(position);
                showProductPriceHistory(product.getpId());
            }
        });

        TextView deleteTv = popupWindowLayout.findViewById(R.id.home_product_menu_delete);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Product product = myProductsList.get(position);
                confirmDeleteSingleProduct(product);
            }
        });

        TextView multiselectTv = popupWindowLayout.findViewById(R.id.home_product_menu_multiselect);
        // The label flips between select-multiple and cancel, so the same entry toggles selection
        // mode in both directions.
        multiselectTv.setText(isContextualModeEnabled ? getString(R.string.cancel_select) : getString(R.string.select_multiple));
        multiselectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                multiSelect();
            }
        });

        TextView duplicateTv = popupWindowLayout.findViewById(R.id.home_product_menu_duplicate);
        duplicateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Product product = myProductsList.get(position);
                final int productId = product.getpId();
                // The original model pre-fills the dialog, so the user edits it into a new model
                // instead of typing from scratch.
                final String originalModel = product.getpModel();

                View contentView = layoutInflater.inflate(R.layout.text_edit_dialog_content, null);
                final Dialog dialog = ShowDialog.getEditTextDialog(getActivity(),
                        getString(R.string.enter_new_model), contentView);

                Button confirmButton = contentView.findViewById(R.id.text_edit_dialog_confirm_btn);
                Button cancelButton = contentView.findViewById(R.id.text_edit_dialog_cancel_btn);
                final EditText newModelEt = contentView.findViewById(R.id.dialog_single_line_edit);

                // Pre-fill the EditText with the original model
                newModelEt.setText(originalModel);

                // Focus the field and show the keyboard
                newModelEt.requestFocus();
                // Asks the dialog window to show the keyboard on open, with the field already
                // focused.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                dialog.show();

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed input must be non-empty; symbols are stripped afterwards, so
                        // the cleaned model is what the server receives.
                        String newModel = newModelEt.getText().toString().trim();
                        if (!newModel.equals("")) {
                            // Remove symbols from new model
                            String cleanedModel = TestEntry.stripSymbolsFromText(newModel);

                            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
                            try {
                                jsonObject.put("action", "duplicate_item");
                                jsonObject.put("new_model", cleanedModel);
                                jsonObject.put("product_id", productId);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            Product.productMultiPurposeConnection(getActivity(), jsonObject, new Product.OnProductChangeResponse() {
                                @Override
                                public void onProductChangeResponseFinish(JSONObject jsonResponse) {
                                    // the message type doubles as the toast type
                                    int message_type;
                                    String message;
                                    try {
                                        // message_type is read as an int here and used directly as
                                        // the toast type; 1 means the copy exists, and its new id
                                        // is fetched and inserted at the top of the list.
                                        message_type = jsonResponse.getInt("message_type");
                                        message = FormatValue.formatServerMessage(jsonResponse.opt("message"));
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    new ToastDisplayFn(getActivity(), message, message_type).displayToast();
                                    if (message_type == 1) {
                                        dialog.dismiss();
                                        int newProductId;
                                        try {
                                            newProductId = jsonResponse.getInt("product_id");
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        fetchProducts(newProductId);
                                    } else {
                                        // the server asks for a new login when the session is lost
                                        if (jsonResponse.has("relogin")) {
                                            ConnectionRequest.handleRelogin(getActivity());
                                        }
                                    }
                                }
                            });
                        } else {
                            // Show warning toast if model is empty
                            new ToastDisplayFn(getActivity(), getString(R.string.enter_new_model), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                });

                // cancel closes the dialog without duplicating
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    public void multiSelect() {
        // selection applies only to the product list, not to folder rows
        if (folderAdapterShowing || adapterMyProduct == null) {
            // Selection mode is only for the product list: with folder rows on screen or no
            // adapter yet, the call does nothing.
            return;
        }
        if (!isContextualModeEnabled) {
            isContextualModeEnabled = true;
            actionBarSubtitle.setText(R.string.num_of_item_selected);
            actionBarTitle.setText("0");
            // Rebinds every row so each one picks up the mode change.
            adapterMyProduct.notifyDataSetChanged();
        } else {
            removeContextualActionMode();
        }
        // The options menu is rebuilt for the new mode.
        getActivity().invalidateOptionsMenu();
    }

    public void removeItem() {
        if (!selectedItems.isEmpty()) {
            String selectedId = "";
            // Builds the comma list by hand: ids 4 and 9 give "4,9", with the comma left out after
            // the last id.
            for (int i = 0; i < selectedItems.size(); i++) {
                if (i == selectedItems.size() - 1) {
                    selectedId += selectedItems.get(i).getpId();
                } else {
                    selectedId += selectedItems.get(i).getpId() + ",";
                }
            }

            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

            try {
                jsonObject.put("action", "delselected");
                jsonObject.put("selected_id", selectedId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Product.deleteSelectedItems(getActivity(), jsonObject, new Product.OnProductChangeResponse() {
                @Override
                public void onProductChangeResponseFinish(JSONObject jsonResponse) {
                    boolean success = false;
                    String message;
                    try {
                        success = jsonResponse.getBoolean("message_type");
                        message = jsonResponse.getString("message");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    // Deleted rows had been counted in fromLimit, so lowering it by the deleted
                    // count keeps the next page from skipping rows. Example: 40 loaded and 3
                    // deleted, so the next page asks from 37.
                    if (success) {
                        // this is to ensure that the incremental adding up of the adapterMyProduct
                        // will not be impaired by the deleted items
                        Product.fromLimit -= selectedItems.size();

                        // The rows are removed before removeContextualActionMode, which clears
                        // selectedItems and rebinds the list.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            myProductsList.remove(selectedItems.get(i));
                        }
                        removeContextualActionMode();
                        // A page is requested at once to refill the gap; getMoreData does not
                        // check isLoading, so it runs whatever the scroll state is.
                        getMoreData();

                        new ToastDisplayFn(getActivity(), message, ToastDisplayFn.SUCCESS_MSG).displayToast();
                    } else {
                        if (jsonResponse.has("relogin")) {
                            handleRelogin(getActivity());
                        } else {
                            new ToastDisplayFn(getActivity(), message, ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                }
            });
        }
    }

    private void showProductPriceHistory(int productId) {
        CustomUsersProductConnected.getCustomUsersProductConnected(getActivity(), productId,
                new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
                    @Override
                    public void onCustomUsersProductConnectedSuccessFn(JSONObject jsonResponse) {

                        List<CustomUsersProductConnected> customUsersProductConnectedList = new ArrayList<>();
                        try {
                            boolean messageType = jsonResponse.getBoolean("message_type");
                            if (messageType) {
                                // Each entry in supp_info can expand to several rows, so addAll
                                // flattens them into one list.
                                JSONArray customerInfoArray = jsonResponse.getJSONArray("supp_info");

                                for (int i = 0; i < customerInfoArray.length(); i++) {
                                    JSONObject customerInfoObject = customerInfoArray.getJSONObject(i);
                                    customUsersProductConnectedList.addAll(CustomUsersProductConnected.getCustomUsersProductConnectedFromJson(customerInfoObject));
                                }
                            } else {
                                // Handle no price history response
                                new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();
                                return;
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (customUsersProductConnectedList.isEmpty()) {
                            // Handle empty history
                            new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();
                        } else {
                            // Display the popup with the custom users product connected list
                            View popupRootView = layoutInflater.inflate(R.layout.bottomsheet_cuser_price_history, null);
                            // The legend is the dialog's sticky top above the scrolling history
                            // list.
                            View stickyTop = layoutInflater.inflate(R.layout.sticky_top_price_history_legend, null);
                            // the lock hint of the legend is hidden here
                            View lockHint = stickyTop.findViewById(R.id.price_history_legend_lock);
                            if (lockHint != null) {
                                lockHint.setVisibility(View.GONE);
                            }
                            RecyclerView recyclerView = popupRootView.findViewById(R.id.cuser_history_recyclerview);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setHasFixedSize(true);

                            AdapterConnectedCusers adapterConnectedCusers = new AdapterConnectedCusers(getActivity(),
                                    customUsersProductConnectedList, new AdapterConnectedCusers.OnConnectedCusersClick() {
                                @Override
                                public void onConnectedCusersClickFn(View view, int position) {
                                    // rows are not clickable here
                                }
                            });
                            // The adapter is put into its assignment layout with assignment turned
                            // off, and the row click listener does nothing.
                            adapterConnectedCusers.setAssignmentMode(true);
                            adapterConnectedCusers.setAllowsAssignment(false);
                            recyclerView.setAdapter(adapterConnectedCusers);

                            Dialog dialog = ShowDialog.getStickyDialog(getActivity(),
                                    getString(R.string.price_history_title),
                                    stickyTop, popupRootView, null, 70);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onCustomUsersProductConnectedFailureFn(VolleyError error) {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });
    }

    private void confirmDeleteSingleProduct(@NonNull Product product) {
        View confirmMessage = layoutInflater.inflate(
                R.layout.content_delete_confirm_message, null);
        View bottomMenu = layoutInflater.inflate(
                R.layout.sticky_bottom_delete_confirm, null);
        Dialog dialog = ShowDialog.getStickyDialog(getActivity(),
                getString(R.string.delete), null, confirmMessage,
                bottomMenu, 35);
        bottomMenu.findViewById(R.id.delete_confirm_cancel)
                .setOnClickListener(v -> dialog.dismiss());
        bottomMenu.findViewById(R.id.delete_confirm_delete)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    deleteSingleProduct(product);
                });
        dialog.show();
    }

    private void deleteSingleProduct(@NonNull Product product) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());

        try {
            jsonObject.put("action", "delselected");
            // A single id goes through the same delselected action as the bulk delete.
            jsonObject.put("selected_id", String.valueOf(product.getpId()));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Product.deleteSelectedItems(getActivity(), jsonObject, new Product.OnProductChangeResponse() {
            @Override
            public void onProductChangeResponseFinish(JSONObject jsonResponse) {
                boolean success;
                String message;
                try {
                    success = jsonResponse.getBoolean("message_type");
                    message = jsonResponse.getString("message");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                if (!success) {
                    if (jsonResponse.has("relogin")) {
                        handleRelogin(getActivity());
                    } else {
                        new ToastDisplayFn(getActivity(), message, ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                    return;
                }

                // Remove from current visible list only.
                int removedPosition = -1;
                // Null placeholder rows are skipped while searching by id.
                for (int i = 0; i < myProductsList.size(); i++) {
                    Product p = myProductsList.get(i);
                    if (p != null && p.getpId() == product.getpId()) {
                        removedPosition = i;
                        break;
                    }
                }

                if (removedPosition >= 0) {
                    myProductsList.remove(removedPosition);
                    // Only the removed row is announced, so the rest of the list keeps its scroll
                    // position.
                    adapterMyProduct.notifyItemRemoved(removedPosition);

                    // Keep pagination consistent for current session.
                    if (Product.fromLimit > 0) {
                        Product.fromLimit -= 1;
                    }
                }

                // Remove from selection if it was selected.
                boolean wasSelected = false;
                // Walks backwards so removing by index does not skip the following entry; every
                // entry with this id is removed, while the counter drops by one.
                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    if (selectedItems.get(i).getpId() == product.getpId()) {
                        selectedItems.remove(i);
                        wasSelected = true;
                    }
                }
                if (wasSelected && selectedCounter > 0) {
                    selectedCounter -= 1;
                    actionBarTitle.setText(String.valueOf(selectedCounter));
                }

                new ToastDisplayFn(getActivity(), message, ToastDisplayFn.SUCCESS_MSG).displayToast();
            }
        });
    }

    private void shareSingleProduct(@NonNull Product product) {
        String slug = product.getSlug();

        // Without a slug no public link can be built, so a problem toast is shown instead.
        if (slug == null || slug.isEmpty()) {
            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        // Create custom share link
        String encodedSlug;
        try {
            // The slug is URL-encoded for the query string; the product id follows as p and the
            // getpUid value as c.
            encodedSlug = URLEncoder.encode(slug, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            new ToastDisplayFn(getActivity(), getString(R.string.problem),
                    ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        String publicUrl = ConnectionRequest.LINK_PREFIX + "public/single_product_share.php?s=" + encodedSlug + "&p=" + product.getpId() + "&c=" + product.getpUid();

        showQrDialog(publicUrl, product.getpName(), false);
    }

    private void quickShareWorkbench() {
        // Sends whatever ids selectedItems holds and shows the returned public URL as a QR dialog
        // with the extra info line.
        transparentLoader.show();
        org.json.JSONArray productIds = new org.json.JSONArray();
        for (Product product : selectedItems) {
            productIds.put(product.getpId());
        }
        org.json.JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "quick_share_from_catalog");
            jsonObject.put("product_ids", productIds);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            transparentLoader.dismiss();
            return;
        }
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new com.android.volley.Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            if (response.getBoolean("message_type")) {
                                String publicUrl = response.getString("public_url");
                                // The quick share list elsewhere in the app is marked for refresh
                                // because this share now exists on the server.
                                showQrDialog(publicUrl, null, true);
                                // the share now exists on the server, so the Quick Share
                                // list is marked for refresh
                                NotificationViewModel.getInstance()
                                        .markCustomFileListForRefresh();
                            } else {
                                new ToastDisplayFn(getActivity(),
                                        getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                        .displayToast();
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            new ToastDisplayFn(getActivity(),
                                    getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                    .displayToast();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(),
                                getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                .displayToast();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    private void showQrDialog(@NonNull String fullUrl, @Nullable String titleText, boolean showProductOptionsInfo) {
        View dialogView = layoutInflater.inflate(R.layout.dialog_share_qr, null);

        ImageView qrImageView = dialogView.findViewById(R.id.share_qr_imageview);
        TextView urlTv = dialogView.findViewById(R.id.share_qr_url_tv);
        Button copyBtn = dialogView.findViewById(R.id.share_qr_copy_btn);
        Button shareBtn = dialogView.findViewById(R.id.share_qr_share_btn);

        urlTv.setText(fullUrl);

        TextView infoTv = dialogView.findViewById(R.id.share_qr_info_tv);
        if (infoTv != null) {
            if (showProductOptionsInfo) {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText(R.string.quick_share_workbench_info);
            } else {
                infoTv.setVisibility(View.GONE);
            }
        }

        // Draws a 512 by 512 QR bitmap of the URL; if generation returns null, the image view
        // keeps what its layout shows.
        Bitmap qr = QrCodeGenerator.generateQRCode(fullUrl, 512, 512);
        if (qr != null) {
            qrImageView.setImageBitmap(qr);
        }

        // A null or empty title falls back to the show-QR label; quick share always passes null
        // here.
        String dialogTitle = (titleText == null || titleText.isEmpty())
                ? getString(R.string.show_qr)
                : titleText;
        Dialog dialog = ShowDialog.getAssignDialog(getActivity(), dialogTitle, dialogView, 0);

        copyBtn.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the full URL under the clip label "share_link".
            cm.setPrimaryClip(ClipData.newPlainText("share_link", fullUrl));
            new ToastDisplayFn(getActivity(), getString(R.string.copied), ToastDisplayFn.SUCCESS_MSG).displayToast();
        });

        shareBtn.setOnClickListener(v -> {
            // Shares the URL as plain text through the system chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, fullUrl);
            Intent chooser = Intent.createChooser(sendIntent, getString(R.string.share));
            startActivity(chooser);
        });

        dialog.show();
    }

    public void removeContextualActionMode() {
        // Leaves selection mode and clears every tick; successful bulk actions call it, and it
        // also works before the product adapter exists.
        isContextualModeEnabled = false;
        getActivity().invalidateOptionsMenu();
        selectedCounter = 0;
        selectedItems.clear();
        for (int i = 0; i < myProductsList.size(); i++) {
            // the loading placeholder row is null
            if (myProductsList.get(i) != null) {
                myProductsList.get(i).setSelected(false);
            }
        }
        // adapterMyProduct is null until the product list is first bound
        if (adapterMyProduct != null) {
            adapterMyProduct.notifyDataSetChanged();
        }
    }

    private void wireCatalogControls() {
        catalogStickyBar = rootView.findViewById(R.id.catalog_sticky_bar);
        catalogFilterRow = rootView.findViewById(R.id.catalog_filter_row);
        catalogFilterIcon = rootView.findViewById(R.id.catalog_filter_icon);
        catalogFilterTitle = rootView.findViewById(R.id.catalog_filter_title);
        emptyGuideIcon = rootView.findViewById(R.id.catalog_empty_icon);
        emptyGuideMessage = rootView.findViewById(R.id.catalog_empty_message);
        emptyCreateCategory = rootView.findViewById(R.id.catalog_empty_create);
        emptyGuideSubcategory = rootView.findViewById(R.id.catalog_empty_subcategory);
        emptyCreateCategory.setOnClickListener(v -> {
            // The guide's main button does one of two things, chosen by emptyGuideAddsProduct,
            // which bindEmptyGuide sets before the guide is shown.
            if (emptyGuideAddsProduct) {
                launchAddItem(true);
            } else {
                showQuickCreate();
            }
        });
        emptyGuideSubcategory.setOnClickListener(v -> showQuickCreate());
        catalogFilterRow.setOnClickListener(v -> showCategorySheet());
        rootView.findViewById(R.id.catalog_add_item).setOnClickListener(v -> launchAddItem(true));
        rootView.findViewById(R.id.catalog_add_subcategory)
                .setOnClickListener(v -> showQuickCreate());
    }

    private void launchAddItem(boolean placeInOpenedFolder) {
        Intent intent = new Intent(getActivity(), AddNewProductActivity.class);
        // Reset on every launch, so only a folder-targeted add reloads the whole scope on return.
        reloadCatalogAfterAdd = false;
        if (placeInOpenedFolder) {
            String name = catalog.addItemFolderName();
            // Target category: the opened folder in folder view when it is a real category,
            // otherwise the category filter in list view when one is set, otherwise 0. Example:
            // list view filtered to category 12 gives 12, and with a folder name the add screen
            // gets both extras.
            int categoryId = catalog.isFolderView() && catalog.isRealOpenedFolder()
                    ? Integer.parseInt(catalog.openedFolderId)
                    : (!catalog.isFolderView() && catalog.productListCategoryId > 0
                            ? catalog.productListCategoryId : 0);
            if (name != null && categoryId > 0) {
                intent.putExtra("catalog_folder_id", categoryId);
                intent.putExtra("catalog_folder_name", name);
                reloadCatalogAfterAdd = true;
            }
        }
        listenToChangesFromNewItem.launch(intent);
    }

    private void chooseCatalogView(int nextView) {
        // Choosing the view already in use, or a detached fragment, sends nothing.
        if (nextView == catalog.catalogView || getActivity() == null) {
            return;
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "save_catalog_view");
            jsonObject.put("catalog_view", nextView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getBoolean("message_type")) {
                                // The view only changes once the server has saved it; a refused or
                                // failed save keeps the current view and shows a problem toast.
                                applySavedView(nextView);
                            } else if (response.has("relogin")) {
                                handleRelogin(getActivity());
                            } else {
                                showProblem();
                            }
                        } catch (JSONException e) {
                            showProblem();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showProblem();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    private void applySavedView(int nextView) {
        // Going to folder view returns to the folder root. Going to list view keeps the opened
        // folder as the filter, with "all" or a non-number meaning no filter; for example folder
        // "7" becomes filter 7.
        catalog.catalogView = CatalogBoard.normalized(nextView);
        catalog.openedFolderHasProducts = false;
        if (catalog.isFolderView()) {
            catalog.openedFolderId = null;
        } else if ("all".equals(catalog.openedFolderId)) {
            catalog.productListCategoryId = 0;
        } else if (catalog.openedFolderId != null) {
            try {
                catalog.productListCategoryId = Integer.parseInt(catalog.openedFolderId);
            } catch (NumberFormatException e) {
                catalog.productListCategoryId = 0;
            }
        }
        refreshCatalogMenu();
        fetchProducts(RecyclerView.NO_POSITION);
    }

    private void openFolder(@NonNull String folderId) {
        // Opening a folder also sets the list filter to it, so a later switch to list view keeps
        // the same scope; "all" or a non-numeric id filters nothing.
        catalog.openedFolderId = folderId;
        catalog.openedFolderHasProducts = false;
        if ("all".equals(folderId)) {
            catalog.productListCategoryId = 0;
        } else {
            try {
                catalog.productListCategoryId = Integer.parseInt(folderId);
            } catch (NumberFormatException e) {
                catalog.productListCategoryId = 0;
            }
        }
        fetchProducts(RecyclerView.NO_POSITION);
    }

    private void showFolderRoot() {
        // Clears both the opened folder and the filter, then reloads the top level.
        catalog.openedFolderId = null;
        catalog.openedFolderHasProducts = false;
        catalog.productListCategoryId = 0;
        fetchProducts(RecyclerView.NO_POSITION);
    }

    private void selectFromMenu(@NonNull String folderId) {
        // In folder view a menu choice opens that folder; in list view it only changes the
        // category filter and reloads.
        if (catalog.isFolderView()) {
            openFolder(folderId);
            return;
        }
        if ("all".equals(folderId)) {
            catalog.productListCategoryId = 0;
        } else {
            try {
                catalog.productListCategoryId = Integer.parseInt(folderId);
            } catch (NumberFormatException e) {
                catalog.productListCategoryId = 0;
            }
        }
        fetchProducts(RecyclerView.NO_POSITION);
    }

    private void openCrumb(@NonNull CatalogBoard.Crumb crumb) {
        // The current crumb does nothing. A crumb with an id goes through selectFromMenu; one
        // without an id is the top level, which shows the folder root or clears the list filter.
        if (crumb.current) {
            return;
        }
        if (crumb.id != null && !crumb.id.isEmpty()) {
            selectFromMenu(crumb.id);
        } else if (catalog.isFolderView()) {
            showFolderRoot();
        } else {
            catalog.productListCategoryId = 0;
            fetchProducts(RecyclerView.NO_POSITION);
        }
    }

    private void finishCatalogLoad(boolean scrollTop) {
        // Marks that a catalog has loaded at least once, then redraws the chrome and rebuilds the
        // options menu for the new state.
        catalog.hasLoadedCatalog = true;
        bindCatalogChrome(scrollTop);
        refreshCatalogMenu();
    }

    private void refreshCatalogMenu() {
        // Replies may arrive after detach, so the menu is only invalidated while attached.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void bindCatalogChrome(boolean scrollTop) {
        // Skips while detached or before the views exist, since network replies can arrive at
        // either time.
        if (getActivity() == null || catalogStickyBar == null || myProductRecyclerView == null) {
            return;
        }
        catalog.clearMissingSelection();
        final String keyword = currentProductSearchKeyword();
        bindSticky(keyword);
        bindFilter();

        // Decision order: an empty guide first, then folder rows, otherwise the product list; the
        // first two branches return early.
        final boolean firstRunEmpty = catalog.showsFirstRunEmpty(keyword, myProductsList.isEmpty(), false);
        final boolean firstProductGuide = catalog.showsFirstProductGuide(keyword, myProductsList.isEmpty(), false);
        if (firstRunEmpty) {
            // In the first-run guide the filter row is hidden as well.
            catalogFilterRow.setVisibility(View.GONE);
        }
        if (firstRunEmpty || firstProductGuide) {
            bindEmptyGuide(firstRunEmpty);
            emptyStateLayout.setVisibility(View.VISIBLE);
            myProductRecyclerView.setVisibility(View.GONE);
            return;
        }
        if (catalog.showsFolderRows(keyword)) {
            emptyStateLayout.setVisibility(View.GONE);
            myProductRecyclerView.setVisibility(View.VISIBLE);
            // A new folder adapter is built on every bind from the catalog's current folder rows.
            myProductRecyclerView.setAdapter(new AdapterCatalogFolder(
                    getActivity(), catalog.folderRows(getActivity()),
                    new AdapterCatalogFolder.Listener() {
                        @Override
                        public void onFolderOpen(String folderId) {
                            openFolder(folderId);
                        }

                        @Override
                        public void onFolderManage(String folderId, String name) {
                            // Folder ids are parsed as ints here; showCategoryManage ignores ids
                            // of 0 or below.
                            showCategoryManage(Integer.parseInt(folderId), name);
                        }
                    }));
            // Marks folder rows as showing, which turns scroll paging and selection mode off until
            // products are bound again.
            folderAdapterShowing = true;
            if (scrollTop) {
                myProductRecyclerView.scrollToPosition(0);
            }
            return;
        }

        emptyStateLayout.setVisibility(View.GONE);
        myProductRecyclerView.setVisibility(View.VISIBLE);
        // one product adapter is kept across binds
        if (adapterMyProduct == null) {
            adapterMyProduct = new AdapterMyProduct((MainActivity) getActivity(), myProductsList, this);
        }
        RecyclerView.Adapter<?> productAdapter = adapterMyProduct;
        // The child strip goes in front of the product adapter through ConcatAdapter, which is why
        // handleOnScroll adds one to product positions.
        if (catalog.showsChildStrip(keyword)) {
            productAdapter = new ConcatAdapter(
                    new AdapterCatalogChildStrip(
                            getActivity(), catalog.visibleChildren(keyword),
                            new AdapterCatalogChildStrip.Listener() {
                                @Override
                                public void onFolderOpen(String folderId) {
                                    openFolder(folderId);
                                }

                                @Override
                                public void onFolderManage(String folderId, String name) {
                                    showCategoryManage(Integer.parseInt(folderId), name);
                                }
                            }),
                    adapterMyProduct);
        }
        myProductRecyclerView.setAdapter(productAdapter);
        folderAdapterShowing = false;
        if (scrollTop) {
            myProductRecyclerView.scrollToPosition(0);
        }
    }

    private void bindEmptyGuide(boolean folderGuide) {
        if (getActivity() == null || emptyGuideIcon == null) {
            return;
        }
        // folderGuide true is the guide that asks for a first category; false is an empty category
        // asking for its first product, with the subcategory button only when a real category
        // filter is set.
        emptyGuideAddsProduct = !folderGuide;
        emptyGuideIcon.setImageResource(folderGuide
                ? R.drawable.ic_folder_black_light_24 : R.drawable.ic_box_black_light_24);
        if (folderGuide) {
            emptyGuideMessage.setText(CatalogBoard.text(getActivity(),
                    "catalog_start_with_category",
                    "Start with a category. Your products will go inside it."));
            emptyCreateCategory.setText(CatalogBoard.text(getActivity(),
                    "create_a_category", "Create a category"));
            emptyGuideSubcategory.setVisibility(View.GONE);
        } else {
            emptyGuideMessage.setText(CatalogBoard.text(getActivity(),
                    "catalog_category_ready_add_product",
                    "This category is ready. Add your first product."));
            emptyCreateCategory.setText(getString(R.string.add_item));
            final boolean showSubcategory = catalog.productListCategoryId > 0;
            emptyGuideSubcategory.setVisibility(showSubcategory ? View.VISIBLE : View.GONE);
            if (showSubcategory) {
                emptyGuideSubcategory.setText(CatalogBoard.text(getActivity(),
                        "create_a_subcategory", "Create a subcategory"));
            }
        }
    }

    private void bindFilter() {
        // The filter row is hidden in folder view; in list view it shows the filter's title and
        // its icon face.
        if (catalogFilterRow == null || catalogFilterIcon == null
                || catalogFilterTitle == null || getActivity() == null) {
            return;
        }
        if (catalog.isFolderView()) {
            catalogFilterRow.setVisibility(View.GONE);
            return;
        }
        catalogFilterRow.setVisibility(View.VISIBLE);
        catalogFilterTitle.setText(catalog.filterTitle(getActivity()));
        bindFilterFace();
    }

    private void bindFilterFace() {
        // Three faces: no filter shows a tinted list icon; a category without an image shows the
        // folder tile; a category with an image loads that image with rounded corners.
        if (catalog.productListCategoryId == 0) {
            Glide.with(catalogFilterIcon).clear(catalogFilterIcon);
            setFilterIconCorners(false);
            catalogFilterIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            catalogFilterIcon.setBackground(null);
            catalogFilterIcon.setImageDrawable(FormatValue.getColoredDrawable(
                    getActivity(), R.drawable.ic_list_black_light_24, R.color.page_foreground));
            return;
        }
        String link = "";
        // Negative ids skip the lookup, keep an empty link and fall through to the folder face.
        if (catalog.productListCategoryId > 0) {
            CatalogBoard.Node node = catalog.find(catalog.productListCategoryId);
            if (node != null && node.imageLink != null) {
                link = node.imageLink.trim();
            }
        }
        if (link.isEmpty()) {
            Glide.with(catalogFilterIcon).clear(catalogFilterIcon);
            showFilterFolderFace();
            return;
        }
        // The id is captured so a late failure is ignored if the filter has changed since the load
        // started.
        final int id = catalog.productListCategoryId;
        setFilterIconCorners(true);
        catalogFilterIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        catalogFilterIcon.setBackground(null);
        Glide.with(getActivity()).load(link).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    GlideException error, Object model, Target<Drawable> target, boolean firstResource) {
                if (getActivity() != null && catalog.productListCategoryId == id) {
                    showFilterFolderFace();
                }
                // Returning true tells Glide the failure is handled, so it does not put its own
                // error image over the folder face.
                return true;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource, Object model, Target<Drawable> target,
                    DataSource source, boolean firstResource) {
                // Returning false lets Glide place the loaded image into the view as usual.
                return false;
            }
        }).into(catalogFilterIcon);
    }

    private void showFilterFolderFace() {
        if (getActivity() == null) {
            return;
        }
        setFilterIconCorners(false);
        catalogFilterIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable background = new GradientDrawable();
        // The 8 dp radius is scaled by screen density, for example 8 times 2.0 gives 16 px.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(getActivity(), R.color.file_chip_background));
        catalogFilterIcon.setBackground(background);
        catalogFilterIcon.setImageDrawable(FormatValue.getColoredDrawable(
                getActivity(), R.drawable.ic_folder_white_light_18, R.color.negative_color));
    }

    private void setFilterIconCorners(boolean rounded) {
        // Rebuilds the current shape model with one radius for all four corners: 8 dp when
        // rounded, otherwise square.
        final float radius = rounded
                ? 8 * catalogFilterIcon.getResources().getDisplayMetrics().density : 0f;
        catalogFilterIcon.setShapeAppearanceModel(catalogFilterIcon.getShapeAppearanceModel()
                .toBuilder().setAllCornerSizes(radius).build());
    }

    private void bindSticky(String keyword) {
        if (catalogStickyBar == null || getActivity() == null) {
            return;
        }
        TextView searchLine = catalogStickyBar.findViewById(R.id.catalog_search_line);
        View crumbRow = catalogStickyBar.findViewById(R.id.catalog_crumb_row);
        TextView crumbs = catalogStickyBar.findViewById(R.id.catalog_crumb_text);
        ImageView categoryMore = catalogStickyBar.findViewById(R.id.catalog_crumb_more);
        TextView childCount = catalogStickyBar.findViewById(R.id.catalog_child_count);
        View actionRow = catalogStickyBar.findViewById(R.id.catalog_action_row);
        TextView addItem = catalogStickyBar.findViewById(R.id.catalog_add_item);
        TextView addSubcategory = catalogStickyBar.findViewById(R.id.catalog_add_subcategory);

        // A search summary replaces the breadcrumbs: hasCrumbs requires no search, so the two rows
        // never show together.
        final String searchSummary = catalog.searchLine(getActivity(), keyword);
        final boolean hasSearch = searchSummary != null;
        final List<CatalogBoard.Crumb> crumbList = catalog.crumbs(getActivity());
        final boolean hasCrumbs = !hasSearch && !crumbList.isEmpty();
        // List-view case for the action row: a real category filter with no products and no
        // search, while neither empty guide is showing.
        final boolean firstProductGuide = !catalog.isFolderView()
                && catalog.productListCategoryId > 0 && myProductsList.isEmpty()
                && !hasSearch && !catalog.showsFirstRunEmpty(
                        keyword, myProductsList.isEmpty(), false)
                && !catalog.showsFirstProductGuide(keyword, myProductsList.isEmpty(), false);
        // The action row shows in folder view for an opened folder without a search, or in the
        // list-view case above.
        final boolean hasAction = (catalog.isFolderView()
                && catalog.openedFolderId != null && !hasSearch) || firstProductGuide;
        // The whole bar hides when none of its rows has content.
        catalogStickyBar.setVisibility(hasSearch || hasCrumbs || hasAction ? View.VISIBLE : View.GONE);

        searchLine.setVisibility(hasSearch ? View.VISIBLE : View.GONE);
        if (hasSearch) {
            searchLine.setText(searchSummary);
            // The emphasis colour holds while the flag is set; clearSearchEmphasis drops it one
            // second after a new search.
            searchLine.setTextColor(ContextCompat.getColor(getActivity(),
                    catalog.searchEmphasized
                            ? R.color.ezinq_theme_color : R.color.light_grey_text));
        }
        crumbRow.setVisibility(hasCrumbs ? View.VISIBLE : View.GONE);
        if (hasCrumbs) {
            crumbs.setText(buildCrumbs(crumbList));
            // LinkMovementMethod lets the clickable crumb spans respond to taps, and the
            // transparent highlight avoids a tint flash on press.
            crumbs.setMovementMethod(LinkMovementMethod.getInstance());
            crumbs.setHighlightColor(Color.TRANSPARENT);
            bindCrumbMore(categoryMore, crumbList);
        }
        // Counts direct children only for a real opened folder without a search; zero hides the
        // count label.
        final int childLevelCount = catalog.isRealOpenedFolder() && !hasSearch
                ? catalog.childLevel().size() : 0;
        if (childLevelCount > 0) {
            childCount.setVisibility(View.VISIBLE);
            childCount.setText(CatalogBoard.formatToken(getActivity(),
                    "direct_subcategory_count", "Subcategories: %count%",
                    "%count%", String.valueOf(childLevelCount)));
        } else {
            childCount.setVisibility(View.GONE);
        }
        actionRow.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        if (hasAction) {
            // With a known folder name the action row offers adding into that folder plus a
            // subcategory; otherwise it shows a plain add button.
            final String folderName = catalog.addItemFolderName();
            if (folderName != null) {
                addItem.setText(CatalogBoard.formatToken(getActivity(),
                        "add_product_to_category", "Add product to %name%",
                        "%name%", folderName));
                addSubcategory.setVisibility(View.VISIBLE);
                addSubcategory.setText(CatalogBoard.text(getActivity(),
                        "create_a_subcategory", "Create a subcategory"));
            } else {
                addItem.setText(getString(R.string.add_item));
                addSubcategory.setVisibility(View.GONE);
            }
        }
    }

    private void bindCrumbMore(
            ImageView more, @NonNull List<CatalogBoard.Crumb> crumbList) {
        CatalogBoard.Crumb currentCategory = null;
        // The last crumb that is both current and a real category gets the manage button; with
        // none, the button is hidden and its listener removed.
        for (CatalogBoard.Crumb crumb : crumbList) {
            if (crumb.current && CatalogCategoryMenu.isRealCategory(crumb.id)) {
                currentCategory = crumb;
            }
        }
        if (currentCategory == null) {
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);
            return;
        }
        final int categoryId = Integer.parseInt(currentCategory.id);
        final String categoryName = currentCategory.name;
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryManage(categoryId, categoryName);
            }
        });
    }

    private SpannableStringBuilder buildCrumbs(@NonNull List<CatalogBoard.Crumb> crumbList) {
        // Example for crumbs A, B, C with C current: "A / B / C", where A and B are tappable and C
        // is bold, all in the page foreground colour and without underline.
        SpannableStringBuilder text = new SpannableStringBuilder();
        final int foreground = ContextCompat.getColor(getActivity(), R.color.page_foreground);
        for (int i = 0; i < crumbList.size(); i++) {
            if (i > 0) {
                int separatorStart = text.length();
                text.append(" / ");
                text.setSpan(new ForegroundColorSpan(foreground),
                        separatorStart, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            final CatalogBoard.Crumb crumb = crumbList.get(i);
            int start = text.length();
            text.append(crumb.name);
            if (crumb.current) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(foreground), start, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Tapping a non-current crumb navigates through openCrumb; updateDrawState keeps
                // the link unstyled.
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        openCrumb(crumb);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setColor(foreground);
                        paint.setUnderlineText(false);
                    }
                }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private void bindCatalogSheetAction(TextView action, int icon) {
        if (getActivity() == null) {
            return;
        }
        // Centres the footer action at wrap-content width with 16 dp side padding and a
        // theme-tinted start icon 8 dp from its text.
        LinearLayout.LayoutParams layout =
                (LinearLayout.LayoutParams) action.getLayoutParams();
        layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.gravity = Gravity.CENTER_HORIZONTAL;
        action.setLayoutParams(layout);
        int side = MakeView.dpToPx(16, getActivity());
        action.setPadding(side, action.getPaddingTop(), side, action.getPaddingBottom());
        action.setCompoundDrawablePadding(MakeView.dpToPx(8, getActivity()));
        action.setCompoundDrawablesRelativeWithIntrinsicBounds(
                FormatValue.getColoredDrawable(
                        getActivity(), icon, R.color.ezinq_theme_color), null, null, null);
    }

    private void showCategorySheet() {
        if (getActivity() == null) {
            return;
        }
        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView recycler = new RecyclerView(getActivity());
        recycler.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recycler.setNestedScrollingEnabled(false);
        body.addView(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(divider);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_line));

        View footer = layoutInflater.inflate(R.layout.catalog_sheet_footer, null);
        TextView action = footer.findViewById(R.id.catalog_sheet_action);
        TextView hint = footer.findViewById(R.id.catalog_sheet_hint);
        action.setText(CatalogBoard.text(getActivity(), "create_a_category", "Create a category"));
        bindCatalogSheetAction(action, R.drawable.ic_folder_plus_white_light_20);
        hint.setText(CatalogBoard.formatToken(getActivity(),
                "category_more_controls_in_settings",
                "More controls, including move up and move down, are in Settings under %name%.",
                "%name%", getString(R.string.categories)));
        Dialog dialog = ShowDialog.getStickyDialog(
                getActivity(), getString(R.string.categories), null, body, footer, 80);
        // A one-element array so the anonymous listener can set it; the create sheet then opens
        // from onDismiss, after this dialog is gone, instead of on top of it.
        final boolean[] openCreate = {false};
        // Menu rows come from the catalog with the current selection marked; choosing one closes
        // the sheet and navigates.
        recycler.setAdapter(new AdapterCatalogMenu(getActivity(), catalog.menuRows(getActivity()),
                catalog.menuSelectionId(), new AdapterCatalogMenu.Listener() {
                    @Override
                    public void onMenuSelect(String folderId) {
                        dialog.dismiss();
                        selectFromMenu(folderId);
                    }
                }));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCreate[0] = true;
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                if (openCreate[0]) {
                    showQuickCreate();
                }
            }
        });
        dialog.show();
    }

    private void showQuickCreate() {
        if (getActivity() == null) {
            return;
        }
        // The catalog's parent choices are copied into the sheet's own Parent type; the
        // preselected parent comes from quickCreateParentId.
        List<CatalogBoard.ParentChoice> choices = catalog.parentChoices(getActivity());
        List<CategoryCreateSheet.Parent> parents = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            parents.add(new CategoryCreateSheet.Parent(choices.get(i).id, choices.get(i).label));
        }
        quickCreateSheet = CategoryCreateSheet.show(
                getActivity(), parents, catalog.quickCreateParentId(), true,
                new CategoryCreateSheet.Host() {
                    @Override
                    public void onAddImage(@NonNull CategoryCreateSheet sheet) {
                        // Category id 0 with quick-create mode: the image goes into this sheet for
                        // later upload, not to an existing category.
                        beginCategoryImage(0, true);
                    }

                    @Override
                    public void onSave(@NonNull CategoryCreateSheet sheet, int parentId,
                            @NonNull String name, Bitmap bitmap, ImageSaveChoice.Folder folder) {
                        createCategory(name, parentId, bitmap, folder, sheet);
                    }
                });
    }

    private void createCategory(
            @NonNull String name, int parentId, Bitmap bitmap,
            ImageSaveChoice.Folder folder, @NonNull CategoryCreateSheet sheet) {
        // Only name and parent go in this request; an image is uploaded separately once the
        // category id is known.
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "new_category");
            jsonObject.put("parent_cat_id", parentId);
            jsonObject.put("new_cat_name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getBoolean("message_type")) {
                                // On a refusal the sheet is told it failed instead of being
                                // dismissed.
                                sheet.failed();
                                if (response.has("relogin")) {
                                    handleRelogin(getActivity());
                                } else {
                                    showProblem();
                                }
                                return;
                            }
                            // On success the sheet closes and the new category is inserted into
                            // the local tree at once, before any image upload.
                            final int newId = response.getInt("category_id");
                            sheet.dismiss();
                            catalog.insertCreated(newId, name, parentId);
                            // Without an image, or when detached, the category is shown, confirmed
                            // and the tree reloaded right away.
                            if (bitmap == null || folder == null || getActivity() == null) {
                                revealCreated(newId, parentId);
                                new ToastDisplayFn(getActivity(),
                                        getString(R.string.new_category_upload_success),
                                        ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                loadCategoryTree();
                                return;
                            }
                            Category.uploadImage(getActivity(), newId, bitmap, folder,
                                    new Category.ImageUpdated() {
                                        @Override
                                        public void onUpdated() {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            revealCreated(newId, parentId);
                                            new ToastDisplayFn(getActivity(),
                                                    getString(R.string.new_category_upload_success),
                                                    ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                            loadCategoryTree();
                                        }

                                        @Override
                                        public void onFailed() {
                                            // The category exists even if its image upload failed,
                                            // so it is still revealed and the tree is reloaded.
                                            revealCreated(newId, parentId);
                                            showProblem();
                                            loadCategoryTree();
                                        }
                                    });
                        } catch (JSONException e) {
                            sheet.failed();
                            showProblem();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sheet.failed();
                        showProblem();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * List view filters to the parent, or to the new category when it has no parent. Folder view:
     * a top-level category goes to the root, or just redraws if already there; a child opens its
     * parent unless that parent is open. Example: parent 5 with folder "5" open only redraws.
     */
    private void revealCreated(int categoryId, int parentId) {
        if (!catalog.isFolderView()) {
            catalog.productListCategoryId = parentId > 0 ? parentId : categoryId;
            fetchProducts(RecyclerView.NO_POSITION);
        } else if (parentId <= 0) {
            if (catalog.openedFolderId != null) {
                showFolderRoot();
            } else {
                bindCatalogChrome(false);
            }
        } else if (!String.valueOf(parentId).equals(catalog.openedFolderId)) {
            openFolder(String.valueOf(parentId));
        } else {
            bindCatalogChrome(false);
        }
    }

    private void loadCategoryTree() {
        if (getActivity() == null) {
            return;
        }
        // Pre-increment so this load's token is the newest; any earlier load's reply is dropped.
        final int token = ++categoryTreeToken;
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "get_cats");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (token != categoryTreeToken || getActivity() == null) {
                            return;
                        }
                        try {
                            if (!response.getBoolean("message_type")) {
                                if (response.has("relogin")) {
                                    handleRelogin(getActivity());
                                }
                                return;
                            }
                            JSONArray rows = response.optJSONArray("info");
                            // The parsed tree replaces the old one, then the chrome is redrawn
                            // because the crumbs, filter title and child strip all read it.
                            catalog.replaceTree(CatalogBoard.parseTree(rows));
                            bindCatalogChrome(false);
                        } catch (JSONException e) {
                            // A malformed reply still marks the tree as loaded, so the catalog
                            // does not remain in its not-loaded state.
                            catalog.treeLoaded = true;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the newest tree load reports its network error.
                        if (token == categoryTreeToken) {
                            showProblem();
                        }
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    private boolean reduceMotion() {
        // True when the system animator duration scale is 0; the default 1 is used when the
        // setting is absent.
        return getActivity() != null
                && Settings.Global.getFloat(getActivity().getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    private void showCategoryManage(int categoryId, @NonNull String categoryName) {
        // Ids of 0 or below are not real categories and are ignored. Edits reload both tree and
        // products; a delete first drops the category locally, so the screen redraws before the
        // reloads return.
        if (getActivity() == null || categoryId <= 0) {
            return;
        }
        CatalogCategoryMenu.show(getActivity(), categoryId, categoryName,
                new CatalogCategoryMenu.Host() {
                    @Override
                    public void onUpdateImage(int updateCategoryId) {
                        beginCategoryImage(updateCategoryId, false);
                    }

                    @Override
                    public void onChanged() {
                        loadCategoryTree();
                        fetchProducts(RecyclerView.NO_POSITION);
                    }

                    @Override
                    public void onDeleted(int deletedCategoryId) {
                        catalog.removeCategory(deletedCategoryId);
                        bindCatalogChrome(false);
                        loadCategoryTree();
                        fetchProducts(RecyclerView.NO_POSITION);
                    }
                });
    }

    private void beginCategoryImage(int categoryId, boolean forQuickCreate) {
        if (getActivity() == null) {
            return;
        }
        // The target is recorded before the chooser opens, because the image comes back later
        // through a launcher callback.
        catalogImageCategoryId = categoryId;
        catalogImageForQuickCreate = forQuickCreate;
        CatalogCategoryMenu.showImageSource(getActivity(),
                new Runnable() {
                    @Override
                    public void run() {
                        openCatalogCamera();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // The gallery pick asks for any image type through the system content
                        // picker.
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                        pick.setType("image/*");
                        catalogGalleryLauncher.launch(pick);
                    }
                });
    }

    private void openCatalogCamera() {
        if (getActivity() == null) {
            return;
        }
        // Camera permission is asked for first when denied; the permission launcher opens the
        // camera once granted and does nothing on refusal.
        if (getActivity().checkSelfPermission(android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            catalogCameraPermissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            launchCatalogCamera();
        }
    }

    private void launchCatalogCamera() {
        if (getActivity() == null) {
            return;
        }
        // A MediaStore entry is created first and passed as EXTRA_OUTPUT, so the camera writes the
        // full photo there instead of returning a thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        catalogCameraUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, catalogCameraUri);
        catalogCameraLauncher.launch(camera);
    }

    private final ActivityResultLauncher<Intent> catalogGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, a result without data or a detached fragment returns quietly.
                if (result.getResultCode() != Activity.RESULT_OK
                        || result.getData() == null || getActivity() == null) {
                    return;
                }
                try {
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), result.getData().getData());
                    acceptCategoryBitmap(bitmap);
                } catch (IOException e) {
                    showProblem();
                }
            });

    private final ActivityResultLauncher<Intent> catalogCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The photo is read back from the entry made in launchCatalogCamera; without that
                // uri there is nothing to read.
                if (result.getResultCode() != Activity.RESULT_OK
                        || getActivity() == null || catalogCameraUri == null) {
                    return;
                }
                try {
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), catalogCameraUri);
                    acceptCategoryBitmap(bitmap);
                } catch (IOException e) {
                    showProblem();
                }
            });

    private final ActivityResultLauncher<String> catalogCameraPermissionLauncher
            = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    launchCatalogCamera();
                }
            });

    private void acceptCategoryBitmap(@Nullable Bitmap bitmap) {
        if (getActivity() == null || bitmap == null) {
            return;
        }
        // Quick-create mode passes the bitmap to the sheet only while it is still open. Otherwise
        // the user picks a save folder, the image is uploaded to the recorded category, and tree
        // and products reload.
        if (catalogImageForQuickCreate) {
            if (quickCreateSheet != null && quickCreateSheet.isShowing()) {
                ImageSaveChoice.forCategory(getActivity(), bitmap,
                        new ImageSaveChoice.Callback() {
                            @Override
                            public void onChosen(ImageSaveChoice.Folder folder) {
                                quickCreateSheet.showPhoto(bitmap, folder);
                            }
                        }, null);
            }
            return;
        }
        final int categoryId = catalogImageCategoryId;
        // A category id of 0 or below has no upload target, so the bitmap is dropped.
        if (categoryId <= 0) {
            return;
        }
        ImageSaveChoice.forCategory(getActivity(), bitmap, new ImageSaveChoice.Callback() {
            @Override
            public void onChosen(ImageSaveChoice.Folder folder) {
                Category.uploadImage(getActivity(), categoryId, bitmap, folder,
                        new Category.ImageUpdated() {
                            @Override
                            public void onUpdated() {
                                loadCategoryTree();
                                fetchProducts(RecyclerView.NO_POSITION);
                            }

                            @Override
                            public void onFailed() {
                                showProblem();
                            }
                        });
            }
        }, null);
    }

    private void showProblem() {
        // Checked first because it is called from network callbacks that can arrive after the
        // fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                .displayToast();
    }

    // <editor-fold defaultstate="collapsed" desc="Export options dialog">

    private int pdfShapeFromCheckedId(int checkedId) {
        // Maps the shape radio button to the pdf_shape code sent to the server: list 0, card grid
        // 1, photo band 2, and any other button or none checked 3.
        if (checkedId == R.id.radio_pdf_shape_list) return 0;
        if (checkedId == R.id.radio_pdf_shape_card_grid) return 1;
        if (checkedId == R.id.radio_pdf_shape_photo_band) return 2;
        return 3;
    }

    // </editor-fold>
}
