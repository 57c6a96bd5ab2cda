/*
 * Holds the paging state of one view pager page: a loading flag, a reset flag, an offset for the
 * next batch, the page position, the loaded item list and a separate list of selected items.
 * Callers read and change the state through getters and setters. The object can be written to and
 * rebuilt from an Android Parcel, but only the two flags, the offset and the position go into the
 * parcel. A rebuilt copy therefore has a null item list and an empty selected list.
 */
package com.lantevio.ezinq.Data.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CustomFileItemsViewPagerEach implements Parcelable {
    /**
     * Starts as an empty list, so callers can add to it before any setter runs. The setter can
     * still replace it with another list or with null.
     */
    private List<CustomFileItems> selectedCustomFileItemsList = new ArrayList<>();

    /**
     * Reads the values in exactly the order writeToParcel writes them: two flag bytes, then
     * fromLimit, then pagePosition. Changing the order on one side only would put the values into
     * the wrong fields. customFileItemsList is not read here and stays null.
     */
    protected CustomFileItemsViewPagerEach(Parcel in) {
        isLoading = in.readByte() != 0;
        isReset = in.readByte() != 0;
        fromLimit = in.readInt();
        pagePosition = in.readInt();
    }

    /**
     * Parcelable requires a static CREATOR; Android uses it to rebuild instances and arrays when
     * the object is read from a Parcel.
     */
    public static final Creator<CustomFileItemsViewPagerEach> CREATOR = new Creator<CustomFileItemsViewPagerEach>() {
        @Override
        public CustomFileItemsViewPagerEach createFromParcel(Parcel in) {
            return new CustomFileItemsViewPagerEach(in);
        }

        @Override
        public CustomFileItemsViewPagerEach[] newArray(int size) {
            return new CustomFileItemsViewPagerEach[size];
        }
    };

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    private int pagePosition;

    private boolean isLoading = false; // keeps track of whether data is currently being loaded into the list
    private boolean isReset = false; // keeps track of whether the list needs to be cleared

    // offset counter used when retrieving the next batch of items
    private int fromLimit = 0;

    private List<CustomFileItems> customFileItemsList;


    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     * Argument order is not the same as field order.
     */
    public CustomFileItemsViewPagerEach(boolean isLoading, boolean isReset, List<CustomFileItems> customFileItemsList, int fromLimit, int pagePosition){
        super();
        this.isLoading = isLoading;
        this.customFileItemsList = customFileItemsList;
        this.fromLimit = fromLimit;
        this.isReset = isReset;
        this.pagePosition = pagePosition;
    }

    public List<CustomFileItems> getSelectedCustomFileItemsList() {
        return selectedCustomFileItemsList;
    }

    public void setSelectedCustomFileItemsList(List<CustomFileItems> selectedCustomFileItemsList) {
        this.selectedCustomFileItemsList = selectedCustomFileItemsList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public List<CustomFileItems> getCustomFileItemsList() {
        return customFileItemsList;
    }

    public void setCustomFileItemsList(List<CustomFileItems> customFileItemsList) {
        this.customFileItemsList = customFileItemsList;
    }

    public int getFromLimit() {
        return fromLimit;
    }

    public void setFromLimit(int fromLimit) {
        this.fromLimit = fromLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 for true and 0 for false; the parcel
        // constructor turns any non-zero byte back into true.
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (isReset ? 1 : 0));
        dest.writeInt(fromLimit);
        dest.writeInt(pagePosition);
    }
}
