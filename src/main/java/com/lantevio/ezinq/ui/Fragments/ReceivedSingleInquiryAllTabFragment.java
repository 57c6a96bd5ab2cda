/*
 * Shows one received inquiry's product rows in a paged list, lets the seller change quoted prices,
 * and sends those prices and the order-level actions (reply, save as order, prepare goods, reject)
 * to the server as POST requests on the shared Volley queue. onCreateView reads the process and
 * contact ids from the arguments, starts the status manager, and loads the first page with
 * fetchInquiry. fetchInquiry builds the adapter whose callbacks open the detail, note, price-entry
 * and price-history dialogs, and scrolling to the last row pulls the next page through
 * getMoreData. A price edit only marks its row as changed and raises the page-level dirty flag.
 * saveChanges then sends every marked row, and it is reached from the periodic runnable, the save
 * menu item, back navigation and the bulk price actions. Each polled status state sets fileControl
 * and currentState, and those two decide which menu actions are enabled and whether they run.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterConversationProduct;
import com.lantevio.ezinq.Data.Adapters.AdapterPriceHistory;
import com.lantevio.ezinq.Data.Adapters.AdapterReceivedSingleInquiry;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ConversationProduct;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.InquiryNote;
import com.lantevio.ezinq.Data.Objects.InquiryStatusManager;
import com.lantevio.ezinq.Data.Objects.InquiryStatusUpdater;
import com.lantevio.ezinq.Data.Objects.KeyValueList;
import com.lantevio.ezinq.Data.Objects.PriceHistoryEzinq;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.ReceivedSingleInquiryDetail;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded rows, the checked rows, the paging counters, the dialog views and two timers
 * for one inquiry. The lifecycle callbacks start and stop the save timer and the status polling
 * together.
 */
public class ReceivedSingleInquiryAllTabFragment extends Fragment {

    /**
     * Sent as the "tab" field by both page requests, fetchInquiry and getMoreData, so the first
     * page and every later page ask for the same tab.
     */
    public static final String RECEIVED_SINGLEINQUIRY_ALL_TAB = "sel_receivedinqsingle_all_btn";

    //RecyclerView
    private List<ReceivedSingleInquiryDetail> checkBoxSelectedItems;
    /**
     * Backing list of the main adapter. While a next page is loading, a null entry sits at its end
     * as the loading-row placeholder, so the loops that must not touch it check for null first.
     */
    public List<ReceivedSingleInquiryDetail> receivedSingleInquiryDetailsList;
    /**
     * Messages for the note dialog. getConversationHistory clears and refills this list on every
     * call, and the conversation adapter built there reads the same list.
     */
    private List<ConversationProduct> conversationProductList;
    /**
     * Refilled by getPriceHistory only when the server answers with a valid response, and then
     * handed to a newly built AdapterPriceHistory.
     */
    private List<PriceHistoryEzinq> priceHistoryEzinqList;
    /**
     * Created only when fetchInquiry receives at least one row, and stays null before that.
     * fetchInquiry notifies it only when the list is non-empty, which also guarantees the adapter
     * exists by then.
     */
    public AdapterReceivedSingleInquiry adapterReceivedSingleInquiry;
    private RecyclerView receivedSingleInquiryRecyclerView;
    /**
     * Replaced by a new adapter each time conversation history arrives. getConversationHistory
     * notifies the previous one only if the comment recycler already has an adapter.
     */
    public AdapterConversationProduct adapterConversationProduct;
    /**
     * Kept between image clicks so ProductDetailHelper can receive the previous adapter and return
     * the one to keep.
     */
    AdapterViewPager adapterViewPager;
    AdapterPriceHistory adapterPriceHistory;
    /**
     * Paging window for the list. The from-limit is the offset of the next page: it is set to zero
     * by fetchInquiry, raised by num_of_rows after each page, and lowered by the number of deleted
     * rows. The to-limit is the page size of 30, sent with every page request and compared with
     * the returned row count to detect the last page. Both fields are static, so every instance of
     * this class shares them.
     */
    private static int receivedSingleFromLimit = 0;
    private static int receivedSingleToLimit = 30;
    RecyclerView recyclerViewPriceHistory;

    /**
     * The first save check runs 5 s after the runnable is posted, and later checks run every 10 s
     * because the runnable reposts itself.
     */
    private static final int checkChangeStart = 5000;
    private static final int checkChangeInterval = 10000;

    /**
     * Kept so that response handlers running after onCreateView can still find the reload button
     * wrapper inside this layout.
     */
    View rootView;

    /**
     * Makes the loader dialogs. The transparent loader taken from it is shown around most requests
     * and dismissed in their listeners.
     */
    ShowDialog loadDialog;
    /**
     * Obtained from the activity's system service in onCreateView and used later to inflate the
     * content of every dialog.
     */
    LayoutInflater layoutInflater;
    Dialog transparentLoader;
    /**
     * Built and shown only on the back-press path that saves before leaving. saveChanges dismisses
     * it, when it is not null, on success, on failure and on error.
     */
    AlertDialog loaderDialogWithText;
    /**
     * The note dialog and its three views are built anew each time conversation history arrives.
     * newNoteEntry dismisses this dialog once a note is stored.
     */
    Dialog addCommentDialog;
    View addCommentDialogContent;
    RecyclerView recyclerViewAddComment;
    View sticyBottomAddCommentEditTextButton;
    /**
     * The sum dialog and its content are inflated anew on every displaySum call, so table rows
     * from earlier calls never carry over.
     */
    Dialog displaySumInfoDialog;
    View productSumInfoDialogContent;
    LinearLayout dialogScrollViewInnerWrapperForSum;
    /**
     * Integer "message_type" values compared by the reply and reject handlers. sendFile checks
     * SUCCESS_RETURN and FAILURE_RETURN, rejectOrder checks only SUCCESS_RETURN, and both treat -1
     * as a separate case.
     */
    private static final int SUCCESS_RETURN = 1;
    private static final int WARNING_RETURN = 2;
    private static final int FAILURE_RETURN = 3;

    //pagination
    int processId = 0;
    /**
     * The contact id goes out as "id", "user_id", "contact_id" or "to_id" depending on the action.
     * All three ids stay 0 when no arguments are present.
     */
    int contactId = 0;
    /**
     * Handed back to the caller in the result intent after the inquiry is saved as an order.
     */
    int filePosition = 0;
    /**
     * Gates the scroll listener so only one page request is out at a time. It is also left true
     * once a page brings fewer rows than the page size, or none, which stops paging until
     * fetchInquiry runs again.
     */
    boolean isLoading = false;
    /**
     * Set when a non-empty query is submitted. While it is set, clearing the search text reloads
     * the whole list. Only fragmentDisplaying resets it.
     */
    boolean searchViewShowAll = false;
    /**
     * Copies the fileControl value of the latest status state and starts as true. While it is
     * false, the editing and reply actions show a wait warning and their menu items are greyed.
     */
    boolean fileControl = true;
    /**
     * Assigned only when the search menu item is selected. Until then, both page requests are sent
     * without a keyword.
     */
    private SearchView searchView;
    /**
     * Both views belong to the host activity's action bar and are looked up in initViews.
     */
    TextView actionBarTitle;
    TextView actionBarSubtitle;

    /**
     * Created in onCreateView with a callback that forwards each state to handleStatusUpdate.
     * startRunnables and stopRunnables start and stop its polling.
     */
    private InquiryStatusManager statusManager;
    /**
     * Latest polled state, null until the first update. While it is null, onPrepareOptionsMenu
     * leaves the order items as the fileControl pass set them.
     */
    private InquiryStatusManager.InquiryState currentState;
    /**
     * Notify keys whose dialog has already been shown, so repeated polls with the same key open
     * only one dialog. A confirmed status write clears this set, so the same keys can show again.
     */
    private Set<String> shownNotifications = new HashSet<>();
    /**
     * Localized notice cut to at most 30 characters. initViews puts it in the subtitle when it is
     * not empty, and this happens each time the view is rebuilt, for example after
     * refreshFragment.
     */
    private String lastStatusMessage = "";

