/*
 * Shows a message in a custom layout inside a Material Snackbar at the bottom of the given
 * activity. The constructor only stores the inputs. Each call to displayMainActivitySnackbar
 * inflates a fresh layout, fills the title and message, picks an icon by message type, and shows
 * the snackbar for the stored duration.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevio.ezinq.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * This class is for display the meesage on the screen bottom of home activity
 */
public class SnackbarDisplay
{
    /**
     * These are the values msg_type is compared against, and WARNING_MSG is 0. Any other value
     * leaves the icon as the layout defines it.
     */
    public static int SUCCESS_MSG = 1;
    public static int UNHAPPY = 2;
    public static int WARNING_MSG = 0;
    public static int INFO_MSG = 3;

    //important objects
    Activity activity;
    View layoutbackground;
    String title;
    String message;
    int duration;
    int msg_type;

    //constructor
    public SnackbarDisplay(Activity activity, String title,  String message, int msg_type, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.title = title;
        this.msg_type = msg_type;
        this.duration = duration;
    }

    /**
     * For display the message
     */
    public void displayMainActivitySnackbar()
    {
        //main view
        View view = activity.getWindow().getDecorView().getRootView();

        //layout
        layoutbackground = activity.getLayoutInflater().inflate(R.layout.snackbar_layout, null);

        //image
        ImageView snack_imgView = layoutbackground.findViewById(R.id.snackbar_img);

        //title
        TextView title_TxtView = layoutbackground.findViewById(R.id.snackbar_title);
        // Title and message start hidden and become visible only when non-null. Passing null for
        // either removes that line from the layout instead of showing empty text.
        title_TxtView.setVisibility(View.GONE);
        if (title != null)
        {
            title_TxtView.setText(title);
            title_TxtView.setVisibility(View.VISIBLE);
        }

        //message
        TextView snack_TxtView = layoutbackground.findViewById(R.id.snackbar_secondary_text);
        snack_TxtView.setVisibility(View.GONE);
        if (message != null)
        {
            snack_TxtView.setText(message);
            snack_TxtView.setVisibility(View.VISIBLE);
        }

        //check message type
        if (msg_type == SnackbarDisplay.UNHAPPY) {//not good message icon
            snack_imgView.setImageResource(R.drawable.ic_face_pensive_white_light_24);
        }
        else if (msg_type == SnackbarDisplay.WARNING_MSG) {//not good message icon
            snack_imgView.setImageResource(R.drawable.ic_triangle_exclamation_white_light_24);
        }
        else if (msg_type == SnackbarDisplay.SUCCESS_MSG) {//good message icon
            snack_imgView.setImageResource(R.drawable.ic_check_white_light_24);
        }
        else if (msg_type == SnackbarDisplay.INFO_MSG){
            snack_imgView.setImageResource(R.drawable.ic_circle_info_white_light_18);
        }

        //snackbar
        Snackbar snackBar = Snackbar.make(view, "", duration);
        // The snackbar's own text is empty and its background transparent, so only the inflated
        // layout is visible.
        snackBar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout) snackBar.getView();
        //fix the gap between bottom of the screen and display message
        float deviceDensity = activity.getResources().getDisplayMetrics().density;
        // This is 150 dp of bottom padding converted to pixels: at density 2.0 it is 300 px, and
        // at 3.0 it is 450 px. It lifts the message off the screen edge.
        snackbarlayout.setPadding(0, 0, 0, (int) (deviceDensity * 150.0F));
        // Index 0 puts the custom layout before the snackbar's default children.
        snackbarlayout.addView(layoutbackground, 0);

        snackBar.show();
    }
}
