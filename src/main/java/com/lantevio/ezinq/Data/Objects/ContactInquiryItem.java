/*
 * Plain mutable holder for one inquiry row: setters fill it, and getters and the four is checks
 * read it. The type string decides which kind of row it is by comparison with the four TYPE_
 * constants. A null or unknown type makes all four checks false. Nothing is validated or derived,
 * so until set the ids read 0, the strings read null and companyImgFound reads false.
 */
package com.lantevio.ezinq.Data.Objects;

/*
 * One row in the combined list of a contact's inquiries; the type tells which
 * kind it is (draft / sent / received / workbench counterparty).
 */
public class ContactInquiryItem {

    /**
     * These are exact, case-sensitive values. The checks below use equals, so a type of "Draft" or
     * "SENT" matches no kind.
     */
    public static final String TYPE_DRAFT = "draft";
    public static final String TYPE_SENT = "sent";
    public static final String TYPE_RECEIVED = "received";
    public static final String TYPE_WORKBENCH_COUNTERPARTY = "workbench_counterparty";

    /**
     * Each check calls equals on the constant, not on type, so a null type is allowed and simply
     * matches no kind.
     */
    private String type;
    /**
     * The three ids are primitives that default to 0, so an id that was never set cannot be told
     * apart from an id set to 0.
     */
    private int docId;
    private int belongId;
    private int fileId;
    private String docNumber;
    private String createdAt;
    private String updatedAt;

    /**
     * companyImgFound is stored separately from companyThumb, and nothing here keeps the two
     * consistent.
     */
    private String companyName;
    private String companyPerson;
    private String companyThumb;
    private boolean companyImgFound;

    /**
     * The sender fields are kept apart from the company fields, so a row can carry both.
     */
    private String senderName;
    private String senderThumb;

    /**
     * statusKey and statusIconClass are the tokens ContactInquiryStatusHelper maps to a string and
     * a drawable; statusMsg and statusIcon are only stored as given.
     */
    private String statusMsg;
    private String statusKey;
    private String statusIcon;
    private String statusIconClass;

    /**
     * A plain int with a default of 0 until setAvatarBgColor is called.
     */
    private int avatarBgColor;

    /**
     * Example: after setType("draft") only isDraft is true; after setType(null) all four checks
     * are false.
     */
    public boolean isDraft() {
        return TYPE_DRAFT.equals(type);
    }

    public boolean isSent() {
        return TYPE_SENT.equals(type);
    }

    public boolean isReceived() {
        return TYPE_RECEIVED.equals(type);
    }

    public boolean isWorkbenchCounterparty() {
        return TYPE_WORKBENCH_COUNTERPARTY.equals(type);
    }

    public String getType() {
        return type;
    }

    public int getDocId() {
        return docId;
    }

    public int getBelongId() {
        return belongId;
    }

    public int getFileId() {
        return fileId;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPerson() {
        return companyPerson;
    }

    public String getCompanyThumb() {
        return companyThumb;
    }

    public boolean isCompanyImgFound() {
        return companyImgFound;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderThumb() {
        return senderThumb;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public String getStatusIcon() {
        return statusIcon;
    }

    public String getStatusIconClass() {
        return statusIconClass;
    }

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setBelongId(int belongId) {
        this.belongId = belongId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPerson(String companyPerson) {
        this.companyPerson = companyPerson;
    }

    public void setCompanyThumb(String companyThumb) {
        this.companyThumb = companyThumb;
    }

    public void setCompanyImgFound(boolean companyImgFound) {
        this.companyImgFound = companyImgFound;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderThumb(String senderThumb) {
        this.senderThumb = senderThumb;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public void setStatusIcon(String statusIcon) {
        this.statusIcon = statusIcon;
    }

    public void setStatusIconClass(String statusIconClass) {
        this.statusIconClass = statusIconClass;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }
}
