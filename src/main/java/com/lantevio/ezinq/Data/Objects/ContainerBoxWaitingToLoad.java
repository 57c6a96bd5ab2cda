/*
 * Holds one packed box that still has cartons to load, together with the user's pending choice for
 * it. leftLoad, leftGross, leftCbm and leftExist have setters so the leftovers can change after
 * loading. userSelectedQty, isSelected, isUpdate and existingBoxContainerId carry the pending
 * selection. ContainerDockList reads leftLoad to decide whether the box appears as a waiting row
 * and to total the cartons left.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.List;

/**
 * A packed box with cartons still to be loaded into a container, together with the packing list
 * it belongs to. userSelectedQty is how many cartons the user wants to load now; it starts at the
 * cartons left.
 */
public class ContainerBoxWaitingToLoad {

    private int packListId;
    private int documentId;
    private int uploadedBy;
    private String packListDate;
    private String toCompany;
    private int boxId;
    /**
     * Cartons of this box not yet loaded; ContainerDockList hides the box when this is 0 or less
     * and counts a negative value as 0.
     */
    private double leftLoad;
    private String ctnNo;
    private double ctnQty;
    private double leftGross;
    private double cbmPerCtn;
    private double leftCbm;
    private boolean leftExist;
    private List<ContainerProductsWaitingToLoad> containerProductsWaitingToLoadList;

    /**
     * setLeftLoad does not touch this value, so after leftLoad is lowered userSelectedQty can stay
     * above it until it is set again.
     */
    private double userSelectedQty;
    private boolean isSelected = false;
    /**
     * True when the box already has a row in the current container, whose id is then
     * existingBoxContainerId, so loading changes that row's quantity instead of adding one.
     */
    private boolean isUpdate = false;
    /**
     * Stays 0 unless set, and isUpdate has its own setter, so a caller marking an update has to
     * set both.
     */
    private int existingBoxContainerId = 0;

    public ContainerBoxWaitingToLoad(int packListId, int documentId, int uploadedBy, String packListDate, String toCompany,
                                     int boxId, double leftLoad, String ctnNo, double ctnQty, double leftGross,
                                     double cbmPerCtn, double leftCbm, boolean leftExist,
                                     List<ContainerProductsWaitingToLoad> containerProductsWaitingToLoadList) {
        this.packListId = packListId;
        this.documentId = documentId;
        this.uploadedBy = uploadedBy;
        this.packListDate = packListDate;
        this.toCompany = toCompany;
        this.boxId = boxId;
        this.leftLoad = leftLoad;
        // Unless the user edits it, the pending quantity is every carton left: a leftLoad of 8
        // gives a userSelectedQty of 8.
        this.userSelectedQty = leftLoad;
        // The card and the detail sheet call isEmpty on it.
        this.ctnNo = ctnNo == null ? "" : ctnNo;
        this.ctnQty = ctnQty;
        this.leftGross = leftGross;
        this.cbmPerCtn = cbmPerCtn;
        this.leftCbm = leftCbm;
        this.leftExist = leftExist;
        this.containerProductsWaitingToLoadList = containerProductsWaitingToLoadList;
    }

    public int getPackListId() {
        return packListId;
    }

    public String getToCompany() {
        return toCompany;
    }

    public int getBoxId() {
        return boxId;
    }

    public double getLeftLoad() {
        return leftLoad;
    }

    public void setLeftLoad(double leftLoad) {
        this.leftLoad = leftLoad;
    }

    public String getLeftLoadStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLeftLoad()));
    }

    public String getCtnNo() {
        return ctnNo;
    }

    public double getCtnQty() {
        return ctnQty;
    }

    public String getCtnQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCtnQty()));
    }

    public void setLeftGross(double leftGross) {
        this.leftGross = leftGross;
    }

    public double getCbmPerCtn() {
        return cbmPerCtn;
    }

    public void setLeftCbm(double leftCbm) {
        this.leftCbm = leftCbm;
    }

    public void setLeftExist(boolean leftExist) {
        this.leftExist = leftExist;
    }

    public List<ContainerProductsWaitingToLoad> getContainerProductsWaitingToLoadList() {
        return containerProductsWaitingToLoadList;
    }

    public double getUserSelectedQty() {
        return userSelectedQty;
    }

    public void setUserSelectedQty(double userSelectedQty) {
        this.userSelectedQty = userSelectedQty;
    }

    public String getUserSelectedQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getUserSelectedQty()));
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public int getExistingBoxContainerId() {
        return existingBoxContainerId;
    }

    public void setExistingBoxContainerId(int existingBoxContainerId) {
        this.existingBoxContainerId = existingBoxContainerId;
    }
}
