package com.lantevio.ezinq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support: one server stand-in per class loader with the app pointed at it (before the app's classes
 * read the ezinq.server setting), waiting on the main looper while Volley talks to it, and a verified user.
 */
public abstract class AppTestBase {
    protected static final StubServer server;

    static {
        try {
            server = StubServer.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("ezinq.server", server.baseUrl());
    }

    /** Runs the main looper (and its delayed posts) until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int users;

    /** A username no other test has used on this run's server. */
    protected static String uniqueName(String prefix) {
        return prefix + (++users) + System.nanoTime() % 100000;
    }

    /** A verified company account on the server, as the sign-up screens leave it. */
    protected static JSONObject newUser(String username) {
        JSONObject user = StubServer.json("username", username, "password", "secret1", "name", "Ada", "surname", "Lee",
                "email", username + "@example.com", "company", username + " Trading", "phone", "+8613800000000",
                "country", "CN", "sub_user", 0, "admin_id", 0, "verified", 1, "currency", "CNY",
                "suspended", 0, "deleted", 0, "registration_date", StubServer.now());
        server.users().insert(user);
        return user;
    }

    /** Logs the user in through the login screen; answers the home screen that it opens. */
    protected static MainActivity login(JSONObject user) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUsername)).setText(user.optString("username"));
        ((EditText) login.findViewById(R.id.loginPassword)).setText(user.optString("password"));
        click(login, R.id.btnLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** The activity that the given one started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
