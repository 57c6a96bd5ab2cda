/*
 * Callbacks for a tap and a long press on a list row.
 */
package com.lantevio.ezinq.Interface;

import android.view.View;

public interface PurchaseSaleListClickHandler {
    void onPurchaseSaleItemClick(View itemView, int itemPosition);
    void onPurchaseSaleItemLongClick(View itemView, int itemPosition);
}
