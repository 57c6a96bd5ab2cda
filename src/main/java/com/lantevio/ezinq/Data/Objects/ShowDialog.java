/*
 * Builds and configures the app's Android dialogs: message popups with a tinted status icon,
 * two-button and two-action confirmations, number, text, percentage and quantity entry dialogs,
 * loaders, bottom sheets, a centered card dialog and a date picker. Instance builders read the
 * context and, for message dialogs, the text and type given to the constructor, and store each new
 * dialog in the shared dialog field before returning it. Static builders take their context on
 * each call instead. No method here calls show(); each one inflates or attaches a layout, fills in
 * titles, sets the window size, background and listeners, and hands the dialog back. Entry fields
 * pass through a recursive recolouring of every EditText, and the sheet and centered dialogs
 * install inset handling so their content stays above the soft keyboard.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lantevio.ezinq.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.List;

/**
 * Every builder returns a Dialog, AlertDialog or BottomSheetDialog object for the caller to show
 * and dismiss; none of these methods displays anything itself.
 */
public class ShowDialog extends AppCompatDialogFragment {
    Context ctx;
    String dialogText;
    /**
     * Picks the title icon in the message builders by comparing against WARNING, SUCCESS and INFO.
     * It stays at 0, which equals WARNING, when the context-only constructor is used.
     */
    public int msg_type;
    public static final int WARNING=0;
    public static final int SUCCESS=1;
    public static final int INFO=2;

    /**
     * Holds the most recently built dialog of this instance. Each instance builder overwrites it,
     * and listeners that read it at click time see that latest value.
     */
    Dialog dialog;
    /**
     * Both heights are computed once, when the class loads, through FormatValue.DPTOPX. They are
     * then passed to Window.setLayout as pixel heights; the 700 value is read only by
     * setDialogHeightMax700.
     */
    static int BOTTOM_DIALOG_MAX_HEIGHT_500=FormatValue.DPTOPX(500);
    static int BOTTOM_DIALOG_MAX_HEIGHT_700=FormatValue.DPTOPX(700);
    /**
     * Share of the screen width that the centered card takes. For example, a 1080 px wide display
     * gives (int)(1080 × 0.92) = 993 px, because the cast truncates 993.6.
     */
    private static final float CENTERED_DIALOG_WIDTH_FRACTION=0.92f;

    /**
     * Constructor for message-style dialogs: the text fills each builder's body TextView, and the
     * type is matched against WARNING, SUCCESS or INFO to choose the title icon.
     */
    public ShowDialog(Context context, String text,int type_warning_or_success){
        ctx=context;
        dialogText=text;
        msg_type=type_warning_or_success;
    }

    /**
     * Leaves dialogText null and msg_type at 0. Message builders called on such an instance
     * therefore show the WARNING icon and an empty body, because TextView.setText(null) displays
     * nothing.
     */
    public ShowDialog(Context context){
        ctx=context;
    }

    public Dialog getDialog(String title){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup);
        // The size is set after setContentView so the window spans the full width while its height
        // follows the content. The transparent background lets the layout's own background show in
        // place of the default window frame. Most builders below repeat this pair of calls.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt = dialog.findViewById(R.id.dialog_title_text);
        TextView txt2 = dialog.findViewById(R.id.popupText);
        MaterialButton btnOk= dialog.findViewById(R.id.dialogOk);

        txt.setText(title);

        // iconSize is passed to FormatValue.getScaledDrawable. setCompoundDrawables draws with
        // whatever bounds the drawable already has, so that helper's result decides the icon's
        // drawn size.
        int iconSize = 22;

        // There is no INFO branch here, so an INFO message shows its title with no icon beside it.
        if (msg_type == WARNING) {
            // Load the warning icon
            Drawable warningIcon = FormatValue.getScaledDrawable(ctx, R.drawable.ic_triangle_exclamation, iconSize);
            // Tint the icon with the `error` color
            Drawable tintedWarningIcon = FormatValue.applyColorToDrawable(ctx, warningIcon, R.color.error);
            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawables(tintedWarningIcon, null, null, null);
        } else if (msg_type == SUCCESS) {
            // Load the success icon
            Drawable successIcon = FormatValue.getScaledDrawable(ctx, R.drawable.ic_check_14, iconSize);
            // Tint the icon with the `success` color
            Drawable tintedSuccessIcon = FormatValue.applyColorToDrawable(ctx, successIcon, R.color.success);
            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawables(tintedSuccessIcon, null, null, null);
        }

        txt2.setText(dialogText);

        // The listener reads the dialog field when the button is tapped, not a copy taken now. It
        // dismisses whichever dialog this instance built most recently.
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Fills the same popup layout as getDialog but sets no listener on dialogOk, so the caller
     * attaches the OK action. The icons use their intrinsic size instead of a scaled copy.
     */
    public Dialog getDialogWithBtnClickListener(String title){


        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup);
        TextView txt = dialog.findViewById(R.id.dialog_title_text);
        txt.setText(title);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt2 = dialog.findViewById(R.id.popupText);
        Button btn_ok = dialog.findViewById(R.id.dialogOk);

