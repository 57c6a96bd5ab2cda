/*
 * Tests the contact settings screens with contact rows seeded straight into the stub server's
 * "contacts" table. relation writes one row between two users, pending and blocked open the
 * matching list from Settings > Contacts, and rowAction taps the first row and one entry of its
 * popup. The tests then check the server row, the list and its empty warning, the toasts, and the
 * NotificationViewModel singleton's badge and refresh flag. Because that singleton outlives a
 * test, its state is reset before or after use.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationHelper;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.BlockedContactsActivity;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.ContactSettingActivity;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.PendingBlockedContactProfileActivity;
import com.lantevio.ezinq.ui.Activities.PendingContactsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings > Contacts: pending requests (accept, block, details) and blocked users (unblock, remove, profile). */
@RunWith(RobolectricTestRunner.class)
public class ContactSettingsTest extends UiSteps {

    /** A relation between the users, as the contact actions leave it; answers its id. */
    static long relation(JSONObject from, JSONObject to, int status, JSONObject actionUser) {
        // user_one is the sender, user_two the receiver and action_user whoever acted last. As
        // these tests use it, status 0 is a pending request, 1 an accepted contact and 3 a block.
        // Returns the id that insert gives the row, which the tests use to read it back.
        return server.table("contacts").insert(StubServer.json("user_one", from.optLong("id"), "user_two", to.optLong("id"),
                "status", status, "action_user", actionUser.optLong("id"), "date", StubServer.now()));
    }

    static ContactSettingActivity contactSettings(JSONObject user) {
        return fromSettings(user, R.id.contacts_settings_wrapper, ContactSettingActivity.class);
    }

    /** The pending-requests screen with the one request from the other user listed. */
    static PendingContactsActivity pending(JSONObject user) {
        ContactSettingActivity settings = contactSettings(user);
        settings.findViewById(R.id.pending_contacts_wrapper).performClick();
        PendingContactsActivity screen = next(settings, PendingContactsActivity.class);
        // Row 0 is fetched before returning, so a test proceeds only with the seeded request in
        // the list.
        rowAt(screen.findViewById(R.id.recyclerpendingcontact), 0);
        return screen;
    }

    static BlockedContactsActivity blocked(JSONObject user) {
        ContactSettingActivity settings = contactSettings(user);
        settings.findViewById(R.id.blocked_contacts_wrapper).performClick();
        BlockedContactsActivity screen = next(settings, BlockedContactsActivity.class);
        rowAt(screen.findViewById(R.id.recyclerblockedcontacts), 0);
        return screen;
    }

    /** Taps the first row and the entry of the popup it opens. */
    static void rowAction(RecyclerView list, int entryId) {
        // Only the first row is ever acted on, and in these tests it is the single seeded
        // relation.
        rowAt(list, 0).performClick();
        tapInPopup(entryId);
    }

    // S-25
    @Test
    public void seePendingContactRequests() {
        JSONObject me = newUser(uniqueName("pc")), other = newUser(uniqueName("po"));
        long rel = relation(other, me, 0, other);
        // The badge is fed the relation id cast to int, the same cast that
        // NotificationHelper.contactNotificationId receives in acceptAContactRequest.
        NotificationViewModel.getInstance().addContactNotification((int) rel);
        try {
            MainActivity main = settingsTab(me);
            // One pending badge shows as the contacts label followed by " (1)".
            assertEquals(string(R.string.contacts) + " (1)", text(main, R.id.contacts_settings_text));
            main.findViewById(R.id.contacts_settings_wrapper).performClick();
            ContactSettingActivity settings = next(main, ContactSettingActivity.class);
            // Opening contact settings brings the badge count back to 0.
            assertEquals(0, (int) NotificationViewModel.getInstance().getContactBadgeCount().getValue());
            settings.findViewById(R.id.pending_contacts_wrapper).performClick();
            PendingContactsActivity screen = next(settings, PendingContactsActivity.class);
            assertTrue(texts(rowAt(screen.findViewById(R.id.recyclerpendingcontact), 0)).contains(other.optString("company")));
        } finally {
            // The view model is a shared singleton, so badges are cleared even when an assertion
            // fails, and later tests do not start with this badge.
            NotificationViewModel.getInstance().clearAllContactBadges();
        }
    }

    // S-26
    @Test
    public void acceptAContactRequest() {
        JSONObject me = newUser(uniqueName("ac")), other = newUser(uniqueName("ao"));
        long rel = relation(other, me, 0, other);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A system notification is posted under the id derived from the relation, so the test can
        // see accepting cancel it.
        notifications.notify(NotificationHelper.contactNotificationId((int) rel),
                new Notification.Builder(RuntimeEnvironment.getApplication(), "test").setSmallIcon(R.drawable.ic_check).build());
        // The refresh flag is cleared first, so its being set afterwards can only come from the
        // accept.
        NotificationViewModel.getInstance().clearContactRefreshFlag();
        PendingContactsActivity screen = pending(me);
        rowAction(screen.findViewById(R.id.recyclerpendingcontact), R.id.pending_contact_menu_accept);
        waitForToast(other.optString("company") + " is in your contacts");
        // With its only request accepted, the list shows the empty warning, and the server row's
        // status becomes 1.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_pending_contacts_warning).getVisibility());
        assertEquals(1, server.table("contacts").get(rel).optInt("status"));
        assertNull(shadowOf(notifications).getNotification(NotificationHelper.contactNotificationId((int) rel)));
        assertTrue(NotificationViewModel.getInstance().doesContactListNeedRefresh());
    }

