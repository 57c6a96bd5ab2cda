package com.lantevio.ezinq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: one server stand-in per class loader with the app pointed at it (before the app's classes
 * read the ezinq.server setting), waiting on the main looper while Volley talks to it, a verified user, and the
 * steps every area takes on the screens: menus, toasts, dialogs, popups and lists.
 */
public abstract class AppTestBase {
    /**
     * Static, so every subclass loaded by this class loader shares one server and its stored data.
     * Usernames must therefore differ between tests; see uniqueName.
     */
    protected static final StubServer server;

    static {
        try {
            // A failed start becomes an ExceptionInInitializerError, so every extending test class
            // fails to load instead of running against no server.
            server = StubServer.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Set in the static block, which runs before any subclass's test, so app classes loaded
        // afterwards read this URL.
        System.setProperty("ezinq.server", server.baseUrl());
    }

    /** Runs the main looper (and its delayed posts) until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time, while each round moves the looper's clock 100 ms. A
        // Handler post delayed 2 s therefore runs after about 20 rounds, well inside the limit.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Volley's network threads are not driven by the looper, so the short real sleep
                // lets them progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the replies to a test's requests arrive within it, not in the next test (Volley's queue outlives a test). */
    /** Cancels the server calls still on their way, so that no late reply reaches the next test's screens. */
    @After
    public void cancelPendingReplies() throws ReflectiveOperationException {
        // The queue is read from the private field requestQueue by reflection, so renaming that
        // field breaks every test at teardown. The filter accepts every request, so all pending
        // ones are cancelled.
        Field queue = RequestSingleton.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(RequestSingleton.getInstance(RuntimeEnvironment.getApplication()))).cancelAll(request -> true);
    }

    /** Runs what the main looper holds due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void settleReplies() {
        // Pumps for 300 ms of real time with no condition, letting replies already on their way
        // arrive. Each round sleeps at least 10 ms, so this is at most about 30 rounds, or roughly
        // 3 s of looper time.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Counter shared across all tests in the class loader; each call raises it, so no two calls of
     * one run repeat the leading number.
     */
    private static int users;

    /** A username no other test has used on this run's server. */
    protected static String uniqueName(String prefix) {
        // For example, a third call with prefix buyer, at a nanoTime whose last five digits are
        // 04567, gives buyer34567.
        return prefix + (++users) + System.nanoTime() % 100000;
    }

    /** A verified company account on the server, as the sign-up screens leave it. */
    protected static JSONObject newUser(String username) {
        // The password stored here is what login later types in, read back with optString.
        JSONObject user = StubServer.json("username", username, "password", "secret1", "name", "Ada", "surname", "Lee",
                "email", username + "@example.com", "company", username + " Trading", "phone", "+8613800000000",
                "country", "CN", "sub_user", 0, "admin_id", 0, "verified", 1, "currency", "CNY",
                "suspended", 0, "deleted", 0, "registration_date", StubServer.now());
        server.users().insert(user);
        return user;
    }

    /** Logs the user in through the login screen; answers the home screen that it opens. */
    protected static MainActivity login(JSONObject user) {
        // setup runs create, start, resume and visible, so the fields exist before the text is
        // typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUsername)).setText(user.optString("username"));
        ((EditText) login.findViewById(R.id.loginPassword)).setText(user.optString("password"));
        click(login, R.id.btnLogin);
        // The next screen starts only after the login request is answered, so this polls for any
        // queued start. peek leaves the intent in place for next to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** Ends the session as the Settings logout row does and drops the screens started so far: another user can log in. */
    protected static void logout() {
        // Clears the stored session. The loop after it drains the application's queue of started
        // intents, so a later next cannot pick up a stale start.
        KeepLoggedIn.ClearAllData(RuntimeEnvironment.getApplication());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Shows the tab of the home screen's bottom bar. */
    protected static MainActivity homeTab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.mypage_bottomnavview)).setSelectedItemId(itemId);
        // Switching tabs posts fragment work; idle runs it so the tab's views exist when main is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Logs the user in, taps the row of the Settings tab and answers the screen it starts. */
    protected static <T extends Activity> T fromSettings(JSONObject user, int rowId, Class<T> type) {
        MainActivity main = homeTab(login(user), R.id.settingshomeitem);
        // The row is clicked directly, so its id must be in the Settings tab's inflated layout.
        main.findViewById(rowId).performClick();
        return next(main, type);
    }

