/*
 * Holds one line item of a received single inquiry: its product, target price, quantity and seller
 * price with a temp copy of each, its note and its change flags, together with the action names
 * and status-code groups used with it. Each of the six price and quantity text getters reads the
 * matching double getter and passes its String.valueOf text through FormatValue.stripDouble. The
 * process, forward, batch and status values and the from and to user ids are static, so every
 * instance shares one value of each, and a set call made through any detail is seen by all of
 * them.
 */
package com.lantevio.ezinq.Data.Objects;

public class ReceivedSingleInquiryDetail {
    /**
     * Six of these action names hold the same value "received_inquiry": getNewsFor,
     * getBtwHistoryFor, pageCommonSingle, btwUserSaveFor, inquiryType and notificationItemChange.
     * The string alone cannot tell them apart.
     */
    public static final String getPastHistory="get_supplier_history";
    public static final String pastDetailFor="batch_received_history";
    public static final String getNewsFor="received_inquiry";
    public static final String getBtwHistoryFor="received_inquiry";

    /**
     * This field is static, so the class holds one value for all received details. It is read and
     * written only through getStatusData and setStatusData, and it is 0 until the first set.
     */
    private static int statusData;

    //Status Codes
    public static final int statusVisibilityChangeCode=3;
    /**
     * The inform code 5 is also the only entry of informDisplayStatus and one of the
     * notEditableStatus codes. The visibility-change code 3 appears in both middleStatus and
     * gotReplyReloadStatus.
     */
    public static final int statusInformCode=5;

    public static final String pageCommonSingle="received_inquiry";
    public static final String statusCheckAction = "received_inquiry_status_check";
    //page fetch action name
    public static final String FETCH_PAGE_ACTION = "received_inquiry_page";

    //Inquiry Delete Selected Item Action
    public static final String inqDelSelectedItems = "received_inq_del_selected_items";
    public static final String priceHistoryFor="received_info";
    //Btw Available user action
    public static final String btwUserSaveFor="received_inquiry";
    //Inquiry Type
    public static final String inquiryType="received_inquiry";
    //Document Type
    public static final String documentType="single";
    //Supplier Buyer Status
    public static final int buyerSupplierStatus=0;
    //Batch Document Id
    public static final int batchDocId=0;
    //New Items Added
    public static final boolean newItemBtwAdded=false;
    public static final boolean newItemOtherAdded=false;
    //Notification Item Change
    public static final String notificationItemChange="received_inquiry";
    //Notification All Tab
    public static final String RECEIVED_SINGLEINQUIRY_ALL_TAB="sel_receivedinqsingle_all_btn";
    //Note Action
    public static final String markNoteFor="mark_buyer_note";

    //Document Status
    public static final int documentStatus=1;
    //Edit able Status
    public static final int fileInUserControlStatus[]={2};
    /**
     * Each array is a group of status codes, and one code can belong to several groups. For
     * example, 2 is in both fileInUserControlStatus and editableStatus, and the pair 10 and 100
     * makes up statusReturnMyPageStatus.
     */
    public static final int statusSupplierDisplayedStatus[]={7};
    public static final int statusNotDisplayedYetStatus[]={4};
    public static final int statusOrderNineStatus[]={9};
    public static final int statusOrderEightStatus[]={8};
    public static final int statusReturnMyPageStatus[]={10,100};

    /**
     * These three are static, like statusData. A detail that is read before setProcessId,
     * setForwardId or setBatchNo has run sees 0 for each of them.
     */
    private static int processId;
    private static int forwardId=0;
    private static int batchNo=0;

