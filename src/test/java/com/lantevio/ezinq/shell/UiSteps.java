/*
 * Holds the helpers that the UI test classes share on top of AppTestBase: opening the Settings tab
 * after login, waiting for a screen that starts later, and reading or setting view text. The
 * helpers are static and call each other, so any subclass can use them without extra setup.
 */
package com.lantevio.ezinq.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;

/** Shared steps of the shell, registration and settings tests: the Settings tab, screens started later, texts. */
public abstract class UiSteps extends AppTestBase {

    /** Logs the user in and shows the Settings tab of the home screen it opens. */
    protected static MainActivity settingsTab(JSONObject user) {
        // homeTab returns the home screen it switched, so the caller gets the MainActivity with
        // Settings showing.
        return homeTab(login(user), R.id.settingshomeitem);
    }

    /** Waits until the activity (or the app) starts a screen of the type, then builds and shows it. */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> type) {
        // Polls with peek so the intent stays queued. Intents for other screens, or ones without a
        // component, keep the wait going.
        waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        });
        // next takes the matching intent off the queue and builds the screen from it.
        return next(from, type);
    }

    /**
     * The view must be a TextView or the cast fails. The text is returned as a plain String for
     * direct comparison.
     */
    protected static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Sets the text directly, so no key events or input filters run.
     */
    protected static void type(Activity activity, int viewId, String value) {
        ((EditText) activity.findViewById(viewId)).setText(value);
    }
}
