/*
 * Shows the signed-in user's contacts in a paged RecyclerView that is filled by POST requests with
 * the action "fetch_contacts". It also lets the user create a contact card, search the server for
 * new contacts in a sticky dialog, scan a QR code, and block or remove a row from a long-press
 * popup. fetchContactList resets the shared offset Contacts.fromLimit to 0, clears contactsList
 * and binds a fresh AdapterContactList. The scroll listener then calls getMoreData, which appends
 * the next page behind a null placeholder row and moves the offset forward by the returned row
 * count. The isLoading flag gates paging, and a successful block or remove moves the offset back
 * by one before asking for more. A false "message_type" reply that carries "relogin" is passed to
 * ConnectionRequest.handleRelogin.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterContactList;
import com.lantevio.ezinq.Data.Adapters.AdapterNewContactList;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContactCardCreator;
import com.lantevio.ezinq.Data.Objects.ContactListItem;
import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment expects MainActivity as its host, since a full fetch casts getActivity() to it.
 * AdapterContactList calls back into contactOnClick and contactOnLongClick with a position in
 * contactsList, so that list and the adapter's data must stay the same object.
 */
public class HomeContactFragment extends Fragment {
    /**
     * Registered in the constructor because the Activity Result API needs registration before the
     * fragment is created. ScanQr launches it, and the callback below receives the result.
     */
    ActivityResultLauncher<ScanOptions> barcodeLauncer;
    View rootView, addNewContactDialogContent, genericSearchBar, genericSearchButton;
    RecyclerView recyclerViewAddContact;
    Dialog searchAContactDialog, transparentLoader;
    private int userId;
    private List<ContactListItem> contactsList;
    private RecyclerView contactListRecyclerView;
    private AdapterContactList adapterContactList;
    AdapterNewContactList newContactAdapter;
    /**
     * Holds the row currently lifted by a long press. It is shared by every popup and released in
     * onDestroyView.
     */
    private final ContextMenuRowLift contactRowLift = new ContextMenuRowLift();
    LayoutInflater layoutInflater;
    ShowDialog loadDialog;
    ConstraintLayout progressTransparentWrapper;
    /**
     * Avatar background palette read from R.array.noimgbgcolors in onCreateView. Each parsed row
     * gets one entry, picked at random from indexes randomColorMin to getRandomColorMax inclusive.
     */
    private int[] randomColors;
    /**
     * isLoading stops the scroll listener from starting another page request.
     * isRefreshingFromSwipe hides the full-screen progress overlay while the swipe indicator is
     * showing. searchViewShowAll records that a submitted keyword search is what the list
     * currently shows.
     */
    boolean isLoading = false, isRefreshingFromSwipe = false, searchViewShowAll;
    private LinearLayout emptyStateLayout;
    ArrayList<Contacts> newContactsArrayList;
    SearchView searchView;
    SwipeRefreshLayout swipeRefreshLayout;
    final int SUCCESS_RETURN = 1;
    final int WARNING_RETURN = 2;
    final int FAILURE_RETURN = 3;
    /**
     * The bounds are inclusive: nextInt(31 - 0 + 1) + 0 gives an index from 0 to 31.
     */
    private int randomColorMin = 0, getRandomColorMax = 31;

    public HomeContactFragment() {
        barcodeLauncer = registerForActivityResult(new ScanContract(),
                result -> {
                    // A cancelled scan yields null contents, and the callback then does nothing.
                    if (result.getContents() != null) {
                        try {
                            // Scanned text that is not a JSON object only shows a warning
                            // here.
                            JSONObject jsonOutput = new JSONObject(result.getContents());
                            // Contacts.findUserByQrCode does the server lookup for the scanned
                            // JSON, using the current activity as context.
                            Contacts.findUserByQrCode(getActivity(), jsonOutput);
                        } catch (JSONException e) {
                            new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                    ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_contact, container, false);
        setHasOptionsMenu(true);
        // The retained instance keeps this object across configuration changes. onCreateView still
        // runs again, though, and replaces contactsList and re-fetches each time the view is
        // rebuilt.
        this.setRetainInstance(true);
        // "layout_inflater" is the service name for a LayoutInflater. addNewContact uses this
        // inflater to build the dialog pieces without a parent.
        layoutInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        randomColors = getActivity().getResources().getIntArray(R.array.noimgbgcolors);

        // userId is read from KeepLoggedIn at view creation and is not refreshed afterwards.
        userId = KeepLoggedIn.getUserId(getActivity());
        contactsList = new ArrayList<>();
        // decorateRecyclerView adds the divider and a vertical LinearLayoutManager. The adapter is
        // attached later, when the first fetch succeeds.
        contactListRecyclerView = decorateRecyclerView(rootView.findViewById(R.id.recyclerhomecontact));
        emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);
        loadDialog = new ShowDialog(getContext());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        newContactsArrayList = new ArrayList<>();
        // Must come after contactsList is created, because fetchContactList reads the list's size
        // at once.
        fetchContactList();
        // The listener is attached once per view. It drives paging for the life of this
        // RecyclerView.
        handleOnScroll(contactListRecyclerView);

        // Setup swipe refresh
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull sets isRefreshingFromSwipe before a full reload, so fetchContactList skips its
        // overlay. Both response paths stop the swipe animation and clear the flag.
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefresh) {
                isRefreshingFromSwipe = true;
                fetchContactList();
            }
        });

