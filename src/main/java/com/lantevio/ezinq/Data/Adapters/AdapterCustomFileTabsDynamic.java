/*
 * Supplies ViewPager2 pages for custom file tabs, one CustomFileItemsViewPagerFragment per tab.
 * Three lists run in parallel by position: the tabs, the per-page CustomFileItemsViewPagerEach
 * state, and pageIds, which are stable ids taken from each page state's hashCode. createFragment
 * packs the position, belong id, tab and page state into the fragment's arguments. addNewFragment
 * and removeFragment change all three lists at the same index before notifying, which keeps
 * getItemCount, getItemId and containsItem in step. The tab and page-state lists are static so
 * that the static getters can hand out a page's tab or state without an adapter reference.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.ui.Fragments.CustomFileItemsViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterCustomFileTabsDynamic extends FragmentStateAdapter {
    /**
     * Static: each new adapter replaces this list for every caller of the static getters.
     */
    static List<CustomFileTabs> customFileTabsArrayList;
    ArrayList<Fragment> fragments = new ArrayList<>();
    Fragment fragment;

    private ExchangeFob exchangeFob;

    private int belongId;
    Context ctx;

    /**
     * One id per page, in position order. FragmentStateAdapter asks containsItem whether a kept
     * fragment's id is still present, so once an id is dropped here its fragment can be discarded.
     */
    List<Long> pageIds = new ArrayList<>();

    static List<CustomFileItemsViewPagerEach> customFileItemsViewPagerEachList;


    public AdapterCustomFileTabsDynamic(@NonNull FragmentManager fragmentManager,
                                        @NonNull Lifecycle lifecycle,
                                        List<CustomFileTabs> customFileTabsArrayList,
                                        int belongId,
                                        Context ctx,
                                        List<CustomFileItemsViewPagerEach> customFileItemsViewPagerEachList,
                                        ExchangeFob exchangeFob
                                        ) {
        super(fragmentManager, lifecycle);
        this.customFileTabsArrayList = customFileTabsArrayList;
        this.belongId = belongId;
        this.ctx = ctx;
        this.customFileItemsViewPagerEachList = customFileItemsViewPagerEachList;
        this.exchangeFob = exchangeFob;


            // The initial ids are recorded once, here, from the page states passed in.
            for (int i = 0; i < customFileItemsViewPagerEachList.size(); i++) {
                pageIds.add(((long) customFileItemsViewPagerEachList.get(i).hashCode()));
            }



    }



        @Override
        public Fragment createFragment ( int position){
            Bundle bundle = new Bundle();

            // These keys are the same ones addNewFragment writes for an appended page.
            bundle.putInt("position", position);
            bundle.putInt("belong_id", belongId);
            bundle.putSerializable("data", customFileTabsArrayList.get(position));
            bundle.putParcelable("customfileitem_viewpager_list",customFileItemsViewPagerEachList.get(position));



            fragment = new CustomFileItemsViewPagerFragment();
            fragment.setArguments(bundle);

            fragments.add(fragment);

            return fragment;
        }

    public ExchangeFob getExchangeFob() {
        return exchangeFob;
    }

    public void setExchangeFob(ExchangeFob exchangeFob) {
        this.exchangeFob = exchangeFob;
    }

    @Override
        public long getItemId(int position) {
        // Uses the page state's hashCode at call time, while containsItem checks against the ids
        // stored in pageIds.
        return (long) customFileItemsViewPagerEachList.get(position).hashCode();
    }

        public long getHashCodeFromPageIds(int position){
        return  pageIds.get(position);
        }



        @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void refreshViewPagerFragmentAtPosition(int position) {
        notifyItemChanged(position);
    }

    /**
     * Static lookup into the shared list; a position past the end throws
     * IndexOutOfBoundsException.
     */
    public static CustomFileItemsViewPagerEach getCurrentViewPagerEach(int position){
            return customFileItemsViewPagerEachList.get(position);
    }


    public static CustomFileTabs getCurrentCustomFileTab(int position){
        return customFileTabsArrayList.get(position);
    }
    /**
     * Appends at the end. It adds the tab, a fresh page state built with an empty item list and
     * the new last index, and that state's id, so all three lists grow together. For example, with
     * 3 tabs the new page lands at position 3 and notifyItemInserted(3) follows.
     */
    public void addNewFragment(CustomFileTabs customFileTabs) {
        ArrayList<CustomFileItems> customFileItemsList = new ArrayList<>();
        customFileTabsArrayList.add(customFileTabs);
        customFileItemsViewPagerEachList.add(
            new CustomFileItemsViewPagerEach(false,
                    false,
                    customFileItemsList,
                    0,
                    customFileTabsArrayList.size()-1
                    ));
        pageIds.add(((long) customFileItemsViewPagerEachList.get(customFileItemsViewPagerEachList.size()-1).hashCode()));


        Bundle bundle = new Bundle();
        bundle.putInt("position", customFileTabsArrayList.size()-1);
        bundle.putInt("belong_id", belongId);
        bundle.putSerializable("data", customFileTabs);
        bundle.putParcelable("customfileitem_viewpager_list",customFileItemsViewPagerEachList.get(customFileTabsArrayList.size()-1));
        fragment = new CustomFileItemsViewPagerFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);


        notifyItemInserted(customFileTabsArrayList.size()-1);
    }

    /**
     * Removes the same index from all three lists before notifyItemRemoved. The pager then sees
     * the shorter count, the removed page's id no longer passes containsItem, and the pages after
     * it shift down one position.
     */
    public void removeFragment(int position) {
        customFileTabsArrayList.remove(position);
        customFileItemsViewPagerEachList.remove(position);
        pageIds.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Flags only pages whose fromLimit is non-zero. With limits 0, 20 and 40, the pages at
     * positions 1 and 2 are flagged and position 0 is left alone.
     */
    public void setAllPagesForReset(){
        for (int i = 0; i < customFileItemsViewPagerEachList.size(); i++) {
            CustomFileItemsViewPagerEach object = customFileItemsViewPagerEachList.get(i);
            if (object.getFromLimit() != 0 ) {
                object.setReset(true);
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        return pageIds.contains(itemId);
    }

    @Override
        public int getItemCount () {
            // The count comes from the tab list, which stays the same length as the page-state
            // list and pageIds.
            return customFileTabsArrayList.size();
        }


}
