/*
 * Shared constants that name the request parameters of the inquiry and order screens: document
 * types, document statuses, order types, buyer or supplier side, window types, page names and
 * section codes. Fields of an interface are implicitly public, static and final, so a class that
 * implements it, as SingleSentInquiryHome does, reads them unqualified as defaults for its static
 * settings.
 */
package com.lantevio.ezinq.Interface;

public interface InquiryList {

    // Doc Type
    String DOCUMENT_TYPE_SINGLE = "single";
    String DOCUMENT_TYPE_BATCH = "batch";
    String DOCUMENT_TYPE_SINGLE_BATCH = "single_batch";

    // Doc Status
    int DOCUMENT_STATUS_INQUIRY = 1;
    /**
     * Status codes run from 1 to 4; SingleSentInquiryHome starts with 1, the inquiry status.
     */
    int DOCUMENT_STATUS_CUSTOM = 2;
    int DOCUMENT_STATUS_ORDER = 3;
    int DOCUMENT_STATUS_DRAFT = 4;


    // Order Type
    int ORDER_TYPE_EZINQ = 0;
    /**
     * Order type 0 is a real type, not an absence; the no-order value is 2, which
     * SingleSentInquiryHome uses by default.
     */
    int ORDER_TYPE_CUSTOM = 1;
    int ORDER_TYPE_NONE = 2;


    // Buyer Supplier Status
    int BUYER_STATUS = 1;
    /**
     * The buyer side is 1 and the supplier side 0; SingleSentInquiryHome defaults to the buyer.
     */
    int SUPPLIER_STATUS = 0;

    // Inwin Type
    String INWINTYPE_SENTINQSINGLE = "sentinqsingle"; // SentInquiry
    /**
     * SingleSentInquiryHome defaults its window type to the sent single inquiry string just above.
     */
    String INWINTYPE_RECEIVEDINQSINGLE = "receivedinqsingle"; // receivedInquiry
    String INWINTYPE_DRAFTSINGLE = "draftsingle";
    String INWINTYPE_SENTBATCHINQSINGLE = "sentbatchinqsingle";
    String INWINTYPE_RECEIVEDBATCHINQSINGLE = "receivedbatchinqsingle";
    String INWINTYPE_PRODTL = "prodtl";
    String INWINTYPE_FORWARDREPLIES = "forwardreplies";
    String INWINTYPE_BATCHINQALL = "batchinqall";
    String INWINTYPE_BATCHDRAFTALL = "batchdraftall";
    String INWINTYPE_BATCHDRAFTSINGLE = "batchdraftsingle";
    String INWINTYPE_CONNECT_ITEM = "connectitem";
    String INWINTYPE_PURCHASE = "purchase";
    String INWINTYPE_ADDITEM = "additem";
    String INWINTYPE_USERCATALOG = "usercatalog";
    String INWINTYPE_HOME = "homepage";
    String INWINTYPE_SALE = "sale";
    String INWINTYPE_PORDER_SALE = "pordersale";
    String INWINTYPE_PORDER_PURCHASE = "porderpurchase";
    String INWINTYPE_BATCHPURCHASE = "batchpurchase";
    String INWINTYPE_BATCHPURCHASEALL = "batchpurchaseall";
    String INWINTYPE_BATCHSALE = "batchsale";

    String INWINTYPE_CUSTOMFILE = "customfile";

    // Url Page
    String PAGE_SENT_INQ = "sent_inquiry";
    String PAGE_RECEIVED_INQ = "received_inquiry";
    String PAGE_DRAFT = "draft";
    String PAGE_BATCH_DRAFT_ALL = "batch_order";
    String PAGE_BATCH_DRAFT_SINGLE = "batch_single_company";
    String PAGE_BATCH_INQ_SINGLE = "batch_inquiry_single";
    String PAGE_BATCH_INQ_DISPLAY_ALL = "batch_inquiry_display_all";
    String PAGE_BATCH_RECEIVED_SINGLE = "batch_received_single";
    String PAGE_INDIVIDUAL_PRODUCT_DETAIL = "product_details"; // for individual product detail
    String PAGE_ADD_ITEM = "add_item";
    String PAGE_FORWARD_REPLIES = "forward_replies";
    String PAGE_HOME_PAGE = "home_page";
    String PAGE_PORDER_PURCHASE = "porder_purchase";
    String PAGE_PORDER_SALE = "porder_sale";
    String PAGE_PURCHASE = "purchase";
    String PAGE_SALE = "sale";
    String PAGE_CUSTOM_FILE = "custom_file";
    String PAGE_BATCH_PURCHASE = "batch_purchase";
    String PAGE_BATCH_PURCHASE_ALL = "batch_purchase_all";
    String PAGE_BATCH_SALE = "batch_sale";
    String PAGE_FINDINORDERS = "findinorders";
    String PAGE_CONTACT_DETAILS = "contact_details"; // for viewing contact page details

    // Artificial Section Code
    String ARTIFICIALCODE_OIP = "OIP";
    /**
     * SingleSentInquiryHome defaults its section code to ARTIFICIALCODE_OIP, the first of these
     * three codes.
     */
    String ARTIFICIALCODE_DR = "DR";
    String ARTIFICIALCODE_BDR = "BDR";

}
