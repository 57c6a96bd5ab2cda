/*
 * Callback for a tap on a detail list row.
 */
package com.lantevio.ezinq.Interface;

import android.view.View;

public interface PurchaseSaleDetailListClickHandler {
    void onDetailItemClick(View itemView, int itemPosition);
}
