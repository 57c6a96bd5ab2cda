/*
 * Callbacks for workbench list rows; linking to a contact is optional and does nothing by default.
 */
package com.lantevio.ezinq.Interface;

import android.view.View;

public interface WorkbenchListClickHandler {
    void customFileListOnClick(View itemView, int itemPosition);
    void customFileListOnLongClick(View itemView, int itemPosition);
    default void customFileListOnLinkContact(int customFileId) {
        // Default empty implementation
    }
}
