/*
 * Shares the most recently added file items through LiveData, along with a separate JSONArray of
 * table ids. setCustomFileNewItemData pushes one list. Two mapped LiveData values derive from it:
 * the items' product ids and the items themselves. The table ids are set and cleared on their own,
 * apart from the item list.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public class CustomFileViewModel extends ViewModel {
    private final MutableLiveData<List<CustomFileItems>> newAddedItems = new MutableLiveData<>();

    private final MutableLiveData<JSONArray> newAddedItemsTblIds = new MutableLiveData<>();

    /**
     * Recomputed from each new item list while observed; it collects getProduct().getpId() in list
     * order, so the list and every product must be non-null.
     */
    LiveData<List<Integer>> newAddedItemsIds = Transformations.map(newAddedItems, (Function1<List<CustomFileItems>, List<Integer>>) input -> {
        List<Integer> newIds = new ArrayList<>();

        for(int i =0; i < input.size(); i++)
            newIds.add(input.get(i).getProduct().getpId());

        return newIds;
    });

    public LiveData<List<Integer>> getNewProductIds(){ return newAddedItemsIds; }

    /**
     * Package-private, so it can only be called from this package. LiveData.setValue must run on
     * the main thread.
     */
    void setCustomFileNewItemData(List<CustomFileItems> cfi){ newAddedItems.setValue(cfi); }

    // the newly added CustomFileItems objects themselves, not just their product ids
    LiveData<List<CustomFileItems>> newAddedCustomFileObjects = Transformations.map(newAddedItems, (Function1<List<CustomFileItems>, List<CustomFileItems>>) input -> {
        // Returns the same list instance, so observers share the reference that was set rather
        // than a copy.
        return input;
    });

    public LiveData<List<CustomFileItems>> getNewAddedObjects(){ return newAddedCustomFileObjects; }

    public void setTblIds(JSONArray arr){ newAddedItemsTblIds.setValue(arr); }

    public LiveData<JSONArray> getNewAddTblIds(){ return newAddedItemsTblIds; }

    /**
     * Observers receive null after this call and must handle it; setValue must run on the main
     * thread.
     */
    public void clearNewAddTblIds(){ newAddedItemsTblIds.setValue(null); }
}
