/*
 * Models one row of a shared list, where the kind constant chooses between a tab header, a
 * product, a rate line, a tools row and an add row. Only fromProduct fills the ids, price,
 * quantity, adjustment and note values; the other factories pass zeros, empty strings and an empty
 * field list. fromProduct reads a product JSON object and converts its price through the FOB
 * exchange helper. It takes target values and flags from an optional adjustment object and the
 * note from an optional latest_note object. Target price, target quantity and note are copied into
 * editable fields that the getters and setters use. Input drafts, pending inform, auto-save and
 * accepted flags are plain state that callers set.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Строка списка по ссылке: вкладка, продукт, курс, инструменты или строка добавления.
 */
public class LinkedShareViewLine {

    /**
     * Values of kind; each is* method compares kind against exactly one of them.
     */
    public static final int KIND_TAB = 1;
    public static final int KIND_PRODUCT = 2;
    /** Строка с курсом. */
    public static final int KIND_RATE = 3;

    /** Строка инструментов. */
    public static final int KIND_TOOLS = 4;

    /** Строка «+». */
    public static final int KIND_ADD = 5;

    /**
     * Fixed by the factory that built the row, so a row never changes kind.
     */
    private final int kind;
    private final String tabTitle;
    private final int detailId;
    private final int productId;
    private final int fileId;
    /**
     * Product name for product rows, but rate rows store their rate text here, which
     * getRateCurrencyLine returns.
     */
    private final String name;
    private final String model;
    private final String thumb;
    private final String priceText;
    private final String qtyText;
    private final String targetPriceText;
    private final String targetQtyText;
    private final String noteText;
    /**
     * Not final, unlike the other loaded values, so callers can change the supplier-note and
     * rejected flags after loading.
     */
    private boolean noteFromSupplier;
    private boolean rejected;
    /**
     * Also the starting value of pendingInform.
     */
    private final boolean guestAdded;
    /**
     * Extra product fields in JSON order, without price, name, model or empty values; getFields
     * returns this same list.
     */
    private final List<FieldRow> fields;

    /** Локальные правки. */
    private String targetPriceTextMutable;
    /**
     * These start equal to the loaded texts and are replaced only through the setters, so unedited
     * rows report the loaded text.
     */
    private String targetQtyTextMutable;
    private String noteTextMutable;
    /**
     * Starts equal to guestAdded; fromProduct then sets it again from the adjustment's new-value
     * flags.
     */
    private boolean pendingInform;
    /** Идёт автосохранение. */
    private boolean autoSaveInFlight;
    /** Целевая цена принята (target_price_status = accepted). */
    private boolean priceAccepted;

    /** Черновики ввода. */
    private String inputPrice = "";
    /**
     * Never null, because the setters turn null into an empty string, so hasUnsavedInput can trim
     * without a null check.
     */
    private String inputQty = "";
    private String inputNote = "";

    private LinkedShareViewLine(
            int kind,
            String tabTitle,
            int detailId,
            int productId,
            int fileId,
            String name,
            String model,
            String thumb,
            String priceText,
            String qtyText,
            String targetPriceText,
            String targetQtyText,
            String noteText,
            boolean noteFromSupplier,
            boolean rejected,
            boolean guestAdded,
            List<FieldRow> fields
    ) {
        this.kind = kind;
        this.tabTitle = tabTitle;
        this.detailId = detailId;
        this.productId = productId;
        this.fileId = fileId;
        this.name = name;
        this.model = model;
        this.thumb = thumb;
        this.priceText = priceText;
        this.qtyText = qtyText;
        this.targetPriceText = targetPriceText;
        this.targetQtyText = targetQtyText;
        this.noteText = noteText;
        this.noteFromSupplier = noteFromSupplier;
        this.rejected = rejected;
        this.guestAdded = guestAdded;
        this.fields = fields;
        this.targetPriceTextMutable = targetPriceText;
        this.targetQtyTextMutable = targetQtyText;
        this.noteTextMutable = noteText;
        // Rows the guest added start out pending inform even with no adjustment flags.
        this.pendingInform = guestAdded;
    }

