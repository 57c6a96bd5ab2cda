/*
 * Tests the files list as seen by a logged-in user: each test seeds drafts and inquiries on the
 * stub server, logs in, attaches a fresh files fragment to the home screen and then drives its
 * rows, its search action, the long-press popup and activity results. Opened rows are checked
 * through the extras of the next started activity rather than a running screen. One test replaces
 * two server actions with its own handlers and registers the shared ones again before it ends,
 * even on failure.
 */
package com.lantevio.ezinq.inquiries;

import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.FilesContactsAccountsActions;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.stub.Table;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.ReceivedSingleInquiryActivity;
import com.lantevio.ezinq.ui.Activities.SentSingleInquiryActivity;
import com.lantevio.ezinq.ui.Fragments.HomeFilesFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The files list (HomeFilesFragment). Nothing in the home screen attaches it, so each test attaches it to the
 * home screen the login opens, as its tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFilesTest extends InquiryTestBase {

    /**
     * Set on each call of filesList; the search test hands its menu item straight to this
     * fragment.
     */
    private HomeFilesFragment files;

    private RecyclerView filesList(MainActivity main) {
        // A static field, so it is set before the fragment is built and each test starts from the
        // same value whatever an earlier test left in it.
        HomeFilesFragment.TO_LIMIT = 50;
        files = new HomeFilesFragment();
        // commitNow runs the transaction synchronously, so the fragment's view, and the recycler
        // looked up next, exist when this method returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.mypage_framelayout, files).commitNow();
        return main.findViewById(R.id.recyclerhomefiles);
    }

    // I-1
    @Test
    public void browseAllFilesAndSearchThem() {
        JSONObject[] c = contacts();
        JSONObject client = newUser(uniqueName("client"));
        // Three files for c[0]: a draft and a sent inquiry both to c[1], and an inquiry the client
        // sends to c[0], so the rows must name both companies.
        draft(c[0], c[1], product(c[1], "Lamp", 4));
        inquiry(c[0], c[1], "supplier", 1, product(c[1], "Desk", 9));
        inquiry(client, c[0], "supplier", 1, product(c[0], "Chair", 7));
        MainActivity main = login(c[0]);
        RecyclerView list = filesList(main);
        waitFor(() -> count(list) == 3);
        String rows = texts(rowAt(list, 0)) + texts(rowAt(list, 1)) + texts(rowAt(list, 2));
        assertTrue(rows, rows.contains(c[1].optString("company")) && rows.contains(client.optString("company")));
        // The search item is built by hand with a SearchView as its action view; passing it to
        // onOptionsItemSelected lets the fragment attach its query handling to that view.
        RoboMenuItem search = new RoboMenuItem(R.id.home_files_action_search);
        SearchView searchView = new SearchView(main);
        search.setActionView(searchView);
        files.onOptionsItemSelected(search);
        // Submitting the client's company leaves just the client's inquiry; clearing the query
        // afterwards, even without submitting, is expected to bring all three rows back.
        searchView.setQuery(client.optString("company"), true);
        waitFor(() -> count(list) == 1);
        assertTrue(texts(rowAt(list, 0)).contains(client.optString("company")));
        searchView.setQuery("", false);
        waitFor(() -> count(list) == 3);
    }

    // I-2
    @Test
    public void openADraftAndASentInquiry() {
        JSONObject[] c = contacts();
        long draftId = draft(c[0], c[1], product(c[1], "Lamp", 4));
        long processId = inquiry(c[0], c[1], "supplier", 1, product(c[1], "Desk", 9));
        // The sent inquiry's record is left without an "updated" field, so the row must still load
        // and open without one.
        server.table("inquiries").get(processId).remove("updated");
        MainActivity main = login(c[0]);
        RecyclerView list = filesList(main);
        waitFor(() -> count(list) == 2);
        // Row 0 is expected to be the draft and row 1 the sent inquiry; the draft's intent carries
        // both its id and the contact's id.
        rowAt(list, 0).performClick();
        Intent draft = shadowOf(main).getNextStartedActivity();
        assertEquals(DraftSingleActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals(draftId, draft.getIntExtra("draft_id", 0));
        assertEquals(id(c[1]), draft.getIntExtra("contact_id", 0));
        rowAt(list, 1).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(SentSingleInquiryActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(processId, sent.getIntExtra("process_id", 0));
    }

    // I-3
    @Test
    public void removeADraftFromTheList() {
        JSONObject[] c = contacts();
        long draftId = draft(c[0], c[1], product(c[1], "Lamp", 4));
        RecyclerView list = filesList(login(c[0]));
        // The long press opens the row's popup; idle lets it show before its remove item is looked
        // up.
        rowAt(list, 0).performLongClick();
        idle();
        popupItem(R.id.home_inquiryfiles_menu_remove_file).performClick();
        expectToast(string(R.string.file_remove_success));
        waitFor(() -> count(list) == 0);
        assertEquals(null, server.table("drafts").get(draftId));
    }

    // I-3: a company removed from a batch draft group
    @Test
    public void removeACompanyFromABatchDraft() {
        JSONObject[] c = contacts();
        // Mutable, because the removal handler deletes from it and the fetch handler rebuilds the
        // group from it on every call, so company_qty follows each removal.
        List<JSONObject> companies = new ArrayList<>(List.of(batchCompany(1, "Alpha Co"), batchCompany(2, "Beta Co")));
        AtomicInteger fetches = new AtomicInteger();
        server.action("fetch_all_files", (q, u) -> {
            // The reply holds one batch group with Alpha and Beta inside plus Gamma on its own;
            // the list shows the group, Alpha, Beta and Gamma as four rows, and three once Alpha
            // is gone.
            List<JSONObject> rows = Table.page(List.of(json("inwintype", "batchdraftall", "doc_id", 7, "create_date", now(),
                    "company_qty", companies.size(), "users_profiles", new JSONArray(companies)), batchCompany(3, "Gamma Co")), q);
            // Counting fetches shows the list reloaded after the removal: the second fetch is that
            // reload.
            fetches.incrementAndGet();
            return json("message_type", true, "num_of_rows", rows.size(), "output", new JSONArray(rows));
        });
        server.action("remove_batchdraft_single", (q, u) -> {
            // Matches on the user_id of the request, so just the pressed company leaves the group.
            companies.removeIf(co -> co.optInt("user_id") == q.optInt("user_id"));
            return StubServer.ok();
        });
        try {
            RecyclerView list = filesList(login(c[0]));
            waitFor(() -> count(list) == 4);
            assertTrue(texts(rowAt(list, 1)).contains("Alpha Co"));
            rowAt(list, 1).performLongClick();
            idle();
            popupItem(R.id.home_inquiryfiles_menu_remove_file).performClick();
            waitFor(() -> fetches.get() == 2);
            settleReplies();
            assertEquals(3, count(list));
            assertTrue(texts(rowAt(list, 1)).contains("Beta Co"));
            assertTrue(texts(rowAt(list, 2)).contains("Gamma Co"));
        } finally {
            // Runs even when an assertion fails, registering the shared actions again over the two
            // handlers replaced above.
            FilesContactsAccountsActions.register(server);
        }
    }

    /** A company of a batch draft as fetch_all_files lists it, alone or inside its group's users_profiles. */
    private static JSONObject batchCompany(int userId, String company) {
        // user_id and batch_user_id carry the same number, and doc_id 7 matches the group row's
        // doc_id.
        return json("inwintype", "batchdraftsingle", "doc_id", 7, "user_id", userId, "batch_user_id", userId, "profile_img", "",
                "thumb_img", "", "company", company, "total_buyer_product", 1, "total_supplier_product", 0);
    }

    // Result handling: a received inquiry saved as an order (result 50) leaves the list, which back-fills.
    @Test
    public void aReceivedInquirySavedAsAnOrderLeavesTheList() throws Exception {
        JSONObject[] c = contacts();
        // Two inquiries c[1] sent to c[0], at status 9 and 4; only the first is saved as an order.
        long processId = inquiry(c[1], c[0], "buyer", 9, product(c[0], "Lamp", 4));
        inquiry(c[1], c[0], "buyer", 4, product(c[0], "Desk", 9));
        MainActivity main = login(c[0]);
        RecyclerView list = filesList(main);
        waitFor(() -> count(list) == 2);
        // Row order is not fixed, so rows are opened in turn until the one for processId turns up,
        // and the loop stops there.
        int position = -1;
        for (int i = 0; i < 2 && position < 0; i++) {
            rowAt(list, i).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(ReceivedSingleInquiryActivity.class.getName(), opened.getComponent().getClassName());
            if (opened.getIntExtra("process_id", 0) == processId) {
                position = opened.getIntExtra("file_position", -1);
                // The record is closed before the result arrives, so the list's refetch no longer
                // returns it.
                server.table("inquiries").get(processId).put("closed", 1);
                // Result code 50 with the file_position from the opening intent is what the
                // received screen returns after saving an order; the list must drop that row and
                // keep the other.
                shadowOf(main).receiveResult(opened, 50, new Intent().putExtra("file_position", position));
            }
        }
        assertTrue(position >= 0);
        waitFor(() -> count(list) == 1);
        assertTrue(texts(rowAt(list, 0)).contains(c[1].optString("company")));
    }
}