        // setCompoundDrawablesWithIntrinsicBounds sets each drawable's bounds from its own size,
        // so no separate scaling step is needed. An INFO type again gets no icon.
        if (msg_type == WARNING) {
            // Load the warning icon
            Drawable warningIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_triangle_exclamation);

            // Tint the icon with the `error` color
            DrawableCompat.setTint(warningIcon, ContextCompat.getColor(ctx, R.color.error));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null);
        } else if (msg_type == SUCCESS) {
            // Load the success icon
            Drawable successIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_check_14);

            // Tint the icon with the `success` color
            DrawableCompat.setTint(successIcon, ContextCompat.getColor(ctx, R.color.success));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
        }

        txt2.setText(dialogText);

        return dialog;
    }

    /**
     * Only inflates the watermark overwrite layout and sizes the window. The caller looks up the
     * layout's controls and gives them their actions.
     */
    public Dialog waterMarkOverwriteChoice(){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_watermark_overwrite);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }



    /**
     * All five int parameters are resource ids: the labels go through setText(int) as string
     * resources, and the icons go through ContextCompat.getDrawable. The body text and the status
     * icon still come from the constructor's text and type.
     */
    public Dialog getTwoActionBtnDialog(int dialogTitle,int leftActionTxt,int leftActionIcon,int rightActionTxt,int rightActionIcon){

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_two_action_btn);


        MaterialButton leftOption = dialog.findViewById(R.id.leftActionBtn);
        MaterialButton rightOption= dialog.findViewById(R.id.rightActionBtn);

        leftOption.setText(leftActionTxt);
        leftOption.setIcon(ContextCompat.getDrawable(ctx,leftActionIcon));

        rightOption.setText(rightActionTxt);
        rightOption.setIcon(ContextCompat.getDrawable(ctx,rightActionIcon));

        TextView txt = dialog.findViewById(R.id.embedded_two_action_dialog_title);
        txt.setText(dialogTitle);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt2 = dialog.findViewById(R.id.two_action_dialog_text);

        // Unlike getDialog, this builder has an INFO branch, and its SUCCESS branch uses ic_check
        // rather than ic_check_14.
        if (msg_type == WARNING) {
            // Load the warning icon
            Drawable warningIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_triangle_exclamation);

            // Tint the icon with the `error` color
            DrawableCompat.setTint(warningIcon, ContextCompat.getColor(ctx, R.color.error));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null);
        } else if (msg_type == SUCCESS) {
            // Load the success icon
            Drawable successIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_check);

            // Tint the icon with the `success` color
            DrawableCompat.setTint(successIcon, ContextCompat.getColor(ctx, R.color.success));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
        }
        else if (msg_type == INFO) {
            // Load the info icon
            Drawable infoIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_circle_info_18);

            // Tint the icon with the `sheet_foreground` color
            DrawableCompat.setTint(infoIcon, ContextCompat.getColor(ctx, R.color.sheet_foreground));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
        }
        txt2.setText(dialogText);

        return dialog;
    }

    /**
     * The close and confirm labels are string resource ids. No click listeners are set here, so
     * the caller wires both dialogCloseBtn and dialogConfirmBtn.
     */
    public Dialog getTwoBtnDialog(int dialogTitle,int closeText,int confirmText){

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_confirm_close_two_btn);


        Button btnClose = dialog.findViewById(R.id.dialogCloseBtn);
        Button btnConfirm= dialog.findViewById(R.id.dialogConfirmBtn);

        btnClose.setText(closeText);
        btnConfirm.setText(confirmText);
        TextView txt = dialog.findViewById(R.id.embedded_two_btn_dialog_title);
        txt.setText(dialogTitle);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt2 = dialog.findViewById(R.id.two_button_dialog_text);

        // Uses the same three-way icon choice as getTwoActionBtnDialog. Any other msg_type value
        // leaves the title without an icon.
        if (msg_type == WARNING) {
            // Load the warning icon
            Drawable warningIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_triangle_exclamation);

            // Tint the icon with the `error` color
            DrawableCompat.setTint(warningIcon, ContextCompat.getColor(ctx, R.color.error));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null);
        } else if (msg_type == SUCCESS) {
            // Load the success icon
            Drawable successIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_check);

            // Tint the icon with the `success` color
            DrawableCompat.setTint(successIcon, ContextCompat.getColor(ctx, R.color.success));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
        }
        else if (msg_type == INFO) {
            // Load the info icon
            Drawable infoIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_circle_info_18);

            // Tint the icon with the `sheet_foreground` color
            DrawableCompat.setTint(infoIcon, ContextCompat.getColor(ctx, R.color.sheet_foreground));

            // Apply the tinted icon to the TextView's start drawable
            txt.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
        }

        txt2.setText(dialogText);

        return dialog;
    }


    /**
     * The title is a string resource id. paintInputDialog runs after setContentView, so the number
     * field is already inside the window when it is recoloured.
     */
    public Dialog getNumberEntryDialog(int title){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_number_edittext);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_number_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        paintInputDialog(dialog);
        return dialog;
    }

    /**
     * Only inflates and sizes the window; the caller finds the layout's buttons and attaches their
     * actions.
     */
    public Dialog getSubUserRemoveDialog(){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_sub_user);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        return dialog;
    }

    /**
     * Replaces every filter already on the field with a single LengthFilter. For example, a limit
     * of 10 cuts typed or pasted input down to 10 characters, and any earlier filters on that
     * EditText no longer apply.
     */
    public void setTextEntryLengthOnDialog(int number,EditText edText){
        edText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});

    }

    /**
     * Same pattern as getNumberEntryDialog, using the string-entry layout; the caller reads the
     * typed value from the returned dialog.
     */
    public Dialog getTextEntryDialog(int title){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_string_edittext);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_string_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);
        return dialog;
    }

    /**
     * Same pattern, using the percentage-minus layout and its own title id.
     */
    public Dialog getPercentageMinusDialog(int title){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_percentage_minus);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_percent_minus_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);
        return dialog;
    }

    /**
     * Same pattern, using the layout with both plus and minus percentage controls.
     */
    public Dialog getPercentagePlusMinusDialog(int title){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_percentage_plus_minus);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_percent_plus_minus_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);
        return dialog;
    }


    /**
     * The caller supplies the whole content view, which is used as is. It must not already have a
     * parent, because setContentView adds it to the window's content frame.
     */
    public Dialog getEmtpyDialog(View layout){

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }


    /**
     * Here the background is set before the layout; both window calls happen after setContentView,
     * so the order between them does not matter.
     */
    public Dialog getResetPassDialog(){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reset_pass_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


    public Dialog getRefreshBtnDialog(){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reload_btn_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the back key and outside taps do not close this dialog; only a
        // dismiss call from code does.
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * There is no setLayout call, so the window keeps the theme's default size. Clearing
     * FLAG_DIM_BEHIND leaves the screen behind undimmed, and because the dialog is not cancelable
     * it can only be closed by code.
     */
    public Dialog getTransparentLoadingDialog(){

        dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.transparent_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same setup as the transparent loader, with loader_dialog as content; it is likewise undimmed
     * and closable only by code.
     */
    public Dialog getLoaderWithBackground(){
        dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.loader_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Wraps a view the caller owns in an AlertDialog, so the caller can keep changing that view's
     * text while the dialog is up. The window is obtained after create(), which is where the
     * animation style and transparent background are applied.
     */
    public AlertDialog getLoaderWithUpdatedText(View LayoutView){


        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        final AlertDialog dialog;
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialog = builder.create();
        dialog.setView(LayoutView);


        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /////////DIALOG//HEIGHT//METHOD//////////////


    public static void setDialogHeightMax700(Dialog dial) {
        // Create a new WindowManager.LayoutParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Only the width and height of these copied attributes reach setLayout. The window gets a
        // fixed height of BOTTOM_DIALOG_MAX_HEIGHT_700 pixels even when its content is shorter.
        params.copyFrom(dial.getWindow().getAttributes());

        // Set the height to the 700dp maximum
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = BOTTOM_DIALOG_MAX_HEIGHT_700;

        // Update the dialog's parameters
        dial.getWindow().setLayout(params.width, params.height);
    }

    /**
     * Same as the 700 variant but with the 500 constant: full width and a fixed pixel height.
     */
    public static void setDialogHeightMax500(Dialog dial) {
        // Create a new WindowManager.LayoutParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dial.getWindow().getAttributes());

        // Set the height to the 500dp maximum
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = BOTTOM_DIALOG_MAX_HEIGHT_500;

        // Update the dialog's parameters
        dial.getWindow().setLayout(params.width, params.height);
    }

    public static void setDialogWidthMax(Dialog dial) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The height is carried over from the window's current attributes, for example
        // WRAP_CONTENT from one of the builders above or a fixed value set earlier by
        // setDialogHeightMax500. Only the width is forced to full.
        params.copyFrom(dial.getWindow().getAttributes());

        // Stretch the width and keep the current height
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Update the dialog's parameters
        dial.getWindow().setLayout(params.width, params.height);
    }



    /**
     * Builds a bottom sheet with a title, a close caret and the caller's view in
     * content_container. A positive heightPercentage sizes both the window and the sheet to that
     * share of the display height; 0 or a negative value lets the sheet wrap its content. The
     * sheet opens fully expanded and pads itself above the keyboard.
     */
    public static Dialog getAssignDialog(Activity activity, String title, View inputComponents, int heightPercentage) {
        BottomSheetDialog dial = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View bottomSheetDialogView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_container, null);
        final TextView txt = bottomSheetDialogView.findViewById(R.id.dialog_title_text);
        txt.setText(title);

        // A View may have only one parent, and addView throws IllegalStateException otherwise. A
        // view reused from an earlier sheet is therefore detached before it is added here.
        FrameLayout contentContainer = bottomSheetDialogView.findViewById(R.id.content_container);
        
        // Remove from current parent if it has one
        if (inputComponents.getParent() != null) {
            ((ViewGroup) inputComponents.getParent()).removeView(inputComponents);
        }
        
        // Add input components to container
        contentContainer.addView(inputComponents);
        // Recolouring walks only inputComponents, not the title or the close caret, and it runs
        // after the view is placed in the container.
        applySheetFieldColors(inputComponents);
        //Set caret icon listener

        ImageButton closeBtn = bottomSheetDialogView.findViewById(R.id.close_dialog_caret);
        // The caret dismisses the sheet directly. Unlike a back press or an outside tap, it does
        // not go through cancel.
        closeBtn.setOnClickListener(view -> {
            dial.dismiss();
        });

        // ADJUST_RESIZE lets the window shrink when the keyboard opens, alongside the bottom
        // padding that keepBottomSheetAboveKeyboard applies once the sheet is shown.
        dial.setContentView(bottomSheetDialogView);
        Window window = dial.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.BottomSheetAnimation;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        //Adjust height according to Screen if heightPercentage is positive
        if (heightPercentage > 0)
            setDialogHeightPercentage(activity, dial, heightPercentage);

        // Sizing and behaviour are applied when the sheet is shown. If the design_bottom_sheet
        // frame cannot be found, all of it is skipped, and the sheet keeps its default height and
        // behaviour.
        dial.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    if (heightPercentage > 0) {
                        // Calculate height in pixels based on percentage
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // With a 2400 px tall display and 60 percent, the result is 2400 × 60 /
                        // 100 = 1440 px. Integer division drops the fraction, so a 2401 px display
                        // also gives 1440. The same figure becomes the sheet's height and its peek
                        // height, so the sheet opens at exactly that size.
                        int targetHeight = (displayMetrics.heightPixels * heightPercentage) / 100;
                        // Set the height of the bottom sheet container
                        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                        params.height = targetHeight;
                        bottomSheet.setLayoutParams(params);

                        // Set peek height to the same value
                        behavior.setPeekHeight(targetHeight);
                    }

                    // With skipCollapsed true, dragging the expanded sheet down hides it instead
                    // of stopping at the peek height.
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    // The keyboard padding is installed last, so it applies to the sheet after its
                    // height has been set.
                    keepBottomSheetAboveKeyboard(bottomSheet);
                }
            }
        });

        return dial;
    }


    /**
     * Passing 0 skips both the window height call and the onShow sizing, so the sheet wraps its
     * content.
     */
    public static Dialog getAssignDialog(Activity activity, String title, View inputComponents) {
        int heightPercentage = 0;
        return getAssignDialog(activity, title, inputComponents, heightPercentage);
    }
    /**
     * Builds a sheet with an optional fixed header and footer around a scrollable middle.
     * stickyTop and stickyBottom may be null and are then skipped. scrollableContent is required,
     * because getParent is called on it without a null check.
     */
    public static Dialog getStickyDialog(Activity activity, String title, View stickyTop, View scrollableContent, View stickyBottom, int heightPercentage) {
        BottomSheetDialog dial = new BottomSheetDialog(activity, R.style.BottomSheetDialog);

        View bottomSheetDialogView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_container_with_sticky, null);
        final TextView txt = bottomSheetDialogView.findViewById(R.id.dialog_title_text);
        txt.setText(title);


        if (stickyTop != null) {
            FrameLayout stickyTopContainer = bottomSheetDialogView.findViewById(R.id.sticky_top_container);
            if (stickyTop.getParent() != null) {
                ((ViewGroup) stickyTop.getParent()).removeView(stickyTop);
            }
            stickyTopContainer.addView(stickyTop);
            // Each sticky part is detached from any earlier parent and recoloured, following the
            // same single-parent rule as in getAssignDialog.
            applySheetFieldColors(stickyTop);
        }


        FrameLayout contentContainer = bottomSheetDialogView.findViewById(R.id.content_container);
        if (scrollableContent.getParent() != null) {
            ((ViewGroup) scrollableContent.getParent()).removeView(scrollableContent);
        }
        contentContainer.addView(scrollableContent);
        applySheetFieldColors(scrollableContent);

        if (stickyBottom != null) {
            FrameLayout stickyBottomContainer = bottomSheetDialogView.findViewById(R.id.sticky_bottom_container);
            if (stickyBottom.getParent() != null) {
                ((ViewGroup) stickyBottom.getParent()).removeView(stickyBottom);
            }
            stickyBottomContainer.addView(stickyBottom);
            applySheetFieldColors(stickyBottom);
        }


        ImageButton closeBtn = bottomSheetDialogView.findViewById(R.id.close_dialog_caret);
        closeBtn.setOnClickListener(view -> {
            dial.dismiss();
        });

        dial.setContentView(bottomSheetDialogView);
        Window window = dial.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.BottomSheetAnimation;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }


        if (heightPercentage > 0)
            setDialogHeightPercentage(activity, dial, heightPercentage);

        // Uses the same sizing as getAssignDialog; for example, 50 percent of a 2000 px display
        // gives 1000 px for both the height and the peek height.
        dial.setOnShowListener(dialogInterface -> {

            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                if (heightPercentage > 0) {

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int targetHeight = (displayMetrics.heightPixels * heightPercentage) / 100;

                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = targetHeight;
                    bottomSheet.setLayoutParams(params);

                    behavior.setPeekHeight(targetHeight);
                }
                // skipCollapsed is false here, unlike getAssignDialog, so a downward drag can
                // settle at the peek height before the sheet hides.
                behavior.setSkipCollapsed(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                keepBottomSheetAboveKeyboard(bottomSheet);
            }
        });

        return dial;
    }

    /**
     * Starts from the decor view, so every EditText in the whole dialog window is recoloured. A
     * null dialog or a dialog without a window is ignored.
     */
    private void paintInputDialog(Dialog dial) {
        if (dial != null && dial.getWindow() != null) {
            applySheetFieldColors(dial.getWindow().getDecorView());
        }
    }

    /**
     * Recurses depth-first over the view tree and sets the text and hint colours of each EditText
     * found. A view is tested as an EditText and as a ViewGroup independently, so a recoloured
     * field that also held children would still be walked. Colours are resolved from each view's
     * own context.
     */
    private static void applySheetFieldColors(View root) {
        if (root == null) {
            return;
        }
        if (root instanceof EditText) {
            EditText editText = (EditText) root;
            editText.setTextColor(ContextCompat.getColor(root.getContext(), R.color.sheet_field_text));
            editText.setHintTextColor(ContextCompat.getColor(root.getContext(), R.color.sheet_field_hint));
        }

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int index = 0; index < group.getChildCount(); index++) {
                applySheetFieldColors(group.getChildAt(index));
            }
        }
    }

    /**
     * Pads the sheet's bottom by the current keyboard height. For example, a keyboard inset of 800
     * px gives 800 px of bottom padding, and 0 when the keyboard hides, while left, top and right
     * padding are kept.
     */
    private static void keepBottomSheetAboveKeyboard(View bottomSheet) {
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, (view, insets) -> {
            int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeBottom);
            // The insets are returned unconsumed, so the sheet's children still receive them.
            return insets;
        });
        // requestApplyInsets triggers a pass right away, so the padding is correct even if the
        // keyboard is already open when the sheet appears.
        ViewCompat.requestApplyInsets(bottomSheet);
    }










    /**
     * Shared by the animation callback and the insets listener of a single centered dialog.
     * imeAnimating is true between onPrepare and onEnd of a keyboard animation. stableBottomInset
     * holds the bottom bar padding last measured while the keyboard was hidden and no keyboard
     * animation was running.
     */
    private static final class CenteredCardInsetState {
        private boolean imeAnimating;
        private int stableBottomInset;
    }

    /**
     * Builds a full-screen transparent window whose root frame centres a card containing a header
     * and the caller's view. Tapping outside the card cancels the dialog, and the caret dismisses
     * it. The card is shifted upward as the keyboard opens.
     */
    public static Dialog getCenteredDialog(Activity activity, String title, View inputComponents) {
        Dialog dial = new Dialog(activity, R.style.CenteredEntryDialog);
        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(activity);
        root.setClipToPadding(false);
        root.setClipChildren(false);
        root.setSoundEffectsEnabled(false);
        // root fills the whole window, so a tap outside the card reaches it and cancels the
        // dialog. cancel() also fires any cancel listener before dismissing, which the caret's
        // dismiss() does not.
        root.setOnClickListener(view -> dial.cancel());

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_sheet_dialog_card);
        card.setClipToOutline(true);
        // Making the card clickable makes it consume taps on its empty areas, so those taps never
        // fall through to root's cancel listener.
        card.setClickable(true);
        card.setSoundEffectsEnabled(false);

        // Inflating with card as the parent and attachToRoot false produces LinearLayout params
        // without adding the header twice. The drag handle is hidden because nothing here makes
        // the card draggable.
        View header = LayoutInflater.from(activity).inflate(R.layout.dialog_header_bottom_sheet, card, false);
        TextView titleText = header.findViewById(R.id.dialog_title_text);
        titleText.setText(title);
        View dragHandle = header.findViewById(R.id.drag_handle);
        if (dragHandle != null) {
            dragHandle.setVisibility(View.GONE);
        }

        ImageButton closeBtn = header.findViewById(R.id.close_dialog_caret);
        closeBtn.setOnClickListener(view -> dial.dismiss());
        card.addView(header);

        // The same single-parent rule applies: a reused view is detached before it is appended
        // under the header.
        if (inputComponents.getParent() != null) {
            ((ViewGroup) inputComponents.getParent()).removeView(inputComponents);
        }
        card.addView(inputComponents);
        applySheetFieldColors(inputComponents);

        // The card gets a fixed pixel width from centeredDialogCardWidth, wraps its height and is
        // centred inside root.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                centeredDialogCardWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.gravity = Gravity.CENTER;
        root.addView(card, cardParams);

        dial.setContentView(root);
        Window dialogWindow = dial.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // MATCH_PARENT in both directions makes root the full-screen tap target and the frame
            // that the card is centred in. keepCenteredCardAboveKeyboard then pads root for the
            // system bars and moves the card for the keyboard.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            keepCenteredCardAboveKeyboard(activity, dialogWindow, root, card);
        }

        return dial;
    }

    /**
     * Keeps a centered card visible over the keyboard by translating the card rather than resizing
     * the window. root is padded for the system bars, and the card is moved up by half of the
     * keyboard height that extends past that padding. The animation callback moves it frame by
     * frame, and the insets listener handles changes outside animations. Both share one
     * CenteredCardInsetState.
     */
    public static void keepCenteredCardAboveKeyboard(Activity activity,
                                                     Window dialogWindow,
                                                     View rootContainer,
                                                     View dialogCard) {
        // ADJUST_NOTHING keeps the window from resizing or panning for the keyboard, which leaves
        // all movement to the translation below. STATE_VISIBLE asks for the keyboard when the
        // window gains focus. Turning off decor fitting delivers bar and keyboard insets to the
        // views.
        dialogWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false);

        CenteredCardInsetState insetState = new CenteredCardInsetState();
        // The first bar padding is taken from the activity's decor view, because the dialog's own
        // views are not attached yet and getRootWindowInsets returns null for unattached views.
        WindowInsetsCompat initialInsets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (initialInsets != null) {
            insetState.stableBottomInset = applyStableBarPadding(rootContainer, initialInsets);
        }

        // DISPATCH_MODE_STOP keeps these animation callbacks from being passed on to root's child
        // views.
        ViewCompat.setWindowInsetsAnimationCallback(rootContainer,
                new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    @Override
                    public void onPrepare(WindowInsetsAnimationCompat animation) {
                        if (isImeAnimation(animation)) {
                            insetState.imeAnimating = true;
                        }
                    }

                    @Override
                    public WindowInsetsCompat onProgress(
                            WindowInsetsCompat insets,
                            List<WindowInsetsAnimationCompat> runningAnimations) {
                        // Called on every frame with the interpolated insets, so the card slides
                        // along with the keyboard instead of jumping when the animation ends.
                        applyCenteredImeShift(dialogCard, insets, insetState.stableBottomInset);
                        return insets;
                    }

                    @Override
                    public void onEnd(WindowInsetsAnimationCompat animation) {
                        // Other animations, such as those of the system bars, leave the flag
                        // unchanged. After a keyboard animation the final insets are applied once,
                        // because the listener skipped its shifts while imeAnimating was true.
                        if (!isImeAnimation(animation)) {
                            return;
                        }
                        insetState.imeAnimating = false;
                        WindowInsetsCompat finalInsets = ViewCompat.getRootWindowInsets(rootContainer);
                        if (finalInsets != null) {
                            applyCenteredImeShift(dialogCard, finalInsets, insetState.stableBottomInset);
                        }
                    }
                });

        // The bar padding is re-measured only when no keyboard animation is running and the
        // keyboard inset is 0. This keeps stableBottomInset a value taken while the keyboard was
        // hidden.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer, (view, insets) -> {
            boolean imeVisible = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom != 0;
            if (!insetState.imeAnimating && !imeVisible) {
                insetState.stableBottomInset = applyStableBarPadding(view, insets);
            }
            // Outside animations the shift follows the current insets directly, which covers
            // keyboard changes that arrive without an animation.
            if (!insetState.imeAnimating) {
                applyCenteredImeShift(dialogCard, insets, insetState.stableBottomInset);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(rootContainer);
    }

    /**
     * Takes the larger of the status bar, navigation bar and cutout insets on each side, counting
     * bars even while they are hidden. For example, a status top of 80 and a cutout top of 100
     * give top padding 100. The bottom value is returned for use as stableBottomInset.
     */
    private static int applyStableBarPadding(View target, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars());
        Insets navigationBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        Insets cutout = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout());
        int left = Math.max(statusBars.left, Math.max(navigationBars.left, cutout.left));
        int top = Math.max(statusBars.top, Math.max(navigationBars.top, cutout.top));
        int right = Math.max(statusBars.right, Math.max(navigationBars.right, cutout.right));
        int bottom = Math.max(statusBars.bottom, Math.max(navigationBars.bottom, cutout.bottom));
        target.setPadding(left, top, right, bottom);
        return bottom;
    }

    private static void applyCenteredImeShift(View dialogCard,
                                              WindowInsetsCompat insets,
                                              int stableBottomInset) {
        // Only the part of the keyboard below the bar padding counts. For example, a keyboard
        // inset of 900 with a stable inset of 120 gives an overlap of 780 and a translation of
        // −390. Because the card is centred, moving it up by half the overlap keeps it centred in
        // the space left above the keyboard. A keyboard shorter than the bars clamps to 0.
        int imeOverlap = Math.max(
                0,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - stableBottomInset);
        dialogCard.setTranslationY(-imeOverlap / 2f);
    }

    /**
     * Tests the ime bit of the mask, so an animation that covers the keyboard together with other
     * inset types still counts.
     */
    private static boolean isImeAnimation(WindowInsetsAnimationCompat animation) {
        return (animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0;
    }

    /**
     * Reads the display's current pixel width and applies CENTERED_DIALOG_WIDTH_FRACTION. The
     * result is fixed when the card is built and does not follow later rotations.
     */
    private static int centeredDialogCardWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return (int) (dm.widthPixels * CENTERED_DIALOG_WIDTH_FRACTION);
    }

    /**
     * A static twin of the instance builders that takes its context directly; the caller attaches
     * the camera and gallery actions.
     */
    public static Dialog getCameraGalleryChoiceDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_camera_gallery_choice);
        dialog.getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    public static void setDialogHeightPercentage(Activity activity, Dialog dial,int desiredHeightPercentage) {
        // Get the screen height in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        // Calculate the desired height of the dialog as a percentage of the screen height
        int desiredHeight = (screenHeight * desiredHeightPercentage) / 100;
        dial.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                desiredHeight);
    }

    /**
     * inputComponents must contain a dialog_title_text TextView; otherwise setText throws a
     * NullPointerException. The view is handed to the builder before create(), so it becomes the
     * AlertDialog's custom content.
     */
    public static AlertDialog getEditTextDialog(Activity activity, String title, View inputComponents) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inputComponents);
        AlertDialog dialog = builder.create();

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Set the title
        final TextView txt = inputComponents.findViewById(R.id.dialog_title_text);
        txt.setText(title);
        applySheetFieldColors(inputComponents);
        
        return dialog;
    }


    /**
     * The title is a string resource id, and qty is the current amount used to pre-fill the field.
     */
    public Dialog getQuantityDialog(int title,String qty){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quantity_with_plus_minus);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_qty_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);

        EditText qtyInput = dialog.findViewById(R.id.dialog_qty_entry);
        // The field is left empty for "0" or "" so that its hint shows. qty must not be null,
        // because equals is called on it.
        if(!qty.equals("0")&&!qty.isEmpty())
            qtyInput.setText(qty);
        return dialog;
    }

    /**
     * Reuses the plain text-entry layout and pre-fills dialog_string_entry unless value is empty.
     * value must not be null.
     */
    public Dialog getTextEntryDialogWithValue(int title,String value){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_string_edittext);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_string_entry);
        titleTxtView.setText(title);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);
        EditText customerPriceInput = dialog.findViewById(R.id.dialog_string_entry);
        if(!value.isEmpty())
            customerPriceInput.setText(value);
        return dialog;
    }

    /**
     * title is a string resource id, and existingNote must not be null because isEmpty is called
     * on it.
     */
    public Dialog getNoteEditDialog(int title,String existingNote){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_note);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_note_edit);
        titleTxtView.setText(title);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paintInputDialog(dialog);
        EditText editText = dialog.findViewById(R.id.dialog_note_edit_text);
        if(!existingNote.isEmpty()){
            editText.setText(existingNote);
            // Moves the cursor to the end of the existing note, so a 12-character note puts it at
            // index 12 and new typing is appended.
            editText.setSelection(existingNote.length());
        }
        return dialog;
    }


    /**
     * Starts with a wrap-content window and caps it through a layout listener on the content view,
     * which runs on every relayout for as long as that view lives.
     */
    public static void setDialogHeightDynamic(View dialogInternalContent,AlertDialog dialog){
        /////////DIALOG//HEIGHT//METHOD//////////////////
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialogInternalContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int h1 =v.getHeight();
                int h2 = dialogInternalContent.getHeight();
                // Once the content grows past the 500 constant, the window gets that fixed height.
                // Nothing here sets it back to WRAP_CONTENT if the content later shrinks.
                if(h2>BOTTOM_DIALOG_MAX_HEIGHT_500)
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,BOTTOM_DIALOG_MAX_HEIGHT_500);
            }
        });

    }

    /**
     * Only the width changes: 90 percent of the screen width, so a 1080 px wide display gives 972
     * px. The height and all other attributes are carried over from the copied params.
     */
    public static void setEditDialogHeight(Activity context, Dialog dial) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dial.getWindow().getAttributes());
        params.width = (int) (displayMetrics.widthPixels * 0.9f);
        dial.getWindow().setAttributes(params);
    }

    /**
     * Reuses the caller's price-and-note layout in a new AlertDialog. Both fields are cleared
     * first, and the note is limited through TestEntry.limitNumberOfCharacters with a maximum of
     * 70.
     */
    public static Dialog getCuserPriceNoteDialog(Activity activity, View inside_layout) {

        AlertDialog.Builder buildForAlert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        EditText cuserPrice = inside_layout.findViewById(R.id.product_detail_cuser_price_entry);
        EditText cuserNote = inside_layout.findViewById(R.id.product_detail_cuser_note_entry);
        cuserPrice.setText("");
        cuserNote.setText("");
        int max = 70;
        TestEntry.limitNumberOfCharacters(max, cuserNote);
        View content = inside_layout;
        // Climbs to the highest ancestor below a frame with id android.R.id.custom, which is where
        // an AlertDialog places a custom view. That ancestor is then detached so it can be placed
        // in the new dialog. A view that was never attached stays as it is.
        while (content.getParent() instanceof View && ((View) content.getParent()).getId() != android.R.id.custom) {
            content = (View) content.getParent();
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        buildForAlert.setView(content);
        AlertDialog dial = buildForAlert.create();
        dial.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        applySheetFieldColors(inside_layout);
        // Focus goes to the price field, and STATE_VISIBLE asks for the keyboard when the dialog
        // window takes focus.
        cuserPrice.requestFocus();
        dial.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dial;
    }

    /**
     * Opens on today's date from Calendar. The picked date is written into text_view; the caller
     * has to show the returned dialog.
     */
    public static Dialog getDateDialog(Context ctx, final TextView text_view) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(ctx,R.style.dateDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The month from the picker is zero-based, hence the +1. Parts are not
                // zero-padded, so month index 2 and day 5 are written as <year>-3-5.
                text_view.setText(String.valueOf(year) + "-"
                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
            }
        }, year, month, day);
    }



    /**
     * dialogToAppend must contain a dialog_title_edit_box_entry TextView, otherwise setText throws
     * a NullPointerException. title is a string resource id.
     */
    public Dialog getContainerEditBoxDialog(int title, View dialogToAppend){
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogToAppend);
        TextView titleTxtView = dialog.findViewById(R.id.dialog_title_edit_box_entry);
        titleTxtView.setText(title);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    /**
     * Shows a dialog indicating to the user that the image upload limit has been reached
     * @param context The context to use for showing the dialog
     * @return The created dialog
     */
    public static Dialog getImageUploadLimitDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_upload_limit);

        // Set warning icon by default
        TextView txt = dialog.findViewById(R.id.dialog_title_text);
        // The warning icon is always set here, at its intrinsic size and tinted with the error
        // colour.
        Drawable warningIcon = ContextCompat.getDrawable(context, R.drawable.ic_triangle_exclamation);
        DrawableCompat.setTint(warningIcon, ContextCompat.getColor(context, R.color.error));
        txt.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null);

        // Set up the close button
        MaterialButton btnClose = dialog.findViewById(R.id.dialog_close_btn);
        // This dialog is a local variable, so the listener dismisses exactly this dialog and
        // leaves the shared instance field untouched.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Cancelable, so the back key and outside taps close it as well as the close button.
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * Shows a generic information dialog with customizable title and message
     * @param context The context to use for showing the dialog
     * @param title The title text for the dialog
     * @param message The main message text for the dialog
     * @return The created dialog
     */
    public static Dialog getInformationDialog(Context context, String title, String message) {
        // Delegates with a null hint, which hides the hint line.
        return getInformationDialog(context, title, message, null);
    }

    /**
     * Shows a generic information dialog with customizable title, message, and optional hint
     * @param context The context to use for showing the dialog
     * @param title The title text for the dialog
     * @param message The main message text for the dialog
     * @param hint Optional hint text (can be null to hide hint)
     * @return The created dialog
     */
    public static Dialog getInformationDialog(Context context, String title, String message, String hint) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_generic_information);

        // Set title and message
        TextView titleText = dialog.findViewById(R.id.dialog_title_text);
        TextView mainText = dialog.findViewById(R.id.dialog_main_text);
        // The hint view is looked up in every case. A null or empty hint sets it to GONE, so it
        // takes no space instead of leaving a blank line.
        TextView hintText = dialog.findViewById(R.id.dialog_hint_text);
        
        titleText.setText(title);
        mainText.setText(message);
        
        // Handle hint visibility
        if (hint != null && !hint.isEmpty()) {
            hintText.setText(hint);
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }

        // Set up the close button
        MaterialButton btnClose = dialog.findViewById(R.id.dialog_close_btn);
        // As in getImageUploadLimitDialog, the listener closes the local dialog, not the shared
        // instance field.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        return dialog;
    }


}