    /**
     * Tab header row: only the title is set, and it gets its own new empty field list.
     */
    public static LinkedShareViewLine tab(String title) {
        return new LinkedShareViewLine(KIND_TAB, title, 0, 0, 0, "", "", "", "", "", "", "", "",
                false, false, false,
                new ArrayList<FieldRow>());
    }

    /**
     * Строка курса: {@code titleForHeaderStyle} — заголовок, {@code rateCurrencyLine} — текст курса.
     */
    public static LinkedShareViewLine rate(String titleForHeaderStyle, String rateCurrencyLine) {
        // The title goes into tabTitle and the rate text into name, so getTabTitle and
        // getRateCurrencyLine read them back.
        return new LinkedShareViewLine(KIND_RATE, titleForHeaderStyle, 0, 0, 0,
                rateCurrencyLine, "", "", "", "", "", "", "",
                false, false, false,
                new ArrayList<FieldRow>());
    }

    public static LinkedShareViewLine tools() {
        return new LinkedShareViewLine(KIND_TOOLS, "", 0, 0, 0,
                "", "", "", "", "", "", "", "",
                false, false, false,
                new ArrayList<FieldRow>());
    }

    public static LinkedShareViewLine addRow() {
        return new LinkedShareViewLine(KIND_ADD, "", 0, 0, 0,
                "", "", "", "", "", "", "", "",
                false, false, false,
                new ArrayList<FieldRow>());
    }

    /**
     * @param fob пересчёт {@code price}: FOB + {@link CustomFileTabs#calculateFobExchangePrice}.
     */
    public static LinkedShareViewLine fromProduct(JSONObject p, int fileId, ExchangeFob fob) {
        // Missing ids become 0, as do ids that org.json cannot read as numbers.
        int detailId = p.optInt("detail_id", 0);
        int productId = p.optInt("product_id", 0);
        String name = p.optString("name", "");
        String model = p.optString("model", "");
        String thumb = p.optString("main_thumb", "");
        // A missing or JSON-null price is passed on as "0"; any other value is turned into text
        // with String.valueOf before conversion.
        String priceText = CustomFileTabs.calculateFobExchangePrice(
                fob,
                p.isNull("price") ? "0" : String.valueOf(p.opt("price")));
        // optDouble gives 0 when qty is missing or not numeric, and a qty of 5 reaches stripDouble
        // as "5.0".
        String qtyText = FormatValue.stripDouble(String.valueOf(p.optDouble("qty", 0)));

        String targetPriceText = "";
        String targetQtyText = "";
        boolean rejected = false;
        boolean guestAdded = false;
        JSONObject adj = p.optJSONObject("adjustment");
        // Without an adjustment object the target texts stay empty and both flags stay false.
        GuestAdjustment ga = (adj != null) ? GuestAdjustment.fromJson(adj) : null;
        if (ga != null) {
            rejected = ga.isRejected();
            guestAdded = ga.isGuestAdded();
            if (ga.getTargetPrice() != null) {
                Double tp = ga.getTargetPrice();
                // The text is the FOB currency, one space, then the number; a target price of 12.5
                // becomes the currency, a space and stripDouble of "12.5".
                targetPriceText = fob.getCurrency() + " " + FormatValue.stripDouble(String.valueOf(tp));
            }
            if (ga.getTargetQty() != null) {
                targetQtyText = FormatValue.stripDouble(String.valueOf(ga.getTargetQty()));
            }
        }

        String noteText = "";
        boolean noteFromSupplier = false;
        JSONObject ln = p.optJSONObject("latest_note");
        // A note exists only when latest_note is an object; noteFromSupplier is true only for a
        // source of exactly "factory".
        if (ln != null) {
            noteText = ln.optString("note", "");
            noteFromSupplier = "factory".equals(ln.optString("source", ""));
        }

        List<FieldRow> fieldRows = new ArrayList<>();
        JSONArray pf = p.optJSONArray("product_fields");
        if (pf != null) {
            // Entries that are not objects, that use the price, name or model column, or that have
            // an empty value are skipped.
            for (int i = 0; i < pf.length(); i++) {
                JSONObject jo = pf.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                String col = jo.optString("column", "");
                // These columns already have their own fields on the row.
                if ("price".equals(col) || "name".equals(col) || "model".equals(col)) {
                    continue;
                }
                String val = jo.optString("value", "");
                if (val.isEmpty()) {
                    continue;
                }
                fieldRows.add(new FieldRow(jo.optString("title", ""), val));
            }
        }

        LinkedShareViewLine line = new LinkedShareViewLine(
                KIND_PRODUCT,
                "",
                detailId,
                productId,
                fileId,
                name,
                model,
                thumb,
                priceText,
                qtyText,
                targetPriceText,
                targetQtyText,
                noteText,
                noteFromSupplier,
                rejected,
                guestAdded,
                fieldRows);
        // True when the adjustment marks the target price, target quantity or note as new;
        // otherwise it falls back to guestAdded, the same value the constructor set.
        line.setPendingInform(ga != null && (ga.isTargetPriceIsNew()
                || ga.isTargetQtyIsNew()
                || ga.isNoteIsNew()) ? true : guestAdded);
        // Read from the raw adjustment JSON instead of GuestAdjustment, and only ever set to true
        // here.
        if (adj != null && "accepted".equals(adj.optString("target_price_status", ""))) {
            line.setPriceAccepted(true);
        }
        return line;
    }

