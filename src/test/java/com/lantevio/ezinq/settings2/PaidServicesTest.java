/*
 * Robolectric tests of the paid-services list and the services shop, run against the StubServer
 * behind SettingsFlow. Each test makes a fresh user and seeds any order through api, as the app
 * would. It then logs in, builds the screen and waits on the list or dialog before asserting. The
 * checks cover both what the screen shows and the user's rows in the server's orders and
 * privileges tables. Orders are checked to be flagged informed, with paid left at 0.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.PaidServicesActivity;
import com.lantevio.ezinq.ui.Activities.ServicesActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * My paid services (no entry point in the app: started directly after logging in) and buying services.
 * The plan stays unpaid throughout: no test here marks an order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesTest extends SettingsFlow {

    /** An order for the single service 2, placed as the services screen places it. */
    private static void order(JSONObject user) {
        // payment_type 1 and a one-element product_data array holding service_id 2 make exactly
        // one orders row for the user. The tests read that row later as orders(user).get(0).
        api(user, "place_new_order", "payment_type", 1, "product_data", new JSONArray().put(StubServer.json("service_id", 2)));
    }

    /**
     * Logs in first so the activity's requests carry this user's session. setup runs create, start
     * and resume before the activity is handed back.
     */
    private static PaidServicesActivity open(JSONObject user) {
        login(user);
        return Robolectric.buildActivity(PaidServicesActivity.class).setup().get();
    }

    private static List<JSONObject> orders(JSONObject user) {
        // Filters on uid equal to the user's id, so orders made for other users in earlier tests
        // never count.
        return server.table("orders").where(o -> o.optLong("uid") == user.optLong("id"));
    }

    // S-53
    @Test
    public void seeMyPaidServices() {
        JSONObject user = newUser(uniqueName("ps"));
        order(user);
        PaidServicesActivity screen = open(user);
        RecyclerView list = screen.findViewById(R.id.recyclerpaidservices);
        // The rows arrive only after the server replies, so the count is polled rather than read
        // at once. One row means the single seeded order.
        waitFor(() -> count(list) == 1);
        String shown = texts(rowAt(list, 0));
        // Passing the row text as the message prints it if the check fails. An unpaid new order
        // must read as both not active and new.
        assertTrue(shown, shown.contains(string(R.string.not_active)) && shown.contains(string(R.string.new_service)));
        assertEquals(View.GONE, screen.findViewById(R.id.no_paid_service_setting_warning).getVisibility());

        // Logs out before opening the screen as a second user with no orders. That user's list
        // must show the warning instead of rows.
        logout();

        PaidServicesActivity empty = open(newUser(uniqueName("ps")));
        waitFor(() -> empty.findViewById(R.id.no_paid_service_setting_warning).getVisibility() == View.VISIBLE);
    }

    // S-54
    @Test
    public void renewAPaidService() {
        JSONObject user = newUser(uniqueName("ps"));
        order(user);
        PaidServicesActivity screen = open(user);
        RecyclerView list = screen.findViewById(R.id.recyclerpaidservices);
        // Extend on the seeded order leads to a popup, not to a new order through the shop.
        rowAt(list, 0).findViewById(R.id.service_extend_btn).performClick();

        TextView message = dialog(R.id.popupText).findViewById(R.id.popupText);
        assertTrue(message.getText().toString().contains("demo_wechat"));
        tapInDialog(R.id.dialogOk);

        // OK closes the screen. Renewal then shows only as the same order flagged informed, with
        // paid still 0 and the user still unpaid.
        waitFor(screen::isFinishing);
        assertEquals(1, orders(user).get(0).optInt("informed"));
        assertEquals(0, orders(user).get(0).optInt("paid"));
        assertFalse(server.isPaid(user));
    }

    // S-55
    @Test
    public void removeAPaidServiceFromTheList() {
        JSONObject user = newUser(uniqueName("ps"));
        order(user);
        PaidServicesActivity screen = open(user);
        RecyclerView list = screen.findViewById(R.id.recyclerpaidservices);
        rowAt(list, 0).findViewById(R.id.remove_from_service_list).performClick();

        waitFor(() -> count(list) == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_paid_service_setting_warning).getVisibility());
        // Removing the row must also leave no privileges rows for the user on the server, not just
        // an empty list.
        assertTrue(server.table("privileges").where(p -> p.optLong("uid") == user.optLong("id")).isEmpty());
    }

    // S-56
    @Test
    public void buyAService() {
        JSONObject user = newUser(uniqueName("ps"));
        PaidServicesActivity paid = open(user);
        // The services menu item finishes this screen and starts ServicesActivity. The started
        // intent is read from the shadow and replayed into a controller, so the shop gets the same
        // extras.
        menu(paid, R.id.paid_services_settings_services_menuitem);
        assertTrue(paid.isFinishing());
        ActivityController<ServicesActivity> controller = Robolectric.buildActivity(ServicesActivity.class,
                org.robolectric.Shadows.shadowOf(paid).getNextStartedActivity()).setup();
        ServicesActivity shop = controller.get();
        // The card is looked up by tag from the root view, not under one container. Tag 2 is the
        // same service that order(user) uses elsewhere.
        View card = shop.findViewById(R.id.first_card_view).getRootView().findViewWithTag("2");
        // A price containing 300 means the shop has applied its price reply, so the card is only
        // tapped once prices are shown.
        waitFor(() -> ((TextView) shop.findViewById(R.id.under_10000_img_price)).getText().toString().contains("300"));

        card.performClick();
        tapInDialog(R.id.dialogConfirmBtn);
        TextView thanks = dialog(R.id.popupText).findViewById(R.id.popupText);
        assertTrue(thanks.getText().toString().contains("example_wechat"));
        // Buying through the shop makes exactly one order, already flagged informed, before OK is
        // tapped.
        assertEquals(1, orders(user).size());
        assertEquals(1, orders(user).get(0).optInt("informed"));
        tapInDialog(R.id.dialogOk);

        // The screen reloads; the bought service is now refused.
        waitFor(() -> controller.get() != shop);
        // After the reload the controller holds a new activity instance, so views are read from
        // reloaded and not from shop.
        ServicesActivity reloaded = controller.get();
        // Waits for any price text, which shows the reloaded screen has its data before the same
        // card is tapped again.
        waitFor(() -> ((TextView) reloaded.findViewById(R.id.under_10000_img_price)).getText().length() > 0);
        reloaded.getWindow().getDecorView().findViewWithTag("2").performClick();
        TextView refused = dialog(R.id.popupText).findViewById(R.id.popupText);
        assertEquals(string(R.string.no_need_purchase), refused.getText().toString());
        // The refused second tap adds no order: the count stays at 1 and the user is still unpaid.
        assertEquals(1, orders(user).size());
        assertFalse(server.isPaid(user));
    }

    @Test
    public void declineOneMemberOfTheBundle() {
        JSONObject user = newUser(uniqueName("ps"));
        login(user);
        ServicesActivity shop = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        waitFor(() -> ((TextView) shop.findViewById(R.id.bundle_first_price)).getText().length() > 0);

        shop.getWindow().getDecorView().findViewWithTag("bundle").performClick();
        // Closing the first dialog and then confirming the next still ends in the popup, with a
        // single order row and no payment.
        tapInDialog(R.id.dialogCloseBtn);
        tapInDialog(R.id.dialogConfirmBtn);
        dialog(R.id.popupText);
        assertEquals(1, orders(user).size());
        assertFalse(server.isPaid(user));
    }
}
