/*
 * Mutable holder for one contact-list row that can come from either of two sources, told apart by
 * the source string through isEzinqContact and isUserCard. Most numeric fields are boxed Integer
 * or Double, so an unset value reads as null and callers must check it before unboxing. found and
 * avatarBgColor are primitives that default to false and 0. The two image setters normalize their
 * input; every other setter stores its value as given.
 */
package com.lantevio.ezinq.Data.Objects;

//this to use in ContactList
public class ContactListItem {

    private String source;               // "ezinq" OR "user_card"
    private String sortDate;
    private String companyName;
    private String displayName;
    private String country;
    private String name;
    private boolean found;
    /**
     * Boxed types let a row from one source leave the other source's fields null instead of
     * showing them as 0.
     */
    private Integer userId;
    private String username;
    private String profileImg;           // absolute image url
    private String  thumbImg;            // absolute thumb image url
    private Double averagePoint;
    private Integer numOfVoters;
    private Integer contactsId;
    private Integer contactStatus;
    private Integer actionUser;
    private String onlineStatus;
    private Integer unreadChatCount;
    private String relationshipDate;
    /**
     * supplierCode, userType, tel, location and other share their names with the card fields that
     * ContactCardCreator sends.
     */
    private Integer supplierInfoId;
    private String supplierCode;
    private Integer userType;
    private String tel;
    private String location;
    private String other;
    private int avatarBgColor;
    /**
     * These are exact, case-sensitive values. A source equal to neither makes isEzinqContact and
     * isUserCard both false.
     */
    public static final String SOURCE_EZINQ = "ezinq";
    public static final String SOURCE_USER_CARD = "user_card";

    public String getSource() {
        return source;
    }

    public String getSortDate() {
        return sortDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public boolean isFound() {
        return found;
    }

    public Double getAveragePoint() {
        return averagePoint;
    }

    public Integer getNumOfVoters() {
        return numOfVoters;
    }

    public Integer getContactsId() {
        return contactsId;
    }

    public Integer getContactStatus() {
        return contactStatus;
    }

    public Integer getActionUser() {
        return actionUser;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public Integer getUnreadChatCount() {
        return unreadChatCount;
    }

    public String getRelationshipDate() {
        return relationshipDate;
    }

    public Integer getSupplierInfoId() {
        return supplierInfoId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * This returns an Integer. Comparing it with == to an int constant such as
     * CustomUser.USER_TYPE_SUPPLIER unboxes it and throws if it is null.
     */
    public Integer getUserType() {
        return userType;
    }

    public String getTel() {
        return tel;
    }

    public String getLocation() {
        return location;
    }

    public String getOther() {
        return other;
    }

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    /**
     * equals is called on the constant, so a null source returns false instead of throwing.
     */
    public boolean isEzinqContact() {
        return SOURCE_EZINQ.equals(source);
    }

    public boolean isUserCard() {
        return SOURCE_USER_CARD.equals(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSortDate(String sortDate) {
        this.sortDate = sortDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfileImg(String profileImg) {
        // Example: null or "" stores "", and any other value is replaced by what getAbsolutePath
        // returns for it. After this setter, a blank input reads back as "", while before any call
        // the field is null.
        this.profileImg = profileImg == null || profileImg.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(profileImg);
    }

    public void setThumbImg(String thumbImg) {
        // The same rule as setProfileImg; the two images are normalized independently, so one can
        // be "" while the other holds a path.
        this.thumbImg = thumbImg == null || thumbImg.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(thumbImg);
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public void setAveragePoint(Double averagePoint) {
        this.averagePoint = averagePoint;
    }

    public void setNumOfVoters(Integer numOfVoters) {
        this.numOfVoters = numOfVoters;
    }

    public void setContactsId(Integer contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactStatus(Integer contactStatus) {
        this.contactStatus = contactStatus;
    }

    public void setActionUser(Integer actionUser) {
        this.actionUser = actionUser;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setUnreadChatCount(Integer unreadChatCount) {
        this.unreadChatCount = unreadChatCount;
    }

    public void setRelationshipDate(String relationshipDate) {
        this.relationshipDate = relationshipDate;
    }

    public void setSupplierInfoId(Integer supplierInfoId) {
        this.supplierInfoId = supplierInfoId;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }
}
