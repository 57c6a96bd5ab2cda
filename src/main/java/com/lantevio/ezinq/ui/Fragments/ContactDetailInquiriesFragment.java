/*
 * Lists a contact's inquiries and shared files in a swipe-refreshable RecyclerView. newInstance
 * stores the company id and user-card flag as arguments, onCreate reads them, and onCreateView
 * builds the list and starts fetchInquiries, which posts fetch_contact_inquiries and rebuilds
 * inquiryList in showInquiries. The adapter holds that same list object, so clearing and refilling
 * it, then notifyDataSetChanged, is all a reload needs. Row taps come back through
 * ContactInquiryListClickHandler and pick an activity by the item's type, and every screen
 * launched from the list triggers another fetch when it returns.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContactInquiryItem;
import com.lantevio.ezinq.Data.Objects.ContactInquiryStatusHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Interface.ContactInquiryListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentContactDetailInquiriesBinding;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;
import com.lantevio.ezinq.ui.Activities.ReceivedSingleInquiryActivity;
import com.lantevio.ezinq.ui.Activities.SentSingleInquiryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inquiries tab of the contact detail screen: every draft, sent and received inquiry with this
 * company, and the workbench files it shares. A tap opens the document; a long press shows its
 * status message.
 */
public class ContactDetailInquiriesFragment extends Fragment implements ContactInquiryListClickHandler {
    /**
     * Argument keys: newInstance writes them and onCreate reads them, so both must use the same
     * strings.
     */
    private static final String ARG_COMPANY_ID = "company_id";
    private static final String ARG_IS_USER_CARD = "is_user_card";

    private int companyId;
    private boolean isUserCard;
    /**
     * True only while a swipe gesture started the load, so fetchInquiries does not set a spinner
     * the layout already shows; stopSwipeRefresh resets it.
     */
    private boolean isRefreshingFromSwipe = false;
    private FragmentContactDetailInquiriesBinding binding;
    /**
     * This list is final and shared with the adapter by reference: showInquiries must refill it,
     * never replace it, or the adapter keeps showing the old rows.
     */
    private final List<ContactInquiryItem> inquiryList = new ArrayList<>();
    private AdapterContactInquiries adapter;

