/*
 * Shares one selected string with observers: setData publishes it via setValue, which must run on
 * the main thread, and getSelectedItem exposes it read-only.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RegisterItemViewModel  extends ViewModel {
    private final MutableLiveData<String> selectedItem = new MutableLiveData<String>();

    public void setData(String data) {
        selectedItem.setValue(data);
    }

    public LiveData<String> getSelectedItem() {
        return selectedItem;
    }

}
