/*
 * Supplies ViewPager2 with one PackListViewPagerFragment per packing list, pairing each
 * PackingListDetails with the PackingListDetailsViewPagerEach at the same index. The two lists and
 * pageIds stay aligned by index: the constructor, addNewFragment and removeFragment change all
 * three together, and createFragment passes the entries at a position to the fragment as
 * arguments. Page ids are element hash codes, which lets ViewPager2 match fragments to pages
 * across inserts and removals and lets getFragmentByPosition find a live fragment by tag.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lantevio.ezinq.Data.Objects.PackingListBoxDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetailsViewPagerEach;
import com.lantevio.ezinq.ui.Fragments.PackListViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterPackListDynamic extends FragmentStateAdapter {
    FragmentManager fragmentManager;
    Fragment frag;
    Context ctx;
    ArrayList<PackingListDetails> packingListDetailsList;
    /**
     * Static, so the static getters and every instance share the list from the most recently
     * constructed adapter; adds and removes here change the list object the caller passed in.
     */
    static List<PackingListDetailsViewPagerEach> packingListDetailsViewPagerEaches;
    /**
     * Ids recorded when each page was added, one per position; containsItem checks against these.
     */
    List<Long> pageIds = new ArrayList<>();

    public AdapterPackListDynamic(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                  Context ctx, ArrayList<PackingListDetails> packingListDetailsList,
                                  List<PackingListDetailsViewPagerEach> packingListDetailsViewPagerEachList
                                   ) {
        super(fragmentManager, lifecycle);
        this.fragmentManager= fragmentManager;
        this.ctx= ctx;
        this.packingListDetailsList= packingListDetailsList;
        packingListDetailsViewPagerEaches = packingListDetailsViewPagerEachList;

        // Seeds one id per element from its hashCode widened to long, e.g. three entries give ids
        // at positions 0 to 2.
        for (int i = 0; i < packingListDetailsViewPagerEachList.size(); i++) {
            pageIds.add((long) packingListDetailsViewPagerEachList.get(i).hashCode());
        }


    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The position must be valid in both lists, though getItemCount counts only
        // packingListDetailsList.
        bundle.putSerializable("data", packingListDetailsList.get(position));
        bundle.putParcelable("packing_list_viewpager_data_list", packingListDetailsViewPagerEaches.get(position));

        // Overwritten on every creation, so getCurrentFragment returns whichever fragment was
        // built last, not necessarily the one on screen.
        frag= new PackListViewPagerFragment();
        frag.setArguments(bundle);

        return frag;
    }

    public Fragment getCurrentFragment(){
        return frag;
    }

    @Override
    public int getItemCount() {
        return packingListDetailsList.size();
    }

    /**
     * Reads the id stored when the page was added, which is the suffix ViewPager2 puts after "f"
     * in the page's fragment tag.
     */
    public long getHashCodeFromPageIds(int position){
        return pageIds.get(position);
    }

    public static PackingListDetailsViewPagerEach getCurrentViewPagerEach(int position){
        return packingListDetailsViewPagerEaches.get(position);
    }

    public static List<PackingListDetailsViewPagerEach> getListOfViewPagerEach(){
        return packingListDetailsViewPagerEaches;
    }

    @Override
    public long getItemId(int position) {
        // ViewPager2 keys each page's fragment and saved state by this id.
        return packingListDetailsViewPagerEaches.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // ViewPager2 consults this after data changes and drops fragments whose ids are absent;
        // the long is boxed, so contains compares by value.
        return pageIds.contains(itemId);
    }

    public void addNewFragment(PackingListDetails packingListDetails) {
        ArrayList<PackingListBoxDetails> list = new ArrayList<>();
        packingListDetailsList.add(packingListDetails);
        // New page gets an empty box list, two false flags, 0, and its own index as the last
        // argument.
        packingListDetailsViewPagerEaches.add(new PackingListDetailsViewPagerEach(
                false,
                false,
                list,
                0,
                packingListDetailsList.size()-1
        ));
        // The id is recorded before notifyItemInserted so containsItem already knows it when
        // ViewPager2 reacts.
        pageIds.add((long) packingListDetailsViewPagerEaches.get(
                packingListDetailsViewPagerEaches.size()-1
        ).hashCode());

        Bundle bundle = new Bundle();
        bundle.putInt("position", packingListDetailsList.size()-1);
        bundle.putSerializable("data", packingListDetails);
        bundle.putParcelable("packing_list_viewpager_data_list", packingListDetailsViewPagerEaches.get(packingListDetailsList.size()-1));

        frag= new PackListViewPagerFragment();
        frag.setArguments(bundle);

        // With 2 pages already present, the new page is announced at position 2.
        notifyItemInserted(packingListDetailsList.size()-1);

    }

    /**
     * Removes the same index from all three lists; pageIds.remove(int) removes by index, not by
     * value, and later positions shift down by one.
     */
    public void removeFragment(int position){
        packingListDetailsList.remove(position);
        packingListDetailsViewPagerEaches.remove(position);
        pageIds.remove(position);
        notifyItemRemoved(position);

    }

    public PackListViewPagerFragment getFragmentByPosition(int position) {
        // Yields null when no fragment with that tag is in the FragmentManager, such as a page not
        // yet created.
        Long pageId = getHashCodeFromPageIds(position);
        // ViewPager2 tags its fragments as "f" + item id
        String tag = "f" + pageId;
        return (PackListViewPagerFragment) fragmentManager.findFragmentByTag(tag);
    }
}