    /** The activity that the given one started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Without this step, a queued system intent would be compared with type and fail the
        // check.
        skipIntentsWithoutComponent(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is matched by class name and is consumed even when the check fails.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        // The screen is built from the captured intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Drops the started intents that name no component: the system's, such as MainActivity's notification-permission request. */
    protected static void skipIntentsWithoutComponent(Activity from) {
        Intent next;
        // Stops at the first intent that names a component and leaves it queued.
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null)
            shadowOf(from).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Picks the item of the screen's toolbar menu as a tap does: the activity first, then its fragments. */
    protected static MenuItem menu(Activity activity, int itemId) {
        MenuItem item = menuItem(activity, itemId);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        // Runs what the menu handler posted, such as dialogs or started work.
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    /** The item of the screen's toolbar menu, as the user sees it (with its action view) once the menu holds it. */
    protected static MenuItem menuItem(Activity activity, int itemId) {
        // The menu may be populated only after the screen appears, so this polls until some
        // toolbar in the window holds the item, then searches once more to return it.
        waitFor(() -> toolbarItem(activity.getWindow().getDecorView(), itemId) != null);
        return toolbarItem(activity.getWindow().getDecorView(), itemId);
    }

    private static MenuItem toolbarItem(View view, int itemId) {
        // Depth-first search: the first toolbar holding the item wins, and the loop stops as soon
        // as the item is found.
        MenuItem item = view instanceof Toolbar ? ((Toolbar) view).getMenu().findItem(itemId) : null;
        if (view instanceof ViewGroup)
            for (int i = 0; item == null && i < ((ViewGroup) view).getChildCount(); i++)
                item = toolbarItem(((ViewGroup) view).getChildAt(i), itemId);
        return item;
    }

    protected static String string(int id, Object... args) {
        // Formats with the app's own resources, so tests compare against the same text the screens
        // show.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The text of the latest toast. */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        // Answers null when no toast has been shown.
        return latest == null ? null : textOf(latest);
    }

    /**
     * The text the toast shows: the app's own toasts (ToastDisplayFn) hold it in their custom view; of other toasts
     * Robolectric tells only the latest's.
     */
    protected static String textOf(Toast toast) {
        // A toast whose view lacks the custom text id falls back to Robolectric's text of the
        // latest toast.
        TextView own = toast.getView() == null ? null : toast.getView().findViewById(R.id.custom_toast_text);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(String text) {
        try {
            // Only the latest toast counts: if the expected text was followed by another toast,
            // the wait times out.
            waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            // Rethrown with the latest toast's text, so a timeout reports what actually showed.
            throw new AssertionError("expected toast \"" + text + "\", latest: \"" + toast() + "\"");
        }
    }

    /** The dialog shown last, once it shows. */
    protected static Dialog dialog() {
        // Both checks are needed because a dismissed dialog stays the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog on screen that holds the view, and answers the newest such. */
    protected static Dialog dialog(int viewId) {
        waitFor(() -> dialogOnScreen(viewId) != null);
        return dialogOnScreen(viewId);
    }

    /** The newest dialog on screen that holds the view, or null. */
    protected static Dialog dialogOnScreen(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the end of the shown list, skipping dismissed dialogs, so the newest dialog
        // holding the view wins.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        return null;
    }

    /** Taps the view in the newest dialog that holds it. */
    protected static void tapInDialog(int viewId) {
        // Waits up to ten seconds for such a dialog before tapping.
        dialog(viewId).findViewById(viewId).performClick();
    }

    /** Taps the view of the dialog, and runs what the tap posts. */
    protected static void click(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        // The resource entry name makes the failure message readable.
        if (v == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    /** The view of the newest window that holds it (row menus are PopupWindows). */
    protected static View popupItem(int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Scanning the root names from the end finds the newest window first, so a popup wins over
        // a view with the same id in the activity below it.
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            View view = root == null ? null : root.findViewById(viewId);
            if (view != null) return view;
        }
        throw new AssertionError("no window holds " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
    }

    /** Taps the entry of the popup on screen. */
    protected static void tapInPopup(int viewId) {
        popupItem(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the adapter position, once the list has laid it out (scrolled to it where needed). */
    protected static View rowAt(RecyclerView list, int position) {
        waitFor(() -> {
            // RecyclerView binds only rows in view. Scrolling brings an off-screen row in, and the
            // next looper round lays it out.
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int viewId) {
        return ((TextView) rowAt(list, position).findViewById(viewId)).getText().toString();
    }

    /** Taps the row of the list that shows the text. */
    protected static void pickRow(RecyclerView list, String text) {
        // The count is reread each round, and rows are visited from the top.
        for (int i = 0; i < count(list); i++) {
            View row = rowAt(list, i);
            // The whole text must match, as textViews compares with equals.
            if (!textViews(row, text).isEmpty()) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The rows of the list as the user sees it: none while it is hidden. */
    protected static int shownCount(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is false when the list or any ancestor is hidden, so a hidden list reports 0
        // even when its adapter holds items.
        return list.isShown() ? count(list) : 0;
    }

    /** Every text shown in the view tree, joined with "|". */
    protected static String texts(View view) {
        // Checks only this view's own visibility, so INVISIBLE and GONE subtrees add nothing. For
        // example, views showing A and a hidden B give "A|".
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Every view under the root whose text equals the given text. */
    protected static List<TextView> textViews(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // Compares the shown text exactly; hints are ignored.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add((TextView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(textViews(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    /** A picture the content resolver serves under the uri, as a gallery or picker hands it over. */
    protected static Uri picture(String uri) {
        // A small solid-colour image, compressed to PNG so any reader that decodes images can open
        // it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri u = Uri.parse(uri);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(u, () -> new ByteArrayInputStream(png.toByteArray()));
        return u;
    }
}
