/*
 * Keeps the state of one page of the container pager through Parcelable, so the page can be
 * rebuilt after its state has been saved. The constructor that takes a list is used when a page is
 * first made. The Parcel constructor and CREATOR rebuild a page from exactly what writeToParcel
 * wrote. Both row lists are handed out by reference, so callers change the page's rows and
 * selection in place.
 */
package com.lantevio.ezinq.Data.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-page state of the container pager: two flags, fromLimit, the page position, and the loaded
 * rows shown and selected on that page.
 */
public class ContainerListViewPagerEach implements Parcelable {

    private boolean isLoading = false;
    private boolean isReset = false;
    private int fromLimit = 0;
    private int pagePosition;
    /**
     * Stores the caller's own list, not a copy, and it is null if the caller passes null; after
     * unparcelling it is always an empty list.
     */
    private List<ContainerBoxDetails> containerBoxDetailsList;

    /**
     * Starts empty rather than null, so callers can add to it without a check.
     */
    private List<ContainerBoxDetails> selectedBoxDetails = new ArrayList<>();

    /**
     * Reads must follow writeToParcel's order exactly: two flag bytes, then fromLimit, then
     * pagePosition. Neither list is in the parcel; a recreated instance starts with two empty
     * lists, which the page fills again on its next fetch.
     */
    protected ContainerListViewPagerEach(Parcel in) {
        isLoading = in.readByte() != 0;
        isReset = in.readByte() != 0;
        fromLimit = in.readInt();
        pagePosition = in.readInt();
        // selectedBoxDetails is not set here because its field initializer has already run before
        // this constructor body.
        containerBoxDetailsList = new ArrayList<>();
    }

    public ContainerListViewPagerEach(boolean isLoading, boolean isReset, int fromLimit, int pagePosition, List<ContainerBoxDetails> containerBoxDetailsList) {
        this.isLoading = isLoading;
        this.isReset = isReset;
        this.fromLimit = fromLimit;
        this.pagePosition = pagePosition;
        this.containerBoxDetailsList = containerBoxDetailsList;
    }

    public static final Creator<ContainerListViewPagerEach> CREATOR = new Creator<ContainerListViewPagerEach>() {
        @Override
        public ContainerListViewPagerEach createFromParcel(Parcel in) {
            return new ContainerListViewPagerEach(in);
        }

        @Override
        public ContainerListViewPagerEach[] newArray(int size) {
            return new ContainerListViewPagerEach[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte because the Parcel constructor reads it back with
        // readByte, where any nonzero byte means true.
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (isReset ? 1 : 0));
        dest.writeInt(fromLimit);
        dest.writeInt(pagePosition);
    }

    public List<ContainerBoxDetails> getContainerBoxDetailsList() {
        return containerBoxDetailsList;
    }

    /**
     * The list is returned by reference, so adding to it or removing from it changes this page's
     * selection directly.
     */
    public List<ContainerBoxDetails> getSelectedBoxDetails() {
        return selectedBoxDetails;
    }
}
