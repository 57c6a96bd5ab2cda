/*
 * Keeps the state of one page of a view pager that lists packing-list boxes: whether a load is
 * running, whether the list should be reset, the offset for the next fetch, the page's position,
 * its boxes and the boxes the user has selected. It is Parcelable, writing the two flags and two
 * integers to a Parcel and reading them back through CREATOR.
 */
package com.lantevio.ezinq.Data.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PackingListDetailsViewPagerEach implements Parcelable {

    private boolean isLoading = false;
    private boolean isReset = false;
    /**
     * Offset for the next page fetch; starts at 0.
     */
    private int fromLimit = 0;
    private int pagePosition;
    private List<PackingListBoxDetails> boxDetailsList;

    /**
     * Starts as an empty list rather than null so selections can be added at once; boxDetailsList
     * has no such default and is null until set.
     */
    private List<PackingListBoxDetails> selectedBoxesDetails = new ArrayList<>();

    /**
     * Reads in the exact order writeToParcel writes, two bytes and then two ints; changing one
     * side without the other shifts every following value.
     */
    protected PackingListDetailsViewPagerEach(Parcel in) {
        isLoading = in.readByte() != 0;
        isReset = in.readByte() != 0;
        fromLimit = in.readInt();
        pagePosition = in.readInt();

    }

    public PackingListDetailsViewPagerEach(boolean isLoading, boolean isReset, List<PackingListBoxDetails> boxDetailsList, int fromLimit, int pagePosition) {
        this.isLoading = isLoading;
        this.isReset = isReset;
        this.fromLimit = fromLimit;
        this.pagePosition = pagePosition;
        this.boxDetailsList = boxDetailsList;
    }

    public static final Creator<PackingListDetailsViewPagerEach> CREATOR = new Creator<PackingListDetailsViewPagerEach>() {
        @Override
        public PackingListDetailsViewPagerEach createFromParcel(Parcel in) {
            return new PackingListDetailsViewPagerEach(in);
        }

        @Override
        public PackingListDetailsViewPagerEach[] newArray(int size) {
            return new PackingListDetailsViewPagerEach[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a byte of 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (isReset ? 1 : 0));
        dest.writeInt(fromLimit);
        dest.writeInt(pagePosition);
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

    public int getFromLimit() {
        return fromLimit;
    }

    public void setFromLimit(int fromLimit) {
        this.fromLimit = fromLimit;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public List<PackingListBoxDetails> getBoxDetailsList() {
        return boxDetailsList;
    }

    public void setBoxDetailsList(List<PackingListBoxDetails> boxDetailsList) {
        this.boxDetailsList = boxDetailsList;
    }

    public List<PackingListBoxDetails> getSelectedBoxesDetails() {
        return selectedBoxesDetails;
    }

    public void setSelectedBoxesDetails(List<PackingListBoxDetails> selectedBoxesDetails) {
        this.selectedBoxesDetails = selectedBoxesDetails;
    }
}
