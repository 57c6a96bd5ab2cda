/*
 * Supplies ViewPager2 with one ContainerListViewPagerFragment per container, keeping three lists
 * aligned by index: container details, per-page ContainerListViewPagerEach state and page ids. A
 * page id is the hash code of that page's state object, and getItemId and containsItem use these
 * ids so the pager can match its fragments to items. addNewFragment and removeFragment change all
 * three lists at the same index before notifying the pager.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lantevio.ezinq.Data.Objects.ContainerBoxDetails;
import com.lantevio.ezinq.Data.Objects.ContainerListDetails;
import com.lantevio.ezinq.Data.Objects.ContainerListViewPagerEach;
import com.lantevio.ezinq.ui.Fragments.ContainerListViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterContainerDynamic extends FragmentStateAdapter {

    FragmentManager fragmentManager;
    Context ctx;
    ArrayList<ContainerListDetails> containerListDetailsArrayList;
    /**
     * Static, so the static getters can read it without an adapter instance; each new adapter
     * replaces it with its own list.
     */
    static List<ContainerListViewPagerEach> containerListViewPagerEachList;
    /**
     * Ids are long because ViewPager2 item ids are long; containsItem looks ids up here, so the
     * pager treats a fragment whose id is not here as gone.
     */
    List<Long> pageIds = new ArrayList<Long>();
    /**
     * Last fragment built by createFragment or addNewFragment.
     */
    Fragment frag;

    public AdapterContainerDynamic(FragmentManager fragmentManager, Lifecycle lifecycle, Context ctx,
                                   ArrayList<ContainerListDetails> containerListDetailsArrayList,
                                   List<ContainerListViewPagerEach> containerListViewPagerEachList) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
        this.ctx = ctx;
        this.containerListDetailsArrayList = containerListDetailsArrayList;
        AdapterContainerDynamic.containerListViewPagerEachList = containerListViewPagerEachList;
        for (int i = 0; i < containerListViewPagerEachList.size(); i++) {
            pageIds.add((long) containerListViewPagerEachList.get(i).hashCode());
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // The position goes into the arguments once, when the fragment is created, and is not
        // changed if earlier pages are removed later.
        bundle.putInt("position", position);
        bundle.putSerializable("data", containerListDetailsArrayList.get(position));
        bundle.putParcelable("container_list_viewpager_data_list", containerListViewPagerEachList.get(position));
        frag = new ContainerListViewPagerFragment();
        frag.setArguments(bundle);
        return frag;
    }

    public Fragment getCurrentFragment() {
        // Returns the most recently built fragment, which is not necessarily the page on screen.
        return frag;
    }

    @Override
    public int getItemCount() {
        return containerListDetailsArrayList.size();
    }

    public long getHashCodeFromPageIds(int position) {
        return pageIds.get(position);
    }

    public static ContainerListViewPagerEach getCurrentViewPagerEach(int position) {
        return containerListViewPagerEachList.get(position);
    }

    public static List<ContainerListViewPagerEach> getListOfViewPagerEach() {
        return containerListViewPagerEachList;
    }

    @Override
    public long getItemId(int position) {
        // Computed from the state object at this position, while containsItem checks against the
        // hashes pageIds recorded when each page was added.
        return containerListViewPagerEachList.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        return pageIds.contains(itemId);
    }

    public void addNewFragment(ContainerListDetails containerListDetails) {
        ArrayList<ContainerBoxDetails> containerBoxDetailsList = new ArrayList<>();
        containerListDetailsArrayList.add(containerListDetails);
        // The new state gets the new last index plus an empty box list: with two pages, the
        // details list grows to three and the index is 2.
        containerListViewPagerEachList.add(new ContainerListViewPagerEach(false,
                false, 0, containerListDetailsArrayList.size() - 1, containerBoxDetailsList));
        pageIds.add((long) containerListViewPagerEachList.get(containerListViewPagerEachList.size() - 1).hashCode());

        Bundle bundle = new Bundle();
        bundle.putInt("position", containerListDetailsArrayList.size() - 1);
        bundle.putSerializable("data", containerListDetails);
        bundle.putParcelable("packing_list_viewpager_data_list", containerListViewPagerEachList.get(containerListDetailsArrayList.size() - 1));
        frag = new ContainerListViewPagerFragment();
        frag.setArguments(bundle);
        notifyItemInserted(containerListDetailsArrayList.size() - 1);

    }

    public void removeFragment(int position) {
        containerListDetailsArrayList.remove(position);
        containerListViewPagerEachList.remove(position);
        // pageIds is a List<Long>, so remove(int) removes by index, not by Long value, keeping it
        // aligned with the other two lists.
        pageIds.remove(position);
        // Called after all three lists shrink, so getItemCount and containsItem already reflect
        // the removal when the pager reacts.
        notifyItemRemoved(position);
    }

    public ContainerListViewPagerFragment getFragmentByPosition(int position) {

        // FragmentStateAdapter tags its fragments with "f" followed by the item id.
        Long pageId = getHashCodeFromPageIds(position);
        return (ContainerListViewPagerFragment)
                fragmentManager.findFragmentByTag("f" + pageId);
    }

}
