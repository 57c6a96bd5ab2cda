/*
 * Static helpers that turn one container's loaded rows and the shared waiting boxes into the tabs,
 * rows and carton totals of a dock page. packingTabs builds the tab list, visibleRows merges
 * loaded rows with placeholder rows for boxes not yet in this container, and sumLoadedCtn and
 * sumLeftCtn give the totals. All of them filter through inTab and accept null lists and null
 * entries. A loaded row matches a waiting box when the row's box table detail id equals the box
 * id. Nothing is cached, so every call scans both lists again.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds what one container page of the loading dock shows from two lists: the rows already
 * loaded in that container and the boxes still waiting to be loaded (shared by all containers).
 * A packing list id of -1 stands for the "all" tab, with no packing list filter.
 */
public class ContainerDockList {

    /**
     * Matches every row in inTab and always counts as present in containsPackingList.
     */
    private static final int ALL_PACKING_LISTS = -1;

    /**
     * One packing list tab: its id and the company it was packed for.
     */
    public static class PackTab {
        /**
         * Boxed, but containsPackingList and companyName compare it with an int, so == unboxes and
         * compares by value rather than by identity.
         */
        public final Integer packingListId;
        public final String company;

        public PackTab(Integer packingListId, String company) {
            this.packingListId = packingListId;
            this.company = company;
        }
    }

    /**
     * One tab per packing list found in either list, in the order first seen: loaded rows first,
     * then the waiting boxes. Null lists count as empty.
     */
    public static List<PackTab> packingTabs(List<ContainerBoxDetails> loaded, List<ContainerBoxWaitingToLoad> remaining) {
        // Duplicates are dropped through containsPackingList. For example, loaded rows in lists 5,
        // 5, 7 and waiting boxes in 7, 9 give tabs 5, 7, 9, each with the company of the first row
        // seen.
        List<PackTab> tabs = new ArrayList<>();
        if (loaded != null) {
            for (int i = 0; i < loaded.size(); i++) {
                ContainerBoxDetails row = loaded.get(i);
                if (row != null && !containsPackingList(tabs, row.getPackingListId())) {
                    tabs.add(new PackTab(row.getPackingListId(), row.getToCompany()));
                }
            }
        }
        if (remaining != null) {
            for (int i = 0; i < remaining.size(); i++) {
                ContainerBoxWaitingToLoad box = remaining.get(i);
                if (box != null && !containsPackingList(tabs, box.getPackListId())) {
                    tabs.add(new PackTab(box.getPackListId(), box.getToCompany()));
                }
            }
        }
        return tabs;
    }

