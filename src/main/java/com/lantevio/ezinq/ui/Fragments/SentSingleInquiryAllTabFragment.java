/*
 * Shows the rows of one sent inquiry as a paged RecyclerView; the inquiry is identified by
 * processId and contactId from the arguments. The user can edit quantities and target prices,
 * select rows for bulk delete, a percentage reduction or totals, and open notes, price history and
 * product details. Each server call is a Volley JSON POST to ConnectionRequest.GENERAL_REQS, built
 * on FormatValue.getStandardJson with an "action" key, and its reply updates the shared row list,
 * the selection list and the flags isLoading, editLocked and isThereChangeOnPage. Edits only mark
 * rows as changed; checkChangeRunnable saves them every ten seconds, and the back button and the
 * save menu item save them on demand. An InquiryStatusManager polls the inquiry status, and its
 * fileControl value decides which menu actions are enabled.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;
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
import com.lantevio.ezinq.Data.Adapters.AdapterSentSingleInquiry;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ConversationProduct;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.InquiryNote;
import com.lantevio.ezinq.Data.Objects.InquiryStatusManager;
import com.lantevio.ezinq.Data.Objects.InquiryStatusManager.InquiryState;
import com.lantevio.ezinq.Data.Objects.InquiryStatusUpdater;
import com.lantevio.ezinq.Data.Objects.KeyValueList;
import com.lantevio.ezinq.Data.Objects.PriceHistoryEzinq;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.SentSingleInquiryDetail;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentSentSingleInquiryAllTabBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lifecycle sets the order of work: onCreateView builds state and loads the first page, and
 * onResume starts the autosave timer and status polling. onPause, onDestroy and the back handler
 * stop them again.
 */
