/*
 * Keeps the state of a catalog screen with two modes. The product list is filtered by an int
 * category id, and folder view is browsed by a string folder id, which is null for the root,
 * "all", "-1" for uncategorized, or a numeric node id. A category tree from parseTree and
 * replaceTree is searched depth-first by find, and most queries derive what to show from the mode,
 * the selection, the tree and the search text. These include rows, breadcrumbs, menus, empty
 * states and request parameters. Call order matters: replaceTree sets treeLoaded, which
 * clearMissingSelection and the empty-state checks wait for, and readBoard sets hasLoadedCatalog,
 * which gates the root folder rows.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogBoard {

    /**
     * View modes; normalized turns any value other than FOLDERS into PRODUCT_LIST.
     */
    public static final int PRODUCT_LIST = 1;
    public static final int FOLDERS = 2;
    /**
     * Sentinel selections: ALL_ID only appears as a folder id string, while UNCATEGORIZED_ID is
     * compared as the int -1 in list mode and as the string "-1" in folder mode.
     */
    public static final String ALL_ID = "all";
    public static final int UNCATEGORIZED_ID = -1;
    public static final String EXTRA_FOLDER_ID = "catalog_folder_id";
    public static final String EXTRA_FOLDER_NAME = "catalog_folder_name";

    public int catalogView = PRODUCT_LIST;
    /**
     * Null means the folder root is shown; any other value is "all", "-1" or a node id as text.
     */
    public String openedFolderId = null;
    /**
     * Zero means no category filter, and -1 selects uncategorized.
     */
    public int productListCategoryId = 0;
    public final List<Node> tree = new ArrayList<>();
    public boolean treeLoaded = false;
    public int productCount = 0;
    public int uncategorizedCount = 0;
    public boolean openedFolderHasProducts = false;
    public boolean hasLoadedCatalog = false;
    public boolean searchEmphasized = false;
    /**
     * Search text plus notes from the last call to noteSearchStarted, used so each distinct search
     * is emphasized at most once.
     */
    private String emphasizedSearchKey = "";

    public boolean isFolderView() {
        return catalogView == FOLDERS;
    }

    /**
     * Looks up a string resource by name; getIdentifier returns 0 when none exists, and then the
     * fallback is used.
     */
    public static String text(Context context, String key, String fallback) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    /**
     * Plain replacement of every occurrence of token. Example: "Searching in %name%" with token
     * "%name%" and value "Shoes" gives "Searching in Shoes".
     */
    public static String formatToken(Context context, String key, String fallback, String token, String value) {
        return text(context, key, fallback).replace(token, value);
    }

    /**
     * Adds nothing unless userId is -1. In list mode it adds the category whenever one is set,
     * including -1.
     */
    public void fillProductRequest(JSONObject params, String search, int userId) throws JSONException {
        if (userId == -1) {
            String searchText = search == null ? "" : search.trim();

            if (!isFolderView()) {
                if (productListCategoryId != 0) {
                    params.put("category", productListCategoryId);
                }
            } else if (searchText.isEmpty() || (openedFolderId != null && !ALL_ID.equals(openedFolderId))) {
                // Traces: "all" with empty search gives catalog_all 1, "-1" gives folder_id -1,
                // and "12" gives folder_id 12. "0" or non-numeric text adds nothing, and so does a
                // null folder.
                if (ALL_ID.equals(openedFolderId)) {
                    params.put("catalog_all", 1);
                } else if (String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)) {
                    params.put("folder_id", UNCATEGORIZED_ID);
                } else if (openedFolderId != null) {
                    try {
                        int folderId = Integer.parseInt(openedFolderId);
                        if (folderId > 0) {
                            params.put("folder_id", folderId);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Only overrides the mode when the key is present, and normalized maps unknown values such as
     * 5 to PRODUCT_LIST.
     */
    public void readSavedView(JSONObject data) {
        if (data.has("catalog_view")) {
            catalogView = normalized(data.optInt("catalog_view", PRODUCT_LIST));
        }
    }

    /**
     * Resets openedFolderHasProducts, so it must be set again after each board read if the opened
     * folder holds products.
     */
    public void readBoard(JSONObject data) {
        productCount = data.optInt("product_count", 0);
        uncategorizedCount = data.optInt("uncategorized_count", 0);
        openedFolderHasProducts = false;
        hasLoadedCatalog = true;
    }

    /**
     * True only for a positive numeric id; it does not check that the id exists in the tree.
     */
    public boolean isRealOpenedFolder() {
        if (openedFolderId == null || ALL_ID.equals(openedFolderId) || String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)) {
            return false;
        }

        try {
            return Integer.parseInt(openedFolderId) > 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * At the root, rows appear only after readBoard. Inside a real folder, they appear only when
     * the folder is not flagged as holding products and has children.
     */
    public boolean showsFolderRows(String search) {
        String searchText = search == null ? "" : search.trim();
        if (!isFolderView() || !searchText.isEmpty()) {
            return false;
        }
        if (openedFolderId == null) {
            return hasLoadedCatalog;
        }
        return isRealOpenedFolder() && !openedFolderHasProducts && !childLevel().isEmpty();
    }

    /**
     * In list mode this is always true. In folder view at the root with no search and before
     * readBoard, neither this nor showsFolderRows is true.
     */
    public boolean showsProductList(String searchText) {
        if (showsFolderRows(searchText)) {
            return false;
        }

        String search = searchText == null ? "" : searchText.trim();
        return !isFolderView() || openedFolderId != null || !search.isEmpty();
    }

    /**
     * True only when everything is empty after the tree has loaded, and only outside an opened
     * folder.
     */
    public boolean showsFirstRunEmpty(String search, boolean userExists, boolean working) {
        String searchText = search == null ? "" : search.trim();
        return searchText.isEmpty() && userExists && !working && treeLoaded
                && tree.isEmpty() && uncategorizedCount == 0 && productCount == 0
                && (!isFolderView() || openedFolderId == null);
    }

    /**
     * Skipped until the tree has loaded, so a selection is not dropped against a tree that has not
     * arrived. The list filter -1 is kept, because only positive ids are checked.
     */
    public void clearMissingSelection() {
        if (!treeLoaded) {
            return;
        }
        if (productListCategoryId > 0 && find(productListCategoryId) == null) {
            productListCategoryId = 0;
        }
        if (openedFolderId != null && !ALL_ID.equals(openedFolderId)
                && !String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)
                && find(parseId(openedFolderId)) == null) {
            openedFolderId = null;
            openedFolderHasProducts = false;
        }
    }

    /**
     * The parent id is read before removal, because find can no longer see the node afterwards.
     * Removing a node also drops its whole subtree.
     */
    public void removeCategory(int id) {
        int belong = belongOf(id);
        removeFrom(tree, id);

        if (productListCategoryId > 0 && find(productListCategoryId) == null) {
            // Example: removing 7, whose parent is 3, while 7 or any node under it is selected,
            // moves the selection to 3 if 3 still exists, otherwise to 0 or the root.
            productListCategoryId = belong > 0 && find(belong) != null ? belong : 0;
        }
        if (openedFolderId != null && !ALL_ID.equals(openedFolderId)
                && !String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)
                && find(parseId(openedFolderId)) == null) {
            openedFolderId = belong > 0 && find(belong) != null ? String.valueOf(belong) : null;
            openedFolderHasProducts = false;
        }
    }

    /**
     * Shows in list mode only, when categories exist but there are no products.
     */
    public boolean showsFirstProductGuide(String search, boolean userExists, boolean working) {
        String searchText = search == null ? "" : search.trim();
        return !isFolderView() && userExists && !working && treeLoaded && productCount == 0
                && !tree.isEmpty() && searchText.isEmpty();
    }

    /**
     * This is the counterpart of showsFolderRows inside a real folder: when the folder holds
     * products and has children, children appear as a strip instead of rows.
     */
    public boolean showsChildStrip(String search) {
        String searchText = search == null ? "" : search.trim();
        return isFolderView() && searchText.isEmpty() && openedFolderHasProducts
                && isRealOpenedFolder() && !childLevel().isEmpty();
    }

    /**
     * Returns the board's own list at the root or for a found node, so changes to the result
     * change the tree. All, Uncategorized and unknown ids get a new empty list.
     */
    public List<Node> childLevel() {
        if (openedFolderId == null) {
            return tree;
        }
        if (ALL_ID.equals(openedFolderId) || String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)) {
            return new ArrayList<>();
        }

        Node opened = find(parseId(openedFolderId));
        return opened == null ? new ArrayList<>() : opened.children;
    }

    public List<Node> visibleChildren(String search) {
        String searchText = search == null ? "" : search.trim();
        return isFolderView() && searchText.isEmpty() ? childLevel() : new ArrayList<>();
    }

    /**
     * Returns the name of the opened real folder in folder view, or of the selected positive
     * category in list mode. It gives null for the root, All, Uncategorized, or an id not in the
     * tree.
     */
    public String addItemFolderName() {
        if (isFolderView()) {
            if (!isRealOpenedFolder()) {
                return null;
            }
            Node opened = find(parseId(openedFolderId));
            return opened == null ? null : opened.name;
        }

        if (productListCategoryId <= 0) {
            return null;
        }
        Node selected = find(productListCategoryId);
        return selected == null ? null : selected.name;
    }

    /**
     * Uses the same selection as addItemFolderName, but without checking the tree, so an id
     * missing from the tree is still returned.
     */
    public int quickCreateParentId() {
        if (isFolderView()) {
            return isRealOpenedFolder() ? parseId(openedFolderId) : 0;
        }
        return productListCategoryId > 0 ? productListCategoryId : 0;
    }

    /**
     * The root crumb has id "". Folder view always yields at least one crumb, while list mode with
     * no filter or an unknown category yields an empty list.
     */
    public List<Crumb> crumbs(Context context) {
        String allName = text(context, "my_catalog", "My Catalog");
        List<Crumb> result = new ArrayList<>();

        if (isFolderView()) {
            if (openedFolderId == null) {
                result.add(new Crumb("", allName, true));
                return result;
            }
            if (ALL_ID.equals(openedFolderId)) {
                result.add(new Crumb("", allName, false));
                result.add(new Crumb(ALL_ID, text(context, "all", "All"), true));
                return result;
            }
            if (String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)) {
                result.add(new Crumb("", allName, false));
                result.add(new Crumb(String.valueOf(UNCATEGORIZED_ID), text(context, "uncategorized", "Uncategorized"), true));
                return result;
            }

            // Example: folder 9 under 3 under 1 gives root, 1, 3, then 9 marked current. An id not
            // in the tree falls back to the root crumb alone.
            List<Node> parents = chain(parseId(openedFolderId));
            if (parents.isEmpty()) {
                result.add(new Crumb("", allName, true));
                return result;
            }
            return namedChain(allName, parents);
        }

        if (productListCategoryId == 0) {
            return result;
        }
        if (productListCategoryId == UNCATEGORIZED_ID) {
            result.add(new Crumb("", allName, false));
            result.add(new Crumb(String.valueOf(UNCATEGORIZED_ID), text(context, "uncategorized", "Uncategorized"), true));
            return result;
        }

        List<Node> parents = chain(productListCategoryId);
        if (parents.isEmpty()) {
            return result;
        }
        return namedChain(allName, parents);
    }

    /**
     * Gives a line only for a search in folder view inside Uncategorized or a found folder. The
     * root, All and unknown ids yield null.
     */
    public String searchLine(Context context, String search) {
        String searchText = search == null ? "" : search.trim();
        if (!isFolderView() || searchText.isEmpty()) {
            return null;
        }

        String scope = searchScopeName(context);
        if (scope == null) {
            return null;
        }
        return formatToken(context, "searching_in_folder", "Searching in %name%", "%name%", scope);
    }

    /**
     * Returns true once for each new search and notes pair, and never on the first load. A
     * repeated pair returns false and leaves searchEmphasized unchanged.
     */
    public boolean noteSearchStarted(String search, String notes, boolean firstLoad) {
        String searchText = search == null ? "" : search.trim();
        String identity = searchText + "\n" + (notes == null ? "" : notes);
        // The raw folder id is used here, so an id missing from the tree still counts as a scope,
        // unlike in searchLine.
        if (!isFolderView() || searchText.isEmpty() || searchScopeNameRaw() == null) {
            searchEmphasized = false;
            // The key is cleared only for empty search text, so leaving folder view with the same
            // search and returning does not emphasize it again.
            if (searchText.isEmpty()) {
                emphasizedSearchKey = "";
            }
            return false;
        }
        if (identity.equals(emphasizedSearchKey)) {
            return false;
        }
        emphasizedSearchKey = identity;
        searchEmphasized = !firstLoad;
        return searchEmphasized;
    }

    public void clearSearchEmphasis() {
        searchEmphasized = false;
    }

    /**
     * At the root, the rows are All with a list icon, then each top-level node, then Uncategorized
     * without detail or image. Elsewhere, the rows are the children of the opened folder.
     */
    public List<FolderRow> folderRows(Context context) {
        List<FolderRow> rows = new ArrayList<>();
        if (openedFolderId == null) {
            rows.add(FolderRow.list(ALL_ID, text(context, "all", "All")));
            for (Node top : tree) {
                rows.add(FolderRow.folder(top, subcategoryCount(context, top)));
            }
            rows.add(FolderRow.folder(String.valueOf(UNCATEGORIZED_ID), text(context, "uncategorized", "Uncategorized"), null));
            return rows;
        }

        for (Node child : childLevel()) {
            rows.add(FolderRow.folder(child, subcategoryCount(context, child)));
        }
        return rows;
    }

    public String filterTitle(Context context) {
        if (productListCategoryId == 0) {
            return text(context, "filter_by_category", "Filter by Category");
        }
        if (productListCategoryId == UNCATEGORIZED_ID) {
            return text(context, "uncategorized", "Uncategorized");
        }
        Node selected = find(productListCategoryId);
        return selected == null ? text(context, "filter_by_category", "Filter by Category") : selected.name;
    }

    /**
     * In folder view this returns the raw folder id, which may be null. In list mode, 0 maps to
     * ALL_ID.
     */
    public String menuSelectionId() {
        if (isFolderView()) {
            return openedFolderId;
        }
        return productListCategoryId == 0 ? ALL_ID : String.valueOf(productListCategoryId);
    }

    /**
     * Nodes come in pre-order, with level set to their depth (0 for top level), between the All
     * and Uncategorized rows.
     */
    public List<MenuRow> menuRows(Context context) {
        List<MenuRow> rows = new ArrayList<>();
        rows.add(new MenuRow(ALL_ID, text(context, "all", "All"), 0, true, ""));
        appendMenu(rows, tree, 0);
        rows.add(new MenuRow(String.valueOf(UNCATEGORIZED_ID), text(context, "uncategorized", "Uncategorized"), 0, false, ""));
        return rows;
    }

    /**
     * Id 0 stands for the top level; the other labels come from Category.parentChoiceLabel with
     * each node's depth and name.
     */
    public List<ParentChoice> parentChoices(Context context) {
        List<ParentChoice> result = new ArrayList<>();
        result.add(new ParentChoice(0, text(context, "top_level_cat", "Add as Top Level")));
        appendParents(result, tree, 0);
        return result;
    }

    /**
     * Fills the existing final list in place; a null tree leaves it empty but still marks it
     * loaded.
     */
    public void replaceTree(List<Node> freshTree) {
        tree.clear();
        if (freshTree != null) {
            tree.addAll(freshTree);
        }
        treeLoaded = true;
    }

    /**
     * A new node whose parent is not in the tree goes to the top level but keeps the given belong.
     * It has no image and no children.
     */
    public void insertCreated(int id, String name, int belong) {
        Node created = new Node();
        created.id = id;
        created.belong = belong;
        created.name = name;

        if (belong <= 0) {
            tree.add(created);
            return;
        }
        Node parent = find(belong);
        if (parent == null) {
            tree.add(created);
        } else {
            parent.children.add(created);
        }
    }

    /**
     * Items lacking tbl_id or name are skipped. An element that is not an object makes
     * getJSONObject throw.
     */
    public static List<Node> parseTree(JSONArray array) throws JSONException {
        List<Node> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            Node node = parseNode(array.getJSONObject(i));
            if (node != null) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Depth-first pre-order search; with duplicate ids, the first one in that order wins.
     */
    public Node find(int id) {
        return findIn(tree, id);
    }

    public static int normalized(int value) {
        return value == FOLDERS ? FOLDERS : PRODUCT_LIST;
    }

    /**
     * Counts direct children only. Example: 3 children gives "Subcategories: 3" with the fallback
     * text, and no children gives null.
     */
    private String subcategoryCount(Context context, Node node) {
        if (node.children.isEmpty()) {
            return null;
        }
        return formatToken(
                context,
                "direct_subcategory_count",
                "Subcategories: %count%",
                "%count%",
                String.valueOf(node.children.size()));
    }

    private String searchScopeName(Context context) {
        if (openedFolderId == null || ALL_ID.equals(openedFolderId)) {
            return null;
        }
        if (String.valueOf(UNCATEGORIZED_ID).equals(openedFolderId)) {
            return text(context, "uncategorized", "Uncategorized");
        }

        Node opened = find(parseId(openedFolderId));
        return opened == null ? null : opened.name;
    }

    private String searchScopeNameRaw() {
        if (openedFolderId == null || ALL_ID.equals(openedFolderId)) {
            return null;
        }
        return openedFolderId;
    }

    private List<Crumb> namedChain(String allName, List<Node> path) {
        List<Crumb> result = new ArrayList<>();
        result.add(new Crumb("", allName, false));
        for (int i = 0; i < path.size(); i++) {
            Node node = path.get(i);
            result.add(new Crumb(String.valueOf(node.id), node.name, i == path.size() - 1));
        }
        return result;
    }

    private List<Node> chain(int id) {
        ArrayList<Node> path = new ArrayList<>();
        return collectChain(tree, id, path) ? path : new ArrayList<>();
    }

    /**
     * The target is added first, then each ancestor is inserted at the front as the recursion
     * unwinds. Example: 9 under 3 under 1 goes [9], then [3, 9], then [1, 3, 9]. Nodes are added
     * only on a match, so a failed search leaves the path empty.
     */
    private boolean collectChain(List<Node> nodes, int id, List<Node> path) {
        for (Node node : nodes) {
            if (node.id == id) {
                path.add(node);
                return true;
            }
            if (collectChain(node.children, id, path)) {
                path.add(0, node);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the id is not in the tree, which callers treat as no parent.
     */
    private int belongOf(int id) {
        Node node = find(id);
        return node == null ? 0 : node.belong;
    }

    /**
     * Removes only the first match in pre-order, then stops.
     */
    private boolean removeFrom(List<Node> nodes, int id) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).id == id) {
                nodes.remove(i);
                return true;
            }
            if (removeFrom(nodes.get(i).children, id)) {
                return true;
            }
        }
        return false;
    }

    private Node findIn(List<Node> nodes, int id) {
        for (Node node : nodes) {
            if (node.id == id) {
                return node;
            }
            Node found = findIn(node.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void appendMenu(List<MenuRow> rows, List<Node> nodes, int indent) {
        for (Node node : nodes) {
            rows.add(new MenuRow(String.valueOf(node.id), node.name, indent, false, node.imageLink));
            appendMenu(rows, node.children, indent + 1);
        }
    }

    private void appendParents(List<ParentChoice> choices, List<Node> nodes, int indent) {
        for (Node node : nodes) {
            choices.add(new ParentChoice(node.id, Category.parentChoiceLabel(indent, node.name)));
            appendParents(choices, node.children, indent + 1);
        }
    }

    /**
     * Any text that is not an int, including null, gives 0.
     */
    private static int parseId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static Node parseNode(JSONObject item) throws JSONException {
        if (!item.has("tbl_id") || !item.has("name")) {
            return null;
        }

        Node node = new Node();
        node.id = item.getInt("tbl_id");
        node.belong = item.optInt("belong", 0);
        node.name = item.getString("name");
        // Accepts a boolean true or a non-zero number as found.
        node.found = item.optBoolean("found", false) || item.optInt("found", 0) != 0;

        String imagePath = item.optString("cat_img_link", "");
        // Only found nodes with a non-empty image path get a link, made absolute by
        // ConnectionRequest.getAbsolutePath.
        node.imageLink = node.found && imagePath.length() > 0 ? ConnectionRequest.getAbsolutePath(imagePath) : "";

        JSONArray children = item.optJSONArray("children");
        if (children != null) {
            node.children.addAll(parseTree(children));
        }
        return node;
    }

    public static class Node {
        public int id;
        public int belong;
        public String name = "";
        public boolean found;
        public String imageLink = "";
        public final List<Node> children = new ArrayList<>();
    }

    /**
     * The listIcon flag is set only by list, which folderRows uses for the All row.
     */
    public static class FolderRow {
        public final String id;
        public final String title;
        public final String detail;
        public final String imageUrl;
        public final boolean listIcon;

        private FolderRow(String id, String title, String detail, String imageUrl, boolean listIcon) {
            this.id = id;
            this.title = title;
            this.detail = detail;
            this.imageUrl = imageUrl;
            this.listIcon = listIcon;
        }

        static FolderRow list(String id, String title) {
            return new FolderRow(id, title, null, "", true);
        }

        static FolderRow folder(String id, String title, String detail) {
            return new FolderRow(id, title, detail, "", false);
        }

        static FolderRow folder(Node node, String detail) {
            return new FolderRow(String.valueOf(node.id), node.name, detail, node.imageLink, false);
        }
    }

    public static class Crumb {
        public final String id;
        public final String name;
        public final boolean current;

        public Crumb(String id, String name, boolean current) {
            this.id = id;
            this.name = name;
            this.current = current;
        }
    }

    public static class MenuRow {
        public final String id;
        public final String name;
        public final int level;
        public final boolean listIcon;
        public final String imageUrl;

        public MenuRow(String id, String name, int level, boolean listIcon, String imageUrl) {
            this.id = id;
            this.name = name;
            this.level = level;
            this.listIcon = listIcon;
            // A null image becomes "", so readers of imageUrl never see null.
            this.imageUrl = imageUrl == null ? "" : imageUrl;
        }
    }

    public static class ParentChoice {
        public final int id;
        public final String label;

        public ParentChoice(int id, String label) {
            this.id = id;
            this.label = label;
        }
    }
}
