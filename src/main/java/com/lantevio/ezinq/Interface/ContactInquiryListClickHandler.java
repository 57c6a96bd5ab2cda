/*
 * Callbacks for a tap and a long press on an inquiry list row.
 */
package com.lantevio.ezinq.Interface;

import android.view.View;

public interface ContactInquiryListClickHandler {
    void onInquiryItemClick(View itemView, int clickItemPosition);
    void onInquiryItemLongClick(View itemView, int clickItemPosition);
}