public class SentSingleInquiryAllTabFragment extends Fragment {
    /**
     * Sent as the "tab" value in every page request from fetchInquiry and getMoreData.
     */
    public static final String SENT_SINGLEINQUIRY_ALL_TAB = "sel_sentinqsingle_all_btn";
    /**
     * Integer values of message_type compared in sendFile and executeConfirmOrder. 1 counts as
     * success, 3 picks the failure toast style in sendFile, and any other value except -1 is shown
     * as a problem.
     */
    private static final int SUCCESS_RETURN = 1;
    private static final int WARNING_RETURN = 2;
    private static final int FAILURE_RETURN = 3;
    /**
     * Static, so one offset is shared by every instance of this fragment in the process. It counts
     * the rows already fetched and is sent as from_limit. fetchInquiry resets it to 0, each
     * returned page adds num_of_rows, and removeselected subtracts the number of deleted rows.
     */
    private static int sentSingleFromLimit = 0;
    /**
     * Page size sent as to_limit; fetchInquiry treats a first page shorter than this as the end of
     * the list.
     */
    private static int sentSingleToLimit = 30;
    /**
     * Milliseconds: checkChangeStart is the wait before the first autosave after startRunnables,
     * and checkChangeInterval is the wait between later runs, since checkChangeRunnable reposts
     * itself with it.
     */
    private static final int checkChangeStart = 10000;
    private static final int checkChangeInterval = 10000;
    /**
     * Runs checkChangeRunnable. The code calls removeCallbacks on it before pausing or reposting,
     * so an old pending run does not fire alongside a new one.
     */
    Handler checkChangeHandler = new Handler();
    TextView actionBarTitle, actionBarSubtitle;
    View rootView;
    /**
     * Both default to 0. onCreateView replaces them from the "contact_id" and "process_id"
     * arguments before any request is built.
     */
    int processId = 0, contactId = 0;
    /**
     * isLoading blocks scroll paging while true. searchViewShowAll records that a search was
     * submitted, so that clearing the query reloads the full list. isThereChangeOnPage tells
     * saveChanges there is something to send. fileControl mirrors the latest status and gates
     * reply, save, delete and percentage; it starts true.
     */
    boolean isLoading = false, searchViewShowAll = false, isThereChangeOnPage = false, fileControl = true;
    /**
     * Five gallery image views in the product detail dialog, which is why showProductDetail shows
     * at most five gallery thumbnails.
     */
    int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four,
            R.id.dialog_product_detail_gallery_img_five};
    /**
     * Backing list of the row adapter. While a next page is loading, its last element is a null
     * placeholder, so loops over it skip nulls.
     */
    public List<SentSingleInquiryDetail> sentSingleInquiryDetailsList;
    FragmentSentSingleInquiryAllTabBinding fragmentSentSingleInquiryAllTabBinding;
    Toolbar SentSingleInquiryAllTabToolbar;
    public AdapterSentSingleInquiry adapterSentSingleInquiry;
    /**
     * Filled with the row objects taken from sentSingleInquiryDetailsList, so a setter called
     * through either list changes the same row. Cleared on each fetchInquiry and after a
     * successful delete.
     */
    List<SentSingleInquiryDetail> checkBoxSelectedItems;
    ShowDialog loadDialog;
    /**
     * transparentLoader is created once in initViews and shown around most requests; the other
     * dialogs are rebuilt each time they open.
     */
    Dialog transparentLoader, displayProductDetailDialog, priceHistoryDialog, displaySumInfoDialog;
    LayoutInflater layoutInflater;
    RecyclerView recyclerViewAddComment, recyclerViewPriceHistory;
    View productDetailDialogContent, productSumInfoDialogContent, addCommentDialogContent, sticyBottomAddCommentEditTextButton, priceHistoryDialogContent;
    LinearLayout dialogScrollViewInnerWrapper, dialogScrollViewInnerWrapperForSum;
    Dialog addCommentDialog;
    ViewPager2 viewPager2;
    AdapterViewPager adapterViewPager;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    /**
     * Null until the search item is first selected. fetchInquiry and getMoreData read the keyword
     * from it only when it exists.
     */
    private SearchView searchView;
    public AdapterConversationProduct adapterConversationProduct;
    private RecyclerView sentSingleInquiryRecyclerView;
    /**
     * Loader with the saving text, created by the back handler. saveChanges dismisses it on any
     * reply once it has been created.
     */
    AlertDialog loaderDialogWithText;
    /**
     * Reused across getConversationHistory calls and cleared at the start of each one.
     */
    List<ConversationProduct> conversationProductList;
    AdapterPriceHistory adapterPriceHistory;
    private List<PriceHistoryEzinq> priceHistoryEzinqList;
    private MenuItem confirmOrderMenuItem;
    private InquiryStatusManager statusManager;
    /**
     * Latest status from the manager. It is null until the first status arrives, and until then
     * onPrepareOptionsMenu leaves the menu as inflated.
     */
    private InquiryState currentState;
    /**
     * Step added or subtracted by the plus and minus buttons of the quantity dialog.
     */
    private static int ADD_SUBTRACT_QTY = 10;
    /**
     * Status text cut to at most 30 characters in handleStatusUpdate. It is shown as the toolbar
     * subtitle the next time initViews runs.
     */
    private String lastStatusMessage = "";
    /**
     * notifyKey values whose dialog has already been shown. A key is not shown again until a
     * successful updateDatabaseStatus reply clears the set.
     */
    private Set<String> shownNotifications = new HashSet<>();

    /**
     * Callback handed to saveChanges; it runs only after the server answers with message_type
     * true.
     */
    public interface OnSaveChanges {
        void onSaveChangesFn(JSONObject output);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_sent_single_inquiry_all_tab, container, false);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setHasOptionsMenu routes onPrepareOptionsMenu and onOptionsItemSelected to this
        // fragment. setRetainInstance keeps this object, and with it fields such as
        // lastStatusMessage and shownNotifications, across activity re-creation.
        setHasOptionsMenu(true); // Enable option menu for fragment
        setRetainInstance(true);
        // Without arguments, processId and contactId stay 0 and every request is sent with those
        // values.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            contactId = bundle.getInt("contact_id");
            processId = bundle.getInt("process_id");
        }
        // Initialize status manager
        statusManager = new InquiryStatusManager(getActivity(), processId, new InquiryStatusManager.StatusUpdateCallback() {
            @Override
            public void onStatusUpdate(InquiryState state) {
                // Status results arrive here and are applied by handleStatusUpdate. Errors are
                // ignored, so the last applied state stays in effect.
                handleStatusUpdate(state);
            }
            @Override
            public void onError(String error) {
            }
        });
        // Check initial status
        statusManager.checkCurrentStatus();
        // initViews must run before fetchInquiry, which clears and fills the lists it creates and
        // shows its loader.
        initViews();
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclersentsingleinqdetails);
        // The list gets its LinearLayoutManager here, before the scroll listener casts to that
        // type. The returned view is the one fetchInquiry later gives the adapter.
        sentSingleInquiryRecyclerView = decorateRecyclerView(recyclerView);
        // Loads the first page and resets the paging offset; the scroll listener added next loads
        // the pages after it.
        fetchInquiry();
        handleOnScroll(recyclerView);

        // Registered with the activity as lifecycle owner, so it takes back presses while the
        // activity is started and replaces the default finish.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Autosave and status polling stop first, so a timed save cannot start alongside
                // the save made below.
                stopRunnables();
                // Looks for the first non-null row marked changed. One such row is enough:
                // saveChanges sends all changed rows in one request, and the activity finishes
                // only when that save reports success.
                for (int i = 0; i < sentSingleInquiryDetailsList.size(); i++) {
                    if (sentSingleInquiryDetailsList.get(i) != null && sentSingleInquiryDetailsList.get(i).isChanged()) {
                        // A fresh loader layout is inflated on each press so its text view can
                        // carry the saving message before the dialog is shown.
                        View loaderDialog = inflater.inflate(R.layout.loader_dialog_with_text, null);
                        loaderDialogWithText = loadDialog.getLoaderWithUpdatedText(loaderDialog);
                        TextView loaderTextView = loaderDialog.findViewById(R.id.loading_progress_text);
                        loaderTextView.setText(R.string.wait_while_saving);
                        loaderDialogWithText.show();
                        // saveChanges sends only when isThereChangeOnPage is true and calls back
                        // only on message_type true. On a refused or failed save the loader is
                        // dismissed, a problem toast appears and the activity stays open.
                        saveChanges(new OnSaveChanges() {
                            @Override
                            public void onSaveChangesFn(JSONObject output) {
                                getActivity().finish();
                            }
                        });
                        // Returning here keeps the finish below from running before the save
                        // callback.
                        return;
                    }
                }
                // Nothing changed, allow back
                isThereChangeOnPage = false;
                // Reached only when no row is marked changed; the activity finishes at once.
                checkChangeHandler.removeCallbacks(checkChangeRunnable);
                getActivity().finish();
            }
        };
        // The activity is passed as owner, so the callback's removal follows the activity's
        // lifecycle rather than this fragment's view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getActivity(), callback);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InquiryStatusUpdater.processInquiryView(getContext(), processId);
    }

    /**
     * onResume and onPause pair startRunnables with stopRunnables, so autosave and status polling
     * run only while the fragment is resumed; onDestroy stops them once more.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRunnables();
    }

    /**
     * Public hook that clears the search-submitted flag, so an empty query no longer reloads until
     * a search is submitted again.
     */
    public void fragmentDisplaying(){
        searchViewShowAll = false;
    }

    private void initViews(){
        // The action bar views and the toolbar belong to the host activity, so they are found
        // through getActivity rather than rootView.
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        // Each call creates fresh lists, so a re-created view, for example after refreshFragment,
        // starts with no rows and no selection.
        sentSingleInquiryDetailsList = new ArrayList<>();
        checkBoxSelectedItems = new ArrayList<>();
        SentSingleInquiryAllTabToolbar = getActivity().findViewById(R.id.sentsingleInq_toolbar);
        conversationProductList = new ArrayList<>();
        priceHistoryEzinqList = new ArrayList<>();
        // Uses the shortened status message when handleStatusUpdate has produced one. Detach and
        // attach keep this same object, so the field survives into the new view.
        if (!lastStatusMessage.isEmpty()) {
            actionBarSubtitle.setText(lastStatusMessage);
        } else {
            actionBarSubtitle.setText(R.string.inquiry);
        }
    }

    /**
     * Paging trigger: when the last row is fully visible and nothing is loading, a null
     * placeholder row is appended and the next page is requested.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With an empty list, size() - 1 is -1, the same value the layout manager returns
                // when no item is completely visible. So this check can also pass on an empty
                // list.
                if (!isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == sentSingleInquiryDetailsList.size() - 1) {
                    // isLoading is set before the request so repeated onScrolled calls in the same
                    // fling send no further page requests; getMoreData resets it from the reply.
                    isLoading = true; // Set here too so the scroll handler doesn't load again while loading
                    // bottom of list!
                    if (sentSingleInquiryDetailsList.size() > 0 && sentSingleInquiryDetailsList.get(sentSingleInquiryDetailsList.size() - 1) != null) {
                        // Each getMoreData reply path and its error path clear editLocked and post
                        // the autosave again. While editLocked is true the quantity and price
                        // dialogs refuse to open.
                        checkChangeHandler.removeCallbacks(checkChangeRunnable); // Save running inside so stop here
                        editLocked = true; //lock editing
                        // The null element is the loading placeholder that getMoreData's reply and
                        // error handlers remove from the end of the list.
                        sentSingleInquiryDetailsList.add(null);
                        adapterSentSingleInquiry.notifyItemInserted(sentSingleInquiryDetailsList.size() - 1);
                    }
                    // Called even when no placeholder was added, for example on an empty list,
                    // which is why the reply handlers check for a trailing null before removing
                    // anything.
                    getMoreData(null);
                }
            }
        });
    }

    /**
     * Applies one status result. It stores the state for onPrepareOptionsMenu, updates fileControl
     * and the subtitle text, rebuilds the view when control returns, shows a notification dialog
     * once per key, and reports the status to the server when asked.
     */
    private void handleStatusUpdate(InquiryState state) {
        currentState = state;
        // The old value is kept to detect a change from false to true; a repeated true does not
        // trigger a refresh.
        boolean previousFileControl = fileControl;
        fileControl = state.fileControl;
        // An empty notifyKey leaves the previous subtitle text in place.
        if (!state.notifyKey.isEmpty()) {
            String statusMsg = InquiryStatusManager.getLocalizedNotifyMessage(getActivity(), state.notifyKey);
            // Keeps the subtitle to at most 30 characters. A 40-character message becomes its
            // first 27 characters plus "...", 30 in all; a 30-character message is kept whole.
            if (statusMsg.length() > 30) {
                lastStatusMessage = statusMsg.substring(0, 27) + "...";
            } else {
                lastStatusMessage = statusMsg;
            }
        }
        // When fileControl changes from false to true, the view is rebuilt after 2000 ms. The
        // rebuild runs onCreateView again, which reloads the rows and the status.
        if (!previousFileControl && fileControl) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFragment();
                }
            }, 2000);
        }
        // Each notifyKey produces at most one information dialog until a successful status update
        // request clears shownNotifications.
        if (state.notify && !shownNotifications.contains(state.notifyKey)) {
            shownNotifications.add(state.notifyKey);
            String message = InquiryStatusManager.getLocalizedNotifyMessage(getActivity(), state.notifyKey);
            new ShowDialog(getActivity(), message, ShowDialog.SUCCESS).getDialog(getString(R.string.information)).show();
        }
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again with the new
        // currentState.
        if (state.update) {
            updateDatabaseStatus(state);
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Detaches and re-attaches the fragment found by the tag "sentSingleInqAllTabFragmentTag".
     * This destroys and re-creates its view, which runs onCreateView again: initViews, a new
     * status manager and fetchInquiry.
     */
    private void refreshFragment() {
        Fragment currentFragment = getFragmentManager().findFragmentByTag("sentSingleInqAllTabFragmentTag");
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        FragmentTransaction ft2 = getFragmentManager().beginTransaction();
        // The detach transaction is committed before the attach transaction, so the two are
        // scheduled in that order.
        ft.detach(currentFragment);
        ft2.attach(currentFragment);
        ft.commit();
        ft2.commit();
    }

    /**
     * Reports the status change to the server, with a body that depends on state.updateField.
     * "status" sends sent_inquiry_change_visibility with code 4 for preparation statuses and 3
     * otherwise. The other two fields are handled below, and any other updateField sends only
     * action and process_id.
     */
    private void updateDatabaseStatus(InquiryState state) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "change_status");
            jsonObject.put("process_id", processId);

            // Determine specific action based on state
            if (state.updateField.equals("status")) {
                jsonObject.put("specific_action", "sent_inquiry_change_visibility");

                if (InquiryStatusManager.PREPARATION_STATUSES.contains(state.status)) {
                    jsonObject.put("code", 4);
                } else {
                    jsonObject.put("code", 3);
                }
            } else if (state.updateField.equals("update_detection")) {
                // Example: updateField "update_detection" with a preparation status and
                // preparationStarted true sends sent_preparation_change_visibility with code 6.
                // With only preparationReply true it sends code 4, and with neither flag no code
                // is put. Outside preparation statuses it sends code 2.
                if (InquiryStatusManager.PREPARATION_STATUSES.contains(state.status)) {
                    jsonObject.put("specific_action", "sent_preparation_change_visibility");

                    if (state.preparationStarted) {
                        jsonObject.put("code", 6);
                    } else if (state.preparationReply) {
                        jsonObject.put("code", 4);
                    }
                } else {
                    jsonObject.put("specific_action", "sent_inquiry_change_visibility");
                    jsonObject.put("code", 2);
                }
            } else if (state.updateField.equals("update_detection_status")) {
                // "update_detection_status" adds fields only for preparation statuses; outside
                // them the request carries only action and process_id.
                if (InquiryStatusManager.PREPARATION_STATUSES.contains(state.status)) {
                    jsonObject.put("specific_action", "sent_preparation_change_visibility_and_status");
                    jsonObject.put("code", 4);
                }
            }
        } catch (JSONException e) {
            // If building the JSON fails, the update is dropped and nothing is sent.
            return;
        }
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    // The reply body is never inspected, so any reply Volley parses clears the
                    // set, whatever it contains. The error path leaves the set as it is, so keys
                    // already shown stay suppressed.
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clear notification tracker since we've handled the event
                        shownNotifications.clear();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Before the first status arrives, the menu keeps the enabled states and titles it was
        // inflated with.
        if (currentState == null) {
            return;
        }

        confirmOrderMenuItem = menu.findItem(R.id.sent_single_inq_confirm_order_menuitem);
        // Reply, save, percentage and delete follow fileControl directly; the confirm order item
        // follows the rules below.
        boolean enabled = currentState.fileControl;
        setMenuItemState(menu, R.id.sent_single_inq_reply_menuitem, enabled);
        setMenuItemState(menu, R.id.sent_single_inq_save_item_menuitem, enabled);
        setMenuItemState(menu, R.id.sent_single_inq_percentage_menuitem, enabled);
        setMenuItemState(menu, R.id.sent_single_inq_delete_selected_menuitem, enabled);
        // With control, confirm order is enabled and titled cancel order for a preparation status,
        // confirm order otherwise. Without control it is disabled unless the status is a
        // preparation status, in which case it stays enabled as cancel order.
        // onOptionsItemSelected checks the same rule.
        if (enabled) {
            setMenuItemState(menu, R.id.sent_single_inq_confirm_order_menuitem, true);
            if (InquiryStatusManager.PREPARATION_STATUSES.contains(currentState.status) && confirmOrderMenuItem != null) {
                confirmOrderMenuItem.setTitle(getString(R.string.cancel_order));
            } else if (confirmOrderMenuItem != null){
                confirmOrderMenuItem.setTitle(getString(R.string.confirm_order));
            }
        } else {
            // Disable confirm order, unless the order can still be cancelled
            setMenuItemState(menu, R.id.sent_single_inq_confirm_order_menuitem, false);
            if (InquiryStatusManager.PREPARATION_STATUSES.contains(currentState.status)) {
                setMenuItemState(menu, R.id.sent_single_inq_confirm_order_menuitem, true);
                confirmOrderMenuItem.setTitle(getString(R.string.cancel_order));
            }
        }
    }

    /**
     * Dims a menu item beyond setEnabled. The icon is tinted and the title recoloured: white when
     * enabled, gray_date_color when disabled. Items missing from the menu are skipped.
     */
    private void setMenuItemState(Menu menu, int menuItemId, boolean enabled) {
        MenuItem menuItem = menu.findItem(menuItemId);
        if (menuItem != null) {
            menuItem.setEnabled(enabled);

            // Change icon tint based on enabled state
            Drawable icon = menuItem.getIcon();
            // Items without an icon only get their title recoloured.
            if (icon != null) {
                // Wrapping through DrawableCompat lets setTint work on drawables across API
                // levels, and the wrapped drawable is set back on the item.
                Drawable wrappedIcon = DrawableCompat.wrap(icon);

                if (enabled) {
                    DrawableCompat.setTint(wrappedIcon, getResources().getColor(R.color.white));
                } else {
                    DrawableCompat.setTint(wrappedIcon, getResources().getColor(R.color.gray_date_color));
                }

                menuItem.setIcon(wrappedIcon);
            }

            // Change title text color
            SpannableString s = new SpannableString(menuItem.getTitle().toString());
            // The title becomes a SpannableString with one colour span from 0 to its full length,
            // replacing any styling the title had.
            if (enabled) {
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), 0);
            } else {
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_date_color)), 0, s.length(), 0);
            }
            menuItem.setTitle(s);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The query listener is attached only when the search item is selected, so searching works
        // only after the user has opened the search action once.
        if (itemId == R.id.sent_single_inq_all_tab_action_search) {
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank submit does not reload, but in every case the keyboard is hidden and
                    // focus cleared. fetchInquiry reads the query back from searchView and sends
                    // the trimmed text as keyword.
                    if (searchView != null && !query.trim().isEmpty()) {
                        searchViewShowAll = true;
                        fetchInquiry();
                    }
                    // This hides the keyboard
                    InputMethodManager imm = (InputMethodManager)
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    searchView.clearFocus();
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Clearing the query after a submitted search reloads the unfiltered list.
                    // searchViewShowAll stays true here, so each later change to an empty query
                    // reloads again.
                    if (newText.trim().length() == 0 && searchViewShowAll) {
                        fetchInquiry();
                    }
                    return false;
                }
            });
        } else if (itemId == R.id.sent_single_inq_confirm_order_menuitem) {
            // Confirm or cancel is allowed when fileControl is true or the status is a preparation
            // status; otherwise the user is told to wait. confirmOrder then chooses between
            // confirm and cancel from currentState.
            if (!fileControl && (currentState == null || !InquiryStatusManager.PREPARATION_STATUSES.contains(currentState.status))) {
                new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.WARNING_MSG).displayToast();
            } else {
                // Check if it's a confirm or cancel action
                confirmOrder();
            }
        } else if (itemId == R.id.sent_single_inq_export_excel_menuitem) {

        } else if (itemId == R.id.sent_single_inq_save_item_menuitem) {
            // Saving needs control. saveChanges is called once if any non-null row is marked
            // changed, and all changed rows go in that one request.
            if (fileControl) {
                for (int i = 0; i < sentSingleInquiryDetailsList.size(); i++) {
                    if (sentSingleInquiryDetailsList.get(i) != null && sentSingleInquiryDetailsList.get(i).isChanged()) {
                        saveChanges(new OnSaveChanges() {
                            @Override
                            public void onSaveChangesFn(JSONObject output) {
                                new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.INFO_MSG).displayToast();
                            }
                        });
                        // Returns right after starting the save, so the everything-saved toast
                        // below shows only when no row was marked changed.
                        return true;
                    }
                }
                new ToastDisplayFn(getActivity(), getString(R.string.everything_saved), ToastDisplayFn.SUCCESS_MSG).displayToast();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        } else if (itemId == R.id.sent_single_inq_reply_menuitem) {
            // Reply, delete and percentage check fileControl again here, besides the disabled
            // state set in onPrepareOptionsMenu. Because fileControl starts true, they are allowed
            // before the first status arrives.
            if (fileControl) {
                sendFile();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.INFO_MSG).displayToast();
            }
        } else if (itemId == R.id.sent_single_inq_delete_selected_menuitem) {
            if (fileControl) {
                // Delete and percentage need at least one selected row. The sum item below needs a
                // selection but not control.
                if (checkBoxSelectedItems.size() > 0) {
                    removeselected();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        } else if (itemId == R.id.sent_single_inq_percentage_menuitem) {
            if (fileControl) {
                if (checkBoxSelectedItems.size() > 0) {
                    displayPercentage();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.wait_for_reply), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        } else if (itemId == R.id.sent_single_inq_sum_menuitem) {
            if (checkBoxSelectedItems.size() > 0) {
                displaySum();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Sends the reply for this process to contactId. message_type is read as an int: 1 shows
     * success and re-checks the status after 500 ms, -1 shows nothing, 3 shows a failure toast and
     * any other value a warning toast.
     */
    private void sendFile() {
        transparentLoader.show();
        JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
        try {
            getRequestJson.put("action", "send_sent_file");
            getRequestJson.put("specifier", "reply");
            getRequestJson.put("process_id", processId);
            getRequestJson.put("id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest sendFileRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loader is dismissed before the relogin check, so it is gone before
                        // ConnectionRequest.handleRelogin runs.
                        transparentLoader.dismiss();
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            try {
                                int message_type = response.getInt("message_type");
                                if (message_type == SUCCESS_RETURN) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.reply_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                    // A new status reached by this check goes through
                                    // handleStatusUpdate, which can change fileControl and the
                                    // menu after the reply.
                                    new Handler().postDelayed(() -> {
                                        statusManager.checkCurrentStatus();
                                    }, 500);
                                } else if (message_type == -1) {
                                    return;
                                } else {
                                    int toastType;
                                    if (message_type == FAILURE_RETURN) {
                                        toastType = ToastDisplayFn.FAILURE_MSG;
                                    } else {
                                        toastType = ToastDisplayFn.WARNING_MSG;
                                    }
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), toastType).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // Volley DefaultRetryPolicy with a 10000 ms timeout, one retry and backoff multiplier 1.0.
        // The first attempt waits up to 10 s, and the retry's timeout grows by 10000 × 1.0 to 20
        // s.
        sendFileRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(sendFileRequest);
    }

    /**
     * Chooses the server action from currentState: a preparation status sends
     * cancel_preparation_order, while a null state or any other status sends the confirm request.
     */
    private void confirmOrder() {
        if (currentState != null && InquiryStatusManager.PREPARATION_STATUSES.contains(currentState.status)) {
            cancelOrder();
        } else {
            executeConfirmOrder();
        }
    }

    /**
     * Same request shape as sendFile but with specifier "order" and no contact id. On message_type
     * 1 it shows the confirmed toast and re-checks the status after 500 ms.
     */
    private void executeConfirmOrder() {
        transparentLoader.show();
        JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
        try {
            getRequestJson.put("action", "send_sent_file");
            getRequestJson.put("specifier", "order");
            getRequestJson.put("process_id", processId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest sendFileRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            try {
                                // Here any value other than 1 and -1 shows the problem toast in
                                // the warning style.
                                int message_type = response.getInt("message_type");
                                if (message_type == SUCCESS_RETURN) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.order_confirmed_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                    new Handler().postDelayed(() -> {
                                        statusManager.checkCurrentStatus();
                                    }, 500);
                                } else if (message_type == -1) {
                                    return;
                                } else {
                                    int toastType;
                                    if (message_type == FAILURE_RETURN) {
                                        toastType = ToastDisplayFn.FAILURE_MSG;
                                    } else {
                                        toastType = ToastDisplayFn.WARNING_MSG;
                                    }
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        sendFileRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(sendFileRequest);
    }

    /**
     * The cancel reply reads message_type as a boolean, while the confirm and reply calls read it
     * as an int.
     */
    private void cancelOrder() {
        transparentLoader.show();
        JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
        try {
            getRequestJson.put("action", "cancel_preparation_order");
            getRequestJson.put("process_id", processId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest cancelOrderRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            try {
                                boolean message_type = response.getBoolean("message_type");
                                if (message_type) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.cancel_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                    new Handler().postDelayed(() -> {
                                        statusManager.checkCurrentStatus();
                                    }, 500);
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        cancelOrderRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(cancelOrderRequest);
    }

    /**
     * Deletes the selected rows on the server by their detail ids, then removes them locally and
     * refills the list.
     */
    private void removeselected() {
        if (!checkBoxSelectedItems.isEmpty()) {
            int[] selectedItemIdsArr = new int[checkBoxSelectedItems.size()];
            for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
                selectedItemIdsArr[i] = checkBoxSelectedItems.get(i).getDetailId();
            }
            // The ids go out as one string joined by FormatValue.joinArray with a "," separator,
            // in selection order.
            String selectedItemsStringForQuery = FormatValue.joinArray(selectedItemIdsArr, ",");
            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
            try {
                jsonObject.put("action", "sent_inq_del_selected_items");
                jsonObject.put("selected_items", selectedItemsStringForQuery);
                jsonObject.put("process_id", processId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            transparentLoader.show();
            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            transparentLoader.dismiss();
                            try {
                                boolean message_type = response.getBoolean("message_type");
                                if (message_type) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.selected_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                    // The offset drops by the number of deleted ids. With 30 rows
                                    // loaded and 3 deleted, from_limit becomes 27, and the
                                    // getMoreData call below sends from_limit 27 with to_limit 30.
                                    sentSingleFromLimit = sentSingleFromLimit - selectedItemIdsArr.length;
                                    // Rows are removed by object rather than by position, so
                                    // indexes need no adjusting while the list shrinks.
                                    for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
                                        if (sentSingleInquiryDetailsList.contains(checkBoxSelectedItems.get(i))) {
                                            sentSingleInquiryDetailsList.remove(checkBoxSelectedItems.get(i));
                                        }
                                    }
                                    checkBoxSelectedItems.clear();
                                    // The whole data set is notified because removed rows may be
                                    // anywhere in the list. getMoreData is then called without
                                    // adding a placeholder.
                                    adapterSentSingleInquiry.notifyDataSetChanged();
                                    // Refill the list up to the paging limit
                                    getMoreData(null);
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    transparentLoader.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            });
            getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
        } else {
            new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Lowers the target price of each selected row by the entered percent, marks the changed rows
     * for the next save and reports how many were changed.
     */
    private void displayPercentage() {
        Dialog dialog = new ShowDialog(getActivity()).getPercentageMinusDialog(R.string.set_target_with_percent);
        Button percentConfirmBtn = dialog.findViewById(R.id.dialogPercentConfirmBtn);
        EditText percentEntry = dialog.findViewById(R.id.dialog_percent_minus_entry);
        percentEntry.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();
        percentConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String percentEntryText = percentEntry.getText().toString().trim();
                // An empty entry closes the dialog without changes; a non-numeric entry keeps it
                // open with an error.
                if (percentEntryText.isEmpty()) {
                    dialog.dismiss();
                } else if (!FormatValue.isNumeric(percentEntryText)) {
                    percentEntry.setError(getString(R.string.numeric_general_warning));
                } else {
                    dialog.dismiss();
                    double percent;
                    int counter = 0; //item counter
                    double sentSingleProductTargetPrice;
                    double newTargetPrice;
                    for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
                        // Each selected row is looked up by indexOf in the current list, so its
                        // position is current even if rows moved since it was selected.
                        int position = sentSingleInquiryDetailsList.indexOf(checkBoxSelectedItems.get(i));
                        sentSingleProductTargetPrice = sentSingleInquiryDetailsList.get(position).getTargetPrice();
                        // Rows with a target price of 0 are skipped and not counted.
                        if (sentSingleProductTargetPrice != 0) {
                            sentSingleInquiryDetailsList.get(position).setChanged(true);
                            checkBoxSelectedItems.get(i).setChanged(true);
                            isThereChangeOnPage = true;
                            counter++;
                            percent = Double.parseDouble(percentEntryText);
                            // Example: percent 10 on a target price of 200 gives 200 × (1 −
                            // 10/100) = 180. A percent of 100 gives 0, and a negative percent
                            // raises the price.
                            newTargetPrice = sentSingleProductTargetPrice * (1 - (percent / 100));
                            adapterSentSingleInquiry.notifyItemChanged(position);
                            checkBoxSelectedItems.get(i).setTargetPrice(newTargetPrice);
                            sentSingleInquiryDetailsList.get(position).setTargetPrice(newTargetPrice);
                        }
                    }
                    String changedPriceInfo;
                    // Example: three selected rows, one with a target price of 0, give a toast
                    // count of 2.
                    changedPriceInfo = getString(R.string.num_of_changed_target_price) + " : " + counter;
                    new ToastDisplayFn(getActivity(), changedPriceInfo, ToastDisplayFn.INFO_MSG).displayToast();
                }
            }
        });
    }

    /**
     * Totals the selected rows into a key/value table and shows it in a dialog. Price totals use
     * each row's seller-set price rather than its target price.
     */
    private void displaySum() {
        List<KeyValueList> sumKeyValueList = new ArrayList<>();
        int totalItems;
        double totalPrice, totalQty, cbm, perItemNet, perItemGross;
        double totalCbm = 0;
        double  totalNet = 0;
        double  totalGross = 0;
        totalPrice = totalQty = 0;

        for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
            Product product = checkBoxSelectedItems.get(i).getProduct();
            // Example: rows with seller price 5 × qty 100 and 2.5 × qty 40 give a total price of
            // 600, a total quantity of 140 and 2 items.
            double sentSingleProductTargetPrice = checkBoxSelectedItems.get(i).getSellerSetPrice();
            double productQty = checkBoxSelectedItems.get(i).getQty();
            double length = product.getProductLength().getValue();
            double width = product.getProductWidth().getValue();
            double height = product.getProductHeight().getValue();
            int perPack = product.getProductPerPack().getValue();
            double pNet = product.getProductNet().getValue();
            double pGross = product.getProductGross().getValue();
            String productSizeUnit = product.getProductSizeUnit().getValue();
            // getCbm receives the quantity as well as pack size, size unit and dimensions;
            // getPerItemNet and getPerItemGross receive pack size and weight. The totals below
            // multiply each result by the row quantity.
            cbm = FormatValue.getCbm(perPack, productQty, productSizeUnit, length, width, height);
            perItemNet = FormatValue.getPerItemNet(perPack, pNet);
            perItemGross  = FormatValue.getPerItemGross(perPack, pGross);
            totalPrice = totalPrice + (sentSingleProductTargetPrice * productQty);
            totalQty = totalQty + productQty;
            totalCbm = totalCbm + (cbm * productQty);
            totalNet = totalNet + (perItemNet * productQty);
            totalGross = totalGross + (perItemGross * productQty);
        }
        // The item count is the number of selected rows, not the summed quantity.
        totalItems = checkBoxSelectedItems.size();
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_price), FormatValue.stripDouble(String.valueOf(totalPrice))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_items), String.valueOf(totalItems)));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_qty), FormatValue.stripDouble(String.valueOf(totalQty))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_cbm), FormatValue.stripDouble(String.valueOf(totalCbm))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_net), FormatValue.stripDouble(String.valueOf(totalNet))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_gross), FormatValue.stripDouble(String.valueOf(totalGross))));
        // The content is inflated fresh each time, so table rows are never added twice to an
        // earlier table.
        productSumInfoDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_without_imageview, null);
        dialogScrollViewInnerWrapperForSum = productSumInfoDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        TableLayout table = dialogScrollViewInnerWrapperForSum.findViewById(R.id.bottomsheettablelayout);
        for (int i = 0; i < sumKeyValueList.size(); i++) {
            table.addView(FormatValue.getTableLayout(getActivity(),sumKeyValueList.get(i).getKey(), sumKeyValueList.get(i).getValue()));
        }
        // "sum" is passed in the title position, as showProductDetail passes its dialog title.
        displaySumInfoDialog = ShowDialog.getAssignDialog(getActivity(), "sum", productSumInfoDialogContent);
        displaySumInfoDialog.show();
    }

    /**
     * Builds one request from every non-null row marked changed, each with detail_id, qty,
     * target_price and product_id. While isThereChangeOnPage is false nothing is sent and
     * onSaveChanges is never called.
     */
    private void saveChanges(final OnSaveChanges onSaveChanges) {
        if (isThereChangeOnPage) {
            JSONArray jsonArray = new JSONArray();
            // What was sent for each row, so that a row edited while the request is in flight keeps
            // its changed mark.
            final IdentityHashMap<SentSingleInquiryDetail, JSONObject> sentRows = new IdentityHashMap<>();
            // IdentityHashMap keys by object reference, so rows that compare equal still keep
            // their own sent values.
            for (int i = 0; i < sentSingleInquiryDetailsList.size(); i++) {
                if (sentSingleInquiryDetailsList.get(i) != null) {
                    SentSingleInquiryDetail detail = sentSingleInquiryDetailsList.get(i);
                    if (detail.isChanged()) {
                        JSONObject partialObject = new JSONObject();
                        int detailId = detail.getDetailId();
                        double qty = detail.getQty();
                        double targetPrice = detail.getTargetPrice();
                        int productId = detail.getProductId();
                        try {
                            partialObject.put("detail_id", detailId);
                            partialObject.put("qty", qty);
                            partialObject.put("target_price", targetPrice);
                            partialObject.put("product_id", productId);
                            jsonArray.put(partialObject);
                            sentRows.put(detail, partialObject);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // The array is sent even when it is empty, which happens when the page flag is set but
            // no row is marked changed.
            JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
            try {
                getRequestJson.put("action", "save_sent_received_file");
                getRequestJson.put("process_id", processId);
                getRequestJson.put("contact_id", contactId);
                getRequestJson.put("specifier", "sent_inquiry");
                getRequestJson.put("product_details_array", jsonArray);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            JsonObjectRequest saveChangesRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loader shown by the back handler is dismissed on any reply,
                            // success or not.
                            if (loaderDialogWithText != null) {
                                loaderDialogWithText.dismiss();
                            }
                            // The page-level flag and the per-row changed flags are only cleared
                            // when message_type is true, and only then does the callback run. A row
                            // edited while the request was in flight keeps its mark and sets the
                            // page flag again, so the next save sends it.
                            try {
                                // On false, the changed marks and the page flag stay set, so the
                                // next autosave tick sends the same rows again.
                                boolean message_type = response.getBoolean("message_type");
                                if (message_type) {
                                    isThereChangeOnPage = false;
                                    for (int i = 0; i < sentSingleInquiryDetailsList.size(); i++) {
                                        SentSingleInquiryDetail detail = sentSingleInquiryDetailsList.get(i);
                                        if (detail != null) {
                                            JSONObject sent = sentRows.get(detail);
                                            // Exact double comparison works because the sent
                                            // values were copied from these same fields. Example:
                                            // a row sent with qty 50 and edited to 60 before the
                                            // reply fails the check and keeps its mark. A row not
                                            // in sentRows sets the page flag again only if it is
                                            // marked changed.
                                            if (sent != null && sent.optDouble("qty") == detail.getQty()
                                                    && sent.optDouble("target_price") == detail.getTargetPrice()) {
                                                detail.setChanged(false);
                                            } else if (detail.isChanged()) {
                                                isThereChangeOnPage = true;
                                            }
                                        }
                                    }
                                    // The callback gets the raw reply; the callers here use it
                                    // only to finish the activity or show a toast.
                                    onSaveChanges.onSaveChangesFn(response);
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loaderDialogWithText != null) {
                        loaderDialogWithText.dismiss();
                    }
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }) {
                // Declares the request body as JSON in UTF-8.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            RequestSingleton.getInstance(getActivity()).addToRequest(saveChangesRequest);
        }
    }

    /**
     * Loads the note conversation for one row and opens a dialog with the history and an entry
     * box. Sending a note goes through newNoteEntry with the same ids and the row's note view.
     */
    private void getConversationHistory(int product_id, int detailId, String productModel, TextView currentProductNoteTv) {
        // The old history is cleared before the request, and the previous dialog's adapter is
        // notified if one exists.
        conversationProductList.clear();
        if (recyclerViewAddComment != null && recyclerViewAddComment.getAdapter() != null) {
            adapterConversationProduct.notifyDataSetChanged();
        }
        JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
        try {
            getRequestJson.put("action", "get_conversation_history");
            getRequestJson.put("second_action", "get_buyer_history");
            getRequestJson.put("to_id", contactId);
            getRequestJson.put("process_id", processId);
            getRequestJson.put("product_id", product_id);
            getRequestJson.put("detail_id", detailId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            JSONArray jsonArray = response.getJSONArray("output");
                            if (message_type) {
                                // An empty history still opens the dialog, so a first note can be
                                // written.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String toIdImg = jsonObject.getString("to_id_img");
                                            boolean isItFile = jsonObject.getBoolean("is_it_file");
                                            boolean fromIdUs = jsonObject.getBoolean("from_id_us");
                                            String fileExt = jsonObject.getString("file_ext");
                                            String filePath = jsonObject.getString("file_path");
                                            String thumbImg = jsonObject.getString("thumb_img");
                                            String fileName = jsonObject.getString("file_name");
                                            boolean isItImgFile = jsonObject.getBoolean("is_it_img_file");
                                            String noteItself = jsonObject.getString("note_itself"); // chat text
                                            String lastMsg = jsonObject.getString("last_msg");
                                            int fromId = jsonObject.getInt("from_id");
                                            String date = jsonObject.getString("date");
                                            int specfier = jsonObject.getInt("specifier");
                                            String fromIdImg = jsonObject.getString("from_id_img");
                                            conversationProductList.add(new ConversationProduct(fromIdUs, isItFile, isItImgFile, fileExt, filePath, thumbImg, fileName, noteItself, lastMsg, fromId, date, fromIdImg, toIdImg, specfier));
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                // Every call inflates new dialog views and a new adapter; earlier
                                // dialogs are not reused.
                                addCommentDialogContent = layoutInflater.inflate(R.layout.add_comment_bottomsheet_with_recycler, null);
                                sticyBottomAddCommentEditTextButton = layoutInflater.inflate(R.layout.sticky_bottom_inquiry_note_entry_edittext_button, null);
                                recyclerViewAddComment = addCommentDialogContent.findViewById(R.id.add_note_recyclerview);
                                decorateRecyclerView(recyclerViewAddComment);
                                addCommentDialog = ShowDialog.getStickyDialog(getActivity(), productModel, null, addCommentDialogContent, sticyBottomAddCommentEditTextButton, 70);
                                adapterConversationProduct = new AdapterConversationProduct(getActivity(), conversationProductList);
                                recyclerViewAddComment.setAdapter(adapterConversationProduct);
                                EditText entryEditText = sticyBottomAddCommentEditTextButton.findViewById(R.id.add_comment_box_edit_text);
                                Button sendButton = sticyBottomAddCommentEditTextButton.findViewById(R.id.add_comment_dialog_send_btn);
                                addCommentDialog.show();
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewAddComment.getLayoutManager();
                                // Scrolls to the last entry in the list, the newest in the
                                // history.
                                layoutManager.scrollToPosition(conversationProductList.size() - 1);
                                sendButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Blank notes are ignored and the dialog stays open.
                                        String noteString = entryEditText.getText().toString().trim();
                                        if (!noteString.isEmpty()) {
                                            newNoteEntry(noteString, detailId, product_id, currentProductNoteTv);
                                        }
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
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }
    /**
     * Posts one text note as a single-element entered_data array with is_it_img 0 and
     * is_it_forward 0, tied to the row's product and detail ids.
     */
    private void newNoteEntry(String note, int detailId, int product_id, TextView currentProductNoteTv) {
        JSONObject postRequestJson = FormatValue.getStandardJson(getActivity());
        JSONObject partialJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            partialJson.put("note", note);
            partialJson.put("is_it_img", 0);
            jsonArray.put(partialJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            postRequestJson.put("action", "batch_sent_history");
            postRequestJson.put("to_id", contactId);
            postRequestJson.put("process_id", processId);
            postRequestJson.put("product_id", product_id);
            postRequestJson.put("detail_id", detailId);
            postRequestJson.put("entered_data", jsonArray);
            postRequestJson.put("is_it_forward", 0); // 0 means not forward
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

            transparentLoader.show();

            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, postRequestJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            transparentLoader.dismiss();
                            try {
                                boolean message_type = response.getBoolean("message_type");
                                if (message_type) {
                                    // Only the row's note text view is updated; its
                                    // SentSingleInquiryDetail keeps the old note until the list is
                                    // fetched again.
                                    currentProductNoteTv.setText(note);
                                    addCommentDialog.dismiss();
                                    new ToastDisplayFn(getActivity(), getString(R.string.note_entry_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    transparentLoader.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            });
            postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestSingleton.getInstance(getActivity()).addToRequest(postRequest);
    }

    /**
     * Reloads from the first page: it resets the offset, the selection and the list, then rebuilds
     * the adapter from the reply. The keyword is the trimmed search text and is left out when
     * empty.
     */
    private void fetchInquiry(){
        String keyword = null;
        if (searchView != null) {
            String queryText = searchView.getQuery().toString().trim();
            if (!queryText.isEmpty()) {
                keyword = queryText;
            }
        }
        // isLoading is held true during the request, so scrolling cannot start a next-page load
        // while the list is being replaced.
        isLoading = true;
        sentSingleFromLimit = 0;
        checkBoxSelectedItems.clear();
        // The adapter is notified only when there were rows to clear, since rows exist only after
        // a successful fetch has created it.
        if (sentSingleInquiryDetailsList.size() > 0) {
            sentSingleInquiryDetailsList.clear();
            adapterSentSingleInquiry.notifyDataSetChanged();
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("tab", SENT_SINGLEINQUIRY_ALL_TAB);
            jsonObject.put("action",  "sent_inquiry_page");
            jsonObject.put("process_id", processId);
            jsonObject.put("user_id", contactId);
            // from_limit is always 0 here because the offset was reset above.
            jsonObject.put("from_limit", sentSingleFromLimit);
            jsonObject.put("to_limit", sentSingleToLimit);
            jsonObject.put("forward_id", SentSingleInquiryDetail.getForwardId());
            if (keyword != null) {
                jsonObject.put("keyword", keyword);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        // Copied into an effectively final local so the reply listener can decide whether to show
        // the no-match toast.
        String finalKeyword = keyword;
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            if (message_type) {
                                int inquiryCount = response.getInt("num_of_rows");
                                if (inquiryCount > 0) {
                                    // Autosave is also scheduled here, on top of the run posted by
                                    // startRunnables.
                                    checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeInterval);
                                    // num_of_rows is added to the offset, so after a full first
                                    // page from_limit becomes 30.
                                    sentSingleFromLimit = sentSingleFromLimit + inquiryCount;
                                    JSONArray jsonArray = response.getJSONArray("inquiry_info");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        JSONArray productArray = jsonObject.getJSONArray("product_data");
                                        // Only the first element of product_data becomes the row's
                                        // product.
                                        Product product = new Product().getDetailedProduct(productArray.getJSONObject(0));
                                        int productId = product.getpId();

                                        int detailId = jsonObject.getInt("detail_id");
                                        boolean confirmed = jsonObject.getBoolean("confirmed");
                                        boolean isNewAddedItem = jsonObject.getBoolean("isNewAddedItem");

                                        // targetprice and seller_set_price are kept apart: edits
                                        // change the target price, while displaySum totals the
                                        // seller-set price.
                                        double qty = jsonObject.getDouble("qty");
                                        double targetPrice = jsonObject.getDouble("targetprice");
                                        double sellerSetPrice = jsonObject.getDouble("seller_set_price");

                                        int addedBy = jsonObject.getInt("addedBy");
                                        boolean deleted = jsonObject.getBoolean("deleted");
                                        String updated = jsonObject.getString("updated");

                                        boolean sellerNoteChange = jsonObject.getBoolean("seller_note_change");
                                        boolean sellerPriceChange = jsonObject.getBoolean("seller_price_change");

                                        JSONObject noteObject = jsonObject.getJSONObject("noteObj");
                                        int specifier = noteObject.getInt("specifier");
                                        int textRefId = noteObject.getInt("text_ref_id");
                                        String note = noteObject.getString("note");
                                        boolean isItFile = noteObject.getBoolean("isItFile");
                                        String path = noteObject.getString("path");
                                        String thumb = noteObject.getString("thumb");
                                        boolean isItImg = noteObject.getBoolean("isItImg");
                                        boolean isMsgExist = noteObject.getBoolean("isMsgExist");

                                        InquiryNote inquiryNote = new InquiryNote(specifier, textRefId, isItFile, isItImg, note, thumb, path);
                                        sentSingleInquiryDetailsList.add(new SentSingleInquiryDetail(product, detailId, targetPrice, qty, sellerSetPrice, note, inquiryNote, updated, confirmed, addedBy, deleted, isNewAddedItem, 1, productId, sellerNoteChange, sellerPriceChange));

                                    }
                                    // Every full reload creates a new adapter with all the row
                                    // callbacks and replaces the previous one on the RecyclerView.
                                    adapterSentSingleInquiry = new AdapterSentSingleInquiry(getActivity(), sentSingleInquiryDetailsList, new AdapterSentSingleInquiry.OnClickSentSingleInqProduct() {
                                        @Override
                                        public void onClickSentSingleInqProductFn(View view, int position) {
                                            showProductDetail(position);
                                        }
                                    }, new AdapterSentSingleInquiry.OnClickSentSingleInqCheckBox() {
                                        @Override
                                        public void onClickSentSingleInqCheckBoxFn(View view, int position, CheckBox checkBox, TextView currentProductNoteTv, TextView quantityValueTv, TextView targetPriceValueTv) {
                                            // Checking a row copies its visible note, quantity and
                                            // target price text into the row object, with blank
                                            // numbers parsed as 0. Unchecking only removes the row
                                            // from the selection.
                                            Product product = sentSingleInquiryDetailsList.get(position).getProduct();
                                            if (checkBox.isChecked()) {
                                                checkBoxSelectedItems.add(sentSingleInquiryDetailsList.get(position));
                                                product.setSelected(true);
                                                String note = currentProductNoteTv.getText().toString().trim();
                                                String qty = quantityValueTv.getText().toString().trim();
                                                double qtyDouble = Double.parseDouble((qty.equals("") ? "0" : qty));
                                                String targetPrice = targetPriceValueTv.getText().toString().trim();
                                                double targetPriceDouble = Double.parseDouble((!targetPrice.equals("") ? targetPrice : "0"));
                                                sentSingleInquiryDetailsList.get(position).setNote(note);
                                                sentSingleInquiryDetailsList.get(position).setQty(qtyDouble);
                                                sentSingleInquiryDetailsList.get(position).setTargetPrice(targetPriceDouble);
                                            } else { // is not checked
                                                product.setSelected(false);
                                                checkBoxSelectedItems.remove(sentSingleInquiryDetailsList.get(position));
                                            }
                                            // The box is set from product.isSelected so the view
                                            // and the model agree.
                                            checkBox.setChecked(product.isSelected());
                                        }
                                    }, new AdapterSentSingleInquiry.OnSentSingleNoteClick() {
                                        @Override
                                        public void onSentSingleNoteClickFn(View view, int position, TextView currentProductNoteTv) {
                                            SentSingleInquiryDetail currentDetail = sentSingleInquiryDetailsList.get(position);
                                            int product_id = currentDetail.getProductId();
                                            int detailId = currentDetail.getDetailId();
                                            String productModel = currentDetail.getProduct().getProductModel().getValue();
                                            getConversationHistory(product_id, detailId, productModel, currentProductNoteTv);
                                        }
                                    }, new AdapterSentSingleInquiry.OnSentSingleQtyClick() {
                                        @Override
                                        public void onSentSingleQtyClickFn(TextView qtyTv, int position) {
                                            // Check the Toggle First
                                            if (!editLocked) {
                                                // Opens the quantity dialog prefilled with the shown
                                                // text. While editLocked is set during a page load,
                                                // a loading toast appears instead.
                                                String qtyText = qtyTv.getText().toString();
                                                Dialog s = new ShowDialog(getActivity()).getQuantityDialog(R.string.qty_long, qtyText);
                                                Button cancelQtyBtn = s.findViewById(R.id.dialogCancelQtyBtn);
                                                Button confirmQtyBtn = s.findViewById(R.id.dialogConfirmQtyBtn);
                                                EditText qtyEditText = s.findViewById(R.id.dialog_qty_entry);
                                                ImageView plusQtyImg = s.findViewById(R.id.dialog_qty_plus);
                                                ImageView minusQtyImg = s.findViewById(R.id.dialog_qty_minus);

                                                // Example: plus turns 25 into 35.0, while minus
                                                // turns 5 into 0.0 because the result is clamped at
                                                // 0. An empty field counts as 0.
                                                plusQtyImg.setOnClickListener(v -> {
                                                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                                                    double newVal = Double.parseDouble(currentVal) + ADD_SUBTRACT_QTY;
                                                    qtyEditText.setText(String.valueOf(newVal));
                                                });

                                                minusQtyImg.setOnClickListener(v -> {
                                                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                                                    double newVal = Math.max(0, Double.parseDouble(currentVal) - ADD_SUBTRACT_QTY);
                                                    qtyEditText.setText(String.valueOf(newVal));
                                                });

                                                s.show();
                                                cancelQtyBtn.setOnClickListener(v -> s.dismiss());
                                                confirmQtyBtn.setOnClickListener(v -> {
                                                    String entryText = qtyEditText.getText().toString().trim();
                                                    // A valid number updates the text view, the row's
                                                    // quantity and its changed mark, and sets the page
                                                    // flag. Empty or non-numeric input closes the dialog
                                                    // with no change.
                                                    if (!entryText.isEmpty() && FormatValue.isNumeric(entryText)) {
                                                        qtyTv.setText(FormatValue.stripDouble(entryText));
                                                        double newQty = Double.parseDouble(entryText);
                                                        isThereChangeOnPage = true;
                                                        SentSingleInquiryDetail detail = sentSingleInquiryDetailsList.get(position);
                                                        detail.setChanged(true);
                                                        detail.setQty(newQty);
                                                    }
                                                    s.dismiss();
                                                });
                                            } else {
                                                new ToastDisplayFn(getActivity(), getString(R.string.loading), ToastDisplayFn.INFO_MSG).displayToast();
                                            }
                                        }
                                    }, new AdapterSentSingleInquiry.OnSentSingleTargetPriceClick() {
                                        @Override
                                        public void onSentSingleTargetPriceClickFn(TextView targetPriceTv, int position) {
                                            // Check the Toggle First
                                            if (!editLocked) {
                                                // The target price dialog opens empty when the shown
                                                // price is "0"; any other shown value is prefilled.
                                                String targetPriceText = targetPriceTv.getText().toString();
                                                Dialog s = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.target_price);
                                                Button cancelNumberEntryBtn = s.findViewById(R.id.dialogCanceNumberEntryBtn);
                                                Button confirmNumberEntryBtn = s.findViewById(R.id.dialogConfirmNumberEntryBtn);
                                                EditText targetPriceEntry = s.findViewById(R.id.dialog_number_entry);
                                                if (!targetPriceText.equals("0")) {
                                                    targetPriceEntry.setText(targetPriceText);
                                                }
                                                targetPriceEntry.requestFocus();
                                                s.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                s.show();
                                                cancelNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        s.dismiss();
                                                    }
                                                });
                                                confirmNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String targetPriceEntryText = targetPriceEntry.getText().toString().trim();
                                                        // Empty input closes with no change, and non-numeric
                                                        // input keeps the dialog open with an error. A
                                                        // number updates the view and the row and marks both
                                                        // for the next save.
                                                        if (targetPriceEntryText.isEmpty()) {
                                                            s.dismiss();
                                                        } else if (!FormatValue.isNumeric(targetPriceEntryText)) {
                                                            targetPriceEntry.setError(getString(R.string.numeric_general_warning));
                                                        } else {
                                                            targetPriceTv.setText(FormatValue.stripDouble(targetPriceEntryText));
                                                            isThereChangeOnPage = true;
                                                            SentSingleInquiryDetail detail = sentSingleInquiryDetailsList.get(position);
                                                            detail.setChanged(true);
                                                            detail.setTargetPrice(Double.parseDouble(targetPriceEntryText));
                                                            s.dismiss();
                                                        }
                                                    }
                                                });
                                            } else {
                                                new ToastDisplayFn(getActivity(), getString(R.string.loading), ToastDisplayFn.INFO_MSG).displayToast();
                                            }
                                        }
                                    }, new AdapterSentSingleInquiry.OnSentSinglePriceHistoryClick() {
                                        @Override
                                        public void onSentSinglePriceHistoryClickFn(View view, int position) {
                                            // Price history is asked for by the row's product id,
                                            // for the current contact.
                                            int product_id = sentSingleInquiryDetailsList.get(position).getProductId();
                                            getPriceHistory(product_id);
                                        }
                                    });
                                    sentSingleInquiryRecyclerView.setAdapter(adapterSentSingleInquiry);
                                    //Control here - if there is more product on server than is defined you set false, if not you are expecting true
                                    if (inquiryCount < sentSingleToLimit) {
                                        // A first page shorter than sentSingleToLimit leaves
                                        // isLoading true, so the scroll listener never asks for
                                        // more. A full page of 30 rows turns paging on.
                                        isLoading = true;
                                    } else {
                                        isLoading = false;
                                    }
                                } else {
                                    // With no rows, paging stays off, and a toast appears only for
                                    // a keyword search.
                                    isLoading = true;
                                    transparentLoader.dismiss();
                                    if (finalKeyword != null) {
                                        new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();
                                    }
                                }
                            } else if (response.has("relogin")) {
                                // relogin is checked only when message_type is false.
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                stopRunnables();
                                // On a failed fetch, autosave and polling stop and the activity's
                                // reload button is shown. Tapping it hides the button and repeats
                                // fetchInquiry; onResume starts polling again.
                                View reloadImageBtnWrapper = getActivity().findViewById(R.id.reload_imgbtn_wrapper);
                                ImageButton retryBtn = reloadImageBtnWrapper.findViewById(R.id.reload_imgbtn);
                                reloadImageBtnWrapper.setVisibility(View.VISIBLE);
                                retryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        reloadImageBtnWrapper.setVisibility(View.GONE);
                                        fetchInquiry();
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
                transparentLoader.dismiss();
                stopRunnables();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                View reloadImageBtnWrapper = getActivity().findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton retryBtn = reloadImageBtnWrapper.findViewById(R.id.reload_imgbtn);
                reloadImageBtnWrapper.setVisibility(View.VISIBLE);
                retryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadImageBtnWrapper.setVisibility(View.GONE);
                        fetchInquiry();
                    }
                });
            }
        });
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }

    /**
     * Builds a product detail dialog: the main image, up to five gallery thumbnails, then a title
     * and a value text view for each non-null product column.
     */
    private void showProductDetail(int position){
        Product product = sentSingleInquiryDetailsList.get(position).getProduct();
        String dialogTitle = product.getProductModel().getValueAsString();
        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);
        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        String mainImagePath = product.getMainImagePath();
        // With an empty main image path, the main image view keeps its layout default and gets no
        // click handler.
        if (!mainImagePath.equals("")) {
            ImageView mainImageIv = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
            mainImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);
                }
            });
            ImageLoadHelper.loadProductImage(this, mainImagePath, mainImageIv);
        }
        // Capped at five to match galleryImgIds; a product with eight gallery images shows its
        // first five.
        int max = Math.min(product.getGalleryImageList().size(), 5);
        for (int j = 0; j < max; j++) {
            String galleryImgPath = product.getGalleryImageList().get(j).getThumbPath();
            ImageView galleryImageId = productDetailDialogContent.findViewById(galleryImgIds[j]);
            galleryImageId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);
                }
            });
            ImageLoadHelper.loadProductImage(this, galleryImgPath, galleryImageId);
        }
        List<ProductColumns> productColDetails = Product.getProductColumnListFromProduct(product);
        for (int i = 0; i < productColDetails.size(); i++) {
            ProductColumns item = productColDetails.get(i);
            if (item != null) {
                // A column's translation is preferred as its title, and its raw title is used when
                // there is none.
                String title = item.getTranslation() != null ? item.getTranslation() : item.getTitle();
                TextView titleTv = FormatValue.getTitleTextView(getActivity());
                titleTv.setText(title);
                dialogScrollViewInnerWrapper.addView(titleTv);
                TextView valueTv =  FormatValue.getContentTextView(getActivity());
                valueTv.setText(item.getValueAsString());
                dialogScrollViewInnerWrapper.addView(valueTv);
            }
        }
        // viewPager2 and productDetailDialogContent stay in fields so that displayViewPager,
        // called from the image clicks, works on this dialog.
        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), dialogTitle, productDetailDialogContent, 90);
        displayProductDetailDialog.show();
    }
    /**
     * Must run after showProductDetail, since it uses the ViewPager2 and the content view stored
     * there. The returned adapter is kept for the next call.
     */
    private void displayViewPager(int position) {
        Product product = sentSingleInquiryDetailsList.get(position).getProduct();
        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this, product, viewPager2, productDetailDialogContent, adapterViewPager);
    }

    /**
     * Requests price info for one product and this contact and shows the entries in a dialog. An
     * empty result gives a toast, and message_type false shows nothing.
     */
    public void getPriceHistory(int product_id) {
        JSONObject getRequestJson = FormatValue.getStandardJson(getActivity());
        try {
            getRequestJson.put("action", "price_info");
            getRequestJson.put("second_action", "sent_info");
            getRequestJson.put("user_id", contactId);
            getRequestJson.put("product_id", product_id);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest priceHistoryRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, getRequestJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            if (message_type) {
                                // The list is cleared before parsing, so the dialog shows only
                                // this product's entries.
                                priceHistoryEzinqList.clear();
                                JSONArray jsonArray = response.getJSONArray("match");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String fromTo = jsonObject.getString("from_to");
                                        String createdAt = jsonObject.getString("created_at");
                                        String name = jsonObject.getString("name");
                                        String model = jsonObject.getString("model");
                                        String currency = jsonObject.getString("currency");
                                        double qty = jsonObject.getDouble("qty");
                                        double price = jsonObject.getDouble("price");
                                        String imageLink = jsonObject.getString("image_link");
                                        String imageThumb = jsonObject.getString("image_thumb");
                                        priceHistoryEzinqList.add(new PriceHistoryEzinq(fromTo, createdAt, name, model, qty, price, currency));
                                    }
                                    // A new adapter and new dialog content are created for each
                                    // request.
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
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        priceHistoryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(priceHistoryRequest);
    }

    /**
     * Loads more rows. With null ids it asks for the next page from sentSingleFromLimit and
     * appends the rows. With an id string it asks from 0 for as many rows as
     * FormatValue.fromStringToArr splits the string into, sends the string as specificIds and puts
     * the rows at the top.
     */
    private void getMoreData(@Nullable String specificIds){
        String keyword = null;
        if (searchView != null) {
            String queryText = searchView.getQuery().toString().trim();
            if (!queryText.isEmpty()) {
                keyword = queryText;
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            // Next page, or only as many rows as the given ids
            if (specificIds == null) {
                // Example: after two full pages, from_limit is 60 and to_limit is 30.
                jsonObject.put("from_limit", sentSingleFromLimit);
                jsonObject.put("to_limit", sentSingleToLimit);
            } else {
                String[] specificIdsArr = FormatValue.fromStringToArr(specificIds);
                jsonObject.put("from_limit", "0");
                jsonObject.put("to_limit", specificIdsArr.length);
            }
            jsonObject.put("tab", SENT_SINGLEINQUIRY_ALL_TAB);
            jsonObject.put("action",  "sent_inquiry_page");
            jsonObject.put("process_id", processId);
            jsonObject.put("user_id", contactId);
            jsonObject.put("forward_id", SentSingleInquiryDetail.getForwardId());
            if (keyword != null) {
                jsonObject.put("keyword", keyword);
            }
            if (specificIds != null) {
                jsonObject.put("specificIds", specificIds);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String finalKeyword = keyword;
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Remove the loading placeholder, if there is one
                        boolean loaderRemoved = false;
                        // Whether a placeholder was removed is recorded, so the empty and refused
                        // branches can notify the adapter of the removal; the filled branch
                        // notifies the whole data set instead.
                        if (!sentSingleInquiryDetailsList.isEmpty() && sentSingleInquiryDetailsList.get(sentSingleInquiryDetailsList.size() - 1) == null) {
                            sentSingleInquiryDetailsList.remove(sentSingleInquiryDetailsList.size() - 1);
                            loaderRemoved = true;
                        }
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            if (message_type) {
                                int inquiryCount = response.getInt("num_of_rows");
                                if (inquiryCount > 0) {
                                    sentSingleFromLimit = sentSingleFromLimit + inquiryCount;
                                    JSONArray jsonArray = response.getJSONArray("inquiry_info");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        JSONArray productArray = jsonObject.getJSONArray("product_data");
                                        Product product = new Product().getDetailedProduct(productArray.getJSONObject(0));
                                        int productId = product.getpId();

                                        int detailId = jsonObject.getInt("detail_id");
                                        boolean confirmed = jsonObject.getBoolean("confirmed");
                                        boolean isNewAddedItem = jsonObject.getBoolean("isNewAddedItem");

                                        double qty = jsonObject.getDouble("qty");
                                        double targetPrice = jsonObject.getDouble("targetprice");
                                        double sellerSetPrice = jsonObject.getDouble("seller_set_price");

                                        int addedBy = jsonObject.getInt("addedBy");
                                        boolean deleted = jsonObject.getBoolean("deleted");
                                        String updated = jsonObject.getString("updated");

                                        boolean sellerNoteChange = jsonObject.getBoolean("seller_note_change");
                                        boolean sellerPriceChange = jsonObject.getBoolean("seller_price_change");

                                        JSONObject noteObject = jsonObject.getJSONObject("noteObj");
                                        int specifier = noteObject.getInt("specifier");
                                        int textRefId = noteObject.getInt("text_ref_id");
                                        String note = noteObject.getString("note");
                                        boolean isItFile = noteObject.getBoolean("isItFile");
                                        String path = noteObject.getString("path");
                                        String thumb = noteObject.getString("thumb");
                                        boolean isItImg = noteObject.getBoolean("isItImg");
                                        boolean isMsgExist = noteObject.getBoolean("isMsgExist");
                                        InquiryNote inquiryNote = new InquiryNote(specifier, textRefId, isItFile, isItImg, note, thumb, path);
                                        // Each id-based row is inserted at index 0, so reply rows
                                        // A, B, C end up in the list as C, B, A, ahead of the
                                        // existing rows.
                                        if (specificIds != null) {
                                            sentSingleInquiryDetailsList.add(0, new SentSingleInquiryDetail(product, detailId, targetPrice, qty, sellerSetPrice, note, inquiryNote, updated, confirmed, addedBy, deleted, isNewAddedItem, 1, productId, sellerNoteChange, sellerPriceChange));
                                        } else {
                                            sentSingleInquiryDetailsList.add(new SentSingleInquiryDetail(product, detailId, targetPrice, qty, sellerSetPrice, note, inquiryNote, updated, confirmed, addedBy, deleted, isNewAddedItem, 1, productId, sellerNoteChange, sellerPriceChange));
                                        }
                                    }
                                    // Id-based loads also add their row count to
                                    // sentSingleFromLimit.
                                    adapterSentSingleInquiry.notifyDataSetChanged();
                                    // After inserting at the top, the list scrolls to position 0
                                    // so the new rows are visible.
                                    if (specificIds != null) {
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) sentSingleInquiryRecyclerView.getLayoutManager();
                                        layoutManager.scrollToPositionWithOffset(0, 0);
                                    }
                                    // Here any non-empty reply turns paging on, unlike
                                    // fetchInquiry, which also checks the page size; only an empty
                                    // reply turns it off.
                                    isLoading = false;
                                    editLocked = false;
                                } else {
                                    if (loaderRemoved) {
                                        // After removing the placeholder, size() equals its old
                                        // index. With 31 entries and the null at 30, removal
                                        // leaves 30, and position 30 is reported removed.
                                        adapterSentSingleInquiry.notifyItemRemoved(sentSingleInquiryDetailsList.size());
                                    }
                                    isLoading = true;
                                    editLocked = false;
                                    if (finalKeyword != null) {
                                        new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToast();
                                    }
                                }
                                // Autosave resumes once the reply is in, whether or not it held
                                // rows.
                                checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeInterval);
                            } else {
                                editLocked = false;
                                if (loaderRemoved) {
                                    adapterSentSingleInquiry.notifyItemRemoved(sentSingleInquiryDetailsList.size());
                                }
                                isLoading = false;
                                // removeCallbacks before postDelayed leaves a single pending
                                // autosave run instead of adding a second.
                                checkChangeHandler.removeCallbacks(checkChangeRunnable);
                                checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeInterval);
                                // relogin is handled after the paging and editing state has been
                                // restored.
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                editLocked = false;
                // The error path removes the placeholder by its index and restores editing, paging
                // and autosave.
                int lastIndex = sentSingleInquiryDetailsList.size() - 1;
                if (lastIndex >= 0 && sentSingleInquiryDetailsList.get(lastIndex) == null) {
                    sentSingleInquiryDetailsList.remove(lastIndex);
                    adapterSentSingleInquiry.notifyItemRemoved(lastIndex);
                }
                isLoading = false;
                checkChangeHandler.removeCallbacks(checkChangeRunnable);
                checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeInterval);
                new ToastDisplayFn(getActivity(),  getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }

    /**
     * Sets a vertical LinearLayoutManager on any list passed in, and adds a divider only to the
     * main inquiry list. setHasFixedSize tells the RecyclerView that adapter changes do not alter
     * its own size.
     */
    private RecyclerView decorateRecyclerView (RecyclerView recyclerView){
        if (recyclerView.getId() == R.id.recyclersentsingleinqdetails) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * Set while a next-page request is running, and the quantity and target price dialogs refuse
     * to open while it is true. Every getMoreData reply path and its error path clear it.
     */
    boolean editLocked = false;
    // Periodically saves pending changes
    public Runnable checkChangeRunnable = new Runnable()
    {
        // Saves only when the page flag is set, then reposts itself after checkChangeInterval
        // (10000 ms). A single post therefore keeps the timer running until removeCallbacks is
        // called.
        public void run()
        {
            if (isThereChangeOnPage) {
                saveChanges(new OnSaveChanges() {
                    @Override
                    public void onSaveChangesFn(JSONObject output) {
                        new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.INFO_MSG).displayToast();
                    }
                });
            }
            // The repost happens whether or not a save was started, and before that save's reply
            // arrives.
            checkChangeHandler.postDelayed(this, checkChangeInterval);
        }
    };
    public void stopRunnables(){
        // Called from onPause, onDestroy, the back handler and a failed fetch. It needs
        // statusManager, which onCreateView creates.
        checkChangeHandler.removeCallbacks(checkChangeRunnable);
        statusManager.stopStatusPolling();
    }

    public void startRunnables(){
        // The first autosave runs checkChangeStart (10000 ms) after resume.
        checkChangeHandler.postDelayed(checkChangeRunnable, checkChangeStart);
        statusManager.startStatusPolling();
    }

    /**
     * Public entry point that reads "last_ids" from the arguments, shows the add-success toast and
     * loads those rows to the top. If the key is missing, ids is null and getMoreData loads the
     * next page instead.
     */
    public void getBundleFromCatalogTab(){
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String ids = bundle.getString("last_ids");
            new ToastDisplayFn(getActivity(), getString(R.string.inquiry_add_item_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
            getMoreData(ids);
        }
    }
}
