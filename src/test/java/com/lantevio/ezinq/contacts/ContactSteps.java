package com.lantevio.ezinq.contacts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.stub.Table;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** What the contacts tests share: seeding relations and cards, reaching the Contacts tab, reading lists, popups and toasts. */
final class ContactSteps {
    private ContactSteps() {
    }

    static long befriend(Table contacts, JSONObject a, JSONObject b) {
        return contacts.insert(StubServer.json("user_one", a.optLong("id"), "user_two", b.optLong("id"), "status", 1,
                "action_user", a.optLong("id"), "date", "2024-01-01 10:00:00"));
    }

    static long card(Table cards, JSONObject owner, String code, String company, String name) {
        return cards.insert(StubServer.json("uid", owner.optLong("id"), "user_type", 1, "custom_user_code", code,
                "company_name", company, "name", name, "tel", "", "location", "", "other", "", "date", StubServer.now()));
    }

    static long product(Table products, JSONObject owner, String name, String model) {
        return products.insert(StubServer.json("uid", owner.optLong("id"), "status", 1, "show_hide", 0, "name", name, "model", model,
                "price", 2.5, "date", StubServer.now(), "slug", model, "img_link", "", "thumb_link", ""));
    }

    static MainActivity contactsTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.mypage_bottomnavview)).setSelectedItemId(R.id.contactshomeitem);
        idle();
        return main;
    }

    /** Taps the tab at the position and answers its page's fragment. */
    static Fragment tab(ContactDetailActivity detail, int position) {
        ((TabLayout) detail.findViewById(R.id.contact_detail_tabs)).getTabAt(position).select();
        idle();
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("tab " + position, f);
        return f;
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
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(ContactSteps.class.getClassLoader(),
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
