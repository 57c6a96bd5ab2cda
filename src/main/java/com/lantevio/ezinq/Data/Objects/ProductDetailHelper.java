/*
 * Shows product images in a ViewPager2 placed in a layout that also holds a dots indicator and a
 * scroll view, and switches the screen between the pager and the scroll view. Each public entry
 * point has an Activity form and a Fragment form. The product forms first flatten the main image
 * and the gallery into one list. Every form shows a warning toast and hands back the caller's
 * adapter untouched when its list is empty; otherwise a setup method reuses or creates the
 * adapter, tunes the pager, shows the pager container and hides the scroll view. Callers keep the
 * returned adapter and pass it in on the next call.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility for product detail UI: image view pager (Activity or Fragment).
 */
public class ProductDetailHelper {

    /**
     * Displays product images in a ViewPager2 using the product's main image path and galleries.
     */
    public static AdapterViewPager displayProductImagesInViewPager(
            Fragment fragment, Product product, ViewPager2 viewPager,
            View rootView, AdapterViewPager adapterViewPager) {
        List<ViewPagerImageItem> items = buildImageList(product);
        // With no images the screen is left as it was: no adapter is set and neither view's
        // visibility changes.
        if (items.isEmpty()) {
            new ToastDisplayFn(
                    fragment.getActivity(),
                    fragment.getString(R.string.no_image_to_show),
                    ToastDisplayFn.WARNING_MSG
            ).displayToast();
            return adapterViewPager;
        }
        return setupViewPagerForFragment(fragment, items, viewPager, rootView, adapterViewPager);
    }

    /**
     * Activity counterpart of {@link #displayProductImagesInViewPager(Fragment, Product, ViewPager2, View, AdapterViewPager)}.
     */
    public static AdapterViewPager displayProductImagesInViewPager(
            Activity activity, Product product, ViewPager2 viewPager,
            View rootView, AdapterViewPager adapterViewPager) {
        List<ViewPagerImageItem> items = buildImageList(product);
        if (items.isEmpty()) {
            new ToastDisplayFn(
                    activity,
                    activity.getString(R.string.no_image_to_show),
                    ToastDisplayFn.WARNING_MSG
            ).displayToast();
            return adapterViewPager;
        }
        return setupViewPagerForActivity(activity, items, viewPager, rootView, adapterViewPager);
    }

    /**
     * List order becomes page order: the main image is page 0 if its path is non-null and
     * non-empty, then the gallery images follow in list order. A main path plus two gallery
     * entries gives three pages, while an empty main path and a null gallery list give an empty
     * list. Gallery paths go in as they are, without the check the main path gets.
     */
    private static List<ViewPagerImageItem> buildImageList(Product product) {
        List<ViewPagerImageItem> items = new ArrayList<>();
        if (product.getMainImagePath() != null && !product.getMainImagePath().isEmpty()) {
            items.add(new ViewPagerImageItem(product.getMainImagePath()));
        }
        if (product.getGalleryImageList() != null) {
            for (int i = 0; i < product.getGalleryImageList().size(); i++) {
                items.add(new ViewPagerImageItem(product.getGalleryImageList().get(i).getPath()));
            }
        }
        return items;
    }

    /**
     * Shows a set of pre-built view pager images (Activity host).
     */
    public static AdapterViewPager displayImagesInViewPager(
            Activity activity, List<ViewPagerImageItem> imageItems,
            ViewPager2 viewPager, View rootView, AdapterViewPager adapterViewPager) {
        // Same empty-list handling as the product form, but the list is used exactly as the caller
        // built it.
        if (imageItems.isEmpty()) {
            new ToastDisplayFn(
                    activity,
                    activity.getString(R.string.no_image_to_show),
                    ToastDisplayFn.WARNING_MSG
            ).displayToast();
            return adapterViewPager;
        }
        return setupViewPagerForActivity(activity, imageItems, viewPager, rootView, adapterViewPager);
    }

    /**
     * Shows a set of pre-built view pager images (Fragment host).
     */
    public static AdapterViewPager displayImagesInViewPager(
            Fragment fragment, List<ViewPagerImageItem> imageItems,
            ViewPager2 viewPager, View rootView, AdapterViewPager adapterViewPager) {
        if (imageItems.isEmpty()) {
            new ToastDisplayFn(
                    fragment.getActivity(),
                    fragment.getString(R.string.no_image_to_show),
                    ToastDisplayFn.WARNING_MSG
            ).displayToast();
            return adapterViewPager;
        }
        return setupViewPagerForFragment(fragment, imageItems, viewPager, rootView, adapterViewPager);
    }

    private static AdapterViewPager setupViewPagerForFragment(
            Fragment fragment, List<ViewPagerImageItem> items,
            ViewPager2 viewPager, View rootView, AdapterViewPager adapterViewPager) {
        // rootView must contain all three ids. The lambda below captures the container and the
        // scroll view, so these same views are toggled later.
        FrameLayout viewPagerContainer = rootView.findViewById(R.id.product_detail_viewpager_container);
        DotsIndicator dotsIndicator = rootView.findViewById(R.id.product_detail_dots_indicator);
        ScrollView scrollView = rootView.findViewById(R.id.dialog_scrollview);

        AdapterViewPager adapter;
        // Reuse needs both an adapter held by the caller and an adapter already set on the pager.
        // In that case the existing adapter stays, the pager's current adapter is asked to rebind
        // its pages, and the dots indicator attached earlier is left as it is.
        if (adapterViewPager != null && viewPager.getAdapter() != null) {
            adapter = adapterViewPager;
            viewPager.getAdapter().notifyDataSetChanged();
        } else {
            // The items are copied into a new list, so later changes to the caller's list do not
            // reach the adapter. The callback hides the pager container and brings back the scroll
            // view, reversing the switch made at the end of this method.
            adapter = new AdapterViewPager(
                    fragment.getActivity(), new ArrayList<>(items),
                    (view, position) -> {
                        viewPagerContainer.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                    }
            );
            viewPager.setAdapter(adapter);
            dotsIndicator.attachTo(viewPager);
        }

        // With clipping off, neighbouring pages may draw into the pager's padding, and an
        // offscreen limit of 2 keeps up to two pages on each side of the current one laid out.
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(2);
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow at the first and last page.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The switch runs on both paths, the reused adapter and the new one, so the pager is
        // always left visible and the scroll view hidden.
        viewPagerContainer.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        return adapter;
    }

    /**
     * Same steps as the Fragment form, with the activity itself as the adapter's context instead
     * of the fragment's host activity.
     */
    private static AdapterViewPager setupViewPagerForActivity(
            Activity activity, List<ViewPagerImageItem> items,
            ViewPager2 viewPager, View rootView, AdapterViewPager adapterViewPager) {
        FrameLayout viewPagerContainer = rootView.findViewById(R.id.product_detail_viewpager_container);
        DotsIndicator dotsIndicator = rootView.findViewById(R.id.product_detail_dots_indicator);
        ScrollView scrollView = rootView.findViewById(R.id.dialog_scrollview);

        AdapterViewPager adapter;
        if (adapterViewPager != null && viewPager.getAdapter() != null) {
            adapter = adapterViewPager;
            viewPager.getAdapter().notifyDataSetChanged();
        } else {
            adapter = new AdapterViewPager(
                    activity, new ArrayList<>(items),
                    (view, position) -> {
                        viewPagerContainer.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                    }
            );
            viewPager.setAdapter(adapter);
            dotsIndicator.attachTo(viewPager);
        }

        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPagerContainer.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        return adapter;
    }
}
