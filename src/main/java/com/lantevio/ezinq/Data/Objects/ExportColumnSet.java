package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remembers which columns are checked per export view and audience, so exporting the same sheet for the same audience needs no re-picking.
 *
 * The saved choice lives on the server, keyed by the view (the export page that owns the columns) and the audience (myself or customer). Nothing
 * is saved until save() is called.
 *
 * The host page supplies the checkbox container and its select-all checkbox. Everything else (the fetch, the checkbox walk, the parent and
 * select-all re-sync, the save button's show/hide, and the shared toasts) lives here.
 */
public class ExportColumnSet
{
    // The request actions for loading and saving column sets.
    public static final String ACTION_LOAD      = "get_export_column_sets";

    public static final String ACTION_SAVE      = "save_export_column_set";

    public static final String KEY_ACTION       = "action";

    // Which page an export belongs to.
    public static final String KEY_VIEW         = "view";

    public static final String KEY_AUDIENCE     = "audience";

    /** The two audiences an export is made for: the customer, or the user themselves. */
    public static final String AUDIENCE_CUSTOMER = "customer";

    public static final String AUDIENCE_MYSELF  = "myself";

    // Every remembered set in the load reply.
    public static final String KEY_SETS         = "sets";

    // The checked columns, and the full column list sent beside them.
    public static final String KEY_COLUMNS      = "columns";

    public static final String KEY_VISIBLE_COLUMNS = "visible_columns";

    // The view keys of the export pages.
    public static final String VIEW_CATALOG     = "catalog";

    public static final String VIEW_WORKBENCH   = "workbench";

    private final Activity activity;

    // The export page that owns this set. The audience (customer until the host switches it with onAudienceChanged()) selects the (view, audience)
    // slot every read and write targets.
    private final String   view;

    // Every remembered slot, keyed by view and then audience: {view:{myself:[...], customer:[...]}}. Loaded once by load().
    private JSONObject     sets         = new JSONObject();

    private String         audience     = AUDIENCE_CUSTOMER;

    // The save button; shown only while the checked columns differ from the saved set.
    private Button         saveButton;

    // The container holding the tagged column checkboxes.
    private LinearLayout   container;

    // The page's select-all checkbox, checked when every top-level column box is checked. Null on a page with no select-all.
    private CheckBox       externalSelectAll;

    // Whether the unsaved-changes warning has already been shown, so it is shown only once.
    private boolean unsavedNoticeShown;

    // Set while checks are changed programmatically; noteChange() does nothing meanwhile, so a re-sync that fires the page's checkbox listeners
    // cannot loop.
    private boolean        applying;

    // Two independent signals gate the apply: the saved sets arrive over the network, the columns are drawn locally. Saved checks are applied the
    // instant BOTH are ready, whichever lands last. setsLoaded is set when the sets response returns (or fails); columnsReady is set by the
    // host page via onColumnsReady() once its columns are built.
    private boolean        setsLoaded;

    private boolean        columnsReady;

    /**
     * Creates the controller for one host page's export view.
     */
    public ExportColumnSet(Activity activity, String view)
    {
        this.activity = activity;
        this.view     = view;
    }

    /**
     * Wires the controller to the host page's checkbox container, save button and select-all checkbox. The save button is hidden until a change
     * appears; its label tracks the active audience.
     */
    public void attach(LinearLayout container, Button btnSaveColumnSet, CheckBox selectAllCheckBox)
    {
        this.container        = container;
        this.saveButton       = btnSaveColumnSet;
        this.externalSelectAll = selectAllCheckBox;
        if (saveButton != null)
        {
            // Starts hidden; only refreshSaveVisibility() shows it, once the checks differ from
            // the saved slot.
            saveButton.setVisibility(Button.GONE);
            updateSaveButtonText();
        }
    }

    /** True while a programmatic re-sync is running; the host's column listeners test this to ignore the events they fire into themselves. */
    public boolean isApplying()
    {
        return applying;
    }

    /**
     * Loads every remembered set in one request. The saved checks are applied by tryApply() only once the columns have also been provided by the
     * host page.
     */
    public void load()
    {
        // This object is the request body: the standard fields plus the load action.
        final JSONObject reply = FormatValue.getStandardJson(activity);
        try
        {
            reply.put(KEY_ACTION, ACTION_LOAD);
        }
        catch (JSONException e)
        {
            // Treated as a load failure so the columns do not wait for it.
            setsLoaded = true;
            tryApply();
            return;
        }
        final JsonObjectRequest arr_request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, reply,
                response -> {
                    // If the reply is unsuccessful or has no sets object, the previous (initially
                    // empty) sets are kept. Every slot then has no saved list, and all columns
                    // come up checked.
                    if (response.optBoolean("message_type", false))
                    {
                        final JSONObject loaded = response.optJSONObject(KEY_SETS);
                        if (loaded != null)
                            sets = loaded;
                    }
                    setsLoaded = true;
                    tryApply();
                },
                error -> {
                    // Mark the sets as loaded so the columns never wait forever for a load that failed.
                    setsLoaded = true;
                    tryApply();
                });
        // The request is queued. Either callback later marks setsLoaded, so columns drawn
        // meanwhile are never held back by a slow or failed load.
        RequestSingleton.getInstance(activity).addToRequest(arr_request);
    }

    /**
     * Called once the host page has built its columns. Applies the saved checks immediately when the saved sets already landed, or waits for them if
     * they are still loading.
     */
    public void onColumnsReady()
    {
        // Order against load() does not matter; whichever of the two signals lands second triggers
        // the apply.
        columnsReady = true;
        tryApply();
    }

    /**
     * Switches which audience this page edits. Every read and write after this targets that audience's slot. Updates the save button's label and,
     * once the columns are drawn, re-applies that audience's saved checks.
     */
    public void onAudienceChanged(String newAudience)
    {
        this.audience = newAudience;
        updateSaveButtonText();
        // Before the columns are drawn, only the slot changes. tryApply() later applies whichever
        // audience is active at that time.
        if (columnsReady)
        {
            applyChecks();
            refreshSaveVisibility();
        }
    }

    /**
     * The page's single per-change entry point — call it at the end of every column-checkbox listener. It re-syncs the parent and select-all display
     * and the save button, and — while {@link #isApplying()} is true, or before the columns are ready — does nothing, so a programmatic re-sync
     * cannot re-enter itself.
     */
    public void noteChange()
    {
        if (applying || !columnsReady)
            return;
        // applying is raised around the re-sync. The setChecked calls fire the page's listeners,
        // which call back into noteChange() and return at once.
        applying = true;
        syncParentsWithChildren(container);
        syncExternalSelectAll();
        applying = false;
        // Runs after applying is cleared; it only reads the checks and sets the button's
        // visibility.
        refreshSaveVisibility();
        // Warn once that the change is not saved yet while the save button is offered.
        if (saveButton != null && saveButton.getVisibility() == View.VISIBLE && !unsavedNoticeShown)
        {
            // Never cleared in this class, so the warning appears at most once per instance, even
            // across audience switches.
            unsavedNoticeShown = true;
            new ToastDisplayFn(activity, activity.getString(
                    AUDIENCE_MYSELF.equals(audience) ? R.string.export_set_unsaved_notice_myself : R.string.export_set_unsaved_notice_customer),
                    ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Saves the currently-checked columns for the active audience, then patches the remembered sets with the server's reply. The save button is
     * disabled while the request runs and re-enabled when it ends.
     */
    public void save()
    {
        if (activity == null || container == null)
            return;

        final JSONArray availIds = new JSONArray();
        final JSONArray savedIds = new JSONArray();
        // availIds gets every tagged column box in the whole tree; savedIds gets only the checked
        // ones.
        collectIds(container, availIds, savedIds);

        // Prevent the multiple api calls by disabling the button here.
        if (saveButton != null)
            saveButton.setEnabled(false);

        final JSONObject reply = FormatValue.getStandardJson(activity);
        try
        {
            reply.put(KEY_ACTION, ACTION_SAVE);
            reply.put(KEY_VIEW, view);
            reply.put(KEY_AUDIENCE, audience);
            reply.put(KEY_COLUMNS, savedIds);
            // The full column list is sent beside the checked set.
            reply.put(KEY_VISIBLE_COLUMNS, availIds);
        }
        catch (JSONException e)
        {
            // Re-enabled so the user can try the save again.
            if (saveButton != null)
                saveButton.setEnabled(true);
            showSaveFailed();
            return;
        }

        final JsonObjectRequest arr_request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, reply,
                response -> {
                    // Re-enabled on every reply, successful or not.
                    if (saveButton != null)
                        saveButton.setEnabled(true);
                    final JSONArray saved = response.optJSONArray(KEY_COLUMNS);
                    // An empty columns array counts as a failure. This matches savedList(), which
                    // treats an empty list as "nothing saved".
                    if (response.optBoolean("message_type", false) && saved != null && saved.length() >= 1)
                    {
                        // The server's confirmed list, not the list that was sent, becomes the
                        // cached slot that later comparisons use.
                        storeSlot(saved);
                        // The saved set now matches the checks, so hide the save button again.
                        refreshSaveVisibility();
                        new ToastDisplayFn(activity, activity.getString(R.string.export_set_saved), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    }
                    else
                        showSaveFailed();
                },
                error -> {
                    if (saveButton != null)
                        saveButton.setEnabled(true);
                    showSaveFailed();
                });
        RequestSingleton.getInstance(activity).addToRequest(arr_request);
    }

    /**
     * Applies the remembered checks once both signals are in: the saved sets and the drawn columns. Until the other signal has landed this is a no-op,
     * so calling it from both load() and onColumnsReady() applies the checks at whichever lands last.
     */
    private void tryApply()
    {
        // Nothing is applied before attach() supplies the container, and attach() does not call
        // this itself.
        if (!setsLoaded || !columnsReady || container == null)
            return;
        applyChecks();
        refreshSaveVisibility();
    }

    /**
     * Re-checks the column boxes from the remembered set for the active (view, audience), then re-syncs the parent and select-all boxes while the
     * apply is in flight so a programmatic check never loops.
     */
    private void applyChecks()
    {
        applying = true;
        // When savedList() is null, setIds() checks every column box.
        setIds(container, savedList());
        syncParentsWithChildren(container);
        syncExternalSelectAll();
        applying = false;
    }

    /**
     * The saved column-id list for the active (view, audience), or null when none (or an empty one) has been saved. Reading a missing entry must not
     * throw, since a new page has no slots at all.
     */
    private JSONArray savedList()
    {
        final JSONObject slot = sets.optJSONObject(view);
        if (slot == null)
            return null;
        final JSONArray ids = slot.optJSONArray(audience);
        // An empty saved list is reported as none, so it behaves like a slot that was never saved:
        // every column checked.
        return ids == null || ids.length() < 1 ? null : ids;
    }

    /**
     * Patches the local cache for the active slot with a save's confirmed column list, so no re-fetch is needed. Writes {@code sets[view][audience]}.
     */
    private void storeSlot(JSONArray cols)
    {
        try
        {
            JSONObject slot = sets.optJSONObject(view);
            if (slot == null)
            {
                slot = new JSONObject();
                // The new slot object is put into sets first; the audience entry added to it next
                // is seen through sets.
                sets.put(view, slot);
            }
            slot.put(audience, cols);
        }
        catch (JSONException ignored)
        {
        }
    }

    /**
     * Checks the column boxes named in {@code savedIds}, and unchecks the rest; a null list checks everything. Walks nested groups.
     */
    private void setIds(ViewGroup container, JSONArray savedIds)
    {
        if (container == null)
            return;
        for (int i = 0; i < container.getChildCount(); i++)
        {
            final View child = container.getChildAt(i);
            // Column boxes carry their column id as a String tag.
            if (child instanceof CheckBox && child.getTag() instanceof String)
            {
                final CheckBox cb = (CheckBox) child;
                // Matching is by exact string equality between the tag and the saved ids.
                cb.setChecked(savedIds == null || containsId(savedIds, (String) child.getTag()));
            }
            else if (child instanceof ViewGroup)
                setIds((ViewGroup) child, savedIds);
        }
    }

    /**
     * Appends every column box's id to {@code allIds}, and the checked ones to {@code checkedIds} — reading every column under {@code root}.
     */
    private void collectIds(ViewGroup root, JSONArray allIds, JSONArray checkedIds)
    {
        if (root == null)
            return;
        for (int i = 0; i < root.getChildCount(); i++)
        {
            final View child = root.getChildAt(i);
            // Column boxes carry their column id as a String tag.
            if (child instanceof CheckBox && child.getTag() instanceof String)
            {
                final CheckBox cb = (CheckBox) child;
                allIds.put(child.getTag());
                if (cb.isChecked())
                    checkedIds.put(child.getTag());
            }
            else if (child instanceof ViewGroup)
                collectIds((ViewGroup) child, allIds, checkedIds);
        }
    }

    /**
     * Keeps every group's parent checkbox in step with its column boxes: the first untagged checkbox of a group is its parent, checked only when all
     * of the group's tagged boxes are checked. Walks nested groups.
     */
    private void syncParentsWithChildren(ViewGroup root)
    {
        if (root == null)
            return;
        CheckBox parent      = null;
        boolean  hasChildren = false;
        boolean  allChecked  = true;
        for (int i = 0; i < root.getChildCount(); i++)
        {
            final View child = root.getChildAt(i);
            if (child instanceof CheckBox)
            {
                final CheckBox cb = (CheckBox) child;
                // A tagged checkbox is a column. The first untagged checkbox in the same group is
                // the parent; any later untagged ones are ignored.
                if (cb.getTag() instanceof String)
                {
                    if (!cb.isChecked())
                        allChecked = false;
                    hasChildren = true;
                }
                else if (parent == null)
                    parent = cb;
            }
            else if (child instanceof ViewGroup)
                syncParentsWithChildren((ViewGroup) child);
        }
        // A group without column boxes leaves its parent checkbox as it is.
        if (parent != null && hasChildren)
            parent.setChecked(allChecked);
    }

    /**
     * Checks the select-all box when every tagged column box in the leading run of checkboxes directly in the container is checked.
     */
    private void syncExternalSelectAll()
    {
        if (externalSelectAll == null || container == null)
            return;
        boolean anyChild = false;
        boolean allOn    = true;
        // Only the leading run of checkboxes counts. Columns after the first non-checkbox child,
        // including all those in nested groups, do not affect select-all.
        for (int i = 0; i < container.getChildCount(); i++)
        {
            final View child = container.getChildAt(i);
            // Stops at the first child that is not a checkbox.
            if (!(child instanceof CheckBox))
                break;
            final CheckBox cb = (CheckBox) child;
            if (cb.getTag() instanceof String)
            {
                if (!cb.isChecked())
                    allOn = false;
                anyChild = true;
            }
        }
        // An empty leading run leaves select-all unchecked.
        externalSelectAll.setChecked(anyChild && allOn);
    }

    /**
     * Recomputes the save button's visibility: shown only when the checked set differs from the saved set for this slot, or from all columns when
     * none is saved yet. Call it after the save and after the saved checks are applied, so the button is never left stuck visible.
     */
    private void refreshSaveVisibility()
    {
        if (saveButton == null || container == null)
            return;
        final JSONArray availIds = new JSONArray();
        final JSONArray savedIds = new JSONArray();
        collectIds(container, availIds, savedIds);
        final JSONArray saved = savedList();
        // The set the checks are compared to: the remembered list, or every column when none has been saved.
        final JSONArray replaced = new JSONArray();
        // Example: columns [a,b,c] with saved [a,c] give replaced [a,c]. Checking [a,c] hides the
        // button; checking [a,b,c] shows it. Saved ids no longer among the columns are dropped
        // here.
        for (int i = 0; i < availIds.length(); i++)
        {
            final String id = availIds.optString(i);
            if (saved == null || containsId(saved, id))
                replaced.put(id);
        }
        saveButton.setVisibility(containsSameIds(savedIds, replaced) ? Button.GONE : Button.VISIBLE);
    }

    /** True when both id lists name the same set (length plus membership); order does not matter. */
    private boolean containsSameIds(JSONArray checkedIds, JSONArray savedIds)
    {
        // Membership is checked one way only, so ids are expected to be unique within each list.
        if (checkedIds.length() != savedIds.length())
            return false;
        for (int i = 0; i < checkedIds.length(); i++)
        {
            if (!containsId(savedIds, checkedIds.optString(i)))
                return false;
        }
        return true;
    }

    /** True if {@code ids} (a JSONArray of column-id strings) holds {@code id}. */
    private boolean containsId(JSONArray ids, String id)
    {
        for (int i = 0; i < ids.length(); i++)
        {
            if (id.equals(ids.optString(i)))
                return true;
        }
        return false;
    }

    /** Sets the button text to match the active audience; a no-op before attach(). */
    private void updateSaveButtonText()
    {
        if (saveButton == null || activity == null)
            return;
        saveButton.setText(activity.getString(
                AUDIENCE_MYSELF.equals(audience) ? R.string.export_set_save_myself : R.string.export_set_save_customer));
    }

    /** Shows the save-failed warning. */
    private void showSaveFailed()
    {
        if (activity == null)
            return;
        new ToastDisplayFn(activity, activity.getString(R.string.export_set_save_failed), ToastDisplayFn.WARNING_MSG).displayToast();
    }
}
