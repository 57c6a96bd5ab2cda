/*
 * Carries one file group: its CustomFile list together with group data such as id, date,
 * counterpart ids, buyer contact and currency, quote type, group file name and share ids. The
 * constructor sets every field except file purpose and guest inquiry. Those two start at defaults
 * and change only through setters that limit their values. Two static paging values are shared by
 * every instance and every caller.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.List;

public class CustomFileList {
    /**
     * Not a constructor argument, so a new group always starts as GENERAL until setFilePurpose is
     * called.
     */
    private int file_purpose = WorkbenchFilePurpose.GENERAL;
    /**
     * Kept as 0 or 1; setGuestInquiry enforces this.
     */
    private int guestInquiry = 0;
    private List<CustomFile> customFiles; // CustomFile objects belonging to this group
    private String fileDate;

    // whether the extra (+) button is displayed
    private boolean displayExtraBtn;

    private int remoteInform;
    private int fileGroupId;
    private int remoteSiteId; // site ID of the counterpart (supplier/buyer)
    private int remoteCustomerId; // counterpart (supplier/buyer) ID

    // buyer details of the file group
    private String customerEmail;
    private String customerCompany;
    private String customerCountry;
    private String customerCurrency;
    private String quoteType;
    private String cfGroupFileName;
    private int sharedId;
    private int sharerId;

    /**
     * The file list is stored by reference, not copied. Several int arguments sit next to each
     * other (sharedId, sharerId, remoteCustomerId), so a swapped argument still compiles and goes
     * unnoticed.
     */
    public CustomFileList(int fileGroupId, String fileDate, int remoteInform, int remoteSiteId, String customerEmail, String customerCompany, String customerCountry, String customerCurrency, String quoteType, String cfGroupFileName, int sharedId, int sharerId, int remoteCustomerId, boolean displayExtraBtn, List<CustomFile> customFiles ){
        super();

        this.fileGroupId = fileGroupId;
        this.fileDate = fileDate;
        this.remoteInform = remoteInform;
        this.remoteSiteId = remoteSiteId;
        this.customerEmail = customerEmail;
        this.customerCompany = customerCompany;
        this.customerCountry = customerCountry;
        this.customerCurrency = customerCurrency;
        this.quoteType = quoteType;
        this.cfGroupFileName = cfGroupFileName;
        this.sharedId = sharedId;
        this.sharerId = sharerId;
        this.remoteCustomerId = remoteCustomerId;
        this.customFiles = customFiles;
        this.displayExtraBtn = displayExtraBtn;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public int getFilePurpose() { return file_purpose; }

    /**
     * The value is stored only after WorkbenchFilePurpose.normalize has mapped it, so
     * getFilePurpose returns the mapped value rather than the raw input.
     */
    public void setFilePurpose(int filePurpose) { this.file_purpose = WorkbenchFilePurpose.normalize(filePurpose); }

    public int getGuestInquiry() { return guestInquiry; }

    /**
     * Only exactly 1 is kept as 1; any other input, for example 2 or -1, is stored as 0.
     */
    public void setGuestInquiry(int value) { this.guestInquiry = value == 1 ? 1 : 0; }

    public boolean isDisplayExtraBtn() {
        return displayExtraBtn;
    }

    public void setDisplayExtraBtn(boolean displayExtraBtn) {
        this.displayExtraBtn = displayExtraBtn;
    }

    public int getSharedId() {
        return sharedId;
    }

    public void setSharedId(int sharedId) {
        this.sharedId = sharedId;
    }

    public int getFileGroupId() {
        return fileGroupId;
    }

    public void setFileGroupId(int fileGroupId) {
        this.fileGroupId = fileGroupId;
    }

    public int getRemoteInform() {
        return remoteInform;
    }

    public void setRemoteInform(int remoteInform) {
        this.remoteInform = remoteInform;
    }

    public int getRemoteSiteId() {
        return remoteSiteId;
    }

    public void setRemoteSiteId(int remoteSiteId) {
        this.remoteSiteId = remoteSiteId;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getCustomerCountry() {
        return customerCountry;
    }

    public void setCustomerCountry(String customerCountry) {
        this.customerCountry = customerCountry;
    }

    public String getCustomerCurrency() {
        return customerCurrency;
    }

    public void setCustomerCurrency(String customerCurrency) {
        this.customerCurrency = customerCurrency;
    }

    public String getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public String getCfGroupFileName() {
        return cfGroupFileName;
    }

    public void setCfGroupFileName(String cfGroupFileName) {
        this.cfGroupFileName = cfGroupFileName;
    }

    public int getSharerId() {
        return sharerId;
    }

    public void setSharerId(int sharerId) {
        this.sharerId = sharerId;
    }

    public int getRemoteCustomerId() {
        return remoteCustomerId;
    }

    public void setRemoteCustomerId(int remoteCustomerId) {
        this.remoteCustomerId = remoteCustomerId;
    }

    public List<CustomFile> getCustomFiles() {
        return customFiles;
    }

    public void setCustomFiles(List<CustomFile> customFiles) {
        this.customFiles = customFiles;
    }

    // paging limits used when fetching
    public static int fromLimit = 0;
    /**
     * These are static and mutable, so a change made by any caller affects every later reader, not
     * just one group. They start at 0 and 50.
     */
    public static int toLimit = 50;
}
