/*
 * Shows a vertically centered custom toast inflated from toast_display, with an icon and
 * background chosen by message type. The constructor stores the context, text and type and
 * prepares an inflater. displayToast and displayToastShort differ only in duration, and both go
 * through showToast, which inflates the view, styles the icon, sets the text and defers icon
 * alignment until the text has been laid out. A null context makes the object inert: no inflater
 * is created and nothing is shown.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lantevio.ezinq.R;

public class ToastDisplayFn
{
    /**
     * Message type codes passed as msgType; configureIcon gives 2, 3 and 5 the same error style.
     */
    public static int SUCCESS_MSG = 1;
    public static int WARNING_MSG = 2;
    public static int FAILURE_MSG = 3;
    public static int INFO_MSG = 4;
    public static int DANGER_MSG = 5;
    Context ctx;
    String message;
    int msg_type;

    LayoutInflater layoutInflater;

    public ToastDisplayFn(Context ctx, String message, int msgType)
    {
        this.ctx = ctx;
        this.message = message;
        msg_type = msgType;
        // With a null context the inflater stays null, and showToast returns before it would be
        // used.
        if(ctx != null)
            layoutInflater = LayoutInflater.from(ctx);
    }

    public void displayToast()
    {
        showToast(Toast.LENGTH_LONG);
    }

    public void displayToastShort()
    {
        showToast(Toast.LENGTH_SHORT);
    }

    private void showToast(int duration)
    {
        if(ctx == null)
            return;

        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        View layout = layoutInflater.inflate(R.layout.toast_display, null);

        TextView toastMessage = layout.findViewById(R.id.custom_toast_text);
        ImageView toastIcon = layout.findViewById(R.id.toast_icon_iv);

        // Set the icon and its style
        configureIcon(toastIcon);

        // Set the toast message
        toastMessage.setText(message);

         // Adjust icon alignment
        adjustIconAlignment(toastMessage, toastIcon);

        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    private void adjustIconAlignment(TextView toastMessage, ImageView toastIcon)
    {
        // The line count is known only after layout, so the check waits for the first global
        // layout, and the listener removes itself so it runs once.
        toastMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toastMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int lineCount = toastMessage.getLineCount();
                // The cast requires the icon's parent in toast_display to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toastIcon.getLayoutParams();

                // A message that wraps to two or more lines pins the icon to the top, and a single
                // line keeps it centered beside the text.
                if (lineCount > 1)
                {
                    params.gravity = Gravity.TOP;
                }
                else
                {
                    params.gravity = Gravity.CENTER_VERTICAL;
                }
                toastIcon.setLayoutParams(params);
            }
        });
    }

    private void configureIcon(ImageView toastIcon)
    {
        int iconColor = ContextCompat.getColor(ctx, android.R.color.white);  // White color for all icons

        // Types outside 1 to 5 match no branch and leave the icon as the layout defines it.
        if(msg_type == WARNING_MSG || msg_type == FAILURE_MSG || msg_type == DANGER_MSG)                // Error icon
        {
            toastIcon.setImageResource(R.drawable.ic_triangle_exclamation);
            toastIcon.setColorFilter(iconColor);  // Apply white color filter
            toastIcon.setBackgroundResource(R.drawable.toast_icon_bg_error);

        }
        else if(msg_type == SUCCESS_MSG)                // Success icon
        {
            toastIcon.setImageResource(R.drawable.ic_check);
            toastIcon.setColorFilter(iconColor);  // Apply white color filter
            toastIcon.setBackgroundResource(R.drawable.toast_icon_bg_success);
        }
        else if(msg_type == INFO_MSG)               // Info icon
        {
            toastIcon.setImageResource(R.drawable.ic_circle_info_18);
            toastIcon.setColorFilter(iconColor);  // Apply white color filter
            toastIcon.setBackgroundResource(R.drawable.toast_icon_bg_info);
        }
    }
}