    /**
     * The "all" tab always exists.
     */
    public static boolean containsPackingList(List<PackTab> tabs, int packingListId) {
        // Because -1 always counts as present, a row whose packing list id is -1 never gets a tab
        // of its own.
        if (packingListId == ALL_PACKING_LISTS) return true;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).packingListId == packingListId) return true;
        }
        return false;
    }

    /**
     * Company of the tab with this id, or "" when there is none.
     */
    public static String companyName(List<PackTab> tabs, int packingListId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).packingListId == packingListId) {
                // A null company gives "", and an id with no tab also gives "", so a caller cannot
                // tell these two cases apart.
                return tabs.get(i).company == null ? "" : tabs.get(i).company;
            }
        }
        return "";
    }

    /**
     * The rows the page lists for the chosen tab: every loaded row, then one row for each waiting
     * box that still has cartons left and has no row in this container yet. Such a row has
     * container detail id 0, nothing loaded, and the box's cartons left as its left load, so the
     * page offers to load it.
     */
    public static List<ContainerBoxDetails> visibleRows(List<ContainerBoxDetails> loaded, List<ContainerBoxWaitingToLoad> remaining, int packingListId) {
        List<ContainerBoxDetails> rows = new ArrayList<>();
        // Filled from every loaded row, whether or not it is in the chosen tab.
        List<Integer> loadedBoxIds = new ArrayList<>();
        if (loaded != null) {
            for (int i = 0; i < loaded.size(); i++) {
                ContainerBoxDetails row = loaded.get(i);
                if (row == null) continue;
                loadedBoxIds.add(row.getBoxTableDetailId());
                if (inTab(row.getPackingListId(), packingListId)) {
                    rows.add(row);
                }
            }
        }
        if (remaining != null) {
            for (int i = 0; i < remaining.size(); i++) {
                ContainerBoxWaitingToLoad box = remaining.get(i);
                // For example, box 12 with leftLoad 4 in packing list 3 shows on tab 3 and on the
                // -1 tab, unless a loaded row has box table detail id 12; with leftLoad 0 it never
                // shows.
                if (box == null || box.getLeftLoad() <= 0 || !inTab(box.getPackListId(), packingListId)
                        || loadedBoxIds.contains(box.getBoxId())) {
                    continue;
                }
                // Waiting rows always come after all loaded rows, in the order of the waiting
                // list.
                rows.add(waitingRow(box));
            }
        }
        return rows;
    }

    /**
     * Cartons loaded in this container for the packing list (every packing list for -1).
     */
    public static double sumLoadedCtn(List<ContainerBoxDetails> loaded, int packingListId) {
        // A null list, or a tab with no rows, gives 0.
        double total = 0;
        if (loaded == null) return total;
        for (int i = 0; i < loaded.size(); i++) {
            ContainerBoxDetails row = loaded.get(i);
            if (row != null && inTab(row.getPackingListId(), packingListId)) {
                total += row.getLoadedCtn();
            }
        }
        return total;
    }

    /**
     * Cartons of the packing list still to be loaded anywhere, each box counted once. A box's
     * waiting entry holds the live leftover and is preferred; a box only seen in the loaded rows
     * counts with the left load of its first row.
     */
    public static double sumLeftCtn(List<ContainerBoxDetails> loaded, List<ContainerBoxWaitingToLoad> remaining, int packingListId) {
        double total = 0;
        // Waiting boxes are scanned first so their current leftover takes priority; a second
        // waiting entry with the same box id is ignored.
        List<Integer> countedBoxIds = new ArrayList<>();
        if (remaining != null) {
            for (int i = 0; i < remaining.size(); i++) {
                ContainerBoxWaitingToLoad box = remaining.get(i);
                if (box == null || !inTab(box.getPackListId(), packingListId) || countedBoxIds.contains(box.getBoxId())) {
                    continue;
                }
                countedBoxIds.add(box.getBoxId());
                // A negative leftover counts as 0: leftLoads of 5, -2 and 3 give 8.
                total += Math.max(box.getLeftLoad(), 0);
            }
        }
        if (loaded != null) {
            for (int i = 0; i < loaded.size(); i++) {
                ContainerBoxDetails row = loaded.get(i);
                // For example, box 12 waiting with leftLoad 2 and also loaded with leftLoad 6
                // counts 2, while box 13 seen only in loaded rows with leftLoads 4 then 1 counts
                // 4.
                if (row == null || !inTab(row.getPackingListId(), packingListId) || countedBoxIds.contains(row.getBoxTableDetailId())) {
                    continue;
                }
                countedBoxIds.add(row.getBoxTableDetailId());
                total += Math.max(row.getLeftLoad(), 0);
            }
        }
        return total;
    }

    private static boolean inTab(int rowPackingListId, int packingListId) {
        return packingListId == ALL_PACKING_LISTS || rowPackingListId == packingListId;
    }

    private static ContainerBoxDetails waitingRow(ContainerBoxWaitingToLoad box) {
        List<ContainerProductDetails> products = new ArrayList<>();
        List<ContainerProductsWaitingToLoad> waitingProducts = box.getContainerProductsWaitingToLoadList();
        if (waitingProducts != null) {
            for (int i = 0; i < waitingProducts.size(); i++) {
                ContainerProductsWaitingToLoad product = waitingProducts.get(i);
                // Passes the waiting product's detail id, product id, name, model and thumb path,
                // with 0 or "" for every other argument.
                products.add(new ContainerProductDetails(product.getDetailId(), product.getProductId(), 0,
                        product.getName(), product.getModel(), 0, "", product.getThumbPath(), "", 0, 0, 0));
            }
        }
        // Carries over the box id, packing list id, carton quantity, carton number, company, cbm
        // per carton and leftLoad; every other number is 0 and the other string is "".
        return new ContainerBoxDetails(box.getBoxId(), 0, box.getPackListId(), 0, box.getCtnQty(), 0, 0,
                0, 0, 0, box.getCtnNo(), box.getToCompany(), "", box.getCbmPerCtn(), 0, 0,
                box.getLeftLoad(), 0, 0, products);
    }
}