    /**
     * Any document opened from the list may have changed, so the list is fetched again on return.
     */
    private final ActivityResultLauncher<Intent> openDocumentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> fetchInquiries());

    /**
     * Fragments need a public no-argument constructor for re-creation; values travel through the
     * arguments set in newInstance instead.
     */
    public ContactDetailInquiriesFragment() {}

    public static ContactDetailInquiriesFragment newInstance(int companyId, boolean isUserCard) {
        ContactDetailInquiriesFragment fragment = new ContactDetailInquiriesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COMPANY_ID, companyId);
        args.putBoolean(ARG_IS_USER_CARD, isUserCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments companyId stays 0 and isUserCard false, and those defaults are what
        // the server request then sends.
        if (getArguments() != null) {
            companyId = getArguments().getInt(ARG_COMPANY_ID);
            isUserCard = getArguments().getBoolean(ARG_IS_USER_CARD);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactDetailInquiriesBinding.inflate(inflater, container, false);

        RecyclerView recyclerView = binding.recyclercontactinquiries;
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created once per view, over inquiryList, with this fragment as click
        // handler.
        adapter = new AdapterContactInquiries(inquiryList, this);
        recyclerView.setAdapter(adapter);

        SwipeRefreshHelper.setupSwipeRefresh(binding.swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
                isRefreshingFromSwipe = true;
                fetchInquiries();
            }
        });

        // The first load starts as soon as the view exists; binding is already set here, which
        // fetchInquiries needs for the spinner.
        fetchInquiries();
        return binding.getRoot();
    }

    /**
     * Loads the whole list at once; the refresh spinner shows while it loads.
     */
    private void fetchInquiries() {
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            // is_user_card goes as 1 or 0, not as a JSON boolean.
            json.put("action", "fetch_contact_inquiries");
            json.put("contact_id", companyId);
            json.put("is_user_card", isUserCard ? 1 : 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.OnGetReplyFromServer onReply = new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                // The reply may arrive after onDestroyView nulled binding; it is then dropped
                // without touching any view.
                if (binding == null) return;
                stopSwipeRefresh();
                // A true message_type means success; otherwise a relogin key sends the user to log
                // in again, and any other reply shows the generic problem toast.
                if (res.optBoolean("message_type", false)) {
                    showInquiries(res.optJSONArray("inquiries"));
                } else if (res.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else {
                    showProblem();
                }
            }

            @Override
            public void onFailureFn(VolleyError err) {
                if (binding == null) return;
                stopSwipeRefresh();
                showProblem();
            }
        };
        // A swipe already shows its own spinner, so the spinner is set here only for loads started
        // in code: the first load and returns from opened documents.
        if (!isRefreshingFromSwipe) binding.swipeRefreshLayout.setRefreshing(true);
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), json, onReply);
    }

    private void stopSwipeRefresh() {
        // The flag is cleared before stopping, so the next load started in code shows the spinner
        // again.
        isRefreshingFromSwipe = false;
        SwipeRefreshHelper.stopRefreshing(binding.swipeRefreshLayout);
    }

    private void showProblem() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * A null array (missing key) leaves an empty list and shows the empty state, and null entries
     * are skipped. Each row's avatar colour comes from its index i in the reply, so a skipped
     * entry still uses up an index: rows [A, null, B] give A colour index 0 and B colour index 2.
     */
    private void showInquiries(JSONArray rows) {
        inquiryList.clear();
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                if (row == null) continue;
                ContactInquiryItem item = new ContactInquiryItem();
                item.setType(row.optString("type"));
                item.setDocId(row.optInt("doc_id"));
                item.setBelongId(row.optInt("belong_id"));
                item.setFileId(row.optInt("file_id"));
                item.setDocNumber(row.optString("doc_number"));
                item.setCreatedAt(row.optString("created_at"));
                item.setUpdatedAt(row.optString("updated_at"));
                item.setCompanyName(row.optString("company_name"));
                item.setCompanyPerson(row.optString("company_person"));
                item.setCompanyThumb(row.optString("company_thumb"));
                item.setCompanyImgFound(row.optBoolean("company_img_found"));
                item.setSenderName(row.optString("sender_name"));
                item.setSenderThumb(row.optString("sender_thumb"));
                item.setStatusMsg(row.optString("status_msg"));
                item.setStatusKey(row.optString("status_key"));
                item.setStatusIcon(row.optString("status_icon"));
                item.setStatusIconClass(row.optString("status_icon_class"));
                item.setAvatarBgColor(FormatValue.getAvatarColorByIndex(i));
                inquiryList.add(item);
            }
        }
        // The whole set may have changed, so the adapter redraws everything; then either the
        // empty-state layout or the list is shown, never both.
        adapter.notifyDataSetChanged();
        binding.emptyStateLayout.setVisibility(inquiryList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclercontactinquiries.setVisibility(inquiryList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onInquiryItemClick(View itemView, int clickItemPosition) {
        // The holder may report NO_POSITION (-1) or a position from before a refresh shortened the
        // list; such taps are ignored.
        if (clickItemPosition < 0 || clickItemPosition >= inquiryList.size()) return;
        ContactInquiryItem item = inquiryList.get(clickItemPosition);
        Intent intent;
        // The type checks are tried in this order, and an item matching none opens nothing. Drafts
        // and workbench files use plain string extra keys, sent and received documents use the
        // activities' constants, and received ones also pass the row's position in this list.
        if (item.isDraft()) {
            intent = new Intent(getActivity(), DraftSingleActivity.class);
            intent.putExtra("draft_id", item.getDocId());
            intent.putExtra("contact_id", companyId);
            intent.putExtra("company", item.getCompanyName());
        } else if (item.isSent()) {
            intent = new Intent(getActivity(), SentSingleInquiryActivity.class);
            intent.putExtra(SentSingleInquiryActivity.PROCESS_ID, item.getDocId());
            intent.putExtra(SentSingleInquiryActivity.CONTACT_ID, companyId);
            intent.putExtra(SentSingleInquiryActivity.COMPANY_NAME, item.getCompanyName());
        } else if (item.isReceived()) {
            intent = new Intent(getActivity(), ReceivedSingleInquiryActivity.class);
            intent.putExtra(ReceivedSingleInquiryActivity.PROCESS_ID, item.getDocId());
            intent.putExtra(ReceivedSingleInquiryActivity.CONTACT_ID, companyId);
            intent.putExtra(ReceivedSingleInquiryActivity.COMPANY_NAME, item.getCompanyName());
            intent.putExtra(ReceivedSingleInquiryActivity.FILE_POSITION, clickItemPosition);
        } else if (item.isWorkbenchCounterparty()) {
            intent = new Intent(getActivity(), CustomFileActivity.class);
            intent.putExtra("belong_id", item.getBelongId());
            intent.putExtra("company", item.getCompanyName());
        } else {
            return;
        }
        // Launching through the result launcher makes every return, with any result code, refetch
        // the list.
        openDocumentLauncher.launch(intent);
    }

    @Override
    public void onInquiryItemLongClick(View itemView, int clickItemPosition) {
        if (clickItemPosition < 0 || clickItemPosition >= inquiryList.size()) return;
        String statusMsg = inquiryList.get(clickItemPosition).getStatusMsg();
        // A long press shows nothing when the row has no status message.
        if (statusMsg != null && !statusMsg.isEmpty()) {
            new ToastDisplayFn(getActivity(), statusMsg, ToastDisplayFn.INFO_MSG).displayToast();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding lets late server replies see that the view is gone and return early.
        binding = null;
    }

    /**
     * Rows use the single-file row of the files list: avatar, company, status line, status icon and
     * date with the document number.
     */
    static class AdapterContactInquiries extends RecyclerView.Adapter<AdapterContactInquiries.InquiryViewHolder> {
        /**
         * This is the fragment's own list, not a copy, so refills show up after
         * notifyDataSetChanged.
         */
        private final List<ContactInquiryItem> items;
        private final ContactInquiryListClickHandler clickHandler;

        AdapterContactInquiries(List<ContactInquiryItem> items, ContactInquiryListClickHandler clickHandler) {
            this.items = items;
            this.clickHandler = clickHandler;
        }

        @NonNull
        @Override
        public InquiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_single_draft, parent, false);
            return new InquiryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InquiryViewHolder vh, int position) {
            ContactInquiryItem item = items.get(position);
            Context ctx = vh.itemView.getContext();

            String company = item.getCompanyName() == null ? "" : item.getCompanyName();
            // A remote thumbnail is loaded only when the server flagged the image as found and
            // gave a path. Otherwise a 60dp square is drawn with the company's first letter, or
            // "?" for an empty name, on the row's avatar colour.
            if (item.isCompanyImgFound() && item.getCompanyThumb() != null && !item.getCompanyThumb().isEmpty()) {
                Glide.with(ctx).load(ConnectionRequest.getAbsolutePath(item.getCompanyThumb())).into(vh.avatarIv);
            } else {
                int size = MakeView.dpToPx(60, ctx);
                String letter = company.isEmpty() ? "?" : String.valueOf(company.charAt(0));
                Bitmap bitmap = MakeView.createImageSquare(size, size, item.getAvatarBgColor(), letter);
                vh.avatarIv.setImageBitmap(bitmap);
            }

            String person = item.getCompanyPerson();
            // Example: company "Acme" with person "Sales" shows "Acme · Sales"; with no person it
            // shows just "Acme".
            vh.companytv.setText(person == null || person.isEmpty() ? company : company + " · " + person);

            // The localized text for the status key; the server's own message when the key is
            // unknown.
            String status = ContactInquiryStatusHelper.getStatusText(ctx, item.getStatusKey());
            if (status.isEmpty() && item.getStatusMsg() != null) status = item.getStatusMsg();
            String sender = item.getSenderName();
            // The sender is appended the same way when present.
            vh.opentv.setText(sender == null || sender.isEmpty() ? status : status + " · " + sender);
            vh.statusIconIv.setImageDrawable(ContactInquiryStatusHelper.getTintedStatusIcon(ctx,
                    item.getStatusIconClass(), item.getStatusIcon()));

            String docNumber = item.getDocNumber() == null ? "" : item.getDocNumber();
            String date = item.getUpdatedAt() == null ? "" : item.getUpdatedAt();
            // Two spaces separate the document number from the updated date; with no number, only
            // the date shows.
            vh.datetv.setText(docNumber.isEmpty() ? date : docNumber + "  " + date);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class InquiryViewHolder extends RecyclerView.ViewHolder {
            ImageView statusIconIv, avatarIv;
            TextView companytv, opentv, datetv;

            InquiryViewHolder(@NonNull View itemView) {
                super(itemView);
                statusIconIv = itemView.findViewById(R.id.recycler_singledraft_home_statusicon_iv);
                avatarIv = itemView.findViewById(R.id.recycler_singledraft_home_avatar_iv);
                companytv = itemView.findViewById(R.id.recycler_singledraft_home_file_company);
                opentv = itemView.findViewById(R.id.recycler_singledraft_home_file_open);
                datetv = itemView.findViewById(R.id.singledraftDate);
                // The position is read at click time, not at bind time, so it follows later
                // inserts and removals; the fragment checks it against its list.
                itemView.setOnClickListener(v -> clickHandler.onInquiryItemClick(itemView, getAbsoluteAdapterPosition()));
                // Returning true consumes the long press, so no normal click follows it.
                itemView.setOnLongClickListener(v -> {
                    clickHandler.onInquiryItemLongClick(itemView, getAbsoluteAdapterPosition());
                    return true;
                });
            }
        }
    }
}
