/*
 * Holds one line item of a sent single inquiry: its product, target price, quantity and seller
 * price with a temp copy of each, its note and its seller-side change flags, together with the
 * action names and status-code groups used with it. Each text getter reads the matching double
 * getter and passes its String.valueOf text through FormatValue.stripDouble. The process, forward,
 * batch and status values and the user ids are static, so all sent details share one value of
 * each. equals and hashCode identify a detail by detailId once either side has one, and by product
 * and productId otherwise.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.annotation.Nullable;

import java.util.Objects;

public class SentSingleInquiryDetail {
    /**
     * Six of these action names hold the same value "sent_inquiry": getNewsFor, getBtwHistoryFor,
     * pageCommonSingle, btwUserSaveFor, inquiryType and notificationItemChange. The string alone
     * does not tell them apart.
     */
    public static final String getPastHistory="get_buyer_history";
    public static final String pastDetailFor="batch_sent_history";
    public static final String getNewsFor="sent_inquiry";
    public static final String getBtwHistoryFor="sent_inquiry";

    /**
     * This field is static, so the class holds one value for all sent details. It is read and
     * written only through getStatusData and setStatusData.
     */
    private static int statusData;

    //Status Codes
    public static final int statusVisibilityChangeCode=3;
    /**
     * The inform code 2 is the only entry of informDisplayStatus and is also in notEditableStatus.
     * The visibility-change code 3 is the only entry of both middleStatus and
     * gotReplyReloadStatus.
     */
    public static final int statusInformCode=2;

    public static final String pageCommonSingle="sent_inquiry";
    public static final String statusCheckAction = "sent_inquiry_status_check";
    //page fetch action name
    public static final String FETCH_PAGE_ACTION = "sent_inquiry_page";

    //Inquiry Delete Selected Item Action
    public static final String inqDelSelectedItems = "sent_inq_del_selected_items";
    public static final String priceHistoryFor="sent_info";
    //Btw Available user action
    public static final String btwUserSaveFor="sent_inquiry";
    //Inquiry Type
    public static final String inquiryType="sent_inquiry";
    //Document Type
    public static final String documentType="single";
    //Supplier Buyer Status
    public static final int buyerSupplierStatus=1;
    //Batch Document Id
    public static final int batchDocId=0;
    //New Items Added
    public static final boolean newItemBtwAdded=false;
    public static final boolean newItemOtherAdded=false;
    //Notification Item Change
    public static final String notificationItemChange="sent_inquiry";
    //Notification All Tab
    public static final String SENT_SINGLEINQUIRY_ALL_TAB="sel_sentinqsingle_all_btn";
    //Note Action
    public static final String markNoteFor="mark_supplier_note";

    //Document Status
    public static final int documentStatus=1;
    //Edit able Status
    public static final int fileInUserControlStatus[]={4};
    /**
     * Groups with the same name hold different codes here than on the received side.
     * fileInUserControlStatus is 4 here but 2 there, and statusNotDisplayedYetStatus is 1 here but
     * 4 there.
     */
    public static final int statusSupplierDisplayedStatus[]={7};
    public static final int statusNotDisplayedYetStatus[]={1};
    public static final int statusOrderNineStatus[]={9};
    public static final int statusOrderEightStatus[]={8};
    public static final int statusReturnMyPageStatus[]={10,100};

    /**
     * These three are static and start at 0. One setProcessId, setForwardId or setBatchNo call
     * changes the value for every sent detail.
     */
    private static int processId;
    private static int forwardId=0;
    private static int batchNo=0;

    /**
     * editableStatus {4} and notEditableStatus {2,1,7} have no code in common. The code 4 also
     * makes up fileInUserControlStatus.
     */
    public static final int editableStatus[]={4};
    public static final int notEditableStatus[]={2,1,7};
    public static final int middleStatus[]={3};
    public static final int orderStatus[]={9,8};
    public static final int informDisplayStatus[]={2};
    public static final int gotReplyReloadStatus[]={3};

    //Product
    private Product product;
    //ForwardDetailId
    private int forwardDetailId;
    //Target Price
    private double targetPrice;
    /**
     * getTargetPriceStringVal builds its text from targetPrice on every call; it does not read
     * this field.
     */
    String targetPriceStringVal;
    /**
     * Neither constructor sets this field, so it stays 0.0 until setTargetPriceTemp is called. The
     * same holds for qtyTemp and sellerSetPriceTemp.
     */
    private double targetPriceTemp;
    String targetPriceTempStringVal;
    //Qty
    private double qty;
    String qtyStringVal;
    private double qtyTemp;
    String qtyTempStringVal;
    //Seller Set Price
    private double sellerSetPrice;
    String sellerSetPriceStringVal;
    private double sellerSetPriceTemp;
    String sellerSetPriceTempStringVal;

    //Note
    private String note;
    /**
     * The full constructor sets both note and noteObj, while the short constructor leaves noteObj
     * null.
     */
    private InquiryNote noteObj;
    //Date
    private String date;
    //New Item
    private boolean isNewAddedItem;
    /**
     * These seller-side change flags are set only by the full constructor or by their setters. The
     * short constructor leaves both false.
     */
    private boolean sellerNoteChange;
    private boolean sellerPriceChange;
    //Is Item Deleted
    private boolean deleted;
    //added id
    private int addedById;
    //Confirm or Not
    private boolean confirmed;
    //Product Id
    private int productId;
    //From User Id
    private static int fromUserId;
    //To User Id
    private static int toUserId;
    /**
     * A value of 0 sends equals and hashCode to the product-based path. Any non-zero value on
     * either side makes detailId the only test of equality.
     */
    private int detailId;
    /**
     * No constructor touches this flag, so each new detail starts false until setChanged(true) is
     * called.
     */
    private boolean isChanged=false;

    /**
     * This is a per-instance value, separate from the static buyerSupplierStatus, which is 1 in
     * this class. It stays 0 unless the full constructor or setSupplierBuyer sets it.
     */
    private int supplierBuyer=0;


    /**
     * The text is rebuilt from targetPrice on each call. For 7.5, String.valueOf yields "7.5"
     * before stripDouble is applied.
     */
    public String getTargetPriceStringVal() {
        return FormatValue.stripDouble(String.valueOf(getTargetPrice()));
    }

    public String getTargetPriceTempStringVal() {
        return FormatValue.stripDouble(String.valueOf(getTargetPriceTemp()));
    }

    public String getQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getQty()));
    }

    public String getQtyTempStringVal() {
        return FormatValue.stripDouble(String.valueOf(getQtyTemp()));
    }

    public String getSellerSetPriceStringVal() {
        return FormatValue.stripDouble(String.valueOf(getSellerSetPrice()));
    }

    public String getSellerSetPriceTempStringVal() {
        return FormatValue.stripDouble(String.valueOf(getSellerSetPriceTemp()));
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public int getDetailId() {
        return detailId;
    }

    /**
     * Going from 0 to a non-zero id switches hashCode from the product-based form to the id-based
     * form. Do not call this while the detail is held in a HashSet or used as a HashMap key.
     */
    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }


    public InquiryNote getNoteObj() {
        return noteObj;
    }

    public void setNoteObj(InquiryNote noteObj) {
        this.noteObj = noteObj;
    }

    public static int getBatchNo() {
        return batchNo;
    }

    /**
     * The batch number is static, so this call replaces it for every sent detail.
     */
    public static void setBatchNo(int batchNo) {
        SentSingleInquiryDetail.batchNo = batchNo;
    }



    public double getQtyTemp() {
        return qtyTemp;
    }

    public void setQtyTemp(double qtyTemp) {
        this.qtyTemp = qtyTemp;
    }



    public static int getProcessId() {
        return processId;
    }

    public static void setProcessId(int processId) {
        SentSingleInquiryDetail.processId = processId;
    }

    public static int getForwardId() {
        return forwardId;
    }

    public static void setForwardId(int forwardId) {
        SentSingleInquiryDetail.forwardId = forwardId;
    }

    public static int getStatusData() {
        return statusData;
    }

    public static void setStatusData(int statusData) {
        SentSingleInquiryDetail.statusData = statusData;
    }

    public static int getToUserId() {
        return toUserId;
    }

    public static void setToUserId(int toUserId1) {
        toUserId = toUserId1;
    }

    public static int getFromUserId() {
        return fromUserId;
    }

    public static void setFromUserId(int fromUserId1) {
        fromUserId = fromUserId1;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * While detailId is 0, product and productId feed both equals and hashCode, so changing either
     * one alters both results.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    public int getForwardDetailId() {
        return forwardDetailId;
    }

    public void setForwardDetailId(int forwardDetailId) {
        this.forwardDetailId = forwardDetailId;
    }

    public double getTargetPrice() {
        return targetPrice;
    }

    public void setTargetPrice(double targetPrice) {
        this.targetPrice = targetPrice;
    }

    public double getTargetPriceTemp() {
        return targetPriceTemp;
    }

    public void setTargetPriceTemp(double targetPriceTemp) {
        this.targetPriceTemp = targetPriceTemp;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getSellerSetPrice() {
        return sellerSetPrice;
    }

    public void setSellerSetPrice(double sellerSetPrice) {
        this.sellerSetPrice = sellerSetPrice;
    }

    public double getSellerSetPriceTemp() {
        return sellerSetPriceTemp;
    }

    public void setSellerSetPriceTemp(double sellerSetPriceTemp) {
        this.sellerSetPriceTemp = sellerSetPriceTemp;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSupplierBuyer() {
        return supplierBuyer;
    }

    public void setSupplierBuyer(int supplierBuyer) {
        this.supplierBuyer = supplierBuyer;
    }

    public boolean isNewAddedItem() {
        return isNewAddedItem;
    }

    public void setNewAddedItem(boolean newAddedItem) {
        isNewAddedItem = newAddedItem;
    }

    public boolean isSellerNoteChange() {
        return sellerNoteChange;
    }

    public void setSellerNoteChange(boolean sellerNoteChange) {
        this.sellerNoteChange = sellerNoteChange;
    }

    public boolean isSellerPriceChange() {
        return sellerPriceChange;
    }

    public void setSellerPriceChange(boolean sellerPriceChange) {
        this.sellerPriceChange = sellerPriceChange;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getAddedById() {
        return addedById;
    }

    public void setAddedById(int addedById) {
        this.addedById = addedById;
    }

    /**
     * This returns the same field as isConfirmed.
     */
    public boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * This short constructor fills only the product, target price, qty, note and productId.
     * detailId stays 0, so equality falls back to product and productId, and the seller price
     * stays 0.0.
     */
    public SentSingleInquiryDetail(Product product, double targetPrice, double qty, String note, int productId) {
        this.product = product;
        this.targetPrice = targetPrice;
        this.qty = qty;
        this.note = note;
        this.productId = productId;
    }

    /**
     * This full constructor sets every per-item field except forwardDetailId, the three temp
     * values and isChanged, which stay at 0, 0.0 and false. Same-typed arguments sit next to each
     * other, so a swap still compiles.
     */
    public SentSingleInquiryDetail(Product product, int detailId, double targetPrice, double qty, double sellerSetPrice, String note, InquiryNote noteObj, String date, boolean confirmed, int addedById, boolean deleted, boolean isNewAddedItem, int supplierBuyer, int productId, boolean sellerNoteChange, boolean sellerPriceChange) {
        this.product = product;
        this.detailId=detailId;
        this.targetPrice = targetPrice;

        this.qty = qty;
        this.sellerSetPrice=sellerSetPrice;
        this.note = note;
        this.noteObj=noteObj;
        this.date=date;
        this.confirmed=confirmed;
        this.addedById=addedById;
        this.deleted=deleted;
        this.isNewAddedItem=isNewAddedItem;
        this.supplierBuyer=supplierBuyer;
        this.productId = productId;
        this.sellerNoteChange=sellerNoteChange;
        this.sellerPriceChange=sellerPriceChange;

    }

    /**
     * Objects of another class, subclasses included, are never equal, because getClass is compared
     * rather than instanceof.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this==obj) return  true;
        if (obj==null || getClass() != obj.getClass()) return false;
        // With ids 12 and 0 the result is false even when product and productId match. With 12 and
        // 12 it is true whatever the products are.
        SentSingleInquiryDetail sentSingleInquiryDetail=(SentSingleInquiryDetail) obj;
        // A saved detail is identified by its id, an unsaved one by its product
        if (this.detailId != 0 || sentSingleInquiryDetail.detailId != 0) return  this.detailId==sentSingleInquiryDetail.detailId;
        // This line is reached only when both detailIds are 0. Objects.equals treats two null
        // products as equal; otherwise the result follows Product.equals.
        return  this.productId==sentSingleInquiryDetail.productId && Objects.equals(this.product,sentSingleInquiryDetail.product);

    }

    @Override
    public int hashCode() {
        // This mirrors equals. A non-zero detailId is hashed alone, so details with the same id
        // get the same hash whatever their products. Unsaved details hash product and productId
        // together.
        return detailId != 0 ? Objects.hash(detailId) : Objects.hash(product, productId);
    }
}
