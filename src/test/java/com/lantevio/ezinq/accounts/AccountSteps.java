package com.lantevio.ezinq.accounts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.AccountActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * What the accounts tests share: a workbench file with one tab "Tab A" holding 10 pieces at 3 each, reading lists,
 * popups and toasts.
 */
final class AccountSteps {
    private AccountSteps() {
    }

    /** The user's workbench file "Spring order" with the tab "Tab A" (10 x 3); answers {group id, tab id}. */
    static long[] workbenchFile(StubServer server, JSONObject me) {
        long acct = me.optLong("id");
        String now = StubServer.now();
        long product = server.table("products").insert(StubServer.json("uid", acct, "status", 1, "name", "Lamp", "model", "L-1",
                "price", 3, "date", now, "slug", "l1", "img_link", "", "thumb_link", ""));
        long group = server.table("wb_groups").insert(StubServer.json("uid", acct, "admin_id", acct, "shared_with", new JSONArray(),
                "name", "Spring order", "currency", "$", "fx_currency", "$", "date", now, "updated", now));
        long tab = server.table("wb_files").insert(StubServer.json("uid", acct, "belong", group, "name", "Tab A", "date", now,
                "updated", now, "user_card_id", 0));
        server.table("wb_items").insert(StubServer.json("uid", acct, "file_id", tab, "belong", group, "product_id", product,
                "qty", 10, "price", 3, "date", now));
        return new long[]{group, tab};
    }

    static void section(AccountActivity accounts, int id) {
        accounts.findViewById(id).performClick();
        idle();
    }

    static void menu(AccountActivity accounts, int id) {
        accounts.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView list) {
        idle();
        return list.getAdapter() == null || !list.isShown() ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view once the list has laid it out (a layout pass waits for the next frame, a reload for the server). */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 200 && holder == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) pause();
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the system's permission requests (MainActivity asks for notifications) from the started activities. */
    static void skipPermissionRequests(Activity from) {
        Intent next;
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null) shadowOf(from).getNextStartedActivity();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the window added last that holds it (the row menus are PopupWindows). */
    static View popupItem(int id) {
        idle();
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(AccountSteps.class.getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no window holds " + id);
    }

    /** The text of the last toast; the app's own toasts (ToastDisplayFn) carry it in a view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(R.id.custom_toast_text);
        return text == null ? null : text.getText().toString();
    }
}
