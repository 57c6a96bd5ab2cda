/*
 * Base of the settings2 tests, on top of AppTestBase. It finds and taps views in shown dialogs by
 * their exact text. It also seeds data by posting JSON to the server's android_requests pages, as
 * the app does. api logs each user in once through mobile_login.php, keeps the returned
 * mobile_token by username, and sends every action to mobile_requests.php with that token, so
 * seeded rows belong to that user.
 */
package com.lantevio.ezinq.settings2;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared steps of the settings-screen tests: tapping texts in dialogs, and seeding through the server's actions. */
abstract class SettingsFlow extends AppTestBase {

    /**
     * JUnit runs this after each test of every subclass, so each test ends with settleReplies
     * without asking for it.
     */
    @After
    public void settle() {
        settleReplies();
    }

    /** Taps the view that shows the text in the newest dialog that has one. */
    static void tapTextInDialog(String text) {
        // Polls until some dialog shows the text, then searches again to click, since the view
        // found inside the lambda is not kept.
        waitFor(() -> textInDialogs(text) != null);
        textInDialogs(text).performClick();
    }

    private static View textInDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the last one back, so the newest match wins. Dialogs not
        // showing, or without a window, are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View found = d.isShowing() && d.getWindow() != null ? withText(d.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search in child order. contentEquals needs the whole text to match, so a
     * TextView holding it inside a longer string is not returned.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Static and never cleared here, so one login per username serves every later api call for
     * that user.
     */
    private static final Map<String, String> tokens = new HashMap<>();

    /** Calls the server as the app does, in the user's own session: seeds what other jobs create. */
    static JSONObject api(JSONObject user, String action, Object... kv) {
        try {
            String name = user.getString("username");
            // A user with no token is logged in first. getString throws if the reply lacks
            // mobile_token, and the catch below turns that into a test failure.
            if (!tokens.containsKey(name))
                tokens.put(name, post("mobile_login.php", StubServer.json("action", "login", "username", name,
                        "password", user.getString("password"), "language", "en")).getString("mobile_token"));
            // The kv pairs become the body. action and mobile_token are put afterwards, so they
            // replace any same-named keys passed in kv.
            JSONObject body = StubServer.json(kv);
            body.put("action", action);
            body.put("mobile_token", tokens.get(name));
            return post("mobile_requests.php", body);
        } catch (Exception e) {
            // Any IO or JSON failure fails the calling test here, so callers need not declare
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the body as UTF-8 JSON and parses the whole reply as one JSON object.
     * HttpURLConnection.getInputStream throws on an HTTP error status, so a failed action also
     * reaches api's catch.
     */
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
