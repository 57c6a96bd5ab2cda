/*
 * Robolectric tests of the container section of PackingListContainerActivity, run against the stub
 * server. seed fills the shared fields: a buyer and supplier pair, an inquiry with one Lamp line,
 * a packing list and a single box of 10 cartons. Tests then add containers and container_loads
 * rows and open the screen as the buyer through openContainers. The checks cover the container
 * tabs, the dock cards and the sheets, and the containers, container_loads and bills tables the
 * screen changes. The tabs and dock helpers wait for their views to exist, because the container
 * section is only filled in after its item is tapped.
 */
package com.lantevio.ezinq.inquiries;

import static com.lantevio.ezinq.stub.StubServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.FilesContactsAccountsActions;
import com.lantevio.ezinq.ui.Activities.PackingListContainerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Containers of a sent inquiry (PackingListContainerActivity, container section), opened as the inquiry's pack item
 * opens it; the inquiry has a packing list with one box of 10 cartons.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerListTest extends InquiryTestBase {

    /**
     * Set by seed and shared by the helpers, so every test must call seed before anything else.
     */
    private JSONObject buyer, supplier;
    private long processId, boxId;

    private void seed() {
        JSONObject[] c = contacts();
        buyer = c[0];
        supplier = c[1];
        processId = inquiry(buyer, supplier, "buyer", 9, product(supplier, "Lamp", 4));
        // The box holds 10 cartons from the inquiry's first line. Every carton limit checked below
        // derives from this count.
        boxId = box(packingList(processId, buyer, supplier), lines(processId).get(0), 10);
    }

    /** The buyer opens the inquiry's packing screen and goes to the container section. */
    private PackingListContainerActivity openContainers() {
        login(buyer);
        // The extras describe a single sent inquiry seen from the buyer's side. The process id is
        // passed as an int.
        PackingListContainerActivity a = open(PackingListContainerActivity.class, "document_status", 1, "buyer_supplier_status", 1,
                "document_type", "single", "batch_id", 0, "process_id", (int) processId, "company", supplier.optString("company"));
        // The screen opens on another section, so the container list item is tapped to switch to
        // containers.
        a.findViewById(R.id.containerlist_item).performClick();
        idle();
        return a;
    }

    private static TabLayout tabs(PackingListContainerActivity a) {
        // The tab layout may not exist yet right after the switch, so the helper waits until it
        // does.
        waitFor(() -> a.findViewById(R.id.container_tablayout) != null);
        return a.findViewById(R.id.container_tablayout);
    }

    private static RecyclerView dock(PackingListContainerActivity a) {
        waitFor(() -> a.findViewById(R.id.recycler_container_list) != null);
        return a.findViewById(R.id.recycler_container_list);
    }

    /**
     * All loads of one container, in the order the stub returns them.
     */
    private List<JSONObject> loads(long containerId) {
        return server.table("container_loads").where(l -> l.optLong("container_id") == containerId);
    }

    private long loadFour(long containerId) {
        // Loads 4 of the box's 10 cartons into the container and records the buyer as editor.
        return server.table("container_loads").insert(json("container_id", containerId, "box_id", boxId, "qty", 4.0, "edited_by", id(buyer)));
    }

    // I-43
    @Test
    public void viewTheContainersAndTheLoadingDock() {
        seed();
        // One container, and its number becomes the title of the only tab.
        container(processId, "MSKU1234567");
        PackingListContainerActivity a = openContainers();
        waitFor(() -> tabs(a).getTabCount() == 1);
        assertEquals("MSKU1234567", tabs(a).getTabAt(0).getText().toString());
        View card = rowAt(dock(a), 0);
        assertTrue(texts(card).contains("Lamp"));
        // The dock's filter row offers "all" plus one entry for the supplier's packing list.
        String tabsRow = texts(a.findViewById(R.id.dock_pack_tab_row));
        assertTrue(tabsRow, tabsRow.contains(string(R.string.dock_all)) && tabsRow.contains(supplier.optString("company")));
    }

    // I-43: a box loaded past its carton count shows the error marker on its total
    @Test
    public void anOverloadedBoxShowsTheErrorMarker() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        // A load of 12 cartons exceeds the box's 10.
        server.table("container_loads").insert(json("container_id", containerId, "box_id", boxId, "qty", 12.0, "edited_by", id(buyer)));
        PackingListContainerActivity a = openContainers();
        waitFor(() -> tabs(a).getTabCount() == 1);
        TextView total = rowAt(dock(a), 0).findViewById(R.id.dock_card_total);
        // The marker is the end compound drawable of the total, so a bounds width above zero means
        // it is actually drawn.
        assertTrue(total.getCompoundDrawables()[2].getBounds().width() > 0);
    }

    // I-44
    @Test
    public void addAContainerWithABillOfLading() {
        seed();
        PackingListContainerActivity a = openContainers();
        menu(a, R.id.add_container_menuitem);
        // Adding a container takes two steps: a bill of lading number first, then the container
        // number.
        Dialog bl = dialog(R.id.dialog_bl_no_entry);
        ((EditText) bl.findViewById(R.id.dialog_bl_no_entry)).setText("BL-77");
        tap(bl.getWindow().getDecorView(), R.id.dialogNextBtn);
        Dialog con = dialog(R.id.dialog_con_no_entry);
        ((EditText) con.findViewById(R.id.dialog_con_no_entry)).setText("TGHU7654321");
        tap(con.getWindow().getDecorView(), R.id.dialogcontainerconfirmbtn);
        waitFor(() -> tabs(a).getTabCount() == 1);
        assertEquals("TGHU7654321", tabs(a).getTabAt(0).getText().toString());
        // The bill is stored as its own row, and exactly one row with BL-77 is expected.
        assertEquals(1, server.table("bills").where(b -> "BL-77".equals(b.optString("bl_no"))).size());
    }

    // I-45
    @Test
    public void deleteTheCurrentContainer() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        PackingListContainerActivity a = openContainers();
        waitFor(() -> tabs(a).getTabCount() == 1);
        menu(a, R.id.remove_container_menuitem);
        // Removal asks for confirmation. Once confirmed, the tab disappears and the containers row
        // is deleted.
        dialog(R.id.dialogConfirmBtn).findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> tabs(a).getTabCount() == 0);
        assertEquals(null, server.table("containers").get(containerId));
    }

    // I-46
    @Test
    public void loadCartonsOfABoxIntoTheContainer() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        PackingListContainerActivity a = openContainers();
        // The card's load button opens the dock sheet for the box.
        tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
        Dialog sheet = dialog(R.id.dock_sheet_qty);
        ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).setText("4");
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_confirm);
        expectToast(string(R.string.con_data_updated));
        // The first load creates a single container_loads row with 4 cartons.
        assertEquals(4.0, loads(containerId).get(0).optDouble("qty"), 0);
        ((ViewGroup) a.findViewById(R.id.dock_pack_tab_row)).getChildAt(1).performClick();
        TextView status = a.findViewById(R.id.dock_pack_status);
        // The status text is captured so the wait can tell when loading the remainder has been
        // applied.
        String before = status.getText().toString();
        // Loading all that remains adds the other 6 cartons to the same row, giving 10 in the row
        // and a status with 10 loaded and 0 left.
        tap(a.getWindow().getDecorView(), R.id.dock_load_all_remaining);
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> !before.equals(status.getText().toString()));
        assertEquals(string(R.string.dock_list_status, supplier.optString("company"), "10", "0"), status.getText().toString());
        assertEquals(10.0, loads(containerId).get(0).optDouble("qty"), 0);
    }

    // I-47
    @Test
    public void changeTheCartonsAlreadyLoaded() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        long load = loadFour(containerId);
        PackingListContainerActivity a = openContainers();
        tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
        Dialog sheet = dialog(R.id.dock_sheet_qty);
        // The sheet starts from the cartons already loaded. Confirming 6 updates that same row
        // instead of adding one.
        assertEquals("4", ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).getText().toString());
        ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).setText("6");
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_confirm);
        waitFor(() -> server.table("container_loads").get(load).optDouble("qty") == 6);
    }

    // I-48
    @Test
    public void unloadABoxFromTheContainer() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        loadFour(containerId);
        PackingListContainerActivity a = openContainers();
        tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
        Dialog sheet = dialog(R.id.dock_sheet_unload);
        // The sheet's unload button asks for confirmation, and confirming removes the box's load
        // from this container.
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_unload);
        dialog(R.id.dialogConfirmBtn).findViewById(R.id.dialogConfirmBtn).performClick();
        expectToast(string(R.string.rem_box_success));
        assertTrue(loads(containerId).isEmpty());
    }

    // I-49
    @Test
    public void viewABoxsDetailsOnTheDock() {
        seed();
        container(processId, "MSKU1234567");
        PackingListContainerActivity a = openContainers();
        // Tapping the card body, unlike the load button, opens a details sheet with the supplier
        // and one product row.
        tap(rowAt(dock(a), 0), R.id.dock_card_body);
        Dialog sheet = dialog(R.id.detail_company_tv);
        assertEquals(supplier.optString("company"), ((TextView) sheet.findViewById(R.id.detail_company_tv)).getText().toString());
        assertEquals(1, count(sheet.findViewById(R.id.detail_products_recycler)));
    }

    // I-50
    @Test
    public void exportTheContainers() {
        seed();
        // Export is tried with a loaded container, so there is data to write.
        loadFour(container(processId, "MSKU1234567"));
        PackingListContainerActivity a = openContainers();
        waitFor(() -> tabs(a).getTabCount() == 1);
        menu(a, R.id.export_con_excel_menuitem);
        tap(dialog(R.id.export_confirm_btn).getWindow().getDecorView(), R.id.export_confirm_btn);
        expectToast(string(R.string.export_success));
    }

    // A change of the loaded cartons that the server refuses, or that fails on its way, says so; nothing is saved
    @Test
    public void aFailedChangeOfTheLoadedCartonsShowsTheProblem() {
        seed();
        long containerId = container(processId, "MSKU1234567");
        long load = loadFour(containerId);
        PackingListContainerActivity a = openContainers();
        waitFor(() -> tabs(a).getTabCount() == 1);
        // meanwhile a colleague loads the box's other 6 cartons into another container
        server.table("container_loads").insert(json("container_id", container(processId, "TGHU7654321"), "box_id", boxId, "qty", 6.0, "edited_by", id(supplier)));
        tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
        Dialog sheet = dialog(R.id.dock_sheet_qty);
        ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).setText("6");
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_confirm);
        // The server refuses the change, and the load keeps its 4 cartons.
        expectToast(string(R.string.problem));
        assertEquals(4.0, server.table("container_loads").get(load).optDouble("qty"), 0);

        // Clears the recorded toasts so the second problem toast is not satisfied by the first
        // one.
        ShadowToast.reset();
        // This time the request itself fails, and the screen must still report a problem and leave
        // the load unchanged.
        server.action("update_container_box_qty", (q, u) -> {
            throw new IllegalStateException("The server is down");
        });
        try {
            tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
            Dialog again = dialog(R.id.dock_sheet_qty);
            ((EditText) again.findViewById(R.id.dock_sheet_qty)).setText("3");
            tap(again.getWindow().getDecorView(), R.id.dock_sheet_confirm);
            expectToast(string(R.string.problem));
        } finally {
            // Restores the default actions so later tests get a working update_container_box_qty.
            FilesContactsAccountsActions.register(server);
        }
        assertEquals(4.0, server.table("container_loads").get(load).optDouble("qty"), 0);
    }

    // Rules of the dock sheet: no more cartons than the box has left; the count already loaded closes it without a request.
    @Test
    public void theDockSheetChecksTheCartonCount() throws Exception {
        seed();
        long containerId = container(processId, "MSKU1234567");
        long load = loadFour(containerId);
        PackingListContainerActivity a = openContainers();
        tap(rowAt(dock(a), 0), R.id.container_box_load_btn);
        Dialog sheet = dialog(R.id.dock_sheet_qty);
        ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).setText("11");
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_confirm);
        expectToast(string(R.string.qty_grater_than_unloaded_qty));
        // Marks the stored row, so any update request would overwrite edited_by and reveal itself.
        server.table("container_loads").get(load).put("edited_by", -1);
        ((EditText) sheet.findViewById(R.id.dock_sheet_qty)).setText("4");
        // Entering the count already loaded (4) closes the sheet. The untouched -1 marker shows
        // that no update was sent.
        tap(sheet.getWindow().getDecorView(), R.id.dock_sheet_confirm);
        waitFor(() -> !sheet.isShowing());
        assertEquals(-1, server.table("container_loads").get(load).optLong("edited_by"));
        assertEquals(4.0, server.table("container_loads").get(load).optDouble("qty"), 0);
    }
}
