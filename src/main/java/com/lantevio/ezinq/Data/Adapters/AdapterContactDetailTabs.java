/*
 * Supplies the pages of the contact detail pager, one per entry in tabKeys, in list order.
 * createFragment maps each known key to its fragment and passes on the ids and names given at
 * construction. The source value decides whether the catalog and inquiries tabs use contactId or
 * linkedCompanyId. Any unrecognised key produces a placeholder fragment that receives the key
 * itself.
 */
package com.lantevio.ezinq.Data.Adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lantevio.ezinq.ui.Fragments.ContactDetailCatalogFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailInquiriesFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailOverviewFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailPlaceholderFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailPurchaseSaleFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailWorkbenchFragment;

import java.util.List;

/** Contact detail pager; creates one fragment per tab key. */
public class AdapterContactDetailTabs extends FragmentStateAdapter {

    /**
     * Stored as given, so its size and order set the page count and page order.
     */
    private final List<String> tabKeys;
    private final int contactId;
    private final int linkedCompanyId;
    private final int contactsId;
    private final String source;
    private final String companyName;
    private final String displayName;

    public AdapterContactDetailTabs(@NonNull FragmentManager fragmentManager,
                                    @NonNull Lifecycle lifecycle,
                                    @NonNull List<String> tabKeys,
                                    int contactId,
                                    int linkedCompanyId,
                                    int contactsId,
                                    @NonNull String source,
                                    @Nullable String companyName,
                                    @NonNull String displayName) {
        super(fragmentManager, lifecycle);
        this.tabKeys = tabKeys;
        this.contactId = contactId;
        this.linkedCompanyId = linkedCompanyId;
        this.contactsId = contactsId;
        this.source = source;
        this.companyName = companyName;
        this.displayName = displayName;
    }

    @Override
    public int getItemCount() {
        return tabKeys.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String key = tabKeys.get(position);
        if ("overview".equals(key)) {
            return ContactDetailOverviewFragment.newInstance(contactId, contactsId, source);
        }
        if ("catalog".equals(key)) {
            // With source "ezinq", contactId 12 and linkedCompanyId 40, the catalog gets 12. With
            // any other source it gets 40.
            int companyId = "ezinq".equals(source) ? contactId : linkedCompanyId;
            return ContactDetailCatalogFragment.newInstance(companyId, companyName);
        }
        if ("workbench".equals(key)) {
            return ContactDetailWorkbenchFragment.newInstance(contactId);
        }
        if ("inquiries".equals(key)) {
            // Chooses the id the same way as the catalog tab. The fragment's second argument is
            // true only when the source is not "ezinq".
            boolean ezinq = "ezinq".equals(source);
            int companyId = ezinq ? contactId : linkedCompanyId;
            return ContactDetailInquiriesFragment.newInstance(companyId, !ezinq);
        }
        if ("purchase".equals(key)) {
            // The purchase and sale tabs share one fragment class and differ only in the action
            // string passed to it.
            return ContactDetailPurchaseSaleFragment.newInstance(
                    contactId, source, "fetch_purchase");
        }
        if ("sale".equals(key)) {
            return ContactDetailPurchaseSaleFragment.newInstance(
                    contactId, source, "fetch_sale");
        }
        // Reached by every key not matched above. The key, ids and both names go to the
        // placeholder so it can tell tabs apart.
        return ContactDetailPlaceholderFragment.newInstance(key, contactId, source, companyName, displayName);
    }

}
