/*
 * Holds app-wide, in-memory notification state: badge counts for inquiries, contacts and custom
 * files, list-refresh flags, the visible fragment tag, the open Inquiries tab, and workbench share
 * reports. getInstance gives every caller the same object, so a notification handler and a screen
 * see one set of values. Each badge count is the size of a set of pending ids, so repeated
 * notifications for one id add only one badge, and every change publishes the new size through
 * LiveData. A mark call sets a refresh flag, the screen reads it, and the matching clear call
 * resets it.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationViewModel extends ViewModel {
    private static NotificationViewModel instance;
    /**
     * MutableLiveData.setValue must run on the main thread, so every method that changes a badge
     * or the fragment tag has to be called from it.
     */
    private final MutableLiveData<Integer> inquiryBadgeCount = new MutableLiveData<>(0);
    /**
     * Backs the inquiry badge; after any change below, the published count equals this set's size.
     */
    private final Set<Integer> pendingInquiryIds = new HashSet<>();

    // Flag for inquiry list refresh from notification
    private boolean inquiryListNeedsRefresh = false;
    /**
     * Counts mark calls since the last clearRefreshFlag. Three calls to markInquiryListForRefresh
     * give 3, and clearRefreshFlag resets the count to 0.
     */
    private int newInquiryCount = 0;

    // Track visible fragment
    private final MutableLiveData<String> currentVisibleFragment = new MutableLiveData<>();

    private final MutableLiveData<Integer> customFileBadgeCount = new MutableLiveData<>(0);
    private final Set<Integer> pendingCustomFileIds = new HashSet<>();
    // Belong ids whose workbench share has already been reported.
    private final Set<Integer> shownSharedWorkbenchBelongIds = new HashSet<>();
    // Tab belong ids whose share dot the user cleared; kept so a refresh doesn't re-show an
    // already-seen dot.
    private final Set<Integer> clearedShareInformedTabIds = new HashSet<>();

    private final MutableLiveData<Integer> contactBadgeCount = new MutableLiveData<>(0);
    private final Set<Integer> pendingContactIds = new HashSet<>();
    private boolean contactListNeedsRefresh = false;
    private int newContactCount = 0;

    // Flag for custom file list refresh from notification
    private boolean customFileListNeedsRefresh = false;
    private int newCustomFileCount = 0;

    // Contact id whose Inquiries tab is currently visible. 0 means no Inquiries tab is on screen.
    private int visibleInquiriesTabContactId = 0;

    /**
     * Creates the shared instance on the first call. It is built with new rather than through a
     * ViewModelProvider, so no screen's lifecycle clears it and it lasts as long as this static
     * field holds it.
     */
    public static NotificationViewModel getInstance() {
        if (instance == null) {
            instance = new NotificationViewModel();
        }
        return instance;
    }

    public LiveData<Integer> getInquiryBadgeCount() {
        return inquiryBadgeCount;
    }

    /**
     * Adding 7 and then 7 again leaves the set at {7} and the badge at 1; only the first call
     * publishes.
     */
    public void addInquiryNotification(int requestId) {
        if (!pendingInquiryIds.contains(requestId)) {
            pendingInquiryIds.add(requestId);
            inquiryBadgeCount.setValue(pendingInquiryIds.size());
        }
    }

    public void clearAllInquiryBadges() {
        pendingInquiryIds.clear();
        inquiryBadgeCount.setValue(0);
    }

    /**
     * Set.remove returns false for an id that was not pending, so an unknown id publishes nothing.
     */
    public void removeInquiryById(int requestId) {
        if (pendingInquiryIds.remove(requestId)) {
            inquiryBadgeCount.setValue(pendingInquiryIds.size());
        }
    }
    public boolean isInquiryPending(int requestId) {
        return pendingInquiryIds.contains(requestId);
    }

    public void setCurrentFragment(String fragmentTag) {
        currentVisibleFragment.setValue(fragmentTag);
    }

    public String getCurrentFragment() {
        return currentVisibleFragment.getValue();
    }

    // ---- Per-contact inquiry badges ----

    // Records the contact whose Inquiries tab is shown.
    public void setContactDetailInquiriesTabVisible(int contactId) {
        visibleInquiriesTabContactId = contactId;
    }

    public void clearContactDetailInquiriesTabVisible() {
        visibleInquiriesTabContactId = 0;
    }

    // True while the Inquiries tab of this contact is open.
    public boolean isViewingInquiriesTabFor(int contactId) {
        // 0 marks that no tab is visible, so asking about contact 0 always returns false.
        return contactId != 0 && visibleInquiriesTabContactId == contactId;
    }

    // Marks the inquiry list as stale and counts the new inquiry.
    public void markInquiryListForRefresh() {
        inquiryListNeedsRefresh = true;
        newInquiryCount++;
    }

    public boolean doesInquiryListNeedRefresh() {
        return inquiryListNeedsRefresh;
    }

    public int getNewInquiryCountForRefresh() {
        return newInquiryCount;
    }

    public void clearRefreshFlag() {
        inquiryListNeedsRefresh = false;
        newInquiryCount = 0;
    }

    public LiveData<Integer> getContactBadgeCount() {
        return contactBadgeCount;
    }

    public void addContactNotification(int contactId) {
        if (!pendingContactIds.contains(contactId)) {
            pendingContactIds.add(contactId);
            contactBadgeCount.setValue(pendingContactIds.size());
        }
    }

    public void clearAllContactBadges() {
        pendingContactIds.clear();
        contactBadgeCount.setValue(0);
    }

    public void removeContactById(int contactId) {
        if (pendingContactIds.remove(contactId)) {
            contactBadgeCount.setValue(pendingContactIds.size());
        }
    }

    public LiveData<Integer> getCustomFileBadgeCount() {
        return customFileBadgeCount;
    }

    public void addCustomFileNotification(int belongId) {
        if (!pendingCustomFileIds.contains(belongId)) {
            pendingCustomFileIds.add(belongId);
            customFileBadgeCount.setValue(pendingCustomFileIds.size());
        }
    }

    public void clearAllCustomFileBadges() {
        pendingCustomFileIds.clear();
        customFileBadgeCount.setValue(0);
    }

    public void removeCustomFileById(int belongId) {
        if (pendingCustomFileIds.remove(belongId)) {
            customFileBadgeCount.setValue(pendingCustomFileIds.size());
        }
    }

    // Records a workbench share; returns whether this is the first report (false means
    // this share was already reported and not cleared since).
    public boolean addSharedWorkbenchInform(int belongId) {
        // A repeat report for the same belong id changes nothing, so the custom file badge and
        // refresh counter each rise once per share until clearSharedWorkbenchInform runs.
        boolean isNotInformedYet = !shownSharedWorkbenchBelongIds.contains(belongId);
        if (isNotInformedYet) {
            shownSharedWorkbenchBelongIds.add(belongId);
            addCustomFileNotification(belongId);
            markCustomFileListForRefresh();
        }
        return isNotInformedYet;
    }

    /**
     * Removes the id from both sets, so the next addSharedWorkbenchInform for it counts again. The
     * custom file refresh flag set by the earlier report stays set.
     */
    public void clearSharedWorkbenchInform(int belongId) {
        shownSharedWorkbenchBelongIds.remove(belongId);
        removeCustomFileById(belongId);
    }

    public void rememberClearedShareInformedTab(int tabBelongId) {
        // Only this method writes to the set, and the class never removes from it, so a cleared
        // tab stays cleared while the instance lives.
        clearedShareInformedTabIds.add(tabBelongId);
    }

    // Drops the share-informed star for tabs whose dot the user already cleared, across all
    // tab sections; returns true when anything changed.
    public boolean applyClearedShareInformedDots(List<CustomFileList> allTabs) {
        // A null list or an empty cleared set returns false at once. Null tabs and tabs whose file
        // list is null are skipped. A file is unstarred only while it is share-informed and its
        // getFileId() is in the cleared set.
        if (allTabs == null || clearedShareInformedTabIds.isEmpty()) return false;
        boolean anyHandled = false;
        for (int taps = 0; taps < allTabs.size(); taps++) {
            CustomFileList eachTab = allTabs.get(taps);
            if (eachTab == null || eachTab.getCustomFiles() == null) continue;
            for (CustomFile customFile : eachTab.getCustomFiles()) {
                boolean isShownButShouldNotStar = customFile.isShareInformed() && clearedShareInformedTabIds.contains(customFile.getFileId());
                if (isShownButShouldNotStar) {
                    customFile.setShareInformed(false);
                    anyHandled = true;
                }
            }
        }
        return anyHandled;
    }

    public boolean isContactFragmentVisible() {
        // The literal is on the left of equals, so a tag that was never set (null) gives false
        // instead of throwing.
        return "contactListFragment".equals(getCurrentFragment());
    }

    public boolean isCustomFileFragmentVisible() {
        return "customListFragment".equals(getCurrentFragment());
    }

    public void markContactListForRefresh() {
        contactListNeedsRefresh = true;
        newContactCount++;
    }

    public boolean doesContactListNeedRefresh() {
        return contactListNeedsRefresh;
    }

    public void clearContactRefreshFlag() {
        contactListNeedsRefresh = false;
        newContactCount = 0;
    }

    /**
     * addSharedWorkbenchInform also calls this, so a share report alone can already have set the
     * flag when a list screen checks it.
     */
    public void markCustomFileListForRefresh() {
        customFileListNeedsRefresh = true;
        newCustomFileCount++;
    }

    public boolean doesCustomFileListNeedRefresh() {
        return customFileListNeedsRefresh;
    }

    public void clearCustomFileRefreshFlag() {
        customFileListNeedsRefresh = false;
        newCustomFileCount = 0;
    }
}