    /**
     * editableStatus {2} and notEditableStatus {4,5,7} have no code in common. middleStatus and
     * gotReplyReloadStatus hold the same two codes, 3 and 1.
     */
    public static final int editableStatus[]={2};
    public static final int notEditableStatus[]={4,5,7};
    public static final int middleStatus[]={3,1};
    public static final int orderStatus[]={9,8};
    public static final int informDisplayStatus[]={5};
    public static final int gotReplyReloadStatus[]={3,1};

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
     * This object is kept beside the plain note string. The full constructor sets both of them,
     * while the short constructor leaves noteObj null.
     */
    private InquiryNote noteObj;
    //Date
    private String date;
    //New Item
    private boolean isNewAddedItem;
    /**
     * These per-item change flags are set only by the full constructor or by their setters. The
     * short constructor leaves all three false.
     */
    private boolean buyerNoteChange;
    private boolean qtyChange;
    private boolean targetChange;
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
     * This stays 0 when the short constructor is used. Only the full constructor or setDetailId
     * give it a value.
     */
    private int detailId;
    /**
     * No constructor touches this flag, so every new detail starts unchanged until
     * setChanged(true) is called.
     */
    private boolean isChanged=false;

    /**
     * This is a per-instance value, separate from the static buyerSupplierStatus constant. It
     * stays 0 unless the full constructor or setSupplierBuyer sets it.
     */
    private int supplierBuyer=0;


    /**
     * The text is rebuilt from targetPrice on each call, so it follows any later setTargetPrice.
     * For 12.0, String.valueOf yields "12.0" before stripDouble is applied.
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

    /**
     * This reads qtyTemp, which no constructor fills, so a new detail gives the text of 0.0 here.
     */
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

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    /**
     * This returns the same field as getConfirmed, so the two names are interchangeable.
     */
    public boolean isConfirmed() {
        return confirmed;
    }


    public InquiryNote getNoteObj() {
        return noteObj;
    }

    public void setNoteObj(InquiryNote noteObj) {
        this.noteObj = noteObj;
    }

    /**
     * The batch number is static, so setBatchNo called through any received detail replaces it for
     * all of them.
     */
    public static int getBatchNo() {
        return batchNo;
    }

    public static void setBatchNo(int batchNo) {
        ReceivedSingleInquiryDetail.batchNo = batchNo;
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

    /**
     * This writes the shared static processId, which every received detail then reads.
     */
    public static void setProcessId(int processId) {
        ReceivedSingleInquiryDetail.processId = processId;
    }

    public static int getForwardId() {
        return forwardId;
    }

    public static void setForwardId(int forwardId) {
        ReceivedSingleInquiryDetail.forwardId = forwardId;
    }

    public static int getStatusData() {
        return statusData;
    }

    public static void setStatusData(int statusData) {
        ReceivedSingleInquiryDetail.statusData = statusData;
    }

    public static int getToUserId() {
        return toUserId;
    }

    /**
     * This writes the shared static toUserId. The new value applies to every instance, not just
     * one.
     */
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

    public boolean isBuyerNoteChange() {
        return buyerNoteChange;
    }

    public void setBuyerNoteChange(boolean buyerNoteChange) {
        this.buyerNoteChange = buyerNoteChange;
    }

    public boolean isQtyChange() {
        return qtyChange;
    }

    public void setQtyChange(boolean qtyChange) {
        this.qtyChange = qtyChange;
    }

    public boolean isTargetChange() {
        return targetChange;
    }

    public void setTargetChange(boolean targetChange) {
        this.targetChange = targetChange;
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
     * This short constructor fills only the product, seller price, note and productId. detailId,
     * targetPrice, qty and every flag keep their defaults of 0, 0.0 and false, and noteObj and
     * date stay null.
     */
    public ReceivedSingleInquiryDetail(Product product, double sellerSetPrice, String note, int productId) {
        this.product = product;
        this.sellerSetPrice=sellerSetPrice;
        this.note = note;
        this.productId = productId;
    }

    /**
     * This full constructor sets every per-item field except forwardDetailId, the three temp
     * values and isChanged, which stay at 0, 0.0 and false. The arguments are positional with
     * several ints, doubles and booleans in a row, so swapping two of the same type still
     * compiles.
     */
    public ReceivedSingleInquiryDetail(Product product, int detailId, double targetPrice, double qty, double sellerSetPrice, String note, InquiryNote noteObj, String date, boolean confirmed, int addedById, boolean deleted, boolean isNewAddedItem, int supplierBuyer, int productId, boolean buyerNoteChange, boolean qtyChange, boolean targetChange) {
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
        this.buyerNoteChange=buyerNoteChange;
        this.qtyChange=qtyChange;
        this.targetChange=targetChange;

    }
}
