/*
 * Feeds a RecyclerView with a mixed list of InquiryList entries, showing one of eight row layouts
 * chosen by each entry's concrete class and a loader row for null entries. getItemViewType maps
 * each element to an int constant. onCreateViewHolder inflates the matching layout and wraps it in
 * a nested holder that looks up its child views once. onBindViewHolder then dispatches by holder
 * class to a populate method, which reads the element again by position and fills in text, a
 * status icon and an avatar. Each holder passes taps and long presses to the HomeFilesFragment
 * given to the constructor, with only the row view and its adapter position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.BatchDraftAllHome;
import com.lantevio.ezinq.Data.Objects.BatchDraftSingleHome;
import com.lantevio.ezinq.Data.Objects.BatchInquiryAllHome;
import com.lantevio.ezinq.Data.Objects.BatchInquirySentSingleHome;
import com.lantevio.ezinq.Data.Objects.BatchReceivedInquirySingleHome;
import com.lantevio.ezinq.Data.Objects.FileStatus;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.SingleDraftHome;
import com.lantevio.ezinq.Data.Objects.SingleReceivedInquiryHome;
import com.lantevio.ezinq.Data.Objects.SingleSentInquiryHome;
import com.lantevio.ezinq.Interface.InquiryList;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.HomeFilesFragment;

import java.util.List;

public class AdapterFileList extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used as the Context for string lookups, dp sizing, FileStatus and Glide, so Glide requests
     * are tied to this activity's lifecycle.
     */
    MainActivity mainActivity;
    /**
     * Stored by reference, not copied, so the caller and this adapter see the same list. Any
     * insert, removal or move must be reported through the RecyclerView notify methods, or
     * positions in getItemViewType and the populate methods fall out of step with what is shown. A
     * null element marks a loader row.
     */
    public final List<InquiryList> myFileLists;
    /**
     * Handed to every holder except LoadingViewHolder, which captures it in its click listeners.
     * The adapter itself never calls it.
     */
    HomeFilesFragment homeFilesFragment;

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. Zero is the
     * loader, and the eight content types use 1 to 8, so each id is distinct.
     */
    final int VIEW_TYPE_SINGLE_DRAFT = 3;
    final int VIEW_TYPE_LOADER = 0;

    final int VIEW_TYPE_BATCH_DRAFT_SINGLE = 1;
    final int VIEW_TYPE_BATCH_DRAFT_ALL = 2;
    final int VIEW_TYPE_BATCH_RECEIVED_INQUIRY_SINGLE = 4;
    final int VIEW_TYPE_SINGLE_RECEIVED_INQUIRY = 5;
    final int VIEW_TYPE_SINGLE_SENT_INQUIRY = 6;
    final int VIEW_TYPE_BATCH_SENT_INQUIRY_SINGLE = 7;
    final int VIEW_TYPE_BATCHINQUIRYALL = 8;

    /**
     * Keeps the given list as is, so later changes the caller makes to it show up here once the
     * RecyclerView is notified.
     */
    public AdapterFileList(MainActivity mainActivity, List<InquiryList> myFilelists, HomeFilesFragment homeFilesFragment) {
        this.mainActivity = mainActivity;
        myFileLists = myFilelists;
        this.homeFilesFragment = homeFilesFragment;
    }

    /**
     * Picks a layout and holder class from the id that getItemViewType produced. Each content
     * holder gets the fragment so its listeners can report clicks.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false: RecyclerView attaches the row itself, and
        // passing parent still lets the layout params from the XML apply.
        if (viewType == VIEW_TYPE_SINGLE_DRAFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_single_draft, parent, false);
                return new SingleDraftViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_SINGLE_RECEIVED_INQUIRY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_single_received_inq, parent, false);
            return new SingleReceivedInquiryViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_SINGLE_SENT_INQUIRY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_single_sent_inq, parent, false);
            return new SingleSentInquiryViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_BATCH_DRAFT_ALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_batch_draft_all, parent, false);
            return new BatchDraftAllViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_BATCH_RECEIVED_INQUIRY_SINGLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_batch_received_single, parent, false);
            return new BatchReceivedSingleViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_BATCH_DRAFT_SINGLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_batch_draft_single_home, parent, false);
            return new BatchDraftSingleViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_BATCHINQUIRYALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_batch_inquiry_all, parent, false);
            return new BatchInquiryAllViewHolder(view, homeFilesFragment);

        } else if (viewType == VIEW_TYPE_BATCH_SENT_INQUIRY_SINGLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_batch_inquiry_single_sent_home, parent, false);
            return new BatchInquirySingleSentViewHolder(view, homeFilesFragment);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Dispatch is by holder class, not by view type, and each holder class pairs with exactly one
     * populate method. A LoadingViewHolder matches no branch, so loader rows are left as inflated
     * and no cast to a content class is attempted on a null element.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each populate method casts myFileLists.get(position) to the class that getItemViewType
        // saw. This only holds if the list has not changed since the view type was computed
        // without a matching notify call.
        if (holder instanceof SingleDraftViewHolder) {
            populateSingleDraft((SingleDraftViewHolder)holder, position);

        } else if (holder instanceof SingleReceivedInquiryViewHolder) {
            populateSingleReceivedInquiry((SingleReceivedInquiryViewHolder) holder, position);

        } else if (holder instanceof SingleSentInquiryViewHolder) {
            populateSingleSentInquiry((SingleSentInquiryViewHolder) holder, position);

        } else if (holder instanceof BatchDraftAllViewHolder) {
            populateBatchDraftAll((BatchDraftAllViewHolder) holder, position);

        } else if (holder instanceof BatchReceivedSingleViewHolder) {
            populateBatchReceivedSingle((BatchReceivedSingleViewHolder) holder, position);

        } else if (holder instanceof BatchDraftSingleViewHolder) {
            populateBatchDraftSingle((BatchDraftSingleViewHolder) holder, position);

        } else if (holder instanceof BatchInquiryAllViewHolder) {
            populateBatchInquiryAll((BatchInquiryAllViewHolder) holder, position);

        } else if (holder instanceof BatchInquirySingleSentViewHolder) {
            populateBatchInquirySentSingle((BatchInquirySingleSentViewHolder) holder, position);
        }
    }

    /**
     * Null loader entries count as rows, so a list of three items plus a trailing null gives four
     * rows.
     */
    @Override
    public int getItemCount() {
        return myFileLists.size();
    }

    /**
     * The null test comes before any instanceof test so that placeholder entries map to the loader
     * id. The instanceof chain returns the first class that matches.
     */
    @Override
    public int getItemViewType(int position) {

        // The element is fetched before the null check. This is harmless because instanceof on
        // null is false, and the null case returns first anyway.
        InquiryList inquiryListObj = myFileLists.get(position);

        if (myFileLists.get(position) == null) {
            return VIEW_TYPE_LOADER;

        } else if (inquiryListObj instanceof SingleDraftHome) {
            return VIEW_TYPE_SINGLE_DRAFT;

        } else if (inquiryListObj instanceof SingleSentInquiryHome) {
            return VIEW_TYPE_SINGLE_SENT_INQUIRY;

        } else if (inquiryListObj instanceof SingleReceivedInquiryHome) {
            return VIEW_TYPE_SINGLE_RECEIVED_INQUIRY;

        }  else if (inquiryListObj instanceof BatchDraftAllHome) {
            return VIEW_TYPE_BATCH_DRAFT_ALL;

        }  else if (inquiryListObj instanceof BatchReceivedInquirySingleHome) {
            return VIEW_TYPE_BATCH_RECEIVED_INQUIRY_SINGLE;

        } else if (inquiryListObj instanceof BatchDraftSingleHome) {
            return VIEW_TYPE_BATCH_DRAFT_SINGLE;

        } else if (inquiryListObj instanceof BatchInquirySentSingleHome) {
            return VIEW_TYPE_BATCH_SENT_INQUIRY_SINGLE;

        } else if (inquiryListObj instanceof BatchInquiryAllHome) {
            return VIEW_TYPE_BATCHINQUIRYALL;
        }

        // Reached only for a non-null element whose class matches none of the eight checks. The
        // position itself is then returned as the view type.
        return position;
    }

    /**
     * Holds only the inflated loader row. It has no fields and no listeners, so tapping a loader
     * row does nothing.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills a standalone draft row. The status icon is a fixed pen drawable rather than one from
     * FileStatus, and the label is always the draft string.
     */
    void populateSingleDraft (SingleDraftViewHolder vh, int position) {
        SingleDraftHome singleDraftHome = (SingleDraftHome)  myFileLists.get(position);

        vh.statusIconIv.setImageResource(R.drawable.ic_pen_to_square_black_light_24);

        // An empty thumbnail string means no remote image. A square bitmap is drawn instead, sized
        // by MakeView.dpToPx(60, ...), filled with the entry's avatar colour and bearing the first
        // character of the recipient company.
        if (singleDraftHome.getToThumbImg().isEmpty()) {
            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            // charAt(0) needs a non-empty company name; an empty one throws
            // StringIndexOutOfBoundsException while binding. The same precondition holds in every
            // populate method that draws a fallback avatar.
            String text = String.valueOf(singleDraftHome.getToCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, singleDraftHome.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            // Glide loads the thumbnail asynchronously into the ImageView. Calling into() on a
            // recycled view replaces any request Glide still has pending for that view.
            Glide.with(mainActivity).load(singleDraftHome.getToThumbImg()).into(vh.avatarIv);
        }

        // Date, company and label are set on every bind, so a recycled holder never keeps text
        // from its previous row.
        vh.datetv.setText(singleDraftHome.getUpdatedDate());
        vh.companytv.setText(singleDraftHome.getToCompany());
        vh.opentv.setText(R.string.draft);
    }

    /**
     * Received rows show the sender side: the from-company and from-thumbnail, the quotation
     * label, and a status icon chosen for the receiver.
     */
    void populateSingleReceivedInquiry (SingleReceivedInquiryViewHolder vh, int position) {
        SingleReceivedInquiryHome singleReceivedInquiryHome = (SingleReceivedInquiryHome)  myFileLists.get(position);
        // A new FileStatus is built on each bind from the entry's status data.
        // getStatusImgForReceiver supplies the drawable, so the icon follows whatever the status
        // data holds at bind time.
        FileStatus fileStatus = new FileStatus(singleReceivedInquiryHome.getStatusData(), this.mainActivity);
        vh.statusIconIv.setImageDrawable(fileStatus.getStatusImgForReceiver());

        if (singleReceivedInquiryHome.getFromThumbImg().isEmpty()) {

            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            String text = String.valueOf(singleReceivedInquiryHome.getFromCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, singleReceivedInquiryHome.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            Glide.with(mainActivity).load(singleReceivedInquiryHome.getFromThumbImg()).into(vh.avatarIv);
        }

        vh.datetv.setText(singleReceivedInquiryHome.getUpdatedDate());
        vh.companytv.setText(singleReceivedInquiryHome.getFromCompany());
        vh.opentv.setText(R.string.quotation);
    }

    /**
     * Mirrors populateSingleReceivedInquiry from the sending side: it uses the to-company and
     * to-thumbnail, the inquiry label, and FileStatus.getStatusImgForSender for the icon.
     */
    void populateSingleSentInquiry(SingleSentInquiryViewHolder vh, int position) {
        SingleSentInquiryHome singleSentInquiryHome = (SingleSentInquiryHome) myFileLists.get(position);
        FileStatus fileStatus = new FileStatus(singleSentInquiryHome.getStatusData(), this.mainActivity);
        vh.statusIconIv.setImageDrawable(fileStatus.getStatusImgForSender());

        if (singleSentInquiryHome.getToThumbImg().isEmpty()) {
            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            String text = String.valueOf(singleSentInquiryHome.getToCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, singleSentInquiryHome.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            Glide.with(mainActivity).load(singleSentInquiryHome.getToThumbImg()).into(vh.avatarIv);
        }

        vh.datetv.setText(singleSentInquiryHome.getUpdatedDate());
        vh.companytv.setText(singleSentInquiryHome.getToCompany());
        vh.opentv.setText(R.string.inquiry);
    }

    /**
     * Row holder for standalone drafts. It looks up its five child views once in the constructor
     * so binding does no findViewById calls.
     */
    public static class SingleDraftViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public SingleDraftViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_singledraft_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_singledraft_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_singledraft_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_singledraft_home_file_open);
            datetv = itemView.findViewById(R.id.singledraftDate);

            // The listener asks for the position at click time instead of capturing it at bind
            // time, so the fragment gets the row's current place even after items above it were
            // inserted or removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                    // holder is not bound or its item was removed and layout has not caught up, so
                    // the fragment can receive -1. All holders in this adapter share this
                    // behaviour.
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    // Returning true consumes the long press, so the normal click listener does
                    // not also fire when the finger lifts.
                    return true;
                }
            });
        }
    }

    /**
     * Holder for received single inquiries. It has the same five views and click wiring as
     * SingleDraftViewHolder, but reads different view ids from its own layout.
     */
    public static class SingleReceivedInquiryViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public SingleReceivedInquiryViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_receivedsingle_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_receivedsingle_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_receivedsingle_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_receivedsingle_home_file_open);
            datetv = itemView.findViewById(R.id.receivedsingleDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });
        }
    }

    /**
     * Holder for sent single inquiries, built the same way as the other single-row holders from
     * the recycler_sentsingle ids.
     */
    public static class SingleSentInquiryViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public SingleSentInquiryViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_sentsingle_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_sentsingle_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_sentsingle_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_sentsingle_home_file_open);
            datetv = itemView.findViewById(R.id.sentsingleDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });
        }
    }

    /**
     * Fills the summary row of a batch draft with its document id, creation date and the number of
     * companies in the batch.
     */
    void populateBatchDraftAll(BatchDraftAllViewHolder vh, int position) {
        BatchDraftAllHome batchDraftAllObj = (BatchDraftAllHome)  myFileLists.get(position);

        // The prefix comes from resources, so it follows the device locale. If R.string.draft
        // resolves to "Draft" and getDocId gives 42, the row reads "Draft : 42".
        String pre = this.mainActivity.getString(R.string.draft);
        String draftStr = pre + " : ";
        vh.draft.setText(draftStr + batchDraftAllObj.getDocId());
        vh.date.setText(batchDraftAllObj.getCreatedDate());
        vh.numOfCompText.setText(R.string.companies);
        // String.valueOf is needed because setText with a bare int would be taken as a string
        // resource id. For example, a quantity of 5 must become the text "5", not resource 5.
        vh.numOfComp.setText(String.valueOf(batchDraftAllObj.getCompanyQty()));
        vh.viewAll.setText(R.string.view_all);
    }

    /**
     * Holder for the batch draft summary row. It has no avatar or status icon, only five text
     * views.
     */
    public static class BatchDraftAllViewHolder extends RecyclerView.ViewHolder {

        TextView draft;
        TextView date;
        TextView numOfCompText;
        TextView numOfComp;
        TextView viewAll;

        public BatchDraftAllViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            draft = itemView.findViewById(R.id.recycler_batchdraftall_home_file_draft);
            date = itemView.findViewById(R.id.recycler_batchdraftall_home_file_date);
            numOfCompText = itemView.findViewById(R.id.recycler_batchdraftall_home_file_num_of_comp_text);
            numOfComp = itemView.findViewById(R.id.recycler_batchdraftall_home_file_num_of_comp);
            viewAll = itemView.findViewById(R.id.recycler_batchdraftall_home_file_viewall);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());
                    return true;
                }
            });
        }
    }

    /**
     * Fills a received row that belongs to a batch. The fields and fallbacks match
     * populateSingleReceivedInquiry, read from BatchReceivedInquirySingleHome.
     */
    void populateBatchReceivedSingle(BatchReceivedSingleViewHolder vh, int position) {
        BatchReceivedInquirySingleHome batchReceivedInquirySingleHome = (BatchReceivedInquirySingleHome) myFileLists.get(position);
        // Uses the receiver-side status icon, the same as standalone received rows.
        FileStatus fileStatusObj = new FileStatus(batchReceivedInquirySingleHome.getStatusData(), this.mainActivity);

        vh.statusIconIv.setImageDrawable(fileStatusObj.getStatusImgForReceiver());

        if (batchReceivedInquirySingleHome.getFromThumbImg().isEmpty()) {
            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            String text = String.valueOf(batchReceivedInquirySingleHome.getFromCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, batchReceivedInquirySingleHome.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            Glide.with(mainActivity).load(batchReceivedInquirySingleHome.getFromThumbImg()).into(vh.avatarIv);
        }

        vh.datetv.setText(batchReceivedInquirySingleHome.getUpdatedDate());
        vh.companytv.setText(batchReceivedInquirySingleHome.getFromCompany());
        vh.opentv.setText(R.string.quotation);
    }

    /**
     * Holder for received rows inside a batch, using the recycler_batchreceivedsingle view ids.
     */
    public static class BatchReceivedSingleViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public BatchReceivedSingleViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_batchreceivedsingle_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_batchreceivedsingle_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_batchreceivedsingle_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_batchreceivedsingle_home_file_open);
            datetv = itemView.findViewById(R.id.batchreceivedsingleDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });

        }
    }

    /**
     * Fills one company's draft within a batch. It uses getThumbImg and getCompany, which have no
     * from/to prefix, and sets the fixed pen icon like standalone drafts.
     */
    void populateBatchDraftSingle(BatchDraftSingleViewHolder vh, int position) {

        BatchDraftSingleHome batchDraftSingleObj = (BatchDraftSingleHome) myFileLists.get(position);

        vh.statusIconIv.setImageResource(R.drawable.ic_pen_to_square_black_light_24);

        // An empty thumbnail switches to the drawn initial square. In that case getCompany must be
        // non-empty because charAt(0) is read.
        if (batchDraftSingleObj.getThumbImg().isEmpty()) {
            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            String text = String.valueOf(batchDraftSingleObj.getCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, batchDraftSingleObj.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            Glide.with(mainActivity).load(batchDraftSingleObj.getThumbImg()).into(vh.avatarIv);
        }

        vh.companytv.setText(batchDraftSingleObj.getCompany());
        vh.opentv.setText(R.string.draft);
    }

    /**
     * Holder for a single draft inside a batch. Its datetv is looked up here, but
     * populateBatchDraftSingle never writes it.
     */
    public static class BatchDraftSingleViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public BatchDraftSingleViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_batchdraftsingle_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_batchdraftsingle_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_batchdraftsingle_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_batchdraftsingle_home_file_open);
            datetv = itemView.findViewById(R.id.batchdraftsingleDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });

        }
    }


    /**
     * Fills the summary row of a sent batch inquiry with the inquiry label, batch number, company
     * count and the view-all text.
     */
    void populateBatchInquiryAll(BatchInquiryAllViewHolder vh, int position) {
        BatchInquiryAllHome batchInquiryAllObj = (BatchInquiryAllHome) myFileLists.get(position);
        CharSequence inquiryText = this.mainActivity.getString(R.string.inquiry);
        vh.inquiry.setText(inquiryText);

        // The view named date is given the batch number as text, not a date.
        vh.date.setText(String.valueOf(batchInquiryAllObj.getBatch_no()));
        vh.numOfCompText.setText(R.string.companies);
        vh.numOfComp.setText(String.valueOf(batchInquiryAllObj.getCompanyQty()));
        vh.viewAll.setText(R.string.view_all);
    }

    /**
     * Holder for the sent batch summary row, with the same five-text-view shape as
     * BatchDraftAllViewHolder.
     */
    public static class BatchInquiryAllViewHolder extends RecyclerView.ViewHolder {

        TextView inquiry;
        TextView date;
        TextView numOfCompText;
        TextView numOfComp;
        TextView viewAll;

        public BatchInquiryAllViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            inquiry = itemView.findViewById(R.id.recycler_batchinquiryall_home_file_Inquiry);
            date = itemView.findViewById(R.id.recycler_batchinquiryall_home_file_date);
            numOfCompText = itemView.findViewById(R.id.recycler_batchinquiryall_home_file_num_of_comp_text);
            numOfComp = itemView.findViewById(R.id.recycler_batchinquiryall_home_file_num_of_comp);
            viewAll = itemView.findViewById(R.id.recycler_batchinquiryall_home_file_viewall);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });
        }
    }

    /**
     * Fills a sent row that belongs to a batch. The fields match populateSingleSentInquiry, read
     * from BatchInquirySentSingleHome.
     */
    void populateBatchInquirySentSingle(BatchInquirySingleSentViewHolder vh, int position) {
        BatchInquirySentSingleHome batchInquirySentSingleObj = (BatchInquirySentSingleHome) myFileLists.get(position);
        FileStatus fileStatusObj = new FileStatus(batchInquirySentSingleObj.getStatusData(), this.mainActivity);

        // Uses the sender-side status icon from FileStatus, the same as standalone sent rows.
        vh.statusIconIv.setImageDrawable(fileStatusObj.getStatusImgForSender());

        if (batchInquirySentSingleObj.getToThumbImg().isEmpty()) {

            int width =  MakeView.dpToPx(60, this.mainActivity);
            int height = MakeView.dpToPx(60, this.mainActivity);

            String text = String.valueOf(batchInquirySentSingleObj.getToCompany().charAt(0)); // Text to display
            Bitmap bitmap = MakeView.createImageSquare(width, height, batchInquirySentSingleObj.getAvatarBgColor(), text);
            vh.avatarIv.setImageBitmap(bitmap);
        } else {
            Glide.with(mainActivity).load(batchInquirySentSingleObj.getToThumbImg()).into(vh.avatarIv);
        }

        vh.datetv.setText(batchInquirySentSingleObj.getUpdatedDate());
        vh.companytv.setText(batchInquirySentSingleObj.getToCompany());
        vh.opentv.setText(R.string.inquiry);
    }

    /**
     * Holder for sent rows inside a batch, using the recycler_batchinquirysingle view ids. Its
     * click and long-press wiring matches every other content holder.
     */
    public static class BatchInquirySingleSentViewHolder extends RecyclerView.ViewHolder {

        TextView companytv;
        TextView opentv;
        ImageView statusIconIv;
        ImageView avatarIv;
        TextView datetv;

        public BatchInquirySingleSentViewHolder(@NonNull View itemView, HomeFilesFragment homeFilesFragment) {
            super(itemView);
            statusIconIv = itemView.findViewById(R.id.recycler_batchinquirysingle_home_statusicon_iv);
            avatarIv = itemView.findViewById(R.id.recycler_batchinquirysingle_home_avatar_iv);
            companytv = itemView.findViewById(R.id.recycler_batchinquirysingle_home_file_company);
            opentv = itemView.findViewById(R.id.recycler_batchinquirysingle_home_file_open);
            datetv = itemView.findViewById(R.id.batchinquirysingleDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFilesFragment.fileListenOnClick(itemView,  getAbsoluteAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    homeFilesFragment.fileListenOnLongClick(itemView,  getAbsoluteAdapterPosition());

                    return true;
                }
            });

        }
    }
}
