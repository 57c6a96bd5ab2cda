/*
 * A single static call removes the opened inquiry's process id from the shared
 * NotificationViewModel; nothing is stored here and nothing is sent to the server.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

/**
 * Local bookkeeping when the user opens a single inquiry.
 */
public class InquiryStatusUpdater {

    /**
     * The inquiry is now seen, so its pending notification no longer counts in the inquiry badge.
     * Must run on the main thread, since the badge is LiveData.
     */
    public static void processInquiryView(Context context, int processId) {
        NotificationViewModel.getInstance().removeInquiryById(processId);
    }
}
