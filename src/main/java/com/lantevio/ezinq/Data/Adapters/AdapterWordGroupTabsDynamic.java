/*
 * Backs a ViewPager2 with one WordSettingsViewPagerFragment per WordGroup, handing each page its
 * group through fragment arguments. pageIds is filled from the groups' hashCodes in the
 * constructor. addNewFragment and removeFragment edit both lists and then notify the pager, which
 * keeps pageIds in step with the static group list. FragmentStateAdapter calls getItemId and
 * containsItem after such changes to decide which saved fragments to keep.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.ui.Fragments.WordSettingsViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter with one WordSettingsViewPagerFragment per word group. The group list and
 * pageIds are parallel by index and must keep the same length and order.
 */
public class AdapterWordGroupTabsDynamic extends FragmentStateAdapter {
    /**
     * Static, so constructing a new adapter replaces this list for every instance and for
     * getCurrentWordGroupTab. It is the caller's own list, so added and removed groups show there
     * too.
     */
    static List<WordGroup> wordGroupTabsList;

    /**
     * Stable ids per position, from each group's hashCode. containsItem checks this list to decide
     * which saved fragments are still valid, and the pager tags each fragment "f" + id.
     */
    List<Long> pageIds = new ArrayList<>();

    public AdapterWordGroupTabsDynamic(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                       List<WordGroup> wordGroupTabsList) {
        super(fragmentManager, lifecycle);
        AdapterWordGroupTabsDynamic.wordGroupTabsList = wordGroupTabsList;
        for (int i = 0; i < wordGroupTabsList.size(); i++) {
            // The int hashCode is widened to long, so each id keeps the hash's value and sign.
            pageIds.add((long) wordGroupTabsList.get(i).hashCode());
        }
    }

    /**
     * The page gets its position and its group under "position" and "data".
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Read from the static list, so the page gets whatever group sits at this index when the
        // pager asks for it.
        bundle.putParcelable("data", wordGroupTabsList.get(position));
        Fragment fragment = new WordSettingsViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return pageIds.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // After removeFragment, the removed page's id is gone from this list, so the pager drops
        // that page's saved fragment.
        return pageIds.contains(itemId);
    }

    public long getHashCodeFromPageIds(int position) {
        return pageIds.get(position);
    }

    public static WordGroup getCurrentWordGroupTab(int position) {
        // Reads the list set by the most recently constructed adapter, not necessarily this one.
        return wordGroupTabsList.get(position);
    }

    /**
     * Appends a page for the group. Its id is added before notifyItemInserted, so containsItem
     * already knows the new page.
     */
    public void addNewFragment(WordGroup wordGroup) {
        wordGroupTabsList.add(wordGroup);
        pageIds.add((long) wordGroup.hashCode());
        // Worked example: with three groups, the add makes the size 4, so index 3 is reported as
        // inserted.
        notifyItemInserted(wordGroupTabsList.size() - 1);
    }

    /**
     * Removes the same index from both lists. An out-of-range position throws.
     */
    public void removeFragment(int position) {
        wordGroupTabsList.remove(position);
        // position is an int, so List.remove(int) removes by index rather than looking for a
        // matching Long value.
        pageIds.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the group list, so pageIds must have the same length or getItemId
        // throws for the last positions.
        return wordGroupTabsList.size();
    }
}