    public boolean isTab() {
        return kind == KIND_TAB;
    }

    public boolean isProduct() {
        return kind == KIND_PRODUCT;
    }

    public boolean isRate() {
        return kind == KIND_RATE;
    }

    public boolean isTools() {
        return kind == KIND_TOOLS;
    }

    public boolean isAddRow() {
        return kind == KIND_ADD;
    }

    /** Текст курса для {@link #KIND_RATE}. */
    public String getRateCurrencyLine() {
        return name;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getProductId() {
        return productId;
    }

    public int getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getQtyText() {
        return qtyText;
    }

    /**
     * Returns the edited value, which equals the loaded text until setTargetPriceText is called.
     */
    public String getTargetPriceText() {
        return targetPriceTextMutable;
    }

    public String getTargetQtyText() {
        return targetQtyTextMutable;
    }

    public String getNoteText() {
        return noteTextMutable;
    }

    /**
     * Unlike setInputPrice, these setters store null as given.
     */
    public void setTargetPriceText(String s) {
        this.targetPriceTextMutable = s;
    }

    public void setTargetQtyText(String s) {
        this.targetQtyTextMutable = s;
    }

    public void setNoteText(String s) {
        this.noteTextMutable = s;
    }

    public boolean isPendingInform() {
        return pendingInform;
    }

    public void setPendingInform(boolean pendingInform) {
        this.pendingInform = pendingInform;
    }

    public boolean isAutoSaveInFlight() {
        return autoSaveInFlight;
    }

    public void setAutoSaveInFlight(boolean autoSaveInFlight) {
        this.autoSaveInFlight = autoSaveInFlight;
    }

    public boolean isPriceAccepted() {
        return priceAccepted;
    }

    public void setPriceAccepted(boolean priceAccepted) {
        this.priceAccepted = priceAccepted;
    }

    public String getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(String inputPrice) {
        this.inputPrice = inputPrice != null ? inputPrice : "";
    }

    public String getInputQty() {
        return inputQty;
    }

    public void setInputQty(String inputQty) {
        this.inputQty = inputQty != null ? inputQty : "";
    }

    public String getInputNote() {
        return inputNote;
    }

    public void setInputNote(String inputNote) {
        this.inputNote = inputNote != null ? inputNote : "";
    }

    /**
     * True when any draft has non-whitespace text; a price draft of only spaces with empty qty and
     * note gives false.
     */
    public boolean hasUnsavedInput() {
        return !inputPrice.trim().isEmpty()
                || !inputQty.trim().isEmpty()
                || !inputNote.trim().isEmpty();
    }

    public boolean isNoteFromSupplier() {
        return noteFromSupplier;
    }

    public void setNoteFromSupplier(boolean noteFromSupplier) {
        this.noteFromSupplier = noteFromSupplier;
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public boolean isGuestAdded() {
        return guestAdded;
    }

    public List<FieldRow> getFields() {
        return fields;
    }

    /**
     * Title and value pair for one extra product field shown under the product.
     */
    public static class FieldRow {
        private final String title;
        private final String value;

        public FieldRow(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
