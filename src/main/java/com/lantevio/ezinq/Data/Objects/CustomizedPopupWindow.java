/*
 * Builds anchored popup menus and shows them right away. Each public factory looks up a wrapper
 * layout and two caret views inside the shared content view, and a scrolling container in the
 * activity. It then wraps the content view in a new PopupWindow and passes everything to
 * popupSettings. popupSettings measures the wrapper and reads the window positions of the anchor
 * view and the container. It centers the popup on the anchor horizontally and opens it below the
 * anchor when it fits inside the container's bottom edge, otherwise above it, showing the matching
 * caret. The activity, anchor and content view are fixed at construction and shared by every
 * factory, so one instance serves one anchor and one inflated content layout.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lantevio.ezinq.R;

/**
 * Callers must pass a content view that holds the wrapper id of the factory they call plus the
 * popupmenu_caret_up and popupmenu_caret_down views. The activity's current layout must hold that
 * factory's container id. popupSettings uses all four views with no null checks.
 */
public class CustomizedPopupWindow {

    /**
     * Used only to look up each factory's container view by id, so the container must be in the
     * layout this activity is showing when the factory runs.
     */
    Activity activity;
    /**
     * The popup points at this view. Its size and window position decide where the popup appears,
     * so it must already be laid out. Before layout its width and height read as zero and the
     * popup centers on its top-left point.
     */
    View anchorView;
    /**
     * One layout is shared by every PopupWindow this object builds. It holds each factory's
     * wrapper and both caret views, and is placed in the window as is, wrap-content sized.
     */
    View contentView;

    public CustomizedPopupWindow(Activity activity, View anchorView, View contentView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.contentView = contentView;
    }

    /**
     * Configures the popup and shows it at once, so callers get back a window that is already
     * visible. recyclerViewRef is the container whose bottom edge limits how far down the popup
     * may open. The popup points at the anchorView field, not at this argument.
     */
    private void popupSettings(PopupWindow popupWindow,
                               View recyclerViewRef,
                               LinearLayout contentWrapper,
                               View caretUpView,
                               View caretDownView) {

        /* LAYOUT PARAMETERS OF ANCHOR VIEW */
        int anchorHeight = anchorView.getHeight();
        int anchorWidth = anchorView.getWidth();
        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation); // copy x and y of upper left point of view to anchorLocation
        // x and y are copied out here because the same array is overwritten with the container's
        // location a few lines below. Reading slot 0 or 1 after that would return the container's
        // position instead of the anchor's.
        int anchorX = anchorLocation[0];
        int anchorY = anchorLocation[1];

        /* LAYOUT PARAMETERS OF RECYCLER VIEW */
        recyclerViewRef.getLocationInWindow(anchorLocation);
        // Only the container's y is used. The x it wrote into slot 0 is ignored, since the
        // horizontal position depends on the anchor alone.
        int recyclerY = anchorLocation[1];

