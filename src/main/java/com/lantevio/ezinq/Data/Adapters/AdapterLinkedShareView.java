/*
 * Renders a mixed list of LinkedShareViewLine entries as five row kinds: tab headers, rate rows,
 * one tools row, an add row and product rows. The kind is chosen from each line's flags. Product
 * rows show name, model, image, current and target price and quantity, and a note. They take
 * price, quantity and note input, which is written straight into the line objects. A save is
 * requested through OnSaveClick only when an input loses focus or a note is confirmed, and only if
 * the line has unsaved input and no auto-save is in flight. Catalog, packing, container, CBM,
 * remove and history taps go to optional listeners set after construction; while a listener is
 * null, its tap does nothing.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.LinkedShareViewLine;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterLinkedShareView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Payload for soft-removal updates: onBindViewHolder then only reconciles strike /
    // alpha / button text from the model instead of rebinding the whole row, so the
    // user's typed price/qty survive.
    public static final Object PAYLOAD_REMOVE = new Object();

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; any line
     * without the rate, tools, add or tab flag becomes VIEW_PRODUCT.
     */
    private static final int VIEW_TAB = 1;
    private static final int VIEW_PRODUCT = 2;
    private static final int VIEW_RATE = 3;
    private static final int VIEW_TOOLS = 4;
    private static final int VIEW_ADD = 5;

    public interface OnCatalogClick {
        void onCatalog();
    }

    public interface OnPackingClick {
        void onPacking();
    }

    public interface OnContainerClick {
        void onContainer();
    }

    public interface OnCbmClick {
        void onCbm();
    }

    // Soft-remove toggle; the adapter only reports the position.
    public interface OnRemoveClick {
        void onRemove(int position);
    }

    // History button of a product row; the adapter only reports the position.
    public interface OnHistoryClick {
        void onHistory(int position);
    }

    // Requests a save of the row at the given position when it has unsaved input.
    public interface OnSaveClick {
        void onSave(int position);
    }

    private final Context context;
    private final List<LinkedShareViewLine> lines;
    private final OnSaveClick onSaveClick;

    private OnCatalogClick onCatalogClick;
    private OnPackingClick onPackingClick;
    private OnContainerClick onContainerClick;
    private OnCbmClick onCbmClick;
    private OnRemoveClick onRemoveClick;
    private OnHistoryClick onHistoryClick;

    public AdapterLinkedShareView(Context context, List<LinkedShareViewLine> lines, OnSaveClick onSaveClick) {
        this.context = context;
        this.lines = lines;
        this.onSaveClick = onSaveClick;
    }

    public void setOnCatalogClick(OnCatalogClick l) { this.onCatalogClick = l; }
    public void setOnPackingClick(OnPackingClick l) { this.onPackingClick = l; }
    public void setOnContainerClick(OnContainerClick l) { this.onContainerClick = l; }
    public void setOnCbmClick(OnCbmClick l) { this.onCbmClick = l; }
    public void setOnRemoveClick(OnRemoveClick l) { this.onRemoveClick = l; }
    public void setOnHistoryClick(OnHistoryClick l) { this.onHistoryClick = l; }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order, so a line with several flags takes the first match; for
        // example, a line flagged both tab and rate is shown as a rate row.
        LinkedShareViewLine line = lines.get(position);
        if (line.isRate()) return VIEW_RATE;
        if (line.isTools()) return VIEW_TOOLS;
        if (line.isAddRow()) return VIEW_ADD;
        if (line.isTab()) return VIEW_TAB;
        return VIEW_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TAB) {
            View v = inflater.inflate(R.layout.recycler_linked_share_view_tab, parent, false);
            return new TabHolder(v);
        }
        if (viewType == VIEW_RATE) {
            View v = inflater.inflate(R.layout.recycler_linked_share_view_rate, parent, false);
            return new RateHolder(v);
        }
        if (viewType == VIEW_TOOLS) {
            View v = inflater.inflate(R.layout.recycler_linked_share_view_tools, parent, false);
            // Tools buttons are wired once per holder because they do not depend on position; each
            // handler reads its listener field at click time, so a setter called after the row
            // exists still takes effect.
            v.findViewById(R.id.linked_share_view_packing).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPackingClick != null) onPackingClick.onPacking();
                }
            });
            v.findViewById(R.id.linked_share_view_containers).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onContainerClick != null) onContainerClick.onContainer();
                }
            });
            v.findViewById(R.id.linked_share_view_cbm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCbmClick != null) onCbmClick.onCbm();
                }
            });
            return new ToolsHolder(v);
        }
        if (viewType == VIEW_ADD) {
            View v = inflater.inflate(R.layout.recycler_linked_share_view_add, parent, false);
            return new AddHolder(v);
        }
        View v = inflater.inflate(R.layout.recycler_linked_share_view, parent, false);
        final ProductHolder holder = new ProductHolder(v);
        // Product-row buttons are wired once per holder, and the position is read at click time;
        // it is NO_POSITION when the holder no longer has a binding, and then the tap is dropped.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onRemoveClick != null) onRemoveClick.onRemove(position);
            }
        });
        holder.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onHistoryClick != null) onHistoryClick.onHistory(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Any non-empty payload on a product row refreshes only the remove state, leaving the
        // EditText text and its watchers untouched; payloads on other row kinds fall through to a
        // full bind.
        if (!payloads.isEmpty() && holder instanceof ProductHolder) {
            bindRemove((ProductHolder) holder, lines.get(position));
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LinkedShareViewLine line = lines.get(position);
        if (holder instanceof TabHolder) {
            ((TabHolder) holder).title.setText(line.getTabTitle());
            return;
        }
        if (holder instanceof RateHolder) {
            RateHolder rateHolder = (RateHolder) holder;
            rateHolder.main.setText(line.getTabTitle());
            rateHolder.currency.setText(line.getRateCurrencyLine());
            return;
        }
        if (holder instanceof ToolsHolder || holder instanceof AddHolder) {
            // Tools row: only the browse-catalog link opens the catalog; add row: the whole row does.
            View target = holder instanceof ToolsHolder
                    ? holder.itemView.findViewById(R.id.linked_share_view_browse_catalog)
                    : holder.itemView;
            // The catalog listener is set again on each bind, so the tap follows the current value
            // of onCatalogClick.
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCatalogClick != null) onCatalogClick.onCatalog();
                }
            });
            return;
        }
        // The cast holds because onCreateViewHolder creates a ProductHolder for every view type
        // not handled above.
        final ProductHolder productHolder = (ProductHolder) holder;
        productHolder.name.setText(line.getName());
        bindRemove(productHolder, line);
        productHolder.model.setText(line.getModel());
        // The guest-added label and the fields container are hidden on every product bind, so no
        // recycled row keeps them visible.
        productHolder.guestAdded.setVisibility(View.GONE);
        productHolder.fields.setVisibility(View.GONE);
        // A null or empty thumbnail loads the placeholder drawable, so a recycled row never keeps
        // the previous row's image.
        if (line.getThumb() != null && !line.getThumb().isEmpty()) {
            ImageLoadHelper.loadProductImage(context, line.getThumb(), productHolder.image);
        } else {
            Glide.with(context).load(R.drawable.no_image).into(productHolder.image);
        }
        productHolder.price.setText(line.getPriceText());
        productHolder.qty.setText(line.getQtyText());
        bindCompare(productHolder.priceArrow, productHolder.targetPrice, line.getTargetPriceText());
        bindCompare(productHolder.qtyArrow, productHolder.targetQty, line.getTargetQtyText());
        // The accepted icon needs both the accepted flag and a non-empty target price; for
        // example, an accepted line with an empty target price keeps the icon GONE.
        productHolder.priceAccepted.setVisibility(
                line.isPriceAccepted() && line.getTargetPriceText() != null && !line.getTargetPriceText().isEmpty()
                        ? View.VISIBLE : View.GONE);
        // A supplier note is prefixed with the supplier string and ": ", so "ok" shows as that
        // label followed by ": ok"; with no note, the text is cleared so a recycled row drops the
        // earlier row's note.
        if (line.getNoteText() != null && !line.getNoteText().isEmpty()) {
            String prefix = line.isNoteFromSupplier()
                    ? context.getString(R.string.supplier) + ": " : "";
            productHolder.note.setText(prefix + line.getNoteText());
        } else {
            productHolder.note.setText("");
        }
        // This listener captures the line and holder of this bind; it is replaced on every bind,
        // so it always edits the line now shown in the row.
        productHolder.noteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNoteEntry(line, productHolder);
            }
        });

        // Each InputWriter writes into the line captured for this bind, so typing updates the
        // model object directly.
        bindInput(productHolder.inputPrice, line.getInputPrice(), new InputWriter() {
            @Override
            public void write(String value) {
                line.setInputPrice(value);
            }
        }, productHolder);
        bindInput(productHolder.inputQty, line.getInputQty(), new InputWriter() {
            @Override
            public void write(String value) {
                line.setInputQty(value);
            }
        }, productHolder);
    }

    // Opens a text entry dialog for the row's note; confirming stores it and requests a save.
    private void openNoteEntry(final LinkedShareViewLine line, final ProductHolder holder) {
        // The dialog opens only when the adapter context is an Activity; with any other context,
        // the note tap does nothing.
        if (!(context instanceof Activity)) return;
        final Dialog d = new ShowDialog(context)
                .getTextEntryDialogWithValue(R.string.note, line.getInputNote());
        final Button cancel = d.findViewById(R.id.dialogCancelStringEntryBtn);
        final Button confirm = d.findViewById(R.id.dialogConfirmStringEntryBtn);
        final EditText input = d.findViewById(R.id.dialog_string_entry);
        // Focus is requested and the window asks for a visible soft keyboard before show(), so the
        // keyboard comes up with the dialog.
        input.requestFocus();
        if (d.getWindow() != null) {
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        d.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is stored trimmed, so "  late  " becomes "late"; this happens before
                // the save check, so hasUnsavedInput sees the new value.
                line.setInputNote(input.getText().toString().trim());
                d.dismiss();
                if (onSaveClick != null && !line.isAutoSaveInFlight() && line.hasUnsavedInput()) {
                    // The position is read when confirm is tapped rather than captured, so a row
                    // that lost its binding in the meantime requests no save.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) onSaveClick.onSave(position);
                }
            }
        });
    }

    /**
     * Lets bindInput serve both the price and quantity fields while each writes to its own setter
     * on the line.
     */
    private interface InputWriter {
        void write(String value);
    }

    // Buffers edits into the model only (no per-keystroke save); a save is requested
    // when the field loses focus.
    private void bindInput(EditText input, String value, final InputWriter writer, final ProductHolder holder) {
        // The watcher from the previous bind is kept in the view tag and removed before setText;
        // otherwise, setting this row's value would fire the old watcher and write it into the
        // previously bound line.
        TextWatcher tag = (TextWatcher) input.getTag();
        if (tag != null) {
            input.removeTextChangedListener(tag);
        }
        // A null model value shows as an empty field.
        input.setText(value == null ? "" : value);
        TextWatcher w = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including the setText just above, is written to the line; a null
                // Editable is stored as "".
                writer.write(s == null ? "" : s.toString());
            }
        };
        input.addTextChangedListener(w);
        // The view tag holds the current watcher, so the next bind can remove it and watchers
        // never pile up on a recycled field.
        input.setTag(w);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the Done action is consumed; for any other action this returns false and
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done only dismisses the keyboard; the save runs on focus loss below.
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus, or having no save listener, does nothing; only losing focus can
                // request a save.
                if (hasFocus || onSaveClick == null) return;
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The line is looked up by the current position instead of a captured reference,
                // so the check applies to whichever line the holder is bound to when focus leaves.
                LinkedShareViewLine l = lines.get(position);
                if (!l.isAutoSaveInFlight() && l.hasUnsavedInput()) {
                    onSaveClick.onSave(position);
                }
            }
        });
    }

    private void bindRemove(ProductHolder holder, LinkedShareViewLine line) {
        // Removed means rejected and not guest-added; for example, a rejected guest-added line
        // keeps the Remove label and full opacity, but its name is still struck through.
        boolean removed = !line.isGuestAdded() && line.isRejected();
        // The button is disabled while an auto-save is in flight.
        holder.remove.setText(removed ? R.string.restore : R.string.remove);
        holder.remove.setEnabled(!line.isAutoSaveInFlight());
        // A removed row is dimmed to 40% opacity, and any other row is reset to full opacity,
        // which matters when a recycled or payload-bound row changes state.
        holder.itemView.setAlpha(removed ? 0.4f : 1f);
        if (line.isRejected()) {
            // The strike-through bit is set with OR and cleared with AND-NOT, so the name's other
            // paint flags are kept.
            holder.name.setPaintFlags(holder.name.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.name.setPaintFlags(holder.name.getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void bindCompare(TextView arrow, TextView target, String value) {
        // The arrow and the target are shown or hidden together; a null or empty value hides both.
        if (value == null || value.isEmpty()) {
            arrow.setVisibility(View.GONE);
            target.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            target.setVisibility(View.VISIBLE);
            target.setText(value);
        }
    }

    @Override
    public int getItemCount() {
        // The count covers every line kind, since tabs, rate, tools and add rows are entries in
        // the same list.
        return lines.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView title;
        TabHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linked_share_view_tab_title);
        }
    }

    /**
     * View references are looked up once per holder and reused on every bind.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        final Button remove;
        final ImageView image;
        final TextView name;
        final TextView model;
        final TextView guestAdded;
        final LinearLayout fields;
        final View history;
        final TextView price;
        final TextView priceArrow;
        final TextView targetPrice;
        final ImageView priceAccepted;
        final TextView qty;
        final TextView qtyArrow;
        final TextView targetQty;
        final TextView note;
        final ImageView noteEdit;
        final EditText inputPrice;
        final EditText inputQty;
        ProductHolder(@NonNull View itemView) {
            super(itemView);
            remove = itemView.findViewById(R.id.linked_share_view_remove);
            image = itemView.findViewById(R.id.linked_share_view_image);
            name = itemView.findViewById(R.id.linked_share_view_name);
            model = itemView.findViewById(R.id.linked_share_view_model);
            guestAdded = itemView.findViewById(R.id.linked_share_view_guest_added);
            fields = itemView.findViewById(R.id.linked_share_view_fields);
            history = itemView.findViewById(R.id.linked_share_view_history);
            price = itemView.findViewById(R.id.linked_share_view_price);
            priceArrow = itemView.findViewById(R.id.linked_share_view_price_arrow);
            targetPrice = itemView.findViewById(R.id.linked_share_view_target_price);
            priceAccepted = itemView.findViewById(R.id.linked_share_view_price_accepted);
            qty = itemView.findViewById(R.id.linked_share_view_qty);
            qtyArrow = itemView.findViewById(R.id.linked_share_view_qty_arrow);
            targetQty = itemView.findViewById(R.id.linked_share_view_target_qty);
            note = itemView.findViewById(R.id.linked_share_view_note);
            noteEdit = itemView.findViewById(R.id.linked_share_view_note_edit);
            inputPrice = itemView.findViewById(R.id.linked_share_view_input_price);
            inputQty = itemView.findViewById(R.id.linked_share_view_input_qty);
        }
    }

    static class RateHolder extends RecyclerView.ViewHolder {
        final TextView main;
        final TextView currency;
        RateHolder(@NonNull View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.linked_share_view_rate_main);
            currency = itemView.findViewById(R.id.linked_share_view_rate_currency);
        }
    }

    /**
     * Holds no views; its clicks are wired in onCreateViewHolder and onBindViewHolder.
     */
    static class ToolsHolder extends RecyclerView.ViewHolder {
        ToolsHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