    // S-27
    @Test
    public void rejectAndBlockARequester() {
        JSONObject me = newUser(uniqueName("rb")), other = newUser(uniqueName("ro"));
        long rel = relation(other, me, 0, other);
        PendingContactsActivity screen = pending(me);
        rowAction(screen.findViewById(R.id.recyclerpendingcontact), R.id.pending_contact_menu_block);
        waitForToast(other.optString("company") + " is blocked");
        // Blocking from the pending list empties the list, sets the status to 3 and makes the
        // blocking user the action_user in place of the requester.
        assertEquals(0, count(screen.findViewById(R.id.recyclerpendingcontact)));
        assertEquals(3, server.table("contacts").get(rel).optInt("status"));
        assertEquals(me.optLong("id"), server.table("contacts").get(rel).optLong("action_user"));
    }

    // S-28
    @Test
    public void viewARequestersDetails() {
        JSONObject me = newUser(uniqueName("vd")), other = newUser(uniqueName("vo"));
        relation(other, me, 0, other);
        PendingContactsActivity screen = pending(me);
        rowAction(screen.findViewById(R.id.recyclerpendingcontact), R.id.pending_contact_menu_details);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactByQrActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the other user's id as the int extra "contact_id" and no
        // other extras.
        assertEquals(other.optLong("id"), details.getIntExtra("contact_id", -1));
        assertEquals(1, details.getExtras().size());
    }

    // S-29
    @Test
    public void seeBlockedContacts() {
        JSONObject me = newUser(uniqueName("bl")), other = newUser(uniqueName("bo"));
        // The block is made by the user itself, so it appears in that user's own blocked list.
        relation(me, other, 3, me);
        BlockedContactsActivity screen = blocked(me);
        assertEquals(1, count(screen.findViewById(R.id.recyclerblockedcontacts)));
        assertTrue(texts(rowAt(screen.findViewById(R.id.recyclerblockedcontacts), 0)).contains(other.optString("company")));

    }

    // S-30
    @Test
    public void unblockAContact() throws Exception {
        JSONObject me = newUser(uniqueName("ub")), other = newUser(uniqueName("uo"));
        long rel = relation(me, other, 3, me);
        // was_contact is set on the row before the add entry is used.
        server.table("contacts").get(rel).put("was_contact", 1);
        NotificationViewModel.getInstance().clearContactRefreshFlag();
        BlockedContactsActivity screen = blocked(me);
        rowAction(screen.findViewById(R.id.recyclerblockedcontacts), R.id.blocked_contact_menu_add);
        waitForToast(other.optString("company") + " is in your contacts");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_blocked_contacts_warning).getVisibility());
        // Adding from the blocked list restores status 1 and flags the contact list for refresh.
        assertEquals(1, server.table("contacts").get(rel).optInt("status"));
        assertTrue(NotificationViewModel.getInstance().doesContactListNeedRefresh());
    }

    // S-31
    @Test
    public void removeABlockedContact() {
        JSONObject me = newUser(uniqueName("rm")), other = newUser(uniqueName("rn"));
        long rel = relation(me, other, 3, me);
        BlockedContactsActivity screen = blocked(me);
        rowAction(screen.findViewById(R.id.recyclerblockedcontacts), R.id.blocked_contact_menu_remove);
        waitForToast(other.optString("company") + " was removed");
        assertEquals(0, count(screen.findViewById(R.id.recyclerblockedcontacts)));
        // Removing deletes the row on the server rather than changing its status.
        assertNull(server.table("contacts").get(rel));
    }

    // S-32
    @Test
    public void viewABlockedContactsProfile() throws Exception {
        JSONObject me = newUser(uniqueName("bp")), other = newUser(uniqueName("bq"));
        // The date and url are set on the other user before the profile is opened, so these values
        // are what the screen should show.
        other.put("date", "1999-09-09");
        other.put("url", "https://bq.example");
        relation(me, other, 3, me);
        BlockedContactsActivity screen = blocked(me);
        rowAction(screen.findViewById(R.id.recyclerblockedcontacts), R.id.blocked_contact_menu_details);
        PendingBlockedContactProfileActivity profile = next(screen, PendingBlockedContactProfileActivity.class);
        // The profile fills in after opening, so the test waits for the company text before
        // reading the other fields.
        waitFor(() -> text(profile, R.id.company_info).equals(other.optString("company")));
        assertEquals("Ada Lee", text(profile, R.id.contact_name_info));
        assertEquals("China", text(profile, R.id.country_info));
        assertEquals("1999-09-09", text(profile, R.id.company_date_info));
        assertEquals("https://bq.example", text(profile, R.id.url_info));
        // An avatar drawable must be set, and the profile must stay open.
        assertNotNull(((ImageView) profile.findViewById(R.id.contact_details_avatar)).getDrawable());
        assertFalse(profile.isFinishing());
    }

    /**
     * A token the server does not know makes the pending list show the relogin toast, open the
     * login page and finish itself.
     */
    @Test
    public void aLostSessionOnTheRequestListsLeadsToTheLoginPage() {
        MainActivity main = login(newUser(uniqueName("ls")));
        KeepLoggedIn.setToken(main, "a-session-the-server-no-longer-knows");
        // The screen is built directly rather than reached through settings, so its own load is
        // the first request to meet the unknown token.
        PendingContactsActivity screen = Robolectric.buildActivity(PendingContactsActivity.class).setup().get();
        waitForToast(string(R.string.relogin));
        waitNext(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
    }
}