        /* MEASURE POPUP */
        contentWrapper.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
        );
        // UNSPECIFIED puts no limit on the wrapper, so these are its natural width and height.
        // They set both the centering offset and whether the popup fits below the anchor.
        int popupWidth = contentWrapper.getMeasuredWidth();
        int popupHeight = contentWrapper.getMeasuredHeight();

        /* POPUP SETTINGS*/
        int recyclerHeight = recyclerViewRef.getHeight();
        // Outside touch plus a non-null background lets a tap outside the popup close it; the
        // transparent drawable keeps that background invisible. Focusable is set here, overriding
        // the false passed to the PopupWindow constructor in every factory.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.popup_window_animation);

        /* WHERE TO PLACE POPUP */
        if (recyclerY + recyclerHeight >= anchorY + anchorHeight + popupHeight) {
            // Below is chosen when anchor bottom plus popup height does not pass the container's
            // bottom, and exact equality counts as fitting. Example: a container at y 200 with
            // height 1000 ends at 1200. An anchor at y 900 with height 100 and a popup 150 high
            // gives 1150, so the popup opens below at y 1000 with the up caret visible.
            caretUpView.setVisibility(View.VISIBLE);
            caretDownView.setVisibility(View.GONE);
            // x centers the popup on the anchor. Example: anchor x 40, width 300 and popup width
            // 200 give 40 + 150 - 100 = 90. Integer division drops half pixels on odd widths, and
            // a popup wider than the space beside the anchor can get a negative x.
            popupWindow.showAtLocation(anchorView,
                    Gravity.NO_GRAVITY,
                    anchorX + anchorWidth / 2 - popupWidth / 2,
                    anchorY + anchorHeight);
        } else {
            // With the anchor at y 1000 in the same container the sum is 1250, above 1200, so the
            // popup opens above. Its bottom then touches the anchor's top at y 1000 - 150 = 850,
            // with the down caret shown.
            caretUpView.setVisibility(View.GONE);
            caretDownView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(anchorView,
                    Gravity.NO_GRAVITY,
                    anchorX + anchorWidth / 2 - popupWidth / 2,
                    anchorY - popupHeight);
        }
    }

    /**
     * Every factory follows this pattern. findViewById returns null for an id it cannot find, and
     * that null makes popupSettings throw a NullPointerException. The returned window is already
     * showing, and callers can keep it to dismiss it later.
     */
    public PopupWindow homeProductsPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.homepopupwrapper);
        // Named anchor but passed as the container argument of popupSettings, so it only bounds
        // the below-or-above choice.
        View         anchor      = activity.findViewById(R.id.recyclerhomeproduct);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Same steps as homeProductsPopup with the contacts wrapper, bounded by the home contacts
     * list.
     */
    public PopupWindow homeContactsPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.contactspopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerhomecontact);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Uses the inquiry files wrapper, bounded by the home files list.
     */
    public PopupWindow homeFilesPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.inquiryfilesspopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerhomefiles);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The five-item and three-item variants share the custom-file list as container. They differ
     * only in which wrapper is measured, so the content view passed in must hold the matching
     * wrapper id.
     */
    public PopupWindow homeCustomFilesFiveItems() {
        LinearLayout wrapper     = contentView.findViewById(R.id.homecustomfilespopupwrapperfiveitem);
        View         anchor      = activity.findViewById(R.id.recyclerhomecustomfile);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The smaller wrapper usually measures shorter, so near the list's bottom this variant can
     * still open below where the five-item one would flip above.
     */
    public PopupWindow homeCustomFilesThreeItems() {
        LinearLayout wrapper     = contentView.findViewById(R.id.homecustomfilespopupwrapperthreeitem);
        View         anchor      = activity.findViewById(R.id.recyclerhomecustomfile);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Shares the two-item wrapper with newItemAssignedItems. Only the container differs: the
     * product detail scroll view here, the add-product scroll view there.
     */
    public PopupWindow productDetailAssignedItems() {
        LinearLayout wrapper     = contentView.findViewById(R.id.productdetailspopupwrappertwoitems);
        View         anchor      = activity.findViewById(R.id.product_detail_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Works the same as productDetailAssignedItems, but the activity must show the add-product
     * scroll view.
     */
    public PopupWindow newItemAssignedItems() {
        LinearLayout wrapper     = contentView.findViewById(R.id.productdetailspopupwrappertwoitems);
        View         anchor      = activity.findViewById(R.id.add_new_product_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The single-item, image and two-item detail popups all open within the product detail scroll
     * view, each measuring its own wrapper.
     */
    public PopupWindow productDetailSingleItems() {
        LinearLayout wrapper     = contentView.findViewById(R.id.productdetailspopupwrapperoneitem);
        View         anchor      = activity.findViewById(R.id.product_detail_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The image wrapper's measured size alone sets this popup's placement.
     */
    public PopupWindow productDetailImageView() {
        LinearLayout wrapper     = contentView.findViewById(R.id.productdetailspopupwrapperimage);
        View         anchor      = activity.findViewById(R.id.product_detail_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The main-image and gallery-image popups both open within the add-product scroll view, each
     * measuring its own wrapper.
     */
    public PopupWindow newproductMainImageView() {
        LinearLayout wrapper     = contentView.findViewById(R.id.newproductpopupwrappermainimage);
        View         anchor      = activity.findViewById(R.id.add_new_product_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Gallery image variant of the add-product popups.
     */
    public PopupWindow newproductGalleryImageView() {
        LinearLayout wrapper     = contentView.findViewById(R.id.newproductpopupwrappergalleryimage);
        View         anchor      = activity.findViewById(R.id.add_new_product_scroll_view);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the custom-file items list shown inside a view pager page, which must be attached
     * to this activity for the lookup to find it.
     */
    public PopupWindow customfileitemNote() {
        LinearLayout wrapper     = contentView.findViewById(R.id.customfileitemnotepopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerview_customfileitems_viewpager_fragment);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }
    /**
     * Bounded by the packing list.
     */
    public PopupWindow packingPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.packingpopupwrapper);
        View         anchor      = activity.findViewById(R.id.recycler_packing_list);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The expense, payment and transfer remove popups each use their own wrapper, bounded by their
     * own list.
     */
    public PopupWindow expenseDetailsRemoveItem() {
        LinearLayout wrapper     = contentView.findViewById(R.id.expensedetailitempopupwrapper);
        View         anchor      = activity.findViewById(R.id.account_expense_detail_activity_recyclerview);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the payment detail list.
     */
    public PopupWindow paymentDetailsRemoveItem() {
        LinearLayout wrapper     = contentView.findViewById(R.id.paymentdetailitempopupwrapper);
        View         anchor      = activity.findViewById(R.id.account_payment_detail_activity_recyclerview);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the transfer list.
     */
    public PopupWindow transferRemoveItem() {
        LinearLayout wrapper     = contentView.findViewById(R.id.transferitempopupwrapper);
        View         anchor      = activity.findViewById(R.id.account_transfer_fragment_recyclerview);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    public PopupWindow avatarImageUpdateChoices() {
        LinearLayout wrapper     = contentView.findViewById(R.id.avatarpopupwrapperimage);
        // The activity's main view is the container here, so the popup opens below the anchor
        // whenever it fits above the bottom of that view.
        View anchor = activity.findViewById(R.id.main);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the image folders list.
     */
    public PopupWindow ImageFolder() {
        LinearLayout wrapper     = contentView.findViewById(R.id.imagefolderspopupwrapperimage);
        View         anchor      = activity.findViewById(R.id.recyclerimagefolders);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the expense title settings list.
     */
    public PopupWindow expenseTitlePopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.expensetitlepopupwrapperimage);
        View         anchor      = activity.findViewById(R.id.expense_title_setting_recyclerview);
        View caretUp = contentView.findViewById(R.id.popupmenu_caret_up);
        View caretDown = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the custom user settings list.
     */
    public PopupWindow customUserPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.customuserpopupwrapperimage);
        View         anchor      = activity.findViewById(R.id.custom_user_setting_recyclerview);
        View caretUp = contentView.findViewById(R.id.popupmenu_caret_up);
        View caretDown = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * Bounded by the category list.
     */
    public PopupWindow categorySettingPopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.categorysettingpopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerCategory);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

    /**
     * The pending and blocked contact popups use separate wrappers and separate lists.
     */
    public PopupWindow pendingcontactsettingpopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.pendingcontactspopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerpendingcontact);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }
    /**
     * Bounded by the blocked contacts list.
     */
    public PopupWindow blockedcontactsettingpopup() {
        LinearLayout wrapper     = contentView.findViewById(R.id.blockedcontactspopupwrapper);
        View         anchor      = activity.findViewById(R.id.recyclerblockedcontacts);
        View         caretUp     = contentView.findViewById(R.id.popupmenu_caret_up);
        View         caretDown   = contentView.findViewById(R.id.popupmenu_caret_down);
        PopupWindow  popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupSettings(popupWindow, anchor, wrapper, caretUp, caretDown);
        return popupWindow;
    }

}
