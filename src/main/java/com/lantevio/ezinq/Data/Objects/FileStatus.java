/*
 * Turns a numeric status code into the status icon for one row, with one mapping for the sender's
 * view and another for the receiver's view. The code and a Context are fixed at construction, and
 * each getter switches on the code and loads the matching drawable through that Context. The same
 * number can mean different things on each side. For example, code 1 shows a gray single check to
 * the sender but a plus-in-square icon to the receiver, so callers must use the getter for the
 * side being shown.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lantevio.ezinq.R;

public class FileStatus {
    /**
     * Used only to load drawables, so it must be non-null before either getter is called.
     */
    private Context context;
    /**
     * Raw code, never checked against the constants below; any value a switch does not list falls
     * to that switch's default icon.
     */
    private int statusNo;

    private static final int NEW_INQ_NOT_SEEN_BY_RECEIVER = 1;
    private static final int SENDER_SIDE_SINGLE_SENT_INQ_SEEN = 2;
    private static final int SENT_BY_SENDER_NOT_SEEN_BY_RECEIVER = 21;
    private static final int SENT_BY_SENDER_SEEN_BY_RECEIVER = 22;
    private static final int GOT_REPLY_NOT_SEEN_BY_SENDER = 3;

    private static final int RECEIVER_REPLIED_NOT_SEEN_BY_SENDER = 4;
    /**
     * Equal to RECEIVER_REPLIED_NOT_SEEN_BY_SENDER. Java rejects two case labels with the same
     * value in one switch, so each switch can name only one of these two.
     */
    private static final int RECEIVER_QUOTED_SEEN_BY_SENDER = 4;
    private static final int RECEIVER_REPLIED_SEEN_BY_SENDER = 5;
    private static final int RECEIVER_REPLIED_SEEN_BY_SENDER_RECEIVER_SIDE = 7;

    // UPPER ARE FOR SINGLE DATA
    private static final int RECEIVER_GOT_NEW_INQUIRY = 1;
    private static final int RECEIVER_GOT_REPLY_SEEN_BY_RECEIVER = 2;
    private static final int RECEIVER_GOT_REPLY_NOT_SEEN_YET = 3;
    private static final int REPLY_NOT_SEEN_BY_RECEIVER = 1; // USING SENDER AND RECEIVER THE SAME NUMBER

    private static final int REPLY_SEEN_BY_RECEIVER = 7;

    /**
     * Codes 21 to 29 pair with 1 to 9. Checked case by case, codes n and n+20 give the same icon
     * in each getter; for example, 4 and 24 both show a double green check to the sender. Codes 6
     * and 26 appear in neither switch and get the default.
     */
    private static final int RECEIVER_GOT_NEW_INQUIRY_BATCH = 21;
    private static final int RECEIVER_GOT_REPLY_SEEN = 22;
    private static final int RECEIVER_GOT_REPLY_NOT_SEEN = 23;
    private static final int RECEIVER_REPLIED_NOT_SEEN_BY_SENDER_BATCH = 24;
    private static final int RECEIVER_REPLIED_SEEN_BY_SENDER_BATCH = 25;
    private static final int RECEIVER_REPLIED_SEEN_BY_SENDER_SECOND = 27;
    private static final int REPLIED_BY_RECEIVER_SEEN_BY_SENDER = 24;

    // receiver -> 8, 9,
    private static final int RECEIVER_GOT_ORDER_NOT_SEEN = 8;
    private static final int RECEIVER_GOT_ORDER_SEEN = 9;
    private static final int SENT_AS_ORDER_BY_SENDER_NOT_SEEN_BY_RECEIVER = 8;
    private static final int SENT_AS_ORDER_BY_SENDER_SEEN_BY_RECEIVER = 9;
    private static final int SENT_AS_ORDER_BY_SENDER_NOT_SEEN_BY_RECEIVER_BATCH = 28;
    private static final int SENT_AS_ORDER_BY_SENDER_SEEN_BY_RECEIVER_BATCH = 29;
    private static final int RECEIVER_GOT_ORDER_NOT_SEEN_BATCH = 28;
    private static final int RECEIVER_GOT_ORDER_SEEN_BATCH = 29;

    // BATCH AREA STARTS
    private static final int GOT_REPLY_NOT_SEEN_BY_SENDER_BATCH = 23;
    private static final int SENT_BY_SENDER_SEEN_BY_RECEIVER_BATCH = 27;

    /**
     * Both values are stored without validation, and no drawable is loaded until a getter runs.
     */
    public FileStatus(int statusNo, Context context) {
        this.statusNo = statusNo;
        this.context = context;
    }

    /**
     * Every branch assigns imgDr, so the starting null is always replaced by what getDrawable
     * returns.
     */
    public Drawable getStatusImgForSender()
        {
            Drawable imgDr = null;
            switch (statusNo)
            {
                case NEW_INQ_NOT_SEEN_BY_RECEIVER:
                case SENT_BY_SENDER_NOT_SEEN_BY_RECEIVER:
                    imgDr = context.getDrawable(R.drawable.ic_check_gray_light_24);
                    break;
                case GOT_REPLY_NOT_SEEN_BY_SENDER:
                case GOT_REPLY_NOT_SEEN_BY_SENDER_BATCH:
                    imgDr = context.getDrawable(R.drawable.ic_check_double_gray_light_24);
                    break;
                case RECEIVER_REPLIED_SEEN_BY_SENDER:
                case REPLY_SEEN_BY_RECEIVER:
                case SENDER_SIDE_SINGLE_SENT_INQ_SEEN:
                case RECEIVER_REPLIED_SEEN_BY_SENDER_SECOND:
                case SENT_BY_SENDER_SEEN_BY_RECEIVER:
                case RECEIVER_REPLIED_SEEN_BY_SENDER_BATCH:
                // The default sits among these cases, so any code this switch does not list, such
                // as 0 or 6, also gets the green single check. Its position does not affect
                // matching.
                default:
                    imgDr = context.getDrawable(R.drawable.ic_check_green_light_24);
                    break;
                // All four order codes share one icon, so seen and unseen orders look the same on
                // the sender side.
                case SENT_AS_ORDER_BY_SENDER_NOT_SEEN_BY_RECEIVER:
                case SENT_AS_ORDER_BY_SENDER_NOT_SEEN_BY_RECEIVER_BATCH:
                case SENT_AS_ORDER_BY_SENDER_SEEN_BY_RECEIVER:
                case SENT_AS_ORDER_BY_SENDER_SEEN_BY_RECEIVER_BATCH:
                    imgDr = context.getDrawable(R.drawable.ic_truck_moving_black_light_24);
                    break;
                // Code 4 shows a double green check here, while the receiver getter shows the same
                // code as a gray single check.
                case RECEIVER_REPLIED_NOT_SEEN_BY_SENDER:
                case REPLIED_BY_RECEIVER_SEEN_BY_SENDER:
                    imgDr = context.getDrawable(R.drawable.ic_check_double_green_light_24);
                    break;
            }
            return imgDr;
        }

        /**
         * Uses the same numbers as the sender getter but gives different icons for codes 1, 2, 4,
         * 8 and 9 and their +20 pairs. Order codes use a different truck drawable here.
         */
        public Drawable getStatusImgForReceiver()
        {
            Drawable imgDr = null;
            switch (statusNo)
            {
                case RECEIVER_GOT_REPLY_SEEN_BY_RECEIVER:
                case RECEIVER_GOT_REPLY_SEEN:
                    imgDr = context.getDrawable(R.drawable.ic_check_double_green_light_24);
                    break;
                case RECEIVER_GOT_REPLY_NOT_SEEN:
                case RECEIVER_GOT_REPLY_NOT_SEEN_YET:
                    imgDr = context.getDrawable(R.drawable.ic_check_double_gray_light_24);
                    break;
                case RECEIVER_REPLIED_SEEN_BY_SENDER:
                case RECEIVER_REPLIED_SEEN_BY_SENDER_BATCH:
                case RECEIVER_REPLIED_SEEN_BY_SENDER_SECOND:
                case RECEIVER_REPLIED_SEEN_BY_SENDER_RECEIVER_SIDE:
                    imgDr = context.getDrawable(R.drawable.ic_check_green_light_24);
                    break;
                case RECEIVER_REPLIED_NOT_SEEN_BY_SENDER_BATCH:
                case RECEIVER_REPLIED_NOT_SEEN_BY_SENDER:
                    imgDr = context.getDrawable(R.drawable.ic_check_gray_light_24);
                    break;
                case RECEIVER_GOT_ORDER_NOT_SEEN:
                case RECEIVER_GOT_ORDER_SEEN:
                case RECEIVER_GOT_ORDER_NOT_SEEN_BATCH:
                case RECEIVER_GOT_ORDER_SEEN_BATCH:
                    imgDr = context.getDrawable(R.drawable.ic_truck_arrow_right_black_light_24);
                    break;
                // Codes 1 and 21 are the only ones that show the plus icon.
                case RECEIVER_GOT_NEW_INQUIRY:
                case RECEIVER_GOT_NEW_INQUIRY_BATCH:
                    imgDr = context.getDrawable(R.drawable.ic_square_plus_black_light_24);
                    break;
                // Unlisted codes, including 6 and 26, fall back to the green single check, the
                // same fallback the sender getter uses.
                default:
                    imgDr = context.getDrawable(R.drawable.ic_check_green_light_24);
                    break;
            }
            return imgDr;
        }
}
