package com.lantevio.ezinq.settings2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared steps of the settings-screen tests: the way in through the Settings tab, toasts, dialogs, rows, menus. */
abstract class SettingsFlow extends AppTestBase {

    /** Lets the replies to this test's requests arrive within it, not in the next test (the request queue outlives a test). */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Logs the user in, opens the Settings tab, taps the row and answers the screen it starts. */
    static <T extends Activity> T openFromSettings(JSONObject user, int rowId, Class<T> type) {
        MainActivity main = login(user);
        ((BottomNavigationView) main.findViewById(R.id.mypage_bottomnavview)).setSelectedItemId(R.id.settingshomeitem);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        return next(main, type);
    }

    /** Ends the session as the Settings logout row does, so that another user can log in. */
    static void logout() {
        KeepLoggedIn.ClearAllData(RuntimeEnvironment.getApplication());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The text of the latest toast, the app's own toast layout included. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            TextView text = t.getView().findViewById(R.id.custom_toast_text);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The newest dialog on screen that holds the view. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    static Dialog waitDialog(int viewId) {
        waitFor(() -> dialogWith(viewId) != null);
        return dialogWith(viewId);
    }

    /** Taps the view in the newest dialog that holds it. */
    static void tapInDialog(int viewId) {
        waitDialog(viewId).findViewById(viewId).performClick();
    }

    /** Taps the view that shows the text in the newest dialog that has one. */
    static void tapTextInDialog(String text) {
        waitFor(() -> textInDialogs(text) != null);
        textInDialogs(text).performClick();
    }

    private static View textInDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View found = d.isShowing() && d.getWindow() != null ? withText(d.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps an entry of the popup window on screen. */
    static void tapInPopup(int viewId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(viewId).performClick();
    }

    /** The row view at the adapter position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text shown in the view tree, joined with "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Picks the toolbar menu item as a user does (the real item, with its action view, once the menu is built). */
    static MenuItem menu(AppCompatActivity activity, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = toolbar(activity.getWindow().getDecorView());
        MenuItem item = toolbar == null ? null : toolbar.getMenu().findItem(itemId);
        if (item == null) item = new RoboMenuItem(itemId);
        activity.onOptionsItemSelected(item);
        return item;
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar t = toolbar(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    /** A picture the content resolver serves under the uri, as a gallery or picker would hand it over. */
    static Uri picture(String uri) {
        Uri u = Uri.parse(uri);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(u, new ByteArrayInputStream(png.toByteArray()));
        return u;
    }

    private static final Map<String, String> tokens = new HashMap<>();

    /** Calls the server as the app does, in the user's own session: seeds what other jobs create. */
    static JSONObject api(JSONObject user, String action, Object... kv) {
        try {
            String name = user.getString("username");
            if (!tokens.containsKey(name))
                tokens.put(name, post("mobile_login.php", StubServer.json("action", "login", "username", name,
                        "password", user.getString("password"), "language", "en")).getString("mobile_token"));
            JSONObject body = StubServer.json(kv);
            body.put("action", action);
            body.put("mobile_token", tokens.get(name));
            return post("mobile_requests.php", body);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject post(String page, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "android_requests/" + page).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
