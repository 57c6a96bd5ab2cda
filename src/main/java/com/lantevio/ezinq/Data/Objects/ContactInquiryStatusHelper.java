/*
 * Turns tokens into what a row shows: a status key into a localized string, and an icon class into
 * a drawable resource that can be tinted by a tick-color token. Null or unknown input never throws
 * here. Text then falls back to an empty string, and the icon falls back to the gray check.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lantevio.ezinq.R;

/*
 * Maps status keys and icon class tokens to a localized string and an
 * app-bundled drawable.
 */
public class ContactInquiryStatusHelper {

    /**
     * Matching is exact and case-sensitive. Example: "view_quotation" returns
     * R.string.view_quotation, while "View_Quotation" or null returns "".
     */
    public static String getStatusText(Context context, String statusKey) {
        if (statusKey == null) {
            return "";
        }
        switch (statusKey) {
            case "new_inquiry":
                return context.getString(R.string.new_inquiry);
            case "go_to_quote_price":
                return context.getString(R.string.go_to_quote_price);
            case "view_quotation":
                return context.getString(R.string.view_quotation);
            case "go_to_confirm_order":
                return context.getString(R.string.go_to_confirm_order);
            case "confirmed_order":
                return context.getString(R.string.confirmed_order);
            case "preparation_in_progress":
                return context.getString(R.string.preparation_in_progress);
            case "inq_might_deleted":
                return context.getString(R.string.inq_might_deleted);
            case "go_to_inquiry":
                return context.getString(R.string.go_to_inquiry);
            default:
                return "";
        }
    }

    /**
     * Null and unmatched classes both return ic_check_gray_light_24, so a resource id is always
     * returned. Example: "trash-can" returns ic_trash_can_white_light_18.
     */
    public static int getStatusIconResId(String iconClass) {
        if (iconClass == null) {
            return R.drawable.ic_check_gray_light_24;
        }
        switch (iconClass) {
            case "check-double":
                return R.drawable.ic_check_double_gray_light_24;
            case "file-pen":
                return R.drawable.ic_pen_to_square_black_light_24;
            case "square-plus":
                return R.drawable.ic_square_plus_black_light_24;
            case "truck-arrow-right":
                return R.drawable.ic_truck_arrow_right_black_light_24;
            case "trash-can":
                return R.drawable.ic_trash_can_white_light_18;
            default:
                return R.drawable.ic_check_gray_light_24;
        }
    }

    public static Drawable getTintedStatusIcon(Context context, String iconClass,
                                                String tickColor) {
        // The resource id always comes from getStatusIconResId, so an unknown iconClass still
        // loads the gray check.
        Drawable drawable = ContextCompat.getDrawable(context, getStatusIconResId(iconClass));
        // A null drawable or a null tickColor is returned untinted. Example: "tick_green" tints
        // with R.color.success, while "tick_blue" is returned mutated but untinted.
        if (drawable != null && tickColor != null) {
            // mutate is called before setTint so the tint does not spread to other users of the
            // same drawable loaded from resources.
            drawable = drawable.mutate();
            switch (tickColor) {
                case "tick_grey":
                    drawable.setTint(ContextCompat.getColor(context,
                            R.color.gray_text_color));
                    break;
                case "tick_black":
                    drawable.setTint(ContextCompat.getColor(context, android.R.color.black));
                    break;

                case "tick_green":
                    drawable.setTint(ContextCompat.getColor(context, R.color.success));
                    break;
                default:
                    break;
            }
        }
        return drawable;
    }
}