    /**
     * Page-level dirty flag. Every price edit sets it. A save response clears it, and it is set
     * again if a row still holds an unsent edit. The runnable, saveChanges and saveAsOrderWarning
     * all read it.
     */
    boolean isThereChangeOnPage = false;
    //periodically saves pending price changes
    Handler checkChangeHandler = new Handler();
    /**
     * Once posted, the runnable keeps rescheduling itself, so removeCallbacks is the only way to
     * stop it. It calls saveChanges only while the dirty flag is set, so runs with nothing pending
     * send no request.
     */
    public Runnable checkChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if(isThereChangeOnPage) {
                saveChanges(new OnSaveChanges() {
                    @Override
                    public void onSaveChangesFn(JSONObject jsonObject) {
                        // Reached only after the server confirms the save. Failure messages are
                        // shown inside saveChanges itself.
                        new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.INFO_MSG).displayToast();
                    }
                });
            }
            // Reposting happens whether or not a save was started, which keeps the 10 s cycle
            // alive across failed saves too.
            checkChangeHandler.postDelayed(this, checkChangeInterval);
        }
    };

    /**
     * The product detail dialog and its views are rebuilt by showProductDetail. viewPager2 and
     * productDetailDialogContent stay in fields so displayViewPager can use the dialog built last.
     */
    Dialog displayProductDetailDialog;
    View productDetailDialogContent;
    LinearLayout dialogScrollViewInnerWrapper;
    ViewPager2 viewPager2;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    /**
     * Fixed image views for up to five gallery thumbnails. showProductDetail caps the gallery
     * count at five so the index j always stays inside this array.
     */
    int[] galleryImgIds = {
            R.id.dialog_product_detail_gallery_img_one,
            R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three,
            R.id.dialog_product_detail_gallery_img_four,
            R.id.dialog_product_detail_gallery_img_five};

    /**
     * The price history dialog and its content are inflated anew on every valid response with at
     * least one match.
     */
    Dialog priceHistoryDialog;
    View priceHistoryDialogContent;

    /**
     * True while a next-page request started by scrolling is out. During that time the price click
     * shows a loading toast instead of opening the entry dialog. Every response path and the error
     * path of getMoreData set it back to false.
     */
    boolean editLocked = false;

    /**
     * Order matters here. initViews must run before fetchInquiry, the scroll listener and the back
     * handler because it creates the lists they use. decorateRecyclerView must set the
     * LinearLayoutManager before the scroll listener casts the layout manager.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot set to false because the fragment manager
        // attaches the returned view to the container itself.
        rootView = layoutInflater.inflate(R.layout.fragment_received_single_inquiry_all_tab,
                container, false);

        this.layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // setHasOptionsMenu lets this fragment receive onPrepareOptionsMenu and
        // onOptionsItemSelected. setRetainInstance keeps the same instance and its fields across
        // configuration changes.
        setHasOptionsMenu(true);
        setRetainInstance(true);

        // Without arguments the three ids stay 0, and every request then sends process id 0.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            contactId = bundle.getInt("contact_id");
            processId = bundle.getInt("process_id");
            filePosition = bundle.getInt("file_position");
        }

        // Each state the manager delivers goes to handleStatusUpdate, and errors reported through
        // the callback are ignored.
        statusManager = new InquiryStatusManager(getActivity(), processId, new InquiryStatusManager.StatusUpdateCallback() {
            @Override
            public void onStatusUpdate(InquiryStatusManager.InquiryState state) {
                handleStatusUpdate(state);
            }

            @Override
            public void onError(String error) {
            }
        });

        initViews();

        // One immediate status check, so the notice text and menu state can be set before onResume
        // starts regular polling.
        statusManager.checkCurrentStatus();

        receivedSingleInquiryRecyclerView = rootView.findViewById(R.id.recyclerreceivedsingleinqdetails);
        decorateRecyclerView(receivedSingleInquiryRecyclerView);

        // Loads page zero. The adapter only exists after this response returns at least one row.
        fetchInquiry();

        handleOnScroll(receivedSingleInquiryRecyclerView);

        // The callback is registered with the activity as its lifecycle owner and created enabled,
        // so it takes over system back for as long as the activity lives.
        requireActivity().getOnBackPressedDispatcher().addCallback(getActivity(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Polling and the save timer stop first so the runnable cannot start a second save
                // while this path's own save is in flight.
                stopRunnables();
                boolean shouldUpdate = false;
                // Looks for any row still marked as changed and skips the null loading
                // placeholder.
                for (int i = 0; i < receivedSingleInquiryDetailsList.size(); i++) {
                    if (receivedSingleInquiryDetailsList.get(i) != null && receivedSingleInquiryDetailsList.get(i).isChanged()) {
                        shouldUpdate = true;
                        break;
                    }
                }

                if(!shouldUpdate){
                    isThereChangeOnPage = false;
                    checkChangeHandler.removeCallbacks(checkChangeRunnable);
                    // Nothing is unsaved, so the timer is removed again and the activity finishes
                    // at once.
                    getActivity().finish();
                } else {
                    // With unsaved rows, a loader with a waiting text is shown and the activity
                    // finishes only from the save success callback. On failure or error,
                    // saveChanges dismisses the loader and the screen stays open.
                    View dialogView = layoutInflater.inflate(R.layout.loader_dialog_with_text, null);
                    loaderDialogWithText = loadDialog.getLoaderWithUpdatedText(dialogView);
                    TextView textView = dialogView.findViewById(R.id.loading_progress_text);
                    int textViewId = R.string.wait_while_saving;
                    textView.setText(textViewId);
                    loaderDialogWithText.show();

                    // The flag must be forced to true here because saveChanges does nothing when
                    // it is false, even if rows are marked.
                    isThereChangeOnPage = true;
                    saveChanges(new OnSaveChanges() {
                        @Override
                        public void onSaveChangesFn(JSONObject jsonObject) {
                            getActivity().finish();
                        }
                    });
                }

            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists and passes the current process id to
        // InquiryStatusUpdater.processInquiryView.
        InquiryStatusUpdater.processInquiryView(getContext(),processId);
    }
    /**
     * Clears the search flag, so clearing the search box no longer reloads the list until a new
     * query is submitted.
     */
    public void fragmentDisplaying(){

        searchViewShowAll = false;

    }

    /**
     * Creates the loader and all four lists anew, so each view rebuild starts from empty lists
     * that fetchInquiry then fills. It also looks up the activity's action bar views.
     */
    private void initViews() {
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);

        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        receivedSingleInquiryDetailsList = new ArrayList<>();
        checkBoxSelectedItems = new ArrayList<>();
        conversationProductList = new ArrayList<>();
        priceHistoryEzinqList = new ArrayList<>();
        if(!lastStatusMessage.isEmpty()){
            actionBarSubtitle.setText(lastStatusMessage);
        } else {
            actionBarSubtitle.setText(R.string.inquiry);
        }

    }

    /**
     * Requests the next page when the last fully visible position equals the last index of the
     * list; for example, with 30 rows, position 29 triggers it. An empty list gives -1 on both
     * sides, but isLoading is already true then: fetchInquiry sets it before loading and leaves it
     * true when no rows or an error come back.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == receivedSingleInquiryDetailsList.size() - 1) {
                        // Set before the request so the scroll events that follow cannot start a
                        // duplicate request.
                        isLoading = true;

                        // A placeholder is added only when the last entry is a real row, so the
                        // list holds at most one placeholder.
                        if(receivedSingleInquiryDetailsList.size() > 0) {
                            if (receivedSingleInquiryDetailsList.get(receivedSingleInquiryDetailsList.size() - 1) != null) {
                                //lock editing until loading complete
                                //this is to avoid triggering another clicks as UI not frozen in between
                                checkChangeHandler.removeCallbacks(checkChangeRunnable);
                                editLocked = true;
                                receivedSingleInquiryDetailsList.add(null);
                                adapterReceivedSingleInquiry.notifyItemInserted(receivedSingleInquiryDetailsList.size() - 1);
                            }
                        }

                        // A null argument means offset-based paging from the from-limit, rather
                        // than a fetch of specific product ids.
                        getMoreData(null);

                    }
                }
            }
        });
    }

    /**
     * The timer and polling start on every resume, and onPause stops them, so both run only while
     * the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRunnables();

    }

    @Override
    public void onPause() {
        super.onPause();
        stopRunnables();
    }

    /**
     * Stops both again at teardown. removeCallbacks has no effect when no run is pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRunnables();
    }

    /**
     * Applies one polled state: it stores the state, detects a change of fileControl, shortens the
     * notice into lastStatusMessage, schedules a refresh when control returns, shows each notify
     * key once, and writes the status back when the state asks for an update.
     */
    private void handleStatusUpdate(InquiryStatusManager.InquiryState state) {
        currentState = state;

        // The old fileControl is compared before it is overwritten, so the comparison reflects the
        // change made by this state alone.
        boolean controlChanged = fileControl != state.fileControl;
        fileControl = state.fileControl;

        if (!state.notifyKey.isEmpty()) {
            String localizedMessage = InquiryStatusManager.getLocalizedNotifyMessage(getActivity(), state.notifyKey);
            // Messages longer than 30 characters keep their first 27 and gain "...". For example,
            // a 40-character message becomes 27 characters plus "...", 30 in all; a 30-character
            // message is kept whole.
            if (localizedMessage.length() > 30) {
                lastStatusMessage = localizedMessage.substring(0, 27) + "...";
            } else {
                lastStatusMessage = localizedMessage;
            }

        }

        // Only a change from false to true schedules a refresh, 2 s later, through a Handler bound
        // to the calling thread's looper.
        if (controlChanged && fileControl) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFragment();
                }
            }, 2000);
        }

        // The key is recorded before the dialog is shown, so later polls with the same key do not
        // open it again.
        if (state.notify && !shownNotifications.contains(state.notifyKey)) {

            shownNotifications.add(state.notifyKey);

            String localizedMessage = InquiryStatusManager.getLocalizedNotifyMessage(getActivity(), state.notifyKey);

            new ShowDialog(getActivity(),localizedMessage, ShowDialog.SUCCESS)
                    .getDialog(getString(R.string.information)).show();

        }

        // After the status is written back, invalidateOptionsMenu makes onPrepareOptionsMenu run
        // again with the new currentState and fileControl.
        if (state.update) {
            updateDatabaseStatus(state);
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Detaching and then re-attaching the fragment found under this tag tears down its view and
     * recreates it. onCreateView then runs again, reloading from page zero and reapplying the
     * subtitle. The detach transaction is committed before the attach transaction.
     */
    private void refreshFragment() {
        Fragment currentFragment = getFragmentManager().findFragmentByTag("receivedSingleInqAllTabFragmentTag");

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();

        fragmentTransaction.detach(currentFragment);
        fragmentTransaction2.attach(currentFragment);

        fragmentTransaction.commit();
        fragmentTransaction2.commit();
    }

    /**
     * The specific_action and code depend on updateField and on whether the status is a
     * preparation status. Example: "update_detection_status" with a preparation status sends
     * "received_preparation_change_visibility_and_status" and code 4, while any other status sends
     * the inquiry visibility action and code 30. An unknown updateField sends only the action and
     * the process id.
     */
    private void updateDatabaseStatus(InquiryStatusManager.InquiryState state) {

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action","change_status");
            object.put("process_id", processId);

            if (state.updateField.equals("status")) {
                object.put("specific_action", "received_inquiry_change_visibility");
                object.put("code", 1);
            } else if (state.updateField.equals("update_detection")) {
                if (InquiryStatusManager.PREPARATION_STATUSES.contains(state.status)) {
                    object.put("specific_action", "received_preparation_change_visibility");
                    object.put("code", 4);
                } else {
                    object.put("specific_action", "received_inquiry_change_visibility");
                    object.put("code", 4);
                }
            } else if (state.updateField.equals("update_detection_status")) {
                if (InquiryStatusManager.PREPARATION_STATUSES.contains(state.status)) {
                    object.put("specific_action", "received_preparation_change_visibility_and_status");
                    object.put("code", 4);
                } else {
                    object.put("specific_action", "received_inquiry_change_visibility");
                    object.put("code", 30);
                }
            } else if (state.updateField.equals("status_for_order")) {
                object.put("specific_action", "received_inquiry_change_visibility");
                object.put("code", 8);
            }

        } catch (JSONException e) {
            // If building the JSON fails, this status write is dropped with no request and no
            // message.
            return;
        }

        // No retry policy is set here, so Volley's default policy applies, and errors are ignored.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A confirmed write clears the shown keys, so notices can be shown again
                        // on later polls.
                        shownNotifications.clear();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Runs in three passes, and later passes override earlier ones. Reply, prepare and reject
     * follow fileControl. The editing items follow fileControl too. The order items are then set
     * from currentState, so reject or prepare can end up enabled even while fileControl is false.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        setMenuItemState(menu, R.id.received_single_inq_reply_menuitem, fileControl);
        setMenuItemState(menu, R.id.received_single_inq_prepare_goods_menuitem, fileControl);
        setMenuItemState(menu, R.id.received_single_inq_reject_order_menuitem, fileControl);

        if (!fileControl) {
            setMenuItemState(menu, R.id.received_single_inq_save_item_menuitem, false);
            setMenuItemState(menu, R.id.received_single_inq_percentage_menuitem, false);
            setMenuItemState(menu, R.id.received_single_inq_delete_selected_menuitem, false);
            setMenuItemState(menu, R.id.received_single_inq_quote_catalogprice_menuitem, false);
            setMenuItemState(menu, R.id.received_single_inq_accept_target_menuitem, false);
        } else {
            setMenuItemState(menu, R.id.received_single_inq_save_item_menuitem, true);
            setMenuItemState(menu, R.id.received_single_inq_percentage_menuitem, true);
            setMenuItemState(menu, R.id.received_single_inq_delete_selected_menuitem, true);
            setMenuItemState(menu, R.id.received_single_inq_quote_catalogprice_menuitem, true);
            setMenuItemState(menu, R.id.received_single_inq_accept_target_menuitem, true);
        }
        if (currentState != null) {
            // With an order status, status values 15, 13 and 11 enable save-as-order and reject
            // and disable prepare. Any other status enables reject and prepare and disables
            // save-as-order.
            if (currentState.orderStatus) {
                if(currentState.status == 15
                       || currentState.status == 13
                        || currentState.status == 11) {
                    setMenuItemState(menu, R.id.received_single_inq_save_as_order_menuitem, true);
                    setMenuItemState(menu, R.id.received_single_inq_reject_order_menuitem, true);
                    setMenuItemState(menu, R.id.received_single_inq_prepare_goods_menuitem, false);
                } else{
                    setMenuItemState(menu, R.id.received_single_inq_reject_order_menuitem, true);
                    setMenuItemState(menu, R.id.received_single_inq_prepare_goods_menuitem, true);
                    setMenuItemState(menu, R.id.received_single_inq_save_as_order_menuitem, false);
                }
            } else {
                // Without an order status, a preparation status only enables reject and leaves the
                // other items as the earlier passes set them. Any other status disables all three
                // order items.
                if(InquiryStatusManager.PREPARATION_STATUSES.contains(currentState.status)){
                    setMenuItemState(menu, R.id.received_single_inq_reject_order_menuitem, true);
                } else {
                    setMenuItemState(menu, R.id.received_single_inq_reject_order_menuitem, false);
                    setMenuItemState(menu, R.id.received_single_inq_prepare_goods_menuitem, false);
                    setMenuItemState(menu, R.id.received_single_inq_save_as_order_menuitem, false);
                }

            }
        }
    }

    /**
     * Enables or disables one item and tints both its icon and its title, white when enabled and
     * gray when disabled. Menus that lack the id are left untouched.
     */
    private void setMenuItemState(Menu menu, int itemId, boolean enabled) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setEnabled(enabled);

            Drawable icon = item.getIcon();
            if (icon != null) {
                // Wrapping through DrawableCompat lets the tint apply on older platform versions
                // as well.
                icon = DrawableCompat.wrap(icon);
                if (enabled) {
                    DrawableCompat.setTint(icon, getResources().getColor(R.color.white));
                } else {
                    DrawableCompat.setTint(icon, getResources().getColor(R.color.gray_date_color));
                }
                item.setIcon(icon);

            }

            // The whole title is rebuilt as a span from 0 to its length, so the color covers every
            // character.
            SpannableString spannableTitle = new SpannableString(item.getTitle().toString());
            if (enabled) {

                spannableTitle.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.white)), 0, spannableTitle.length(),
                        0);
            } else {

                spannableTitle.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.gray_date_color)), 0, spannableTitle.length(),
                        0);
            }
            item.setTitle(spannableTitle);
        }
    }

    /**
     * Items handled here return true, and unknown ids go to super. Editing actions check
     * fileControl first and show a wait warning when it is false.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.received_single_inq_export_excel_menuitem:
                break;

            case R.id.received_single_inq_all_tab_action_search:
                // The search view comes from the item's action view each time the item is
                // selected, and the assignment inside the call stores it in the field that the
                // page requests read.
                FormatValue.customizeToolbarSearchView(searchView = (SearchView) menuItem.getActionView());

                searchView.setQueryHint(getString(R.string.search_product));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // fetchInquiry reads the query from searchView itself, so the keyword
                        // needs no parameter. A blank query leaves the list as it is but still
                        // hides the keyboard.
                        if (searchView != null) {
                            String key = query.trim();
                            if (!key.isEmpty()) {
                                searchViewShowAll = true;
                                fetchInquiry();
                            }
                        }

                        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(),0);
                        searchView.clearFocus();
                        // Returning false leaves the SearchView's own submit handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Emptying the box reloads the full list only after a search was
                        // submitted. The flag is not cleared here, so later empty-text events
                        // reload again.
                        if (newText.trim().length() == 0) {
                            if (searchViewShowAll) {
                                fetchInquiry();
                            }
                        }

                        return false;
                    }
                });
                break;

            case R.id.received_single_inq_percentage_menuitem:
                if(!fileControl){
                    new ToastDisplayFn(getActivity(),getString(R.string.wait_for_reply),ToastDisplayFn.WARNING_MSG).displayToast();
                    break;
                }
                // Applies only to checked rows, so an empty selection shows a warning instead of
                // opening the dialog.
                if (checkBoxSelectedItems.size() > 0) {
                    displayPercentage();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
                }
                break;

            case R.id.received_single_inq_sum_menuitem:
                // The sum only reads the checked rows, so it needs a selection but no fileControl
                // check.
                if (checkBoxSelectedItems.size() > 0) {
                    displaySum();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
                }
                break;

            case R.id.received_single_inq_delete_selected_menuitem:
                if(!fileControl){
                    new ToastDisplayFn(getActivity(),getString(R.string.wait_for_reply),ToastDisplayFn.WARNING_MSG).displayToast();
                    break;
                }
                if (checkBoxSelectedItems.size() > 0) {
                    removeselected();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
                }
                break;

            case R.id.received_single_inq_save_item_menuitem:
                if(!fileControl){
                    new ToastDisplayFn(getActivity(),getString(R.string.wait_for_reply),ToastDisplayFn.WARNING_MSG).displayToast();
                    break;
                }
                // Scans for marked rows. With none, the user is told everything is saved and no
                // request is sent.
                boolean shouldUpdate = false;
                for (int i = 0; i < receivedSingleInquiryDetailsList.size(); i++) {
                    if (receivedSingleInquiryDetailsList.get(i) != null && receivedSingleInquiryDetailsList.get(i).isChanged()) {
                        shouldUpdate = true;
                        break;
                    }
                }

                if(!shouldUpdate){
                    new ToastDisplayFn(getActivity(), getString(R.string.everything_saved), ToastDisplayFn.SUCCESS_MSG).displayToast();
                } else {
                    saveChanges(new OnSaveChanges() {
                        @Override
                        public void onSaveChangesFn(JSONObject jsonObject) {
                            new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.INFO_MSG).displayToast();
                        }
                    });
                }
                break;

            case R.id.received_single_inq_quote_catalogprice_menuitem:
                if(!fileControl){
                    new ToastDisplayFn(getActivity(),getString(R.string.wait_for_reply),ToastDisplayFn.WARNING_MSG).displayToast();
                    break;
                }
                quoteCatalogPrice();
                break;

            case R.id.received_single_inq_accept_target_menuitem:
                if(!fileControl){
                    new ToastDisplayFn(getActivity(),getString(R.string.wait_for_reply),ToastDisplayFn.WARNING_MSG).displayToast();
                    break;
                }
                acceptTargetPrice();
                break;

            case R.id.received_single_inq_save_as_order_menuitem:
                //check whether any product has zero price or qty
                int zeroPriceOrQtyFound = 0;
                if(receivedSingleInquiryDetailsList.size() > 0){
                    for (int i = 0; i < receivedSingleInquiryDetailsList.size(); i++) {
                        ReceivedSingleInquiryDetail obj = receivedSingleInquiryDetailsList.get(i);
                        // The loading placeholder is skipped.
                        if (obj == null) continue;

                        double sellerPrice = obj.getSellerSetPrice();
                        double qty = obj.getQty();

                        if(sellerPrice == 0  || qty == 0){
                            zeroPriceOrQtyFound = 1;
                            break;
                        }
                    }

                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.product_list_empty), ToastDisplayFn.WARNING_MSG).displayToast();
                }

                if(receivedSingleInquiryDetailsList.size() > 0 && zeroPriceOrQtyFound != 0) {
                    Dialog dialog = new ShowDialog(getActivity(),getString(R.string.price_or_qty_empty_warning), ShowDialog.WARNING)
                            .getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                    dialog.show();
                    Button dialogCloseBtn = dialog.findViewById(R.id.dialogCloseBtn);

                    Button dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);

                    dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            saveAsOrderWarning();
                        }
                    });
                } else if(receivedSingleInquiryDetailsList.size() > 0 && zeroPriceOrQtyFound == 0) {
                    saveAsOrderWarning();
                }

                break;

            case R.id.received_single_inq_prepare_goods_menuitem:
                // Prepare and reject rely on the enabled state set in onPrepareOptionsMenu rather
                // than on a fileControl check here.
                prepareGoods();
                break;

            case R.id.received_single_inq_reject_order_menuitem:
                rejectOrder();
                break;

            case R.id.received_single_inq_reply_menuitem:

                // When control is missing, the reply shows an info toast instead of the warning
                // used by the editing actions.
                if (fileControl) {
                    sendFile();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.INFO_MSG).displayToast();
                }
                break;

            default:
                return super.onOptionsItemSelected(menuItem);

        }
        return true;
    }

    /**
     * Asks the server to reject the order for this process. The loader stays up until a response
     * or an error arrives.
     */
    private void rejectOrder() {
        transparentLoader.show();

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action","reject_order");
            object.put("process_id", processId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        transparentLoader.dismiss();

                        // The relogin check comes before message_type is read, so a relogin
                        // response is handled without parsing the result.
                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }

                        int returnCount = 0;
                        try {
                            returnCount = response.getInt("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // An integer result: 1 shows success and checks the status again 500 ms
                        // later so the menu follows the new status. -1 and any other value show
                        // the problem toast.
                        if(returnCount == -1){
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        } else {
                            if(returnCount == SUCCESS_RETURN) {
                                new ToastDisplayFn(getActivity(), getString(R.string.order_rejected_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                new Handler().postDelayed(()-> statusManager.checkCurrentStatus(),500);
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });
        // 10 s timeout with Volley's default retry count and backoff multiplier. Most requests in
        // this class use the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);

    }


    /**
     * Starts goods preparation for this process. Unlike reject, message_type is read as a boolean
     * here.
     */
    private void prepareGoods() {
        transparentLoader.show();

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action","prepare_goods");
            object.put("process_id", processId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
           new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject response) {

                    transparentLoader.dismiss();
                    boolean messageType = false;
                   try {
                       messageType = response.getBoolean("message_type");
                   } catch (JSONException e) {
                       throw new RuntimeException(e);
                   }
                   // true shows success and checks the status again after 500 ms. false is checked
                   // for relogin first and otherwise shows the problem toast.
                   if(messageType){
                       new ToastDisplayFn(getActivity(), getString(R.string.preparation_started_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                       new Handler().postDelayed(()-> statusManager.checkCurrentStatus(),500);
                   } else {

                       if(response.has("relogin")){
                           ConnectionRequest.handleRelogin(getActivity());
                       } else {
                           new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                       }

                   }
               }
           },
           new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                    transparentLoader.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

               }
           });

        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Asks for confirmation before creating the order. When the dirty flag is set, the order
     * request waits inside the save success callback, so a failed save stops before any order is
     * created.
     */
    private void saveAsOrderWarning() {
        Dialog dialog = new ShowDialog(getActivity(),getString(R.string.save_as_order_warning), ShowDialog.INFO)
                .getTwoBtnDialog(R.string.warning, R.string.cancel, R.string.ok);

        // Cancel only closes the dialog. OK closes it and continues to the save step.
        Button dialogCloseBtn = dialog.findViewById(R.id.dialogCloseBtn);

        Button dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);

        dialog.show();

        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(isThereChangeOnPage) {
                    saveChanges(new OnSaveChanges() {
                        @Override
                        public void onSaveChangesFn(JSONObject jsonObject) {
                            saveAsOrder();
                        }
                    });
                } else {
                    saveAsOrder();
                }
            }
        });
    }

    /**
     * Saves the inquiry as an order for this process and contact. On true it stops the timers,
     * returns file_position to the caller with result code 50, and finishes the activity. A false
     * result only dismisses the loader.
     */
    private void saveAsOrder() {
        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action","save_order_as_history");
            object.put("process_id",processId);
            object.put("id",contactId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        boolean messageType = false;
                        try {
                            messageType = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if(messageType) {


                            new ToastDisplayFn(getActivity(), getString(R.string.save_as_order_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                            // The timers stop before finishing so no save or poll starts while the
                            // activity closes.
                            stopRunnables();

                            Intent intent = new Intent();
                            intent.putExtra("file_position", filePosition);
                            getActivity().setResult(50, intent);
                            getActivity().finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Copies the target price into the seller price on every row whose target is non-zero and
     * differs, marks those rows, and counts them. Example: (seller 10, target 12), (seller 8,
     * target 0) and (seller 5, target 5) change only the first row, so the count is 1.
     */
    private void acceptTargetPrice() {
        int changeCounter = 0;

        for(int i = 0 ; i < receivedSingleInquiryDetailsList.size() ; i ++){
            ReceivedSingleInquiryDetail obj = receivedSingleInquiryDetailsList.get(i);
            Product product = obj.getProduct();

            double sellerSetPrice = receivedSingleInquiryDetailsList.get(i).getSellerSetPrice();

            double targetPrice =  obj.getTargetPrice();

            if(targetPrice == 0){
                continue;
            }

            if(sellerSetPrice != targetPrice){
                changeCounter += 1;

                isThereChangeOnPage = true;
                obj.setSellerSetPrice(targetPrice);
                receivedSingleInquiryDetailsList.get(i).setChanged(true);

            }

        }

        // The save also runs when the flag was already set by earlier edits. The redraw and the
        // count toast appear only after a confirmed save.
        if(isThereChangeOnPage) {
            transparentLoader.show();
            final int finalChangeCounter = changeCounter;
            saveChanges(new OnSaveChanges() {
                @Override
                public void onSaveChangesFn(JSONObject jsonObject) {
                    transparentLoader.dismiss();
                    adapterReceivedSingleInquiry.notifyDataSetChanged();

                    new ToastDisplayFn(getActivity(), getString(R.string.num_of_changed_price) + " : " + finalChangeCounter, ToastDisplayFn.INFO_MSG).displayToast();

                }
            });
        }

        // A count of zero shows "no change" at once, independent of any save started above.
        if (changeCounter == 0) {
            new ToastDisplayFn(getActivity(), getString(R.string.no_change_on_the_file), ToastDisplayFn.INFO_MSG).displayToast();

        }
    }

    /**
     * Same pattern as acceptTargetPrice, but the new price is the catalog display value parsed as
     * a double. Example: display value "12.50" is parsed as 12.5, so a row at 10 changes and
     * counts once.
     */
    private void quoteCatalogPrice() {
        int changeCounter = 0;

        for(int i = 0 ; i < receivedSingleInquiryDetailsList.size() ; i ++){
            ReceivedSingleInquiryDetail obj = receivedSingleInquiryDetailsList.get(i);
            Product product = obj.getProduct();

            double sellerSetPrice = receivedSingleInquiryDetailsList.get(i).getSellerSetPrice();

            double productDisplayPrice = Double.parseDouble(product.getProductPrice().getDisplayValue());

            if(sellerSetPrice != productDisplayPrice){
                changeCounter += 1;

                isThereChangeOnPage = true;
                obj.setSellerSetPrice(productDisplayPrice);
                receivedSingleInquiryDetailsList.get(i).setChanged(true);

            }

        }

        if(isThereChangeOnPage) {
            transparentLoader.show();
            final int finalChangeCounter = changeCounter;
            saveChanges(new OnSaveChanges() {
                @Override
                public void onSaveChangesFn(JSONObject jsonObject) {
                    transparentLoader.dismiss();
                    adapterReceivedSingleInquiry.notifyDataSetChanged();

                    new ToastDisplayFn(getActivity(), getString(R.string.num_of_changed_price) + " : " + finalChangeCounter, ToastDisplayFn.INFO_MSG).displayToast();

                }
            });
        }

        if (changeCounter == 0) {
            new ToastDisplayFn(getActivity(), getString(R.string.no_change_on_the_file), ToastDisplayFn.INFO_MSG).displayToast();

        }
    }

    /**
     * Deletes the checked rows on the server, identified by their detail ids joined with a comma
     * separator by FormatValue.joinArray, then removes them locally.
     */
    private void removeselected() {

        if (!checkBoxSelectedItems.isEmpty()) {

            int[] idsToDelete = new int[checkBoxSelectedItems.size()];

            for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
                idsToDelete[i] = checkBoxSelectedItems.get(i).getDetailId();
            }

            String seperated = FormatValue.joinArray(idsToDelete, ",");

            JSONObject object = FormatValue.getStandardJson(getActivity());

            try {
                object.put("action", "received_inq_del_selected_items");
                object.put("selected_items", seperated);
                object.put("process_id", processId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            transparentLoader.show();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            transparentLoader.dismiss();

                            boolean messageType = false;
                            try {
                                messageType = response.getBoolean("message_type");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            if (messageType) {
                                new ToastDisplayFn(getActivity(), getString(R.string.selected_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                // The offset drops by the number of deleted rows so the next page
                                // starts right after the rows still on screen. Example: 30 loaded
                                // and 3 deleted gives an offset of 27, so the refill asks for rows
                                // from 27 on.
                                receivedSingleFromLimit = receivedSingleFromLimit - idsToDelete.length;

                                for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
                                    // Rows are removed from the main list by List.remove(Object),
                                    // and the selection is emptied afterwards so it holds no stale
                                    // rows.
                                    if (receivedSingleInquiryDetailsList.contains(checkBoxSelectedItems.get(i))) {
                                        receivedSingleInquiryDetailsList.remove(checkBoxSelectedItems.get(i));
                                    }
                                }

                                checkBoxSelectedItems.clear();
                                adapterReceivedSingleInquiry.notifyDataSetChanged();

                                // Immediately asks for the next page to refill the space the
                                // deleted rows left.
                                getMoreData(null);

                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            transparentLoader.dismiss();
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestSingleton.getInstance(getActivity()).addToRequest(request);


        } else {
            new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Applies a percentage to the checked rows. Minus gives price × (1 − p/100) and plus gives
     * price × (1 + p/100); for example, 200 with 10 becomes 180 or 220. Rows priced 0 are skipped.
     * Changed rows are marked and the dirty flag is set, so the periodic runnable sends them.
     */
    private void displayPercentage() {
        Dialog percentDialog = new ShowDialog(getActivity()).getPercentagePlusMinusDialog(R.string.set_target_with_percent);

        Button dialogPercentPlusBtn = percentDialog.findViewById(R.id.dialogPercentPlusBtn);
        Button dialogPercentMinusBtn = percentDialog.findViewById(R.id.dialogPercentMinusBtn);
        EditText dialogEntryEditText = percentDialog.findViewById(R.id.dialog_percent_entry);

        // Focus and the visible soft-input mode open the keyboard as soon as the dialog appears.
        dialogEntryEditText.requestFocus();
        percentDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        percentDialog.show();

        dialogPercentMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String numberEnteredVal = dialogEntryEditText.getText().toString().trim();
                // Empty input closes the dialog without changes. Non-numeric input shows an error
                // and keeps the dialog open.
                if (!numberEnteredVal.isEmpty()) {
                    if (FormatValue.isNumeric(numberEnteredVal)) {
                        percentDialog.dismiss();
                    } else {
                        dialogEntryEditText.setError(getString(R.string.numeric_general_warning));
                        return;
                    }
                } else {
                    percentDialog.dismiss();
                    return;
                }

                int changeCount = 0;

                for (int i = 0; i < checkBoxSelectedItems.size(); i++) {

                    // indexOf finds the checked row's position in the main list by equals, so the
                    // adapter can be notified at that position.
                    int indexOfChecked = receivedSingleInquiryDetailsList.indexOf(checkBoxSelectedItems.get(i));

                    double sellerSetPrice = receivedSingleInquiryDetailsList.get(indexOfChecked).getSellerSetPrice();

                    if (sellerSetPrice == 0) {
                        continue;
                    }

                    receivedSingleInquiryDetailsList.get(indexOfChecked).setChanged(true);
                    checkBoxSelectedItems.get(i).setChanged(true);

                    isThereChangeOnPage = true;
                    changeCount += 1;

                    double referenceNumber = 100;

                    double pricePercentageSubstract = sellerSetPrice * (1 - (Double.parseDouble(numberEnteredVal) / referenceNumber));

                    // notifyItemChanged only schedules a rebind, which happens after this code
                    // returns, so the redraw shows the price set just below.
                    adapterReceivedSingleInquiry.notifyItemChanged(indexOfChecked);
                    checkBoxSelectedItems.get(i).setSellerSetPrice(pricePercentageSubstract);
                    receivedSingleInquiryDetailsList.get(indexOfChecked).setSellerSetPrice(pricePercentageSubstract);

                }

                new ToastDisplayFn(getActivity(), getString(R.string.num_of_changed_price) + " : " + changeCount, ToastDisplayFn.INFO_MSG).displayToast();

            }
        });

        // Mirror of the minus handler, except that the multiplier is 1 + p/100.
        dialogPercentPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String numberEnteredVal = dialogEntryEditText.getText().toString().trim();

                if (!numberEnteredVal.isEmpty()) {
                    if (FormatValue.isNumeric(numberEnteredVal)) {
                        percentDialog.dismiss();
                    } else {
                        dialogEntryEditText.setError(getString(R.string.numeric_general_warning));
                        return;
                    }
                } else {
                    percentDialog.dismiss();
                    return;
                }

                int changeCount = 0;


                for (int i = 0; i < checkBoxSelectedItems.size(); i++) {

                    int indexOfChecked = receivedSingleInquiryDetailsList.indexOf(checkBoxSelectedItems.get(i));

                    double sellerSetPrice = receivedSingleInquiryDetailsList.get(indexOfChecked).getSellerSetPrice();

                    if (sellerSetPrice == 0) {
                        continue;
                    }

                    receivedSingleInquiryDetailsList.get(indexOfChecked).setChanged(true);
                    checkBoxSelectedItems.get(i).setChanged(true);

                    isThereChangeOnPage = true;
                    changeCount += 1;

                    double referenceNumber = 100;
                    double pricePercentageAdd = sellerSetPrice * ((Double.parseDouble(numberEnteredVal) / referenceNumber) + 1);

                    adapterReceivedSingleInquiry.notifyItemChanged(indexOfChecked);
                    checkBoxSelectedItems.get(i).setSellerSetPrice(pricePercentageAdd);
                    receivedSingleInquiryDetailsList.get(indexOfChecked).setSellerSetPrice(pricePercentageAdd);
                }

                new ToastDisplayFn(getActivity(), getString(R.string.num_of_changed_price) + " : " + changeCount, ToastDisplayFn.INFO_MSG).displayToast();

            }
        });

        if(isThereChangeOnPage) {

            transparentLoader.show();
            saveChanges(new OnSaveChanges() {
                @Override
                public void onSaveChangesFn(JSONObject jsonObject) {

                    transparentLoader.dismiss();

                }
            });
        }
    }

    /**
     * Totals the checked rows: price is the sum of price × quantity, quantity is the plain sum,
     * and the item count is the number of checked rows. CBM, net weight and gross weight come from
     * FormatValue helpers using the product's per-pack value, each multiplied by quantity.
     * Example: (price 2, qty 100) and (price 3, qty 50) give total price 350, quantity 150 and 2
     * items.
     */
    private void displaySum() {

        List<KeyValueList> sumList = new ArrayList<>();

        double itemsPrice = 0;
        double itemsQty = 0;
        int totalitems = checkBoxSelectedItems.size();
        double itemsCBM = 0;
        double itemsNW = 0;
        double itemsGW = 0;

        for (int i = 0; i < checkBoxSelectedItems.size(); i++) {

            Product product = checkBoxSelectedItems.get(i).getProduct();

            double sellerSetPrice = checkBoxSelectedItems.get(i).getSellerSetPrice();
            double quantity = checkBoxSelectedItems.get(i).getQty();

            double length = product.getProductLength().getValue();
            double width = product.getProductWidth().getValue();
            double height = product.getProductHeight().getValue();
            int perPack = product.getProductPerPack().getValue();
            double netWeight = product.getProductNet().getValue();
            double grossWeight = product.getProductGross().getValue();

            double currentItemCBM = FormatValue.getCbm(perPack, quantity, product.getProductSizeUnit().getValue(), length, width, height);

            double currentItemNW = FormatValue.getPerItemNet(perPack, netWeight);
            double currentItemGW = FormatValue.getPerItemGross(perPack, grossWeight);

            itemsPrice += sellerSetPrice * quantity;
            itemsQty += quantity;
            itemsCBM += currentItemCBM * quantity;
            itemsNW += currentItemNW * quantity;
            itemsGW += currentItemGW * quantity;
        }

        // Decimal totals pass through FormatValue.stripDouble, while the item count is shown as a
        // plain integer. The rows always appear in this fixed order.
        sumList.add(new KeyValueList(getString(R.string.total_price), FormatValue.stripDouble(String.valueOf(itemsPrice))));
        sumList.add(new KeyValueList(getString(R.string.total_items), String.valueOf(totalitems)));
        sumList.add(new KeyValueList(getString(R.string.total_qty), FormatValue.stripDouble(String.valueOf(itemsQty))));
        sumList.add(new KeyValueList(getString(R.string.total_cbm), FormatValue.stripDouble(String.valueOf(itemsCBM))));
        sumList.add(new KeyValueList(getString(R.string.total_net), FormatValue.stripDouble(String.valueOf(itemsNW))));
        sumList.add(new KeyValueList(getString(R.string.total_gross), FormatValue.stripDouble(String.valueOf(itemsGW))));

        productSumInfoDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_without_imageview, null);

        dialogScrollViewInnerWrapperForSum = productSumInfoDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);

        TableLayout tableLayoutSumList = dialogScrollViewInnerWrapperForSum.findViewById(R.id.bottomsheettablelayout);

        for (int i = 0; i < sumList.size(); i++) {
            String key = sumList.get(i).getKey();
            String value = sumList.get(i).getValue();
            tableLayoutSumList.addView(FormatValue.getTableLayout(getActivity(), key, value));
        }

        // The table is filled before the dialog is built, so the dialog opens with every row in
        // place.
        displaySumInfoDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.sum), productSumInfoDialogContent);

        displaySumInfoDialog.show();
    }

    /**
     * Sends the reply for this process and contact. No retry policy is set, so Volley's default
     * applies.
     */
    private void sendFile(){
        transparentLoader.show();

        JSONObject object = FormatValue.getStandardJson(getActivity());

        try {
            object.put("action","send_received_file");
            object.put("specifier","reply");
            object.put("process_id",processId);
            object.put("id",contactId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        transparentLoader.dismiss();

                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }

                        int returnCount = 0;
                        try {
                            returnCount = response.getInt("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // 1 shows success and checks the status again after 500 ms. 3 shows a
                        // failure-style toast, any other value except -1 shows a warning, and -1
                        // shows nothing.
                        if(returnCount == SUCCESS_RETURN){
                            new ToastDisplayFn(getActivity(), getString(R.string.reply_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                            new Handler().postDelayed(() -> statusManager.checkCurrentStatus(),500);
                        } else {

                            if(returnCount != -1){
                                int alert_option = 0;
                                if (returnCount == FAILURE_RETURN) {
                                    alert_option = ToastDisplayFn.FAILURE_MSG;
                                } else {
                                    alert_option = ToastDisplayFn.WARNING_MSG;
                                }
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), alert_option).displayToast();

                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });

        RequestSingleton.getInstance(getActivity()).addToRequest(request);

    }

    /**
     * Only runs while the dirty flag is set. It sends each marked row as detail_id,
     * seller_set_price and product_id in product_details_array; if no row is marked, the array is
     * empty. The callback runs only after a true message_type. On false or on a network error it
     * is skipped, so callers such as the back handler stay on screen.
     */
    private void saveChanges(OnSaveChanges onSaveChanges) {

        if(isThereChangeOnPage) {
            JSONArray detailsArray = new JSONArray();
            // The price sent for each row, so that a row edited while the request is in flight
            // keeps its changed mark.
            final HashMap<ReceivedSingleInquiryDetail, Double> sentPrices = new HashMap<>();

            for (int i = 0; i < receivedSingleInquiryDetailsList.size(); i++) {
                // The loading placeholder is skipped.
                if (receivedSingleInquiryDetailsList.get(i) == null) continue;

                ReceivedSingleInquiryDetail currentObj = receivedSingleInquiryDetailsList.get(i);

                if (!currentObj.isChanged()) {
                    continue;
                }

                JSONObject object = new JSONObject();
                int detailId = currentObj.getDetailId();
                double sellerSetPrice = currentObj.getSellerSetPrice();
                int productId = currentObj.getProductId();


                try {
                    object.put("detail_id", detailId);
                    object.put("seller_set_price", sellerSetPrice);
                    object.put("product_id", productId);
                    detailsArray.put(object);
                    sentPrices.put(currentObj, sellerSetPrice);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                //end create main file's products detail

            }

            JSONObject object = FormatValue.getStandardJson(getActivity());
            try {
                object.put("action", "save_sent_received_file");
                object.put("process_id", processId);
                object.put("contact_id", contactId);
                object.put("specifier", "received_inquiry");
                object.put("product_details_array", detailsArray);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (loaderDialogWithText != null)
                                loaderDialogWithText.dismiss();

                            // The flag is cleared before the result is read. On success, the loop
                            // below may set it again for rows edited while the request was in
                            // flight.
                            isThereChangeOnPage = false;
                            try {
                                boolean messageType = response.getBoolean("message_type");
                                if (messageType) {

                                    // Change marks are reset only after a confirmed save, and only
                                    // on rows that still hold the price sent. An edit made while the
                                    // request was in flight keeps its mark and sets the page flag
                                    // again, so the next save sends it.
                                    for (int i = 0; i < receivedSingleInquiryDetailsList.size(); i++) {
                                        ReceivedSingleInquiryDetail row = receivedSingleInquiryDetailsList.get(i);
                                        if (row == null) continue;
                                        Double sentPrice = sentPrices.get(row);
                                        if (sentPrice != null && sentPrice == row.getSellerSetPrice()) row.setChanged(false);
                                        else if (row.isChanged()) isThereChangeOnPage = true;
                                    }

                                    onSaveChanges.onSaveChangesFn(response);
                                }else {
                                    // On a false result the transparent loader is dismissed here,
                                    // since the callback that would normally dismiss it is not
                                    // called.
                                    if (transparentLoader.isShowing()) {
                                        transparentLoader.dismiss();
                                    }
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On a network error the flag stays set, so the periodic runnable
                            // tries the save again on its next run.
                            if (loaderDialogWithText != null)
                                loaderDialogWithText.dismiss();

                            if (transparentLoader.isShowing()) {
                                transparentLoader.dismiss();
                            }

                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                        }
                    }) {

                // Declares the body as JSON in UTF-8.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

            };
            RequestSingleton.getInstance(getActivity()).addToRequest(request);
        }

    }

    /**
     * With null, it fetches the next page from the current offset. With an id string, it asks from
     * 0 for as many rows as FormatValue.fromStringToArr yields and sends specificIds; the rows
     * returned are then put at the top and the list scrolls there. The current search text, if
     * any, is sent as the keyword.
     */
    private void getMoreData(String specificProductIds) {
        String searchKeyWord = null;

        if(searchView != null) {
            String keyWord = searchView.getQuery().toString().trim();
            if(!keyWord.isEmpty()){
                searchKeyWord = keyWord;
            }
        }

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {

            if(specificProductIds == null) {
                object.put("from_limit", receivedSingleFromLimit);
                object.put("to_limit", receivedSingleToLimit);
            } else {
                String[] idsArr = FormatValue.fromStringToArr(specificProductIds);
                object.put("from_limit", "0");
                object.put("to_limit", idsArr.length);
            }

            object.put("tab", RECEIVED_SINGLEINQUIRY_ALL_TAB);
            object.put("action","received_inquiry_page");
            object.put("process_id", processId);
            object.put("user_id", contactId);

            // Adds the forward id from ReceivedSingleInquiryDetail's static getter; fetchInquiry
            // sends the same field.
            object.put("forward_id", ReceivedSingleInquiryDetail.getForwardId());

            if(searchKeyWord != null){
                object.put("keyword",searchKeyWord);
            }

            if(specificProductIds != null){
                object.put("specificIds",specificProductIds);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String finalSearchKeyWord = searchKeyWord;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        //remove the loading placeholder row
                        boolean placeholderRemoved = false;
                        // The placeholder comes out before parsing so new rows are appended after
                        // the real rows. placeholderRemoved tells the no-row paths that the
                        // adapter still has to be notified.
                        if(receivedSingleInquiryDetailsList.size() > 0
                                && receivedSingleInquiryDetailsList.get(receivedSingleInquiryDetailsList.size() - 1) == null) {
                            receivedSingleInquiryDetailsList.remove(receivedSingleInquiryDetailsList.size() - 1);
                            placeholderRemoved = true;
                        }

                        boolean messageType = false;
                        try {
                            messageType = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if(messageType) {

                            int rowCount = 0;
                            try {
                                rowCount = response.getInt("num_of_rows");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            if(rowCount > 0) {
                                // The offset grows by the server's num_of_rows, not by the length
                                // of the array parsed below.
                                receivedSingleFromLimit += rowCount;

                                JSONArray responseArray = null;
                                try {
                                    responseArray = response.getJSONArray("inquiry_info");
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                for (int i = 0; i < responseArray.length(); i++) {
                                    JSONObject object = null;
                                    try {
                                        object = responseArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    JSONArray productArr = null;
                                    try {
                                        productArr = object.getJSONArray("product_data");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    Product product = new Product();
                                    int categoryId = 0;
                                    try {
                                        // Only the first entry of product_data is used for each
                                        // row, and the category id is taken from the product's
                                        // getpId.
                                        product = product.getDetailedProduct(productArr.getJSONObject(0));
                                        categoryId = product.getpId();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    int detailId = 0;
                                    boolean isConfirmed = false;
                                    boolean isNewAddedItem = false;
                                    double qty = 0;
                                    double targetPrice = 0;
                                    double sellerPrice = 0;
                                    int addedBy = 0;
                                    boolean isDeleted = false;
                                    String updated_at = "";
                                    String noteText = "";
                                    boolean qtyChange = false;
                                    boolean targetChange = false;
                                    boolean buyerNoteChange = false;
                                    try {
                                        // Every field here is required, and a missing one ends in
                                        // the RuntimeException below.
                                        detailId = object.getInt("detail_id");
                                        isConfirmed = object.getBoolean("confirmed");
                                        isNewAddedItem = object.getBoolean("isNewAddedItem");
                                        qty = object.getDouble("qty");
                                        targetPrice = object.getDouble("targetprice");
                                        sellerPrice = object.getDouble("seller_set_price");
                                        addedBy = object.getInt("addedBy");
                                        isDeleted = object.getBoolean("deleted");
                                        updated_at = object.getString("updated");
                                        qtyChange = object.getBoolean("qty_change");
                                        targetChange = object.getBoolean("target_change");
                                        buyerNoteChange = object.getBoolean("buyer_note_change");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    //Inquiry Note
                                    JSONObject noteObj = null;
                                    try {
                                        noteObj = object.getJSONObject("noteObj");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    int specifier = 0;
                                    int text_ref_id = 0;
                                    noteText = "";
                                    boolean isItFile = false;
                                    String path = "";
                                    String thumb = "";
                                    boolean isItImg = false;
                                    boolean isMsgExist = false;
                                    try {
                                        specifier = noteObj.getInt("specifier");
                                        text_ref_id = noteObj.getInt("text_ref_id");
                                        noteText = noteObj.getString("note");
                                        isItFile = noteObj.getBoolean("isItFile");
                                        path = noteObj.getString("path");
                                        thumb = noteObj.getString("thumb");
                                        isItImg = noteObj.getBoolean("isItImg");
                                        isMsgExist = noteObj.getBoolean("isMsgExist");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    InquiryNote inquiryNote = new InquiryNote(specifier, text_ref_id, isItFile, isItImg, noteText, thumb, path);

                                    // Specific rows are each inserted at index 0, so the batch
                                    // ends up at the top in reverse order. For example, a response
                                    // of A, B, C makes the list start C, B, A.
                                    if(specificProductIds != null) {
                                        receivedSingleInquiryDetailsList.add(0,new ReceivedSingleInquiryDetail(product,
                                                detailId, targetPrice, qty, sellerPrice, noteText,
                                                inquiryNote, updated_at, isConfirmed, addedBy, isDeleted,
                                                isNewAddedItem,  0,
                                                categoryId, buyerNoteChange, qtyChange, targetChange));
                                    } else {
                                        receivedSingleInquiryDetailsList.add(new ReceivedSingleInquiryDetail(product,
                                                detailId, targetPrice, qty, sellerPrice, noteText,
                                                inquiryNote, updated_at, isConfirmed, addedBy, isDeleted,
                                                isNewAddedItem, 0,
                                                categoryId, buyerNoteChange, qtyChange, targetChange));

                                    }
                                }
                                // A full data-set change also covers the placeholder removed
                                // earlier.
                                adapterReceivedSingleInquiry.notifyDataSetChanged();

                                if(specificProductIds != null) {
                                    LinearLayoutManager linearLayoutManager =  ((LinearLayoutManager) receivedSingleInquiryRecyclerView.getLayoutManager());
                                    linearLayoutManager.scrollToPositionWithOffset(0,0);
                                }

                                // Any non-empty page allows paging again, even one shorter than 30
                                // rows. The next request then returns zero rows and sets isLoading
                                // to true, which ends paging.
                                isLoading = false;
                                editLocked = false;
                            } else {

                                // The removed placeholder sat at the old last index, which equals
                                // the new size. For example, 30 rows plus the placeholder at 30
                                // leave a size of 30, so item 30 is removed.
                                if(placeholderRemoved) {
                                    adapterReceivedSingleInquiry.notifyItemRemoved(receivedSingleInquiryDetailsList.size());
                                }
                                isLoading = true;
                                editLocked = false;
                                if(finalSearchKeyWord != null) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToast();
                                }

                            }

                            // The timer removed by the scroll listener is reposted here, so saving
                            // resumes 5 s after the page arrives.
                            checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeStart);

                        } else {
                            // On a false result, editing is unlocked, paging is allowed again, the
                            // placeholder is dropped and the timer is restarted. Then either the
                            // relogin flow runs or a problem toast appears.
                            editLocked = false;
                            isLoading = false;
                            if(placeholderRemoved) {
                                adapterReceivedSingleInquiry.notifyItemRemoved(receivedSingleInquiryDetailsList.size());
                            }
                            checkChangeHandler.removeCallbacks(checkChangeRunnable);
                            checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeStart);
                            if(response.has("relogin")){
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error it recovers the same way, with the placeholder found
                        // by its index.
                        editLocked = false;
                        int lastIndex = receivedSingleInquiryDetailsList.size() - 1;
                        if(lastIndex >= 0 && receivedSingleInquiryDetailsList.get(lastIndex) == null) {
                            receivedSingleInquiryDetailsList.remove(lastIndex);
                            adapterReceivedSingleInquiry.notifyItemRemoved(lastIndex);
                        }
                        isLoading = false;
                        checkChangeHandler.removeCallbacks(checkChangeRunnable);
                        checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeStart);
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);



    }

    /**
     * Clears the old messages, posts the history request for this product and detail, and on a
     * valid response builds a new sticky dialog with a new adapter each time. The note TextView is
     * passed through so that a stored note can update the row directly. An invalid response only
     * dismisses the loader.
     */
    private void getConversationHistory(int productId, int detailId, String productModel, TextView currentProductNoteTv) {

        conversationProductList.clear();

        // The old adapter is notified only if one is attached, so it does not keep showing the
        // cleared list.
        if (recyclerViewAddComment != null && recyclerViewAddComment.getAdapter() != null) {
            adapterConversationProduct.notifyDataSetChanged();
        }

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action", "get_conversation_history");
            object.put("second_action", "get_supplier_history");
            object.put("to_id", contactId);
            object.put("process_id", processId);
            object.put("product_id", productId);
            object.put("detail_id", detailId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        transparentLoader.dismiss();

                        boolean isValid;
                        JSONArray responseArray = null;
                        try {
                            isValid = response.getBoolean("message_type");
                            responseArray = response.getJSONArray("output");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (isValid) {

                            if (responseArray != null) {
                                if (responseArray.length() > 0) {

                                    for (int i = 0; i < responseArray.length(); i++) {

                                        JSONObject conversationObject = null;
                                        try {
                                            conversationObject = responseArray.getJSONObject(i);

                                            String to_id_img = conversationObject.getString("to_id_img");

                                            boolean is_it_file = conversationObject.getBoolean("is_it_file");

                                            boolean fromUs = conversationObject.getBoolean("from_id_us");
                                            String ext = conversationObject.getString("file_ext");

                                            String file_url = conversationObject.getString("file_path");

                                            String thumb = conversationObject.getString("thumb_img");

                                            String file_name = conversationObject.getString("file_name");

                                            boolean isItImflile = conversationObject.getBoolean("is_it_img_file");

                                            String note_itself = conversationObject.getString("note_itself");

                                            String last_message = conversationObject.getString("last_msg");

                                            int from_id = conversationObject.getInt("from_id");

                                            String date = conversationObject.getString("date");

                                            int specifier = conversationObject.getInt("specifier");

                                            String from_id_img = conversationObject.getString("from_id_img");

                                            conversationProductList.add(new ConversationProduct(fromUs, is_it_file, isItImflile, ext, file_url, thumb, file_name, note_itself, last_message, from_id, date, from_id_img, to_id_img, specifier));

                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }

                                }
                            }

                            addCommentDialogContent = layoutInflater.inflate(R.layout.add_comment_bottomsheet_with_recycler, null);
                            sticyBottomAddCommentEditTextButton = layoutInflater.inflate(R.layout.sticky_bottom_inquiry_note_entry_edittext_button, null);
                            recyclerViewAddComment = addCommentDialogContent.findViewById(R.id.add_note_recyclerview);
                            decorateRecyclerView(recyclerViewAddComment);

                            addCommentDialog = ShowDialog.getStickyDialog(getActivity(), productModel, null, addCommentDialogContent, sticyBottomAddCommentEditTextButton, 70);
                            adapterConversationProduct = new AdapterConversationProduct(getActivity(), conversationProductList);
                            recyclerViewAddComment.setAdapter(adapterConversationProduct);

                            EditText entryEditText = sticyBottomAddCommentEditTextButton.findViewById(R.id.add_comment_box_edit_text);
                            Button sendBtn = sticyBottomAddCommentEditTextButton.findViewById(R.id.add_comment_dialog_send_btn);
                            addCommentDialog.show();

                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewAddComment.getLayoutManager();

                            //scroll to the latest message, as chat apps do
                            linearLayoutManager.scrollToPosition(conversationProductList.size()-1);
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String enteredTxt = entryEditText.getText().toString().trim();
                                    // Blank text is ignored, and the dialog stays open.
                                    if (!enteredTxt.isEmpty()) {
                                        newNoteEntry(enteredTxt, detailId, productId, currentProductNoteTv);
                                    }
                                }
                            });
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);

    }

    /**
     * Stores one text note for the row as a one-element entered_data array with is_it_img set to
     * 0. On success it writes the text into the row's note TextView and closes the note dialog;
     * the row object's note field is not changed here.
     */
    private void newNoteEntry(String newText, int detailId, int productId, TextView currentProductNoteTv) {

        JSONObject object = FormatValue.getStandardJson(getActivity());

        JSONObject innerObject = new JSONObject();
        JSONArray tempArray = new JSONArray();

        try {
            innerObject.put("note", newText);
            innerObject.put("is_it_img", 0);
            tempArray.put(innerObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            object.put("action", "batch_received_history");
            object.put("to_id", contactId);
            object.put("process_id", processId);
            object.put("product_id", productId);
            object.put("detail_id", detailId);
            object.put("entered_data", tempArray);
            object.put("is_it_forward", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        transparentLoader.dismiss();

                        boolean messageType = false;
                        try {
                            messageType = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (messageType) {
                            currentProductNoteTv.setText(newText);

                            addCommentDialog.dismiss();

                            new ToastDisplayFn(getActivity(), getString(R.string.note_entry_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                        } else {
                            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);

    }

    /**
     * Reloads from page zero: it resets the offset, clears the rows and the selection, and sends
     * the first page request with the current search keyword. When rows come back, it rebuilds the
     * list and attaches a new adapter with five callbacks. On failure it shows a reload button
     * that calls this method again.
     */
    private void fetchInquiry() {
        String searchKeyWord = null;

        if(searchView != null) {
            String keyWord = searchView.getQuery().toString().trim();
            if(!keyWord.isEmpty()){
                searchKeyWord = keyWord;
            }
        }

        // Set first so the scroll listener cannot page while the reload is running.
        isLoading = true;
        receivedSingleFromLimit = 0;
        // The list is non-empty only after an adapter was created, so this notify never reaches a
        // null adapter.
        if (receivedSingleInquiryDetailsList.size() > 0) {
            receivedSingleInquiryDetailsList.clear();
            checkBoxSelectedItems.clear();
            adapterReceivedSingleInquiry.notifyDataSetChanged();
        }

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("tab", RECEIVED_SINGLEINQUIRY_ALL_TAB);
            object.put("action","received_inquiry_page");
            object.put("process_id", processId);
            object.put("user_id", contactId);
            object.put("from_limit", receivedSingleFromLimit);
            object.put("to_limit", receivedSingleToLimit);

            object.put("forward_id", ReceivedSingleInquiryDetail.getForwardId());

            if(searchKeyWord != null){
                object.put("keyword",searchKeyWord);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        String finalSearchKeyWord = searchKeyWord;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        boolean messageType = false;
                        try {
                            messageType = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if(messageType) {


                            int rowCount = 0;
                            try {
                                rowCount = response.getInt("num_of_rows");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            if(rowCount > 0) {
                                // After the first page the offset equals its row count, for
                                // example 30.
                                receivedSingleFromLimit += rowCount;

                                JSONArray responseArray = null;
                                try {
                                    responseArray = response.getJSONArray("inquiry_info");
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                for (int i = 0; i < responseArray.length(); i++) {
                                    JSONObject object = null;
                                    try {
                                        object = responseArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    JSONArray productArr = null;
                                    try {
                                        productArr = object.getJSONArray("product_data");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    Product product = new Product();
                                    int categoryId = 0;
                                    try {
                                        product = product.getDetailedProduct(productArr.getJSONObject(0));
                                        categoryId = product.getpId();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    int detailId = 0;
                                    boolean isConfirmed = false;
                                    boolean isNewAddedItem = false;
                                    double qty = 0;
                                    double targetPrice = 0;
                                    double sellerPrice = 0;
                                    int addedBy = 0;
                                    boolean isDeleted = false;
                                    String updated_at = "";
                                    String noteText = "";
                                    boolean qtyChange = false;
                                    boolean targetChange = false;
                                    boolean buyerNoteChange = false;
                                    try {
                                        detailId = object.getInt("detail_id");
                                        isConfirmed = object.getBoolean("confirmed");
                                        isNewAddedItem = object.getBoolean("isNewAddedItem");
                                        qty = object.getDouble("qty");
                                        targetPrice = object.getDouble("targetprice");
                                        sellerPrice = object.getDouble("seller_set_price");
                                        addedBy = object.getInt("addedBy");
                                        isDeleted = object.getBoolean("deleted");
                                        updated_at = object.getString("updated");
                                        qtyChange = object.getBoolean("qty_change");
                                        targetChange = object.getBoolean("target_change");
                                        buyerNoteChange = object.getBoolean("buyer_note_change");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    //Inquiry Note
                                    JSONObject noteObj = null;
                                    try {
                                        noteObj = object.getJSONObject("noteObj");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    int specifier = 0;
                                    int text_ref_id = 0;
                                    noteText = "";
                                    boolean isItFile = false;
                                    String path = "";
                                    String thumb = "";
                                    boolean isItImg = false;
                                    boolean isMsgExist = false;
                                    try {
                                        specifier = noteObj.getInt("specifier");
                                        text_ref_id = noteObj.getInt("text_ref_id");
                                        noteText = noteObj.getString("note");
                                        isItFile = noteObj.getBoolean("isItFile");
                                        path = noteObj.getString("path");
                                        thumb = noteObj.getString("thumb");
                                        isItImg = noteObj.getBoolean("isItImg");
                                        isMsgExist = noteObj.getBoolean("isMsgExist");
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    InquiryNote inquiryNote = new InquiryNote(specifier, text_ref_id, isItFile, isItImg, noteText, thumb, path);

                                    receivedSingleInquiryDetailsList.add(new ReceivedSingleInquiryDetail(product,
                                            detailId, targetPrice, qty, sellerPrice, noteText,
                                            inquiryNote, updated_at, isConfirmed, addedBy, isDeleted,
                                            isNewAddedItem, 0,
                                            categoryId, buyerNoteChange, qtyChange, targetChange));

                                }

                                // Each reload attaches a new adapter. Every callback looks up its
                                // row by the position the adapter passes.
                                adapterReceivedSingleInquiry = new AdapterReceivedSingleInquiry(getActivity(), receivedSingleInquiryDetailsList, new AdapterReceivedSingleInquiry.OnClickReceivedSingleInqProduct() {
                                    @Override
                                    public void onClickReceivedSingleInqProductFn(View view, int position) {
                                        showProductDetail(position);
                                    }
                                }, new AdapterReceivedSingleInquiry.OnClickReceivedSingleInqCheckBox() {
                                    @Override
                                    public void onClickReceivedSingleInqCheckBoxFn(View view, int position, CheckBox checkBox, TextView receivedNoteEntryProductItself, TextView receivedSellerSetPrice) {
                                        Product model = receivedSingleInquiryDetailsList.get(position).getProduct();
                                        if (checkBox.isChecked()) {
                                            checkBoxSelectedItems.add(receivedSingleInquiryDetailsList.get(position));
                                            model.setSelected(true);
                                            String enteredText = receivedNoteEntryProductItself.getText().toString().trim();
                                            String sellerSetPriceTxt = receivedSellerSetPrice.getText().toString().trim();
                                            if (sellerSetPriceTxt.equals("")) {
                                                sellerSetPriceTxt = "0";
                                            }
                                            double sellerSetPrice = Double.parseDouble(sellerSetPriceTxt);

                                            receivedSingleInquiryDetailsList.get(position).setNote(enteredText);

                                            receivedSingleInquiryDetailsList.get(position).setSellerSetPrice(sellerSetPrice);

                                        } else {
                                            model.setSelected(false);
                                            checkBoxSelectedItems.remove(receivedSingleInquiryDetailsList.get(position));
                                        }
                                        checkBox.setChecked(model.isSelected());
                                    }
                                }, new AdapterReceivedSingleInquiry.OnReceivedSingleNoteClick() {
                                    @Override
                                    public void onReceivedSingleNoteClickFn(View view, int position, TextView receivedNoteEntryProductItself) {
                                        // Opens the conversation history for this row's product
                                        // and detail and passes the note view to update.
                                        ReceivedSingleInquiryDetail currentObject = receivedSingleInquiryDetailsList.get(position);

                                        int prodId = currentObject.getProductId();
                                        int detailId = currentObject.getDetailId();

                                        String productModel = currentObject.getProduct().getProductModel().getValue();

                                        getConversationHistory(prodId, detailId, productModel, receivedNoteEntryProductItself);
                                    }
                                }, new AdapterReceivedSingleInquiry.OnReceivedSingleSellerSetPriceClick() {
                                    @Override
                                    public void onReceivedSingleSellerSetPriceClickFn(TextView clickedView, int position) {

                                        // Price entry is refused while a next page is loading,
                                        // because the list is being changed then.
                                        if(!editLocked) {
                                            String priceValue = clickedView.getText().toString();

                                            Dialog sellerSetPriceDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.set_price_title);

                                            Button dialogCanceNumberEntryBtn = sellerSetPriceDialog.findViewById(R.id.dialogCanceNumberEntryBtn);

                                            Button dialogConfirmNumberEntryBtn = sellerSetPriceDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);

                                            EditText dialogEntryEditText = sellerSetPriceDialog.findViewById(R.id.dialog_number_entry);


                                            // The field is prefilled with the shown price unless
                                            // that text is "0", so a zero price starts empty.
                                            if (!priceValue.equals("0")) {
                                                dialogEntryEditText.setText(priceValue);
                                            }

                                            dialogEntryEditText.requestFocus();
                                            sellerSetPriceDialog.getWindow().setSoftInputMode(
                                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                            sellerSetPriceDialog.show();

                                            dialogCanceNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    sellerSetPriceDialog.dismiss();
                                                }
                                            });

                                            dialogConfirmNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    String numberEnteredVal = dialogEntryEditText.getText().toString().trim();
                                                    // Empty input closes the dialog without a change.
                                                    // Non-numeric input shows an error and stays open.
                                                    if (!numberEnteredVal.isEmpty()) {
                                                        if (!FormatValue.isNumeric(numberEnteredVal)) {
                                                            dialogEntryEditText.setError(getString(R.string.numeric_general_warning));
                                                            return;
                                                        }
                                                    } else {
                                                        sellerSetPriceDialog.dismiss();
                                                        return;
                                                    }
                                                    // The row view shows the stripped value (for
                                                    // example, "15.00" as formatted by stripDouble)
                                                    // while the object receives the parsed 15.0. Marking
                                                    // the row and setting the flag lets the periodic
                                                    // runnable save it on its next run.
                                                    clickedView.setText(FormatValue.stripDouble(numberEnteredVal));
                                                    double sellerPrice = Double.parseDouble(numberEnteredVal);

                                                    isThereChangeOnPage = true;

                                                    //we changed flag here too to be sure
                                                    receivedSingleInquiryDetailsList.get(position).setChanged(true);
                                                    receivedSingleInquiryDetailsList.get(position).setSellerSetPrice(sellerPrice);

                                                    sellerSetPriceDialog.dismiss();

                                                }
                                            });
                                        } else {
                                            new ToastDisplayFn(getActivity(), getString(R.string.loading), ToastDisplayFn.INFO_MSG).displayToast();

                                        }
                                    }
                                }, new AdapterReceivedSingleInquiry.OnReceivedSinglePriceHistoryClick() {
                                    @Override
                                    public void onReceivedSinglePriceHistoryClickFn(View view, int position) {
                                        // Fetches the price history by this row's product id.
                                        int productIdToRetrieveHistory = receivedSingleInquiryDetailsList.get(position).getProductId();
                                        getPriceHistory(productIdToRetrieveHistory);

                                    }
                                });
                                receivedSingleInquiryRecyclerView.setAdapter(adapterReceivedSingleInquiry);

                                // A page shorter than 30 is the last one, so paging stays blocked.
                                // A full page of 30 allows the next request.
                                if(rowCount < receivedSingleToLimit) {
                                    isLoading = true;
                                } else {
                                    isLoading = false;
                                }
                            } else {
                                // With zero rows, paging stays blocked, and the "no match" toast
                                // appears only when a keyword was sent.
                                isLoading = true;
                                transparentLoader.dismiss();
                                if(finalSearchKeyWord != null) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();
                                }

                            }

                        } else {
                            // A relogin response goes to the relogin flow. Otherwise the reload
                            // button appears, hides itself when pressed and calls fetchInquiry
                            // again.
                            if(response.has("relogin")){
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                                View reloadLayout = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                                ImageButton reloadInquiryBtn = reloadLayout.findViewById(R.id.reload_imgbtn);
                                reloadLayout.setVisibility(View.VISIBLE);

                                reloadInquiryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        reloadLayout.setVisibility(View.GONE);
                                        fetchInquiry();
                                    }
                                });
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error shows the same reload button as a false result.
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

                        View reloadLayout = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                        ImageButton reloadInquiryBtn = reloadLayout.findViewById(R.id.reload_imgbtn);
                        reloadLayout.setVisibility(View.VISIBLE);
                        reloadInquiryBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reloadLayout.setVisibility(View.GONE);
                                fetchInquiry();
                            }
                        });
                    }
                });
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Builds the product detail dialog: the main image when a path is present, up to five gallery
     * thumbnails, then a title and value text pair for every non-null product column. Clicking any
     * image opens the image pager for the same row.
     */
    private void showProductDetail(int position) {
        Product model = receivedSingleInquiryDetailsList.get(position).getProduct();

        String product_model = model.getProductModel().getValueAsString();

        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);

        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);

        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);

        String mainImagePath = model.getMainImagePath();

        // An empty main image path leaves the main image view without an image or a click handler.
        if (!mainImagePath.equals("")) {

            ImageView productMainImageIv = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);

            productMainImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);

                }
            });

            ImageLoadHelper.loadProductImage(this, mainImagePath, productMainImageIv);
        }

        int allImgLength = 5 ;

        // Caps the thumbnails at five to match galleryImgIds; for example, 8 gallery images show 5
        // and 2 show 2.
        int imgSize = Math.min(model.getGalleryImageList().size(), allImgLength);

        for(int j = 0 ; j < imgSize ; j++){
            String thumbPath = model.getGalleryImageList().get(j).getThumbPath();

            ImageView productImageIv = productDetailDialogContent.findViewById(galleryImgIds[j]);

            productImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);

                }
            });

            ImageLoadHelper.loadProductImage(this, thumbPath, productImageIv);
        }

        List<ProductColumns> modelColumnList = Product.getProductColumnListFromProduct(model);

        for(int  i = 0 ; i < modelColumnList.size() ; i++){
            ProductColumns columnValue = modelColumnList.get(i);

            if(columnValue == null) {
                continue;
            }

            String productAttribute = "";
            // Uses the column's translation when one is present and falls back to its title
            // otherwise.
            if(columnValue.getTranslation() == null){
                productAttribute = columnValue.getTitle();
            } else {
                productAttribute = columnValue.getTranslation();
            }

            TextView productColumnTitle = FormatValue.getTitleTextView(getActivity());
            productColumnTitle.setText(productAttribute);

            dialogScrollViewInnerWrapper.addView(productColumnTitle);

            TextView productColumnValue = FormatValue.getContentTextView(getActivity());
            productColumnValue.setText(columnValue.getValueAsString());

            dialogScrollViewInnerWrapper.addView(productColumnValue);
        }

        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), product_model, productDetailDialogContent, 90);
        displayProductDetailDialog.show();

    }

    /**
     * Hands the row's product and the most recently built detail views to ProductDetailHelper, and
     * keeps the adapter it returns for the next call.
     */
    private void displayViewPager(int position) {

        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this,receivedSingleInquiryDetailsList.get(position).getProduct(), viewPager2, productDetailDialogContent, adapterViewPager);

    }

    /**
     * Requests the price history for this contact and product. A valid response with matches fills
     * the list and opens a new dialog. A valid response with no matches shows a toast. An invalid
     * response only dismisses the loader.
     */
    public void getPriceHistory(int productId) {

        JSONObject object = FormatValue.getStandardJson(getActivity());
        try {
            object.put("action","price_info");
            object.put("second_action","received_info");
            object.put("user_id",contactId);
            object.put("product_id",productId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        transparentLoader.dismiss();

                        boolean isValid;
                        try {
                            isValid = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (isValid) {
                            // The list is cleared only on a valid response, so an invalid one
                            // leaves the previous entries in place.
                            priceHistoryEzinqList.clear();


                            try {
                                JSONArray responseArray = response.getJSONArray("match");
                                if (responseArray.length() > 0) {

                                    for (int i = 0; i < responseArray.length(); i++) {

                                        JSONObject priceObj = responseArray.getJSONObject(i);

                                        String from_or_to = priceObj.getString("from_to");
                                        String created_date = priceObj.getString("created_at");

                                        String historyProductName = priceObj.getString("name");
                                        String historyProductModel = priceObj.getString("model");

                                        String historyCurrency = priceObj.getString("currency");
                                        double historyQty = priceObj.getDouble("qty");
                                        double historyPrice = priceObj.getDouble("price");

                                        String historyProductImage = priceObj.getString("image_link");
                                        String historyProductThumb = priceObj.getString("image_thumb");


                                        priceHistoryEzinqList.add(new PriceHistoryEzinq(from_or_to, created_date, historyProductName, historyProductModel, historyQty, historyPrice, historyCurrency));

                                    }

                                    adapterPriceHistory = new AdapterPriceHistory(getActivity(), priceHistoryEzinqList);

                                    priceHistoryDialogContent = layoutInflater.inflate(R.layout.price_history_bottomsheet_content_recyclerview, null);
                                    recyclerViewPriceHistory = priceHistoryDialogContent.findViewById(R.id.recycler_price_history);
                                    decorateRecyclerView(recyclerViewPriceHistory);

                                    recyclerViewPriceHistory.setAdapter(adapterPriceHistory);

                                    priceHistoryDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.price_history_title), priceHistoryDialogContent, 80);
                                    priceHistoryDialog.show();

                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(request);


    }

    /**
     * The first save check runs 5 s after this call, and status polling starts at the same time.
     */
    public void startRunnables(){
        checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeStart);
        statusManager.startStatusPolling();
    }

    /**
     * Removes the pending save check and stops polling. removeCallbacks has no effect when nothing
     * is pending, so repeated calls from onPause, onDestroy and the back handler change nothing
     * further.
     */
    public void stopRunnables(){
        checkChangeHandler.removeCallbacks(checkChangeRunnable);
        statusManager.stopStatusPolling();
    }
    /**
     * Dividers are added only to the main list and the price history list. Every list gets a
     * vertical LinearLayoutManager, which the casts in the scroll listener and the scroll calls
     * require.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {

        if (recyclerView.getId() == R.id.recyclerreceivedsingleinqdetails || recyclerView.getId() == R.id.recycler_price_history) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }
    /**
     * Reads "last_ids" from the arguments and loads those rows to the top of the list. If the key
     * is absent, Bundle.getString returns null and an ordinary next-page request is made instead.
     */
    public void getBundleFromCatalogTab(){
        if(getArguments() != null) {
            Bundle b = getArguments();
            String specificProductIds = b.getString("last_ids");
            getMoreData(specificProductIds);
        }
    }

    /**
     * Called only after the server confirms a save, with the server's response. Failures and
     * network errors never reach it.
     */
    public interface OnSaveChanges {
        void onSaveChangesFn(JSONObject response);
    }

}