        return rootView;
    }
    /**
     * Does nothing before onCreateView, while contactsList is still null. The flag is cleared
     * right after the reload starts, so later displays don't fetch again until
     * NotificationViewModel sets it once more.
     */
    public void fragmentDisplaying(){
        // when this fragment is shown and the contact list was flagged for refresh, reload it
        if(NotificationViewModel.getInstance().doesContactListNeedRefresh() && contactsList != null){
            fetchContactList();
            NotificationViewModel.getInstance().clearContactRefreshFlag();
        }
        // Reset on every display, so clearing the search box later won't force a reload unless a
        // new search was submitted.
        searchViewShowAll = false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to mark the menu event consumed. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.home_contact_add_item_menuitem:
                // Once a card is saved, the whole list reloads from offset 0 so the new card
                // appears in server order.
                ContactCardCreator.show(getActivity(), new ContactCardCreator.OnContactCardCreated() {
                    @Override
                    public void onContactCardCreated(CustomUser card) {
                        fetchContactList();
                    }
                });
                return true;
            case R.id.home_contacts_find_ezinq_menuitem:
                addNewContact();
                return true;
            case R.id.home_contacts_action_search:
                // The SearchView is kept in a field because fetchContactList and getMoreData both
                // read its query as the request keyword. The listener is set again each time this
                // item is selected.
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_contact));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Blank queries are ignored. A real one sets searchViewShowAll and reloads
                        // the list from offset 0 with the trimmed query as keyword.
                        if (searchView != null && !query.trim().isEmpty()) {
                            searchViewShowAll = true;
                            fetchContactList();
                        }
                        // Returning false lets the SearchView carry on with its default handling.
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // when the search bar value is erased, we will reload the default list
                        if(newText.trim().length() == 0 && searchViewShowAll){
                            // The empty query turns the keyword into null, so this loads the
                            // unfiltered list. searchViewShowAll stays true until
                            // fragmentDisplaying resets it.
                            fetchContactList();
                        }
                        return false;
                    }
                });
                return true;
            case R.id.home_contacts_scan_menuitem:
                ScanQr();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks only for QR codes, with a beep and a locked orientation. The result arrives in the
     * launcher callback set up in the constructor.
     */
    private void ScanQr(){
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.setBeepEnabled(true);
        scanOptions.setOrientationLocked(true);
        scanOptions.setPrompt(getString(R.string.scan_prompt));
        scanOptions.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        barcodeLauncer.launch(scanOptions);
    }

    /**
     * Each call inflates new header, body and button views and builds a new RecyclerView. On the
     * first search in a new dialog its adapter is therefore null, and getSearchedContacts creates
     * one.
     */
    private void addNewContact() {
        addNewContactDialogContent = layoutInflater.inflate(R.layout.bottom_sheet_search_contact_content, null);
        genericSearchBar = layoutInflater.inflate(R.layout.generic_searchbar_for_bottomsheet, null);
        genericSearchButton = layoutInflater.inflate(R.layout.generic_search_button, null);
        recyclerViewAddContact = decorateRecyclerView(addNewContactDialogContent.findViewById(R.id.recycler_bottom_with_search));
        searchAContactDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.search_a_contact),
                genericSearchBar, addNewContactDialogContent, genericSearchButton, 70);
        // handle the search button click
        MaterialButton searchButton = genericSearchButton.findViewById(R.id.generic_search_button);
        EditText searchInput = genericSearchBar.findViewById(R.id.generic_search_input);
        searchInput.setHint(R.string.search_a_contact_hint);

        searchAContactDialog.show(); // Show dialog

        // The input is trimmed first. A blank value only shows a warning toast, and anything else
        // is sent to getSearchedContacts.
        searchButton.setOnClickListener(view -> {
            String inputContactValue = searchInput.getText().toString().trim();
            if (inputContactValue.equals("")) {
                new ToastDisplayFn(getActivity(),
                        getActivity().getString(R.string.contact_search_field_warning), ToastDisplayFn.WARNING_MSG)
                        .displayToast();
            } else {
                //search the server for the entered value
                getSearchedContacts(inputContactValue);
            }
        });
    }
    /**
     * Starts from FormatValue.getStandardJson and adds "action" and "entered_value". On a true
     * "message_type" it replaces the contents of newContactsArrayList with the returned id, email,
     * company and name of each match.
     */
    private void getSearchedContacts(String theEnterValue) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "search_a_contact");
            jsonObject.put("entered_value", theEnterValue);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Contacts.contactMultiPurposeConnection(getActivity(), jsonObject, new Contacts.OnContactChangeResponse() {
            @Override
            public void onContactChangeResponseFinish(JSONObject jsonOutput) {
                boolean serverResponseType;
                try {
                    // A reply without a boolean "message_type" is rethrown from the callback as a
                    // RuntimeException.
                    serverResponseType = jsonOutput.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if(serverResponseType){
                    // The list is cleared in place, so an adapter already holding it shows the new
                    // results instead of adding them to older ones.
                    newContactsArrayList.clear();
                    try {
                        JSONArray jsonArray = jsonOutput.getJSONArray("output");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonFromServer = jsonArray.getJSONObject(i);
                            int id = jsonFromServer.getInt("id");
                            String email = jsonFromServer.getString("email");
                            String company = jsonFromServer.getString("company");
                            String name = jsonFromServer.getString("name");
                            newContactsArrayList.add(new Contacts(id, email, company, name));
                        }
                        // Set up RecyclerView adapter if it hasn't been set yet
                        if (recyclerViewAddContact.getAdapter() != null) {
                            // The existing adapter already refers to newContactsArrayList, so a
                            // data-changed notice is enough to redraw.
                            newContactAdapter.notifyDataSetChanged();
                        } else {
                            // clicking a found contact opens ContactByQrActivity
                            newContactAdapter = new AdapterNewContactList(getContext(), newContactsArrayList,
                                    new AdapterNewContactList.HandleOnNewContactClick() {
                                        @Override
                                        public void onGetNewContactFn(View selectedContact, int contactPosition) {
                                            // The id is read from the list when the click happens,
                                            // and it is passed to ContactByQrActivity under
                                            // "contact_id".
                                            int contactID = newContactsArrayList.get(contactPosition).getUserId();
                                            Intent newIntent = new Intent(getActivity(), ContactByQrActivity.class);
                                            newIntent.putExtra("contact_id", contactID);
                                            startActivity(newIntent);
                                        }
                                    });
                            recyclerViewAddContact.setAdapter(newContactAdapter);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    
                }else{
                    // the response is either a relogin request or a failure
                    if(jsonOutput.has("relogin")){
                        // handleRelogin gets the activity and deals with the expired session. No
                        // toast is shown in this case.
                        ConnectionRequest.handleRelogin(getActivity());
                    }else{
                        // failure response
                        new ToastDisplayFn(getActivity(), getString(R.string.no_contact_matching),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }
        });
    }

    private void sendRequestForNewContact(int contactId, String contactCompany){
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "add_or_update_contact_by_qr");
            jsonObject.put("contact_id", contactId);
            jsonObject.put("contact_company", contactCompany);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Contacts.contactMultiPurposeConnection(getActivity(), jsonObject, new Contacts.OnContactChangeResponse() {
            @Override
            public void onContactChangeResponseFinish(JSONObject jsonOutput) {
                try {
                    int messageType = jsonOutput.getInt("message_type");
                    Object outputMessage = jsonOutput.get("message");
                    // message_type = 1, success, show success message to user
                    if(messageType == 1){
                        new ToastDisplayFn(getActivity(), FormatValue.formatServerMessage(outputMessage), ToastDisplayFn.SUCCESS_MSG)
                                .displayToast();
                    }else{
                        if(jsonOutput.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                        }else{
                            new ToastDisplayFn(getActivity(), FormatValue.formatServerMessage(outputMessage), ToastDisplayFn.WARNING_MSG)
                                    .displayToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Runs on every scroll event. Paging starts only when nothing is loading and the last
     * completely visible position equals the last index, for example position 19 in a 20-item
     * list.
     */
    private void handleOnScroll(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*dx shows the number of pixels the content is scrolling horizontally.
                positive value means the user is scrolling to the right side and negative value means left side
                dy shows the number of pixels the content is scrolling vertically.
                positive value means scrolling down and negative means scrolling up.*/
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == contactsList.size() - 1) {
                        //bottom of the recyclerview or the end of the view
                        isLoading = true;
                        // A null entry is the loading placeholder. It is appended only if the last
                        // entry isn't already null, so repeated triggers don't stack placeholders.
                        // A 20-item list becomes 21 items with null at index 20.
                        if (contactsList.get(contactsList.size() - 1) != null) {
                            contactsList.add(null);
                            adapterContactList.notifyItemInserted(contactsList.size() - 1);
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    // loads the next page of contacts
    private void getMoreData() {
        // Builds the same body as fetchContactList but keeps the current Contacts.fromLimit, so
        // the request continues after the rows already shown.
        String radioSearch = "home_all";
        final String searchValue;
        if (searchView != null) {
            String val = searchView.getQuery().toString().trim();
            // A blank query becomes null, and org.json drops a key put with a null value, so the
            // request then carries no keyword.
            searchValue = val.isEmpty() ? null : val;
        } else {
            searchValue = null;
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "fetch_contacts");
            // from_limit is the running offset and to_limit comes unchanged from Contacts.toLimit.
            jsonObject.put("from_limit", Contacts.fromLimit);
            jsonObject.put("to_limit", Contacts.toLimit);
            jsonObject.put("radio_contact_value", radioSearch);
            jsonObject.put("keyword", searchValue);
        } catch (JSONException e) {
            // A failure to build the body is only printed. The request is still sent with whatever
            // fields were added.
            e.printStackTrace();
        }

        // Volley calls both listeners on the main thread, so they can change contactsList and the
        // views directly.
        JsonObjectRequest o = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject serverToClient) {
                        // drop the loading placeholder at the end of the list
                        if (contactsList.size() > 0 && contactsList.get(contactsList.size() - 1) == null) {
                            // The placeholder is removed from the list before the reply is parsed,
                            // so real rows are appended where it stood.
                            contactsList.remove(contactsList.size() - 1);
                        }

                        try {
                            // get the boolean result from serverToClient
                            final boolean messageType = serverToClient.getBoolean("message_type");
                            // the value is true(message_type), then we get the num of rows
                            if (messageType) {
                                int numOfRows = serverToClient.getInt("num_of_rows");
                                if (numOfRows>0) {
                                    // The offset moves forward by the row count the server
                                    // reports. For example, an offset of 20 with num_of_rows 10
                                    // becomes 30 for the next page.
                                    Contacts.fromLimit = Contacts.fromLimit + numOfRows;
                                    JSONArray jsonArray = serverToClient.getJSONArray("output");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A new Random is made for each row. The index range is
                                        // randomColorMin to getRandomColorMax inclusive.
                                        int randomColorIndex = new Random().nextInt(getRandomColorMax - randomColorMin + 1) + randomColorMin;
                                        int randomColor = randomColors[randomColorIndex];
                                        ContactListItem contactListItem = parseContactListItem(jsonArray.getJSONObject(i), randomColor);
                                        contactsList.add(contactListItem);
                                    }
                                    // Clearing the flag lets the next scroll to the bottom request
                                    // another page.
                                    isLoading = false;
                                    adapterContactList.notifyDataSetChanged();
                                }else{ // numOfRows <= 0
                                    // With zero rows returned, isLoading stays true and the scroll
                                    // listener stops asking. It is cleared again only by a
                                    // successful full reload or a reload tap.
                                    isLoading = true;
                                    adapterContactList.notifyDataSetChanged();
                                }
                            } else {
                                if(serverToClient.has("relogin")){
                                    ConnectionRequest.handleRelogin(getActivity());
                                }else{
                                    // Puts a null placeholder back at the end, since the removal
                                    // at the start of onResponse took it out.
                                    if (contactsList.size() > 0 && contactsList.get(contactsList.size() - 1) != null) {
                                        adapterContactList.notifyItemRemoved(contactsList.size() - 1);
                                        contactsList.add(null);
                                        adapterContactList.notifyItemInserted(contactsList.size() - 1);
                                    }

                                    // The progress bar and reload button are found by id through
                                    // the activity's view hierarchy. The tap handler swaps them
                                    // back and retries from the same offset, which was not
                                    // advanced.
                                    ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                                    ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                                    progressBar.setVisibility(View.GONE);
                                    reloadBtn.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            reloadBtn.setVisibility(View.GONE);
                                            progressBar.setVisibility(View.VISIBLE);

                                            // isLoading must be cleared before the retry, because
                                            // getMoreData does not set it and a later success
                                            // expects paging to be open.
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
                        // Unlike the response path, the placeholder is not removed here. The same
                        // reload button retries getMoreData with the unchanged offset.
                        ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                        ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                        progressBar.setVisibility(View.GONE);
                        reloadBtn.setVisibility(View.VISIBLE);
                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reloadBtn.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);

                                isLoading = false;
                                getMoreData();
                            }
                        });
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // The body is sent as JSON text in UTF-8.
                return "application/json; charset=utf-8";
            }
        };
        // Queued on the app-wide request queue kept by RequestSingleton.
        RequestSingleton.getInstance(getActivity())
                .addToRequest(o);
    }

    /**
     * Does a full reload: resets the offset, clears the list, and rebinds a new adapter when rows
     * arrive. It is public, and the swipe, menu, search, reload and fragmentDisplaying paths all
     * call it.
     */
    public void fetchContactList(){
        Contacts.fromLimit = 0;
        String radioSearch = "home_all";
        final String searchValue;
        if (searchView != null) {
            String val = searchView.getQuery().toString().trim();
            searchValue = val.isEmpty() ? null : val;
        } else {
            searchValue = null;
        }
        // Blocks scroll paging while the list is being replaced.
        isLoading = true;
        // The list has items only after an earlier successful fetch, and that fetch created
        // adapterContactList. That makes the notify here reachable only with an adapter in place.
        if (contactsList.size() > 0) {
            //empty the list
            contactsList.clear();
            adapterContactList.notifyDataSetChanged();
        }

        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "fetch_contacts");
            jsonObject.put("from_limit", Contacts.fromLimit);
            jsonObject.put("to_limit", Contacts.toLimit);
            jsonObject.put("radio_contact_value", radioSearch);
            jsonObject.put("keyword", searchValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The full-screen overlay is skipped for swipe reloads, because the swipe indicator
        // already shows progress.
        if(!isRefreshingFromSwipe){
            progressTransparentWrapper.setVisibility(View.VISIBLE);
        }

        JsonObjectRequest o = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject serverToClient) {
                        // Stop swipe refresh animation
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        // Cleared on every reply, so the next plain reload shows the overlay
                        // again.
                        isRefreshingFromSwipe = false;

                        progressTransparentWrapper.setVisibility(View.GONE);
                        try {
                            // get the boolean result from serverToClient
                            boolean messageType = serverToClient.getBoolean("message_type");
                            // the value is true(message_type), then we get the num of rows
                            if (messageType) {
                                int numOfRows = serverToClient.getInt("num_of_rows");
                                if (numOfRows>0) {
                                    emptyStateLayout.setVisibility(View.GONE);
                                    contactListRecyclerView.setVisibility(View.VISIBLE);

                                    // From a reset offset of 0, a reply with num_of_rows 15 leaves
                                    // fromLimit at 15 for the first getMoreData call.
                                    Contacts.fromLimit = Contacts.fromLimit + numOfRows;
                                    JSONArray jsonArray = serverToClient.getJSONArray("output");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        int randomColorIndex = new Random().nextInt(getRandomColorMax - randomColorMin + 1) + randomColorMin;
                                        int randomColor = randomColors[randomColorIndex];
                                        ContactListItem contactListItem = parseContactListItem(jsonArray.getJSONObject(i), randomColor);
                                        contactsList.add(contactListItem);
                                    }

                                    // A new adapter is built on every full fetch over the same
                                    // contactsList. It is given this fragment for click callbacks
                                    // and contactRowLift for the long-press lift.
                                    adapterContactList = new AdapterContactList((MainActivity) getActivity(), contactsList,
                                            HomeContactFragment.this, contactRowLift);
                                    contactListRecyclerView.setAdapter(adapterContactList);
                                    isLoading = false;
                                } else {// numOfRows is 0: show the empty state, or a toast when searching
                                    progressTransparentWrapper.setVisibility(View.GONE);
                                    // Keeps paging off, because there are no rows to continue
                                    // from.
                                    isLoading = true;
                                    // searchValue is the keyword captured when the request was
                                    // built. Only an unfiltered empty result swaps in the
                                    // empty-state layout; a search with no match shows a short
                                    // toast over the already cleared list.
                                    if(searchValue==null) {
                                        emptyStateLayout.setVisibility(View.VISIBLE);
                                        contactListRecyclerView.setVisibility(View.GONE);
                                    } else{
                                        String alertMessage = getString(R.string.no_contact_match);
                                        int alertMessageType = ToastDisplayFn.INFO_MSG;
                                        new ToastDisplayFn(getActivity(), alertMessage, alertMessageType)
                                                .displayToastShort();
                                    }
                                }
                            } else {
                                if(serverToClient.has("relogin")){
                                    // A relogin reply leaves the overlay hidden and hands off to
                                    // handleRelogin.
                                    ConnectionRequest.handleRelogin(getActivity());
                                }else{
                                    // The reload wrapper lives in this fragment's root view.
                                    // Tapping hides it and starts a new full fetch, which resets
                                    // the offset again.
                                    View reloadBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                                    ImageButton reloadBtn = reloadBtnWrapper.findViewById(R.id.reload_imgbtn);
                                    reloadBtnWrapper.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            reloadBtnWrapper.setVisibility(View.GONE);
                                            fetchContactList();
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
                        // Stop swipe refresh animation
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        isRefreshingFromSwipe = false;

                        progressTransparentWrapper.setVisibility(View.GONE);
                        // A network or server error shows the same reload control as a false reply
                        // without "relogin".
                        View reloadBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                        ImageButton reloadBtn = reloadBtnWrapper.findViewById(R.id.reload_imgbtn);
                        reloadBtnWrapper.setVisibility(View.VISIBLE);
                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reloadBtnWrapper.setVisibility(View.GONE);
                                fetchContactList();
                            }
                        });
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity())
                .addToRequest(o);
    }


    /**
     * Copies one server row into a ContactListItem. The required keys "source" and "sort_date"
     * throw JSONException if missing, and that exception ends the caller's loop. Optional text
     * fields become null when the key is absent or JSON null. The isEzinqContact check runs after
     * the common fields are set and chooses which set of extra keys is read.
     */
    private ContactListItem parseContactListItem(JSONObject jsonFromServer, int avatarBgColor) throws JSONException {
        ContactListItem contactListItem = new ContactListItem();

        contactListItem.setSource(jsonFromServer.getString("source"));
        contactListItem.setSortDate(jsonFromServer.getString("sort_date"));
        contactListItem.setCompanyName(!jsonFromServer.isNull("company_name") ? jsonFromServer.getString("company_name") : null);
        contactListItem.setDisplayName(!jsonFromServer.isNull("display_name") ? jsonFromServer.getString("display_name") : null);
        contactListItem.setCountry(!jsonFromServer.isNull("country") ? jsonFromServer.getString("country") : null);
        contactListItem.setName(!jsonFromServer.isNull("name") ? jsonFromServer.getString("name") : null);

        contactListItem.setAvatarBgColor(avatarBgColor);

        if (contactListItem.isEzinqContact()) {
            contactListItem.setUserId(jsonFromServer.getInt("user_id"));
            contactListItem.setUsername(jsonFromServer.isNull("username") ? null : jsonFromServer.getString("username"));
            // Image fields fall back to an empty string instead of null.
            contactListItem.setProfileImg(!jsonFromServer.isNull("profile_img") ? jsonFromServer.getString("profile_img") : "");
            contactListItem.setThumbImg(!jsonFromServer.isNull("thumb_img") ? jsonFromServer.getString("thumb_img") : "");
            // "found" is read with optBoolean, so a missing or non-boolean value gives false
            // rather than an exception.
            contactListItem.setFound(jsonFromServer.optBoolean("found", false));
            // average_point and num_of_voters stay null when absent, so a missing rating is not
            // shown as 0.
            contactListItem.setAveragePoint(jsonFromServer.isNull("average_point") ? null : jsonFromServer.getDouble("average_point"));
            contactListItem.setNumOfVoters(jsonFromServer.isNull("num_of_voters") ? null : jsonFromServer.getInt("num_of_voters"));

            // contacts_id, contact_status and action_user are required for these rows. A missing
            // one throws JSONException.
            contactListItem.setContactsId(jsonFromServer.getInt("contacts_id"));
            contactListItem.setContactStatus(jsonFromServer.getInt("contact_status"));
            contactListItem.setActionUser(jsonFromServer.getInt("action_user"));
            contactListItem.setOnlineStatus(jsonFromServer.isNull("online_status") ? null : jsonFromServer.getString("online_status"));
            try {
                contactListItem.setUnreadChatCount(jsonFromServer.getInt("unread_chat_count"));
            } catch (JSONException e) {
                // if the key "unread_chat_count" is missing or not a number, fall back to 9
                contactListItem.setUnreadChatCount(9);
            }
            contactListItem.setRelationshipDate(!jsonFromServer.isNull("relationship_date") ? jsonFromServer.getString("relationship_date") : null);
        } else {
            // Other rows must carry supplier_info_id and user_type. The rest of their fields are
            // nullable.
            contactListItem.setSupplierInfoId(jsonFromServer.getInt("supplier_info_id"));
            contactListItem.setSupplierCode(jsonFromServer.isNull("supplier_code") ? null : jsonFromServer.getString("supplier_code"));

            contactListItem.setUserType(jsonFromServer.getInt("user_type"));
            contactListItem.setTel(jsonFromServer.isNull("tel") ? null : jsonFromServer.getString("tel"));
            contactListItem.setLocation(jsonFromServer.isNull("location") ? null : jsonFromServer.getString("location"));

            contactListItem.setOther(!jsonFromServer.isNull("other") ? jsonFromServer.getString("other") : null);
        }

        return contactListItem;
    }

    // called from the adapter when the card is clicked
    public void contactOnClick(View cardView, int cardPosition) {
        // cardPosition is an index into contactsList as the adapter reports it. For these rows
        // "contact_id" holds the user id, while for others it holds the supplier info id, and only
        // these rows also send "contacts_id".
        ContactListItem theContact = contactsList.get(cardPosition);

        Intent goToContactDetailIntent = new Intent(getActivity(), ContactDetailActivity.class);
        goToContactDetailIntent.putExtra("source", theContact.getSource());
        goToContactDetailIntent.putExtra("company_name", theContact.getCompanyName());
        goToContactDetailIntent.putExtra("display_name", theContact.getDisplayName());

        if (theContact.isEzinqContact()) {
            goToContactDetailIntent.putExtra("contact_id", theContact.getUserId());
            goToContactDetailIntent.putExtra("contacts_id", theContact.getContactsId());
        } else {
            goToContactDetailIntent.putExtra("contact_id", theContact.getSupplierInfoId());
        }
        startActivity(goToContactDetailIntent);
    }

    @Override
    public void onDestroyView() {
        // Releases any lifted row before the views go away, so contactRowLift keeps no view from
        // the destroyed hierarchy.
        contactRowLift.releaseCurrent();
        super.onDestroyView();
    }

    // called from the adapter when the card is long clicked
    public void contactOnLongClick(View cardView, int cardPosition) {
        // The item is captured now, and the block and remove handlers read it again by position
        // when the menu is tapped.
        final ContactListItem theContact = contactsList.get(cardPosition);
        View popupView = View.inflate(getActivity(), R.layout.home_contact_popup_window, null);
        // lift the row while the popup is open and settle it back when the popup is dismissed
        contactRowLift.playHaptic(cardView);
        // The row is lifted above contactListRecyclerView while the popup is open. The dismiss
        // listener below settles it again, whichever way the popup closes.
        contactRowLift.hoist(cardView, contactListRecyclerView);
        final PopupWindow contactPopupWindow =
                new CustomizedPopupWindow(getActivity(), cardView, popupView).homeContactsPopup();
        contactPopupWindow.setOnDismissListener(() -> contactRowLift.settle(cardView, true));

        final TextView menuBlock = popupView.findViewById(R.id.home_contact_menu_block);
        final TextView menuRemove = popupView.findViewById(R.id.home_contact_menu_remove);

        // These rows get only the block entry and other rows only the remove entry. Each handler
        // dismisses the popup, which settles the row, before sending its request.
        if (theContact.isEzinqContact()) {
            menuBlock.setVisibility(View.VISIBLE);
            menuRemove.setVisibility(View.GONE);
            menuBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactPopupWindow.dismiss();
                    blockContact(cardView, cardPosition);
                }
            });
        } else {
            menuBlock.setVisibility(View.GONE);
            menuRemove.setVisibility(View.VISIBLE);
            menuRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactPopupWindow.dismiss();
                    removeUserCard(cardView, cardPosition);
                }
            });
        }
    }

    private void blockContact(View currentView, int cardPosition) {
        // Sends the contact's user id, contacts-table id and company name as "touserid",
        // "contacttblid" and "tousercompany" with the action "block_user".
        final ContactListItem theContact = contactsList.get(cardPosition);
        int userId = theContact.getUserId();
        int contactTblId = theContact.getContactsId();
        String tousercompany = theContact.getCompanyName();
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "block_user");
            jsonObject.put("touserid", userId);
            jsonObject.put("contacttblid", contactTblId);
            jsonObject.put("tousercompany", tousercompany);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Contacts.contactMultiPurposeConnection(getActivity(), jsonObject, new Contacts.OnContactChangeResponse() {
            @Override
            public void onContactChangeResponseFinish(JSONObject jsonOutput) {
                boolean messageType;
                Object outputMessage;
                try {
                    messageType = jsonOutput.getBoolean("message_type");
                    // The server's "message" value is passed through
                    // FormatValue.formatServerMessage for the success toast.
                    outputMessage = jsonOutput.get("message");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    /*
                    message_type = true, success, show success message to user, and
                    remove the view from the recyclerview*/
                    new ToastDisplayFn(getActivity(), FormatValue.formatServerMessage(outputMessage), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // The row is looked up again, since the list may have changed meanwhile.
                    int currentPosition = contactsList.indexOf(theContact);
                    // indexOf returns -1 if the item is gone after a reload, and then nothing is
                    // removed.
                    if (currentPosition >= 0) {
                        removeContactFromListAndRefetchOne(currentPosition);
                    }
                } else {
                    // failure response
                    if(jsonOutput.has("relogin")){
                        ConnectionRequest.handleRelogin(getActivity());
                    }else{
                        new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }
        });
    }

    private void removeUserCard(View currentView, int cardPosition) {

        // Custom cards are identified by their supplier info id, sent as "custom_user_detail_id".
        final ContactListItem theContact = contactsList.get(cardPosition);
        int customCardUserID = theContact.getSupplierInfoId();
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "remove_custom_user");
            jsonObject.put("custom_user_detail_id", customCardUserID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Contacts.contactMultiPurposeConnection(getActivity(), jsonObject, new Contacts.OnContactChangeResponse() {
            @Override
            public void onContactChangeResponseFinish(JSONObject jsonOutput) {
                boolean messageType;
                try {
                    messageType = jsonOutput.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    /*
                    message_type = true, success, show success message to user, and
                    remove the view from the recyclerview*/
                    new ToastDisplayFn(getActivity(), getString(R.string.user_card_remove_success),
                            ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // The row is found again by its item, because cardPosition may be stale once
                    // the reply arrives.
                    int currentPosition = contactsList.indexOf(theContact);
                    if (currentPosition >= 0) {
                        removeContactFromListAndRefetchOne(currentPosition);
                    }
                } else {
                    // failure response
                    if(jsonOutput.has("relogin")){
                        ConnectionRequest.handleRelogin(getActivity());
                    }else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }
        });
    }
    // after removing 1 contact from the list, request 1 more from the server
    private void removeContactFromListAndRefetchOne(int cardPosition){
        //remove the item from the list
        contactsList.remove(cardPosition);
        //reload the recyclerview
        if (contactListRecyclerView.getAdapter() != null) {
            // The adapter is notified right after the removal. With fromLimit at 30 and one row
            // removed, the offset becomes 29, and getMoreData asks from 29 so the row that moved
            // into that slot on the server is included.
            adapterContactList.notifyDataSetChanged();
            // one contact less on the server side, so the offset moves back by one
            // to avoid skipping the next contact
            if(contactsList.size() > 0){
                // isLoading is set before getMoreData so the scroll listener won't start a second
                // request meanwhile.
                isLoading = true;
                Contacts.fromLimit = Contacts.fromLimit - 1;
                getMoreData();
            } else {
                // With the list empty the offset still moves back, but nothing is fetched. Paging
                // stays blocked and the empty-state layout replaces the list.
                isLoading = true;
                Contacts.fromLimit = Contacts.fromLimit - 1;
                // Show empty state when list is empty
                emptyStateLayout.setVisibility(View.VISIBLE);
                contactListRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a vertical divider using R.drawable.divider_line and a vertical LinearLayoutManager.
     * setHasFixedSize tells RecyclerView that changes to the adapter don't change its own size.
     * The same instance is returned so callers can assign it in one step.
     */
    private RecyclerView decorateRecyclerView(RecyclerView mRecyclerView){
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        return mRecyclerView;
    }
}
